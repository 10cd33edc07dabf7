package com.ixdario.fido.sdk;

/**
 * Told by {@link LivenessDetector} when the result page closes. It is the same callback as
 * {@link xy0}, which the face screens use.
 */
public interface ResultPageListener extends xy0 {
}
