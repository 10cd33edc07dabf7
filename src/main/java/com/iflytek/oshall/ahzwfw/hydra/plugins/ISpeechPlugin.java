/*
 * Reads text aloud for the web page and answers its startSpeech request once speaking ends.
 * startSpeech builds a fresh synthesizer, checks speechStr, keeps the request in mSpeechMessage
 * and asks for the voice permission. Speaking starts only when permission is granted, and the
 * listener's onCompleted then sends the single reply and clears the stored request. Pause, resume
 * and end calls, and the container's pause and resume, act on whatever synthesizer is current.
 * Page changes and container destruction go through releaseTts, which drops both the synthesizer
 * and the pending request, so a later completion sends nothing.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceStatisticsHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.StartSpeechHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音合成插件：startSpeech 播报 speechStr，播报结束时以 {"flag":"true"} 应答；
 * pauseSpeech、resumeSpeech、endSpeech 控制播报，页面暂停与恢复时播报随之暂停与恢复。
 */
public class ISpeechPlugin extends HydraPlugin {

    /**
     * Only one synthesizer is held at a time; startSpeech replaces it and leaving the page destroys it.
     */
    private SpeechSynthesizer mTts;
    /**
     * Holds the text of the latest valid startSpeech call. The permission callback reads this
     * field when it runs, so a newer call replaces what an older pending grant would speak.
     */
    private String speechStr;
    /** The startSpeech request that the end of speech answers. */
    private JsMessage mSpeechMessage;

    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
        }

        @Override
        public void onSpeakPaused() {
        }

        @Override
        public void onSpeakResumed() {
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
        }

        // Both outcomes answer the startSpeech request: success as {"flag":"true"}, failure as flag
        // "false" with an errMsg.
        @Override
        public void onCompleted(SpeechError error) {
            Map<String, String> map = new HashMap<>();
            if (error == null) {
                map.put("flag", "true");
            } else {
                map.put("flag", "false");
                map.put("errMsg", "语音播放失败");
            }
            // The null check makes the reply one-shot: the field is cleared after replying, so a
            // second completion, or one after releaseTts, sends nothing.
            if (mSpeechMessage != null) {
                sendResult(mSpeechMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                mSpeechMessage = null;
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    public ISpeechPlugin(HydraEngine engine) {
        super(engine);
    }

    public void startSpeech(final JsMessage message) throws JSONException {
        // The old synthesizer is stopped and replaced before the parameters are checked, so an
        // invalid call still ends any current speech.
        releaseTts();
        // The synthesizer from StartSpeechHandler.setParam is kept even when the parameters turn
        // out invalid, until the next start or a release.
        mTts = new StartSpeechHandler(mContext).setParam();

        JSONObject params = message.parameters;
        if (!WstStringUtils.isNotBlank(params.optString("speechStr"))) {
            // A missing or blank speechStr ends with a parameter error and nothing is spoken.
            sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        speechStr = params.optString("speechStr");
        // Stored before permission is asked, so onCompleted knows which request to answer; a
        // refused permission clears it again in onFiled.
        mSpeechMessage = message;

        // Stays empty when no permissionPurpose is given.
        String per = "";
        if (WstStringUtils.isNotBlank(params.optString("permissionPurpose"))) {
            per = mContext.getResources().getString(R.string.base_voice_permission) + "，用于" + params.optString("permissionPurpose") + "功能";
        }

        // Statistics are sent before the permission result, so a refused permission is still counted.
        sendStatistics("ISpeechPlugin.startSpeech");

        new PermissionHandler(mContext)
                .setPermissionContent(per)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        Map<String, String> map = new HashMap<>();
                        map.put("flag", "false");
                        map.put("errMsg", "权限获取失败");
                        // Cleared before replying so the same request is not answered a second
                        // time.
                        mSpeechMessage = null;
                        sendResult(message, new JsResult(JsResult.OK, new Gson().toJson(map)));
                    }

                    @Override
                    public void onSuccess() {
                        // mTts is null if a page change or container destruction released it while
                        // the permission prompt was open; then nothing is spoken and no reply is
                        // sent.
                        if (mTts != null) {
                            mTts.startSpeaking(speechStr, mTtsListener);
                        }
                    }
                }).getVoice();
    }

    /**
     * Does nothing when no synthesizer exists, and the page gets no reply to this call in either
     * case.
     */
    public void pauseSpeech(JsMessage message) throws JSONException {
        if (mTts != null) {
            mTts.pauseSpeaking();
        }
    }

    public void resumeSpeech(JsMessage message) throws JSONException {
        if (mTts != null) {
            mTts.resumeSpeaking();
        }
    }

    /**
     * Stops speaking but keeps the synthesizer, so later pause, resume or container events still
     * find it; no reply is sent.
     */
    public void endSpeech(JsMessage message) throws JSONException {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    /**
     * Container pause and resume act on speech the same way as the page's own pauseSpeech and
     * resumeSpeech calls.
     */
    @Override
    public void onContainerPaused() {
        super.onContainerPaused();
        if (mTts != null) {
            mTts.pauseSpeaking();
        }
    }

    @Override
    public void onContainerResumed() {
        super.onContainerResumed();
        if (mTts != null) {
            mTts.resumeSpeaking();
        }
    }

    @Override
    public void onPageChanged(String url) {
        super.onPageChanged(url);
        // Leaving the page drops the synthesizer and any pending request, so speech never carries
        // over to the next page.
        releaseTts();
    }

    @Override
    public void onContainerDestroyed() {
        super.onContainerDestroyed();
        releaseTts();
    }

    /**
     * Stops playback before destroying, so no further reply follows.
     */
    private void releaseTts() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
            mTts = null;
        }
        // Cleared even when no synthesizer exists, so onCompleted has no request left to answer.
        mSpeechMessage = null;
    }

    private void sendStatistics(String nodeName) {
        // Statistics are sent only when the plugin lives in a CrossActivity. That activity's
        // service id, last loaded URL and service name fill the record, together with the current
        // area code.
        if (mContext instanceof CrossActivity) {
            Context context = mContext;
            String servicecode = ((CrossActivity) context).serviceId;
            String servicedm = ((CrossActivity) context).lastLoadUrl;
            String channelname = ((CrossActivity) context).serviceName;
            new ServiceStatisticsHandler(context).sendAbilityStatistics(servicecode, channelname, WstSpHandler.getUpDm(), servicedm, nodeName);
        }
    }
}
