package com.iflytek.oshall.ahzwfw.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.cylalix.hftsdk.HftApplication;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.biometric.wst.data.BiometricCode;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.data.WstAPP;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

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

    private int startedActivities;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        applicationContext = getApplicationContext();
        WstAPP.initialize(applicationContext);
        // Every activity of the app enters and leaves ActivityTack through these callbacks.
        registerActivityLifecycleCallbacks(ActivityTack.getInstance());
        // When the last screen leaves the foreground, the signed-in user's time of going to the background is kept:
        // HomeActivity.checkCertifyable skips the finger/gesture lock for a push or link that reopens the app soon after.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (--startedActivities == 0 && WstSpHandler.isLogin()) {
                    WstPreferencesUtils.setLong(activity, WstSpHandler.getUserId() + BiometricCode.SP_KEY.FINGER_BACK_TIME,
                            System.currentTimeMillis());
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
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
