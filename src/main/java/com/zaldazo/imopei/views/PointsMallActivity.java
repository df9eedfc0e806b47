/*
 * Shows the points-exchange mall: a header with the user's unused points balance above a paged
 * list of goods. On start it queries the points balance and, only once that succeeds, requests
 * page 1 of the goods for the supplier id passed in the Intent. Further pages come from the
 * adapter's load-more callback, and pull-to-refresh reloads page 1 of the goods only. Tapping a
 * goods item's button opens a spec popup and remembers the item, which goToCheckout later uses to
 * build a single-item order. Load results go through updateLoadState, which either swaps the whole
 * page state or rolls back a failed next-page request.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.PointsMallActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.PointsBean;
import com.zaldazo.imopei.model.PointsGoodsListBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.PointsGoodsPopup;
import com.zaldazo.imopei.views.customs.ProgressActivity;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * 积分兑换物品
 */


public class PointsMallActivity extends BaseActivity {



    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    /**
     * Top bar whose alpha follows the list's scroll distance in the scroll listener.
     */
    @BindView(R.id.search_back)
    View search_back;
    /**
     * Dimmed backdrop shown behind the spec popup, toggled by setPopupVisible.
     */
    @BindView(R.id.bg_popup)
    View bg_popup;
    PointsMallActivityAdapter adapter;

    private LinearLayout header;
    private PointsGoodsPopup popup;
    /**
     * Balance from the last successful points query; shown in the header and passed to checkout.
     */
    private double unusedPoints;
    TextView moneyText;//积分值
    ShareDialogManager loader;

    /**
     * Last requested page number, counting from 1; 0 only until the first request.
     */
    private int pageNum = 0;
    private int pageSize = 20;
    private String orgPuuid;
    /**
     * Item whose spec popup was opened last; goToCheckout reads it, so showSpecPopup must run
     * first.
     */
    private PointsGoodsListBean.DataBean.RowsBean selectedGoods;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_mall);
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is missing; the value is sent unchanged with
        // every goods page request.
        orgPuuid=getIntent().getStringExtra("orgPuuid");//供应商id
        initViews();
        initData();
    }

    /**
     * Running sum of vertical scroll deltas, so scrolling back up lowers it again.
     */
    int scrollOffset = 0;

    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads page 1 of the goods without clearing the current list first; the points
                // balance is not queried again.
                loadGoods(true, false);
            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new PointsMallActivityAdapter(R.layout.item_points_mall_list);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadGoods(false, false);
            }
        }, rlContentLayout);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_goto) {
                    showSpecPopup(PointsMallActivity.this.adapter.getData().get(position));
                }

            }
        });

        rlContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Fade in the top bar as the list scrolls, fully opaque after 120px
                scrollOffset += dy;
                // Example: after 60px of downward scroll pam is 0.5 and the bar is half visible;
                // at 240px pam is 2 and alpha is capped at 1.
                float pam = scrollOffset / 120f;
                search_back.setAlpha(pam > 1 ? 1 : pam);
            }
        });
        // initHeader adds its view to the adapter, so it has to run after the adapter is created
        // and bound above.
        initHeader();
        initPopup();


    }

    private void initHeader() {
        // The RecyclerView's parent supplies layout params, while attachToRoot is false because
        // the adapter places the header itself.
        header = (LinearLayout) getLayoutInflater().inflate(R.layout.points_mall_header, (ViewGroup) rlContentLayout.getParent(), false);
        adapter.addHeaderView(header);
        moneyText=(TextView)header.findViewById(R.id.tv_money);
        header.findViewById(R.id.tv_rule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_rule();
            }
        });


    }

    /***
     * 初始化popup
     */
    private void initPopup() {
        DisplayMetrics dm = new DisplayMetrics();
        // The full screen size is handed to the popup to size itself.
        PointsMallActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);//获取窗口管理器
        int screenHeight = dm.heightPixels; //获取屏幕的高
        int screenWidth = dm.widthPixels; //获取屏幕的宽
        popup=new PointsGoodsPopup(PointsMallActivity.this,screenWidth,screenHeight);
        popup.initPopup();
    }


    /***
     * 查询积分
     */
    public void loadPoints() {
        if (netServer == null) {
            return;
        }
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        // With no login response the request is still sent, with a null user id.
        String userId = null;
        if(loginResponse!=null){
            userId=loginResponse.getData().getUuid();
        }
        LogUtils.i("用户id：" + userId);
        netServer.userPoint(userId, new BaseCallBackListener() {
            String errorMessage = "总积分获取失败";

            @Override
            public void onSuccess(final Object data) {
                String jsonlist = JsonUtils.toJson(data);
                LogUtils.d("获取 onSuccess ,data = \n" + jsonlist);
                super.onSuccess(jsonlist);
                PointsBean pointsBean = JsonUtils.fromJson(jsonlist, PointsBean.class);
                if (pointsBean != null) {
                    // A non-200 code turns the whole page into an error view whose retry restarts
                    // from the points query.
                    if (!"200".equals(pointsBean.getCode())) {
                        updateLoadState(true, false, errorMessage);
                        return;
                    }
                    PointsBean.DataBean dataBean = pointsBean.getData();
                    unusedPoints = dataBean.getUnusedPoints();
                    moneyText.setText("" + unusedPoints);
                    // Goods are only loaded after the balance arrives; isChangeType true shows the
                    // loading view and empties the list before page 1 comes back.
                    loadGoods(true, true);

                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showMessage(errorMessage);
                updateLoadState(true, false, errorMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });
    }

    public void loadGoods(final boolean isRefresh, boolean isChangeType) {
        // Example: with pageNum 1, a load-more raises it to 2; a refresh raises it and then resets
        // it to 1.
        pageNum++;
        if (isRefresh) {
            pageNum = 1;
            if (adapter.getData() != null && adapter.getData().size() > 0) {
                rlContentLayout.scrollToPosition(0);
            }
            if (isChangeType) {
                progress.showLoading();
                adapter.setNewData(null);
            }
            // Before a fresh page 1 request, removeDisposable is called on the server object.
            if (netServer != null) {
                netServer.removeDisposable();
            }
        }
        if (netServer == null) {
            return;
        }
        netServer.getPointGoods(pageNum, pageSize, orgPuuid, new BaseCallBackListener() {
            String errorMessage = "商品获取失败";

            @Override
            public void onSuccess(final Object data) {
                String jsonlist = JsonUtils.toJson(data);
                LogUtils.d("获取 onSuccess ,data = \n" + jsonlist);
                super.onSuccess(jsonlist);
                PointsGoodsListBean pointsGoodsListBean = JsonUtils.fromJson(jsonlist, PointsGoodsListBean.class);
                if (pointsGoodsListBean != null) {
                    if (!"200".equals(pointsGoodsListBean.getCode())) {
                        updateLoadState(isRefresh, false, errorMessage + "：" + pointsGoodsListBean.getMessage());
                        return;
                    }

                    if (isRefresh) {
                        if (adapter != null) {
                            adapter.setEnableLoadMore(true);
                        }
                    }
                    if (adapter != null) {
                        adapter.loadMoreComplete();
                    }
                    List<PointsGoodsListBean.DataBean.RowsBean> list = pointsGoodsListBean.getData().getRows();
                    // Fewer rows than pageSize means this is the last page. Example: 13 rows with
                    // pageSize 20 ends load-more, while exactly 20 rows allows one more request.
                    if (list == null || (list != null && list.size() < pageSize)) {
                        if (adapter != null) {
                            adapter.loadMoreEnd();
                        }
                    }
                    // Content is shown first; setGoods may then replace it with the empty view
                    // when page 1 has no rows.
                    updateLoadState(isRefresh, true, null);
                    setGoods(isRefresh, pointsGoodsListBean.getData().getRows());
                } else {
                    updateLoadState(isRefresh, false, errorMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                updateLoadState(isRefresh, false, errorMessage + e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Only a refresh clears the pull-to-refresh spinner; load-more progress is handled
                // by the adapter.
                if (isRefresh && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }



    public void openDetail(PointsGoodsListBean.DataBean.RowsBean rowsBean) {
        Intent intent = new Intent(PointsMallActivity.this, GoodsInfoActivity.class);
        intent.putExtra("skuUUID", rowsBean.getSkuUID());//商品id
        intent.putExtra("uuid",rowsBean.getProdUID());//商品ID
        startIntent(intent);
        LogUtils.i("跳转详情");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loader != null) {
            loader.release();
        }
    }

    /**
     * Retry from the error or empty view checks the network first, then restarts the whole chain
     * from the points query.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkConnected(PointsMallActivity.this)) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadPoints();
        }
    };

    private void initData() {
        progress.showLoading();
        loadPoints();
    }

    @OnClick(R.id.menu_return)
    void menu_return() {
        finish();
    }

    @OnClick(R.id.menu_return_black)
    void menu_return_black() {
        finish();
    }

    /**
     * 跳转积分规则
     */
    void tv_rule() {
        Intent intent = new Intent(this, BannerWebActivity.class);
        intent.putExtra("url", "https://shop.example/legal/integral-rule.html");
        intent.putExtra("title", "积分规则");
        startActivity(intent);

    }


    /** 供应商下商品规格 **/
    public void showSpecPopup(PointsGoodsListBean.DataBean.RowsBean rowsBean ) {
        // The item is stored before the popup is shown so that a purchase from the popup uses this
        // item.
        selectedGoods=rowsBean;
        popup.showAtBottom(refreshLayout);
        popup.setGoods(rowsBean);
        setPopupVisible(true);
    }

    /** 直接购买 **/
    public void goToCheckout(int quantity) {
        // Builds a one-item order from selectedGoods with the chosen quantity and opens the order
        // page with the current balance.
        ArrayList<CarInfo> list=new ArrayList<>();
        CarInfo carInfo=new CarInfo();
        carInfo.setSkuUuid(selectedGoods.getSkuUID());
        carInfo.setQuantity(quantity);
        carInfo.setPromotionType(selectedGoods.getProductPurchaseType());
        list.add(carInfo);
        Intent intent = new Intent(PointsMallActivity.this, ShoppingInfoActivity.class);
        intent.putExtra("list",list);
        // A fixed clearingForm value is sent with each checkout from this page.
        intent.putExtra("clearingForm","7001");
        intent.putExtra("unusedPoints",unusedPoints);
        startIntent(intent);
    }

    public double getUnusedPoints() {
        return unusedPoints;
    }

    public void setPopupVisible(boolean isShow) {
        if (isShow) {
            bg_popup.setVisibility(View.VISIBLE);
        } else {
            bg_popup.setVisibility(View.GONE);

        }
    }

    private void showLoadError(final boolean isRefresh, final String message) {
        // Only load-more errors produce a toast; refresh errors are shown by the page state
        // instead.
        if (!isRefresh) {
            showMessage("" + message);
        }
    }

    /**
     * For a refresh the whole page switches to content or to an error view with retry. For a
     * load-more only a failure acts: it steps pageNum back, marks the adapter's load-more as
     * failed and shows a toast.
     */
    private void updateLoadState(final boolean isRefresh, final boolean success, final String message) {
        if (isRefresh) {
            if (success) {
                if (progress != null) {
                    progress.showContent();
                }
            } else {
                if (progress != null) {
                    progress.showError(message, retryListener);
                }
            }
        } else {
            if (!success) {
                // Example: page 2 fails, pageNum goes back to 1, and the next load-more asks for
                // page 2 again.
                pageNum--;
                if (adapter != null) {
                    adapter.loadMoreFail();
                }
                showMessage("加载失败：" + message);
            }
        }
    }


    /**
     * 设置页面商品
     *
     * @param isNew 是否为刷新数据
     * @param goods 商品列表
     */
    public void  setGoods(boolean isNew, List<PointsGoodsListBean.DataBean.RowsBean> goods) {
        // A refresh replaces the list and shows the empty view with retry when it holds no rows. A
        // load-more appends the rows.
        if (adapter != null) {
            if (isNew) {
                adapter.setNewData(goods);
                if (progress != null) {
                    if (adapter.getData().size() > 0) {
                        progress.showContent();
                    } else {
                        progress.showEmptyWithImage("暂时没有相关推荐产品", getResources().getDrawable(R.mipmap.bg_commodity), retryListener);
                    }
                }
            } else {
                adapter.addData(goods);
            }
        }
    }

}
