/*
 * Binds the usable-coupon list of the checkout popup from the server coupon entity, deriving
 * display text from raw amounts. Amounts are divided by 100 for display: the face value is shown
 * as a whole number, and the minimum spend sets both the threshold label and, for unused coupons,
 * an orange or blue colour scheme. Status styling runs first and is then overridden by the enable
 * flag, which hides the selector when true. Activity start and end strings are reformatted into
 * the validity line.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CanCouponListBean;
import com.zaldazo.imopei.views.ShoppingInfoActivity;
import com.zaldazo.imopei.views.customs.ImaginaryLineView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponListPopupAdapterTemp extends BaseQuickAdapter<CanCouponListBean.DataEntity.CanUseCouponListEntity , BaseViewHolder> {
    DecimalFormat moneyFormat = new DecimalFormat("######0.00");
    private ShoppingInfoActivity shoppingActivity;
    private String filterText;

    /**
     * Keeps the checkout activity reference alongside the item layout id.
     */
    public CouponListPopupAdapterTemp(@LayoutRes int layoutResId, ShoppingInfoActivity shoppingInfoActivity) {
        super(layoutResId);
        shoppingActivity=shoppingInfoActivity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CanCouponListBean.DataEntity.CanUseCouponListEntity rowsEntity) {
        // A null row leaves recycled views untouched.
        if(rowsEntity!=null){
            final TextView title = baseViewHolder.getView(R.id.tv_title);
            TextView tip = baseViewHolder.getView(R.id.tv_tip);
            final ImageView img = baseViewHolder.getView(R.id.iv_left_one);
            final ImageView defaultBtn = baseViewHolder.getView(R.id.iv_default_btn);
            ImaginaryLineView iln = baseViewHolder.getView(R.id.vertical_line);
            iln.setDashStyle(0xFF999999, 3.0f, new float[]{8.0f, 8.0f});
            // Chooses the checked or unchecked selector image; its visibility is set by the enable
            // flag below.
            if(rowsEntity.isSel()){
                defaultBtn.setImageResource(R.mipmap.ic_selecth);
            }else{
                defaultBtn.setImageResource(R.mipmap.ic_selectn);
            }
            // Dividing by 100 and casting to int truncates, so 1050 shows as 10 whether the getter
            // returns an integer or a floating value.
            baseViewHolder.setText(R.id.tv_money,(int)(rowsEntity.getCouponMoney()/100)+"");
            // Only "SYS" gets the first label; every other origin, including null, gets the
            // second.
            String tips = "SYS".equals(rowsEntity.getSendOrgType())?"摩配券":"厂商券";

            baseViewHolder.setText(R.id.tv_tip,tips);
            // Float division keeps the fraction, so 5000 gives 50.0 and the label reads with
            // "50.0"; zero or negative means the no-threshold label.
            float fmin = rowsEntity.getMinMoney()/100f;
            String minT = fmin<=0?"无门槛":"满"+fmin+"可用";
            baseViewHolder.setText(R.id.tv_min,minT);
            // Unused coupons with no threshold get the orange scheme; those with a threshold get
            // blue.
            if("UNUSED".equals(rowsEntity.getStatus())){//可用
                if(fmin<=0){
                    img.setImageResource(R.mipmap.ic_my_coupon_orange);
                    tip.setBackgroundResource(R.drawable.bg_coupon_list_item_min);
                    tip.setTextColor(mContext.getResources().getColor(R.color.F36407));
                }else{
                    img.setImageResource(R.mipmap.ic_my_coupon_blue);
                    tip.setBackgroundResource(R.drawable.bg_coupon_list_item);
                    tip.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
                }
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
            // A true isEnable is treated as not selectable: the selector is hidden and the icon
            // and tag go grey, while the tag text colour from the status pass stays. False shows
            // the selector with a black title and blue tag.
            if(rowsEntity.isEnable()){//不可选
                // INVISIBLE keeps the selector's space so rows stay aligned.
                defaultBtn.setVisibility(View.INVISIBLE);
                title.setTextColor(mContext.getResources().getColor(R.color.colorTextG2));
                img.setImageResource(R.mipmap.ic_my_coupon_gray);
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item_out);
            }else{//可选
                defaultBtn.setVisibility(View.VISIBLE);
                title.setTextColor(mContext.getResources().getColor(R.color.black));
                tip.setBackgroundResource(R.drawable.bg_coupon_list_item);
                tip.setTextColor(mContext.getResources().getColor(R.color.btn_blue));
            }
            baseViewHolder.setText(R.id.tv_title,rowsEntity.getCouponTitle());
            String startTime = rowsEntity.getActivityStartDate();
            String endTime = rowsEntity.getActivityEndDate();
            // On a ParseException tv_date is not updated and keeps the recycled view's previous
            // text.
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
