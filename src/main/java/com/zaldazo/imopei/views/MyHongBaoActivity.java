/*
 * Shows a paged list of red-packet records for one chosen year, plus a total amount for that year.
 * The year lives only as the text of tv_time. Startup, the year picker, pull-to-refresh and the
 * retry button all call loadData(true, …), which resets to page 1 and rebuilds the year range from
 * that text. The adapter's load-more callback calls loadData(false, false) for the next page. Each
 * response goes through showState, which switches the progress layout or shows a message, and then
 * through showList, which replaces or appends rows and updates the total.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.HongBaoListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.model.HongBaoListBean;
import com.zaldazo.imopei.model.HongBaoRequestBean;
import com.zaldazo.imopei.utils.DateUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyHongBaoActivity extends BaseActivity {


    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;



    /**
     * Page number sent with the request. A refresh sets it to 1 and each load-more moves it up by
     * one.
     */
    private int page = 0;
    /**
     * Rows asked for per page. A reply with fewer rows than this is taken to mean there are no
     * more pages.
     */
    private int pageSize = 20;
    HongBaoListActivityAdapter adapter;

    ShareDialogManager rxManager;

    Calendar calendar=Calendar.getInstance();
    /**
     * Seeds tv_time with the current year in the "yyyy年" form. loadData parses that text, so this
     * must run before the first load.
     */
    private void initYear() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年");
        String day = format.format(new Date());
        tv_time.setText(day);
    }
    /**
     * Total taken from the last successful reply's extra field. showList displays it divided by
     * 100.
     */
    private double totalMoney=0;
    /**
     * Builds a request for one year and one page, then sends it. isRefresh picks between starting
     * over at page 1 and appending the next page. showProgress clears the list and shows the
     * loading state first; it only matters when isRefresh is true.
     */
    public void loadData(boolean isRefresh, boolean showProgress) {
        HongBaoRequestBean bean = new HongBaoRequestBean();
        // Moves forward for load-more. The refresh branch below overrides it with 1, so a refresh
        // always asks for the first page.
        page++;


        if (isRefresh) {
            page = 1;
            if (adapter.getData()!=null&&adapter.getData().size() > 0) {
                //回到列表顶部
                rlContentLayout.scrollToPosition(0);
            }
            if (showProgress) {
                progress.showLoading();
                adapter.setNewData(null);
            }

            if (netServer != null) {
                //加载新数据时清除之前的任务
                netServer.removeDisposable();
            }
        }


        // Strips the year suffix from text such as "yyyy年" to get the bare number. Text without a
        // plain number there would make parseInt throw.
        String time = tv_time.getText().toString();
        time = time.replace("年", "");
        int timeInt = Integer.parseInt(time);
        bean.setStartDate(DateUtils.getYearStart(timeInt).getTime());
        //结束时间取到最后一天的23:59:59
        bean.setEndDate(DateUtils.getYearEnd(timeInt).getTime()+86399000L);


        bean.setPage(page);
        bean.setRows(pageSize);
        LogUtils.debug(DateUtils.getYearStart(timeInt).getTime()+"---"+DateUtils.getYearEnd(timeInt).getTime()+"参数：" + bean.toString());


        // page has already been changed at this point, so returning here leaves it moved on with
        // no request sent.
        if (netServer == null) {
            return;
        }

        // The callbacks below capture isRefresh, so each response is handled according to the kind
        // of load that started it.
        netServer.getHongBao(bean, new BaseCallBackListener() {
            String failMessage = "获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-to-refresh spinner only for refresh loads; load-more has its own
                // footer state.
                if (isRefresh&&refreshLayout!=null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                // A failed load-more steps page back. For example, if page 2 fails, page returns
                // to 1 and the next load-more asks for page 2 again. A failed refresh keeps page
                // at 1.
                if (!isRefresh) {
                    page--;
                    if (adapter != null) {
                        adapter.loadMoreFail();
                    }
                }
                showState(isRefresh, false, failMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String json = JsonUtils.toJson(o);
                LogUtils.info("获取 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                HongBaoListBean success = JsonUtils.fromJson(json, HongBaoListBean.class);
                if (success != null) {
                    String code = success.getCode();
                    // Only code "200" counts as success; any other code shows the server message
                    // through showState.
                    if ("200".equals(code)) {
                        if (isRefresh) {
                            if (adapter != null) {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }
                        List<HongBaoListBean.DataEntity.RowsEntity> orders = success.getData().getRows();
                        // Null rows, or fewer than pageSize, end paging. With pageSize 20, a reply
                        // of 7 rows stops further load-more, while exactly 20 rows leave it
                        // enabled.
                        if (orders == null) {
                            if (adapter != null) {
                                adapter.loadMoreEnd(true);
                            }
                        } else if (orders != null && orders.size() < pageSize) {
                            if (adapter != null) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                        // The total is updated before showList, which reads this field to fill
                        // tv_money.
                        totalMoney=success.getExtra();
                        showState(isRefresh, true, null);
                        showList(isRefresh, success.getData().getRows());
                    } else {
                        showState(isRefresh, false, failMessage + "：" + success.getMessage());
                    }
                } else {
                    showState(isRefresh, false, failMessage);
                }
            }

        });
    }

    /**
     * Sets up back navigation, pull-to-refresh, the vertical list with load-more paging, and then
     * the first load. adapter is created here, so loadData must not run before this method.
     */
    void initView() {
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyHongBaoActivity.this.finish();
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData(true, false);
            }
        });

        // An orientation of 1 is vertical, and the list is not reversed.
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, 1, false));
        adapter = new HongBaoListActivityAdapter(R.layout.item_hongbao_list_activity);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        // Passing the RecyclerView lets the adapter fire this callback when the list scrolls near
        // its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false, false);
            }
        }, rlContentLayout);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
            }
        });

        // loadData(true, true) shows the loading state too, so the first load always starts on the
        // loading screen.
        progress.showLoading();
        loadData(true, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_hongbao);
        ButterKnife.bind(this);
        initYear();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rxManager != null) {
            rxManager.release();
        }
    }

    /**
     * Opens a year-only picker starting at today, limited to the range set below. A selection
     * rewrites tv_time and reloads from page 1 with the loading screen.
     */
    @OnClick(R.id.tv_time)
    void tv_time() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2012, 0, 1);
        endDate.set(2028, 11, 31);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat format = new SimpleDateFormat("yyyy年");
                String day = format.format(date);
                tv_time.setText(day);
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                loadData(true, true);
            }
        }).setType(new boolean[]{true, false, false, false, false, false}).setDate(selectedDate).setRangDate(startDate, endDate).build().show();
    }


    /**
     * 状态的改变
     */
    private void showState(boolean isRefresh, boolean success, String failMessage) {
        // Refresh results drive the whole-screen state, either content or an error page with
        // retry. For load-more, only failures show anything, as a short message.
        if (isRefresh) {
            if (success) {
                if (progress != null) {
                    progress.showContent();
                }
            } else {
                if (progress != null) {
                    progress.showError(failMessage, retryListener);
                }
            }
        } else if (!success) {
            showMessage("加载失败：" + failMessage);
        }
    }


    /**
     * Refresh replaces all rows and shows the empty page when nothing is left. Load-more appends
     * only non-null rows.
     */
    public void showList(boolean isRefresh, List<HongBaoListBean.DataEntity.RowsEntity> orders) {
        // Divides in double arithmetic, so an extra of 12345 shows as "123.45".
        tv_money.setText(totalMoney/100+"");
        if (adapter != null) {
            if (isRefresh) {
                //刷新数据
                adapter.setNewData(orders);
                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        progress.showEmpty("没有相关记录~", getResources().getDrawable(R.mipmap.tupian), retryListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                //加载更多数据
                if (orders != null) {
                    adapter.addData(orders);
                }
            }
        }
    }

    /**
     * Checks the network before retrying, so with no connection only a toast appears and the error
     * page stays.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyHongBaoActivity.this)) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            MyHongBaoActivity.this.loadData(true, true);
        }
    };

}
