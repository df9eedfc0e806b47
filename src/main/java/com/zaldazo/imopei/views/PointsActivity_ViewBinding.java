/*
 * Binds the points screen. The list, refresh layout, loading overlay, three filter tab labels and
 * balance label go into the target activity's fields. Five tappable views are wired to its back,
 * rules and filter methods. Lookups are required, so a missing id or a mismatched type throws
 * during binding. unbind nulls the fields, removes each listener and clears the target; a second
 * call throws.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class PointsActivity_ViewBinding<T extends PointsActivity> implements Unbinder {
	protected T target;

	/**
	 * Each tappable view is kept in its own field so unbind can remove its listener. The local
	 * view variable is reused for every lookup.
	 */
	private View backView;

	private View ruleView;

	private View allView;

	private View notView;

	private View ingView;

	@UiThread
	public PointsActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
		target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
		target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
		target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
		target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
		target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
		// The back view finishes the activity.
		view = Utils.findRequiredView(source, R.id.im_back, "method 'im_back'");
		backView = view;
		// ButterKnife's debouncing listener filters out rapid repeat taps before calling the
		// activity.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.im_back();
			}
		});
		// The rules view opens the points rules web page.
		view = Utils.findRequiredView(source, R.id.tv_rule, "method 'tv_rule'");
		ruleView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.tv_rule();
			}
		});
		// The three filter containers select the "ALL", "OUT" and "IN" filters, and each one
		// reloads the list from page 1.
		view = Utils.findRequiredView(source, R.id.ll_all, "method 'll_all'");
		allView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.ll_all();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_not, "method 'll_not'");
		notView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.ll_not();
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_ing, "method 'll_ing'");
		ingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.ll_ing();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Rejects unbinding a second time.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");


		// Responses arriving after this see refreshLayout and progress as null, and
		// PointsActivity's callbacks check for that.
		target.rlContentLayout = null;
		target.refreshLayout = null;
		target.progress = null;
		target.tv_all = null;
		target.tv_not = null;
		target.tv_ing = null;
		target.tv_money = null;

		// Listeners are detached before the references are dropped.
		backView.setOnClickListener(null);
		backView = null;
		ruleView.setOnClickListener(null);
		ruleView = null;
		allView.setOnClickListener(null);
		allView = null;
		notView.setOnClickListener(null);
		notView = null;
		ingView.setOnClickListener(null);
		ingView = null;


		this.target = null;
	}
}
