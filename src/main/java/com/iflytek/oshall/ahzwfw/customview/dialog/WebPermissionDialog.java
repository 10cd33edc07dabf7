/*
 * Asks the user about a web permission, showing a checkbox that starts checked. Tapping the
 * checkbox row flips defaultFlag and mirrors the flag on the box. Cancel and confirm pass the
 * current flag to ButtonClick and then dismiss. The dialog cannot be cancelled by back or outside
 * touch.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogWebPermissionBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class WebPermissionDialog extends Dialog implements View.OnClickListener {

    public DialogWebPermissionBinding binding;
    private Context mContext;
    private ButtonClick buttonClick;
    /**
     * The flag is what gets reported; the checkbox only displays it. Each row tap sets the box
     * from the flag, so the two stay in step.
     */
    private boolean defaultFlag = true;

    public WebPermissionDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    private void initView() {
        binding = DialogWebPermissionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        // Syncs the box to the flag's initial true before any tap.
        binding.permissionCb.setChecked(defaultFlag);
        binding.permissionCbLayout.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.sureTv.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                // The callback runs before dismiss, so the listener still sees an open dialog.
                if (buttonClick != null)
                    buttonClick.cancel(defaultFlag);
                dismiss();
                break;
            case R.id.permission_cb_layout:
                // A tap flips the flag and then redraws the box; for example, true becomes false
                // and the box is cleared.
                defaultFlag = !defaultFlag;
                binding.permissionCb.setChecked(defaultFlag);
                break;
            case R.id.sure_tv:
                if (buttonClick != null)
                    buttonClick.sure(defaultFlag);
                dismiss();
                break;
        }
    }

    /**
     * Blank texts keep the layout's button labels, and a null click still lets both buttons
     * dismiss.
     */
    public WebPermissionDialog setButtonClick(ButtonClick click, String cancelText, String sureText) {
        buttonClick = click;
        if (WstStringUtils.isNotBlank(cancelText))
            binding.cancelTv.setText(cancelText);
        if (WstStringUtils.isNotBlank(sureText))
            binding.sureTv.setText(sureText);
        return this;
    }

    public WebPermissionDialog setPermissionContent(String text) {
        // Blank text leaves the layout's default content.
        if (WstStringUtils.isNotBlank(text))
            binding.contentTv.setText(text);
        return this;
    }

    @Override
    public void show() {
        // Skips showing when SystemUtils.isContextExisted rejects the stored context.
        if (SystemUtils.isContextExisted(mContext))
            super.show();
    }

    public interface ButtonClick {
        /**
         * checked is the flag's value at the moment the button is tapped.
         */
        void cancel(boolean checked);

        void sure(boolean checked);
    }
}
