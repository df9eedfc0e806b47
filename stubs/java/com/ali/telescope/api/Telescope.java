package com.ali.telescope.api;

import com.ali.telescope.interfaces.OnAccurateBootListener;
import com.ali.telescope.interfaces.TelescopeEventData;

/**
 * Plain stand-in for the Telescope monitoring SDK (not served): takes the listeners and does
 * nothing; no events are produced.
 */
public class Telescope {

    public static void addTelescopeEventDataListener(TelescopeEventData telescopeEventData) {
    }

    public static void addOnAccurateBootListener(OnAccurateBootListener onAccurateBootListener) {
    }
}
