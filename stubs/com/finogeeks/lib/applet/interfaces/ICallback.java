/*
 * Stand-in for the FinClip applet SDK (not served): the answer channel the host hands to an extension api for one
 * call from an applet. The api answers with onSuccess/onFail, or asks the host to open a screen for it.
 */
package com.finogeeks.lib.applet.interfaces;

import android.content.Intent;

import org.json.JSONObject;

public interface ICallback {

    /** The call succeeded; the object goes back to the applet. */
    void onSuccess(JSONObject result);

    /** The call failed without details. */
    void onFail();

    /** The call failed; the object (e.g. errMsg) goes back to the applet. */
    void onFail(JSONObject result);

    /** Opens a screen from the applet's host activity. */
    void startActivity(Intent intent);

    /** Opens a screen whose result comes back to the api's onActivityResult with this same callback. */
    void startActivityForResult(Intent intent, int requestCode);
}
