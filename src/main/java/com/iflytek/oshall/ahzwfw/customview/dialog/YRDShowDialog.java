/*
 * Displays the dialog_yrd_location layout and nothing else. Its three constructors mirror Dialog's
 * and each one sets that layout. Only the first applies the MyDialog theme.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iflytek.oshall.ahzwfw.R;

public class YRDShowDialog extends Dialog {

    private Context mContext;

    public YRDShowDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    /**
     * The caller chooses the theme instead of MyDialog.
     */
    public YRDShowDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    public YRDShowDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        // The platform default theme is used, with the given cancel flag and listener.
        super(context, cancelable, cancelListener);
        this.mContext = context;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_yrd_location);
    }
}
