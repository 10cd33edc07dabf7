/*
 * Shows an update prompt with version text, update notes and two buttons, and reports each tap to
 * one ButtonListener. Callers construct it, chain the setters to fill the bound views, then show
 * it. The dialog never closes itself, so the listener, which receives the dialog, decides whether
 * to dismiss it.
 */
package com.iflytek.oshall.wst.base.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.wst.base.R;
import com.iflytek.oshall.wst.base.databinding.DialogAppUpdateBinding;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class AppUpdateDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    public DialogAppUpdateBinding binding;
    private ButtonListener buttonListener;

    public AppUpdateDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.mContext = context;
        initView();
    }

    private void initView() {
        binding = DialogAppUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The back key and outside taps cannot close it, so the two buttons are the only way out.
        setCancelable(false);
        binding.notUpdateNow.setOnClickListener(this);
        binding.updateNow.setOnClickListener(this);
    }

    /**
     * A blank notNowText keeps the layout's own text on the not-now button.
     */
    public AppUpdateDialog setButtonListener(ButtonListener buttonListener, String notNowText) {
        this.buttonListener = buttonListener;
        if (WstStringUtils.isNotBlank(notNowText)) {
            binding.notUpdateNow.setText(notNowText);
        }
        return this;
    }

    public AppUpdateDialog setUpdateInfo(String info) {
        if (WstStringUtils.isNotBlank(info)) {
            binding.updateInfo.setText(info);
        }
        return this;
    }

    public AppUpdateDialog setVersionCode(String versionCode) {
        if (WstStringUtils.isNotBlank(versionCode)) {
            // Puts "V" before the given value, so "2.3.1" shows as "V2.3.1"; a blank value keeps
            // the layout's text.
            binding.versionCode.setText("V" + versionCode);
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        // Taps from any other view are ignored, and with no listener set both buttons do nothing.
        int id = v.getId();
        if (R.id.not_update_now == id) {
            if (buttonListener != null) {
                buttonListener.onCancelClick(this);
            }
        } else if (id == R.id.update_now) {
            if (buttonListener != null) {
                buttonListener.onOkClick(this);
            }
        }
    }

    /*********************** inner class  ***********************/
    public interface ButtonListener{
        /**
         * Each callback receives the dialog itself, so the receiver can dismiss it or read its
         * binding.
         */
        public void onCancelClick(AppUpdateDialog commonDialog);

        public void onOkClick(AppUpdateDialog commonDialog);
    }
}
