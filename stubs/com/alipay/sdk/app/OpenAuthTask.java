/*
 * Stand-in for the Alipay pay SDK (not served). Opening an Alipay business page (e.g. signing a deduction) needs the
 * Alipay app, which is not installed in this host: the callback hears, on the main thread, that Alipay is not
 * installed (CODE_ALIPAY_NOT_INSTALLED) and nothing is signed.
 */
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class OpenAuthTask {

    public static final int CODE_ALIPAY_NOT_INSTALLED = 4001;

    public enum BizType { Deduct }

    public interface Callback {
        void onResult(int resultCode, String memo, Bundle bundle);
    }

    public OpenAuthTask(Activity activity) {
    }

    public void execute(String scheme, BizType bizType, Map<String, String> params, final Callback callback,
                        boolean isShowLoading) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_ALIPAY_NOT_INSTALLED, "支付宝未安装", new Bundle());
            }
        });
    }
}
