/*
 * Stand-in for the FIDO app SDK (com.ixdario.appsdk, not served): the app's answer to a message
 * the SDK asked it to send to the FIDO server. onSuccess gets the server's reply text.
 */
package com.ixdario.appsdk.delegate;

public interface INetCallback {
    void onSuccess(String data);

    void onFailure(String message);
}
