/*
 * Asks the cart fragments to reload. onFragmentEvent checks the fragment against two classes,
 * ShoppingFragment and ShoppingFragmentTemp. On ACTION_REFRESH_CART it calls each class's own load
 * method with true.
 */
package com.zaldazo.imopei.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.fragments.ShoppingFragment;
import com.zaldazo.imopei.views.fragments.ShoppingFragmentTemp;

@SuppressWarnings("ALL")
public class ShoppingEvent extends BaseEvent {

    public static final int ACTION_REFRESH_CART = 2001; // 刷新购物车

    private int type;
    private String tag;
    private String value;
    private String text;

    public ShoppingEvent(int type, String tag, String value) {
        this.type = type;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void onFragmentEvent(Context context, Fragment fragment) {
        LogUtils.log("进入事件 mefragment");

        // Each fragment class names its reload method differently, so each needs its own branch
        // and cast.
        if (fragment instanceof ShoppingFragment) {
            if (type == ACTION_REFRESH_CART) {
                LogUtils.log("退出登录");
                ((ShoppingFragment) fragment).loadCart(true);
            }
        }
        if (fragment instanceof ShoppingFragmentTemp) {
            if (type == ACTION_REFRESH_CART) {
                LogUtils.log("退出登录");
                ((ShoppingFragmentTemp) fragment).loadShoppingCart(true);
            }
        }
    }


    public ShoppingEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }


    public ShoppingEvent(int type) {
        this.type = type;
    }
}
