package com.ixdario.fido.sdk;

/**
 * Told when the liveness detection's result page is closed, with the result type and code.
 */
public interface xy0 {
    void onResultPageFinish(int resultCode, int extraCode);
}
