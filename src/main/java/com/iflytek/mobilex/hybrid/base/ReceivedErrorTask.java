/*
 * Runs on the UI thread for BaseWebActivity.onReceivedError; a non-fatal error does nothing.
 */
package com.iflytek.mobilex.hybrid.base;

import android.view.View;

/**
 * for receive error
 */
public class ReceivedErrorTask implements Runnable {
    
    public final BaseWebActivity activity;
    
    public final boolean fatal;
    
    public final int errorCode;
    
    public final String description;
    
    public final String url;
    
    public ReceivedErrorTask(BaseWebActivity activity, boolean fatal, int errorCode, String description, String url) {
        this.activity = activity;
        this.fatal = fatal;
        this.errorCode = errorCode;
        this.description = description;
        this.url = url;
    }
    
    @Override
    public void run() {
        // A fatal error hides the web view and shows a dialog titled with the code, e.g. 500 gives
        // "Application Error:500"; exit is true, so OK finishes the activity.
        if (fatal) {
            // Make the view vanish
            activity.mAppView.getView().setVisibility(View.GONE);
            
            // Display an error with a button which exits the application
            this.activity.displayError("Application Error:" + errorCode, description + " (" + url + ")", "OK", fatal);
        }
    }
}
