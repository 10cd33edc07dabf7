package com.alipay.user.mobile.accountbiz.accountmanager.safelogout;

import com.alipay.user.mobile.accountbiz.SecurityUtil;
import com.alipay.user.mobile.log.AliUserLog;

/**
 * Safe log-out: forgets the session cookies of the account.
 */
public class LogoutBiz {

    /**
     * The cookies are cleared in the background ({@link ClearCookiesTask}); errors are only logged.
     */
    public void resetCookie() {
        SecurityUtil.executeTask(new ClearCookiesTask(this));
    }

     static class ClearCookiesTask
       implements Runnable
     {
       public final LogoutBiz logoutBiz;

       public ClearCookiesTask(LogoutBiz logoutBiz)
     {
         this.logoutBiz = logoutBiz;
     }

       @Override
       public void run()
     {
         try
     {
           SecurityUtil.clearAlipayCookies();
     }
         catch (Throwable e)
     {
           AliUserLog.e("LogoutServiceImpl", "resetCookie error", e);
     }
     }
    }
}
