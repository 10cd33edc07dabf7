/*
 * Adapts HTTP callbacks to an AsrResultListener: each error or result is logged and then passed
 * on, with the id from onSuccess dropped.
 */
package asr.impl;

import app.http.HttpCallback;

import asr.callback.AsrResultListener;

import com.iflytek.xrtcsdk.basic.log.IXLog;

/**
 * 中间层处理asr返回的结果
 */
public class AsrResultForwarder implements HttpCallback {

    public static final String TAG = "IXASRResultListener";
    /**
     * Target of every forwarded result; it may be null, in which case results and errors are only
     * logged.
     */
    public AsrResultListener listener;

    public AsrResultForwarder(AsrResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        IXLog.e(TAG, "onError errorCode: " + errorCode + " errorMsg:" + errorMsg);
        if (listener != null) {
            listener.onError(errorCode, errorMsg);
        }
    }

    @Override
    public void onSuccess(String content, String id) {
        IXLog.d(TAG, "onSuccess: " + content);
        if (listener != null) {
            listener.onSuccess(content);
        }
    }
}
