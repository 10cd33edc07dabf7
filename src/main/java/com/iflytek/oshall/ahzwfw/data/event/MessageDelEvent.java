/*
 * LiveEventBus event carrying a deleted message's position as a string rather than an int. The
 * value is null until setMsgPosition runs.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * description:删除消息的通知
 */
public class MessageDelEvent implements LiveEvent {

    private String msgPosition;

    public String getMsgPosition() {
        return msgPosition;
    }

    public void setMsgPosition(String msgPosition) {
        this.msgPosition = msgPosition;
    }
}
