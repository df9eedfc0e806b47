/*
 * Connects SnappedListActivity to its layout through ButterKnife. The constructor looks up each
 * required view in source and stores it in the matching field of the target. It also sends taps on
 * ll_all and ll_pay to the target methods of the same names. unbind reverses all of this, and it
 * may run only once.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class SnappedListActivity_ViewBinding<T extends SnappedListActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewLlAll;

  private View viewLlPay;

  @UiThread
  public SnappedListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has the wrong type; the
    // quoted text names the field in that error.
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.pay_img = Utils.findRequiredViewAsType(source, R.id.pay_img, "field 'pay_img'", ImageView.class);
    target.all_img = Utils.findRequiredViewAsType(source, R.id.all_img, "field 'all_img'", ImageView.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.panel_view = Utils.findRequiredView(source, R.id.panel_view, "field 'panel_view'");
    target.search_list_line = Utils.findRequiredView(source, R.id.search_list_line, "field 'search_list_line'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    view = Utils.findRequiredView(source, R.id.ll_all, "method 'll_all'");
    viewLlAll = view;
    // DebouncingOnClickListener ignores a tap that arrives while the previous one is still being
    // handled, so a quick double tap calls ll_all once.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ttHead = null;
    target.tv_pay = null;
    target.tv_all = null;
    target.pay_img = null;
    target.all_img = null;
    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.panel_view = null;
    target.search_list_line = null;
    target.progress = null;

    // Removing the listeners drops the views' references to the target held by the anonymous
    // classes.
    viewLlAll.setOnClickListener(null);
    viewLlAll = null;
    viewLlPay.setOnClickListener(null);
    viewLlPay = null;

    // Cleared last, so the guard above rejects any later unbind.
    this.target = null;
  }
}
