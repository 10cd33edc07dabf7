/*
 * Connects H5 pages to speech recognition through the handler returned by
 * AIUIAgentHandler.getInstance. The action AIUIPlugin.getVoice either submits a text parameter or
 * starts microphone capture, and AIUIPlugin.stopVoice stops capture. When an event has an
 * activity, handling it first stores the page and context, stops any running capture and installs
 * a new listener. The listener sends results back through loadUrl under the names voiceGet,
 * voiceError, distinguishVoice and changeVoice. mAudioRecording records whether a start message is
 * outstanding.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.content.Context;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.google.gson.Gson;
import com.iflytek.aiui.AIUIEvent;
import com.iflytek.aiui.AIUIListener;
import com.iflytek.aiui.AIUIMessage;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceStatisticsHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.AIUIAgentHandler;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class AIUIPlugin extends MpaasPlugin {

    /**
     * 语音识别类
     */
    private AIUIAgentHandler aiuiAgentHandler;
    /**
     * 是否正在识别
     */
    private boolean mAudioRecording = false;
    /**
     * H5页面
     */
    private H5Page page;
    private Context mContext;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // getInstance supplies the handler, and onRelease tears it down through the static
        // onDestroy.
        aiuiAgentHandler = AIUIAgentHandler.getInstance();
        filter.addAction("AIUIPlugin.getVoice");
        filter.addAction("AIUIPlugin.stopVoice");
    }

    @Override
    public void onRelease() {
        super.onRelease();
        AIUIAgentHandler.onDestroy();
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext bridgeContext) {
        // Returning false tells the container the event was not handled. Blank and unknown actions
        // also return false.
        if (event == null || bridgeContext == null) {
            return false;
        }
        page = event.getH5page();
        // If this event carries no activity, the earlier context is kept, so toasts keep using the
        // last known activity.
        if (bridgeContext.getActivity() != null) {
            mContext = bridgeContext.getActivity();
        }
        // Runs before dispatch on every event. When an activity is present, it stops any capture
        // in progress and replaces the listener before getVoice runs.
        createAgent(bridgeContext);
        String action = event.getAction();
        if (WstStringUtils.isNotBlank(action)) {
            switch (action) {
                case "AIUIPlugin.getVoice":
                    getVoice(event);
                    break;
                case "AIUIPlugin.stopVoice":
                    //关闭语音识别回调
                    stopRecordAudio();
                    break;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    private void createAgent(final H5BridgeContext bridgeContext) {
        if (bridgeContext.getActivity() == null) {
            return;
        }
        stopRecordAudio();
        aiuiAgentHandler.setAIUIListener(bridgeContext.getActivity(), new AIUIListener() {
            @Override
            public void onEvent(AIUIEvent aiuiEvent) {
                switch (aiuiEvent.eventType) {
                    // 识别结果
                    case 1:
                        try {
                            // Expects info to contain data[0] holding params and content[0]. Any
                            // missing key throws, and the catch below drops the event without
                            // telling the page.
                            JSONObject bizParamJson = new JSONObject(aiuiEvent.info);
                            JSONObject data = bizParamJson.getJSONArray("data").getJSONObject(0);
                            JSONObject params = data.getJSONObject("params");
                            JSONObject resultObj = data.getJSONArray("content").getJSONObject(0);

                            if (resultObj.has("cnt_id")) {
                                String cnt_id = resultObj.getString("cnt_id");
                                // cnt_id names the entry in the event's data whose bytes hold the
                                // result JSON, decoded as UTF-8.
                                JSONObject cntJson = new JSONObject(new String(aiuiEvent.data.getByteArray(cnt_id), "utf-8"));

                                String sub = params.optString("sub");
                                // Only results whose sub is "nlp" reach the page; other subtypes
                                // are ignored.
                                if ("nlp".equals(sub)) {
                                    String resultStr = cntJson.optString("intent");
                                    WstLogUtil.d("AIUIPlugin: result: " + resultStr);
                                    if (page != null) {
                                        // An empty intent object stringifies to "{}" and is sent
                                        // as an empty string. That matches what the page gets when
                                        // intent is absent, since optString then returns "".
                                        if ("{}".equals(resultStr)) {
                                            loadUrl(page, "voiceGet", "");
                                        } else {
                                            loadUrl(page, "voiceGet", resultStr);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    // 错误
                    case 2: {
                        WstLogUtil.d("AIUIPlugin: on event: " + aiuiEvent.eventType);
                        WstLogUtil.d("AIUIPlugin: 错误: " + aiuiEvent.arg1 + "\n" + aiuiEvent.info);
                        if (page != null) {
                            // Gson turns info into a quoted JSON string literal, so an info of bad
                            // arrives as "bad" with the quotes.
                            loadUrl(page, "voiceError", new Gson().toJson(aiuiEvent.info));
                        }
                    }
                    break;
                    case 4:
                        WstLogUtil.d("AIUIPlugin: on event: " + aiuiEvent.eventType);
                        break;
                    // 语音活动检测
                    case 6: {
                        if (0 == aiuiEvent.arg1) {
                            WstLogUtil.d("AIUIPlugin: 找到vad_bos");
                        } else if (2 == aiuiEvent.arg1) {
                            if (page != null) {
                                loadUrl(page, "distinguishVoice", "");
                            }
                            WstLogUtil.d("AIUIPlugin: 找到vad_eos");
                        } else if (1 == aiuiEvent.arg1) {
                            // When arg1 is 1, arg2 is scaled by five before sending, so 4 is sent
                            // as 20.0. Zero or negative values are not sent.
                            double volume = aiuiEvent.arg2 + 0.0;
                            if (volume > 0 && page != null) {
                                loadUrl(page, "changeVoice", new Gson().
                                        toJson(volume * 5));
                            }
                        } else if (3 == aiuiEvent.arg1) {
                            // When arg1 is 3, the page gets voiceError with an empty payload and
                            // the user sees a toast.
                            if (page != null) {
                                loadUrl(page, "voiceError", "");
                            }
                            if (mContext != null) {
                                WstToastUtil.showToast(mContext, "您好像没有说话哦");
                            }
                        }
                    }
                    break;
                }
            }
        });
    }

    /**
     * 开始语音识别
     *
     * @param event
     */
    private void getVoice(H5Event event) {
        //停止语音识别
        stopRecordAudio();
        sendStatistics(event, "AIUIPlugin.getVoice");
        // A non-blank text parameter selects text input; otherwise the microphone path runs.
        if (event.getParam() != null && WstStringUtils.isNotBlank(event.getParam().getString("text"))) {
            String text = event.getParam().getString("text");
            aiuiAgentHandler.sendMessage(new AIUIMessage(7, 0, 0, "", null));
            WstLogUtil.d("AIUIPlugin: start text nlp");
            byte[] bytes = null;
            try {
                bytes = text.getBytes("utf-8");
                // The text goes out as UTF-8 bytes, with a parameter string marking it as text.
                aiuiAgentHandler.sendMessage(new AIUIMessage(2, 0, 0, "data_type=text,tag=text-tag", bytes));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else if (!mAudioRecording) {
            aiuiAgentHandler.sendMessage(new AIUIMessage(7,
                    0, 0, "", null));
            String params = "data_type=audio";
            // 采样率
            params += ",sample_rate=16000";
            // The start parameters come to data_type=audio,sample_rate=16000,dwa=wpgs. The stop
            // message uses only the first two.
            params += ",dwa=wpgs";
            // 开始录音
            aiuiAgentHandler.sendMessage(
                    new AIUIMessage(22, 0, 0, params, null));
            // Set after the start message so that stopRecordAudio knows a stop message is due.
            mAudioRecording = true;
        }
    }

    /**
     * 服务统计
     *
     * @param event
     */
    private void sendStatistics(H5Event event, String ability) {
        //服务统计
        if (event.getH5page() != null && event.getH5page().getParams() != null) {
            // Statistics are sent only when the page and its params exist. serviceId, serviceName
            // and serviceUrl come from the page params, and one more value comes from
            // WstSpHandler.getUpDm.
            new ServiceStatisticsHandler(mContext).sendAbilityStatistics(
                    event.getH5page().getParams().getString("serviceId"),
                    event.getH5page().getParams().getString("serviceName"), WstSpHandler
                            .getUpDm(), event.getH5page().getParams().getString("serviceUrl"),
                    ability);
        }
    }

    private void stopRecordAudio() {
        // Sends nothing unless a capture was started, so repeated calls from handleEvent and
        // getVoice send at most one stop message.
        if (mAudioRecording) {
            String params = "data_type=audio";
            // 采样率
            params += ",sample_rate=16000";
            // 停止录音
            aiuiAgentHandler.sendMessage(
                    new AIUIMessage(23, 0, 0, params, null));
            mAudioRecording = false;
        }
    }

}
