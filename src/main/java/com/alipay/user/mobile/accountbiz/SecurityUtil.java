/*
 * Provides a single-thread executor for background account work, a cookie wipe for the ALIPAY_URL
 * domain, and a task that removes the device's accounts of one account type. Tasks given to
 * executeTask run one at a time, in submission order, on the same thread.
 */
package com.alipay.user.mobile.accountbiz;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.alipay.user.mobile.AliUserInit;
import com.alipay.user.mobile.log.AliUserLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Account clean-up work, run off the caller's thread one task at a time.
 */
public final class SecurityUtil {
    private static final String ALIPAY_URL = "https://alipay.com";
    /**
     * One thread for the whole process, so a slow task delays every task queued after it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private SecurityUtil() {
    }

    public static void executeTask(Runnable task) {
        EXECUTOR.execute(task);
    }

    /**
     * Expires every cookie the WebView keeps for the alipay.com domain.
     */
    public static void clearAlipayCookies() {
        CookieManager manager = CookieManager.getInstance();
        String cookies = manager.getCookie(ALIPAY_URL);
        if (TextUtils.isEmpty(cookies)) {
            return;
        }
        // getCookie returns name=value pairs joined by ';', so splitting and trimming yields the
        // names: "a=1; b=2" gives a and b. Each name is written back empty with Max-Age=0 so the
        // WebView drops it.
        for (String cookie : cookies.split(";")) {
            int eq = cookie.indexOf('=');
            String name = (eq < 0 ? cookie : cookie.substring(0, eq)).trim();
            if (!name.isEmpty()) {
                manager.setCookie(ALIPAY_URL, name + "=; Max-Age=0; Domain=.alipay.com; Path=/");
            }
        }
        // Writes the cookie changes to persistent storage so they hold after a restart.
        manager.flush();
    }

     static final class RemoveAlipayAccountsTask
       implements Runnable
     {
       public RemoveAlipayAccountsTask()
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
               // Passed null callback and handler, so each removal is not awaited and the loop
               // moves straight on.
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
           // An exception ends the loop, so accounts after the failing one are not removed.
           AliUserLog.e("SecurityUtil", e.getMessage());
         }
     }
    }
}
