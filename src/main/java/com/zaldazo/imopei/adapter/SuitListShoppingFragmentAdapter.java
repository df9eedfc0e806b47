/*
 * Binds cart SKU entries to rows with a thumbnail, a name, a spec line and an included-count line.
 * The spec line is built from the SKU's JSON key-value string by joining every value in iteration
 * order. It puts "/" before the INCLUDE_NUM value and a space before the others, then strips the
 * first separator. One quantity, set through setQuantity, is shared by all rows.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.ShoppingCarFrontSkuSampleInfo;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SuitListShoppingFragmentAdapter extends BaseQuickAdapter<ShoppingCarFrontSkuSampleInfo, BaseViewHolder> {
    /**
     * Image host prefix; unlike the sibling adapters, this class has no setter for it.
     */
    String imageBaseUrl = "https://img.mall.example";
    private Integer quantity;
    public SuitListShoppingFragmentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarFrontSkuSampleInfo item) {
        if (item != null) {
            SimpleDraweeView icon = helper.getView(R.id.iv_item);
            ImageLoader.displayThumbnail(icon, imageBaseUrl + item.getImage());
            helper.setText(R.id.tv_title, item.getName());
            String skuKeyValue = item.getSkuKeyValue();
            LogUtils.log("skuKeyValue = " + skuKeyValue);
            // Stays empty if parsing fails, since the JSONException is only printed, and the spec
            // label then shows an empty string.
            String skuValue = "";
            try {
                JSONObject jsonObject = new JSONObject(skuKeyValue);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // INCLUDE_NUM gets a slash so it reads as a count after the other spec values.
                    if ("INCLUDE_NUM".equals(next)) {
                        skuValue += "/" + jsonObject.optString("INCLUDE_NUM");
                    } else {
                        skuValue += " " + jsonObject.optString(next);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (!TextUtils.isEmpty(skuValue)) {
                // Drops only the leading separator; example: {"color":"red","INCLUDE_NUM":"6"}
                // builds " red/6" and becomes "red/6".
                skuValue = skuValue.substring(1, skuValue.length());
            }
            helper.setText(R.id.tv_sku_value, skuValue);
            // Example: getIncouldNum 6, unit "pc" and quantity 2 give "6pc/套 x2".
            helper.setText(R.id.tv_num, item.getIncouldNum()+ item.getUnitCodeName()+"/套" + " x" + quantity);
            helper.addOnClickListener(R.id.iv_item);
            helper.addOnClickListener(R.id.tv_title);
        }
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
