/*
 * Runnable posted by BaseWebFragment.displayError on the host activity's UI thread. It shows an
 * alert built on that activity, and FragmentErrorClickListener reads finishActivity to decide
 * whether the button finishes the activity.
 */
package com.iflytek.mobilex.hybrid.base;

import android.app.Activity;
import android.app.AlertDialog;

public class FragmentErrorDialogTask implements Runnable {
    
    public final Activity activity;
    
    public final BaseWebFragment fragment;
    
    public final String message;
    
    public final String title;
    
    public final String buttonText;
    
    public final boolean finishActivity;
    
    public FragmentErrorDialogTask(BaseWebFragment fragment, Activity app, String msg, String title, String btn,
            boolean exit) {
        this.fragment = fragment;
        this.activity = app;
        message = msg;
        this.title = title;
        buttonText = btn;
        finishActivity = exit;
    }
    
    @Override
    public void run() {
        try {
            AlertDialog.Builder dlg = new AlertDialog.Builder(activity);
            dlg.setMessage(message);
            dlg.setTitle(title);
            // Back and outside touches don't close it; the button does.
            dlg.setCancelable(false);
            dlg.setPositiveButton(buttonText, new FragmentErrorClickListener(this));
            dlg.create();
            dlg.show();
        }
        catch (Exception e) {
            activity.finish();
        }
    }
}
