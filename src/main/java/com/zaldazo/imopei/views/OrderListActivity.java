/*
 * Shows the signed-in user's orders as a paged list filtered by one of five status tabs, and runs
 * the per-order actions offered on each row. initData builds the tab-to-status-code table, and
 * selectTab puts the chosen tab's codes into listStatus and starts a first-page load. loadOrders
 * keeps the page counter, requests one page from netServer and hands the reply to showLoadResult
 * and renderData, which fill or extend the adapter. Row buttons either open another screen with
 * the row's ids, or confirm through a shared dialog and call the server, reloading page one on
 * success. The pay button first stores the row's values in fields and asks the presenter for
 * member info; setButtonState later reads those fields.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.zaldazo.imopei.adapter.OrderListFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.ToggleView;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.MainEvent;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.OrderListBean;
import com.zaldazo.imopei.model.OrderListHeaderBean;
import com.zaldazo.imopei.model.OrderRequestBean;
import com.zaldazo.imopei.model.PayAgain;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ToggleView, whose setButtonState and showWarning are defined near the end; the
 * presenter field is built with this activity passed as both constructor arguments.
 */
public class OrderListActivity extends BaseActivity implements ToggleView {
    /**
     * Tab table indexed by tab position 0 to 4; each entry holds a label and the status codes sent
     * as listStatus for that tab. Built once in initData and read only by selectTab.
     */
    List<OrderListHeaderBean> statusHeaders;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_receipt)
    TextView tv_receipt;
    @BindView(R.id.tv_audit)
    TextView tv_audit;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    /**
     * Holds the only copy of the loaded rows; the item click, every row button and openOrderInfo
     * look a row up by its adapter position.
     */
    OrderListFragmentAdapter adapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Last page number requested. loadOrders increments it before each request and resets it to 1
     * for a first-page load. It is decremented again when a load-more request fails.
     */
    private int page = 0;
    /**
     * Rows asked for per page; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 20;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    /**
     * Created by the first row button that needs a confirmation, then reused by all of them;
     * released in onDestroy only if it was ever created.
     */
    ShareDialogManager confirmDialog;
    /**
     * Current tab index, read from the launching intent's position extra with 0 as the default. It
     * must be 0 to 4 because selectTab uses it to index statusHeaders.
     */
    private int position;
    /**
     * Status codes of the current tab, copied into every request that loadOrders builds; it is
     * null until selectTab first runs.
     */
    private ArrayList<String> listStatus;
    /**
     * This field and the five after it are copied from the row whose pay button was tapped, and
     * are read later by setButtonState when it opens the payment list.
     */
    private String orderUuid;//订单id
    private String payOrderId;//支付id
    private String saleId;
    private double totalMoney;//总金额
    private double providerMoney;
    private String clearingForm;//结算方式
    /**
     * Builds the five tabs in display order: all, awaiting payment, awaiting receipt, awaiting
     * audit, cancelled. These indices must match the ll_* click handlers and the switch in
     * selectTab.
     */
    private void initData() {
        this.position = getIntent().getIntExtra("position", 0);
        //待付款 2100
        //待收货 2200 2201 2203
        //待审核 2400 2401
        //已取消 2500
        //全部   2100 2200 2201 2203 2501 2500 2600 2601 2400 2401
        statusHeaders = new ArrayList<>();
        //0 table
        ArrayList<String> all = new ArrayList<>();
        // The all tab sends every code the other four tabs use, plus 2501, 2600 and 2601, which no
        // single tab shows.
        all.add("2100");
        all.add("2200");
        all.add("2201");
        all.add("2203");
        all.add("2501");
        all.add("2500");
        all.add("2600");
        all.add("2601");
        all.add("2400");
        all.add("2401");
        OrderListHeaderBean header_all = new OrderListHeaderBean("全部", all);
        statusHeaders.add(header_all);
        //1 table
        ArrayList<String> unpaid = new ArrayList<>();
        unpaid.add("2100");
        OrderListHeaderBean header_unpaid = new OrderListHeaderBean("待付款", unpaid);
        statusHeaders.add(header_unpaid);
        //2 table
        ArrayList<String> undelivered = new ArrayList<>();
        undelivered.add("2200");
        undelivered.add("2201");
        undelivered.add("2203");
        OrderListHeaderBean header_undelivered = new OrderListHeaderBean("待收货", undelivered);
        statusHeaders.add(header_undelivered);
        //3 table
        ArrayList<String> unaudited = new ArrayList<>();
        unaudited.add("2400");
        unaudited.add("2401");
        OrderListHeaderBean header_unaudited = new OrderListHeaderBean("待审核", unaudited);
        statusHeaders.add(header_unaudited);
        //4 table
        ArrayList<String> cancelled = new ArrayList<>();
        cancelled.add("2500");
        OrderListHeaderBean header_cancelled = new OrderListHeaderBean("已取消", cancelled);
        statusHeaders.add(header_cancelled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Binding must come first because initViews touches the bound views. initData must run
        // before initViews because initViews calls selectTab, which reads statusHeaders.
        ButterKnife.bind(this);
        initData();
        initViews();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // confirmDialog exists only if a row button needed a confirmation while this screen was
        // open.
        if (confirmDialog != null) {
            confirmDialog.release();
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is brought back with a new intent, its position extra replaces the
        // current tab; a missing extra selects tab 0.
        this.position = intent.getIntExtra("position", 0);
        // selectTab already starts a first-page load with the progress view, and the call after it
        // starts another.
        selectTab(position);
        loadOrders(true, true);
    }

    /**
     * Attached to the progress view's error and empty states. It shows a toast instead of
     * reloading while offline; otherwise it shows loading and requests page one again, clearing
     * the list.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkConnected(OrderListActivity.this)) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadOrders(true, true);
        }
    };

    void initViews() {
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ttHead.setMoreImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more icon posts ACTION_CART_AND_CLOSE on the bus, then closes this screen.
                BusHolder.post(new MainEvent(MainEvent.ACTION_CART_AND_CLOSE));
                finish();
            }
        });
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads page one without clearing the list or showing the
                // progress view. The spinner is stopped in the request's onComplete.
                loadOrders(true, false);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new OrderListFragmentAdapter(R.layout.item_order_list_fragment, this);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fires when the list is scrolled to its end; loadOrders(false, false) requests
                // the next page, which renderData appends.
                loadOrders(false, false);
            }
        }, rlContentLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openOrderInfo(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                Intent intent = null;
                OrderListBean.DataEntity.ResponseResultEntity.RowsEntity rowsEntity;
                switch (view.getId()) {
                    case R.id.tv_refund_btn:
                        LogUtils.info(position + "-申请退款");
                        // Refund, refund progress and logistics each just open their screen with
                        // the row's saleId.
                        rowsEntity = OrderListActivity.this.adapter.getData().get(position);
                        intent = new Intent(OrderListActivity.this, RequestRefundActivity.class);
                        intent.putExtra("saleId", rowsEntity.getSaleId());
                        startIntent(intent);
                        break;
                    case R.id.tv_look_btn:
                        LogUtils.info(position + "-退款进度");
                        rowsEntity = OrderListActivity.this.adapter.getData().get(position);
                        intent = new Intent(OrderListActivity.this, RefundProgressActivity.class);
                        intent.putExtra("saleId", rowsEntity.getSaleId());
                        startIntent(intent);
                        break;
                    case R.id.tv_logistics_btn:
                        LogUtils.info(position + "---查看物流");
                        rowsEntity = OrderListActivity.this.adapter.getData().get(position);
                        intent = new Intent(OrderListActivity.this, LogisticsListActivity.class);
                        intent.putExtra("saleId", rowsEntity.getSaleId());
                        startIntent(intent);
                        break;
                    case R.id.tv_cancel_btn:
                        LogUtils.info(position + "---取消订单");
                        if (confirmDialog == null) {
                            confirmDialog = new ShareDialogManager(OrderListActivity.this);
                        }
                        confirmDialog.showTwoButtonTip("是否取消订单", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity> datas = OrderListActivity.this.adapter.getData();
                                // The cancel callback checks the bound again, since a refresh
                                // could have shrunk the list while the dialog was open. The
                                // delete, rebuy and receipt callbacks index the list without that
                                // check.
                                if (datas != null && datas.size() > position) {
                                    OrderListBean.DataEntity.ResponseResultEntity.RowsEntity cancelOrderBean = datas.get(position);
                                    cancelOrder(cancelOrderBean.getSaleId());
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case R.id.tv_delete_btn:
                        LogUtils.info(position + "---删除订单");
                        if (confirmDialog == null) {
                            confirmDialog = new ShareDialogManager(OrderListActivity.this);
                        }
                        confirmDialog.showTwoButtonTip("是否删除订单", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                OrderListBean.DataEntity.ResponseResultEntity.RowsEntity rowsEntity = OrderListActivity.this.adapter.getData().get(position);
                                // Delete passes the row's uuid, while cancel, rebuy and receipt
                                // pass its saleId.
                                deleteOrder(rowsEntity.getUuid());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        break;
                    case R.id.tv_pay_btn:
                        OrderListBean.DataEntity.ResponseResultEntity.RowsEntity rowsEntity1 = OrderListActivity.this.adapter.getData().get(position);
                        LogUtils.info(position + "---去支付");
                        // Payment does not open a screen here. The row's ids, amounts and clearing
                        // form are kept in fields, and btn_pay asks the presenter for member info.
                        // setButtonState later chooses between the payment list and registration.
                        orderUuid = rowsEntity1.getUuid();
                        payOrderId = rowsEntity1.getPayOrderId();
                        saleId = rowsEntity1.getSaleId();
                        totalMoney = rowsEntity1.getTotalMoney();
                        providerMoney = rowsEntity1.getProviderMoney();
                        clearingForm = rowsEntity1.getClearingForm();
                        btn_pay();
                        break;
                    case R.id.tv_upload_btn:
                        LogUtils.info(position + "---重新上传");
                        rowsEntity = OrderListActivity.this.adapter.getData().get(position);
                        intent = new Intent(OrderListActivity.this, PayDesActivity.class);
                        intent.putExtra("uuid", rowsEntity.getUuid());
                        intent.putExtra("saleId", rowsEntity.getSaleId());
                        intent.putExtra("totalMoney", rowsEntity.getTotalMoney());
                        intent.putExtra("providerMoney", rowsEntity.getProviderMoney());
                        // Reopens PayDesActivity in mode 1 with the row's ids and both amounts.
                        intent.putExtra("type", 1);
                        startIntent(intent);
                        break;
                    case R.id.tv_price_btn:
                        LogUtils.info(position + "---再次购买");
                        if (confirmDialog == null) {
                            confirmDialog = new ShareDialogManager(OrderListActivity.this);
                        }
                        confirmDialog.showTwoButtonTip("是否加入购物车", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                OrderListBean.DataEntity.ResponseResultEntity.RowsEntity rowsEntity = OrderListActivity.this.adapter.getData().get(position);
                                LogUtils.info("rowsEntity.getSaleId():" + rowsEntity.getSaleId());
                                // Confirming sends the row's saleId to rejoinOrder, which adds the
                                // order's goods back to the cart on the server.
                                rejoinOrder(rowsEntity.getSaleId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case R.id.tv_receipt_btn:
                        LogUtils.info(position + "---确认收货");
                        if (confirmDialog == null) {
                            confirmDialog = new ShareDialogManager(OrderListActivity.this);
                        }
                        confirmDialog.showTwoButtonTip("是否确认收货", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                OrderListBean.DataEntity.ResponseResultEntity.RowsEntity rowsEntity = OrderListActivity.this.adapter.getData().get(position);
                                confirmReceipt(rowsEntity.getSaleId());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                }

            }
        });
        // Shows loading, then selectTab picks the starting tab and starts a first-page load; the
        // loadOrders call after it starts a second one.
        progress.showLoading();
        selectTab(position);
        loadOrders(true, true);
    }

    @OnClick(R.id.ll_all)
    void ll_all() {
        // The five tab containers map to indices 0 to 4, which match the order of statusHeaders.
        selectTab(0);
    }

    @OnClick(R.id.ll_pay)
    void ll_pay() {
        selectTab(1);
    }

    @OnClick(R.id.ll_receipt)
    void ll_receipt() {
        selectTab(2);
    }

    @OnClick(R.id.ll_audit)
    void ll_audit() {
        selectTab(3);
    }

    @OnClick(R.id.ll_cancel)
    void ll_cancel() {
        selectTab(4);
    }

    void btn_pay() {
        // Only requests member info; the outcome arrives through the ToggleView methods of this
        // activity.
        presenter.loadMemberInfo();
    }

    /**
     * 取消订单
     */
    void cancelOrder(String saleUuid) {
        // An empty or null id stops here with a message and no request is sent. The other three
        // actions send whatever id they receive.
        if (TextUtils.isEmpty(saleUuid)) {
            showMessage("没有订单id");
            return;
        }
        Map map = new HashMap();
        map.put("saleUuid", saleUuid);
        netServer.cancelOrder(map, new BaseCallBackListener() {
            String failTip = "取消失败";

            @Override
            public void onSuccess(Object t) {
                // The response object is serialised back to JSON and parsed as BaseModel. Only the
                // string code "200" counts as success; a null or other code shows the failure text
                // followed by the server message, and an unparseable body shows the failure text
                // alone.
                String data = JsonUtils.toJson(t);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel model = JsonUtils.fromJson(data, BaseModel.class);
                if (model != null) {
                    String code = model.getCode();
                    if ("200".equals(code)) {
                        showResultMessage(true, "取消成功");
                        // After a successful cancel, page one is reloaded without clearing the
                        // list, so the row's new state comes from the server.
                        loadOrders(true, false);
                    } else {
                        String message = model.getMessage();
                        showResultMessage(false, failTip + "：" + message);
                    }
                } else {
                    showResultMessage(false, failTip);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResultMessage(false, failTip);

            }
        });
    }

    /**
     * 确认收货
     */
    void confirmReceipt(String saleUuid) {
        // Sends the id without an emptiness check; it is parsed and reported in the same way as
        // cancelOrder.
        Map map = new HashMap();
        map.put("saleUuid", saleUuid);
        netServer.confirmOrder(map, new BaseCallBackListener() {
            String failTip = "确认收货失败";

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel model = JsonUtils.fromJson(data, BaseModel.class);
                if (model != null) {
                    String code = model.getCode();
                    if ("200".equals(code)) {
                        showResultMessage(true, "确认成功");
                        // A confirmed receipt also reloads page one without clearing, so the order
                        // moves out of the awaiting-receipt tab.
                        loadOrders(true, false);
                    } else {
                        String message = model.getMessage();
                        showResultMessage(false, failTip + "：" + message);
                    }
                } else {
                    showResultMessage(false, failTip);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResultMessage(false, failTip);
            }
        });
    }

    /**
     * 删除订单
     */
    void deleteOrder(String saleUuid) {
        // Receives the row's uuid, which is sent under the saleUuid key.
        Map map = new HashMap();
        map.put("saleUuid", saleUuid);
        netServer.delOrder(map, new BaseCallBackListener() {
            String failTip = "删除失败";

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel model = JsonUtils.fromJson(data, BaseModel.class);
                if (model != null) {
                    String code = model.getCode();
                    if ("200".equals(code)) {
                        showResultMessage(true, "删除成功");
                        // After deletion, page one is reloaded and the deleted row disappears from
                        // the list.
                        loadOrders(true, false);
                    } else {
                        String message = model.getMessage();
                        showResultMessage(false, failTip + "：" + message);
                    }
                } else {
                    showResultMessage(false, failTip);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResultMessage(false, failTip);
            }
        });
    }

    /**
     * 重新加入
     */
    void rejoinOrder(String saleUuid) {
        // Passes the id to netServer directly instead of in a request map.
        netServer.rejoinBySaleId(saleUuid, new BaseCallBackListener() {
            String failTip = "加入失败";

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                // Parsed as PayAgain instead of BaseModel, because this reply also carries a data
                // field.
                PayAgain model = JsonUtils.fromJson(data, PayAgain.class);
                if (model != null) {
                    String code = model.getCode();
                    if ("200".equals(code)) {
                        // Both branches count as success; the message is 加入成功 only when data is
                        // present.
                        if (model.getData() != null) {
                            showResultMessage(true, "加入成功");
                        } else {
                            showResultMessage(true, "" + model.getData());
                        }
                        // Posts a cart refresh on the bus so cart screens can reload, then reloads
                        // page one here.
                        BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
                        loadOrders(true, false);
                    } else {
                        String message = model.getMessage();
                        showResultMessage(false, failTip + "：" + message);
                    }
                } else {
                    showResultMessage(false, failTip);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResultMessage(false, failTip);
            }
        });
    }

    /**
     * @param isFirstPage 是否为更新列表 true 是 ，false 加载
     * @param refresh     是否显示加载进度并清空列表
     */
    public void loadOrders(final boolean isFirstPage, final boolean refresh) {
        OrderRequestBean bean = new OrderRequestBean();
        bean.setListStatus(listStatus);
        // The counter is bumped before the first-page check. With page at 3, a load-more requests
        // page 4; a first-page load overrides the bump and requests page 1.
        this.page++;
        if (isFirstPage) {
            this.page = 1;
            // Scroll to the top only when rows exist, so the new first page starts at its first
            // row.
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                rlContentLayout.scrollToPosition(0);
            }
            // refresh also empties the adapter and shows the progress view. Pull to refresh and
            // post-action reloads pass false and keep the old rows on screen until the reply
            // arrives.
            if (refresh) {
                progress.showLoading();
                adapter.setNewData(null);
            }
            if (netServer != null) {
                // On a first-page load, netServer.removeDisposable runs before the new request is
                // made.
                netServer.removeDisposable();
            }
        }
        bean.setPage(this.page + "");
        bean.setRows(this.pageSize + "");
        if (netServer == null)
            return;
        netServer.selectOrderByStatus(bean, new BaseCallBackListener() {
            String failTip = "订单列表获取失败";

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("订单列表获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                OrderListBean dataListBean = JsonUtils.fromJson(data, OrderListBean.class);
                if (dataListBean != null) {
                    String code = dataListBean.getCode();
                    if ("200".equals(code)) {
                        // A first page turns load-more back on after loadMoreEnd ended paging for
                        // an earlier list.
                        if (isFirstPage && adapter != null)
                            adapter.setEnableLoadMore(true);
                        if (adapter != null)
                            adapter.loadMoreComplete();
                        List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity> listdatas = dataListBean.getData().getResponseResult().getRows();
                        // Fewer rows than pageSize marks the last page. With pageSize 20, a reply
                        // of 13 rows calls loadMoreEnd(true) and scrolling asks for no more pages.
                        // A full 20 rows leaves paging on, so the next page may come back empty.
                        if (listdatas == null || (listdatas != null && listdatas.size() < pageSize)) {
                            if (adapter != null)
                                adapter.loadMoreEnd(true);
                        }
                        // First argument is isFirstPage: a first page switches the progress view
                        // to content, and a later page changes nothing here.
                        showLoadResult(isFirstPage, true, null);
                        // The isFirstPage flag decides whether renderData replaces the rows or
                        // appends them.
                        renderData(isFirstPage, dataListBean.getData());
                    } else {
                        showLoadResult(isFirstPage, false, failTip + "：" + dataListBean.getMessage());
                    }
                } else {
                    showLoadResult(isFirstPage, false, failTip);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only first-page loads stop the pull-to-refresh spinner; load-more progress is
                // ended through the adapter calls above.
                if (isFirstPage && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                // A failed load-more undoes the page bump, so the next load-more asks for the same
                // page. For example, page 4 fails, page returns to 3, and the next attempt
                // requests 4 again.
                if (!isFirstPage) {
                    page--;
                    if (adapter != null)
                        adapter.loadMoreFail();
                }
                // The exception message is appended to the failure text with no separator.
                showLoadResult(isFirstPage, false, failTip + e.getMessage());
            }
        });
    }

    public void openOrderInfo(int position) {
        // Opens the order detail screen for the tapped row, passing its saleId under the saleUuid
        // key along with its uuid and both amounts.
        OrderListBean.DataEntity.ResponseResultEntity.RowsEntity rowsEntity = adapter.getData().get(position);
        Intent intent = new Intent(OrderListActivity.this, OrderInfoActivity.class);
        intent.putExtra("uuid", rowsEntity.getUuid());
        intent.putExtra("saleUuid", rowsEntity.getSaleId());
        intent.putExtra("totalMoney", rowsEntity.getTotalMoney());
        intent.putExtra("providerMoney", rowsEntity.getProviderMoney());
        startIntent(intent);
    }

    /**
     * Created with the activity instance, before onCreate runs, with this activity as both of its
     * arguments.
     */
    MemberInfoPresenter presenter = new MemberInfoPresenter(this, this);

    @Override
    public void setButtonState(boolean success, boolean showContent) {

        // Only success together with showContent opens PayListActivity, using the six values
        // stored by the last pay tap. Any other combination is passed with both flags to
        // startRegisterActivity.
        if (success && showContent) {
            Intent intent = new Intent(OrderListActivity.this, PayListActivity.class);
            intent.putExtra("uuid", orderUuid);
            intent.putExtra("payOrderId", payOrderId);
            intent.putExtra("saleId", saleId);
            intent.putExtra("totalMoney", totalMoney);
            intent.putExtra("providerMoney", providerMoney);
            intent.putExtra("clearingForm", clearingForm);
            startIntent(intent);
        } else {
            startRegisterActivity(success, showContent);
        }


    }

    /**
     * 显示加载结果：首页加载时切换进度视图，否则失败时提示
     */
    private void showLoadResult(boolean success, boolean showContent, String message) {
        // Every caller passes isFirstPage as success and the request outcome as showContent. On a
        // first page, success shows the content and failure shows the error view with
        // retryListener. On later pages, only a failure shows a message, prefixed with 加载失败.
        if (success) {
            if (showContent) {
                if (progress != null) {
                    progress.showContent();
                }
            } else {
                if (progress != null) {
                    progress.showError(message, retryListener);
                }
            }
        } else {
            if (!showContent) {
                showMessage("加载失败：" + message);
            }
        }
    }

    @Override
    public void showWarning(String message) {
        showMessage(message);
    }

    private void showResultMessage(boolean success, String message) {
        if (success) {
            showMessage(message);
        } else {
            showMessage(message);
        }
    }

    public void selectTab(int position) {
        // Resets all five tab backgrounds to white, then gives only the chosen tab the
        // bottom_order_list_item drawable.
        tv_all.setBackgroundColor(getResources().getColor(R.color.white));
        tv_audit.setBackgroundColor(getResources().getColor(R.color.white));
        tv_cancel.setBackgroundColor(getResources().getColor(R.color.white));
        tv_pay.setBackgroundColor(getResources().getColor(R.color.white));
        tv_receipt.setBackgroundColor(getResources().getColor(R.color.white));
        switch (position) {
            case 0:
                tv_all.setBackgroundResource(R.drawable.bottom_order_list_item);
                break;
            case 1:
                tv_pay.setBackgroundResource(R.drawable.bottom_order_list_item);
                break;
            case 2:
                tv_receipt.setBackgroundResource(R.drawable.bottom_order_list_item);
                break;
            case 3:
                tv_audit.setBackgroundResource(R.drawable.bottom_order_list_item);
                break;
            case 4:
                tv_cancel.setBackgroundResource(R.drawable.bottom_order_list_item);
                break;
        }
        // listStatus is replaced before loading so the request carries the new tab's codes. An
        // index outside 0 to 4 makes statusHeaders.get throw IndexOutOfBoundsException.
        listStatus = statusHeaders.get(position).getListStatus();
        // Switching tabs clears the list and shows progress, then requests page one.
        loadOrders(true, true);
    }

    public void renderData(boolean refresh, OrderListBean.DataEntity data) {
        if (adapter != null) {
            // refresh receives the isFirstPage flag. A first page replaces the image host and all
            // rows, then shows the empty view with retry when no rows came back. A later page
            // appends its rows and skips a null list.
            if (refresh) {
                adapter.setImageHost(data.getImgUrl());
                List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity> rows = data.getResponseResult().getRows();
                adapter.setNewData(rows);
                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity> moreRows = data.getResponseResult().getRows();
                if (moreRows != null)
                    adapter.addData(moreRows);
            }

        }
    }
}
