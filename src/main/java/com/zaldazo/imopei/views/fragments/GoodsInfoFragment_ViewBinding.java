/*
 * Butter Knife binding: the constructor looks up three views in source by id and stores them in
 * the fragment's fields. unbind clears them and can run only once.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class GoodsInfoFragment_ViewBinding<T extends GoodsInfoFragment> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsInfoFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws IllegalStateException with the quoted field
    // name in the message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress = null;
    target.refreshLayout = null;
    target.rlContentLayout = null;

    this.target = null;
  }
}
