/*
 * Runs the registration-screen requests: an invite-code lookup, sending an SMS code, checking that
 * code, and testing whether a phone number is already registered. Each method puts its argument
 * into a string map, calls the matching NetServer endpoint, and turns the callback result into a
 * MessageView call. The view method differs per request: showAlert/showInfo,
 * showPrompt/showDialog, showToast/showSuccess, or showFailure/showNotice. Success is always
 * judged by the code "200" after a JSON round-trip into a model class. The context supplies
 * localized error strings, so results need the constructor that takes both context and view.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.dialog.MessageView;
import com.zaldazo.imopei.dialog.SimpleView;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.RecommentBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class RegisterPresenter extends BasePresenter {
    /**
     * This view receives every result; only the three-argument constructor sets it.
     */
    private MessageView registerView;
    private SimpleView alternateView;


    private NetServer netServer;
    private Context context;

    private static final String TAG = "f";
    private int lastErrorCode = -1;







    /**
     * 推荐码 查询的返回数据
     */
    public void checkInviteCode(String code){
        LogUtils.debug("校验推荐码："
                + "\n  code = " + code);

        Map<String,String> params = new HashMap<>();
        // The code is sent under the key inviteCode.
        params.put("inviteCode",code);

        netServer.selectInviteCode(params,new BaseCallBackListener<Object>(){

            String errorPrefix = "推荐码错误";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                try{
                    // Timeouts are detected by an exact class-name match, so subclasses of
                    // SocketTimeoutException take the generic branch.
                    if ("java.net.SocketTimeoutException".equals(e.getClass().getName())) {
                        registerView.showAlert(errorPrefix + ":"+context.getString(R.string.reset_pass_timeout));
                    } else {
                        registerView.showAlert(errorPrefix + ":"+e.getMessage());
                    }
                }catch (Exception er){
                    if (registerView != null)
                        registerView.showAlert(errorPrefix + ":" + context.getString(R.string.reset_pass_error));
                    er.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);

                RecommentBean baseModel = JsonUtils.fromJson(json,RecommentBean.class);

                // Code "200" with a data block passes its uuid to showInfo, while "200" without
                // data counts as an error. Other codes show the server message after a colon.
                if(baseModel != null){
                    if(registerView != null){
                        if("200".equals(baseModel.getCode())){
                            RecommentBean.DataEntity record = baseModel.getData();
                            if(record == null){
                                //获取信息为空  视为错误
                                registerView.showAlert(errorPrefix);
                            }else
                                registerView.showInfo(record.getUuid());
                         }else
                            registerView.showAlert(errorPrefix + ":"+baseModel.getMessage());
                     }
                } else if (registerView != null) {
                    registerView.showAlert(errorPrefix);
                }
                // The parent handler runs after the view update and receives the JSON string.
                super.onSuccess(json);
            }
        });
    }


    /**
     * 获取 验证码
     * @param phonenum
     */
    public void requestCheckCode(String phonenum) {
        LogUtils.debug("准备获取验证码："
                + "\n  phoneNum = " + phonenum);
        Map<String, String> params = new HashMap<>();
        // The number is sent under the key phoneNums.
        params.put("phoneNums", phonenum);

        netServer.getPhoneCode(params, new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                try {
                    if ("java.net.SocketTimeoutException".equals(e.getClass().getName())) {
                        registerView.showPrompt(context
                                .getString(R.string.code_error_network));
                    } else {
                        registerView.showPrompt("验证码获取失败：" + e.getMessage());
                    }
                } catch (Exception er) {
                    if (registerView != null)
                        registerView.showPrompt(context
                                .getString(R.string.code_errorone));
                    er.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取验证码成功 onSuccess ,data = \n" + json);
                BaseModel baseModel = JsonUtils.fromJson(json,BaseModel.class);
                // A null model shows nothing here, whereas the other requests report a generic
                // failure.
                if (baseModel != null) {
                    if (registerView != null) {
                        if("200".equals(baseModel.getCode())){
                            // Success goes to showDialog and failure to showPrompt, so the view
                            // can tell the two apart.
                            registerView.showDialog("验证码发送成功");
                        }else
                            registerView.showPrompt("验证码获取失败："+baseModel.getMessage());
                    }
                }
                super.onSuccess(json);
            }

            // Only logs; the parent onComplete is not called.
            @Override
            public void onComplete() {
                LogUtils.debug("获取验证码完成");
            }
        });
    }


    /**
     * 验证码校验
     * @param code 验证码
     * @param phonenum 电话
     */
    public void verifyCheckCode(String phonenum, String code) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNums", phonenum);
        // Both the number and the entered code go in one request map.
        params.put("code", code);

        netServer.checkPhoneCode(params, new BaseCallBackListener() {

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());

                try {
                    if ("java.net.SocketTimeoutException".equals(e.getClass().getName())) {
                        registerView.showToast(context.getString(R.string.reset_pass_timeout));
                    } else {
                        registerView.showToast(e.getMessage());
                    }
                } catch (Exception er) {
                    if (registerView != null)
                        registerView.showToast(context.getString(R.string.reset_pass_error));
                    er.printStackTrace();
                }

            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);

                BaseModel baseModel = JsonUtils.fromJson(json,BaseModel.class);
                if (baseModel != null) {
                    if (registerView != null) {
                        // Only "200" calls showSuccess; any other code passes the server message
                        // to showToast with no prefix.
                        if("200".equals(baseModel.getCode())){
                            registerView.showSuccess("验证码校验成功");
                        }else
                            registerView.showToast(baseModel.getMessage());
                    }
                } else if (registerView != null) {
                    registerView.showToast("验证码校验失败");
                }
                super.onSuccess(json);
            }
        });
    }


    /**
     * 用户效验是否被注册
     */
    public void checkUserExists(String phoneNum) {
        Map<String, String> params = new HashMap<>();
        // The phone number is sent as userName.
        params.put("userName",phoneNum);

        netServer.getUser(params, new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                try {
                    if ("java.net.SocketTimeoutException".equals(e.getClass().getName())) {
                        registerView
                                .showFailure("手机号验证错误:"+context.getString(R.string.reset_pass_timeout));
                    } else {
                        registerView
                                .showFailure("手机号验证错误:"+e.getMessage());
                    }
                } catch (Exception er) {
                    if (registerView != null)
                        registerView.showFailure("手机号验证错误:"
                                + context.getString(R.string.reset_pass_error));
                    er.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);


                BaseModel baseModel = JsonUtils.fromJson(json,BaseModel.class);
                if ((baseModel != null)) {
                    if (registerView != null) {
                        // A 200 reply means the name is free, so showNotice says registration can
                        // proceed. Code 600004 shows the already-exists failure, and any other
                        // code shows the server message after an error prefix.
                        if("200".equals(baseModel.getCode()))
                            registerView.showNotice("用户不存在，可以注册");
                        else if("600004".equals(baseModel.getCode()))
                            registerView.showFailure("注册失败，用户已经存在");
                        else
                            registerView
                                    .showFailure("错误:"+baseModel.getMessage());
                    }
                } else if (registerView != null) {
                    registerView.showFailure("手机号验证错误");
                }
                super.onSuccess(json);
            }
        });
    }


    /**
     * 构造
     */
    public RegisterPresenter() {
        // No view or context is set, so responses are only logged.
        netServer = NetServer.getInstance();
    }

    public RegisterPresenter(Context context) {
        this.context = context;
        netServer = NetServer.getInstance();
    }




    public RegisterPresenter(Context context, MessageView msgView) {
        this.context = context;
        this.registerView = msgView;
        netServer = NetServer.getInstance();
    }

    @Override
    public void detach() {
        // netServer becomes null, so no request method may be called afterwards. The view and
        // context fields are cleared so late callbacks find them null.
        if (netServer != null) {
            netServer.removeDisposable();
            netServer = null;
        }
        registerView = null;
        alternateView = null;
        context = null;
    }
}
