/*
 * Shows a fixed invitation to rate a service, with three exits: close, later and now. Each exit
 * records the "don't show next time" choice if its checkbox is ticked. It then reports to the
 * OneButtonClick listener and dismisses. Close and later both report onLaterClick, and only now
 * reports onClick.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.DialogEvaluateBinding;

public class EvaluateDialog extends Dialog {
    public DialogEvaluateBinding binding;
    /**
     * Precondition: set through setOneButtonClick before any button can be tapped, since all three
     * handlers call it without a null check.
     */
    private OneButtonClick oneButtonClick;
    private Context mContext;
    private final String EvaluateOne = "尊敬的用户，我们诚挚邀请您对该服务进行评价。";

    public interface OneButtonClick {
       void onLaterClick(View v);

        void onClick(View v);
    }

    public EvaluateDialog setOneButtonClick(OneButtonClick oneButtonClick) {
        this.oneButtonClick = oneButtonClick;
        return this;
    }

    public EvaluateDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    private void initView() {
        binding = DialogEvaluateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The message text is always this constant; callers reach other views through the public
        // binding.
        binding.evaluateContent.setText(EvaluateOne);
        binding.closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox is read at tap time. "1" is stored before the callback runs, so a
                // listener that checks WstSpHandler already sees the new value.
                if (binding.noNext.isChecked()) {
                    WstSpHandler.setShowNextEvaluate("1");
                }
                // Close behaves exactly like "later": same flag handling, same callback.
                oneButtonClick.onLaterClick(view);
                dismiss();
            }
        });
        binding.evaluateLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.noNext.isChecked()) {
                    WstSpHandler.setShowNextEvaluate("1");
                }
                oneButtonClick.onLaterClick(view);
                dismiss();
            }
        });

        binding.evaluateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.noNext.isChecked()) {
                    WstSpHandler.setShowNextEvaluate("1");
                }
                // Only this button reports onClick; the other two both report onLaterClick.
                oneButtonClick.onClick(view);
                dismiss();
            }
        });


    }


}
