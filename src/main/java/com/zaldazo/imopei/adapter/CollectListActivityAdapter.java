/*
 * Renders the favourites list grouped under headers. BaseSectionQuickAdapter sends header entries
 * to convertHead and product entries to convert. Both draw the selection icon from a flag on the
 * data, isHeaderSel for a header and isSel for a product, so the host changes selection by
 * toggling those flags and refreshing. Header taps, the product checkbox and the add-to-cart
 * button come back as child clicks.
 */
package com.zaldazo.imopei.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CollectProductDtoListEntity;
import com.zaldazo.imopei.model.MySection;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 收藏列表，按分类分组显示
 */
public class CollectListActivityAdapter extends BaseSectionQuickAdapter<MySection, BaseViewHolder> {

    /**
     * Joined to each product image path by plain concatenation with no separator; it can be
     * replaced through setImageBaseUrl.
     */
    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public CollectListActivityAdapter(int layoutResId, int sectionHeadResId, List<MySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySection item) {
        helper.setText(R.id.tv_title, item.header);
        if (item.isHeaderSel()) {
            helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
        } else {
            helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
        }
        helper.addOnClickListener(R.id.my_header);
    }

    @Override
    protected void convert(BaseViewHolder helper, MySection item) {
        // For item rows the product is held in the section's t field; a null t leaves the row
        // unbound.
        CollectProductDtoListEntity product = item.t;
        if (product != null) {
            helper.setText(R.id.tv_title, product.getProductName());
            // 价格以分为单位
            helper.setText(R.id.tv_price, "¥" + priceFormat.format(product.getPrice() / 100D));
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(iv_item, imageBaseUrl + product.getProductImage());
            if (product.isSel()) {
                helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
            } else {
                helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
            }
            helper.addOnClickListener(R.id.iv_default_btn);
            helper.addOnClickListener(R.id.iv_add_shopping);
        }
    }

    /**
     * Only rows bound after this call use the new prefix; rows already on screen keep their images
     * until they are rebound.
     */
    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
