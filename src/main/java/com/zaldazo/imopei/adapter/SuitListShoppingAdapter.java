/*
 * Binds search-result items to rows showing a thumbnail, a title and a per-suit quantity line. One
 * quantity value, set through setQuantity, applies to all rows. Taps on the image and the title go
 * out as child clicks for the host's listener.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.utils.ImageLoader;

public class SuitListShoppingAdapter extends BaseQuickAdapter<SolrBeanDto, BaseViewHolder> {
    private String imageBaseUrl;
    /**
     * Shared by every row, so changing it affects all rows on their next bind.
     */
    private Integer quantity;
    public SuitListShoppingAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SolrBeanDto item) {
        if (item != null) {
            SimpleDraweeView icon = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(icon, imageBaseUrl + item.getSkuMasterAppImage());
            helper.setText(R.id.tv_title, item.getProdTitle());
            // The leading 1 is fixed; example: unit "pc" and quantity 3 render "1pc/套 x3".
            helper.setText(R.id.tv_num, "1"+ item.getUnitCodeName()+"/套" + " x" + quantity);
            helper.addOnClickListener(R.id.iv_item);
            helper.addOnClickListener(R.id.tv_title);
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
