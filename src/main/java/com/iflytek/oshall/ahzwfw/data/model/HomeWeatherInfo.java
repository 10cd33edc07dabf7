package com.iflytek.oshall.ahzwfw.data.model;

/**
 * Weather of the current area, e.g. condition "晴" and temp "25" (degrees, as text).
 */
public class HomeWeatherInfo {

    private String condition;
    private String temp;

    public String getCondition() {
        return condition;
    }

    public String getTemp() {
        return temp;
    }
}
