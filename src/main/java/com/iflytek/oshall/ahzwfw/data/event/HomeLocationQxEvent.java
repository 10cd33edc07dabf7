/*
 * LiveEventBus event carrying one area code string from the location result, given to the
 * constructor and replaceable through its setter.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * @Description: 腾讯定位信息-区县ID
 */
public class HomeLocationQxEvent implements LiveEvent {
    public HomeLocationQxEvent(String adCode) {
        this.adCode = adCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    private String adCode;
}
