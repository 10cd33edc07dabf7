/*
 * Stores process-wide statics for the SDK: initApplication fills them once, and the getters return
 * null or 0 until it has run.
 */
package com.cylalix.hftsdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.ixdario.fido.sdk.ApplicationHolder;
import com.cylalix.hftsdk.http.HttpRequests;

public class HftApplication {

    /* Context */
    public static Context mContext;

    /* 主线程ID */
    public static int mainThreadId;

    /* handler */
    public static Handler handler;

    public static Context getAppContext() {
        return mContext;
    }

    public static Handler getAppHandler() {
        return handler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    public static void initApplication(Application application) {
        // 初始化各种环境变量
        mContext = application.getApplicationContext();
        // myTid and new Handler() both use the calling thread, so call this on the main thread;
        // the Handler constructor throws if that thread has no Looper.
        mainThreadId = android.os.Process.myTid();
        handler = new Handler();
        // Request beans read HttpRequests.REQUEST_CODES when they are constructed, so build them
        // only after this call.
        HttpRequests.initRequestCodes();
        ApplicationHolder.init(application);
    }

}
