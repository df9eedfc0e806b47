/*
 * Binds merchant earnings rows with the payee, the settlement end time, the earning in yuan with a
 * leading plus (cents divided by 100, so 98765 shows +987.65) and a Chinese label for the
 * settlement status.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.BillMerchantsListBean;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 商户收益账单
 */
public class BillMerchantsListActivityAdapter extends BaseQuickAdapter<BillMerchantsListBean.DataEntity.ResultEntity, BaseViewHolder> {

    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * Formats in the device's default time zone; endDate is read as milliseconds since the epoch.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public BillMerchantsListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillMerchantsListBean.DataEntity.ResultEntity item) {
        if (item != null) {
            helper.setText(R.id.order_id, item.getPayee());
            // A null end date writes an empty string, clearing any time a recycled row still held.
            if (item.getEndDate() != null) {
                helper.setText(R.id.order_time, dateFormat.format(new Date(item.getEndDate())));
            } else {
                helper.setText(R.id.order_time, "");
            }
            // 收益以分为单位
            helper.setText(R.id.order_num, "+" + priceFormat.format(item.getEarning() / 100D));
            helper.setText(R.id.order_status, statusText(item.getStatus()));
        }
    }

    /**
     * The literal is on the left of each equals, so a null status returns an empty label instead
     * of throwing; unknown codes also give an empty label.
     */
    private String statusText(String status) {
        if ("WAIT".equals(status)) {
            return "未结算";
        } else if ("WAITING".equals(status)) {
            return "结算中";
        } else if ("SUCCESS".equals(status)) {
            return "已结算";
        }
        return "";
    }
}
