/*
 * Shows a modal with an optional title and message, an ok button and a cancel button; the ok
 * button stays disabled behind a five-second countdown before it can be pressed. Callers set texts
 * and a CommonDialog.ButtonTwoListener through the chaining setters, then call build(), which
 * fills the views, wires both buttons to the listener, starts the countdown and shows the dialog.
 * The binding is inflated in the constructor, so the view setters work at any time. The text and
 * listener setters only take effect if they are called before build(). Dismissing the dialog
 * cancels the countdown.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogCommonTimeDownBinding;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class CustomTimeDownDialog extends Dialog implements View.OnClickListener, Handler.Callback {

    public DialogCommonTimeDownBinding binding;

    private String titleText;
    private String contentText;

    private String buttonTwoOk;
    private String buttonTwoCancel;
    private String buttonOneText;
    private CommonDialog.ButtonOneListener buttonOneListener;
    private CommonDialog.ButtonTwoListener buttonTwoListener;

    /**
     * Created by startTimer from build(). It is kept so that dismiss() can stop it before it
     * relabels the button of a closed dialog.
     */
    private CountDownTimer mTimer = null;
    private Context mContext;

    public CustomTimeDownDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    private void initView(){
        binding = DialogCommonTimeDownBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    /**
     * Counts down for the given number of seconds in one-second steps. Each tick relabels tvOk
     * with the whole seconds left, using integer division, so 3400 ms left shows 3s. On finish the
     * button is re-enabled, given its final label and the orange background. The button is made
     * unclickable before start() because the first tick only arrives after start() is called.
     */
    private void startTimer(int second) {
        binding.tvOk.setClickable(false);
        mTimer = new CountDownTimer(second * 1000, 1 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(binding.tvOk != null) {
                    binding.tvOk.setClickable(false);
                    binding.tvOk.setEnabled(false);
                    binding.tvOk.setText("同意并继续验证(" + millisUntilFinished / 1000 + "s)");
                }
            }

            @Override
            public void onFinish() {
                if(binding.tvOk != null) {
                    binding.tvOk.setClickable(true);
                    binding.tvOk.setText("同意并继续认证");
                    binding.tvOk.setClickable(true);
                    binding.tvOk.setEnabled(true);
                    binding.tvOk.setBackgroundResource(R.drawable.radius_orange_bg);
                }
            }
        }.start();
    }

    public void build(){

        // A null or blank title sets the view to GONE, so it takes no space instead of leaving an
        // empty line; the content view below follows the same rule.
        if(WstStringUtils.isNotBlank(titleText)){
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.titleTv.setText(titleText);
        }else{
            binding.titleTv.setVisibility(View.GONE);
        }

        if(WstStringUtils.isNotBlank(contentText)){
            binding.contentTv.setVisibility(View.VISIBLE);
            binding.contentTv.setText(contentText);
        }else{
            binding.contentTv.setVisibility(View.GONE);
        }

        binding.buttonTwo.setVisibility(View.VISIBLE);
        // This label only shows until the countdown's first tick overwrites it with the countdown
        // text.
        binding.tvOk.setText(buttonTwoOk);
        binding.tvCancel.setText(buttonTwoCancel);
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing and the dialog stays open; the cancel
                // button below behaves the same way.
                if(buttonTwoListener != null) {
                    buttonTwoListener.onOkClick(view);
                    dismiss();
                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(buttonTwoListener != null) {
                    buttonTwoListener.onCancelClick(view);
                    dismiss();
                }
            }
        });
        // The countdown length is fixed at five seconds here and cannot be changed through the
        // setters.
        startTimer(5);
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // mTimer is still null if build() was never called, so dismissing an unbuilt dialog skips
        // the cancel.
        if(mTimer!=null){
            mTimer.cancel();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    public interface ButtonOneListener {

        void onButtonClick(View view);
    }

    public interface ButtonTwoListener {

        void onOkClick(View view);

        void onCancelClick(View view);
    }

    public CustomTimeDownDialog setButtonOneListener(CommonDialog.ButtonOneListener buttonListener, String one) {
        this.buttonOneListener = buttonListener;
        this.buttonOneText = one;
        return this;
    }

    /**
     * The first text becomes the cancel label and the second becomes the ok label, the reverse of
     * the argument order.
     */
    public CustomTimeDownDialog setButtonTwoListener(CommonDialog.ButtonTwoListener buttonListener, String one, String two) {
        this.buttonTwoListener = buttonListener;
        this.buttonTwoOk = two;
        this.buttonTwoCancel = one;
        return this;
    }

    public CustomTimeDownDialog setCancelAble(boolean isAble) {
        setCancelable(isAble);
        return this;
    }


    public CustomTimeDownDialog setCloseShow(boolean show) {
        if (show) {
            binding.closeImg.setVisibility(View.VISIBLE);
        } else {
            binding.closeImg.setVisibility(View.GONE);
        }

        return  this;
    }


    /**
     * The null check never fails in practice, because the constructor always inflates the binding.
     */
    public CustomTimeDownDialog setContentGravity(int gravity){
        if(binding !=null){
            binding.contentTv.setGravity(gravity);
        }
        return this;
    }

    public CustomTimeDownDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public CustomTimeDownDialog setTextLeft() {
        binding.contentTv.setGravity(Gravity.LEFT);
        return this;
    }

    public CustomTimeDownDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    @Override
    public void show() {
        // The dialog only appears when SystemUtils.isContextExisted accepts the constructor's
        // context; otherwise build() fills the views and starts the countdown but nothing is
        // displayed.
        if (SystemUtils.isContextExisted(mContext)) {
            super.show();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        return false;
    }
}
