package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Result of a view model request handed to its screen. code is the request's message id, and
 * data what the view model made of the reply (a JsonObject, a list, a map or a string, as the
 * code agrees with its observer), or null when there is nothing to show.
 */
public class WstRequestEvent implements LiveEvent {

    private int code;
    private Object data;

    public WstRequestEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
