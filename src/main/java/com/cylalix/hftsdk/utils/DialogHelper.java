/*
 * Builds, but does not show, two dialogs from the SDK's layout and style resources, using the
 * Context given to the constructor. One is a loading dialog with a rotating image and a message;
 * the other is a notice dialog with optional confirm and cancel buttons. Callers must call show()
 * on the returned Dialog. Dismissing it is left to the caller or to the listeners passed in.
 */
package com.cylalix.hftsdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalix.hftsdk.R;

public class DialogHelper {

    public Context context;
    public static String cachedText;
    public TextView titleView;

    public DialogHelper(Context context) {
        this.context = context;
    }

    /**
     * Factory equivalent to calling the constructor directly.
     */
    public static DialogHelper create(Context context) {
        return new DialogHelper(context);
    }

    /**
     * 创建一个加载提示框
     *
     * @param message
     * @param cancelable
     * @return
     */
    public Dialog showLoadingDialog(String message, boolean cancelable) {
        Dialog dialog = new Dialog(context, R.style.loadingDialog);
        dialog.setContentView(R.layout.progress_dialog_layout);
        // A transparent window background makes only the layout's own drawing visible around the
        // content.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        //初始化视图
        ImageView imageView = (ImageView) dialog.findViewById(R.id.loadingImg);
        TextView tipMessage = (TextView) dialog.findViewById(R.id.loadingMsgTv);
        tipMessage.setText(message);
        //加载动画
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.loading_rotate);
        // The rotation starts as soon as the dialog is built, before it is shown.
        imageView.startAnimation(animation);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * 创建一个普通提示的弹框
     *
     * @param msg
     * @param confirmStr
     * @param cancelStr
     * @param confirmListener 为null时隐藏确认按钮
     * @param cancelListener 为null时隐藏取消按钮
     * @return
     */
    public Dialog showNoticeDialog(String msg, String confirmStr, String cancelStr, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        dialog.setContentView(R.layout.notice_dialog_layout);
        TextView msgText = ((TextView)dialog.findViewById(R.id.msgText));
        msgText.setText(msg);

        TextView confirmBtn = (TextView)dialog.findViewById(R.id.confirmBtn);
        TextView cancelBtn = (TextView)dialog.findViewById(R.id.cancelBtn);
        // The button text is applied only when a listener is given. With a null listener the
        // button becomes GONE, taking no layout space, and its string is ignored. A click only
        // runs the listener, so the listener must dismiss the dialog if that is wanted.
        if (confirmListener != null) {
            confirmBtn.setText(confirmStr);
            confirmBtn.setOnClickListener(confirmListener);
        } else {
            confirmBtn.setVisibility(View.GONE);
        }

        if (cancelListener != null) {
            cancelBtn.setText(cancelStr);
            cancelBtn.setOnClickListener(cancelListener);
        } else {
            cancelBtn.setVisibility(View.GONE);
        }

        return dialog;
    }



}
