/*
 * Binds HomeChildIndexFragment's grid, refresh layout, progress view and float_btn by id, and
 * routes clicks on float_btn to the target's float_btn method. floatBtnView is kept so that unbind
 * can remove the click listener as well as clear the fields. unbind then clears the target, so any
 * later call throws.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class HomeChildIndexFragment_ViewBinding<T extends HomeChildIndexFragment> implements Unbinder {
  protected T target;

  private View floatBtnView;

  @UiThread
  public HomeChildIndexFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    // The view is first fetched as a plain View because the same instance is both cast into the
    // field and given the click listener below.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'float_btn' and method 'float_btn'");
    target.float_btn = Utils.castView(view, R.id.float_btn, "field 'float_btn'", ImageView.class);
    floatBtnView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeated clicks before calling
    // doClick. The final target parameter lets the listener reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.float_btn();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.float_btn = null;

    // Removing the listener drops the anonymous listener's reference to target along with the
    // view.
    floatBtnView.setOnClickListener(null);
    floatBtnView = null;

    this.target = null;
  }
}
