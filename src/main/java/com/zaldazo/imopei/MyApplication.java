package com.zaldazo.imopei;

import android.app.Application;
import android.content.Context;

import com.zaldazo.imopei.database.DatabaseManager;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        DatabaseManager.getInstance(this);
    }
}
