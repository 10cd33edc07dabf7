/*
 * Stand-in for the Alipay account SDK (not served): the SDK's start-up, which keeps the
 * application context for the account pieces.
 */
package com.alipay.user.mobile;

import android.content.Context;

public final class AliUserInit {
    private static volatile Context applicationContext;

    private AliUserInit() {
    }

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
    }

    /** Null until init has run. */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
