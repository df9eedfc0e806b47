/*
 * Second step of adding a bank card. It shows the bank and card type passed from the first step
 * and loads the member's identity number in the background. It requests an SMS code through
 * applyBindBankCard, which returns tranceNum, then submits tranceNum with the typed code through
 * bindBankCard. Several fields are filled by different events (loadMemberInfo's callback, the SMS
 * callback and the two click handlers) and read by the requests, so submit is refused until
 * identityNo and tranceNum have arrived. Card type 2 also needs expiry and CVV. A successful bind
 * posts reload and close events and finishes.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BankCardsAddEvent;
import com.zaldazo.imopei.event.BankCardsListEvent;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.PayListEvent;
import com.zaldazo.imopei.event.WithdrawCashEvent;
import com.zaldazo.imopei.model.BankCardsAddTwoBean;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.MemberInfoBean;
import com.zaldazo.imopei.utils.CommonUtils;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BankCardsAddTwoActivity extends BaseActivity {

    @BindView(R.id.btn_requireCheckCode_hostLogin)
    Button btn_requireCheckCode_hostLogin;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.cardType)
    TextView cardType;
    @BindView(R.id.mycode)
    EditText mycode;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.xinyongka)
    LinearLayout xinyongka;
    @BindView(R.id.cardCvv)
    EditText cardCvv;
    @BindView(R.id.cardTime)
    EditText cardTime;

    SVProgressHUD progressHud;

    private String userName;
    private String cardNumber;
    private String bankNameValue;
    /**
     * Taken from the "cardType" extra, defaulting to 1. Value 1 hides the xinyongka section, and
     * only value 2 adds cvv2 and validate to the requests.
     */
    private double cardTypeValue;
    private String phoneNumber;
    private String verificationCode;
    /**
     * Set only by a successful SMS request; rl_update refuses to bind while it is empty.
     */
    private String tranceNum;
    /**
     * Filled asynchronously by loadMemberInfo and null until that reply succeeds; rl_update checks
     * it before binding.
     */
    private String identityNo;
    private String cvv2;
    private String validate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_cards_add_two);
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardsAddTwoActivity.this.finish();
            }
        });
        // The member request is only started here, so its result can arrive after the user has
        // begun typing.
        loadMemberInfo();
        initFromIntent();
    }

    private void initFromIntent() {
        Intent intent = getIntent();
        cardNumber = intent.getStringExtra("cardNum");
        userName = intent.getStringExtra("name");
        bankNameValue = intent.getStringExtra("bankName");
        String cardTypeLabel = intent.getStringExtra("cardTypeLabel");
        cardTypeValue = intent.getDoubleExtra("cardType", 1);
        bankName.setText(bankNameValue);
        cardType.setText(cardTypeLabel);
        // A missing extra gives 1, which hides the expiry/CVV section.
        if (cardTypeValue == 1) {
            xinyongka.setVisibility(View.GONE);
        } else {
            xinyongka.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送验证码
     */
    @OnClick(R.id.btn_requireCheckCode_hostLogin)
    public void clickbtn_requireCheckCode_hostLogin() {
        phoneNumber = phone.getText().toString();
        // The phone is validated with the "+86" prefix; a type 2 card must also have expiry and
        // CVV before any request is made.
        if (CommonUtils.isValidPhone("+86", phoneNumber)) {
            if (cardTypeValue == 2) {
                validate = cardTime.getText().toString();
                cvv2 = cardCvv.getText().toString();
                if (TextUtils.isEmpty(validate)) {
                    showMessage("请输入有效期");
                    return;
                }
                if (TextUtils.isEmpty(cvv2)) {
                    showMessage("请输入卡背面3位数字");
                    return;
                }
            }
            // The request is asynchronous, so the countdown (60, step 1) starts before the reply.
            // A failed reply cancels it in onSmsResult.
            applyBindBankCard();
            CommonUtils.startCountdown(btn_requireCheckCode_hostLogin, getResources().getString(R.string.phonenum_get), getResources().getString(R.string.phonenum_reget), 60, 1);
        } else {
            showMessage(getResources().getString(R.string.phonenum_errorone));
        }

    }

    /**
     * 申请绑定银行卡
     */
    void applyBindBankCard() {
        // For type 2, cvv2 and validate hold the values read in the click just before, so the
        // request sends what is currently typed.
        Map<String, Object> map = new HashMap<>();
        map.put("cardNo", cardNumber);
        map.put("phone", phoneNumber);
        map.put("name", userName);
        map.put("identityNo", identityNo);
        if (cardTypeValue == 2) {
            map.put("cvv2", cvv2);
            map.put("validate", validate);
        }

        netServer.applyBindBankCard(map, new BaseCallBackListener() {
            String smsFailMessage = "验证码获取失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null)progressHud = new SVProgressHUD(BankCardsAddTwoActivity.this);
                progressHud.showWithStatus("获取中");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onSmsResult(false, smsFailMessage);
            }

            @Override
            public void onSuccess(Object response) {
                String json = JsonUtils.toJson(response);
                LogUtils.info("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                BankCardsAddTwoBean bankCardsAddTwoBean = JsonUtils.fromJson(json, BankCardsAddTwoBean.class);
                if (bankCardsAddTwoBean != null) {
                    if ("200".equals(bankCardsAddTwoBean.getCode())) {
                        onSmsResult(true, "短信已发送");
                        // tranceNum is stored after the success message; bindBankCard sends it to
                        // tie the bind to this SMS request.
                        tranceNum = bankCardsAddTwoBean.getData().getTranceNum();
                    } else {
                        onSmsResult(false, smsFailMessage+"：" + bankCardsAddTwoBean.getMessage());
                    }
                } else {
                    onSmsResult(false, smsFailMessage);
                }
            }
        });
    }

    /**
     * Failure cancels the countdown so the code button can be used again, and also shows the
     * message outside the overlay.
     */
    private void onSmsResult(boolean success, String message) {
        if (success) {
            if (progressHud != null)progressHud.showSuccessWithStatus(message);
        } else {
            if (progressHud != null)progressHud.showErrorWithStatus(message);
            showMessage(message);
            CommonUtils.cancelCountdown();
        }
    }


    void bindBankCard() {
        // Unlike the SMS request, cardNo and identityNo are not sent; the server gets tranceNum,
        // phone, name and the typed code.
        Map<String, Object> map = new HashMap<>();
        map.put("tranceNum", tranceNum);
        map.put("phone", phoneNumber);
        map.put("name", userName);
        map.put("verificationCode", verificationCode);
        if (cardTypeValue == 2) {
            map.put("cvv2", cvv2);
            map.put("validate", validate);
        }
        netServer.bindBankCard(map, new BaseCallBackListener() {
            String bindFailMessage = "绑定失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null)progressHud = new SVProgressHUD(BankCardsAddTwoActivity.this);
                progressHud.showWithStatus("绑定中");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onBindResult(false, bindFailMessage);
            }

            @Override
            public void onSuccess(Object response) {
                String json = JsonUtils.toJson(response);
                LogUtils.info("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                // Only code and message are needed, so the reply is parsed as the plain BaseModel.
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        onBindResult(true, null);
                    } else {
                        onBindResult(false, bindFailMessage+"：" + baseModel.getMessage());
                    }
                } else {
                    onBindResult(false, bindFailMessage);
                }
            }
        });
    }

    /**
     * 获取用户信息 > memberInfo
     */
    public void loadMemberInfo() {
        // This request has no onBefore and shows no overlay. On error identityNo stays null, and
        // submit later asks the user to reopen the page.
        netServer.getMemberInfo(new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
            }

            @Override
            public void onSuccess(Object response) {
                String json = JsonUtils.toJson(response);
                LogUtils.info("成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                MemberInfoBean memberInfoBean = JsonUtils.fromJson(json, MemberInfoBean.class);
                // The identity number is read only when the parse succeeds and isSuccess is true.
                if (memberInfoBean != null && memberInfoBean.isSuccess()) {
                    MemberInfoBean.DataEntity.MemberInfoEntity memberInfo =
                            memberInfoBean.getData().getMemberInfo();
                    identityNo = memberInfo.getIdentityCardNo();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Both calls sit inside the try so a failure in either still lets super.onDestroy run.
            CommonUtils.stopCountdown();
            if (progressHud != null)progressHud.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 提交
     */
    @OnClick(R.id.rl_update)
    public void rl_update() {
        // Checks run in order and report only the first empty value. validate and cvv2 are re-read
        // here, replacing what the code-request click stored.
        String bankName1 = bankName.getText().toString();
        String cardType1 = cardType.getText().toString();
        validate = cardTime.getText().toString();
        cvv2 = cardCvv.getText().toString();
        phoneNumber = phone.getText().toString();
        verificationCode = mycode.getText().toString();
        if (TextUtils.isEmpty(bankName1)) {
            showMessage("请填写银行");
            return;
        } else if (TextUtils.isEmpty(cardType1)) {
            showMessage("请填写卡类型");
            return;
        } else if (TextUtils.isEmpty(phoneNumber)) {
            showMessage("请填写手机号");
            return;
        } else if (TextUtils.isEmpty(verificationCode)) {
            showMessage("请填写验证码");
            return;
        } else if (TextUtils.isEmpty(identityNo)) {
            showMessage("没有检查到身份信息，请重新打开页面");
            return;
        } else if (TextUtils.isEmpty(tranceNum)) {
            showMessage("没有银行流水号");
            return;
        }
        // Expiry and CVV are checked last and only for type 2, matching the extra fields
        // bindBankCard adds.
        if (cardTypeValue == 2) {
            if (TextUtils.isEmpty(validate)) {
                showMessage("请输入有效期");
                return;
            }
            if (TextUtils.isEmpty(cvv2)) {
                showMessage("请输入卡背面3位数字");
                return;
            }
        }

        bindBankCard();
    }

    /**
     * Success posts four BusHolder events (close the add flow, reload the card list, the withdraw
     * cards and the pay list), then finishes. Failure only updates the overlay.
     */
    private void onBindResult(boolean success, String message) {
        if (success) {
            BusHolder.post(new BankCardsAddEvent(BankCardsAddEvent.ACTION_CLOSE));
            BusHolder.post(new BankCardsListEvent(BankCardsListEvent.ACTION_RELOAD));
            BusHolder.post(new WithdrawCashEvent(WithdrawCashEvent.ACTION_RELOAD_BANK_CARDS));
            BusHolder.post(new PayListEvent(PayListEvent.ACTION_RELOAD_BANK_CARDS));
            this.finish();
        } else {
            if (progressHud != null)progressHud.showErrorWithStatus(message);
        }
    }
}
