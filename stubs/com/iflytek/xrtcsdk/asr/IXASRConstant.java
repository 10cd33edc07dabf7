/*
 * Stand-in for the iFlytek xRTC SDK (not served): ASR state shared with the ASR manager: the user whose
 * transcription subscription is active ("" when none).
 */
package com.iflytek.xrtcsdk.asr;

public final class IXASRConstant {

    public static String USER_ID = "";

    private IXASRConstant() {
    }
}
