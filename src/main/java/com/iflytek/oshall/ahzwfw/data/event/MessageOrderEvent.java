/*
 * LiveEventBus event holding one boolean message order flag, given at construction.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * description:消息 排序
 */
public class MessageOrderEvent implements LiveEvent {

    private boolean msgOrder;

    public MessageOrderEvent(boolean msgOrder) {
        this.msgOrder = msgOrder;
    }

    public boolean isMsgOrder() {
        return msgOrder;
    }

    /**
     * Writes msgOrder, the class's only field, which isMsgOrder then reads back.
     */
    public void setUpdateService(boolean updateService) {
        this.msgOrder = updateService;
    }
}
