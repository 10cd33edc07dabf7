/*
 * Runs a full-screen one-to-one audio or video call through the IXRTCCloud SDK. The constructor
 * builds the views first. It then asks for three permissions in a chain, and only when all are
 * granted does it install the SDK listener, choose the video or audio layout and enter the room.
 * SDK callbacks become Messages for one Handler, whose callback drives the call timer, remote
 * video, the in-layout status text and teardown. The dialog is its own LifecycleOwner, so the
 * LiveEventBus observers registered in onCreate are bound to it, and key or service events can
 * swap it with a floating window. destroyInstance is the teardown path, reached through the
 * end-of-call message.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.FloatingView;
import com.iflytek.oshall.ahzwfw.customview.view.MeetingVideoView;
import com.iflytek.oshall.ahzwfw.data.event.FeiXunSDKEvent;
import com.iflytek.oshall.ahzwfw.data.event.FeiXunServiceEvent;
import com.iflytek.oshall.ahzwfw.data.event.KeyCodeEvent;
import com.iflytek.oshall.ahzwfw.databinding.DialogFeixunAvBinding;
import com.iflytek.oshall.ahzwfw.ui.receiver.KeyCodeReceiver;
import com.iflytek.oshall.ahzwfw.ui.service.ScreenCaptureService;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.conference.IXRTCCloud;
import com.iflytek.xrtcsdk.conference.IXRTCCloudDef;
import com.iflytek.xrtcsdk.conference.IXRTCCloudListener;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

/**
 * 讯飞音视频
 */
public class FeiXunDialog extends Dialog implements LifecycleOwner, View.OnClickListener {

    /**
     * Inflated in initView, and every view access goes through it, so initView must run before any
     * code that touches the layout.
     */
    public DialogFeixunAvBinding binding;
    /**
     * Created in onCreate rather than the constructor, so getLifecycle returns null until the
     * dialog is first created; destroyInstance checks for that.
     */
    private LifecycleRegistry mLifecycleRegistry;

    /**
     * Registered in the constructor for close-system-dialogs broadcasts and unregistered in
     * destroyInstance.
     */
    private KeyCodeReceiver keyCodeReceiver;

    private Context mContext;

    private boolean isUseMic;
    private boolean isUseReceive;

    /**
     * Selects video mode: it picks the toolbar layout, creates the local and remote video views
     * and starts the local preview once the room is entered.
     */
    private boolean mUseCamera;
    /**
     * When true, a successful room entry also starts the screen capture service.
     */
    private boolean isShare;

    private String mLoginName;
    private String mServiceName;
    private String mMeetingCode;
    private String mSign;
    private String appId;

    /**
     * Built in initView around mCallback, so the SDK listener's work runs on the thread that
     * created the dialog.
     */
    private Handler mHandler;

    /**
     * The timer tick uses 1, apart from the 1000-range UI codes; mCallback dispatches on these
     * values.
     */
    private static final int MSG_CONFERENCE_TIME = 1;
    private static final int MSG_NOTIFY_UI_UPDATE_MY = 1000;
    private static final int MSG_NOTIFY_UI_UPDATE_ERROR = 1001;
    private static final int MSG_NOTIFY_UI_UPDATE_USER_ENTER = 1002;
    private static final int MSG_NOTIFY_UI_UPDATE_USER_AVAILABLE = 1003;
    private static final int MSG_NOTIFY_UI_UPDATE_SELF_ENTER = 1004;
    private static final int MSG_NOTIFY_UI_UPDATE_TOAST_VIEW = 1005;
    /**
     * Serves as both the tick delay and the increment, so mConfTimeCount holds elapsed
     * milliseconds of the call.
     */
    private static final long SECOND_INTERVAL = 1000;
    private long mConfTimeCount = 0;

    /**
     * Null until initData runs after every permission is granted, so clicks made before then must
     * not reach it.
     */
    private IXRTCCloud ixrtcCloud;

    private boolean isMicMute = false;
    private boolean isVoiceMute = false;
    private boolean isCameraMute = false;
    /**
     * Set when the remote user leaves; the end-of-call message reads it to pick the toast and to
     * decide whether to post the end-call event.
     */
    private boolean isCallerHangout = false;
    /**
     * Chooses which placeholder background the camera toggle shows or hides.
     */
    private boolean isBigPage = false;
    /**
     * Once the SDK reports an error, hang-up skips exitRoom and ends the call through the handler
     * directly.
     */
    private boolean isOnError = false;
    /**
     * Written by onUserVideoAvailable and read later by the handler, because the message carries
     * only the user id.
     */
    private boolean isVideoAvailable = false;

    /**
     * Counts the first "remote video available" event, so that event shows no status text and
     * later ones do.
     */
    private int enterTimes = 0;

    /**
     * Created lazily by showCircleWindow and reused after that; the timer also writes to it.
     */
    private FloatingView mCircleWindow;

    /**
     * The small view renders the local camera and the big view renders the remote user; both exist
     * only in video mode.
     */
    private MeetingVideoView smallIxCloudVideoView;
    private MeetingVideoView bigIxCloudVideoView;
    private FrameLayout.LayoutParams smallLayoutParams;
    private FrameLayout.LayoutParams bigLayoutParams;

    /**
     * When non-blank, it is appended to each permission prompt; when blank, the prompts get empty
     * content.
     */
    private String permissionPurpose = "";

    public FeiXunDialog(Context context, boolean isUseMic, boolean isUseReceive, boolean useCamera, boolean isShare, String loginName, String serviceName, String meetingCode, String sign, String appId, String permissionPurpose) {
        super(context, R.style.FeiXunDialog);
        mContext = context;
        this.isUseMic = isUseMic;
        this.isUseReceive = isUseReceive;
        mUseCamera = useCamera;
        this.isShare = isShare;
        mLoginName = loginName;
        mServiceName = serviceName;
        mMeetingCode = meetingCode;
        mSign = sign;
        this.appId = appId;
        this.permissionPurpose = permissionPurpose;
        // initView must come before the permission request, because the last success callback
        // posts initData through mHandler, which initView creates.
        initView();
        requestSomePermission(() -> {
            initData();
        });
        // 初始化广播监听类
        keyCodeReceiver = new KeyCodeReceiver();
        // Registration happens whether or not permissions are granted, which matches the
        // unconditional unregister in destroyInstance.
        mContext.registerReceiver(keyCodeReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Runs only after every permission is granted. It takes the shared SDK instance, installs the
     * listener, sets the layout, enters the room and, in video mode, builds the local view. The
     * result of entering the room comes back later through onEnterRoom.
     */
    private void initData() {
        ixrtcCloud = IXRTCCloud.sharedInstance(mContext);
        ixrtcCloud.setLogLevel(2);
        IXLog.setLogLevel(4);

        ixrtcCloud.setListener(new IXRTCCloudListener() {
            @Override
            public void onError(int errorCode, String errorMsg, Bundle bundle) {
                // The flag is set before posting, so a hang-up click after any SDK error takes the
                // direct end path.
                isOnError = true;
                Message message = Message.obtain();
                message.what = MSG_NOTIFY_UI_UPDATE_ERROR;
                message.obj = errorMsg;
                // The handler branches on the code in arg1 and shows the text in obj.
                message.arg1 = errorCode;
                mHandler.sendMessage(message);
            }

            @Override
            public void onEnterRoom(int result) {
                Message message = Message.obtain();
                message.what = MSG_NOTIFY_UI_UPDATE_SELF_ENTER;
                // The result travels as a boxed Integer; the handler casts it back and treats any
                // value above zero as success.
                message.obj = result;
                mHandler.sendMessage(message);
            }

            @Override
            public void onExitRoom(int result) {
                Message message = Message.obtain();
                // Both a local hang-up and a remote leave end in exitRoom, so this message is the
                // common route into teardown.
                message.what = MSG_NOTIFY_UI_UPDATE_MY;
                mHandler.sendMessage(message);
            }

            @Override
            public void onConnectionLost() {
                super.onConnectionLost();
            }

            @Override
            public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
                super.onFirstVideoFrame(userId, streamType, width, height);
            }

            @Override
            public void onFirstAudioFrame(String userId) {
                super.onFirstAudioFrame(userId);
            }

            @Override
            public void onUserSubStreamAvailable(String userId, boolean available) {
                super.onUserSubStreamAvailable(userId, available);
            }

            @Override
            public void onUserVideoAvailable(String userId, boolean available) {
                // The flag is shared state rather than message data, so when two availability
                // events are queued, both messages read the later value.
                isVideoAvailable = available;
                Message message = Message.obtain();
                message.what = MSG_NOTIFY_UI_UPDATE_USER_AVAILABLE;
                message.obj = userId;
                mHandler.sendMessage(message);
            }

            @Override
            public void onUserAudioAvailable(String userId, boolean available) {
                super.onUserAudioAvailable(userId, available);
            }

            @Override
            public void onRemoteUserLeaveRoom(String userId, int reason) {
                // The flag is set before exiting, so the teardown that follows onExitRoom shows
                // the "other side hung up" text and posts no end-call event.
                isCallerHangout = true;
                ixrtcCloud.exitRoom();
            }

            @Override
            public void onRemoteUserEnterRoom(String userId) {
                Message message = Message.obtain();
                message.what = MSG_NOTIFY_UI_UPDATE_USER_ENTER;
                message.obj = userId;
                mHandler.sendMessage(message);
            }
        });
        // Video mode shows the camera switch, the hang-up button, the video toolbar and its timer;
        // audio mode shows the voice-call layout and the audio toolbar.
        if (mUseCamera) {
            binding.voiceCallLayout.setVisibility(View.GONE);
            binding.switchCamera.setVisibility(View.VISIBLE);
            binding.hangOutLayout.setVisibility(View.VISIBLE);
            binding.videoBottomLayout.setVisibility(View.VISIBLE);
            binding.audioBottomLayout.setVisibility(View.GONE);
            binding.videoTime.setVisibility(View.VISIBLE);
        } else {
            // Both audio branches set the same visibility; sharing differs only after room entry,
            // when screen capture starts.
            if (isShare) {
                binding.voiceCallLayout.setVisibility(View.VISIBLE);
                binding.switchCamera.setVisibility(View.GONE);
                binding.hangOutLayout.setVisibility(View.GONE);
                binding.videoBottomLayout.setVisibility(View.GONE);
                binding.audioBottomLayout.setVisibility(View.VISIBLE);
                binding.audioTime.setVisibility(View.VISIBLE);
            } else {
                binding.voiceCallLayout.setVisibility(View.VISIBLE);
                binding.switchCamera.setVisibility(View.GONE);
                binding.hangOutLayout.setVisibility(View.GONE);
                binding.videoBottomLayout.setVisibility(View.GONE);
                binding.audioBottomLayout.setVisibility(View.VISIBLE);
                binding.audioTime.setVisibility(View.VISIBLE);
            }
        }
        binding.serviceName.setText(mServiceName);

        IXRTCCloudDef.IXRTCParams params = new IXRTCCloudDef.IXRTCParams();
        params.userId = mLoginName;
        params.strRoomId = mMeetingCode;
        Log.d("Tempo", params.strRoomId);
        // A non-numeric appId is printed and left as 0; for example "1400" gives 1400, while "abc"
        // gives sdkAppId 0.
        int appIdNew = 0;
        try {
            appIdNew = Integer.parseInt(appId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.sdkAppId = appIdNew;
        params.userSig = mSign;
        // The call returns at once; success or failure arrives through onEnterRoom and the
        // SELF_ENTER message.
        ixrtcCloud.enterRoom(params, 0);

        // Only the local view is built here; its preview starts after a successful room entry.
        if (mUseCamera) {
            smallIxCloudVideoView = new MeetingVideoView(mContext, mLoginName, true);
            smallIxCloudVideoView.setBackgroundColor(mContext.getResources().getColor(R.color.black));
            smallIxCloudVideoView.setListener(mMeetingViewClick);
            bigLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            smallIxCloudVideoView.setLayoutParams(bigLayoutParams);

            IXRTCCloudDef.IXRTCRenderParams renderParams = new IXRTCCloudDef.IXRTCRenderParams();
            renderParams.fillMode = 0;
            ixrtcCloud.setLocalRenderParams(renderParams);
            smallIxCloudVideoView.setStreamType(1);
            // Putting the local SurfaceView in the media-overlay layer, with the remote view's
            // flag set to false, keeps the local feed drawn above the remote one where they
            // overlap.
            smallIxCloudVideoView.getSurfaceView().setZOrderMediaOverlay(true);
            binding.flContainerSmall.addView(smallIxCloudVideoView);
            binding.flContainerSmall.setVisibility(View.VISIBLE);
        }
        // Starts on audio route 0, which matches isVoiceMute being false; the voice toggle
        // switches between 1 and 0.
        ixrtcCloud.setAudioRoute(0);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Dispatches every button that initView wires to this listener; the video and audio
        // toolbars share the mic, voice and hang-up branches.
        switch (view.getId()) {
            case R.id.shrink_page:
                // hide keeps the dialog and the call alive while the floating window is shown, so
                // a later showDialog event can bring it back.
                hide();
                showCircleWindow();
                break;
            case R.id.switch_camera:
                ixrtcCloud.switchCamera();
                break;
            case R.id.mic_layout:
            case R.id.audio_mic_layout:
                // A tap made before permissions are granted, or after they are refused, finds no
                // SDK instance and does nothing.
                if (ixrtcCloud == null) {
                    break;
                }
                // The state flips first so that changeDefaultImg shows the icon and text for the
                // new state.
                isMicMute = !isMicMute;
                changeDefaultImg(isMicMute, "im_mic");
                if (isMicMute) {
                    ixrtcCloud.stopLocalAudio();
                } else {
                    // Unmuting restarts local audio with the same argument used when the room is
                    // entered.
                    ixrtcCloud.startLocalAudio(2);
                }
                break;
            case R.id.voice_layout:
            case R.id.audio_voice_layout:
                if (ixrtcCloud == null) {
                    break;
                }
                isVoiceMute = !isVoiceMute;
                changeDefaultImg(isVoiceMute, "im_voice");
                if (isVoiceMute) {
                    ixrtcCloud.setAudioRoute(1);
                } else {
                    ixrtcCloud.setAudioRoute(0);
                }
                break;
            case R.id.camera_layout:
                // Turning the camera off stops the preview, hides the switch button and shows a
                // placeholder; turning it on restarts the preview into the local view's play view.
                isCameraMute = !isCameraMute;
                changeDefaultImg(isCameraMute, "im_camera");
                if (isCameraMute) {
                    binding.switchCamera.setVisibility(View.GONE);
                    ixrtcCloud.stopLocalPreview();
                    if (isBigPage) {
                        binding.bgBig.setVisibility(View.VISIBLE);
                    } else {
                        binding.bgSmall.setVisibility(View.VISIBLE);
                        binding.flContainerSmall.setVisibility(View.GONE);
                    }
                } else {
                    binding.switchCamera.setVisibility(View.VISIBLE);
                    ixrtcCloud.startLocalPreview(true, smallIxCloudVideoView.getPlayVideoView());
                    if (isBigPage) {
                        binding.bgBig.setVisibility(View.GONE);
                    } else {
                        binding.bgSmall.setVisibility(View.GONE);
                        binding.flContainerSmall.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.hang_out_layout:
            case R.id.audio_hang_layout:
                // After an SDK error the room is not exited; the end-call event is posted and
                // teardown is sent straight to the handler.
                if (isOnError) {
                    FeiXunSDKEvent feiXunSDKEvent = new FeiXunSDKEvent();
                    feiXunSDKEvent.setEndVideoCall(true);
                    LiveEventBus.get(FeiXunSDKEvent.class).post(feiXunSDKEvent);
                    Message message = Message.obtain();
                    message.what = MSG_NOTIFY_UI_UPDATE_MY;
                    mHandler.sendMessage(message);
                } else {
                    // Teardown follows once the SDK calls onExitRoom, or at once if the SDK never
                    // started.
                    hangOutCall();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back minimizes to the floating window instead of ending the call; other keys keep
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            showCircleWindow();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both observers are bound to this dialog's lifecycle, so they receive events while it is
     * STARTED, and they are removed when destroyInstance sets it to DESTROYED.
     */
    private void changeLiveData() {
        LiveEventBus.get(KeyCodeEvent.class).observe(this, new Observer<KeyCodeEvent>() {
            @Override
            public void onChanged(KeyCodeEvent keyCodeEvent) {
                // HOME and MENU events minimize the call in the same way as the shrink button.
                if (keyCodeEvent.getWhichKey().equals("HOME") || keyCodeEvent.getWhichKey().equals("MENU")) {
                    hide();
                    showCircleWindow();
                }
            }
        });

        LiveEventBus.get(FeiXunServiceEvent.class).observe(this, new Observer<FeiXunServiceEvent>() {
            @Override
            public void onChanged(FeiXunServiceEvent feiXunServiceEvent) {
                // The two flags are checked independently, so one event can both show the dialog
                // and close the floating window.
                if (feiXunServiceEvent.isShowDialog()) {
                    show();
                }
                if (feiXunServiceEvent.isHideFloatView()) {
                    hideCircleWindow();
                }
            }
        });
    }

    /**
     * On API 26 and later the service has to be started with startForegroundService; older
     * versions use startService.
     */
    private void handleScreenCaptureEvent(String action) {
        Intent intent = new Intent(mContext, ScreenCaptureService.class);
        intent.setAction(action);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(intent);
        } else {
            mContext.startService(intent);
        }
    }

    private void handleScreenShare() {
        // Called only when the room is entered successfully and isShare is set.
        startScreenCapture();
    }

    private void startScreenCapture() {
        handleScreenCaptureEvent("com.iflytek.xrtcsdk.ACTION_START_PUSH");
    }

    /**
     * Teardown order: release the shared SDK instance, tell the capture service to stop, post the
     * stop-service event, close both windows, stop the timer, end the lifecycle, then unregister
     * the receiver.
     */
    private void destroyInstance() {
        IXRTCCloud.destroySharedInstance();
        handleScreenCaptureEvent("com.iflytek.xrtcsdk.ACTION_STOP_PUSH");
        FeiXunServiceEvent feiXunServiceEvent = new FeiXunServiceEvent();
        feiXunServiceEvent.setStopService(true);
        LiveEventBus.get(FeiXunServiceEvent.class).post(feiXunServiceEvent);
        dismiss();
        hideCircleWindow();
        if (mHandler != null) {
            // Removing the pending tick breaks the timer chain that mCallback keeps rescheduling.
            mHandler.removeMessages(MSG_CONFERENCE_TIME);
        }
        if (mLifecycleRegistry != null) {
            // DESTROYED makes LiveData drop the observers registered in changeLiveData.
            mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        }
        mContext.unregisterReceiver(keyCodeReceiver);
    }

    /**
     * Any pending hide message is cleared first. For example, if the mic is muted at 0 s and
     * unmuted at 2 s, the old hide would fire at 3 s and cut the new text after 1 s.
     */
    private void changeDefaultImg(boolean isTrue, String type) {
        mHandler.removeMessages(MSG_NOTIFY_UI_UPDATE_TOAST_VIEW);
        switch (type) {
            case "im_mic":
                // The mic and voice icons are set on both toolbars, so the state looks the same in
                // video and audio mode.
                if (isTrue) {
                    showToast("麦克风已静音");
                    binding.mic.setImageResource(R.drawable.mute_mic);
                    binding.audioMic.setImageResource(R.drawable.mute_mic);
                } else {
                    showToast("麦克风已打开");
                    binding.mic.setImageResource(R.drawable.mic);
                    binding.audioMic.setImageResource(R.drawable.mic);
                }
                break;
            case "im_voice":
                if (isTrue) {
                    showToast("声音将通过听筒播放");
                    binding.voice.setImageResource(R.drawable.mute_voice);
                    binding.audioVoice.setImageResource(R.drawable.mute_voice);
                } else {
                    showToast("声音将通过扬声器播放");
                    binding.voice.setImageResource(R.drawable.im_voice);
                    binding.audioVoice.setImageResource(R.drawable.im_voice);
                }
                break;
            case "im_camera":
                // Only the video toolbar has a camera icon, so this case sets a single view.
                if (isTrue) {
                    showToast("摄像头已关闭");
                    binding.camera.setImageResource(R.drawable.camera_close);
                } else {
                    showToast("摄像头已打开");
                    binding.camera.setImageResource(R.drawable.camera_open);
                }
                break;
        }
    }

    /**
     * Shows text in the layout's own message view rather than a system toast, and a hide message
     * clears it 3000 ms later.
     */
    private void showToast(String message) {
        binding.message.setVisibility(View.VISIBLE);
        binding.message.setText(message);
        Message msg = Message.obtain();
        msg.what = MSG_NOTIFY_UI_UPDATE_TOAST_VIEW;
        mHandler.sendMessageDelayed(msg, 3000);
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_CONFERENCE_TIME) {
                // The first tick is sent at once on room entry, so the display reads 1 s right
                // away, then 2 s one second later, and so on.
                mConfTimeCount += SECOND_INTERVAL;
                String time = TimeUtil.generateFullTime(mConfTimeCount);
                binding.videoTime.setText(time);
                binding.audioTime.setText(time);
                // The tick reschedules itself every second; only destroyInstance removes it.
                mHandler.sendEmptyMessageDelayed(MSG_CONFERENCE_TIME, SECOND_INTERVAL);

                // The floating window shows the same time while it exists.
                if (mCircleWindow != null) {
                    mCircleWindow.setCallTime(time);
                }
            } else if (msg.what == MSG_NOTIFY_UI_UPDATE_MY) {
                // A local end shows "call ended" and posts the end-call event; a remote hang-up
                // shows only its own text; both then tear down.
                if (!isCallerHangout) {
                    WstToastUtil.showToast(mContext, "通话已结束");
                    FeiXunSDKEvent feiXunSDKEvent = new FeiXunSDKEvent();
                    feiXunSDKEvent.setEndVideoCall(true);
                    LiveEventBus.get(FeiXunSDKEvent.class).post(feiXunSDKEvent);
                } else {
                    WstToastUtil.showToast(mContext, "对方已挂断");
                }
                destroyInstance();
            } else if (msg.what == MSG_NOTIFY_UI_UPDATE_ERROR) {
                // Every error first posts an event with showDialog false, which the dialog's own
                // observer ignores because it acts only on true.
                FeiXunServiceEvent feiXunServiceEvent = new FeiXunServiceEvent();
                feiXunServiceEvent.setShowDialog(false);
                LiveEventBus.get(FeiXunServiceEvent.class).post(feiXunServiceEvent);
                // This one code gets a poor-network text and a networkWeak event but no end-call
                // event. Neither branch tears down; that waits for a hang-up click, which takes
                // the direct path because isOnError is set.
                if (msg.arg1 == 11003) {
                    WstToastUtil.showToast(mContext, "当前网络环境较差，请切换网络后再试");
                    FeiXunSDKEvent feiXunSDKEvent = new FeiXunSDKEvent();
                    feiXunSDKEvent.setNetworkWeak(true);
                    LiveEventBus.get(FeiXunSDKEvent.class).post(feiXunSDKEvent);
                } else {
                    FeiXunSDKEvent feiXunSDKEvent = new FeiXunSDKEvent();
                    feiXunSDKEvent.setEndVideoCall(true);
                    LiveEventBus.get(FeiXunSDKEvent.class).post(feiXunSDKEvent);
                    if (WstStringUtils.isNotBlank((String) msg.obj)) {
                        WstToastUtil.showToast(mContext, (String) msg.obj);
                    }
                }
            } else if (msg.what == MSG_NOTIFY_UI_UPDATE_USER_ENTER) {

                // In video mode the remote view is created and added here; rendering waits for the
                // availability message.
                if (mUseCamera) {
                    bigIxCloudVideoView = new MeetingVideoView(mContext, (String) msg.obj, 0, false);
                    bigIxCloudVideoView.setListener(mMeetingViewClick);
                    smallLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    smallLayoutParams.setLayoutDirection(View.LAYOUT_DIRECTION_INHERIT);
                    bigIxCloudVideoView.setLayoutParams(smallLayoutParams);
                    bigIxCloudVideoView.getSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                    // Keeping the remote SurfaceView out of the media-overlay layer leaves it
                    // under the local preview.
                    bigIxCloudVideoView.getSurfaceView().setZOrderMediaOverlay(false);
                    binding.flContainerBig.addView(bigIxCloudVideoView);
                }
            } else if (msg.what == MSG_NOTIFY_UI_UPDATE_USER_AVAILABLE) {

                if (mUseCamera) {
                    // The old hide is cleared even when the first event shows no text.
                    mHandler.removeMessages(MSG_NOTIFY_UI_UPDATE_TOAST_VIEW);
                    if (isVideoAvailable) {
                        // First true event: enterTimes becomes 1 and no text shows; any later true
                        // event shows "remote video on".
                        if (enterTimes == 0) {
                            enterTimes++;
                        } else {
                            showToast("对方视频已开启");
                        }
                        // This step relies on the remote view made when the user entered. A
                        // transparent surface background lets the stream show; the off branch
                        // turns it black.
                        bigIxCloudVideoView.getSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                        IXRTCCloudDef.IXRTCRenderParams params = new IXRTCCloudDef.IXRTCRenderParams();
                        params.fillMode = 0;
                        ixrtcCloud.setRemoteRenderParams((String) msg.obj, 0, params);
                        ixrtcCloud.startRemoteView((String) msg.obj, 0, bigIxCloudVideoView);
                        // Posting showDialog true makes this dialog's own observer call show(), so
                        // a minimized call comes back when remote video starts.
                        FeiXunServiceEvent feiXunServiceEvent = new FeiXunServiceEvent();
                        feiXunServiceEvent.setShowDialog(true);
                        LiveEventBus.get(FeiXunServiceEvent.class).post(feiXunServiceEvent);
                    } else {
                        showToast("对方视频已关闭");
                        bigIxCloudVideoView.getSurfaceView().setBackgroundColor(mContext.getResources().getColor(R.color.black));
                        ixrtcCloud.stopRemoteView((String) msg.obj, 0);
                    }
                }
            } else if (msg.what == MSG_NOTIFY_UI_UPDATE_SELF_ENTER) {
                // A result above zero starts the timer, the local preview in video mode, screen
                // sharing if requested and the microphone; zero or less only shows a failure text,
                // with no teardown.
                if ((int) msg.obj > 0) {
                    mHandler.sendEmptyMessage(MSG_CONFERENCE_TIME);
                    if (mUseCamera) {
                        ixrtcCloud.startLocalPreview(true, smallIxCloudVideoView);
                    }
                    if (isShare) {
                        handleScreenShare();
                    }
                    //默认打开麦克风
                    ixrtcCloud.startLocalAudio(2);
                } else {
                    WstToastUtil.showToast(mContext, "视频接通失败，请稍候再试");
                }
            } else if (msg.what == MSG_NOTIFY_UI_UPDATE_TOAST_VIEW) {
                binding.message.setVisibility(View.GONE);
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    };

    private void hangOutCall() {
        // Without an SDK instance no onExitRoom will ever arrive, so teardown is sent directly.
        if (ixrtcCloud == null) {
            mHandler.sendEmptyMessage(MSG_NOTIFY_UI_UPDATE_MY);
            return;
        }
        ixrtcCloud.exitRoom();
    }

    /**
     * 小窗
     */
    private void showCircleWindow() {
        // The window is created on first use and reused, so the timer keeps updating the same
        // instance.
        if (mCircleWindow == null) {
            mCircleWindow = new FloatingView(mContext, R.layout.layout_circle_floating_window);
        }
        mCircleWindow.show();
    }

    private void hideCircleWindow() {
        // Does nothing if the floating window was never created.
        if (mCircleWindow != null) {
            mCircleWindow.dismiss();
        }
    }

    /**
     * 视频窗口点击事件
     */
    private MeetingVideoView.Listener mMeetingViewClick = new MeetingVideoView.Listener() {
        @Override
        public void onSingleClick(View view, boolean isSmall) {
            if (!isCameraMute && smallIxCloudVideoView != null) {
                MeetingVideoView videoView = bigIxCloudVideoView;
            }
        }

        @Override
        public void onDoubleClick(View view) {

        }
    };

    private static Drawable getToastBackground(@ColorInt int backgroundColor) {
        // Builds a rectangle with a 24-pixel corner radius, filled with the given color.
        GradientDrawable drawable1 = new GradientDrawable();
        drawable1.setShape(GradientDrawable.RECTANGLE);
        drawable1.setCornerRadius(24);
        drawable1.setColor(backgroundColor);
        return drawable1;
    }

    private void initView() {
        binding = DialogFeixunAvBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Outside touches cannot cancel the call, and onKeyDown turns back presses into
        // minimizing.
        setCancelable(false);
        Window window = Objects.requireNonNull(getWindow());
        // The window background is opaque black and the window fills the screen.
        window.setBackgroundDrawable(new ColorDrawable(0xFF000000));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The handler has to exist before the permission chain can post initData.
        mHandler = new Handler(mCallback);

        // The initial icons show the unmuted, speaker and camera-on states, which match the false
        // flags.
        binding.mic.setImageResource(R.drawable.mic);
        binding.voice.setImageResource(R.drawable.im_voice);
        binding.camera.setImageResource(R.drawable.camera_open);
        binding.audioMic.setImageResource(R.drawable.mic);
        binding.audioVoice.setImageResource(R.drawable.im_voice);

        // Every button from both toolbars reports to onClick.
        binding.shrinkPage.setOnClickListener(this);
        binding.switchCamera.setOnClickListener(this);
        binding.micLayout.setOnClickListener(this);
        binding.hangOutLayout.setOnClickListener(this);
        binding.voiceLayout.setOnClickListener(this);
        binding.cameraLayout.setOnClickListener(this);
        binding.audioMicLayout.setOnClickListener(this);
        binding.audioHangLayout.setOnClickListener(this);
        binding.audioVoiceLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once on first show, so the registry and the observers in changeLiveData
        // are set up once per dialog.
        mLifecycleRegistry = new LifecycleRegistry(this);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        changeLiveData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // 隐藏导航栏和状态栏，沉浸式全屏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE);
        // STARTED makes the observers from changeLiveData active; the immersive flags are set
        // again each time the dialog starts.
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // Returns null if it is called before onCreate has run.
        return mLifecycleRegistry;
    }

    /**
     * 依次申请存储、相机、录音权限
     */
    private void requestSomePermission(Runnable grantRunable) {
        // The requests nest, each one starting in the previous one's onSuccess. Any refusal shows
        // a text and ends the chain, so initData never runs. With purpose "X", each prompt reads
        // as the permission string followed by "，用于X功能".
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            permissionContent = mContext.getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }
        new PermissionHandler(mContext)
                .setPermissionContent(permissionContent)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        String permissionContent = "";
                        if (WstStringUtils.isNotBlank(permissionPurpose)) {
                            permissionContent = mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + permissionPurpose + "功能";
                        }
                        new PermissionHandler(mContext)
                                .setPermissionContent(permissionContent)
                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        String permissionContent = "";
                                        if (WstStringUtils.isNotBlank(permissionPurpose)) {
                                            permissionContent = mContext.getResources().getString(R.string.base_voice_permission) + "，用于" + permissionPurpose + "功能";
                                        }
                                        new PermissionHandler(mContext)
                                                .setPermissionContent(permissionContent)
                                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                                    @Override
                                                    public void onSuccess() {
                                                        // The final grant posts the runnable to the handler
                                                        // instead of running it inline; if the handler is
                                                        // null, the runnable is dropped.
                                                        if (mHandler != null) {
                                                            mHandler.post(grantRunable);
                                                        }
                                                    }

                                                    @Override
                                                    public void onFiled() {
                                                        WstToastUtil.showToast(mContext, "没有录音权限，该功能无法使用");
                                                    }
                                                }).getVoice();
                                    }

                                    @Override
                                    public void onFiled() {
                                        WstToastUtil.showToast(mContext, "没有相机权限，该功能无法使用");
                                    }
                                }).takePhoto();
                    }

                    @Override
                    public void onFiled() {
                        WstToastUtil.showToast(mContext, "没有存储权限，该功能无法使用");
                    }
                }).writeStorage();
    }

}
