package com.zaldazo.imopei;

import com.facebook.soloader.SoLoader;

/**
 * Robolectric's host application for the tests: the app itself, with Fresco's native loader put in
 * test mode first (Robolectric gives the app no native library folder).
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        // Must come before super.onCreate so the app's own startup already runs in test mode.
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
