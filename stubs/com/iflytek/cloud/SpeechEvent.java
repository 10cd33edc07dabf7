/*
 * Stand-in for the iFlytek MSC speech SDK (not served): event types passed to the listeners' onEvent.
 */
package com.iflytek.cloud;

public final class SpeechEvent {

    /** The session got its id; the Bundle holds it under KEY_EVENT_SESSION_ID. */
    public static final int EVENT_SESSION_ID = 20001;
    public static final String KEY_EVENT_SESSION_ID = "session_id";

    private SpeechEvent() {
    }
}
