package com.alipay.user.mobile.accountbiz.accountmanager.safelogout;

import com.alipay.user.mobile.accountbiz.SecurityUtil;
import com.alipay.user.mobile.log.AliUserLog;

 class LogoutBiz$1
   implements Runnable
 {
   public final LogoutBiz logoutBiz;

   public LogoutBiz$1(LogoutBiz logoutBiz)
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
