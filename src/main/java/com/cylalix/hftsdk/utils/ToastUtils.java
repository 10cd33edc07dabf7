package com.cylalix.hftsdk.utils;

import android.widget.Toast;

import com.cylalix.hftsdk.HftApplication;

/**
 * Short toasts on the SDK's application context, from any thread.
 */
public class ToastUtils {

    public static void show(final String message) {
        AndroidUtils.runOnUiThread(() ->
                Toast.makeText(HftApplication.getAppContext(), message, Toast.LENGTH_SHORT).show());
    }
}
