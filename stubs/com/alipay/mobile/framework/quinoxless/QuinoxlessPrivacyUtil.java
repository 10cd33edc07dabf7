/*
 * Stand-in for the mPaaS framework (not served): the privacy-consent switch of the "quinoxless" (no host framework)
 * mode. The framework holds its SDKs back until the user has agreed; the agreement is kept in the app's preferences
 * and announced with a broadcast inside the app's own package.
 */
package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;

public final class QuinoxlessPrivacyUtil {

    /** Action of the broadcast sent once the user has agreed. */
    public static final String ACTION_PRIVACY_AGREED = "com.alipay.mobile.framework.quinoxless.PRIVACY_AGREED";

    private static final String PREFS = "mpaas_quinoxless_privacy";
    private static final String KEY_AGREED = "user_agreed";

    private QuinoxlessPrivacyUtil() {
    }

    /** Records that the user agreed and tells the app's receivers so. */
    public static void sendPrivacyAgreedBroadcast(Context context) {
        if (context == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_AGREED, true).apply();
        Intent intent = new Intent(ACTION_PRIVACY_AGREED);
        intent.setPackage(app.getPackageName());
        app.sendBroadcast(intent);
    }

    /** Whether the user has agreed on this install. */
    public static boolean isUserAgreed(Context context) {
        if (context == null) {
            return false;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_AGREED, false);
    }
}
