/*
 * Connects MoneyActivity to its layout. The constructor assigns the balance text and bill icon.
 * For the back button and eight wallet entries it looks up the view, saves it in a private field
 * and installs a debouncing listener that calls the matching target method. unbind() nulls the two
 * target fields, detaches every saved listener and drops the target, so a second call throws.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;

public class MoneyActivity_ViewBinding<T extends MoneyActivity> implements Unbinder {
  protected T target;

  /**
   * These views have no target field. Each is kept only so unbind() can clear its listener.
   */
  private View viewItemYhk;

  private View viewItemHy;

  private View viewItemZd;

  private View viewItemAq;

  private View viewZhangdan;

  private View viewItemHongbao;

  private View viewItemCz;

  private View viewItemTx;

  private View viewImBack;

  /**
   * Must run on the UI thread. Every lookup throws if its id is missing from source, so the layout
   * needs all eleven ids.
   */
  @UiThread
  public MoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // These two are the only views the target reads directly: the balance text and the icon
    // switched by org type.
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.bill_img = Utils.findRequiredViewAsType(source, R.id.bill_img, "field 'bill_img'", ImageView.class);
    // Each clickable view follows the same three steps: look it up, remember it, then attach a
    // listener forwarding to the like-named target method.
    view = Utils.findRequiredView(source, R.id.im_back, "method 'im_back'");
    viewImBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.im_back();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_yhk, "method 'item_yhk'");
    viewItemYhk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_yhk();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_hy, "method 'item_hy'");
    viewItemHy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_hy();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tx, "method 'item_tx'");
    viewItemTx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_tx();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cz, "method 'item_cz'");
    viewItemCz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_cz();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_hongbao, "method 'item_hongbao'");
    viewItemHongbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_hongbao();
      }
    });
    // item_zd always forwards the tap. Whether the bill list opens is decided inside the target by
    // its org type.
    view = Utils.findRequiredView(source, R.id.item_zd, "method 'item_zd'");
    viewItemZd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_zd();
      }
    });
    view = Utils.findRequiredView(source, R.id.item_aq, "method 'item_aq'");
    viewItemAq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.item_aq();
      }
    });
    view = Utils.findRequiredView(source, R.id.zhangdan, "method 'zhangdan'");
    viewZhangdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.zhangdan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.bill_img = null;

    // Every listener saved in the constructor is removed here. A new clickable view needs both a
    // field and a matching line in this block.
    viewImBack.setOnClickListener(null);
    viewImBack = null;
    viewItemYhk.setOnClickListener(null);
    viewItemYhk = null;
    viewItemHy.setOnClickListener(null);
    viewItemHy = null;
    viewItemTx.setOnClickListener(null);
    viewItemTx = null;
    viewItemCz.setOnClickListener(null);
    viewItemCz = null;
    viewItemHongbao.setOnClickListener(null);
    viewItemHongbao = null;
    viewItemZd.setOnClickListener(null);
    viewItemZd = null;
    viewItemAq.setOnClickListener(null);
    viewItemAq = null;
    viewZhangdan.setOnClickListener(null);
    viewZhangdan = null;

    // Cleared last, so the guard above only trips after all listeners are detached.
    this.target = null;
  }
}
