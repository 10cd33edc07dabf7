/*
 * LiveEventBus event carrying one code string, set only in the constructor because no setter
 * exists.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class WxPaySuccessEvent implements LiveEvent {
    private String code;

    public WxPaySuccessEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
