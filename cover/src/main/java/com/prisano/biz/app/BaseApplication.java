package com.prisano.biz.app;

import android.app.Application;

import com.prisano.biz.api.RetrofitManager;

// The cover app's Application: the app-wide instance (getInstance) and the Retrofit set-up requests need.
public class BaseApplication extends Application {
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        RetrofitManager.getInstance().init();
    }
}
