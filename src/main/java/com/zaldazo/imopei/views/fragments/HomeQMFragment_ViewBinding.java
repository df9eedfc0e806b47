/*
 * Butter Knife binding for HomeQMFragment: it fills five view fields from source and routes clicks
 * on float_btn and search_ll to the fragment's methods of the same names. unbind clears the fields
 * and both listeners.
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

public class HomeQMFragment_ViewBinding<T extends HomeQMFragment> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept here so unbind can remove their listeners.
   */
  private View viewFloatBtn;

  private View viewSearchLl;

  @UiThread
  public HomeQMFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'float_btn' and method 'float_btn'");
    target.float_btn = Utils.castView(view, R.id.float_btn, "field 'float_btn'", ImageView.class);
    viewFloatBtn = view;
    // After one click, further clicks are dropped until a re-enable posted to the main thread
    // runs, so a fast double tap calls float_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.float_btn();
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    // Bound as a plain View, with no cast.
    target.search_back = Utils.findRequiredView(source, R.id.search_back, "field 'search_back'");
    // search_ll has no field; the view is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'search_ll'");
    viewSearchLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_ll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.float_btn = null;
    target.progress = null;
    target.refreshLayout = null;
    target.rlContentLayout = null;
    target.search_back = null;

    // Removing the listeners drops their references to the fragment, which they hold through
    // target.
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewSearchLl.setOnClickListener(null);
    viewSearchLl = null;

    this.target = null;
  }
}
