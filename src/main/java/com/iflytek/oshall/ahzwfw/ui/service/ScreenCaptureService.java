/*
 * Foreground service that drives screen capture in the XRTC SDK by intent action. Start, stop,
 * pause and resume each map to the matching call on the shared IXRTCCloud instance. A start is
 * ignored while the capture manager reports casting already in progress, and stop also ends the
 * service. An intent without an action returns START_NOT_STICKY; any other intent returns
 * START_STICKY.
 */
package com.iflytek.oshall.ahzwfw.ui.service;

import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.xrtcsdk.conference.IXRTCCloud;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.screenCapture.IXScreenCaptureManager;

/**
 * 屏幕捕获服务
 */
public class ScreenCaptureService extends FeixunBaseService {
    /**
     * Callers pick an operation by setting one of these as the intent action; any other action
     * does nothing but still returns START_STICKY.
     */
    public static final String ACTION_START_PUSH = "com.iflytek.xrtcsdk.ACTION_START_PUSH";
    public static final String ACTION_STOP_PUSH = "com.iflytek.xrtcsdk.ACTION_STOP_PUSH";
    public static final String ACTION_PAUSE_PUSH = "com.iflytek.xrtcsdk.ACTION_PAUSE_PUSH";
    public static final String ACTION_RESUME_PUSH = "com.iflytek.xrtcsdk.ACTION_RESUME_PUSH";
    private static final String TAG = "ScreenCaptureService";

    @Override
    public void onCreate() {
        super.onCreate();
        WstLogUtil.d("Tempo", "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WstLogUtil.d(TAG, "onDestroy: ");
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WstLogUtil.d("Tempo", "onStartCommand");
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            WstLogUtil.e(TAG, "intent or action is null");
            // START_NOT_STICKY lets the system leave the service stopped rather than recreate it
            // after it is killed.
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        WstLogUtil.d(TAG, "onStartCommand action " + action);
        if (ACTION_START_PUSH.equals(action)) {
            startScreenCapture(intent);
        } else if (ACTION_STOP_PUSH.equals(action)) {
            stopScreenCapture(intent);
        } else if (ACTION_PAUSE_PUSH.equals(action)) {
            pauseScreenCapture(intent);
        } else if (ACTION_RESUME_PUSH.equals(action)) {
            resumeScreenCapture(intent);
        }
        return START_STICKY;
    }

    private void pauseScreenCapture(Intent intent) {
        IXRTCCloud.sharedInstance(this).pauseScreenCapture();
    }

    private void resumeScreenCapture(Intent intent) {
        IXRTCCloud.sharedInstance(this).resumeScreenCapture();
    }


    private void startScreenCapture(Intent intent) {
        // A start is skipped while a capture is already being cast, so a second capture is never
        // begun.
        if (IXScreenCaptureManager.getInstance().getState().isCast()) {
            WstLogUtil.e(TAG, "正在投屏中...");
            return;
        }
        IXRTCCloudDef.XRTCVideoEncParam encParams = new IXRTCCloudDef.XRTCVideoEncParam();
        // The encoder values are fixed here, with automatic resolution adjustment turned off, and
        // passed to the SDK as given.
        encParams.videoResolution = 112;
        encParams.videoFps = 20;
        encParams.enableAdjustRes = false;
        encParams.minVideoBitrate = 500;
        encParams.videoBitrate = 100;
        encParams.videoResolutionMode = 1;
        IXRTCCloud.sharedInstance(this).startScreenCapture(encParams, null);
    }

    private void stopScreenCapture(Intent intent) {
        WstLogUtil.e(TAG, "stopScreenCapture 1");
        IXRTCCloud.sharedInstance(this).stopScreenCapture();
        // stopSelf runs onDestroy, which removes the foreground notification.
        stopSelf();
        WstLogUtil.e(TAG, "stopScreenCapture 2");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
