/*
 * Builds a non-cancelable chooser whose rows come from a string-array resource, one row per entry.
 * Tapping a row reports its zero-based index to the OnClickListener and dismisses. The close area
 * reports to OnCancelListener and dismisses. setItems must run after construction, because rows
 * are added into the inflated binding. The title setters write straight into that binding.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogFileChooseBinding;
import com.iflytek.oshall.ahzwfw.databinding.ItemDialogFileChooseBinding;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;

public class FileChooseDialog extends Dialog {
    private OnClickListener clickListener;
    /**
     * This listener is separate from Dialog's own cancel listener. It is invoked only by the close
     * area, never by back presses.
     */
    private OnCancelListener cancelListener;
    public DialogFileChooseBinding binding;
    private Context mContext;

    public FileChooseDialog setOnCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public interface OnClickListener {
        /**
         * @param which 从0开始
         */
        void onClick(View v, int which);
    }

    public interface OnCancelListener {
        void onCancel(View v);
    }

    public FileChooseDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        // initView must run first: binding is null until it does, and both setItems and setTitle
        // depend on it.
        initView();
        initData();
    }

    private void initView() {
        binding = DialogFileChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back and outside taps cannot dismiss, so the close area and the rows are the only exits.
        setCancelable(false);
        binding.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close action runs only when ClickCountUtil.isFastClick() returns true;
                // otherwise the tap is ignored.
                if (ClickCountUtil.isFastClick()) {
                    if (cancelListener != null) {
                        cancelListener.onCancel(view);
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Rows are appended, not replaced, so a second call adds another full set after the first. The
     * listener is replaced, and earlier rows report to the new one. An empty array adds nothing.
     */
    public FileChooseDialog setItems(@ArrayRes int the_array, OnClickListener listener) {
        this.clickListener = listener;
        CharSequence[] textArray = mContext.getResources().getTextArray(the_array);
        int textArrayLength = textArray.length;
        for (int i = 0; i < textArrayLength; i++) {
            CharSequence itemText = textArray[i];
            // The loop index becomes `which`, so for an array of three entries the rows report 0,
            // 1 and 2.
            addView(itemText, i);
        }
        return this;
    }

    private void initData() {

    }

    /**
     * 动态添加item
     */
    private void addView(CharSequence itemText, int which) {
        ItemDialogFileChooseBinding itemBinding = ItemDialogFileChooseBinding.inflate(LayoutInflater.from(mContext));
        itemBinding.itemText.setText(itemText);
        itemBinding.itemText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, tapping a row neither reports nor dismisses.
                if (clickListener != null) {
                    clickListener.onClick(v, which);
                    dismiss();
                }
            }
        });
        // Rows stack in textItemLayout in the order setItems adds them.
        binding.textItemLayout.addView(itemBinding.getRoot());
    }

    /**
     * The null guard makes a call before the binding exists a no-op instead of a crash.
     */
    public void setTitle(String title) {
        if (binding != null) {
            binding.titleText.setText(title);
        }
    }

    @Override
    public void setTitle(@StringRes int str) {
        if (binding != null) {
            binding.titleText.setText(str);
        }
    }

}
