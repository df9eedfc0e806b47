/*
 * Lists logistics bills as plain text rows, with the bill id in one text view and the package
 * count in the other; no image or price is shown.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LogisticsInfoBean;

import java.text.DecimalFormat;

public class LogisticsKDInfoActivityAdapter extends BaseQuickAdapter<LogisticsInfoBean.DataEntity, BaseViewHolder> {

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public LogisticsKDInfoActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, LogisticsInfoBean.DataEntity item) {
        // Null entries return before any text is set, so a recycled row keeps its old text.
        if(item==null) return;
        helper.setText(R.id.tv_content,"物流单号："+item.getLogisticBillId());
        helper.setText(R.id.tv_time,"数量："+item.getPackageQuantity());
    }
}
