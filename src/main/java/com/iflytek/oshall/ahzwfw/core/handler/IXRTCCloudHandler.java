/*
 * Wraps the shared XRTC conference client and ASR transcription manager in one lazily created
 * singleton that screens drive step by step: getInstance sets the context and client, initXRTC
 * sets encoder parameters and installs room and transcription listeners, enterRoom joins, and the
 * view methods attach local and remote video. Room and transcription callbacks become JSON events
 * posted on LiveEventBus through sendLiveEventBus. Transcription results and errors are passed
 * through an Android Handler to handleMessage, which builds up final text per user in two maps
 * that the unsubscribe callback clears.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.iflytek.oshall.ahzwfw.data.event.IXRTCCloudEvent;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.xrtcsdk.asr.IXASRListener;
import com.iflytek.xrtcsdk.asr.IXASRManager;
import com.iflytek.xrtcsdk.asr.entity.IXASRResult;
import com.iflytek.xrtcsdk.conference.IXRTCCloud;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.IXRTCCloudListener;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

public class IXRTCCloudHandler implements Handler.Callback {
    private static final String TAG = "WST_IXRTCCloud";

    private IXRTCCloud mXRTCCloud;

    private IXCloudVideoView mLocalView;
    private IXCloudVideoView mRemoteView;
    /**
     * Keyed by user id; holds every final recognition segment since the last unsubscribe, joined
     * in arrival order, so finals "你好" then "世界" leave "你好世界".
     */
    private Map<String, String> mAsrFinalMap = new HashMap<>();
    /**
     * Same per-user build-up as the recognition map, but for final translation segments.
     */
    private Map<String, String> mTransFinalMap = new HashMap<>();

    /**
     * Handler(Callback) binds to the Looper of the thread that builds the instance, so the first
     * getInstance call needs a Looper thread; SDK transcription callbacks are queued here and
     * handled on that thread.
     */
    private Handler mHandler = new Handler(this);

    /**
     * Replaced on every getInstance call; used for toasts and for building video views, so the
     * latest caller's context is the one in use.
     */
    private Context context;

    private static IXRTCCloudHandler INSTANCE;

    private IXRTCCloudHandler() {
    }

    /**
     * 获取单例：音视频管理类
     *
     * @return 返回音视频管理类单例
     */
    public static IXRTCCloudHandler getInstance(@NonNull Context context) {
        // The lock only guards creation; setContext below still runs on every call, re-fetching
        // the shared client with the new context.
        synchronized (IXRTCCloudHandler.class) {
            if (INSTANCE == null) {
                INSTANCE = new IXRTCCloudHandler().setContext(context);
            }
        }
        return INSTANCE.setContext(context);
    }

    //添加视图
    public void addView(@NonNull ViewGroup opponentView, @NonNull ViewGroup myView) {
        // Each view exists only after its own step: the remote one after a remote user enters, the
        // local one after initSelfView. An Android view can have only one parent, so a view still
        // attached elsewhere must be detached before this call.
        if (mRemoteView != null)
            opponentView.addView(mRemoteView);
        if (mLocalView != null)
            myView.addView(mLocalView);
    }

    /**
     * 自己进入房间
     * @param sdkAppId 应用 Id（必填）
     * @param roomId  房间 Id（必填）
     * @param userSig 用户签名（必填）
     * @param serverAddress xrtc服务地址 （必填）
     * @param userId 用户 Id（必填）
     */
    public void enterRoom(String sdkAppId, String roomId, String userSig, String serverAddress, String userId) {
        IXRTCCloudDef.IXRTCParams params = new IXRTCCloudDef.IXRTCParams();
        params.strSdkAppId = sdkAppId;
        params.userSig = userSig;
        params.role = 20;

        params.strRoomId = roomId;
        params.serverAddress = serverAddress;
        params.userId = userId;
        // Needs the client set by setContext; the outcome comes back asynchronously through
        // onEnterRoom, so initXRTC must run first for the enterroom event to be posted.
        mXRTCCloud.enterRoom(params, 0);
        // Audio capture starts right after the join request, not after onEnterRoom confirms
        // success.
        mXRTCCloud.startLocalAudio(100);

    }

    /**
     * 退出房间
     */
    public void exitRoom() {
        // The exit result is reported later through onExitRoom as a hangup event.
        if (mXRTCCloud != null){
            mXRTCCloud.exitRoom();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        Object objMessage;
        Object objAsr;
        switch (msg.what) {
            // 转写结果
            case 4276:
                objAsr = msg.obj;
                if (objAsr == null) {
                    return false;
                }

                // Only onResult posts 4276, and it always attaches an IXASRResult, so this cast
                // matches.
                IXASRResult asrResult = (IXASRResult) objAsr;
                String usrId = asrResult.getUserId();

                String strAsrFinal = "";
                String strAsrAll = "";

                // The user's stored finals seed the running text; a missing or empty entry leaves
                // it empty.
                if (!WstStringUtils.isEmpty(mAsrFinalMap.get(usrId))) {
                    strAsrAll = mAsrFinalMap.get(usrId);
                }

                // Only final segments are stored: with "你好" stored and final "世界" arriving, the
                // map entry becomes "你好世界".
                if (!WstStringUtils.isEmpty(asrResult.getAsrFinal())) {
                    WstLogUtil.d(TAG, "handleMessage asr final: " + asrResult.getAsrFinal());
                    strAsrFinal += asrResult.getAsrFinal();
                    strAsrAll = strAsrAll + strAsrFinal;
                    mAsrFinalMap.put(usrId, strAsrAll);
                }

                String strAsrFlow = asrResult.getAsrFlow();
                WstLogUtil.d(TAG, asrResult.getUserId()+"____我的消息——Message:"+Html.fromHtml(strAsrFlow));
                // Interim text is appended in orange HTML for the log only and is never stored, so
                // each new result replaces the previous interim text.
                strAsrAll = strAsrAll + "<font color='#FFA500'>" + strAsrFlow + "</font>";

                WstLogUtil.d(TAG, "handleMessage sid:" + asrResult.getSid() + " strAsrFlow:" + strAsrFlow);
                WstLogUtil.d(TAG, asrResult.getUserId() + "____Message:" + Html.fromHtml(strAsrAll));

                if (asrResult.getUserId().equals(usrId) && !asrResult.getAsrFinal().equals("")){
                    // Only the newly arrived final segment is sent as setmsgtextview, not the text
                    // built up in the map.
                    sendLiveEventBus("setmsgtextview", "success", asrResult.getAsrFinal());

                }

                String strTransFinal = "";
                String strTransAll = "";

                if (!WstStringUtils.isEmpty(mTransFinalMap.get(usrId))) {
                    strTransAll = mTransFinalMap.get(usrId);
                }

                // Translation follows the same pattern: a non-empty final segment is appended to
                // the user's stored translation.
                if (!WstStringUtils.isEmpty(asrResult.getTransFinal())) {
                    WstLogUtil.d(TAG, "handleMessage trans final: " + asrResult.getTransFinal());
                    strTransFinal += asrResult.getTransFinal();
                    strTransAll = strTransAll + strTransFinal;
                    mTransFinalMap.put(usrId, strTransAll);
                }

                String strTransFlow = asrResult.getTransFlow();
                WstLogUtil.d(TAG, "handleMessage: strTransFlow " + strTransFlow);

                strTransAll = strTransAll + strTransFlow;

                WstStringUtils.isEmpty(strTransAll);
                break;
            // 转写错误
            case 4277:
                // The text is the SDK description, or the local wording the error callback
                // substitutes for codes -6001 and -6002. The toast is skipped when no context is
                // set.
                objMessage = msg.obj;
                if (context != null) {
                    WstToastUtil.showToast(context, "转写错误:" + (String) objMessage);
                }

        }
        return false;
    }

    /**
     * 初始化日志打印工具
     */
    public void initLog() {
        // SDK log lines are all written at error level, whatever level the SDK reports.
        mXRTCCloud.setConsoleEnabled(true);
        mXRTCCloud.setLogListener(new IXRTCCloudListener.IXRTCLogListener() {
            @Override
            public void onLog(String tag, int level, String msg) {
                WstLogUtil.e(TAG, "XRTCSDK s: " + tag + " XRTCSDK i:" + level + " XRTCSDK s1:" + msg);
            }
        });
    }


    /**
     *
     * 界面
     * 初始化本地画面
     */
    public void initSelfView(String id,@NonNull ViewGroup view) {
        // Render parameters are applied to the client before the local view is created and preview
        // starts.
        IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
        renderParams.mirrorType = 1;
        renderParams.fillMode = 1;
        mXRTCCloud.setLocalRenderParams(renderParams);
        // Uses the context from the last getInstance call.
        mLocalView = new IXCloudVideoView(context, id, true);
        // Placing the local surface above other surface views, while the remote one is set not to,
        // lets the local preview show over the remote picture.
        mLocalView.getSurfaceView().setZOrderMediaOverlay(true);
        view.addView(mLocalView);

        mXRTCCloud.startLocalPreview(true, mLocalView);
    }

    /**
     *     开始视频预览
     */
    public void initVideoView(IXCloudVideoView video){
        // The given view is not stored, so startLocalPreview later resumes only on the view made
        // by initSelfView.
        mXRTCCloud.startLocalPreview(true, video);
    }

    /**
     * 初始化 XRTC 云（视频云）通信服务
     *
     * @param cloudListener
     */
    public void initXRTC(final CloudListener cloudListener) {

        // Encoder settings are applied before any room is joined.
        IXRTCCloudDef.XRTCVideoEncParam videoEncParam = new IXRTCCloudDef.XRTCVideoEncParam();
        videoEncParam.videoResolution = 112;
        videoEncParam.videoResolutionMode = 1;
        videoEncParam.videoFps = 20;
        videoEncParam.enableAdjustRes = false;
        videoEncParam.minVideoBitrate = 500;
        videoEncParam.videoBitrate = 1000;
        mXRTCCloud.setVideoEncoderParam(videoEncParam);

        // The transcription listener and the room listener are both registered here, so this
        // method must run before enterRoom and before any subscribe call for their events to be
        // seen.
        setTransferListener();

        mXRTCCloud.setListener(new IXRTCCloudListener() {
            @Override
            /**
             * @param result 成功大于0（参数result > 0），异常小于0（参数result < 0）
             */
            public void onEnterRoom(int result) {
                super.onEnterRoom(result);
                // Known codes get a log and a toast; other codes skip both but still reach the
                // success or fail event below.
                switch (result) {
                    case -3392:
                        WstLogUtil.d(TAG, "调度接口调用失败onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "调度接口调用失败onEnterRoom msg: " + result);
                        break;
                    case -3391:
                        WstLogUtil.d(TAG, "应用配置接口调用失败onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "应用配置接口调用失败onEnterRoom msg: " + result);
                        break;
                    case -3316:
                        WstLogUtil.d(TAG, "进房参数为空onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进房参数为空onEnterRoom msg: " + result);
                        break;
                    case -3317:
                        WstLogUtil.d(TAG, "进房参数 sdkAppId 错误onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进房参数 sdkAppId 错误onEnterRoom msg: " + result);
                        break;
                    case -3318:
                        WstLogUtil.d(TAG, "进房参数 roomId 错误onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进房参数 roomId 错误onEnterRoom msg: " + result);
                        break;
                    case -3319:
                        WstLogUtil.d(TAG, "进房参数 userID 不正确onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进房参数 userID 不正确onEnterRoom msg: " + result);
                        break;
                    case -3320:
                        WstLogUtil.d(TAG, "进房参数 userSig 不正确onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进房参数 userSig 不正确onEnterRoom msg: " + result);
                        break;
                    case -3393:
                        WstLogUtil.d(TAG, "进房参数 extra 不是json字符串onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进房参数 extra 不是json字符串onEnterRoom msg: " + result);
                        break;
                    case -3308:
                        WstLogUtil.d(TAG, "请求进房超时，请检查网络onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "请求进房超时，请检查网络onEnterRoom msg: " + result);
                        break;
                    case -3301:
                        WstLogUtil.d(TAG, "进入房间失败onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进入房间失败onEnterRoom msg: " + result);
                        break;
                    case -100013:
                        WstLogUtil.d(TAG, "服务不可用onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "服务不可用onEnterRoom msg: " + result);
                        break;
                    case -3001:
                        WstLogUtil.d(TAG, "进房参数 server address 不正确onEnterRoom msg: " + result);
                        WstToastUtil.showToast(context, "进房参数 server address 不正确onEnterRoom msg: " + result);
                        break;
                }
                //成功大于0
                if (result > 0) {
                    sendLiveEventBus("enterroom", "success", "ok");
                } else {
                    sendLiveEventBus("enterroom", "fail", "");
                }

                WstLogUtil.d(TAG, "onEnterRoom result: " + result);
            }


            @Override
            /**
             * @param reason 0 表示成功退出
             */
            public void onExitRoom(int reason) {
                super.onExitRoom(reason);
                // Both branches post a hangup event with message exitroom; only the status
                // differs.
                if (reason == 0) {
                    sendLiveEventBus("hangup", "success", "exitroom");
                } else {
                    sendLiveEventBus("hangup", "fail", "exitroom");
                }
            }

            @Override
            /**
             * 远程用户进入房间
             *
             *  @param userId 远程用户 Id
             */
            public void onRemoteUserEnterRoom(String userId, String extra) {

                super.onRemoteUserEnterRoom(userId, extra);

                WstLogUtil.d(TAG, "onRemoteUserEnterRoom userId: " + userId + " data:" + extra);

                //实例化远端view并交给监听方
                if (mRemoteView == null) {
                    mRemoteView = new IXCloudVideoView(context, userId, 1, false);
                    //远端画面不置于媒体层之上
                    mRemoteView.getSurfaceView().setZOrderMediaOverlay(false);

                    if (cloudListener != null) {
                        cloudListener.onRemoteUserEnterRoom(mRemoteView);
                    }
                }
            }

            @Override
            /**
             * @param reason 退出原因
             */
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                super.onRemoteUserLeaveRoom(userId, reason);

                WstLogUtil.d(TAG, "onRemoteUserLeaveRoom userId: " + userId + " reason:" + reason);

                // Each departure posts exitroom with the leaving user's id; the remote view stays
                // in place.
                sendLiveEventBus("exitroom", "success", userId);

            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                super.onUserVideoAvailable(userId, available);
                WstLogUtil.d(TAG, "onUserVideoAvailable userId: " + userId + " avaliable:" + available);

                //view已初始化
                if (mRemoteView != null) {
                    if (available) {
                        mXRTCCloud.startRemoteView(userId, 0, mRemoteView);
                    } else {
                        mXRTCCloud.stopRemoteView(userId, 0);
                    }
                    if (cloudListener != null) {
                        cloudListener.onUserVideoAvailable(userId,available);
                    }
                }
            }

        });
        //开启日志打印
        mXRTCCloud.setConsoleEnabled(true);
    }

    /**
     * 设置转写回调监听
     */
    private void setTransferListener() {
        // Registers on the shared ASR manager, replacing its listener each time initXRTC runs.
        // Results and errors go through mHandler, but the subscribe callbacks below act directly.
        IXASRManager.sharedInstance().setListener(new IXASRListener() {
            @Override
            /**
             *错误通知
             * @param code 异常错误码
             * @param desc 异常错误描述信息
             */
            public void onError(int code, String desc) {
                WstLogUtil.e(TAG, "onError errorCode: " + code + " errorMsg:" + desc);
                // Only these two codes get local wording; any other code keeps the SDK's
                // description.
                if (code == -6001) {
                    desc = "网络已断开";
                } else if (code == -6002) {
                    desc = "转写心跳超时";
                }
                // obtainMessage takes a pooled Message already targeted at mHandler, and
                // sendMessage queues it for handleMessage.
                Message msg = mHandler.obtainMessage();
                msg.what = 4277;
                msg.obj = desc;
                mHandler.sendMessage(msg);

            }

            @Override
            /**
             * 转写结果回调
             * @param iXTranslationResult 转写结果
             */
            public void onResult(IXASRResult iXTranslationResult) {
                Message msg = mHandler.obtainMessage();
                msg.what = 4276;
                msg.obj = iXTranslationResult;
                mHandler.sendMessage(msg);
            }

            @Override
            /**
             * @param s 成功订阅的用户Id列表
             */
            public void onSubscribe(String[] s) {
                // The null check only guards the log line; the opentextview event is posted even
                // when no ids are given.
                if (s != null) {
                    WstLogUtil.i(TAG, "onSubscribe userIds: " + JSON.toJSONString(s));
                }
                WstLogUtil.i(TAG, "onSubscribe: ");
                sendLiveEventBus("opentextview", "success","打开转写成功");
            }

            @Override
            /**
             * @param s 退订成功的用户Id列表
             */
            public void onUnsubscribe(String[] s) {
                if (s != null) {
                    WstLogUtil.i(TAG, "onUnsubscribe userIds: " + JSON.toJSONString(s));
                } else {
                    WstLogUtil.i(TAG, "onUnsubscribe : ");
                }
                // Besides posting the event, the stored text is dropped so the next subscription
                // starts with empty text for every user.
                sendLiveEventBus("closetextview", "fail","关闭转写成功");
                if (mAsrFinalMap != null) {
                    mAsrFinalMap.clear();
                }
                if (mTransFinalMap != null) {
                    mTransFinalMap.clear();
                }
            }
        });
    }

    /**
     * Nests the three fields under AndroidToH5 and posts the JSON text as an IXRTCCloudEvent; for
     * example, a successful room entry sends action enterroom, status success and message ok.
     */
    public void sendLiveEventBus(String action, String status, String msg) {
        JSONObject json = new JSONObject();
        json.put("action", action);
        json.put("status", status);
        json.put("message", msg);
        JSONObject data = new JSONObject();
        data.put("AndroidToH5", json);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(data.toJSONString()));
    }

    /**
     *切换前后摄像头
     */
    public void switchCamera() {
        if (mXRTCCloud != null) {
            mXRTCCloud.switchCamera();
        }
    }

    /**
     * 停止本地音频采集并退订转写
     * @param roomId
     * @param userId
     */
    public void stopLocalAudio(String roomId,String userId){
        // The audio stop is skipped when no client is set, but the transcription unsubscribe below
        // always runs.
        if(mXRTCCloud != null){
            mXRTCCloud.stopLocalAudio();
        }
        unsubscribeAllASR(roomId,userId);

    }
    /**
     * Fetches the shared client again with this context and returns the instance so getInstance
     * can chain the call.
     */
    public IXRTCCloudHandler setContext(Context context) {
        this.context = context;
        mXRTCCloud = IXRTCCloud.sharedInstance(context);
        return this;
    }

    /**
     * 停止视频本地预览
     */
    public void stopLocalPreview(){
        if(mXRTCCloud != null){
            mXRTCCloud.stopLocalPreview();
        }
    }

    /**
     * 开始视频本地预览
     */
    public void startLocalPreview(){
        // Resumes only on the view made by initSelfView; before that call it does nothing.
        if(mLocalView != null &&mXRTCCloud != null ){
            mXRTCCloud.startLocalPreview(true,mLocalView);
        }
    }

    /**
     * 开启本地音频采集
     */
    public void startLocalAudio(){
        // Uses the same capture argument as enterRoom.
        if(mXRTCCloud != null ){
            mXRTCCloud.startLocalAudio(100);
        }
    }

    public void unsubscribeAllASR(String roomId,String userId) {
        IXASRManager.sharedInstance().unsubscribeAllASR(roomId,userId);
    }

    /**
     * Success comes back through onSubscribe, which posts the opentextview event.
     */
    public void subscribeAllASR(String roomId,String userId) {
        IXASRManager.sharedInstance().subscribeAllASR(roomId,userId);
    }


    /**
     * 回调通信机制
     */
    public interface CloudListener {
        //远程用户进入房间
        void onRemoteUserEnterRoom(IXCloudVideoView view);

        //远程画面回调
        void onUserVideoAvailable(String userId, boolean available);
    }
}
