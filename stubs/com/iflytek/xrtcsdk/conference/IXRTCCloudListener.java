/*
 * Stand-in for the iFlytek xRTC SDK (not served): room callbacks; each does nothing unless overridden.
 */
package com.iflytek.xrtcsdk.conference;

import android.os.Bundle;

public abstract class IXRTCCloudListener {

    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
    }

    /** result > 0: entered, the time it took in ms; result < 0: the error code. */
    public void onEnterRoom(int result) {
    }

    /** reason 0: left normally. */
    public void onExitRoom(int reason) {
    }

    public void onConnectionLost() {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserEnterRoom(String userId, String extra) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }

    public void onUserAudioAvailable(String userId, boolean available) {
    }

    public void onUserSubStreamAvailable(String userId, boolean available) {
    }

    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
    }

    public void onFirstAudioFrame(String userId) {
    }

    /** Supplies the signature for the SDK's HTTP requests. */
    public interface IXRTCCustomSignListener {
        IXRTCCloudDef.IXRTCCustomSignConfig getCustomSignConfig();
    }

    /** Receives every SDK log line (level is an android.util.Log priority). */
    public interface IXRTCLogListener {
        void onLog(String tag, int level, String msg);
    }
}
