/*
 * Fills the service introduction tab with the introduction text, provider and area read from the
 * hosting ServiceIntroductionActivity, then loads the service's help questions into a list.
 * initView stores the activity; initData reads its fields, falling back to placeholder text for
 * blank values or a missing activity, sets up the RecyclerView and sends one GET request. The
 * reply comes back through the Handler to handleMessage, which numbers each item by position and
 * shows or hides the help section.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.service;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.data.model.ServiceIntroductionInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentServiceIntroductionBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceIntroductionAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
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
 * 服务详情-服务介绍
 */

public class ServiceIntroductionFragment extends MpaasBaseFragment implements Handler.Callback {
    /**
     * Message code tying the help-list request to its branch in handleMessage.
     */
    private static final int SERVICE_QUERY_HELP_LIST = 4213;

    public FragmentServiceIntroductionBinding binding;
    private ServiceIntroductionActivity activity;
    private Handler mHandler;
    private List<ServiceIntroductionInfo> mList;
    private ServiceIntroductionAdapter mAdapter;

    /**
     * Copied from the activity in initData and sent as the request's serviceId.
     */
    private String serviceId;

    @Override
    public void noVisibleData() {

    }

    @Override
    public View getLayoutId() {
        binding = FragmentServiceIntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void refreshData() {

    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        // activity is set in initView, so this relies on initView having run first; with no
        // activity every field keeps its placeholder text.
        if (activity != null) {
            if (WstStringUtils.isNotBlank(activity.serviceShareIntroduce)) {
                binding.introductionTv.setText(activity.serviceShareIntroduce);
            } else {
                binding.introductionTv.setText("当前服务暂未提供");
            }

            if (WstStringUtils.isNotBlank(activity.serviceUnit)) {
                binding.serviceProvider.setText(activity.serviceUnit);
            } else {
                binding.serviceProvider.setText("暂无信息");
            }

            if (WstStringUtils.isNotBlank(activity.areaName)) {
                binding.serviceUseRange.setText(activity.areaName);
            } else {
                binding.serviceUseRange.setText("暂无信息");
            }
            serviceId = activity.serviceId;
        } else {
            binding.introductionTv.setText("当前服务暂未提供");
            binding.serviceProvider.setText("暂无信息");
            binding.serviceUseRange.setText("暂无信息");
        }

        mList = new ArrayList<>();
        mAdapter = new ServiceIntroductionAdapter(mList);
        binding.questionRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.questionRecycler.setNestedScrollingEnabled(false);
        // The item animator can be null, so change and move times are shortened to 150 ms only
        // when one is set.
        if (binding.questionRecycler.getItemAnimator() != null) {
            binding.questionRecycler.getItemAnimator().setChangeDuration(150);
            binding.questionRecycler.getItemAnimator().setMoveDuration(150);
        }
        binding.questionRecycler.setAdapter(mAdapter);
        getQuestionList();
    }

    @Override
    public void initView() {
        activity = (ServiceIntroductionActivity) getActivity();
    }


    /**
     * 查询服务帮助列表
     */
    private void getQuestionList() {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        // Sent as GET; the reply reaches handleMessage as SERVICE_QUERY_HELP_LIST.
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/queryServiceHelpList", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, SERVICE_QUERY_HELP_LIST);
    }


    @Override
    public boolean handleMessage(Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case SERVICE_QUERY_HELP_LIST:
                // Only a flagged result with non-blank data is handled; otherwise the views keep
                // their current state.
                if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
                    try {
                        // mList is cleared before refilling, so a repeated reply replaces the
                        // items rather than appending to them.
                        if (mList == null) {
                            mList = new ArrayList<>();
                        } else {
                            mList.clear();
                        }
                        // The data string is parsed directly as a JSON array of
                        // ServiceIntroductionInfo.
                        List<ServiceIntroductionInfo> list = new Gson().fromJson(soapResult.getData(), new TypeToken<List<ServiceIntroductionInfo>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            binding.usedHelp.setVisibility(View.VISIBLE);
                            binding.questionRecycler.setVisibility(View.VISIBLE);
                            for (int i = 0; i < list.size(); i++) {
                                // Each item stores its index in the list, e.g. the third item gets
                                // 2.
                                list.get(i).setPosition(i);
                            }
                            mList.addAll(list);
                            // The adapter is given mList itself, now holding only this reply's
                            // items.
                            mAdapter.setNewData(mList);
                        } else {
                            binding.usedHelp.setVisibility(View.GONE);
                            binding.questionRecycler.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Parse errors are only logged.
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
