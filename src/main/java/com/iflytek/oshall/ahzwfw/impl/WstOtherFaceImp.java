/*
 * Success callback with name, identity and face token, and a cancel callback with origin and
 * source strings.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface WstOtherFaceImp {
    void onSuccess(String name,String identity,String faceToken);
    void onCancel(String from,String source);
}
