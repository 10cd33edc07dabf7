/*
 * Builds a modal dialog that cannot be cancelled and shows a title, a close control and one row
 * per entry of a string-array resource. setItems stores the click callback and inflates one row
 * per entry, giving each row a listener that carries its index. A row click passes the view and
 * that index to the callback, then dismisses the dialog. The close control calls the optional
 * cancel listener and dismisses the dialog, but only when ClickCountUtil.isFastClick returns true.
 * The binding is created in the constructor, so setters can be chained right after construction.
 */
package com.iflytek.oshall.h5.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.iflytek.oshall.h5.R;
import com.iflytek.oshall.h5.databinding.DialogMpaasFileChooseBinding;
import com.iflytek.oshall.h5.databinding.ItemDialogMpaasFileChooseBinding;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;

public class MpaasFileChooseDialog extends Dialog {

    /**
     * Public and inflated in the constructor, so callers can reach child views directly.
     */
    public DialogMpaasFileChooseBinding binding;
    private Context mContext;
    private OnCancelListener cancelListener;

    /**
     * Read when a click happens, not when a row is built, so every row reports through whichever
     * callback setItems stored last.
     */
    private OnClickListener clickListener;

    public interface OnCancelListener {
        void onCancel(View view);
    }
    public MpaasFileChooseDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
        initData();
    }

    /**
     * 填充数据
     */
    private void initData() {
    }

    /**
     * Rows are appended in call order. pos matches the array index only for a single setItems
     * call; a second call appends more rows whose positions restart at 0.
     */
    private void addView(CharSequence text, int pos) {
        ItemDialogMpaasFileChooseBinding viewBinding = ItemDialogMpaasFileChooseBinding.inflate(LayoutInflater.from(mContext));
        viewBinding.itemText.setText(text);
        viewBinding.itemText.setOnClickListener(new MyOnClickListener(pos));
        binding.textItemLayout.addView(viewBinding.getRoot());
    }

    public interface OnClickListener {
        /**
         * This method will be invoked when an item in the dialog is clicked.
         * @param dialog the item view that received the click
         * @param which  position of the clicked item
         */
        void onClick(View dialog, int which);
    }

    /**
     * 按钮点击事件
     */
    private class MyOnClickListener implements View.OnClickListener {

        private int pos;
        public MyOnClickListener(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {
            // With no callback set, a row click does nothing at all, not even dismiss the dialog.
            if (clickListener != null) {
                clickListener.onClick(v, pos);
                MpaasFileChooseDialog.this.dismiss();
            }
        }
    }


    private void initView() {
        binding = DialogMpaasFileChooseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back press and outside touches do not close the dialog, so here it closes only through
        // the close control and item clicks.
        setCancelable(false);
        binding.closeLayout.setOnClickListener(view -> {
            // The cancel callback and dismissal run only when isFastClick returns true; its test
            // lives in ClickCountUtil.
            if (ClickCountUtil.isFastClick()) {
                if (cancelListener != null) {
                    cancelListener.onCancel(view);
                }
                MpaasFileChooseDialog.this.dismiss();
            }
        });
    }

    /**
     * 弹窗标题
     */
    public void setTitle(String title) {
        if (binding != null) {
            binding.titleText.setText(title);
        }
    }

    /**
     * Overrides Dialog.setTitle so the resource text goes into the custom layout's title view
     * instead of the window title.
     */
    @Override
    public void setTitle(@StringRes int titleId) {
        if (binding != null) {
            binding.titleText.setText(titleId);
        }
    }

    /**
     * 选项列表
     */
    public MpaasFileChooseDialog setItems(@ArrayRes int items, OnClickListener click) {
        clickListener = click;
        // getTextArray keeps any styling from the resource, which is why rows take a CharSequence
        // rather than a String.
        CharSequence[] textArr = mContext.getResources().getTextArray(items);
        int pos = 0;
        for (CharSequence text : textArr) {
            addView(text, pos);
            pos++;
        }
        return this;
    }
    public MpaasFileChooseDialog setOnCancelListener(OnCancelListener cancel) {
        cancelListener = cancel;
        return this;
    }
}
