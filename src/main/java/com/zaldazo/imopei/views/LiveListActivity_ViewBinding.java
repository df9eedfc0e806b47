/*
 * Binds LiveListActivity's list, refresh layout and progress fields to views in source, and makes
 * the im_back view call target.im_back through a debouncing listener. unbind nulls those fields,
 * detaches the back listener and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class LiveListActivity_ViewBinding<T extends LiveListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the listener; the activity has no field for this view.
   */
  private View viewImBack;

  @UiThread
  public LiveListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    // The lookup throws an exception naming method 'im_back' if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'im_back'");
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.im_back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;

    // Clearing the listener before dropping the reference stops a late click from reaching a
    // target that has been unbound.
    viewImBack.setOnClickListener(null);
    viewImBack = null;

    this.target = null;
  }
}
