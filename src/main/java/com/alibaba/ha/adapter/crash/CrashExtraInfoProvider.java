/*
 * Supplies extra crash-log entries read from the ControllerTracker singleton: the current
 * controller and the controllers string, each under its own key. Either entry is left out when the
 * tracker returns null for it, so the map may be empty but is never null.
 */
package com.alibaba.ha.adapter.crash;

import com.alibaba.ha.adapter.service.controller.ControllerTracker;

import java.util.HashMap;
import java.util.Map;

public class CrashExtraInfoProvider implements CrashCaughtCallback {
    /**
     * Keys under which the two controller values appear in the crash log.
     */
    private final String controllerKey = "_controller";
    private final String controllersKey = "_controllers";

    @Override
    public Map<String, Object> onCrashCaught(Thread t, Throwable e) {
        String controller = ControllerTracker.getInstance().getCurrentController();
        String controllers = ControllerTracker.getInstance().getControllers();
        Map<String, Object> extraMap = new HashMap<>();
        if(controller != null){
            extraMap.put(controllerKey, controller);
        }
        if(controllers != null){
            extraMap.put(controllersKey, controllers);
        }
        return extraMap;
    }
}
