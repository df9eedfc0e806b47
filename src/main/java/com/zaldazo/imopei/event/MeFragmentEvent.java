/*
 * Updates the profile fragment: it logs out, reloads order counts, or sets the avatar.
 * onFragmentEvent logs entry, then runs the action for the code when the fragment is a MeFragment.
 * Only the avatar action reads a payload, the text field, and only the (int, String) constructor
 * sets it.
 */
package com.zaldazo.imopei.event;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.fragments.MeFragment;

@SuppressWarnings("ALL")
public class MeFragmentEvent extends BaseEvent {

    public static final int ACTION_LOGOUT = 1001; // 退出登录
    public static final int ACTION_REFRESH_ORDERS = 1002; // 刷新订单数量
    public static final int ACTION_UPDATE_AVATAR = 1003; // 添加/修改头像

    private int type;
    private String tag;
    private String value;
    private String text;

    public MeFragmentEvent(int type, String tag, String value) {
        this.type = type;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void onFragmentEvent(Context context, Fragment fragment) {
        LogUtils.log("进入事件 mefragment");

        if (fragment instanceof MeFragment) {
            if(type == ACTION_LOGOUT) {
                LogUtils.log("退出登录");
                ((MeFragment) fragment).logout();
            }
            if(type == ACTION_REFRESH_ORDERS) {
                LogUtils.log("刷新订单数量");
                ((MeFragment) fragment).loadOrderStatus();
            }
            // If the event was built with the three-argument or one-argument constructor, text is
            // null and setAvatar receives null.
            if(type == ACTION_UPDATE_AVATAR) {
                LogUtils.log("更新头像");
                ((MeFragment) fragment).setAvatar(text);
            }
        }
    }


    public MeFragmentEvent(int type, String text) {
        this.type = type;
        this.text = text;
    }


    public MeFragmentEvent(int type) {
        this.type = type;
    }
}
