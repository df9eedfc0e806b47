package com.taobao.tao.log.godeye;

import java.util.HashMap;

/**
 * Plain stand-in for the GodEye SDK (not served): told of the end of boot and does nothing.
 */
public class GodeyeInitializer {

    private static final GodeyeInitializer INSTANCE = new GodeyeInitializer();

    public static GodeyeInitializer getInstance() {
        return INSTANCE;
    }

    public void onAccurateBootFinished(HashMap<String, String> hashMap) {
    }
}
