/*
 * Shows a feedback dialog with a text box and routes its buttons to a caller-supplied ButtonClick.
 * The close icon always dismisses. Cancel and sure only do something once a listener is set, and
 * sure passes the typed text. show() first checks that the stored context is still usable.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogDsFeedbackBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;

public class DsFeecbackDialog extends Dialog {

    private Context context;
    /**
     * Set through setButtonClick; while it is null, cancel and sure are ignored.
     */
    private ButtonClick buttonClick;
    public DialogDsFeedbackBinding binding;
    public interface ButtonClick {
        void cancelClick(View v);
        void sureClick(View v, String content);
    }

    public DsFeecbackDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DialogDsFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.closeDialog.setOnClickListener(v -> dismiss());

        // Without a listener the dialog stays open here, because dismiss is inside the null check.
        binding.cancelBtn.setOnClickListener(view -> {
            if (buttonClick != null) {
                buttonClick.cancelClick(view);
                dismiss();
            }
        });

        binding.sureBtn.setOnClickListener(view -> {
            if (buttonClick != null) {
                // The box is read at tap time, so an empty box yields an empty string rather than
                // null.
                buttonClick.sureClick(view, binding.editFeedback.getText().toString());
                dismiss();
            }
        });
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public DsFeecbackDialog setButtonClick(ButtonClick buttonClick) {
        this.buttonClick = buttonClick;
        return this;
    }

    @Override
    public void show() {
        // If SystemUtils.isContextExisted rejects the context, the dialog is silently not shown.
        if (SystemUtils.isContextExisted(context)) {
            super.show();
        }
    }

}
