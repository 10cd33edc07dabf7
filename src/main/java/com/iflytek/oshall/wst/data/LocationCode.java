/*
 * Shared preference key names for stored location data.
 */
package com.iflytek.oshall.wst.data;

public class LocationCode {
    /**
     * 位置信息key
     */
    public static final String LOCATION_INFO = "locationInfo";
}
