/*
 * A two-button confirm dialog. Its title, body and button texts are stored by chained setters and
 * applied only when build runs, so every setter must be called before build. build sets only the
 * non-blank texts and keeps the layout defaults for the rest, then shows the dialog if the context
 * still exists. Both buttons report to one ButtonListener.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogCommonFontBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 公共弹框
 */
public class CommonFontDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String titleText;
    private String contentText;
    private String buttonOk;
    private String buttonCancel;
    private ButtonListener listener;
    public DialogCommonFontBinding binding;

    public CommonFontDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    private void initView() {
        binding = DialogCommonFontBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvOk.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    public void build(){
        if(WstStringUtils.isNotBlank(titleText)){
            binding.titleTv.setText(titleText);
        }
        if(WstStringUtils.isNotBlank(contentText)){
            binding.contentTv.setText(contentText);
        }
        if(WstStringUtils.isNotBlank(buttonOk)){
            binding.tvOk.setText(buttonOk);
        }
        if(WstStringUtils.isNotBlank(buttonCancel)){
            binding.tvCancel.setText(buttonCancel);
        }
        show();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The dialog is dismissed only after the listener is notified. With no listener
                // set, neither button closes it.
                if(listener!=null){
                    listener.onCancelClick(v);
                    dismiss();
                }
                break;
            case R.id.tv_ok:
                if(listener!=null){
                    listener.onOkClick(v);
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets the listener and both labels in one call. A null or blank label keeps the layout text,
     * so setButtonText(l, "OK", null) changes only the ok button.
     */
    public CommonFontDialog setButtonText(ButtonListener listener,String ok,String cancel) {
        this.listener = listener;
        buttonOk = ok;
        buttonCancel = cancel;
        return this;
    }

    public CommonFontDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    public CommonFontDialog setContentText(String text) {
        contentText = text;
        return this;
    }

    public CommonFontDialog setTitleText(String text) {
        titleText = text;
        return this;
    }

    public interface ButtonListener{
        void onOkClick(View view);
        void onCancelClick(View view);
    }

    @Override
    public void show() {
        // super.show() is skipped when SystemUtils.isContextExisted returns false.
        if(SystemUtils.isContextExisted(mContext)){
            super.show();
        }
    }
}
