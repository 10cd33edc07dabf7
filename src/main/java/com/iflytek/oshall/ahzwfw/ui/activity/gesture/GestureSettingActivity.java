/*
 * Lets the user set a gesture pattern by drawing it twice on a LocusPassWordView. The first
 * drawing is held in mPassword, and the second must equal it. On a match, the pattern, an enabled
 * switch and an error count are saved in preferences under keys prefixed with the user id, and the
 * activity finishes with RESULT_OK. When started with the "gesture_forget_password" extra,
 * initView first wipes the stored pattern, switch, error time and error count. The back key and
 * the title back button both return RESULT_CANCELED.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.gesture;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityGestureSettingBinding;
import com.iflytek.oshall.biometric.wst.customview.view.LocusPassWordView;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GestureSettingActivity extends MpaasBaseActivity implements View.OnClickListener{
	public ActivityGestureSettingBinding binding;
	private Activity activity;
	/**
	 * The first drawing of the pattern. While it is blank, the next completed drawing counts as a
	 * first drawing. It is set back to "" after a mismatch.
	 */
	private String mPassword;
	private CommonDialog commonDialog;
	private boolean isForget = false;
	// 本地可输错误次数
	private int mLocalErrorMAX = 5;
	private Handler mHandler;
	private List<String> mRequestKey = new ArrayList<>();
	@Override
	public View getInflater() {
		binding = ActivityGestureSettingBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData() {
		mHandler = new Handler();
		mLocalErrorMAX = 5;
		Intent intent = getIntent();
		if(intent != null) {
			// Defaults to false when the extra is absent. initView reads this flag to decide
			// whether to reset the stored gesture data.
			isForget = intent.getBooleanExtra("gesture_forget_password",false);
		}
	}

	/**
	 * 加载view
	 */
	@Override
	public void initView() {
		activity = this;
		binding.titleLayout.titleTv.setText(R.string.gestures_setting);
		binding.titleLayout.backLayout.setOnClickListener(this);
		binding.locusPaasswordLpv.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {
			@Override
			public void onComplete(String mPassword) {
				doWithDrawComplete(mPassword);
			}
		});
		binding.loginToast.setText(R.string.please_draw_gestures);
		binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
		if(isForget){
			binding.loginToast.setText(R.string.gestures_forget_error);
			binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
			// Every stored key is the user id with a suffix, so only the current user's gesture
			// data is cleared.
			WstPreferencesUtils.setString(activity,
					WstSpHandler.getUserId() + "gesture_password", "");
			WstPreferencesUtils.setBoolean(activity,
					WstSpHandler.getUserId() + "gesture_switch", false);
			// 重置错误时间
			WstPreferencesUtils.setLong(activity,
					WstSpHandler.getUserId() + "gesture_error_time", 0);
			// 修改错误次数
			WstPreferencesUtils.setInt(activity,
					WstSpHandler.getUserId() + "gesture_error_num", 0);

		}
	}

	/**
	 * 绘制完成
	 *
	 * @param mPassword
	 */
	private void doWithDrawComplete(String mPassword){
		// Blank drawings are ignored entirely, so they neither set nor compare mPassword.
		if (WstStringUtils.isBlank(mPassword)) return;
		if (WstStringUtils.isBlank(this.mPassword)) {
			// isSort() true is treated as a pattern that is too short. An error is shown and
			// mPassword stays blank, so the next drawing is again a first drawing.
			if (binding.locusPaasswordLpv.isSort()) {
				binding.locusPaasswordLpv.error();
				binding.loginToast.setText("至少连接4个点，请重新绘制");
				binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
			} else {
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
				binding.loginToast.setText(R.string.please_draw_gestures_again);
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
                this.mPassword = mPassword;
			}
			// In both branches the board is cleared after 500 ms, ready for the next drawing.
			binding.locusPaasswordLpv.clearPassword(500);
		} else {
			// This is the second stage, which compares the new drawing with the stored first
			// drawing.
			if(isValidPassword(mPassword)) {
				WstPreferencesUtils.setString(activity,
						WstSpHandler.getUserId() + "gesture_password", mPassword);
				WstPreferencesUtils.setBoolean(activity,
						WstSpHandler.getUserId() + "gesture_switch", true);
				// Writes 5 under the error-count key.
				WstPreferencesUtils.setInt(activity,
						WstSpHandler.getUserId() + "gesture_error_num", 5);
				setResult(RESULT_OK);
				finish();
			}else {
				binding.loginToast.setText(R.string.gestures_repeat_error);
                binding.loginToast.setTextColor(getResources().getColor(R.color.color_e02e24));
				// Clearing mPassword sends the user back to the first stage, so both drawings must
				// be repeated.
				this.mPassword = "";
				// The default prompt is restored after 500 ms, the same delay used to clear the
				// board.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						binding.loginToast.setText(R.string.please_draw_gestures);
                        binding.loginToast.setTextColor(getResources().getColor(R.color.color_333333));
					}
				}, 500);
				gestureDrawError(500);
			}
		}
	}

	/**
	 * 验证两次绘制的手势密码是否一致
	 *
	 * @param loginPassword
	 * @return
	 */
	public boolean isValidPassword(String loginPassword) {
		// Blank or null input fails before equals is reached. A blank first drawing also never
		// matches, because doWithDrawComplete rejects blanks earlier.
		return WstStringUtils.isNotBlank(loginPassword)
				&& loginPassword.equals(mPassword);
	}

	/**
	 * 手势密码绘制错误，清除当前手势
	 */
	private void gestureDrawError(long m) {
		// 设置显示为错误状态
		binding.locusPaasswordLpv.error();
		binding.locusPaasswordLpv.clearPassword(m);
	}
	@Override
	public void onBackPressed() {
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
				setResult(RESULT_CANCELED);
				finish();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the drawing view's timer when the activity is destroyed.
		if (binding.locusPaasswordLpv != null) {
			binding.locusPaasswordLpv.cancelTimer();
		}
	}


	/**
	 * 手势验证错误次数超过上限时的提示
	 */
	private void showGestureNotice() {
		if (commonDialog == null) {
			commonDialog = new CommonDialog(activity);
		}
		if (!commonDialog.isShowing()) {
			commonDialog.setCancelAble(false).setTitleText("友情提示")
					.setContentText("手势解锁错误次数超过上限，请稍后重试").setButtonOneListener(new CommonDialog.ButtonOneListener() {
						@Override
						public void onButtonClick(View view) {
						}
					}, "我知道了").build();
		}
	}
}
