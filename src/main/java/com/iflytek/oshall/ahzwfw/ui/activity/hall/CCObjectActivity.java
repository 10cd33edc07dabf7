/*
 * Shows a paged list of departments for the user's zone, fetched from /zwfwRest/queryDeptPage 20
 * rows at a time, and returns the picked entry's text and value as "object" and "objectCode" with
 * RESULT_OK. A pull to refresh resets to page 1, and loading more advances currentPageNo unless
 * isComplete is set. Replies arrive on handler as message 4262. handleMessage parses them into
 * CcDeptInfo, and setData either replaces or appends the list.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.hall;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.CcDeptInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCcObjectBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.CcDeptAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CCObjectActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
	public ActivityCcObjectBinding binding;
	private Intent intent;
	private Activity activity;
	private Handler handler;
	/**
	 * Mirrors the adapter's rows so that a click position can be mapped to a department.
	 */
	private List<CcDeptInfo.RowsBean> mList = new ArrayList<>();
	/**
	 * The page number starts at 1. It is rolled back when a later page returns no data.
	 */
	private int currentPageNo = 1;
	private CcDeptAdapter adapter;
	/**
	 * Set once a page comes back short or empty. After that, load-more ends with no more data
	 * instead of sending a request.
	 */
	private boolean isComplete = false;

	@Override
	public View getInflater() {
		binding = ActivityCcObjectBinding.inflate(getLayoutInflater());
		return binding.getRoot();
	}

	@Override
	public void initData() {
		mList = new ArrayList<>();
		adapter = new CcDeptAdapter(mList);
		binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
		binding.rvList.setAdapter(adapter);
		binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				if(!isComplete){
					currentPageNo += 1;
					getInfoDep(String.valueOf(currentPageNo));
				}else {
					refreshLayout.finishLoadMoreWithNoMoreData();
					// handleMessage matches -1 to no case, so this message only stops the refresh
					// and load-more indicators.
					handler.sendEmptyMessage(-1);
				}

			}

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				// Resetting the page and isComplete lets a refresh restart paging after the end of
				// the list was reached.
				currentPageNo = 1;
				isComplete = false;
				getInfoDep(String.valueOf(currentPageNo));
				refreshLayout.setNoMoreData(false);
			}
		});
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent result = new Intent();
				// The position indexes mList, which setData keeps in step with the adapter.
				result.putExtra("object", mList.get(position).getText());
				result.putExtra("objectCode", mList.get(position).getValue());
				setResult(RESULT_OK, result);
				finish();
			}
		});
		binding.refreshLayout.autoRefresh();
	}

	@Override
	public void initView() {
		activity = this;
		handler = new Handler(this);
		intent = getIntent();
		binding.titleBack.setOnClickListener(this);
		binding.mineTitle.setVisibility(View.GONE);

	}

	private void setData(List<CcDeptInfo.RowsBean> data){
		// An empty page marks the list complete. Only page 1 shows the empty view, so a later
		// empty page leaves the rows already loaded.
		if(data == null || data.size() == 0) {
			isComplete = true;
			if(currentPageNo==1){
				adapter.setNewData(data);
				adapter.setEmptyView(binding.emptyView.getRoot());
			}
			return;
		}
		// A page shorter than pageSize 20 is the last one. For example, 13 rows set isComplete, so
		// the next load-more stops without a request.
		if(data.size() < 20){
			isComplete = true;
		}
		// Page 1 replaces the rows and later pages append to them, so duplicates appear only if
		// the server repeats rows.
		if(currentPageNo == 1){
			mList.clear();
			mList.addAll(data);
			adapter.setNewData(data);
		}else{
			mList.addAll(data);
			adapter.addData(data);
		}
	}

	@Override
	public void setScreenState(Boolean isStatusBar, Boolean isNavBar) {
		// Ignores the arguments it is given and always passes true for the status bar and false
		// for the navigation bar.
		super.setScreenState(true, false);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@SuppressLint("NonConstantResourceId")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_back:
				finish();
				break;
		}
	}

	/**
	 * 查询实施部门
	 */
	public void getInfoDep(String... pageNo) {
		// Only the first vararg is used, as the page number. Calling with no arguments sends no
		// request.
		if ((pageNo == null ? 0 : pageNo.length) < 1) {
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("zoneCode", WstSpHandler.getUpDm());
		params.put("currentPageNo", pageNo[0]);
		params.put("pageSize", String.valueOf(20));
		params.put("isPage", "1");
		// The reply is delivered to handler with what 4262, which handleMessage switches on.
		WstRestClient.getInstance().apiRequest("/zwfwRest/queryDeptPage", HttpMethod.POST_FORM,
				params, ResponseType.RESULT_JSON, handler, 4262);
	}

	@Override
	public boolean handleMessage(@NonNull Message msg) {
		// Both indicators are stopped on every message, whether it reports success, failure or the
		// -1 signal.
		binding.refreshLayout.finishRefresh(100);
		binding.refreshLayout.finishLoadMore(100);
		Gson gson = new Gson();
		switch (msg.what) {
			case 4262:
				SoapResult soapResult = (SoapResult) msg.obj;
				// With no data, a later page number is rolled back so the next load-more asks for
				// the same page again. For example, a failed page 3 returns currentPageNo to 2,
				// and the next load-more requests 3 again.
				if (soapResult.getResultJson() == null || soapResult.getResultJson().get("data") == null) {
					WstToastUtil.showToast(activity, "暂无数据");
					if (currentPageNo == 1) {
						adapter.setEmptyView(binding.emptyView.getRoot());
					} else {
						currentPageNo -= 1;
					}
					break;
				} else {
					try {
						// A parse failure is printed and swallowed, which leaves the list and page
						// number unchanged.
						CcDeptInfo info = gson.fromJson(soapResult.getResultJson().get("data"), CcDeptInfo.class);
						if (info.getRows() != null) {
							setData(info.getRows());
						} else {
							if (currentPageNo == 1) {
								adapter.setEmptyView(binding.emptyView.getRoot());
							}
						}
						break;
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
				}
		}
		// Returning false tells Handler the message was not fully handled.
		return false;
	}
}
