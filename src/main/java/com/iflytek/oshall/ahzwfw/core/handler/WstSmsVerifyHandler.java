/*
 * Builds an Intent for SMSVerificationActivity from chained setters, then registers the
 * WstSmsVerificationImp callback with ImpInstanceHandler before launching it. smsPeriod separately
 * checks whether the last SMS verification is still within the configured validity window.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.sms.SMSVerificationActivity;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;

public class WstSmsVerifyHandler {
	private Context context;
	private Intent intent;

	public WstSmsVerifyHandler(@NonNull Context context) {
		this.context = context;
		intent = new Intent(context, SMSVerificationActivity.class);
	}

	// 基本信息设置

	/**
	 * @param serviceId 服务项ID
	 * @return WstSmsVerifyHandler
	 * @description 设置服务项ID
	 */
	public WstSmsVerifyHandler setServiceId(String serviceId) {
		this.intent.putExtra("serviceId", serviceId);
		return this;
	}

	/**
	 * @param serviceSource serviceSource
	 * @return WstSmsVerifyHandler
	 * @description 是否离线短信验证
	 */
	public WstSmsVerifyHandler setServiceSource(boolean serviceSource) {
		// Put into the Intent as a boolean extra under "serviceSource".
		this.intent.putExtra("serviceSource", serviceSource);
		return this;
	}

	/**
	 * @param idCard 用户身份证号
	 * @param name   用户姓名
	 * @return WstSmsVerifyHandler
	 * @description 用户信息设置
	 */
	public WstSmsVerifyHandler setUserInfo(String idCard, String name) {
		this.intent.putExtra("idCard", idCard);
		this.intent.putExtra("name", name);
		return this;
	}

	/**
	 * @param securityPwdImp WstSmsVerificationImp
	 * @description 调用短信验证
	 */
	public void startSmsVerify(WstSmsVerificationImp securityPwdImp) {
		// 设置回调
		ImpInstanceHandler.getInstance().setWstSmsVerificationImp(securityPwdImp);
		// 开始短信验证
			context.startActivity(intent);
	}

	/**
	 * @description 是否在配置的短信验证有效期内
	 */
	public static boolean smsPeriod() {
		long currentTimeMillis = System.currentTimeMillis();
		long longSMD = BaseSaveInstance.getInstance().getSmsVerifyTime();
		// Example: if the verification time is 10000 and the period is 60000, then at 40000 the
		// difference of 30000 is below the period and the result is true; once the difference
		// reaches 60000 it is false.
		return currentTimeMillis - longSMD < BaseSaveInstance.getInstance().getSmsPeriod();
	}
}
