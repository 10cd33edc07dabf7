/*
 * Stand-in for the iFlytek xRTC SDK (not served): events of the signalling socket.
 */
package xrtc.sdk.internal.common.net.socket;

import com.iflytek.xrtcsdk.basic.net.socket.IXMessage;

public interface SocketListener {

    void onConnect();

    void onFailure(int code, String desc);

    void onConnectionLost();

    void onConnectionRecovery();

    void onMessage(IXMessage message);

    void onTryToReconnect();

    void onClosed(int code, String reason);
}
