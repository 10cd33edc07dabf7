/*
 * LiveEventBus event carrying four separate call-state flags for the video SDK: hang-up, audio
 * muted, video muted and weak network. Only the default constructor exists, so every flag starts
 * false and a sender sets just the ones that apply. Several flags can be true in one event, so
 * each must be checked on its own.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 飞讯SDK监听事件
 */
public class FeiXunSDKEvent  implements LiveEvent {
    // 是否挂断通话
    private boolean isEndVideoCall;
    // 是否关闭音频
    private boolean isMuteAudio;
    // 是否关闭视频
    private boolean isMuteVideo;
    // 是否网络不佳
    private boolean isNetworkWeak;

    public boolean isEndVideoCall() {
        return isEndVideoCall;
    }

    public boolean isMuteAudio() {
        return isMuteAudio;
    }

    public boolean isMuteVideo() {
        return isMuteVideo;
    }

    public boolean isNetworkWeak() {
        return isNetworkWeak;
    }

    public void setEndVideoCall(boolean endVideoCall) {
        isEndVideoCall = endVideoCall;
    }

    public void setMuteAudio(boolean muteAudio) {
        isMuteAudio = muteAudio;
    }

    public void setMuteVideo(boolean muteVideo) {
        isMuteVideo = muteVideo;
    }

    public void setNetworkWeak(boolean networkWeak) {
        isNetworkWeak = networkWeak;
    }
}
