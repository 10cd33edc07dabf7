/*
 * LiveEventBus event carrying one payment success data string, fixed at construction because the
 * class has no setter.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class NFCPaySuccessEvent implements LiveEvent {
    private String paySuccessData;

    public NFCPaySuccessEvent(String paySuccessData) {
        this.paySuccessData = paySuccessData;
    }

    public String getPaySuccessData() {
        return paySuccessData;
    }

}
