package com.ixdario.fido.sdk;

/**
 * Told by {@link LivenessDetector} how a detection ended. It is the same callback as {@link ap},
 * which the face screens use.
 */
public interface DetectListener extends ap {
}
