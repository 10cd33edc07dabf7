/*
 * Builds a cloud text-to-speech synthesizer with a fixed voice, mid-range speed, pitch and volume,
 * audio focus and a wav output file. Each setParam call creates a new synthesizer and the handler
 * keeps no reference to it, so the caller owns the returned object. The init listener only writes
 * failures to the log.
 */
package com.iflytek.oshall.wst;

import android.content.Context;
import android.os.Environment;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;

/**
 * 语音合成
 * setParam creates a synthesizer with the cloud voice parameters and returns it; null when SpeechUtility.createUtility
 * has not run.
 */
public class StartSpeechHandler {
    private static final String TAG = "StartSpeechHandler";

    /**
     * Held for the handler's whole life and passed to every createSynthesizer call.
     */
    private Context context;
    // 默认发音人
    private String voicer = "xiaojing";
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;

    public StartSpeechHandler(Context context) {
        this.context = context;
    }

    /**
     * 初始化监听
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A failed init is only logged, and setParam still hands back the synthesizer.
            if (code != ErrorCode.SUCCESS) {
                WstLogUtil.e(TAG, "初始化失败,错误码：" + code);
            }
        }
    };

    /**
     * 参数设置
     */
    public SpeechSynthesizer setParam() {
        SpeechSynthesizer mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        if (mTts == null) {
            WstLogUtil.e(TAG, "创建语音合成对象失败");
            return null;
        }
        // 清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 根据合成引擎设置相应参数
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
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
        // Every synthesizer from this handler gets the same file path under the external storage
        // root.
        mTts.setParameter(SpeechConstant.TTS_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/tts.wav");
        return mTts;
    }
}
