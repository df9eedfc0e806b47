/*
 * Shows child categories with a title and a thumbnail whose address is imageBaseUrl followed by
 * the item's picture path.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.OrganizationChildBean;
import com.zaldazo.imopei.utils.ImageLoader;

public class MyClassRightFragmentAdapter extends BaseQuickAdapter<OrganizationChildBean.DataEntity.ListEntity, BaseViewHolder> {

    private String imageBaseUrl;

    public MyClassRightFragmentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Call before rows bind; otherwise imageBaseUrl is null and Java string concatenation makes
     * the address begin with "null".
     */
    public void setImageBaseUrl(String url){
        imageBaseUrl = url;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationChildBean.DataEntity.ListEntity item) {
        if(item==null) return;

        helper.setText(R.id.tv_title, item.getPname());

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)helper.getView(R.id.iv_item);
        String url = imageBaseUrl;
        // A null picture path likewise appends the text "null" to the address.
        ImageLoader.displayThumbnail(simpleDraweeView,url+item.getPicturepath());

    }
}
