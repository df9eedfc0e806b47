/*
 * Hands a string to showMaskedPhone on the member info screen, when the code is
 * ACTION_UPDATE_PHONE and the context is a MemberInfoActivity; any other code or context does
 * nothing.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.MemberInfoActivity;

public class MemberInfoEvent extends BaseEvent {

    public static final int ACTION_UPDATE_PHONE = 1;

    private int type = 0;
    private String value;
    public MemberInfoEvent(int type, String value) {
        this.value = value;
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if(context instanceof  MemberInfoActivity) {
            switch (type) {
                case ACTION_UPDATE_PHONE:
                    ((MemberInfoActivity) context).showMaskedPhone(value);
                    break;
            }
        }
    }
}
