/*
 * Shows one logistics bill per row: a thumbnail, the bill id, the package count, the total freight
 * and a receiver name and address fixed at construction. Taps on the bill id and on the thumbnail
 * are registered as child clicks for the host screen to handle.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LogisticsInfoBean;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;

public class LogisticsInfoActivityAdapter extends BaseQuickAdapter<LogisticsInfoBean.DataEntity, BaseViewHolder> {

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    /**
     * Every row prints the same receiver; a null name or address shows as the text "null" after
     * its label.
     */
    String receiverName = null;
    String receiverAddress =null;
    public LogisticsInfoActivityAdapter(@LayoutRes int layoutResId, String name, String address) {
        super(layoutResId);
        this.receiverName = name;
        this.receiverAddress = address;
    }
    @Override
    protected void convert(BaseViewHolder helper, LogisticsInfoBean.DataEntity item) {
        if(item==null) return;
        // Casting to double before dividing keeps the fraction: 1234 becomes 12.34 and prints as
        // "12.34", while 5 prints as "0.05" because the pattern forces one integer digit and two
        // decimals.
        double price = (double)item.getLogisticTotalPrice()/100;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)helper.getView(R.id.profile_avatar);
        // The bill's relative picture path is appended to a fixed host prefix.
        ImageLoader.displayThumbnail(simpleDraweeView,"https://img.store.example"+item.getBillPicURI());


        helper.setText(R.id.tv_uuid,"物流单号："+item.getLogisticBillId());
        helper.setText(R.id.tv_mun,"数量："+item.getPackageQuantity());
        helper.setText(R.id.tv_price,"总运费："+"¥"+priceFormat.format(price));
        helper.setText(R.id.tv_name,"收件人："+receiverName);
        helper.setText(R.id.tv_address,"收货地址："+receiverAddress);
        helper.addOnClickListener(R.id.tv_uuid);
        helper.addOnClickListener(R.id.profile_avatar);
    }
}
