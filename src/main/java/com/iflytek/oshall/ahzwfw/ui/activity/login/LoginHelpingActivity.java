/*
 * Shows a paged help list fetched from the server, with pull-to-refresh, load-more and a
 * customer-service entry. getInflater sets binding, which initView and initData then use; initData
 * builds the handler, adapter and refresh listeners, then requests the first page. Each request
 * passes mHandler and a message code, so replies come back through handleMessage: 4312 carries a
 * list page, which goes to setList, and 4098 carries the service lookup started from the call
 * entry. The refresh listener, handleMessage and setList share currentPageNo and isComplete to
 * track which page is loaded and whether more pages exist.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.app.Activity;
import android.app.Dialog;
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
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityLoginHelpingBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.LoginHelpingAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 帮助中心
 */
public class LoginHelpingActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    private ActivityLoginHelpingBinding binding;
    private Activity activity;

    private Intent intent;
    /**
     * One-based page number sent as pageNum. A refresh resets it to 1, and it is incremented
     * before each load-more request.
     */
    private int currentPageNo = 1;

    private Handler mHandler;

    private LoginHelpingAdapter helpingAdapter;
    /**
     * Mirrors the adapter's rows so the item click can read the tapped row by position; setList
     * keeps the two in step.
     */
    private List<HomeMessageInfo> mList;

    /**
     * setList sets this once a page comes back empty or shorter than 20 rows. While it is true,
     * load-more sends no request and shows the no-more-data state.
     */
    private boolean isComplete = false;

    private WstLoadingDialog mLoadingDialog;

    private final static String CALL_SERVICE_ID = "c298da25a4374ec5a0f9504cbb58203c";

    @Override
    public View getInflater() {
        binding = ActivityLoginHelpingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;

        binding.titleTv.setText("帮助中心");
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.callRl.setVisibility(View.GONE);

        binding.backLayout.setOnClickListener(this);
        binding.callRl.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.errorView.errorRefresh.setOnClickListener(this);
        binding.exceptionView.errorRefreshExce.setOnClickListener(this);

        binding.exceptionView.contentTxt.setText("数据加载失败");
        binding.exceptionView.errorRefreshExce.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.itemRecycler.setLayoutManager(layoutManager);
        binding.itemRecycler.setNestedScrollingEnabled(false);

        mList = new ArrayList<>();
        helpingAdapter = new LoginHelpingAdapter(mList);
        binding.itemRecycler.setAdapter(helpingAdapter);

        if (helpingAdapter != null) {
            // Opens the row's jumpUrl in CrossActivity through the extra_url extra. Rows with a
            // blank url do nothing, and a click is acted on only when ClickCountUtil.isFastClick
            // returns true.
            helpingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (ClickCountUtil.isFastClick()) {
                        if (WstStringUtils.isNotBlank(mList.get(position).getJumpUrl())) {
                            Intent intent = new Intent(activity, CrossActivity.class);
                            intent.putExtra("extra_url", mList.get(position).getJumpUrl());
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When no further page exists, no request is sent. The empty message -1 still
                // reaches handleMessage, which finishes the refresh and load-more indicators and
                // dismisses the dialog but matches no case.
                if (!isComplete) {
                    currentPageNo++;
                    getHelpingList();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts over from page 1, so setList replaces the list instead of
                // appending to it. Clearing isComplete and the no-more-data state lets load-more
                // work again.
                currentPageNo = 1;
                isComplete = false;
                getHelpingList();
                //重置没有更多数据的状态
                refreshLayout.setNoMoreData(false);
            }
        });
        getHelpingList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.error_refresh:
            case R.id.error_refresh_exce:
                // Retrying leaves currentPageNo as it is, so it re-requests the page that failed
                // rather than starting over.
                getHelpingList();
                break;
            case R.id.call_rl:
                // Asks the server for the service with the fixed id. The reply arrives as code
                // 4098, and its first entry is passed to ClickServiceHandler.
                getService(CALL_SERVICE_ID);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog if it is still showing, so its window does not outlive the
        // activity.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message message) {
        //刷新加载完成
        binding.messageRefreshLayout.finishRefresh(100);
        // Runs for every message before the switch, including -1, so the indicators stop whatever
        // the outcome.
        binding.messageRefreshLayout.finishLoadMore(100);

        // This is null for the -1 message, so case 4312 checks mJson before using it.
        SoapResult mJson = (SoapResult) message.obj;

        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }

        switch (message.what) {

            case 4312:
                // The call entry becomes visible only here, after a successful list response.
                if (mJson != null && mJson.isFlag()) {
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    binding.itemRecycler.setVisibility(View.VISIBLE);
                    binding.callRl.setVisibility(View.VISIBLE);
                    if (mJson.getData() != null) {
                        try {
                            String result = mJson.getData();
                            // The data is a JSON string that itself holds JSON, so it is parsed
                            // once to unwrap the string and again to read the object; for example
                            // the text "{\"rows\":[...]}" unwraps to {"rows":[...]}. Only a rows
                            // field leads to setList. Any other shape, or a parse failure, falls
                            // through to the error views below.
                            if (new JsonParser().parse(result).isJsonPrimitive()) {
                                result = new JsonParser().parse(result).getAsString();
                                if (new JsonParser().parse(result).isJsonObject()) {
                                    JsonObject jsonObject = new JsonParser().parse(result).getAsJsonObject();
                                    if (jsonObject != null && jsonObject.get("rows") != null) {
                                        List<HomeMessageInfo> list = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<HomeMessageInfo>>() {
                                        }.getType());
                                        setList(list);
                                        return false;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else if (currentPageNo == 1) {
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.itemRecycler.setVisibility(View.GONE);
                        return false;
                    }
                } else if (mJson != null && ("403".equals(mJson.getErrorCode()) || "403".equals(mJson.getErrCode()))) {
                    new WstLoginHandler(activity).wstLogOut(true);
                    finish();
                    return false;
                }

                // 未能展示数据时，按网络状态显示错误页或异常页
                if (!WstNetStateUtil.isNetworkConnected(activity)) {
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                    binding.itemRecycler.setVisibility(View.GONE);
                }

                break;


            case 4098:
                if (mJson.isFlag()) {
                    if (mJson.getData() != null) {
                        List<ServiceInfo> list = new Gson().fromJson(mJson.getData(), new TypeToken<List<ServiceInfo>>() {
                        }.getType());
                        if (list != null && !list.isEmpty()) {
                            ClickServiceHandler.getInstance().clickService(activity, list.get(0), "");
                        }
                    }
                }
                break;
        }

        return false;
    }


    //获取帮助列表
    private void getHelpingList() {
        // Shows the loading dialog only while the activity is alive and the dialog is not already
        // up, so a retry during a load does not open a second one.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(currentPageNo));
        // Must match the 20 that setList uses to detect the last page.
        params.put("pageSize", String.valueOf(20));

        WstRestClient.getInstance().apiRequest("/v3/help/queryPageList.do", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4312);

    }


    //点击帮助中心中的客服入口
    private void getService(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", serviceId);
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4098);
    }

    private void setList(List<HomeMessageInfo> list) {
        if (helpingAdapter == null) return;

        // An empty page ends paging. On page 1 it shows the empty view; on later pages the rows
        // already shown stay.
        if (list == null || list.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.itemRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
        } else {

            binding.itemRecycler.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);

            // A short page is the last one. With 20 rows per page, 13 rows on page 3 means 53 rows
            // in total, and the next load-more shows no more data.
            if(list.size() < 20){
                isComplete = true;
            }

            // Page 1 replaces the rows and later pages append. mList is updated the same way
            // because item clicks index into it.
            if (currentPageNo == 1) {
                mList.clear();
                mList.addAll(list);
                helpingAdapter.setNewData(list);
            } else {
                mList.addAll(list);
                helpingAdapter.addData(list);
            }
        }
    }
}
