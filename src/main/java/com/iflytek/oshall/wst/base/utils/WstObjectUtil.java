package com.iflytek.oshall.wst.base.utils;

public class WstObjectUtil {
    /**
     * 比较两个对象，null 视为最小
     *
     * @param lhs  其中一个对象
     * @param rhs  另外一个对象
     * @param <V> Comparable泛型
     * @return 小于返回负数，相等返回0，大于返回正数
     */
    public static <V> int compare(V lhs, V rhs) {
        // null sorts before any value, and two nulls compare equal. lhs is cast to Comparable, so
        // a non-comparable or mismatched type throws ClassCastException.
        if (lhs == null) {
            return rhs == null ? 0 : -1;
        }
        if (rhs == null) {
            return 1;
        }
        return ((Comparable) lhs).compareTo(rhs);
    }

    /**
     * 判断两个对象是否相等。
     *
     * @param actual   对象1。
     * @param expected 对象2。
     * @return 是否相等。
     */
    public static boolean isEquals(Object actual, Object expected) {
        // The same reference, including two nulls, is equal. Otherwise a null actual is unequal,
        // and the rest defers to actual.equals(expected).
        if (actual == expected) {
            return true;
        } else if (actual == null) {
            return false;
        } else if (!actual.equals(expected)) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * int 数组转Integer数组
     *
     * @param source 原数组
     * @return 目标数组
     */
    public static Integer[] transformIntArray(int[] source) {
        // A null source array throws NullPointerException.
        Integer[] destin = new Integer[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    /**
     * long 数组转Long数组
     *
     * @param source 原数组
     * @return 目标数组
     */
    public static Long[] transformLongArray(long[] source) {
        Long[] destin = new Long[source.length];
        for (int i = 0; i < source.length; i++) {
            destin[i] = source[i];
        }
        return destin;
    }

    /**
     * Integer 数组转 int对象
     *
     * @param source 原数组
     * @return 目标数组
     */
    public static int[] transformIntArray(Integer[] source) {
        int[] dest = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            // Unboxing throws NullPointerException on any null element.
            dest[i] = source[i];
        }
        return dest;
    }

    /**
     * Long 数组转 long对象
     *
     * @param source 原数组
     * @return 目标数组
     */
    public static long[] transformLongArray(Long[] source) {
        long[] dest = new long[source.length];
        for (int i = 0; i < source.length; i++) {
            // Unboxing throws NullPointerException on any null element.
            dest[i] = source[i];
        }
        return dest;
    }
}
