/*
 * Handles the response to a zero-amount payment request for PayListActivity. A success with code
 * "200" moves the activity to its success screen through toPaySuccess(1), and any failure shows a
 * toast.
 */
package com.zaldazo.imopei.views;

import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.ZeroPayBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;

import io.reactivex.annotations.NonNull;

class ZeroPayCallback extends BaseCallBackListener {
	String errorMessage = "请求支付失败";
	/**
	 * The screen that receives the outcome.
	 */
	final PayListActivity activity;

	ZeroPayCallback(PayListActivity payListActivity) {
		super();
		activity = payListActivity;
	}

	@Override
	public void onError(@NonNull Throwable e) {
		LogUtils.logError(e.getMessage());
		this.activity.showMessage(this.errorMessage + ":" + e.getMessage());
	}

	@Override
	public void onSuccess(Object response) {
		String jsonStr = JsonUtils.toJson(response);
		LogUtils.logData("成功 onSuccess ,data = \n" + jsonStr);
		super.onSuccess(jsonStr);
		ZeroPayBean zeroPayBean = JsonUtils.fromJson(jsonStr, ZeroPayBean.class);
		// An unparsable body or any other code reports the generic failure text.
		if(zeroPayBean != null && ("200").equals(zeroPayBean.getCode()))
			this.activity.toPaySuccess(1);
		else
			this.activity.showMessage(this.errorMessage);
	}
}
