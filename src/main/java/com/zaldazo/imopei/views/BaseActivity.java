/*
 * Base activity that screens extend. onCreate registers a receiver that finishes the activity on
 * the "bd_sxb_exit" broadcast, registers with the event bus and points four NetServer fields at
 * one shared instance; onDestroy undoes these steps. onEventBackgroundThread and onEventMainThread
 * hand bus events back to the event itself. The class also offers toast and navigation helpers,
 * plus back-key handling that dismisses alertView and, in MainActivity, exits only on a second
 * press within 1500 ms.
 */
package com.zaldazo.imopei.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.NetServer;
import com.zaldazo.imopei.event.BaseEvent;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.dialog.AlertView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseActivity extends AppCompatActivity {

    /**
     * Time of the last back press, used only for MainActivity's double-press exit.
     */
    private long lastBackPressTime = 0;
    /**
     * After onCreate all four names refer to the same NetServer instance, but onDestroy clears
     * only netServer.
     */
    public NetServer netServer, api, apiService, server;

    private BroadcastReceiver exitReceiver;
    private Toast toast;
    private int statusBarHeight;

    public AlertView alertView;

    /**
     * 跳转到注册页面
     */
    public void startRegisterActivity(boolean isPhoneChecked, boolean isIdentityChecked) {
        Intent intent = new Intent(this, MemberRegisterActivity.class);
        intent.putExtra("isIdentityChecked", isIdentityChecked);
        intent.putExtra("isPhoneChecked", isPhoneChecked);
        startIntent(intent);
    }

    /**
     * Returns an empty string when the package lookup fails.
     */
    public String getAppVersionName() {
        String version = "";
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /**
     * Colours the status bar on API 21 and above; any exception is printed and ignored.
     */
    public void applyStatusBarStyle() {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.black));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startMainActivity() {
        LogUtils.print("启动自身的mainActivity");
        startIntent(new Intent(this, MainActivity.class));
    }

    public void openMiniProgram() {
        // Builds a request to launch the release build of a mini program and sends it through a
        // newly created API object.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Waits 500 ms, then kills this app's own process and calls System.exit.
     */
    public void exitProcess() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void cancelToast() {
        if (toast != null) toast.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, and subclasses call
        // setContentView after super.onCreate, so this line must come first.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        exitReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (action.equals("bd_sxb_exit")) {
                    finish();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("bd_sxb_exit");
        // Every activity gets its own receiver, so one "bd_sxb_exit" broadcast finishes each live
        // activity that extends this class.
        registerReceiver(exitReceiver, intentFilter);
        BusHolder.getBus().register(this);  // 注册消息总线
        this.server = this.api = this.apiService = this.netServer = NetServer.getInstance();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            applyStatusBarStyle();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering is wrapped and any failure is ignored, so destruction always goes on
            // to the bus and NetServer cleanup.
            unregisterReceiver(exitReceiver);
        } catch (Exception e) {
        }
        BusHolder.getBus().unregister(this);   // 取消注册消息总线
        if (netServer != null) {
            // Lets the shared NetServer drop its pending work before this activity lets go of it.
            netServer.removeDisposable();
            netServer = null;
        }
        super.onDestroy();
    }

    /**
     * 总线回调处理，默认不做处理
     *
     * @param event 总线事件
     */
    public void onEvent(BaseEvent event) {

    }

    public void onEventBackgroundThread(BaseEvent event) {
        event.onActivityDone(this);
    }

    public void onEventMainThread(BaseEvent event) {
        event.onActivityEvent(this);
    }

    // 返回键响应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press is handled here (repeat count 0); a held key passes
        // straight to super.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getRepeatCount() == 0) {
            if (this.alertView != null && this.alertView.isShowing()) {
                this.alertView.dismiss();
                return true;
            } else {
                try {
                    if (this instanceof MainActivity) {
                        // Example: a press at t=0 shows the exit message and records 0; a press at
                        // t=1000 is under 1500 ms and exits; if the second press instead came at
                        // t=2000, the message would show again and the window would restart from
                        // 2000.
                        if ((System.currentTimeMillis() - this.lastBackPressTime) < 1500) {
                            exitProcess();
                        } else {
                            this.showMessage(getString(R.string.home_exit));
                        }
                        this.lastBackPressTime = System.currentTimeMillis();
                        return false;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showMessage(String msg) {
        if (msg != null) {
            // Messages shorter than 10 characters get a short toast; 10 or more get a long one;
            // null shows nothing.
            if (msg.length() < 10) {
                showToast(msg, Toast.LENGTH_SHORT);
            } else {
                showToast(msg, Toast.LENGTH_LONG);
            }
        }
    }

    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * 发送消息总线事件
     *
     * @param event 消息总线事件
     */
    public void postEvent(BaseEvent event) {
        BusHolder.post(event);
    }

    /**
     * Runs on the UI thread, so it can be called from any thread; it cancels the previous toast,
     * so only the latest message is shown, and it uses the application context.
     */
    public void showToast(final String msg, final int duration) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) toast.cancel();
                toast = Toast.makeText(MyApplication.getContext(), msg, duration);
                toast.show();
            }
        });
    }

}
