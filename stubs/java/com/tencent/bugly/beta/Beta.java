package com.tencent.bugly.beta;

import android.content.Context;

/**
 * Plain stand-in for Bugly's upgrade module (crash reporting and app upgrades are not rebuilt).
 * The served crashreport_upgrade 1.6.1 can't run as the app calls it: its Beta.init needs
 * Bugly.init with an app id first, which the app never calls. Here there is never an upgrade.
 */
public class Beta {

    public static void init(Context context, boolean isDebug) {
    }

    public static void checkUpgrade() {
    }
}
