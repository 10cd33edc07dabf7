package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Carries a call command from the page to the audio/video screen: the JSON text of the
 * bridge parameters, passed on unparsed.
 */
public class IXRTCCloudEvent implements LiveEvent {

    private String message;

    public IXRTCCloudEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
