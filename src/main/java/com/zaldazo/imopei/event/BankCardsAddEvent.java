/*
 * Lets other screens close the add-bank-card screen: onActivityEvent finishes a
 * BankCardsAddActivity context when the code is ACTION_CLOSE.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.BankCardsAddActivity;

public class BankCardsAddEvent extends BaseEvent {

    /**
     * ACTION_1 has no branch in onActivityEvent, so posting it changes nothing.
     */
    public static final int ACTION_1 = 1;
    public static final int ACTION_CLOSE = 2;

    private int type = 0;

    public BankCardsAddEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof BankCardsAddActivity) {
            switch (type) {
                case ACTION_CLOSE:
                    // 关闭该页面
                    ((BankCardsAddActivity) context).finish();
                    break;
            }
        }
    }
}
