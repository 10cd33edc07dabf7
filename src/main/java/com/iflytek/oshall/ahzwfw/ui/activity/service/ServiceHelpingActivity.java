/*
 * Lists the common questions for one service, fetched from the gateway by the serviceId extra, and
 * offers a customer-service button that looks up a fixed service and opens it. Requests go through
 * WstRestClient with mHandler, so responses arrive in handleMessage tagged with what 1118002 for
 * the question list and 4098 for the service lookup. handleMessage ends the refresh and load-more
 * animations, hides the loading dialog, then toggles the empty, exception and error views against
 * the list. setList keeps mList and the adapter in step, and tapping an item opens its troublePath
 * in CrossActivity.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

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
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityLoginHelpingBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceHelpingAdapter;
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

public class ServiceHelpingActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private ActivityLoginHelpingBinding binding;
    /**
     * Created in initData; gateway responses and the load-more signal are delivered through it to
     * handleMessage.
     */
    private Handler mHandler;
    private Activity activity;
    private ServiceHelpingAdapter helpingAdapter;

    private WstLoadingDialog mLoadingDialog;//加载dialog
    private List<HomeMessageInfo> mList;//列表

    private String serviceId;

    /**
     * Set to 1 on refresh; while it is 1, setList replaces the whole list and an empty result
     * shows the empty view.
     */
    private int currentPageNo = 1;//当前页码
    /**
     * Set when a response returns fewer than 20 items or none, and cleared again on
     * pull-to-refresh.
     */
    private boolean isComplete = false;// 数据是否 已全部加载
    private Intent intent;

    //客服电话唯一标识
    private static final String customerServiceId = "c298da25a4374ec5a0f9504cbb58203c";


    @Override
    public View getInflater() {
        binding = ActivityLoginHelpingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Runs for every message, including the what -1 posted by onLoadMore, which matches no
        // case and so only stops the animations and dismisses the dialog.
        binding.messageRefreshLayout.finishRefresh(100);
        binding.messageRefreshLayout.finishLoadMore(100);
        SoapResult soapResult = null;
        Object payload = msg.obj;
        // Messages posted without a payload, such as the load-more signal, leave soapResult null.
        if (payload != null) {
            soapResult = (SoapResult) msg.obj;
        }
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {      //存在并且正在显示
                mLoadingDialog.dismiss();  //取消loading框
            }
        }
        switch (msg.what) {
            case 1118002:
                // A successful list response shows the list and call button and hides all three
                // status views before the data is parsed.
                if (soapResult != null && soapResult.isFlag()) {
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    binding.itemRecycler.setVisibility(View.VISIBLE);
                    binding.callRl.setVisibility(View.VISIBLE);
                    if (soapResult.getData() != null) {
                        try {
                            List<HomeMessageInfo> messageInfoList = new Gson().fromJson(soapResult.getData(), new TypeToken<List<HomeMessageInfo>>() {
                            }.getType());
                            setList(messageInfoList);
                            // Returning here skips the network check below; if parsing throws,
                            // control falls through to it and an error or exception view is shown.
                            return false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A null data field on the first page means the service has no questions,
                        // so the empty view replaces the list.
                        if (currentPageNo == 1) {
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.itemRecycler.setVisibility(View.GONE);
                            return false;
                        }
                    }
                } else if (soapResult != null && ("403".equals(soapResult.getErrorCode()) || "403".equals(soapResult.getErrCode()))) {
                    new WstLoginHandler(activity).wstLogOut(true);
                    finish();
                    return false;
                }
                // Reached on a failed flag that is not 403, a null result, a parse failure, or
                // null data past the first page. With no connection the error view appears;
                // otherwise the exception view replaces the list.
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
                if (soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        try {
                            List<ServiceInfo> serviceInfos = new Gson().fromJson(soapResult.getData(), new TypeToken<List<ServiceInfo>>() {
                            }.getType());
                            if (serviceInfos != null && !serviceInfos.isEmpty()) {
                                // Only the first service in the returned list is opened, through
                                // ClickServiceHandler.
                                ClickServiceHandler.getInstance().clickService(activity, serviceInfos.get(0), "");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
        return false;
    }

    /**
     * 获取常见问题
     *
     * @param serviceId
     */
    private void getHelpingList(String serviceId) {
        // The dialog is shown only while the activity is not finishing and the dialog is not
        // already visible, so repeated refreshes don't stack it.
        if (mLoadingDialog != null && activity != null) {
            if (!activity.isFinishing()) {//Activity未被关闭
                if (!mLoadingDialog.isShowing()) {//未在显示
                    mLoadingDialog.show();
                }
            }
        }

        Map<String, String> map = new HashMap<>();
        map.put("serviceId", serviceId);
        // The response is posted to mHandler with what 1118002 and handled by the question-list
        // case of handleMessage.
        WstRestClient.getInstance().apiRequest("/serviceTrouble/queryServiceTroubleList", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 1118002);
    }


    /**
     * 获取服务信息
     *
     * @param ids
     */
    private void getService(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("appType", "android");
        // Uses what 4098, so handleMessage opens the returned service instead of touching the list
        // views.
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4098);

    }

    private void setList(List<HomeMessageInfo> messageInfoList) {
        if (null == helpingAdapter) {
            return;
        }
        // A null or empty result marks the list complete; on the first page it also swaps the list
        // for the empty view.
        if (null == messageInfoList || 0 == messageInfoList.size()) {
            isComplete = true;
            if (1 == currentPageNo) {
                //列表无数据
                binding.itemRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
            return;
        }
        binding.itemRecycler.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        // A result shorter than 20 items, e.g. 12, is taken as the last page.
        if (messageInfoList.size() < 20) {
            isComplete = true;
        }
        // mList is kept in step with the adapter because the item click listener reads troublePath
        // from mList by position.
        if (1 == currentPageNo) {
            mList.clear();
            mList.addAll(messageInfoList);
            helpingAdapter.setNewData(messageInfoList);
        } else {
            mList.addAll(messageInfoList);
            helpingAdapter.addData(messageInfoList);

        }
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.itemRecycler.setLayoutManager(linearLayoutManager);
        binding.itemRecycler.setNestedScrollingEnabled(false);
        mList = new ArrayList<>();
        helpingAdapter = new ServiceHelpingAdapter(mList);
        binding.itemRecycler.setAdapter(helpingAdapter);
        // If the extra is missing, serviceId stays null and the request map carries a null value.
        if (getIntent().getStringExtra("serviceId") != null) {
            serviceId = getIntent().getStringExtra("serviceId");
        }
        if (helpingAdapter != null)
            helpingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // An item opens only when ClickCountUtil.isFastClick() returns true and its
                    // troublePath is not blank; the path is handed to CrossActivity as extra_url.
                    if (ClickCountUtil.isFastClick() && WstStringUtils.isNotBlank(mList.get(position).getTroublePath())) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", mList.get(position).getTroublePath());
                        startActivity(intent);
                    }
                }
            });

        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more fetches nothing: it immediately reports no more data and posts what -1
                // so handleMessage stops the animations.
                refreshLayout.finishLoadMoreWithNoMoreData();
                mHandler.sendEmptyMessage(-1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                //清空集合及数据刷新
                currentPageNo = 1;
                isComplete = false;
                //列表刷新 adapter
                getHelpingList(serviceId);
                refreshLayout.setNoMoreData(false);
            }
        });

        // Initial load, made after mHandler, mLoadingDialog and the adapter are set up above,
        // since getHelpingList and handleMessage use them.
        getHelpingList(serviceId);

    }

    @Override
    public void initView() {
        activity = this;
        binding.titleTv.setText("常见问题");//设置标题
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        // The call button stays hidden until a successful list response makes it visible.
        binding.callRl.setVisibility(View.GONE);
        //返回
        binding.backLayout.setOnClickListener(this);
        binding.callRl.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        // Both retry buttons refetch the question list through onClick.
        binding.errorView.errorRefresh.setOnClickListener(this);
        binding.exceptionView.errorRefreshExce.setOnClickListener(this);
        binding.exceptionView.contentTxt.setText("数据加载失败");
        binding.exceptionView.errorRefreshExce.setVisibility(View.VISIBLE);
        binding.emptyView.emptyTextview.setText("此服务暂无常见问题");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //返回
            case R.id.back_layout:
                finish();
                break;
            //加载失败/错误，刷新
            case R.id.error_refresh:
            case R.id.error_refresh_exce:
                getHelpingList(serviceId);
                break;
            case R.id.call_rl:
                // Looks up the fixed customer-service entry; the result is opened from the 4098
                // case of handleMessage.
                getService(customerServiceId);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog that is still visible when the screen is destroyed during a
        // request.
        if (mLoadingDialog != null) {
            //有LoadingDialog对象
            if (mLoadingDialog.isShowing()) {      //存在并且正在显示
                mLoadingDialog.dismiss();  //取消loading框
            }
        }

    }
}
