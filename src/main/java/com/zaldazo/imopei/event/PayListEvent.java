/*
 * Controls the payment list screen: it closes the screen, reports a successful payment, or reloads
 * bank cards. The code picks the action inside onActivityEvent, which acts only on a
 * PayListActivity context. The success action also forwards successType, which only the
 * two-argument constructor sets.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.PayListActivity;

@SuppressWarnings("ALL")
public class PayListEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1; // 关闭当前Activity
    public static final int ACTION_PAY_SUCCESS = 2;
    public static final int ACTION_RELOAD_BANK_CARDS = 3;

    private int type = 0;
    /**
     * Defaults to 0 when the one-argument constructor is used, so an ACTION_PAY_SUCCESS built that
     * way passes 0 to toPaySuccess.
     */
    private int successType;

    public PayListEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  PayListActivity) {
            switch (type) {
                case ACTION_CLOSE:
                    // 关闭当前Activity
                    ((PayListActivity) context).finish();
                    break;
                case ACTION_PAY_SUCCESS:
                    ((PayListActivity) context).toPaySuccess(successType);
                    break;
            }
            // Checked after the switch; a given code can match only one of the three actions.
            if(type  == ACTION_RELOAD_BANK_CARDS) {
                ((PayListActivity)context).loadBankCards(true);
            }
        }
    }


    public PayListEvent(int type, int successType) {
        this.type = type;
        this.successType = successType;
    }
}
