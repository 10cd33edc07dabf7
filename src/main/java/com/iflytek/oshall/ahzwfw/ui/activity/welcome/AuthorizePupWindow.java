/*
 * Shows a full-width consent sheet pinned to the bottom of the screen before a user enters a
 * service. It reads the service id, icon and name from the launching intent and shows them above a
 * tappable agreement title. The agreement tick is kept only in the activated state of the select
 * icon. The close control calls exitService and finishes; the enter button proceeds only when
 * ticked, then records consent, calls enterService and finishes. initData and showAgreement write
 * to binding, so getInflater must already have run.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.PupwindowAuthorizeBinding;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class AuthorizePupWindow extends BaseUIActivity implements View.OnClickListener {
	private Activity mActivity;
	private Context context;
	private UserPluginImp userPluginImp;
	private String serviceId;
	private String serviceIcon;
	private String serviceName;
	public PupwindowAuthorizeBinding binding;
    private Intent intent;
	/**
	 * AGREEMENT_ONE stays plain text, while AGREEMENT_TWO becomes the clickable link appended
	 * after it in the hint line.
	 */
	private final String AGREEMENT_ONE = "我已仔细阅读";
	private final String AGREEMENT_TWO = "《个人信息授权协议》";
	private final String HINT_ONE = "皖事通将使用您的实名信息办理 ";

	private void showAgreement() {
		SpannableString spannableString = new SpannableString(AGREEMENT_TWO);
		// The span opens the agreement page in CrossActivity through the extra_url extra, but only
		// when ClickCountUtil.isFastClick() returns true; updateDrawState recolours the link and
		// removes the default underline.
		ClickableSpan protocolClick = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				if (ClickCountUtil.isFastClick()) {
					Intent intent = new Intent(mActivity, CrossActivity.class);
					intent.putExtra("extra_url", "https://www.portal.example/wst-ds/userProtocol/grxxsqxy.html");
					startActivity(intent);
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				ds.setColor(mActivity.getResources().getColor(R.color.color_ff5000));
				ds.setUnderlineText(false);
			}
		};
		// The span covers the whole agreement title, from index 0 to its length, and setText
		// followed by append keeps the leading phrase unclickable.
		spannableString.setSpan(protocolClick, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.hintTv.setText(AGREEMENT_ONE);
		binding.hintTv.append(spannableString);
		// Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
		binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public View getInflater() {
		binding = PupwindowAuthorizeBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData() {
		mActivity = this;
		context = this;

		intent = getIntent();
		if (intent != null){
			serviceId = intent.getStringExtra("serviceId");
			serviceIcon = intent.getStringExtra("serviceIcon");
			serviceName = intent.getStringExtra("serviceName");
		}

		// A blank icon leaves the layout's own image; otherwise service_default is passed as both
		// fallback images.
		if (WstStringUtils.isNotBlank(serviceIcon)){
			WstImageUtil.loadDefaltImage(context, serviceIcon, R.drawable.service_default, R.drawable.service_default, binding.serviceImg);
		}
		if (WstStringUtils.isNotBlank(serviceName)){
			// Html.fromHtml renders the service name in bold after the fixed hint text.
			binding.contentTv.setText(Html.fromHtml(HINT_ONE + "<b>" + serviceName + "</b>"));
		}

		// 显示授权协议文字
		showAgreement();
	}

	@Override
	public void initView() {
		// userPluginImp may be null, so the close and enter paths check it before calling into it.
		userPluginImp = ImpInstanceHandler.getInstance().getUserPluginImp();

		binding.closeLayout.setOnClickListener(this);
		binding.enterBtn.setOnClickListener(this);
		binding.selectLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.close_layout:
				if (userPluginImp != null){
					userPluginImp.exitService();
				}
				finish();
				break;
			case R.id.select_layout:
				// Each tap flips the activated state, which is the only record of whether the user
				// ticked agreement.
				if (binding.selectIcon.isActivated()){
					binding.selectIcon.setActivated(false);
				}else {
					binding.selectIcon.setActivated(true);
				}
				break;
			case R.id.enter_btn:
				if (ClickCountUtil.isFastClick()){
					if (binding.selectIcon.isActivated()){
						// The key joins userPlugin_, the current user id and the service id; the
						// value is the string stored under the user-only key with a comma and the
						// service id appended.
						WstPreferencesUtils.setString(mActivity, "userPlugin_" + WstSpHandler.getUserId() + serviceId, WstPreferencesUtils.getString(mActivity, "userPlugin_"
								+ WstSpHandler.getUserId()) + "," + serviceId);
						if (userPluginImp != null){
							userPluginImp.enterService();
						}
						finish();
					}else {
						// Without the tick the sheet stays open and a centred toast asks the user
						// to read and accept.
						WstToastUtil.showCenterToast(mActivity, "请您先阅读协议或声明并勾选同意");
					}
				}
				break;
		}
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let the window extend past the screen decorations so the sheet can sit flush
        // with the bottom edge.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // 窗口贴底显示，宽度铺满
        WindowManager.LayoutParams wm = getWindow().getAttributes();
        wm.gravity = Gravity.BOTTOM;
        wm.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wm.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wm);

        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
	public void setScreenState(Boolean statusBarLightMode, Boolean navigationBarLightMode) {
		// The arguments are ignored, and false is always passed for both bars.
		super.setScreenState(false, false);
	}
}
