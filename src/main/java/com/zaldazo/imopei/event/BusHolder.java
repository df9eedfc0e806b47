/*
 * Holds one lazily created EventBus for the app; post sends any BaseEvent through it.
 */
package com.zaldazo.imopei.event;

import de.greenrobot.event.EventBus;

@SuppressWarnings("ALL")
public class BusHolder {
    private static EventBus bus;

    private BusHolder() {

    }

    /**
     * Synchronized so that two threads calling at first use cannot create two buses.
     */
    public static synchronized EventBus getBus() {
        if (bus == null) {
            bus = new EventBus();
        }
        return bus;
    }

    public static void post(BaseEvent event) {
        getBus().post(event);
    }
}
