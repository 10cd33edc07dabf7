package asr.callback;

/**
 * asr结果返回
 */
public interface AsrResultListener {
    /**
     * 语音识别结果返回
     *
     * @param content asr返回的结果
     */
    void onSuccess(String content);

    /**
     * 语音识别结果返回错误信息
     *
     * @param errorCode asr返回的错误码
     * @param errorMsg  asr返回的错误信息
     */
    void onError(int errorCode, String errorMsg);


}
