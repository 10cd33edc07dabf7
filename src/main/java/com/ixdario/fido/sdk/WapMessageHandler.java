package com.ixdario.fido.sdk;

/**
 * Handles one kind of message sent by the payment page's script; the answer goes to callback.
 */
public interface WapMessageHandler {
    void handle(String requestJson, WapResponseCallback callback);
}
