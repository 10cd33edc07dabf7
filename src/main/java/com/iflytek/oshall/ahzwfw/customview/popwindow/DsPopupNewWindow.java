package com.iflytek.oshall.ahzwfw.customview.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.iflytek.oshall.ahzwfw.databinding.DialogSearchDsBinding;

/**
 * 智能搜索说明弹窗: the notes on the smart-answer results, shown over the whole screen. The close
 * button and a tap outside the panel close it.
 */
public class DsPopupNewWindow extends PopupWindow implements View.OnClickListener {
    public DialogSearchDsBinding binding;

    public DsPopupNewWindow(Context context) {
        super(context);
        binding = DialogSearchDsBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        binding.closeLayout.setOnClickListener(this);
        binding.closeImg.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
