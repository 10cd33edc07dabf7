/*
 * Runs speech dictation for the web page and reports its progress by calling page functions
 * instead of answering the request. getVoice counts the use and asks for the voice permission. On
 * success, getIntellVoice checks the network, starts a recognizer with mRecognizerListener and
 * resets the collected text. The listener forwards volume to changeVoice, the end of speech to
 * distinguishVoice and errors to voiceError. It also stores each result in mIatResults through
 * printResult, whose joined text goes to voiceGetString when the last result arrives. stopVoice
 * ends listening, and container destruction cancels and destroys the recognizer.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceStatisticsHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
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
 * 语音识别插件：识别过程通过页面函数 changeVoice、distinguishVoice、voiceGetString、voiceError 回传
 */
public class IntelligentSpeechPlugin extends HydraPlugin {

    // 语音识别对象
    private SpeechRecognizer mIat;
    /**
     * Checked in getIntellVoice after starting; any nonzero value is reported to the page and in a
     * toast as a dictation failure with that code.
     */
    private int ret = 0;
    /**
     * Insertion order keeps partial results in arrival order; a repeated sn replaces its text in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Joins the text of every result of the current session in arrival order; it is reset to empty
     * when a session starts.
     */
    private String speechresult = "";

    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Scaled by 5 for the waveform, sent only while there is sound.
            double d = volume + 0D;
            // Example: volume 4 with data present sends changeVoice with 20.0, while a volume of 0
            // sends nothing.
            if (d > 0 && data.length > 0) {
                mEngine.loadUrl(CommUtil.formatJsMethod("changeVoice", new Gson().toJson(d * 5))); //改变波形图
            }
        }

        @Override
        public void onBeginOfSpeech() {
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Every result, partial or last, is merged first, so the text sent with the last
            // result already includes it.
            printResult(results);
            // The page receives the joined text once the last result arrives.
            if (isLast) {
                mEngine.loadUrl(CommUtil.formatJsMethod("voiceGetString", new Gson().toJson(speechresult))); //更新文字
            }
        }

        // 结束说话
        @Override
        public void onEndOfSpeech() {
            // Called with an empty argument; the page learns only that speech ended and receives
            // no text.
            mEngine.loadUrl(CommUtil.formatJsMethod("distinguishVoice", "")); //识别
        }

        // 会话发生错误回调接口
        @Override
        public void onError(SpeechError error) {
            // The page receives the description as a JSON string, and the user also sees a toast
            // with the other form of the description.
            mEngine.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson(error.getPlainDescription(true)))); //报错信息
            WstToastUtil.showToast(mContext, error.getPlainDescription(false));
        }
    };

    public IntelligentSpeechPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 语音识别
     */
    public void getVoice(JsMessage message) throws JSONException {
        JSONObject params = message.parameters;
        String per = "";
        // A missing permissionPurpose just leaves the permission text empty.
        if (WstStringUtils.isNotBlank(params.optString("permissionPurpose"))) {
            per = mContext.getResources().getString(R.string.base_voice_permission) + "，用于" + params.optString("permissionPurpose") + "功能";
        }

        // Statistics are sent before permission is granted, so refused attempts are counted too.
        sendStatistics("IntelligentSpeechPlugin.getVoice");

        new PermissionHandler(mContext)
                .setPermissionContent(per)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        // A refused permission sends voiceError with an empty payload.
                        mEngine.loadUrl(CommUtil.formatJsMethod("voiceError", ""));
                    }

                    @Override
                    public void onSuccess() {
                        getIntellVoice();
                    }
                }).getVoice();
    }

    /**
     * 停止收音
     */
    public void stopVoice(JsMessage message) throws JSONException {
        // Without a started recognizer this does nothing, and no reply is sent in either case.
        if (null != mIat) {
            mIat.stopListening();
        }
    }

    /**
     * 初始化触发开始监听
     */
    private void getIntellVoice() {
        if (WstNetStateUtil.isNetworkConnected(mContext)) {
            // A recognizer is created for each session started here and is released only on
            // container destruction.
            mIat = new StartVoiceHandler(mContext).setIatParam()
                    .doStartIat(mRecognizerListener, ret);//开始听写
            // Earlier results are cleared for each new session.
            mIatResults.clear();
            speechresult = "";
            if (ret != 0) {
                mEngine.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("听写失败,错误码：" + ret)));
                WstToastUtil.showToast(mContext, "听写失败,错误码：" + ret);
            }
        } else {
            // Without a network only a toast is shown, and the page receives no event.
            WstToastUtil.showToast(mContext, "网络未连接，请先连接网络！");
        }
    }

    /**
     * 听写结果处理
     */
    private void printResult(RecognizerResult results) {
        // The displayed text comes from StartVoiceHandler.parseIatResult; the sn field is used
        // only to order and deduplicate the pieces.
        String text = StartVoiceHandler.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives an empty string when sn is missing. If the text is not JSON, sn
            // stays null. Either value still works as a LinkedHashMap key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Example: results with sn 1 and 2 give text1 followed by text2; a later result with sn 2
        // replaces the second part and keeps its position.
        mIatResults.put(sn, text);

        // The whole map is rejoined on every result, so speechresult always holds the latest text
        // for each sn.
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }

        //识别结果累计显示
        speechresult = resultBuffer.toString();
    }

    @Override
    public void onContainerDestroyed() {
        super.onContainerDestroyed();
        // cancel discards the running session before destroy releases the recognizer. Nulling the
        // field makes a later stopVoice a no-op.
        if (null != mIat) {
            mIat.cancel();
            mIat.destroy();
            mIat = null;
        }
    }

    private void sendStatistics(String nodeName) {
        // Statistics are sent only from the service page, whose fields supply the codes.
        if (mContext instanceof CrossActivity) {
            Context context = mContext;
            String servicecode = ((CrossActivity) context).serviceId;
            String servicedm = ((CrossActivity) context).lastLoadUrl;
            String channelname = ((CrossActivity) context).serviceName;
            new ServiceStatisticsHandler(context).sendAbilityStatistics(servicecode, channelname, WstSpHandler.getUpDm(), servicedm, nodeName);
        }
    }
}
