package com.ixdario.fido.sdk;

import android.app.Application;

/**
 * App-wide holder of the Application, set once by h() when the app starts.
 */
public final class nc1 {
    private static volatile Application application;

    private nc1() {
    }

    public static void h(Application app) {
        if (app != null) {
            application = app;
        }
    }

    /**
     * Null until h() has run.
     */
    public static Application a() {
        return application;
    }
}
