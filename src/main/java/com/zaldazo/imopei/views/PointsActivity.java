/*
 * Shows the logged-in user's unused points balance and a paged list of points records, filtered to
 * all, outgoing or incoming entries. loadPoints returns early while pointsBean is null, so the
 * first list page is requested only after the balance response succeeds. Pull-to-refresh, filter
 * taps and retry reload from page 1, while scrolling to the end requests the next page.
 * showLoadState sends each outcome to the overlay on a refresh, or to a toast and the adapter
 * otherwise. updateList replaces or appends the rows.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.PointsActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.PointsBean;
import com.zaldazo.imopei.model.PointsListBean;
import com.zaldazo.imopei.model.PointsRequestBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.util.List;

public class PointsActivity extends BaseActivity {
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    /**
     * 下拉刷新
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * 加载状态
     */
    @BindView(R.id.progress)
    ProgressActivity progress;

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_ing)
    TextView tv_ing;

    @BindView(R.id.tv_money)
    TextView tv_money;

    PointsActivityAdapter adapter;
    ShareDialogManager requestManager;

    /**
     * The balance response. It is null until loadTotalPoints succeeds and reset to null on a bad
     * code. It gates loadPoints, supplies the user id for list requests, and lets retry choose
     * which request to repeat.
     */
    private PointsBean pointsBean;
    // 页码
    private int page = 0;
    /**
     * Rows per request; a response with fewer rows marks the end of the list. page starts at 0 and
     * every refresh sets it to 1.
     */
    private int pageSize = 20;
    /**
     * One of "ALL", "OUT" or "IN", as set by selectIncomeFilter; "ALL" is sent as an empty income
     * value.
     */
    private String incomeFilter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points);
        ButterKnife.bind(this);
        initData();
        initViews();
    }

    /**
     * Runs after ButterKnife.bind, since it configures the bound views. It must create the adapter
     * before any load response arrives.
     */
    void initViews(){

        //添加下拉刷新
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh reloads page 1 without the overlay, since the swipe spinner already
        // shows progress.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPoints(true,false);
            }
        });

        // 列表
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //设置适配器
        adapter = new PointsActivityAdapter(R.layout.item_points_activity);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        //设置上拉加载更多监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPoints(false,false);
            }
        }, rlContentLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter base, View view, int i) {
            }
        });
        progress.showLoading();

        // The loadPoints call made here returns at once because pointsBean is still null; the
        // first page comes from loadTotalPoints' success branch.
        selectIncomeFilter("ALL");
        loadTotalPoints(true,true);
    }

    /**
     * Fetches the balance for the logged-in user; with no login response, uuid stays null and is
     * still sent. On failure the error overlay appears, and its retry calls this again because
     * pointsBean is null.
     */
    public void loadTotalPoints(boolean isRefresh, final boolean showProgress){
        if(netServer == null)
            return;
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        String uuid = null;
        if(loginResponse!=null)
            uuid = loginResponse.getData().getUuid();
        LogUtils.logInfo("用户id："+uuid);
        this.netServer.userPoint(uuid,new BaseCallBackListener() {
            String errorMessage = "总积分获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.logError(e.getMessage());
                showMessage(this.errorMessage);
                showLoadState(true, false, this.errorMessage);
            }

            @Override
            public void onSuccess(Object response) {
                String jsonStr = JsonUtils.toJson(response);
                LogUtils.logData("获取 onSuccess ,data = \n" + jsonStr);
                super.onSuccess(jsonStr);
                pointsBean = JsonUtils.fromJson(jsonStr, PointsBean.class);
                // The code is compared as the string "200"; any other code, or an unparsable body,
                // counts as failure.
                if (pointsBean != null && ("200").equals(pointsBean.getCode())) {
                    double amount = pointsBean.getData().getUnusedPoints();
                    // amount is a double, so a balance of 12 displays as "12.0".
                    tv_money.setText(amount+"");
                    loadPoints(true,true);
                } else {
                    // Cleared so that loadPoints stays blocked and retry asks for the balance
                    // again.
                    pointsBean = null;
                    showLoadState(true, false, this.errorMessage);
                }
            }
        });
    }

    /**
     * Builds a request for the current filter and page, then posts it. A refresh resets page to 1
     * and scrolls to the top; with showProgress it also shows the overlay and clears the old rows.
     * Otherwise page advances, for example from 2 to 3. If that page fails, showLoadState steps it
     * back to 2, so the next attempt asks for page 3 again.
     */
    public void loadPoints(boolean isRefresh,final boolean showProgress) {
        if(pointsBean == null)
            return;
        PointsRequestBean pointsRequestBean = new PointsRequestBean();
        page++;
        if (isRefresh) {
            page = 1;
            if(adapter.getData()!=null &&
                    adapter.getData().size()>0){
                rlContentLayout.scrollToPosition(0);
            }
            if(showProgress){
                progress.showLoading();
                adapter.setNewData(null);
            }
            if (netServer != null) {
                netServer.removeDisposable();
            }
        }
        pointsRequestBean.setUserPointsUID(pointsBean.getData().getUuid());
        pointsRequestBean.setPage(page);
        pointsRequestBean.setRows(pageSize);
        // Any value other than "ALL", including null, is passed through unchanged.
        if(!"ALL".equals(this.incomeFilter)){
            pointsRequestBean.setIncome(this.incomeFilter);
        }else{
            pointsRequestBean.setIncome("");
        }

        LogUtils.logInfo("参数：" + pointsRequestBean.toString());
        if (netServer == null)
            return;
        boolean finalIsRefresh = isRefresh;
        this.netServer.userPoints(pointsRequestBean, new BaseCallBackListener() {
            String errorMessage = "积分详情获取失败";
            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the swipe spinner after any refresh, whether it succeeded or failed;
                // load-more requests leave it alone.
                if(finalIsRefresh){
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.logError(e.getMessage());
                showLoadState(finalIsRefresh, false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                String jsonStr = JsonUtils.toJson(response);
                LogUtils.logData("获取 onSuccess ,data = \n" + jsonStr);
                super.onSuccess(jsonStr);
                PointsListBean pointsListBean = JsonUtils.fromJson(jsonStr, PointsListBean.class);
                if (pointsListBean != null) {
                    if ("200".equals(pointsListBean.getCode())){
                        // A refresh re-enables load more, which an earlier short page may have
                        // ended.
                        if(finalIsRefresh){
                            if(adapter!=null){
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        if(adapter!=null)
                            adapter.loadMoreComplete();
                        List<PointsListBean.DataBean.RowsBean> productDatas = pointsListBean.getData().getRows();
                        // With pageSize 20, a page of 7 rows, or no row list at all, ends load
                        // more. Passing true hides the end footer.
                        if (productDatas == null || (productDatas != null && productDatas.size() < pageSize)){
                            if(adapter!=null)
                                adapter.loadMoreEnd(true);
                        }
                        // Shows content first; on a refresh, updateList then swaps in the empty
                        // view if no rows came back.
                        showLoadState(finalIsRefresh, true, null);
                        updateList(finalIsRefresh, pointsListBean.getData().getRows());

                    } else {
                        String msg = pointsListBean.getMessage();
                        showLoadState(finalIsRefresh, false, errorMessage + "：" + msg);
                    }
                } else {
                    showLoadState(finalIsRefresh, false, errorMessage);
                }
            }
        });

    }

    @OnClick(R.id.im_back)
    void im_back() {
        finish();
    }

    @OnClick(R.id.tv_rule)
    void tv_rule() {
        Intent intent = new Intent(PointsActivity.this, BannerWebActivity.class);
        // Opens the points rules page in BannerWebActivity, passing the address and the page title
        // as extras.
        intent.putExtra("url", "https://shop.example/legal/integral-rule.html");
        intent.putExtra("title", "积分规则");
        startActivity(intent);
    }

    @OnClick(R.id.ll_all)
    void ll_all(){
        this.selectIncomeFilter("ALL");
    }

    @OnClick(R.id.ll_not)
    void ll_not(){
        this.selectIncomeFilter("OUT");
    }

    @OnClick(R.id.ll_ing)
    void ll_ing(){
        this.selectIncomeFilter("IN");
    }

    /**
     * Resets all three tabs to white with grey text, then highlights the chosen one in blue with
     * the underline drawable. An unknown value highlights none but is still stored. It then
     * reloads from page 1 with the overlay, so tapping the current tab reloads too.
     */
    public void selectIncomeFilter(String incomeFilter){
        tv_all.setBackgroundColor(getResources().getColor(R.color.white));
        tv_not.setBackgroundColor(getResources().getColor(R.color.white));
        tv_ing.setBackgroundColor(getResources().getColor(R.color.white));
        tv_all.setTextColor(getResources().getColor(R.color.des_text_color));
        tv_not.setTextColor(getResources().getColor(R.color.des_text_color));
        tv_ing.setTextColor(getResources().getColor(R.color.des_text_color));
        switch(incomeFilter){
            case "ALL":
                tv_all.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_all.setBackgroundResource(R.drawable.bottom_points_list_item);
                break;
            case "OUT":
                tv_not.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_not.setBackgroundResource(R.drawable.bottom_points_list_item);
                break;
            case "IN":
                tv_ing.setTextColor(getResources().getColor(R.color.btn_blue));
                tv_ing.setBackgroundResource(R.drawable.bottom_points_list_item);
                break;
            default:
                break;
        }
        this.incomeFilter = incomeFilter;
        this.loadPoints(true, true);

    }

    /**
     * The retry action for both the error and the empty overlay. Without a network it only shows a
     * toast. Otherwise it repeats the balance request if pointsBean is null, or else reloads the
     * list.
     */
    private View.OnClickListener retryListener = new
            View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //判断一下当前是否有网络，没网络就直接弹窗口提示
                    if (!NetworkUtils.isNetworkAvailable(PointsActivity.this)) {
                        ToastUtils.show(R.string.watchinfo_network_error);
                        return;
                    }
                    progress.showLoading();
                    if (pointsBean == null) {
                        loadTotalPoints(true, true);
                    } else {
                        loadPoints(true, true);
                    }
                }
            };

    /**
     * On a refresh, the result goes to the overlay: content on success, or error text with retry
     * on failure. For load more, success needs nothing here. Failure shows a toast, undoes the
     * page increment and reports the failure to the adapter.
     */
    private void showLoadState(boolean isRefresh, boolean loadSucc, String errorMsg){
        if(isRefresh){
            if(loadSucc){
                if(progress !=null)
                    progress.showContent();
            }else{
                if(progress !=null)
                    progress.showError(errorMsg, retryListener);
            }
        }else{
            if(!loadSucc) {
                showMessage("加载失败："+errorMsg);
                page--;
                if (adapter != null)
                    adapter.loadMoreFail();
            }
        }
    }


    /**
     * A refresh replaces all rows and shows the empty view with retry when none remain; otherwise
     * the rows are appended. Does nothing before the adapter exists.
     */
    public void updateList(boolean isRefresh, List<PointsListBean.DataBean.RowsBean> productList) {
        if (adapter == null) {
            return;
        }

        if (isRefresh) {
            adapter.setNewData(productList);
            if (this.progress != null){
                if(adapter.getData().size()<=0){
                    this.progress.showEmpty(this.getResources().getString(R.string.content_empty), retryListener);
                }else
                    this.progress.showContent();
            }

        } else{
            adapter.addData(productList);
        }
    }


    private void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestManager != null)
            requestManager.release();
    }
}
