/*
 * Shows a consent screen for the application identified by the "applyNum" extra, then signs that
 * consent with the FidoClient SDK and reports the result to the gateway. initData wires the SDK's
 * three network senders to /uaf endpoints and requests the application details, which come back
 * through mHandler into handleMessage. The allow button runs authOperation with authId and
 * passPassport. On success it posts the signature, and a confirmed result closes the screen. A
 * 4297 response registers the returned id first and then chains into authentication. authId and
 * passPassport are shared between the response handler and the SDK callbacks, so the details must
 * arrive before authentication can use them.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.ca;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.appsdk.DirectFidoReInfo;
import com.ixdario.appsdk.DirectFidoStatus;
import com.ixdario.appsdk.delegate.INetCallback;
import com.ixdario.fido.sdk.FidoClient;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCaAuthPrivacyNewBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen where the user consents to an application reading their personal information, identified
 * by the "applyNum" extra, and then signs that consent through the FidoClient SDK. Handler message
 * codes 4296, 4297 and 4309 route server responses back into handleMessage.
 */
public class CAAuthPrivacyActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {
	/**
	 * Wraps the business name from the response as bold, quoted HTML. For a name X, the title
	 * reads <b>“X”</b> followed by the request sentence.
	 */
	private static final String AUTH_STRING_ONE = "<b>“";
	private static final String AUTH_STRING_TWO = "”</b>事项申请调用您的以下信息:";

	private final String AGREEMENT_ONE = "我已仔细阅读";
	private final String AGREEMENT_TWO = "《个人信息授权协议》";

	private ActivityCaAuthPrivacyNewBinding binding;
	private String applyNum;
	private String businessId;
	/**
	 * Holds the raw JSON text of passPassportDto. It is passed to startAuthentication and also
	 * sent back as passportDigest, so it stays null until a 4296 response carrying that object
	 * arrives.
	 */
	private String passPassport;

	private Context context;
	private Activity activity;

	private WstLoadingDialog mLoadingDialog;
	private Handler mHandler;

	/**
	 * Starts from the stored CA user sign and is replaced by the id returned in a 4297 response.
	 */
	private String authId;

	/**
	 * Registers the listener before starting, so the SDK's result goes through this callback.
	 */
	private void authOperation() {
		FidoClient.getInstance().setAuthListener(new FidoClient.AuthListener() {
			@Override
			public void callBack(DirectFidoReInfo reInfo) {
				if (reInfo.status == DirectFidoStatus.SUCCESS) {
					// A blank signature is dropped silently, so nothing is committed and no
					// message is shown.
					if (WstStringUtils.isNotBlank(reInfo.getMfacResponse())) {
						getCaAuthResult(reInfo.getMfacResponse());
					}
				} else if (reInfo.status == DirectFidoStatus.GESTURE_ISLOCKED) {
					new CommonDialog(activity)
							.setCancelAble(false)
							.setTitleText("温馨提示")
							.setContentText("手势密码错误超过次数，请重新申领精准授权密钥")
							.setButtonOneListener(new CommonDialog.ButtonOneListener() {
								@Override
								public void onButtonClick(View view) {
									// Clearing the stored sign means the next visit starts with an
									// empty authId.
									WstSpHandler.setCAUserSign("");
									finish();
								}
							}, "我知道了")
							.build();
				} else {
					WstToastUtil.showCenterToast(context, "授权失败");
				}
			}
		})
				.startAuthentication(activity, authId, passPassport);
	}

	private void caVerifyFace(String photo, String photoSign) {
		Map<String, String> requestMap = new HashMap<>();
		requestMap.put("token", WstSpHandler.getToken());
		requestMap.put("photo", photo);
		requestMap.put("photoSign", photoSign);

		WstRestClient.getInstance().apiRequest("/empower/verifyFace.do", HttpMethod.POST_JSON, requestMap,
				ResponseType.CUSTOM, mHandler, 4297);
	}

	/**
	 * The reply arrives as message 4296, parsed as a JSON result.
	 */
	private void codeGetCAInfo(String applyNum) {
		Map<String, String> requestMap = new HashMap<>();
		requestMap.put("applyNum", applyNum);

		WstRestClient.getInstance().apiRequest("/jzsq/getApplyInfoByApplyNum.do", HttpMethod.POST_FORM, requestMap,
				ResponseType.RESULT_JSON, mHandler, 4296);
	}

	/**
	 * Commits the signed consent. authStatus is always "1", and the response returns as message
	 * 4309.
	 */
	private void getCaAuthResult(String passportSign) {
		Map<String, String> requestMap = new HashMap<>();
		requestMap.put("applyNum", applyNum);
		requestMap.put("authStatus", "1");
		requestMap.put("passportDigest", passPassport);
		requestMap.put("passportSign", passportSign);
		// User type "1" sends the id number held by WstSpHandler and type "2" sends the
		// "user_zjhm" preference. Any other type omits ciphertext.
		if ("1".equals(WstSpHandler.getUserType())) {
			requestMap.put("ciphertext", WstSpHandler.getUserSfzh());
		} else if ("2".equals(WstSpHandler.getUserType())) {
			requestMap.put("ciphertext", WstPreferencesUtils.getString(context, "user_zjhm"));
		}
		WstRestClient.getInstance().apiRequest("/jzsq/commitAuthResult.do", HttpMethod.POST_JSON, requestMap,
				ResponseType.CUSTOM, mHandler, 4309);
	}

	/**
	 * Each sender forwards an SDK payload to the gateway. Blank payloads are skipped, and then the
	 * SDK's callback is never invoked.
	 */
	private void initCaSdk() {
		FidoClient.getInstance().setRegReceiveSender(new FidoClient.RegReceiveSender() {
			@Override
			public void onNetWorkRegReceive(String regData, INetCallback callback) {
				if (WstStringUtils.isNotBlank(regData))
					regReceive(regData, callback);
			}
		}).setRegRequestSender(new FidoClient.RegRequestSender() {
			@Override
			public void callBack(String regData, INetCallback callback) {
				if (WstStringUtils.isNotBlank(regData))
					regSend(regData, callback);
			}
		})
				.setAuthSender(new FidoClient.AuthSender() {
					@Override
					public void callBack(String authRequest, INetCallback callback) {
						if (WstStringUtils.isNotBlank(authRequest)) {
							regAuth(authRequest, callback);
						}
					}
				})
				.init();
	}

	private void regAuth(String data, INetCallback callback) {
		// The SDK's INetCallback is passed instead of mHandler, so the reply goes straight back to
		// the SDK. That is why codes 4305 to 4307 never reach handleMessage.
		WstRestClient.getInstance().apiRequest_Body_CA("/uaf/auth/receive", HttpMethod.POST_BODY, data, ResponseType.CUSTOM, callback, 4307);
	}

	/**
	 * Runs registration with the id received in a 4297 response. Only a SUCCESS status continues
	 * into authOperation; other statuses end silently.
	 */
	private void regOperation(String data) {
		FidoClient.getInstance().setRegListener(new FidoClient.RegListener() {
			@Override
			public void callBack(DirectFidoReInfo reInfo) {
				if (reInfo.status == DirectFidoStatus.SUCCESS) {
					CAAuthPrivacyActivity.this.authOperation();
				}
			}
		})
				.startRegistration(activity, data);
	}

	private void regReceive(String data, INetCallback callback) {
		WstRestClient.getInstance().apiRequest_Body_CA("/uaf/reg/receive", HttpMethod.POST_BODY, data, ResponseType.CUSTOM, callback, 4305);
	}

	private void regSend(String data, INetCallback callback) {
		WstRestClient.getInstance().apiRequest_Body_CA("/uaf/reg/send", HttpMethod.POST_BODY, data, ResponseType.CUSTOM, callback, 4306);
	}

	private void showAgreement() {
		// Only the protocol title is clickable. SPAN_EXCLUSIVE_EXCLUSIVE on the whole span keeps
		// later text from inheriting the link.
		SpannableString mAgreement2 = new SpannableString(AGREEMENT_TWO);
		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(@NonNull View widget) {
				// The protocol page opens only when isFastClick() returns true. The page address
				// goes to CrossActivity as the "extra_url" extra.
				if (ClickCountUtil.isFastClick()) {
					Intent intent = new Intent(activity, CrossActivity.class);
					intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/grxxsqxy.html");
					startActivity(intent);
				}
			}

			@Override
			public void updateDrawState(@NonNull TextPaint ds) {
				super.updateDrawState(ds);
				// Overrides the default link styling with the theme orange and no underline.
				ds.setColor(activity.getResources().getColor(R.color.color_ff5000));
				ds.setUnderlineText(false);
			}
		};
		mAgreement2.setSpan(clickableSpan2, 0, mAgreement2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		binding.hintTv.setText(AGREEMENT_ONE);
		binding.hintTv.append(mAgreement2);
		// Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
		binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
	}

	private void startCALiveness() {
		FidoClient.getInstance().setLivenessListener(new FidoClient.LivenessListener() {
			@Override
			public void onSuccess(int i, String s, String signature, String photo) {
				WstLogUtil.d("guoban", s + signature + photo);
				if (WstStringUtils.isNotBlank(signature) && WstStringUtils.isNotBlank(photo)) {
					caVerifyFace(photo, signature);
				}
			}
		}).startLiveness(context);
	}

	@Override
	public View getInflater() {
		binding = ActivityCaAuthPrivacyNewBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public boolean handleMessage(@NonNull Message msg) {
		// Any loading dialog still showing is dismissed before each response is handled.
		if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
		// Every case assumes msg.obj is a SoapResult.
		SoapResult soapResult = (SoapResult) msg.obj;
		switch (msg.what) {
			case 4296:
				if (null != soapResult && null != soapResult.getResultJson()) {
					try {
						JsonObject resultJson = soapResult.getResultJson();
						// Gson renders a JSON null as "null", so both a missing and a null data
						// field fall to the else branch. That branch shows the server's "result"
						// text and closes the screen.
						if (null != resultJson && null != resultJson.get("data") && !resultJson.get("data").toString().equals("null")) {
							if (resultJson.get("data").isJsonPrimitive()) {
								String data = resultJson.get("data").getAsString();
								// The data field is itself a JSON string, so it is parsed a second
								// time to reach the object inside.
								if (null != data && new JsonParser().parse(data).isJsonObject()) {
									JsonObject dataObject = new JsonParser().parse(data).getAsJsonObject();
									if (null != dataObject) {
										// passPassportDto is also JSON encoded as a string. If the
										// key is absent, get returns null and the call throws, and
										// the catch below closes the screen.
										if (dataObject.get("passPassportDto").isJsonPrimitive() && new JsonParser().parse(dataObject.get("passPassportDto").getAsString()).isJsonObject()) {
											passPassport = dataObject.get("passPassportDto").getAsString();
											JsonObject passPassportObject = new JsonParser().parse(dataObject.get("passPassportDto").getAsString()).getAsJsonObject();
											if (passPassportObject.get("BusinessInfo") != null && passPassportObject.get("BusinessInfo").isJsonPrimitive()) {
												binding.caTitle.setText(Html.fromHtml(AUTH_STRING_ONE + passPassportObject.get("BusinessInfo").getAsString() + AUTH_STRING_TWO));
											}
											if (passPassportObject.get("businessId") != null && passPassportObject.get("businessId").isJsonPrimitive()) {
												businessId = passPassportObject.get("businessId").getAsString();
											}
										}
										if (dataObject.get("privacyNote") != null && dataObject.get("privacyNote").isJsonPrimitive()) {
											String content = dataObject.get("privacyNote").getAsString();
											// Fullwidth angle brackets are turned into ASCII
											// before HTML rendering. For example, "＜b＞x＜/b＞"
											// becomes "<b>x</b>" and shows x in bold.
											content = content.replaceAll("＜", "<");
											content = content.replaceAll("＞", ">");

											binding.caContent.setText(Html.fromHtml(content));
										}
									}
								}
							}
						} else {
							WstToastUtil.showCenterToast(context, resultJson.get("result").getAsString());
							finish();
						}
					} catch (Exception e) {
						WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
						finish();
					}
				}
				break;
			case 4309:
				// A successful commit closes the screen. A failure leaves it open so the user can
				// press allow again.
				if (soapResult.isFlag()) {
					WstToastUtil.showToast(context, "信息授权成功");
					finish();
				} else {
					WstToastUtil.showToast(context, "信息授权失败，请稍后再试");
				}
				break;
			case 4297:
				if (soapResult.isFlag()) {
					try {
						JsonParser jsonParser = new JsonParser();
						JsonObject resObjec = jsonParser.parse(soapResult.getData()).getAsJsonObject();

						// Only code "80000" with a non-blank data id continues. Every other
						// outcome shows the same network error toast.
						if ("80000".equals(resObjec.get("code").getAsString())) {
							if (WstStringUtils.isNotBlank(resObjec.get("data").getAsString())) {
								WstSpHandler.setCAUserSign(resObjec.get("data").getAsString());

								// authId must be set before regOperation, because a successful
								// registration calls authOperation, which reads this field.
								authId = resObjec.get("data").getAsString();

								regOperation(resObjec.get("data").getAsString());
							}
						} else {
							WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
						}
					} catch (Exception e) {
						WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
					}

				} else {
					WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
				}
				break;
		}
		// Returning false tells the Handler that the message was not fully consumed.
		return false;
	}

	@Override
	public void initData() {
		activity = this;
		context = this;
		// Handler(Callback) binds to the looper of the calling thread, so responses are handled on
		// the UI thread here.
		mHandler = new Handler(this);
		mLoadingDialog = new WstLoadingDialog(activity);

		authId = WstSpHandler.getCAUserSign();

		Intent intent = getIntent();
		if (null != intent) {
			applyNum = intent.getStringExtra("applyNum");
		}
		binding.authLayout.setVisibility(View.VISIBLE);
		initCaSdk();
		// The request runs after initCaSdk, so the SDK is configured before any response can start
		// a flow. A null applyNum is still sent.
		codeGetCAInfo(applyNum);
	}

	@Override
	public void initView() {
		binding.titleLayout.titleTv.setText(R.string.ca_auth_privacy);
		binding.titleLayout.backLayout.setOnClickListener(this);
		binding.cancelTv.setOnClickListener(this);
		binding.allowTv.setOnClickListener(this);
		binding.selectLayout.setOnClickListener(this);
		//初始化协议内容
		showAgreement();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_layout:
			case R.id.cancel_tv:
				finish();
				break;
			case R.id.allow_tv:
				if (ClickCountUtil.isFastClick()) {
					// The activated state of selectIcon serves as the agreement checkbox, toggled
					// by select_layout below.
					if (binding.selectIcon.isActivated()) {
						authOperation();
					} else {
						WstToastUtil.showCenterToast(activity, "请您阅读协议并勾选同意");
					}
				}
				break;
			case R.id.select_layout:
				if (binding.selectIcon.isActivated()) {
					binding.selectIcon.setActivated(false);
				} else {
					binding.selectIcon.setActivated(true);
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing on destroy keeps a showing dialog from outliving its window.
		if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
			mLoadingDialog.dismiss();
		}
	}
}
