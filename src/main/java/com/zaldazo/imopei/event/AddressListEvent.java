/*
 * Carries a reload request to the address list screen: onActivityEvent acts only when the context
 * is an AddressListActivity and the stored code is ACTION_RELOAD.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.AddressListActivity;

public class AddressListEvent extends BaseEvent {

    public static final int ACTION_RELOAD = 1; // 加载收货地址列表

    private int type = 0;

    public AddressListEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if (context instanceof AddressListActivity) {

            switch (type) {
                case ACTION_RELOAD:
                    ((AddressListActivity) context).loadAddressList(true);
                    break;

            }
        }
    }
}
