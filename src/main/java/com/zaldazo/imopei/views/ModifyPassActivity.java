/*
 * Lets a logged-in user change their password and then logs them out. clickbtn_hostLogin reads the
 * old password plus the new password typed twice, validates them, shows a loading dialog, checks
 * the network and calls updatePassword. The server's reply, or its error, always goes through
 * handleUpdateResult. On success that method calls logout, which clears the stored session, token
 * and cached login response and opens LoginActivity when the reply code is "200". The
 * loadingDialog created in onCreate is shared by these steps and released in onDestroy.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.AccountSessionCleaner;
import com.zaldazo.imopei.auth.TokenManager;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

public class ModifyPassActivity extends BaseActivity {

    /**
     * phoneNumber and checkCode hold the new password and its repetition, as read from the two
     * inputs. uuid comes from the launching intent.
     */
    private String phoneNumber,uuid,checkCode,oldPass;

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    @BindView(R.id.old_pass)
    EditText old_pass;

    @BindView(R.id.phoneNumber_hostLogin)
    EditText phoneNumber_hostLogin;

    @BindView(R.id.checkCode_hostLogin)
    EditText checkCode_hostLogin;

    ShareDialogManager loadingDialog;

    @OnClick(R.id.btn_hostLogin)
    public void clickbtn_hostLogin() {
        LogUtils.info("login");
        // All three inputs are trimmed, so surrounding spaces never count toward a password or its
        // length.
        oldPass = old_pass.getText().toString().trim();
        phoneNumber = phoneNumber_hostLogin.getText().toString().trim();
        checkCode = checkCode_hostLogin.getText().toString().trim();
        LogUtils.info("countrycode  ");

        if (TextUtils.isEmpty(oldPass)) {
            showMessage("请输入原密码");
            return;
        }
        // The old password is checked first. Its own message shows before either new-password
        // message.
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(checkCode)) {
            showMessage(getString(R.string.input_pass));
            return;
        }

        // The two entries must match exactly, character for character and in the same case.
        if (!phoneNumber.equals(checkCode)) {
            showMessage(getString(R.string.input_pass_not));
            return;
        }
        // The length check comes after the match check. For example, "abc12" typed twice passes
        // the match but fails here, being 5 characters long.
        if (phoneNumber.length() < 6) {
            showMessage(getString(R.string.input_pass_len));
            return;
        }

        // The dialog opens before the network check, so the offline branch must dismiss it itself
        // before returning.
        loadingDialog.showLoadingDialog(getResources().getString(R.string.input_pass_load), false);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            loadingDialog.dismissDialog();
            showMessage(getString(R.string.watchinfo_network_error));
            return;
        }
        // The new password goes first, matching updatePassword(newPass, oldPass).
        updatePassword(phoneNumber, oldPass);
    }
    /**
     * Ends the session on the server after a password change. With no cached login response it
     * returns at once, making no request and clearing nothing.
     */
    public void logout() {
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if (loginResponse == null)return;
        String username =loginResponse.getData().getUsername();
        Map<String, Object> map = new HashMap<>();
        map.put("username", username);
        netServer.logout(map, new BaseCallBackListener() {


            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtils.error(throwable.getMessage());
                showMessage("退出登录失败");
                // Even when the request fails, local session, token and cached login are cleared.
                // The screen does not move to LoginActivity in this case.
                AccountSessionCleaner.getInstance().clearSession(ModifyPassActivity.this);
                TokenManager.getInstance().clearToken(ModifyPassActivity.this);
                MyApplication.getInstance().setLoginResponse(null);
            }

            @Override
            public void onSuccess(Object data) {
                // The reply is re-serialized to a JSON string and then parsed as BaseModel. The
                // cast below relies on toJson returning a String.
                data= JsonUtils.toJson(data);
                LogUtils.debug("退出登录成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel baseModel = JsonUtils.fromJson((String) data, BaseModel.class);
                // Local state is cleared before the code is checked. A non-200 or unparsable reply
                // still leaves the user signed out locally, but on this screen.
                AccountSessionCleaner.getInstance().clearSession(ModifyPassActivity.this);
                TokenManager.getInstance().clearToken(ModifyPassActivity.this);
                MyApplication.getInstance().setLoginResponse(null);
                if (baseModel!=null){
                    if ("200".equals(baseModel.getCode())) {
                        Intent intent = new Intent(ModifyPassActivity.this, LoginActivity.class);
                        startIntent(intent);
                        finish();
                    }else {
                        showMessage("退出登录失败：" + baseModel.getMessage());
                    }
                }else{
                    showMessage("退出登录失败");
                }

            }
        });
    }
    @Override
    public void onBackPressed() {
        // While the loading dialog is up, back only closes the dialog. A second press leaves the
        // screen.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadingDialog = new ShareDialogManager(this);
        Intent intent = getIntent();
        uuid=intent.getStringExtra("uuid");
    }

    @Override
    public void onDestroy() {
        // Dialog teardown is wrapped so that super.onDestroy() still runs if it throws.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismissDialog();
                loadingDialog.release();
                loadingDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();

    }
    /**
     * Sends the new and old password under the keys passWord and oldPassWord. Every outcome ends
     * in handleUpdateResult.
     */
    void updatePassword(String newPass,String oldPass) {
        Map<String, Object> map = new HashMap<>();
        map.put("passWord", newPass);
        map.put("oldPassWord", oldPass);
        netServer.updateUserPass(map, new BaseCallBackListener() {
            String failMessage = "修改失败";
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtils.error(throwable.getMessage());
                handleUpdateResult(false, failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                data= JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel model = JsonUtils.fromJson((String) data, BaseModel.class);

                if (model != null) {
                    if ("200".equals(model.getCode())) {
                        handleUpdateResult(true, null);

                    } else {
                        // The server's message is appended to the base text, for example "修改失败："
                        // followed by what getMessage returns.
                        handleUpdateResult(false, failMessage + "：" + model.getMessage());
                    }
                } else {
                    handleUpdateResult(false, failMessage);
                }
            }
        });
    }
    /**
     * Single exit for every update outcome. A success message is followed by logout; otherwise the
     * given message is shown. The loading dialog is dismissed afterwards either way, only if it is
     * still showing.
     */
    private void handleUpdateResult(boolean success, String message) {
        if (success) {
            showMessage("修改成功");
            logout();
        } else {
            showMessage(message);
        }
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
    }
}
