/*
 * Shows a paged list of orders whose statuses match a list passed in through the fragment
 * arguments. loadOrders sends that status list, a page number and a page size to
 * apiService.selectOrderByStatus. Its callback parses the reply and passes it to showOrders, which
 * fills the adapter, and to showLoadResult, which switches the progress view or rolls back a
 * failed page. Pull-to-refresh, the first load and the retry button each reload page 1, while
 * scrolling to the end asks for the next page. The host must be an OrderListActivityTemp, which
 * shows messages, and the item buttons share one confirm dialog created on first use.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.OrderListFragmentAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.model.OrderListBean;
import com.zaldazo.imopei.model.OrderRequestBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.OrderInfoActivity;
import com.zaldazo.imopei.views.OrderListActivityTemp;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment extends BaseFragment {


    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;

    ShareDialogManager dialog;
    OrderListActivityTemp activity;
    OrderListFragmentAdapter adapter;
    Unbinder unbinder;

    /**
     * Last page asked for. A refresh sets it to 1, and a load-more raises it before the request. A
     * failed load-more lowers it again, so if page 2 fails the next scroll asks for page 2 again.
     */
    private int page = 0;
    /**
     * Rows per request. A reply with fewer rows than this is taken as the last page.
     */
    private int pageSize = 20;
    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String ARG_LIST_STATUS = "listStatus";
    /**
     * Stays null when the fragment has no arguments, and is then sent as is.
     */
    private ArrayList<String> statusList;

    /**
     * Builds the request from statusList and the page counter, sending page and row count as
     * strings, and routes the reply through the callback below. refresh is true for a reload from
     * page 1 and false for the next page.
     */
    void loadOrders(final boolean refresh) {

        OrderRequestBean orderRequestBean = new OrderRequestBean();
        orderRequestBean.setListStatus(statusList);
        if (!refresh) {
            page++;
        } else {
            page = 1;
        }
        orderRequestBean.setPage("" + page);
        orderRequestBean.setRows("" + pageSize);

        apiService.selectOrderByStatus(orderRequestBean, new BaseCallBackListener() {
            // Base error text. For a non-200 reply the server message is appended after it.
            String failMessage = "订单列表获取失败";
            @Override
            public void onComplete() {
                super.onComplete();
                if (refresh) {
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showLoadResult(refresh, false, failMessage);
            }

            @Override
            public void onSuccess(Object result) {
                // The result object is turned back into JSON so it can be logged, passed to the
                // base callback and parsed into OrderListBean.
                String data = JsonUtils.toJson(result);
                LogUtils.debug("订单列表获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                OrderListBean orderListBean = JsonUtils.fromJson(data, OrderListBean.class);
                if (orderListBean != null) {
                    // The status code is compared as a string. Any other code, or a failed parse,
                    // ends in showLoadResult with success false.
                    if ("200".equals(orderListBean.getCode())) {
                        // A reload turns load-more back on, so paging can start again after an
                        // earlier end of list.
                        if (refresh) {
                            if (adapter != null) {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }

                        List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity> rows = orderListBean.getData().getResponseResult().getRows();
                        // Example with pageSize 20: a reply of 7 rows, or with no row list, marks
                        // the end of the list and no more pages are requested. A reply of exactly
                        // 20 rows leaves load-more on.
                        if(rows == null|| (rows!=null&&rows.size()<pageSize)){
                            if (adapter != null) {
                                adapter.loadMoreEnd(true);
                            }
                        }
                        showOrders(refresh, orderListBean.getData());
                        showLoadResult(refresh, true, null);

                    } else {
                        showLoadResult(refresh, false, failMessage+"："+orderListBean.getMessage());
                    }
                } else {
                    showLoadResult(refresh, false, failMessage);
                }
            }
        });
    }

    /**
     * Uses the views bound by ButterKnife, so it is called from onCreateView after bind. It wires
     * refresh, paging and click listeners, then shows the loading state and starts the first
     * reload.
     */
    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);// 设置背景
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);// 设置进度条的颜色主题
        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(true);
            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data; showOrders fills it.
        adapter = new OrderListFragmentAdapter(R.layout.item_order_list_fragment, null);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadOrders(false);
            }
        }, rlContentLayout);
        // 条目点击监听
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from this fragment's adapter and opens the order detail screen,
                // passing the row's uuid and sale id as extras.
                OrderListBean.DataEntity.ResponseResultEntity.RowsEntity info = OrderListFragment.this.adapter.getData().get(position);
                Intent intent = new Intent(baseActivity, OrderInfoActivity.class);
                intent.putExtra("uuid", info.getUuid());
                intent.putExtra("saleUuid", info.getSaleId());
                baseActivity.startIntent(intent);
            }
        });

        // 条目内按钮监听
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            // Dispatches by the clicked button's id. Cancel, pay and re-upload only log the
            // position. Delete, buy again and confirm receipt first ask in a two-button dialog,
            // and confirming shows a message through the host activity.
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, final int position) {

                switch (view.getId()) {
                    case R.id.tv_cancel_btn:
                        LogUtils.info(position + "---取消订单");
                        break;
                    case R.id.tv_pay_btn:
                        LogUtils.info(position + "---去支付");
                        break;
                    case R.id.tv_delete_btn:
                        LogUtils.info(position + "---删除订单");
                        // The dialog is made once on first use, reused by every button and
                        // released in onDestroyView.
                        if (dialog == null) {
                            dialog = new ShareDialogManager(activity);
                        }
                        dialog.showTwoButtonTip("是否删除订单", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                activity.showMessage("删除订单");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        break;
                    case R.id.tv_price_btn:
                        LogUtils.info(position + "---再次购买");
                        Object object = adapter.getItem(position);

                        if (dialog == null) {
                            dialog = new ShareDialogManager(activity);
                        }
                        dialog.showTwoButtonTip("是否加入购物车", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                activity.showMessage("加入购物车");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case R.id.tv_upload_btn:
                        LogUtils.info(position + "---重新上传");
                        break;
                    case R.id.tv_receipt_btn:
                        LogUtils.info(position + "---确认收货");


                        if (dialog == null) {
                            dialog = new ShareDialogManager(activity);
                        }
                        dialog.showTwoButtonTip("是否确认收货", new CancelableCallback() {
                            @Override
                            public void onStart() {
                                activity.showMessage("确认收货");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                        break;
                }
            }
        });
        progress.showLoading();
        loadOrders(true);
    }

    /**
     * Attached to the error and empty states. It reloads from page 1 only when the network is
     * connected; otherwise it shows a network error toast.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {//重试网络
            if (NetworkUtils.isConnected(getContext())) {
                progress.showLoading();
                loadOrders(true);
            } else {
                ToastUtils.show(R.string.watchinfo_network_error);
            }
        }
    };


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be an OrderListActivityTemp; any other host makes this cast throw
        // ClassCastException.
        activity = (OrderListActivityTemp) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast of the list stored by newInstance.
            statusList = (ArrayList<String>) getArguments().getSerializable(ARG_LIST_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_home_child, container, false);
        // Kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, mView);
        initViews();
        return mView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields to null, which is why the callbacks and
        // showLoadResult check them before use.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (dialog != null) {
            dialog.release();
        }
    }

    /**
     * Stores the status list in the arguments so it is kept when the fragment is recreated.
     * onCreate reads it back under the same key.
     */
    public static OrderListFragment newInstance(ArrayList<String> status) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * For a reload it switches the progress view to the content on success, or to an error with a
     * retry button on failure. For a load-more only failure does anything: the page counter goes
     * back by one, the adapter shows its load-more failure and the host shows the message. A
     * successful load-more needs nothing here because showOrders has already added the rows.
     */
    private void showLoadResult(boolean refresh, boolean isSuccess, String res) {
        if (refresh) {
            if (isSuccess) {
                if (progress != null) {
                    progress.showContent();
                }
            } else {
                if (progress != null) {
                    progress.showError(res, retryListener);
                }
            }
        } else {
            if (!isSuccess) {
                page--;
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                activity.showMessage("加载失败：" + res);
            }
        }
    }

    public void showOrders(boolean refresh, OrderListBean.DataEntity data) {
        if (adapter != null) {
            if (refresh) {
                // The image host from the reply is given to the adapter on reload only, so later
                // pages keep the same host.
                adapter.setImageHost(data.getImgUrl());
                List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity> rows = data.getResponseResult().getRows();

                // A reload replaces all rows. An empty result then shows the empty state with a
                // retry button.
                adapter.setNewData(rows);
                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        progress.showEmpty(progress.getContext().getString(R.string.content_empty), retryListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity> moreRows = data.getResponseResult().getRows();
                // A next page with no row list adds nothing.
                if (moreRows != null) {
                    adapter.addData(moreRows);
                }
            }
        }
    }
}
