/*
 * Offers three choice areas plus a close button, and forwards each tap to a single
 * ThreeButtonClick listener before dismissing. The caller sets the listener and an optional title
 * through chained setters, then calls show. show displays the dialog only while the context still
 * exists.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogFaceOrWauthBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 公共弹框
 */
public class CommonFaceOrWauthDialog extends Dialog {
    private Context context;
    private ThreeButtonClick threeButtonClick;
    public DialogFaceOrWauthBinding binding;

    public CommonFaceOrWauthDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DialogFaceOrWauthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each of the four handlers calls its listener method and then dismisses. Both steps are
        // skipped when no listener is set, so without setThreeButtonClick every tap, including
        // close, leaves the dialog open.
        binding.faceRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(threeButtonClick!=null){
                    threeButtonClick.faceClick(v);
                    dismiss();
                }
            }
        });
        binding.wauthRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(threeButtonClick!=null){
                    threeButtonClick.wauthClick(v);
                    dismiss();
                }
            }
        });
        binding.winputRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(threeButtonClick!=null){
                    threeButtonClick.winputClick(v);
                    dismiss();
                }
            }
        });
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(threeButtonClick!=null){
                    threeButtonClick.onClose(v);
                    dismiss();
                }
            }
        });
    }

    public CommonFaceOrWauthDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    /**
     * Replaces any earlier listener. Passing null turns all four taps into no-ops.
     */
    public CommonFaceOrWauthDialog setThreeButtonClick(ThreeButtonClick click) {
        threeButtonClick = click;
        return this;
    }

    /**
     * A blank or null title is ignored, so the layout's existing text stays.
     */
    public CommonFaceOrWauthDialog setTitleString(String text) {
        if(WstStringUtils.isNotBlank(text)){
            binding.titleTv.setText(text);
        }
        return this;
    }

    public interface ThreeButtonClick{
        void faceClick(View view);
        void wauthClick(View view);
        void winputClick(View view);
        void onClose(View view);
    }


    @Override
    public void show() {
        // When SystemUtils reports the context gone, show() returns without displaying.
        if(SystemUtils.isContextExisted(context)){
            super.show();
        }
    }
}
