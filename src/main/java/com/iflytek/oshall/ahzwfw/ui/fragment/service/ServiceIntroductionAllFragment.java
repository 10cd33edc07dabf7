/*
 * Shows the paged list of evaluations for the service held by the hosting
 * ServiceEvaluationNewActivity, with a bar that folds or unfolds evaluations without content.
 * initView wires the views and adapter, then initData copies serviceId and serviceInfo from the
 * activity and first asks the server whether content and no-content evaluations exist. That answer
 * decides which sections are visible and, when content exists, starts loading page 1. Both
 * requests reply through one Handler into handleMessage, which routes by message code and hands
 * parsed rows to setList. currentPageNo, isComplete and isCut are shared by the load-more
 * listener, the fold bar and setList.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.ixdario.fido.sdk.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceEvaluationListInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentServiceAllIntroductionBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceEvaluationNewActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceEvaluationAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.customview.view.WstRefreshServiceIntroductionFooter;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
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
 * 服务详情-家评(查看全部评价)
 */
public class ServiceIntroductionAllFragment extends MpaasBaseFragment implements Handler.Callback, View.OnClickListener {
    /**
     * Message codes handed to the REST client so handleMessage can tell the two replies apart;
     * they only need to differ from each other and from -1.
     */
    private static final int SERVICE_QUERY_EVALUATION_PAGE = 4210;
    private static final int SERVICE_EVALUATION_STATE = 69441;
    /**
     * Rows asked for per page; a page that returns fewer rows marks the list as complete.
     */
    private static final int PAGE_SIZE = 20;

    public FragmentServiceAllIntroductionBinding binding;
    private Handler mHandler;
    private String serviceId;
    /**
     * 1-based page number sent as pageNum; it is raised before each load-more and reset to 1 when
     * the fold bar is pressed.
     */
    private int currentPageNo = 1;
    /**
     * Set once a page comes back short or empty, after which load-more stops sending requests.
     */
    private boolean isComplete = false;
    private WstLoadingDialog mLoadingDialog;
    private List<ServiceEvaluationListInfo> mList;
    private ServiceEvaluationAdapter mAdapter;
    public ServiceInfo serviceInfo;
    /**
     * Hosting activity, cast in initView; serviceId, serviceInfo and setRefreshTag are read from
     * it.
     */
    private ServiceEvaluationNewActivity activity;
    private ActivityResultLauncher<Intent> allActivityResultLauncher;
    //无内容评价是否折叠，"1"为折叠
    private String isCut = "1";

    @Override
    public View getLayoutId() {
        binding = FragmentServiceAllIntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        // activity is assigned in initView, so this relies on initView having run before initData.
        serviceId = activity.serviceId;
        serviceInfo = activity.serviceInfo;
        //1.判断是否有家评
        getServiceEvaluationState(serviceId);
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initView() {
        // The cast assumes the host is a ServiceEvaluationNewActivity; any other host type throws
        // ClassCastException here.
        activity = (ServiceEvaluationNewActivity) getActivity();
        binding.evaluationBtn.setOnClickListener(this);
        binding.noMessageLayout.setOnClickListener(this);
        mLoadingDialog = new WstLoadingDialog(getContext());
        // Pull-to-refresh is off and only bottom load-more is used, which is why onRefresh is
        // empty.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: page 1 returned 20 rows, so isComplete is still false and this requests
                // page 2; had it returned 7 rows, the footer would show no more data instead.
                if (!isComplete) {
                    currentPageNo++;
                    getServiceEvaluationList(serviceId, isCut);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // -1 matches no case in handleMessage, so this message only runs the shared
                    // finish and dialog-dismiss steps at its top.
                    mHandler.sendEmptyMessage(-1);
                }
            }
        });
        binding.refreshLayout.setRefreshFooter(new WstRefreshServiceIntroductionFooter(activity));
        mList = new ArrayList<>();
        // mList mirrors the adapter's rows; setList keeps the two in step.
        mAdapter = new ServiceEvaluationAdapter(mList, false);
        binding.evaluationRecycler.setNestedScrollingEnabled(false);
        binding.evaluationRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.evaluationRecycler.setAdapter(mAdapter);
        // The result launcher is registered during setup, since the Activity Result API throws if
        // registration happens after the fragment has started.
        activityForResult();
    }

    public void activityForResult() {
        allActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // Only an OK result whose string extra flag equals "true" marks the
                        // activity for refresh; a missing intent or any other flag value is
                        // ignored.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && "true".equals(data.getStringExtra("flag"))) {
                                activity.setRefreshTag("1");
                            }
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.evaluation_btn:
                if (ClickCountUtil.isFastClick()) {
                    //已登录则打开我的评价页面，否则先登录
                    if (WstSpHandler.isLogin()) {
                        if (serviceInfo != null) {
                            // Marks the activity for refresh before opening the rating page,
                            // whatever that page later returns.
                            activity.setRefreshTag("1");
                            Intent intent = new Intent(activity, CrossActivity.class);
                            // serviceId is appended to the page address as its id query parameter.
                            intent.putExtra("extra_url", "https://www.service-portal.example/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                            startActivity(intent);
                        }
                    } else {
                        WstLoginHandler handler = new WstLoginHandler(activity);
                        handler.startWstLogin("");
                    }
                }
                break;
            case R.id.no_message_layout:
                if (ClickCountUtil.isFastClick()) {
                    // Pressing the fold bar restarts at page 1 with the opposite isCut, e.g. "1"
                    // becomes "0"; setList then replaces the rows and updates the bar's text and
                    // arrow.
                    currentPageNo = 1;
                    isComplete = false;
                    if (isCut.equals("1")) {
                        isCut = "0";
                    } else {
                        isCut = "1";
                    }
                    getServiceEvaluationList(serviceId, isCut);
                }
                break;
        }
    }

    @Override
    public void noVisibleData() {

    }

    /**
     * 查询服务是否有有内容评价和无内容评价
     */
    private void getServiceEvaluationState(String serviceId) {
        // show is called only if the dialog is not already visible, so overlapping requests share
        // one dialog; handleMessage dismisses it on every message.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        // The reply reaches handleMessage with what set to SERVICE_EVALUATION_STATE.
        WstRestClient.getInstance().apiRequest("/serviceIntroduceV2/queryServiceEvaluateBool", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, SERVICE_EVALUATION_STATE);
    }

    /**
     * 查询服务家评内容
     */
    private void getServiceEvaluationList(String serviceId, String isCut) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("isCut", isCut);
        // Sent as a form POST; the reply reaches handleMessage as SERVICE_QUERY_EVALUATION_PAGE.
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/queryServiceEvaluatePageV2", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, SERVICE_QUERY_EVALUATION_PAGE);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Finishing refresh and load-more for every message stops the footer spinner even when a
        // request fails or the message is the -1 no-more-data one.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            case SERVICE_QUERY_EVALUATION_PAGE:
                // Success needs a flagged result with non-blank data that parses as a JSON object
                // holding rows, which are read as a list of ServiceEvaluationListInfo.
                if (soapResult != null && soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
                    try {
                        if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                            JsonObject resultObj = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                            if (resultObj != null && resultObj.get("rows") != null) {
                                List<ServiceEvaluationListInfo> list = new Gson().fromJson(resultObj.get("rows").toString(), new TypeToken<List<ServiceEvaluationListInfo>>() {
                                }.getType());
                                setList(list);
                                // Returning here skips the empty-state fallback below.
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        // Parse errors fall through to the same fallback as a failed request.
                        e.printStackTrace();
                    }
                }
                // On page 1 any failure shows the empty layout; on later pages the rows already
                // shown stay.
                if (currentPageNo == 1) {
                    binding.evaluationRecycler.setVisibility(View.GONE);
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                }
                break;
            case SERVICE_EVALUATION_STATE:
                if (soapResult != null && soapResult.isFlag() && soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
                    try {
                        if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                            JsonObject resultObj = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                            // Both boolean fields must be present, otherwise no visibility changes
                            // and no list request is made.
                            if (resultObj != null && resultObj.get("hasNoContent") != null && resultObj.get("hasContent") != null) {
                                boolean answerVisibility = resultObj.get("hasNoContent").getAsBoolean();
                                boolean answerListVisibility = resultObj.get("hasContent").getAsBoolean();
                                binding.noMessageLayout.setVisibility(answerVisibility ? View.VISIBLE : View.GONE);
                                binding.evaluationRecycler.setVisibility(answerListVisibility ? View.VISIBLE : View.GONE);
                                // Example: hasContent false and hasNoContent true shows only the
                                // no-content bar; both false shows the empty layout.
                                binding.emptyLayout.setVisibility(!answerListVisibility && !answerVisibility ? View.VISIBLE : View.GONE);
                                //查询服务家评
                                if (answerListVisibility) {
                                    // isCut is reset to "1" before the first page, so the list
                                    // always starts folded.
                                    isCut = "1";
                                    getServiceEvaluationList(serviceId, isCut);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }


    private void setList(List<ServiceEvaluationListInfo> listInfo) {
        // The bar text and arrow follow isCut on every page: unfolded shows the up arrow, folded
        // the down arrow.
        if (isCut.equals("0")) {
            binding.text.setText("收起无内容评价");
            binding.imgFlip.setImageResource(R.drawable.search_up);
        } else if (isCut.equals("1")) {
            binding.text.setText("已折叠无内容评价");
            binding.imgFlip.setImageResource(R.drawable.search_down);
        }
        if (listInfo != null && listInfo.size() != 0) {
            binding.evaluationRecycler.setVisibility(View.VISIBLE);
            // A page shorter than PAGE_SIZE is the last; a full page of exactly 20 leaves
            // isComplete false, so one more request is made and its empty reply sets it.
            if (listInfo.size() < PAGE_SIZE) {
                isComplete = true;
            }
            // Page 1 replaces the rows and re-enables load-more, which an earlier empty page 1 may
            // have turned off; later pages append.
            if (currentPageNo == 1) {
                binding.refreshLayout.setEnableLoadMore(true);
                mList.clear();
                mList.addAll(listInfo);
                mAdapter.setNewData(listInfo);
            } else {
                mList.addAll(listInfo);
                mAdapter.addData(listInfo);
            }
        } else {
            // An empty page ends paging; on page 1 load-more is also disabled and the list hidden.
            isComplete = true;
            if (currentPageNo == 1) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.evaluationRecycler.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a loading dialog still showing when the fragment is destroyed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
