package com.iflytek.hydra.framework.plugin.additional.audio;

/**
 * 录音与播放的结果回调
 */
public interface AudioCallback {

    /**
     * @param action 操作：0 开始播放，1 监听播放，2 停止播放，3 开始录音，4 监听录音，5 停止录音
     * @param code   结果码，10000 为成功
     * @param value  成功时为 JSON 结果，失败时为错误详情
     * @param status JsResult 的状态，1 表示过程中的回调
     */
    void callback(int action, int code, String value, int status);
}
