/*
 * Lets the member change or set the bound phone number. On create it loads the member record
 * through the presenter, and showMemberInfo stores the current phone in currentPhone and shows it
 * masked. submit checks the new number and its code. If no phone is bound it binds straight away.
 * Otherwise it sends a code to the old phone, collects that code in a dialog and unbinds, and only
 * a successful unbind leads to the bind call. A successful bind posts update events and opens the
 * result page.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.MemberInfoView;
import com.zaldazo.imopei.dialog.SimpleStringCallback;
import com.zaldazo.imopei.event.MemberInfoEvent;
import com.zaldazo.imopei.event.SafetyEvent;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.utils.CommonUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;

/**
 * 修改绑定手机：已绑定手机时先用原手机的验证码解绑，再绑定新手机
 */
public class MemberInfoUpdatePhoneActivity extends BaseActivity implements MemberInfoView {

    /**
     * 验证码类型：解绑手机
     */
    private static final Long CODE_TYPE_UNBIND_PHONE = 6L;
    /**
     * 验证码类型：绑定手机
     */
    private static final Long CODE_TYPE_BIND_PHONE = 9L;

    TemplateTitleNext ttHead;
    TextView tv_phone;
    EditText phoneNumber;
    EditText phonecode;
    Button btn_requireCheckCode_hostLogin;
    View rl_next;

    /**
     * Created with this activity as its view, so loadMemberInfo reports back through
     * showMemberInfo or showError.
     */
    private MemberInfoPresenter presenter;
    private SVProgressHUD progressHud;
    private ShareDialogManager codeDialog;
    /**
     * Null or empty means no phone is bound, and submit then binds directly. Any other value sends
     * submit through the unbind dialog first.
     */
    private String currentPhone;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info_update_phone);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        phonecode = (EditText) findViewById(R.id.phonecode);
        btn_requireCheckCode_hostLogin = (Button) findViewById(R.id.btn_requireCheckCode_hostLogin);
        rl_next = findViewById(R.id.rl_next);

        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_requireCheckCode_hostLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBindCode();
            }
        });
        rl_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The member record loads asynchronously. Until showMemberInfo runs, currentPhone is null
        // and a submit would take the direct-bind path.
        presenter = new MemberInfoPresenter(this, this);
        presenter.loadMemberInfo();
    }

    @Override
    public void showMemberInfo(MemberInfoBean member) {
        // The getter chain can throw if the response or its data is null. The exception is
        // swallowed, and currentPhone keeps its previous value.
        try {
            MemberInfoBean.DataEntity.MemberInfoEntity memberInfo = member.getData().getMemberInfo();
            if (memberInfo != null) {
                currentPhone = memberInfo.getPhone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The check only affects what is displayed. A non-empty value shorter than 7 characters
        // reads "未绑定手机", yet submit still treats it as bound and goes through unbinding.
        if (TextUtils.isEmpty(currentPhone) || currentPhone.length() < 7) {
            tv_phone.setText("未绑定手机");
        } else {
            StringBuilder sb = new StringBuilder(currentPhone);
            // Masks the four characters at indices 3 to 6, for example "12345678901" becomes
            // "123****8901".
            sb.replace(3, 7, "****");
            tv_phone.setText(sb);
        }
    }

    @Override
    public void showError(String errorMsg) {
        showMessage(errorMsg);
    }

    /**
     * 获取新手机号的验证码
     */
    void requestBindCode() {
        String phone = phoneNumber.getText().toString().trim();
        // Validation runs before the countdown starts, so an invalid number leaves the button
        // untouched.
        if (!CommonUtils.isValidPhone("+86", phone)) {
            showMessage(getResources().getString(R.string.phonenum_errorone));
            return;
        }
        // The countdown starts before the request is sent. sendCode cancels it on a network error
        // or a non-"200" reply.
        CommonUtils.startCountdown(btn_requireCheckCode_hostLogin, getResources().getString(R.string.phonenum_get), getResources().getString(R.string.phonenum_reget), 60, 1);
        sendCode(phone, CODE_TYPE_BIND_PHONE);
    }

    void sendCode(String phone, Long type) {
        // The same routine serves both the new-phone bind code and the old-phone unbind code; only
        // the type argument differs.
        netServer.sendVerificationCode(phone, type, new BaseCallBackListener() {
            String errorMessage = "验证码获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                CommonUtils.cancelCountdown();
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                // The response object is turned back into JSON and parsed as BaseModel, so only
                // the code and message fields are inspected.
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取验证码成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null && "200".equals(baseModel.getCode())) {
                    showMessage("验证码发送成功");
                } else {
                    CommonUtils.cancelCountdown();
                    // The server message is appended only when a model was parsed, e.g. "验证码获取失败："
                    // followed by the message.
                    showMessage(errorMessage + (baseModel != null ? "：" + baseModel.getMessage() : ""));
                }
            }
        });
    }

    void submit() {
        String phone = phoneNumber.getText().toString().trim();
        String code = phonecode.getText().toString().trim();
        if (!CommonUtils.isValidPhone("+86", phone)) {
            showMessage(getResources().getString(R.string.phonenum_errorone));
            return;
        }
        // The new phone's code is required even when an unbind step comes first, because bindPhone
        // reads it after the unbind succeeds.
        if (TextUtils.isEmpty(code)) {
            showMessage("请输入验证码");
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        // The path depends on currentPhone, which comes from loaded member info or is cleared by a
        // successful unbind.
        if (TextUtils.isEmpty(currentPhone)) {
            bindPhone();
        } else {
            showUnbindDialog();
        }
    }

    /**
     * 向原手机发送验证码，输入后解绑
     */
    void showUnbindDialog() {
        // The old-phone code is sent as the dialog opens. The dialog's onStart callback sends it
        // again on request.
        sendCode(currentPhone, CODE_TYPE_UNBIND_PHONE);
        if (codeDialog == null) codeDialog = new ShareDialogManager(this);
        codeDialog.showUnbindingDialog(currentPhone, new SimpleStringCallback() {
            @Override
            public void onStart() {
                sendCode(currentPhone, CODE_TYPE_UNBIND_PHONE);
            }

            @Override
            public void onError(String msg) {
                // The string callback carries the entered code. The literal "close" means the
                // dialog was closed, and nothing is sent.
                if (!"close".equals(msg)) {
                    unbindPhone(msg);
                }
            }
        });
    }

    void unbindPhone(String verificationCode) {
        if (progressHud == null) progressHud = new SVProgressHUD(this);
        progressHud.showWithStatus("解绑中");
        netServer.unbindPhone(verificationCode, new BaseCallBackListener() {
            String errorMessage = "解绑原手机失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("解绑成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        // Clearing the old phone before binding means a later retry of submit
                        // skips the unbind step if this bind fails.
                        currentPhone = null;
                        bindPhone();
                    } else {
                        showResult(false, errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showResult(false, errorMessage);
                }
            }
        });
    }

    void bindPhone() {
        // Both fields are read again at call time, so any edits made while the unbind dialog was
        // open are what get bound.
        final String phone = phoneNumber.getText().toString().trim();
        String code = phonecode.getText().toString().trim();
        if (progressHud == null) progressHud = new SVProgressHUD(this);
        progressHud.showWithStatus("绑定中");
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
                LogUtils.debug("绑定成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        // Both events carry the new number so other screens can update. They are
                        // posted before this activity finishes in showResult.
                        postEvent(new SafetyEvent(SafetyEvent.ACTION_UPDATE_PHONE, phone));
                        postEvent(new MemberInfoEvent(MemberInfoEvent.ACTION_UPDATE_PHONE, phone));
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

    private void showResult(boolean success, String message) {
        if (success) {
            if (progressHud != null) progressHud.dismiss();
            // On success the HUD is dismissed and the result page opens with the "result" extra;
            // this screen then finishes.
            Intent intent = new Intent(this, PhoneOperationResultActivity.class);
            intent.putExtra("result", "手机号绑定成功");
            startIntent(intent);
            finish();
        } else {
            // On failure the HUD switches to an error state instead of closing, and the same text
            // is also shown as a message.
            if (progressHud != null) progressHud.showErrorWithStatus(message);
            showMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the code dialog, then the HUD, and only then leaves the screen.
        if (codeDialog != null && codeDialog.isDialogShowing()) {
            codeDialog.dismissDialog();
            return;
        }
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // All cleanup runs inside one try block. An exception stops the remaining steps there, but
        // super.onDestroy still runs.
        try {
            CommonUtils.stopCountdown();
            if (presenter != null) presenter.detach();
            if (codeDialog != null) codeDialog.release();
            if (progressHud != null) progressHud.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
