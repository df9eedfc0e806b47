/*
 * Handles member registration: binding a phone number and verifying the user's real name, skipping
 * any step the caller marks done with the "isPhoneChecked" and "isIdentityChecked" extras.
 * clickbtn_requireCheckCode_hostLogin checks the phone, starts a countdown on the code button and
 * requests a code, cancelling the countdown if the request fails. rl_next checks only the fields
 * for steps still pending, plus the agreement box. It then calls bindPhone, which calls
 * setRealName, and each sets its flag on a "200" reply. showResult ends the chain: success opens
 * the success screen and closes this one, and failure shows the error on the HUD and as a message.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.utils.CommonUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;

/**
 * 会员注册：绑定手机号、实名认证
 * <p>
 * isPhoneChecked 为 true 时手机号已绑定，不再显示手机号和验证码；
 * isIdentityChecked 为 true 时已实名，不再提交实名信息
 */
public class MemberRegisterActivity extends BaseActivity {

    /**
     * 验证码类型：绑定手机
     */
    private static final Long CODE_TYPE_BIND_PHONE = 9L;

    /**
     * ButterKnife.bind in onCreate fills these fields. They are null before that call.
     */
    EditText phoneNumber;
    EditText phonecode;
    EditText username;
    EditText userid;
    CheckBox clause;
    Button btn_requireCheckCode_hostLogin;
    LinearLayout ll_phone;
    LinearLayout ll_code;

    /**
     * Start from the intent extras, defaulting to false, and become true as each request succeeds.
     * showResult passes both on to the success screen.
     */
    private boolean isPhoneChecked;
    private boolean isIdentityChecked;
    private SVProgressHUD progressHud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_register);
        // Must run before the visibility changes below, which use ll_phone and ll_code.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        isPhoneChecked = intent.getBooleanExtra("isPhoneChecked", false);
        isIdentityChecked = intent.getBooleanExtra("isIdentityChecked", false);
        // If the phone is already bound, the phone and code rows are hidden, and rl_next also
        // skips checking them.
        if (isPhoneChecked) {
            ll_phone.setVisibility(View.GONE);
            ll_code.setVisibility(View.GONE);
        }
    }

    void im_back() {
        finish();
    }

    void clausetv() {
        // Flips the same checkbox state that rl_next requires to be checked before submitting.
        clause.setChecked(!clause.isChecked());
    }

    /**
     * 获取绑定手机的验证码
     */
    void clickbtn_requireCheckCode_hostLogin() {
        String phone = phoneNumber.getText().toString().trim();
        // The phone is checked with the "+86" prefix. If it fails, no countdown starts and no
        // request is sent.
        if (!CommonUtils.isValidPhone("+86", phone)) {
            showMessage(getResources().getString(R.string.phonenum_errorone));
            return;
        }
        // The countdown starts before the request, so the button is blocked while the request
        // runs. Both failure paths cancel the countdown so the button can be used again.
        CommonUtils.startCountdown(btn_requireCheckCode_hostLogin, getResources().getString(R.string.phonenum_get), getResources().getString(R.string.phonenum_reget), 60, 1);
        netServer.sendVerificationCode(phone, CODE_TYPE_BIND_PHONE, new BaseCallBackListener() {
            String errorMessage = "验证码获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                CommonUtils.cancelCountdown();
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取验证码成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                // An unparsed reply and a non-"200" code share this branch. The server message is
                // added only when the reply parsed, so an unparseable reply shows "验证码获取失败" alone.
                if (baseModel != null && "200".equals(baseModel.getCode())) {
                    showMessage("验证码发送成功");
                    phonecode.requestFocus();
                } else {
                    CommonUtils.cancelCountdown();
                    showMessage(errorMessage + (baseModel != null ? "：" + baseModel.getMessage() : ""));
                }
            }
        });
    }

    /**
     * 下一步：校验后依次绑定手机号、提交实名信息
     */
    void rl_next() {
        // Fields are checked in this order: phone, code, name, ID number, agreement. The first one
        // that fails shows its message and returns before the HUD appears.
        if (!isPhoneChecked) {
            String phone = phoneNumber.getText().toString().trim();
            if (!CommonUtils.isValidPhone("+86", phone)) {
                showMessage(getResources().getString(R.string.phonenum_errorone));
                return;
            }
            if (TextUtils.isEmpty(phonecode.getText().toString().trim())) {
                showMessage("请输入验证码");
                return;
            }
        }
        if (!isIdentityChecked) {
            if (TextUtils.isEmpty(username.getText().toString().trim())) {
                showMessage("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(userid.getText().toString().trim())) {
                showMessage("请输入身份证号");
                return;
            }
        }
        if (!clause.isChecked()) {
            showMessage("请阅读并同意会员协议");
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // Created once and reused for later submits.
        if (progressHud == null) progressHud = new SVProgressHUD(this);
        progressHud.showWithStatus("提交中");
        // Starts with bindPhone if the phone is still pending. bindPhone then calls setRealName if
        // identity is also pending, so one tap can send two requests.
        if (!isPhoneChecked) {
            bindPhone();
        } else {
            setRealName();
        }
    }

    void bindPhone() {
        // Reads the fields again here instead of receiving the values from rl_next.
        String phone = phoneNumber.getText().toString().trim();
        String code = phonecode.getText().toString().trim();
        netServer.bindPhone(phone, code, new BaseCallBackListener() {
            String errorMessage = "绑定手机失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("绑定手机成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        // Set before the identity step. If setRealName then fails, the next
                        // rl_next goes straight to setRealName without binding the phone again.
                        isPhoneChecked = true;
                        if (!isIdentityChecked) {
                            setRealName();
                        } else {
                            showResult(true, null);
                        }
                    } else {
                        showResult(false, errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showResult(false, errorMessage);
                }
            }
        });
    }

    void setRealName() {
        // Uses whatever is in the name fields. When identity is already verified, rl_next does not
        // check them, so they may be empty.
        String name = username.getText().toString().trim();
        String identityNo = userid.getText().toString().trim();
        netServer.setRealName(name, identityNo, new BaseCallBackListener() {
            String errorMessage = "实名认证失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("实名认证成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        isIdentityChecked = true;
                        showResult(true, null);
                    } else {
                        showResult(false, errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * On success, the HUD is closed, the success screen opens with both flags, and this screen
     * finishes. On failure, the HUD shows its error status, the same text appears as a message,
     * and the form stays for another try.
     */
    private void showResult(boolean success, String message) {
        if (success) {
            if (progressHud != null) progressHud.dismiss();
            Intent intent = new Intent(this, MemberRegisterSuccessActivity.class);
            intent.putExtra("isPhoneChecked", isPhoneChecked);
            intent.putExtra("isIdentityChecked", isIdentityChecked);
            startIntent(intent);
            finish();
        } else {
            if (progressHud != null) progressHud.showErrorWithStatus(message);
            showMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Back with the HUD showing only closes the HUD. The request keeps running, and its
        // callback can still call showResult.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Stops the code-button countdown started in clickbtn_requireCheckCode_hostLogin.
        CommonUtils.stopCountdown();
        if (progressHud != null) {
            progressHud.dismiss();
        }
        super.onDestroy();
    }
}
