/*
 * First step of adding a bank card. It reads a holder name and card number, asks the server to
 * look up the card's attributes, and on a "200" reply opens BankCardsAddTwoActivity with the typed
 * values and the card details. The lookup callback creates progressHud on first use and stores the
 * parsed reply in cardBean. goToNextStep later reads cardBean. The back and destroy handlers only
 * touch progressHud when it is non-null.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.BankCardsAddBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public class BankCardsAddActivity extends BaseActivity {

    /**
     * Bound views are package-visible because the generated binding class assigns them directly
     * after setContentView.
     */
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.cardNum)
    EditText cardNum;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    /**
     * Captured on each submit and forwarded unchanged as the "name" and "cardNum" extras.
     */
    private String userName;
    private String cardNumber;

    /**
     * Holds the latest lookup reply; goToNextStep dereferences it, so it is only reached after
     * onSuccess has assigned a non-null bean.
     */
    private BankCardsAddBean cardBean;

    /**
     * Stays null until the first request's onBefore runs, which is why every use is null-checked.
     */
    SVProgressHUD progressHud;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_cards_add);
        // Binding has to follow setContentView so the ids resolve; without it ttHead would be null
        // on the next line.
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BankCardsAddActivity.this.finish();
            }
        });
        initData();
    }

    private void initData() {

    }

    @OnClick(R.id.bankLst)
    public void bankLst() {
        // Only opens the supported-bank list; nothing is read back from it.
        startIntent(new Intent(this, SupportBankListActivity.class));
    }

    @Override
    public void onBackPressed() {
        // A visible progress overlay absorbs the first back press, and only a second press leaves
        // the screen.
        if (progressHud != null && progressHud.isShowing()) {
            progressHud.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Release errors are printed and swallowed so super.onDestroy always runs.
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
        // Only the first empty field is reported, name before number. Whitespace-only input counts
        // as filled because TextUtils.isEmpty checks length only.
        userName = name.getText().toString();
        cardNumber = cardNum.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            showMessage("请填写姓名");
            return;
        } else if (TextUtils.isEmpty(cardNumber)) {
            showMessage("请填写卡号");
            return;
        } else {
            queryBankCardBin(cardNumber);
        }
    }

    /**
     * 查询卡属性
     */
    public void queryBankCardBin(String cardNo) {

        // The listener shows progress in onBefore, and both the error path and the success path
        // end in onCheckResult.
        netServer.getBankCardBin(cardNo, new BaseCallBackListener() {
            String queryFailMessage = "检查失败";
            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null)progressHud = new SVProgressHUD(BankCardsAddActivity.this);
                progressHud.showWithStatus("加载中");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                onCheckResult(false, queryFailMessage);
            }

            @Override
            public void onSuccess(Object response) {
                // The response is serialized back to JSON and parsed into BankCardsAddBean; a null
                // parse is treated like a failed lookup.
                String json = JsonUtils.toJson(response);
                LogUtils.info("获取成功 onSuccess ,data = \n" + json);
                super.onSuccess(json);
                cardBean = JsonUtils.fromJson(json, BankCardsAddBean.class);
                if (cardBean != null) {
                    // Success is the string code "200" only; any other code shows, e.g., "检查失败："
                    // followed by the server message.
                    if ("200".equals(cardBean.getCode())) {
                        onCheckResult(true, null);
                    } else {
                        onCheckResult(false, queryFailMessage +"："+ cardBean.getMessage());
                    }
                } else {
                    onCheckResult(false, queryFailMessage);
                }
            }
        });
    }

    /**
     * Success just hides the overlay before moving on; failure shows the message in both the
     * overlay and showMessage.
     */
    private void onCheckResult(boolean success, String message) {
        if (success) {
            if (progressHud != null)progressHud.dismiss();
            goToNextStep();
        } else {
            if (progressHud != null)progressHud.showErrorWithStatus(message);
            showMessage(message);
        }
    }

    private void goToNextStep() {
        // The extras written here are read back by BankCardsAddTwoActivity.initFromIntent. When
        // data or cardBinInfo is missing, a message is shown and no screen opens.
        Intent intent = new Intent(this, BankCardsAddTwoActivity.class);
        intent.putExtra("cardNum",cardNumber);
        intent.putExtra("name", userName);
        BankCardsAddBean.DataEntity data = cardBean.getData();
        if (data == null) {
            showMessage("银行卡信息不存在");
            return;
        }
        BankCardsAddBean.DataEntity.CardBinInfoEntity cardBinInfo = data.getCardBinInfo();
        if (cardBinInfo == null) {
            showMessage("银行卡信息不存在");
            return;
        }
        intent.putExtra("cardType", cardBinInfo.getCardType());
        intent.putExtra("bankName", cardBinInfo.getBankName());
        intent.putExtra("cardTypeLabel", cardBinInfo.getCardTypeLabel());
        startIntent(intent);
    }

}
