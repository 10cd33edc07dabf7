/*
 * Starts the one-tap login screen in one of three ways: a plain start that first stores the
 * callback in ImpInstanceHandler, or a start-for-result through an Activity or an ICallback. Each
 * handler builds its Intent once.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.finogeeks.lib.applet.interfaces.ICallback;
import com.iflytek.oshall.ahzwfw.impl.JpushImp;
import com.iflytek.oshall.ahzwfw.ui.activity.login.JpushLoginActivity;

public class JpushLoginHandler {
    private Context context;
    private Intent intent;
    private Activity activity;
    public JpushLoginHandler(@NonNull Context context) {
        this.context = context;
        this.intent = new Intent(context, JpushLoginActivity.class);
    }

    public void startLogin(JpushImp imp){
        ImpInstanceHandler.getInstance().setJpushImp(imp);
        context.startActivity(intent);
    }

    /**
     * Requires an Activity context; any other Context type throws ClassCastException here.
     */
    public void startLogin(int requestCode){
        ((Activity)context).startActivityForResult(intent,requestCode);
    }

    public void startLogin(ICallback callback,int requestCode){
        callback.startActivityForResult(intent,requestCode);
    }
}
