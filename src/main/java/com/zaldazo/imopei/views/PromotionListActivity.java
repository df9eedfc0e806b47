/*
 * Shows a single, unpaged list of promotions, requested with the type "LIMIT" as soon as the views
 * are set up. A title-bar back button closes the screen. Tapping an item's title or its add button
 * opens SnappedListActivity for that item's vendor uuid. Success, failure and empty results go
 * through updateLoadState and setPromotions, which switch the progress view between loading,
 * content, error and empty, the last two offering a retry.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.PromotionListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.PromotionBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.List;

//活动列表
public class PromotionListActivity extends BaseActivity {

    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    PromotionListActivityAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promotion_list);
        ButterKnife.bind(this);
        initViews();

    }

    void initViews() {
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Swipe refresh is turned off, so the refresh listener below does not fire from a pull
        // gesture.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPromotions(true);
            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PromotionListActivityAdapter(R.layout.item_promotion_list);
        adapter.bindToRecyclerView(rlContentLayout);
        // All promotions arrive in one response, so load-more stays off.
        adapter.setEnableLoadMore(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_search_add_shopping:
                    case R.id.tv_title://跳转详情
                        LogUtils.i("" + position + "---跳转详情");
                          // The item's vendor uuid, not its title, is what gets passed on to the
                          // next screen.
                          String activityUUid= PromotionListActivity.this.adapter.getData().get(position).getVendorUuid();
                        openSnapped(activityUUid, "");
                        break;
                    default:
                        break;
                }
            }
        });

        loadPromotions(true);


    }

    /**
     * Only the first argument is passed on, as the "uuid" extra.
     */
    public void openSnapped( String title, String tag) {
        Intent intent = new Intent(PromotionListActivity.this, SnappedListActivity.class);
        intent.putExtra("uuid", title);
        startIntent(intent);
    }

    /***
     * 活动列表获取
     * @param isRefresh 是否为刷新数据
     */
    public void loadPromotions(final boolean isRefresh) {

        // Each call, including a retry, first puts the page back into the loading view.
        progress.showLoading();
        netServer.selectPromotionInletList("LIMIT",  new BaseCallBackListener() {
            String errorMessage = "活动列表获取失败";

            @Override
            public void onSuccess(final Object data) {

                String jsonlist = JsonUtils.toJson(data);
                LogUtils.d("活动列表获取成功 onSuccess ,data = \n" + jsonlist);
                super.onSuccess(jsonlist);
                PromotionBean promotionBean = JsonUtils.fromJson(jsonlist,PromotionBean.class);
                if (promotionBean != null) {
                    // A non-200 code shows an error page that includes the server's message.
                    if (!"200".equals(promotionBean.getCode())) {
                        updateLoadState(isRefresh, false, errorMessage + "：" + promotionBean.getMessage());
                        return;
                    }

                    updateLoadState(isRefresh, true, null);
                    setPromotions(isRefresh, promotionBean.getData());
                } else {
                    updateLoadState(isRefresh, false, errorMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                updateLoadState(isRefresh, false, errorMessage + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (isRefresh && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Same rules as a full reload or an append, but without any page counter to roll back.
     */
    private void updateLoadState( final boolean isRefresh, final boolean success, final String message) {
        if (isRefresh) {
            if (success) {
                if (progress != null) {
                    progress.showContent();
                }
            } else {
                if (progress != null) {
                    progress.showError(message, retryListener);
                }
            }
        } else {
            if (!success) {
                showMessage("加载失败：" + message);
            }
        }
    }


    /**
     * 设置页面商品
     *
     * @param isNew   是否为刷新数据
     * @param promotionBeans 活动列表
     */
    public void setPromotions(boolean isNew, List<PromotionBean.DataEntity> promotionBeans) {
        // When a refresh gives an empty list, the empty view is shown with retry.
        if (adapter != null) {
            if (isNew) {
                adapter.setNewData(promotionBeans);
                if (progress != null) {
                    if (adapter.getData().size() > 0) {
                        progress.showContent();
                    } else {
                        progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
                    }
                }
            } else {
                adapter.addData(promotionBeans);
            }

        }
    }

    /**
     * Retry does nothing but show a toast while offline; otherwise it reloads the full list.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkConnected(PromotionListActivity.this)) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadPromotions(true);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
