/*
 * Callback reporting, as a boolean, whether authorization succeeded.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface ServiceAuthorizeImp {
    void authorizeResult(boolean isSuccess);
}
