/*
 * Binds CollectListActivity's view fields and click handlers to views found in a given source
 * view, and undoes this in unbind. The constructor looks up each required view by id, fills the
 * activity's six view fields and attaches click listeners that call ll_default_btn,
 * btn_add_shopping and btn_cancel. It keeps the three clickable views so that unbind can remove
 * their listeners. After that, unbind clears the fields and can be called only once.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class CollectListActivity_ViewBinding<T extends CollectListActivity> implements Unbinder {
  /**
   * The target is held until unbind sets it to null, which marks the bindings as cleared.
   */
  protected T target;

  private View defaultBtnView;

  private View addShoppingView;

  private View cancelView;

  @UiThread
  public CollectListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the description
    // string names the field in that error.
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.iv_default_btn = Utils.findRequiredViewAsType(source, R.id.iv_default_btn, "field 'iv_default_btn'", ImageView.class);
    target.collect_bottom = Utils.findRequiredViewAsType(source, R.id.collect_bottom, "field 'collect_bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_default_btn, "method 'll_default_btn'");
    defaultBtnView = view;
    // A debouncing listener drops further clicks that arrive in quick succession, so one fast
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_default_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_shopping, "method 'btn_add_shopping'");
    addShoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_add_shopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here because the first one set target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.ttHead = null;
    target.iv_default_btn = null;
    target.collect_bottom = null;

    // Removing the listeners stops these views from calling into the activity once it is unbound.
    defaultBtnView.setOnClickListener(null);
    defaultBtnView = null;
    addShoppingView.setOnClickListener(null);
    addShoppingView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
