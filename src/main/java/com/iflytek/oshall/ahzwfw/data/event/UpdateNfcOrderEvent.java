/*
 * LiveEventBus event carrying one callback URL string, fixed at construction because the class has
 * no setter.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class UpdateNfcOrderEvent implements LiveEvent {
    private String callBackUrl;

    public UpdateNfcOrderEvent(String callBackUrl) {
        this.callBackUrl = callBackUrl;
    }

    public String getCallBackUrl() {
        return callBackUrl;
    }

}
