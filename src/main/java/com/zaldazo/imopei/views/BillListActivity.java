/*
 * Shows a member's bill list: it fetches five pages of bill data one request after another, keeps
 * every page in bills, and then renders a filtered list plus income and expense totals. loadBills
 * drives the fetch recursively through its callbacks and, once the fifth page arrives, calls
 * switchFilter("ALL"), which highlights a tab and calls refreshList to rebuild the adapter data
 * from bills. The five tab click handlers reuse switchFilter, so changing a tab only re-filters
 * the data already held and makes no new request. The retry listener clears bills before reloading
 * so pages are not added a second time.
 */
package com.zaldazo.imopei.views;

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
import com.zaldazo.imopei.adapter.BillListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.BillListBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitle;

import io.reactivex.annotations.NonNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BillListActivity extends BaseActivity {

    @BindView(R.id.tt_head)
     TemplateTitle ttHead;
    @BindView(R.id.rl_content_layout)
     RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
     SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
     ProgressActivity progress;
    BillListActivityAdapter adapter;
    @BindView(R.id.tv_all)
     TextView tv_all;
    @BindView(R.id.tv_not)
     TextView tv_not;
    @BindView(R.id.tv_ing)
     TextView tv_ing;
    @BindView(R.id.tv_succ)
     TextView tv_succ;
    @BindView(R.id.tv_fees)
     TextView tv_fees;
    @BindView(R.id.tv_money_out)
     TextView tv_money_out;
    @BindView(R.id.tv_money_in)
     TextView tv_money_in;
    @BindView(R.id.zc_line)
     View zc_line;
    @BindView(R.id.sr_line)
     View sr_line;
    @BindView(R.id.tv_zc)
     TextView tv_zc;
    @BindView(R.id.tv_sr)
     TextView tv_sr;
    @BindView(R.id.tv_time)
    TextView tv_time;
    Calendar calendar = Calendar.getInstance();
    /**
     * Each element is the data of one fetched page; null means no page has been collected, which
     * makes refreshList return without doing anything.
     */
    private List<BillListBean.DataEntity> bills;
    ShareDialogManager disposable;

    /**
     * Current tab key; refreshList compares it with each detail's extend info, and "ALL" or an
     * empty value keeps every detail.
     */
    private String filter = "ALL";
    /**
     * Shared by the error view and the empty view of the progress layout; it does nothing but show
     * a toast while the network is down.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(BillListActivity.this)) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            // Clearing the collected pages first keeps a retry from adding a second copy of each
            // page to the earlier results.
            bills = null;
            progress.showLoading();
            loadBills(true,0);
        }
    };

    /**
     * Puts the current year and month, in the yyyy-MM pattern, into the time label; the value
     * comes from the device clock, not from the loaded bills.
     */
    private void showCurrentMonth(){
        String sim = "yyyy-MM";
        SimpleDateFormat formatter= new SimpleDateFormat(sim);
        String cDate = formatter.format(new Date());
        tv_time.setText (cDate );
    }

    void initView(){
        ttHead.setReturnListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
            }
        });
        // Pull-to-refresh stays off, so the only way to reload is the retry action on the error or
        // empty view.
        refreshLayout.setEnabled(false);
        rlContentLayout.setLayoutManager(new LinearLayoutManager( this , LinearLayoutManager.VERTICAL, false));
        adapter = new BillListActivityAdapter(R.layout.item_bill_list_activity);
        adapter.bindToRecyclerView(rlContentLayout);
        // Load-more is off because loadBills fetches all pages up front.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Starting with page_start 0 makes the first request ask for page 1.
        progress.showLoading();
        loadBills(true,0);
    }

    /**
     * Each tab passes the key that refreshList compares with a detail's extend info and that
     * switchFilter uses to pick which tab to highlight.
     */
    @OnClick(R.id.ll_all)
    void ll_all(){
        switchFilter( "ALL");
    }

    @OnClick(R.id.ll_fees)
    void llFees(){
        switchFilter( "REFUND_NAME");
    }

    @OnClick(R.id.ll_succ)
    void llSucc(){
        switchFilter( "TOP_UP_NAME");
    }

    @OnClick(R.id.ll_ing)
    void ll_ing(){
        switchFilter( "WITHDRAW_APPLY_NAME");
    }

    @OnClick(R.id.ll_not)
    void ll_not(){
        switchFilter( "REDPACK_NAME");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_list);
        // Binding has to come before showCurrentMonth and initView, since both use bound views.
        ButterKnife.bind(this);
        showCurrentMonth();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable is released only when something has set it.
        if (null!=disposable){
            disposable.release();
        }
    }



    /**
     * Resets all five tabs to the plain look, highlights the one that matches filter, stores the
     * key and rebuilds the list; a key outside the five cases leaves no tab highlighted but is
     * still stored and applied.
     */
    public void switchFilter(String filter){
        tv_all.setBackgroundColor(getResources().getColor(R.color.white));
        tv_succ.setBackgroundColor(getResources().getColor(R.color.white));
        tv_not.setBackgroundColor(getResources().getColor(R.color.white));
        tv_ing.setBackgroundColor(getResources().getColor(R.color.white));
        tv_fees.setBackgroundColor(getResources().getColor(R.color.white));

        tv_all.setTextColor(getResources().getColor(R.color.pin_white));
        tv_succ.setTextColor(getResources().getColor(R.color.pin_white));
        tv_not.setTextColor(getResources().getColor(R.color.pin_white));
        tv_ing.setTextColor(getResources().getColor(R.color.pin_white));
        tv_fees.setTextColor(getResources().getColor(R.color.pin_white));

        switch (filter){
            case "ALL":
                tv_all.setTextColor(getResources().getColor(R.color.a52BDFB));
                tv_all.setBackgroundResource(R.drawable.bottom_bill_list_item);
                break;
            case "TOP_UP_NAME":
                tv_succ.setTextColor(getResources().getColor(R.color.a52BDFB));
                tv_succ.setBackgroundResource(R.drawable.bottom_bill_list_item);
                break;
            case "REDPACK_NAME":
                tv_not.setTextColor(getResources().getColor(R.color.a52BDFB));
                tv_not.setBackgroundResource(R.drawable.bottom_bill_list_item);
                break;
            case "WITHDRAW_APPLY_NAME":
                tv_ing.setTextColor(getResources().getColor(R.color.a52BDFB));
                tv_ing.setBackgroundResource(R.drawable.bottom_bill_list_item);
                break;
            case "REFUND_NAME":
                tv_fees.setTextColor(getResources().getColor(R.color.a52BDFB));
                tv_fees.setBackgroundResource(R.drawable.bottom_bill_list_item);
                break;
        }
        this.filter = filter;
        // While bills is still null, for example before the first load finishes, this call leaves
        // the list unchanged.
        refreshList(true);
    }

    // Loads pages one after another until page 5, then shows the collected bills
    public void loadBills(final boolean isRefresh, final int page_start) {
        // The server page is page_start + 1, so the chain asks for pages 1 through 5: page_start 0
        // requests page 1, and page_start 4 requests page 5, after which next_page equals 5 and
        // the chain stops.
        netServer.myBillWithSevenDays(page_start+1,new BaseCallBackListener(){
            String errorPrefix = "账单获取失败";

            @Override
            public void onSuccess(Object data) {
                // The callback's data is turned back into JSON and parsed as BillListBean, so
                // whatever object the callback delivers goes through the same parsing.
                String _data = JsonUtils.toJson(data);
                LogUtils.debug("账单获取 onSuccess ,data = \n"+ _data);
                super.onSuccess(_data);
                BillListBean entity = JsonUtils.fromJson(_data, BillListBean.class);
                if (null != entity) {
                    // Only code "200" counts as success; any other code stops the chain and shows
                    // the server's message.
                    if ("200".equals(entity.getCode())) {
                        if (bills == null) {
                            bills = new ArrayList<>();
                        }
                        bills.add(entity.getData());
                        int next_page = page_start + 1;
                        // Reaching five pages ends the chain; switchFilter then resets the tab to
                        // "ALL" and fills the list.
                        if (next_page == 5) {
                            showLoadState(isRefresh, true, null);
                            switchFilter("ALL");
                        } else {
                            loadBills(isRefresh,next_page);
                        }
                    } else {
                        showLoadState(isRefresh, false, errorPrefix + "：" + entity.getMessage());
                    }
                } else {
                    showLoadState(isRefresh, false, errorPrefix);
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Runs for each request in the chain and turns off the refresh spinner when the
                // load is a refresh.
                if (isRefresh && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                // A failed request ends the chain, and the pages collected before it stay in
                // bills.
                showLoadState(isRefresh, false, errorPrefix + e.getMessage());
            }
        });
    }

    /**
     * On a refresh, success shows the content and failure swaps in the error view with
     * retryListener; on a non-refresh load only failures are reported, through showMessage.
     */
    private void showLoadState(boolean isRefresh, boolean isSuccess, String msg) {
        if (isRefresh) {
            if (isSuccess) {
                if (progress != null) progress.showContent();
            } else {
                if (progress != null)
                    progress.showError(msg, retryListener);
            }
        } else {
            if (!isSuccess)
                showMessage("加载失败：" + msg);
        }
    }


    /**
     * Totals add up the remove and add amounts of every collected page whatever the filter, while
     * the list keeps only the details that pass the current filter.
     */
    public void refreshList(boolean isRefresh) {
        if ( bills==null ) return;
        List<BillListBean.DataEntity.ExpDetailListEntity> list = new ArrayList<>();
        double expenseTotal = 0.00;
        double incomeTotal = 0.00;
        for (BillListBean.DataEntity temp : bills){
            double sum = 0.00;
            sum = temp.getRemoveAmount();
            expenseTotal = expenseTotal + sum;
            sum = temp.getAddAmount();
            incomeTotal = incomeTotal + sum;
            LogUtils.info("金额："+temp.getRemoveAmount());
            LogUtils.info("金额   ："+temp.getAddAmount() );
            if (TextUtils.isEmpty(filter) || "ALL"==filter){
                for (BillListBean.DataEntity.ExpDetailListEntity detail : temp.getExpDetailList()) {
                    list.add(detail);
                }
            }else {
                for (BillListBean.DataEntity.ExpDetailListEntity detail : temp.getExpDetailList()) {
                    if ( detail.getExtendInfo().equals(filter)){
                        list.add(detail);
                    }
                }
            }
        }
        LogUtils.info(expenseTotal+"**********"+incomeTotal);
        // Amounts are divided by 100 for display; for example, page remove amounts of 1250 and 750
        // sum to 2000 and show as 20.0.
        tv_money_in.setText ( "" + incomeTotal/100 );
        tv_money_out.setText ( "" + expenseTotal/100 );
        if (adapter!=null) {
            // A refresh replaces the adapter data and then shows the empty view with the retry
            // action when nothing matched, otherwise the content; a non-refresh call appends list
            // to what is already shown.
            if (isRefresh) {
                adapter.setNewData(list);
                if (progress != null) {
                    if (adapter.getData().size() <= 0){
                        progress.showEmpty("您还没有有记录的账单哦！",
                                getResources().getDrawable(R.mipmap.ic_quesheng),retryListener);

                    }else {
                        progress.showContent();
                    }

                }
            } else {
                adapter.addData(list);
            }
        }
    }
}
