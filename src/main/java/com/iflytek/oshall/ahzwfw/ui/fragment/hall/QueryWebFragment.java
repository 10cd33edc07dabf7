/*
 * Shows a query page in a hybrid WebView and gives that page voice input. initData builds the page
 * URL from a stored preference, the user's region code and login token, then loads it and
 * registers SearchSpeechPlugin. The page calls the plugin's getVoice, which asks for the recording
 * permission and then starts the recognizer in getThisVoice. The recognizer's callbacks push
 * volume, end-of-speech, final text or errors back into the page as JavaScript calls. A custom
 * WebViewClient swaps in an error view on load errors, and when an error page is reached it logs
 * out and reloads the query page.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.hall;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdario.fido.sdk.StringChecks;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvent;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.FragmentWebHallBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseFragment;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.StartVoiceHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description:查询tab页
 */
public class QueryWebFragment extends HydraBaseFragment {
    public FragmentWebHallBinding binding;
    /**
     * Recognized pieces keyed by each result's "sn" field; the LinkedHashMap keeps arrival order,
     * so the joined text follows the spoken order, and a repeated sn replaces its earlier piece in
     * place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private SpeechRecognizer mIat;
    private Activity activity;
    //语音识别返回结果
    private String speechresult = "";
    /**
     * Text handed to the page once by speech_search, which resets it to "" after sending.
     */
    private String hallSpeech = "";
    private int statusBarH;
    /**
     * URL built by initData; it stays "" when no QUERY_PAGE_URL preference is stored.
     */
    private String lastLoadUrl = "";

    /**
     * 获取语音
     */
    private void getThisVoice() {
        // The utility is created on every call, before the network check.
        SpeechUtility.createUtility(activity, "appid=YOUR_APP_ID");
        if (WstNetStateUtil.isNetworkConnected(activity)) {
            // Clearing here starts each session with no text left over from the previous one.
            mIatResults.clear();
            speechresult = "";
            StartVoiceHandler startVoiceHandler = new StartVoiceHandler(activity);
            mIat = startVoiceHandler.setIatParam().doStartIat(new RecognizerListener() {
                @Override
                public void onVolumeChanged(int volume, byte[] data) {
                    // The volume is scaled by 5 before it goes to the page, e.g. volume 6 sends
                    // changeVoice(30.0); nothing is sent for zero volume or an empty data array.
                    double getVolume = 0.0;
                    getVolume += volume;
                    if (getVolume > 0 && data.length > 0) {
                        String jsReturn = CommUtil.formatJsMethod("changeVoice", new Gson().toJson(getVolume * 5));
                        mHydraWebView.loadUrl(jsReturn);
                    }
                }

                @Override
                public void onBeginOfSpeech() {

                }

                @Override
                public void onEndOfSpeech() {
                    // Tells the page that capture has stopped and recognition of the audio is
                    // under way.
                    String jsEnd = CommUtil.formatJsMethod("distinguishVoice", "");
                    mHydraWebView.loadUrl(jsEnd);
                }

                @Override
                public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                    //语音转换结果
                    printResult(recognizerResult);
                    // Every result is added to speechresult, but the joined text goes to the page
                    // only when isLast is true.
                    if (isLast) {
                        String jsReturn = CommUtil.formatJsMethod("voiceGet", new Gson().toJson(speechresult));
                        mHydraWebView.loadUrl(jsReturn);
                    }
                }

                @Override
                public void onError(SpeechError speechError) {
                    // The page gets the description built with true, while the toast shows the one
                    // built with false.
                    String jsReturn = CommUtil.formatJsMethod("voiceError", new Gson().toJson(speechError.getPlainDescription(true)));
                    mHydraWebView.loadUrl(jsReturn);
                    WstToastUtil.showToast(activity, speechError.getPlainDescription(false), 2000);
                }

                @Override
                public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
                    if (SpeechEvent.EVENT_SESSION_ID == eventType) {
                        // The session id is read but not stored.
                        bundle.getString(SpeechEvent.KEY_EVENT_SESSION_ID);
                    }
                }
            }, 0);
        } else {
            // Without a network the recognizer is not started and mIat keeps any earlier instance.
            WstToastUtil.showToast(activity, "网络未连接，请先连接网络！");
        }
    }

    private void initView() {
        activity = this.getActivity();
        //初始化状态栏高度
        statusBarH = SystemUtils.getStatusBarHeight(activity);
        // Gives the status spacer the exact status bar height so the content starts below it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarH);
        //沉浸式状态栏设置高度
        binding.statusLayout.setLayoutParams(params);
        binding.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retrying reloads the current page and shows the web container again;
                // onReceivedError does the reverse swap.
                mHydraWebView.reload();
                binding.crossContainer.setVisibility(View.VISIBLE);
                binding.errorView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 语音识别方法
     */
    private void printResult(RecognizerResult results) {
        // The text and the sn key both come from the same JSON result string.
        String txt = StartVoiceHandler.parseIatResult(results.getResultString());
        String key = null;
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            key = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the JSON fails to parse, key stays null and the piece is stored under the null key,
        // which HashMap accepts.
        mIatResults.put(key, txt);
        StringBuffer resultBuffer = new StringBuffer();
        // The full text is rebuilt from every stored piece on each result, so speechresult always
        // holds the joined text so far.
        for (String s : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(s));
        }
        speechresult = resultBuffer.toString();
    }

    private void setWebView() {
        // Replaces the WebView's client, so this must run after hydraLoadUrl has set up
        // mHydraWebView.
        mHydraWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                binding.crossContainer.setVisibility(View.GONE);
                binding.errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String getUrl = WstPreferencesUtils.getString(activity, "QUERY_PAGE_URL");
                // Reaching a URL that contains "user/500.html" logs the user out and reloads the
                // stored query page. The two listed region codes get the bare URL and the rest get
                // mode=app, as in initData but without a token.
                if (url.contains("user/500.html")) {
                    WstLoginHandler mWstLoginHandler = new WstLoginHandler(activity);
                    mWstLoginHandler.wstLogOut(true);
                    if (StringChecks.isNotBlank(getUrl)) {
                        if ("340500000000".equals(WstSpHandler.getUpDm()) || "340800000000".equals(WstSpHandler.getUpDm())) {
                            mHydraWebView.loadUrl(getUrl);
                        } else {
                            if (getUrl.contains("?")) {
                                mHydraWebView.loadUrl(getUrl + "&mode=app");
                            } else {
                                mHydraWebView.loadUrl(getUrl + "?mode=app");
                            }
                        }
                    }
                }
                // The default result is still returned, so the WebView goes on with its own
                // handling of the URL as well.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    public void initData() {
        // Example: a stored "q.html" for a region outside the two codes becomes "q.html?mode=app",
        // and "q.html?a=1" becomes "q.html?a=1&mode=app".
        String getUrl = WstPreferencesUtils.getString(activity, "QUERY_PAGE_URL");
        if (StringChecks.isNotBlank(getUrl)) {
            if ("340800000000".equals(WstSpHandler.getUpDm()) || "340500000000".equals(WstSpHandler.getUpDm())) {
                // For the two listed region codes, a logged-in user's token is added as a query
                // parameter, using "&" when the URL already has a "?".
                if (WstSpHandler.isLogin()) {
                    if (getUrl.contains("?")) {
                        lastLoadUrl = getUrl + "&token=" + WstSpHandler.getToken();
                    } else {
                        lastLoadUrl = getUrl + "?token=" + WstSpHandler.getToken();
                    }
                } else {
                    lastLoadUrl = getUrl;
                }
            } else {
                if (getUrl.contains("?")) {
                    lastLoadUrl = getUrl + "&mode=app";
                } else {
                    lastLoadUrl = getUrl + "?mode=app";
                }
            }
        }
        // If no URL was stored, the empty lastLoadUrl is passed on as it is.
        hydraLoadUrl(binding.crossContainer, this, lastLoadUrl);
        // The plugin is built with a null engine; it supplies getVoice and speech_search to the
        // loaded page.
        addPlugin(new SearchSpeechPlugin(null));
        setWebView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView, and initView must set activity before initData
        // reads preferences with it.
        binding = FragmentWebHallBinding.inflate(getLayoutInflater());
        initView();
        initData();
        return binding.getRoot();
    }

    /**
     * A non-static inner class, so its methods can use the fragment's activity, WebView and
     * hallSpeech.
     */
    public class SearchSpeechPlugin extends HydraPlugin {

        /**
         * These constants hold the same strings as the two message-handling method names below.
         */
        private static final String GET_VOICE = "getVoice";
        private static final String SPEECH_SEARCH = "speech_search";

        public SearchSpeechPlugin(HydraEngine hydraEngine) {
            super(hydraEngine);
        }

        public void getVoice(final JsMessage message) throws JSONException {
            // On refusal the page gets voiceError with a fixed message; on grant recognition
            // starts through getThisVoice.
            PermissionHandler mPermissionHandler = new PermissionHandler(activity);
            mPermissionHandler.setPermissionContent(getResources().getString(R.string.base_voice_permission_search))
                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {

                @Override
                public void onFiled() {
                    String jsReturn = CommUtil.formatJsMethod("voiceError",
                            new Gson().toJson("\u7696\u4e8b\u901a\u9700\u8981\u5f55\u97f3\u6743\u9650\u624d\u80fd\u66f4\u597d\u7684\u4e3a\u60a8\u670d\u52a1"));
                    mHydraWebView.loadUrl(jsReturn);
                }

                @Override
                public void onSuccess() {
                    getThisVoice();
                }
            }).getVoice();
        }

        public void speech_search(JsMessage message) throws JSONException {
            // Nothing is sent while hallSpeech is empty; otherwise it is wrapped as {"speech":
            // text}, and it is cleared before sending so the same text is delivered only once.
            if (!"".equals(hallSpeech)) {
                Map<String, String> map = new HashMap<>();
                map.put("speech", hallSpeech);
                hallSpeech = "";
                String value = new Gson().toJson(map);
                sendResult(message, new JsResult(JsResult.OK, value));
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only defers to the base class.
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a session that is still listening so the recognizer stops calling back into a
        // destroyed fragment.
        if (mIat != null && mIat.isListening()) {
            mIat.cancel();
        }
    }

}
