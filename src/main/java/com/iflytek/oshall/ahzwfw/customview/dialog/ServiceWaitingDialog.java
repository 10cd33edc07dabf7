/*
 * Shows a ten-second countdown with one action button. Tapping the button reports clickButton.
 * Reaching zero reports timeOut. Each path dismisses only when a listener is set. The countdown
 * starts in the constructor, not at show. dismiss() overrides Dialog's to cancel and drop the
 * timer, so the timer cannot fire after the dialog closes.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceWaitingBinding;

public class ServiceWaitingDialog extends Dialog {
    private ButtonListener buttonListener;
    /**
     * Non-null only while a countdown exists; set back to null in dismiss.
     */
    private CountDownTimer mTimer = null;
    public DialogServiceWaitingBinding binding;
    public ServiceWaitingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        initView();
    }

    private void initView() {
        binding = DialogServiceWaitingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buttonListener != null) {
                    buttonListener.clickButton(view);
                    dismiss();
                }
            }
        });
        // startTimer runs only here, so the countdown begins when the dialog is constructed.
        startTimer();
    }

    private void startTimer() {
        if (mTimer == null) {
            // Ten seconds total with a tick every second.
            mTimer = new CountDownTimer(10 * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Adding 1 turns truncated seconds into a rounded-up display: 9,999 ms left
                    // gives 9 + 1 = 10, and 400 ms left gives 0 + 1 = 1.
                    binding.timeTv.setText(String.valueOf((millisUntilFinished / 1000) + 1));
                }

                @Override
                public void onFinish() {
                    // With no listener set, the countdown ends without closing the dialog.
                    if (buttonListener != null) {
                        buttonListener.timeOut();
                        dismiss();
                    }
                }
            };
        }
        mTimer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancels the timer after the window is gone and clears it, so a later startTimer would
        // build a fresh one.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface ButtonListener {
        void clickButton(View v);
        void timeOut();
    }

    public ServiceWaitingDialog setButtonListener(ButtonListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    /**
     * Wraps setCancelable so it can be chained with setButtonListener.
     */
    public ServiceWaitingDialog setCancelAble(boolean isCancel) {
        setCancelable(isCancel);
        return this;
    }

}
