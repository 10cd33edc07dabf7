/*
 * Runs in two modes, chosen by the "isPermission" intent extra. With "true", it asks for one
 * device permission bit (permissionCode). Accept or decline updates the local
 * ServiceAuthorityTable row through savePermissionById: requested bits are added to
 * enabledPermission, and only accepted bits to nowPermission, which are the masks the settings
 * screen reads. Otherwise, it fetches from the server the personal information the service needs
 * (message 4215), shows it in the list, and on confirm posts the authorization (message 4216).
 * Server replies arrive through handleMessage on mHandler. A grant finishes with RESULT_OK and an
 * "isAuth" extra of "true".
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.model.ServiceAuthorizeInfo;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceAuthorizeBinding;
import com.iflytek.oshall.ahzwfw.impl.ServiceAuthorizeImp;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceAuthorizeContentAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceAuthorizeActivity extends MpaasBaseActivity implements
		View.OnClickListener, Handler.Callback {
	
	public ActivityServiceAuthorizeBinding binding;
	
	private Activity activity;
	
	private Intent intent;
	
	/**
	 * Built in initData with this activity as the callback, so every request result is routed to
	 * handleMessage.
	 */
	private Handler mHandler;
	
	private WstLoadingDialog pDialog;
	
	private ServiceAuthorizeContentAdapter authorizeContentAdapter;
	
	private ServiceAuthorizeImp authorizeInterface;
	
	private List<ServiceAuthorizeInfo> authorizeInfoList;
	
	private ServiceAuthorityDao serviceAuthorityDao;
	
	private String serviceId;
	
	private String serviceName;
	
	private String serviceIcon;
	
	private String isPermission;
	
	private String userId;
	
	/**
	 * Bit to request in permission mode; -1 when the intent does not carry it, in which case no
	 * permission masks are written.
	 */
	private int permissionCode;
	
	private String permissionName;
	
	private String permissionUse;
	
	/**
	 * Service ids the logged-in user has already authorized, restored from the stored JSON list
	 * and extended after a successful 4216 reply.
	 */
	private List<String> serviceIdArray;
	
	/**
	 * HINT_ONE and HINT_TWO wrap the bold service name in the header text.
	 */
	private final String HINT_ONE = "授权 ";
	
	private final String HINT_TWO = " 获取您的以下个人信息";
	
	@Override
	public View getInflater() {
		binding = ActivityServiceAuthorizeBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}
	
	/**
	 * The reply comes back on mHandler with what 4215, so mHandler must exist before this is
	 * called.
	 */
	private void getServiceAuthorize() {
		Map<String, String> map = new HashMap<>();
		map.put("serviceId", serviceId);
		WstRestClient.getInstance()
				.apiRequest("/serviceAuthorization/queryServiceNeedRoleByServiceId",
						HttpMethod.GET, map, ResponseType.CUSTOM,
						mHandler, 4215);
		
	}
	
	/**
	 * Reads nowPermission into oldAuthorize and enabledPermission into newAuthorize, then ORs
	 * permissionCode into them. For example, with stored now 1, enabled 1 and permissionCode 2,
	 * accepting stores now 3 and enabled 3. Declining leaves now at 1 on an existing row but still
	 * stores enabled 3, so the bit is listed as off in settings.
	 */
	private void savePermissionById(boolean isAuthorize) {
		int oldAuthorize = 0;
		int newAuthorize = 0;
		if (WstStringUtils.isNotBlank(serviceId) &&
				WstStringUtils.isNotBlank(userId)) {
			if (serviceAuthorityDao.getServiceInfoById(serviceId, userId) != null) {
				try {
					List<ServiceAuthorityTable> authorityTables =
							serviceAuthorityDao.getServiceInfoById(serviceId, userId);
					if (authorityTables != null && authorityTables.size() > 0) {
						String permission =
								authorityTables.get(0).getNowPermission();
						if (WstStringUtils.isNotBlank(permission)) {
							oldAuthorize = Integer.parseInt(permission);
						}
						
						permission =
								authorityTables.get(0).getEnabledPermission();
						if (WstStringUtils.isNotBlank(permission)) {
							newAuthorize = Integer.parseInt(permission);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		if (WstStringUtils.isNotBlank(serviceId) &&
				WstStringUtils.isNotBlank(userId)) {
			ServiceAuthorityTable authorityTable =
					serviceAuthorityDao.getServiceAuthority(userId, serviceId);
			if (authorityTable == null) {
				authorityTable = new ServiceAuthorityTable();
			}
			authorityTable.setServiceId(serviceId);
			authorityTable.setUserId(userId);
			if (permissionCode != -1) {
				if (isAuthorize) {
					authorityTable.setNowPermission(String.valueOf(permissionCode | oldAuthorize));
				}
				authorityTable.setEnabledPermission(String.valueOf(permissionCode | newAuthorize));
			}
			serviceAuthorityDao.saveOrUpdateServiceInfo(authorityTable);
		}
		// Always finishes, whether or not anything was saved. A result is set only when
		// isAuthorize is true.
		setFinish(isAuthorize);
	}
	
	/**
	 * Shows the loading dialog until the 4216 reply dismisses it.
	 */
	private void saveServiceAuthorize() {
		if (pDialog != null && !pDialog.isShowing()) {
			pDialog.show();
		}
		Map<String, String> map = new HashMap<>();
		map.put("id", serviceId);
		map.put("token", WstSpHandler.getToken());
		WstRestClient.getInstance()
				.apiRequest("/serviceAuthorization/saveUserServiceAuth",
						HttpMethod.POST_FORM, map, ResponseType.CUSTOM,
						mHandler, 4216);
	}
	
	private void setFinish(boolean result) {
		if (result) {
			Intent intent = new Intent();
			intent.putExtra("isAuth", "true");
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	@Override
	public boolean handleMessage(Message message) {
		// The cast assumes every message on this handler carries a SoapResult or null as obj.
		SoapResult soapResult = (SoapResult) message.obj;
		switch (message.what) {
			case 4215:
				// Every path that does not reach the early return below falls through to the
				// network-error toast: a failed reply, data that is not a JSON array, or an
				// exception.
				if (soapResult != null && soapResult.isFlag()) {
					try {
						if (soapResult.getData() != null &&
								new JsonParser().parse(soapResult.getData()).isJsonArray()) {
							JsonArray jsonArray = new JsonParser().parse(soapResult.getData()).getAsJsonArray();
							int size = jsonArray.size();
							if (authorizeInfoList == null) {
								authorizeInfoList = new ArrayList<>();
							} else {
								authorizeInfoList.clear();
							}
							for (int i = 0; i < size; i++) {
								if (jsonArray.get(i).isJsonObject()) {
									JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
									// Only objects with primitive "name" and "allParamsName"
									// become rows. Others are skipped silently.
									if (jsonObject != null &&
											jsonObject.get("name").isJsonPrimitive() &&
											jsonObject.get("allParamsName").isJsonPrimitive()) {
										ServiceAuthorizeInfo authorizeInfo = new ServiceAuthorizeInfo();
										authorizeInfo.setType(0);
										authorizeInfo.setAuthorizeName(jsonObject.get("name").getAsString());
										authorizeInfo.setAuthorizeParam(jsonObject.get("allParamsName").getAsString());
										authorizeInfoList.add(authorizeInfo);
									}
								}
							}
							authorizeContentAdapter.setNewData(authorizeInfoList);
							// The early return skips the error toast after a successful refresh.
							return false;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
				break;
			case 4216:
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
				// On success the external listener is told first, then the service id is appended
				// to the stored list for the user row, which is looked up by user id alone. The
				// activity then finishes with a result even if that local save threw.
				if (soapResult != null && soapResult.isFlag()) {
					if (authorizeInterface != null) {
						authorizeInterface.authorizeResult(true);
					}
					try {
						if (serviceIdArray == null) {
							serviceIdArray = new ArrayList<>();
						}
						serviceIdArray.add(serviceId);
						ServiceAuthorityTable authorityTable =
								serviceAuthorityDao.getServiceAuthority(WstSpHandler.getUserId());
						if (authorityTable == null) {
							authorityTable = new ServiceAuthorityTable();
						}
						authorityTable.setUserId(WstSpHandler.getUserId());
						authorityTable.setServiceIdList(new Gson().toJson(serviceIdArray));
						serviceAuthorityDao.saveOrUpdateServiceInfo(authorityTable);
					} catch (Exception e) {
						e.printStackTrace();
					}
					setFinish(true);
				} else {
					// An error code of "403" logs the user out and closes the screen. Other
					// failures only show a toast and stay open.
					if (soapResult != null && "403".equals(soapResult.getErrorCode())) {
						WstLoginHandler loginHandler = new WstLoginHandler(activity);
						loginHandler.wstLogOut(true);
						finish();
					} else {
						WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
					}
				}
				break;
		}
		return false;
	}
	
	@Override
	public void initData() {
		// The handler and DAO are created before either mode runs, because both modes use them
		// right away.
		mHandler = new Handler(this);
		serviceAuthorityDao = new ServiceAuthorityDao();
		authorizeInterface = ImpInstanceHandler.getInstance().getServiceAuthorizeImp();
		// activity is assigned in initView, so initView must run before this for the dialog to get
		// a context.
		pDialog = new WstLoadingDialog(activity);
		intent = getIntent();
		if (intent != null) {
			serviceId = intent.getStringExtra("serviceId");
			serviceIcon = intent.getStringExtra("serviceIcon");
			serviceName = intent.getStringExtra("serviceName");
			isPermission = intent.getStringExtra("isPermission");
			if ("true".equals(isPermission)) {
				permissionName = intent.getStringExtra("permissionName");
				permissionUse = intent.getStringExtra("permissionUse");
				// In permission mode the user id falls back to the device MAC when not logged in,
				// the same key the settings screen uses.
				permissionCode = intent.getIntExtra("permissionCode", -1);
				if (WstSpHandler.isLogin()) {
					userId = WstSpHandler.getUserId();
				} else {
					userId = SystemUtils.getDeviceMAC(activity);
				}
				binding.permissionTv.setText(permissionName);
				binding.permissionHint.setText(permissionName + "将用于" + permissionUse);
				binding.userInfoLayout.setVisibility(View.GONE);
				binding.permissionLayout.setVisibility(View.VISIBLE);
				binding.cancelTv.setText(R.string.btn_dialog_no_permission);
			} else {
				binding.cancelTv.setText(R.string.cancel);
				binding.userInfoLayout.setVisibility(View.VISIBLE);
				binding.permissionLayout.setVisibility(View.GONE);
				try {
					// Restores serviceIdArray from the JSON list stored for the logged-in user, so
					// a later success appends to it rather than overwriting it. Any failure here
					// is caught, and the server request still runs.
					if (WstStringUtils.isNotBlank(WstSpHandler.getUserId()) &&
							serviceAuthorityDao.getUserInfoById(WstSpHandler.getUserId()) != null) {
						serviceIdArray = new ArrayList<>();
						try {
							List<ServiceAuthorityTable> authorityTables =
									serviceAuthorityDao.getUserInfoById(WstSpHandler.getUserId());
							if (authorityTables != null && authorityTables.size() > 0) {
								String serviceIdList = authorityTables.get(0).getServiceIdList();
								serviceIdArray.addAll((Collection<String>) new Gson().fromJson(serviceIdList,
										new TypeToken<List<String>>() {
										}.getType()));
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				getServiceAuthorize();
			}
		}
		
		if (WstStringUtils.isNotBlank(serviceIcon)) {
			//图标
			WstImageUtil.loadDefaltImage(activity, serviceIcon,
					R.drawable.service_default, R.drawable.service_default, binding.serviceImg);
		}
		if (WstStringUtils.isNotBlank(serviceName)) {
			// The service name is inserted into HTML, so it is rendered between the two hint texts
			// in bold.
			binding.hintTv.setText(Html.fromHtml(HINT_ONE + "<b>" + serviceName + "</b>" + HINT_TWO));
		}
	}
	
	@Override
	public void initView() {
		activity = this;
		binding.titleLayout.titleTv.setText(R.string.service_authorize);
		
		binding.titleLayout.backLayout.setOnClickListener(this);
		binding.authorizeTv.setOnClickListener(this);
		binding.cancelTv.setOnClickListener(this);
		binding.okTv.setOnClickListener(this);
		
		// An empty list is installed first. The 4215 reply later replaces the adapter data via
		// setNewData.
		authorizeInfoList = new ArrayList<>();
		authorizeContentAdapter = new ServiceAuthorizeContentAdapter(authorizeInfoList, activity);
		binding.infoRecycler.setNestedScrollingEnabled(false);
		binding.infoRecycler.setLayoutManager(new LinearLayoutManager(activity));
		binding.infoRecycler.setAdapter(authorizeContentAdapter);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_layout:
				finish();
				break;
			case R.id.authorize_tv:
				if (ClickCountUtil.isFastClick()) {
					// Opens CrossActivity on a fixed web page passed as "extra_url".
					Intent intent = new Intent(activity, CrossActivity.class);
					intent.putExtra("extra_url", "https://www.portal.example/wst-ds/shengzhi/userAuthorize/#/home");
					startActivity(intent);
				}
				break;
			case R.id.cancel_tv:
				if (ClickCountUtil.isFastClick()) {
					// In permission mode, cancel still records the request, through
					// savePermissionById(false), without granting it. In service mode it just
					// closes.
					if ("true".equals(isPermission)) {
						savePermissionById(false);
					} else {
						finish();
					}
				}
				break;
			case R.id.ok_tv:
				if (ClickCountUtil.isFastClick()) {
					// OK grants the permission locally in permission mode, and otherwise posts the
					// authorization to the server.
					if ("true".equals(isPermission)) {
						savePermissionById(true);
					} else {
						saveServiceAuthorize();
					}
				}
				break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Dismissing a dialog that is still showing avoids leaking its window once the activity is
		// destroyed.
		if (pDialog != null && pDialog.isShowing()) {
			pDialog.dismiss();
		}
	}
}
