/*
 * Wires BillMerchantsListActivity's annotated fields and click handlers to its layout, and undoes
 * that wiring on unbind. The constructor finds each required view by id in source, casts it to the
 * field's type and stores it on target. It then attaches debounced listeners that call target's
 * tv_time, ll_all, ll_not, ll_ing and llSucc. The clicked views are kept in the view fields so
 * that unbind can detach their listeners. unbind may run once; a second call throws because target
 * has been cleared.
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

public class BillMerchantsListActivity_ViewBinding<T extends BillMerchantsListActivity> implements Unbinder {
    protected T target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View view2131231703;
    private View view2131231133;
    private View view2131231176;
    private View view2131231166;
    private View view2131231218;

    @UiThread
    public BillMerchantsListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Fails when the id is absent or the view is of another class; the string names the field
        // in that error.
        target.ttHead = Utils.findRequiredViewAsType(source, R.id.tt_head, "field 'ttHead'", TemplateTitleNext.class);
        target.rlContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'rlContentLayout'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressActivity.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_not = Utils.findRequiredViewAsType(source, R.id.tv_not, "field 'tv_not'", TextView.class);
        target.tv_ing = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'tv_ing'", TextView.class);
        target.tv_succ = Utils.findRequiredViewAsType(source, R.id.tv_succ, "field 'tv_succ'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);

        // tv_time is both a field and a click target, so it is looked up once, cast for the field
        // and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'tv_time'");
        target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        view2131231703 = view;
        // Ignores repeat clicks that come in quick succession, so rapid taps don't open several
        // pickers or start several loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_time();
            }
        });


        // The ll_ views are click targets only, so nothing is stored on target for them.
        view = Utils.findRequiredView(source, R.id.ll_all, "method 'll_all'");
        view2131231133 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_all();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_not, "method 'll_not'");
        view2131231176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_not();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_ing, "method 'll_ing'");
        view2131231166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ll_ing();
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_succ, "method 'llSucc'");
        view2131231218 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.llSucc();
            }
        });



    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is set to null at the end.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clears the bound fields so target no longer holds the views after unbinding.
        target.ttHead=null;
        target.rlContentLayout=null;
        target.refreshLayout=null;
        target.progress=null;
        target.tv_all=null;
        target.tv_not=null;
        target.tv_ing=null;
        target.tv_succ=null;
        target.tv_money=null;
        target.tv_time=null;

        // Removing each listener drops the views' hold on target before the references are
        // cleared.
        view2131231703.setOnClickListener(null);
        view2131231703=null;
        view2131231133.setOnClickListener(null);
        view2131231133=null;
        view2131231176.setOnClickListener(null);
        view2131231176=null;
        view2131231166.setOnClickListener(null);
        view2131231166=null;
        view2131231218.setOnClickListener(null);
        view2131231218=null;


        this.target = null;
    }
}
