/*
 * Success callback with an ID card number, real name and token, and a cancel callback with a
 * request code.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface WstFaceImp {
    void onSuccess(String inputIdCard,String realname,String token);
    void onCancel(String faceRequestCode);
}
