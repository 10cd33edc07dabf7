/*
 * LiveEventBus event pairing a message dot icon string with a forms ID. Only the default
 * constructor exists, so both values stay null until their setters are called before posting.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * description:消息
 */
public class MessageDotEvent implements LiveEvent {

    private String msgDotIcon;
    private String formsId;

    public String getFormsId() {
        return formsId;
    }

    public String getMsgDotIcon() {
        return msgDotIcon;
    }

    public void setFormsId(String formsId) {
        this.formsId = formsId;
    }

    public void setMsgDotIcon(String msgDotIcon) {
        this.msgDotIcon = msgDotIcon;
    }

}
