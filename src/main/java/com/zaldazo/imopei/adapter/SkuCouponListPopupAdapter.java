/*
 * Binds coupon rows for a popup. Each SkuCouponList.DataEntity sets the claim button's text and
 * background from whether it was already claimed, the amount from cents, and a Chinese coupon-type
 * tip. It also picks whether the currency sign or the discount marker shows, and writes a validity
 * line that is either a fixed date range or a count of days after claiming.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SkuCouponList;
import com.zaldazo.imopei.views.GoodsInfoActivity;

import java.text.DecimalFormat;

/*
* 商品详情页面adapter
* */
public class SkuCouponListPopupAdapter extends BaseQuickAdapter<SkuCouponList.DataEntity, BaseViewHolder> {

    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private GoodsInfoActivity activity;
    private String filter;

    public SkuCouponListPopupAdapter(@LayoutRes int layoutResId, GoodsInfoActivity activity) {
        super(layoutResId);
        this.activity = activity;

    }

    @Override
    protected void convert(BaseViewHolder helper, SkuCouponList.DataEntity item) {


        if (item != null) {

            TextView tvTitle = helper.getView(R.id.tv_title);
            TextView mTvTip = helper.getView(R.id.tv_tip);
            ImageView leftOne = helper.getView(R.id.iv_left_one);

            TextView mIvDefaultBtn = helper.getView(R.id.iv_default_btn);
            TextView mTvCNY = helper.getView(R.id.tv_cny);
            TextView mTvDiscount = helper.getView(R.id.tv_discount);

            // Both branches set text and background because the holder may be recycled from a row
            // in the other state.
            if (item.isIsGetRestrict()) {
                // 已领取过
                mIvDefaultBtn.setText("已领取");
                mIvDefaultBtn.setBackgroundResource(R.drawable.bg_sku_coupon_not_btn);
            } else {
                mIvDefaultBtn.setBackgroundResource(R.drawable.bg_sku_coupon_btn);
                mIvDefaultBtn.setText("点击领取");
            }

            // The amount is divided by 100.0 and concatenated instead of going through
            // priceFormat, so 1500 shows "15.0" and 1550 shows "15.5".
            helper.setText(R.id.tv_money, item.getCouponMoney() / 100.0 + "");

            // Known type codes are replaced by Chinese labels, and any other value is passed to
            // setText unchanged.
            String type = item.getType();
            if ("VENDOR_COUPON".equals(type)) {
                type = "店铺券";
            } else if ("PRODUCT_COUPON".equals(type)) {
                type = "商品券";
            } else if ("BRAND_COUPON".equals(type)) {
                type = "品牌券";
            } else if ("CATEGORY_COUPON".equals(type)) {
                type = "品类券";
            } else if ("CASH_COUPON".equals(type)) {
                type = "现金劵";
            }
            helper.setText(R.id.tv_tip, type);

            String couponArithmetic = item.getCouponArithmetic();
            // Only "DISCOUNT" shows tv_discount; any other arithmetic, null included, shows the
            // currency sign tv_cny.
            if ("DISCOUNT".equals(couponArithmetic)) {
                mTvCNY.setVisibility(View.GONE);
                mTvDiscount.setVisibility(View.VISIBLE);

            } else {
                mTvCNY.setVisibility(View.VISIBLE);
                mTvDiscount.setVisibility(View.GONE);

            }
            helper.setText(R.id.tv_min, item.getConfineTips());
            helper.setText(R.id.tv_title, item.getTitle());

            String activityDateType = item.getActivityDateType();
            // "DATE" coupons show the start and end exactly as received, and all other date types
            // show getValidDays as a period after claiming.
            if ("DATE".equals(activityDateType)) {

                helper.setText(R.id.tv_date, "有效期:" + item.getStartDate() + "-" + item.getEndDate());
            } else {
                helper.setText(R.id.tv_date, "领取后" + item.getValidDays() + "天内有效");

            }
        }
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }
}
