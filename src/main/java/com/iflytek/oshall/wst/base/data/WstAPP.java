/*
 * Holds one application Context in a static field: initialize stores it, and getContext returns
 * null until initialize has run.
 */
package com.iflytek.oshall.wst.base.data;

import android.content.Context;

public class WstAPP {
    private static Context context = null;

    private WstAPP(){
    }

    public static void initialize(Context ctx) {
        context = ctx;
    }

    public static Context getContext() {
        return context;
    }
}
