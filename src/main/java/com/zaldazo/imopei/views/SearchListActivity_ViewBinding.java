/*
 * Wires a SearchListActivity to its layout and detaches it again. The constructor assigns fifteen
 * view fields on the activity and attaches debounced click listeners to eight views, each
 * forwarding to one activity method. Four views (search_key, float_btn, ll_num, ll_price) are both
 * a field and a click target, so each is looked up once and then cast. unbind nulls all fifteen
 * fields, removes all eight listeners and throws if called again.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;

public class SearchListActivity_ViewBinding<T extends SearchListActivity> implements Unbinder {
  protected T target;

  /**
   * One private reference per clickable view, because four of them (menu_return, shopping_btn,
   * ll_brand, ll_sel) have no field on the activity through which unbind could reach them.
   */
  private View viewSearchKey;

  private View viewFloatBtn;

  private View viewLlNum;

  private View viewLlPrice;

  private View viewMenuReturn;

  private View viewShoppingBtn;

  private View viewLlBrand;

  private View viewLlSel;

  @UiThread
  public SearchListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the lookup and the cast use
    // the same instance.
    View view;
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'activityRootView'", LinearLayout.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    target.iv_price = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'iv_price'", ImageView.class);
    // search_list_line and bg_popup are bound as plain View, so no type check happens for them
    // beyond existence.
    target.search_list_line = Utils.findRequiredView(source, R.id.search_list_line, "field 'search_list_line'");
    target.bg_popup = Utils.findRequiredView(source, R.id.bg_popup, "field 'bg_popup'");
    // The description names both the field and the method so that a missing view reports both uses
    // in the thrown message.
    view = Utils.findRequiredView(source, R.id.search_key, "field 'search_key' and method 'search_key'");
    // castView checks the view found above against TextView and throws on a mismatch; it does not
    // look the view up again.
    target.search_key = Utils.castView(view, R.id.search_key, "field 'search_key'", TextView.class);
    viewSearchKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_key();
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'float_btn' and method 'float_btn'");
    target.float_btn = Utils.castView(view, R.id.float_btn, "field 'float_btn'", ImageView.class);
    viewFloatBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.float_btn();
      }
    });
    // ll_num follows the same lookup-then-cast pattern as search_key, because it is both a
    // LinearLayout field and a click target.
    view = Utils.findRequiredView(source, R.id.ll_num, "field 'll_num' and method 'll_num'");
    target.ll_num = Utils.castView(view, R.id.ll_num, "field 'll_num'", LinearLayout.class);
    viewLlNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_num();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "field 'll_price' and method 'll_price'");
    target.ll_price = Utils.castView(view, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    viewLlPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_price();
      }
    });
    // These three layouts are bound as fields only and get no listeners here.
    target.ll_factory = Utils.findRequiredViewAsType(source, R.id.ll_factory, "field 'll_factory'", LinearLayout.class);
    target.rl_class_serach = Utils.findRequiredViewAsType(source, R.id.rl_class_serach, "field 'rl_class_serach'", LinearLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_return, "method 'menu_return'");
    viewMenuReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.shopping_btn, "method 'shopping_btn'");
    viewShoppingBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shopping_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_brand, "method 'll_brand'");
    viewLlBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_brand();
      }
    });
    // The view id is ll_sel but the handler is llSel, so renaming either side must keep this
    // pairing in step.
    view = Utils.findRequiredView(source, R.id.ll_sel, "method 'llSel'");
    viewLlSel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.llSel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw instead of calling setOnClickListener on views
    // already cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.activityRootView = null;
    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.iv_brand = null;
    target.iv_price = null;
    target.search_list_line = null;
    target.bg_popup = null;
    target.search_key = null;
    target.float_btn = null;
    target.ll_num = null;
    target.ll_price = null;
    target.ll_factory = null;
    target.rl_class_serach = null;
    // All fifteen fields are nulled here, so the activity must not touch these views after unbind.
    target.rl_search = null;

    viewSearchKey.setOnClickListener(null);
    viewSearchKey = null;
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewLlNum.setOnClickListener(null);
    viewLlNum = null;
    viewLlPrice.setOnClickListener(null);
    viewLlPrice = null;
    viewMenuReturn.setOnClickListener(null);
    viewMenuReturn = null;
    viewShoppingBtn.setOnClickListener(null);
    viewShoppingBtn = null;
    viewLlBrand.setOnClickListener(null);
    viewLlBrand = null;
    viewLlSel.setOnClickListener(null);
    // Each listener is removed before its reference is dropped, since the private field is the
    // only handle this class keeps on it.
    viewLlSel = null;

    // Clearing target last is what the check at the top of unbind relies on.
    this.target = null;
  }
}
