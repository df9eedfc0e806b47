/*
 * Backs the account screen: it shows the stored member's avatar and organization name, keeps the
 * order-count badges current, and routes each tapped entry to its own activity. Order counts and
 * the credit-card link are fetched through netServer, whose callbacks turn the reply into a bean
 * and act only when its code is the string "200". The wallet entry runs a two-step check:
 * checkInfoAndOpenMoney asks infoChecker to load member info, and setButtonState, the ToggleView
 * method, stores the flags and chooses the next screen. Logout clears the local session whatever
 * the server answers.
 */
package com.zaldazo.imopei.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.AccountSessionCleaner;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.auth.TokenManager;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.ToggleView;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.CreditCardUrlBean;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.OrderStatusSumBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.AddressListActivity;
import com.zaldazo.imopei.views.BannerWebActivity;
import com.zaldazo.imopei.views.CollectListActivity;
import com.zaldazo.imopei.views.CouponsListActivity;
import com.zaldazo.imopei.views.CustomerActivity;
import com.zaldazo.imopei.views.LiveListActivity;
import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.LogisticsActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.MemberInfoUpdatePhoneActivity;
import com.zaldazo.imopei.views.ModifyPassActivity;
import com.zaldazo.imopei.views.MoneyActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.PointsActivity;
import com.zaldazo.imopei.views.PointsMallActivity;
import com.zaldazo.imopei.views.UserInformationActivity;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;
import com.tencent.bugly.beta.Beta;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.Map;

/***
 * 我的
 */
public class MeFragment extends BaseFragment implements ToggleView {

    /**
     * Filled in by MeFragment_ViewBinding when onCreateView calls ButterKnife.bind, so these
     * fields are null before that call and after unbind.
     */
    @BindView(R.id.profile_avatar)
    SimpleDraweeView mAvatar;
    @BindView(R.id.profile_name)
    TextView mProfileName;
    @BindView(R.id.activityRootView)
    View activityRootView;
    /**
     * Badge views for the five order tabs; showOrderBadges writes both their text and their
     * visibility.
     */
    @BindView(R.id.all_flag)
    TextView all_flag;
    @BindView(R.id.pay_flag)
    TextView pay_flag;
    @BindView(R.id.collect_flag)
    TextView collect_flag;
    @BindView(R.id.audit_flag)
    TextView audit_flag;
    @BindView(R.id.delete_flag)
    TextView delete_flag;
    /**
     * Both flags start false, so the first wallet tap always runs the member-info check; once
     * setButtonState has stored true for both, later taps open the wallet directly.
     */
    private boolean identityVerified;
    private boolean phoneBound;
    /**
     * Same object as the context given to onAttach, typed as MainActivity so startRegisterActivity
     * and startIntent can be called on it.
     */
    private MainActivity activity;
    private String cachedValue;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
        infoChecker = new MemberInfoPresenter(activity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound before loadUserInfo runs because that method writes to mAvatar and
        // mProfileName.
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        ButterKnife.bind(this, view);
        loadUserInfo();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOrderStatus();
    }

    /**
     * Snapshot of the session taken by loadUserInfo; logout reads the username from it.
     */
    private LoginResponse loginResponse;

    /**
     * Reads the login data held by MyApplication. When that data or its inner data is null, the
     * avatar and name keep their layout defaults. The name shown is the organization's pname, not
     * the user name. The method ends by requesting order counts.
     */
    private void loadUserInfo() {
        loginResponse = MyApplication.getInstance().getLoginResponse();
        if (loginResponse != null && loginResponse.getData() != null) {
            ImageLoader.displayThumbnail(mAvatar, loginResponse.getData().getPicturepath());
            LoginResponse.DataEntity.OrganizationDtoEntity organizationDto = loginResponse.getData().getOrganizationDto();
            if (organizationDto != null) {
                String pname = organizationDto.getPname();
                mProfileName.setText(pname);
            }
        }
        loadOrderStatus();
    }

    /**
     * Requests the order count for each status and passes the counts to showOrderBadges; any
     * failure only shows a message and leaves the badges as they were.
     */
    public void loadOrderStatus() {
        netServer.getOrderStatusSum(new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                hostActivity.showMessage("订单数量获取失败");
            }

            @Override
            public void onSuccess(Object body) {
                // The body arrives as an Object, so it is written to JSON and read back as the
                // typed bean.
                String data = JsonUtils.toJson(body);
                LogUtils.debug("订单数量成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                OrderStatusSumBean orderStatusSumBean = JsonUtils.fromJson(data, OrderStatusSumBean.class);
                if (orderStatusSumBean != null) {
                    // Success is the code string "200". equals is called on the literal, so a null
                    // code counts as failure.
                    if ("200".equals(orderStatusSumBean.getCode())) {
                        showOrderBadges(orderStatusSumBean.getData());
                    } else {
                        hostActivity.showMessage("订单数量获取失败：" + orderStatusSumBean.getMessage());
                    }
                } else {
                    hostActivity.showMessage("订单数量获取失败");
                }
            }
        });
    }

    MemberInfoPresenter infoChecker;

    /**
     * Runs on a wallet tap. While either flag is false, it shows a progress HUD, created once and
     * then reused, and starts a member-info load through infoChecker. setButtonState and
     * showWarning are the methods that end this HUD.
     */
    void checkInfoAndOpenMoney() {
        if (!identityVerified || !phoneBound) {
            if (progressHud == null) {
                progressHud = new SVProgressHUD(activity);
            }
            progressHud.showWithStatus("检查信息中");
            infoChecker.loadMemberInfo();
        } else {
            openMoney();
        }
    }

    private void openMoney() {
        Intent moneyIntent = new Intent(activity, MoneyActivity.class);
        activity.startIntent(moneyIntent);
    }

    private void openCoupons() {
        Intent couponsIntent = new Intent(hostActivity, CouponsListActivity.class);
        hostActivity.startIntent(couponsIntent);
    }

    private void openPhoneUpdate() {
        Intent phoneUpdateIntent = new Intent(activity, MemberInfoUpdatePhoneActivity.class);
        activity.startIntent(phoneUpdateIntent);
    }

    /**
     * Precondition: loginResponse and its data are non-null, as set by loadUserInfo. The raw Map
     * carries only the username.
     */
    public void logout() {
        String username = loginResponse.getData().getUsername();
        Map params = new HashMap<>();
        params.put("username", username);
        netServer.logout(params, new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                hostActivity.showMessage("退出登录失败");
                // The local session, the token and the cached login are cleared even though the
                // server call failed, so the device is logged out either way; the user stays on
                // this screen.
                AccountSessionCleaner.getInstance().clear(hostActivity);
                TokenManager.getInstance().clearToken(hostActivity);
                MyApplication.getInstance().setLoginResponse((LoginResponse) null);
            }

            @Override
            public void onSuccess(Object body) {
                String data = JsonUtils.toJson(body);
                LogUtils.debug("退出登录成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel response = JsonUtils.fromJson(data, BaseModel.class);
                // Clearing happens before the code is checked, so a reply with a code other than
                // "200" also ends the local session. Only a "200" reply moves to LoginActivity and
                // finishes the host.
                AccountSessionCleaner.getInstance().clear(hostActivity);
                TokenManager.getInstance().clearToken(hostActivity);
                MyApplication.getInstance().setLoginResponse((LoginResponse) null);
                if (response != null) {
                    if ("200".equals(response.getCode())) {
                        Intent loginIntent = new Intent(hostActivity, LoginActivity.class);
                        hostActivity.startIntent(loginIntent);
                        hostActivity.finish();
                    } else {
                        hostActivity.showMessage("退出登录失败：" + response.getMessage());
                    }
                } else {
                    hostActivity.showMessage("退出登录失败");
                }
            }
        });
    }

    /**
     * Lets the host show a new avatar path without reloading the whole profile.
     */
    public void setAvatar(String photoPath) {
        ImageLoader.displayThumbnail(mAvatar, photoPath);
    }

    @OnClick(R.id.rl_integral)
    void rl_integral() {
        Intent mIntent = new Intent(hostActivity, PointsActivity.class);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_setting)
    void me_setting() {
        Intent mIntent = new Intent(hostActivity, UserInformationActivity.class);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_money)
    void me_money() {
        checkInfoAndOpenMoney();
    }

    @OnClick(R.id.me_customer)
    void me_customer() {
        openCustomer();
    }

    @OnClick(R.id.me_coupons)
    void me_coupons() {
        openCoupons();
    }

    @OnClick(R.id.me_live)
    void me_live() {
        Intent mIntent = new Intent(hostActivity, LiveListActivity.class);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_logout)
    void me_logout() {
        // Logout runs only after the user confirms in the two-button dialog; onCancel does
        // nothing.
        new ShareDialogManager(hostActivity).showTwoButtonTip("确定退出登录或切换账号", new CancelableCallback() {
            @Override
            public void onStart() {
                logout();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The five header taps map to OrderListActivity tabs by index: all is 0, pay is 1, collect is
     * 2, audit is 3 and delete is 4. The collect entry uses the view id me_order_get.
     */
    @OnClick(R.id.me_header_order)
    void me_header_order() {
        openOrderList(0);
    }

    @OnClick(R.id.me_header_pay)
    void me_header_pay() {
        openOrderList(1);
    }

    @OnClick(R.id.me_order_get)
    void me_header_collect() {
        openOrderList(2);
    }

    @OnClick(R.id.me_header_audit)
    void me_header_audit() {
        openOrderList(3);
    }

    @OnClick(R.id.me_header_delete)
    void me_header_delete() {
        openOrderList(4);
    }

    private void openOrderList(int position) {
        Intent mIntent = new Intent(hostActivity, OrderListActivity.class);
        // OrderListActivity receives the tab index under the key "position".
        mIntent.putExtra("position", position);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_collect)
    void me_collect() {
        Intent mIntent = new Intent(hostActivity, CollectListActivity.class);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_update)
    void me_update() {
        // Asks the Bugly Beta library to check for an app upgrade on demand.
        Beta.checkUpgrade();
    }

    @OnClick(R.id.me_logistics)
    void me_logistics() {
        Intent mIntent = new Intent(hostActivity, LogisticsActivity.class);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_card)
    void me_card() {
        // Fetches the credit-card page URL on every tap and opens it in BannerWebActivity with
        // "url" and "title" extras. Unlike the other entries, it starts the activity through the
        // fragment's own startActivity.
        netServer.getCreditCardUrl(new BaseCallBackListener() {
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                hostActivity.showMessage("获取失败");
            }

            @Override
            public void onSuccess(Object body) {
                String data = JsonUtils.toJson(body);
                LogUtils.debug("订成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                CreditCardUrlBean creditCardUrlBean = JsonUtils.fromJson(data, CreditCardUrlBean.class);
                if (creditCardUrlBean != null) {
                    if ("200".equals(creditCardUrlBean.getCode())) {
                        String url = creditCardUrlBean.getData();
                        Intent intent = new Intent(hostActivity, BannerWebActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("title", "信用卡");
                        startActivity(intent);
                    } else {
                        hostActivity.showMessage("获取失败：" + creditCardUrlBean.getMessage());
                    }
                } else {
                    hostActivity.showMessage("获取失败");
                }
            }
        });
    }

    @OnClick(R.id.me_address)
    void me_address() {
        Intent mIntent = new Intent(hostActivity, AddressListActivity.class);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_pass)
    void me_pass() {
        Intent mIntent = new Intent(hostActivity, ModifyPassActivity.class);
        hostActivity.startIntent(mIntent);
    }

    @OnClick(R.id.me_point)
    void me_point() {
        Intent mIntent = new Intent(hostActivity, PointsMallActivity.class);
        hostActivity.startIntent(mIntent);
    }

    private void openCustomer() {
        Intent mIntent = new Intent(hostActivity, CustomerActivity.class);
        hostActivity.startIntent(mIntent);
    }

    SVProgressHUD progressHud;

    /**
     * Receives the two member flags through ToggleView. Phone binding is checked first: if the
     * phone is not bound, MainActivity's register flow starts whatever identityVerified is. With
     * the phone bound, an unverified identity opens MemberInfoUpdatePhoneActivity, and only both
     * flags true opens the wallet. Example: (true, false) goes to register, (false, true) goes to
     * phone update, and (true, true) opens MoneyActivity.
     */
    @Override
    public void setButtonState(boolean identityVerified, boolean phoneBound) {
        this.identityVerified = identityVerified;
        this.phoneBound = phoneBound;
        if (progressHud != null) {
            progressHud.dismiss();
        }
        if (!phoneBound) {
            activity.startRegisterActivity(identityVerified, phoneBound);
            return;
        }
        if (!identityVerified) {
            openPhoneUpdate();
        } else {
            openMoney();
        }
    }

    /**
     * Shows the message on the host and, if the HUD has been created, switches the HUD to an error
     * state instead of dismissing it.
     */
    @Override
    public void showWarning(String msg) {
        activity.showMessage(msg);
        if (progressHud != null) {
            progressHud.showErrorWithStatus(msg);
        }
    }

    /**
     * A null data leaves every badge untouched. Any count above 99 is shown as "99+", and a badge
     * is hidden when its count is zero or less.
     */
    private void showOrderBadges(OrderStatusSumBean.DataEntity data) {
        if (data != null) {
            int waitPaySum = (int) data.getWaitPaySum();
            int waitSignForExpressDeliverySum = (int) data.getWaitSignForExpressDeliverySum();
            int auditSum = (int) data.getAuditSum();
            int cancelSum = (int) data.getCancelSum();

            // The all badge sums the wait-pay, wait-sign and cancel counts; auditSum is not part
            // of it. Example: waitPay 3, waitSign 120, audit 5 and cancel 0 give all = 123, shown
            // as "99+"; pay shows "3", collect "99+", audit "5", and delete is hidden.
            int all = waitPaySum + waitSignForExpressDeliverySum + cancelSum;
            all_flag.setText(all>99?"99+":(all + ""));
            pay_flag.setText(waitPaySum>99?"99+":(waitPaySum + ""));
            collect_flag.setText(waitSignForExpressDeliverySum>99?"99+":(waitSignForExpressDeliverySum + ""));
            audit_flag.setText(auditSum>99?"99+":(auditSum + ""));
            delete_flag.setText(cancelSum>99?"99+":(cancelSum + ""));

            if (waitPaySum > 0) {
                pay_flag.setVisibility(View.VISIBLE);
            } else {
                pay_flag.setVisibility(View.GONE);
            }

            if (waitSignForExpressDeliverySum > 0) {
                collect_flag.setVisibility(View.VISIBLE);
            } else {
                collect_flag.setVisibility(View.GONE);
            }

            if (auditSum > 0) {
                audit_flag.setVisibility(View.VISIBLE);
            } else {
                audit_flag.setVisibility(View.GONE);
            }

            if (cancelSum > 0) {
                delete_flag.setVisibility(View.VISIBLE);
            } else {
                delete_flag.setVisibility(View.GONE);
            }

            if (all > 0) {
                all_flag.setVisibility(View.VISIBLE);
            } else {
                all_flag.setVisibility(View.GONE);
            }
        }
    }
}
