/*
 * Success callback with five strings, including a token and a source, and a cancel callback with a
 * name.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface WstWauthImp {
    void onSuccess(String un, String up, String token, String name, String source);
    void onCancel(String name);
}
