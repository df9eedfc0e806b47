/*
 * Shows a list of reports fetched by netServer.selectListAnnouncement in a RecyclerView with
 * pull-to-refresh. onCreate binds the views, and initView then sets up the refresh layout and the
 * adapter and starts the first load. The callback in loadData turns the response into a
 * ReportedListBean. On code "200" it hands the entries to updateList and shows the content;
 * otherwise it shows the error state with retryListener, and onComplete stops the refresh spinner.
 * The progress view switches between loading, content, empty and error, and tapping a row opens
 * ReportedInfoActivity for that row.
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
import com.zaldazo.imopei.adapter.ReportedListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.ReportedListBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class ReportedListActivity extends BaseActivity {

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;

    @BindView(R.id.progress)
    ProgressActivity progress;

    /**
     * Created in initView; updateList checks for null in case a result arrives before it exists.
     */
    ReportedListActivityAdapter adapter;



    void initView(){
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh always reloads with doClear true, so the list is replaced
                // rather than appended to.
                loadData(true);
            }
        });

        // Uses the application context and a vertical, non-reversed layout.
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance(), LinearLayoutManager.VERTICAL, false));
        adapter=new ReportedListActivityAdapter(R.layout.item_reported_list);

         adapter.bindToRecyclerView(rlContentLayout);
        // Load-more is turned off, so the shown callers never request a further page and always
        // pass doClear true.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The lambda parameter named adapter hides the field, so the activity's own
                // adapter is read explicitly; position indexes its current data list.
                String uuid=ReportedListActivity.this.adapter.getData().get(position).getDictionaryUuid();

                Intent intent = new Intent(ReportedListActivity.this, ReportedInfoActivity.class);

                // The row's dictionary uuid travels to the detail screen under the key "uuid".
                intent.putExtra("uuid",uuid);
                startIntent(intent);
            }
        });

        // The loading state is shown before the first request so the progress view has something
        // to display while it waits.
        progress.showLoading();
        loadData(true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reported_list);
        // Binding must follow setContentView so the views exist, and must come before initView,
        // which uses the bound fields.
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * doClear picks between replacing the list (true) and appending to it (false) once data
     * arrives.
     */
    void loadData(final boolean doClear) {
        netServer.selectListAnnouncement(new BaseCallBackListener() {
            String errorMessage = "快报获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showState(false, errorMessage);
            }


            @Override
            public void onSuccess(Object o) {
                // The response object is serialized back to JSON so it can be parsed into
                // ReportedListBean; the base listener receives that JSON string.
                String data = JsonUtils.toJson(o);
                LogUtils.info("获取快报成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                ReportedListBean listBean = JsonUtils.fromJson(data, ReportedListBean.class);
                if (listBean != null) {
                    // The code is compared as the string "200"; a null code falls to the else
                    // branch instead of throwing.
                    if ("200".equals(listBean.getCode())) {
                        updateList(doClear, listBean.getData());
                        showState(true, null);
                    } else {
                        showState(false, errorMessage + "：" + listBean.getMessage());
                    }
                } else {
                    showState(false, errorMessage);
                }
            }



            @Override
            public void onComplete() {
                super.onComplete();
                // The binding's unbind sets refreshLayout to null, so a callback that completes
                // after that skips it.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * On success only the content is shown. On failure the error view gets the message and the
     * retry listener, and the message is also shown through showMessage.
     */
    private void showState(boolean isSuccess, String msg) {
        if (isSuccess) {
            if (progress != null) progress.showContent();
        } else {
            if (progress != null) progress.showError(msg, retryListener);
            showMessage(msg);
        }
    }
    /**
     * 更新快报列表
     */
    public void updateList(boolean doClear, List<ReportedListBean.DataEntity> pl) {
        if (adapter != null) {
            if (doClear) {
                adapter.setNewData(pl);
                if (progress != null) {
                    // The size is checked after setNewData, so an empty or cleared result shows
                    // the empty state, which also offers retry.
                    if (adapter.getData().size() > 0) {
                        progress.showContent();
                    } else {
                        progress.showEmpty(MyApplication.getInstance().getResources().getString(R.string.content_empty), retryListener);
                    }
                }
            } else {
                // The append path updates only the adapter and leaves the progress view's state as
                // it is.
                adapter.addData(pl);
            }

        }
    }


    /**
     * With no network it shows a toast and keeps the current state. Otherwise it shows loading and
     * reloads with doClear true.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getInstance())) {
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadData(true);
        }
    };

}
