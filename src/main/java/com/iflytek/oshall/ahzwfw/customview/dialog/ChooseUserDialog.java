/*
 * Lets the user pick which of two accounts to sign in with. The caller sets the two labels and the
 * listener through chained setters, then calls build, which copies the labels into the views,
 * wires the taps and shows the dialog. build reads the fields at the moment it runs, so setters
 * called afterwards do not change the views. The dialog starts non-cancelable.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.databinding.DialogChoseUserBinding;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;

/**
 * 选择登录用户
 */
public class ChooseUserDialog extends Dialog implements View.OnClickListener, Handler.Callback {
    private Context context;
    private String token;
    /*登录回调*/
    private UserCallBack callBack;
    private String wstString;
    private String wqtString;
    public DialogChoseUserBinding binding;
    private WqtListener wqtListener;
    private WstListener wstListener;
    private WstLoadingDialog loadingDialog;
    private Handler mHandler;

    public ChooseUserDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        binding = DialogChoseUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Back press and outside taps do not close the dialog until setCancelAble(true) is called.
        setCancelable(false);
        // Handler(Callback) binds to the creating thread's Looper, so the dialog must be built on
        // a thread that has one.
        mHandler = new Handler(this);
        loadingDialog = new WstLoadingDialog(context);
    }

    public void build(){
        binding.wstUser.setText(wstString);
        binding.wqtUser.setText(wqtString);
        binding.wqtUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // wqtListener must be set before this tap, because it is called without a null
                // check. Unlike the other two taps, this one does not dismiss the dialog.
                wqtListener.onWqtClick(v);
            }
        });
        binding.wstUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        binding.closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show();
    }

    @Override
    public void onClick(View v) {
        // A wqt_user tap logs in with the stored token and empty strings for the other two
        // arguments, then dismisses. A close_img tap only dismisses.
        switch (v.getId()) {
            case R.id.close_img:
                dismiss();
                break;
            case R.id.wqt_user:
                new WstLoginHandler(context).login(token, "", "");
                dismiss();
                break;
            default:
                break;
        }
    }

    public ChooseUserDialog setCancelAble(boolean cancelAble) {
        setCancelable(cancelAble);
        return this;
    }

    public ChooseUserDialog setToken(String token) {
        this.token = token;
        return this;
    }

    public ChooseUserDialog setUserCallBack(UserCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public ChooseUserDialog setWqtListener(WqtListener wqtListener) {
        this.wqtListener = wqtListener;
        return this;
    }

    public ChooseUserDialog setWqtString(String wqtString) {
        this.wqtString = wqtString;
        return this;
    }

    public ChooseUserDialog setWstListener(WstListener wstListener) {
        this.wstListener = wstListener;
        return this;
    }

    public ChooseUserDialog setWstString(String wstString) {
        this.wstString = wstString;
        return this;
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Returning false marks every message as not handled by this callback.
        return false;
    }

    public interface UserCallBack {
        void onResult(String faceParams, String headImg);
    }

    public interface WqtListener {
        void onWqtClick(View view);
    }

    public interface WstListener {
        void onWstClick(View view);
    }
}
