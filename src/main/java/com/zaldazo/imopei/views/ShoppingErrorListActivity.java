/*
 * Shows the order-check failures passed in by the launching screen as a grouped list, and lets the
 * user ask the server to correct the provisional order. onCreate reads the check result and order
 * id from the intent and flattens the per-type fail map, plus any coupon failures, into
 * errorBeans. It then calls initRecyclerView, whose last step hands that list to the adapter, so
 * the list must be built first. The clean button calls submitFixOrder, whose callback shows a
 * loading dialog, then a tip, and on some response codes posts a ShoppingInfoEvent and closes the
 * screen.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.ShoppingErrorListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.dialog.VoidCallback;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.ShoppingInfoEvent;
import com.zaldazo.imopei.model.CheckOrderResponseDto;
import com.zaldazo.imopei.model.CheckOrderResponseDtoErrorBean;
import com.zaldazo.imopei.model.SkuSampleInfoDtoBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ShoppingErrorListActivity extends BaseActivity {
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    /**
     * One entry per key of the fail-detail map, plus at most one trailing coupon entry; it is
     * filled once in onCreate and given to the adapter as the same list reference.
     */
    List<CheckOrderResponseDtoErrorBean> errorBeans;
    ShoppingErrorListActivityAdapter adapter;

    private LinearLayout headerView;
    /**
     * Created lazily in onBefore of the first submit, so showResult shows no tip while it is still
     * null; onDestroy releases it.
     */
    private ShareDialogManager loadingDialog;

    /**
     * Read from the intent extras "list" and "provisionalOrderId"; if the check result is null,
     * errorBeans stays empty and refreshData leaves the adapter untouched.
     */
    private CheckOrderResponseDto checkOrderResponse;
    private String provisionalOrderId;

    private void initHeaderView() {
        // Inflated against the RecyclerView's parent with attach set to false, so the layout
        // params come from that parent but the adapter, not the parent, holds the header view.
        headerView =(LinearLayout) getLayoutInflater().inflate(R.layout.header_error_info, (ViewGroup) rlContentLayout.getParent(), false);
        adapter.addHeaderView(headerView);
    }

    /**
     * Maps a server fail-type key to its display label; an unknown key yields an empty string, so
     * that group still appears with a blank title, and a null key throws NullPointerException in
     * the string switch.
     */
    private String translateFailType(String typeInEnglish){
        String typeInChinese = "";
        switch (typeInEnglish) {
            case "UNDERSTOCK":
                typeInChinese = "库存不足";
                break;
            case "PRICE_CHANGE":
                typeInChinese = "价格变动";
                break;
            case  "LIMIT_UNDERSTOCK":
                typeInChinese = "限时活动库存不足";
                break;
            case  "OVER_LIMIT_CONFINE_QUANTITY":
                typeInChinese = "超出秒杀活动限购数量";
                break;
            case  "INVALID_GOODS":
                typeInChinese = "无效产品";
                break;
            case  "NOT_SATISFIED_LIMIT_START_QUANTITY":
                typeInChinese = "未达到购买起步数";
                break;
            case  "OWN_GOODS":
                typeInChinese = "自营商品";
                break;
            case  "PROMOTION_TIME_OUT":
                typeInChinese = "活动过期";
                break;
        }
        return typeInChinese;
    }
    @OnClick(R.id.btn_return)
    void btn_return(){finish();}

    @OnClick(R.id.btn_clean)
    void btn_clean(){submitFixOrder();}

    /**
     * The server response decides the outcome: code "200" shows a success tip, posts
     * ACTION_UPDATE_ORDER with the returned data, and finishes after the tip. Code "302001" also
     * takes the closing path but shows the failure prefix with the server message and posts
     * ACTION_CLOSE. Any other code shows a failure tip and keeps the screen open. An unparsable
     * response shows nothing further.
     */
    public void submitFixOrder() {
        netServer.fixTallyOrder(provisionalOrderId, new BaseCallBackListener() {
            // Put in front of both the exception message and the server message, so for example a
            // server message "x" is shown as the prefix followed by "x".
            String failPrefix = "更新订单失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                // Created here so that showResult, which runs later in the same callback, has a
                // dialog to show its tip in.
                if (loadingDialog == null) {
                    loadingDialog = new ShareDialogManager(ShoppingErrorListActivity.this);
                }
                loadingDialog.showLoadingDialog("更新中...", false);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResult(false, failPrefix + e.getMessage());
            }

            @Override
            public void onSuccess(Object t) {
                // The callback delivers an untyped Object, so it is serialized to JSON and parsed
                // again as SkuSampleInfoDtoBean to read its code, message and data.
                String data = JsonUtils.toJson(t);
                LogUtils.debug("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                SkuSampleInfoDtoBean skuResult = JsonUtils.fromJson(data, SkuSampleInfoDtoBean.class);
                if (skuResult != null) {
                    //处理成功
                    if ("200".equals(skuResult.getCode())) {
                        showResult(true, "修正成功");
                        BusHolder.post(new ShoppingInfoEvent(ShoppingInfoEvent.ACTION_UPDATE_ORDER, skuResult.getData()));
                        return;
                    }
                    if ("302001".equals(skuResult.getCode())) {
                        showResult(true, failPrefix + skuResult.getMessage());
                        BusHolder.post(new ShoppingInfoEvent(ShoppingInfoEvent.ACTION_CLOSE));
                        return;
                    }
                    //其他情况
                    showResult(false, failPrefix + skuResult.getMessage());
                }
            }
        });
    }

    void initRecyclerView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh is turned off because the list comes only from the intent and is never
        // fetched again.
        refreshLayout.setEnabled(false);
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ShoppingErrorListActivityAdapter(R.layout.item_shopping_error_list, this);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Must run after the adapter is created above, since the header is added to that adapter.
        initHeaderView();
        progress.showContent();
        // Fills the adapter from errorBeans, so onCreate has to build that list before calling
        // initRecyclerView.
        refreshData(true);
    }



    private void placeholder(){


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_error_list);
        ButterKnife.bind(this);
        //设置头部
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

       // A different serializable type stored under "list" would throw ClassCastException here; a
       // missing extra gives null.
       checkOrderResponse = (CheckOrderResponseDto)(this.getIntent().getSerializableExtra("list"));
       provisionalOrderId = this.getIntent().getStringExtra("provisionalOrderId");

        errorBeans = new ArrayList<>();
        if(checkOrderResponse != null){
            Map<String, List<CheckOrderResponseDto.FailDetail>> failDetails = checkOrderResponse.getFailDetailListMap();
            if(failDetails != null){
                // The group order on screen follows the iteration order of whatever map
                // getFailDetailListMap returns.
                for(Map.Entry<String, List<CheckOrderResponseDto.FailDetail>> mapEntry : failDetails.entrySet()){
                    String errorType = mapEntry.getKey();
                    List<CheckOrderResponseDto.FailDetail> failDetailList = mapEntry.getValue();
                    CheckOrderResponseDtoErrorBean errorBean = new CheckOrderResponseDtoErrorBean();
                    errorBean.setType(translateFailType(errorType));     // translate the enums into chinese
                    errorBean.setFailDetailListMap(failDetailList);
                    errorBeans.add(errorBean);
                }
            }

            //handle coupon error
            List<CheckOrderResponseDto.CouponFailDetail> couponFailDetails = checkOrderResponse.getCouponFailDetailList();
            // Each coupon failure is copied field by field into a FailDetail, so every group holds
            // the same detail type for the adapter; for example, three coupon failures become one
            // group with three details, placed after all product groups.
            if(couponFailDetails != null && couponFailDetails.size()>0){
                CheckOrderResponseDtoErrorBean errorBean = new CheckOrderResponseDtoErrorBean();
                errorBean.setType("优惠券失效");
                List<CheckOrderResponseDto.FailDetail> failDetailsForCouponError = new ArrayList<>();
                for(CheckOrderResponseDto.CouponFailDetail failDetail : couponFailDetails){
                    CheckOrderResponseDto.FailDetail failDetailForCouponError = new CheckOrderResponseDto.FailDetail();
                    failDetailForCouponError.setConfineTips(failDetail.getConfineTips());
                    failDetailForCouponError.setCouponMoney(failDetail.getCouponMoney());
                    failDetailForCouponError.setCouponTitle(failDetail.getCouponTitle());
                    failDetailForCouponError.setCouponUuid(failDetail.getCouponUuid());
                    failDetailForCouponError.setExpiryDate(failDetail.getExpiryDate());
                    failDetailForCouponError.setType(failDetail.getType());
                    failDetailForCouponError.setUnit(failDetail.getUnit());
                    failDetailsForCouponError.add(failDetailForCouponError);
                }
                errorBean.setFailDetailListMap(failDetailsForCouponError);
                errorBeans.add(errorBean);
            }
        }
        initRecyclerView();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no submit ever ran, because the dialog is created only in onBefore.
        if (loadingDialog != null) {
            loadingDialog.release();
        }
    }

    public void refreshData(boolean refresh) {
        if(checkOrderResponse != null){
            // Passes the list itself, not a copy, so the adapter shows exactly what onCreate
            // built.
            adapter.setNewData(errorBeans);
        }

    }

    /**
     * On success the tip's callback finishes the activity once the tip completes, and showMessage
     * runs whether or not a dialog exists. On failure the callback is empty, so the user stays on
     * the list.
     */
    private void showResult(boolean bSuccess, String msg) {
        if (bSuccess) {
            if (loadingDialog != null) {
                loadingDialog .showTipWithCallback(String.valueOf(msg), new VoidCallback() {
                    @Override
                    public void onComplete() {
                        finish();
                    }
                });
            }

            showMessage("更新成功");

        } else {
            if (loadingDialog != null) {
                loadingDialog .showTipWithCallback(String.valueOf(msg), new VoidCallback() {
                    @Override
                    public void onComplete() {
                    }
                });
            }
        }
    }

}
