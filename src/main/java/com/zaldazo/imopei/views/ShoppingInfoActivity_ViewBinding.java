/*
 * Connects ShoppingInfoActivity's view fields and its pay handler to views found by id in a source
 * view, and undoes that again. Each id is looked up as required, so a layout lacking one fails
 * during binding. The list, refresh and title fields are typed; collect_bottom and bg_popup are
 * bound as plain Views. unbind clears every field and the listener and can succeed only once.
 */
package com.zaldazo.imopei.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

public class ShoppingInfoActivity_ViewBinding<T extends ShoppingInfoActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the pay listener from the same view it was attached to.
     */
    private View viewBtnPay;

    @UiThread
    public ShoppingInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
        target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
        // Only this field and the four above are checked against a view type; the next two accept
        // any View.
        target.tv_count_price = Utils.findRequiredViewAsType(source, R.id.tv_count_price, "field 'tv_count_price'", TextView.class);
        target.collect_bottom = Utils.findRequiredView(source, R.id.collect_bottom, "field 'collect_bottom'");
        target.bg_popup = Utils.findRequiredView(source, R.id.bg_popup, "field 'bg_popup'");
        View view;
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'btn_pay'");
        viewBtnPay = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so one quick double tap calls btn_pay only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btn_pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target becomes null after the first successful unbind, so calling it again throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlContentLayout = null;
        target.refreshLayout = null;
        target.progress = null;
        target.ttHead = null;
        target.tv_count_price = null;
        target.collect_bottom = null;
        target.bg_popup = null;

        // Removing the listener stops the pay button from keeping the activity reachable after
        // unbinding.
        viewBtnPay.setOnClickListener(null);
        viewBtnPay = null;

        this.target = null;
    }
}
