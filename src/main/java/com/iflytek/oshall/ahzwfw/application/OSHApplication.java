package com.iflytek.oshall.ahzwfw.application;

import android.app.Application;
import android.content.Context;

import com.cylalix.hftsdk.HftApplication;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.data.WstAPP;

/**
 * The application. It publishes itself through the static fields below before anything else
 * runs, so WstSpHandler and the other static readers find them set, then starts the parts that
 * need no privacy consent: the base module's context, the activity stack, InitSdkHandler's init and
 * mpaasInit, and the card SDK. Everything that needs consent starts later, from
 * InitSdkHandler.initDelayed on the launch or tourist screen.
 */
public class OSHApplication extends Application {

    public static OSHApplication application;

    public static Context applicationContext;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        applicationContext = getApplicationContext();
        WstAPP.initialize(applicationContext);
        // Every activity of the app enters and leaves ActivityTack through these callbacks.
        registerActivityLifecycleCallbacks(ActivityTack.getInstance());
        // As with initDelayed, an SDK that fails to start is only logged and the app goes on.
        try {
            InitSdkHandler.onCreate(this).init();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            InitSdkHandler.onCreate(this).mpaasInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            HftApplication.initApplication(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
