/*
 * Passes a nickname string to the user information screen. On a UserInformationActivity context,
 * onActivityEvent logs the code, then calls updateNickname with value when the code is
 * ACTION_UPDATE_NICKNAME.
 */
package com.zaldazo.imopei.event;

import android.content.Context;

import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.UserInformationActivity;

public class UserInformationEvent extends BaseEvent {

    public static final int ACTION_UPDATE_NICKNAME = 2001; // 更新昵称
    private int type;
    private String value;

    public UserInformationEvent(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void onActivityEvent(Context context) {
        if (context instanceof UserInformationActivity) {
            // Logs every code that arrives, including codes that match no action.
            LogUtils.log("进入事件 UserInformationActivity" + type);
            if (type == ACTION_UPDATE_NICKNAME) {
                ((UserInformationActivity) context).updateNickname(value);
            }
        }
    }


}
