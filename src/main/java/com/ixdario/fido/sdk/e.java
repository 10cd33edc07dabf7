package com.ixdario.fido.sdk;

/**
 * Switch of the location service set while the user's privacy consent is applied.
 */
public class e {
    private static volatile boolean enabled = true;

    private e() {
    }

    public static void d(boolean enable) {
        enabled = enable;
    }
}
