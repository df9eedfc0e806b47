/*
 * Renders a suit's items as thumbnails in the collapsed horizontal strip, hiding the tv_add marker
 * for items flagged as selected. The base URL must be set before data is bound, because each
 * thumbnail address is that base concatenated with the item's image path.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionSkuSimpleInfoDto;
import com.zaldazo.imopei.utils.ImageLoader;

public class SuitListGridItemAdapter extends BaseQuickAdapter<PromotionSkuSimpleInfoDto, BaseViewHolder> {
    private String imageBaseUrl;
    public SuitListGridItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSkuSimpleInfoDto item) {
        if (item != null) {
            // Visibility is written in both branches because a recycled holder keeps the previous
            // item's state.
            if (item.isSel()) {
                helper.setVisible(R.id.tv_add, false);
            } else{
                helper.setVisible(R.id.tv_add, true);
            }
            SimpleDraweeView icon = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(icon, imageBaseUrl + item.getImage());
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
