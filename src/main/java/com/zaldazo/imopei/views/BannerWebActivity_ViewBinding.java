/*
 * Binds BannerWebActivity's three view fields to views looked up by id in a source view, and
 * clears them again on unbind. findRequiredViewAsType fails if a view is missing or has the wrong
 * type. unbind works only once: after it, target is null, so a second call throws
 * IllegalStateException.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class BannerWebActivity_ViewBinding<T extends BannerWebActivity> implements Unbinder {
  protected T target;

  @UiThread
  public BannerWebActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.webview_parent = Utils.findRequiredViewAsType(source, R.id.webview_parent, "field 'webview_parent'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ttHead = null;
    target.webview_parent = null;
    target.progressBar = null;

    this.target = null;
  }
}
