package com.autonavi.aps.protocol.aps.common.e;

/**
 * Checks whether a decoded value is present.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Not null and not empty.
     */
    public static boolean b(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * Not null and not empty.
     */
    public static boolean b(byte[] value) {
        return value != null && value.length != 0;
    }
}
