/*
 * Stand-in for the MobTech SDK (not served): keeps the user's privacy-policy answer and the app's data-collection
 * controller. The context is the running application, as the SDK finds it without an init call.
 */
package com.mob;

import android.content.Context;

public final class MobSDK {

    private static volatile Boolean policyGranted;
    private static volatile MobCustomController controller;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static void submitPolicyGrantResult(MobCustomController customController, boolean granted) {
        controller = customController;
        policyGranted = granted;
    }

    /** The running application, or null outside an app process. */
    public static Context getContext() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object application = activityThread.getMethod("currentApplication").invoke(null);
            return (Context) application;
        } catch (Exception e) {
            return null;
        }
    }
}
