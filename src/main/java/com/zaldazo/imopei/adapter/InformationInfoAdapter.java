/*
 * Binds products attached to an information article. Each row shows the product name, a yuan price
 * converted from hundredths and a thumbnail. It also registers a child click on the add-to-cart
 * control so the host's item-child click listener receives taps on it. The selected index and base
 * URL are plain state set from outside.
 */
package com.zaldazo.imopei.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.InformSkuDto;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;

public class InformationInfoAdapter extends BaseQuickAdapter<InformSkuDto, BaseViewHolder> {

    private int selectedIndex = 0;

    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");


    public InformationInfoAdapter(int layoutResId) {
        super(layoutResId);


    }

    @Override
    protected void convert(BaseViewHolder helper, InformSkuDto item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getName());
            // Dividing by 100.0 keeps the fractional part. For example, 1999 formats as 19.99 and
            // 0 formats as 0.00.
            String price = priceFormat.format(item.getPrice() / 100.0);
            TextView tv_money = (TextView) helper.getView(R.id.tv_des);
            // Visibility is set in both branches so a recycled row never keeps the state left by a
            // previous item.
            if (TextUtils.isEmpty(price)) {
                tv_money.setVisibility(View.INVISIBLE);
            } else {
                tv_money.setVisibility(View.VISIBLE);
                tv_money.setText("¥" + price);
            }
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            String imageUrl = imageBaseUrl + item.getImgUrl();
            ImageLoader.displayThumbnail(iv_item, imageUrl);
            // The library routes taps on this view to the adapter's item-child click listener
            // rather than to the row click.
            helper.addOnClickListener(R.id.iv_search_add_shopping);
        }
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }


}
