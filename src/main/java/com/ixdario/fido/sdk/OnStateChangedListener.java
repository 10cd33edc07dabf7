package com.ixdario.fido.sdk;

/**
 * 录音器与播放器的状态监听：状态切换与出错都带上切换前的状态
 */
public interface OnStateChangedListener {

    /**
     * 出错
     *
     * @param fromState 出错时的状态，0 表示开始阶段失败
     * @param errorCode 错误码：1 IO 异常，其余见录音器/播放器
     */
    void onError(int fromState, int errorCode);

    /**
     * 状态切换完成
     */
    void onStateChanged(int fromState, int toState);
}
