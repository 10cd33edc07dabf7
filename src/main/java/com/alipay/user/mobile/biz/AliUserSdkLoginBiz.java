package com.alipay.user.mobile.biz;

import com.alipay.user.mobile.account.bean.LoginInfo;
import com.alipay.user.mobile.login.AbsNotifyFinishCaller;
import com.alipay.user.mobile.log.AliUserLog;
import com.alipay.user.mobile.rpc.vo.mobilegw.login.UnifyLoginRes;

/**
 * Login through the account SDK: its login caller ({@link AliUserSdkLoginBiz$3}) hands a finished
 * login to processSdkLoginResult, which keeps the account and tells the finish caller.
 */
public class AliUserSdkLoginBiz {
    private volatile LoginInfo loginInfo;

    /**
     * Only a successful reply replaces the kept account.
     */
    public void processSdkLoginResult(UnifyLoginRes res, AbsNotifyFinishCaller caller) {
        if (res != null && res.success) {
            loginInfo = new LoginInfo(res.userId, res.loginId);
            AliUserLog.i("AliUserSdkLoginBiz", "login kept for " + res.loginId);
        }
        if (caller != null) {
            caller.notifyFinish(res);
        }
    }
}
