package com.ixdario.fido.sdk;

import android.app.Application;

/**
 * App-wide holder of the Application, set once by init() when the app starts.
 */
public final class ApplicationHolder {
    private static volatile Application application;

    private ApplicationHolder() {
    }

    public static void init(Application app) {
        if (app != null) {
            application = app;
        }
    }

    /**
     * Null until init() has run.
     */
    public static Application getApplication() {
        return application;
    }
}
