/*
 * Stand-in for the iFlytek xRTC SDK (not served): the transcription manager interface. The implementation ships with
 * the SDK's own code (xrtc.asr.AsrManagerImpl, in the app's tree), which sharedInstance returns.
 */
package com.iflytek.xrtcsdk.asr;

import xrtc.asr.AsrManagerImpl;

public abstract class IXASRManager {

    public static IXASRManager sharedInstance() {
        return AsrManagerImpl.sharedInstance();
    }

    public static void destroySharedInstance() {
        AsrManagerImpl.destroySharedInstance();
    }

    public abstract boolean isSubscribed(String userId);

    public abstract void setListener(IXASRListener listener);

    public abstract void subscribeASR(String strRoomId, String selfUserId, String[] asrUserIds);

    public abstract void subscribeAllASR(String strRoomId, String selfUserId);

    public abstract void unsubscribeASR(String strRoomId, String selfUserId, String[] asrUserIds);

    public abstract void unsubscribeAllASR(String strRoomId, String selfUserId);
}
