/*
 * Signals the login screen: with code ACTION_LOGIN and a LoginActivity context, onActivityEvent
 * calls onLoginEvent. The default code 0 and any other context are ignored.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.LoginActivity;

@SuppressWarnings("ALL")
public class LoginEvent extends BaseEvent {

    public static final int ACTION_LOGIN = 1;

    private int type = 0;

    public LoginEvent(int type) {
        this.type = type;
    }

    @Override
    public void onActivityEvent(Context context) {
        if (context instanceof LoginActivity) {
            switch (type) {
                case ACTION_LOGIN:
                    ((LoginActivity) context).onLoginEvent();
                    break;
            }
        }


    }
}
