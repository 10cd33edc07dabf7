/*
 * Stand-in for the FinClip applet SDK (not served): the page the host shows while an applet loads. The app's
 * subclass names a loading layout and a failure layout; both are inflated into this frame, and the host switches
 * between them and reports progress and failure through the callbacks.
 */
package com.finogeeks.lib.applet.modules.appletloadinglayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public abstract class IFinAppletLoadingPage extends FrameLayout {

    private final View loadingLayout;
    private final View failureLayout;

    public IFinAppletLoadingPage(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        loadingLayout = inflater.inflate(getLoadingLayoutRes(), this, false);
        failureLayout = inflater.inflate(getFailureLayoutRes(), this, false);
        addView(loadingLayout);
        addView(failureLayout);
        failureLayout.setVisibility(View.GONE);
    }

    public abstract int getLoadingLayoutRes();

    public abstract int getFailureLayoutRes();

    /** Loading failed; msg tells why. */
    public abstract void onLoadingFailure(String msg);

    /** Loading failed; title and msg tell why. */
    public abstract void onLoadingFailure(String title, String msg);

    /** Loading made progress for the named applet. */
    public abstract void onUpdate(String progress, String appletName);

    public View getLoadingLayout() {
        return loadingLayout;
    }

    public View getFailureLayout() {
        return failureLayout;
    }

    /** Host side: show the loading layout. */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        failureLayout.setVisibility(View.GONE);
    }

    /** Host side: show the failure layout. */
    public void showFailure() {
        loadingLayout.setVisibility(View.GONE);
        failureLayout.setVisibility(View.VISIBLE);
    }
}
