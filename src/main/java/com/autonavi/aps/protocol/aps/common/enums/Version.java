package com.autonavi.aps.protocol.aps.common.enums;

/**
 * Protocol version of a message.
 */
public enum Version {
    UNKNOWN,
    V57
}
