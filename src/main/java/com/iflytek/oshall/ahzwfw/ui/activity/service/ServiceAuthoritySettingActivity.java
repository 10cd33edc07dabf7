/*
 * Shows and edits the device permissions one service may use for the current user, or for the
 * device MAC address when no user id is stored. initData reads the stored row for this service and
 * user and parses two bit masks from it: enabledPermission decides which permissions are listed,
 * and nowPermission decides which are switched on. initAuthorityList turns the four known bits
 * into adapter rows. Leaving by the back key or the title back button writes the adapter's
 * combined code back as nowPermission before finishing.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.model.ServiceAuthorityInfo;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceAuthoritySettingBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceSettingAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceAuthoritySettingActivity extends MpaasBaseActivity implements View.OnClickListener {
	
	public ActivityServiceAuthoritySettingBinding binding;
	
	private Activity activity;
	
	private Intent intent;
	
	private String serviceId;
	
	private String serviceName;
	
	private List<String> serviceIdArray;
	
	private ServiceSettingAdapter serviceSettingAdapter;
	
	private List<ServiceAuthorityInfo> authorityInfoList;
	
	private ServiceAuthorityDao authorityDao;
	
	private String userId;
	
	/**
	 * Bit mask of permissions currently granted, parsed from nowPermission; 0 when nothing is
	 * stored or parsing fails.
	 */
	private int permissionCode = 0;
	
	/**
	 * Bit mask of permissions that have ever been requested, parsed from enabledPermission; only
	 * these bits get a row.
	 */
	private int permissionOldCode = 0;
	
	/**
	 * Adds a row only when every bit of code is set in permissionOldCode. For example, with
	 * permissionOldCode 5 and permissionCode 1, code 1 gives an open row at position 0, code 2 is
	 * skipped, and code 4 gives a closed row at position 1.
	 */
	private void getAuthorityInfo(int code, String name) {
		if ((permissionOldCode & code) == code) {
			ServiceAuthorityInfo info = new ServiceAuthorityInfo();
			info.setName(name);
			if ((permissionCode & code) == code) {
				info.setOpen(true);
			} else {
				info.setOpen(false);
			}
			// The position is the list size before the add, so positions stay 0..n-1 in insertion
			// order.
			info.setPosition(authorityInfoList.size());
			info.setAuthorityCode(code);
			authorityInfoList.add(info);
		}
	}
	
	/**
	 * Must be called after permissionCode and permissionOldCode are loaded, because each row's
	 * visibility and on/off state is fixed here.
	 */
	private void initAuthorityList() {
		authorityInfoList = new ArrayList<>();
		getAuthorityInfo(1, "位置信息");
		getAuthorityInfo(2, "相机");
		getAuthorityInfo(4, "存取");
		getAuthorityInfo(8, "麦克风");
		serviceSettingAdapter = new ServiceSettingAdapter(authorityInfoList);
		binding.permissionRecycler.setLayoutManager(new LinearLayoutManager(activity));
		binding.permissionRecycler.setNestedScrollingEnabled(false);
		binding.permissionRecycler.setAdapter(serviceSettingAdapter);
		serviceSettingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			
			}
		});
		
	}
	
	/**
	 * A code of -1 from the adapter skips the save. Only nowPermission is written, so the set of
	 * listed permissions is not changed by this screen.
	 */
	private void saveChangeInfo() {
		if (serviceSettingAdapter != null) {
			if (authorityDao != null && WstStringUtils.isNotBlank(userId)) {
				int authorityCode = serviceSettingAdapter.getAuthorityCode();
				if (authorityCode != -1) {
					// This DAO call takes userId first, while getServiceInfoById takes serviceId
					// first.
					ServiceAuthorityTable authorityTable = authorityDao.getServiceAuthority(userId, serviceId);
					if (authorityTable == null) {
						authorityTable = new ServiceAuthorityTable();
					}
					authorityTable.setUserId(userId);
					authorityTable.setServiceId(serviceId);
					authorityTable.setNowPermission(String.valueOf(authorityCode));
					authorityDao.saveOrUpdateServiceInfo(authorityTable);
				}
			}
		}
	}
	
	@Override
	public View getInflater() {
		binding = ActivityServiceAuthoritySettingBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}
	
	@Override
	public void initData() {
		authorityDao = new ServiceAuthorityDao();
		intent = getIntent();
		if (intent != null) {
			serviceId = intent.getStringExtra("serviceId");
			serviceName = intent.getStringExtra("serviceName");
			if (WstStringUtils.isNotBlank(serviceName)) {
				binding.hintTv.setText("允许“" + serviceName + "”使用我的");
			}
		}
		// Falls back to the device MAC so that users who are not logged in still get a per-device
		// row.
		if (WstStringUtils.isNotBlank(WstSpHandler.getUserId())) {
			userId = WstSpHandler.getUserId();
		} else {
			userId = SystemUtils.getDeviceMAC(activity);
		}
		if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isNotBlank(userId)) {
			try {
				List<ServiceAuthorityTable> authorityTables =
						authorityDao.getServiceInfoById(serviceId, userId);
				// Only the first matching row is read. A parse exception is caught, which leaves
				// both masks at 0.
				if (authorityTables.size() > 0) {
					ServiceAuthorityTable authorityTable = authorityTables.get(0);
					String permission = authorityTable.getNowPermission();
					if (WstStringUtils.isNotBlank(permission)) {
						permissionCode = Integer.parseInt(permission);
					}
					
					permission = authorityTable.getEnabledPermission();
					if (WstStringUtils.isNotBlank(permission)) {
						permissionOldCode = Integer.parseInt(permission);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// initView hides userInfoLayout. When it has run, this branch depends only on whether any
		// permission was ever requested, and it shows the empty layout instead of the list.
		if (binding.userInfoLayout.getVisibility() == View.GONE && permissionOldCode == 0) {
			binding.noneLayout.setVisibility(View.VISIBLE);
			binding.hintTv.setVisibility(View.GONE);
			binding.scrollLayout.setVisibility(View.GONE);
		} else {
			initAuthorityList();
		}
	}
	
	@Override
	public void initView() {
		activity = this;
		binding.titleLayout.backLayout.setOnClickListener(this);
		binding.titleLayout.titleTv.setText(R.string.txt_mine_setting);
		binding.userInfoLayout.setOnClickListener(this);
		binding.userInfoLayout.setVisibility(View.GONE);
		binding.noneLayout.setVisibility(View.GONE);
	}
	
	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_layout:
				// The save and finish happen only when isFastClick returns true. A click it
				// rejects does nothing.
				if (ClickCountUtil.isFastClick()) {
					saveChangeInfo();
					finish();
				}
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always saves and finishes here. Returning false means super.onKeyDown is
		// not called for it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			saveChangeInfo();
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
