/*
 * Runs the checkout screen for one order: a list of payment methods, with the amount and remaining
 * pay time in a header, and turns the user's choice into a payment request. Order ids, amount and
 * clearing form come from the launching Intent, and initPayList builds the list and loads the
 * balance, bank cards and deadline from netServer. A pay click goes through onPayClick, then the
 * server-side checkOrder, then payByType, which branches to points exchange, zero-amount pay,
 * Alipay, WeChat, the offline screen, wallet balance or bank card. Wallet and card payments pass
 * through applyPay and handlePayResult and end in an SMS code dialog (confirmPayWithCode) or a
 * password page (payWithPassword). One SVProgressHUD, one ShareDialogManager and fields such as
 * lastBizOrderNo and selectedBankCardNo are shared by all these callbacks.
 */
package com.zaldazo.imopei.views;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.PayListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.OrderInfoEvent;
import com.zaldazo.imopei.event.ShoppingInfoEvent;
import com.zaldazo.imopei.dialog.IntCallback;
import com.zaldazo.imopei.dialog.SimpleStringCallback;
import com.zaldazo.imopei.model.AliPayResponse;
import com.zaldazo.imopei.model.BalancePayResponse;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.CheckSaleBean;
import com.zaldazo.imopei.model.ConfirmPayBean;
import com.zaldazo.imopei.model.ConfirmPayByPwdBean;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.model.MoneyBean;
import com.zaldazo.imopei.model.NewWechatPayResponse;
import com.zaldazo.imopei.model.OrderSimpleInfo;
import com.zaldazo.imopei.model.PayListBean;
import com.zaldazo.imopei.model.PayRequestDto;
import com.zaldazo.imopei.model.PayResult;
import com.zaldazo.imopei.model.PayTimeOther;
import com.zaldazo.imopei.model.PointsBean;
import com.zaldazo.imopei.model.TLWechatPayResponse;
import com.zaldazo.imopei.model.UnfilledOrderRequestDto;
import com.zaldazo.imopei.model.WechatPayResponse;
import com.zaldazo.imopei.utils.KeyProvider;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付方式视图界面
 */
public class PayListActivity extends BaseActivity {
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    /**
     * Created in initPayList; initHeader, initFooter, the click handlers and loadBalance all use
     * it, so it must exist before any of them runs.
     */
    PayListActivityAdapter payListAdapter;
    private LinearLayout headerView;
    private TextView tvPayTime;
    private TextView tvPayPrice;
    private Button btnPay;
    private TextView tvPay;
    private LinearLayout footerView;
    // 传入变量
    private String uuid;
    /**
     * saleId identifies the order to checkOrder, simpleInfo and confirmExchange and is handed to
     * the success screen under the key "uuid"; payOrderId is the id the money payment requests
     * carry.
     */
    private String saleId;
    private String payOrderId;
    /**
     * Amount in hundredths of the displayed yuan, as refreshPayPrice divides by 100. It starts
     * from the Intent extra and is replaced by the server's payMoney once loadPayTime succeeds. A
     * value of 0 sends payByType to zeroPay and makes aliPay and applyPay stop with an error.
     */
    private double totalMoney; //支付总金额
    private double providerMoney; //服务商支付金额
    /**
     * Set only by refreshPayPrice; aliPay sends this string, not totalMoney, as total_amount, so
     * it reflects the amount as of the last refresh.
     */
    private String payPrice; //格式化后的支付金额


    @BindView(R.id.points_ll)
    RelativeLayout points_ll;
    @BindView(R.id.my_points)
    TextView my_points;
    @BindView(R.id.use_points)
    TextView use_points;
    /**
     * Only "7001" is tested: it selects the points path in payByType, the points panel in
     * initPayList and the points values in loadUserPoints and loadPayTime. Any other value,
     * including the "7000" default, takes the money paths.
     */
    private String clearingForm;//清算类型
    private int usedPoints;//花费的米币
    private double totalPoints;//用户的总积分
    private int payType;
    SVProgressHUD progressHUD; //弹窗控件

    private Context activityContext = null;
    /**
     * Null until loadPayTime succeeds; onPayClick refuses to pay while it is null, because the pay
     * deadline is read from it.
     */
    private OrderSimpleInfo orderSimpleInfo; //订单基本信息
    private List<BankCardsListBean.DataEntity> bankCards;//银行卡列表
    /**
     * Written as a side effect of getBankCardTitle, both when cards load (first card) and when the
     * user picks a card in the dialog. payByType reads it for type 105, and the resend action in
     * showVerifyCodeDialog reuses it.
     */
    private String selectedBankCardNo; //当前选中的银行卡号
    private ShareDialogManager dialogManager;

    /**
     * uuid 承接的订单uuid
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_list);
        // Binding must come before ttHead or any other bound view is touched below.
        ButterKnife.bind(this);
        //titlebar的点击
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToOrderInfo();
            }
        });
        Intent intent = getIntent();
        // uuid is only passed on, to the order details screen and to the offline pay screen.
        uuid = intent.getStringExtra("uuid");
        saleId = intent.getStringExtra("saleId");
        payOrderId = intent.getStringExtra("payOrderId");
        totalMoney = intent.getDoubleExtra("totalMoney", 0);
        providerMoney = intent.getDoubleExtra("providerMoney", 0);
        //清算类型
        clearingForm = intent.getStringExtra("clearingForm");
        // An empty or missing extra falls back to "7000". That value is not "7001", so the screen
        // uses the money payment layout.
        if (TextUtils.isEmpty(clearingForm)) clearingForm = "7000";
        activityContext = this;
        initPayList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The HUD and the dialog manager are created lazily, so either may still be null here.
        if (progressHUD != null) {
            progressHUD.release();
        }
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
    }

    /**
     * 微信支付
     */
    private IWXAPI wxApi;
    //返回true 支持微信支付

    private boolean isWxPaySupported() {
        // wxApi must already be built with the order's app id; onWechatPayResult creates it just
        // before calling this check.
        return (wxApi.getWXAppSupportAPI() >= 0x22000001);
    }
    private static final int SDK_PAY_FLAG = 1;
    //---------------------------------adapter 的使用 start------------------------------------


    /**
     * 初始化尾部
     */
    private void initFooter() {
        // Inflated against the RecyclerView's parent without attaching it, then handed to the
        // adapter as a footer that scrolls after the method rows.
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.footer_pay_info, (ViewGroup) rlContentLayout.getParent(), false);
        payListAdapter.addFooterView(footerView);
        btnPay = footerView.findViewById(R.id.btn_pay); //确定支付
        tvPay = footerView.findViewById(R.id.tv_pay); //免密支付
        // The text link passes payMode 1, which makes the wallet branch of payByType request an
        // SMS code even when a pay password is set. The button passes null so payByType decides
        // from the cached member info.
        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick(1);
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPayClick(null);
            }
        });
    }

    /**
     * 初始化头部文件
     */
    private void initHeader() {
        // The header views found here are written by refreshPayPrice and by the loadPayTime
        // callback, so this must run before either of them.
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_pay_info, (ViewGroup) rlContentLayout.getParent(), false);
        payListAdapter.addHeaderView(headerView);
        tvPayTime = headerView.findViewById(R.id.pay_time); //支付剩余时间
        tvPayPrice = headerView.findViewById(R.id.pay_price); //支付费用
        refreshPayPrice();
    }

    //--------------------------------adapter 的使用 end-----------------------------------

    /**
     * 打开银行卡选择界面
     */

    private void openBankCardSelect() {
        // Picking index i in the dialog relabels the single type-105 row with that card's bank,
        // kind and last four digits, selects it and clears every other row. getBankCardTitle also
        // stores that card's number in selectedBankCardNo. The dialog's onStart action opens the
        // add-card screen instead.
        if (dialogManager == null) {
            dialogManager = new ShareDialogManager(this);
        }
        dialogManager.showBankCardSelectDialog(bankCards, false, true, new IntCallback() {
            @Override
            public void onProgress(int index) {
                //选中了哪个item
                BankCardsListBean.DataEntity item = bankCards.get(index);
                LogUtils.debug("选择：" + item.toString());
                List<PayListBean> data = payListAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PayListBean updateData = data.get(i);
                    int payType = updateData.getPayType();
                    if (payType == 105) {
                        updateData.setTitle(getBankCardTitle(item));
                        updateData.setSel(true);
                    } else {
                        updateData.setSel(false);
                    }
                }
                payListAdapter.notifyDataSetChanged();
            }

            @Override
            public void onStart() {
                //跳转去添加银行卡
                Intent intent = new Intent(PayListActivity.this, BankCardsAddActivity.class);
                startIntent(intent);
            }
        });
    }

    /**
     * 刷新支付费用
     */
    private void refreshPayPrice() {
        // Example: totalMoney 9990 divided by 100 gives 99.9, which the "######0.00" pattern
        // formats as "99.90", shown as ¥99.90; a totalMoney of 5 gives "0.05".
        payPrice = new DecimalFormat("######0.00").format(totalMoney / 100);
        tvPayPrice.setText("¥" + payPrice);
    }

    /**
     * 所支付的钱数为零
     */
    private void showZeroMoneyError() {
        // Like the other result handlers, this creates the shared HUD on first use, so each caller
        // checks for null before showing it.
        if (progressHUD == null) {
            progressHUD = new SVProgressHUD(this);
        }
        progressHUD.showErrorWithStatus("订单金额不能为0，请重新下单");
    }


    @OnClick(R.id.btn_confirm)
    void btn_confirm() {
        // Same entry point as the footer button: payMode null lets payByType choose the wallet
        // mode.
        onPayClick(null);
    }

    @OnClick(R.id.btn_cancel)
    void btn_cancel() {
        backToOrderInfo();
    }

    /**
     * 生成APP内微信支付的统一下单，马上支付
     */
    void tonglianWechatPay() {
        if (totalMoney == 0) {
            showZeroMoneyError();
            return;
        }
        if (TextUtils.isEmpty(payOrderId)) {
            showMessage("未知订单");
            return;
        }

        int temp = (int) (totalMoney);
        LogUtils.debug("payOrderId：" + payOrderId);
        LogUtils.debug("totalMoney：" + totalMoney);
        LogUtils.debug("temp：" + temp);
        netServer.tonglianApply("WXAPP", payOrderId, new BaseCallBackListener() {
            String errorMessage = "请求支付失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onWechatPayResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                TLWechatPayResponse response = JsonUtils.fromJson(data, TLWechatPayResponse.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onWechatPayResult(true, response);
                    } else if ("000106".equals(response.getCode())) {
                        if (dialogManager == null) {
                            dialogManager = new ShareDialogManager(PayListActivity.this);
                        }
                        dialogManager.showTip(errorMessage + response.getMessage());
                    } else {
                        onWechatPayResult(false, errorMessage + "：" + response.getMessage());
                    }
                } else {
                    onWechatPayResult(false, errorMessage);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling and then backToOrderInfo, which reopens the order details
        // screen for uuid.
        super.onBackPressed();
        backToOrderInfo();
    }

    /**
     * 生成APP内微信支付的统一下单，马上支付
     */
    void unifiedOrderWechatPay() {
        if (totalMoney == 0) {
            showZeroMoneyError();
            return;
        }
        if (TextUtils.isEmpty(payOrderId)) {
            showMessage("未知订单");
            return;
        }

        int temp = (int) (totalMoney);
        LogUtils.debug("payOrderId：" + payOrderId);
        LogUtils.debug("totalMoney：" + totalMoney);
        LogUtils.debug("temp：" + temp);
        UnfilledOrderRequestDto dto = new UnfilledOrderRequestDto();
        dto.setBody("商城商品");
        dto.setOut_trade_no(payOrderId);
        dto.setTotal_fee(temp + "");
        dto.setSpbill_create_ip(KeyProvider.getIpAddress(this));
        dto.setTrade_type("APP");
        dto.setNotify_url("https://api.shop.example/pay-server/v1/weChat/unifiedOrder/notify");
        netServer.unifiedOrder(dto, new BaseCallBackListener() {
            String errorMessage = "请求支付失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onWechatPayResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                WechatPayResponse response = JsonUtils.fromJson(data, WechatPayResponse.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onWechatPayResult(true, response);
                    } else if ("000106".equals(response.getCode())) {
                        if (dialogManager == null) {
                            dialogManager = new ShareDialogManager(PayListActivity.this);
                        }
                        dialogManager.showTip(errorMessage + response.getMessage());
                    } else {
                        onWechatPayResult(false, errorMessage + "：" + response.getMessage());
                    }
                } else {
                    onWechatPayResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * 获取总积分
     */
    public void loadUserPoints() {
        // Returns silently when netServer is not ready. The user id comes from the cached login
        // response and stays null when there is none. On a "200" reply totalPoints is updated
        // every time, but it is only shown in points mode.
        if (netServer == null) return;
        String id = null;
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if (loginResponse != null) {
            id = loginResponse.getData().getUuid();
        }
        LogUtils.debug("用户id：" + id);
        netServer.userPoint(id, new BaseCallBackListener() {
            String errorMessage = "总积分获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showMessage(errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                String json = JsonUtils.toJson(o);
                LogUtils.info("获取 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                PointsBean response = JsonUtils.fromJson(json, PointsBean.class);
                if (response != null && "200".equals(response.getCode())) {
                    PointsBean.DataBean data = response.getData();
                    totalPoints = data.getUnusedPoints();

                    if ("7001".equals(clearingForm)) {
                        my_points.setText(totalPoints + "");
                    }
                }
            }
        });
    }

    /**
     * app内部使用的返回
     */
    void backToOrderInfo() {
        // Starts a new order details screen for uuid, posts ACTION_CLOSE for the shopping info and
        // order info events on BusHolder, and then finishes this screen.
        Intent intent = new Intent(this, OrderInfoActivity.class);
        intent.putExtra("uuid", uuid);
        startIntent(intent);
        BusHolder.post(new ShoppingInfoEvent(ShoppingInfoEvent.ACTION_CLOSE));
        BusHolder.post(new OrderInfoEvent(OrderInfoEvent.ACTION_CLOSE));
        finish();
    }

    /**
     * 积分支付
     */

    public void pointsPay() {
        // Exchanges the order by saleId instead of paying money. A "200" reply leads to
        // toPaySuccess(4). Any other reply, an unparsable one or a network error is shown through
        // onPointsPayResult.
        if (TextUtils.isEmpty(saleId)) {
            showMessage("未知订单");
            return;
        }
        netServer.confirmExchange(saleId, new BaseCallBackListener() {
            String errorMessage = "支付失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onPointsPayResult(false, e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel response = JsonUtils.fromJson(data, BaseModel.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onPointsPayResult(true, null);
                    } else {
                        onPointsPayResult(false, response.getMessage());
                    }
                } else {
                    onPointsPayResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * 生成支付宝支付的统一下单，马上支付
     */
    void aliPay() {
        // Requests a signed order string for payOrderId with payPrice as total_amount. On "200"
        // the string goes to onAliPayOrderResult, which starts the Alipay SDK. Code "000106" only
        // shows a tip dialog and does not start payment.
        if (totalMoney == 0) {
            showZeroMoneyError();
            return;
        }
        if (TextUtils.isEmpty(payOrderId)) {
            showMessage("未知订单");
            return;
        }

        PayRequestDto dto = new PayRequestDto();
        dto.setSubject("商城商品");
        dto.setOut_trade_no(payOrderId);
        dto.setTotal_amount(payPrice);
        dto.setProduct_code("QUICK_MSECURITY_PAY");
        netServer.getPayOrder(dto, new BaseCallBackListener() {
            String errorMessage = "请求支付失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onAliPayOrderResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                AliPayResponse response = JsonUtils.fromJson(data, AliPayResponse.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onAliPayOrderResult(true, response.getData());
                    } else if ("000106".equals(response.getCode())) {
                        if (dialogManager == null) {
                            dialogManager = new ShareDialogManager(PayListActivity.this);
                        }
                        dialogManager.showTip(errorMessage + response.getMessage());
                    } else {
                        onAliPayOrderResult(false, errorMessage + "：" + response.getMessage());
                    }
                } else {
                    onAliPayOrderResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * 获取限定时间
     */
    void loadPayTime() {
        // Fetches the order summary by saleId. It supplies the deadline, the final amount and, in
        // points mode, the points to spend.
        if (TextUtils.isEmpty(saleId)) {
            LogUtils.debug("没有订单号");
            return;
        }
        netServer.simpleInfo(saleId, new BaseCallBackListener() {
            String errorMessage = "请求支付时长失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onAliPayOrderResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                PayTimeOther response = JsonUtils.fromJson(data, PayTimeOther.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        orderSimpleInfo = response.getData();

                        //时间控制
                        Date data_v = new Date(orderSimpleInfo.getPayDeadline());
                        long now = System.currentTimeMillis();
                        long disTime = data_v.getTime() - now;
                        if (now > data_v.getTime()) {
                            tvPayTime.setText("已过期");
                        } else {
                            long day = disTime < 0 ? 0 : (disTime / (1000 * 60 * 60 * 24));
                            long hour = disTime < 0 ? 0 : (disTime / (1000 * 60 * 60) - day * 24);
                            long min = disTime < 0 ? 0 : ((disTime / (1000 * 60) - hour * 60) - day * 24 * 60);
                            tvPayTime.setText("支付剩余时间" + day + "天" + hour + "小时" + (min) + "分钟");
                        }
                        // Replaces the Intent amount with the server amount and reformats the
                        // header, so the payPrice later sent to Alipay follows the server value.
                        totalMoney = orderSimpleInfo.getPayMoney();
                        refreshPayPrice();
                        //米币的赋值
                        if ("7001".equals(clearingForm)) {
                            usedPoints = orderSimpleInfo.getIntegral();
                            use_points.setText("-" + usedPoints);
                        }
                    } else {
                        onAliPayOrderResult(false, errorMessage + "：" + response.getMessage());
                    }
                } else {
                    onAliPayOrderResult(false, errorMessage);
                }
            }
        });

    }

    /**
     * 清算列表的初始化
     */
    void initPayList() {

        //------------------adapter start--------------------------
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        // Load-more is switched off because the method list is a fixed set built locally.
        payListAdapter = new PayListActivityAdapter(R.layout.item_pay_list);
        payListAdapter.bindToRecyclerView(rlContentLayout);
        payListAdapter.setEnableLoadMore(false);
        payListAdapter.loadMoreComplete();

        //条目点击事件
        payListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the card row does not select it at once; it opens the card dialog, and
                // the selection changes only when a card is picked. Any other row becomes the
                // single selected row. The text link for the code-based wallet payment is shown
                // only while the tapped row is the wallet.
                List<PayListBean> data = payListAdapter.getData();
                PayListBean item = data.get(position);

                if (item.getPayType() == 105) {
                    openBankCardSelect();
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        PayListBean updateData = data.get(i);
                        updateData.setSel(false);
                    }
                    item.setSel(true);
                    payListAdapter.notifyDataSetChanged();
                }

                if (item.getPayType() == 104) {
                    tvPay.setVisibility(View.VISIBLE);
                } else {
                    tvPay.setVisibility(View.GONE);
                }
            }
        });

        // Order matters: the adapter and its data exist before the header and footer are attached,
        // and the footer's tvPay must exist before the clearingForm branch below toggles it.
        loadPayList(true);
        loadBalance(true);
        initHeader();//初始化头部
        initFooter();//初始化尾部
        loadPayTime();//获取剩余支付时间，刷新支付清单
        loadBankCards(true);

        //区分单积分和混合
        if ("7001".equals(clearingForm)) {
            tvPay.setVisibility(View.GONE);
            rlContentLayout.setVisibility(View.GONE);
            points_ll.setVisibility(View.VISIBLE);
            loadUserPoints();
        } else {
            tvPay.setVisibility(View.VISIBLE);
            rlContentLayout.setVisibility(View.VISIBLE);
            points_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Success only closes a running HUD; failure shows a toast and the error HUD with the message.
     */
    private void onPwdPayUrlResult(boolean b, String obj) {
        if (b) {
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }

        } else {
            showMessage("失败：" + obj);
            if (progressHUD == null) {
                progressHUD = new SVProgressHUD(this);
            }
            progressHUD.showErrorWithStatus("" + obj);
        }
    }

    /**
     * finish() only schedules this screen to close, so confirmPayWithCode can still start the
     * success screen right after. On failure the message appears only if a HUD already exists; the
     * confirm call's onBefore creates one.
     */
    private void onConfirmPayResult(boolean b, String obj) {
        if (b) {
            finish();
        } else {
            if (progressHUD != null) {
                progressHUD.showErrorWithStatus(obj);
            }
        }
    }

    /**
     * PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. It posts the
     * result map to payHandler with what = SDK_PAY_FLAG to get back to the main thread.
     */
    private void onAliPayOrderResult(boolean b, String obj) {
        if (b) {
            showMessage("获取成功，调起支付宝支付");
            final String orderInfo = obj;   // 订单信息
            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(PayListActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    result.toString();

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();

        } else {
            showMessage("加载失败：" + obj);
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so it runs
     * on the main thread's looper and may update views. It reads msg.obj as the Alipay result map,
     * and status "9000" opens the success screen with type 1.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                showMessage("支付成功");
                toPaySuccess(1);

            } else {
                // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                showMessage("支付失败");
            }
        }
    };

    /**
     * 根据支付的类型进行逻辑判断，
     *
     * @param type 支付类型
     */
    private void payByType(int type, Integer payMode) {
        // Checks run in a fixed order: points mode first, whatever the type, then a zero amount,
        // which calls zeroPay with a ZeroPayCallback bound to this activity, and only then the
        // chosen type. Branches that start no request UI of their own dismiss the HUD left by
        // checkOrder.
        if ("7001".equals(clearingForm)) {//米币支付
            pointsPay();
        } else if (totalMoney == 0) {//零元支付
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            netServer.zeroPay(payOrderId, new ZeroPayCallback(this));
        } else {
            payType = type;
            switch (type) {
                case 100: { //支付宝
                    LogUtils.debug("阿里");
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    aliPay();
                    break;
                }
                case 101: { //微信
                    LogUtils.debug("微信");
                    applyPay("WXAPP", null, null);
                    break;
                }
                case 102: {// 线下
                    LogUtils.debug("线下");
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                    Intent intent = new Intent(this, PayDesActivity.class);
                    intent.putExtra("uuid", uuid);
                    intent.putExtra("saleId", saleId);
                    intent.putExtra("payOrderId", payOrderId);
                    intent.putExtra("totalMoney", totalMoney);
                    intent.putExtra("providerMoney", providerMoney);
                    startIntent(intent);
                    break;
                }
                case 103: { // 托管代收
                    LogUtils.debug("托管代收");
                    applyPay("WXAPP", null, null);
                    break;
                }
                case 104: { // 钱包支付
                    LogUtils.debug("钱包支付");
                    // Example: payMode null and isIsSetPayPwd true give i = 2, so the server reply
                    // later opens the password page. payMode 1 from the text link keeps i = 1 and
                    // leads to the SMS code dialog. An exception while reading the member info
                    // also leaves i at 1.
                    int i = 1;
                    if (payMode == null) {  //为空需要判断 是否需要密码
                        try {
                            MemberInfoBean obj = MyApplication.getInstance().getMemberInfo();
                            if (obj != null && obj.getData().getMemberInfo().isIsSetPayPwd()) {
                                i = 2;//已设置支付密码
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    applyPay("BALANCE", i, null);
                    break;
                }
                case 105: { // 银行卡
                    LogUtils.debug("银行卡");
                    // Normally the first loaded card or the one chosen in the dialog. With no
                    // cards loaded it stays null, and only a message is shown.
                    if (selectedBankCardNo != null) {
                        applyPay("QUICKPAY", 1, selectedBankCardNo);
                    } else {
                        if (progressHUD != null && progressHUD.isShowing()) {
                            progressHUD.dismiss();
                        }
                        showMessage("没有银行卡号");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * 钱包付款时的处理
     *
     * @param bizOrderNo 订单号
     */
    void payWithPassword(String bizOrderNo) {
        // Asks the server for a confirmation page for bizOrderNo, passing a callback-scheme URL.
        // onBefore shows the HUD. On success the HUD is dismissed and the returned URL opens in
        // BannerWebActivity.
        LogUtils.debug("bizOrderNo：" + bizOrderNo);
        netServer.getConfirmPayWithPasswordUrl(bizOrderNo, "shop-callback-pay://yue", new BaseCallBackListener() {
            String errorMessage = "支付失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                //显示弹窗
                if (progressHUD == null) {
                    progressHUD = new SVProgressHUD(PayListActivity.this);
                }
                progressHUD.showWithStatus("支付中");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onPwdPayUrlResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                ConfirmPayByPwdBean response = JsonUtils.fromJson(data, ConfirmPayByPwdBean.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        onPwdPayUrlResult(true, null);
                        Intent intent = new Intent(PayListActivity.this, BannerWebActivity.class);
                        intent.putExtra("url", response.getData());
                        intent.putExtra("title", "订单支付");
                        startActivity(intent);
                    } else {
                        onPwdPayUrlResult(false, errorMessage + response.getMessage());
                    }
                } else {
                    onPwdPayUrlResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * 加载支付列表
     *
     * @param loadMore 是否是刷新
     */
    void loadPayList(boolean loadMore) {
        // The list gets the wallet, WeChat and card rows, in that order, with the wallet
        // preselected. Its "可用 ¥*" text is a placeholder that loadBalance overwrites with the real
        // balance.
        List<PayListBean> list = new ArrayList<>();
        PayListBean aliPayItem = new PayListBean();
        aliPayItem.setTitle("支付宝支付");
        aliPayItem.setDes("推荐支付宝用户使用");
        aliPayItem.setIcon(R.mipmap.ic_pay_zhifubao);
        aliPayItem.setPayType(100);
        PayListBean walletItem = new PayListBean();
        walletItem.setTitle("钱包余额");
        walletItem.setDes("可用 ¥*");
        walletItem.setIcon(R.mipmap.ic_money);
        walletItem.setPayType(104);
        walletItem.setSel(true);
        walletItem.setTip("推荐  随机送红包");
        list.add(walletItem);
        PayListBean wechatItem = new PayListBean();
        wechatItem.setTitle("微信支付");
        wechatItem.setDes("更健康 更方便");
        wechatItem.setIcon(R.mipmap.ic_pay_weixin);
        wechatItem.setPayType(101);
        wechatItem.setSel(false);
        list.add(wechatItem);
        PayListBean offlineItem = new PayListBean();
        offlineItem.setTitle("线下支付");
        offlineItem.setDes("玩转便捷安全支付");
        offlineItem.setIcon(R.mipmap.ic_pay_transfermoney);
        offlineItem.setPayType(102);
        PayListBean collectionItem = new PayListBean();
        collectionItem.setTitle("托管代收");
        collectionItem.setDes("玩转便捷安全支付");
        collectionItem.setIcon(R.mipmap.ic_pay_transfermoney);
        collectionItem.setPayType(103);
        PayListBean unionPayItem = new PayListBean();
        unionPayItem.setTitle("银联支付");
        unionPayItem.setDes("安全保障 快速支付");
        unionPayItem.setIcon(R.mipmap.ic_unionpay);
        unionPayItem.setPayType(105);
        list.add(unionPayItem);
        setPayList(loadMore, list);
    }

    //加载银行卡列表

    public void loadBankCards(boolean loadMore) {
        // On a "200" reply the cards are stored through setBankCards before onBankCardsResult
        // runs. Failures show both a toast and the error HUD.
        netServer.queryBankCard(new BaseCallBackListener() {
            String errorMessage = "获取银行卡失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onBankCardsResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BankCardsListBean response = JsonUtils.fromJson(data, BankCardsListBean.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        setBankCards(loadMore, response.getData());
                        onBankCardsResult(true, null);
                    } else {
                        onBankCardsResult(false, errorMessage + "：" + response.getMessage());
                    }
                } else {
                    onBankCardsResult(false, errorMessage);
                }
            }
        });
    }

    private void onBankCardsResult(boolean success, String message) {
        if (!success) {
            showMessage(message);
            if (progressHUD == null) {
                progressHUD = new SVProgressHUD(this);
            }
            progressHUD.showErrorWithStatus(message);
        }
    }

    /**
     * 确认支付
     */
    void confirmPayWithCode(String code, String bizOrderNo, Integer payMode) {
        // Only a mask is logged in place of the code. On success onConfirmPayResult closes this
        // screen and toPaySuccess(3) opens the success screen.
        LogUtils.debug("验证码：******");
        LogUtils.debug("bizOrderNo：" + bizOrderNo);

        netServer.confirmPay(code, bizOrderNo, new BaseCallBackListener() {
            String errorMessage = "支付失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                //显示弹窗
                if (progressHUD == null) {
                    progressHUD = new SVProgressHUD(PayListActivity.this);
                }
                progressHUD.showWithStatus("支付中");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onConfirmPayResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                ConfirmPayBean response = JsonUtils.fromJson(data, ConfirmPayBean.class);
                if (response != null) {
                    if (response.isSuccess()) {
                        onConfirmPayResult(true, null);
                        toPaySuccess(3);

                    } else {
                        onConfirmPayResult(false, errorMessage + response.getMessage());
                    }
                } else {
                    onConfirmPayResult(false, errorMessage);
                }
            }
        });
    }

    /**
     * 跳转去支付成功
     *
     * @param type 微信或者其他
     */
    public void toPaySuccess(int type) {
        // type is 1 after Alipay, 3 after an SMS code confirmation and 4 after a points exchange.
        // The success screen receives saleId under the key "uuid" and totalMoney unformatted.
        Intent intent = new Intent(this, PayDesSuccessActivity.class);
        intent.putExtra("uuid", saleId);
        intent.putExtra("money", totalMoney);
        intent.putExtra("type", type);
        startIntent(intent);
    }

    //加载银行卡列表

    /**
     * @param loadMore   是否是刷新
     * @param cardsLists 银行卡列表
     */
    public void setBankCards(boolean loadMore, List<BankCardsListBean.DataEntity> cardsLists) {
        // A null list becomes an empty one, so openBankCardSelect always has a list to show. The
        // first card's title is computed and discarded; the call's effect is that getBankCardTitle
        // makes that card's number the default selectedBankCardNo.
        bankCards = cardsLists;
        if (bankCards == null) bankCards = new ArrayList<>();
        if (cardsLists != null && cardsLists.size() > 0) {
            getBankCardTitle(cardsLists.get(0));
        }
    }

    /**
     * 点击确认支付
     *
     * @param payMode 支付模式，为空时根据是否设置支付密码判断
     */
    public void onPayClick(Integer payMode) {
        // A visible HUD means a request is in flight (checkOrder shows one before its call), so
        // repeated taps are ignored. Example: 59 seconds before the deadline, min is 0 and payment
        // is refused, so at least one full minute must remain. If several rows are marked
        // selected, the last one wins.
        if (progressHUD != null && progressHUD.isShowing()) {
            //弹窗显示中
            return;
        }
        if ("已过期".equals(tvPayTime.getText().toString())) {
            showMessage("已过期，不能付款");
            return;
        }

        if (orderSimpleInfo == null) {
            showMessage("订单付款时长未知，不能付款");
            return;
        }
        Date data_v = new Date(orderSimpleInfo.getPayDeadline());
        long now = System.currentTimeMillis();
        long disTime = data_v.getTime() - now;
        if (disTime < 0) {
            disTime = 0;
        }
        long min = disTime / (1000 * 60);
        if (min <= 0) {
            showMessage("已过期，不能付款");
            return;
        }

        List<PayListBean> data = payListAdapter.getData();
        //获得选中的
        PayListBean sel_item = null;
        for (int i = 0; i < data.size(); i++) {
            PayListBean obj = data.get(i);
            if (obj.isSel()) {
                sel_item = obj;
            }
        }
        if (sel_item != null) {
            checkOrder(sel_item.getPayType(), payMode);
        } else {
            showMessage("请选择支付类型");
            paying = false;
        }
    }

    /**
     * 校验订单，通过后按支付类型支付
     *
     * @param type    支付类型
     * @param payMode 支付模式
     */
    void checkOrder(int type, Integer payMode) {
        // Payment continues only when the reply succeeds and its data status is "SUCCESS".
        // Otherwise the HUD is closed and a tip is shown, with fixed text when data is present and
        // the server message when it is not. Network errors and unparsable replies go through
        // onWechatPayResult's failure branch.
        if (TextUtils.isEmpty(saleId)) {
            showMessage("未知订单");
            return;
        }
        netServer.checkOrder(saleId, new BaseCallBackListener() {
            String errorMessage = "订单校验失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHUD == null) {
                    progressHUD = new SVProgressHUD(PayListActivity.this);
                }
                progressHUD.showWithStatus("提交中...");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onWechatPayResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("校验成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                CheckSaleBean response = JsonUtils.fromJson(data, CheckSaleBean.class);
                if (response != null) {
                    if (response.isSuccess() && "SUCCESS".equals(response.getData().getStatus())) {
                        payByType(type, payMode);
                    } else {
                        if (progressHUD != null) {
                            progressHUD.dismiss();
                        }
                        if (response.getData() != null) {
                            errorMessage = "订单异常/失效，请取消订单重新下单";
                        } else {
                            errorMessage = response.getMessage();
                        }
                        if (dialogManager == null) {
                            dialogManager = new ShareDialogManager(PayListActivity.this);
                        }
                        dialogManager.showTip(errorMessage);
                    }
                } else {
                    onWechatPayResult(false, errorMessage);
                }
            }
        });
    }

    //---------------------------支付方式的选择--end----------------------------

    /**
     * @param bankCard 子项参数
     * @return 返回银行名字+类型
     */

    private String getBankCardTitle(BankCardsListBean.DataEntity bankCard) {
        // Example: a card number ending in 6789 with cardType 1 gives the bank name + "储蓄卡(6789)";
        // any other cardType gives "信用卡". If reading the card throws, the exception is caught and
        // the title is the empty string, while selectedBankCardNo keeps whatever was assigned
        // before the failure.
        try {
            selectedBankCardNo = bankCard.getBankCardNo();
            String cardNo = selectedBankCardNo.substring(selectedBankCardNo.length() - 4);
            String type = "信用卡";
            if (bankCard.getCardType() == 1) {
                type = "储蓄卡";
            }
            return bankCard.getBankName() + type + "(" + cardNo + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private boolean paying = false;
    /**
     * Business order number from the last successful wallet or card apply, read later by the code
     * dialogs, the password page and the one-minute reuse in applyPay.
     */
    private String lastBizOrderNo; //后台返回bizOrderNo

    /**
     * @param loadMore 是否是刷新
     * @param payList  支付列表
     */

    public void setPayList(boolean loadMore, List<PayListBean> payList) {
        // true replaces the adapter data, false appends to it; nothing happens before the adapter
        // exists.
        if (payListAdapter != null) {
            if (loadMore) {
                payListAdapter.setNewData(payList);
            } else {
                payListAdapter.addData(payList);
            }
        }
    }

    /**
     * 积分支付完毕
     *
     * @param success 是否成功
     * @param obj     错误信息
     */
    private void onPointsPayResult(boolean success, Object obj) {
        if (success) {
            if (progressHUD != null && progressHUD.isShowing()) {
                progressHUD.dismiss();
            }
            toPaySuccess(4);
        } else {
            showMessage("失败：" + obj);
            if (progressHUD == null) {
                progressHUD = new SVProgressHUD(this);
            }
            progressHUD.showErrorWithStatus("" + obj);
        }
    }

    /**
     * Maps a card number to the time its SMS code was last requested. applyPay uses it to reopen
     * the code dialog within one minute, and clears it for any payment without a card.
     */
    private Map<String, Long> sendTimeMap = new HashMap<>();

    /**
     * @param payway     支付方式
     * @param payMode    支付模式
     * @param bankCardNo 银行卡号
     */
    void applyPay(String payway, Integer payMode, String bankCardNo) {
        LogUtils.debug("saleId：" + saleId);
        LogUtils.debug("payOrderId：" + payOrderId);

        if (totalMoney == 0) {
            showZeroMoneyError();
            return;
        }
        if (TextUtils.isEmpty(payOrderId)) {
            showMessage("未知订单");
            return;
        }
        int temp = (int) (totalMoney);
        LogUtils.debug("totalMoney：" + totalMoney);
        LogUtils.debug("temp：" + temp);

        // Example: a code sent at time t and a new card payment at t + 30 s give l = 30000 <
        // 60000, so the code dialog reopens with lastBizOrderNo and no request is sent; at t + 65
        // s a new request is made.
        if (bankCardNo != null) {
            boolean button_err = false;
            if (sendTimeMap == null) {
                sendTimeMap = new HashMap<>();
            }
            Long aLong = sendTimeMap.get(bankCardNo);
            if (aLong != null) {
                long now = System.currentTimeMillis();
                long l = now - aLong;
                if (l < 1000 * 60) {//一分钟
                    button_err = true;
                }
            }

            // 一分钟内已发送过验证码，直接弹出验证码输入
            if (button_err) {
                showVerifyCodeDialog(lastBizOrderNo, 1);
                return;
            }

        } else {
            sendTimeMap.clear();
        }


        // Both outcomes go to handlePayResult with the same payway, payMode and card number, so
        // the next step is chosen there.
        netServer.tuoguanApply(payway, payOrderId, payMode, bankCardNo, new BaseCallBackListener() {
            String errorMessage = "请求支付失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                handlePayResult(payway, errorMessage + e.getMessage(), null, false, payMode, bankCardNo);
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                handlePayResult(payway, errorMessage, data, true, payMode, bankCardNo);
            }
        });
    }

    /**
     * 处理支付申请的结果
     *
     * @param payWay       支付方式
     * @param errorMessage 错误信息
     * @param data         返回数据
     * @param success      是否成功
     * @param payMode      支付模式
     * @param bankCardNo   银行卡号
     */
    private void handlePayResult(String payWay, String errorMessage, String data, boolean success, Integer payMode, String bankCardNo) {
        LogUtils.debug("进入" + payWay + errorMessage + success + payMode);
        // Wallet and card requests expect a BalancePayResponse: "200" moves on to
        // onBalancePayResult, and "9100" only shows a tip. "WXAPP" requests, sent for both type
        // 101 and type 103, expect a NewWechatPayResponse that onWechatPayResult turns into a
        // WeChat payment request.
        if ("BALANCE".equals(payWay) || "QUICKPAY".equals(payWay)) {
            if (success) {
                BalancePayResponse response = JsonUtils.fromJson(data, BalancePayResponse.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onBalancePayResult(true, response, payMode, bankCardNo);
                    } else if ("9100".equals(response.getCode())) {
                        if (dialogManager == null) {
                            dialogManager = new ShareDialogManager(PayListActivity.this);
                        }
                        dialogManager.showTip(errorMessage + response.getMessage());
                    } else {
                        onBalancePayResult(false, errorMessage + "：" + response.getMessage(), payMode, bankCardNo);
                    }
                } else {
                    onBalancePayResult(false, errorMessage, payMode, bankCardNo);
                }
            } else {
                onBalancePayResult(false, errorMessage, payMode, bankCardNo);
            }
        }

        if ("WXAPP".equals(payWay)) {
            if (success) {
                NewWechatPayResponse response = JsonUtils.fromJson(data, NewWechatPayResponse.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        onWechatPayResult(true, response);
                    } else if ("000106".equals(response.getCode())) {
                        if (dialogManager == null) {
                            dialogManager = new ShareDialogManager(PayListActivity.this);
                        }
                        dialogManager.showTip(errorMessage + response.getMessage());
                    } else {
                        onWechatPayResult(false, errorMessage + "：" + response.getMessage());
                    }
                } else {
                    onWechatPayResult(false, errorMessage);
                }
            } else {
                onWechatPayResult(false, errorMessage);
            }
        }
    }

    /**
     * 微信下单结果，成功时调起微信支付
     *
     * @param success 是否成功
     * @param obj     下单返回数据或错误信息
     */
    private void onWechatPayResult(boolean success, Object obj) {
        // The prepay fields arrive as a JSON string inside the response, so they are parsed a
        // second time into WeiXinstrEntity. The WeChat API object is created per payment with that
        // entity's appid, checked for pay support and sent a PayReq built field by field. The HUD
        // closes only when sendReq reports that the request was handed over.
        if (success) {
            showMessage("获取成功，调起微信支付");
            NewWechatPayResponse response = (NewWechatPayResponse) obj;
            if (response != null) {
                String weChatAPPInfo = response.getData().getWeChatAPPInfo();
                LogUtils.debug("替换前：" + weChatAPPInfo);
                NewWechatPayResponse.WeiXinstrEntity entity = JsonUtils.fromJson(weChatAPPInfo,
                        NewWechatPayResponse.WeiXinstrEntity.class);
                LogUtils.debug("结果：" + entity);
                if (entity == null) {
                    if (progressHUD == null) {
                        progressHUD = new SVProgressHUD(this);
                    }
                    progressHUD.showErrorWithStatus("没有支付信息，请检查");
                    return;
                }
                LogUtils.debug("data:" + entity.toString());
                showMessage("正在调起支付");
                wxApi = WXAPIFactory.createWXAPI(this, entity.getAppid());
                if (!isWxPaySupported()) {
                    if (progressHUD == null) {
                        progressHUD = new SVProgressHUD(this);
                    }
                    progressHUD.showErrorWithStatus("你的微信不支持支付功能");
                    return;
                }
                PayReq req = new PayReq();
                req.appId = entity.getAppid();
                req.sign = entity.getSign();
                req.prepayId = entity.getPrepayid();
                req.nonceStr = entity.getNoncestr();
                req.partnerId = entity.getPartnerid();
                req.timeStamp = entity.getTimestamp();
                req.packageValue = entity.getPackageX();
                req.extData = "摩配支付";
                LogUtils.debug(String.format("appid=%s, prepayid=%s, nonceStr=%s, partnerid=%s, timeStamp=%s, packageValue=%s, sign=%s",
                        req.appId, req.prepayId, req.nonceStr, req.partnerId, req.timeStamp, req.packageValue, req.sign));
                boolean sendReq = wxApi.sendReq(req);
                LogUtils.debug("调用结果：" + sendReq);
                if (!sendReq) {
                    if (progressHUD == null) {
                        progressHUD = new SVProgressHUD(this);
                    }
                    progressHUD.showErrorWithStatus("启动微信失败");
                } else {
                    if (progressHUD != null && progressHUD.isShowing()) {
                        progressHUD.dismiss();
                    }
                }
            }
        } else {
            showMessage("失败：" + obj);
            if (progressHUD == null) {
                progressHUD = new SVProgressHUD(this);
            }
            progressHUD.showErrorWithStatus("" + obj);
        }
    }

    /**
     * @param success    是否成功
     * @param obj        错误信息
     * @param payMode    支付模式
     * @param bankCardNo 银行卡号
     */
    private void onBalancePayResult(boolean success, Object obj, Integer payMode, String bankCardNo) {
        // lastBizOrderNo is stored first because the code dialog, the password page and the
        // one-minute reuse in applyPay all read it. payMode 1 without a card opens the code input
        // dialog; with a card it records the send time for that card and opens the verify dialog.
        // payMode 2 goes to payWithPassword.
        if (success) {
            BalancePayResponse response = (BalancePayResponse) obj;
            lastBizOrderNo = response.getData().getBizOrderNo();
            if (payMode == 1) {
                if (progressHUD != null && progressHUD.isShowing()) {
                    progressHUD.dismiss();
                }

                if (dialogManager == null) {
                    dialogManager = new ShareDialogManager(this);
                }

                if (bankCardNo == null) {
                    dialogManager.showInputDialog(new SimpleStringCallback() {
                        @Override
                        public void onError(String errorMsg) {
                            LogUtils.debug("msg：" + ("close".equals(errorMsg) ? errorMsg : "******"));
                            //成功填写了
                            KeyboardUtils.hideKeyboard(PayListActivity.this);//关闭键盘
                            // The dialog reports "close" when dismissed; any other text is taken
                            // as the entered code.
                            if (!"close".equals(errorMsg)) { //不等于关闭的按钮
                                confirmPayWithCode(errorMsg, lastBizOrderNo, payMode);
                            }
                        }

                        @Override
                        public void onStart() {
                        }
                    });
                } else {
                    sendTimeMap.put(bankCardNo, System.currentTimeMillis());
                    showVerifyCodeDialog(lastBizOrderNo, 1);
                }
            }

            if (payMode == 2) { //中转
                payWithPassword(lastBizOrderNo);
            }
        } else {
            showMessage("失败：" + obj);
            if (progressHUD == null) {
                progressHUD = new SVProgressHUD(this);
            }
            progressHUD.showErrorWithStatus("" + obj);
        }
    }

    //------------------------初始化用户的钱包余额----------start----------------------
    /**
     * 钱包余额
     *
     * @param loadMore 是否是刷新
     */
    public void loadBalance(boolean loadMore) {
        // Example: getAllAmount 5000 divided by 100 gives 50.0, so the wallet row reads "可用
        // ¥50.00". The same list is passed back to setNewData to redraw it. Errors are only
        // logged.
        netServer.queryMemberBalance(new BaseCallBackListener() {
            String errorMessage = "获取余额失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.info("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                MoneyBean response = JsonUtils.fromJson(data, MoneyBean.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        Float yue = response.getData().getAllAmount();
                        List<PayListBean> data1 = payListAdapter.getData();
                        PayListBean sel_item = null;
                        for (int i = 0; i < data1.size(); i++) {
                            PayListBean obj = data1.get(i);
                            if (obj.getPayType() == 104) {
                                sel_item = obj;
                                DecimalFormat df = new DecimalFormat("######0.00");
                                double doubleValue = (yue / 100.0F);
                                String balance = df.format(doubleValue);
                                sel_item.setDes("可用 ¥" + balance);
                            }
                        }
                        payListAdapter.setNewData(data1);
                    }
                }
            }
        });
    }

    //验证码获取中转ID，准备支付/重新发送

    /**
     * @param bizOrderNo 订单编号
     * @param payMode    支付模式
     */
    public void showVerifyCodeDialog(String bizOrderNo, Integer payMode) {
        // The resend action calls applyPay for the selected card, which within a minute of the
        // last send reopens this dialog and sends no new request. The countdown starts when the
        // dialog opens and again on each resend.
        if (dialogManager == null) {
            dialogManager = new ShareDialogManager(this);
        }
        dialogManager.showPasswordDialog("已发送至您银行卡所绑定的号码", null, true, new SimpleStringCallback() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.debug("msg：" + ("close".equals(errorMsg) ? errorMsg : "******"));
                KeyboardUtils.hideKeyboard(PayListActivity.this);//关闭键盘
                if (!"close".equals(errorMsg)) {
                    confirmPayWithCode(errorMsg, bizOrderNo, payMode);
                }
            }

            @Override
            public void onStart() {
                //重新发送
                applyPay("QUICKPAY", 1, selectedBankCardNo);
                dialogManager.startCountdown();
            }
        });
        dialogManager.startCountdown();
    }
}
