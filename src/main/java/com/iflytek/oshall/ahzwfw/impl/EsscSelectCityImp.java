/*
 * Callback that is handed a selected city name together with its code.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface EsscSelectCityImp {
    void onSelect(String city, String cityCode);
}
