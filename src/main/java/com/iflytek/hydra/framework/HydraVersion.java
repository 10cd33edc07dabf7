/*
 * Compares dotted numeric version strings and sorts page script versions by them: 2.0.0 and later
 * count as hydra, anything earlier as cross, and anything below 2.1.0 as before version control.
 */
package com.iflytek.hydra.framework;

/**
 * Hydra版本
 */

public class HydraVersion {
    public static final String VER_2_0_0 = "2.0.0";
    public static final String VER_2_1_0 = "2.1.0";

    static public boolean isHydra(String version) {
        return compareVersion(version, VER_2_0_0) >= 0;
    }

    static public boolean isCross(String version) {
        // Testing for exactly -1 is enough because compareVersion returns only -1, 0 or 1.
        return compareVersion(version, VER_2_0_0) == -1;
    }

    static public boolean isBeforeVersionControl(String version) {
        return compareVersion(version, VER_2_1_0) < 0;
    }

    /**
     * Compares part by part as integers. Leftover parts count as larger only if one of them is
     * nonzero, so 2.4.0 equals 2.4 while 2.4.5 exceeds 2.4. A non-numeric part makes
     * Integer.parseInt throw.
     */
    static public int compareVersion(String version1, String version2) {
        int result = 0;

        if (version1.equals(version2)) {
            return result;
        }

        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");

        final int size = Math.min(v1.length, v2.length);
        int i = 0;

        // 根据两个版本最少的位数来比较。
        for (; i < size; i++) {
            int diff = Integer.parseInt(v1[i]) - Integer.parseInt(v2[i]);
            result = diff > 0 ? 1 : (diff == 0 ? 0 : -1);
            // 如果当前位比较后，不相等，则返回比较结果。
            if (result != 0) {
                return result;
            }
        }

        // 如果比较相等，则比较剩余位中是否有大于0的数字。
        for (int j = i; j < v1.length; j++) {
            if (Integer.parseInt(v1[j]) > 0) {
                return 1; // 如果有大于0的，则认为大。例如：version1='2.4.1' version2='2.4';
            }
        }
        for (int k = i; k < v2.length; k++) {
            if (Integer.parseInt(v2[k]) > 0) {
                return -1;// 如果有大于0的，则认为大。例如：version1='2.4' version2='2.4.5';
            }
        }
        return 0;
    }
}
