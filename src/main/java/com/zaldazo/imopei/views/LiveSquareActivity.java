/*
 * Lists live rooms page by page. initViews starts the first load, pull-to-refresh starts again
 * from page one, and scrolling to the end asks for the next page. loadLiveRooms keeps the page
 * counter, and showLoadState moves it back when a later page fails. updateList replaces or appends
 * rows and stops loading more once the row count reaches the server total. Tapping a room passes
 * it in the Intent to the player screen.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.LiveSquareActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.LiveRequestBean;
import com.zaldazo.imopei.model.LiveSquareBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * 直播广场：正在直播和回放的直播间，点击进入观看
 */
public class LiveSquareActivity extends BaseActivity {

    /**
     * Rows asked for per page: with a total of 25, three pages load 10, 10 and 5.
     */
    private static final int PAGE_ROWS = 10;

    TemplateTitleNext ttHead;
    ProgressActivity progress;
    SwipeRefreshLayout refreshLayout;
    RecyclerView rlContentLayout;

    private LiveSquareActivityAdapter adapter;
    /**
     * Number of the last page requested. Pages start at 1, because refresh sets 0 before the
     * increment.
     */
    private int page;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_square);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        progress = (ProgressActivity) findViewById(R.id.progress);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("直播广场");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initViews();
    }

    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLiveRooms(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        adapter = new LiveSquareActivityAdapter(R.layout.item_live_square);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadLiveRooms(false);
            }
        }, rlContentLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                LiveSquareBean.DataEntity.RowsEntity liveRoom = adapter.getData().get(position);
                Intent intent = new Intent(LiveSquareActivity.this, PLVideoTextureActivity.class);
                // The row is put into the Intent directly, so RowsEntity has to be Serializable or
                // Parcelable.
                intent.putExtra("liveRoom", liveRoom);
                startIntent(intent);
            }
        });
        progress.showLoading();
        loadLiveRooms(true);
    }

    /**
     * 分页获取直播间
     */
    void loadLiveRooms(final boolean refresh) {
        // Refresh resets to 0 so the increment below asks for page 1. Load more goes up from the
        // current page, for example from 2 to 3.
        if (refresh) {
            page = 0;
        }
        // The counter goes up before the request. If a later page fails, showLoadState lowers it
        // again so the next attempt asks for the same page.
        page++;
        LiveRequestBean requestBean = new LiveRequestBean();
        requestBean.setPage(page);
        requestBean.setRows(PAGE_ROWS);
        requestBean.setCondition(new LiveRequestBean.ConditionEntity());

        netServer.liveOrPBList(requestBean, new BaseCallBackListener() {
            String errorMessage = "直播列表获取失败";

            // Stops the pull-to-refresh spinner when the call completes.
            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(refresh, false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("直播列表获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                LiveSquareBean bean = JsonUtils.fromJson(json, LiveSquareBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        // Content is shown before the rows are set. updateList may then switch to
                        // the empty state if a refresh brings no rows.
                        showLoadState(refresh, true, null);
                        List<LiveSquareBean.DataEntity.RowsEntity> rows = null;
                        // Stays 0 when data is missing, so updateList treats the total as reached
                        // and ends load more.
                        double total = 0;
                        if (bean.getData() != null) {
                            rows = bean.getData().getRows();
                            total = bean.getData().getTotal();
                        }
                        updateList(refresh, rows, total);
                    } else {
                        showLoadState(refresh, false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(refresh, false, errorMessage);
                }
            }
        });
    }

    public void updateList(boolean refresh, List<LiveSquareBean.DataEntity.RowsEntity> rows, double total) {
        if (adapter == null) {
            return;
        }
        if (refresh) {
            // A refresh replaces all rows. When none remain, the empty state with retry is shown
            // instead of the list.
            adapter.setNewData(rows);
            if (progress != null) {
                if (adapter.getData().size() <= 0) {
                    progress.showEmpty("暂时没有相关直播信息", retryListener);
                } else {
                    progress.showContent();
                }
            }
        } else if (rows != null) {
            // A later page whose rows are null appends nothing.
            adapter.addData(rows);
        }
        // Always ends the footer's loading state. Then, with for example 25 rows against a total
        // of 25, loadMoreEnd(true) stops further pages and hides the end footer.
        adapter.loadMoreComplete();
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd(true);
        }
    }

    /**
     * A failed refresh replaces the screen with an error and retry. A failed later page keeps the
     * rows on screen, moves the page counter back, ends the footer's loading state and shows a
     * message.
     */
    private void showLoadState(boolean refresh, boolean success, String message) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else if (refresh) {
            if (progress != null) {
                progress.showError(message, retryListener);
            }
        } else {
            page--;
            adapter.loadMoreComplete();
            showMessage(message);
        }
    }

    /**
     * When offline it shows a toast and returns. Otherwise it shows loading and starts again from
     * page one.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(LiveSquareActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadLiveRooms(true);
        }
    };
}
