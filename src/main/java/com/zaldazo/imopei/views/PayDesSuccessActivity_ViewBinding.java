/*
 * Looks up the six views of the payment success layout, stores them in the target activity's
 * fields, and routes taps on the commit button to its btn_commit method. unbind reverses all of
 * this. The constructor runs on the UI thread against the already inflated layout. Every lookup is
 * required, so a missing id or a view of another type fails during binding rather than later.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class PayDesSuccessActivity_ViewBinding<T extends PayDesSuccessActivity> implements Unbinder {
	protected T target;

	/**
	 * Kept only so unbind can detach the click listener that the constructor set.
	 */
	private View commitView;

	@UiThread
	public PayDesSuccessActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.tt_head = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'tt_head'", TemplateTitleNext.class);
		target.suc_price = Utils.findRequiredViewAsType(source, R.id.suc_price, "field 'suc_price'", TextView.class);
		target.suc_date = Utils.findRequiredViewAsType(source, R.id.suc_date, "field 'suc_date'", TextView.class);
		target.suc_uuid = Utils.findRequiredViewAsType(source, R.id.suc_uuid, "field 'suc_uuid'", TextView.class);
		target.pay_succ = Utils.findRequiredViewAsType(source, R.id.pay_succ, "field 'pay_succ'", TextView.class);
		target.upload_img = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'upload_img'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
		commitView = view;
		// ButterKnife's debouncing listener ignores rapid repeat taps before forwarding to the
		// activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btn_commit();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind finds target already null and throws instead of touching cleared state.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.tt_head = null;
		target.suc_price = null;
		target.suc_date = null;
		target.suc_uuid = null;
		target.pay_succ = null;
		target.upload_img = null;

		commitView.setOnClickListener(null);
		commitView = null;


		this.target = null;
	}
}
