/*
 * Keeps one process-wide ProgressDialog with a fixed message, shown and dismissed through static
 * calls. show creates it from the given context on first use and posts the show through
 * GlobalUtils.runOnUiThread. dismiss posts the close and then clears the reference, so the next
 * show builds a new dialog. When the relevant Activity is finishing, both calls skip the window
 * work, and dismiss only drops the reference.
 */
package com.mimerel.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.mimerel.sdk.common.GlobalUtils;

public class LoadDialog {
    /**
     * Shared by all callers; its context is the one passed to the first show after the last reset.
     */
    private static ProgressDialog loadDialog;

    private static void createDialog(Context context) {
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(context);
            loadDialog.setMessage("请稍后...");
            loadDialog.setCancelable(false);
        }
    }

    public static void dismiss(Context context) {
        try {
            // When the given Activity is finishing, the dialog is forgotten without being
            // dismissed.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                loadDialog = null;
                return;
            }

            if (loadDialog != null && loadDialog.isShowing()) {
                Context context1 = loadDialog.getContext();
                if (context1 != null && context1 instanceof Activity) {
                    if (((Activity) context1).isFinishing()) {
                        loadDialog = null;
                        return;
                    }
                }
                // The close runs later on the UI thread, and the reference is cleared there rather
                // than here.
                GlobalUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loadDialog != null) {
                            loadDialog.dismiss();
                        }
                        loadDialog = null;
                        MyLog.d("-----------------dismiss------------------");
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception also forgets the dialog, so the next show starts fresh.
            loadDialog = null;
        }
    }

    public static void show(Context context) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            createDialog(context);
        }
        if (loadDialog != null && loadDialog.isShowing()) {
            showDialog();
        } else {
            // Both branches end in showDialog; this one checks again for a finishing Activity
            // before showing a dialog that is not yet visible.
            if (context instanceof Activity && ((Activity) context).isFinishing()) {
                Log.e("Acme", "LoadDialog leaked window");
                return;
            }
            showDialog();
        }
    }

    private static void showDialog() {
        GlobalUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadDialog != null) {
                    loadDialog.show();
                }
            }
        });
    }
}
