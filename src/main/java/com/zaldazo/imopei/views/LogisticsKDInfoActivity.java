/*
 * Shows one logistics bill. The tracking number, receiver name and address arrive as intent
 * extras, and a server call supplies the carrier name and the tracking entries. onCreate binds the
 * views, reads the extras and calls initViews, which sets up the list adapter, adds a header row
 * and starts the request. loadLogisticsInfo parses the response and hands it to updateDataState,
 * which fills the header and the list, and to showProgressState, which switches the progress
 * container to content or error. The retry listener checks the network and then reruns the same
 * request.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.LogisticsKDInfoActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.LogisticsKDInfoBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

/**
 * 物流订单信息
 */
public class LogisticsKDInfoActivity extends BaseActivity {
    /**
     * Holds the header row and, below it, one row per tracking entry.
     */
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    /**
     * Container that switches between loading, content, empty and error states for the page.
     */
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    private LogisticsKDInfoActivityAdapter logisticsAdapter;
    private LinearLayout headerView;
    @BindView(R.id.tv_uuid)
    TextView tv_uuid;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_company)
    TextView tv_company;

    private ShareDialogManager backPressHandler;
    private LogisticsKDInfoBean logisticsInfo;
    /**
     * Read from the intent extras "billUuid", "name" and "address" in onCreate. billUuid is also
     * reused by the retry listener; a missing extra leaves null, which string concatenation prints
     * as "null" in the header.
     */
    private String billUuid, receiverName, receiverAddress;//物流订单号，收货人姓名，详细地址

    /**
     * Inflates the header using the RecyclerView's parent for layout parameters without attaching
     * it, gives it to the adapter, then points the four text-view fields at the header's children,
     * so later setText calls write into this header row. It needs logisticsAdapter to exist
     * already.
     */
    private void initHeaderView() {
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_logistics_kd_info, (ViewGroup) rlContentLayout.getParent(), false);
        logisticsAdapter.addHeaderView(headerView);
        //绑定控件
        tv_uuid = (TextView) headerView.findViewById(R.id.tv_uuid);
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_address = (TextView) headerView.findViewById(R.id.tv_address);
        tv_company = (TextView) headerView.findViewById(R.id.tv_company);
    }

    /**
     * The order matters: the layout manager is set first, the adapter is created and bound,
     * load-more is switched off, the header is added, and only then is the loading state shown and
     * the request started.
     */
    void initViews() {
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false));
        logisticsAdapter = new LogisticsKDInfoActivityAdapter(R.layout.item_logistics_kd_info);
        logisticsAdapter.bindToRecyclerView(rlContentLayout);
        logisticsAdapter.setEnableLoadMore(false);
        logisticsAdapter.loadMoreComplete();

        initHeaderView();

        progress.showLoading();//显示加载中的页面
        loadLogisticsInfo(true, billUuid);
    }

    /**
     * true shows the content view; false shows the error page with a retry button and also shows
     * the text as a message. The null checks cover a progress field that is no longer bound.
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

    /**
     * A back press first closes the handler's dialog if one is showing, and only otherwise leaves
     * the screen.
     */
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
        setContentView(R.layout.activity_logistics_kd_info);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        billUuid = getIntent().getStringExtra("billUuid");
        receiverName = getIntent().getStringExtra("name");
        receiverAddress = getIntent().getStringExtra("address");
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
     * @param buyLogisticBillId 物流ID
     */
    public void loadLogisticsInfo(boolean isManually, final String buyLogisticBillId) {
        // The result is handled asynchronously in this listener; failText is the shared fallback
        // message for a response that cannot be parsed and for transport errors.
        server.getLogisticBillId(buyLogisticBillId, new BaseCallBackListener() {
            String failText = "获取失败";

            @Override
            public void onSuccess(Object data) {
                // The payload is converted back to JSON and parsed into the bean. A code of "200"
                // fills the page; any other code shows the server's message as an error; a parse
                // result of null shows "获取失败".
                String obj = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + obj);
                super.onSuccess(obj);
                logisticsInfo = JsonUtils.fromJson(obj, LogisticsKDInfoBean.class);
                if (logisticsInfo != null) {
                    if ("200".equals(logisticsInfo.getCode())) {
                        LogisticsKDInfoBean.DataEntity data1 = logisticsInfo.getData();
                        // updateDataState runs before the null check. With code "200" and null
                        // data, the empty page is shown first and is then replaced by the error
                        // page reading "没有物流数据".
                        updateDataState(true, data1);

                        if (null != data1){
                            showProgressState(true, "获取成功");
                        }else {
                            showProgressState(false, "没有物流数据");
                        }

                    } else {
                        showProgressState(false, logisticsInfo.getMessage());
                    }
                } else {
                    showProgressState(false, failText);
                }
            }

            @Override
            public void onError(@NonNull Throwable error) {
                // Every transport error ends on the same generic error page with retry.
                LogUtils.error(error.getMessage());
                showProgressState(false, failText);
            }
        });
    }

    /**
     * 根据获取到的数据最新状态,更新
     */
    public void updateDataState(boolean isProgress, LogisticsKDInfoBean.DataEntity data1) {
        // Null data shows the empty page with the content_empty string and a retry button.
        if (data1 == null) {
            progress.showEmpty(MyApplication.getInstance().getResources().getString(R.string.content_empty), retryListener);
        } else {
            // The number, name and address come from the intent, not the response; only the
            // company name and the entry list come from the server, and setNewData replaces any
            // earlier list.
            tv_uuid.setText("物流单号：" + billUuid);
            tv_name.setText("收件人：" + receiverName);
            tv_address.setText("收货地址：" + receiverAddress);
            tv_company.setText("物流公司：" + data1.getLogisticCompanyName());
            logisticsAdapter.setNewData(data1.getList());
        }
    }

    /**
     * Without a network connection this shows a toast and keeps the current page; otherwise it
     * shows loading and repeats the request for the same billUuid.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadLogisticsInfo(true, billUuid);
        }
    };
}
