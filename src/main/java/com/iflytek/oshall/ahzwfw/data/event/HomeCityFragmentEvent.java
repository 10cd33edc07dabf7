package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Tells the home shell that the area changed, so it rebuilds its tabs; cityName is the new
 * area's name.
 */
public class HomeCityFragmentEvent implements LiveEvent {

    private String cityName;

    public HomeCityFragmentEvent(String cityName) {
        this.cityName = cityName;
    }
}
