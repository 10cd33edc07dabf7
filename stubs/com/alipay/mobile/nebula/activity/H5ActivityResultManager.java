/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the listeners for page activity results. The page
 * activity hands every result to all listeners registered at that moment (each listener once).
 */
package com.alipay.mobile.nebula.activity;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public final class H5ActivityResultManager {

    private static final H5ActivityResultManager INSTANCE = new H5ActivityResultManager();

    private final List<OnH5ActivityResult> listeners = new ArrayList<>();

    private H5ActivityResultManager() {
    }

    public static H5ActivityResultManager getInstance() {
        return INSTANCE;
    }

    /** Registers the listener (no effect if it is registered already). */
    public synchronized void put(OnH5ActivityResult listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void remove(OnH5ActivityResult listener) {
        listeners.remove(listener);
    }

    /** Called by the page activity with each result it receives. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<OnH5ActivityResult> current;
        synchronized (this) {
            current = new ArrayList<>(listeners);
        }
        for (OnH5ActivityResult listener : current) {
            listener.onGetResult(requestCode, resultCode, data);
        }
    }
}
