/*
 * Shows a single bank card passed in under the "dataEntity" extra and lets the user unbind it from
 * the account. The remove button opens a confirm dialog, and its confirm action calls unbindCard.
 * unbindCard sends the card number, shows a progress HUD before the request and hands the outcome
 * to showUnbindState. On success that method posts reload events for the card list and the pay
 * list, then closes the screen; on failure the HUD shows the error. The dialog and HUD are created
 * lazily, checked first on back press and released in onDestroy.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.BankCardsRemoveActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BankCardsListEvent;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.PayListEvent;
import com.zaldazo.imopei.model.BankCardsListBean;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BankCardsRemoveActivity extends BaseActivity {

    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    BankCardsRemoveActivityAdapter adapter;
    /**
     * Null when the extra is missing; cardNo is then left null as well.
     */
    BankCardsListBean.DataEntity cardEntity;
    SVProgressHUD progressHud;
    private ShareDialogManager confirmDialog;
    /**
     * Copied from cardEntity in onCreate. It is the only value sent to the unbind request.
     */
    private String cardNo;

    void initView() {
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new BankCardsRemoveActivityAdapter(R.layout.item_bank_cards_remove);
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(this, R.color.line, 0.02f));
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);//有默认加载更多的
        adapter.loadMoreComplete();//显示完成

        // The adapter takes a list, so the one card is wrapped in a single-item list.
        List<BankCardsListBean.DataEntity> list = new ArrayList<>();
        list.add(cardEntity);
        adapter.setNewData(list);

    }

    /**
     * Back first closes an open confirm dialog, then an open HUD, and only leaves the screen when
     * neither is showing. Each press closes at most one of them.
     */
    @Override
    public void onBackPressed() {

        if (confirmDialog != null) {
            if (confirmDialog.isDialogShowing()) {
                confirmDialog.dismissDialog();
                return;
            }
        }
        if (progressHud != null) {
            if (progressHud.isShowing()) {
                progressHud.dismiss();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bank_cards_remove);

        ButterKnife.bind(this);

        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cardEntity = (BankCardsListBean.DataEntity) getIntent().getSerializableExtra("dataEntity");
        if (cardEntity != null) {
            cardNo = cardEntity.getBankCardNo();
        }

        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (confirmDialog != null) {
            confirmDialog.release();
        }

        if (progressHud != null) {
            progressHud.release();
        }

    }

    @OnClick(R.id.rl_remove)
    void rl_remove() {
        // One dialog is reused for repeated clicks and is released in onDestroy.
        if (confirmDialog == null) {
            confirmDialog = new ShareDialogManager(this);
        }
        confirmDialog.showConfirm(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unbindCard(true);

            }
        });
    }

    public void unbindCard(final boolean confirm) {
        // An empty or null card number stops here with a message, before any request or HUD.
        if (TextUtils.isEmpty(cardNo)) {
            showMessage("未知卡号");
            return;
        }

        apiService.unBankCard(cardNo, new BaseCallBackListener() {
            String failMessage = "解绑失败";

            // The HUD is created on first use and reused for later attempts, and it appears before
            // the request result arrives.
            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);

                if (progressHud == null) {
                    progressHud = new SVProgressHUD(BankCardsRemoveActivity.this);
                }
                progressHud.showWithStatus("解绑中");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());

                showUnbindState(false, failMessage);
            }

            @Override
            public void onSuccess(Object o) {
                String data = JsonUtils.toJson(o);
                LogUtils.i("获取成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);

                BaseModel model = JsonUtils.fromJson(data, BankCardsListBean.class);
                if (model != null) {
                    // Only the code string "200" counts as success. Any other code shows
                    // failMessage followed by "：" and the server message.
                    if ("200".equals(model.getCode())) {
                        showUnbindState(true, null);
                    } else {
                        showUnbindState(false, failMessage + "：" + model.getMessage());
                    }
                } else {
                    showUnbindState(false, failMessage);
                }
            }

        });

    }

    /**
     * On success the HUD is dismissed before the activity finishes, and the two events let the
     * list screens reload. On failure the HUD stays up and shows the error status until the user
     * dismisses it, for example with back.
     */
    private void showUnbindState(boolean success, String message) {
        if (success) {
            //移除绑定银行卡，更新列表
            showMessage("解绑成功");
            if (progressHud != null) {
                progressHud.dismiss();
            }

            BusHolder.post(new BankCardsListEvent(BankCardsListEvent.ACTION_RELOAD));
            //更新支付列表
            BusHolder.post(new PayListEvent(PayListEvent.ACTION_RELOAD_BANK_CARDS));
            finish();
        } else {
            showMessage(message);
            if (progressHud != null) {
                progressHud.showErrorWithStatus(message);
            }
        }
    }
}
