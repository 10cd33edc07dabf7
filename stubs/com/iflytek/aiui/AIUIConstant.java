/*
 * Stand-in for the iFlytek AIUI SDK (not served): message and event numbers as the app's AIUI plugins use them.
 */
package com.iflytek.aiui;

public final class AIUIConstant {

    /** Message: write data (params "data_type=text|audio,..."). */
    public static final int CMD_WRITE = 2;
    /** Message: wake the agent before an interaction. */
    public static final int CMD_WAKEUP = 7;
    /** Message: start recording from the microphone. */
    public static final int CMD_START_RECORD = 22;
    /** Message: speech synthesis; arg1 is one of the TTS_ values, params the voice settings, data the text. */
    public static final int CMD_TTS = 27;

    public static final int TTS_START = 1;

    /** Event: an error; arg1 is the code, info the description. */
    public static final int EVENT_ERROR = 2;
    /** Event: the agent woke up. */
    public static final int EVENT_WAKEUP = 4;
    /** Event: voice activity; arg1 is one of the VAD_ values. */
    public static final int EVENT_VAD = 6;

    public static final int VAD_BOS = 0;
    public static final int VAD_EOS = 2;

    /** Error code: no AIUI engine in this host. */
    public static final int ERROR_NO_ENGINE = 20999;

    private AIUIConstant() {
    }
}
