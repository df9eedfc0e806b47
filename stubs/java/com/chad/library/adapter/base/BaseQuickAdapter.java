/*
 * Orders the rows as header, data items, footer, then the load-more row; getItemViewType maps
 * positions to that order, and binding the load-more row requests the next page through the
 * listener.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a RecyclerView adapter that
 * inflates the item layout given to it and calls convert() for each item, with a header row
 * and a footer row of added views, a "load more" row at the end of the list, and item and
 * child-view clicks, as the app's adapters and screens use it.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public static final int HEADER_VIEW = 0x00000111;
    public static final int LOADING_VIEW = 0x00000222;
    public static final int FOOTER_VIEW = 0x00000333;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private RecyclerView mRecyclerView;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;

    private LoadMoreView mLoadMoreView = new DefaultLoadMoreView();
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private boolean mLoadMoreEnable = false;
    private boolean mNextLoadEnable = false;
    private boolean mLoading = false;
    private boolean mLoadEndGone = false;
    private int mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** 填充一行 */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (mRequestLoadMoreListener != null) {
            mLoadMoreEnable = true;
            mNextLoadEnable = true;
            mLoading = false;
            mLoadEndGone = false;
            mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        if (newData == null) {
            return;
        }
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        if (position >= 0 && position < mData.size()) {
            return mData.get(position);
        }
        return null;
    }

    // ---------------------------------------------------------------- binding

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // Binding again simply replaces the view in this stub, whereas the library throws when an
        // adapter is bound a second time.
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    // ---------------------------------------------------------------- header / footer

    public int addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newRowLayout(header.getContext());
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
        return mHeaderLayout.getChildCount() - 1;
    }

    public int addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newRowLayout(footer.getContext());
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
        return mFooterLayout.getChildCount() - 1;
    }

    private LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    // ---------------------------------------------------------------- load more

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        mRequestLoadMoreListener = requestLoadMoreListener;
        mLoadMoreEnable = true;
        mNextLoadEnable = true;
        mLoading = false;
        mLoadEndGone = false;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        if (mRecyclerView == null) {
            mRecyclerView = recyclerView;
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadingView) {
        mLoadMoreView = loadingView;
        notifyDataSetChanged();
    }

    public void setEnableLoadMore(boolean enable) {
        boolean shown = getLoadMoreViewCount() == 1;
        mLoadMoreEnable = enable;
        if (!shown && getLoadMoreViewCount() == 1) {
            mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        }
        notifyDataSetChanged();
    }

    /** 本页加载完成，还可以继续加载 */
    public void loadMoreComplete() {
        if (mRequestLoadMoreListener == null) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = true;
        mLoadEndGone = false;
        mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
        notifyDataSetChanged();
    }

    /** 本页加载失败，点击"加载失败"一行重新加载 */
    public void loadMoreFail() {
        if (mRequestLoadMoreListener == null) {
            return;
        }
        mLoading = false;
        mLoadMoreStatus = LoadMoreView.STATUS_FAIL;
        notifyDataSetChanged();
    }

    /** 没有更多数据 */
    public void loadMoreEnd() {
        loadMoreEnd(false);
    }

    /** 没有更多数据; gone 为 true 时不显示"没有更多"这一行 */
    public void loadMoreEnd(boolean gone) {
        if (mRequestLoadMoreListener == null) {
            return;
        }
        mLoading = false;
        mNextLoadEnable = false;
        mLoadEndGone = gone;
        mLoadMoreStatus = LoadMoreView.STATUS_END;
        notifyDataSetChanged();
    }

    private int getLoadMoreViewCount() {
        if (mRequestLoadMoreListener == null || !mLoadMoreEnable || mLoadMoreView == null) {
            return 0;
        }
        if (!mNextLoadEnable && mLoadEndGone) {
            return 0;
        }
        return mData.size() == 0 ? 0 : 1;
    }

    private void autoLoadMore() {
        if (mLoading || !mNextLoadEnable || mLoadMoreStatus != LoadMoreView.STATUS_DEFAULT) {
            return;
        }
        mLoading = true;
        mLoadMoreStatus = LoadMoreView.STATUS_LOADING;
        Runnable request = new Runnable() {
            @Override
            public void run() {
                if (mRequestLoadMoreListener != null) {
                    mRequestLoadMoreListener.onLoadMoreRequested();
                }
            }
        };
        if (mRecyclerView != null) {
            mRecyclerView.post(request);
        } else {
            request.run();
        }
    }

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    OnItemChildClickListener getOnItemChildClickListener() {
        return mOnItemChildClickListener;
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        index -= mData.size();
        if (index < getFooterLayoutCount()) {
            return FOOTER_VIEW;
        }
        return LOADING_VIEW;
    }

    /** 数据行的类型 */
    protected int getDefItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /** 该类型的行在表格布局里占满一整行 */
    protected boolean isFixedViewType(int type) {
        return type == HEADER_VIEW || type == FOOTER_VIEW || type == LOADING_VIEW;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detach(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detach(mFooterLayout));
                break;
            case LOADING_VIEW:
                holder = createLoadMoreHolder(parent);
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                bindItemClick(holder);
                break;
        }
        holder.setAdapter(this);
        return holder;
    }

    /** 数据行的 holder：按类型填充布局 */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // Always builds a plain BaseViewHolder, unlike the library, which creates the adapter's
        // declared K subclass by reflection; an adapter whose K is a subclass still receives a
        // plain BaseViewHolder here.
        return (K) new BaseViewHolder(view);
    }

    private View detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        return view;
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View view;
        if (mLoadMoreView instanceof DefaultLoadMoreView) {
            view = ((DefaultLoadMoreView) mLoadMoreView).createView(parent.getContext());
        } else {
            view = getItemView(mLoadMoreView.getLayoutId(), parent);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadMoreStatus == LoadMoreView.STATUS_FAIL) {
                    mLoadMoreStatus = LoadMoreView.STATUS_DEFAULT;
                    notifyDataSetChanged();
                }
            }
        });
        return createBaseViewHolder(view);
    }

    private void bindItemClick(final K holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener == null) {
                    return;
                }
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (position < 0 || position >= mData.size()) {
                    return;
                }
                mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
                break;
            case LOADING_VIEW:
                autoLoadMore();
                mLoadMoreView.convert(holder, mLoadMoreStatus);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFixedViewType(getItemViewType(position))) {
                        return gridManager.getSpanCount();
                    }
                    return old == null ? 1 : old.getSpanSize(position);
                }
            });
        }
    }

    /** 未设置 setLoadMoreView 时的"加载更多"行，控件由代码生成 */
    private static class DefaultLoadMoreView extends LoadMoreView {
        private final int loadingId = View.generateViewId();
        private final int failId = View.generateViewId();
        private final int endId = View.generateViewId();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        protected int getLoadingViewId() {
            return loadingId;
        }

        @Override
        protected int getLoadFailViewId() {
            return failId;
        }

        @Override
        protected int getLoadEndViewId() {
            return endId;
        }

        /**
         * The default load-more row is built in code as three text views, where the library's
         * default load-more view inflates a layout resource.
         */
        View createView(Context context) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.addView(text(context, loadingId, "正在加载..."));
            row.addView(text(context, failId, "加载失败"));
            row.addView(text(context, endId, "没有更多数据了"));
            return row;
        }

        private TextView text(Context context, int id, String text) {
            TextView view = new TextView(context);
            view.setId(id);
            view.setText(text);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, padding, padding, padding);
            return view;
        }
    }
}
