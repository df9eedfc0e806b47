/*
 * Stores three app flags (first login, first browse, agreement accepted) in the private
 * SharedPreferences file named by SETTING_INFO, through one shared instance. Each get method reads
 * the stored value with its own default, caches it in the matching field and returns it. Each
 * write method stores a value and commits it. The plain setters and is accessors touch only the
 * in-memory fields and never the file, so a field matches storage only after its get method has
 * run.
 */
package com.zaldazo.imopei.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 登录信息类
 */

public class SettingInfo {
    /**
     * Created when the class loads; getInstance returns this same object every time, so the cached
     * fields are shared by every caller.
     */
    private static SettingInfo ourInstance = new SettingInfo();
    /**
     * 缓存key
     */
    public static final String SETTING_INFO = "SettingInfo";
    public static final String ISFRISTLOGIN = "isFristLogin";//第一次登陆
    public static final String ISFRISTWATCH = "isFristWatch";//第一次浏览
    public static final String ISSURE = "isSure";//是否同意协议
    /**
     * Any value saved under this key in the SETTING_INFO file is removed by clearCache along with
     * the flags.
     */
    public static final String VISIT_SAVE_TIME = "visitSaveTime";
    public static final String UNLOCKCOURSES = "inUnlockCoursesAlready";

    private int clicknum;       ;
    private boolean isSure;//是否同意协议
    private boolean isFristWatch;//是否第一次浏览应用
    private boolean isFristLogin;//是否第一次登录应用

    /**
     * Course id, diamond count and diamond date live only on the shared instance; no method here
     * persists them, so they last only as long as the process.
     */
    private int coursesId;//课程id
    private int diamonds;//钻石个数
    private String diamondsSaveDate;//钻石保存日期


    public static SettingInfo getInstance() {
        return ourInstance;
    }

    //读取第一次登录访问应用的状态
    public boolean getIsFirstLogin(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE);
        // Defaults to false, so a fresh install or a cleared file reports that the first login has
        // not happened.
        isFristLogin = sharedPreferences.getBoolean(ISFRISTLOGIN, false);
        return isFristLogin;
    }

    //写入第一次登录访问应用的状态
    public void writeIsFirstLoginToCache(Context ctx, boolean isfirst) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISFRISTLOGIN, isfirst);
        // commit writes synchronously on the calling thread, so a following get call sees the new
        // value.
        editor.commit();
    }

    //读取第一次浏览时的状态
    public boolean getIsFirstWatch(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE);
        // Defaults to true, unlike the login and agreement flags, so a fresh install or cleared
        // file reads as a first browse.
        isFristWatch = sharedPreferences.getBoolean(ISFRISTWATCH, true);
        return isFristWatch;
    }

    //写入第一次浏览的状态
    public void writeIsFirstWatchToCache(Context ctx, boolean isfirst) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISFRISTWATCH, isfirst);
        editor.commit();
    }

    //读取是否同意协议的状态
    public boolean getIsSure(Context ctx) {
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE);
        // Defaults to false, so the agreement counts as not accepted until writeIsSureToCache
        // stores true.
        isSure = sharedPreferences.getBoolean(ISSURE, false);
        return isSure;
    }

    //写入用户是否同意协议的状态
    public void writeIsSureToCache(Context ctx, boolean isSure) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(ISSURE, isSure);
        editor.commit();
    }


    //清除缓存中的内容:
    public void clearCache(Context ctx) {
        SharedPreferences.Editor editor = ctx.getSharedPreferences(SETTING_INFO, Context.MODE_PRIVATE).edit();
        // Removes every key in the file; afterwards getIsFirstWatch returns true and the other two
        // getters return false.
        editor.clear();
        editor.commit();
    }


    /**
     * Changes only the cached field; the next getIsFirstLogin call overwrites it with the stored
     * value.
     */
    public void setFristLogin(boolean fristLogin) {
        isFristLogin = fristLogin;
    }

    public void setFristWatch(boolean fristWatch) {
        isFristWatch = fristWatch;
    }

    public void setSure(boolean sure) {
        isSure = sure;
    }

    public boolean isFristLogin() {
        return isFristLogin;
    }

    /**
     * Returns false before getIsFirstWatch or setFristWatch has run, even though the stored
     * default is true.
     */
    public boolean isFristWatch() {
        return isFristWatch;
    }

    public boolean isSure() {
        return isSure;
    }

    public void setCoursesId(int coursesId) {
        this.coursesId = coursesId;
    }

    public int getCoursesId() {
        return coursesId;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public String getDiamondsSaveDate() {
        return diamondsSaveDate;
    }

    public void setDiamondsSaveDate(String diamondsSaveDate) {
        this.diamondsSaveDate = diamondsSaveDate;
    }
}
