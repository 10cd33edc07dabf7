package com.alipay.user.mobile.accountbiz;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.alipay.user.mobile.AliUserInit;
import com.alipay.user.mobile.log.AliUserLog;

 final class SecurityUtil$1
   implements Runnable
 {
   public SecurityUtil$1()
 {
 }

   @Override
   public void run()
 {
     try
 {
       AccountManager manager = AccountManager.get(AliUserInit.getApplicationContext());
       Account[] accounts = manager.getAccountsByType("com.eg.android.AlipayGphone");
       if (accounts != null)
       {
         int i = accounts.length;
         int j = 0;
         while (true)
         {
           if (j >= i)
           {
             break;
           }
           Account account = accounts[j];
           manager.removeAccount(account, null, null);
           AliUserLog.d("SecurityUtil", "accountManager需要删除当前账户：" + account.toString());
           ++j;
         }
       }
       else
       {
         return;
       }
     }
     catch (Exception e)
     {
       AliUserLog.e("SecurityUtil", e.getMessage());
     }
 }
}
