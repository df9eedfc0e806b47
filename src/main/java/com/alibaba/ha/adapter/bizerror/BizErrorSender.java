/*
 * Forwards a business error module, together with the caller's Context, to the shared
 * BizErrorReporter instance.
 */
package com.alibaba.ha.adapter.bizerror;

import android.content.Context;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;

public class BizErrorSender {
    public void report(Context context, BizErrorModuleImpl bizErrorModule) {
        // A null module is dropped silently, so the reporter is never called with one.
        if (bizErrorModule != null){
            BizErrorReporter.getInstance().send(context, bizErrorModule);
        }
    }
}
