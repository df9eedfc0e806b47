package com.alibaba.ha.adapter.service.controller;

/**
 * Plain stand-in for the Alibaba HA monitoring SDK's ControllerTracker (not served): tracks no
 * screens, so there is no current controller.
 */
public class ControllerTracker {

    private static final ControllerTracker INSTANCE = new ControllerTracker();

    public static ControllerTracker getInstance() {
        return INSTANCE;
    }

    public String getCurrentController() {
        return null;
    }

    public String getControllers() {
        return null;
    }
}
