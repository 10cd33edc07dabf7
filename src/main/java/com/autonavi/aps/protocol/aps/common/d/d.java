package com.autonavi.aps.protocol.aps.common.d;

/**
 * An encoded protocol frame, as it travels.
 */
public interface d {
    /**
     * The frame's body bytes.
     */
    byte[] c();
}
