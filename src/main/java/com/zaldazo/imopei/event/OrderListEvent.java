/*
 * Reloads the order list: with ACTION_RELOAD on an OrderListActivity context, onActivityEvent
 * calls loadOrders(true, false). Other codes and contexts are ignored, and MainEvent is the one
 * that closes this screen.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.OrderListActivity;

public class OrderListEvent extends BaseEvent {

    public static final int ACTION_RELOAD = 1;

    private int type = 0;

    public OrderListEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof OrderListActivity) {
            switch (type) {
                case ACTION_RELOAD:
                    // 刷新订单列表
                    ((OrderListActivity) context).loadOrders(true, false);
                    break;

            }
        }
    }
}
