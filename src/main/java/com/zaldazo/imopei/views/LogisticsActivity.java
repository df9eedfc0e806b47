/*
 * Lists the logistics companies an organization can choose for shipping, marks the one currently
 * specified, and lets the user switch to another by tapping its row. onCreate sets up the title
 * bar and then calls initViews. initViews builds the adapter, routes row taps to a two-button
 * confirmation, shows the loading state and starts loadLogistics. A confirmed choice goes to
 * updateLogistics, which calls loadLogistics again after a "200" reply, so the selection icons
 * always come from the server's data. The error and empty views both carry retryListener, which
 * calls loadLogistics again.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.SpecifyLogisticsBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 指定物流：查看可选的物流公司和当前指定的物流公司，点击修改指定
 */
public class LogisticsActivity extends BaseActivity {

    /**
     * These are looked up in onCreate, and initViews needs them set before it runs.
     */
    TemplateTitleNext ttHead;
    ProgressActivity progress;
    RecyclerView rlContentLayout;

    /**
     * Holds the rows from the last successful load. setNewData replaces them all on each reload.
     */
    private BaseQuickAdapter<SpecifyLogisticsBean.DataEntity, BaseViewHolder> adapter;
    /**
     * Created on the first tap of an unspecified row and reused after that. onBackPressed and
     * onDestroy check for null because it may never be created.
     */
    private ShareDialogManager dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        progress = (ProgressActivity) findViewById(R.id.progress);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("指定物流");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come after the findViewById calls, because initViews configures rlContentLayout and
        // progress.
        initViews();
    }

    void initViews() {
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        adapter = new BaseQuickAdapter<SpecifyLogisticsBean.DataEntity, BaseViewHolder>(R.layout.item_specify_logistics) {
            @Override
            protected void convert(BaseViewHolder helper, SpecifyLogisticsBean.DataEntity item) {
                // A null row is skipped, so the recycled holder keeps whatever it showed last.
                if (item != null) {
                    helper.setText(R.id.tv_title, item.getLogisticCompanyName());
                    helper.setText(R.id.tv_phone, item.getLogisticCompanyTel());
                    // Only the specified company shows the selected icon and every other row shows
                    // the unselected one, so a reload after a change moves the mark.
                    if (item.isSpecify()) {
                        helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
                    } else {
                        helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
                    }
                }
            }
        };
        adapter.bindToRecyclerView(rlContentLayout);
        // There is no paging: loadLogistics fetches everything in one call, and showLogistics
        // replaces the list as a whole.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list last passed
                // to setNewData.
                final SpecifyLogisticsBean.DataEntity item = adapter.getData().get(position);
                // Tapping the company that is already specified does nothing, so no request is
                // sent to specify it again.
                if (item.isSpecify()) {
                    return;
                }
                if (dialog == null) {
                    dialog = new ShareDialogManager(LogisticsActivity.this);
                }
                // onStart runs when the user confirms and sends the tapped row's uuid. Cancelling
                // does nothing, so the list stays as it is.
                dialog.showTwoButtonTip("确定指定" + item.getLogisticCompanyName() + "发货吗？", new CancelableCallback() {
                    @Override
                    public void onStart() {
                        updateLogistics(item.getUuid());
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Shows loading before the first request. The callback later switches the view to content,
        // empty or error.
        progress.showLoading();
        loadLogistics();
    }

    /**
     * 获取物流公司及当前指定的物流公司
     */
    void loadLogistics() {
        // Each failure path ends in showLoadState(false, …), which shows the error view with
        // retryListener attached.
        netServer.getOrgSpecifyTheLogistics(new BaseCallBackListener() {
            String errorMessage = "物流公司获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取物流公司成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                SpecifyLogisticsBean bean = JsonUtils.fromJson(json, SpecifyLogisticsBean.class);
                if (bean != null) {
                    // The code is compared as a string. Any value other than "200" shows the
                    // server message after the prefix, for example "物流公司获取失败：" followed by that
                    // message.
                    if ("200".equals(bean.getCode())) {
                        showLogistics(bean.getData());
                    } else {
                        showLoadState(false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMessage);
                }
            }
        });
    }

    private void showLogistics(List<SpecifyLogisticsBean.DataEntity> list) {
        // If no rows come back, the empty state appears, and its retry button reloads the list.
        adapter.setNewData(list);
        if (adapter.getData().size() <= 0) {
            progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
        } else {
            progress.showContent();
        }
    }

    /**
     * 修改指定的物流公司
     */
    void updateLogistics(String logisticsUuid) {
        Map<String, String> params = new HashMap<>();
        params.put("logisticsUuid", logisticsUuid);
        netServer.updateOrgSpecifyTheLogistics(params, new BaseCallBackListener() {
            String errorMessage = "修改失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                // A failure only shows a message. Nothing was changed locally before the reply, so
                // the old selection stays correct.
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("修改物流公司 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showMessage("修改成功");
                        // Reloads instead of editing rows locally, so the selected icon follows
                        // what the server now reports.
                        loadLogistics();
                    } else {
                        showMessage(errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showMessage(errorMessage);
                }
            }
        });
    }

    /**
     * The success flag chooses between content and error. The error view gets retryListener so the
     * user can load again.
     */
    private void showLoadState(boolean success, String message) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(message, retryListener);
            }
        }
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks the network first. With no network, a tap only shows a toast and leaves the
            // error or empty view in place.
            if (!NetworkUtils.isNetworkAvailable(LogisticsActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadLogistics();
        }
    };

    @Override
    public void onBackPressed() {
        // Back first closes an open confirmation dialog. Only a second back leaves the screen.
        if (dialog != null && dialog.isDialogShowing()) {
            dialog.dismissDialog();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the dialog before super.onDestroy. This is skipped if no row was ever tapped.
        if (dialog != null) {
            dialog.release();
        }
        super.onDestroy();
    }
}
