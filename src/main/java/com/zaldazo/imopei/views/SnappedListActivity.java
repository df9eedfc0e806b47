/*
 * Shows the products of one limited-time promotion, split into a not-started list and a started
 * list behind two tabs. onCreate reads the promotion uuid, initViews wires the header, list and
 * item clicks and starts loadList, and setupFilterWindow builds the brand popup. One request
 * fetches both lists into notStartedList and startedList and picks a tab; later tab switches only
 * redisplay a stored list without a new request. The same reply's brand map goes to the filter
 * popup.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SnappedListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.SnappedBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.SnappedBrandPopup;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 闪购列表
 */
public class SnappedListActivity extends BaseActivity {

    SnappedListActivityAdapter adapter;

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_all)
    TextView tv_all;
    @BindView(R.id.pay_img)
    ImageView pay_img;
    @BindView(R.id.all_img)
    ImageView all_img;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.panel_view)
    View panel_view;
    @BindView(R.id.search_list_line)
    View search_list_line;
    @BindView(R.id.progress)
    ProgressActivity progress;

    ShareDialogManager lifecycleHelper;
    /**
     * Shown on the TABID_ALL tab. Every successful load replaces both lists wholesale, and either
     * may become null if the reply lacks it.
     */
    private List<SnappedBean.DataEntity.SnappedListEntity> notStartedList = new ArrayList<>(); //即将开始
    private List<SnappedBean.DataEntity.SnappedListEntity> startedList = new ArrayList<>();//进行中
    /**
     * Selected tab, written only by updateTabs; loadList reads it to choose which stored list to
     * show.
     */
    private int tabIndex;
    //活动uuid
    private String activityUuid = "";

    /**
     * Created in setupFilterWindow, which onCreate calls after initViews. loadList's success
     * handler calls setBrandKeys on it, so it must exist by the time that reply is handled.
     */
    private SnappedBrandPopup filterPopup;
    /**
     * Sizes the brand popup to the full display in pixels, read from the default display's
     * metrics.
     */
    private void setupFilterWindow(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        int screenWidth = displayMetrics.widthPixels;
        filterPopup =new SnappedBrandPopup(this,screenWidth,screenHeight);
        filterPopup.setupPopup();
    }

    public String getActivityUuid() {
        return activityUuid;
    }

    void initViews() {
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The header's more icon opens the brand popup anchored at search_list_line.
        ttHead.setMoreImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示筛选操作面板
                filterPopup.show(search_list_line);

            }
        });
        ttHead.setMoreImgResource(true, R.mipmap.ic_activity_brand);

        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setEnabled(false);
        // A refresh reloads the whole promotion with an empty keyword.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadList(true,"");
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new SnappedListActivityAdapter(this,R.layout.item_snapped_list);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Tapping a row's add icon or title opens goods detail for that row's sku and product,
        // with an empty organisation uuid; other child views do nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.iv_search_add_shopping:
                    case R.id.tv_title:
                        LogUtils.info(position + "---跳转详情");
                        SnappedBean.DataEntity.SnappedListEntity entity = SnappedListActivity.this.adapter.getData().get(position);
                        String uuid = entity.getSkuUuid();//商品skuUUid;
                        String productUuid = entity.getProductUuid();
                        String orgUuid="";
                        //打开商品详情
                        openGoodsInfo(uuid,productUuid,orgUuid);
                        break;

                    default:
                        break;
                }
            }
        });
        // Selecting TABID_ALL before the first load makes loadList's tab check try the not-started
        // list first.
        updateTabs(TABID_ALL);
        loadList(true,"");
    }



    /**
     * TABID_ALL shows notStartedList and TABID_PAY shows startedList; the same values are passed
     * to the adapter as its mode.
     */
    public static final int TABID_ALL = 0;
    public static final int TABID_PAY = 1;

    /**
     * Highlights the tab and sets the adapter mode, then shows the stored list as a full
     * replacement. If the list is null it shows the empty view with a retry button.
     */
    @OnClick(R.id.ll_all)
    void ll_all() {
        updateTabs(TABID_ALL);
        if (adapter != null) {
            adapter.setMode(TABID_ALL);
        }
        if(notStartedList!=null){
            showList(true, notStartedList);
        }else{
            progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
        }
    }

    /**
     * Same as ll_all, but for the started list.
     */
    @OnClick(R.id.ll_pay)
    void ll_pay() {
        updateTabs(TABID_PAY);
        if (adapter != null) {
            adapter.setMode(TABID_PAY);
        }
        if (startedList!=null){
            showList(true, startedList);
        }else{
            progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
        }
    }

    /**
     * Without a network connection this only shows a toast; otherwise it shows loading and reloads
     * with an empty keyword.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(SnappedListActivity.this)) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadList(true,"");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_snapped_list);
        ButterKnife.bind(this);
        // Sent with every list request; a missing extra replaces the empty default with null.
        activityUuid=getIntent().getStringExtra("uuid");
        initViews();
        setupFilterWindow();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lifecycleHelper != null) {
            lifecycleHelper.release();
        }
    }

    
    public void setActivityUuid(String activityUuid) {
        this.activityUuid = activityUuid;
    }

    public void setPanelVisibility(int visibility) {
        panel_view.setVisibility(visibility);
    }


    /**
     * Resets both tab labels to the plain color, then highlights the chosen tab, shows its
     * indicator image and records it in tabIndex. Any other id leaves both labels plain and
     * tabIndex unchanged.
     */
    public void updateTabs(int deptId) {
        tv_all.setTextColor(getResources().getColor(R.color.des_text_color));
        tv_pay.setTextColor(getResources().getColor(R.color.des_text_color));
        switch (deptId) {
            case TABID_ALL: {
                tabIndex = TABID_ALL;
                tv_all.setTextColor(getResources().getColor(R.color.EB0100));

                all_img.setVisibility(View.VISIBLE);
                pay_img.setVisibility(View.INVISIBLE);


                break;
            }
            case TABID_PAY: {
                tabIndex = TABID_PAY;
                tv_pay.setTextColor(getResources().getColor(R.color.EB0100));
                all_img.setVisibility(View.INVISIBLE);
                pay_img.setVisibility(View.VISIBLE);
                break;
            }

        }

    }
    /**
     * Passes the sku uuid as "skuUUID", the product uuid as "uuid" and the organisation uuid as
     * "orgUuid" to GoodsInfoActivity.
     */
    public void openGoodsInfo(String skuUuid,String productUuid,String orgUuid) {
        Intent goodsListIntent = new Intent(this, GoodsInfoActivity.class);
        goodsListIntent.putExtra("skuUUID", skuUuid);
        goodsListIntent.putExtra("uuid", productUuid);
        goodsListIntent.putExtra("orgUuid", orgUuid);
        startIntent(goodsListIntent);
    }
    /////////////////////////////////////载入界面/////////////////////////////////////////////////////////////////
    public void loadList(final boolean initRefresh, final String keywords) {
        // Fetches "LIMIT" promotion products for activityUuid and the keyword. On code "200" it
        // stores both lists and picks the tab: on TABID_ALL it stays only if notStartedList has
        // items, otherwise it switches to TABID_PAY. For example, zero upcoming and three running
        // products show the running tab with three rows. A null parse or another code goes to
        // handleLoadState as an error.
        progress.showLoading();
        String keyword=keywords;
        netServer.selectPromotionProductList("LIMIT", activityUuid,keyword, new BaseCallBackListener() {
            String errorMessage = "活动列表获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                            handleLoadState(initRefresh, false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("活动列表获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                SnappedBean result = JsonUtils.fromJson(data, SnappedBean.class);
                if (result != null) {
                    if ("200".equals(result.getCode())) {
                        startedList =result.getData().getStartedList();
                        notStartedList=result.getData().getNotStartedList();
                         //加载数据后刷新UI
                        handleLoadState(initRefresh, true, null);
                        // handleLoadState has already shown content, but the tab handlers below
                        // may switch back to the empty view when the chosen list has no rows.
                        if(tabIndex==TABID_ALL){
                            if(notStartedList!=null&&notStartedList.size()!=0){
                                ll_all();
                            }else{
                                updateTabs(TABID_PAY);
                                ll_pay();
                            }

                        }else{
                            // Passes initRefresh through, so a non-initial load appends
                            // startedList instead of replacing the rows.
                            showList(initRefresh, startedList);
                        }

                        //得到品牌索引
                        Map<String ,String> brandMap= result.getData().getBrandMap();
                        filterPopup.setBrandKeys(brandMap);
                    } else {
                        handleLoadState(initRefresh, false, errorMessage + "：" + result.getMessage());
                    }
                } else {
                    handleLoadState(initRefresh, false, errorMessage);
                }

            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the refresh spinner only for initial loads.
                if (initRefresh && refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Initial loads drive the progress view: success shows content and hides panel_view, and
     * failure shows the error with the retry button. Later loads only toast on failure and keep
     * the current rows.
     */
    private void handleLoadState(boolean initRefresh, boolean success, String errorMessage) {
        if (initRefresh) {
            if (success) {
                if (progress != null) {
                    progress.showContent();
                    setPanelVisibility(View.GONE);
                }
            } else {
                if (progress != null) {
                    progress.showError(errorMessage, retryListener);
                }
            }
        } else {
            if (!success) {
                showMessage("加载失败：" + errorMessage);
            }
        }
    }
    /**
     * With initRefresh the adapter data is replaced, then content or the empty view is chosen from
     * the new size. Otherwise the rows are appended and the progress view is left as it is.
     */
    public void showList(boolean initRefresh, List<SnappedBean.DataEntity.SnappedListEntity> productList) {
        if (adapter != null) {
            if (initRefresh) {
                adapter.setNewData(productList);

                if (progress != null) {

                    if (adapter.getData().size() > 0) {
                        progress.showContent();
                        setPanelVisibility(View.GONE);
                    } else {
                        progress.showEmpty(getResources().getString(R.string.content_empty), retryListener);
                    }
                }
            } else {
                adapter.addData(productList);
            }
        }


    }





}
