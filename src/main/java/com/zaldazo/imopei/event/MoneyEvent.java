/*
 * Requests a balance refresh on the money screen: ACTION_QUERY_BALANCE on a MoneyActivity context
 * calls queryBalance(true).
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.MoneyActivity;

public class MoneyEvent extends BaseEvent {

    public static final int ACTION_QUERY_BALANCE = 1; //查询余额
    /**
     * ACTION_2 has no branch in onActivityEvent, so like any unknown code it is ignored.
     */
    public static final int ACTION_2 = 2;

    private int type = 0;
    public MoneyEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  MoneyActivity) {
            switch (type) {
                case ACTION_QUERY_BALANCE:
                    // 刷新余额
                    ((MoneyActivity) context).queryBalance(true);
                    break;
            }
        }
    }

}
