/*
 * Binds AddressOperationActivity's six annotated fields to views in the given root and routes the
 * save button and the region row to btn_save and address_region through listeners that suppress
 * rapid repeat clicks. unbind nulls the fields, detaches both listeners and clears target, so a
 * second call throws IllegalStateException.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.LineControllerView;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class AddressOperationActivity_ViewBinding<T extends AddressOperationActivity> implements Unbinder {
  protected T target;

  /**
   * Clicked views are kept only so unbind can remove their listeners.
   */
  private View viewAddressRegion;

  private View viewBtnSave;

  @UiThread
  public AddressOperationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here, at bind time, rather than at first use.
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", EditText.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", EditText.class);
    target.address_des = Utils.findRequiredViewAsType(source, R.id.address_des, "field 'address_des'", EditText.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.default_btn = Utils.findRequiredViewAsType(source, R.id.default_btn, "field 'default_btn'", LineControllerView.class);
    // The local view is reused for each method binding, and each one is stored in its own field
    // before it is reassigned.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'btn_save'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_save();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_region, "method 'address_region'");
    viewAddressRegion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.address_region();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Rejects a repeat unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.address_name = null;
    target.address_phone = null;
    target.address_des = null;
    target.tv_region = null;
    target.ttHead = null;
    target.default_btn = null;

    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewAddressRegion.setOnClickListener(null);
    viewAddressRegion = null;

    this.target = null;
  }
}
