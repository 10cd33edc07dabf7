/*
 * LiveEventBus event carrying one code string, fixed at construction because there is no setter.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class AliPaySuccessEvent implements LiveEvent {
    private String code;

    public AliPaySuccessEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
