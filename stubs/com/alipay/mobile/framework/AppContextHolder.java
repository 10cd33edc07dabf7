/*
 * Part of the mPaaS stand-ins (the mPaaS framework is not served): the framework knows the running Application, so
 * its static entry points (MPNebula.startUrl, UpdateUtils.installApk, ...) need no Context. The stand-ins read it
 * from the process's ActivityThread on each call (also set up under Robolectric, which makes a new Application for
 * every test).
 */
package com.alipay.mobile.framework;

import android.app.Application;

public final class AppContextHolder {

    private AppContextHolder() {
    }

    /** The running Application; IllegalStateException when there is none. */
    public static Application get() {
        Application app;
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            app = (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no running Application", e);
        }
        if (app == null) {
            throw new IllegalStateException("no running Application");
        }
        return app;
    }
}
