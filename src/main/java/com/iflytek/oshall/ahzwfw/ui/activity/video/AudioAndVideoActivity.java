/*
 * Hosts a web page inside the base web activity and overlays a real-time audio and video call on
 * it, driven by messages the page sends through LiveEventBus. onCreate inflates the layout, takes
 * the shared call handler, loads the URL passed in the intent, installs the WebView client and
 * then subscribes to events. A message carrying "roomId" sizes the video containers from pixel
 * values sent by the page, asks for two permissions in turn and only then joins the room. Other
 * messages carry a single command word that toggles the camera, microphone, transcription or view
 * visibility, or hangs up. The room and user fields saved from the join message are reused by
 * later commands; before any join message arrives they are empty strings.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.IXRTCCloudHandler;
import com.iflytek.oshall.ahzwfw.data.event.IXRTCCloudEvent;
import com.iflytek.oshall.ahzwfw.data.model.AudioAndVideoConfigBean;
import com.iflytek.oshall.ahzwfw.databinding.ActivityAudioAndVideoBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.imp.WstObserver;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.xrtcsdk.conference.ui.IXCloudVideoView;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Implements Handler.Callback only so the Handler can be built with this activity as its callback;
 * handleMessage handles nothing, so the handler is used purely to post Runnables.
 */
public class AudioAndVideoActivity extends HydraBaseWebActivity implements Handler.Callback {

    //音视频通话页
    private static final String TAG = "AudioAndVideoActivity";
    /**
     * Shared call handler taken from getInstance in initView; every camera, audio, room and reply
     * call goes through it, so initView must run before changeLiveData can deliver any event.
     */
    private IXRTCCloudHandler ixrtcCloudHandler;
    private IXCloudVideoView mLocalView;
    /**
     * Set to true by either onReceivedError overload and never reset in this class, so after one
     * failed load onPageFinished stops revealing the layout for every later page.
     */
    private boolean isError = false;
    public ActivityAudioAndVideoBinding binding;
    /**
     * Alias of this, used as the Context inside the anonymous permission callbacks.
     */
    private Activity activity;
    /**
     * Created in initView on the thread that runs onCreate; if it were still null,
     * initAudioAndVideo would skip joining without any message.
     */
    private Handler handler;

    /**
     * Call parameters copied from the join message; later commands such as transcription and mute
     * read roomId and userId from here.
     */
    private String roomId = "";
    private String userId = "";
    private String userSig = "";
    private String videoAddressUrl = "";
    private String appKey = "";


    /**
     * The order matters: initView creates the handler and call object that the event observer and
     * permission flow use, and initUrl loads the page before setWebView replaces the client for
     * later callbacks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAudioAndVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initUrl();
        setWebView();
        changeLiveData();
    }


    /**
     * Routes each event by substring tests on the raw message text, not by parsed keys: text
     * containing "audioandvideodata" and "roomId" is a join, text containing only
     * "audioandvideodata" is a command, and text containing "AndroidToH5" is forwarded to the
     * page. Observing with this activity as owner ties delivery to its lifecycle.
     */
    private void changeLiveData() {
        //消息机制设置
        LiveEventBus.get(IXRTCCloudEvent.class).observe(AudioAndVideoActivity.this, new WstObserver<IXRTCCloudEvent>() {
            @Override
            public void changed(IXRTCCloudEvent response) {
                // A null message would throw NullPointerException at the first contains check,
                // since nothing guards it.
                String event_url = response.getMessage();
                WstLogUtil.d(TAG, "eventbus收到消息，参数url：" + event_url);
                //包含音视频的消息参数
                if (event_url.contains("audioandvideodata")) {
                    //包含参数的消息
                    if (event_url.contains("roomId")) {
                        // The whole message is mapped onto the config bean; the two height values
                        // are read as doubles and truncated by intValue, so a height of 320.9
                        // becomes 320 pixels.
                        AudioAndVideoConfigBean audioAndVideoConfig = new Gson().fromJson(event_url, AudioAndVideoConfigBean.class);
                        int offsetTopPx = audioAndVideoConfig.getAudioandvideodata().getOffsetTopPx();//上偏移
                        int offsetBottomPx = Double.valueOf(audioAndVideoConfig.getAudioandvideodata().getOffsetBottomPx()).intValue();//视频框高度

                        int bigviewtoppx = audioAndVideoConfig.getAudioandvideodata().getBigviewtoppx();//大画面上偏移
                        int bigviewBottomPx = Double.valueOf(audioAndVideoConfig.getAudioandvideodata().getBigviewbottompx()).intValue();//大画面高度
                        //视频框上偏移位置计算
                        ViewGroup.LayoutParams paramsVideo = binding.videoView.getLayoutParams();
                        paramsVideo.height = offsetBottomPx;
                        binding.videoView.setLayoutParams(paramsVideo);
                        binding.videoView.setPadding(0, offsetTopPx, 0, 0);
                        //视频框关闭状态高度设定
                        ViewGroup.LayoutParams paramsVideoGone = binding.videoViewGone.getLayoutParams();
                        paramsVideoGone.height = offsetBottomPx;
                        binding.videoViewGone.setLayoutParams(paramsVideoGone);
                        binding.videoViewGone.setPadding(0, offsetTopPx, 0, 0);
                        //大画面视频框上偏移位置计算
                        ViewGroup.LayoutParams paramsBigView = binding.bigViewAudioLayout.getLayoutParams();
                        paramsBigView.height = bigviewBottomPx;
                        binding.bigViewAudioLayout.setLayoutParams(paramsBigView);
                        binding.bigViewAudioLayout.setPadding(0, bigviewtoppx, 0, 0);

                        //获取字段，初始化视频通话
                        roomId = audioAndVideoConfig.getAudioandvideodata().getRoomId();
                        userId = audioAndVideoConfig.getAudioandvideodata().getUserId();
                        appKey = audioAndVideoConfig.getAudioandvideodata().getAppId();
                        videoAddressUrl = audioAndVideoConfig.getAudioandvideodata().getVideoAddres();
                        userSig = audioAndVideoConfig.getAudioandvideodata().getAppSig();
                        getPermission(appKey, roomId, userSig, videoAddressUrl, userId);
                    } else {
                        //包含音视频的控制消息
                        String process = "";
                        try {
                            if (new JsonParser().parse(event_url).isJsonObject()) {
                                JsonObject json = new JsonParser().parse(event_url).getAsJsonObject();
                                if (json != null) {
                                    // If the key is absent, j1 is null and isJsonPrimitive throws;
                                    // the catch below absorbs that and leaves process empty.
                                    JsonElement j1 = json.get("audioandvideodata");
                                    if (j1.isJsonPrimitive()) {
                                        process = json.get("audioandvideodata").getAsString();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Each case acts on the shared call handler, and most then report back
                        // through sendLiveEventBus with the command name, a status word and a
                        // text.
                        switch (process) {
                            case "opentextview":
                                //订阅语音转写
                                ixrtcCloudHandler.subscribeAllASR(roomId, userId);
                                break;
                            case "closetextview":
                                //取消订阅语音转写
                                ixrtcCloudHandler.unsubscribeAllASR(roomId, userId);
                                break;
                            case "rotatevideo":
                                //旋转摄像头
                                ixrtcCloudHandler.switchCamera();
                                ixrtcCloudHandler.sendLiveEventBus("rotatevideo", "success", "旋转摄像头");
                                break;
                            case "openvideo":
                                //打开摄像头
                                binding.testViewTwoGone.setVisibility(View.INVISIBLE);
                                ixrtcCloudHandler.startLocalPreview();
                                ixrtcCloudHandler.sendLiveEventBus("openvideo", "success", "打开摄像头");
                                break;
                            case "stopvideo":
                                //关闭摄像头
                                binding.testViewTwoGone.setVisibility(View.VISIBLE);
                                ixrtcCloudHandler.stopLocalPreview();
                                ixrtcCloudHandler.sendLiveEventBus("stopvideo", "success", "关闭摄像头");
                                break;
                            case "reduceview":
                                //收起视频大画面
                                binding.bigViewAudioLayout.setVisibility(View.GONE);
                                binding.bigViewAudioOne.removeAllViews();
                                binding.bigViewAudioTwo.removeAllViews();
                                ixrtcCloudHandler.addView(binding.testViewOne, binding.testViewTwo);
                                break;
                            case "showview":
                                binding.videoView.setVisibility(View.VISIBLE);
                                ixrtcCloudHandler.sendLiveEventBus("showview", "success", "视频显示成功");
                                break;
                            case "goneview":
                                binding.videoView.setVisibility(View.GONE);
                                ixrtcCloudHandler.sendLiveEventBus("goneview", "fail", "隐藏视频显示成功");
                                break;
                            // exitRoom runs here and again in onDestroy once finish completes, so
                            // on this path it is called twice.
                            case "hangup":
                                ixrtcCloudHandler.exitRoom();
                                binding.videoView.setVisibility(View.GONE);
                                finish();
                                break;
                            case "stopAudio":
                                //关闭麦克风
                                ixrtcCloudHandler.stopLocalAudio(roomId, userId);
                                ixrtcCloudHandler.sendLiveEventBus("stopAudio", "fail", "关闭麦克风成功");
                                break;
                            case "startAudio":
                                //开启麦克风
                                ixrtcCloudHandler.startLocalAudio();
                                ixrtcCloudHandler.sendLiveEventBus("startAudio", "fail", "关闭麦克风成功");
                                break;
                            // Opens the home page in CrossActivity without finishing this
                            // activity, so the call object and room state stay alive behind it.
                            case "backhome":
                                Intent intent = new Intent(AudioAndVideoActivity.this, CrossActivity.class);
                                intent.putExtra("extra_url", getString(com.iflytek.oshall.ahzwfw.R.string.video_portal_home_url));
                                startActivity(intent);
                                break;
                        }
                    }
                } else if (event_url.contains("AndroidToH5")) {
                    mHydraWebView.loadUrl(CommUtil.formatJsMethod("setTextview", new Gson().toJson(event_url)));
                }
            }

            // Errors from the observer are ignored.
            @Override
            public void error(Exception e) {
            }
        });
    }

    /**
     * Logging is set up first. The takePhoto request then runs, and only its onSuccess starts the
     * getVoice request, so the call is initialised only after both succeed. A failure at either
     * step shows a toast and stops the flow. The parameters shadow the fields with the same names,
     * and the callbacks capture the values passed in.
     */
    private void getPermission(String appKey, String roomId, String userSig, String videoAddressUrl, String userId) {
        //日志记录
        ixrtcCloudHandler.initLog();
        PermissionHandler permissionHandler = new PermissionHandler(activity);
        permissionHandler.setPermissionContent("").setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onFiled() {
                WstToastUtil.showToast(activity, "");
            }

            @Override
            public void onSuccess() {
                PermissionHandler permissionHandler1 = new PermissionHandler(activity);
                permissionHandler1.setPermissionContent("").setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        WstToastUtil.showToast(activity, "");
                    }

                    @Override
                    public void onSuccess() {
                        //权限获取后初始化音视频
                        initAudioAndVideo(appKey, roomId, userSig, videoAddressUrl, userId);
                    }
                }).getVoice();
            }
        }).takePhoto();
    }

    /**
     * Runs through the handler's post, so the call setup happens in a later message on the
     * handler's looper. The listener is registered before enterRoom, so remote join and
     * video-availability callbacks are in place when the room is entered. The local user's view is
     * then placed into bigViewAudioTwo.
     */
    private void initAudioAndVideo(String mAppKey, String mRoomId, String mUserSig, String mVideoAddressUrl, String mUserId) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ixrtcCloudHandler.initXRTC(new IXRTCCloudHandler.CloudListener() {
                        @Override
                        public void onRemoteUserEnterRoom(IXCloudVideoView view) {
                            // A remote user's video view is added to bigViewAudioOne only when the
                            // handler supplies one.
                            if (view != null) {
                                //添加显示大画面
                                binding.bigViewAudioOne.addView(view);
                            }
                        }

                        @Override
                        public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
                            // Hides the remote placeholder when that user's video is available and
                            // shows it when the video stops.
                            if (isVideoAvailable) {
                                binding.testViewOneGone.setVisibility(View.INVISIBLE);
                            } else {
                                binding.testViewOneGone.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    ixrtcCloudHandler.enterRoom(mAppKey, mRoomId, mUserSig, mVideoAddressUrl, mUserId);
                    ixrtcCloudHandler.initSelfView(mUserId, binding.bigViewAudioTwo);
                }
            });
        }

    }

    /**
     * The page URL comes from the "extra_url" intent extra; if the extra is missing,
     * getStringExtra returns null and that null is what hydraLoadUrl receives.
     */
    private void initUrl() {
        Intent intent = getIntent();
        String url = intent.getStringExtra("extra_url");
        hydraLoadUrl(binding.layoutView, this, url);
    }


    //初始化
    private void initView() {
        // Keeps the screen on for as long as this window is shown, so the display does not sleep
        // during a call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activity = this;
        ixrtcCloudHandler = IXRTCCloudHandler.getInstance(this);
        handler = new Handler(this);
    }


    /**
     * Replaces the web client with one that shows or hides the page layout according to load
     * errors, and sends every download to an outside app.
     */
    private void setWebView() {
        mHydraWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The layout is revealed only when no error has been recorded since the activity
                // started.
                if (!isError) {
                    binding.layoutView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // SINGLE_COLUMN is set first but is overwritten by NARROW_COLUMNS at the end of
                // this method, so NARROW_COLUMNS is the value that stays.
                mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mHydraWebView.getSettings().setUseWideViewPort(true);
                mHydraWebView.getSettings().setLoadWithOverviewMode(true);
                //安卓5.0以上兼容https，新版本的webview的mixedcontent是默认关闭的，需要手动设置启动
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mHydraWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
                }
                // Default zoom by screen density: high, extra-high and 213 choose FAR, low chooses
                // CLOSE, and medium and every other density choose MEDIUM; a 480 dpi screen
                // therefore gets MEDIUM.
                DisplayMetrics d = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(d);
                int densityDPI = d.densityDpi;
                if (densityDPI == DisplayMetrics.DENSITY_HIGH) {//(240)
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                } else if (densityDPI == DisplayMetrics.DENSITY_MEDIUM) {//(160dpi)
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                } else if (densityDPI == DisplayMetrics.DENSITY_LOW) {//(120)
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                } else if (densityDPI == DisplayMetrics.DENSITY_XHIGH) {//(320)
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                } else if (densityDPI == 213) {
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                } else {//(default)
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                }
                mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }

            // Error callback available from API 23; it records the error and hides the page
            // layout.
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
                binding.layoutView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                sslErrorHandler.cancel();//证书错误时停止加载
            }

            // Returning false lets the WebView load every link itself instead of leaving the page.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            // Older error callback with the same effect, so both API levels hide the layout on
            // failure.
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                isError = true;
                binding.layoutView.setVisibility(View.GONE);
            }
        });
        // Each download URL is handed to an outside app through a VIEW intent; if no app can open
        // it, startActivity throws and the catch below only prints the stack trace.
        mHydraWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pins the font scale at 1.0 so the system font-size setting cannot resize this screen's text;
     * for example, a scale of 1.3 is reset to 1.0. From API 17 it builds a context with the
     * changed configuration and returns that context's resources, and it sets scaledDensity equal
     * to density times 1.0.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (configuration.fontScale != 1.0f) {//非默认值
            configuration.fontScale = 1.0f;
            if (Build.VERSION.SDK_INT >= 17) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    /**
     * With RESULT_OK, the request code chooses which chrome-client callback receives the result,
     * and a code outside the four listed does nothing. Any other result code lets the chrome
     * client release its pending callback, so the page is not left waiting.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10044:
                    //拍照返回调用
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseTakePhotoCallBack();
                    break;
                case 10045:
                    //选择照片返回调用
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                    break;
                case 10046:
                    //从手机选择文件返回调用
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseFileCallBack(data);
                    break;
                case 10047:
                    //录像返回调用
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.videoCameraCallBack(data);
                    break;
            }
        } else {
            if (mHydraWebChromeClient != null) {
                mHydraWebChromeClient.recycleCallBackInter();
            }
        }
    }

    /**
     * Back first walks back through the page's history and closes the activity only when there is
     * no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mHydraWebView != null && mHydraWebView.canGoBack()) {
            mHydraWebView.goBack();
        } else {
            finish();
        }

    }

    /**
     * Leaves the call room whenever the activity is destroyed, whether from hangup, back or the
     * system.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ixrtcCloudHandler.exitRoom();
    }

    /**
     * For the back key it tells the page through a "blackpage" event and returns false without
     * calling super; all other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ixrtcCloudHandler.sendLiveEventBus("blackpage", "success", "退出办理");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns false for every message, since the handler is only used to post Runnables.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

}
