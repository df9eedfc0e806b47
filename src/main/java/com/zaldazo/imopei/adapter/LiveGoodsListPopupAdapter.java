/*
 * Binds the products attached to a live room into a popup list. Each row shows the title, the
 * stock count, a per-set yuan price and a thumbnail built from the base prefix and the product's
 * master image path. The title and the go-to icon are registered for child clicks so the host can
 * react to them. The playing activity is kept from construction.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LiveRoomBindingProductSkuDto;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.views.PLVideoTextureActivity;

import java.text.DecimalFormat;

public class LiveGoodsListPopupAdapter extends BaseQuickAdapter<LiveRoomBindingProductSkuDto, BaseViewHolder> {

    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    private PLVideoTextureActivity activity ;

    public LiveGoodsListPopupAdapter(@LayoutRes int layoutResId, PLVideoTextureActivity activity) {
        super(layoutResId);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomBindingProductSkuDto item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getProdTitle());
            // The price is held in hundredths. For example, 8800 becomes 88.0, which is printed as
            // ¥88.00/套.
            double money = item.getWholesalePrice() / 100D;
            // Stock is appended as given after a fixed label, with no formatting.
            helper.setText(R.id.tv_stock, "库存" + item.getVendibilityStock());
            helper.setText(R.id.tv_price, "¥" + priceFormat.format(money) + "/套");
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            String imageUrl = imageBaseUrl + item.getSkuMasterAppImage();
            ImageLoader.displayThumbnail(iv_item, imageUrl);
            // Both views report taps through the adapter's item-child click listener. The listener
            // can tell them apart by view id.
            helper.addOnClickListener(R.id.tv_title);
            helper.addOnClickListener(R.id.iv_goto);

        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
