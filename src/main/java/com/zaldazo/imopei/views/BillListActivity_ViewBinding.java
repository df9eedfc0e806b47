/*
 * Connects BillListActivity to its inflated layout: the constructor looks up each bound view by
 * id, stores it in the activity's matching field, and attaches click listeners to five tab
 * containers that call the activity's tab methods. unbind undoes both by clearing the fields and
 * detaching the listeners, and it can succeed only once for a given binding.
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
import com.zaldazo.imopei.views.customs.TemplateTitle;

public class BillListActivity_ViewBinding<T extends BillListActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The five clickable tab containers are kept so that unbind can detach their listeners.
   */
  private View llAllView;

  private View llNotView;

  private View llIngView;

  private View llSuccView;

  private View llFeesView;

  @UiThread
  public BillListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitle.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
    target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
    target.tv_succ = Utils.findRequiredViewAsType(source, R.id.tv_succ, "field 'tv_succ'", TextView.class);
    target.tv_fees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tv_fees'", TextView.class);
    target.tv_money_out = Utils.findRequiredViewAsType(source, R.id.tv_money_out, "field 'tv_money_out'", TextView.class);
    target.tv_money_in = Utils.findRequiredViewAsType(source, R.id.tv_money_in, "field 'tv_money_in'", TextView.class);
    // The two line views are fetched as plain View, so no type check applies to them.
    target.zc_line = Utils.findRequiredView(source, R.id.zc_line, "field 'zc_line'");
    target.sr_line = Utils.findRequiredView(source, R.id.sr_line, "field 'sr_line'");
    target.tv_zc = Utils.findRequiredViewAsType(source, R.id.tv_zc, "field 'tv_zc'", TextView.class);
    target.tv_sr = Utils.findRequiredViewAsType(source, R.id.tv_sr, "field 'tv_sr'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The description names the target method, so a missing container reports which click handler
    // could not be bound.
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'll_all'");
    llAllView = view;
    // The debouncing listener drops clicks that follow another one before it re-enables, which
    // limits repeated tab switches from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_all();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_not, "method 'll_not'");
    llNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_not();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ing, "method 'll_ing'");
    llIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_ing();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_succ, "method 'llSucc'");
    llSuccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llSucc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fees, "method 'llFees'");
    llFeesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.llFees();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throwing here makes a repeated unbind an error instead of a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree after unbinding.
    target.ttHead = null;
    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.tv_all = null;
    target.tv_not = null;
    target.tv_ing = null;
    target.tv_succ = null;
    target.tv_fees = null;
    target.tv_money_out = null;
    target.tv_money_in = null;
    target.zc_line = null;
    target.sr_line = null;
    target.tv_zc = null;
    target.tv_sr = null;
    target.tv_time = null;

    // Each listener is removed before its reference is dropped, so the containers no longer call
    // back into the activity.
    llAllView.setOnClickListener(null);
    llAllView = null;
    llNotView.setOnClickListener(null);
    llNotView = null;
    llIngView.setOnClickListener(null);
    llIngView = null;
    llSuccView.setOnClickListener(null);
    llSuccView = null;
    llFeesView.setOnClickListener(null);
    llFeesView = null;
  }
}
