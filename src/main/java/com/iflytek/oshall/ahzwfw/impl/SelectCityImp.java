/*
 * Callback receiving a chosen city name along with its city code.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface SelectCityImp {
    void onSelect(String city, String cityCode);
}
