/*
 * Shows a bottom popup listing the coupons for a product in GoodsInfoActivity, where tapping a
 * coupon whose isIsGetRestrict() is false asks the activity to receive it by uuid. showPopup
 * builds the window once, but on every call it finds the views again and creates a new adapter and
 * new listeners. It must run before setCoupons, updateCoupons and showAtBottom, because
 * couponAdapter is null until then and updateCoupons then does nothing. A ProgressActivity view
 * switches between an empty-state message and the list, depending on the data last set.
 * postRefreshEvent posts a GoodsInfoEvent on the bus for other parts of the app to react to.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SkuCouponListPopupAdapter;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.GoodsInfoEvent;
import com.zaldazo.imopei.model.SkuCouponList;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import java.util.List;
import java.util.Map;

public class SkuCouponPopup {

    protected PopupWindow popupWindow;

    private View contentView;
    private SimpleDraweeView imageView;
    private ProgressActivity progressView;
    private RecyclerView recyclerView;
    private SkuCouponListPopupAdapter couponAdapter;
    private TextView titleText;
    private TextView subtitleText;
    private TextView countText;
    SVProgressHUD progressHud;

    private int popupWidth;
    private int screenHeight;
    private String imageBaseUrl = "https://img.shop.example";

    protected GoodsInfoActivity activity;

    public SkuCouponPopup(GoodsInfoActivity activity, int width, int height) {
        this.activity = activity;
        popupWidth = width;
        screenHeight = height;
    }

    public void detachActivity() {
        this.activity = null;
    }


    public void showPopup() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_sku_coupon_list, null);
            // The height is 70% of the given height, so 1920 gives 1344 pixels.
            popupWindow = new PopupWindow(contentView, popupWidth, (int)(screenHeight*0.7), true);
        }

        // 设置弹出和隐藏动画
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        // 设置非PopupWindow区域可触摸
        popupWindow.setOutsideTouchable(true);
        // 设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        progressView = (ProgressActivity) contentView.findViewById(R.id.progress);
        // Starts in the empty state, and it stays there until setCoupons supplies a non-empty
        // list.
        progressView.showEmpty("暂时没有优惠券！", activity.getResources().getDrawable(R.mipmap.ic_my_coupon_empty));
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rl_content_layout);
        TextView rushBuyBtn = (TextView) contentView.findViewById(R.id.btn_pay);
        countText = (TextView) contentView.findViewById(R.id.tv_num);
        ImageView btnClose = (ImageView) contentView.findViewById(R.id.param_close);

        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogUtils.info("关闭");
                popupWindow.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new ColorDividerDecoration(activity, R.color.white, 0.02f));

        // A new adapter is created on every showPopup call, so coupons bound earlier are not kept
        // and must be set again afterwards. Load-more is turned off because the list arrives as a
        // single page.
        couponAdapter = new SkuCouponListPopupAdapter(R.layout.item_sku_coupon_list_popup, activity);
        couponAdapter.bindToRecyclerView(recyclerView);
        couponAdapter.setEnableLoadMore(false);
        couponAdapter.loadMoreComplete();
        couponAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data. Coupons with isIsGetRestrict()
                // true are ignored on tap.
                SkuCouponList.DataEntity coupon = couponAdapter.getData().get(position);
                if (!coupon.isIsGetRestrict()) {
                    activity.receiveCoupon(coupon.getUuid());
                }
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPopupVisible(false);
            }
        });

    }

    /**
     * Only failures produce a message, and success is silent.
     */
    public void showError(boolean success, String msg) {
        if (!success) {
            activity.showMessage(msg);
        }
    }

    /**
     * Posts a GoodsInfoEvent with ACTION_GOODS_INFO on the bus; the result map is not read.
     */
    public void postRefreshEvent(Map<String, String> result)
    {
        BusHolder.post(new GoodsInfoEvent(GoodsInfoEvent.ACTION_GOODS_INFO));
    }

    public void showAtBottom(View rootView) {
        // 设置位置
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * A null list is ignored, which keeps the current coupons; any other list fully replaces them.
     */
    public void setCoupons(List<SkuCouponList.DataEntity> list) {
        if(list == null) {
            return;
        }
        updateCoupons(true, list);
    }

    /**
     * replace=true swaps in the list and switches between the empty state and the content, so an
     * empty list shows the empty message. replace=false appends without touching that state.
     */
    public void updateCoupons(boolean replace, List<SkuCouponList.DataEntity> list) {
        if(couponAdapter != null) {
            if(replace) {
                couponAdapter.setNewData(list);
                if (progressView != null) {
                    if (couponAdapter.getData().size() <= 0) {
                        progressView.showEmpty("暂时没有优惠券！", activity.getResources().getDrawable(R.mipmap.ic_my_coupon_empty));
                    } else {
                        progressView.showContent();
                    }
                }
            } else {
                couponAdapter.addData(list);
            }

        }
    }
}
