/*
 * Connects an OrderListActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields. It also wires five tab rows to the activity's ll_all,
 * ll_pay, ll_receipt, ll_audit and ll_cancel methods through debouncing click listeners. unbind
 * reverses all of this, and calling it a second time throws.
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
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  /**
   * The row views are kept only so that unbind can remove their click listeners.
   */
  private View viewLlAll;

  private View viewLlPay;

  private View viewLlReceipt;

  private View viewLlAudit;

  private View viewLlCancel;

  @UiThread
  public OrderListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This variable is reused for each clickable row before its reference is saved in the matching
    // field.
    View view;
    // The description string names the target field. It is used in the error raised when the id is
    // missing or the view has the wrong type.
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_receipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tv_receipt'", TextView.class);
    target.tv_audit = Utils.findRequiredViewAsType(source, R.id.tv_audit, "field 'tv_audit'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'll_all'");
    viewLlAll = view;
    // The debouncing listener blocks rapid repeated taps before calling the target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay, "method 'll_pay'");
    viewLlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_pay();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receipt, "method 'll_receipt'");
    viewLlReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_receipt();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audit, "method 'll_audit'");
    viewLlAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_audit();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cancel, "method 'll_cancel'");
    viewLlCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ttHead = null;
    target.tv_all = null;
    target.tv_pay = null;
    target.tv_receipt = null;
    target.tv_audit = null;
    target.tv_cancel = null;
    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;

    // Removes each listener before dropping the reference, so the rows no longer call into the
    // activity.
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;
    viewLlReceipt.setOnClickListener(null);
    viewLlReceipt = null;
    viewLlAudit.setOnClickListener(null);
    viewLlAudit = null;
    viewLlCancel.setOnClickListener(null);
    viewLlCancel = null;

    // Cleared last, which marks this binding as released.
    this.target = null;
  }
}
