/*
 * Shows a web page in a web view built in code, under a title bar and a progress bar. onCreate
 * reads the "url" and "title" extras and parses the URL, then initWebView adds the view, wires the
 * page callbacks and loads the page. Navigation to several custom callback schemes is never
 * loaded: each one posts a bus event or shows a toast and then closes the activity. The system
 * back key, the title bar's return control and onBackPressed all first step back through web
 * history with goBackIfPossible, and onDestroy detaches and destroys the web view.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.PayListEvent;
import com.zaldazo.imopei.event.WithdrawCashEvent;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.txwebview.JsCallback;
import com.zaldazo.imopei.views.customs.txwebview.X5WebView;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URL;

public class BannerWebActivity extends BaseActivity {

    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.webview_parent)
    FrameLayout webview_parent;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Raw "url" extra; pageUrl is parsed from it and stays null when parsing fails, in which case
     * initWebView shows a message and loads nothing.
     */
    private String launchUrl;
    private String pageTitle;
    private URL pageUrl;

    /**
     * Created in initWebView rather than from the layout; set back to null in onDestroy, which is
     * why goBackIfPossible checks it.
     */
    private X5WebView webView;

    /**
     * When non-null and its dialog is showing, a back press dismisses that dialog before any
     * history step; released and cleared in onDestroy.
     */
    private ShareDialogManager backHandler;

    /**
     * Must run after ButterKnife.bind in onCreate, because it uses webview_parent, progressBar and
     * ttHead.
     */
    private void initWebView() {
        LogUtils.trace("0819"," before is "+System.currentTimeMillis());
        webView = new X5WebView(this);
        LogUtils.trace("0819"," after is "+System.currentTimeMillis());
        LogUtils.debug("grass", "Current SDK_INT:" + Build.VERSION.SDK_INT);
        webview_parent.addView(webView);
        setupProgressDrawable();
        // Intercepts callback-scheme URLs so the page can report a result and close this screen.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtils.print("页面加载加载完毕：" + s + "  customHtmlaa+");
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                LogUtils.trace("should","request.getUrl().toString() is "+webResourceRequest.getUrl().toString());
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                LogUtils.print("添加地址：\n" + s);
                if(TextUtils.indexOf(s,"imopei-callback://") != -1){
                    // Asks listeners to reload member info, then finishes; returning true stops
                    // the web view from trying to load the custom scheme.
                    BusHolder.post(new WithdrawCashEvent(WithdrawCashEvent.ACTION_LOAD_MEMBER_INFO));
                    finish();
                    LogUtils.print("跳转：" + s);
                    return true;
                }else if(s.startsWith("imopei-callback-pay://")){
                    // Reports a successful payment with the value 3 before closing.
                    BusHolder.post(new PayListEvent(PayListEvent.ACTION_PAY_SUCCESS,3));
                    finish();
                    LogUtils.print("跳转：" + s);
                    return true;
                }else if(s.startsWith("imopei-callback-setpass://")){
                    ToastUtils.show("设置密码成功");
                    LogUtils.print("跳转：" + s);
                    finish();
                    return true;
                }else if(s.startsWith("imopei-callback-changepass://")){
                    ToastUtils.show("设置密码成功");
                    LogUtils.print("跳转：" + s);
                    finish();
                    return true;
                }else if(s.startsWith("imopei-callback-resetpass://")){
                    ToastUtils.show("重置密码成功");
                    LogUtils.print("跳转：" + s);
                    finish();
                    return true;
                }
                // Any other URL gets the default handling.
                return super.shouldOverrideUrlLoading(webView,s);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                LogUtils.print("jindujindu进度：" + i);
                // Progress runs 0 to 100; the bar stays visible below 100 and is hidden at 100, so
                // it disappears once a load completes.
                progressBar.setProgress(i);
                if (progressBar != null && i != 100) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                LogUtils.info("title: " + s);
                // The page's own title replaces the title taken from the intent extra.
                ttHead.setTitle(s);
            }
        });
        // Settings are applied before loadUrl below, so the first load already uses them.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 是否开启js支持
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(false);// 把webview自带的缩放功能禁止
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);// 使用宽视口
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // LOAD_NO_CACHE means responses are not taken from cache, even though the app cache is
        // enabled above.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // loadUrl returns before the page has loaded, so the logged time covers only starting the
        // load.
        long timeStart = System.currentTimeMillis();
        if (pageUrl != null) {
            webView.loadUrl(pageUrl.toString());
        } else {
            showMessage("访问地址不存在!");
        }
        LogUtils.print("加载完成");
        LogUtils.info("time-cost", "cost time: " + (System.currentTimeMillis() - timeStart));

        // The cookie sync manager must be created before getInstance is used.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync(); //同步cookie
        // Exposes an object named "Android" to page scripts; its onMessage does nothing.
        webView.addJavascriptInterface(new JsCallback() {
            @Override
            public void onMessage(String s) {
            }
        }, "Android");
    }


    private void setupProgressDrawable() {
        progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.web_seekbar_theme));

    }

    /**
     * Returns true only when it consumed the back action by moving back in web history; the back
     * key, the title bar's return control and onBackPressed all rely on this.
     */
    boolean goBackIfPossible() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Order: dismiss the dialog, otherwise step back in history, otherwise fall through to the
        // default behaviour that closes the activity.
        if (backHandler != null && backHandler.isDialogShowing()) {
            backHandler.dismissDialog();
        } else if (!goBackIfPossible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_web);
        ButterKnife.bind(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        Intent intent = getIntent();

        launchUrl = intent.getStringExtra("url");
        pageTitle = intent.getStringExtra("title");

        // Falls back to a fixed title when no "title" extra was passed.
        ttHead.setTitle(pageTitle == null ? "汽摩电汇" : pageTitle);

        // new URL throws for a null or malformed string; the exception is caught, so pageUrl stays
        // null.
        try {
            pageUrl = new URL(launchUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!goBackIfPossible()) {
                    finish();
                }
            }
        });

        initWebView();

    }

    @Override
    public void onDestroy() {
        if (backHandler != null) {
            backHandler.release();
            backHandler = null;
        }
        // The view is removed from its parent before it is destroyed; the finally block clears the
        // field even if a cleanup call throws.
        if (webView != null) {
            try {
                ViewParent viewParent = webView.getParent();
                if (viewParent != null) {
                    ((ViewGroup) viewParent).removeView(webView);
                }
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.setFocusable(true);
                webView.setFocusableInTouchMode(true);
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                webView = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press that steps back in history is consumed here; otherwise
        // BaseActivity.onKeyDown handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (goBackIfPossible()) {
                return true;
            }
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
