/*
 * Keeps the login response JSON in the private loginCache SharedPreferences file and tears the
 * session down on logout. saveSession and clear are plain aliases for saveLoginCache and
 * clearSession. clearSession runs three steps in order: TokenManager clears the token, the whole
 * loginCache file is emptied, then the push alias is reset. The instance is an eagerly created
 * singleton with no fields of its own, so every caller shares the same stored data through the
 * Context.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldazo.imopei.utils.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 登录会话的缓存与清除：登录信息缓存、token、推送别名
 */
public class AccountSessionCleaner {

    private static final String PREFS_NAME = "loginCache";
    private static final String LOGIN_KEY = "loginJson";

    private static AccountSessionCleaner INSTANCE = new AccountSessionCleaner();

    public static AccountSessionCleaner getInstance() {
        return INSTANCE;
    }

    /**
     * 缓存登录信息
     *
     * @param loginJson 登录返回的 json
     */
    public void saveLoginCache(Context context, String loginJson) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // commit() writes synchronously, so a getLoginCache call right after sees the new value.
        preferences.edit().putString(LOGIN_KEY, loginJson).commit();
    }

    /**
     * 读取缓存的登录信息，没有时为 null
     */
    public String getLoginCache(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(LOGIN_KEY, null);
    }

    public void saveSession(Context context, String loginJson) {
        saveLoginCache(context, loginJson);
    }

    /**
     * 清除会话：token、缓存的登录信息、推送别名
     */
    public void clearSession(Context context) {
        TokenManager.getInstance().clearToken(context);
        // clear() drops every key in loginCache, not only loginJson.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        try {
            // Any exception from the push call is caught and printed, so the token and cache
            // clearing already done still stands and the log line below still runs.
            JPushInterface.setAliasAndTags(context.getApplicationContext(), "", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.info("清除登录会话");
    }

    public void clear(Context context) {
        clearSession(context);
    }
}
