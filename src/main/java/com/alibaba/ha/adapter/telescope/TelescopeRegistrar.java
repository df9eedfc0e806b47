/*
 * Registers event-data and accurate-boot listeners with Telescope through its static API, so an
 * instance holds no state of its own.
 */
package com.alibaba.ha.adapter.telescope;

import com.ali.telescope.api.Telescope;
import com.ali.telescope.interfaces.OnAccurateBootListener;
import com.ali.telescope.interfaces.TelescopeEventData;

import java.lang.reflect.Method;

public class TelescopeRegistrar {

    public static boolean enabled = true;
    public static Method addDataListenerMethod;
    public static Method addBootListenerMethod;

    public void addEventDataListener(TelescopeEventData telescopeEventData){
        Telescope.addTelescopeEventDataListener(telescopeEventData);
    }

    public void addOnAccurateBootListener(OnAccurateBootListener onAccurateBootListener){
        Telescope.addOnAccurateBootListener(onAccurateBootListener);
    }
}
