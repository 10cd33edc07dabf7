/*
 * Dismisses the fragment's error dialog when its button is pressed and, if the task's
 * finishActivity flag is set, finishes the whole host activity, not just the fragment.
 */
package com.iflytek.mobilex.hybrid.base;

import android.content.DialogInterface;

public class FragmentErrorClickListener implements DialogInterface.OnClickListener {
    
    public final FragmentErrorDialogTask dialogTask;
    
    public FragmentErrorClickListener(FragmentErrorDialogTask task) {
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
