/*
 * Binds each coupon row of the coupon list screen into a recycled item layout managed by
 * BaseQuickAdapter. convert styles the row from a few fields: isSel acts as an expand flag that
 * shows or hides the detail block and swaps the arrow icon, the status chooses a blue or grey
 * colour scheme, and the unit chooses the currency or discount marker. The start and end strings
 * are parsed to fill the validity range and to decide whether an unused coupon gets the
 * near-expiry badge. Taps on the detail toggle are registered as child clicks, so the host
 * receives them through the adapter's child click listener.
 */
package com.zaldazo.imopei.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CouponListBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.CouponsListActivity;
import com.zaldazo.imopei.views.customs.ImaginaryLineView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponListActivityAdapter extends BaseQuickAdapter<CouponListBean.DataEntity.RowsEntity, BaseViewHolder> {

    /**
     * Pattern keeps at least one integer digit and exactly two decimals, so 5 formats as "5.00"
     * and 0.5 as "0.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("######0.00");
    private CouponsListActivity couponsActivity;
    private String filterText;

    /**
     * layoutResId is the item layout inflated for every row; the activity reference is kept for
     * the adapter's lifetime.
     */
    public CouponListActivityAdapter(@LayoutRes int layoutResId, CouponsListActivity couponsListActivity) {
        super(layoutResId);
        couponsActivity=couponsListActivity;
    }

    /**
     * Called for every bound position. Because item views are recycled, every branch below sets
     * visibility, colours and images explicitly so nothing from a previously bound row shows
     * through. A null row leaves the recycled views exactly as they were.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponListBean.DataEntity.RowsEntity rowsEntity) {
        if(rowsEntity!=null){
            final TextView title = baseViewHolder.getView(R.id.tv_title);
            TextView tip = baseViewHolder.getView(R.id.tv_tip);
            TextView cny = baseViewHolder.getView(R.id.tv_cny);
            TextView discount = baseViewHolder.getView(R.id.tv_discount);
            ImageView outTime = baseViewHolder.getView(R.id.im_out_time);

            final TextView info = baseViewHolder.getView(R.id.tv_info);
            final ImageView img = baseViewHolder.getView(R.id.iv_left_one);
            TextView status = baseViewHolder.getView(R.id.tv_status);
            ImaginaryLineView iln = baseViewHolder.getView(R.id.vertical_line);
            ImaginaryLineView il2 = baseViewHolder.getView(R.id.il_right);
            final RelativeLayout rl_info = baseViewHolder.getView(R.id.rl_info_parent);
            // Both dashed dividers receive the same colour, width and dash pattern on every bind.
            iln.setDashStyle(0xFF999999, 3.0f, new float[]{8.0f, 8.0f});
            il2.setDashStyle(0xFF999999, 3.0f, new float[]{8.0f, 8.0f});
            // True shows the detail block with the "pull" arrow; false uses GONE so the block
            // takes no space and shows the "down" arrow.
            if(rowsEntity.isSel()){
                rl_info.setVisibility(View.VISIBLE);
                Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ic_my_coupon_pull);
                // setCompoundDrawables draws nothing unless the drawable has bounds, so they are
                // set to its intrinsic minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                info.setCompoundDrawables(null,null,drawable,null);
            }else{
                rl_info.setVisibility(View.GONE);
                Drawable drawable= mContext.getResources().getDrawable(R.mipmap.ic_my_coupon_down);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                info.setCompoundDrawables(null,null,drawable,null);
            }

            // Concatenating with "" prints the amount through its own toString rather than through
            // moneyFormat.
            baseViewHolder.setText(R.id.tv_money,rowsEntity.getCouponMoney()+"");
            // Known type codes become Chinese labels; any other code is shown unchanged, and a
            // null type sets null text.
            String tips = rowsEntity.getType();
            if ("VENDOR_COUPON".equals(tips)) {
                tips = "店铺券";
            } else if ("PRODUCT_COUPON".equals(tips)) {
                tips = "商品券";
            } else if ("BRAND_COUPON".equals(tips)) {
                tips = "品牌券";
            } else if ("CATEGORY_COUPON".equals(tips)) {
                tips = "品类券";
            } else if ("CASH_COUPON".equals(tips)) {
                tips = "现金劵";
            }
            baseViewHolder.setText(R.id.tv_tip,tips);
            // Only the exact string "CNY" shows the currency marker; any other unit, including
            // null, shows the discount marker instead.
            if("CNY".equals(rowsEntity.getUnit())){
                cny.setVisibility(View.VISIBLE);
                discount.setVisibility(View.GONE);
            }else{
                cny.setVisibility(View.GONE);
                discount.setVisibility(View.VISIBLE);
            }
            baseViewHolder.setText(R.id.tv_min,rowsEntity.getConfineTips());
            // Any status other than UNUSED or USED, including null, falls into the expired
            // styling.
            if("UNUSED".equals(rowsEntity.getStatus())){//可用
                status.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
                img.setImageResource(R.mipmap.ic_my_coupon_blue);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item);
                tip.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
                title.setTextColor(mContext.getResources().getColor(R.color.black));
                info.setTextColor(mContext.getResources().getColor(R.color.black));
                status.setText("立即使用");
            }else if("USED".equals(rowsEntity.getStatus())){//已使用
                status.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
                title.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
                info.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
                status.setText("已使用");
                img.setImageResource(R.mipmap.ic_my_coupon_gray);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item_out);
                tip.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
            }else{//过期
                status.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
                title.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
                // Unlike the USED branch, expired rows keep the detail toggle text black.
                info.setTextColor(mContext.getResources().getColor(R.color.black));
                status.setText("已过期");
                img.setImageResource(R.mipmap.ic_my_coupon_gray);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item_out);
                tip.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
            }
            baseViewHolder.setText(R.id.tv_title,rowsEntity.getTitle());

            baseViewHolder.setText(R.id.tv_info_content,rowsEntity.getDescription());
            String startTime = rowsEntity.getStartDate();
            String endTime = rowsEntity.getEndDate();
            // On a ParseException neither tv_date nor the badge is updated, so they keep whatever
            // the recycled view last showed.
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = null;
            Date endDate = null;
            try {
                startDate = sdr.parse(startTime);
                endDate = sdr.parse(endTime);
                long startMill = startDate .getTime();
                long endMill =endDate.getTime();
                // diff is a third of the validity span, and endTime2 marks where its last third
                // begins. Example: a 30-day coupon starting at day 0 gives diff of 10 days and
                // endTime2 at day 20; integer division drops leftover milliseconds.
                long diff=(endMill-startMill)/3 ;
                long time=System.currentTimeMillis();
                long endTime2 = endMill-diff; // 有效期最后三分之一开始的时间
                LogUtils.debug("时间："+startTime+"******"+endTime);

                LogUtils.debug("时间："+diff+"************"+endTime2+"******"+(endTime2>diff));
                // The badge is only considered for unused coupons; used or expired rows always
                // hide it.
                if("UNUSED".equals(rowsEntity.getStatus())) {
                    // Hidden while now is still before the last third; shown from that point on,
                    // including after the end date has passed.
                    if ( endTime2 > time) {//超过三分之一
                        outTime.setVisibility(View.GONE);
                    } else {
                        outTime.setVisibility(View.VISIBLE);
                    }
                }else{
                    outTime.setVisibility(View.GONE);
                }
                // Re-formats both parsed dates as year.month.day for the validity line.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                baseViewHolder.setText(R.id.tv_date,"有效期:"+format.format(startDate)+"-"+format.format(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Taps on tv_info are delivered to the adapter's item-child click listener rather than
            // the whole-row click listener.
            baseViewHolder.addOnClickListener(R.id.tv_info);
        }
    }

    /**
     * Stores the filter text on the adapter instance.
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }

}
