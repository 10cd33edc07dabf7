/*
 * Presents a two-choice dialog that back and outside touches cannot cancel. Clicks on the two text
 * views are forwarded to an onClickListener. The dialog never dismisses itself, so the listener
 * must do it. Build it with create(), then setDialogParam, then show.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogCancelRemoveBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class TwoButtonDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private onClickListener onClick;
    public DialogCancelRemoveBinding binding;

    /**
     * Private, so instances come only from create().
     */
    private TwoButtonDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    public static TwoButtonDialog create(@NonNull Context context){
        return new TwoButtonDialog(context);
    }

    private void initView() {
        binding = DialogCancelRemoveBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);
        binding.oneTv.setOnClickListener(this);
        binding.twoTv.setOnClickListener(this);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Neither branch dismisses; with no listener set, clicks do nothing.
        switch (v.getId()) {
            case R.id.one_tv:
                if (onClick != null)
                    onClick.oneButtonClick(v);
                break;
            case R.id.two_tv:
                if (onClick != null)
                    onClick.twoButtonClick(v);
                break;
        }
    }

    public TwoButtonDialog setDialogParam(String one, String two, onClickListener click) {
        // Blank labels keep the layout's default text, and click may be null, which leaves both
        // buttons inert.
        if (WstStringUtils.isNotBlank(one) && binding != null)
            binding.oneTv.setText(one);
        if (WstStringUtils.isNotBlank(two) && binding != null)
            binding.twoTv.setText(two);
        this.onClick = click;
        return this;
    }

    @Override
    public void show() {
        // Skips showing when SystemUtils.isContextExisted rejects the context.
        if (SystemUtils.isContextExisted(context))
            super.show();
    }

    public interface onClickListener {
        void oneButtonClick(View view);

        void twoButtonClick(View view);
    }
}
