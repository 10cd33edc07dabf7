/*
 * LiveEventBus event carrying one NFC message string, passed to the constructor and replaceable
 * through setNFCMessage. A null is stored as given.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class NFCDataEvent implements LiveEvent {
    private String NFCMessage;

    public NFCDataEvent(String message) {
        this.NFCMessage = message;
    }

    public String getNFCMessage() {
        return NFCMessage;
    }

    public void setNFCMessage(String NFCMessage) {
        this.NFCMessage = NFCMessage;
    }
}
