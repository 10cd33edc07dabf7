package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.oshall.ahzwfw.databinding.DialogSearchFeedbackBinding;

/**
 * 搜索结果反馈弹窗: two feedback choices for a search result. A tap on either choice reports it
 * and closes the window; a tap outside the choices only closes it.
 */
public class FeedbackPupWindow extends PopupWindow implements View.OnClickListener {
    private OnButtonClick onButtonClick;
    public DialogSearchFeedbackBinding binding;

    public FeedbackPupWindow(Context context) {
        super(context);
        binding = DialogSearchFeedbackBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setFocusable(true);
        setOutsideTouchable(true);
        binding.textOne.setOnClickListener(this);
        binding.textTwo.setOnClickListener(this);
        binding.getRoot().setOnClickListener(this);
        // Taps inside the panel but off the two choices are kept from closing the window.
        binding.content.setClickable(true);
    }

    public FeedbackPupWindow setOnButtonClick(OnButtonClick onButtonClick) {
        this.onButtonClick = onButtonClick;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.textOne) {
            if (onButtonClick != null) {
                onButtonClick.onOneClick(v);
            }
        } else if (v == binding.textTwo) {
            if (onButtonClick != null) {
                onButtonClick.onTwoClick(v);
            }
        }
        dismiss();
    }

    public interface OnButtonClick {
        void onOneClick(View v);

        void onTwoClick(View v);
    }
}
