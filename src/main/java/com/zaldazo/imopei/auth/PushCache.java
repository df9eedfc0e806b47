/*
 * Persists a push channel id and its status as two strings in a private SharedPreferences file,
 * and reads them back as an AliPushBean. A single eagerly created instance is shared through
 * getInstance. It holds no saved values in memory; every call reopens the preferences from the
 * supplied Context.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldazo.imopei.model.AliPushBean;
import com.zaldazo.imopei.utils.LogUtils;

/**
 * 用于缓存推送通道信息
 */

public class PushCache {
    private static PushCache INSTANCE = new PushCache();
    public static PushCache getInstance() {
        return INSTANCE;
    }

    /**
     * These are candidate values for the status string passed to savePushBean; the store itself
     * accepts any string.
     */
    public final static String STATUS_ENABLED = "2000";
    public final static String STATUS_DISABLED = "2001";


    /**缓存的名字*/
    private String prefsName = "newChannelIdPS";
    private String statusKey = "newchannelIdstatus";
    private String valueKey = "newchannelIdValue";

    private String channelId;

    /**读取保存的数据*/
    public AliPushBean getPushBean(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        // Missing keys come back as null, so a bean is always returned, with null fields when
        // nothing was saved or after clearChannel.
        String status = preferences.getString(statusKey, null);
        String value = preferences.getString(valueKey, null);

        AliPushBean bean = new AliPushBean();
        bean.setStatus(status);
        bean.setValue(value);
        return bean;
    }

    /**保存推送通道到 SharedPreferences 中
     * @param context 上下文
     * @param status 是否登录 状态
     * @param channelId 唯一id
     */
    public void savePushBean(Context context,String status,String channelId) {
        try {
            SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = preferences.edit();

            edit.putString(statusKey, status);
            edit.putString(valueKey, channelId);
            // commit writes synchronously. Any exception is printed and swallowed, so callers get
            // no failure signal.
            edit.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**清空SharedPreferences文件中的数据*/
    public void clearChannel(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // clear removes every key in this preferences file, not just the two written here.
        edit.clear();
        edit.commit();// 清空SharedPreferences文件中的数据

        LogUtils.info("清除数据");
    }
}
