/*
 * Connects an InformationSearchActivity to the views inside a given source view. The constructor
 * looks up each required view by resource id and stores it in the target's fields. It also wires
 * four clickable views to target methods through debouncing click listeners. unbind reverses this:
 * it nulls the target's view fields, removes the four listeners and drops the target. unbind can
 * succeed only once, and a second call throws IllegalStateException. The constructor must run on
 * the UI thread, after the target's layout is present in source.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class InformationSearchActivity_ViewBinding<T extends InformationSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Clickable views are held here as well as in the target so that unbind can detach their
   * listeners; key_delete, menu_return and search_btn have no target field at all.
   */
  private View viewFloatBtn;

  private View viewKeyDelete;

  private View viewMenuReturn;

  private View viewSearchBtn;

  @UiThread
  public InformationSearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent from
    // source or the view has a different type, so the layout and these fields must stay in step.
    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    // float_btn is looked up once and used both as a field and as a click source, which is why the
    // description string names both uses.
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'float_btn' and method 'float_btn'");
    target.float_btn = Utils.castView(view, R.id.float_btn, "field 'float_btn'", ImageView.class);
    viewFloatBtn = view;
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled, so a quick double tap runs float_btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.float_btn();
      }
    });
    target.rl_search_layout = Utils.findRequiredViewAsType(source, R.id.rl_search_layout, "field 'rl_search_layout'", RecyclerView.class);
    target.infor_list_panel = Utils.findRequiredViewAsType(source, R.id.infor_list_panel, "field 'infor_list_panel'", FrameLayout.class);
    target.search_key_panel = Utils.findRequiredViewAsType(source, R.id.search_key_panel, "field 'search_key_panel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.key_delete, "method 'key_delete'");
    viewKeyDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.key_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_return, "method 'menu_return'");
    viewMenuReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search_btn'");
    viewSearchBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the view fields and listener references below would
    // already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.search_key = null;
    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.float_btn = null;
    target.rl_search_layout = null;
    target.infor_list_panel = null;
    target.search_key_panel = null;

    // Listeners are cleared before the references are dropped, so these views stop calling into
    // the target after unbind.
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewKeyDelete.setOnClickListener(null);
    viewKeyDelete = null;
    viewMenuReturn.setOnClickListener(null);
    viewMenuReturn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;

    this.target = null;
  }
}
