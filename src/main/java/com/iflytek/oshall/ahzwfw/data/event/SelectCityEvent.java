/*
 * LiveEventBus event carrying one city change string, passed to the constructor and replaceable
 * through setCityChange before the event is posted.
 */
package com.iflytek.oshall.ahzwfw.data.event;

import com.jeremyliao.liveeventbus.core.LiveEvent;

public class SelectCityEvent implements LiveEvent {
    private String cityChange;

    public SelectCityEvent(String cityChange) {
        this.cityChange = cityChange;
    }

    public String getCityChange() {
        return cityChange;
    }

    public void setCityChange(String cityChange) {
        this.cityChange = cityChange;
    }
}
