/*
 * Runs on the UI thread for BaseWebFragment.onReceivedError; a non-fatal error does nothing.
 */
package com.iflytek.mobilex.hybrid.base;

import android.view.View;

/**
 * for receive error
 */
public class FragmentReceivedErrorTask implements Runnable {
    
    public final BaseWebFragment fragment;
    
    public final boolean fatal;
    
    public final String description;
    
    public final String url;
    
    public FragmentReceivedErrorTask(BaseWebFragment fragment, boolean fatal, 
            String description, String url) {
        this.fragment = fragment;
        this.fatal = fatal;
        this.description = description;
        this.url = url;
    }
    
    @Override
    public void run() {
        // A fatal error hides the web view and shows "Application Error" with "description (url)",
        // e.g. "timeout (page)"; fatal is true here and is passed as exit, so OK finishes the
        // activity.
        if (fatal) {
            // Make the view vanish
            fragment.appView.getView().setVisibility(View.GONE);
            
            // Display an error with a button which exits the application
            fragment.displayError("Application Error", description + " (" + url + ")", "OK", fatal);
        }
    }
}
