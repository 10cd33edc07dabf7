package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogCommonsafepwdBinding;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.mpaas.safekeyboard.api.IEncryptResultCallback;
import com.mpaas.safekeyboard.api.SafeKeyboard;

/**
 * 安全密码输入弹框: title, content and a six-box password field typed on the safe keyboard.
 * Texts and the listener are stored by their setters and applied in build(), which also shows the
 * dialog. Cancel reports and closes. OK reports, then has the keyboard encrypt the entry; the
 * encrypted password and the field text go to onGetPwd, and a full entry closes the dialog.
 */
public class CommonSafePwdDialog extends Dialog {
    /** Key the safe keyboard encrypts with; the same key as the other safe-password screens. */
    private static final String PUBLIC_KEY = "-----BEGIN PUBLIC KEY-----\n" +
            "MFkwEwYHKoZIzj0CAQYIKoEcz1UBgi0DQgAE4YCXw59QLu7kdrMSZslx6PtLiwBn\n" +
            "+YXrYAdi48Y91S/FyP4iBBt3546L7PPQ0fhW29lh7XzMs8e/qtc9VwnQqQ==\n" +
            "-----END PUBLIC KEY-----";
    /** Characters of a full safe password. */
    private static final int PWD_LENGTH = 6;

    private Context mContext;
    public DialogCommonsafepwdBinding binding;
    private SafeKeyboard mKeyBoard;
    private String titleText;
    private String contentText;
    private String buttonTwoOk;
    private String buttonTwoCancel;
    private ButtonTwoListener buttonTwoListener;

    public CommonSafePwdDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        binding = DialogCommonsafepwdBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.passwordLayout.initEncryptParam(PUBLIC_KEY, new IEncryptResultCallback() {
            @Override
            public void onFinishedInput(String encryptStr) {
                // The keyboard may answer off the main thread; the listener is told on it.
                binding.getRoot().post(new Runnable() {
                    @Override
                    public void run() {
                        String input = binding.passwordLayout.getText() == null ? "" : binding.passwordLayout.getText().toString();
                        if (buttonTwoListener != null) {
                            buttonTwoListener.onGetPwd(encryptStr, input);
                        }
                        if (input.length() == PWD_LENGTH) {
                            dismiss();
                        }
                    }
                });
            }
        });
        mKeyBoard = new SafeKeyboard(binding.root, binding.keyboard);
        mKeyBoard.monitorFocus(binding.passwordLayout.getId(), binding.passwordLayout);
    }

    /**
     * Call after the setters.
     */
    public void build() {
        if (WstStringUtils.isNotBlank(titleText)) {
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.titleTv.setText(titleText);
        } else {
            binding.titleTv.setVisibility(View.GONE);
        }
        if (WstStringUtils.isNotBlank(contentText)) {
            binding.contentTv.setVisibility(View.VISIBLE);
            binding.contentTv.setText(contentText);
        } else {
            binding.contentTv.setVisibility(View.GONE);
        }
        binding.buttonOne.setVisibility(View.GONE);
        binding.buttonTwo.setVisibility(View.VISIBLE);
        if (WstStringUtils.isNotBlank(buttonTwoOk)) {
            binding.tvOk.setText(buttonTwoOk);
        }
        if (WstStringUtils.isNotBlank(buttonTwoCancel)) {
            binding.tvCancel.setText(buttonTwoCancel);
        }
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonTwoListener != null) {
                    buttonTwoListener.onCancelClick(v);
                }
                mKeyBoard.clear(binding.passwordLayout);
                dismiss();
            }
        });
        binding.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonTwoListener != null) {
                    buttonTwoListener.onOkClick(v);
                }
                // The encrypted result arrives in the callback set in initView.
                mKeyBoard.triggerGetEncryptOperation(binding.passwordLayout);
            }
        });
        // Each showing starts with an empty field.
        binding.passwordLayout.setText("");
        binding.passwordLayout.requestFocus();
        show();
    }

    public CommonSafePwdDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    public CommonSafePwdDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CommonSafePwdDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * Argument order is cancelText before okText.
     */
    public CommonSafePwdDialog setButtonTwoListener(ButtonTwoListener buttonListener, String cancelText, String okText) {
        this.buttonTwoListener = buttonListener;
        this.buttonTwoCancel = cancelText;
        this.buttonTwoOk = okText;
        return this;
    }

    public interface ButtonTwoListener {
        void onCancelClick(View view);

        void onOkClick(View view);

        /**
         * @param safePwd    the entry encrypted by the safe keyboard
         * @param safeOnlyId the entry as the field holds it, for its length
         */
        void onGetPwd(String safePwd, String safeOnlyId);
    }

    @Override
    public void show() {
        if (SystemUtils.isContextExisted(mContext)) {
            super.show();
        }
    }
}
