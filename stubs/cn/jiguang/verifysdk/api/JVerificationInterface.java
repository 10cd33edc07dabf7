/*
 * Stand-in for the JVerification SDK (not served). One-click login needs the carrier's verification service and a
 * SIM with mobile data, which are not part of this host: init answers on the main thread that the SDK could not be
 * initialised, checkVerifyEnable is false, and a login attempt answers CODE_LOGIN_FAIL. No page is shown.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JVerificationInterface {

    /** Code of a failed init. */
    public static final int CODE_INIT_FAIL = 8004;
    /** Code of a failed one-click login. */
    public static final int CODE_LOGIN_FAIL = 6001;

    private static volatile JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_FAIL, "init failed: no carrier verification service");
            }
        });
    }

    /** Whether the device can verify its number (SIM, mobile data, carrier service). */
    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_LOGIN_FAIL, "one-click login unavailable: no carrier verification service", "");
            }
        });
    }

    /** Closes the one-click page; there is none here. */
    public static void dismissLoginAuthActivity() {
    }
}
