/*
 * Drives the main screen and closes several other screens. onActivityEvent first matches the int
 * code against four actions, then checks the context class. A single code can reach several screen
 * types: ACTION_CART_AND_CLOSE switches a MainActivity to the cart and also finishes any search,
 * order list or coupon list screen it is handed.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.CouponsListActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.SearchActivity;

public class MainEvent extends BaseEvent {

    public static final int ACTION_CART_AND_CLOSE = 1;
    public static final int ACTION_SHOW_CART = 2;
    public static final int ACTION_SHOW_CATEGORIES = 3; // 跳转分类
    public static final int ACTION_FINISH = 4;

    private int type = 0;

    public MainEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        // Each code is tested with a separate if rather than a switch; because the four constants
        // differ, at most one block runs per call.
        if(type==ACTION_CART_AND_CLOSE) {
            if(context instanceof MainActivity) {
                ((MainActivity) context).shopping();
            }
            if(context instanceof SearchActivity) {
                ((SearchActivity) context).finish();
            }
            if(context instanceof OrderListActivity) {
                ((OrderListActivity) context).finish();
            }
            if(context instanceof CouponsListActivity) {
                ((CouponsListActivity) context).finish();
            }
        }
        if (type == ACTION_SHOW_CART) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).shopping();
            }
        }
        // ACTION_SHOW_CATEGORIES calls classLinear on the main screen; the other screen types
        // ignore it.
        if (type == ACTION_SHOW_CATEGORIES) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).classLinear();
            }
        }
        if (type == ACTION_FINISH) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).finish();
            }
        }
    }

}
