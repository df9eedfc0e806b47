package com.alibaba.ha.bizerrorreporter;

import android.content.Context;

import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;

/**
 * Plain stand-in for the Alibaba HA business error reporter (not served): sends nothing.
 */
public class BizErrorReporter {

    private static final BizErrorReporter INSTANCE = new BizErrorReporter();

    public static BizErrorReporter getInstance() {
        return INSTANCE;
    }

    public void send(Context context, BizErrorModule bizErrorModule) {
    }
}
