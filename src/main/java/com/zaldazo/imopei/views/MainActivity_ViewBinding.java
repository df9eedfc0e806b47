/*
 * Wires MainActivity's bottom-bar views from the inflated layout. Each view is looked up by id,
 * cast to its field type and stored on the target, and the four tab containers get click listeners
 * that forward to home(), shopping(), me() and classLinear(). unbind() reverses all of this and
 * clears the target, so it can run successfully only once.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable containers are kept so unbind can remove their listeners. The image and text
   * views need no such reference.
   */
  private View homeView;

  private View shoppingView;

  private View meView;

  private View classLinearView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in that error. The home container is both a field and a click target, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.home, "field 'home' and method 'home'");
    target.home = Utils.castView(view, R.id.home, "field 'home'", LinearLayout.class);
    homeView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // finished handling the current one, then forwards to the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.home();
      }
    });
    target.home_img = Utils.findRequiredViewAsType(source, R.id.home_img, "field 'home_img'", ImageView.class);
    target.shopping_img = Utils.findRequiredViewAsType(source, R.id.shopping_img, "field 'shopping_img'", ImageView.class);
    target.me_img = Utils.findRequiredViewAsType(source, R.id.me_img, "field 'me_img'", ImageView.class);
    target.class_img = Utils.findRequiredViewAsType(source, R.id.class_img, "field 'class_img'", ImageView.class);
    target.home_tv = Utils.findRequiredViewAsType(source, R.id.home_tv, "field 'home_tv'", TextView.class);
    target.shopping_tv = Utils.findRequiredViewAsType(source, R.id.shopping_tv, "field 'shopping_tv'", TextView.class);
    target.me_tv = Utils.findRequiredViewAsType(source, R.id.me_tv, "field 'me_tv'", TextView.class);
    target.class_tv = Utils.findRequiredViewAsType(source, R.id.class_tv, "field 'class_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shopping, "method 'shopping'");
    shoppingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopping();
      }
    });
    view = Utils.findRequiredView(source, R.id.me, "method 'me'");
    meView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.me();
      }
    });
    view = Utils.findRequiredView(source, R.id.class_linear, "method 'classLinear'");
    classLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.classLinear();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.home = null;
    target.home_img = null;
    target.shopping_img = null;
    target.me_img = null;
    target.class_img = null;
    target.home_tv = null;
    target.shopping_tv = null;
    target.me_tv = null;
    target.class_tv = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // the anonymous listeners that reference the activity.
    homeView.setOnClickListener(null);
    homeView = null;
    shoppingView.setOnClickListener(null);
    shoppingView = null;
    meView.setOnClickListener(null);
    meView = null;
    classLinearView.setOnClickListener(null);
    classLinearView = null;

    this.target = null;
  }
}
