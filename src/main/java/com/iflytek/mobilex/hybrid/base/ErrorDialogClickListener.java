/*
 * Dismisses the activity's error dialog when its button is pressed and, if the owning task's
 * finishActivity flag is set, finishes that BaseWebActivity.
 */
package com.iflytek.mobilex.hybrid.base;

import android.content.DialogInterface;

public class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    
    public final ErrorDialogTask dialogTask;
    
    public ErrorDialogClickListener(ErrorDialogTask task) {
        dialogTask = task;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        
        // Finish the current activity
        if (dialogTask.finishActivity) {
            dialogTask.activity.finish();
        }
    }
}
