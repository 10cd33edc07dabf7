/*
 * Turns speech into text for an H5 page with the iFlytek cloud recognizer. getVoice records a
 * usage statistic and asks for the voice permission. On success, getIntellVoice checks the
 * network, starts dictation with the shared mRecognizerListener and resets the accumulated text.
 * The listener pushes JavaScript events into the page stored by the latest handleEvent:
 * changeVoice for volume, voiceGetString with the full text after the last result,
 * distinguishVoice when speech ends, and voiceError on failure. stopVoice ends listening, and
 * results reach the page only through these events, not as bridge results.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceStatisticsHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.StartVoiceHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别插件
 */
public class IntelligentSpeechPlugin extends MpaasPlugin {

    public static final String IntelligentSpeechPlugin_getVoice = "IntelligentSpeechPlugin.getVoice";
    public static final String IntelligentSpeechPlugin_stopVoice = "IntelligentSpeechPlugin.stopVoice";
    /**
     * Replaced on every handleEvent, as page is, so the listener callbacks and getIntellVoice act
     * on the most recent event's context and page.
     */
    private H5BridgeContext context;
    // 语音识别对象
    private SpeechRecognizer mIat;
    private int ret = 0;
    /**
     * Keyed by each result's sn. LinkedHashMap keeps insertion order, so fragments rejoin in
     * arrival order, and a repeated sn replaces its earlier text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    private H5Page page;
    private String speechresult = "";
    // 云端识别
    private String mEngineType = "cloud";

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // A zero volume or an empty buffer sends nothing. Otherwise the page receives volume ×
            // 5 as a JSON number for its waveform; for example, volume 6 sends 30.0.
            double d = volume + 0D;
            if(d > 0 && data.length>0){
                if(page!=null) {
                    loadUrl(page, "changeVoice", new Gson().toJson(d*5)); //改变波形图
                }
            }
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            // 读取云端会话id（未使用）
            if (20001 == eventType) {
                obj.getString("session_id");
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            printResult(results);

            if (isLast) {
                if(page!=null) {
                    loadUrl(page, "voiceGetString", new Gson().toJson(speechresult)); //更新文字
                }
            }

        }

        // 结束说话
        @Override
        public void onEndOfSpeech() {
            if(page!=null) {
                loadUrl(page, "distinguishVoice", ""); //识别
            }
        }

        // 会话发生错误回调接口
        @Override
        public void onError(SpeechError error) {
            // The page receives getPlainDescription(true) as a JSON string, while the toast shows
            // getPlainDescription(false).
            if(page!=null) {
                loadUrl(page, "voiceError", new Gson().toJson(error.getPlainDescription(true))); //报错信息
            }
            if (context != null && context.getActivity() != null) {
                WstToastUtil.showToast(context.getActivity(), error.getPlainDescription(false));
            }
        }
    };

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null || context == null) {
            return false;
        }
        page = event.getH5page();
        this.context = context;
        String action = event.getAction();
        if (!WstStringUtils.isNotBlank(action)) {
            return false;
        }
        switch (action) {
            case IntelligentSpeechPlugin_getVoice:
                getVoice(event, context);
                break;
            case IntelligentSpeechPlugin_stopVoice:
                stopVoice();
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(IntelligentSpeechPlugin_getVoice);
        filter.addAction(IntelligentSpeechPlugin_stopVoice);
    }

    /**
     * Returns without any event to the page when there is no activity. The param map is
     * null-checked before permissionPurpose is read, and a given purpose builds the prompt as the
     * base voice permission string + "，用于" + purpose + "功能".
     */
    private void getVoice(H5Event event, H5BridgeContext context) {

        if (context.getActivity() == null) {
            return;
        }

        String per = "";
        if (event.getParam() != null && WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
            per = context.getActivity().getResources().getString(R.string.base_voice_permission) + "，用于" + event.getParam().getString("permissionPurpose") + "功能";
        }

        sendStatistics(event, IntelligentSpeechPlugin_getVoice);

        new PermissionHandler(context.getActivity())
                .setPermissionContent(per)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        // A refused permission sends voiceError with an empty payload, unlike
                        // recognizer errors, which carry a description.
                        if (page != null) {
                            loadUrl(page, "voiceError", "");
                        }
                    }

                    @Override
                    public void onSuccess() {
                        getIntellVoice();
                    }
                }).getVoice();
    }

    /**
     * 初始化触发开始监听
     */
    private void getIntellVoice() {

        // Reads the stored context field rather than a parameter, so it depends on handleEvent
        // having set that field.
        if (context == null || context.getActivity() == null) {
            return;
        }

        // Without a network connection, only a toast is shown. The recognizer is not started, and
        // the page gets no event.
        if (WstNetStateUtil.isNetworkConnected(context.getActivity())) {
            mIat = new StartVoiceHandler(context.getActivity()).setIatParam()
                    .doStartIat(mRecognizerListener, ret);//开始听写
            // Resets the accumulated text for each new session, so fragments from an earlier
            // dictation are not joined onto the new one.
            mIatResults.clear();
            speechresult = "";
            if (ret != 0) {
                if (page != null) {
                    loadUrl(page, "voiceError", new Gson().toJson("听写失败,错误码：" + ret));
                }
                WstToastUtil.showToast(context.getActivity(), "听写失败,错误码：" + ret);
            }

        } else {
            WstToastUtil.showToast(context.getActivity(), "网络未连接，请先连接网络！");
        }
    }

    /**
     * 听写结果处理
     */
    private void printResult(RecognizerResult results) {
        // parseIatResult extracts this fragment's text, while sn is read separately from the same
        // JSON. If that JSON parse fails, sn stays null and the text is stored under the null key.
        String text = StartVoiceHandler.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // Rebuilds the whole text from every stored fragment. For example, sn "1" → "hello" and sn
        // "2" → " world" give "hello world", and a later fragment with sn "2" would replace "
        // world".
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        //识别结果累计显示
        speechresult = resultBuffer.toString();

    }


    //停止收音
    private void stopVoice() {
        // Does nothing before the first dictation has started.
        if (null != mIat) {
            mIat.stopListening();
        }
    }

    /**
     * Returns when the page params or the stored activity are missing. Otherwise it reports
     * serviceId, serviceName, serviceUrl, getUpDm() and the action name.
     */
    private void sendStatistics(H5Event event, String statAction) {
        if (event.getH5page() == null || event.getH5page().getParams() == null) {
            return;
        }
        if (context == null || context.getActivity() == null) {
            return;
        }

        new ServiceStatisticsHandler(context.getActivity())
                .sendAbilityStatistics(event.getH5page().getParams().getString("serviceId"),
                        event.getH5page().getParams().getString("serviceName"),
                        WstSpHandler.getUpDm(),
                        event.getH5page().getParams().getString("serviceUrl"),
                        statAction);
    }

}
