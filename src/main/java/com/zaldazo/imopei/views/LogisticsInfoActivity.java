/*
 * Shows the logistics bills attached to one shipping bill, given by the "billUuid" extra along
 * with the receiver's name and address. onCreate reads those extras and sets up the title bar,
 * whose "more" button opens a dialog of logistics companies. initViews wires up pull-to-refresh
 * and the row child clicks, then calls loadLogisticsInfo. Each successful load stores the
 * response's extra field, which showCompany reads, so the company dialog has data only after a
 * load has succeeded. Tapping a bill number opens its tracking screen with the same receiver
 * extras, and tapping its picture opens an image viewer.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.LogisticsInfoActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.LogisticsInfoBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 发货单的物流单列表：点击单号查看物流轨迹，点击图片查看物流单凭证
 */
public class LogisticsInfoActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    ProgressActivity progress;
    SwipeRefreshLayout refreshLayout;
    RecyclerView rlContentLayout;

    private LogisticsInfoActivityAdapter logisticsAdapter;
    private ShareDialogManager companyDialog;
    /**
     * Set on each successful load and null until then. While it is null, showCompany shows a
     * message instead of the dialog.
     */
    private LogisticsInfoBean.ExtraBean extra;

    private String billUuid;//发货单uuid
    /**
     * Passed to the adapter and forwarded to the tracking screen. Either may be null if the caller
     * did not supply the extra.
     */
    private String receiverName;
    private String receiverAddress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        progress = (ProgressActivity) findViewById(R.id.progress);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("物流信息");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ttHead.setMoreText("物流公司");
        ttHead.setMoreListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCompany();
            }
        });

        // Read before initViews, because the adapter is built with receiverName and
        // receiverAddress and the first load uses billUuid.
        billUuid = getIntent().getStringExtra("billUuid");
        receiverName = getIntent().getStringExtra("name");
        receiverAddress = getIntent().getStringExtra("address");
        initViews();
    }

    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always passes refresh=true, so the whole list is replaced rather than
                // added to.
                loadLogisticsInfo(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        logisticsAdapter = new LogisticsInfoActivityAdapter(R.layout.item_logistics_info, receiverName, receiverAddress);
        logisticsAdapter.bindToRecyclerView(rlContentLayout);
        logisticsAdapter.setEnableLoadMore(false);
        logisticsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current rows, so the item matches the tapped
                // row.
                LogisticsInfoBean.DataEntity item = logisticsAdapter.getData().get(position);
                switch (view.getId()) {
                    // Opens the tracking screen for this row's logistic bill id, using the same
                    // "billUuid" extra name that this screen reads.
                    case R.id.tv_uuid:
                        // 物流轨迹
                        Intent intent = new Intent(LogisticsInfoActivity.this, LogisticsKDInfoActivity.class);
                        intent.putExtra("billUuid", item.getLogisticBillId());
                        intent.putExtra("name", receiverName);
                        intent.putExtra("address", receiverAddress);
                        startIntent(intent);
                        break;
                    // The viewer gets a one-element list and start position 0. The URL is a fixed
                    // prefix followed by the row's stored picture path.
                    case R.id.profile_avatar:
                        // 物流单凭证图片
                        ArrayList<String> imgs = new ArrayList<>();
                        imgs.add("https://img.store.example" + item.getBillPicURI());
                        Intent imgIntent = new Intent(LogisticsInfoActivity.this, LogisticsImgActivity.class);
                        imgIntent.putExtra("imgs", imgs);
                        imgIntent.putExtra("position", 0);
                        startIntent(imgIntent);
                        break;
                }
            }
        });
        progress.showLoading();
        loadLogisticsInfo(true);
    }

    /**
     * 根据发货单获取物流单
     */
    public void loadLogisticsInfo(final boolean refresh) {
        netServer.getLogisticsVoucher(billUuid, new BaseCallBackListener() {
            String failText = "获取失败";

            // Stops the pull-to-refresh spinner at the end of every load, whether it came from a
            // pull, initViews or a retry.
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
                showProgressState(false, failText);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                LogisticsInfoBean bean = JsonUtils.fromJson(json, LogisticsInfoBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        // Replaced on every success, so the company dialog always reflects the
                        // latest response.
                        extra = bean.getExtra();
                        // Shows content first. updateList may then switch to the empty view if no
                        // rows came back.
                        showProgressState(true, null);
                        updateList(refresh, bean.getData());
                    } else {
                        // A non-"200" code shows the server message with no prefix, while a reply
                        // that fails to parse shows failText.
                        showProgressState(false, bean.getMessage());
                    }
                } else {
                    showProgressState(false, failText);
                }
            }
        });
    }

    /**
     * With refresh true the rows are replaced. With refresh false they are added to the end, and a
     * null list is ignored. Every caller in this file passes true.
     */
    public void updateList(boolean refresh, List<LogisticsInfoBean.DataEntity> list) {
        if (logisticsAdapter == null) {
            return;
        }
        if (refresh) {
            logisticsAdapter.setNewData(list);
        } else if (list != null) {
            logisticsAdapter.addData(list);
        }
        if (progress != null) {
            // Checked after the update. For example, a refresh that returns no rows shows
            // "暂无物流信息！" with retryListener.
            if (logisticsAdapter.getData().size() <= 0) {
                progress.showEmpty("暂无物流信息！", retryListener);
            } else {
                progress.showContent();
            }
        }
    }

    /**
     * 显示物流公司信息
     */
    void showCompany() {
        // Also covers a response whose extra exists but has no company map.
        if (extra == null || extra.getLogisticCompanyMap() == null) {
            showMessage("暂无物流公司信息");
            return;
        }
        // Created when first needed and reused on later taps of the title button.
        if (companyDialog == null) {
            companyDialog = new ShareDialogManager(this);
        }
        companyDialog.showLogisticsInfo(extra.getLogisticCompanyMap());
    }

    /**
     * A failure both shows the error view and shows a message, so the text appears twice.
     */
    private void showProgressState(boolean success, String message) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(message, retryListener);
            }
            showMessage(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the company dialog if it is showing. Otherwise it leaves the screen.
        if (companyDialog != null && companyDialog.isDialogShowing()) {
            companyDialog.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skipped if the company dialog was never opened.
        if (companyDialog != null) {
            companyDialog.release();
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the network with the application context. With no network, the current view
            // stays and only a toast appears.
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadLogisticsInfo(true);
        }
    };
}
