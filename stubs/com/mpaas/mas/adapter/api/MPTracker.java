/*
 * Stand-in for the mPaaS MAS tracking adapter (not served): page-lifecycle reports of activities and fragments.
 * Once MPLogger.enableAutoLog() has run, each report is written to android.util.Log (no tracking server).
 */
package com.mpaas.mas.adapter.api;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;

public final class MPTracker {

    private static final String TAG = "MPTracker";

    private MPTracker() {
    }

    private static void page(String what, Object page) {
        if (MPLogger.isAutoLog() && page != null) {
            Log.v(TAG, what + " " + page.getClass().getName());
        }
    }

    public static void onActivityCreate(Activity activity) {
        page("create", activity);
    }

    public static void onActivityResume(Activity activity) {
        page("resume", activity);
    }

    public static void onActivityPause(Activity activity) {
        page("pause", activity);
    }

    public static void onActivityWindowFocusChanged(Activity activity, boolean hasFocus) {
        page(hasFocus ? "focus" : "blur", activity);
    }

    public static void onActivityDestroy(Activity activity) {
        page("destroy", activity);
    }

    public static void onFragmentResume(Fragment fragment) {
        page("resume", fragment);
    }

    public static void onFragmentPause(Fragment fragment) {
        page("pause", fragment);
    }

    public static void onFragmentHiddenChanged(Fragment fragment, boolean hidden) {
        page(hidden ? "hidden" : "shown", fragment);
    }

    public static void onFragmentDestroy(Fragment fragment) {
        page("destroy", fragment);
    }
}
