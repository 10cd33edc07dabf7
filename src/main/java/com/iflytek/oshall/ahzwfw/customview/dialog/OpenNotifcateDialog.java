/*
 * Asks the user to turn on notifications. The open button sends them to the notification settings
 * screen through PermissionJudgeUtil and dismisses. The close button only dismisses.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogOpenNotificateBinding;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;

public class OpenNotifcateDialog extends Dialog {
    private Context mContext;
    public DialogOpenNotificateBinding binding;
    public OpenNotifcateDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        mContext = context;
        initView();
    }

    private void initView() {
        binding = DialogOpenNotificateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //开启通知弹窗
        binding.open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when ClickCountUtil.isFastClick() returns true; other taps do nothing.
                if (ClickCountUtil.isFastClick()) {
                    // A new PermissionJudgeUtil is created per tap from the context passed to the
                    // constructor.
                    PermissionJudgeUtil permissionJudgeUtil = new PermissionJudgeUtil(mContext);
                    permissionJudgeUtil.goNotifySetting();
                    dismiss();
                }
            }
        });

        binding.closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

}
