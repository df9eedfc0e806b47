/*
 * Wires a SearchActivity to its layout and detaches it again. The constructor assigns the
 * search_key edit text and the id_flowlayout tag layout to the activity. It then routes taps on
 * key_delete, menu_return and search_btn through debounced listeners to the same-named activity
 * methods. unbind clears those fields and listeners and refuses a second call.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener; the activity has no field for the delete
   * button.
   */
  private View viewKeyDelete;

  private View viewMenuReturn;

  private View viewSearchBtn;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The activity's onCreate calls initViews right after binding and uses both fields there, so
    // these lookups must succeed; findRequiredViewAsType throws if either id is missing or has the
    // wrong type.
    target.search_key = Utils.findRequiredViewAsType(source, R.id.search_key, "field 'search_key'", EditText.class);
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.key_delete, "method 'key_delete'");
    viewKeyDelete = view;
    // The debounce stops a rapid double tap from opening two confirmation dialogs through
    // key_delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.key_delete();
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_return, "method 'menu_return'");
    viewMenuReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.menu_return();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search_btn'");
    viewSearchBtn = view;
    // search_btn is also called directly from the editor action listener; only this tap path is
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.search_key = null;
    target.id_flowlayout = null;

    viewKeyDelete.setOnClickListener(null);
    viewKeyDelete = null;
    viewMenuReturn.setOnClickListener(null);
    viewMenuReturn = null;
    viewSearchBtn.setOnClickListener(null);
    // After this point the activity's search_key and id_flowlayout are null, so any later callback
    // that touches them would fail.
    viewSearchBtn = null;

    this.target = null;
  }
}
