/*
 * Stand-in for the iFlytek xRTC SDK (not served): the room client. The media engine (capture, encoding, transport,
 * rendering) is not rebuilt. The client keeps the room state and the local capture switches and reports to its
 * listener on the main thread: enterRoom checks the parameters (the negative codes below), takes the room's server
 * address as the SDK's server (IXCoolVideoSDK) when one is given, and then enters a room of this host alone, so onEnterRoom reports the time taken and no remote member ever joins; exitRoom reports
 * onExitRoom(0).
 */
package com.iflytek.xrtcsdk.conference;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.iflytek.xrtcsdk.basic.IXConstant;
import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.screenCapture.IXScreenCaptureManager;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class IXRTCCloud {

    private static final String TAG = "IXRTCCloud";

    public static final int ERR_SERVER_ADDRESS = -3001;
    public static final int ERR_PARAMS_EMPTY = -3316;
    public static final int ERR_SDK_APP_ID = -3317;
    public static final int ERR_ROOM_ID = -3318;
    public static final int ERR_USER_ID = -3319;
    public static final int ERR_USER_SIG = -3320;
    public static final int ERR_EXTRA_NOT_JSON = -3393;

    private static IXRTCCloud instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private IXRTCCloudListener listener;
    private int logLevel;

    private boolean inRoom;
    private String roomId = "";
    private String userId = "";
    private IXRTCCloudDef.IXRTCParams roomParams;

    private boolean localPreview;
    private boolean frontCamera = true;
    private IXCloudVideoView localView;
    private IXRTCCloudDef.IXRTCRenderParams localRenderParams;
    private boolean localAudio;
    private int audioQuality;
    private int audioRoute;
    private IXRTCCloudDef.XRTCVideoEncParam videoEncParam;
    private final Map<String, IXCloudVideoView> remoteViews = new HashMap<>();
    private final Map<String, IXRTCCloudDef.IXRTCRenderParams> remoteRenderParams = new HashMap<>();

    private IXRTCCloud() {
    }

    public static synchronized IXRTCCloud sharedInstance(Context context) {
        IXCoolVideoSDK.setContext(context);
        if (instance == null) {
            instance = new IXRTCCloud();
        }
        return instance;
    }

    /** Leaves the room without callbacks and drops the instance. */
    public static synchronized void destroySharedInstance() {
        if (instance != null) {
            instance.handler.removeCallbacksAndMessages(null);
            instance.listener = null;
            instance.reset();
            IXScreenCaptureManager.getInstance().getState().setCast(false);
            instance = null;
        }
    }

    public void setListener(IXRTCCloudListener listener) {
        this.listener = listener;
    }

    public void setLogLevel(int level) {
        this.logLevel = level;
    }

    public void setConsoleEnabled(boolean enabled) {
        IXLog.setConsoleEnabled(enabled);
    }

    public void setLogListener(IXRTCCloudListener.IXRTCLogListener listener) {
        IXLog.setLogListener(listener);
    }

    public void enterRoom(IXRTCCloudDef.IXRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        final int check = checkParams(params);
        if (check < 0) {
            IXLog.e(TAG, "enterRoom refused: %d", check);
            report(new Report() {
                @Override
                public void run(IXRTCCloudListener l) {
                    l.onEnterRoom(check);
                }
            });
            return;
        }
        if (!TextUtils.isEmpty(params.serverAddress)) {
            // the room's server serves the SDK's other parts (transcription, logs) from now on
            IXCoolVideoSDK.init(params.serverAddress);
        }
        roomParams = params;
        roomId = params.strRoomId;
        userId = params.userId;
        IXConstant.log_uid = userId;
        inRoom = true;
        IXLog.i(TAG, "enterRoom room:%s user:%s scene:%d", roomId, userId, scene);
        report(new Report() {
            @Override
            public void run(IXRTCCloudListener l) {
                l.onEnterRoom((int) Math.max(1, SystemClock.elapsedRealtime() - start));
            }
        });
    }

    private int checkParams(IXRTCCloudDef.IXRTCParams params) {
        if (params == null) {
            return ERR_PARAMS_EMPTY;
        }
        if (params.sdkAppId <= 0 && TextUtils.isEmpty(params.strSdkAppId)) {
            return ERR_SDK_APP_ID;
        }
        if (TextUtils.isEmpty(params.strRoomId)) {
            return ERR_ROOM_ID;
        }
        if (TextUtils.isEmpty(params.userId)) {
            return ERR_USER_ID;
        }
        if (TextUtils.isEmpty(params.userSig)) {
            return ERR_USER_SIG;
        }
        if (!TextUtils.isEmpty(params.extra)) {
            try {
                new JSONObject(params.extra);
            } catch (JSONException e) {
                return ERR_EXTRA_NOT_JSON;
            }
        }
        if (TextUtils.isEmpty(params.serverAddress) && TextUtils.isEmpty(IXCoolVideoSDK.getServerUrl())
                && TextUtils.isEmpty(IXCoolVideoSDK.getMeetingServerIp())) {
            return ERR_SERVER_ADDRESS;
        }
        return 0;
    }

    public void exitRoom() {
        IXLog.i(TAG, "exitRoom room:%s", roomId);
        reset();
        report(new Report() {
            @Override
            public void run(IXRTCCloudListener l) {
                l.onExitRoom(0);
            }
        });
    }

    private void reset() {
        inRoom = false;
        roomId = "";
        userId = "";
        roomParams = null;
        localPreview = false;
        localView = null;
        localAudio = false;
        remoteViews.clear();
        remoteRenderParams.clear();
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setVideoEncoderParam(IXRTCCloudDef.XRTCVideoEncParam param) {
        this.videoEncParam = param;
    }

    public void setLocalRenderParams(IXRTCCloudDef.IXRTCRenderParams params) {
        this.localRenderParams = params;
    }

    public void startLocalPreview(boolean frontCamera, IXCloudVideoView view) {
        this.frontCamera = frontCamera;
        this.localView = view;
        this.localPreview = true;
    }

    public void stopLocalPreview() {
        localPreview = false;
        localView = null;
    }

    public boolean isLocalPreviewing() {
        return localPreview;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
        audioQuality = quality;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public boolean isLocalAudioStarted() {
        return localAudio;
    }

    /** 0: speaker, 1: earpiece. */
    public void setAudioRoute(int route) {
        this.audioRoute = route;
    }

    public void setRemoteRenderParams(String userId, int streamType, IXRTCCloudDef.IXRTCRenderParams params) {
        remoteRenderParams.put(userId + "#" + streamType, params);
    }

    public void startRemoteView(String userId, int streamType, IXCloudVideoView view) {
        remoteViews.put(userId + "#" + streamType, view);
    }

    public void stopRemoteView(String userId, int streamType) {
        remoteViews.remove(userId + "#" + streamType);
    }

    public void startScreenCapture(IXRTCCloudDef.XRTCVideoEncParam encParam, IXRTCCloudDef.XRTCScreenShareParams shareParams) {
        IXScreenCaptureManager.getInstance().getState().setCast(true);
    }

    public void pauseScreenCapture() {
        IXScreenCaptureManager.getInstance().getState().setPaused(true);
    }

    public void resumeScreenCapture() {
        IXScreenCaptureManager.getInstance().getState().setPaused(false);
    }

    public void stopScreenCapture() {
        IXScreenCaptureManager.getInstance().getState().setCast(false);
    }

    private interface Report {
        void run(IXRTCCloudListener l);
    }

    private void report(final Report report) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                IXRTCCloudListener l = listener;
                if (l != null) {
                    report.run(l);
                }
            }
        });
    }
}
