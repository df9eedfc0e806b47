/*
 * Shows parent categories as a selectable list: a choose flag of 1 gives the row a white
 * background, blue title and visible underline, while any other value gives a grey background, a
 * dark title and no line. Callers change the flag on the data, then call refreshItem so that row
 * is bound again.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.ParentClassBean;

public class MyClassFragmentAdapter extends BaseQuickAdapter<ParentClassBean.DataEntity.ListEntity, BaseViewHolder> {

    private String tag;

    public MyClassFragmentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);

    }
    @Override
    protected void convert(BaseViewHolder helper, ParentClassBean.DataEntity.ListEntity item) {
        if(item==null) return;
        View view = helper.getView(R.id.rl_layout);
        Context context =view.getContext();
        Resources resource = context.getResources();
        if(item.getChoose()==1){
            helper.setBackgroundRes(R.id.rl_layout,R.color.white);
            helper.setTextColor(R.id.tv_title,resource.getColor(R.color.btn_blue));
            helper.setVisible(R.id.view_line,true);
        }else{
            helper.setBackgroundRes(R.id.rl_layout,R.color.F3F3F3);
            helper.setTextColor(R.id.tv_title,resource.getColor(R.color.a445266));
            helper.setVisible(R.id.view_line,false);
        }
        helper.setText(R.id.tv_title, item.getPname());

    }

    /**
     * notifyItemChanged reruns convert for this position only, picking up the row's current choose
     * flag.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);

    }

    public void setTag(String tag){
        this.tag  = tag;
    }
}
