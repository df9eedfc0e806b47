/*
 * Shows the result screen after a cash withdrawal. onCreate inflates the layout, binds the views
 * through ButterKnife, makes the title's return button finish the screen, then fills the three
 * labels from the launching intent's extras. The rl_update click also closes the screen. A back
 * press first closes the share dialog if popupManager holds one that is showing, and onDestroy
 * releases that manager before the superclass teardown.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import java.math.BigDecimal;

public class WithdrawCashSuccessActivity extends BaseActivity {

    ShareDialogManager popupManager;

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.bankName)
    TextView bankName;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.resultPrice)
    TextView resultPrice;

    private void showWithdrawInfo() {

        Intent intent = getIntent();
        String name = intent.getStringExtra("bankName");
        String bankNo = intent.getStringExtra("bankCardNo");
        String amount = intent.getStringExtra("amount");
        // Only the last four characters of the card number are shown, so "6222000011112222"
        // becomes "2222". A non-empty card number must have at least four characters. An empty
        // value is kept as it is, and a null one is printed as "null" inside the brackets.
        if (!TextUtils.isEmpty(bankNo)) {
            bankNo = bankNo.substring(bankNo.length() - 4);
        }
        bankName.setText(name + "(" + bankNo + ")");
        price.setText("本次提现金额" + amount + "元");
        // The amount extra must be a decimal string, or BigDecimal throws here. BigDecimal keeps
        // the scale of its input, so "100.50" minus 2 gives "98.50" for the arrival label.
        BigDecimal result = new BigDecimal(amount);
        result = result.subtract(new BigDecimal(2));
        String temp = result.toString();
        resultPrice.setText("实际到账" + temp + "元");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash_success);
        // Binding must come before any use of ttHead or the TextViews, because those fields are
        // null until ButterKnife fills them.
        ButterKnife.bind(this);

        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // This runs after binding, because showWithdrawInfo writes into the bound TextViews.
        showWithdrawInfo();
    }

    @OnClick(R.id.rl_update)
    public void rl_update() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The first back press only closes a showing dialog, and a later press leaves the screen.
        if (popupManager != null && popupManager.isDialogShowing()) {
            popupManager.dismissDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // A failure while releasing the manager is caught, so super.onDestroy still runs.
        try {
            if (popupManager != null) {
                popupManager.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
