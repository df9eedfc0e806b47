package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the base of a list's
 * "load more" row. A subclass names the row's layout and, inside it, the views shown while
 * loading, on failure and at the end of the list; the adapter shows one of them at a time.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    /** 行布局 */
    public abstract int getLayoutId();

    /** 加载中 */
    protected abstract int getLoadingViewId();

    /** 加载失败 */
    protected abstract int getLoadFailViewId();

    /** 没有更多 */
    protected abstract int getLoadEndViewId();

    /** adapter 绑定这一行时调用：按状态只显示对应的控件 */
    public void convert(BaseViewHolder holder, int status) {
        show(holder, getLoadingViewId(), status == STATUS_DEFAULT || status == STATUS_LOADING);
        show(holder, getLoadFailViewId(), status == STATUS_FAIL);
        show(holder, getLoadEndViewId(), status == STATUS_END);
    }

    private void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
