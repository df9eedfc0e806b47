/*
 * Keeps a single token string in a private SharedPreferences file, encrypted with AesCrypto. The
 * key joins the package name, version name, AesCrypto's default key and a salt. The key is built
 * lazily on the first read or save and cached in the singleton. Because the version name is part
 * of the key, a value saved under one version name is read back with a different key after it
 * changes.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaldazo.imopei.utils.AesCrypto;
import com.zaldazo.imopei.utils.AppUtils;
import com.zaldazo.imopei.utils.LogUtils;

import java.security.NoSuchProviderException;

/**
 * 关于 token 信息的存储及获取
 */
public class TokenManager {
    private final static String PREFS_NAME = "myToken";
    private String tokenKey = "tokenJson";
    private String key;//密钥

    /**
     * Created eagerly; the cached key lives as long as this instance.
     */
    private static TokenManager INSTANCE = new TokenManager();

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    /**
     * 生成密钥
     */
    private String buildKey(Context context) {
        // The order of the parts matters: changing any part or the order yields a key that no
        // longer matches the one used for saved tokens.
        StringBuffer sbf = new StringBuffer();
        LogUtils.debug("获取key");
        sbf.append(AppUtils.getPackageName())
                .append(AppUtils.getVersionName())
                .append(AesCrypto.getDefaultKey())
                .append(getSalt(context));
        LogUtils.debug("获取key完毕");
        return sbf.toString();
    }

    /**
     * 获取盐值
     */
    private String getSalt(Context context) {
        return "jc";
    }

    /**
     * 初始化并获取key
     */
    private String initKey(Context context) {
        key = buildKey(context);
        LogUtils.debug("获取到的key为：***");
        return key;
    }

    /**
     * 读取 token
     */
    public String readToken(Context context) {
        // Returns null when nothing is stored or on most exceptions. A NoSuchProviderException
        // returns the stored text unchanged, which matches a token saved as plain text when
        // encryption failed.
        SharedPreferences pref = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);
        String string = pref.getString(tokenKey, null);
        try {
            if (!TextUtils.isEmpty(string)) {
                if (TextUtils.isEmpty(key)) {
                    key = initKey(context);
                }
                try {
                    return AesCrypto.decrypt(key, string);
                } catch (NoSuchProviderException e) {
                    LogUtils.error("解密失败");
                    e.printStackTrace();
                    return string;
                }
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保持 token 信息到文件中
     */
    public void saveToken(Context context, String tokenJson) {
        try {
            if (TextUtils.isEmpty(key)) {
                key = initKey(context);
            }
            try {
                String string = AesCrypto.encrypt(key, tokenJson);
                TextUtils.isEmpty(string);
                tokenJson = string;
            } catch (NoSuchProviderException e) {
                LogUtils.error("加密失败");
                e.printStackTrace();
            }

            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(tokenKey, tokenJson);
            // commit writes the value before returning, unlike apply.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearToken(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Removes every entry in the file, not just tokenKey. The cached key is kept for later
        // saves.
        editor.clear();
        editor.commit();
    }
}
