/*
 * Lists the banks that support binding a debit card. onCreate sets up a vertical RecyclerView with
 * dividers and an adapter, shows the loading state and calls loadBanks. That method requests type
 * "1" and parses the reply into SupportBankListBean. A "200" code passes the list to the adapter,
 * which then shows either the content or the empty state. Errors and non-200 replies show the
 * error state with retryListener, which checks the network before calling loadBanks again.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SupportBankListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.SupportBankListBean;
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
 * 支持绑定的银行列表
 */
public class SupportBankListActivity extends BaseActivity {

    /**
     * 银行卡类型：储蓄卡
     */
    private static final String BANK_TYPE_DEBIT = "1";

    TemplateTitleNext ttHead;
    ProgressActivity progress;
    RecyclerView rlContentLayout;

    private SupportBankListActivityAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_bank_list);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        progress = (ProgressActivity) findViewById(R.id.progress);
        rlContentLayout = (RecyclerView) findViewById(R.id.rl_content_layout);
        ttHead.setTitle("支持银行");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Vertical orientation, not reversed, so rows run top to bottom in server order.
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // A divider in R.color.line is drawn between rows.
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.001f));
        adapter = new SupportBankListActivityAdapter(this, R.layout.item_support_bank_list);
        // The adapter is attached to the list before load-more is disabled; the whole list comes
        // from one request with no paging.
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        progress.showLoading();
        loadBanks();
    }

    /**
     * 获取支持的银行
     */
    void loadBanks() {
        netServer.getBankCardList(BANK_TYPE_DEBIT, new BaseCallBackListener() {
            // Shared failure text; a server message is appended after it, e.g. "银行列表获取失败：" plus
            // bean.getMessage().
            String errorMessage = "银行列表获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadState(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取银行列表成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                SupportBankListBean bean = JsonUtils.fromJson(json, SupportBankListBean.class);
                if (bean != null) {
                    // Only the exact string "200" is success; calling equals on the literal sends
                    // a null code to the failure branch.
                    if ("200".equals(bean.getCode())) {
                        showBanks(bean.getData());
                    } else {
                        showLoadState(false, errorMessage + "：" + bean.getMessage());
                    }
                } else {
                    showLoadState(false, errorMessage);
                }
            }
        });
    }

    private void showBanks(List<SupportBankListBean.DataEntity> list) {
        // The size is read back from the adapter after replacing its rows rather than from list
        // itself, so the empty check reflects what is actually displayed.
        adapter.setNewData(list);
        if (adapter.getData().size() <= 0) {
            progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
        } else {
            progress.showContent();
        }
    }

    /**
     * The null checks make a callback that arrives after progress is cleared do nothing.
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

    /**
     * Shared by the empty and error states. Offline it shows a toast and keeps the current state;
     * online it goes back to loading and fetches again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(SupportBankListActivity.this)) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadBanks();
        }
    };
}
