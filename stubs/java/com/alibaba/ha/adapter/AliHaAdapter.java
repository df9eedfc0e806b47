package com.alibaba.ha.adapter;

import android.util.Log;

/**
 * Plain stand-in for the Alibaba HA monitoring SDK's AliHaAdapter (not served): its log service
 * writes to the device log only; nothing is sent.
 */
public class AliHaAdapter {

    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    public TLogService tLogService = new TLogService();

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    public static class TLogService {
        public void loge(String module, String tag, String content) {
            Log.e(module + "/" + tag, content);
        }
    }
}
