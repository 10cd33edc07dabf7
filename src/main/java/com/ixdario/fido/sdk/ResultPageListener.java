package com.ixdario.fido.sdk;

/**
 * Told when the liveness detection's result page is closed, with the result type and code.
 * {@link LivenessDetector} and the face screens use it.
 */
public interface ResultPageListener {
    void onResultPageFinish(int resultCode, int extraCode);
}
