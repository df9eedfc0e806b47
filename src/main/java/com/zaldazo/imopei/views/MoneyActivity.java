/*
 * Wallet hub screen. onCreate binds the views and calls refreshBillIcon, which reads the
 * organisation type from the cached login response, picks the bill icon and starts the balance
 * query. A successful query converts the balance from cents, shows it and stores it in allAmount,
 * which the withdraw and recharge entries pass on as an extra. Each other entry opens its own
 * screen. The merchant-bill entry opens only when the organisation type is "DISTRIBUTOR";
 * otherwise it shows a message.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.MoneyBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;

public class MoneyActivity extends BaseActivity {

    /**
     * Balance in whole units, i.e. cents / 100. It stays 0 until a query succeeds.
     */
    private float allAmount;

    /**
     * Stays null when no login response, data or organisation is cached. Any value other than
     * "DISTRIBUTOR" blocks the merchant bill list.
     */
    private String orgType;

    @OnClick(R.id.im_back)
    void im_back() {
        finish();
    }

    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.bill_img)
    ImageView bill_img;
    @OnClick(R.id.item_yhk)
    void item_yhk() {
        startIntent(new Intent(this,BankCardsListActivity.class));

    }
    @OnClick(R.id.item_hy)
    void item_hy() {
        startIntent(new Intent(this,MemberInfoActivity.class));

    }
    @OnClick(R.id.item_tx)
    void item_tx() {
        Intent intent = new Intent(this,WithdrawCashActivity.class);
        // A tap before the balance query returns sends 0.0.
        intent.putExtra("allAmount",allAmount);
        startIntent(intent);
    }
    @OnClick(R.id.item_cz)
    void item_cz() {
        Intent intent = new Intent(this,RechargeActivity.class);
        intent.putExtra("allAmount", allAmount);
        startIntent(intent);
    }
    @OnClick(R.id.item_hongbao)
    void item_hongbao() {
        startIntent(new Intent(this,MyHongBaoActivity.class));
    }
    @OnClick(R.id.item_zd)
    void item_zd() {
        // The constant goes first, so a null orgType simply fails the test.
        if ("DISTRIBUTOR".equals(orgType) ) {
            startIntent(new Intent(this,BillMerchantsListActivity.class));
        }else{
            showMessage("以下功能暂未开通");
        }
    }
    @OnClick(R.id.item_aq)
    void item_aq() {
        startIntent(new Intent(this,SafetyActivity.class));
    }
    @OnClick(R.id.zhangdan)
    void zhangdan() {
        startIntent(new Intent(this,BillListActivity.class));
    }

    private ShareDialogManager loadingDialog;
    private SVProgressHUD progressHud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        ButterKnife.bind(this);
        refreshBillIcon();
    }
    void refreshBillIcon() {
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        // Each level may be null. orgType is only set when the organisation object exists.
        if (loginResponse!=null&&loginResponse.getData()!=null){
            LoginResponse.DataEntity.OrganizationDtoEntity org = loginResponse.getData().getOrganizationDto();
            if (org!=null)orgType =org.getOrgtype();
         }
        // The same orgType test decides both this icon and whether item_zd opens the merchant bill
        // list.
        if ("DISTRIBUTOR".equals(orgType)){
            bill_img.setImageResource(R.mipmap.ic_wallet_bill_h_icon);
        }else{
            bill_img.setImageResource(R.mipmap.ic_wallet_bill_icon);
        }
        queryBalance(true);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressHud != null) {
            progressHud.dismiss();
        }
    }
    public void queryBalance(boolean showResultMessage) {
        netServer.queryMemberBalance(new BaseCallBackListener() {
            String failMessage = "获取余额失败";

            @Override
            public void onError(@NonNull Throwable throwable) {
                LogUtils.error(throwable.getMessage());
                showErrorIfFailed(false, failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                // The reply is re-serialized to a JSON string and then parsed as MoneyBean. The
                // cast relies on toJson returning a String.
                data= JsonUtils.toJson(data);
                LogUtils.debug("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                MoneyBean result = JsonUtils.fromJson((String) data, MoneyBean.class);

                if (result != null) {
                    if ("200".equals(result.getCode())) {
                        // The balance is shown only for code "200". Passing true to
                        // showErrorIfFailed shows nothing.
                        showAmount(showResultMessage, result.getData());
                        showErrorIfFailed(true, null);
                    } else {
                        // For example, "获取余额失败：" is followed by the server's message.
                        showErrorIfFailed(false, failMessage + "：" + result.getMessage());
                    }
                } else {
                    showErrorIfFailed(false, failMessage);
                }

            }
        });
    }
    private void showAmount(boolean showResultMessage, MoneyBean.DataEntity amountDto) {
        // amount is delivered in cents
        allAmount = amountDto.getAllAmount()/100.0f;
        LogUtils.info("金额："+allAmount);
        tv_money.setText(""+allAmount);
    }

    /**
     * Shows message only when success is false. A success produces no message here.
     */
    private void showErrorIfFailed(boolean success, String message) {
        if (!success) {
            showMessage(message);
        }
    }
}
