/*
 * Shows the user's bound bank cards in a pull-to-refresh list and routes taps to the add and
 * remove screens. onCreate binds the views, reads the "result" extra and calls initView, which
 * sets up the list, adapter and footer and then starts the first load. loadBankCards parses the
 * server reply in its callback and passes the cards to updateCards, while showLoadState switches
 * the ProgressActivity between its content and error views. The error and empty views share
 * retryListener, which reloads only when the device is online. Tapping a row child opens
 * BankCardsRemoveActivity with that card, and the footer opens BankCardsAddActivity.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.BankCardsListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.SwipeItemLayout;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class BankCardsListActivity extends BaseActivity {

    /**
     * Created in initView, so it stays null until then; updateCards checks for that null before
     * touching it.
     */
    BankCardsListActivityAdapter adapter;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;

    /**
     * Read from the "result" extra in onCreate and set to 0 when the extra is missing.
     */
    private int resultCode;

    /**
     * When the device is offline, a retry only shows a toast and leaves the current error or empty
     * view in place, so no request is sent.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isConnected(MyApplication.getAppContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadBankCards(true);
        }
    };

    /**
     * The footer is inflated against the RecyclerView's parent only to get layout params, with
     * attach set to false, because the adapter takes ownership of the view as a footer.
     */
    private void addFooter() {
        LinearLayout addLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.footer_bank_cards_add, (ViewGroup) rlContentLayout.getParent(), false);
        addLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddCard();
            }
        });
        adapter.addFooterView(addLayout);
    }

    private void openAddCard() {
        Intent addIntent = new Intent(this, BankCardsAddActivity.class);
        startIntent(addIntent);
    }

    /**
     * Needs the bound views, so onCreate calls it only after ButterKnife.bind. The adapter is
     * created and bound before the footer is added and before the first load, so the load callback
     * always finds a non-null adapter.
     */
    void initView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBankCards(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BankCardsListActivityAdapter(R.layout.item_bank_cards_list);
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        rlContentLayout.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(MyApplication.getAppContext()));
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);//有默认加载更多的
        adapter.loadMoreComplete();//显示完成
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.d("点击：" + position + "---" + resultCode);

                LogUtils.d("jinru进入：");
            }
        });
        // Inside the listener the adapter parameter hides the field, so the card is read through
        // BankCardsListActivity.this.adapter. The position indexes into getData().
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LogUtils.d("点击：" + position + "---" + view.getId());

                BankCardsListBean.DataEntity dataEntity = BankCardsListActivity.this.adapter.getData().get(position);
                openRemoveCard(dataEntity);

            }
        });
        addFooter();

        // The loading view is shown first; the load callback later replaces it with content, empty
        // or error.
        progress.showLoading();
        loadBankCards(true);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_cards_list);

        ButterKnife.bind(this);

        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        resultCode = getIntent().getIntExtra("result", 0);

        LogUtils.d("result:" + resultCode);

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * BankCardsRemoveActivity reads the card back with getSerializableExtra under the same
     * "dataEntity" key, so the two keys must stay the same.
     */
    private void openRemoveCard(BankCardsListBean.DataEntity dataEntity) {

        Intent removeIntent = new Intent(this, BankCardsRemoveActivity.class);
        removeIntent.putExtra("dataEntity", dataEntity);
        startIntent(removeIntent);
    }

    /**
     * With refresh true the fetched cards replace the list; with false they are appended. Every
     * call in this class passes true.
     */
    public void loadBankCards(final boolean refresh) {
        apiService.queryBankCard(new BaseCallBackListener() {
            // Shown alone for network or parse failures, or followed by the server message when
            // the reply has a non-200 code.
            String failMessage = "获取银行卡失败";

            @Override
            public void onComplete() {
                super.onComplete();
                // The null check keeps a late callback from failing when the view field is already
                // null.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());

                showLoadState(false, failMessage);

            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.i("获取成功 onSuccess ,data = \n" + data);
                // The base listener receives the JSON string, not the raw object.
                super.onSuccess(data);

                BankCardsListBean model = JsonUtils.fromJson(data, BankCardsListBean.class);
                if (model != null) {
                    // Only the code string "200" counts as success. For example, a reply with code
                    // "500" and message "x" shows the error view with failMessage + "：x".
                    if ("200".equals(model.getCode())) {
                        updateCards(refresh, model.getData());
                        showLoadState(true, null);
                    } else {
                        showLoadState(false, failMessage + "：" + model.getMessage());
                    }
                } else {
                    showLoadState(false, failMessage);
                }
            }

        });

    }

    /**
     * Success only switches to the content view. Failure shows the error view with the retry
     * button and also shows the message through showMessage.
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
            showMessage(message);
        }
    }


    /**
     * On refresh, the empty check runs after setNewData, so it tests the new data. For example, an
     * empty list gives a size of 0 and shows the empty view with the content_empty string and the
     * retry button.
     */
    public void updateCards(boolean refresh, List<BankCardsListBean.DataEntity> list) {
        if (adapter != null) {
            if (refresh) {
                adapter.setNewData(list);
                if (progress != null) {
                    if (adapter.getData().size() > 0) {
                        progress.showContent();
                    } else {
                        progress.showEmpty(MyApplication.getAppContext().getResources().getString(R.string.content_empty), retryListener);
                    }
                }

            } else {
                adapter.addData(list);
            }
        }

    }


}
