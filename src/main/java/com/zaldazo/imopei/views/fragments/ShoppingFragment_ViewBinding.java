/*
 * Wires the shopping screen's list, refresh layout, progress view, title bar, price labels and
 * bottom bar from an inflated layout into the target fragment, using the same ids as
 * ShoppingFragmentTemp_ViewBinding. Clicks on three views go to the fragment's btn_add_collect,
 * btn_pay_del and ll_default_btn methods. Construction fails at the first view that is absent or
 * has an unexpected type. unbind nulls the eleven fields, clears the three listeners and then
 * drops target, which makes any later unbind throw.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class ShoppingFragment_ViewBinding<T extends ShoppingFragment> implements Unbinder {
  protected T target;

  private View addCollectView;

  private View payDelView;

  /**
   * No fragment field holds the ll_default_btn view, so this reference is the only way unbind can
   * reach it to clear its listener.
   */
  private View defaultBtnView;

  @UiThread
  public ShoppingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched untyped so it can be both cast into the
    // fragment's field and stored for detaching later.
    View view;
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.iv_default_btn = Utils.findRequiredViewAsType(source, R.id.iv_default_btn, "field 'iv_default_btn'", ImageView.class);
    target.collect_bottom = Utils.findRequiredViewAsType(source, R.id.collect_bottom, "field 'collect_bottom'", LinearLayout.class);
    target.ll_shopping_price = Utils.findRequiredViewAsType(source, R.id.ll_shopping_price, "field 'll_shopping_price'", LinearLayout.class);
    target.tv_total_price = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tv_total_price'", TextView.class);
    target.tv_service_price = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tv_service_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_collect, "field 'btn_add_collect' and method 'btn_add_collect'");
    target.btn_add_collect = Utils.castView(view, R.id.btn_add_collect, "field 'btn_add_collect'", TextView.class);
    addCollectView = view;
    // The callback uses the final constructor argument rather than this.target, so clicks still
    // reach the fragment until unbind clears this listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_add_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_del, "field 'btn_pay_del' and method 'btn_pay_del'");
    target.btn_pay_del = Utils.castView(view, R.id.btn_pay_del, "field 'btn_pay_del'", TextView.class);
    payDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_pay_del();
      }
    });
    // Only the method is named in the failure message, since this view is bound for its click
    // alone.
    view = Utils.findRequiredView(source, R.id.ll_default_btn, "method 'll_default_btn'");
    defaultBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_default_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind: target is null after the first call, so this throws before
    // any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.ttHead = null;
    target.iv_default_btn = null;
    target.collect_bottom = null;
    target.ll_shopping_price = null;
    target.tv_total_price = null;
    target.tv_service_price = null;
    target.btn_add_collect = null;
    target.btn_pay_del = null;

    addCollectView.setOnClickListener(null);
    addCollectView = null;
    payDelView.setOnClickListener(null);
    payDelView = null;
    defaultBtnView.setOnClickListener(null);
    defaultBtnView = null;

    this.target = null;
  }
}
