/*
 * Collects face-check parameters as extras on an Intent for FaceOtherCheckActivity and launches
 * it. The WstOtherFaceImp callback is registered with ImpInstanceHandler first, so it is in place
 * before the activity starts.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.impl.WstOtherFaceImp;
import com.iflytek.oshall.ahzwfw.ui.activity.face.FaceOtherCheckActivity;

/**
 * 其他人脸认证代码
 */
public class WstOtherFaceHandler {

	private Context context;

	private Intent intent;

	public WstOtherFaceHandler(@NonNull Context context) {
		this.context = context;
		intent = new Intent(context, FaceOtherCheckActivity.class);
	}

	/**
	 * 其他人脸认证参数设置
	 */

	public WstOtherFaceHandler setFaceClientData(String faceAuthData) {
		// The data is stored under the "faceAuth" key, not under the method's parameter name.
		this.intent.putExtra("faceAuth", faceAuthData);
		return this;
	}

	public WstOtherFaceHandler setFvtoken(String fvtoken) {
		this.intent.putExtra("fvtoken", fvtoken);
		return this;
	}

	public WstOtherFaceHandler setPwdShow(String showPwd) {
		this.intent.putExtra("showPwd", showPwd);
		return this;
	}
	/**
	  * @Description: 调用人脸
	 */
	public void startOtherFace(WstOtherFaceImp wstOtherFaceImp) {
		ImpInstanceHandler.getInstance().setOtherFaceImp(wstOtherFaceImp);
			context.startActivity(intent);
	}




}
