/*
 * Small planar geometry helpers: a point-in-circle test, Euclidean distance, and an atan2 angle
 * converted to degrees.
 */
package com.iflytek.oshall.ahzwfw.utils;

public class MathUtil {

    public static boolean checkInRound(float pointX, float pointY, float radius,
                                       float polyCenterX, float polyCenterY) {
        float x = pointX - polyCenterX;
        float y = pointY - polyCenterY;
        // The comparison is strict, so a point exactly on the circle returns false. For example,
        // offset (3,4) with radius 5 is outside.
        return Math.sqrt(x * x + y * y) < radius;
    }

    // 计算两点之间的距离
    public static double distance(double x1, double y1, double x2, double y2)
    {
        return Math.sqrt(Math.abs(x1 - x2) * Math.abs(x1 - x2) + Math.abs(y1 - y2)
                * Math.abs(y1 - y2));
    }


    /**
     * 求两点x1,x2之间的角度(以度为单位)
     * <p>
     * 参数：(y1-y2)两点的Y轴差
     * <p>
     * 参数：(x1-x2)两点的X轴差
     */
    public static double pointTotoDegrees(double x, double y) {
        return Math.toDegrees(Math.atan2(x, y));
    }

}
