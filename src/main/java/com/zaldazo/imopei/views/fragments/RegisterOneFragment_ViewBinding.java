/*
 * Binds RegisterOneFragment's store name, region and address fields to views by id, and routes
 * clicks on the region row to ll_region. Clicks pass through DebouncingOnClickListener, which
 * drops a click arriving right after another. unbind clears the fields and removes the click
 * listener, and throws if called a second time.
 */
package com.zaldazo.imopei.views.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;

public class RegisterOneFragment_ViewBinding<T extends RegisterOneFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View llRegionView;

  @UiThread
  public RegisterOneFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.storeName = Utils.findRequiredViewAsType(source, R.id.storeName, "field 'storeName'", EditText.class);
    target.region = Utils.findRequiredViewAsType(source, R.id.region, "field 'region'", TextView.class);
    target.addressInfo = Utils.findRequiredViewAsType(source, R.id.addressInfo, "field 'addressInfo'", EditText.class);
    View viewll_Region = Utils.findRequiredView(source, R.id.ll_region, "method 'll_region'");
    llRegionView = viewll_Region;
    viewll_Region.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_region();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.storeName = null;
    target.region = null;
    target.addressInfo = null;
    
    // Detaching the listener stops a later click from reaching the fragment after its fields are
    // cleared.
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    this.target = null;
  }
}
