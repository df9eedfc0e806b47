/*
 * Starts the app process and keeps the session shared across screens. onCreate stores the
 * singleton, initializes the Retrofit client, Fresco and the database, restores the cached login
 * response from its JSON string, sets the push alias and finally prepares crash and performance
 * monitoring. The static accessors depend on that stored instance. The login, member and user
 * fields are a plain in-memory store read and written through the getters and setters, while
 * saveToken persists a token separately.
 */
package com.zaldazo.imopei;

import android.app.Application;
import android.content.Context;

import com.alibaba.ha.adapter.crash.CrashExtraInfoProvider;
import com.alibaba.ha.adapter.crash.CrashReporterConfig;
import com.alibaba.ha.adapter.godeye.GodEyeBootListener;
import com.alibaba.ha.adapter.telescope.TelescopeEventLogger;
import com.alibaba.ha.adapter.telescope.TelescopeRegistrar;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.zaldazo.imopei.api.RetrofitClient;
import com.zaldazo.imopei.auth.AccountSessionCleaner;
import com.zaldazo.imopei.auth.TokenManager;
import com.zaldazo.imopei.database.DatabaseManager;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.model.MyToken;
import com.zaldazo.imopei.model.UserInfoBean;
import com.zaldazo.imopei.utils.AppUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.PushAliasManager;

public class MyApplication extends Application {

    /**
     * Set in onCreate, so until the framework has created the application getInstance returns null
     * and getAppContext and getContext throw a NullPointerException.
     */
    private static MyApplication instance;

    private LoginResponse loginResponse; //登录信息
    private MemberInfoBean memberInfo; //会员信息
    private UserInfoBean userInfo;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    public LoginResponse getLoginResponse() {
        return loginResponse;
    }

    public void setLoginResponse(LoginResponse loginResponse) {
        this.loginResponse = loginResponse;
    }

    public MemberInfoBean getMemberInfo() {
        return memberInfo;
    }

    public void setMemberInfo(MemberInfoBean memberInfo) {
        this.memberInfo = memberInfo;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    //保存 token 到本地
    public void saveToken(MyToken token) {
        // Serializes the token to JSON and stores the string through TokenManager; it does not
        // update loginResponse, memberInfo or any other in-memory field.
        TokenManager.getInstance().saveToken(this, JsonUtils.toJson(token));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the initializers so that any of them calling getInstance or
        // getAppContext gets this object rather than null.
        instance = this;
        RetrofitClient.init();
        Fresco.initialize(this);
        DatabaseManager.getInstance(this);
        //读取缓存的登录信息
        loginResponse = JsonUtils.fromJson(AccountSessionCleaner.getInstance().getLoginCache(this), LoginResponse.class);
        //设置推送别名
        PushAliasManager.getInstance().setAlias();
        initMonitor();
    }

    //崩溃与性能监控
    private void initMonitor() {
        // Both objects are built locally: the crash config gets an extra-info listener and the app
        // version name, and the telescope registrar gets an event logger and a boot listener.
        CrashReporterConfig crashReporterConfig = new CrashReporterConfig();
        crashReporterConfig.registerCrashListener(new CrashExtraInfoProvider());
        crashReporterConfig.updateAppVersion(AppUtils.getVersionName());
        TelescopeRegistrar telescopeRegistrar = new TelescopeRegistrar();
        telescopeRegistrar.addEventDataListener(new TelescopeEventLogger());
        telescopeRegistrar.addOnAccurateBootListener(new GodEyeBootListener());
    }
}
