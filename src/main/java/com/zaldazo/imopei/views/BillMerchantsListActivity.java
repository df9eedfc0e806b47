/*
 * Shows a merchant's bills for one calendar month as a scrolling list, filtered by a status tab,
 * with a running income total. onCreate binds the views, reads the organization id from the login
 * data and labels the current month, then initViews sets up pull-to-refresh, paging and the first
 * load. Each load goes through loadBills, which builds a request from the shared page counter, the
 * shared calendar and statusFilter. On success it hands the rows to showBills and the outcome to
 * showLoadState. Tab clicks and month picks change statusFilter or calendar and start a fresh load
 * from page 1.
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
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.BillMerchantsListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.model.BillMerchantsListBean;
import com.zaldazo.imopei.model.BillRequestBean;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class BillMerchantsListActivity extends BaseActivity {

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    BillMerchantsListActivityAdapter adapter;
    @BindView(R.id.progress)
    ProgressActivity progress;

    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_not)
    TextView tv_not;
    @BindView(R.id.tv_ing)
    TextView tv_ing;
    @BindView(R.id.tv_succ)
    TextView tv_succ;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_time)
    TextView tv_time;
    private String orgUuid;  //组织id

    ShareDialogManager requestHolder;

    /**
     * Last page requested. loadBills increments it before each request and a refresh resets it to
     * 1. A failed load-more steps it back, so the same page is asked for again.
     */
    private int page=0 ;
    /**
     * Rows asked for per page. A reply with fewer rows than this is taken as the last page and
     * ends load-more.
     */
    private int pageSize = 4000;

    /**
     * Status sent with the request, where "ALL" leaves the request's status unset; only
     * selectStatus assigns it.
     */
    private  String statusFilter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_merchants_list);
        ButterKnife.bind(this);

        // Must run after bind, because it writes into tv_time, and before initViews, whose first
        // load reads orgUuid.
        loadOrgAndDate();
        initViews();
    }

    private void loadOrgAndDate() {
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();//登录的信息。
        // Without login data or an organization, orgUuid stays null and is passed to the request
        // as null.
        if(loginResponse!=null&&loginResponse.getData()!=null){
           LoginResponse.DataEntity.OrganizationDtoEntity organizationDto = loginResponse.getData().getOrganizationDto();
            if(organizationDto!=null){
                orgUuid = organizationDto.getUuid();
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
        String format = sdf.format(new Date());
        tv_time.setText(format);

    }

    /**
     * 加载账单
     * 1、参数设置
     */

    public void loadBills(final boolean refresh, final boolean showLoading){
        final BillRequestBean billRequestBean = new BillRequestBean();
        // The page is bumped first and then overridden on refresh: from page 3, a load-more asks
        // for page 4 and a refresh asks for page 1.
        page++;

        if(refresh){
            page = 1;
            // Scrolls to the top only when rows exist, so the refreshed list starts at its first
            // item.
            if(adapter.getData()!=null&&adapter.getData().size()>0){
                rlContentLayout.scrollToPosition(0);//recyclerview下拉刷新
            }

            if(showLoading){
                progress.showLoading();
                // With the loading overlay shown, the old rows are cleared so they don't reappear
                // beside the new result.
                adapter.setNewData(null);
            }

            //防止多次点击，重复请求。
            if(netServer!=null) { netServer.removeDisposable();}
        }

        SimpleDateFormat sDateFormat1 = new SimpleDateFormat("yyyy-MM-dd");

        // The month comes from the shared calendar field, which the tv_time picker replaces. Trace
        // for a calendar on 15 March: setting day 1 gives March 1, the begin date; adding a month
        // gives April 1, and day 0 rolls back to March 31, the end date. The calendar is left on
        // the month's last day, so the next call resolves to the same month again.
        calendar.add(Calendar.MONTH, 0);   //方法 add()和 roll()用来增加或减少日历的字段。
        calendar.set(Calendar.DAY_OF_MONTH,1);//设置为本月第一天
        Date monthFirstDay = calendar.getTime();
        String mBegin = sDateFormat1.format(monthFirstDay);

        calendar.add(Calendar.MONTH, 1);    //加一个月
        calendar.set(Calendar.DATE, 0);//设置为本月最后一天
        Date monthLastDay = calendar.getTime();
        String mEnd = sDateFormat1.format(monthLastDay);

        SimpleDateFormat  sdf1 =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long first =0;
        long second =0;
        try {
            // Both bounds are parsed in the device time zone to epoch milliseconds, spanning
            // midnight of the first day to 23:59:59 of the last day. If parsing fails, the bound
            // stays 0.
            first = sdf1.parse(mBegin + " 00:00:00").getTime();
            second = sdf1.parse(mEnd + " 23:59:59").getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        LogUtils.d("本月第一天和最后一天分别是 ： "+first +" and "+ second );
        billRequestBean.setOrderBeginDate(first);  //本月第一天
        billRequestBean.setOrderEndDate(second);
        billRequestBean.setPage(page );
        billRequestBean.setRow(pageSize);
        billRequestBean.setOrgUuid(orgUuid);
        if(!"ALL".equals(statusFilter)){  //查询全部传入空
            billRequestBean.setStatus(statusFilter);
        }

        LogUtils.d("参数："+billRequestBean.toString());

        // netServer is inherited from BaseActivity. When it is null, no request is sent, although
        // page has already been changed above.
        if(netServer==null){
            return;
        }

        netServer.getList(billRequestBean, new BaseCallBackListener(){
            String errorPrefix = "账单获取失败";
            @Override
            public void onSuccess(Object data) {
                String jsonStr = JsonUtils.toJson(data);
                LogUtils.i("账单获取 onSuccess ,data = \n" + jsonStr );

                super.onSuccess(jsonStr);
                BillMerchantsListBean billMerchantsListBean = JsonUtils.fromJson(jsonStr, BillMerchantsListBean.class);

                if(billMerchantsListBean!=null){
                    // Only the string code "200" counts as success; any other code shows the
                    // server's message through the error path.
                    if("200".equals(billMerchantsListBean.getCode())){


                        // A refresh re-enables load-more, which loadMoreEnd may have switched off
                        // after an earlier last page. loadMoreComplete then clears the loading
                        // footer for this page.
                        if(refresh){
                            if(adapter!=null){
                                adapter.setEnableLoadMore(true);
                            }
                        }

                        if(adapter!=null){
                            adapter.loadMoreComplete();
                        }

                        List<BillMerchantsListBean.DataEntity.ResultEntity> result = billMerchantsListBean.getData().getResult();
                        // No rows, or fewer rows than pageSize, marks the end. With pageSize 4000,
                        // a page of 120 rows stops further load-more requests.
                        if(result==null||(result!=null&&result.size()<pageSize)){
                            if(adapter!=null){
                                adapter.loadMoreEnd(true);
                            }
                        }

                        // The content is shown first, so that showBills can then switch to the
                        // empty view when a refresh returns no rows.
                        showLoadState(refresh,true,null);//加载成功

                        showBills(refresh, billMerchantsListBean.getData().getResult());
                    }else{
                        showLoadState(refresh,false,errorPrefix+"："+billMerchantsListBean.getMessage());
                    }

                }else{
                    showLoadState(refresh,false,errorPrefix);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showLoadState(refresh,false,errorPrefix+e.getMessage());
                // On a refresh error, the spinner is stopped here. On a load-more error, page++ is
                // undone, so the retry asks for the same page.
                if(refresh){
                    if(refreshLayout!=null){
                        refreshLayout.setRefreshing(false);
                    }
                }else{
                    page--;
                    if(adapter!=null){
                        adapter.loadMoreFail();
                    }
                }
            }

           @Override
            public void onComplete() {
                super.onComplete();
                // Stops the pull-to-refresh spinner after a successful refresh; load-more has no
                // spinner to stop.
                if(refresh){
                    if(refreshLayout!=null){
                        refreshLayout.setRefreshing(false);
                    }
                }
            }
        });

    }


    /**
     * 重新加载
     */
    private View.OnClickListener retryListener = new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Checks the network before retrying and only shows a toast when it is down, leaving
            // the error or empty view in place.
            if(!NetworkUtils.isNetworkAvailable(BillMerchantsListActivity.this)){//无网络
                ToastUtils.showToast(R.string.watchinfo_network_error);
                return;
            }

            progress.showLoading();
            loadBills(true,true);
        }
    };

    /**
     * 初始化控件视图
     */
    void initViews() {
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh reloads page 1 but keeps the current rows and hides the overlay, because
        // showLoading is false.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadBills(true, false);
            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(BillMerchantsListActivity.this, LinearLayoutManager.VERTICAL, false));
        adapter = new BillMerchantsListActivityAdapter(R.layout.item_bill_merchants_list_activity);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        // Reaching the list's end asks for the next page, which is appended instead of replacing
        // the rows.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadBills(false, false);
            }
        }, rlContentLayout);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        progress.showLoading();
        // selectStatus stores "ALL" in statusFilter before loadBills reads it, and it also starts
        // a page-1 load of its own.
        selectStatus("ALL");
        loadBills(true,true);//load 成功
    }

    @OnClick(R.id.ll_all)
    void ll_all() {
        selectStatus("ALL");
    }
    @OnClick(R.id.ll_not)
    void ll_not() {
        selectStatus("WAIT");
    }
    @OnClick(R.id.ll_ing)
    void ll_ing() {
        selectStatus("WAITING");
    }
    @OnClick(R.id.ll_succ)
    void llSucc() {
        selectStatus("SUCCESS");
    }

    @OnClick(R.id.tv_time)
    void tv_time() {
        // The picker shows only year and month, preselected to now. It allows January 2012 through
        // December 2028, since Calendar months count from 0.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(2012, 0, 1);
        endDate.set(2028, 11, 31);
        //监听点击确定返回的日期
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                SimpleDateFormat  sdf =new SimpleDateFormat("yyyy年MM月");
                String format = sdf.format(date);
                tv_time.setText(format);


                // The picked date replaces the shared calendar, and loadBills rebuilds the month
                // range from it. The day within the month does not matter, because loadBills sets
                // day 1.
                calendar = Calendar.getInstance();
                calendar.setTime(date);
                loadBills(true,true);//load 成功

            }
        })//年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(selectedDate)//默认选中当前时间
                .setRangDate(startDate, endDate)
                .build();

        pvTime.show();

    }

    /**
     * Month to query, shared by loadBills and the month picker. It starts at the current time.
     */
    Calendar calendar = Calendar.getInstance();
    public void selectStatus(String status) {
        // Resets all four tabs to the plain look before highlighting the chosen one, so only one
        // tab stays highlighted.
        tv_all.setBackgroundColor(getResources().getColor(R.color.white));
        tv_succ.setBackgroundColor(getResources().getColor(R.color.white));
        tv_not.setBackgroundColor(getResources().getColor(R.color.white));
        tv_ing.setBackgroundColor(getResources().getColor(R.color.white));
        tv_all.setTextColor(getResources().getColor(R.color.des_text_color));
        tv_succ.setTextColor(getResources().getColor(R.color.des_text_color));
        tv_not.setTextColor(getResources().getColor(R.color.des_text_color));
        tv_ing.setTextColor(getResources().getColor(R.color.des_text_color));

        // A status outside these four cases leaves every tab plain, but it is still stored and
        // loaded.
        switch (status) {
            case "ALL":
                tv_all.setTextColor(getResources().getColor(R.color.F36407));
                tv_all.setBackgroundResource(R.drawable.bottom_bill_m_list_item);
                break;
            case "WAIT":
                tv_not.setTextColor(getResources().getColor(R.color.F36407));
                tv_not.setBackgroundResource(R.drawable.bottom_bill_m_list_item);
                break;
            case "WAITING":
                tv_ing.setTextColor(getResources().getColor(R.color.F36407));
                tv_ing.setBackgroundResource(R.drawable.bottom_bill_m_list_item);
                break;
            case "SUCCESS":
                tv_succ.setTextColor(getResources().getColor(R.color.F36407));
                tv_succ.setBackgroundResource(R.drawable.bottom_bill_m_list_item);
                break;

        }
        statusFilter = status;
        loadBills(true,true);//load 成功
    }

    /**
     * Sum of getEarning over the rows shown. It is reset only on refresh, so each load-more page
     * adds to it.
     */
    private double totalEarning = 0;
    public void showBills(boolean refresh, List<BillMerchantsListBean.DataEntity.ResultEntity> result) {

        if (result == null) {
            result = new ArrayList<>();
        }

        Iterator<BillMerchantsListBean.DataEntity.ResultEntity> iterator = result.iterator();

        if (refresh){
            totalEarning = 0 ;
        }

        while (iterator.hasNext()){
            BillMerchantsListBean.DataEntity.ResultEntity next = iterator.next();
            totalEarning += next.getEarning();
        }
        // Divides the summed double by 100 for display: rows earning 150 and 250 sum to 400 and
        // show as 收入¥4.0.
        tv_money.setText("收入¥" + totalEarning/100 );

        if(adapter!=null){
            if(refresh){
                adapter.setNewData(result);
                if(progress!=null){
                    // A refresh with no rows shows the empty view, whose button reloads through
                    // retryListener.
                    if(adapter.getData().size()<=0){
                        progress.showEmpty(getResources().getString(R.string.content_empty),retryListener);
                    }else{
                        progress.showContent();
                    }
                }
            }else{
                // Load-more appends the page, keeping the earlier rows and the overlay state.
                adapter.addData(result);
            }
        }

    }


    /**
     * 显示加载状态
     * @param refresh   刷新状态
     * @param loadSuccess  是否加载成功
     * @param text    加载失败显示的文字
     */
    private void showLoadState(boolean refresh, boolean loadSuccess, String text){


        // A refresh reports through the progress overlay, with retryListener on its error view. A
        // load-more failure only shows a message, and a load-more success changes nothing here.
        if(refresh){
            if(loadSuccess){
                //加载成功
                if(progress!=null){
                    progress.showContent();
                }
            }else{
                // 加载失败
                if(progress!=null){
                    progress.showError(text, retryListener);
                }
            }
        }else if(!loadSuccess){
            // 加载失败
            showMessage("加载失败："+text);
        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestHolder is released only when it has been set.
        if(requestHolder!=null){
            requestHolder.release();
        }
    }

}
