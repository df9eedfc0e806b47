/*
 * Lists the user's coupons filtered by one of three statuses, each chosen through a tab. selectTab
 * stores the tab index, restyles the tabs and calls loadCoupons. loadCoupons requests page 1 with
 * Integer.MAX_VALUE rows for the matching status and feeds the rows to the adapter, while the
 * progress view moves between loading, content, empty and error with retry. Tapping an UNUSED
 * coupon calls loadCouponDetail, which shows a HUD and fetches a map from coupon type to ids.
 * openSearchList then opens SearchListActivity with those ids under an extra chosen by type.
 * statusIndex is shared state that loadCoupons reads on every call.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.CouponListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.CouponInfoBean;
import com.zaldazo.imopei.model.CouponListBean;
import com.zaldazo.imopei.model.CouponsReqBean;
import com.zaldazo.imopei.model.OrderListHeaderBean;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponsListActivity extends BaseActivity {

    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    /**
     * These are the three tab labels that selectTab restyles.
     */
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_receipt)
    TextView tv_receipt;

    /**
     * This indexes statusValues, must stay within 0 to 2, and keeps its value across onNewIntent.
     */
    private int statusIndex = 0;

    /**
     * The HUD is created on the first detail request and reused afterwards.
     */
    SVProgressHUD progressHud;
    CouponListActivityAdapter adapter;
    List<OrderListHeaderBean> orderHeaders;
    /**
     * It is released in onDestroy whenever it is non-null.
     */
    ShareDialogManager requestManager;

    /**
     * The order matches the tab indices: 0 is UNUSED, 1 is USED and 2 is EXPIRED.
     */
    String[] statusValues = new String[]{"UNUSED", "USED", "EXPIRED"};

    /**
     * Retry first checks connectivity; when offline it only shows a toast and keeps the current
     * state.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(CouponsListActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadCoupons(true);
        }
    };

    /**
     * Every call resets all three tabs to white with grey text, then highlights the chosen one. An
     * index outside 0 to 2 highlights nothing, and loadCoupons would then throw at the
     * statusValues lookup.
     */
    public void selectTab(int index) {
        statusIndex = index;
        tv_all.setBackgroundColor(getResources().getColor(R.color.white));
        tv_pay.setBackgroundColor(getResources().getColor(R.color.white));
        tv_receipt.setBackgroundColor(getResources().getColor(R.color.white));

        tv_all.setTextColor(getResources().getColor(R.color.colorTextG4));
        tv_pay.setTextColor(getResources().getColor(R.color.colorTextG4));
        tv_receipt.setTextColor(getResources().getColor(R.color.colorTextG4));

        switch (index) {
            case 0:
                tv_all.setBackgroundResource(R.drawable.bottom_order_list_item);
                tv_all.setTextColor(getResources().getColor(R.color.btn_blue));
                break;
            case 1:
                tv_pay.setBackgroundResource(R.drawable.bottom_order_list_item);
                tv_pay.setTextColor(getResources().getColor(R.color.btn_blue));
                break;
            case 2:
                tv_receipt.setBackgroundResource(R.drawable.bottom_order_list_item);
                tv_receipt.setTextColor(getResources().getColor(R.color.btn_blue));
                break;
        }

        // Each tab change reloads with refresh true, replacing the list instead of appending.
        loadCoupons(true);
    }

    /**
     * The click handlers map ll_audit to index 1, ll_receipt to 0 and ll_cancel to 2.
     */
    @OnClick({R.id.ll_audit})
    void ll_audit() {
        selectTab(1);
    }

    @OnClick({R.id.ll_receipt})
    void ll_receipt() {
        selectTab(0);
    }

    @OnClick({R.id.ll_cancel})
    void ll_cancel() {
        selectTab(2);
    }

    private void setupDefaults() {

    }

    void setupViews() {
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pulling down reloads the current status; the spinner is stopped in the request's
        // onComplete.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoupons(true);
            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(CouponsListActivity.this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        adapter = new CouponListActivityAdapter(R.layout.item_coupon_list_activity, this);
        adapter.bindToRecyclerView(rlContentLayout);

        // Paging is off because loadCoupons already asks for every row in one page.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    // Tapping tv_info flips the row's sel flag and redraws only that row.
                    case R.id.tv_info:
                        CouponListBean.DataEntity.RowsEntity item = CouponsListActivity.this.adapter.getData().get(position);
                        boolean sel = item.isSel();
                        String status = item.getStatus();
                        "UNUSED".equals(status);
                        item.setSel(!sel);
                        CouponsListActivity.this.adapter.notifyItemChanged(position);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CouponListBean.DataEntity.RowsEntity item = CouponsListActivity.this.adapter.getData().get(position);
                String status = item.getStatus();
                // Only UNUSED coupons open a detail; taps on used or expired coupons do nothing.
                if ("UNUSED".equals(status)) {
                    loadCouponDetail(item.getCouponUuid());
                }
            }
        });

        // The first load happens here, through selectTab.
        selectTab(statusIndex);
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.activity_coupons_list);

        ButterKnife.bind(this);
        // Views are bound before setupViews because setupViews uses them.
        setupDefaults();
        setupViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (requestManager != null) {
            requestManager.release();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reapplies the current tab and reloads its coupons.
        selectTab(statusIndex);
        loadCoupons(true);
    }

    public void loadCouponDetail(String couponUuid) {

        // A single HUD instance is shared by all detail requests.
        if (progressHud == null) {
            progressHud = new SVProgressHUD(this);
        }
        // The HUD stays up until showHudState dismisses it or turns it into an error.
        progressHud.showWithStatus("获取优惠券信息");

        netServer.couponSource(couponUuid, new BaseCallBackListener() {
            String errorMessage = "优惠券详情获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                // The exception message is appended directly after the base text, with no
                // separator.
                showHudState(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("列表获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                CouponInfoBean resultBean = JsonUtils.fromJson(data, CouponInfoBean.class);
                if (resultBean != null) {
                    if ("200".equals(resultBean.getCode())) {
                        // The data maps a coupon type to the ids it applies to.
                        Map<String, List<String>> dataEntity = resultBean.getData();
                        openSearchList(dataEntity);
                        // openSearchList starts the next screen before the HUD is dismissed here.
                        showHudState(true, null);
                    } else {
                        showHudState(false, errorMessage + "：" + resultBean.getMessage());
                    }
                } else {
                    showHudState(false, errorMessage);
                }
            }

        });
    }

    public void loadCoupons(final boolean refresh) {
        // The loading state is shown on every call, including pull-to-refresh.
        progress.showLoading();

        // Requires statusIndex to be 0, 1 or 2.
        String type = statusValues[statusIndex];
        LogUtils.info("type:" + type);

        CouponsReqBean couponsReqBean = new CouponsReqBean();
        CouponsReqBean.ConditionEntity condition = new CouponsReqBean.ConditionEntity();
        condition.setStatus(type);

        couponsReqBean.setPage(1);
        // One page of Integer.MAX_VALUE rows fetches every coupon of this status at once.
        couponsReqBean.setRows(Integer.MAX_VALUE);
        couponsReqBean.setCondition(condition);

        netServer.selectCouponlist(couponsReqBean, new BaseCallBackListener() {
            String errorMessage = "列表获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(refresh, false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("列表获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                CouponListBean resultBean = JsonUtils.fromJson(data, CouponListBean.class);
                if (resultBean != null) {
                    if ("200".equals(resultBean.getCode())) {
                        CouponListBean.DataEntity dataEntity = resultBean.getData();
                        // showLoadState runs first because showCoupons may then swap in the empty
                        // state. In the reverse order, showContent would hide an empty result.
                        showLoadState(refresh, true, null);
                        showCoupons(refresh, dataEntity.getRows());
                    } else {
                        showLoadState(refresh, false, errorMessage + "：" + resultBean.getMessage());
                    }
                } else {
                    showLoadState(refresh, false, errorMessage);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only refresh loads stop the pull-to-refresh spinner.
                if (refresh && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Refresh loads drive the progress view: content on success, error with retry on failure.
     * Non-refresh loads only show a message on failure and do nothing on success.
     */
    private void showLoadState(boolean isRefresh, boolean success, String errorMessage) {
        if (isRefresh) {
            if (success) {
                if (progress != null) {
                    progress.showContent();
                }
            } else {
                if (progress != null) {
                    progress.showError(errorMessage, retryListener);
                }
            }
        } else if (!success) {
            showMessage("加载失败：" + errorMessage);
        }
    }

    /**
     * With refresh, the rows replace the adapter data, and the result size picks the empty view or
     * the content. Otherwise the rows are appended. Nothing happens when adapter is null.
     */
    public void showCoupons(boolean refresh, List<CouponListBean.DataEntity.RowsEntity> data) {

        if (adapter != null) {

            if (refresh) {
                adapter.setNewData(data);

                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        progress.showEmptyWithIcon("暂时没有优惠券！", getResources().getDrawable(R.mipmap.ic_my_coupon_empty), retryListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                adapter.addData(data);
            }
        }
    }

    /**
     * Success dismisses the HUD; failure shows the error text on that same HUD.
     */
    private void showHudState(boolean isSuccess, String errorMessage) {
        if (isSuccess) {
            if (progressHud != null) {
                progressHud.dismiss();
            }
        } else {
            if (progressHud != null) {
                progressHud.showErrorWithStatus(errorMessage);
            }
        }
    }

    /**
     * Ids from every map entry are gathered, but type keeps only the last key iterated. For
     * example, {"BRAND_COUPON":["b1","b2"]} sends couponBrandIds=[b1,b2].
     */
    public void openSearchList(Map<String, List<String>> data) {

        String type = null;
        ArrayList<String> iDs = new ArrayList<>();

        if (data != null) {

            for (Map.Entry<String, List<String>> entry : data.entrySet()) {
                type = entry.getKey();
                ArrayList<String> values = new ArrayList<>(entry.getValue());
                iDs.addAll(values);
            }
        }

        // A null or empty map leaves type null, so only a message is shown.
        if (TextUtils.isEmpty(type)) {
            showMessage("没有详情");
            return;
        }

        Intent intent = new Intent(this, SearchListActivity.class);

        // the coupon type decides which id filter the search list receives
        switch (type) {
            case "VENDOR_COUPON":
                intent.putStringArrayListExtra("vendorIDs", iDs);
                break;
            case "BRAND_COUPON":
                intent.putStringArrayListExtra("couponBrandIds", iDs);

                break;
            case "PRODUCT_COUPON":
                intent.putStringArrayListExtra("skuIds", iDs);
                break;
        }
        // An unrecognized type still opens SearchListActivity, just without any id extra.
        startIntent(intent);
    }

}
