/*
 * Performs phone-and-password login for the login screen. It builds a VerifyBean with device and
 * platform details and posts it through NetServer. On a "200" reply with data, it writes the
 * password into the response, saves the response on the application singleton and in a login
 * cache, and then calls onLoginSuccess. Errors from errorByResult, onError or a non-200 code are
 * shown prefixed with a localized phone-number error string, which needs the context. detach stops
 * pending requests and clears the view and context.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;
import android.text.TextUtils;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.dialog.LoginView;
import com.zaldazo.imopei.dialog.SimpleView;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.VerifyBean;
import com.zaldazo.imopei.utils.DeviceUtils;
import com.zaldazo.imopei.utils.ExceptionUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyProvider;
import com.zaldazo.imopei.utils.LogUtils;

import io.reactivex.annotations.NonNull;

/**
 * 登录页面的请求管理器
 */
public class RequestManager extends BasePresenter {

    private LoginView loginView;
    private SimpleView alternateView;

    private NetServer netServer;
    private Context context;

    private static final String TAG = "d";
    private int lastErrorCode = -1;



    /**
     * 登录
     *
     * @param phone
     * @param pass
     */
    public void login(String phone, String pass) {
        VerifyBean vb = new VerifyBean();
        vb.setUsername(phone);
        vb.setPassword(pass);

        String deviceId = DeviceUtils.getDeviceId(context);
        // An empty or null device id is sent as "unknown", so the field is never empty.
        vb.setDeviceId(TextUtils.isEmpty(deviceId) ? "unknown" : deviceId);

        vb.setLoginPlatform("SHOPPING_MALL");
        vb.setLoginType("Android");
        vb.setPhoneVersion(KeyProvider.getSystemVersion());
        vb.setPhoneType(KeyProvider.getDeviceBrand() + "-" + KeyProvider.getDeviceModel());

        // The password is blanked only for the log line and restored before sending, so the logged
        // JSON carries no password.
        vb.setPassword(null);
        LogUtils.info("====" + JsonUtils.toJson(vb));
        vb.setPassword(pass);

        netServer.talkPhoneLogin(vb, new BaseCallBackListener<Object>() {

            @Override
            public void errorByResult(String errorLog) {
                //错误信息 可能为空
                LogUtils.debug("登陆 errorByResult，errorLog = " + errorLog);

                // A null or empty errorLog is ignored; only non-empty text reaches the view.
                if(!TextUtils.isEmpty(errorLog) && loginView != null)
                    loginView.showMessage(context.getString(R.string.phonenum_error) + ":"  +errorLog);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                try {
                    LogUtils.error("登录错误\n" + e.getMessage());
                    // A timeout shows a dedicated localized message; any other error appends the
                    // exception message after a full-width colon.
                    if (ExceptionUtils.isSocketTimeout(e)) {
                        loginView.showMessage(context.getString(R.string.logintimeout));
                    } else {
                        loginView.showMessage(context.getString(R.string.phonenum_error) + "："
                                + e.getMessage());
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object objects) {
                String data = JsonUtils.toJson(objects);
                LogUtils.debug("登陆 onSuccess ,data = \n" + data);
                LoginResponse json = null;
                json = JsonUtils.fromJson(data, LoginResponse.class);
                if (json != null) {
                    if ("200".equals(json.getCode())) {
                        // A "200" reply without data does nothing: nothing is stored and no
                        // callback runs.
                        if(json.getData() != null){

                            //存储密码
                            json.getData().setPassword(pass);
                            //存储登录信息
                            MyApplication.getInstance().setLoginResponse(json);
                            //缓存登录的对象
                            AccountSessionCleaner.getInstance().saveLoginCache(context, JsonUtils.toJson(json));

                            if (loginView != null) {
                                // The view hears of success only after both the application copy
                                // and the cache are written.
                                loginView.onLoginSuccess(json);
                            }
                        }

                    } else if (loginView != null) {
                        loginView.showMessage(context.getString(R.string.phonenum_error) + "："
                                + json.getMessage());
                    }
                } else {
                    // A null parse result is logged and reported as an empty-object error.
                    LogUtils.info("类转换为 null");
                    if (loginView != null)
                        loginView.showMessage(context.getString(R.string.phonenum_error) + "："
                            + "对象为空");
                }
            }
        });

    }



    /**
     * 构造方法
     */
    public RequestManager() {
        netServer = NetServer.getInstance();
    }

    public RequestManager(Context context) {
        this.context = context;
        netServer = NetServer.getInstance();
    }

    public RequestManager(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
        netServer = NetServer.getInstance();
    }

    public RequestManager(Context context, SimpleView simpleView) {
        // Sets only alternateView, so login results reach no view with this constructor.
        this.context = context;
        this.alternateView = simpleView;
        netServer = NetServer.getInstance();
    }

    @Override
    public void detach() {
        if (netServer != null) {
            // netServer becomes null here, so login must not be called after detach.
            netServer.removeDisposable();
            netServer = null;
        }
        loginView = null;
        alternateView = null;
        context = null;
    }
}
