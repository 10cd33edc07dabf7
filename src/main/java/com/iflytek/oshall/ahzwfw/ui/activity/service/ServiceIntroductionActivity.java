/*
 * Shows a service's introduction and evaluation pages in two tabs under a header with the
 * service's icon, title and use count. The service arrives as a JSON string in the serviceInfo
 * extra. changeServiceInfo parses it and copies each non-blank field into public fields, which
 * initData then writes to the header. getResources pins the font scale to 1, so the system font
 * size setting does not resize this screen's text.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceIntroductionBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceFragmentPagerAdapter;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.h5.base.MpaasBaseFragmentActivity;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceIntroductionActivity extends MpaasBaseFragmentActivity implements View.OnClickListener {
    public ActivityServiceIntroductionBinding binding;
    private FragmentActivity activity;

    public ServiceFragmentPagerAdapter serviceAdapter;
    /**
     * Filled by changeServiceInfo from non-blank ServiceInfo fields; each stays null when its
     * field is blank or the JSON fails to parse.
     */
    public String serviceIconString;
    public String serviceTitleString;
    public String serviceUserNum;
    public String serviceShareIntroduce;

    public String serviceUnit;
    public String areaName;
    public String serviceId;

    private List<String> titleList;
    private Intent intent;
    private String serviceInfo;

    @Override
    public View getInflater() {
        binding = ActivityServiceIntroductionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        intent = getIntent();
        if (intent != null) {
            serviceInfo = intent.getStringExtra("serviceInfo");
            // An extra named service equal to "evaluation" selects the evaluation tab instead of
            // the introduction.
            if ("evaluation".equals(intent.getStringExtra("service"))) {
                binding.servicePager.setCurrentItem(1, false);
            }
            changeServiceInfo();
        }
        if (WstStringUtils.isNotBlank(serviceTitleString)) {
            binding.serviceTitle.setText(serviceTitleString);
        }
        // Called even when serviceIconString is null, with home_service_icon passed for both
        // fallback drawables.
        WstImageUtil.loadDefaltImage(activity,
                serviceIconString, R.drawable.home_service_icon, R.drawable.home_service_icon, binding.serviceIcon);
        if (WstStringUtils.isNotBlank(serviceUserNum)) {
            // The count string gets the suffix 次, e.g. "3520" is shown as "3520次".
            binding.useNum.setText(serviceUserNum + "次");
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        //忽略系统字体大小设置，字体缩放固定为1
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            // On API 17 and later a new configuration context supplies the resources; earlier
            // versions update the existing resources in place.
            if (Build.VERSION.SDK_INT >= 17) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }

    private void changeServiceInfo() {
        try {
            if (WstStringUtils.isNotBlank(serviceInfo)) {
                // Any parse or access exception is caught below and logged, and fields assigned
                // before it keep their values.
                ServiceInfo serviceInfoItem = new Gson().fromJson(serviceInfo, ServiceInfo.class);
                if (serviceInfoItem != null) {
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getIcon())) {
                        serviceIconString = serviceInfoItem.getIcon();
                    }
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getFwmc())) {
                        // The service name has its HTML tags removed before it is stored for
                        // display.
                        serviceTitleString = FilterHtmlUtil.delHTMLTag(serviceInfoItem.getFwmc());
                    }
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getClickCount())) {
                        serviceUserNum = serviceInfoItem.getClickCount();
                    }
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getServiceIntroduce())) {
                        serviceShareIntroduce = serviceInfoItem.getServiceIntroduce();
                    }
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getServiceUnit())) {
                        serviceUnit = serviceInfoItem.getServiceUnit();
                    }
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getServiceXzqhbmTxt())) {
                        areaName = serviceInfoItem.getServiceXzqhbmTxt();
                    }
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getId())) {
                        serviceId = serviceInfoItem.getId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shortens a count string. With 5 to 8 characters it drops the last four and adds 万, e.g.
     * "123456" becomes "12万". With 9 or more it puts a point eight characters from the end and
     * adds 亿, e.g. "1234567890" becomes "12.34亿". Shorter or blank input is returned unchanged.
     */
    private String useNumShow(String useNum) {
        if (WstStringUtils.isNotBlank(useNum)) {
            int stringLength = useNum.length();
            StringBuilder stringBuilder = new StringBuilder(useNum);
            if (stringLength >= 5 && stringLength < 9) {
                stringBuilder = stringBuilder.delete(stringLength - 4, stringLength);
                useNum = stringBuilder.toString() + "万";
            } else if (stringLength >= 9) {
                stringBuilder = stringBuilder.insert(stringLength - 8, ".");
                // After the insert the string is one character longer, so deleting from
                // stringLength-5 to stringLength+1 keeps exactly two digits after the point;
                // "123456789" becomes "1.23".
                stringBuilder = stringBuilder.delete(stringLength - 5, stringLength + 1);
                useNum = stringBuilder.toString() + "亿";
            }

        }
        return useNum;
    }


    @Override
    public void initView() {
        activity = this;
        binding.title.backLayout.setOnClickListener(this);
        binding.title.titleTv.setText(R.string.service_recommend);
        titleList = new ArrayList<>();
        titleList.add("介绍");
        titleList.add("评价");
        serviceAdapter = new ServiceFragmentPagerAdapter(activity);
        binding.servicePager.setAdapter(serviceAdapter);
        // With two titles the limit is 2, so both tab pages stay retained while switching.
        binding.servicePager.setOffscreenPageLimit(titleList.size());
        new TabLayoutMediator(binding.serviceTab, binding.servicePager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                binding.servicePager.setCurrentItem(tab.getPosition(), false);
                tab.setText(titleList.get(position));
            }
        }).attach();
        // Selects the introduction tab after the mediator attaches.
        binding.servicePager.setCurrentItem(0, false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
