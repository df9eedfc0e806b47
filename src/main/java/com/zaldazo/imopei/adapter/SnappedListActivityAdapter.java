/*
 * Binds flash-sale rows from SnappedListEntity data. It formats the discounted price and the
 * struck-through original price from cents per unit, shows an optional note, and renders the sold
 * percentage both as text and as a SeekBar that ignores touch. The mode field, set through
 * setMode, picks the presentation: mode 0 hides the buy button and shows the start date, and any
 * other mode shows the button and the end date. In a non-zero mode the button state comes from two
 * passes: the sold percentage first sets its label with the stopped background, then the end time
 * may switch it to the active background or mark it ended.
 */
package com.zaldazo.imopei.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.SnappedBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.views.SnappedListActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SnappedListActivityAdapter extends BaseQuickAdapter<SnappedBean.DataEntity.SnappedListEntity, BaseViewHolder> {


    /**
     * 0 selects the start-date view without a buy button, and every non-zero value selects the
     * end-date view with the button.
     */
    private int mode = 0;
    private String imageHost = "https://img.shop.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private SnappedListActivity activity;

    public SnappedListActivityAdapter(SnappedListActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity = activity;
    }


    /**
     * Maps promotion type codes to Chinese labels and returns "" for unknown codes; a null type
     * would throw, since a String switch on null throws NullPointerException.
     */
    private String getPromotionTypeLabel(String type) {
        String strLabel = "";
        switch (type) {

            case "PROMOTION_CUT":
                strLabel = "满减";
                break;
            case "COUPON":
                strLabel = "优惠券";
                break;
            case "PROMOTION_GIVE":
                strLabel = "满赠";
                break;
            case "PROMOTION_CUT_GIVE":
                strLabel = "满减赠";
                break;
            case "PROMOTION_DISCOUNT":
                strLabel = "满折";
                break;
            case "PROMOTION_DISCOUNT_GIVE":
                strLabel = "满折赠";
                break;
            case "SUIT":
                strLabel = "套装";
                break;
            case "LIMIT":
                strLabel = "秒杀";
                break;
            default:
                strLabel = "";
                break;
        }
        return strLabel;
    }


    @Override
    protected void convert(BaseViewHolder helper, SnappedBean.DataEntity.SnappedListEntity item) {


        if (item != null) {

            helper.setText(R.id.tv_title, item.getProductTitle());
            String unit = item.getUnit();
            // Both prices come in cents and are divided by 100 before formatting, so 1990 with
            // unit "kg" shows "¥19.90/kg".
            final double showPrice = item.getOriginalPrice();
            final double discountPrice = item.getPrice();
            helper.setText(R.id.tv_dis_price, "¥" + priceFormat.format(discountPrice / 100) + "/" + unit);
            TextView tvPrice = helper.getView(R.id.tv_price);
            tvPrice.setText("¥" + priceFormat.format(showPrice / 100) + "/" + unit);
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            String description = item.getDescription();
            TextView tvDes = helper.getView(R.id.tv_des);
            // INVISIBLE instead of GONE keeps the note's space in the layout.
            if (!TextUtils.isEmpty(description)) {

                tvDes.setVisibility(View.VISIBLE);
                tvDes.setText("备注：" + description);
            } else {
                tvDes.setVisibility(View.INVISIBLE);
            }

            // soldPercent is a numeric string parsed as a float in several places below, and text
            // that is not a number makes those parses throw NumberFormatException.
            String soldPercent = item.getSoldPercent();
            helper.setText(R.id.tv_percentage, "已售" + soldPercent + "%");

            SeekBar seekbar = helper.getView(R.id.seekbar);
            // intValue truncates, so "37.5" sets progress 37. SeekBar's default maximum of 100
            // makes this a direct percentage.
            int progress = new Float(soldPercent).intValue();
            seekbar.setProgress(progress);

            // 进度条只用于展示，拦截所有触摸事件
            seekbar.setOnTouchListener(new View.OnTouchListener() {

                @Override

                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });

            ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageHost + item.getImg());
            // Both the buy button and the title send taps to the item-child click listener.
            helper.addOnClickListener(R.id.iv_search_add_shopping);
            helper.addOnClickListener(R.id.tv_title);

            TextView tvButton = helper.getView(R.id.iv_search_add_shopping);
            // Mode 0 hides the button with INVISIBLE, so it still takes up space.
            if (mode == 0) {
                tvButton.setVisibility(View.INVISIBLE);
            } else {
                tvButton.setVisibility(View.VISIBLE);
                // A sold-out item at 100 percent or more is labelled 已结束, otherwise 立即抢购, both
                // with the stopped background until the date check below.
                float percent = Float.valueOf(soldPercent);

                if (percent >= 100) {
                    setButtonState(tvButton, "已结束", true);
                } else {
                    setButtonState(tvButton, "立即抢购", true);
                }
            }
            // 开始时间
            String promotionStartTime = item.getPromotionStartTime();
            // 结束时间
            String promotionEndTime = item.getPromotionEndTime();
            Date startDate = null;
            Date endDate = null;

            // Times arrive as "yyyy-MM-dd HH:mm:ss" and are shown as month and day only, using the
            // device's default locale and time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            SimpleDateFormat endSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // The end time is parsed first. If it fails, the start time is skipped too,
                // leaving both dates null and shown as "".
                endDate = endSimpleDateFormat.parse(promotionEndTime);
                startDate = endSimpleDateFormat.parse(promotionStartTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            String stStartDate = startDate != null ? simpleDateFormat.format(startDate) : "";
            String stEndDate = endDate != null ? simpleDateFormat.format(endDate) : "";

            TextView tvItem = helper.getView(R.id.tv_item);
            if (mode == 0) {
                tvItem.setText(stStartDate + "开始");
                helper.setVisible(R.id.ll_sb_tv, false);
            } else {
                helper.setVisible(R.id.ll_sb_tv, false);
                if (endDate != null) {
                    // Examples in a non-zero mode: 40 percent sold with an end time ahead gives
                    // "…结束" and 立即抢购 on the active background. An end time already past gives 已结束
                    // on the stopped background at any percentage. 100 percent sold with an end
                    // time ahead keeps 已结束 from the first pass.
                    if (endDate.getTime() < System.currentTimeMillis()) {
                        tvItem.setText("已结束");
                        setButtonState(tvButton, "已结束", true);
                    } else {
                        tvItem.setText(stEndDate + "结束");
                        if (Float.valueOf(soldPercent) < 100) {
                            setButtonState(tvButton, "立即抢购", false);
                        }
                    }
                } else {
                    // An unparsable end time is treated as not yet ended, so the text shows only
                    // "结束" and the button can still turn active.
                    tvItem.setText(stEndDate + "结束");
                    if (Float.valueOf(soldPercent) < 100) {
                        setButtonState(tvButton, "立即抢购", false);
                    }
                }
            }


        }

    }

    private void releaseState() {

    }

    private void clearState() {

    }

    /**
     * Read on every bind, so rows already on screen keep the old presentation until they are bound
     * again.
     */
    public void setMode(int mode) {
        this.mode = mode;

    }

    /**
     * isStop true pairs the label with the stopped background and false with the active one, and
     * the label is set in both cases.
     */
    public void setButtonState(TextView textView, String strState, boolean isStop) {
        if (isStop) {
            textView.setText(strState);
            textView.setBackgroundResource(R.drawable.bg_snapped_stop_btn);
        } else {
            textView.setText(strState);
            textView.setBackgroundResource(R.drawable.bg_snapped_btn);
        }
    }

    /**
     * Only binds that happen after this call use the new prefix.
     */
    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }

    public int getMode() {
        return mode;
    }
}
