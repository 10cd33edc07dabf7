package com.ixdario.fido.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry to the network identity (CTID) authentication app. A request hands the app the mini
 * program parameters; the app answers by starting the requesting activity again with a
 * "resultCode" extra, which arrives in its onNewIntent.
 * The identity app is not part of this build, so every request is answered at once with
 * C0412002, the code for "identity app not installed".
 */
public class CtidAuthEntry {
    /** Result code: the identity app is not installed. */
    public static final String RESULT_NOT_INSTALLED = "C0412002";

    private static final CtidAuthEntry INSTANCE = new CtidAuthEntry();

    private CtidAuthEntry() {
    }

    public static CtidAuthEntry getInstance() {
        return INSTANCE;
    }

    /** Asks the identity app to authenticate, with the request parameters as JSON. */
    public void requestAuth(Activity activity, String paramsJson) {
        Intent reply = new Intent(activity, activity.getClass());
        reply.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        reply.putExtra("resultCode", RESULT_NOT_INSTALLED);
        activity.startActivity(reply);
    }
}
