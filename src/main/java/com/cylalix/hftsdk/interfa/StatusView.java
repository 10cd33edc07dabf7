/*
 * Callbacks to hide a loading indicator and show a typed status message.
 */
package com.cylalix.hftsdk.interfa;

public interface StatusView {
    void hideLoading();
    void showStatus(int type, String msg);
}
