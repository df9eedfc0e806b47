/*
 * Obtains a login token without sending the password itself. It signs the user's name and password
 * together with the device id, a random nonce and the current millisecond timestamp through
 * RequestSigner. Only the signature and the three other inputs go to the server. login does this
 * through a callback: it stores the MyToken in MyApplication on a "200" answer and reports to an
 * ActionView. fetchToken builds the same map, waits for tokenSynch and returns only the token
 * string, or null on any failure. detach releases the network subscriptions and references.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;
import android.text.TextUtils;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.dialog.ActionView;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.MyToken;
import com.zaldazo.imopei.utils.DeviceUtils;
import com.zaldazo.imopei.utils.ExceptionUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.RequestSigner;

import io.reactivex.annotations.NonNull;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 获取登陆 token
 * <p>
 * 获取结果
 */
public class LoginPresenter extends BasePresenter {
    /**
     * Thirty-six symbols over seven positions give 36^7 = 78,364,164,096 possible nonces.
     */
    private static final String NONCE_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final int NONCE_LENGTH = 7;
    /**
     * One static SecureRandom is shared by every instance.
     */
    private static final SecureRandom NONCE_RANDOM = new SecureRandom();
    private Context context;
    private ActionView view;
    private NetServer netServer;

    /**
     * loginResponse must carry a data entity; a null one throws when the signature reads the
     * username.
     */
    public void login(LoginResponse loginResponse) {
        if (loginResponse == null) {
            LogUtils.error("用户信息为空");
            return;
        }
        LoginResponse.DataEntity data = loginResponse.getData();
        String deviceId = DeviceUtils.getDeviceId(context);
        // Falls back to a fixed value so the map and the signature always carry a non-empty device
        // id.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "unknown";
        }
        String nonceStr = createNonce();
        final String timestamp = "" + System.currentTimeMillis();
        Map map = new HashMap();
        map.put("deviceId", deviceId);
        map.put("nonceStr", nonceStr);
        map.put("timestamp", timestamp);

        // The signature must be computed from the same deviceId, nonceStr and timestamp placed in
        // the map, so none of them may change after this point.
        String sign = RequestSigner.buildSign(data.getUsername(),
                data.getPassword(), deviceId, nonceStr, timestamp);
        map.put("sign", sign);

        netServer.token(map, new BaseCallBackListener() {
            @Override
            public void onSuccess(Object data) {
                String requestData = JsonUtils.toJson(data);
                LogUtils.info("token onSuccess");
                MyToken info = JsonUtils.fromJson(requestData, MyToken.class);
                if (info != null){
                    if ("200".equals(info.getCode())){
                        // The token is saved on any "200" answer, even when it has no data entity.
                        // The loading indicator is hidden only when data is present.
                        MyApplication.getInstance().saveToken(info);
                        MyToken.DataEntity resultData = info.getData();
                        if (resultData != null) {
                            if (view != null)
                                view.hideLoading();
                        }
                    }else{
                        String msg = info.getMessage();
                        if (TextUtils.isEmpty(msg)) {
                            msg = "获取不到token信息，请尝试重新登录";
                        }
                        if (view != null)
                            view.showError(msg);
                    }
                }else{
                    LogUtils.debug("类转换为 null");
                    if (view != null)
                        view.showError("token信息为空");
                }
            }

            @Override
            public void errorByResult(String errorLog) {
                LogUtils.info("token errorByResult，errorLog = "+errorLog);
                if (!TextUtils.isEmpty(errorLog) && view != null) {
                    view.showError(":"+errorLog);
                }
            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                // With no view or context attached, the call throws and the exception is only
                // printed, so nothing is shown.
                try {
                    LogUtils.error("错误\n"+throwable.getMessage());
                    boolean error = ExceptionUtils.isSocketTimeout(throwable);
                    if (error) {
                        view.showError(context.getString(R.string.logintimeout));
                    } else {
                        view.showError("" + throwable.getMessage());
                    }
                }catch (Exception m){
                    m.printStackTrace();
                }
            }
        });
    }
    /**
     * Same signing steps as login. The token is returned directly and is not saved, and the
     * server's code is not checked.
     */
    public String fetchToken(LoginResponse loginResponse){
        LogUtils.debug("同步接口获取token");
        if (loginResponse == null) {
            LogUtils.error("用户信息为空");
            return null;
        }
        LoginResponse.DataEntity data = loginResponse.getData();
        String deviceId = DeviceUtils.getDeviceId(context);
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = "unknown";
        }
        String nonceStr = createNonce();
        String timestamp = "" + System.currentTimeMillis();
        Map map = new HashMap();
        map.put("deviceId", deviceId);
        map.put("nonceStr", nonceStr);
        map.put("timestamp", timestamp);

        String sign = RequestSigner.buildSign(data.getUsername(),
                data.getPassword(), deviceId, nonceStr, timestamp);
        map.put("sign", sign);

        MyToken info = null;
        try {
            info = netServer.tokenSynch(map);
            // A null response or data entity throws here; the catch turns that, like any network
            // error, into a null result.
            MyToken.DataEntity data1 = info.getData();
            String token = data1.getToken();
            LogUtils.debug("重新获取token结果为：***");
            return token;
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.debug("同步接口获取token---结束----");
        return null;
    }

    private static String createNonce() {
        // Each of the seven positions is drawn independently from NONCE_CHARS, for example
        // yielding a string such as "k3x09ab".
        StringBuilder sb = new StringBuilder(NONCE_LENGTH);
        for (int i = 0; i < NONCE_LENGTH; i++) {
            sb.append(NONCE_CHARS.charAt(NONCE_RANDOM.nextInt(NONCE_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Only this constructor attaches a view. The others leave it null, so login's results are
     * logged but not shown.
     */
    public LoginPresenter(Context context, ActionView view){
        this.context = context;
        this.view = view;
        netServer = NetServer.getInstance();
    }

    public LoginPresenter(Context context){
        this.context = context;
        netServer = NetServer.getInstance();
    }

    public LoginPresenter(){
        netServer = NetServer.getInstance();
    }

    @Override
    public void detach() {
        if (netServer != null) {
            netServer.removeDisposable();
            netServer = null;
        }
        view = null;
        context = null;
    }
}
