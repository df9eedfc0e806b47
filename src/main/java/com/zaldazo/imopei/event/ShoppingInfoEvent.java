/*
 * Closes the ShoppingInfoActivity screen or gives it a new tally order. For ACTION_UPDATE_ORDER
 * the handler passes the new TallyOrderResponseDto to the screen, redraws prices, reloads coupons
 * and clears the selected coupon ids.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.model.TallyOrderResponseDto;
import com.zaldazo.imopei.views.ShoppingInfoActivity;

public class ShoppingInfoEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1; // 关闭当前Activity
    public static final int ACTION_UPDATE_ORDER = 2; // 重新加载优惠券列表
    private int type = 0;
    private TallyOrderResponseDto order;

    public ShoppingInfoEvent(int type) {
        this.type = type;
    }

    /**
     * Needed for ACTION_UPDATE_ORDER; the one-argument form leaves order null, and setTallyOrder
     * would then receive null.
     */
    public ShoppingInfoEvent(int type, TallyOrderResponseDto order) {
        this.type = type;
        this.order = order;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  ShoppingInfoActivity) {
            if (type == ACTION_CLOSE) {
                ((ShoppingInfoActivity) context).finish();
            }
            if (type == ACTION_UPDATE_ORDER) {
                // setTallyOrder runs first, so refreshPriceUi and loadCoupons(false) run with the
                // new order in place; selectedCouponUuids is cleared last.
                ShoppingInfoActivity activity = (ShoppingInfoActivity) context;
                activity.setTallyOrder(order);
                activity.refreshPriceUi();
                activity.loadCoupons(false);
                activity.selectedCouponUuids = null;
            }
        }
    }
}
