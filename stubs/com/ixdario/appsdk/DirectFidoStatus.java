/*
 * Stand-in for the FIDO app SDK (com.ixdario.appsdk, not served): how a registration or
 * authentication ended.
 */
package com.ixdario.appsdk;

public enum DirectFidoStatus {
    SUCCESS,
    /** The server refused the message or could not be reached. */
    FAILED,
    /** The user cancelled the verification. */
    CANCELED,
    /** No fingerprint is enrolled, so the user cannot be verified. */
    NOT_ENROLLED,
    /** No key has been registered for the given id. */
    NOT_REGISTERED,
    /** The gesture password was entered wrongly too often. */
    GESTURE_ISLOCKED
}
