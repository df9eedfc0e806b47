/*
 * Tells the goods detail fragment to reload its usable coupons. Of the three constructors' data,
 * only the type code is read by onFragmentEvent. That method acts only when the fragment is a
 * GoodsInfoFragment and the code is ACTION_GOODS_INFO.
 */
package com.zaldazo.imopei.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.fragments.GoodsInfoFragment;

@SuppressWarnings("ALL")
public class GoodsInfoEvent extends BaseEvent {

    /**
     * Has the same value, 2001, as ShoppingEvent.ACTION_REFRESH_CART and
     * UserInformationEvent.ACTION_UPDATE_NICKNAME; each class compares it only against its own
     * handlers.
     */
    public static final int ACTION_GOODS_INFO = 2001;
    private int type;
    private String tag;
    private String value;
    private String text;

    public GoodsInfoEvent(int type, String tag, String value) {
        this.type = type;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void onFragmentEvent(Context context, Fragment fragment) {
        // Logs on every call, before the fragment type is checked.
        LogUtils.log("进入事件 GoodsInfoFragment");

        if (fragment instanceof GoodsInfoFragment) {
            if (type == ACTION_GOODS_INFO) {
                // 刷新我的优惠券
                ((GoodsInfoFragment) fragment).loadUsableCoupons();
            }
        }
    }


    public GoodsInfoEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }


    public GoodsInfoEvent(int type) {
        this.type = type;
    }
}
