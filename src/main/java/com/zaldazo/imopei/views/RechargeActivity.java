/*
 * Tops up the member's change balance from a bank card. On create it shows the balance passed in
 * the intent, loads the member's phone through the presenter and fetches the bank cards,
 * preselecting the first. submit checks the amount and card, then applyDeposit creates a deposit
 * order and opens a code dialog. The code and the order number from the latest applyDeposit go to
 * confirmDeposit. Success posts balance-refresh and close events. The shared fields amount,
 * bankCardNo and depositResult carry state between these steps.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.IntCallback;
import com.zaldazo.imopei.dialog.MemberInfoView;
import com.zaldazo.imopei.dialog.SimpleStringCallback;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.MoneyEvent;
import com.zaldazo.imopei.event.RechargeEvent;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.model.ConfirmPayBean;
import com.zaldazo.imopei.model.GetCashBean;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;

import java.math.BigDecimal;
import java.util.List;

/**
 * 充值：选择银行卡，输入金额，短信验证码确认
 */
public class RechargeActivity extends BaseActivity implements MemberInfoView {

    TemplateTitleNext ttHead;
    TextView myMoney;
    EditText moneyNum;
    SimpleDraweeView iv_item;
    TextView item_name;
    TextView item_type;
    LinearLayout ll_mybankcard;
    LinearLayout ll_addbankcard;

    /**
     * Balance passed in through the "allAmount" extra, 0 when absent. It is used only for display.
     */
    private float allAmount;
    /**
     * Parsed in submit and read again by applyDeposit, including when the dialog asks for a
     * resend.
     */
    private BigDecimal amount;
    /**
     * Set by showBankCardInfo from the first card or the picked card. An empty value blocks
     * submit.
     */
    private String bankCardNo;
    /**
     * Member phone shown in the verification dialog. It stays null if the member info has not
     * loaded.
     */
    private String phone;
    private List<BankCardsListBean.DataEntity> bankCards;
    /**
     * Reply from the latest applyDeposit. confirmDeposit reads its order number, so a resend
     * replaces the order being confirmed.
     */
    private GetCashBean depositResult;
    private MemberInfoPresenter memberInfoPresenter;
    private ShareDialogManager payHelper;
    private SVProgressHUD progressHud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        myMoney = (TextView) findViewById(R.id.myMoney);
        moneyNum = (EditText) findViewById(R.id.moneyNum);
        iv_item = (SimpleDraweeView) findViewById(R.id.iv_item);
        item_name = (TextView) findViewById(R.id.item_name);
        item_type = (TextView) findViewById(R.id.item_type);
        ll_mybankcard = (LinearLayout) findViewById(R.id.ll_mybankcard);
        ll_addbankcard = (LinearLayout) findViewById(R.id.ll_addbankcard);

        ttHead.setTitle("充值");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_mybankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBankCardPicker();
            }
        });
        ll_addbankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent(new Intent(RechargeActivity.this, BankCardsAddActivity.class));
            }
        });
        findViewById(R.id.rl_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        allAmount = getIntent().getFloatExtra("allAmount", 0);
        // The float is concatenated as is, e.g. 12.5 shows "零钱余额12.5".
        myMoney.setText("零钱余额" + allAmount);
        memberInfoPresenter = new MemberInfoPresenter(this, this);
        memberInfoPresenter.loadMemberInfo();
        loadBankCards();
    }

    @Override
    public void showMemberInfo(MemberInfoBean memberInfoBean) {
        // Assumes the response has a data object. Only the phone is taken from the member info.
        MemberInfoBean.DataEntity.MemberInfoEntity memberInfo = memberInfoBean.getData().getMemberInfo();
        if (memberInfo != null) {
            phone = memberInfo.getPhone();
        }
    }

    @Override
    public void showError(String message) {
        showMessage("获取不到会员信息");
    }

    private void showBankCardPicker() {
        // With no cards loaded the tap does nothing; the add-card row is shown instead.
        if (bankCards == null || bankCards.isEmpty()) {
            return;
        }
        if (payHelper == null) payHelper = new ShareDialogManager(this);
        payHelper.showBankCardSelectDialog(bankCards, true, false, new IntCallback() {
            @Override
            public void onProgress(int index) {
                // The dialog reports the picked index into the same list, which updates the
                // display and bankCardNo.
                showBankCardInfo(bankCards.get(index));
            }

            @Override
            public void onStart() {
            }
        });
    }

    // 查询用户银行卡信息
    public void loadBankCards() {
        netServer.queryBankCard(new BaseCallBackListener() {
            String failTip = "获取银行卡失败";

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtils.error(throwable.getMessage());
                showMessage(failTip);
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                BankCardsListBean bean = JsonUtils.fromJson(string, BankCardsListBean.class);
                if (bean != null) {
                    if ("200".equals(bean.getCode())) {
                        // Cards are shown only for a "200" code. On any other reply the list stays
                        // unset and the add-card row keeps its layout state.
                        showBankCards(bean.getData());
                    } else {
                        showMessage(failTip + "：" + bean.getMessage());
                    }
                } else {
                    showMessage(failTip);
                }
            }
        });
    }

    public void showBankCards(List<BankCardsListBean.DataEntity> bankCardList) {
        bankCards = bankCardList;
        // The first card is preselected, so submit can proceed without opening the picker.
        if (bankCardList != null && bankCardList.size() > 0) {
            showBankCardInfo(bankCardList.get(0));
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
            // The card number is stored before the formatting below, so it stays set even if a
            // later step throws.
            bankCardNo = dataEntity.getBankCardNo();
            // Keeps the last four digits, e.g. "6222020200112233" gives "2233". A number shorter
            // than 4 characters throws and is swallowed by the catch.
            String bankCardNoTail = bankCardNo.substring(bankCardNo.length() - 4);
            // A card type of 1 is shown as a debit card; any other value is shown as a credit
            // card.
            String theCardType = dataEntity.getCardType() == 1 ? "储蓄卡" : "信用卡";
            item_type.setText("尾号" + bankCardNoTail + theCardType);
            // The extend field is itself a JSON string holding the logo path, which is appended to
            // the image host.
            BankCardsListBean.ExtendStr extendStr = JsonUtils.fromJson(dataEntity.getExtend(), BankCardsListBean.ExtendStr.class);
            ImageLoader.displayThumbnail(iv_item, "https://img.shop.example" + extendStr.getBankLogo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void submit() {
        String moneyStr = moneyNum.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            showMessage("请填写金额");
            return;
        }
        // Caps the raw text at 10 characters, e.g. "1234567.89" passes and "12345678.901" is
        // rejected.
        if (moneyStr.length() > 10) {
            showMessage("输入过长");
            return;
        }
        try {
            // Any text BigDecimal cannot parse is rejected here.
            amount = new BigDecimal(moneyStr);
        } catch (NumberFormatException e) {
            showMessage("请填写正确的金额");
            return;
        }
        // BigDecimal.compareTo returns -1, 0 or 1, so only strictly positive amounts pass; "0.00"
        // and "-5" are rejected.
        if (amount.compareTo(BigDecimal.ZERO) != 1) {
            showMessage("充值金额需要大于0");
            return;
        }
        if (TextUtils.isEmpty(bankCardNo)) {
            showMessage("没有找到银行卡号");
            return;
        }
        KeyboardUtils.hideKeyboard(this);
        applyDeposit("充值中");
    }

    /**
     * 充值申请，成功后发送短信验证码
     */
    void applyDeposit(String loadingText) {
        // 金额以分为单位
        Long cents = amount.multiply(new BigDecimal(100)).longValue();
        if (progressHud == null) progressHud = new SVProgressHUD(this);
        progressHud.showWithStatus(loadingText);
        // The amount goes in cents, truncated by longValue, e.g. 12.345 becomes 1234.5 and is sent
        // as 1234. The channel is "QUICKPAY".
        netServer.depositApply("QUICKPAY", cents, bankCardNo, new BaseCallBackListener() {
            String failTip = "充值申请失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showFail(failTip);
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                // Stored even when the code is not "200", so the field always reflects the latest
                // reply.
                depositResult = JsonUtils.fromJson(string, GetCashBean.class);
                if (depositResult != null) {
                    if ("200".equals(depositResult.getCode())) {
                        if (progressHud != null) progressHud.dismiss();
                        // The HUD is dismissed before the dialog opens so the two do not overlap.
                        showVerifyCodeDialog();
                    } else {
                        showFail(failTip + "：" + depositResult.getMessage());
                    }
                } else {
                    showFail(failTip);
                }
            }
        });
    }

    private void showVerifyCodeDialog() {
        if (payHelper == null) payHelper = new ShareDialogManager(this);
        // The dialog shows the member's phone. Its string callback carries either the entered code
        // or the literal "close".
        payHelper.showPasswordDialog(null, phone, true, new SimpleStringCallback() {
            @Override
            public void onStart() {
                // 重新发送验证码
                applyDeposit("发送中");
            }

            @Override
            public void onError(String msg) {
                KeyboardUtils.hideKeyboard(RechargeActivity.this);
                if (!"close".equals(msg)) {
                    confirmDeposit(msg);
                }
            }
        });
        // The dialog's countdown starts after it is shown, once per successful application.
        payHelper.startCountdown();
    }

    void confirmDeposit(String code) {
        // Requires a successful applyDeposit first. The order number comes from the latest stored
        // reply.
        String bizOrderNo = depositResult.getData().getBizOrderNo();
        if (progressHud == null) progressHud = new SVProgressHUD(this);
        progressHud.showWithStatus("充值中");
        netServer.confirmPay(code, bizOrderNo, new BaseCallBackListener() {
            String failTip = "充值失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showFail(failTip);
            }

            @Override
            public void onSuccess(Object data) {
                String string = JsonUtils.toJson(data);
                LogUtils.info("获取成功 onSuccess ,data = \n" + string);
                super.onSuccess(string);
                ConfirmPayBean response = JsonUtils.fromJson(string, ConfirmPayBean.class);
                if (response != null) {
                    // Success here is judged by isSuccess rather than by the "200" code used in
                    // the other replies.
                    if (response.isSuccess()) {
                        if (progressHud != null) progressHud.dismiss();
                        showMessage("充值成功");
                        BusHolder.post(new MoneyEvent(MoneyEvent.ACTION_QUERY_BALANCE));
                        // After posting the events this method does not call finish itself.
                        BusHolder.post(new RechargeEvent(RechargeEvent.ACTION_CLOSE));
                    } else {
                        showFail(failTip + "：" + response.getMessage());
                    }
                } else {
                    showFail(failTip);
                }
            }
        });
    }

    private void showFail(String message) {
        if (progressHud != null) progressHud.showErrorWithStatus(message);
        showMessage(message);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 从添加银行卡页面返回时重新获取银行卡
        if (bankCards == null || bankCards.isEmpty()) {
            // Cards are fetched again only when none are loaded, so an existing list is never
            // refreshed on return.
            loadBankCards();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes the dialog, then the HUD, and only then leaves the screen.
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

    @Override
    public void onDestroy() {
        // All three cleanups share one try block. An exception skips the rest, but super.onDestroy
        // still runs.
        try {
            if (memberInfoPresenter != null) memberInfoPresenter.detach();
            if (payHelper != null) payHelper.release();
            if (progressHud != null) progressHud.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
