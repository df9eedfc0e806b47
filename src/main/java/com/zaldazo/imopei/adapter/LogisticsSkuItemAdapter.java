/*
 * Binds delivery detail lines: title, unit price converted from cents, delivered quantity and a
 * thumbnail.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LogisticsBean;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;

public class LogisticsSkuItemAdapter extends BaseQuickAdapter<LogisticsBean.DataEntity.DeliverBillDetailDtosBean, BaseViewHolder> {

    private String imageBaseUrl ="http://img.store.example/";
    public LogisticsSkuItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.DataEntity.DeliverBillDetailDtosBean item) {
        if(item==null) return;

        // The price in cents is cast to double and divided by 100, so 990 shows as "¥9.90".
        DecimalFormat priceFormat = new DecimalFormat("######0.00");
        String price = priceFormat.format((double)(item.getSkuPrice())/100);

        helper.setText(R.id.tv_title, item.getSkuTitle());
        helper.setText(R.id.tv_price, "¥"+price);
        // Quantity gets an "x" prefix, so 3 shows as "x3".
        helper.setText(R.id.tv_num, "x"+item.getFactQuantity());

        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)helper.getView(R.id.iv_item);
        // The thumbnail request uses the fixed base address with nothing appended, so every row
        // asks for the same image.
        String url = imageBaseUrl;
        ImageLoader.displayThumbnail(simpleDraweeView,url+"");
    }
}
