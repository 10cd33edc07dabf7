/*
 * Callbacks for a security password step: cancel passes a name and success passes a token.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface WstSecurityPwdImp {
    void onCancel(String name);
     void onSuccess(String token);
}
