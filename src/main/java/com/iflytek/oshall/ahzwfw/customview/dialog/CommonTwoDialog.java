/*
 * Builds a dialog with a title, two optional content views and one of three button rows. The
 * constructor inflates the layout and wires every click listener once. Those listeners read the
 * listener fields only when tapped, so setter order does not matter. Each row setter hides the
 * other two rows, so the last row setter called decides which row is shown. Setters return this
 * for chaining, and show() displays the dialog only while SystemUtils.isContextExisted accepts the
 * context.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogCommonTwoBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 公共弹框：标题、两段内容和按钮
 */
public class CommonTwoDialog extends Dialog {
    /**
     * Kept only for the context check in show().
     */
    private Context context;
    /**
     * The three listener fields are null until their row setter runs; a tap on a row with no
     * listener only does what that row does besides reporting.
     */
    private OneButtonClick oneButtonClick;
    private TwoButtonClick twoButtonClick;
    private TwoButtonNewClick twoButtonNewClick;
    /**
     * Public so callers can reach views that no setter covers.
     */
    public DialogCommonTwoBinding binding;

    public CommonTwoDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DialogCommonTwoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Contents and button rows start hidden and appear only through their setters.
        binding.contentOne.setVisibility(View.GONE);
        binding.contentTwo.setVisibility(View.GONE);
        binding.oneButton.setVisibility(View.GONE);
        binding.twoButton.setVisibility(View.GONE);
        binding.buttonTwo.setVisibility(View.GONE);
        // Closes without calling any listener.
        binding.closeImg.setOnClickListener(v -> dismiss());
        // The one-button and two-button rows report and then close the dialog.
        binding.oneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, the button still closes the dialog.
                if (oneButtonClick != null) {
                    oneButtonClick.onClick(v);
                }
                dismiss();
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoButtonClick != null) {
                    twoButtonClick.cancelClick(v);
                }
                dismiss();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoButtonClick != null) {
                    twoButtonClick.okClick(v);
                }
                dismiss();
            }
        });
        // The "new" two-button row only reports; the caller decides whether the dialog closes.
        binding.cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoButtonNewClick != null) {
                    twoButtonNewClick.cancelClick(v);
                }
            }
        });
        binding.okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (twoButtonNewClick != null) {
                    twoButtonNewClick.okClick(v);
                }
            }
        });
    }

    public CommonTwoDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    /**
     * Without this call, the close image keeps the visibility set in the layout.
     */
    public CommonTwoDialog setHaveClose(boolean have) {
        if (have) {
            binding.closeImg.setVisibility(View.VISIBLE);
        } else {
            binding.closeImg.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A blank title keeps the text from the layout.
     */
    public CommonTwoDialog setTitleString(String text) {
        if (WstStringUtils.isNotBlank(text)) {
            binding.titleTv.setText(text);
        }
        return this;
    }

    /**
     * Blank text leaves the first content view hidden.
     */
    public CommonTwoDialog setOneContentString(String text) {
        if (WstStringUtils.isNotBlank(text)) {
            binding.contentOne.setText(text);
            binding.contentOne.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * The lines are joined with newlines into the second content view, centred or left-aligned.
     * Without lines the view stays hidden.
     */
    public CommonTwoDialog setTwoContentString(boolean isCenter, String... text) {
        // An empty call, or an explicit null array, leaves the second content view hidden.
        if (text == null || text.length == 0) {
            return this;
        }
        // A null first line becomes ""; later lines are appended by StringBuilder, so ("a", "b")
        // gives "a\nb" and ("a", null) gives "a\nnull".
        StringBuilder nowText = new StringBuilder(text[0] == null ? "" : text[0]);
        for (int i = 1; i < text.length; i++) {
            nowText.append("\n").append(text[i]);
        }
        binding.contentTwo.setText(nowText.toString());
        binding.contentTwo.setVisibility(View.VISIBLE);
        // false selects Gravity.LEFT, not a start gravity that follows the layout direction.
        binding.contentTwo.setGravity(isCenter ? Gravity.CENTER : Gravity.LEFT);
        return this;
    }

    /**
     * Shows the single button with this label (a blank label keeps the layout text).
     */
    public CommonTwoDialog setOneButtonClick(String text, OneButtonClick click) {
        oneButtonClick = click;
        if (WstStringUtils.isNotBlank(text)) {
            binding.oneButton.setText(text);
        }
        // Hiding the other two rows keeps exactly one row visible after any row setter.
        binding.oneButton.setVisibility(View.VISIBLE);
        binding.twoButton.setVisibility(View.GONE);
        binding.buttonTwo.setVisibility(View.GONE);
        return this;
    }

    /**
     * Shows the two-button row; each button reports to the listener and closes the dialog.
     */
    public CommonTwoDialog setTwoButtonClick(String leftText, String rightText, TwoButtonClick click) {
        twoButtonClick = click;
        if (WstStringUtils.isNotBlank(leftText)) {
            binding.tvCancel.setText(leftText);
        }
        if (WstStringUtils.isNotBlank(rightText)) {
            binding.tvOk.setText(rightText);
        }
        // Labels left blank keep the text from the layout.
        binding.twoButton.setVisibility(View.VISIBLE);
        binding.oneButton.setVisibility(View.GONE);
        binding.buttonTwo.setVisibility(View.GONE);
        return this;
    }

    /**
     * Shows the other two-button row, whose buttons only report to the listener and leave the
     * dialog open.
     */
    public CommonTwoDialog setTwoNewButtonClick(String leftText, String rightText, TwoButtonNewClick click) {
        twoButtonNewClick = click;
        if (WstStringUtils.isNotBlank(leftText)) {
            binding.cancelTv.setText(leftText);
        }
        if (WstStringUtils.isNotBlank(rightText)) {
            binding.okTv.setText(rightText);
        }
        binding.buttonTwo.setVisibility(View.VISIBLE);
        binding.oneButton.setVisibility(View.GONE);
        binding.twoButton.setVisibility(View.GONE);
        return this;
    }

    public interface OneButtonClick {
        void onClick(View view);
    }

    public interface TwoButtonClick {
        void cancelClick(View view);

        void okClick(View view);
    }

    public interface TwoButtonNewClick {
        void cancelClick(View view);

        void okClick(View view);
    }

    @Override
    public void show() {
        // When the context check fails, for example for a finished activity, show does nothing and
        // no exception is thrown.
        if (SystemUtils.isContextExisted(context)) {
            super.show();
        }
    }
}
