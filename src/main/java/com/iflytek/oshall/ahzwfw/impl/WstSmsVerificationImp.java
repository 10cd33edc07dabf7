/*
 * Success and cancel callbacks for SMS verification, each passing a name string.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface WstSmsVerificationImp {
    void onSuccess(String name);

    void onCancel(String name);
}
