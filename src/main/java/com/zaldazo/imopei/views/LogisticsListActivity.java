/*
 * Lists the logistics bills of one sale order, whose id arrives as the "saleId" extra. The initial
 * load, pull-to-refresh and retry all call loadLogisticsData(true, saleId). That method fetches
 * and parses a LogisticsBean and passes its list to updateLogisticsList, which replaces or appends
 * adapter data and chooses the empty or content page. Tapping a row's view button opens
 * LogisticsInfoActivity with that row's uuid, receiver name and address.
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
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.LogisticsListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.LogisticsBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;

/**
 * 物流信息
 */
public class LogisticsListActivity extends BaseActivity {
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    /**
     * Created in initViews; its data list is what both the click handler and the empty check read.
     */
    LogisticsListActivityAdapter logisticsAdapter;

    private ShareDialogManager backPressHandler;
    /**
     * Read once in onCreate and used by every reload.
     */
    private String saleId;//销售订单的id

    /**
     * true shows content; false shows the error page with retry and also shows the text as a
     * message.
     */
    private void showProgressState(boolean showProgressInfo, String progressInfo) {
        if (showProgressInfo) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(progressInfo, retryListener);
            }
            showMessage(progressInfo);
        }
    }

    void initViews() {
        // A pull reloads with the replace flag, so the list is rebuilt rather than extended.
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLogisticsData(true ,saleId);
            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false));
        logisticsAdapter = new LogisticsListActivityAdapter(R.layout.item_logistics_list, this);
        logisticsAdapter.bindToRecyclerView(rlContentLayout);
        logisticsAdapter.setEnableLoadMore(false);
        logisticsAdapter.loadMoreComplete();
        // Only clicks on tv_look_btn are handled. position indexes the adapter's data list, and
        // the extras keys "billUuid", "name" and "address" are what the opened screen receives.
        logisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_look_btn:
                        LogisticsBean.DataEntity billInfoBean = logisticsAdapter.getData().get(position);

                        String billUuid = billInfoBean.getUuid();
                        String buyLogisticBillId = billInfoBean.getLogisticBillId();
                        String type = billInfoBean.getType();
                        Intent intent = new Intent(LogisticsListActivity.this, LogisticsInfoActivity.class);
                        intent.putExtra("billUuid", billUuid);
                        intent.putExtra("name", billInfoBean.getRevicerUserName());
                        intent.putExtra("address", billInfoBean.getDetailAddress());
                        startIntent(intent);
                        LogUtils.info("：" + billUuid);
                        break;
                }

            }
        });

        progress.showLoading();//显示加载中的页面
        loadLogisticsData(true ,saleId);
    }

    @Override
    public void onBackPressed() {
        if (backPressHandler != null && backPressHandler.isDialogShowing()) {
            backPressHandler.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_list);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        saleId = getIntent().getStringExtra("saleId");

        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (backPressHandler != null) {
            backPressHandler.release();
        }
    }

    /**
     * 获取物流信息
     * @param saleId    销售订单id
     */
    public void loadLogisticsData(final boolean isManully, final String saleId) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("saleId", saleId);

        server.getLogisticsData(saleId, new BaseCallBackListener() {
            String failText = "获取失败";

            // Runs after a reply and stops the pull-to-refresh spinner; the null check covers a
            // refresh layout that is no longer bound.
            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object data) {
                String obj = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + obj);
                super.onSuccess(obj);
                LogisticsBean bean = JsonUtils.fromJson(obj, LogisticsBean.class);
                if (bean != null) {
                    // With code "200" the content view is shown first, and updateLogisticsList may
                    // then switch to the empty page. Any other code shows the server's message; a
                    // null parse result shows "获取失败".
                    if ("200".equals(bean.getCode())) {
                        showProgressState(true, "获取成功");
                        // isManully becomes isProgress: true replaces the list and false appends
                        // to it. Every call in this class passes true.
                        updateLogisticsList(isManully, bean.getData());
                    } else {
                        showProgressState(false, bean.getMessage());
                    }
                } else {
                    showProgressState(false, failText);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                LogUtils.error(error.getMessage());
                showProgressState(false, failText);
            }
        });
    }

    /**
     * 根据获取到的数据最新状态,更新
     */
    public void updateLogisticsList(boolean isProgress,List<LogisticsBean.DataEntity> dataList) {
        // A null list leaves the adapter's current data as it is, and the size check below still
        // decides the page. For example, a first load returning an empty list sets no rows, the
        // size is 0, and the empty page "暂无物流信息！" appears with retry.
        if (null != dataList && logisticsAdapter != null){
            if (isProgress){
                logisticsAdapter.setNewData(dataList);
            }else {
                logisticsAdapter.addData(dataList);
            }
        }
        LogUtils.info("logisticsListActivityAdapter.getData().size():"+logisticsAdapter.getData().size());

        if (null != progress){
            LogUtils.info("xxxxxxx.getData().size():" + logisticsAdapter.getData().size());
            if (logisticsAdapter.getData().size() <= 0){
                LogUtils.info("zzzz.getData().size():" + logisticsAdapter.getData().size());
                //没有数据时显示空页面
                progress.showEmpty("暂无物流信息！", getResources().getDrawable(R.mipmap.ic_home_empty), retryListener);
            }else {
                LogUtils.info("zzzz.getData().size():" + logisticsAdapter.getData().size());
                progress.showContent();
            }
        }

    }

    /**
     * Without a network connection this only shows a toast; otherwise it shows loading and reloads
     * the same saleId with the replace flag.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();

            loadLogisticsData(true ,saleId);
        }
    };
}
