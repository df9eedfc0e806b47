/*
 * Relays Telescope's accurate-boot-finished event, with its string map unchanged, to the
 * GodeyeInitializer singleton.
 */
package com.alibaba.ha.adapter.godeye;

import com.ali.telescope.interfaces.OnAccurateBootListener;
import com.taobao.tao.log.godeye.GodeyeInitializer;

import java.util.HashMap;

public class GodEyeBootListener implements OnAccurateBootListener {

    @Override
    public void OnAccurateBootFinished(HashMap<String, String> hashMap) {
        GodeyeInitializer.getInstance().onAccurateBootFinished(hashMap);
    }
}
