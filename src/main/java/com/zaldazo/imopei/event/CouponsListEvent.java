/*
 * Closes the coupon list screen on request: with ACTION_CLOSE and a CouponsListActivity context,
 * onActivityEvent calls finish. MainEvent's ACTION_CART_AND_CLOSE also finishes this screen.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.CouponsListActivity;

public class CouponsListEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1;

    private int type = 0;

    public CouponsListEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof CouponsListActivity) {
            switch (type) {
                case ACTION_CLOSE:
                    ((CouponsListActivity) context).finish();
                    break;

            }
        }
    }
}
