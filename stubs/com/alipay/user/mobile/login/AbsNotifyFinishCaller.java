/*
 * Stand-in for the Alipay account SDK (not served): who is told that a login has ended.
 */
package com.alipay.user.mobile.login;

import com.alipay.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;

public abstract class AbsNotifyFinishCaller {
    /**
     * @param result the server's login reply; null when the login was cancelled
     */
    public abstract void notifyFinish(UnifyLoginRes result);
}
