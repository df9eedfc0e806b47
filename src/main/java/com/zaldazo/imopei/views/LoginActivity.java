/*
 * Login screen built on three helpers: RequestManager sends the phone and password, LoginPresenter
 * handles the returned response, and ForgetPassPresenter requests and checks SMS codes, reporting
 * through the forgetPassView callbacks. A login runs the checks in login(), shows a loading
 * dialog, and calls requestManager.login. onLoginSuccess then sets the push alias and hands the
 * response to loginPresenter, after which hideLoading closes the dialog, opens the main page and
 * finishes. showError and showMessage both dismiss the dialog first, and onDestroy detaches or
 * releases all three helpers and the dialog.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.auth.ForgetPassPresenter;
import com.zaldazo.imopei.auth.LoginPresenter;
import com.zaldazo.imopei.auth.RequestManager;
import com.zaldazo.imopei.dialog.ActionView;
import com.zaldazo.imopei.dialog.CommonView;
import com.zaldazo.imopei.dialog.LoginView;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.utils.CommonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.PushAliasManager;
import com.zaldazo.imopei.utils.ShareDialogManager;

/**
 * 登录：手机号和密码登录，登录成功后获取 token，再进入主页面
 * <p>
 * 忘记密码：手机号和短信验证码校验通过后，凭返回的 userUuid 进入重设密码页面
 */
public class LoginActivity extends BaseActivity implements LoginView, ActionView {

    EditText phoneNumber;
    EditText password;
    Button btn_login;
    TextView tv_register;
    TextView tv_forget;
    LinearLayout ll_forget;
    EditText checkCode;

    /**
     * Created with this activity passed as both arguments, and detached in onDestroy.
     */
    private RequestManager requestManager;
    private LoginPresenter loginPresenter;
    private ForgetPassPresenter forgetPassPresenter;
    /**
     * Loading dialog, created in onCreate and created again in showLoading if it is missing.
     */
    private ShareDialogManager loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneNumber = (EditText) findViewById(R.id.phoneNumber);
        password = (EditText) findViewById(R.id.password);
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_register = (TextView) findViewById(R.id.tv_register);
        tv_forget = (TextView) findViewById(R.id.tv_forget);
        ll_forget = (LinearLayout) findViewById(R.id.ll_forget);
        checkCode = (EditText) findViewById(R.id.checkCode);

        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        tv_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 注册账号
                startIntent(new Intent(LoginActivity.this, RegisterInfoActivity.class));
            }
        });
        tv_forget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 忘记密码：显示验证码输入
                ll_forget.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.btn_getCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same phone field as login, but the trimmed text is passed on without
                // the checks that login() applies.
                forgetPassPresenter.requestCode(phoneNumber.getText().toString().trim());
            }
        });
        findViewById(R.id.btn_resetPass).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the trimmed phone and code together. When the code verifies,
                // forgetPassView.showToast receives the user uuid.
                forgetPassPresenter.verifyCode(phoneNumber.getText().toString().trim(), checkCode.getText().toString().trim());
            }
        });

        requestManager = new RequestManager(this, this);
        loginPresenter = new LoginPresenter(this, this);
        // forgetPassView is a field initializer, so it already exists when this constructor call
        // runs.
        forgetPassPresenter = new ForgetPassPresenter(this, forgetPassView);
        loadingDialog = new ShareDialogManager(this);
    }

    /**
     * 忘记密码的验证码获取与校验结果
     */
    private CommonView forgetPassView = new CommonView() {
        @Override
        public void showLoading() {
            showMessage("验证码发送成功");
        }

        @Override
        public void showWarning(String message) {
            showMessage("验证码获取失败：" + message);
        }

        @Override
        public void showToast(String userUuid) {
            // 校验通过，重设密码
            Intent intent = new Intent(LoginActivity.this, ResetPassActivity.class);
            // The user uuid is passed on under the uuid extra.
            intent.putExtra("uuid", userUuid);
            startIntent(intent);
        }

        @Override
        public void showSuccess(String message) {
            showMessage(message);
        }

        // Left empty, so prompts and dialogs from the presenter show nothing.
        @Override
        public void showPrompt(String message) {
        }

        @Override
        public void showDialog(String message) {
        }
    };

    /**
     * 校验输入，发起登录
     */
    public void login() {
        String phone = phoneNumber.getText().toString().trim();
        String pass = password.getText().toString().trim();
        // Checks run in order and stop at the first failure: empty phone, phone invalid for +86,
        // empty password, then no network. Only after all of them pass is the keyboard hidden, the
        // dialog shown and the request sent.
        if (TextUtils.isEmpty(phone)) {
            showMessage("请输入手机号码");
            return;
        }
        if (!CommonUtils.isValidPhone("+86", phone)) {
            showMessage(getString(R.string.phonenum_errorone));
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            showMessage(getString(R.string.input_pass));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showMessage(getString(R.string.watchinfo_network_error));
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        showLoading();
        requestManager.login(phone, pass);
    }

    /**
     * 登录事件：按当前输入重新登录
     */
    public void onLoginEvent() {
        // Repeats the full check-and-send with whatever is typed now, not with the values from an
        // earlier attempt.
        login();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog("登录中...", false);
    }

    @Override
    public void onLoginSuccess(LoginResponse loginResponse) {
        LogUtils.debug("登录成功，获取token");
        //设置推送别名
        PushAliasManager.getInstance().setAlias();
        loginPresenter.login(loginResponse);
    }

    /**
     * token 获取成功
     */
    @Override
    public void hideLoading() {
        // The dialog is closed before the main page opens and this screen finishes, so it is not
        // left attached to a finished activity.
        dismissLoading();
        startMainActivity();
        finish();
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        // Calls super directly; going through the override below would only dismiss again, which
        // dismissLoading tolerates because it checks isDialogShowing.
        super.showMessage(message);
    }

    @Override
    public void showMessage(String message) {
        // Any message, including a failed input check before a request is sent, closes the loading
        // dialog first.
        dismissLoading();
        super.showMessage(message);
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back while loading only closes the dialog and keeps the screen; a second back leaves.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Wrapped so that a failing detach or release cannot stop super.onDestroy from running.
        try {
            if (requestManager != null) {
                requestManager.detach();
            }
            if (loginPresenter != null) {
                loginPresenter.detach();
            }
            if (forgetPassPresenter != null) {
                forgetPassPresenter.detach();
            }
            if (loadingDialog != null) {
                loadingDialog.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
