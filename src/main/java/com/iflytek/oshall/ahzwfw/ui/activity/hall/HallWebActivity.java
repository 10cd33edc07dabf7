/*
 * Hosts a government-service web page in a Hydra WebView and adds iFlytek speech to it:
 * text-to-speech reads page items aloud, and dictation returns spoken answers to the page's
 * JavaScript. onCreate builds the start URL from the launching Intent and the login state, then
 * loads it. It also installs a WebViewClient that rewrites or intercepts some navigations, and
 * registers SearchSpeechPlugin so page scripts can start, stop or chain speech. Each page call
 * stores its JsMessage in speechJsMessage, which recognizer listeners later answer; other events
 * call named JavaScript functions instead. The shared mTts and mIat and the static isTalking and
 * isActive flags let lifecycle callbacks and the screen receiver pause, cancel and restart speech.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;

import com.alipay.mobile.common.logging.util.NetUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.QrCodePopWindow;
import com.iflytek.oshall.ahzwfw.data.event.HallVoiceEvent;
import com.iflytek.oshall.ahzwfw.data.event.MyCollectEvent;
import com.iflytek.oshall.ahzwfw.databinding.ActivityHallWebBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.ImageSaver;
import com.iflytek.oshall.wst.StartVoiceHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Handler.Callback so plugin calls can post what=1 or what=2 messages through handler,
 * to be processed by handleMessage.
 */
public class HallWebActivity extends HydraBaseWebActivity implements Handler.Callback {
    public ActivityHallWebBinding binding;
    private QrCodePopWindow<String> qrCodePopWindow;
    /**
     * Each isOpenVoice or isOpenFormVoice call replaces this with a new synthesizer; the lifecycle
     * methods, toggle and receiver act only on the current instance.
     */
    private SpeechSynthesizer mTts;
    private Activity activity;
    private Handler handler;
    private String reUrl = "";
    private String hallSpeech = "";
    private String voicer = "xiaojing";
    private String mEngineType = "cloud";
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    /**
     * Created once in onCreate and reused; every dictation starter resets its parameters through
     * setParam before listening.
     */
    private SpeechRecognizer mIat;
    /**
     * All partial results of the current dictation session joined together; printResult rebuilds
     * it and each session start clears it.
     */
    private String speechresult = "";
    /**
     * Most recent JsMessage from any plugin action. The form recognizer listener replies to this
     * message, so a newer page call changes where a pending dictation reply goes.
     */
    public JsMessage speechJsMessage;
    private Message message;
    /**
     * Static, so shared by every instance. It is set when form dictation hears speech and cleared
     * by its final result or when item playback starts on a details page. onResume, onStop and the
     * screen receiver read it to decide whether to cancel or restart dictation.
     */
    public static boolean isTalking = false;
    /**
     * Also static; lets onResume restart form dictation only once after onStop cleared it.
     */
    public static boolean isActive = false;
    /**
     * Read from preferences in onCreate. When false, page requests to read items are ignored and
     * handleMessage never hides the speech control.
     */
    private Boolean speech;
    private SearchSpeechPlugin searchSpeechPlugin;
    private ScreenBroadcastReceiver screenBroadcastReceiver = null;
    private Intent intent;
    /**
     * Last text handed to the synthesizer. The reload button replays it, and mTtsFormListener
     * compares it to decide whether to listen afterwards.
     */
    private String voiceResult = "";
    private String token = "";
    private String userType = "";
    private String isLogin = "";
    /**
     * Set by any load error and cleared only by the refresh button, so onPageFinished keeps the
     * error view until the user retries.
     */
    private boolean isError = false;
    /**
     * Menu labels for the long-press popup; onItemClick switches on the label at the clicked
     * position.
     */
    private List<String> list;
    /**
     * URL of the last long-pressed image; Glide fetches it when the save item is chosen.
     */
    private String qrUrl = "";
    private String qrDecodeUrl = "";
    /**
     * Start URL computed by initUrl; it stays empty when no branch assigns it. Its host also
     * decides which details links receive a token.
     */
    private String lastLoadUrl = "";
    private String url;

    /**
     * Observes HallVoiceEvent bound to this activity's lifecycle, so delivery stops on destroy. An
     * "end" state stops and releases the current synthesizer.
     */
    private void changeLiveEventBus() {
        LiveEventBus.get(HallVoiceEvent.class).observe(this, new Observer<HallVoiceEvent>() {
            @Override
            public void onChanged(HallVoiceEvent event) {
                if ("end".equals(event.getVoiceState())) {
                    if (mTts != null) {
                        mTts.stopSpeaking();
                        // 退出时释放连接
                        mTts.destroy();
                    }
                }
            }
        });
    }

    /**
     * The plugin is built with a null engine and attached through addPlugin, so page scripts can
     * call its public methods by name.
     */
    private void addHydraPlugin() {
        searchSpeechPlugin = new SearchSpeechPlugin(null);
        addPlugin(searchSpeechPlugin);
    }

    /**
     * On Android 11 and later, opens the system all-files-access settings screen under request
     * code 10062; if it cannot be started, the failure is only printed.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 10062);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Registered here and unregistered in onDestroy; it listens for screen off, screen on and
     * unlock.
     */
    private void registerScreenBroadcastReceiver() {
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenBroadcastReceiver, filter);
    }

    /**
     * 初始化监听。
     */
    private InitListener mTtsInitListener = new InitListener() {
        // A non-success init code only shows a toast with that code; synthesis calls still go
        // ahead.
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                WstToastUtil.showToast(activity, "初始化失败,错误码：" + code);
            }
        }
    };
    /**
     * Listener for plain item playback. When playback starts on a details page, it shows the
     * speech controls, hides the listening indicator and cancels any running dictation, so reading
     * an item ends an earlier spoken answer.
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            WstLogUtil.d("开始播放");
            if (mHydraWebView.getUrl().contains("bsdt-details")) {
                binding.hallSpeechControl.setVisibility(View.VISIBLE);
                binding.hallSpeechOpen.setChecked(true);
                binding.progressBg.setVisibility(View.GONE);
                if (null != mIat) {
                    mIat.cancel();
                }
                isTalking = false;
            }
        }

        @Override
        public void onSpeakPaused() {
            WstLogUtil.d("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            WstLogUtil.d("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                WstLogUtil.d("播放完成");
            } else {
                WstLogUtil.d(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Does nothing unless the speech preference is on. Each call builds a new synthesizer, applies
     * setParamSpeech, remembers the text for replay and starts speaking with mTtsListener; the
     * returned code is not checked.
     */
    private void isOpenVoice(String voiceResult) {
        if (speech) {
            mTts = SpeechSynthesizer.createSynthesizer(activity, mTtsInitListener);
            setParamSpeech();
            this.voiceResult = voiceResult;
            int code = mTts.startSpeaking(voiceResult, mTtsListener);
        }
    }

    /**
     * Listener for form prompts. It starts like mTtsListener, but on successful completion it
     * begins form dictation, so the page gets the user's answer right after the question is read.
     */
    private SynthesizerListener mTtsFormListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            WstLogUtil.d("开始播放");
            if (mHydraWebView.getUrl().contains("bsdt-details")) {
                binding.hallSpeechControl.setVisibility(View.VISIBLE);
                binding.hallSpeechOpen.setChecked(true);
            }
        }

        @Override
        public void onSpeakPaused() {
            WstLogUtil.d("暂停播放");
        }

        @Override
        public void onSpeakResumed() {
            WstLogUtil.d("继续播放");
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        @Override
        public void onCompleted(SpeechError error) {
            if (error == null) {
                // The prompt asking the user to confirm uploaded material is the one text after
                // which no dictation starts.
                if (!"请确认上传您的申报材料".equals(voiceResult)) {
                    // On the apply-check page, the listening indicator is shown before dictation
                    // begins.
                    if (mHydraWebView.getUrl().contains("apply.check")) {
                        binding.progressBg.setVisibility(View.VISIBLE);
                    }
                    getFormVoice();
                }
                WstLogUtil.d("播放完成");
            } else {
                WstLogUtil.d(error.getPlainDescription(true));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    /**
     * Init listener for the recognizer; a failure shows a two-second toast with the code.
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                WstToastUtil.showToast(activity, "初始化失败,错误码：" + code, 2000);
            }
        }
    };
    /**
     * Listener for free dictation. Every event goes to page JavaScript by loading a call built by
     * CommUtil.formatJsMethod, not by replying to a JsMessage.
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onError(SpeechError error) {
            // Sends the detailed error text as a JSON string to voiceError and shows the short
            // text as a toast.
            mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson(error.getPlainDescription(true))));
            WstToastUtil.showToast(activity, error.getPlainDescription(false));
        }

        @Override
        public void onEndOfSpeech() {
            // Tells the page that recording ended and recognition is under way.
            mHydraWebView.loadUrl(CommUtil.formatJsMethod("distinguishVoice", ""));
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
            // Only the last chunk sends the whole accumulated text to voiceGet; earlier chunks
            // only update speechresult.
            if (isLast) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceGet", new Gson().toJson(speechresult)));
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            double a = (volume + 0.0);
            // Silent frames (volume 0) and empty buffers are skipped; otherwise the volume is
            // scaled by 5, so volume 4 reaches changeVoice as 20.0.
            if (a > 0 && data.length > 0) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("changeVoice", new Gson().toJson(5 * a)));
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
            }
        }
    };
    /**
     * Listener for form dictation. It replies to speechJsMessage with a JSON object holding one
     * "text" key and drives the native progress indicator.
     */
    private RecognizerListener mRecognizerFormListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // Marks an answer as in progress, so lifecycle and screen events can cancel and
            // restart it.
            isTalking = true;
        }

        @Override
        public void onError(SpeechError error) {
            binding.progressBg.setVisibility(View.GONE);
            WstLogUtil.d("error.getPlainDescription(false): " + error.getPlainDescription(false));

            // An error still answers the page with empty text, so the script waiting on
            // speechJsMessage gets a reply; isTalking is left as it was.
            Map<String, Object> errorMap = new HashMap<>();
            errorMap.put("text", "");
            String resultSuccess = new Gson().toJson(errorMap);
            if (null != searchSpeechPlugin && null != speechJsMessage) {
                searchSpeechPlugin.sendResult(speechJsMessage, new JsResult(JsResult.OK, resultSuccess));
            }

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);
            Map<String, Object> errorMap = new HashMap<>();
            if (isLast) {
                // The phrase 回答完毕 is removed wherever it occurs, so "同意回答完毕" is returned as "同意".
                if (speechresult.contains("回答完毕")) {
                    speechresult = speechresult.replace("回答完毕", "");
                    errorMap.put("text", speechresult);
                } else {
                    errorMap.put("text", speechresult);
                }
                String resultSuccess = new Gson().toJson(errorMap);
                // Relies on a plugin call having set speechJsMessage before form dictation
                // started.
                searchSpeechPlugin.sendResult(speechJsMessage, new JsResult(JsResult.OK, resultSuccess));
                binding.progressBg.setVisibility(View.GONE);
                isTalking = false;
            }
        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            double a = (volume + 0.0);
            // Multiplies the volume by 400 to get the drawable level: volume 10 gives 4000, and
            // volume 25 gives 10000, the top of the Drawable level range.
            binding.progress.getDrawable().setLevel((int) (a * 400));
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                String sid = obj.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
            }
        }
    };

    /**
     * Same setup as isOpenVoice, but playback ends by starting form dictation through
     * mTtsFormListener.
     */
    private void isOpenFormVoice(String voiceResult) {
        if (speech) {
            mTts = SpeechSynthesizer.createSynthesizer(activity, mTtsInitListener);
            setParamSpeech();
            this.voiceResult = voiceResult;
            int code = mTts.startSpeaking(voiceResult, mTtsFormListener);
        }
    }

    /**
     * Starts free dictation only when the network is connected. A non-success start code is
     * reported both to the page via voiceError and as a toast.
     */
    private void getVoice() {
        if (WstNetStateUtil.isNetworkConnected(activity)) {
            // Clearing the stored chunks and speechresult first keeps text from an earlier session
            // out of this one.
            mIatResults.clear();
            speechresult = "";
            setParam();
            ret = mIat.startListening(mRecognizerListener);
            if (ret != ErrorCode.SUCCESS) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("听写失败,错误码：" + ret)));
                WstToastUtil.showToast(activity, "听写失败,错误码：" + ret);
            }
        } else {
            WstToastUtil.showToast(activity, "网络未连接，请先连接网络！");
        }
    }

    /**
     * Same steps as getVoice but with the form listener, so the answer goes to speechJsMessage
     * instead of voiceGet.
     */
    private void getFormVoice() {
        if (WstNetStateUtil.isNetworkConnected(activity)) {
            mIatResults.clear();
            speechresult = "";
            setParam();
            ret = mIat.startListening(mRecognizerFormListener);
            if (ret != ErrorCode.SUCCESS) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("听写失败,错误码：" + ret)));
                WstToastUtil.showToast(activity, "听写失败,错误码：" + ret);
            }
        } else {
            WstToastUtil.showToast(activity, "网络未连接，请先连接网络！");
        }
    }

    /**
     * Same as getVoice except that the connectivity check uses the Alipay logging NetUtil.
     */
    private void getSpeechVoice() {
        if (NetUtil.isNetworkConnected(activity)) {
            mIatResults.clear();
            speechresult = "";
            setParam();
            ret = mIat.startListening(mRecognizerListener);
            if (ret != ErrorCode.SUCCESS) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("听写失败,错误码：" + ret)));
                WstToastUtil.showToast(activity, "听写失败,错误码：" + ret);
            }
        } else {
            WstToastUtil.showToast(activity, "网络未连接，请先连接网络！");
        }
    }

    /**
     * Merges one recognizer chunk into speechresult. The chunk's "sn" value keys its text in the
     * insertion-ordered map, so a repeated sn replaces its earlier text in place. The output joins
     * every stored text in arrival order: sn 1 "你好" then sn 2 "世界" gives "你好世界".
     */
    private void printResult(RecognizerResult results) {
        String text = StartVoiceHandler.parseIatResult(results.getResultString());

        String sn = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If the result is not valid JSON, sn stays null and the text is stored under the null
            // key, which LinkedHashMap allows.
            sn = resultJson.optString("sn");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        mIatResults.put(sn, text);
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        speechresult = resultBuffer.toString();
    }

    /**
     * Brings playback in line with the toggle and restarts form dictation that onStop interrupted.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (null != mTts) {
            if (binding.hallSpeechOpen.isChecked()) {
                mTts.resumeSpeaking();
            } else {
                mTts.pauseSpeaking();
            }
        }
        if (isTalking) {
            // onStop clears isActive, so dictation restarts once; a later resume with no stop in
            // between does nothing.
            if (null != mIat && !isActive) {
                isActive = true;
                getFormVoice();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Pauses playback. If an answer was in progress, it cancels listening but leaves isTalking
     * set, so onResume can start it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != mTts) {
            mTts.pauseSpeaking();
        }
        if (isTalking) {
            if (null != mIat) {
                isActive = false;
                if (mIat.isListening()) {
                    mIat.cancel();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts a MyCollectEvent carrying "collect" to its observers before releasing the speech
        // engines.
        LiveEventBus.get(MyCollectEvent.class).post(new MyCollectEvent("collect"));
        if (screenBroadcastReceiver != null) {
            unregisterReceiver(screenBroadcastReceiver);
        }
        if (mTts != null) {
            mTts.stopSpeaking();
            // 退出时释放连接
            mTts.destroy();

        }
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Last code returned by startListening; the three dictation starters use it in their error
     * messages.
     */
    public int ret = 0;// 函数调用返回值

    /**
     * Order matters here. The binding must exist before setContentView and initView, and the
     * Intent before initUrl. initUrl must compute lastLoadUrl before hydraLoadUrl loads it, and
     * the handler and speech flag are set before the plugin that uses them is added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityHallWebBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        intent = getIntent();
        registerScreenBroadcastReceiver();
        initView();
        initUrl();
        // Initializes the iFlytek speech SDK with the app id before the recognizer is created
        // below.
        SpeechUtility.createUtility(activity, "appid=YOUR_APP_ID");
        // Without a connection, the error view shows at once; onPageFinished switches back only if
        // no error was recorded.
        if (!WstNetStateUtil.isNetworkConnected(getApplicationContext())) {
            binding.shareLinearlayout.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
        }
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);

        if (null != mIat) {
            // Stops any listening on the new recognizer, so no session is active at start.
            mIat.stopListening();
        }
        // INVISIBLE hides the indicator but keeps its layout space.
        binding.progressBg.setVisibility(View.INVISIBLE);
        speech = WstPreferencesUtils.getBoolean(activity, "IS_HALL_ITEM_SPEECH", false);
        handler = new Handler(this);
        hydraLoadUrl(binding.shareLinearlayout, this, lastLoadUrl);
        setWebView();
        addHydraPlugin();
        changeLiveEventBus();
    }

    /**
     * Passes file, photo and video picker results to the Hydra chrome client by request code, and
     * handles a login result under code 10000. Any non-OK result, whatever its code, calls
     * recycleCallBackInter on the chrome client.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // For each picker code, a null chrome client returns early.
                case 10046:
                    if (null != mHydraWebChromeClient) {
                        mHydraWebChromeClient.chooseFileCallBack(data);
                    } else {
                        return;
                    }
                    break;
                case 10016:
                    if (null != mHydraWebChromeClient) {
                        mHydraWebChromeClient.choosePhotoCallBack();
                    } else {
                        return;
                    }
                    break;
                case 10047:
                    if (null != mHydraWebChromeClient) {
                        mHydraWebChromeClient.videoCameraCallBack(data);
                    } else {
                        return;
                    }
                    break;
                case 10045:
                    if (null != mHydraWebChromeClient) {
                        mHydraWebChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                    } else {
                        return;
                    }
                    break;
                case 10044:
                    if (null != mHydraWebChromeClient) {
                        mHydraWebChromeClient.chooseTakePhotoCallBack();
                    } else {
                        return;
                    }
                    break;
                // Login result: stores token and userType from the extras and passes the token as
                // a JSON string to the page's reGetUserInfo. Missing extras, or any exception,
                // leave the page unchanged.
                case 10000:
                    try {

                        if (data == null || data.getExtras() == null) {
                            return;
                        }

                        Bundle ops = data.getExtras();
                        token = ops.getString("token");
                        userType = ops.getString("userType");
                        mHydraWebView.loadUrl(CommUtil.formatJsMethod("reGetUserInfo", new Gson().toJson(token)));

                    } catch (Exception e) {

                    }
                    break;

            }
        } else {
            if (null != mHydraWebChromeClient) {
                mHydraWebChromeClient.recycleCallBackInter();
            }
        }
    }

    /**
     * what=1 stops playback, then falls through into what=2, which hides the speech control only
     * when the speech preference is on; other values do nothing. Returning false reports the
     * message as not handled.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 1:
                if (null != mTts) {
                    mTts.stopSpeaking();
                }
            case 2:
                if (speech) {
                    binding.hallSpeechControl.setVisibility(View.GONE);
                }
                break;
        }
        return false;
    }

    /**
     * 初始化地址
     */
    private void initUrl() {
        // Builds lastLoadUrl from the web_url extra. With no isLogin extra, a logged-in user goes
        // through appLogin.do with token, district code and the encoded target as redirectUrl;
        // otherwise the path is appended to the fixed hall base. With isLogin "1", a logged-in
        // user also goes through appLogin.do, and a logged-out user is sent to login with
        // lastLoadUrl left empty.
        if (null != intent) {
            url = intent.getStringExtra("web_url");
            if (null != intent.getStringExtra("hallSearch")) {
                hallSpeech = intent.getStringExtra("hallSearch");
            }
            try {
                // Percent-encodes the target so its own query survives as a single redirectUrl
                // value: a?x=1&y=2 becomes a%3Fx%3D1%26y%3D2.
                reUrl = URLEncoder.encode(url, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            if (WstStringUtils.isBlank(intent.getStringExtra("isLogin"))) {
                if (WstSpHandler.isLogin()) {
                    lastLoadUrl = "https://www.gov-hall.example/bsdt-h5/user/appLogin.do?token=" + WstSpHandler.getToken() + "&districtCode=" + WstSpHandler.getUpDm() + "&redirectUrl=" + reUrl;
                } else {
                    lastLoadUrl = "https://www.gov-hall.example/bsdt-h5/" + url;
                }
            } else {
                isLogin = intent.getStringExtra("isLogin");
                // The appLogin.do host is the fixed base for one specific district code and the
                // stored web item host for every other code.
                if ("1".equals(isLogin)) {
                    if (WstSpHandler.isLogin()) {
                        if ("340000000000".equals(WstSpHandler.getUpDm())) {
                            lastLoadUrl = "https://www.gov-hall.example/bsdt-h5/user/appLogin.do?token=" + WstSpHandler.getToken() + "&districtCode=" + WstSpHandler.getUpDm() + "&redirectUrl=" + reUrl;
                        } else {
                            lastLoadUrl = WstSpHandler.getWebItem() + "/bsdt-h5/user/appLogin.do?token=" + WstSpHandler.getToken() + "&districtCode=" + WstSpHandler.getUpDm() + "&redirectUrl=" + reUrl;
                        }
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                } else {
                    if (url.contains("http")) {
                        // For a details page on an absolute URL, a logged-in user's token is
                        // joined to the existing query with "&".
                        if (url.contains("bsdt-details")) {
                            if (WstSpHandler.isLogin()) {
                                lastLoadUrl = url + "&token=" + WstSpHandler.getToken();
                            } else {
                                lastLoadUrl = url;
                            }
                        } else {
                            lastLoadUrl = url;
                        }
                    } else {
                        // A relative path uses the fixed base only when no web item host is stored
                        // and the district code matches; otherwise the stored host is prefixed,
                        // even when it is blank.
                        if (WstStringUtils.isBlank(WstSpHandler.getWebItem()) && "340000000000".equals(WstSpHandler.getUpDm())) {
                            lastLoadUrl = "https://www.gov-hall.example/" + url;
                        } else {
                            lastLoadUrl = WstSpHandler.getWebItem() + url;
                        }
                    }
                }
            }
        }
        // 日志中隐藏token
        WstLogUtil.i("最终待加载的url地址=" + lastLoadUrl.replaceAll("token=[^&]*", "token=***"));
    }

    /**
     * Wires the refresh button and the two speech controls.
     */
    private void initView() {
        binding.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isError is cleared so that the reload's onPageFinished can show the content
                // again.
                mHydraWebView.reload();
                isError = false;
            }
        });
        // Turning the toggle off pauses only while speech is playing; turning it on resumes.
        binding.hallSpeechOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (null != mTts) {
                    if (isChecked) {
                        mTts.resumeSpeaking();
                    } else {
                        if (mTts.isSpeaking()) {
                            mTts.pauseSpeaking();
                        }
                    }
                }
            }
        });
        // Replays the last text from the start on a new synthesizer, then turns the toggle on,
        // which calls resumeSpeaking through the toggle listener.
        binding.hallSpeechReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mTts) {
                    isOpenVoice(voiceResult);
                }
                if (!binding.hallSpeechOpen.isChecked()) {
                    binding.hallSpeechOpen.setChecked(true);
                }
            }
        });
    }

    private void setWebView() {
        // Only long presses on images open the save popup. The listener returns false in every
        // case, so the WebView still handles the press.
        mHydraWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult webViewResult = mHydraWebView.getHitTestResult();// 获取被 长按 的 html 元素
                if (webViewResult == null) {// 若不存在 无法获取 内容 则不进行后续操作
                    return false;
                }
                int hitTestResultType = webViewResult.getType();
                switch (hitTestResultType) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        qrUrl = webViewResult.getExtra();
                        list = new ArrayList<>();
                        list.add("保存图片");
                        // The popup is built on the first press with a third of the display width
                        // (1080 px gives 360 px) and reused on later presses, always centred with
                        // a 10 px y offset.
                        if (qrCodePopWindow == null) {
                            WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                            @SuppressWarnings("deprecation")
                            int width = m.getDefaultDisplay().getWidth();
                            qrCodePopWindow = new QrCodePopWindow<>(HallWebActivity.this, list, itemClickListener);
                            qrCodePopWindow.setWidth(width / 3);
                            qrCodePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            qrCodePopWindow.showAtLocation(binding.shareLinearlayout,
                                    Gravity.CENTER, 0, 10);
                        } else {
                            qrCodePopWindow.showAtLocation(binding.shareLinearlayout,
                                    Gravity.CENTER, 0, 10);
                        }
                }
                return false;
            }
        });


        // Replaces the WebView client. It records finished URLs, switches between the content and
        // error views, and intercepts logout, details, Alipay and app-jump links.
        mHydraWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Stores the finished URL without its query under FACE_USED_URL, so a/b?id=1 is
                // stored as a/b.
                if (url.contains("?")) {
                    String pre = url.substring(0, url.indexOf("?"));
                    WstPreferencesUtils.setString(activity, "FACE_USED_URL", pre);
                    WstLogUtil.i("最终加载的url地址=Finished" + pre);
                } else {
                    WstPreferencesUtils.setString(activity, "FACE_USED_URL", url);
                    WstLogUtil.i("最终加载的url地址=Finished" + url);
                }
                // Content is shown only when no error has been recorded since the last refresh.
                if (!isError) {
                    binding.shareLinearlayout.setVisibility(View.VISIBLE);
                    binding.errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Any reported resource error switches to the error view and stays there until the
                // refresh button is used.
                isError = true;
                if (isError) {
                    binding.shareLinearlayout.setVisibility(View.GONE);
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, final String url) {
                // 日志中隐藏token
                WstLogUtil.i("webview的，，，url=" + String.valueOf(webView.getUrl()).replaceAll("token=[^&]*", "token=***")
                        + "重定向的url=" + url.replaceAll("token=[^&]*", "token=***"));
                // The server's 500 page logs the user out and closes this screen; the method then
                // still reaches the default return.
                if (url.contains("user/500.html")) {
                    new WstLoginHandler(activity).wstLogOut(true);
                    finish();
                } else if (url.contains("bsdt-h5/bsdt-details?") && Uri.parse(url).getHost() != null
                        && Uri.parse(url).getHost().equals(Uri.parse(lastLoadUrl).getHost())) {
                    // A details link on the same host as the start URL is reloaded with the user's
                    // token appended and the original navigation is cancelled. When logged out, it
                    // loads unchanged.
                    if (WstSpHandler.isLogin()) {
                        mHydraWebView.loadUrl(url + "&token=" + WstSpHandler.getToken());
                        return true;
                    }
                } else {
                    // Alipay-scheme links open the Alipay app when it is installed and are never
                    // loaded in the WebView.
                    if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        if (CommUtil.isMobileApp(activity, "com.eg.android.AlipayGphone")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } else {
                            WstToastUtil.showToast(activity, "请先安装支付宝!");
                        }
                        return true;
                    } else if (url.startsWith("hallapp://hall.example/jump")) {
                        // The jump target is the text after the first "param=", URL-decoded before
                        // it goes to ServiceIDJumpHandler, so param=a%2Fb yields a/b. A missing or
                        // blank value is ignored, but the link is still consumed.
                        String[] strArrayTemp = url.split("param=");
                        if (strArrayTemp.length > 1 && WstStringUtils.isNotBlank(strArrayTemp[1])) {
                            try {
                                new ServiceIDJumpHandler(activity).setClickSource("wst_other").h5ToAppJumpService(URLDecoder.decode(strArrayTemp[1], "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
    }

    /**
     * Handles the popup choice. Its only label, 保存图片, loads the image as a bitmap with Glide and
     * saves it to the media store as the current time in milliseconds plus .jpg. The toast reports
     * success or failure depending on whether a Uri came back.
     */
    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            qrCodePopWindow.dismiss();
            switch (list.get(position)) {
                case "保存图片":
                    Glide.with(HallWebActivity.this).asBitmap().load(qrUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Uri imageUri = ImageSaver.saveImageToMediaStore(getContentResolver(), resource, System.currentTimeMillis() + ".jpg");
                            if (null == imageUri) {
                                WstToastUtil.showToast(activity, "保存失败");
                            } else {
                                WstToastUtil.showToast(activity, "保存成功");
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * 参数设置
     *
     */
    public void setParam() {

        // 清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, mEngineType);
        // 设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter(SpeechConstant.VAD_BOS, "5000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_EOS, "3000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/pcm.wav");
    }

    /**
     * 参数设置
     *
     */
    private void setParamSpeech() {
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals("cloud")) {
            // mEngineType is never reassigned in this class, so this cloud branch always runs.
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置在线合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
            //设置合成语速
            mTts.setParameter(SpeechConstant.SPEED, "50");
            //设置合成音调
            mTts.setParameter(SpeechConstant.PITCH, "50");
            //设置合成音量
            mTts.setParameter(SpeechConstant.VOLUME, "50");
        }

        //设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
        mTts.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
    }

    /**
     * Bridge whose public methods page scripts call by name. Each method first records the call in
     * speechJsMessage, then starts, stops or queries speech. Only speech_search and the form
     * dictation listener send results back; other actions answer through JavaScript calls or not
     * at all.
     */
    public class SearchSpeechPlugin extends HydraPlugin {
        /**
         * One constant per public action method below, spelled as that method is named.
         */
        private static final String END_BROAD = "endBroad";
        private static final String FORM_BROAD = "formBroad";
        private static final String GET_VOICE = "getVoice";
        private static final String SPEECH_STOP = "speech_stop";
        private static final String SPEECH_DESTROY = "speech_destroy";
        private static final String SPEECH_HALL_ITEM = "speech";
        private static final String SPEECH_SEARCH = "speech_search";
        private static final String SPEECH_BACK = "speech_back";
        private static final String STOP_VOICE = "stopVoice";

        public SearchSpeechPlugin(HydraEngine engine) {
            super(engine);
        }

        /**
         * Goes back in WebView history and silences speech, or finishes the hosting activity when
         * there is no history. The work runs on the UI thread because WebView must be used there.
         */
        public void speech_back(JsMessage message) throws JSONException {
            speechJsMessage = message;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mHydraWebView.canGoBack()) {
                        mHydraWebView.goBack();
                        if (null != mTts) {
                            mTts.stopSpeaking();
                        }
                        binding.hallSpeechControl.setVisibility(View.GONE);
                    } else {
                        mEngine.getWebViewContainer().getActivity().finish();
                    }
                }
            });
        }

        /**
         * Asks for the recording permission with a search-specific explanation. Refusal sends a
         * fixed message to voiceError; approval starts free dictation, whose text goes to
         * voiceGet.
         */
        public void getVoice(JsMessage message) throws JSONException {
            speechJsMessage = message;
            new PermissionHandler(activity)
                    .setPermissionContent(getResources().getString(R.string.base_voice_permission_search))
                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                        @Override
                        public void onFiled() {
                            mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("皖事通需要录音权限才能更好的为您服务")));
                        }

                        @SuppressLint("MissingPermission")
                        @Override
                        public void onSuccess() {
                            getSpeechVoice();
                        }
                    }).getVoice();
        }

        /**
         * Behaves exactly like formBroad: a non-empty speechItem is read aloud and then form
         * dictation starts; an empty item does nothing.
         */
        public void endBroad(JsMessage message) throws JSONException {
            speechJsMessage = message;
            if (!message.parameters.getString("speechItem").isEmpty()) {
                isOpenFormVoice(message.parameters.getString("speechItem"));
            }
        }

        /**
         * Posts what=2, so the speech control is hidden on the UI thread while playback keeps
         * going.
         */
        public void speech_destroy(JsMessage message) throws JSONException {
            speechJsMessage = message;
            HallWebActivity.this.message = new Message();
            HallWebActivity.this.message.what = 2;
            handler.sendMessage(HallWebActivity.this.message);
        }

        public void stopVoice(JsMessage message) throws JSONException {
            speechJsMessage = message;
            // Ends recording so the recognizer returns what it has; the result arrives through
            // whichever listener started the session.
            mIat.stopListening();
        }

        /**
         * Reads a non-empty speechItem aloud, with no dictation afterwards.
         */
        public void speech(JsMessage message) throws JSONException {
            speechJsMessage = message;
            if (!message.parameters.getString("speechItem").isEmpty()) {
                isOpenVoice(message.parameters.getString("speechItem"));
            }
        }

        public void formBroad(JsMessage message) throws JSONException {
            speechJsMessage = message;
            if (!message.parameters.getString("speechItem").isEmpty()) {
                isOpenFormVoice(message.parameters.getString("speechItem"));
            }
        }

        /**
         * Posts what=1: stops playback, then hides the control.
         */
        public void speech_stop(JsMessage message) throws JSONException {
            speechJsMessage = message;
            HallWebActivity.this.message = new Message();
            HallWebActivity.this.message.what = 1;
            handler.sendMessage(HallWebActivity.this.message);
        }

        /**
         * Does not go back itself. With history, it only silences speech and hides the control,
         * leaving navigation to the inherited handling; without history, it finishes the activity.
         * The inherited result is returned in both cases.
         */
        @Override
        public boolean onBackClicked() {
            HallWebActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mHydraWebView.canGoBack()) {
                        if (null != mTts) {
                            mTts.stopSpeaking();
                        }
                        binding.hallSpeechControl.setVisibility(View.GONE);
                    } else {
                        mEngine.getWebViewContainer().getActivity().finish();
                    }
                }
            });
            return super.onBackClicked();
        }

        /**
         * Sends the hallSearch text from the launching Intent once. After sending, the field is
         * emptied, so later calls get no reply.
         */
        public void speech_search(JsMessage message) throws JSONException {
            speechJsMessage = message;
            if (!"".equals(hallSpeech)) {
                Map<String, Object> errorMap = new HashMap<>();
                errorMap.put("speech", hallSpeech);
                hallSpeech = "";
                String resultSuccess = new Gson().toJson(errorMap);
                sendResult(message, new JsResult(JsResult.OK, resultSuccess));
            }
        }
    }

    /**
     * 监听屏幕状态
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        /**
         * Screen off pauses playback and cancels an answer in progress, and screen on alone does
         * nothing. Unlock restores playback according to the toggle and restarts form dictation
         * only when it is not already listening and the activity is at least resumed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (null != mTts) {
                    mTts.pauseSpeaking();
                }
                // isTalking stays true after the cancel, so the unlock branch knows to restart
                // dictation.
                if (isTalking) {
                    if (null != mIat) {
                        mIat.cancel();
                    }
                }
            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {

            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                if (null != mTts) {
                    if (binding.hallSpeechOpen.isChecked()) {
                        mTts.resumeSpeaking();
                    } else {
                        mTts.pauseSpeaking();
                    }
                }
                if (isTalking) {
                    if (null != mIat && !mIat.isListening() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        getFormVoice();
                    }
                }
            }
        }

    }
}
