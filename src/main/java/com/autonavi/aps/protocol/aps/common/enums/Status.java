package com.autonavi.aps.protocol.aps.common.enums;

/**
 * Outcome of decoding a response.
 */
public enum Status {
    SUCCESS,
    /**
     * The response could not be decrypted, decompressed or parsed.
     */
    RES_DEC_ERROR
}
