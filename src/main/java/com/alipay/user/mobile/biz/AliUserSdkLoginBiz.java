/*
 * Turns a finished account-SDK login into kept state. SdkLoginCaller's postFinishLogin passes the
 * reply and finish caller to SecurityUtil.executeTask, whose task calls processSdkLoginResult;
 * that stores a new LoginInfo on success and then notifies the caller. The loginInfo field is
 * shared between that task and any other readers.
 */
package com.alipay.user.mobile.biz;

import com.alipay.user.mobile.account.bean.LoginInfo;
import com.alipay.user.mobile.accountbiz.SecurityUtil;
import com.alipay.user.mobile.login.AbsNotifyFinishCaller;
import com.alipay.user.mobile.login.DefaultLoginCaller;
import com.alipay.user.mobile.log.AliUserLog;
import com.alipay.user.mobile.log.LogAgent;
import com.alipay.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;

/**
 * Login through the account SDK: its login caller ({@link SdkLoginCaller}) hands a finished
 * login to processSdkLoginResult, which keeps the account and tells the finish caller.
 */
public class AliUserSdkLoginBiz {
    /**
     * Volatile, so a LoginInfo written by the task is visible to other threads that read this
     * field.
     */
    private volatile LoginInfo loginInfo;

    /**
     * Only a successful reply replaces the kept account.
     */
    public void processSdkLoginResult(UnifyLoginRes res, AbsNotifyFinishCaller caller) {
        // A null or unsuccessful reply leaves the previously kept account unchanged.
        if (res != null && res.success) {
            loginInfo = new LoginInfo(res.userId, res.loginId);
            AliUserLog.i("AliUserSdkLoginBiz", "login kept for " + res.loginId);
        }
        // The caller is told on every outcome, including a null reply, and is given res as it
        // came.
        if (caller != null) {
            caller.notifyFinish(res);
        }
    }

    /**
     * Most overrides only log their name and defer to DefaultLoginCaller; postFinishLogin does not
     * call super.
     */
    static class SdkLoginCaller extends DefaultLoginCaller
    {
      public final AliUserSdkLoginBiz biz;

      SdkLoginCaller(AliUserSdkLoginBiz paramAliUserSdkLoginBiz)
      {
        this.biz = paramAliUserSdkLoginBiz;
      }

      public void cancelLogin(AbsNotifyFinishCaller paramAbsNotifyFinishCaller)
      {
        AliUserLog.i("AliUserSdkLoginBiz", "===== call cancelLogin");
        super.cancelLogin(paramAbsNotifyFinishCaller);
      }

      public void failLogin(UnifyLoginRes paramUnifyLoginRes, AbsNotifyFinishCaller paramAbsNotifyFinishCaller)
      {
        AliUserLog.i("AliUserSdkLoginBiz", "===== call failLogin");
        super.failLogin(paramUnifyLoginRes, paramAbsNotifyFinishCaller);
      }

      public void filterLogin(UnifyLoginRes paramUnifyLoginRes, AbsNotifyFinishCaller paramAbsNotifyFinishCaller)
      {
        AliUserLog.i("AliUserSdkLoginBiz", "===== call filterLogin");
        super.filterLogin(paramUnifyLoginRes, paramAbsNotifyFinishCaller);
      }

      public boolean isSaveHistory()
      {
        AliUserLog.i("AliUserSdkLoginBiz", "===== call isSaveHistory");
        return super.isSaveHistory();
      }

      public void postFinishLogin(final UnifyLoginRes paramUnifyLoginRes, final AbsNotifyFinishCaller paramAbsNotifyFinishCaller)
      {
        AliUserLog.i("AliUserSdkLoginBiz", "===== call postFinishLogin");
        // Processing is handed to SecurityUtil.executeTask, so postFinishLogin may return before
        // the account is stored or the caller notified.
        SecurityUtil.executeTask(new Runnable()
        {
          public void run()
          {
            // A throw from processSdkLoginResult, including from notifyFinish, is logged and sent
            // to LogAgent instead of leaving the task; if it happens before notifyFinish, the
            // caller is not told.
            try
            {
              biz.processSdkLoginResult(paramUnifyLoginRes, paramAbsNotifyFinishCaller);
              return;
            }
            catch (Throwable localThrowable)
            {
              AliUserLog.e("AliUserSdkLoginBiz", "处理登录成功异常", localThrowable);
              LogAgent.logMonitorException(localThrowable);
            }
          }
        });
      }
    }
}
