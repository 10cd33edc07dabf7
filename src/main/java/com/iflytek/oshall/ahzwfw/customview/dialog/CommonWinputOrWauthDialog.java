/*
 * Offers two choices and a close button, with one ThreeButtonClick receiving all three taps. The
 * constructor wires the three views once, and each handler reads threeButtonClick only when
 * tapped. The title and label setters change the views at once, so they may be called in any order
 * before show(). show() displays the dialog only while SystemUtils.isContextExisted accepts the
 * context.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogWinputOrWauthBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 网络身份认证方式选择弹框
 */
public class CommonWinputOrWauthDialog extends Dialog {
    /**
     * Kept only for the context check in show().
     */
    private Context context;
    /**
     * Null until setThreeButtonClick; while it is null, no tap closes the dialog.
     */
    private ThreeButtonClick threeButtonClick;
    /**
     * Public so callers can reach views that no setter covers.
     */
    public DialogWinputOrWauthBinding binding;

    public CommonWinputOrWauthDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DialogWinputOrWauthBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Each choice forwards to threeButtonClick and then dismisses. With no listener set, every
        // tap does nothing and the dialog stays open, close button included.
        binding.winputRl.setOnClickListener(new View.OnClickListener() {
            // Reports the first choice, then closes.
            @Override
            public void onClick(View v) {
                if (threeButtonClick != null) {
                    threeButtonClick.oneClick(v);
                    dismiss();
                }
            }
        });
        // Reports the second choice, then closes.
        binding.wauthRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threeButtonClick != null) {
                    threeButtonClick.twoClick(v);
                    dismiss();
                }
            }
        });
        // Reports the close button through onClose, then closes.
        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (threeButtonClick != null) {
                    threeButtonClick.onClose(v);
                    dismiss();
                }
            }
        });
    }

    /**
     * When cancelable, the back key can close the dialog without any ThreeButtonClick call.
     */
    public CommonWinputOrWauthDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    /**
     * A blank title keeps the text from the layout.
     */
    public CommonWinputOrWauthDialog setTitleString(String text) {
        if (WstStringUtils.isNotBlank(text)) {
            binding.titleTv.setText(text);
        }
        return this;
    }

    /**
     * Labels of the two choices; a blank label keeps the layout text.
     */
    public CommonWinputOrWauthDialog setButtonName(String oneText, String twoText) {
        if (WstStringUtils.isNotBlank(oneText)) {
            binding.oneBtn.setText(oneText);
        }
        if (WstStringUtils.isNotBlank(twoText)) {
            binding.twoBtn.setText(twoText);
        }
        return this;
    }

    /**
     * May be set before or after show(), since the handlers read the field at tap time.
     */
    public CommonWinputOrWauthDialog setThreeButtonClick(ThreeButtonClick click) {
        threeButtonClick = click;
        return this;
    }

    /**
     * One callback for each of the two choices and one for the close button.
     */
    public interface ThreeButtonClick {
        void oneClick(View view);

        void twoClick(View view);

        void onClose(View view);
    }

    @Override
    public void show() {
        // When the context check fails, show does nothing.
        if (SystemUtils.isContextExisted(context)) {
            super.show();
        }
    }
}
