/*
 * Stand-in for the FinClip applet SDK (not served): lets the app take over the "more" button of an applet's
 * navigation bar. Returns true when the app showed its own menu.
 */
package com.finogeeks.lib.applet.client;

import android.content.Context;

public interface AppletHandler {

    boolean onMoreButtonClicked(Context context, String appId);
}
