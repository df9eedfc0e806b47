/*
 * Binds the payment list screen. The record list, title bar, points row and the two points labels
 * go into the target activity's fields. The cancel and confirm buttons call its btn_cancel and
 * btn_confirm methods. Every lookup is required, so a missing id or a mismatched type throws while
 * binding. unbind clears the fields, removes both listeners and drops the target; after that, the
 * activity's bound fields are null.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class PayListActivity_ViewBinding<T extends PayListActivity> implements Unbinder {
	protected T target;

	/**
	 * Both button views are held so that unbind can remove their listeners.
	 */
	private View cancelView;

	private View confirmView;

	@UiThread
	public PayListActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
		target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
		target.points_ll = Utils.findRequiredViewAsType(source, R.id.points_ll, "field 'points_ll'", RelativeLayout.class);
		target.my_points = Utils.findRequiredViewAsType(source, R.id.my_points, "field 'my_points'", TextView.class);
		target.use_points = Utils.findRequiredViewAsType(source, R.id.use_points, "field 'use_points'", TextView.class);
		// The local view is reused for each button, so the field copy is what unbind later relies
		// on.
		view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btn_cancel();
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
		confirmView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.btn_confirm();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against unbinding twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		target.rlContentLayout = null;
		target.ttHead = null;
		target.points_ll = null;
		target.my_points = null;
		target.use_points = null;

		// Listeners are removed before the references are dropped; otherwise the buttons would
		// keep calling into the activity.
		cancelView.setOnClickListener(null);
		cancelView = null;
		confirmView.setOnClickListener(null);
		confirmView = null;


		this.target = null;
	}
}
