package com.ixdario.fido.sdk;

/**
 * Switch of the location service set while the user's privacy consent is applied.
 */
public class LocationSwitch {
    private static volatile boolean enabled = true;

    private LocationSwitch() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }
}
