/*
 * Sends the landing screen to login: this event carries no code, so every instance makes a
 * LandingPageActivity context call goToLogin.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.views.LandingPageActivity;

public class LandingPageEvent extends BaseEvent {

    @Override
    public void onActivityEvent(Context context) {
        if (context instanceof LandingPageActivity) {
            // 跳转到登录
            ((LandingPageActivity) context).goToLogin();
        }
    }
}
