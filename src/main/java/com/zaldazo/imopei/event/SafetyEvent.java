/*
 * Hands a string to showMaskedPhone on the SafetyActivity screen when the code is
 * ACTION_UPDATE_PHONE. It mirrors MemberInfoEvent for a different screen class.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.SafetyActivity;

@SuppressWarnings("ALL")
public class SafetyEvent extends BaseEvent {

    public static final int ACTION_UPDATE_PHONE = 1;

    private int type = 0;
    private String value;
    public SafetyEvent(int type, String value) {
        this.value = value;
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  SafetyActivity) {
            switch (type) {
                case ACTION_UPDATE_PHONE:
                    ((SafetyActivity) context).showMaskedPhone(value);
                    break;
            }
        }
    }
}
