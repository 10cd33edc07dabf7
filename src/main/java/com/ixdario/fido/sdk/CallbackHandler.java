package com.ixdario.fido.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * The thread a request's callbacks run on: a looper's thread.
 */
public class CallbackHandler {
    public final Handler handler;

    public CallbackHandler(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
