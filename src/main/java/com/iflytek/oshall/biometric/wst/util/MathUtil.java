/*
 * Plane-geometry helpers for touch handling: a point-in-circle test, Euclidean distance, and the
 * angle of a vector in degrees.
 */
package com.iflytek.oshall.biometric.wst.util;

public class MathUtil {

    /**
     * 计算触摸点是否在圆形内部
     */
    public static boolean checkInRound(float x, float y, float rudis, float centerX,
                                       float centerY) {

        // The comparison is strict, so a point exactly on the edge counts as outside, e.g.
        // distance 5 with radius 5 returns false.
        if (Math.sqrt((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY)) < rudis) {
            return true;
        } else {
            return false;
        }

    }

    public static double distance(double x1, double y1, double x2, double y2) {

        return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2)
                + Math.abs(y1 - y2) * Math.abs(y1 - y2));
    }

    /**
     * 计算出在圆周上任意点的角度
     */
    public static double pointTotoDegrees(double event, double pointX) {

        // atan2 takes the y component first. Results span -180 to 180 degrees, e.g. (1, 0) gives
        // 90.
        return Math.toDegrees(Math.atan2(event, pointX));
    }
}
