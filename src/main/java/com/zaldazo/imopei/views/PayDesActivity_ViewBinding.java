/*
 * Connects a PayDesActivity instance to its layout: the constructor resolves each annotated view
 * by id, casts it into the matching field, and gives seven clickable views a debouncing listener
 * that calls the activity's handler of the same name. References to those seven views are kept so
 * unbind can remove their listeners before clearing every bound field and the target. The pairing
 * is one-shot, since a second unbind throws.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class PayDesActivity_ViewBinding<T extends PayDesActivity> implements Unbinder {
  /**
   * Cleared in unbind; null afterwards marks the binding as used up.
   */
  protected T target;

  /**
   * Clickable views are held separately because btn_upload, btn_commit, btn_cancel and tv_copy
   * have no field on the activity, yet their listeners must still be removed.
   */
  private View viewUploadImg;

  private View viewBtnPayDes;

  private View viewRlPhotoview;

  private View viewBtnUpload;

  private View viewBtnCommit;

  private View viewBtnCancel;

  private View viewTvCopy;

  @UiThread
  public PayDesActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description, if the id is missing from the
    // layout or the view has another type, so a layout change that drops or retypes a view fails
    // at bind time.
    target.tt_head = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'tt_head'", TemplateTitleNext.class);
    target.ll_pay_des = Utils.findRequiredViewAsType(source, R.id.ll_pay_des, "field 'll_pay_des'", RelativeLayout.class);
    target.pay_id = Utils.findRequiredViewAsType(source, R.id.pay_id, "field 'pay_id'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.pay_price = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'pay_price'", TextView.class);
    // A view that is both a field and a click target is looked up once, cast for the field,
    // remembered for unbind and then given its listener.
    view = Utils.findRequiredView(source, R.id.upload_img, "field 'upload_img' and method 'upload_img'");
    target.upload_img = Utils.castView(view, R.id.upload_img, "field 'upload_img'", ImageView.class);
    viewUploadImg = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one handler call, so a quick
    // double tap does not run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.upload_img();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_des, "field 'btn_pay_des' and method 'btn_pay_des'");
    target.btn_pay_des = Utils.castView(view, R.id.btn_pay_des, "field 'btn_pay_des'", Button.class);
    viewBtnPayDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_pay_des();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photoview, "field 'rl_photoview' and method 'rl_photoview'");
    target.rl_photoview = Utils.castView(view, R.id.rl_photoview, "field 'rl_photoview'", RelativeLayout.class);
    viewRlPhotoview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rl_photoview();
      }
    });
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    // These four ids are bound only for their click handlers.
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'btn_upload'");
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_upload();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'btn_commit'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_commit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'btn_cancel'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'tv_copy'");
    viewTvCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_copy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tt_head = null;
    target.ll_pay_des = null;
    target.pay_id = null;
    target.order_id = null;
    target.pay_price = null;
    target.upload_img = null;
    target.btn_pay_des = null;
    target.rl_photoview = null;
    target.photoview = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that point back at the activity.
    viewUploadImg.setOnClickListener(null);
    viewUploadImg = null;
    viewBtnPayDes.setOnClickListener(null);
    viewBtnPayDes = null;
    viewRlPhotoview.setOnClickListener(null);
    viewRlPhotoview = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewTvCopy.setOnClickListener(null);
    viewTvCopy = null;

    this.target = null;
  }
}
