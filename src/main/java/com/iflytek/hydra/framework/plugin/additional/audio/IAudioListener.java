/*
 * An error code set during a run is reported only when listening stops.
 */
package com.iflytek.hydra.framework.plugin.additional.audio;

/**
 * 录音或播放过程的监听
 */
public interface IAudioListener {

    /**
     * 过程中出错时记下错误码，监听结束时按错误码回调
     */
    void setErrorCode(int errorCode);

    void startListenering();

    void stopListenering();
}
