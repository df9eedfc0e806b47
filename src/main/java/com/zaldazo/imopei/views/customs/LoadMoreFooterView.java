/*
 * Supplies the list library's load-more footer with one layout and three child ids. The library
 * shows the loading, load-failed or load-end child depending on the paging state.
 */
package com.zaldazo.imopei.views.customs;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zaldazo.imopei.R;

/**
 * 首页推荐、搜索列表加载更多的底部行
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
