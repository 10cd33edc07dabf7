/*
 * Writes debug messages at error level under the fixed ">>" tag.
 */
package com.mimerel.sdk.utils;

import android.util.Log;

public class MyLog {

    public static void d(String msg) {
        Log.e(">>", msg);
    }

}
