/*
 * Shows a non-cancelable dialog that runs fingerprint verification through BiometricPromptManager.
 * It turns the manager's callback results into hint and button text and into calls on a
 * FingerCallBack that the caller supplies. The manager is built during construction, and
 * setIsHomeCertify picks the hint wording and the follow-up text shown after an error.
 * starFingerCertify stores the callback, starts authentication when the device supports it, and
 * shows the dialog. Every dismissal, including the button and a success, goes through the
 * overridden dismiss, which cancels the pending authentication.
 */
package com.iflytek.oshall.biometric.wst.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.biometric.wst.R;
import com.iflytek.oshall.biometric.wst.core.BiometricPromptManager;
import com.iflytek.oshall.biometric.wst.databinding.DialogFingerCertifyBinding;

/**
 * 调用指纹 dialog
 */
public class FingerCertifyDialog extends Dialog {
    private BiometricPromptManager mManager;
    private FingerCallBack callBack;
    public DialogFingerCertifyBinding binding;
    private Activity activity;
    /**
     * Stays true until the first onFailed. That first failure leaves the text unchanged, and later
     * failures switch to the retry prompt.
     */
    private boolean isFirst = true;
    /**
     * Compared with "home" in setIsHomeCertify and onError; any other value, including null, takes
     * the non-home branch.
     */
    private String isHomeCertify;

    public FingerCertifyDialog(@NonNull Activity context) {
        super(context, R.style.MyDialog);
        this.activity = context;
        initView();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        binding = DialogFingerCertifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The error path relabels this button, but a click still reports cancel to the callback
        // before closing.
        binding.btnTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != callBack){
                    callBack.cancel();
                }
                dismiss();
            }
        });
        mManager = new BiometricPromptManager(activity);
        binding.hintTv.setText("请验证指纹开启指纹解锁");
        binding.btnTv.setText("取消");
    }
    @Override
    public void dismiss() {
        if (null != mManager){
            mManager.cancelSignal();
        }
        super.dismiss();
    }

    /**
     * The binding is inflated in the constructor, so this is safe to call any time after
     * construction. It returns this so it can be chained with starFingerCertify.
     */
    public FingerCertifyDialog setIsHomeCertify(String isHome){
        isHomeCertify = isHome;
        if ("home".equals(isHome)){
            binding.hintTv.setText("请验证指纹完成解锁");
        }else {
            binding.hintTv.setText("请验证指纹开启指纹解锁");
        }
        return this;
    }


    @SuppressLint("SetTextI18n")
    public void  starFingerCertify(FingerCallBack fingerCallBack){
        callBack = fingerCallBack;
        // When biometrics are not usable, no authentication starts, yet the dialog is still shown
        // and only the button closes it.
        if (mManager.isBiometricPromptEnable()) {
            mManager.authenticate(new BiometricPromptManager.OnBiometricIdentifyCallback() {
                @Override
                public void onUsePassword() {

                }
                @Override
                public void onSucceeded() {
                    if (null != fingerCallBack){
                        fingerCallBack.success();
                    }
                    // The success callback runs before dismiss, so the cancel inside dismiss
                    // happens after success has been reported.
                    dismiss();
                }
                @Override
                public void onFailed() {
                    if (isFirst){
                        isFirst =false;
                    }else {
                        binding.hintTwoTv.setVisibility(View.GONE);
                        binding.hintTv.setText("再试一次");
                        binding.btnTv.setText("取消");
                    }
                }
                @Override
                public void onError(int code, String reason) {
                    if (code ==5){ //震指纹窗口出错的时候 不提示用户
                        return;
                    }
                    // Any error other than code 5 reports failure to the caller and switches to
                    // the failure text with a confirm label on the button.
                    if (null != fingerCallBack){
                        fingerCallBack.failed();
                    }
                    binding.hintTv.setText("指纹核验失败");
                    binding.btnTv.setText("确定");

                    // In home mode a second line suggests another unlock method; otherwise that
                    // line is hidden.
                    if ("home".equals(isHomeCertify)){
                        binding.hintTwoTv.setVisibility(View.VISIBLE);
                        binding.hintTwoTv.setText("您可选择其他解锁方式");
                    }else {
                        binding.hintTwoTv.setVisibility(View.GONE);
                    }
                    // Stops authentication but leaves the dialog open. The user then closes it
                    // with the button, which also calls cancel on the callback.
                    mManager.cancelSignal();
                }
                @Override
                public void onCancel() {

                }
            });
        }
        // Back presses and outside taps cannot close it, so the button or a successful match are
        // the only ways out.
        setCancelable(false);
        show();
    }

    public  interface FingerCallBack{
        void success();
        void failed();
        void cancel();
    }
}
