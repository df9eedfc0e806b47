/*
 * Closes the recharge screen: with code ACTION_CLOSE, which is 2, and a RechargeActivity context,
 * onActivityEvent calls finish. Code 1 and all other codes do nothing.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.RechargeActivity;

public class RechargeEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 2;

    private int type = 0;
    public RechargeEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  RechargeActivity) {
            switch (type) {
                case ACTION_CLOSE:
                    // 关闭该页面
                    ((RechargeActivity) context).finish();
                    break;
            }
        }
    }
}
