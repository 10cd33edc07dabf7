package com.ixdario.fido.sdk;

import android.content.Intent;

/**
 * Receives the result of an activity that was started for one.
 */
public abstract class ActivityResultHandler {
    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
}
