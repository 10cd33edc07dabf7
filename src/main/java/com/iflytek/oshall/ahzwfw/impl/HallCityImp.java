/*
 * Callback that is handed a single selected city string.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface HallCityImp {
    void select(String city);
}
