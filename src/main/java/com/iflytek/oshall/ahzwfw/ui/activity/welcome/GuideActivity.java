/*
 * Shows a splash banner of guide images, configured by JSON stored under the HOME_GUIDE_AD
 * preference, with a countdown on the skip button that opens HomeActivity when it ends. Skipping
 * or tapping a banner image cancels the timer and opens HomeActivity at once; a banner tap also
 * passes the tapped item as JSON in the clickGuide extra. All three paths share mTimer and set it
 * to null on cancel, so a cancelled countdown cannot start HomeActivity again.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.welcome;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.GuideADConfig;
import com.iflytek.oshall.ahzwfw.databinding.ActivityGuideBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

public class GuideActivity extends MpaasBaseActivity implements Handler.Callback {
	private Activity activity;
	public ActivityGuideBinding binding;

	private CountDownTimer mTimer = null;

	private void startTimer(long time) {
		// The null check means only the first call creates and starts a timer, and the skip
		// listener is attached together with it.
		if (mTimer == null) {
			// One extra second is added, so with time 3 the timer runs for 4000 ms and ticks every
			// 1000 ms.
			mTimer = new CountDownTimer((time + 1) * 1000, 1000) {

				@Override
				@SuppressLint("SetTextI18n")
				public void onTick(long millisUntilFinished) {
					// Integer division shows whole seconds left, so 2500 ms remaining reads as 2s.
					binding.guideBtn.setText("跳过  " + millisUntilFinished / 1000 + "s");
				}

				@Override
				public void onFinish() {
					startActivity(new Intent(activity, HomeActivity.class));
					finish();
				}
			};
			mTimer.start();

			binding.guideBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ClickCountUtil.isFastClick()) {
						if (mTimer != null) {
							mTimer.cancel();
							mTimer = null;
						}
						startActivity(new Intent(activity, HomeActivity.class));
						finish();
					}
				}
			});
		}
	}

	@Override
	public View getInflater() {
		binding = ActivityGuideBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData() {

	}


	@Override
	public void initView() {
		activity = this;

		Gson gson = new Gson();
		GuideADConfig guideAdConfig = gson.fromJson(WstPreferencesUtils.getString(activity, "HOME_GUIDE_AD"), GuideADConfig.class);

		// A timeNum of 0 falls back to a 3 second countdown.
		if (guideAdConfig.getTimeNum() == 0) {
			startTimer(3);
		} else {
			startTimer(guideAdConfig.getTimeNum());
		}

		List<GuideADConfig.GuideADInfo> guideADInfoList = guideAdConfig.getDetails();
		BannerImageAdapter bannerImageAdapter = new BannerImageAdapter<GuideADConfig.GuideADInfo>(guideADInfoList) {
			@Override
			public void onBindView(BannerImageHolder holder, GuideADConfig.GuideADInfo data, int position, int size) {
				WstImageUtil.loadDefaltImage(activity, data.getIconUrl(), R.drawable.bg_guide_ad_default
						, R.drawable.bg_guide_ad_default, holder.imageView);
			}
		};
		// Auto-loop is off, and the banner follows this activity's lifecycle through the observer.
		binding.guideBanner.setAdapter(bannerImageAdapter)
				.isAutoLoop(false)
				.addBannerLifecycleObserver((LifecycleOwner) activity)
				.setOnBannerListener(new OnBannerListener() {
					@Override
					public void OnBannerClick(Object data, int position) {
						if (ClickCountUtil.isFastClick()) {
							if (mTimer != null) {
								mTimer.cancel();
								mTimer = null;
							}
							Intent intent = new Intent(activity, HomeActivity.class);
							intent.putExtra("clickGuide", new Gson().toJson(data));
							startActivity(intent);
							finish();
						}
					}
				})
				.setIndicator(new CircleIndicator(activity));

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling here keeps onFinish from starting HomeActivity after this activity is gone.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	public boolean handleMessage(@NonNull Message msg) {

		// Returning false reports every message as unhandled.
		return false;
	}

	@Override
	public void setScreenState(Boolean statusBarLightMode, Boolean navigationBarLightMode) {
		// The arguments are ignored, and true and false are always passed.
		super.setScreenState(true, false);
	}
}
