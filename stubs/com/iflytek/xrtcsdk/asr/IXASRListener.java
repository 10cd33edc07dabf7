/*
 * Stand-in for the iFlytek xRTC SDK (not served): transcription callbacks. The connection callbacks do nothing
 * unless overridden.
 */
package com.iflytek.xrtcsdk.asr;

import com.iflytek.xrtcsdk.asr.entity.IXASRResult;

public abstract class IXASRListener {

    public abstract void onError(int code, String desc);

    public abstract void onResult(IXASRResult result);

    /** Users now subscribed; null means everyone in the room. */
    public abstract void onSubscribe(String[] userIds);

    /** Users no longer subscribed; null means everyone. */
    public abstract void onUnsubscribe(String[] userIds);

    public void onConnectionLost() {
    }

    public void onConnectionRecovery() {
    }

    public void onTryToReconnect() {
    }
}
