/*
 * Stand-in for the iFlytek xRTC SDK (not served): a message received on the signalling socket: the sender and the
 * content text.
 */
package com.iflytek.xrtcsdk.basic.net.socket;

public class IXMessage {

    public String from;
    public String to;
    public String content;

    public IXMessage(String from, String to, String content) {
        this.from = from;
        this.to = to;
        this.content = content;
    }
}
