/*
 * Connects a MeFragment to its inflated layout. The constructor looks up each required view in
 * source, stores eight of them in the fragment's fields, and attaches a click listener to nineteen
 * more that calls the matching annotated method on the fragment. unbind undoes this by nulling
 * those fields, detaching every listener and dropping the target. The binding is built on the UI
 * thread and can be unbound once; a second unbind throws.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;

/**
 * Typed on T so the same binding can write the fields of any MeFragment subtype.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * Null after unbind; unbind relies on that to detect a second call.
   */
  protected T target;

  /**
   * Each clickable view is kept here so unbind can remove its listener; the fragment itself holds
   * no reference to these views.
   */
  private View rlIntegralView;

  private View meSettingView;

  private View meMoneyView;

  private View meCustomerView;

  private View meCouponsView;

  private View meHeaderOrderView;

  private View meHeaderPayView;

  private View meOrderGetView;

  private View meHeaderAuditView;

  private View meHeaderDeleteView;

  private View meCollectView;

  private View meAddressView;

  private View mePointView;

  private View meLogisticsView;

  private View mePassView;

  private View meUpdateView;

  private View meLiveView;

  private View meCardView;

  private View meLogoutView;

  @UiThread
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One local is reused for each clickable view before that view is copied to its own field.
    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'mAvatar'", SimpleDraweeView.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'mProfileName'", TextView.class);
    target.activityRootView = Utils.findRequiredView(source, R.id.activityRootView, "field 'activityRootView'");
    target.all_flag = Utils.findRequiredViewAsType(source, R.id.all_flag, "field 'all_flag'", TextView.class);
    target.pay_flag = Utils.findRequiredViewAsType(source, R.id.pay_flag, "field 'pay_flag'", TextView.class);
    target.collect_flag = Utils.findRequiredViewAsType(source, R.id.collect_flag, "field 'collect_flag'", TextView.class);
    target.audit_flag = Utils.findRequiredViewAsType(source, R.id.audit_flag, "field 'audit_flag'", TextView.class);
    target.delete_flag = Utils.findRequiredViewAsType(source, R.id.delete_flag, "field 'delete_flag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_integral, "method 'rl_integral'");
    rlIntegralView = view;
    // Each listener suppresses repeated taps in quick succession before it calls the target
    // method, so a double tap does not run the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_integral();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_setting, "method 'me_setting'");
    meSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_money, "method 'me_money'");
    meMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_money();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_customer, "method 'me_customer'");
    meCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_customer();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_coupons, "method 'me_coupons'");
    meCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_coupons();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_header_order, "method 'me_header_order'");
    meHeaderOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_header_order();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_header_pay, "method 'me_header_pay'");
    meHeaderPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_header_pay();
      }
    });
    // The me_order_get view is wired to me_header_collect, which opens the collect tab, index 2,
    // of the order list.
    view = Utils.findRequiredView(source, R.id.me_order_get, "method 'me_header_collect'");
    meOrderGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_header_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_header_audit, "method 'me_header_audit'");
    meHeaderAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_header_audit();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_header_delete, "method 'me_header_delete'");
    meHeaderDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_header_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_collect, "method 'me_collect'");
    meCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_address, "method 'me_address'");
    meAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_address();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_point, "method 'me_point'");
    mePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_point();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_logistics, "method 'me_logistics'");
    meLogisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_logistics();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_pass, "method 'me_pass'");
    mePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_pass();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_update, "method 'me_update'");
    meUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_update();
      }
    });
    view = Utils.findRequiredView(source, R.id.me_live, "method 'me_live'");
    meLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_live();
      }
    });
    // Credit-card entry; each tap starts a network request in MeFragment.me_card.
    view = Utils.findRequiredView(source, R.id.me_card, "method 'me_card'");
    meCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_card();
      }
    });
    // Logout entry; the fragment shows a confirmation dialog before any request is made.
    view = Utils.findRequiredView(source, R.id.me_logout, "method 'me_logout'");
    meLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.me_logout();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second call, since every view field is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's fields stops it from holding on to the views of a destroyed layout.
    target.mAvatar = null;
    target.mProfileName = null;
    target.activityRootView = null;
    target.all_flag = null;
    target.pay_flag = null;
    target.collect_flag = null;
    target.audit_flag = null;
    target.delete_flag = null;

    // Detaching each listener removes the view's reference back to the target, and then the stored
    // view is dropped.
    rlIntegralView.setOnClickListener(null);
    rlIntegralView = null;
    meSettingView.setOnClickListener(null);
    meSettingView = null;
    meMoneyView.setOnClickListener(null);
    meMoneyView = null;
    meCustomerView.setOnClickListener(null);
    meCustomerView = null;
    meCouponsView.setOnClickListener(null);
    meCouponsView = null;
    meHeaderOrderView.setOnClickListener(null);
    meHeaderOrderView = null;
    meHeaderPayView.setOnClickListener(null);
    meHeaderPayView = null;
    meOrderGetView.setOnClickListener(null);
    meOrderGetView = null;
    meHeaderAuditView.setOnClickListener(null);
    meHeaderAuditView = null;
    meHeaderDeleteView.setOnClickListener(null);
    meHeaderDeleteView = null;
    meCollectView.setOnClickListener(null);
    meCollectView = null;
    meAddressView.setOnClickListener(null);
    meAddressView = null;
    mePointView.setOnClickListener(null);
    mePointView = null;
    meLogisticsView.setOnClickListener(null);
    meLogisticsView = null;
    mePassView.setOnClickListener(null);
    mePassView = null;
    meUpdateView.setOnClickListener(null);
    meUpdateView = null;
    meLiveView.setOnClickListener(null);
    meLiveView = null;
    meCardView.setOnClickListener(null);
    meCardView = null;
    meLogoutView.setOnClickListener(null);
    meLogoutView = null;

    // Cleared last, because its null value is what the guard above checks.
    this.target = null;
  }
}
