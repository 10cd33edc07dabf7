/*
 * Starts a security-password activity, and the constructor used decides which one:
 * SafePwdStartActivity, SafePwdCerActivity, or SafePasswordActivity with a toThree extra. The
 * callback is registered with ImpInstanceHandler before the launch.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.impl.WstSecurityPwdImp;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdCerActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.safepwd.SafePwdStartActivity;

/**
 * @description 用户密码认证
 */

public class WstSecurityPwdHandler {

	/**
	 * Set only by the Activity constructor; startSecurityPwd launches through it, while
	 * startSecurityPwdOffline uses context, which only the Context constructors set.
	 */
	private Activity activity;
	private Context context;
	private Intent intent;

	public WstSecurityPwdHandler(@NonNull Context context) {
		this.context = context;
		intent = new Intent(context, SafePwdStartActivity.class);
	}

	/**
	 * Passing an Activity selects this overload, as the more specific type, rather than the
	 * Context one.
	 */
	public WstSecurityPwdHandler(@NonNull Activity activity) {
		this.activity = activity;
		intent = new Intent(activity, SafePwdCerActivity.class);
	}

	/**
	 * 跳转安全密码页面，携带 toThree 参数
	 */
	public WstSecurityPwdHandler(@NonNull Context context,String toThree) {
		this.context = context;
		intent = new Intent(context, SafePasswordActivity.class);
		intent.putExtra("toThree",toThree);
	}


	/**
	 * 参数设置
	 */
	public WstSecurityPwdHandler setUserInfo(String idcard, String name) {
		// The id card number goes under "bizNo" and the name under "token".
		this.intent.putExtra("bizNo", idcard);
		this.intent.putExtra("token", name);
		return this;
	}

	/**
	 * 调用安全密码验证
	 */
	public void startSecurityPwd(WstSecurityPwdImp securityPwdImp) {
		ImpInstanceHandler.getInstance().setSecurityPwdImp(securityPwdImp);
		activity.startActivity(intent);
	}

	/**
	 * 隐藏调用相关 activity
	 */
	public void startSecurityPwdOffline(WstSecurityPwdImp securityPwdImp) {
		ImpInstanceHandler.getInstance().setSecurityPwdImp(securityPwdImp);
		context.startActivity(intent);
	}


}
