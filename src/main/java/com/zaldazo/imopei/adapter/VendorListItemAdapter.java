/*
 * Renders one vendor per cell with its name and a thumbnail loaded from the base URL joined to the
 * vendor's image path. The parent category adapter creates a fresh instance for each bind and
 * attaches the item-click handling itself, so this class only binds views.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CategoryAndVendorGroupDto;
import com.zaldazo.imopei.utils.ImageLoader;

public class VendorListItemAdapter extends BaseQuickAdapter<CategoryAndVendorGroupDto.VendorInfo, BaseViewHolder> {
    /**
     * Default prefix; setImageBaseUrl changes it for cells bound later.
     */
    private String imageBaseUrl = "https://img.mall.example";

    public VendorListItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CategoryAndVendorGroupDto.VendorInfo vendor) {
        if (vendor != null) {
            ((TextView) helper.getView(R.id.tv_title)).getContext();
            helper.setText(R.id.tv_title, vendor.getVendorName());
            SimpleDraweeView icon = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(icon, imageBaseUrl + vendor.getVendorImage());
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
