package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Tells the collection screen that a collection changed; name says which ("collect").
 */
public class MyCollectEvent implements LiveEvent {

    private String name;

    public MyCollectEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
