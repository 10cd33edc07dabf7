/*
 * Shows a non-cancelable loading indicator with an animated image and a message, and closes itself
 * 30 seconds after each successful show. A Timer made in the constructor gets the dismiss task in
 * show(). dismiss() cancels the timer and drops it, and startTimer creates a new one, so the
 * dialog can be shown again. The back key closes it only after setCancelDismiss(true).
 */
package com.iflytek.oshall.wst.base.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.iflytek.oshall.wst.base.R;
import com.iflytek.oshall.wst.base.databinding.DialogWstLoadingBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.Timer;
import java.util.TimerTask;

public class WstLoadingDialog extends Dialog {
    public DialogWstLoadingBinding binding;
    private String content;
    private Context context;
    /**
     * When true, onKeyDown closes the dialog on back even though it is not cancelable.
     */
    private boolean cancelDismiss = false;

    private Timer timer = null;

    public WstLoadingDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.content = "在努力加载…";
        timer = new Timer();
        initView();
    }

    public WstLoadingDialog(@NonNull Context context, String content) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.content = content;
        timer = new Timer();
        initView();
    }

    /*****************展示布局**********************/
    private void initView() {
        binding = DialogWstLoadingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        //提示框内容
        if (WstStringUtils.isNotBlank(content)) {
            binding.contentTv.setVisibility(View.VISIBLE);
            binding.contentTv.setText(content);
        } else if ("".equals(content)) {
            // Exactly "" hides the message; any other value that fails isNotBlank leaves the
            // layout's visibility and text as they are.
            binding.contentTv.setVisibility(View.GONE);
        }

        binding.gifImageView.setImageResource(R.drawable.base_wst_logo_white_gif);
        //设置屏幕外点击不消失
        setCancelable(false);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling here stops a pending auto-close. Setting the field to null lets startTimer
        // build a new Timer, since a cancelled Timer cannot schedule again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning false after the dismiss skips the default back handling. With cancelDismiss
        // false the key goes to Dialog, which keeps the dialog open unless setCancelAble(true) was
        // called.
        if (cancelDismiss && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 设置点击外部弹窗是否取消弹窗
     */
    public WstLoadingDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }


    /**
     * 设置点击返回键是否取消弹窗
     */
    public WstLoadingDialog setCancelDismiss(boolean cancelDismiss){
        this.cancelDismiss  = cancelDismiss;
        return this;
    }

    /**
     * 设置 提示框内容
     */
    public WstLoadingDialog setContent(String content) {
        if (WstStringUtils.isNotBlank(content)) {
            binding.contentTv.setVisibility(View.VISIBLE);
            binding.contentTv.setText(content);
        } else if ("".equals(content)) {
            binding.contentTv.setVisibility(View.GONE);
        }
        return this;
    }

    public WstLoadingDialog setContent(@StringRes int resId) {
        // Sets the text only, so a message hidden earlier by an empty string stays hidden.
        binding.contentTv.setText(resId);
        return this;
    }

    @Override
    public void show() {
        if (SystemUtils.isContextExisted(context)) {
            super.show();
            startTimer();
        }else {
            // When the context check fails, nothing is shown and the timer is released; a later
            // show that passes creates a new one in startTimer.
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    // 30 秒后自动关闭
    private void startTimer() {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                dismiss();
            }
        };
        // Each successful show schedules another 30000 ms task on the same timer, so showing twice
        // without a dismiss leaves two pending closes.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(task, 30000);
    }
}
