/*
 * Binds coupons offered in the checkout popup to list items, each with a selection check mark.
 * Styling runs in two passes: the status first sets the icon, tag and title colours, then the
 * canSelected flag overrides part of that, so selectability decides the title colour and tag
 * background. The type code maps to a label, the unit picks the currency or discount marker, and
 * the start and end strings are reformatted into a validity line.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CouponFrontDto;
import com.zaldazo.imopei.views.ShoppingInfoActivity;
import com.zaldazo.imopei.views.customs.ImaginaryLineView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponListPopupAdapter extends BaseQuickAdapter<CouponFrontDto, BaseViewHolder> {

    /**
     * Two-decimal pattern, so 5 formats as "5.00".
     */
    DecimalFormat moneyFormat = new DecimalFormat("######0.00");
    private ShoppingInfoActivity shoppingActivity;
    private String filterText;

    /**
     * Keeps the checkout activity reference alongside the item layout id.
     */
    public CouponListPopupAdapter(@LayoutRes int layoutResId, ShoppingInfoActivity shoppingInfoActivity) {
        super(layoutResId);
        shoppingActivity=shoppingInfoActivity;
    }

    /**
     * A null row leaves the recycled views untouched; for any other row every styled view is set
     * on each path so recycled items do not keep old styling.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, CouponFrontDto rowsEntity) {
        if(rowsEntity!=null){
            final TextView title = baseViewHolder.getView(R.id.tv_title);
            TextView tip = baseViewHolder.getView(R.id.tv_tip);
            TextView cny = baseViewHolder.getView(R.id.tv_cny);
            TextView discount = baseViewHolder.getView(R.id.tv_discount);
            final ImageView img = baseViewHolder.getView(R.id.iv_left_one);
            final ImageView defaultBtn = baseViewHolder.getView(R.id.iv_default_btn);
            ImaginaryLineView iln = baseViewHolder.getView(R.id.vertical_line);
            iln.setDashStyle(0xFF999999, 3.0f, new float[]{8.0f, 8.0f});
            // isSel only picks the checked or unchecked image; whether the selector is visible is
            // decided later by canSelected.
            if(rowsEntity.isSel()){
                defaultBtn.setImageResource(R.mipmap.ic_selecth);
            }else{
                defaultBtn.setImageResource(R.mipmap.ic_selectn);
            }
            // The amount is printed through its own toString, not moneyFormat.
            baseViewHolder.setText(R.id.tv_money,rowsEntity.getCouponMoney()+"");
            // Unrecognised type codes pass through as the label text.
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
            baseViewHolder.setText(R.id.tv_min,rowsEntity.getConfineTips());
            // Anything other than UNUSED or USED, including null, is styled as expired.
            if("UNUSED".equals(rowsEntity.getStatus())){//可用
                img.setImageResource(R.mipmap.ic_my_coupon_blue);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item);
                tip.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
                title.setTextColor(mContext.getResources().getColor(R.color.black));
            }else if("USED".equals(rowsEntity.getStatus())){//已使用
                title.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
                img.setImageResource(R.mipmap.ic_my_coupon_gray);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item_out);
                tip.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
            }else{//过期
                title.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
                img.setImageResource(R.mipmap.ic_my_coupon_gray);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item_out);
                tip.setTextColor(mContext.getResources().getColor(R.color.des_text_color));
            }
            // Runs after the status pass and overrides it. Example: a USED coupon with canSelected
            // true ends with a black title and blue tag but keeps the grey icon; an UNUSED one
            // with canSelected false keeps blue tag text on the grey tag background.
            if(rowsEntity.getCanSelected()){//可选
                defaultBtn.setVisibility(View.VISIBLE);
                title.setTextColor(mContext.getResources().getColor(R.color.black));
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item);
                tip.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
            }else{//不可选
                // INVISIBLE rather than GONE keeps the selector's space, so selectable and
                // non-selectable rows stay aligned.
                defaultBtn.setVisibility(View.INVISIBLE);
                title.setTextColor(mContext.getResources().getColor(R.color.colorTextG2));
                img.setImageResource(R.mipmap.ic_my_coupon_gray);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item_out);
            }
            // Only "CNY" shows the currency marker; other units, including null, show the discount
            // marker.
            if("CNY".equals(rowsEntity.getUnit())){
                cny.setVisibility(View.VISIBLE);
                discount.setVisibility(View.GONE);
            }else{
                cny.setVisibility(View.GONE);
                discount.setVisibility(View.VISIBLE);
            }
            baseViewHolder.setText(R.id.tv_title,rowsEntity.getTitle());
            String startTime = rowsEntity.getStartDate();
            String endTime = rowsEntity.getEndDate();
            // If either string fails to parse, tv_date is not updated and keeps the recycled
            // view's previous text.
            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date startDate = null;
            Date endDate = null;
            try {
                startDate = sdr.parse(startTime);
                endDate = sdr.parse(endTime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                baseViewHolder.setText(R.id.tv_date,"有效期:"+format.format(startDate)+"-"+format.format(endDate));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Stores the filter text on the adapter instance.
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }
}
