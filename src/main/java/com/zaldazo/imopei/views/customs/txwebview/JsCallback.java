/*
 * Receives one string per call from page script; @JavascriptInterface exposes onMessage to that
 * script.
 */
package com.zaldazo.imopei.views.customs.txwebview;

import android.webkit.JavascriptInterface;

/**
 * 网页通过 addJavascriptInterface 注入的对象调用的回调
 */
public interface JsCallback {

    @JavascriptInterface
    void onMessage(String s);
}
