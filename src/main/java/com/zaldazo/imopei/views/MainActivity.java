/*
 * Hosts the app's four bottom tabs (home, shopping cart, category, user centre) and swaps their
 * fragments inside R.id.content. Each tab click calls switchTab. switchTab recolours the tab bar
 * through updateTabIcons, hides every other created fragment via hideOtherFragments, and then adds
 * the chosen fragment the first time or shows it again, all in one transaction. The user's orgType
 * is read from the cached login response in onCreate and decides which home fragment class backs
 * the home tab, so it has to be set before the first switchTab. onCreate then initialises Bugly,
 * requests runtime permissions and registers the cached push channel id with the server.
 */
package com.zaldazo.imopei.views;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.PushCache;
import com.zaldazo.imopei.auth.RequestManager;
import com.zaldazo.imopei.model.AliPushBean;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.fragments.HomeFragment;
import com.zaldazo.imopei.views.fragments.HomeMPFragment;
import com.zaldazo.imopei.views.fragments.HomeQMFragment;
import com.zaldazo.imopei.views.fragments.MeFragment;
import com.zaldazo.imopei.views.fragments.MyClassFragment;
import com.zaldazo.imopei.views.fragments.ShoppingFragment;
import com.tencent.bugly.beta.Beta;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主Activity
 */
public class MainActivity extends BaseActivity {

    /**
     * 上次点击“首页”tab 的时间
     */
    private long lastHomeClickTime;

    /**
     * 主页fragment
     */
    private static final String TAG_HOME = "registerOneFragment";
    /**
     * 购物车fragment
     */
    private static final String TAG_SHOPPING = "shoppingFragment";
    /**
     * 用户中心fragment
     */
    private static final String TAG_ME = "registerThreeFragment";
    /**
     * 分类 fragment
     */
    private static final String TAG_MY_CLASS = "registerTwoFragment";


    @BindView(R.id.home)
    LinearLayout home;

    @BindView(R.id.home_img)
    ImageView home_img;
    @BindView(R.id.shopping_img)
    ImageView shopping_img;
    @BindView(R.id.me_img)
    ImageView me_img;
    @BindView(R.id.class_img)
    ImageView class_img;


    @BindView(R.id.home_tv)
    TextView home_tv;
    @BindView(R.id.shopping_tv)
    TextView shopping_tv;
    @BindView(R.id.me_tv)
    TextView me_tv;
    @BindView(R.id.class_tv)
    TextView class_tv;

    private FragmentManager fragmentManager;
    /**
     * Fragment references stay null until their tab is first opened. A non-null reference is what
     * makes switchTab show a fragment instead of adding it again. After recreation, onCreate
     * refills these fields from the fragment manager by tag.
     */
    HomeFragment homeFragment;
    HomeMPFragment homeMPFragment;
    HomeQMFragment homeQMFragment;
    ShoppingFragment shoppingFragment;
    MeFragment meFragment;
    MyClassFragment myClassFragment;


    private RequestManager requestManager;
    private final int defaultTab = 0;
    /**
     * 当前显示的tab 键值
     */
    private String currentTab;
    /**
     * 这个标签是判断用户当前是什么角色
     * <p>
     * 维修厂为“REPAIRSHOP”
     */
    private String orgType;

    /**
     * activity 在前台进行显示
     */
    public static boolean isForeground = false;
    /**
     * 当前页面是否在显示，可根据此状态对应做出 生命周期变化的操作
     */
    public boolean isResumed;

    @Override
    protected void onPause() {
        // isForeground is static, so it is shared by all instances and reflects whichever
        // MainActivity paused or resumed last.
        isForeground = false;
        isResumed = false;
        LogUtils.debug("mianactivity onpause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        isForeground = true;
        super.onResume();

        LogUtils.debug("mainActivity   resume（）");
        isResumed = true;
    }

    /**
     * Puts a fixed plain-text string on the system clipboard under the label "text", replacing
     * whatever was there before.
     */
    public void copyToClipboard() {
        String content = "qPyiKX368I";

        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", content);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * Resets all four tab icons and labels to the unselected drawable and grey colour, then
     * switches only the matching tab to its highlighted icon and blue text. A name that matches no
     * constant leaves every tab unselected.
     */
    private void updateTabIcons(String tabName) {
        home_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_homen));
        shopping_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_shoppingn));
        me_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_myn));
        class_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_classn));

        home_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        shopping_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        me_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        class_tv.setTextColor(getResources().getColor(R.color.colorTextG2));
        switch (tabName) {
            case TAG_HOME:
                home_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_homeh));
                home_tv.setTextColor(getResources().getColor(R.color.btn_blue));
                break;
            case TAG_SHOPPING:
                shopping_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_shoppingh));
                shopping_tv.setTextColor(getResources().getColor(R.color.btn_blue));
                break;
            case TAG_ME:
                me_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_myh));
                me_tv.setTextColor(getResources().getColor(R.color.btn_blue));
                break;
            case TAG_MY_CLASS:
                class_img.setImageDrawable(getResources().getDrawable(R.mipmap.ic_home_classh));
                class_tv.setTextColor(getResources().getColor(R.color.btn_blue));
                break;
        }
    }


    /**
     * 切换fragment 方法，用于底部menu 点击切换，
     * <p>
     * 该方法对fragment 进行初始化，保证同一个fragment 只会初始化一次
     * <p>
     * 初始化完成之后，仅对其显示和隐藏进行操作
     *
     * @param tabName 参照静态值
     */
    private void switchTab(String tabName) {
        updateTabIcons(tabName);

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 此处为对于不同 fragment 切换时的过度动画
        transaction.setCustomAnimations(R.anim.home_fragment_in, R.anim.home_fragment_out);

        // Hiding runs before the add/show below, and hideOtherFragments skips the fragment whose
        // tag equals tabName, so the chosen fragment is never hidden in the same transaction.
        hideOtherFragments(transaction, tabName);

        switch (tabName) {
            case TAG_HOME:
                //维修厂用户
                if ("REPAIRSHOP".equals(orgType)) {
                    // Both home fragment classes are added under the same TAG_HOME tag, and
                    // orgType decides which one is created. The null check makes each fragment get
                    // created and added only once.
                    if (homeQMFragment == null) {
                        homeQMFragment = new HomeQMFragment();
                        transaction.add(R.id.content, homeQMFragment, TAG_HOME);
                    } else {
                        transaction.show(homeQMFragment);
                    }
                } else {
                    if (homeFragment == null) {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.content, homeFragment, TAG_HOME);
                    } else {
                        transaction.show(homeFragment);
                    }
                }
                break;
            case TAG_MY_CLASS:
                if (null == myClassFragment) {
                    myClassFragment = new MyClassFragment();
                    transaction.add(R.id.content, myClassFragment, TAG_MY_CLASS);
                } else {
                    transaction.show(myClassFragment);
                }
                break;
            case TAG_ME:
                if (null == meFragment) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.content, meFragment, TAG_ME);
                } else {
                    transaction.show(meFragment);
                }
                break;
            case TAG_SHOPPING:
                if (null == shoppingFragment) {
                    shoppingFragment = new ShoppingFragment();
                    transaction.add(R.id.content, shoppingFragment, TAG_SHOPPING);
                } else {
                    transaction.show(shoppingFragment);
                }
                break;
        }

        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // but the transaction may then be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        // currentTab is set only after the commit. home() compares against it to tell a repeat tap
        // on the home tab from a switch.
        currentTab = tabName;
    }

    @OnClick(R.id.home)
    public void home() {
        // A tap on the already selected home tab does not switch tabs. Two such taps less than 500
        // ms apart (for example at 1000 ms and 1300 ms, since 300 < 500) scroll the home list to
        // the top.
        if (TAG_HOME.equals(currentTab)) {
            if (System.currentTimeMillis() - lastHomeClickTime < 500) {//如果是双击home 页面tab
                // Only homeFragment is scrolled. For REPAIRSHOP users the home tab is
                // homeQMFragment and homeFragment stays null, so the double tap does nothing for
                // them.
                if (null != homeFragment) homeFragment.scrollToPosition(0);
            }
            // The time is recorded on every tap of the selected home tab, including one that just
            // scrolled. A third quick tap at 1600 ms therefore scrolls again.
            lastHomeClickTime = System.currentTimeMillis();
        } else {
            switchTab(TAG_HOME);
        }
    }

    @OnClick(R.id.shopping)
    public void shopping() {
        switchTab(TAG_SHOPPING);
    }

    @OnClick(R.id.me)
    public void me() {
        switchTab(TAG_ME);
    }

    @OnClick(R.id.class_linear)
    public void classLinear() {
        switchTab(TAG_MY_CLASS);
    }


    /**
     * On API 23 and above, collects whichever of phone-state, external write and external read
     * permissions are not granted yet and asks for all of them in one request with code 0, the
     * code onRequestPermissionsResult handles. Below API 23 nothing is requested.
     */
    void checkAndRequestPermissions() {
        LogUtils.debug("获取权限：开始获取权限");
        List<String> reqPermissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 23) {
            LogUtils.debug("获取权限：系统6.0以上");
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.debug("获取权限：没有 READ_PHONE_STATE");
                reqPermissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.debug("获取权限：没有 WRITE_EXTERNAL_STORAGE");
                reqPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                LogUtils.debug("获取权限：没有 READ_EXTERNAL_STORAGE");
                reqPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            if (reqPermissions.size() == 0) {
                LogUtils.debug("获取权限：已经都有权限了");
            } else {
                LogUtils.debug("获取权限：开始问用户要权限");
                String[] permissionsArray = reqPermissions
                        .toArray(new String[reqPermissions.size()]);
                requestPermissions(permissionsArray, 0);
            }
        } else {
            LogUtils.debug("获取权限：系统6.0以下");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // Only the first result is inspected, which belongs to the first missing
                // permission in the order phone state, write, read. If it is denied, or the array
                // is empty and indexing throws, the user is sent to the settings page and this
                // activity finishes.
                try {
                    if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        goToPermissionSettings();
                    }
                } catch (Exception e) {
                    goToPermissionSettings();
                    e.printStackTrace();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 引导用户到应用设置页面
     */
    private void goToPermissionSettings() {
        showMessage(getString(R.string.permissions_tip));
        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens this app's own system
        // settings screen, where permissions can be granted by hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);

        // finish() closes MainActivity right after launching the settings screen, so returning
        // from settings does not come back to this instance.
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // orgType must be read before the fragment lookup and the switchTab below, because both
        // use it to pick the home fragment class. It stays null when the login response, its data
        // or its organization is missing, and null selects the ordinary HomeFragment.
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if (null != loginResponse && loginResponse.getData() != null) {
            LoginResponse.DataEntity.OrganizationDtoEntity organizationDto = loginResponse.getData().getOrganizationDto();
            if (null != organizationDto) {
                orgType = organizationDto.getOrgtype();
            }
        }
        if (null != loginResponse) {
            LogUtils.debug("获取到数据loginResponse:" + loginResponse.toString());
        }

        fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the fragments added earlier, so the
        // fields are refilled by tag. Without this, switchTab would see null references and add
        // second copies on top of the restored ones.
        if (savedInstanceState != null) {
            LogUtils.debug("savedInstanceState != null");
            if ("REPAIRSHOP".equals(orgType)) {
                // This cast on TAG_HOME relies on orgType matching the value used when the
                // fragment was first added, since both home classes share that tag.
                homeQMFragment = (HomeQMFragment) fragmentManager.findFragmentByTag(TAG_HOME);

            } else {
                homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG_HOME);
            }
            myClassFragment = (MyClassFragment) fragmentManager.findFragmentByTag(TAG_MY_CLASS);
            shoppingFragment = (ShoppingFragment) fragmentManager.findFragmentByTag(TAG_SHOPPING);
            meFragment = (MeFragment) fragmentManager.findFragmentByTag(TAG_ME);

        }


        // 加载首页
        switchTab(TAG_HOME);


        //初始化bugly
        Beta.init(getApplicationContext(), false);
        //检测权限
        checkAndRequestPermissions();
        //绑定云推送设备
        bindAliyunPush();


    }

    /**
     * 隐藏除参数意外的碎片
     *
     * @param transaction
     * @param tabName
     */
    private void hideOtherFragments(FragmentTransaction transaction, String tabName) {
        // Only one home fragment field is checked: the one orgType selects, matching the one
        // switchTab creates. Fragments never created are null and skipped.
        if ("REPAIRSHOP".equals(orgType)) {
            if (homeQMFragment != null && !TAG_HOME.equals(tabName)) {
                transaction.hide(homeQMFragment);
            }
        } else {
            if (homeFragment != null && !TAG_HOME.equals(tabName)) {
                transaction.hide(homeFragment);
            }
        }
        if (shoppingFragment != null && !TAG_SHOPPING.equals(tabName)) {
            transaction.hide(shoppingFragment);
        }
        if (meFragment != null && !TAG_ME.equals(tabName)) {
            transaction.hide(meFragment);
        }
        if (myClassFragment != null && !TAG_MY_CLASS.equals(tabName)) {
            transaction.hide(myClassFragment);
        }
    }


    @Override
    public void onDestroy() {
        if (requestManager != null) {
            requestManager.detach();
        }
        // Cleared before super.onDestroy. bindAliyunPush uses netServer without a null check, so
        // it must not run after this point.
        if (null != netServer) {
            netServer.removeDisposable();
            netServer = null;
        }

        super.onDestroy();
    }


    /**
     * Sends the cached push channel id to the server. On a response whose code is "200", saves it
     * back into PushCache together with the string "2001". With no cached bean, it returns without
     * making a request.
     */
    public void bindAliyunPush() {
        AliPushBean aliPush = PushCache.getInstance().getPushBean(this);
        if (null == aliPush) {
            LogUtils.debug("没有缓存，不绑定");
            return;
        }
        aliPush.getStatus();
        // Declared final so the anonymous callback can save the same id it sent.
        final String channelId = aliPush.getValue();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", channelId);
        LogUtils.debug("绑定:" + channelId);

        netServer.bindAliyunPushChannelId(paramsMap, new BaseCallBackListener() {

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // Errors are only logged, so a failed binding is not retried here.
                LogUtils.error(e.getMessage());
            }

            @Override
            public void onSuccess(Object o) {
                // The response object is serialised to JSON, passed to the base listener as that
                // string, then parsed back into BaseModel to read its code. A null model or any
                // code other than "200" leaves the cache untouched.
                String data = JsonUtils.toJson(o);
                LogUtils.info("绑定阿里云设备成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                BaseModel baseModel = JsonUtils.fromJson(data, BaseModel.class);
                if (null != baseModel && "200".equals(baseModel.getCode())) {
                    PushCache.getInstance().savePushBean(MainActivity.this, "2001", channelId);
                }
            }
        });
    }

}
