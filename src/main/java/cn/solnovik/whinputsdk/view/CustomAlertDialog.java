/*
 * Builds a fixed confirmation dialog with a title, a message and two buttons whose click listeners
 * the caller may supply. Builder stores the listeners, and each create() call makes a new dialog.
 */
package cn.solnovik.whinputsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks whether to leave the verification: cancel keeps it, confirm leaves.
 */
public class CustomAlertDialog extends AlertDialog {

    /**
     * Protected, so classes outside the package that are not subclasses get instances through
     * Builder.create().
     */
    protected CustomAlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        /**
         * A button without a listener just closes the dialog.
         */
        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(context);
            dialog.setTitle("提示");
            dialog.setMessage("确定要取消验证吗？");
            // Not cancelable, so back or a touch outside does not close it and the user must pick
            // one of the two buttons.
            dialog.setCancelable(false);
            dialog.setButton(BUTTON_NEGATIVE, "取消", negativeListener != null ? negativeListener
                    : (d, which) -> d.dismiss());
            dialog.setButton(BUTTON_POSITIVE, "确定", positiveListener != null ? positiveListener
                    : (d, which) -> d.dismiss());
            return dialog;
        }
    }
}
