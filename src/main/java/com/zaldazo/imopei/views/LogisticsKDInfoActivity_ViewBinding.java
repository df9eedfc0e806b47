/*
 * Binds the seven view fields of LogisticsKDInfoActivity from the inflated layout and clears them
 * again on unbind. The constructor looks up each id under source as a required view of the given
 * type, so a missing id or a mismatched type fails while binding instead of leaving a null field.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class LogisticsKDInfoActivity_ViewBinding<T extends LogisticsKDInfoActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LogisticsKDInfoActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    target.tv_uuid = Utils.findRequiredViewAsType(source, R.id.tv_uuid, "field 'tv_uuid'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views, then drops the target. A
   * second call finds target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlContentLayout = null;
    target.progress = null;
    target.ttHead = null;
    target.tv_uuid = null;
    target.tv_name = null;
    target.tv_address = null;
    target.tv_company = null;

    this.target = null;
  }
}
