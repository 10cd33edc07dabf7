/*
 * A dialog with a title, up to two text blocks and a pair of buttons. It is configured through
 * chained setters that write straight into the views, so they can be called in any order before
 * show. Both text blocks start hidden and appear only once set. The buttons report to a
 * ThreeButtonClick, which also receives the close tap, or to a TwoButtonClick; when both are set,
 * ThreeButtonClick handles every tap. show displays the dialog only while the context still
 * exists.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogForgetPwdBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 公共弹框
 */
public class CommonForgetPwdDialog extends Dialog {
    private Context context;
    private OneButtonClick oneButtonClick;
    private TwoButtonClick twoButtonClick;
    private ThreeButtonClick threeButtonClick;
    public DialogForgetPwdBinding binding;

    public CommonForgetPwdDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DialogForgetPwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.contentOne.setVisibility(View.GONE);
        binding.contentTwo.setVisibility(View.GONE);
        //人工
        binding.rengong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button reports cancelClick and the right button reports okClick. Until
                // a ThreeButtonClick or TwoButtonClick is set, taps do nothing and the dialog stays open.
                if(threeButtonClick!=null){
                    threeButtonClick.cancelClick(v);
                    dismiss();
                }else if(twoButtonClick!=null){
                    twoButtonClick.cancelClick(v);
                    dismiss();
                }
            }
        });
        //窗口
        binding.chuangkou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(threeButtonClick!=null){
                    threeButtonClick.okClick(v);
                    dismiss();
                }else if(twoButtonClick!=null){
                    twoButtonClick.okClick(v);
                    dismiss();
                }
            }
        });
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a ThreeButtonClick handles the close tap. With only a TwoButtonClick set,
                // tapping close leaves the dialog open.
                if(threeButtonClick!=null){
                    threeButtonClick.onClose(v);
                    dismiss();
                }
            }
        });
    }

    public CommonForgetPwdDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    /**
     * Toggles the visibility of closeImg. This is a different view from closeDialog, whose tap
     * handler is wired in initView.
     */
    public CommonForgetPwdDialog setHaveClose(boolean have) {
        if(have){
            binding.closeImg.setVisibility(View.VISIBLE);
        }else {
            binding.closeImg.setVisibility(View.GONE);
        }
        return this;
    }

    public CommonForgetPwdDialog setOneContentString(String text) {
        // Blank text is ignored, so the first block stays hidden.
        if(WstStringUtils.isNotBlank(text)){
            binding.contentOne.setText(text);
            binding.contentOne.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Stores the three-way listener and makes the button row visible; blank labels keep the layout
     * text. setTwoButtonClick does the same for a two-way listener, and calling both keeps both
     * stored.
     */
    public CommonForgetPwdDialog setThreeButtonClick(String leftText,String rightText,ThreeButtonClick click) {
        threeButtonClick = click;
        if(WstStringUtils.isNotBlank(leftText)){
            binding.rengong.setText(leftText);
        }
        if(WstStringUtils.isNotBlank(rightText)){
            binding.chuangkou.setText(rightText);
        }
        binding.twoButton.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonForgetPwdDialog setTitleString(String text) {
        if(WstStringUtils.isNotBlank(text)){
            binding.titleTv.setText(text);
        }
        return this;
    }

    public CommonForgetPwdDialog setTwoButtonClick(String leftText,String rightText,TwoButtonClick click) {
        twoButtonClick = click;
        if(WstStringUtils.isNotBlank(leftText)){
            binding.rengong.setText(leftText);
        }
        if(WstStringUtils.isNotBlank(rightText)){
            binding.chuangkou.setText(rightText);
        }
        binding.twoButton.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonForgetPwdDialog setTwoContentString(boolean isCenter, String... text) {
        // Joins all the strings with line breaks, so (true, "a", "b", "c") gives "a\nb\nc",
        // centered. At least one string must be passed, because the first one is read directly.
        String nowText = text[0];
        int count = text.length;
        for (int i = 1; i < count; i++) {
            nowText += "\n" + text[i];
        }
        binding.contentTwo.setText(nowText);
        binding.contentTwo.setVisibility(View.VISIBLE);
        // isCenter selects centered text; otherwise the text is left-aligned.
        if(isCenter){
            binding.contentTwo.setGravity(Gravity.CENTER);
        }else {
            binding.contentTwo.setGravity(Gravity.LEFT);
        }
        return this;
    }

    public interface TwoButtonClick{
        void cancelClick(View view);
        void okClick(View view);
    }

    public interface ThreeButtonClick{
        void cancelClick(View view);
        void okClick(View view);
        void onClose(View view);
    }

    public interface OneButtonClick{
        void onClick(View view);
    }


    @Override
    public void show() {
        // show() does nothing when SystemUtils reports that the context no longer exists.
        if(SystemUtils.isContextExisted(context)){
            super.show();
        }
    }
}
