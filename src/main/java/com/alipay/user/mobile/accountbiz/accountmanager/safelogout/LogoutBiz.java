package com.alipay.user.mobile.accountbiz.accountmanager.safelogout;

import com.alipay.user.mobile.accountbiz.SecurityUtil;

/**
 * Safe log-out: forgets the session cookies of the account.
 */
public class LogoutBiz {

    /**
     * The cookies are cleared in the background ({@link LogoutBiz$1}); errors are only logged.
     */
    public void resetCookie() {
        SecurityUtil.executeTask(new LogoutBiz$1(this));
    }
}
