package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.PayListActivity;

@SuppressWarnings("ALL")
public class PayListEvent extends BaseEvent {

    public static final int ACTION_CLOSE = 1; // 关闭当前Activity
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3;

    private int type = 0;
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
                case ACTION_2:
                    ((PayListActivity) context).toPaySuccess(successType);
                    break;
            }
            if(type  == 3) {
                ((PayListActivity)context).loadBankCards(true);
            }
        }
    }


    public PayListEvent(int type, int successType) {
        this.type = type;
        this.successType = successType;
    }
}
