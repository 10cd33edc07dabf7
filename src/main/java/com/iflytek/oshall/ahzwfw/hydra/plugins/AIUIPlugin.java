/*
 * Connects web-page calls to the AIUI speech agent and pushes the agent's results back into the
 * page as JavaScript calls. getVoice sends typed text when the parameters carry non-blank text and
 * starts audio recording otherwise. startTTS asks for permission first and then sends the text to
 * be spoken. Results come back through the listener that the constructor registers, and reach the
 * page as voiceGet, voiceError, distinguishVoice or changeVoice calls. The mAudioRecording flag
 * pairs each start of recording with a stop. isFirstLoad routes through a Handler to a first-run
 * prompt that is kept in preferences.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceStatisticsHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.AIUIAgentHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler.Callback lets the handler field deliver its messages to this object's handleMessage.
 */
public class AIUIPlugin extends HydraPlugin implements Handler.Callback {

    /**
     * True from a successful startRecordAudio until stopRecordAudio; createAgent resets it to
     * false.
     */
    private boolean mAudioRecording = false;
    /**
     * Boxed Boolean, filled from preferences and unboxed in showFirstPop's if test.
     */
    private Boolean isFirstIn = false;
    /**
     * Built with this object as its callback and bound to the looper of the thread that constructs
     * the plugin.
     */
    private Handler handler = new Handler(this);
    /**
     * Singleton instance, used here only to attach the listener; every message is sent through the
     * static AIUIAgentHandler.sendMessage.
     */
    private AIUIAgentHandler aiuiAgentHandler = AIUIAgentHandler.getInstance();

    public AIUIPlugin(HydraEngine webEngine) {
        super(webEngine);
        // Registering the listener in the constructor means results can reach the page before any
        // page method is called.
        createAgent();
    }

    private void createAgent() {
        mAudioRecording = false;
        aiuiAgentHandler.setAIUIListener(mContext, new AIUIListener() {
            @Override
            public void onEvent(AIUIEvent event) {
                switch (event.eventType) {
                    // 结果事件
                    case 1: {
                        try {
                            JSONObject bizParamJson = new JSONObject(event.info);
                            // Only the first entry of the data array is read; its params and first
                            // content entry drive everything below.
                            JSONObject data = bizParamJson.getJSONArray("data").getJSONObject(0);
                            JSONObject params = data.getJSONObject("params");

                            JSONObject content = data.getJSONArray("content").getJSONObject(0);
                            // The cnt_id value is the key into event.data, and the bytes stored
                            // under it are decoded as UTF-8 and parsed as JSON.
                            if (content.has("cnt_id")) {
                                String cnt_id = content.getString("cnt_id");
                                JSONObject cntJson = new JSONObject(new String(event.data.getByteArray(cnt_id), "utf-8"));

                                String sub = params.optString("sub");
                                // Only results whose sub is nlp reach the page; all other results
                                // are dropped without a call.
                                if ("nlp".equals(sub)) {
                                    String intentResult = cntJson.optString("intent");
                                    WstLogUtil.d("AIUIPlugin: result: " + intentResult);

                                    // An empty intent object is passed as an empty argument rather
                                    // than the literal text {}.
                                    if ("{}".equals(intentResult)) {
                                        mEngine.loadUrl(CommUtil.formatJsMethod("voiceGet", ""));
                                    } else {
                                        mEngine.loadUrl(CommUtil.formatJsMethod("voiceGet", intentResult));
                                    }

                                }
                            }

                        } catch (Throwable e) {
                            // Any missing key, bad bytes or JSON error lands here, so the page
                            // gets no call for that event.
                            e.printStackTrace();
                        }
                    }
                    break;

                    // 错误事件
                    case 2: {
                        WstLogUtil.d("AIUIPlugin: on event: " + event.eventType);
                        WstLogUtil.d("AIUIPlugin: 错误: " + event.arg1 + "\n" + event.info);
                        // Gson turns info into a quoted and escaped JSON string literal before it
                        // is placed in the script.
                        mEngine.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson(event.info)));
                    }
                    break;

                    case 4:
                        WstLogUtil.d("AIUIPlugin: on event: " + event.eventType);
                        break;

                    // VAD 事件
                    case 6: {
                        // The branches below act on arg1 values 0 to 3; any other value does
                        // nothing.
                        if (0 == event.arg1) {
                            WstLogUtil.d("AIUIPlugin: 找到vad_bos");
                        } else if (2 == event.arg1) {
                            mEngine.loadUrl(CommUtil.formatJsMethod("distinguishVoice", ""));
                            WstLogUtil.d("AIUIPlugin: 找到vad_eos");
                        } else if (1 == event.arg1) {
                            double voiceValue = 0;
                            // The raw arg2 is scaled by 5 and sent only when it is positive; for
                            // example arg2 6 gives changeVoice(30.0), and arg2 0 sends nothing.
                            voiceValue = voiceValue + ((double) event.arg2);
                            if (voiceValue > 0) {
                                mEngine.loadUrl(CommUtil.formatJsMethod("changeVoice", new Gson().toJson(voiceValue * 5)));
                            }
                        } else if (3 == event.arg1) {
                            // Gives the page an empty voiceError and also shows a toast.
                            mEngine.loadUrl(CommUtil.formatJsMethod("voiceError", ""));
                            WstToastUtil.showToast(mContext, "您好像没有说话哦");

                        }
                    }
                    break;

                    default:
                        break;
                }
            }
        });
    }

    private void sendStatistics(String nodeName) {
        // Statistics are sent only when the host's class name contains CrossActivity, and the
        // casts below depend on that check; other hosts send nothing.
        if (mContext.getClass().getName().contains("CrossActivity")) {
            Context context = mContext;
            String servicecode = ((CrossActivity) context).serviceId;
            String servicedm = ((CrossActivity) context).lastLoadUrl;
            String channelname = ((CrossActivity) context).serviceName;
            new ServiceStatisticsHandler(context).sendAbilityStatistics(servicecode, channelname, WstSpHandler.getUpDm(), servicedm, nodeName);
        }
    }

    private void showFirstPop() {
        // The default true makes the first call ever show the prompt, and storing false stops
        // every later call from showing it.
        isFirstIn = WstPreferencesUtils.getBoolean(mContext, "AIUI_PLUGIN_FIRST_LOAD", true);
        if (isFirstIn) {
            mEngine.loadUrl(CommUtil.formatJsMethod("firstLoad", ""));
            WstPreferencesUtils.setBoolean(mContext, "AIUI_PLUGIN_FIRST_LOAD", false);
        }

    }

    private void startText(String text) {
        // Sends the same type-7 message that startRecordAudio sends before its own request.
        AIUIAgentHandler.sendMessage(new AIUIMessage(7, 0, 0, "", null));

        WstLogUtil.d("AIUIPlugin: start text nlp");
        try {
            // The text goes as UTF-8 bytes, with a params string marking it as text input.
            byte[] bytes = text.getBytes("utf-8");

            AIUIAgentHandler.sendMessage(new AIUIMessage(2, 0, 0,
                    "data_type=text,tag=text-tag", bytes));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * 语音识别
     *
     * @param msg
     */
    public void getVoice(JsMessage msg) throws JSONException {

        //先停止录音
        stopRecordAudio();

        // stopRecordAudio runs first, so a recording in progress is ended before the new request
        // goes out.
        sendStatistics("AIUIPlugin.getVoice");
        //开启语音识别
        JsonParser jsonParser = new JsonParser();
        // If the parameters are not a JSON object, the cast fails and the exception goes to the
        // caller.
        JsonObject parameters = (JsonObject) jsonParser.parse(String.valueOf(msg.parameters));

        // For example, {"text":"hello"} takes the text path, while {} or a blank text starts
        // recording.
        if (parameters.getAsJsonPrimitive("text") != null && WstStringUtils.isNotBlank(parameters.getAsJsonPrimitive("text").getAsString())) {
            startText(parameters.getAsJsonPrimitive("text").getAsString());
        } else {
            startRecordAudio();
        }

    }

    @Override
    public boolean handleMessage(Message msg) {
        // 4250 is the code that isFirstLoad posts. Returning false lets the Handler's own
        // handleMessage run as well.
        if (msg.what == 4250) {
            showFirstPop();
        }
        return false;
    }

    public void isFirstLoad(final JsMessage msg) throws JSONException {
        Message message = new Message();
        // Posting this moves showFirstPop onto the handler's looper thread instead of running it
        // on the caller's thread.
        message.what = 4250;
        handler.sendMessage(message);

    }

    @Override
    public void onContainerPaused() {
        super.onContainerPaused();
        // mAudioRecording keeps its value across this teardown.
        AIUIAgentHandler.onDestroy();
    }

    /**
     * 停止语音播报
     */
    public void pauseTTS(final JsMessage msg) throws JSONException {
        // Sends the stop message with arg1 4, not the arg1 2 message that pauseTTS() sends.
        stopTTS();
    }

    //开启语音识别
    public void startRecordAudio() {
        // Skips everything while already recording, so repeated calls send nothing.
        if (!mAudioRecording) {
            AIUIAgentHandler.sendMessage(new AIUIMessage(7, 0, 0, "", null));

            // Audio is sent at a 16000 sample rate with dwa=wpgs; stopRecordAudio repeats the same
            // data_type and sample_rate.
            String params = "data_type=audio,sample_rate=16000"
                    + ",dwa=wpgs";
            AIUIAgentHandler.sendMessage(new AIUIMessage(22, 0, 0, params,
                    null));

            mAudioRecording = true;
        }
    }

    /**
     * 开启语音播报
     *
     * @param msg
     */
    public void startTTS(final JsMessage msg) throws JSONException {

        // Speech starts only in onSuccess. onFiled is empty, so if permission is refused the page
        // gets no result.
        new PermissionHandler(mContext).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                JsonParser jsonParser = new JsonParser();
                JsonObject parameters = (JsonObject) jsonParser.parse(String.valueOf(msg.parameters));
                // A null object or a missing or blank text answers ARGUMENT_VALUE_ERROR instead of
                // speaking.
                if (parameters != null && parameters.getAsJsonPrimitive("text") != null && WstStringUtils.isNotBlank(parameters.getAsJsonPrimitive("text").getAsString())) {
                    sendStatistics("AIUIPlugin.startTTS");
                    // The qualified call picks the String overload rather than this JsMessage
                    // method.
                    AIUIPlugin.this.startTTS(parameters.getAsJsonPrimitive("text").getAsString());
                } else {
                    AIUIPlugin.this.sendResult(msg, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
                }
            }

            @Override
            public void onFiled() {

            }
        }).getVoice();

    }

    //停止语音识别
    public void stopRecordAudio() {
        // Sends nothing unless a recording was started, and then clears the flag.
        if (mAudioRecording) {
            AIUIAgentHandler.sendMessage(new AIUIMessage(23, 0, 0, "data_type=audio,sample_rate=16000", null));

            mAudioRecording = false;
        }
    }

    //停止语音播报
    public void stopTTS() {
        WstLogUtil.d("AIUIPlugin: Stop TTS");
        // Message type 27 is shared by the speech calls: arg1 is 4 here, 2 in pauseTTS() and 1 in
        // startTTS(String).
        AIUIAgentHandler.sendMessage(new AIUIMessage(27, 4, 0, "", null));
    }

    /**
     * 停止语音识别
     *
     * @param msg
     */
    public void stopVoice(final JsMessage msg) throws JSONException {
        stopRecordAudio();
    }

    public void pauseTTS() {
        WstLogUtil.d("AIUIPlugin: Pause TTS");
        AIUIAgentHandler.sendMessage(new AIUIMessage(27, 2, 0, null, null));
    }

    /**
     * 开启语音播报 -- 带文本
     *
     * @param text
     */
    public void startTTS(final String text) {
        // Null or empty text returns without sending anything.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        WstLogUtil.d("AIUIPlugin: start TTS %s" + text);

        // The tag is @ followed by the current milliseconds, so each call gets its own tag.
        String tag = "@" + System.currentTimeMillis();
        StringBuffer buffer = new StringBuffer();
        // The voice name, speed, pitch and volume are fixed here and cannot be changed by the
        // page.
        buffer.append("vcn=xiaoyan");
        buffer.append(",speed=50");
        buffer.append(",pitch=50");
        buffer.append(",volume=50");
        buffer.append(",ent=x_tts");
        buffer.append(",tag=" + tag);

        // The text is encoded with the platform's default charset, not with the explicit UTF-8
        // that startText uses.
        AIUIAgentHandler.sendMessage(new AIUIMessage(27, 1, 0, buffer.toString(), text.getBytes()));

    }
}
