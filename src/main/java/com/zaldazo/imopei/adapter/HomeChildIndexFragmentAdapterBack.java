/*
 * Binds organization list entries to rows of a layout chosen by the caller. Each row gets the
 * entry's name as its title and a thumbnail whose URL is the image base prefix joined to the
 * entry's picture path.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.OrganizationBean;
import com.zaldazo.imopei.utils.ImageLoader;

public class HomeChildIndexFragmentAdapterBack extends BaseQuickAdapter<OrganizationBean.DataEntity.ListEntity, BaseViewHolder> {

    /**
     * Has no default. Set it through setImageBaseUrl before rows bind, because convert reads it on
     * every bind.
     */
    private String imageBaseUrl;

    public HomeChildIndexFragmentAdapterBack(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationBean.DataEntity.ListEntity item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getPname());
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            // Plain concatenation with no separator added, so the prefix must end the way the
            // stored picture path expects.
            String imageUrl = imageBaseUrl + item.getPicturePath();
            ImageLoader.displayThumbnail(iv_item, imageUrl);
        }

    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
