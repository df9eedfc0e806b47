/*
 * Wires the views of a HomeMPFragment layout into the fragment's fields and sends clicks on three
 * views to fragment methods, then undoes all of it in unbind. The constructor looks up each
 * required view by id inside source, casts it where the field needs a specific type, and keeps
 * every clicked view so unbind can remove its listener. unbind may run only once: it clears target
 * at the end, and a second call throws.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class HomeMPFragment_ViewBinding<T extends HomeMPFragment> implements Unbinder {
  protected T target;

  private View viewSearchLl;

  private View viewIcHomeNews;

  private View viewFloatBtn;

  @UiThread
  public HomeMPFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    View view;
    // One lookup serves both the float_btn field and its click handler, so the error text for a
    // missing view names both uses.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'float_btn' and method 'float_btn'");
    target.float_btn = Utils.castView(view, R.id.float_btn, "field 'float_btn'", ImageView.class);
    viewFloatBtn = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it calls doClick, so
    // the target method does not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.float_btn();
      }
    });
    target.search_back = Utils.findRequiredView(source, R.id.search_back, "field 'search_back'");
    target.rl_serach = Utils.findRequiredViewAsType(source, R.id.rl_serach, "field 'rl_serach'", RelativeLayout.class);
    // search_ll has no field on the target and only gets a listener, so this binding keeps the
    // view only to clear that listener later.
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'search_ll'");
    viewSearchLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_ll();
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_home_news, "method 'ic_home_news'");
    viewIcHomeNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ic_home_news();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.float_btn = null;
    target.search_back = null;
    target.rl_serach = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which refer
    // back to the fragment.
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewSearchLl.setOnClickListener(null);
    viewSearchLl = null;
    viewIcHomeNews.setOnClickListener(null);
    viewIcHomeNews = null;

    this.target = null;
  }
}
