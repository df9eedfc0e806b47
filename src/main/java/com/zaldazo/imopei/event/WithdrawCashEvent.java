/*
 * Refreshes data on the withdrawal screen. On a WithdrawCashActivity context,
 * ACTION_LOAD_MEMBER_INFO calls loadMemberInfo and ACTION_RELOAD_BANK_CARDS calls
 * loadBankCards(true).
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.WithdrawCashActivity;

public class WithdrawCashEvent extends BaseEvent{

    public static final int ACTION_LOAD_MEMBER_INFO = 1;
    /**
     * ACTION_2 has no handler, so posting it does nothing.
     */
    public static final int ACTION_2 = 2;
    public static final int ACTION_RELOAD_BANK_CARDS = 3;

    private int type = 0;
    public WithdrawCashEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  WithdrawCashActivity) {
            switch (type) {
                case ACTION_LOAD_MEMBER_INFO:
                    ((WithdrawCashActivity) context).loadMemberInfo();
                    break;
            }
            // Tested outside the switch, but a single code can match only one of the two actions.
            if(type == ACTION_RELOAD_BANK_CARDS) {
                // 更新银行卡列表
                ((WithdrawCashActivity) context).loadBankCards(true);
            }
        }
    }

}
