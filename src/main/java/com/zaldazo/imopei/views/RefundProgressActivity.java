/*
 * Shows the refund requests for one sale, identified by the "saleId" extra, as a read-only list.
 * onCreate sets the title and calls initViews. initViews builds a row adapter that formats the
 * amount, pay method and time, then shows loading and calls loadRefunds. A "200" reply goes to
 * showRefunds, and any other outcome goes to showLoadState. The retry listener on the error and
 * empty views checks the network and reloads.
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
import com.zaldazo.imopei.model.RefundProgressBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 退款进度：订单的退款申请及其状态
 */
public class RefundProgressActivity extends BaseActivity {

    TemplateTitleNext ttHead;
    ProgressActivity progress;
    RecyclerView rlContentLayout;

    private BaseQuickAdapter<RefundProgressBean.DataEntity, BaseViewHolder> adapter;
    /**
     * Read in onCreate before initViews sends the first request. It is null if the extra was
     * missing, and it is passed to the query unchanged.
     */
    private String saleId;

    /**
     * Always shows two decimals and at least one whole digit. For example, 12.3 becomes "12.30"
     * and 0.05 stays "0.05".
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    /**
     * No time zone is set, so times are shown in the device's default zone.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_progress);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        progress = (ProgressActivity) findViewById(R.id.progress);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("退款进度");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saleId = getIntent().getStringExtra("saleId");
        initViews();
    }

    void initViews() {
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        adapter = new BaseQuickAdapter<RefundProgressBean.DataEntity, BaseViewHolder>(R.layout.item_refund_progress) {
            @Override
            protected void convert(BaseViewHolder helper, RefundProgressBean.DataEntity item) {
                if (item != null) {
                    helper.setText(R.id.tv_status, "退款状态：" + item.getStatus());
                    // 金额以分为单位
                    helper.setText(R.id.tv_money, "退款金额：¥" + priceFormat.format(item.getRefundMoney() / 100D));
                    helper.setText(R.id.tv_reason, "退款原因：" + item.getReason());
                    // A null pay method shows empty text instead of being passed to changeText.
                    String payMethod = item.getPayMethod() == null ? "" : RefundProgressBean.changeText(item.getPayMethod());
                    helper.setText(R.id.tv_pay_method, "退回方式：" + payMethod);
                    // The value is treated as epoch milliseconds, since that is what Date(long)
                    // expects.
                    helper.setText(R.id.tv_time, "申请时间：" + dateFormat.format(new Date(item.getCreateDate())));
                }
            }
        };
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        progress.showLoading();
        loadRefunds();
    }

    /**
     * 查询订单的退款
     */
    void loadRefunds() {
        // Sends saleId as given. The error and empty views both come back through retryListener to
        // this method.
        netServer.queryBySaleId(saleId, new BaseCallBackListener() {
            String errorMessage = "退款进度获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取退款进度成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                RefundProgressBean bean = JsonUtils.fromJson(json, RefundProgressBean.class);
                if (bean != null) {
                    // Only the string "200" counts as success. Any other code shows the prefix
                    // followed by the server message.
                    if ("200".equals(bean.getCode())) {
                        showRefunds(bean.getData());
                    } else {
                        showLoadState(false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMessage);
                }
            }
        });
    }

    /**
     * If no rows come back, "暂无退款信息" appears with a retry button that reloads the list.
     */
    private void showRefunds(List<RefundProgressBean.DataEntity> list) {
        adapter.setNewData(list);
        if (adapter.getData().size() <= 0) {
            progress.showEmpty("暂无退款信息", retryListener);
        } else {
            progress.showContent();
        }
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
            // With no network, a tap only shows a toast, and the current error or empty view stays
            // in place.
            if (!NetworkUtils.isNetworkAvailable(RefundProgressActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadRefunds();
        }
    };
}
