/*
 * Reads text aloud for an H5 page using the iFlytek speech synthesizer. startSpeech validates
 * speechStr, replaces any previous synthesizer, records a usage statistic and asks for the voice
 * permission. Only when that permission is granted does playback start, and the shared listener
 * then reports completion to the bridge context saved in speechContext. The pause, resume and end
 * actions, plus the page events h5PagePause and h5PageResume, act on whichever synthesizer mTts
 * currently holds. onRelease stops and destroys that synthesizer.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.content.Context;
import android.os.Bundle;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceStatisticsHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.StartSpeechHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 语音合成插件
 */
public class ISpeechPlugin extends MpaasPlugin {

    public static final String ISpeechPlugin_startSpeech = "ISpeechPlugin.startSpeech";
    public static final String ISpeechPlugin_pauseSpeech = "ISpeechPlugin.pauseSpeech";
    public static final String ISpeechPlugin_resumeSpeech = "ISpeechPlugin.resumeSpeech";
    public static final String ISpeechPlugin_endSpeech = "ISpeechPlugin.endSpeech";
    /**
     * These page lifecycle events are registered alongside the plugin's own actions and mapped to
     * pause and resume, so speech follows the page's pausing and resuming.
     */
    public static final String h5PageResume = "h5PageResume";
    public static final String h5PagePause = "h5PagePause";


    /**
     * Holds at most one synthesizer, because startSpeech destroys the old one before assigning a
     * new one. The control actions do nothing while this is null.
     */
    private SpeechSynthesizer mTts;
    private String speechStr;
    /**
     * Stays null until the first playback whose permission was granted, and completions before
     * that point are not reported anywhere.
     */
    private H5BridgeContext speechContext;

    /**
     * 监听器
     */
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {

        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos,
                                     String info) {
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

        // Both outcomes go out through sendSuccessResult with a JSON flag. A normal completion
        // sends "true"; an error sends "false" plus an errMsg saying playback failed. The page
        // must therefore read the flag rather than the result type.
        @Override
        public void onCompleted(SpeechError error) {
            Map<String, String> map = new HashMap<>();
            if (error == null) {
                map.put("flag", "true");
                // Uses the context of the startSpeech call that began this playback.
                if (speechContext != null) {
                    sendSuccessResult(speechContext, new Gson().toJson(map));
                }
            } else {
                map.put("flag", "false");
                map.put("errMsg", "语音播放失败");
                if (speechContext != null) {
                    sendSuccessResult(speechContext, new Gson().toJson(map));
                }
            }
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    private H5BridgeContext context;

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null || context == null) {
            return false;
        }

        this.context = context;
        String action = event.getAction();
        if (!WstStringUtils.isNotBlank(action)) {
            return false;
        }
        switch (action) {
            case ISpeechPlugin_startSpeech:
                startSpeech(event, context);
                break;
            case ISpeechPlugin_pauseSpeech:
            case h5PagePause:
                // None of the control actions send a result to the page.
                if (mTts != null) {
                    mTts.pauseSpeaking();
                }
                break;
            case ISpeechPlugin_resumeSpeech:
            case h5PageResume:
                if (mTts != null) {
                    mTts.resumeSpeaking();
                }
                break;
            case ISpeechPlugin_endSpeech:
                if (mTts != null) {
                    mTts.stopSpeaking();
                }
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(ISpeechPlugin_startSpeech);
        filter.addAction(ISpeechPlugin_pauseSpeech);
        filter.addAction(ISpeechPlugin_resumeSpeech);
        filter.addAction(ISpeechPlugin_endSpeech);
        filter.addAction(h5PageResume);
        filter.addAction(h5PagePause);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    public void startSpeech(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        // A playback that is already running is stopped and its engine destroyed before a new
        // engine is built. A second startSpeech therefore cuts off the first instead of
        // overlapping it.
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
        mTts = new StartSpeechHandler(context.getActivity()).setParam();

        // A missing or blank speechStr is answered with a parameter error, and nothing is spoken.
        if (event.getParam() == null || !WstStringUtils.isNotBlank(event.getParam().getString("speechStr"))) {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        speechStr = event.getParam().getString("speechStr");

        // When permissionPurpose is given, the prompt is the base voice permission string followed
        // by "，用于" + purpose + "功能". For example, the purpose "朗读" yields base + "，用于朗读功能".
        // Without a purpose, the prompt content stays empty.
        String per = "";
        if (WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
            per = context.getActivity().getResources().getString(R.string.base_voice_permission) + "，用于" + event.getParam().getString("permissionPurpose") + "功能";
        }

        // The statistic is recorded before the permission prompt, so requests are counted even
        // when permission is later refused.
        sendStatistics(context.getActivity(), event, ISpeechPlugin_startSpeech);

        new PermissionHandler(context.getActivity())
                .setPermissionContent(per)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        // A refused permission is also reported as a success result, carrying flag
                        // "false" and an errMsg.
                        Map<String, String> map = new HashMap<>();
                        map.put("flag", "false");
                        map.put("errMsg", "权限获取失败");
                        sendSuccessResult(context, new Gson().toJson(map));
                    }

                    @Override
                    public void onSuccess() {
                        // The text is read from the speechStr field, which the latest startSpeech
                        // set before asking for permission.
                        if (mTts != null) {
                            speechContext = context;
                            mTts.startSpeaking(speechStr, mTtsListener);
                        }
                    }
                }).getVoice();


    }

    /**
     * Returns without sending anything when the page or its params are absent. Otherwise it
     * reports the page's serviceId, serviceName and serviceUrl, together with
     * WstSpHandler.getUpDm() and the action name.
     */
    private void sendStatistics(Context context, H5Event event, String statAction) {
        if (event.getH5page() == null || event.getH5page().getParams() == null) {
            return;
        }
        new ServiceStatisticsHandler(context)
                .sendAbilityStatistics(event.getH5page().getParams().getString("serviceId"),
                        event.getH5page().getParams().getString("serviceName"),
                        WstSpHandler.getUpDm(),
                        event.getH5page().getParams().getString("serviceUrl"),
                        statAction);
    }


}
