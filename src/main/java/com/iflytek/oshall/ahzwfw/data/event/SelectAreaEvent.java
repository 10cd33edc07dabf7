package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Tells the home page the area chosen in the picker: its code (dm) and name (mc). Note the
 * order differs from HomeLocationDialogEvent.
 */
public class SelectAreaEvent implements LiveEvent {

    private String areaCode;
    private String areaName;

    public SelectAreaEvent(String areaCode, String areaName) {
        this.areaCode = areaCode;
        this.areaName = areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
