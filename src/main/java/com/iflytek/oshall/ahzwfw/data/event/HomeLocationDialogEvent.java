package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Asks the home page to offer switching to the located area: its name (mc) and code (dm).
 */
public class HomeLocationDialogEvent implements LiveEvent {

    private String areaName;
    private String areaCode;

    public HomeLocationDialogEvent(String areaName, String areaCode) {
        this.areaName = areaName;
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
