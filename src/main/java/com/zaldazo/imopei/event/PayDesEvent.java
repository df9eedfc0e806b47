/*
 * Closes the PayDesActivity screen: such a context finishes itself when the code is ACTION_CLOSE
 * and ignores every other code, including the default 0.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.PayDesActivity;

public class PayDesEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1;// 关闭当前Activity
    private int type = 0;

    public PayDesEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  PayDesActivity) {
            switch (type) {
                case ACTION_CLOSE:
                    // 关闭当前Activity
                    ((PayDesActivity) context).finish();
                    break;
            }
        }
    }
}
