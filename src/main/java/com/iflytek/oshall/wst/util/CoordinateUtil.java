/*
 * Converts a point from GCJ-02 to BD-09 with a closed formula and returns it as an immutable
 * Point.
 */
package com.iflytek.oshall.wst.util;

/**
 * 坐标系转换
 */
public class CoordinateUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 火星坐标系（GCJ-02）转百度坐标系（BD-09）
     *
     * @param lng GCJ-02 经度
     * @param lat GCJ-02 纬度
     * @return BD-09 坐标
     */
    public static Point gcj02ToBd09(double lng, double lat) {
        // The distance from the origin and the angle are each nudged by a small term driven by one
        // coordinate times X_PI; the result is turned back into lng and lat and shifted by fixed
        // offsets.
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * X_PI);
        return new Point(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }

    /**
     * 经纬度坐标点
     */
    public static class Point {
        private final double lng;
        private final double lat;

        public Point(double lng, double lat) {
            this.lng = lng;
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public double getLat() {
            return lat;
        }
    }
}
