/*
 * Closes the order detail screen: onActivityEvent finishes an OrderInfoActivity context when the
 * code is ACTION_CLOSE. Any other context or code, including the default 0, leaves it open.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.OrderInfoActivity;

public class OrderInfoEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1; // 关闭当前Activity
    private int type = 0;

    public OrderInfoEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  OrderInfoActivity) {
            switch (type) {
                case ACTION_CLOSE:
                    // 关闭当前Activity
                    ((OrderInfoActivity) context).finish();
                    break;
            }
        }
    }
}
