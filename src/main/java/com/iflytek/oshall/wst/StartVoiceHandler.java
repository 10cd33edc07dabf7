package com.iflytek.oshall.wst;

import android.content.Context;
import android.os.Environment;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 语音听写
 * Usage: new StartVoiceHandler(context).setIatParam().doStartIat(listener). setIatParam creates the recognizer
 * (SpeechUtility.createUtility must have run first, otherwise there is none and doStartIat returns null) and sets the
 * cloud dictation parameters; doStartIat starts listening and returns the recognizer so the caller can cancel it.
 */
public class StartVoiceHandler {
    private static final String TAG = "StartVoiceHandler";

    private Context context;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    public StartVoiceHandler(Context context) {
        this.context = context;
    }

    /**
     * 初始化监听器
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                WstLogUtil.e(TAG, "初始化失败，错误码：" + code);
            }
        }
    };

    /**
     * 参数设置
     */
    public StartVoiceHandler setIatParam() {
        if (mIat == null) {
            mIat = SpeechRecognizer.createRecognizer(context, mInitListener);
        }
        if (mIat == null) {
            WstLogUtil.e(TAG, "创建语音识别对象失败");
            return this;
        }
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
        // 设置音频保存路径，保存音频格式支持pcm、wav
        mIat.setParameter(SpeechConstant.AUDIO_FORMAT, "pcm");
        mIat.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/pcm.wav");
        return this;
    }

    /**
     * 开始听写，返回听写对象（未创建时为null）
     */
    public SpeechRecognizer doStartIat(RecognizerListener listener) {
        if (mIat == null) {
            return null;
        }
        int ret = mIat.startListening(listener);
        if (ret != ErrorCode.SUCCESS) {
            WstLogUtil.e(TAG, "听写失败,错误码：" + ret);
        }
        return mIat;
    }

    /**
     * Same as doStartIat(listener). ret is the caller's last result code; an int argument cannot carry the new
     * code back, so it is only logged.
     */
    public SpeechRecognizer doStartIat(RecognizerListener listener, int ret) {
        WstLogUtil.d(TAG, "doStartIat, last ret: " + ret);
        return doStartIat(listener);
    }

    /**
     * 解析听写结果
     * Joins the "w" of the first candidate of every word in {"ws":[{"cw":[{"w":"..."}]}]}. Text that is not such
     * JSON gives an empty string.
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONTokener tokener = new JSONTokener(json);
            JSONObject joResult = new JSONObject(tokener);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                // 转写结果词，默认使用第一个结果
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (Exception e) {
            WstLogUtil.d(TAG, "parseIatResult: " + e.getMessage());
        }
        return ret.toString();
    }
}
