/*
 * ButterKnife binding for UserInformationActivity. The constructor looks up the five view fields
 * by ID and fills them, then attaches debounced click listeners that call the activity's six click
 * handlers. The click views are kept so unbind can detach the listeners and null every reference;
 * unbind may be called only once.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class UserInformationActivity_ViewBinding<T extends UserInformationActivity> implements Unbinder {
  protected T target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View llHeaderView;

  private View llNicknameView;

  private View llServiceView;

  private View llPrivacyView;

  private View llLawView;

  private View llSexView;

  @UiThread
  public UserInformationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing from the layout or the view has another
    // type, so a layout change fails here at bind time.
    target.profile_avatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'profile_avatar'", SimpleDraweeView.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
    view = Utils.findRequiredView(source, R.id.ll_header, "method 'll_header'");
    llHeaderView = view;
    // The debouncing listener ignores repeated clicks that arrive before it re-enables itself, so
    // a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_header();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'll_nickname'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_nickname();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'll_service'");
    llServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_service();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'll_privacy'");
    llPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_law, "method 'll_law'");
    llLawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_law();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'll_sex'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_sex();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.profile_avatar = null;
    target.tv_account = null;
    target.tv_nickname = null;
    target.tv_sex = null;
    target.ttHead = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference
    // target.
    llHeaderView.setOnClickListener(null);
    llHeaderView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llServiceView.setOnClickListener(null);
    llServiceView = null;
    llPrivacyView.setOnClickListener(null);
    llPrivacyView = null;
    llLawView.setOnClickListener(null);
    llLawView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;

    this.target = null;
  }
}
