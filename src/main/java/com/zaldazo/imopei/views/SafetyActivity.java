/*
 * Account security screen: it shows the masked bound phone number and opens the change-phone,
 * change-password and reset-password flows. MemberInfoPresenter loads the member data and reports
 * back through the MemberInfoView methods showMemberInfo and showError. The two password actions
 * ask the server for a page address through the same callback factory, then open it in
 * BannerWebActivity. Failures appear in an SVProgressHUD that is created on first use. Back
 * presses close that HUD first, and onDestroy detaches the presenter and dismisses the HUD.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.MemberInfoView;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.model.WithdrawCashBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;

/**
 * 账户安全：绑定手机、修改支付密码、忘记支付密码
 */
public class SafetyActivity extends BaseActivity implements MemberInfoView {

    /**
     * Passed as the return address to both the change and the reset password requests.
     */
    private static final String JUMP_URL = "shop-callback://android.page";

    TextView tv_phone;
    TemplateTitleNext ttHead;

    private MemberInfoPresenter presenter;
    private SVProgressHUD progressHud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safety);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The activity is both the context and the view, so the result of loadMemberInfo arrives
        // in showMemberInfo or showError below.
        presenter = new MemberInfoPresenter(this, this);
        presenter.loadMemberInfo();
    }

    /**
     * 修改绑定手机
     */
    void ll_phone() {
        startIntent(new Intent(this, MemberInfoUpdatePhoneActivity.class));
    }

    /**
     * 修改支付密码
     */
    void ll_pass() {
        // Both password actions share passwordPageListener and differ only in the server call and
        // the title.
        netServer.changePassword(JUMP_URL, passwordPageListener("修改支付密码"));
    }

    /**
     * 忘记支付密码
     */
    void getPass() {
        netServer.resetPassword(JUMP_URL, passwordPageListener("重置支付密码"));
    }

    /**
     * 获取支付密码页面地址，成功后打开该页面
     */
    private BaseCallBackListener passwordPageListener(final String title) {
        return new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResult(false, title + "失败");
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                // The reply is parsed as WithdrawCashBean, and its data field is used as the URL
                // of the password page.
                WithdrawCashBean response = JsonUtils.fromJson(json, WithdrawCashBean.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        // showResult acts only on failure, so this call changes nothing on screen
                        // before the web page opens.
                        showResult(true, null);
                        Intent intent = new Intent(SafetyActivity.this, BannerWebActivity.class);
                        intent.putExtra("url", response.getData());
                        intent.putExtra("title", title);
                        startActivity(intent);
                    } else {
                        showResult(false, title + "失败：" + response.getMessage());
                    }
                } else {
                    showResult(false, title + "失败");
                }
            }
        };
    }

    private void showResult(boolean success, String message) {
        if (!success) {
            // The HUD is built on the first failure and reused for later ones.
            if (progressHud == null) progressHud = new SVProgressHUD(this);
            progressHud.showErrorWithStatus(message);
        }
    }

    @Override
    public void showMemberInfo(MemberInfoBean member) {
        try {
            // A null member or null data makes this chain throw; the catch absorbs that and the
            // phone text stays unchanged.
            MemberInfoBean.DataEntity.MemberInfoEntity memberInfo = member.getData().getMemberInfo();
            if (memberInfo != null) {
                showMaskedPhone(memberInfo.getPhone());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String errorMsg) {
        showMessage(errorMsg);
    }

    /**
     * 显示打码后的手机号
     */
    public void showMaskedPhone(String phone) {
        // Null, empty or short numbers (under 7 characters) are shown unmasked.
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            tv_phone.setText(phone);
            return;
        }
        StringBuilder sb = new StringBuilder(phone);
        // Characters 3 to 6 are replaced, e.g. "12345678901" becomes "123****8901".
        sb.replace(3, 7, "****");
        tv_phone.setText(sb);
    }

    @Override
    public void onBackPressed() {
        // A visible error HUD takes the first back press; only the next one leaves the screen.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // The try keeps teardown failures from skipping super.onDestroy.
        try {
            if (presenter != null) {
                presenter.detach();
            }
            if (progressHud != null) {
                progressHud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
