/*
 * Binds one points-mall product card: title, struck-through original price, purchase limit,
 * remaining stock, exchange price and thumbnail. Taps on the title or the iv_goto view reach the
 * base adapter's child click listener.
 */
package com.zaldazo.imopei.adapter;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PointsGoodsListBean;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;

public class PointsMallActivityAdapter extends BaseQuickAdapter<PointsGoodsListBean.DataBean.RowsBean, BaseViewHolder> {

    private String imageHost="https://img.mall.example";
    DecimalFormat priceFormat =new DecimalFormat("######0.00");

    public PointsMallActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointsGoodsListBean.DataBean.RowsBean item) {
            if(item!=null){
                int position = helper.getLayoutPosition();
                helper.setText(R.id.tv_title, item.getProdTitle());
                TextView textView =(TextView) helper.getView(R.id.tv_des);

                //原价(单位：分)
                double dprice = item.getPrice()/100.0;
                // E.g. a price of 1999 cents becomes 19.99 and shows as "原价19.99".
                textView.setText("原价" + priceFormat.format(dprice));
                // setFlags replaces the paint's flags with strike-through alone, and it is
                // reapplied on every bind.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

               helper.setText(R.id.tv_quantity, "限购" + item.getQuotaExchangeQuantity() + "件");
               helper.setText(R.id.tv_stock, "剩余库存" + item.getAvailableStock());
               // Points and money are concatenated as returned, with no cent conversion or
               // formatting, unlike the original price above.
               helper.setText(R.id.tv_price, item.getExchangeIntegral() + "积分" + "+" +  item.getPurchaseMoney() + "元");

               //图片
               ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageHost + item.getSkuImg());

               // Child-click registration lets the owning screen tell title taps from iv_goto taps
               // by view id.
               helper.addOnClickListener(R.id.tv_title);
               helper.addOnClickListener(R.id.iv_goto);

            }
    }
}
