/*
 * Wires a SearchPromotionListActivity to its layout and detaches it again. The constructor assigns
 * fourteen view fields on the activity. It attaches debounced click listeners to seven views, each
 * calling one activity method. Five of them (ll_start, ll_read, search_key, menu_return,
 * float_btn) are also fields and are cast from the same lookup. unbind nulls every field, removes
 * every listener and throws on a second call.
 */
package com.zaldazo.imopei.views;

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

public class SearchPromotionListActivity_ViewBinding<T extends SearchPromotionListActivity> implements Unbinder {
  protected T target;

  /**
   * Private references to the seven click views let unbind detach listeners even from ll_brand and
   * ll_sel, which have no activity field.
   */
  private View viewLlStart;

  private View viewLlRead;

  private View viewSearchKey;

  private View viewMenuReturn;

  private View viewFloatBtn;

  private View viewLlBrand;

  private View viewLlSel;

  @UiThread
  public SearchPromotionListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'activityRootView'", LinearLayout.class);
    // ll_start is looked up once and used twice, first cast to LinearLayout for the field and then
    // given the listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start' and method 'll_start'");
    target.ll_start = Utils.castView(view, R.id.ll_start, "field 'll_start'", LinearLayout.class);
    viewLlStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_start();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_read, "field 'll_read' and method 'll_read'");
    target.ll_read = Utils.castView(view, R.id.ll_read, "field 'll_read'", LinearLayout.class);
    viewLlRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_read();
      }
    });
    // tv_start and tv_read are display-only fields; taps are handled by their enclosing ll_start
    // and ll_read views bound above.
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_read = Utils.findRequiredViewAsType(source, R.id.tv_read, "field 'tv_read'", TextView.class);
    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.iv_brand = Utils.findRequiredViewAsType(source, R.id.iv_brand, "field 'iv_brand'", ImageView.class);
    // Bound as plain View, so only the existence of these ids is checked.
    target.search_list_line = Utils.findRequiredView(source, R.id.search_list_line, "field 'search_list_line'");
    target.bg_popup = Utils.findRequiredView(source, R.id.bg_popup, "field 'bg_popup'");
    view = Utils.findRequiredView(source, R.id.search_key, "field 'search_key' and method 'search_key'");
    target.search_key = Utils.castView(view, R.id.search_key, "field 'search_key'", TextView.class);
    viewSearchKey = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_key();
      }
    });
    // Here menu_return is also exposed to the activity as a TextView field, so a layout change to
    // another type fails at castView.
    view = Utils.findRequiredView(source, R.id.menu_return, "field 'menu_return' and method 'menu_return'");
    target.menu_return = Utils.castView(view, R.id.menu_return, "field 'menu_return'", TextView.class);
    viewMenuReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.float_btn, "field 'float_btn' and method 'float_btn'");
    target.float_btn = Utils.castView(view, R.id.float_btn, "field 'float_btn'", ImageView.class);
    viewFloatBtn = view;
    // The debounce stops a quick double tap from running float_btn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.float_btn();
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
    // The handler name llSel differs from the id ll_sel; both sides must change together.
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
    // A second unbind throws here because target was nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.activityRootView = null;
    target.ll_start = null;
    target.ll_read = null;
    target.tv_start = null;
    target.tv_read = null;
    target.rlContentLayout = null;
    target.refreshLayout = null;
    target.progress = null;
    target.iv_brand = null;
    target.search_list_line = null;
    target.bg_popup = null;
    target.search_key = null;
    target.menu_return = null;
    // All fourteen fields are nulled, so code in the activity running after unbind must not read
    // them.
    target.float_btn = null;

    viewLlStart.setOnClickListener(null);
    viewLlStart = null;
    viewLlRead.setOnClickListener(null);
    viewLlRead = null;
    viewSearchKey.setOnClickListener(null);
    viewSearchKey = null;
    viewMenuReturn.setOnClickListener(null);
    viewMenuReturn = null;
    viewFloatBtn.setOnClickListener(null);
    viewFloatBtn = null;
    viewLlBrand.setOnClickListener(null);
    viewLlBrand = null;
    viewLlSel.setOnClickListener(null);
    // Seven listeners are removed here, matching the seven set in the constructor.
    viewLlSel = null;

    // Nulling target last lets the check at the top of unbind detect a repeated call.
    this.target = null;
  }
}
