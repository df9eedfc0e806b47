/*
 * Binds one payment-method row: icon, title, description, an optional tip and a selected or
 * unselected marker.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PayListBean;

/**
 * 功能：支付方式
 */

public class PayListActivityAdapter extends BaseQuickAdapter<PayListBean,BaseViewHolder> {

    public PayListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PayListBean item) {
        if(item!=null){
            helper.setImageResource(R.id.icon, item.getIcon());
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_des, item.getDes());
            // A null or empty tip hides the tip view. Both branches set visibility, so a recycled
            // row never keeps another option's tip.
            if(TextUtils.isEmpty(item.getTip())){
                helper.setVisible(R.id.tip, false);
            }else{
                helper.setVisible(R.id.tip, true);
                helper.setText(R.id.tip, item.getTip());
            }
            // Selection lives in the bean, so callers change isSel and refresh the row to move the
            // marker.
            if (item.isSel()) {
                helper.setImageResource(R.id.ic_sel,R.mipmap.ic_selecth);

            }else{
                helper.setImageResource(R.id.ic_sel,R.mipmap.ic_selectn);

            }
        }
    }
}
