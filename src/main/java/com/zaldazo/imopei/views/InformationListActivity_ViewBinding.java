/*
 * Links InformationListActivity's annotated fields to views found in the layout by id, and sends
 * clicks on the tab image to the activity's tab_img method. The constructor does all lookups at
 * once and fails if a required view is missing. unbind undoes this: it clears every field, removes
 * the click listener and drops the target, so a second call throws.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.MyViewPager;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class InformationListActivity_ViewBinding<T extends InformationListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener after the activity's own field has been cleared.
   */
  private View tabImgView;

  @UiThread
  public InformationListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
    View view;
    // One lookup of tab_img supplies both the field value and the view that gets the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tab_img, "field 'tab_img' and method 'tab_img'");
    target.tab_img = Utils.castView(view, R.id.tab_img, "field 'tab_img'", ImageView.class);
    tabImgView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one, so a double tap
    // opens the popup only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tab_img();
      }
    });

    target.search_list_line = Utils.findRequiredView(source, R.id.search_list_line, "field 'search_list_line'");
    target.panel_view = Utils.findRequiredView(source, R.id.panel_view, "field 'panel_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.progress = null;
    target.ttHead = null;
    target.slidingTabLayout = null;
    target.viewPager = null;
    target.tab_img = null;
    target.search_list_line = null;
    target.panel_view = null;

    // Detaches the click handler so the view no longer calls back into the activity once it is
    // unbound.
    tabImgView.setOnClickListener(null);
    tabImgView = null;

    this.target = null;
  }
}
