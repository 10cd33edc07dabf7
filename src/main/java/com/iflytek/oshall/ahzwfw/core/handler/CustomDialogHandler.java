/*
 * Builds and launches CustomDialogWindow, collecting hint and title as extras on one intent
 * created in the constructor. The agreement callback goes through the ImpInstanceHandler singleton
 * rather than the intent, and is stored just before the window is started.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.customview.popwindow.CustomDialogWindow;
import com.iflytek.oshall.ahzwfw.impl.ServiceAgreementImp;

public class CustomDialogHandler {

    private Context context;
    private Intent intent;

    public CustomDialogHandler(@NonNull Context context) {
        this.context = context;
        this.intent = new Intent(context, CustomDialogWindow.class);
    }

    public CustomDialogHandler setHint(String hint){
        intent.putExtra("hint", hint);
        return this;
    }

    public CustomDialogHandler setTitle(String title){
        intent.putExtra("title", title);
        return this;
    }

    public void startDialog(ServiceAgreementImp serviceAgreementImp) {
        ImpInstanceHandler.getInstance().setServiceAgreementImp(serviceAgreementImp);
        context.startActivity(intent);
    }
}
