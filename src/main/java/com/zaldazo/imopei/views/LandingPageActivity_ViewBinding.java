/*
 * Binds LandingPageActivity's circleIndicator field to the view with id indicator in source,
 * throwing if that view is missing or of another type. unbind clears the field and the target, so
 * a second unbind throws IllegalStateException.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.landpage.CircleIndicator;

public class LandingPageActivity_ViewBinding<T extends LandingPageActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LandingPageActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.circleIndicator = null;

    this.target = null;
  }
}
