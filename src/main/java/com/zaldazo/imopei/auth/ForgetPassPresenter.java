/*
 * Drives a password-reset flow over the shared NetServer singleton, reporting every outcome to a
 * CommonView. requestCode asks the server to send a verification code. verifyCode checks that code
 * and, on success, hands the returned user uuid to the view through showToast. resetPassword then
 * sends a user uuid with the new password. Context and view come from the constructor and are
 * cleared by detach. The success paths check for a null view before calling it, so answers that
 * arrive after detach only reach the log.
 */
package com.zaldazo.imopei.auth;

import android.content.Context;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.dialog.CommonView;
import com.zaldazo.imopei.dialog.SimpleView;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.VerifyRespon;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码 或者 验证码获取
 */
public class ForgetPassPresenter extends BasePresenter {
	private static final String TAG = "h";
	private NetServer netServer;
	private CommonView view;
	private int currentState = -1;//当前状态

	private Context context;
	private SimpleView baseView;
	/**
	 * Sends the phone number through getCode. A parsed response with code "200" triggers
	 * showLoading, any other code shows the server's message, and a response that does not parse
	 * shows nothing.
	 */
	public void requestCode(String userPhone) {
		LogUtils.info("准备获取验证码：\n "
				+ " phoneNum = "+userPhone);
		Map map = new HashMap();
		map.put("phoneNums", userPhone);
		netServer.getCode(userPhone,new BaseCallBackListener() {
			@Override
			public void onComplete() {
				LogUtils.info("获取验证码完成");
			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.error(e.getMessage());
				try {
					String tag = e.getClass().getName();
					// The exact class name is compared, so a subclass of SocketTimeoutException
					// falls through to the generic message.
					if ("java.net.SocketTimeoutException".equals(tag)) {
						view.showWarning(context.getString(R.string.code_error_network));
					}else{
						view.showWarning(e.getMessage());
					}
				}catch (Exception m){
					if (view != null)
						view.showWarning(context.getString(R.string.code_errorone));
					m.printStackTrace();
				}
			}

			@Override
			public void onSuccess(Object data) {
				// Whatever object the callback delivers is serialised to JSON and read back as
				// BaseModel, so only fields matching BaseModel survive.
				String requestData = JsonUtils.toJson(data);
				LogUtils.info("获取验证码成功 onSuccess ,data = \n" + requestData);
				BaseModel info1 = JsonUtils.fromJson(requestData, BaseModel.class);
				if (info1 != null){
					if (view != null){
						if ("200".equals(info1.getCode())){
							view.showLoading();
						}else{
							view.showWarning(info1.getMessage());
						}
					}
				}
				// The parent listener receives the JSON string, not the original object.
				super.onSuccess(requestData);
			}
		});
	}
	/**
	 * Posts the phone and code as a map. Outcomes go to showSuccess for failures and to showToast
	 * for the user uuid.
	 */
	public void verifyCode(final String phone, String code) {
		LogUtils.info("准备获取验证码：\n "
				+ " phoneNum = "+phone);
		Map map = new HashMap();
		map.put("phoneNums", phone);
		map.put("code", code);
		netServer.checkCode(map,new BaseCallBackListener() {
			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.error(e.getMessage());
				try {
					String tag = e.getClass().getName();
					if ("java.net.SocketTimeoutException".equals(tag)) {
						view.showSuccess(context.getString(R.string.reset_pass_timeout));
					}else{
						view.showSuccess(e.getMessage());
					}
				}catch (Exception m){
					if (view != null) {
						view.showSuccess(context.getString(R.string.reset_pass_error));
					}
					m.printStackTrace();
				}
			}

			@Override
			public void onSuccess(Object data) {
				String requestData = JsonUtils.toJson(data);
				LogUtils.info("获取验证码成功 onSuccess ,data = \n" + requestData);

				VerifyRespon info = JsonUtils.fromJson(requestData,VerifyRespon.class);
				if (info != null){
					if (view != null){
						if ("200".equals(info.getCode())){
							VerifyRespon.DataEntity resultData = info.getData();
							// A "200" response without a data entity is still treated as a failed
							// check.
							if (resultData == null) {
								view.showSuccess("校验失败");
							} else {
								view.showToast(resultData.getUserUuid());
							}
						}else {
							view.showSuccess(info.getMessage());
						}
					}
				}else if (view != null){
					view.showSuccess("校验失败");
				}
				super.onSuccess(requestData);
			}
		});
	}

	public void resetPassword(final String userUuid, String password){
		LogUtils.info("修改密码：\n "
				+ " phoneNum = ******");
		Map map = new HashMap();
		map.put("userUuid", userUuid);
		map.put("passWord", password);
		// The listener is typed to BaseModel, yet the data is still round-tripped through JSON.
		// The parent callback receives the original object rather than the JSON string.
		netServer.updateUserForgetPass(map,new BaseCallBackListener<BaseModel>() {
			@Override
			public void onSuccess(BaseModel data) {
				String requestData = JsonUtils.toJson(data);
				LogUtils.info("成功 onSuccess ,data = \n" + requestData);
				BaseModel info1 = JsonUtils.fromJson(requestData, BaseModel.class);
				if (info1 != null){
					if (view != null){
						if ("200".equals(info1.getCode())){
							// Success is signalled by opening a dialog with an empty message;
							// failures go to showPrompt.
							view.showDialog("");
						}else{
							view.showPrompt(info1.getMessage());
						}
					}
				}
				super.onSuccess(data);

			}

			@Override
			public void onError(@NonNull Throwable e) {
				LogUtils.error(e.getMessage());
				try {
					String tag = e.getClass().getName();
					if ("java.net.SocketTimeoutException".equals(tag)) {
						view.showPrompt("修改超时,请查看网络状态");
					}else{
						view.showPrompt(e.getMessage());
					}
				}catch (Exception m){
					if (view != null)
						view.showPrompt("修改失败");
					m.printStackTrace();
				}
			}
		});
	}

	/**
	 * With this constructor and the context-only one, view stays null, so results are only logged.
	 */
	public ForgetPassPresenter(){
		netServer = NetServer.getInstance();
	}

	public ForgetPassPresenter(Context context, CommonView view){
		this.context = context;
		this.view = view;
		netServer = NetServer.getInstance();
	}

	public ForgetPassPresenter(Context context){
		this.context = context;
		netServer = NetServer.getInstance();
	}

	@Override
	public void detach() {
		if (netServer != null) {
			netServer.removeDisposable();
			netServer = null;
		}
		view = null;
		baseView = null;
		context = null;
	}
}
