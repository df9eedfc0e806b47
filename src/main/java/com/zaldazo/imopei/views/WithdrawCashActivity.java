/*
 * Runs the cash withdrawal screen: it shows the balance passed in the launching intent, loads
 * member info, bank cards and today's withdrawal count, and lets the user pick a card and an
 * amount. Submitting validates the amount and card, and sends an unsigned member to a contract
 * page first; onRestart reloads member info so the signed flag can change on return. A signed
 * member confirms in a dialog, which calls submitWithdraw to create the order, then enters a
 * verification code that confirmWithdraw sends with that order's number. Network callbacks and
 * dialogs share the progress HUD, the chosen card number, the phone and the latest order result
 * held in fields.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.IntCallback;
import com.zaldazo.imopei.dialog.MemberInfoView;
import com.zaldazo.imopei.dialog.SimpleStringCallback;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.MoneyEvent;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.model.ConfirmPayBean;
import com.zaldazo.imopei.model.GetCashBean;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.model.WithdrawCashBean;
import com.zaldazo.imopei.model.WithdrawNumBean;
import com.zaldazo.imopei.utils.CommonUtils;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提现
 */

public class WithdrawCashActivity extends BaseActivity implements MemberInfoView {

    @BindView(R.id.iv_item)
    SimpleDraweeView iv_item;
    @BindView(R.id.item_name)
    TextView item_name;
    @BindView(R.id.item_type)
    TextView item_type;
    @BindView(R.id.myMoney)
    TextView myMoney;
    @BindView(R.id.withdrawNum)
    TextView withdrawNum;
    @BindView(R.id.moneyNum)
    EditText moneyNum;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.ll_addbankcard)
    LinearLayout ll_addbankcard;
    @BindView(R.id.ll_mybankcard)
    LinearLayout ll_mybankcard;

    /**
     * Balance read from the launching intent; the form fills from it and compares entered amounts
     * against it.
     */
    private float allAmount;
    private MemberInfoPresenter memberInfoPresenter;
    /**
     * Last amount accepted by rl_update; submitWithdraw reads it, so it must be set before the
     * confirm dialog can start an order.
     */
    private BigDecimal amount;

    /**
     * Comes from the member info response; false until that load succeeds, so submitting before
     * then goes down the contract path.
     */
    private boolean signed;
    private MemberInfoBean.DataEntity.MemberInfoEntity memberInfo;
    /**
     * Response of the latest withdrawApply call; confirmWithdraw takes the order number from it,
     * so a resend replaces the order that the code confirms.
     */
    private GetCashBean getCashResult;
    private List<BankCardsListBean.DataEntity> bankCards;
    /**
     * Card number of the card shown, set by showBankCardInfo; rl_update refuses to submit while it
     * is empty.
     */
    private String bankCardNo;
    private String phone;
    ShareDialogManager payHelper;
    private SVProgressHUD progressHud;
    /**
     * Stored from the count request; only a failed load is shown to the user.
     */
    private Integer withdrawCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initData();
    }

    private void initData() {
        // Defaults to 0 when the extra is missing, so every positive amount then fails the balance
        // check.
        allAmount = getIntent().getFloatExtra("allAmount", 0);
        myMoney.setText("零钱余额" + allAmount);
        loadMemberInfo();
        // True is passed through to showBankCards; the shown code fills the card slot with the
        // first card whatever the flag.
        loadBankCards(true);
        loadWithdrawCount();
    }

    @OnClick(R.id.tv_tx)
    public void tv_tx() {
        // Fills the field with the whole balance as float text, for example 150.5 gives "150.5".
        moneyNum.setText("" + allAmount);
    }

    @OnClick(R.id.ll_bank)
    public void ll_bank() {
        showBankCardPicker();
    }

    private void showBankCardPicker() {
        if (payHelper == null) payHelper = new ShareDialogManager(this);
        payHelper.showBankCardSelectDialog(bankCards, true, false, new IntCallback() {
            @Override
            public void onProgress(int index) {
                // The index comes from the dialog built on this same list, so it refers to the
                // list stored by the last card load.
                BankCardsListBean.DataEntity dataEntity = bankCards.get(index);
                LogUtils.debug("选择：" + dataEntity.toString());
                showBankCardInfo(dataEntity);
            }

            @Override
            public void onStart() {
            }
        });
    }

    /**
     * 获取会员信息
     */
    public void loadMemberInfo() {
        // The HUD is created lazily in many places; each caller checks for null first so only one
        // instance is ever made.
        if (progressHud == null) progressHud = new SVProgressHUD(this);
        progressHud.showWithStatus("加载中");
        memberInfoPresenter = new MemberInfoPresenter(this, this);
        memberInfoPresenter.loadMemberInfo();
    }

    /**
     * 获取提现次数
     */
    void loadWithdrawCount() {
        // The count is asked for the current local date in the yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        netServer.getWithdrawNum(today, new BaseCallBackListener() {
            String errorTip = "提现次数获取失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showWithdrawCountResult(false, errorTip);
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                WithdrawNumBean response = JsonUtils.fromJson(string, WithdrawNumBean.class);
                if (response != null) {
                    // The server reports success as code "200"; any other code has its message
                    // appended to the shown error.
                    if ("200".equals(response.getCode())) {
                        withdrawCount = response.getData();
                        showWithdrawCountResult(true, null);
                    } else {
                        showWithdrawCountResult(false, errorTip + "：" + response.getMessage());
                    }
                } else {
                    showWithdrawCountResult(false, errorTip);
                }
            }

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
            }
        });
    }

    /**
     * 获取签约信息
     */
    void loadSignContract() {
        // Asks the server for a contract page address and opens it; the member info reload in
        // onRestart picks up the new signed state.
        netServer.setSignContract("shop-callback://android.page", new BaseCallBackListener() {
            String errorTip = "获取签约信息失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showSignResult(false, errorTip);
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                WithdrawCashBean response = JsonUtils.fromJson(string, WithdrawCashBean.class);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        // A failure to open the page shows an error, but the line after the catch
                        // still runs and dismisses the HUD.
                        try {
                            openAgreement(response);
                        } catch (Exception e) {
                            showSignResult(false, e.getMessage());
                            e.printStackTrace();
                        }
                        showSignResult(true, null);
                    } else {
                        showSignResult(false, errorTip + "：" + response.getMessage());
                    }
                } else {
                    showSignResult(false, errorTip);
                }
            }

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                // onBefore runs before the request starts, so the HUD shows for the whole request.
                if (progressHud == null) progressHud = new SVProgressHUD(WithdrawCashActivity.this);
                progressHud.showWithStatus("签约中");
            }
        });
    }

    @OnClick(R.id.ll_addbankcard)
    public void ll_addbankcard() {
        Intent intent = new Intent(this, BankCardsAddActivity.class);
        startIntent(intent);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open dialog first, then a showing HUD, and leaves the screen only when
        // neither is open.
        if (payHelper != null && payHelper.isDialogShowing()) {
            payHelper.dismissDialog();
            return;
        }
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @OnClick(R.id.rl_update)
    public void rl_update() {
        String moneyStr = moneyNum.getText().toString();
        // Checks run in order and the first failure shows a message and stops: empty, too long,
        // not a number, over the cap, not above the fee, over the balance, no card.
        if (TextUtils.isEmpty(moneyStr)) {
            showMessage("请填写金额");
            return;
        }
        // More than 10 characters is refused before parsing, for example "12345678901".
        if (moneyStr.length() > 10) {
            showMessage("输入过长");
            return;
        }
        try {
            amount = new BigDecimal(moneyStr);
        } catch (NumberFormatException e) {
            showMessage("请填写金额");
            return;
        }
        // compareTo returns 1 only when strictly greater, so exactly 200000 is allowed and
        // 200000.01 is refused.
        if (amount.compareTo(new BigDecimal(200000)) == 1) {
            showMessage("单笔不能超过20万");
            return;
        }
        // Only amounts strictly above 2 pass: "2" gives 0 and "1.5" gives -1, both refused, while
        // "2.01" gives 1.
        if (amount.compareTo(new BigDecimal(2)) != 1) {
            showMessage("提现金额需要大于手续费");
            return;
        }
        LogUtils.debug("aFloat:" + amount.floatValue());
        LogUtils.debug("allAmount:" + allAmount);
        // The compare uses float precision on both sides, for example 150.5 against a balance of
        // 150.5 passes.
        if (amount.floatValue() > allAmount) {
            showMessage("余额不够");
            return;
        }
        if (TextUtils.isEmpty(bankCardNo)) {
            showMessage("没有找到银行卡号");
            return;
        }
        LogUtils.debug("签约转态：" + signed);
        // An unsigned member is sent to the contract page, and this submit stops there; the user
        // must submit again after returning.
        if (!signed) {
            loadSignContract();
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        if (payHelper == null) payHelper = new ShareDialogManager(this);
        // Only the confirm choice starts the order, with isSetPassword true so the code dialog
        // opens when the order succeeds.
        payHelper.showWithdrawConfirm(amount, new CancelableCallback() {
            @Override
            public void onStart() {
                submitWithdraw("提现中", true);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when returning from another activity, such as the contract page, to refresh the
        // signed flag.
        if (!signed && memberInfoPresenter != null) memberInfoPresenter.loadMemberInfo();
    }

    @Override
    public void onDestroy() {
        // Release errors are caught so super.onDestroy always runs.
        try {
            if (memberInfoPresenter != null) memberInfoPresenter.detach();
            if (payHelper != null) payHelper.release();
            if (progressHud != null) progressHud.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    void confirmWithdraw(String code) {
        // Needs a prior successful withdrawApply; the order number comes from the last stored
        // response.
        String bizOrderNo = getCashResult.getData().getBizOrderNo();
        LogUtils.debug("bizOrderNo：" + bizOrderNo);
        netServer.confirmPay(code, bizOrderNo, new BaseCallBackListener() {
            String failTip = "提现失败 ";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showWithdrawResult(false, failTip + e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                ConfirmPayBean response = JsonUtils.fromJson(string, ConfirmPayBean.class);
                if (response != null) {
                    // This response reports success through its own flag, not the "200" code the
                    // other calls check.
                    if (response.isSuccess()) {
                        showWithdrawResult(true, null);
                    } else {
                        showWithdrawResult(false, failTip + response.getMessage());
                    }
                } else {
                    showWithdrawResult(false, failTip);
                }
            }

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null) progressHud = new SVProgressHUD(WithdrawCashActivity.this);
                progressHud.showWithStatus("提现中");
            }
        });
    }

    private void showWithdrawResult(boolean status, String message) {
        if (status) {
            // Posts a balance refresh event before opening the success screen and closing this
            // one.
            BusHolder.post(new MoneyEvent(MoneyEvent.ACTION_QUERY_BALANCE));
            Intent intent = new Intent(this, WithdrawCashSuccessActivity.class);
            intent.putExtra("bankName", item_name.getText().toString());
            intent.putExtra("bankCardNo", bankCardNo);
            intent.putExtra("amount", moneyNum.getText().toString());
            startIntent(intent);
            finish();
        } else {
            if (progressHud != null) progressHud.showErrorWithStatus(message);
        }
    }

    private void showSignResult(boolean status, String message) {
        if (status) {
            if (progressHud != null) progressHud.dismiss();
        } else {
            if (progressHud != null) progressHud.showErrorWithStatus(message);
        }
    }

    private void showWithdrawCountResult(boolean status, String message) {
        if (!status) {
            showMessage(message);
        }
    }

    @Override
    public void showMemberInfo(MemberInfoBean memberInfoBean) {
        // Phone and signed state come from the same member entry; a null entry leaves signed
        // false.
        memberInfo = memberInfoBean.getData().getMemberInfo();
        if (memberInfo != null)
            phone = memberInfo.getPhone();
        signed = memberInfo != null && memberInfo.isIsSignContract();
        if (progressHud != null) progressHud.dismiss();
    }

    @Override
    public void showError(String message) {
        // Whatever the cause, the same HUD error and toast are shown.
        progressHud.showWithStatus("加载中");
        if (progressHud == null) progressHud = new SVProgressHUD(this);
        progressHud.showErrorWithStatus("获取不到会员信息，请退出重进");
        showMessage("获取不到会员信息");
    }

    void submitWithdraw(String loadingText, boolean isSetPassword) {
        // The amount is sent scaled by 100, for example 150.5 becomes 15050.0.
        BigDecimal multiply = amount.multiply(new BigDecimal(100));
        LogUtils.debug("提现金额：" + multiply);
        LogUtils.debug("bankCardNo：" + bankCardNo);
        Map<String, Object> map = new HashMap<>();
        map.put("amount", multiply);
        // The fee goes out on the same ×100 scale, 200 being 2, the same bound the amount must
        // exceed in rl_update.
        map.put("fee", 200L);
        map.put("bankCardNo", bankCardNo);
        // 提现
        netServer.withdrawApply(map, new BaseCallBackListener() {
            String failTip = "失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showVerifyCodeDialog(false, failTip, isSetPassword);
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                // Stored even when the code is not "200", so a failed resend replaces the earlier
                // order result.
                getCashResult = JsonUtils.fromJson(string, GetCashBean.class);
                if (getCashResult != null) {
                    if ("200".equals(getCashResult.getCode())) {
                        showVerifyCodeDialog(true, null, isSetPassword);
                    } else {
                        showVerifyCodeDialog(false, failTip + "：" + getCashResult.getMessage(), isSetPassword);
                    }
                } else {
                    showVerifyCodeDialog(false, failTip, isSetPassword);
                }
            }

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null) progressHud = new SVProgressHUD(WithdrawCashActivity.this);
                progressHud.showWithStatus(loadingText);
            }
        });
    }

    private void showVerifyCodeDialog(boolean status, String message, boolean isSetPassword) {
        if (status) {
            if (progressHud != null) progressHud.dismiss();
            if (payHelper == null) payHelper = new ShareDialogManager(this);
            // The phone comes from member info; without it the code dialog cannot be opened and
            // the flow ends with a tip.
            if (StringUtil.isEmpty(phone)) {
                payHelper.showTip("没有发现手机号，无法提现，请退出页面重新进入");
                return;
            }
            if (isSetPassword)
                payHelper.showPasswordDialog(null, phone, true, new SimpleStringCallback() {
                    @Override
                    public void onStart() {
                        // The resend is refused unless the phone passes the check with the +86
                        // prefix.
                        if (!CommonUtils.isValidPhone("+86", phone)) {
                            showMessage(getResources().getString(R.string.phonenum_errorone));
                            return;
                        }
                        // A resend creates a new order through withdrawApply, and its response
                        // replaces getCashResult.
                        submitWithdraw("发送中", false);
                        payHelper.startCountdown();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.debug("msg：" + msg);
                        KeyboardUtils.hideKeyboard(WithdrawCashActivity.this);
                        // The dialog returns "close" when dismissed; any other string is taken as
                        // the entered code.
                        if ("close".equals(msg)) {
                            moneyNum.setEnabled(true);
                        } else {
                            confirmWithdraw(msg);
                        }
                    }
                });
            // Runs after each successful order whether or not the dialog was just opened.
            payHelper.startCountdown();
        } else {
            if (progressHud != null) progressHud.showErrorWithStatus(message);
        }
    }

    private void openAgreement(WithdrawCashBean withdrawCashBean) throws Exception {
        // The response data is used as the page address loaded by the web activity.
        String data = withdrawCashBean.getData();
        LogUtils.error("请求地址：" + data);
        Intent intent = new Intent(this, BannerWebActivity.class);
        intent.putExtra("url", data);
        intent.putExtra("title", "摩配协议");
        startActivity(intent);
    }

    // 查询用户银行卡信息
    public void loadBankCards(boolean isSelect) {
        netServer.queryBankCard(new BaseCallBackListener() {
            String failTip = "获取银行卡失败";

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtils.error(throwable.getMessage());
                showErrorMessage(false, failTip);
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                BankCardsListBean bean = JsonUtils.fromJson(string, BankCardsListBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        // Cards are shown before the success call, which does nothing when status
                        // is true.
                        showBankCards(isSelect, bean.getData());
                        showErrorMessage(true, null);
                    } else {
                        showErrorMessage(false, failTip + "：" + bean.getMessage());
                    }
                } else {
                    showErrorMessage(false, failTip);
                }
            }
        });
    }

    private void showErrorMessage(boolean status, String message) {
        if (!status) {
            showMessage(message);
            // A failed card load shows both a toast and the HUD error.
            if (progressHud == null) progressHud = new SVProgressHUD(WithdrawCashActivity.this);
            progressHud.showErrorWithStatus(message);
        }
    }

    /**
     * 显示银行卡
     *
     * @param bankCardList 银行卡列表
     */
    public void showBankCards(boolean isSelect, List<BankCardsListBean.DataEntity> bankCardList) {
        // The list is kept even when empty or null, and the picker uses it.
        bankCards = bankCardList;
        // With at least one card, the first is shown and the add-card row is hidden; with none,
        // only the add-card row is visible.
        if (bankCardList != null && bankCardList.size() > 0) {
            BankCardsListBean.DataEntity dataEntity = bankCardList.get(0);
            showBankCardInfo(dataEntity);
            ll_mybankcard.setVisibility(View.VISIBLE);
            ll_addbankcard.setVisibility(View.GONE);
        } else {
            ll_mybankcard.setVisibility(View.GONE);
            ll_addbankcard.setVisibility(View.VISIBLE);
        }
    }

    private void showBankCardInfo(BankCardsListBean.DataEntity dataEntity) {
        try {
            item_name.setText(dataEntity.getBankName());
            if (memberInfo != null)
                phone = memberInfo.getPhone();
            bankCardNo = dataEntity.getBankCardNo();
            // Shows the last four digits, for example "6222020012345678" gives "5678"; fewer than
            // four characters throws and the catch leaves the type and logo unset, though
            // bankCardNo is already stored.
            String bankCardNoTail = bankCardNo.substring(bankCardNo.length() - 4);
            double cardType = dataEntity.getCardType();
            // Type 1 is shown as a savings card; any other value is shown as a credit card.
            String theCardType = cardType == 1 ? "储蓄卡" : "信用卡";
            item_type.setText("尾号" + bankCardNoTail + theCardType);

            // The logo path is read from the card's extend JSON and appended to a fixed image
            // host.
            BankCardsListBean.ExtendStr extendStr = JsonUtils.fromJson(dataEntity.getExtend(), BankCardsListBean.ExtendStr.class);
            ImageLoader.displayThumbnail(iv_item, "https://img.shop.example" + extendStr.getBankLogo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
