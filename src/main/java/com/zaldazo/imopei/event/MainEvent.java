package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.CouponsListActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.SearchActivity;

public class MainEvent extends BaseEvent {

    public static final int ACTION_1 = 1;
    public static final int ACTION_2 = 2;
    public static final int ACTION_3 = 3; // 跳转分类
    public static final int ACTION_4 = 4;

    private int type = 0;

    public MainEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(type==1) {
            if(context instanceof MainActivity) {
                ((MainActivity) context).shopping();
            }
            if(context instanceof SearchActivity) {
                ((SearchActivity) context).finish();
            }
            if(context instanceof OrderListActivity) {
                ((OrderListActivity) context).finish();
            }
            if(context instanceof CouponsListActivity) {
                ((CouponsListActivity) context).finish();
            }
        }
        if (type == 2) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).shopping();
            }
        }
        if (type == 3) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).classLinear();
            }
        }
        if (type == 4) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).finish();
            }
        }
    }

}
