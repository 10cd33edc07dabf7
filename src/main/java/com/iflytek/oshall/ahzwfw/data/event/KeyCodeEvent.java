/*
 * LiveEventBus event naming a key as a string. The value stays null until setWhichKey is called.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class KeyCodeEvent implements LiveEvent {

    private String whichKey;

    public String getWhichKey() {
        return whichKey;
    }

    public void setWhichKey(String whichKey) {
        this.whichKey = whichKey;
    }
}
