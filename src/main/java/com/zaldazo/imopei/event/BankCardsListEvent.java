/*
 * Asks the bank card list screen to reload. Only an ACTION_RELOAD code on a BankCardsListActivity
 * context triggers loadBankCards(true); every other context or code is ignored.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.BankCardsListActivity;

public class BankCardsListEvent extends BaseEvent {

    public static final int ACTION_RELOAD = 1;

    private int type = 0;
    public BankCardsListEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof BankCardsListActivity) {
            switch (type) {
                case ACTION_RELOAD:
                    ((BankCardsListActivity) context).loadBankCards(true);
                    break;
            }
        }
    }

}
