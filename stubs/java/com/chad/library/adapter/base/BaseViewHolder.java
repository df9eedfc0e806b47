/*
 * Row holder that caches child views by id and offers chainable setters. addOnClickListener passes
 * a child click to the adapter's child-click listener, using the layout position less the header
 * count. It drops the click when the adapter or listener is unset, or when that position is
 * negative.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the row holder that the
 * adapters' convert() fills, with the setters the app calls.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    private BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = getView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /** true 显示, false 占位隐藏 (INVISIBLE) */
    public BaseViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    /** 子控件点击交给 adapter 的 OnItemChildClickListener */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (view != null) {
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter == null || adapter.getOnItemChildClickListener() == null) {
                        return;
                    }
                    int position = getLayoutPosition() - adapter.getHeaderLayoutCount();
                    if (position < 0) {
                        return;
                    }
                    adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, position);
                }
            });
        }
        return this;
    }
}
