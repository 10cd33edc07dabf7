/*
 * Shows a notice for one service passed as JSON in the "serviceInfo" extra: its name with red font
 * tags removed as the title, its retention text, and, when one is set, a link to another service.
 * Tapping the link requests that service by id; the reply comes back to handleMessage under 4098,
 * where the first returned service is opened through ClickServiceHandler with source
 * "wst_retention" and this screen closes.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityRetentionBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RetentedActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private ActivityRetentionBinding binding;
    private String serviceInfo;
    private Activity activity;
    private Handler mHandler;
    private ServiceInfo info;

    @Override
    public View getInflater() {
        binding = ActivityRetentionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        activity = this;

        mHandler = new Handler(this);

        Intent intent = getIntent();
        if (intent != null) {
            if (WstStringUtils.isNotBlank(intent.getStringExtra("serviceInfo"))) {
                serviceInfo = intent.getStringExtra("serviceInfo");
            }
        }

        // initData expects the "serviceInfo" extra to be present; if it is blank, serviceInfo
        // stays unset.
        info = new Gson().fromJson(serviceInfo, ServiceInfo.class);

        // Both tags are stripped from the name before it is shown, so "A<font
        // color='red'>B</font>" becomes "AB".
        if (info.getFwmc().contains("<font color='red'>")) {
            String name = info.getFwmc().replaceAll("<font color='red'>", "").replaceAll("</font>", "");
            binding.titleLayout.titleTv.setText(name);

        } else {
            binding.titleLayout.titleTv.setText(info.getFwmc());
        }

        binding.retentedContent.setText(info.getRetentionContent());

        // The link is made visible only when a jump service name is set; otherwise it keeps the
        // layout's default visibility.
        if (WstStringUtils.isNotBlank(info.getJumpServiceName())) {
            binding.jumpName.setText(info.getJumpServiceName());
            binding.jumpName.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initView() {
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.jumpName.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jumpName:
                // The request is sent only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    getService(info.getJumpServiceId());
                }
                break;

            case R.id.back_layout:
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult result = (SoapResult) msg.obj;

        switch (msg.what) {
            case 4098:
                if (result.isFlag()) {
                    if (result.getData() != null) {
                        List<ServiceInfo> list = new Gson().fromJson(result.getData(), new TypeToken<List<ServiceInfo>>() {
                        }.getType());
                        // The screen closes only after a non-empty list arrives; a failed or empty
                        // reply leaves the notice open.
                        if (list != null && list.size() > 0) {
                            ClickServiceHandler.getInstance().clickService(activity, list.get(0), "wst_retention");
                            finish();
                        }
                    }

                }
                break;
        }

        return false;
    }

    /**
     * Uses the same endpoint as the service-list refresh, here with a single id.
     */
    private void getService(String ids) {
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4098);
    }
}
