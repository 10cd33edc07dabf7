/*
 * Builds an Intent for FaceChoseActivity in the constructor. The chained setters add the fvtoken,
 * setKey and isShowPwd extras to it. startFaceChose registers the result callback and then
 * launches the activity.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.impl.WstFaceChoseImp;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceChoseActivity;

public class WstFaceChoseHandler {
    private Context context;
    private Intent intent;

    public WstFaceChoseHandler(@NonNull Context context) {
        this.context = context;
        intent = new Intent(context, FaceChoseActivity.class);
    }

    public WstFaceChoseHandler setFvtokenAndKey(String tokenStr,String keyStr) {
        intent.putExtra("fvtoken", tokenStr);
        intent.putExtra("setKey", keyStr);
        return this;
    }

    public WstFaceChoseHandler setPwdShow(String isPwd) {
        intent.putExtra("isShowPwd", isPwd);
        return this;
    }

    /**
     * The callback is stored in the ImpInstanceHandler singleton before startActivity, so it is in
     * place when the activity launches.
     */
    public void startFaceChose(WstFaceChoseImp wstFaceChoseImp) {
        ImpInstanceHandler.getInstance().setFaceChoseImp(wstFaceChoseImp);
        context.startActivity(intent);
    }
}
