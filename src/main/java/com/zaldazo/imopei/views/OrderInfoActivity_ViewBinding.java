/*
 * Connects OrderInfoActivity's list, refresh layout, progress view, title bar and six action
 * buttons to the views in its layout. Each button is assigned to its field and given a debounced
 * click listener that calls the activity method of the same name. The button views are also kept
 * in this binder's own fields so that unbind() can remove those listeners. unbind() clears every
 * field and listener and throws if it is called again.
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

public class OrderInfoActivity_ViewBinding<T extends OrderInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these six fields holds one button view from the constructor. unbind() needs them to
   * detach listeners after the activity's own fields have been nulled.
   */
  private View tvCancelBtnView;

  private View tvPayBtnView;

  private View tvPriceBtnView;

  private View tvLogisticsBtnView;

  private View tvLookBtnView;

  private View tvRefundBtnView;

  @UiThread
  public OrderInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only become fields are looked up and type-checked in one call; a missing view or
    // a wrong type fails here at bind time.
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    // Each button follows the same steps: find the view, cast it into the activity field, remember
    // it here, then attach a debounced listener. The description passed in names both the field
    // and the method for error messages.
    view = Utils.findRequiredView(source, R.id.tv_cancel_btn, "field 'tv_cancel_btn' and method 'tv_cancel_btn'");
    target.tv_cancel_btn = Utils.castView(view, R.id.tv_cancel_btn, "field 'tv_cancel_btn'", TextView.class);
    tvCancelBtnView = view;
    // The debounced listener drops repeat taps that arrive before the previous one has finished,
    // so a fast double tap calls the method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_cancel_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'tv_pay_btn' and method 'tv_pay_btn'");
    target.tv_pay_btn = Utils.castView(view, R.id.tv_pay_btn, "field 'tv_pay_btn'", TextView.class);
    tvPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_pay_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_btn, "field 'tv_price_btn' and method 'tv_price_btn'");
    target.tv_price_btn = Utils.castView(view, R.id.tv_price_btn, "field 'tv_price_btn'", TextView.class);
    tvPriceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_price_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logistics_btn, "field 'tv_logistics_btn' and method 'tv_logistics_btn'");
    target.tv_logistics_btn = Utils.castView(view, R.id.tv_logistics_btn, "field 'tv_logistics_btn'", TextView.class);
    tvLogisticsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_logistics_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_btn, "field 'tv_look_btn' and method 'tv_look_btn'");
    target.tv_look_btn = Utils.castView(view, R.id.tv_look_btn, "field 'tv_look_btn'", TextView.class);
    tvLookBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_look_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund_btn, "field 'tv_refund_btn' and method 'tv_refund_btn'");
    target.tv_refund_btn = Utils.castView(view, R.id.tv_refund_btn, "field 'tv_refund_btn'", TextView.class);
    tvRefundBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_refund_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Target fields are cleared first; the listeners are then removed through this binder's own
    // references to the buttons, which are still set at that point.
    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.ttHead = null;
    target.tv_cancel_btn = null;
    target.tv_pay_btn = null;
    target.tv_price_btn = null;
    target.tv_logistics_btn = null;
    target.tv_look_btn = null;
    target.tv_refund_btn = null;

    tvCancelBtnView.setOnClickListener(null);
    tvCancelBtnView = null;
    tvPayBtnView.setOnClickListener(null);
    tvPayBtnView = null;
    tvPriceBtnView.setOnClickListener(null);
    tvPriceBtnView = null;
    tvLogisticsBtnView.setOnClickListener(null);
    tvLogisticsBtnView = null;
    tvLookBtnView.setOnClickListener(null);
    tvLookBtnView = null;
    tvRefundBtnView.setOnClickListener(null);
    tvRefundBtnView = null;

    // Nulling target last is what makes any later unbind() call throw at the check above.
    this.target = null;
  }
}
