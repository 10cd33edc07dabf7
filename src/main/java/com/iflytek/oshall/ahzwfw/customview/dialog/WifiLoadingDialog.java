/*
 * Shows a loading dialog with optional custom text. Cancelling it, by back or by an outside touch
 * when allowed, ends the hosting Activity with RESULT_OK.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogWifiLoadingBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class WifiLoadingDialog extends Dialog{

    public DialogWifiLoadingBinding binding;
    private Context mContext;
    private String content;

    /**
     * text replaces the default label only when not blank, and back controls only whether an
     * outside touch cancels.
     */
    public WifiLoadingDialog(@NonNull Context context, String text, boolean back) {
        super(context, R.style.MyDialog);
        mContext = context;
        content = text;
        initView(back);
    }

    private void initView(boolean back){
        binding = DialogWifiLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if( WstStringUtils.isNotBlank(content))
            binding.progressDialogText.setText(content);
        setCanceledOnTouchOutside(back);
        // The cancel listener casts the context to Activity, so this dialog must be built with an
        // Activity.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                ((Activity) mContext).setResult(Activity.RESULT_OK);
                ((Activity) mContext).finish ();
            }
        });
    }

    @Override
    public void show() {
        // Skips showing when SystemUtils.isContextExisted rejects the stored context.
        if (SystemUtils.isContextExisted(mContext))
            super.show();
    }
}
