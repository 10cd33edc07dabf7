/*
 * Runnable posted by BaseWebActivity.displayError that shows an alert with the stored title,
 * message and button text; its button listener reads finishActivity to decide whether to finish
 * the activity.
 */
package com.iflytek.mobilex.hybrid.base;

import android.app.AlertDialog;

public class ErrorDialogTask implements Runnable {
    
    public final BaseWebActivity activity;
    
    public final String message;
    
    public final String title;
    
    public final String buttonText;

    public final boolean finishActivity;
    
    public ErrorDialogTask(BaseWebActivity app, String msg, String title, String btn, boolean exit) {
        activity = app;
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
            dlg.setPositiveButton(buttonText, new ErrorDialogClickListener(this));
            dlg.create();
            dlg.show();
        } catch (Exception e) {
            activity.finish();
        }
    }
}
