/*
 * Renders one row per suit item in the expanded list: a thumbnail, the item name and, when a
 * quantity map has been supplied, a count label. The label combines the map entry for the item's
 * SKU uuid with the item's unit name. The parent adapter sets the base URL and the map before
 * setNewData.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionSkuSimpleInfoDto;
import com.zaldazo.imopei.utils.ImageLoader;

import java.util.LinkedHashMap;

public class SuitListLinearItemAdapter extends BaseQuickAdapter<PromotionSkuSimpleInfoDto, BaseViewHolder> {
    private String imageBaseUrl;
    /**
     * Keyed by SKU uuid; while it is null, the count label is hidden on every row.
     */
    LinkedHashMap<String, Integer> skuAndQuantityMap;
    public SuitListLinearItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionSkuSimpleInfoDto item) {
        if (item != null) {
            SimpleDraweeView icon = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(icon, imageBaseUrl + item.getImage());
            helper.setText(R.id.tv_title, item.getName());
            String skuUuid = item.getSkuUuid();
            if (skuAndQuantityMap != null) {
                // Example: a map value of 2 and a unit name of "box" give "x2/box".
                helper.setText(R.id.tv_mun, "x" + skuAndQuantityMap.get(skuUuid)+"/" + item.getUnitCodeName());
                helper.setVisible(R.id.tv_mun, true);
            } else {
                // Hiding explicitly matters because a recycled row may still show a count from an
                // earlier bind.
                helper.setVisible(R.id.tv_mun, false);
            }
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public void setSkuAndQuantityMap(LinkedHashMap<String, Integer> skuAndQuantityMap) {
        this.skuAndQuantityMap = skuAndQuantityMap;
    }
}
