/*
 * LiveEventBus event holding one voice state string, given to the constructor and replaceable
 * through its setter. No value is checked, so a null passes through unchanged.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 首页权限事件
 */
public class HallVoiceEvent implements LiveEvent {

    
    private String voiceState;

    
    public HallVoiceEvent(String voiceState) {
        this.voiceState = voiceState;
    }

    public String getVoiceState() {
        return voiceState;
    }

    public void setVoiceState(String voiceState) {
        this.voiceState = voiceState;
    }
}
