/*
 * Stand-in for the mPaaS push SDK (not served): the service through which the push SDK hands the app its tokens and
 * messages. The push connection itself (MPS gateway, vendor channels) is a cloud/device service that is not rebuilt;
 * whatever plays its part delivers by starting this service with one of the ACTION_* intents below, and the service
 * calls the matching callback on the main thread, then stops itself.
 */
package com.alipay.pushsdk.content;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.data.PushOsType;
import com.alipay.pushsdk.rpc.net.ResultBean;

public class MPPushMsgServiceAdapter extends Service {

    /** Self-built channel token: extra {@link #EXTRA_TOKEN}. */
    public static final String ACTION_TOKEN = "com.alipay.pushsdk.action.TOKEN";
    /** Vendor channel token: extras {@link #EXTRA_TOKEN} and {@link #EXTRA_OS_TYPE} (channel name, e.g. "huawei"). */
    public static final String ACTION_CHANNEL_TOKEN = "com.alipay.pushsdk.action.CHANNEL_TOKEN";
    /** Message received on the self-built channel: extras id, title, content, params. */
    public static final String ACTION_MESSAGE = "com.alipay.pushsdk.action.MESSAGE";
    /** Vendor-channel notification tapped by the user: extras id, title, content, params. */
    public static final String ACTION_CHANNEL_MESSAGE_CLICK = "com.alipay.pushsdk.action.CHANNEL_MESSAGE_CLICK";

    public static final String EXTRA_TOKEN = "token";
    public static final String EXTRA_OS_TYPE = "osType";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_PARAMS = "params";

    private static final String TAG = "MPPushMsgService";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getAction() != null) {
            switch (intent.getAction()) {
                case ACTION_TOKEN:
                    onTokenReceive(intent.getStringExtra(EXTRA_TOKEN));
                    break;
                case ACTION_CHANNEL_TOKEN:
                    PushOsType type = PushOsType.fromName(intent.getStringExtra(EXTRA_OS_TYPE));
                    if (type != null) {
                        onChannelTokenReceive(intent.getStringExtra(EXTRA_TOKEN), type);
                    }
                    break;
                case ACTION_MESSAGE:
                    onMessageReceive(message(intent));
                    break;
                case ACTION_CHANNEL_MESSAGE_CLICK:
                    onChannelMessageClick(message(intent));
                    break;
                default:
                    break;
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private static MPPushMsg message(Intent intent) {
        return new MPPushMsg(intent.getStringExtra(EXTRA_ID), intent.getStringExtra(EXTRA_TITLE),
                intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_PARAMS));
    }

    /** Token of the self-built channel. */
    public void onTokenReceive(String token) {
    }

    /** Token of a vendor channel. */
    public void onChannelTokenReceive(String token, PushOsType pushOsType) {
    }

    /** Outcome of reporting a vendor-channel token. */
    public void onChannelTokenReport(ResultBean resultBean) {
        Log.d(TAG, "channel token report: " + resultBean);
    }

    /** A message of the self-built channel; true when the app has handled it. */
    public boolean onMessageReceive(MPPushMsg pushMsg) {
        return false;
    }

    /** A vendor-channel notification was tapped; true when the app has handled it. */
    public boolean onChannelMessageClick(MPPushMsg pushMsg) {
        return false;
    }

    /** Whether vendor-channel tokens should be reported to the push service. */
    public boolean shouldReportChannelToken() {
        return true;
    }
}
