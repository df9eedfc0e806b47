/*
 * Shows one order's details and drives the actions allowed on it. onCreate reads the order ids
 * from the launching Intent. initViews builds a list with a header (receiver, countdown) and a
 * footer (prices, ids, dates), then calls loadOrderDetails, whose success path runs setStatusTitle
 * and bindOrderDetails. bindOrderDetails stores payType, saleUuid, saleId, the amounts and the
 * formatted total in fields; the button handlers, goToPay, refreshPayCountdown and onPayFinished
 * read those fields later, so every action depends on a completed load. Paying starts a
 * member-info check through the presenter, and setButtonState then either continues to goToPay or
 * reports the result.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.OrderInfoActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.ToggleView;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.OrderListEvent;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.ListProductSkuDetailsDtoEntity;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.OrderInfoBean;
import com.zaldazo.imopei.model.OrderInfoMySection;
import com.zaldazo.imopei.model.OrderSimpleInfo;
import com.zaldazo.imopei.model.PayAgain;
import com.zaldazo.imopei.model.PayTimeOther;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Given to MemberInfoPresenter as its ToggleView; the overridden setButtonState below decides
 * whether a pay tap goes on to goToPay.
 */
public class OrderInfoActivity extends BaseActivity implements ToggleView {

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tv_price_btn)
    TextView tv_price_btn;
    @BindView(R.id.tv_pay_btn)
    TextView tv_pay_btn;
    @BindView(R.id.tv_cancel_btn)
    TextView tv_cancel_btn;
    @BindView(R.id.tv_look_btn)
    TextView tv_look_btn;
    @BindView(R.id.tv_logistics_btn)
    TextView tv_logistics_btn;
    @BindView(R.id.tv_refund_btn)
    TextView tv_refund_btn;
    @BindView(R.id.progress)
    ProgressActivity progress;

    /**
     * Order id from the "uuid" extra. It is the key sent with the details request and is passed on
     * to the payment list screen.
     */
    private String orderUuid;
    /**
     * Null until the first successful load. bindOrderDetails sets "7001" when the order uses
     * integral and "7000" otherwise. "7000" makes goToPay open the payment list, while any other
     * value, null included, confirms through confirmExchange. "7001" also hides the re-add-to-cart
     * and refund buttons.
     */
    String payType = null;
    OrderInfoActivityAdapter adapter;
    private LinearLayout headerLayout;
    private ImageView moreIcon;
    private TextView phoneNumText;
    private TextView usernameText;
    private TextView orderTimeText;
    private TextView addressText;
    private TextView orderWaitText;
    private TextView orderCancelText;
    private LinearLayout orderInfoLayout;
    private LinearLayout footerLayout;
    private TextView priceText;
    private TextView priceNumText;
    private TextView priceCountText;
    private TextView serviceFeeText;
    private TextView discountPriceText;
    private TextView orderPayIdText;
    private TextView saleIdText;
    private TextView createText;
    private TextView payDateText;
    private LinearLayout saleIdLayout;
    private LinearLayout createLayout;
    private LinearLayout orderPayIdLayout;
    private LinearLayout payDateLayout;
    private TextView couponText;
    private TextView integralText;
    /**
     * Total as received from the server, in hundredths of the displayed unit: 12345 is shown as
     * ¥123.45. It is forwarded unchanged to the payment and success screens.
     */
    private double totalMoney;
    /**
     * Provider (service) fee in the same hundredths unit as totalMoney, forwarded to the payment
     * list screen.
     */
    private double providerMoney;
    /**
     * Payment id from the last load, sent as "payOrderId" to the payment list screen.
     */
    private String orderPayId;
    /**
     * Starts as the "saleUuid" extra and is replaced by the server's sale id on every load. The
     * cancel, rejoin, refund, logistics and confirmExchange calls use this value.
     */
    private String saleUuid;
    /**
     * Set from the same server sale id as saleUuid. refreshPayCountdown does nothing while it is
     * empty, and the pay-success screen receives it as "uuid".
     */
    private String saleId;
    /**
     * Total already formatted with two decimals by bindOrderDetails, reused in the countdown text
     * so both show the same figure.
     */
    private String totalMoneyText;
    private View discountLayout;
    private View discountDivider;
    private View couponLayout;
    private View couponDivider;
    private View integralLayout;
    private View integralDivider;
    /**
     * Created lazily by whichever handler needs a dialog first, so each use checks for null. It is
     * released in onDestroy, and the back key closes it before leaving the screen.
     */
    private ShareDialogManager loadingDialog;
    /**
     * Organisation type of the logged-in account. "REPAIRSHOP" hides the refund button while an
     * order waits for shipping; it stays null when login data is missing.
     */
    private String orgType;
    /**
     * Built when the activity object is constructed, before onCreate runs. tv_pay_btn starts it
     * with loadMemberInfo.
     */
    MemberInfoPresenter presenter = new MemberInfoPresenter(this, this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_info);
        // Must run before initViews, which touches the bound views. Any bound field would be null
        // before this line.
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // orderUuid has to be read before initViews, because initViews starts the first load that
        // sends it.
        Intent intent = getIntent();
        orderUuid = intent.getStringExtra("uuid");
        saleUuid = intent.getStringExtra("saleUuid");
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog exists only if some handler created it, so it may still be null here.
        if (loadingDialog != null) {
            loadingDialog.release();
        }
    }

    /**
     * 取消订单
     */
    void cancelOrder(String orderUuid) {
        // The parameter shadows the field; callers pass saleUuid, which goes out under the
        // "saleUuid" key. A null or empty id shows a message and sends no request.
        if (TextUtils.isEmpty(orderUuid)) {
            showMessage("没有订单id");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("saleUuid", orderUuid);
        // A "200" code posts a list reload event and closes this screen through
        // finishWithMessage(true). Any other code shows the failure tip with the server message,
        // and the screen stays open.
        netServer.cancelOrder(map, new BaseCallBackListener() {
            String cancelFailTip = "取消失败";

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable t) {
                LogUtils.error(t.getMessage());
                finishWithMessage(false, cancelFailTip);
            }

            @Override
            public void onSuccess(Object data) {
                // The response object is turned back into JSON and parsed as BaseModel only to
                // read its code and message. A null parse counts as a failure.
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BaseModel model = JsonUtils.fromJson(json, BaseModel.class);
                if (model != null) {
                    if ("200".equals(model.getCode())) {
                        // 通知刷新
                        BusHolder.post(new OrderListEvent(OrderListEvent.ACTION_RELOAD));
                        finishWithMessage(true, "取消成功");
                    } else {
                        finishWithMessage(false, cancelFailTip + "：" + model.getMessage());
                    }
                } else {
                    finishWithMessage(false, cancelFailTip);
                }
            }
        });
    }

    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        // Pull-to-refresh reloads with refresh set to true, so the list is replaced instead of
        // appended to.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetails(true);
            }
        });
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(), LinearLayoutManager.VERTICAL, false));
        // Starts with no data. The header and footer views are added later by initHeaderView and
        // initFooterView, and items arrive in bindOrderDetails.
        adapter = new OrderInfoActivityAdapter(R.layout.item_order_info_list, R.layout.item_order_info_head, null);
        adapter.bindToRecyclerView(rlContentLayout);
        // The whole order arrives in one response, so paging is turned off and any pending
        // load-more state is marked complete.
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
                // Child clicks come from the two row kinds built in bindOrderDetails: group header
                // rows and SKU rows.
                switch (view.getId()) {
                    // A group header row opens SearchListActivity, with the group's uuid passed as
                    // "vendorID".
                    case R.id.my_header:
                        OrderInfoMySection section = OrderInfoActivity.this.adapter.getData().get(position);
                        Intent intent = new Intent(OrderInfoActivity.this, SearchListActivity.class);
                        intent.putExtra("vendorID", section.getGroupsUuid());
                        startIntent(intent);
                        break;
                    // A SKU row opens the goods page with the sku, product and group uuids taken
                    // from the section's payload t.
                    case R.id.ll_sku:
                        OrderInfoMySection dataSection = OrderInfoActivity.this.adapter.getData().get(position);
                        ListProductSkuDetailsDtoEntity t = dataSection.t;
                        Intent goInfoIntent = new Intent(OrderInfoActivity.this, GoodsInfoActivity.class);
                        goInfoIntent.putExtra("skuUUID", t.getSkuUuid());
                        goInfoIntent.putExtra("uuid", t.getProductUuid());
                        goInfoIntent.putExtra("orgUuid", t.getGroupUuid());
                        startIntent(goInfoIntent);
                        break;
                }
            }
        });
        // Each level of the login data is checked for null. If any level is missing, orgType stays
        // null and never matches "REPAIRSHOP".
        LoginResponse response = MyApplication.getInstance().getLoginResponse();
        if (response != null) {
            LoginResponse.DataEntity data = response.getData();
            if (data != null) {
                LoginResponse.DataEntity.OrganizationDtoEntity organization = data.getOrganizationDto();
                if (organization != null) {
                    orgType = organization.getOrgtype();
                }
            }
        }
        // The header and footer must exist before the load, because bindOrderDetails and
        // applyStatusLayout write into their views.
        initHeaderView();
        initFooterView();
        // The loading state stays until showProgressResult or bindOrderDetails switches it to
        // content, empty or error.
        progress.showLoading();
        loadOrderDetails(true);
    }

    public void goToPay() {
        // "7000" means no integral is used: close the "submitting" dialog and open the payment
        // list with the ids and amounts from the last load. Every other payType, including null
        // before a load, confirms the exchange directly by saleUuid.
        if ("7000".equals(payType)) {
            if (loadingDialog != null && loadingDialog.isDialogShowing()) {
                loadingDialog.dismissDialog();
            }
            Intent intent = new Intent(this, PayListActivity.class);
            intent.putExtra("uuid", orderUuid);
            intent.putExtra("payOrderId", orderPayId);
            intent.putExtra("saleId", saleUuid);
            intent.putExtra("totalMoney", totalMoney);
            intent.putExtra("providerMoney", providerMoney);
            startIntent(intent);
        } else {
            // The result is reported through onPayFinished. Only a "200" code counts as paid; a
            // network error passes the throwable's message, and an unparsable reply passes the
            // generic failure tip.
            netServer.confirmExchange(saleUuid, new BaseCallBackListener() {
                String payFailTip = "支付失败";

                @Override
                public void onBefore(Disposable d) {
                    super.onBefore(d);
                }

                @Override
                public void onError(@NonNull Throwable t) {
                    LogUtils.error(t.getMessage());
                    onPayFinished(false, t.getMessage());
                }

                @Override
                public void onSuccess(Object data) {
                    String json = JsonUtils.toJson(data);
                    LogUtils.debug("成功 onSuccess ,data = \n" + json);
                    super.onSuccess(json);
                    BaseModel model = JsonUtils.fromJson(json, BaseModel.class);
                    if (model != null) {
                        if ("200".equals(model.getCode())) {
                            onPayFinished(true, null);
                        } else {
                            onPayFinished(false, model.getMessage());
                        }
                    } else {
                        onPayFinished(false, payFailTip);
                    }
                }
            });
        }
    }

    /**
     * Hides all six bottom buttons first, so a reload that brings a new status cannot leave
     * earlier buttons showing. Then it shows the buttons for the status. Example: "2200" with
     * payType "7000" and a non-repair-shop org shows the re-add and refund buttons, while with
     * "7001" it shows neither. An unknown status leaves every button hidden. A null status throws
     * NullPointerException from the string switch.
     */
    private String applyStatusButtons(String status) {
        tv_pay_btn.setVisibility(View.GONE);
        tv_price_btn.setVisibility(View.GONE);
        tv_cancel_btn.setVisibility(View.GONE);
        tv_logistics_btn.setVisibility(View.GONE);
        tv_look_btn.setVisibility(View.GONE);
        tv_refund_btn.setVisibility(View.GONE);
        String desc = "";
        switch (status) {
            case "2100":
                // 2100 等待付款
                tv_pay_btn.setVisibility(View.VISIBLE);
                tv_cancel_btn.setVisibility(View.VISIBLE);
                desc = "等待付款";
                break;
            case "2200":
                // 2200 等待发货
                if ("7001".equals(payType)) {
                    tv_price_btn.setVisibility(View.GONE);
                } else {
                    tv_price_btn.setVisibility(View.VISIBLE);
                }
                if ("REPAIRSHOP".equals(orgType)) {
                    tv_refund_btn.setVisibility(View.GONE);
                } else if ("7001".equals(payType)) {
                    tv_refund_btn.setVisibility(View.GONE);
                } else {
                    tv_refund_btn.setVisibility(View.VISIBLE);
                }
                desc = "等待发货";
                break;
            case "2201":
                // 2201 发货成功
                if ("7001".equals(payType)) {
                    tv_price_btn.setVisibility(View.GONE);
                } else {
                    tv_price_btn.setVisibility(View.VISIBLE);
                }
                tv_logistics_btn.setVisibility(View.VISIBLE);
                desc = "已发货";
                break;
            case "2203":
                // 2203 部分发货
                tv_logistics_btn.setVisibility(View.VISIBLE);
                desc = "部分发货";
                break;
            case "2400":
                // 2400 等待审核
                if ("7001".equals(payType)) {
                    tv_price_btn.setVisibility(View.GONE);
                } else {
                    tv_price_btn.setVisibility(View.VISIBLE);
                }
                desc = "等待审核";
                break;
            case "2401":
                // 2401 审核失败
                desc = "审核失败";
                break;
            case "2501":
                // 2501 交易完成
                if ("7001".equals(payType)) {
                    tv_price_btn.setVisibility(View.GONE);
                } else {
                    tv_price_btn.setVisibility(View.VISIBLE);
                }
                desc = "交易完成";
                break;
            case "2500":
                // 2500 交易关闭
                if ("7001".equals(payType)) {
                    tv_price_btn.setVisibility(View.GONE);
                } else {
                    tv_price_btn.setVisibility(View.VISIBLE);
                }
                desc = "交易关闭";
                break;
            case "2600":
                // 2600 退款成功
                if ("7001".equals(payType)) {
                    tv_price_btn.setVisibility(View.GONE);
                } else {
                    tv_price_btn.setVisibility(View.VISIBLE);
                }
                desc = "退款成功";
                break;
            case "2601":
                // 2601 退款处理中
                tv_look_btn.setVisibility(View.VISIBLE);
                desc = "退款中";
                break;
            case "2700":
                // 2700 删除
                if ("7001".equals(payType)) {
                    tv_price_btn.setVisibility(View.GONE);
                } else {
                    tv_price_btn.setVisibility(View.VISIBLE);
                }
                desc = "删除";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * Sets the buttons, then resets the header's countdown and cancel rows before showing the ones
     * for the status. The returned text is not read by bindOrderDetails.
     */
    private String applyStatusLayout(String status) {
        // 按钮
        applyStatusButtons(status);
        // 倒计时 && 取消
        orderInfoLayout.setVisibility(View.GONE);
        orderWaitText.setVisibility(View.GONE);
        orderCancelText.setVisibility(View.GONE);
        orderTimeText.setVisibility(View.GONE);
        String desc = "";
        switch (status) {
            case "2100":
                // Waiting for payment: shows the waiting row and clears the time text. The
                // countdown then fills in asynchronously once refreshPayCountdown's request
                // returns.
                orderInfoLayout.setVisibility(View.VISIBLE);
                orderWaitText.setVisibility(View.VISIBLE);
                orderTimeText.setVisibility(View.VISIBLE);
                orderTimeText.setText("");
                refreshPayCountdown();
                desc = "等待付款";
                break;
            case "2200":
            case "2201":
            case "2203":
            case "2501":
            case "2600":
                // Paid statuses show the pay-id and pay-date rows. This method only ever turns
                // these two rows on.
                orderPayIdLayout.setVisibility(View.VISIBLE);
                payDateLayout.setVisibility(View.VISIBLE);
                desc = "退款";
                break;
            case "2400":
            case "2401":
                desc = "审核失败";
                break;
            case "2500":
            case "2700":
                // Closed and deleted orders show the cancelled row instead of the countdown.
                orderInfoLayout.setVisibility(View.VISIBLE);
                orderCancelText.setVisibility(View.VISIBLE);
                desc = "无效";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * 等待付款支付时间
     */
    void refreshPayCountdown() {
        // bindOrderDetails sets saleId before it calls applyStatusLayout, so this stops only when
        // the server sent no sale id.
        if (TextUtils.isEmpty(saleId)) {
            LogUtils.info("没有订单号");
            return;
        }
        netServer.simpleInfo(saleId, new BaseCallBackListener() {
            String payTimeErrorTip = "请求支付时长失败";

            @Override
            public void onError(@NonNull Throwable t) {
                LogUtils.error(t.getMessage());
                showErrorIfFailed(false, payTimeErrorTip + t.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                PayTimeOther other = JsonUtils.fromJson(json, PayTimeOther.class);
                if (other != null) {
                    if ("200".equals(other.getCode())) {
                        OrderSimpleInfo orderSimpleInfo = other.getData();
                        // 支付截止时间，单位：毫秒（1970到现在的毫秒数）
                        long lastPayTime = orderSimpleInfo.getPayDeadline().longValue();
                        Date time = new Date(lastPayTime);
                        long currentTimeMillis = System.currentTimeMillis();
                        // This equals lastPayTime; both figures are epoch milliseconds, so they
                        // compare directly with the current time.
                        long timeInMillis = time.getTime();
                        // 1分钟 = 60*1000毫秒; 1小时 = 60*60*1000; 一天 = 24*60*60*1000
                        String dateFormat = "";
                        // Once the deadline has passed, the text reads expired instead of showing
                        // a negative duration.
                        if (currentTimeMillis > timeInMillis) {
                            dateFormat = "已过期";
                        } else {
                            long waitPay = timeInMillis - currentTimeMillis;
                            if (waitPay < 0) {
                                waitPay = 0;
                            }
                            long day, hour, minute;
                            // Splits the remaining time into days, hours and whole minutes,
                            // dropping seconds. Example: 90,061,000 ms gives 1 day (86,400,000),
                            // leaving 3,661,000, which gives 1 hour, leaving 61,000, which gives 1
                            // minute. The text is built once per response.
                            day = waitPay / (24 * 60 * 60 * 1000);
                            waitPay = waitPay - day * (24 * 60 * 60 * 1000);
                            hour = waitPay / (60 * 60 * 1000);
                            waitPay = waitPay - hour * (60 * 60 * 1000);
                            minute = waitPay / (60 * 1000);
                            // totalMoneyText was set by bindOrderDetails before this request was
                            // sent, so it matches the footer total.
                            dateFormat = "剩余：" + day + "天" + hour + "小时" + minute + "分钟" + "\n需付款：¥" + totalMoneyText;
                        }
                        orderTimeText.setText(dateFormat);
                    } else {
                        showErrorIfFailed(false, payTimeErrorTip + "：" + other.getMessage());
                    }
                } else {
                    showErrorIfFailed(false, payTimeErrorTip);
                }
            }
        });
    }

    /**
     * 将订单商品重新加入购物车
     */
    void rejoinOrder(String orderUuid) {
        // On a "200" code the cart refresh event is posted whether or not data came back; the data
        // only decides which message is shown.
        netServer.rejoinBySaleId(orderUuid, new BaseCallBackListener() {
            String rejoinFailTip = "加入失败";

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable t) {
                LogUtils.error(t.getMessage());
                showMessage(rejoinFailTip);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                PayAgain payAgain = JsonUtils.fromJson(json, PayAgain.class);
                if (payAgain != null) {
                    if ("200".equals(payAgain.getCode())) {
                        if (payAgain.getData() != null) {
                            showMessage("加入成功");
                        } else {
                            showMessage("" + payAgain.getData());
                        }
                        BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
                    } else {
                        showMessage(rejoinFailTip + "：" + payAgain.getMessage());
                    }
                } else {
                    showMessage(rejoinFailTip);
                }
            }
        });
    }

    private void initHeaderView() {
        // Inflated against the list's parent to get layout params but not attached to it, because
        // the adapter adds it as a header.
        headerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.header_order_info, (ViewGroup) rlContentLayout.getParent(), false);
        adapter.addHeaderView(headerLayout);
        usernameText = (TextView) headerLayout.findViewById(R.id.tv_username);
        phoneNumText = (TextView) headerLayout.findViewById(R.id.tv_phone_num);
        addressText = (TextView) headerLayout.findViewById(R.id.tv_content);
        orderInfoLayout = (LinearLayout) headerLayout.findViewById(R.id.ll_order_info);
        orderWaitText = (TextView) headerLayout.findViewById(R.id.order_wait);
        orderCancelText = (TextView) headerLayout.findViewById(R.id.order_cancel);
        orderTimeText = (TextView) headerLayout.findViewById(R.id.order_time);
        moreIcon = (ImageView) headerLayout.findViewById(R.id.iv_more);
    }

    /**
     * Same inflation pattern as the header. These footer views hold the price, id and date rows
     * that bindOrderDetails fills.
     */
    private void initFooterView() {
        footerLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.footer_order_info, (ViewGroup) rlContentLayout.getParent(), false);
        adapter.addFooterView(footerLayout);
        priceText = (TextView) footerLayout.findViewById(R.id.tv_price);
        serviceFeeText = (TextView) footerLayout.findViewById(R.id.tv_service_price);
        discountPriceText = (TextView) footerLayout.findViewById(R.id.tv_discount_price);
        discountLayout = (View) footerLayout.findViewById(R.id.ll_discount_price);
        discountDivider = (View) footerLayout.findViewById(R.id.view_discount_price);
        priceNumText = (TextView) footerLayout.findViewById(R.id.tv_price_num);
        priceCountText = (TextView) footerLayout.findViewById(R.id.tv_price_count);
        saleIdLayout = (LinearLayout) footerLayout.findViewById(R.id.ll_saleid);
        createLayout = (LinearLayout) footerLayout.findViewById(R.id.ll_create);
        orderPayIdLayout = (LinearLayout) footerLayout.findViewById(R.id.ll_order_payid);
        payDateLayout = (LinearLayout) footerLayout.findViewById(R.id.ll_pay_date);
        saleIdText = (TextView) footerLayout.findViewById(R.id.tv_saleid);
        createText = (TextView) footerLayout.findViewById(R.id.tv_create);
        orderPayIdText = (TextView) footerLayout.findViewById(R.id.tv_order_payid);
        payDateText = (TextView) footerLayout.findViewById(R.id.tv_pay_date);

        couponText = (TextView) footerLayout.findViewById(R.id.tv_coupon);
        couponLayout = (View) footerLayout.findViewById(R.id.ll_coupon);
        couponDivider = (View) footerLayout.findViewById(R.id.view_coupon);
        integralText = (TextView) footerLayout.findViewById(R.id.tv_integral);
        integralLayout = (View) footerLayout.findViewById(R.id.ll_integral);
        integralDivider = (View) footerLayout.findViewById(R.id.view_integral);
    }

    public void loadOrderDetails(boolean refresh) {
        Map<String, Object> map = new HashMap<>();
        map.put("saleUuid", orderUuid);
        LogUtils.info("saleUuid:" + orderUuid);

        // onComplete stops the pull-to-refresh spinner. The null check guards against views that
        // are no longer bound.
        netServer.getOrderDetailsBySaleUuid(map, new BaseCallBackListener() {
            String loadFailTip = "获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(@NonNull Throwable t) {
                LogUtils.error(t.getMessage());
                showProgressResult(false, loadFailTip);
            }

            @Override
            public void onSuccess(Object data) {
                String json = JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                OrderInfoBean orderInfoBean = JsonUtils.fromJson(json, OrderInfoBean.class);
                if (orderInfoBean != null) {
                    if ("200".equals(orderInfoBean.getCode())) {
                        // The content state is shown as soon as the code is "200". If data is
                        // null, the screen keeps whatever it showed before.
                        showProgressResult(true, null);
                        if (orderInfoBean.getData() != null) {
                            // 设置标题
                            setStatusTitle(orderInfoBean.getData());
                            bindOrderDetails(refresh, orderInfoBean.getData());
                        }
                    } else {
                        showProgressResult(false, loadFailTip + "：" + orderInfoBean.getMessage());
                    }
                } else {
                    showProgressResult(false, loadFailTip);
                }
            }
        });
    }

    /**
     * Maps the status code to the screen title, using a generic order-details title for unknown
     * codes. Nothing is changed when the details object is missing.
     */
    private void setStatusTitle(OrderInfoBean.DataEntity result) {
        OrderInfoBean.DataEntity.MyOrderDetailsDtoEntity dtoEntity = result.getMyOrderDetailsDto();
        if (dtoEntity == null) {
            return;
        }
        String status = dtoEntity.getStatus();
        String desc = "订单详情";
        switch (status) {
            case "2100":
                // 2100 等待付款
                desc = "待付款";
                break;
            case "2200":
                // 2200 等待发货
                desc = "待发货";
                break;
            case "2201":
                // 2201 发货成功
                desc = "已发货";
                break;
            case "2203":
                // 2203 部分发货
                desc = "部分发货";
                break;
            case "2400":
                // 2400 等待审核
                desc = "待审核";
                break;
            case "2401":
                // 2401 审核失败
                desc = "审核失败";
                break;
            case "2501":
                // 2501 交易完成
                desc = "交易完成";
                break;
            case "2500":
                // 2500 交易关闭
                desc = "交易关闭";
                break;
            case "2600":
                // 2600 退款成功
                desc = "已退款";
                break;
            case "2601":
                // 2601 退款处理中
                desc = "退款中";
                break;
            case "2700":
                // 2700 删除
                desc = "删除";
                break;
            default:
                desc = "订单详情";
                break;
        }
        ttHead.setTitle(desc);
    }

    public void bindOrderDetails(boolean refresh, OrderInfoBean.DataEntity o) {
        // address
        OrderInfoBean.DataEntity.MyOrderDetailsDtoEntity.OrganizationLogisticaddressDto address = o.getMyOrderDetailsDto().getOrganizationLogisticaddressDto();
        if (address != null) {
            String detailAddress = address.getReceiverAddress();
            String userName = address.getReceiver();
            String phoneNum = address.getReceiverMobile();
            usernameText.setText(TextUtils.isEmpty(userName) ? "" : userName);
            phoneNumText.setText(TextUtils.isEmpty(phoneNum) ? "" : phoneNum);
            addressText.setText(TextUtils.isEmpty(detailAddress) ? "" : detailAddress);
        }
        // body
        OrderInfoBean.DataEntity.MyOrderDetailsDtoEntity orderDetail = o.getMyOrderDetailsDto();
        // Any positive integral quantity marks the order as integral-paid ("7001"), which changes
        // goToPay and the button rules.
        if (orderDetail.getIntegralQuantity() > 0.0) {
            payType = "7001";
        } else {
            payType = "7000";
        }
        // Both saleUuid and the later saleId come from the same server field, replacing the value
        // taken from the Intent.
        saleUuid = orderDetail.getSaleId();
        totalMoney = orderDetail.getTotalMoney();
        providerMoney = orderDetail.getProviderMoney();
        orderPayId = orderDetail.getOrderPayId();
        LogUtils.info("payOrderId:" + orderPayId);
        double money = orderDetail.getTotalMoney();
        double serviceFee = orderDetail.getProviderMoney();
        double num = orderDetail.getTotalQuantity();
        // Amounts arrive in hundredths. The pattern always gives two decimals and at least one
        // integer digit: 5 formats as "0.05", and 123456 as "1234.56".
        DecimalFormat format = new DecimalFormat("######0.00");
        double v = orderDetail.getProductMoney() / 100.0;
        priceText.setText("¥" + format.format(v));
        serviceFeeText.setText("¥" + format.format(serviceFee / 100.0));
        // The quantity is a double, so 3 items appear as "3.0".
        priceNumText.setText("共" + num + "件商品 合计：");
        totalMoneyText = format.format(money / 100.0);
        priceCountText.setText("¥" + totalMoneyText);
        couponText.setText("-¥" + format.format(orderDetail.getCouponReducedPrice() / 100.0));
        integralText.setText("-" + orderDetail.getIntegralQuantity());
        discountPriceText.setText("-¥" + format.format(orderDetail.getPreferentialPrice() / 100.0));
        saleId = orderDetail.getSaleId();
        saleIdText.setText(saleId);
        // 按订单状态切换布局
        applyStatusLayout(orderDetail.getStatus());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Dates are epoch milliseconds held as doubles, cast to long and formatted in the device's
        // default time zone.
        double createDate = orderDetail.getCreateDate();
        double payDate = orderDetail.getPayDate();
        String createTimeText = simpleDateFormat.format(new Date((long) createDate));
        createText.setText(createTimeText);
        orderPayIdText.setText("" + orderDetail.getOrderPayId());
        payDateText.setText(simpleDateFormat.format(new Date((long) payDate)));
        // sku
        List<OrderInfoBean.DataEntity.MyOrderDetailsDtoEntity.ListProductGroupingDtoEntity> groups = orderDetail.getListProductGroupingDto();
        List<OrderInfoMySection> goodsList = new ArrayList<>();
        if (groups != null && groups.size() > 0) {
            for (OrderInfoBean.DataEntity.MyOrderDetailsDtoEntity.ListProductGroupingDtoEntity group : groups) {
                goodsList.add(new OrderInfoMySection(true, group.getGroupName(), group.getGroupUuid()));
                List<ListProductSkuDetailsDtoEntity> skuDetailsDto = group.getListProductSkuDetailsDto();
                for (ListProductSkuDetailsDtoEntity detail : skuDetailsDto) {
                    goodsList.add(new OrderInfoMySection(detail));
                }
            }
        }
        if (adapter != null) {
            // A refresh sets the image base URL and replaces the data, then shows the empty state
            // with a retry action if no items came back. A non-refresh load appends the items.
            if (refresh) {
                // base url
                String baseUrl = o.getImgUrl();
                adapter.setImageBaseUrl(baseUrl);
                adapter.setNewData(goodsList);
                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        progress.showEmpty(MyApplication.getContext().getResources().getString(R.string.content_empty), retryClickListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else {
                adapter.addData(goodsList);
            }

        }
    }

    /**
     * Asks for confirmation before putting the order's items back into the cart by saleUuid.
     */
    @OnClick(R.id.tv_price_btn)
    void tv_price_btn() {
        if (loadingDialog == null) {
            loadingDialog = new ShareDialogManager(this);
        }
        // 是否加入购物车
        loadingDialog.showTwoButtonTip("是否加入购物车", new CancelableCallback() {
            @Override
            public void onStart() {
                rejoinOrder(saleUuid);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The "submitting" dialog shown here is closed by setButtonState on a negative result, by
     * goToPay before it opens the payment list, or by onPayFinished on success.
     */
    @OnClick(R.id.tv_pay_btn)
    void tv_pay_btn() {
        if (loadingDialog == null) {
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog("提交中...", false);
        presenter.loadMemberInfo();
    }

    /**
     * Payment continues only when both flags are true. Otherwise the dialog is closed, and a
     * message is shown only when isClickableByTime is false. Example: (false, true) shows "true",
     * while (true, false) just closes the dialog.
     */
    @Override
    public void setButtonState(boolean isClickableByTime, boolean isPending) {
        if (isClickableByTime && isPending) {
            // 待付款
            goToPay();
        } else {
            showErrorIfFailed(isClickableByTime, String.valueOf(isPending));
            if (loadingDialog != null && loadingDialog.isDialogShowing()) {
                loadingDialog.dismissDialog();
            }
        }
    }

    /**
     * Asks for confirmation, then cancels by saleUuid; a success closes this screen.
     */
    @OnClick(R.id.tv_cancel_btn)
    void tv_cancel_btn() {
        if (loadingDialog == null) {
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showTwoButtonTip("是否取消订单", new CancelableCallback() {
            @Override
            public void onStart() {
                cancelOrder(saleUuid);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * Opens the refund progress screen for the current sale id, which is passed as "saleId".
     */
    @OnClick(R.id.tv_look_btn)
    void tv_look_btn() {
        // 去看看
        Intent intent = new Intent(this, RefundProgressActivity.class);
        intent.putExtra("saleId", saleUuid);
        startIntent(intent);
    }

    /**
     * Opens the logistics list for the current sale id.
     */
    @OnClick(R.id.tv_logistics_btn)
    void tv_logistics_btn() {
        // 查看物流
        Intent intent = new Intent(this, LogisticsListActivity.class);
        intent.putExtra("saleId", saleUuid);
        startIntent(intent);
    }

    /**
     * Opens the refund request screen for the current sale id.
     */
    @OnClick(R.id.tv_refund_btn)
    void tv_refund_btn() {
        // 退款
        Intent intent = new Intent(this, RequestRefundActivity.class);
        intent.putExtra("saleId", saleUuid);
        startIntent(intent);
    }

    /**
     * Shows the tip only when status is false; a true status is silent.
     */
    private void showErrorIfFailed(boolean status, String tip) {
        if (!status) {
            showMessage(tip);
        }
    }

    /**
     * A failure shows the error state with the retry listener and also shows the message. A
     * success only switches to content.
     */
    private void showProgressResult(boolean success, String msg) {
        if (success) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(msg, retryClickListener);
            }
            showMessage(msg);
        }
    }

    /**
     * Shows the warning both in the tip dialog and as a message.
     */
    @Override
    public void showWarning(String warning) {
        if (loadingDialog == null) {
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showTip(warning);
        showMessage(warning);
    }

    /**
     * Checks connectivity before retrying. Without a network it only shows a notice and keeps the
     * error state; with one it reloads with refresh set to true.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkConnected(MyApplication.getContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            loadOrderDetails(true);
        }
    };

    @Override
    public void onBackPressed() {
        // A back press first closes an open dialog, so a second press is needed to leave the
        // screen.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Success closes the dialog, posts a cart refresh event and opens the success page with
     * saleId, totalMoney (still in hundredths) and type 4. Failure shows obj as text in the tip
     * dialog and as a message.
     */
    private void onPayFinished(boolean status, Object obj) {
        if (status) {
            if (loadingDialog != null && loadingDialog.isDialogShowing()) {
                loadingDialog.dismissDialog();
            }
            // 通知更新
            BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
            showMessage("支付成功");
            // 跳转到支付成功页面
            Intent intent = new Intent(this, PayDesSuccessActivity.class);
            intent.putExtra("uuid", saleId);
            intent.putExtra("money", totalMoney);
            intent.putExtra("type", 4);
            startIntent(intent);
        } else {
            if (loadingDialog == null) {
                loadingDialog = new ShareDialogManager(this);
            }
            loadingDialog.showTip(String.valueOf(obj));
            showMessage((String) obj);
        }
    }

    /**
     * Both outcomes show the message, but only success also closes the activity.
     */
    private void finishWithMessage(boolean status, String msg) {
        if (status) {
            showMessage(msg);
            finish();
        } else {
            showMessage(msg);
        }
    }
}
