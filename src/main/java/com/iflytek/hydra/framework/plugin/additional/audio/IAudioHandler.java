package com.iflytek.hydra.framework.plugin.additional.audio;

/**
 * 录音或播放的管理者
 */
public interface IAudioHandler {

    /**
     * 当前状态，0 为空闲
     */
    int getState();

    /**
     * 操作完成
     */
    void handleSuccess(int fromState, int toState);

    /**
     * 操作失败
     */
    void handleFailed(int state, int errNum);
}
