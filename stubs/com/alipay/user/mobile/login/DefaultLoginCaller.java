/*
 * Stand-in for the Alipay account SDK (not served): the default reaction to each stage of a
 * login, which is to tell the finish caller how it ended. The sign-in service itself is not part
 * of this host.
 */
package com.alipay.user.mobile.login;

import com.alipay.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;

public class DefaultLoginCaller {

    public void cancelLogin(AbsNotifyFinishCaller caller) {
        if (caller != null) {
            caller.notifyFinish(null);
        }
    }

    public void failLogin(UnifyLoginRes res, AbsNotifyFinishCaller caller) {
        if (caller != null) {
            caller.notifyFinish(res);
        }
    }

    /** A reply the server asked to handle elsewhere (e.g. a further check); ends the login here. */
    public void filterLogin(UnifyLoginRes res, AbsNotifyFinishCaller caller) {
        if (caller != null) {
            caller.notifyFinish(res);
        }
    }

    /** Whether the account goes into the login history. */
    public boolean isSaveHistory() {
        return true;
    }

    public void postFinishLogin(UnifyLoginRes res, AbsNotifyFinishCaller caller) {
        if (caller != null) {
            caller.notifyFinish(res);
        }
    }
}
