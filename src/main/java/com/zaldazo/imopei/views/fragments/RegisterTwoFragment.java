/*
 * Handles the second registration step: phone number, verification code and a password typed
 * twice. It acts as the MessageView of a RegisterPresenter, so requests start here and their
 * results come back through the show methods. Asking for a code starts a 60-second countdown on
 * the button, which showPrompt cancels when an error comes back. validateInput passes phone and
 * password to RegisterInfoActivity, shows a loading state and asks the presenter to check the
 * code. Success is forwarded to the activity through showSuccess.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.auth.RegisterPresenter;
import com.zaldazo.imopei.dialog.MessageView;
import com.zaldazo.imopei.utils.CommonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.RegisterInfoActivity;

public class RegisterTwoFragment extends BaseFragment implements MessageView {

	@BindView(R.id.phoneNumber)
	EditText phoneNumber;
	@BindView(R.id.phonecode)
	EditText phonecode;
	@BindView(R.id.pass)
	EditText pass;
	@BindView(R.id.pass_again)
	EditText pass_again;
	@BindView(R.id.btn_requireCheckCode_hostLogin)
	Button btn_requireCheckCode_hostLogin;

	private String phone;
	ShareDialogManager loadingDialog;

	private RegisterInfoActivity activity;
	private RegisterPresenter registerPresenter;

	/**
	 * Called from onCreateView, so the presenter and the dialog exist only once the view is
	 * created.
	 */
	private void initPresenter() {
		registerPresenter = new RegisterPresenter(activity,this);
		loadingDialog = new ShareDialogManager(activity);
	}

	@OnClick(R.id.btn_requireCheckCode_hostLogin)
	public void clickbtn_requireCheckCode_hostLogin(){
		phone = phoneNumber.getText().toString().trim();
		// The number is checked as a +86 number before any request is sent.
		if(!CommonUtils.isValidPhone("+86",phone)){
			activity.showMessage(getResources().getString(R.string.phonenum_errorone));
		} else {
			registerPresenter.requestCheckCode(phone);
			//60秒 获取验证码，重试
			CommonUtils.startCountdown(btn_requireCheckCode_hostLogin,getResources().getString(R.string.phonenum_get),getResources().getString(R.string.phonenum_reget),60,1);
		}
	}

	@Override
	public void showToast(String str) {
		// Only hides the host's loading state; the text is not shown.
		activity.hideLoading();
	}

	@Override
	public void showSuccess(String toastText) {
		activity.onCodeVerified(toastText);
	}

	@Override
	public void showPrompt(String showString) {
		// Stops the code countdown, then replaces any message containing hostname with a
		// cannot-reach-server message.
		CommonUtils.cancelCountdown();
		if(showString.contains("hostname")){
			activity.showMessage("连接不到服务器");

		}
		else {
			activity.showMessage(showString);

		}
	}
	@Override
	public void showDialog(String str) {
		activity.showMessage(str);
		// Moves focus and the soft keyboard to the code field unless it already has focus.
		if(!phonecode.isFocused()) {
			phonecode.requestFocus();
			KeyboardUtils.showSoftInput(activity, phonecode);
		}
	}
	@Override
	public void showFailure(String str) {
	}
	@Override
	public void showInfo(String str) {
	}
	@Override
	public void showAlert(String str) {
	}
	@Override
	public void showNotice(String str) {
	}


	public String getPassword() {
		return pass.getText().toString();
	}

	public String getPasswordAgain() {
		return pass_again.getText().toString();
	}

	public String getPhone() {
		return phoneNumber.getText().toString();
	}

	public String getPhoneCode() {
		return phonecode.getText().toString();
	}


	/**
	 * Stops at the first failing check. Lengths are tested after trimming, but the match compares
	 * the raw text, so abc123 and "abc123 " fail the match. On success it returns true at once,
	 * while the code check answers later through showSuccess or showPrompt.
	 */
	public boolean validateInput() {
		String phoneNumber = getPhone();
		String phonecode = getPhoneCode();
		String pass = getPassword();
		String pass_again = getPasswordAgain();

		if(TextUtils.isEmpty(phoneNumber)) {
			activity.showMessage("请输入手机号码");
		}else if (phoneNumber.trim().length()!=11){
			activity.showMessage("手机号码不正确");
		}
		else if (TextUtils.isEmpty(phonecode)){
            activity.showMessage("请输入验证码");
		}else if (TextUtils.isEmpty(pass)){
            activity.showMessage("请输入密码");
		}else if (TextUtils.isEmpty(pass_again)){
            activity.showMessage("请输入密码");
		}else if (pass.trim().length()<6){
			activity.showMessage("密码不能小于6位");
		}else if (!pass.equals(pass_again)){
            activity.showMessage("两次密码不相同");
		} else {
			activity.setPhone(phoneNumber);
			activity.setPassword(pass);
			activity.showLoading("提交中");

			registerPresenter.verifyCheckCode(phoneNumber,phonecode);

			return true;
		}
		return false;
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		activity = (RegisterInfoActivity)context;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register_two, container, false);
		ButterKnife.bind(this, view);
		initPresenter();
		return view ;
	}

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
