/*
 * Runs a three-step sign-up flow inside one activity by hiding and showing three fragments in the
 * same container. currentStep records which fragment is visible. The bottom button and the title's
 * back arrow go through next() and onBackPressed(), which read currentStep to decide whether to
 * validate, move forward, move back or leave. Form values come in through the public setters and
 * stay in fields until register() packs them into a RegistrationDto and sends it with saveAccount.
 * On a "200" reply the phone number becomes the id returned by getRegisterUserId and the last step
 * is shown; any other outcome shows a message and stays on step two.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.RegistrationDto;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.fragments.RegisterOneFragment;
import com.zaldazo.imopei.views.fragments.RegisterThreeFragment;
import com.zaldazo.imopei.views.fragments.RegisterTwoFragment;

import io.reactivex.annotations.NonNull;

/**
 * 注册账号，分三步：
 * 1.店铺信息 2.手机号、验证码和密码 3.注册完成，显示登录账号
 */
public class RegisterInfoActivity extends BaseActivity {

    /**
     * Tags under which each fragment is added, so fragments restored by the FragmentManager can be
     * found again in onCreate instead of being added a second time.
     */
    private static final String TAG_ONE = "registerOneFragment";
    private static final String TAG_TWO = "registerTwoFragment";
    private static final String TAG_THREE = "registerThreeFragment";

    TemplateTitleNext ttHead;
    Button btn_next;

    private RegisterOneFragment registerOneFragment;
    private RegisterTwoFragment registerTwoFragment;
    private RegisterThreeFragment registerThreeFragment;
    private FragmentManager fragmentManager;
    /**
     * 0, 1, or any larger value for the last step; only showStep sets it, and next() and
     * onBackPressed() branch on it.
     */
    private int currentStep = 0;

    private ShareDialogManager loadingDialog;

    /**
     * These are filled only through the setters below and read only by register(); a field that
     * was never set goes into the request as null.
     */
    private String storeName;
    private String region;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String address;
    private String phone;
    private String password;
    /**
     * Null until a registration succeeds, then a copy of phone.
     */
    private String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_info);
        ttHead = (TemplateTitleNext) findViewById(R.id.tt_head);
        btn_next = (Button) findViewById(R.id.btn_next);
        ttHead.setTitle("注册");
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        loadingDialog = new ShareDialogManager(this);
        fragmentManager = getSupportFragmentManager();
        // Picks up fragments the FragmentManager already holds; each stays null if none exists,
        // and showStep then creates it on demand.
        registerOneFragment = (RegisterOneFragment) fragmentManager.findFragmentByTag(TAG_ONE);
        registerTwoFragment = (RegisterTwoFragment) fragmentManager.findFragmentByTag(TAG_TWO);
        registerThreeFragment = (RegisterThreeFragment) fragmentManager.findFragmentByTag(TAG_THREE);
        // Always opens on step 0, whatever fragments were restored.
        showStep(0);
    }

    /**
     * 显示第 step 步的页面
     */
    private void showStep(int step) {
        // Hides every fragment that exists, adds the requested one only if it is missing, then
        // shows it, so exactly one step is visible. Any step above 1 falls to the default branch
        // and shows the third fragment; for example showStep(2) adds registerThreeFragment the
        // first time and only shows it on later calls.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (registerOneFragment != null) transaction.hide(registerOneFragment);
        if (registerTwoFragment != null) transaction.hide(registerTwoFragment);
        if (registerThreeFragment != null) transaction.hide(registerThreeFragment);
        Fragment fragment;
        switch (step) {
            case 0:
                if (registerOneFragment == null) {
                    registerOneFragment = new RegisterOneFragment();
                    transaction.add(R.id.content, registerOneFragment, TAG_ONE);
                }
                fragment = registerOneFragment;
                btn_next.setText("下一步");
                break;
            case 1:
                if (registerTwoFragment == null) {
                    registerTwoFragment = new RegisterTwoFragment();
                    transaction.add(R.id.content, registerTwoFragment, TAG_TWO);
                }
                fragment = registerTwoFragment;
                btn_next.setText("注册");
                break;
            default:
                if (registerThreeFragment == null) {
                    registerThreeFragment = new RegisterThreeFragment();
                    transaction.add(R.id.content, registerThreeFragment, TAG_THREE);
                }
                fragment = registerThreeFragment;
                btn_next.setText("去登录");
                break;
        }
        transaction.show(fragment);
        // commitAllowingStateLoss lets the switch run even from a network callback that arrives
        // after the state was saved, at the cost of that change not being part of the saved state.
        transaction.commitAllowingStateLoss();
        currentStep = step;
    }

    void next() {
        KeyboardUtils.hideKeyboard(this);
        switch (currentStep) {
            case 0:
                // Step 0 advances only when the first fragment accepts its input; nothing is sent
                // to the server at this point.
                if (registerOneFragment.validateInput()) {
                    showStep(1);
                }
                break;
            case 1:
                // 校验通过后先核对验证码，核对成功回调 onCodeVerified
                registerTwoFragment.validateInput();
                break;
            default:
                // On the last step the button closes the activity once the third fragment reports
                // itself valid.
                if (registerThreeFragment.isValid()) {
                    finish();
                }
                break;
        }
    }

    /**
     * 验证码核对成功，提交注册
     */
    public void onCodeVerified(String message) {
        // Called from outside this class once the code check passes, and starts the network
        // request straight away.
        LogUtils.debug(message);
        register();
    }

    void register() {
        // Store name, phone and password go on the top-level DTO; the province, city and district
        // ids, the region text and the street address go into the nested OrgExtendDto.
        RegistrationDto registrationDto = new RegistrationDto();
        registrationDto.setOrgNname(storeName);
        registrationDto.setPhoneNumber(phone);
        registrationDto.setPassWord(password);
        RegistrationDto.OrgExtendDto orgExtendDto = new RegistrationDto.OrgExtendDto();
        orgExtendDto.setProvince(provinceId);
        orgExtendDto.setCity(cityId);
        orgExtendDto.setCounty(districtId);
        orgExtendDto.setAreaChinese(region);
        orgExtendDto.setDetailedAddress(address);
        registrationDto.setOrgExtendDto(orgExtendDto);

        netServer.saveAccount(registrationDto, new BaseCallBackListener() {
            // Base error text; a server refusal appends the server message after a full-width
            // colon, so a message "X" gives "注册失败：X".
            String errorMessage = "注册失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showRegisterResult(false, errorMessage);
            }

            @Override
            public void onSuccess(Object data) {
                // The reply object is turned into JSON and parsed back as BaseModel, so only its
                // code and message are read; a parse that yields null counts as a failure.
                String json = JsonUtils.toJson(data);
                LogUtils.debug("注册成功 onSuccess ,data = \n" + json);
                // The base listener receives the JSON string rather than the raw reply object.
                super.onSuccess(json);
                BaseModel baseModel = JsonUtils.fromJson(json, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showRegisterResult(true, null);
                    } else {
                        showRegisterResult(false, errorMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showRegisterResult(false, errorMessage);
                }
            }
        });
    }

    private void showRegisterResult(boolean success, String message) {
        // The loading dialog is hidden whatever the outcome, so a failure leaves the user on step
        // two with the form intact.
        hideLoading();
        if (success) {
            // 手机号即登录账号
            userId = phone;
            showStep(2);
        } else {
            showMessage(message);
        }
    }

    public void showLoading(String message) {
        // Creates the dialog lazily if the field is null.
        if (loadingDialog == null) {
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog(message, false);
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible loading dialog. On step two it returns to step one, and on
        // step one or the final step it falls through to the superclass handling.
        if (loadingDialog != null && loadingDialog.isDialogShowing()) {
            loadingDialog.dismissDialog();
            return;
        }
        if (currentStep == 1) {
            showStep(0);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Releases the dialog before the activity is torn down.
        if (loadingDialog != null) {
            loadingDialog.release();
        }
        super.onDestroy();
    }

    /**
     * Returns null until showRegisterResult has handled a successful reply.
     */
    public String getRegisterUserId() {
        return userId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
