/*
 * Stand-in for the iFlytek MSC speech SDK (not served): the SDK set-up with its "appid=..." parameters. The speech
 * engines are not rebuilt in this host; this keeps the parameters so recognizers and synthesizers can be created.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility utility;

    private final Context context;
    private final String params;

    private SpeechUtility(Context context, String params) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.params = params;
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (context == null) {
            return null;
        }
        utility = new SpeechUtility(context, params);
        return utility;
    }

    /** The utility created last, or null before createUtility. */
    public static synchronized SpeechUtility getUtility() {
        return utility;
    }

    public Context getContext() {
        return context;
    }
}
