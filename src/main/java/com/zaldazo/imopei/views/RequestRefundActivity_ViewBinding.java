/*
 * Binds the refund screen's title bar, tag layout and note field, and wires the commit button to
 * target.refundStart. unbind clears the fields, removes the button's listener and drops target.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RequestRefundActivity_ViewBinding<T extends RequestRefundActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View btnCommitView;

  @UiThread
  public RequestRefundActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tt_head = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'tt_head'", TemplateTitleNext.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'refundStart'");
    btnCommitView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refundStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tt_head = null;
    target.id_flowlayout = null;
    target.note = null;

    // Removing the listener stops it from keeping a reference to the activity after unbinding.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    this.target = null;
  }
}
