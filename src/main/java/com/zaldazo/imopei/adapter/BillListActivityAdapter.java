/*
 * Binds bill detail rows with a name, the change time and an amount string.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.BillListBean;

import java.text.DecimalFormat;

/**
 * 账单明细
 */
public class BillListActivityAdapter extends BaseQuickAdapter<BillListBean.DataEntity.ExpDetailListEntity, BaseViewHolder> {

    /**
     * Always two decimals and at least one integer digit, so 3 prints as 3.00.
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public BillListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillListBean.DataEntity.ExpDetailListEntity item) {
        if (item != null) {
            helper.setText(R.id.order_id, item.getExtendInfoName());
            helper.setText(R.id.order_time, item.getChangeTime());
            String money = item.getSurfaceChgAmount();
            // A server-formatted amount wins when non-empty; otherwise chgAmount is treated as
            // cents, so 1250 becomes 12.50 and 5 becomes 0.05.
            if (TextUtils.isEmpty(money)) {
                // 金额以分为单位
                money = priceFormat.format(item.getChgAmount() / 100D);
            }
            helper.setText(R.id.order_num, money);
        }
    }
}
