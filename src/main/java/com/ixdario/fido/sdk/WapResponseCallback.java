package com.ixdario.fido.sdk;

/**
 * Receives the JSON text that answers a page's bridge message.
 */
public interface WapResponseCallback {
    void onResponse(String response);
}
