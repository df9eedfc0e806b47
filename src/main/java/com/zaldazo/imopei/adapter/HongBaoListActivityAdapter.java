/*
 * Binds red-packet records to rows. Each row shows a fixed label, the send date, and the amount
 * converted from hundredths and prefixed with a plus sign.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.HongBaoListBean;

import java.text.DecimalFormat;

public class HongBaoListActivityAdapter extends BaseQuickAdapter<HongBaoListBean.DataEntity.RowsEntity, BaseViewHolder> {

    private String imageBaseUrl = "https://img.mall.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public HongBaoListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HongBaoListBean.DataEntity.RowsEntity item) {
        if (item != null) {
            helper.setText(R.id.order_id, "红包");
            helper.setText(R.id.order_time, item.getSendDate());
            // The amount is printed through Double's default string form rather than priceFormat.
            // For example, 1250 shows as +12.5 and 100 shows as +1.0.
            double money = item.getSendMoney() / 100D;
            helper.setText(R.id.order_num, "+"+money);



        }
    }

}
