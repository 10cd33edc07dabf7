/*
 * LiveEventBus event holding a single showDialog string, passed to the constructor and replaceable
 * through its setter before posting.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class HallPluginEvent implements LiveEvent {

    private String showDialog;

    public HallPluginEvent(String showDialog) {
        this.showDialog = showDialog;
    }

    public String getShowDialog() {
        return showDialog;
    }

    public void setShowDialog(String showDialog) {
        this.showDialog = showDialog;
    }
}
