/*
 * Shows a service's evaluations in two swipeable tabs, all evaluations and the user's own, under a
 * header built from a ServiceInfo passed as JSON in the launching intent. initView parses the
 * extras and wires the pager, tabs and page callback, and initData fills the header from the
 * parsed object if there is one. Choosing the second tab while logged out starts the login flow
 * and sets the tag field. onActivityResult reads that mark to either keep the user on the second
 * tab or send them back to the first.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceNewEvaluationBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceFragmentPagerAdapter;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.h5.base.MpaasBaseFragmentActivity;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceEvaluationNewActivity extends MpaasBaseFragmentActivity implements View.OnClickListener, Handler.Callback {
    public ActivityServiceNewEvaluationBinding binding;
    private FragmentActivity activity;

    public ServiceFragmentPagerAdapter serviceAdapter;
    /**
     * Stays null when the intent has no serviceInfo extra or its JSON fails to parse, and initData
     * then leaves the header untouched.
     */
    public ServiceInfo serviceInfo;
    private List<String> titleList;
    public String serviceId;
    private String serviceInfoString;
    /**
     * Index of the last selected page, set by onPageChangeCallback and read by onActivityResult to
     * decide whether to leave the second tab.
     */
    private int currentPosition = 0;

    /**
     * Set to "1" only when a login is started from the second tab; onActivityResult ignores every
     * result while it is empty and clears it after handling one.
     */
    private String tag = "";


    public String getRefreshTag() {
        return refreshTag;
    }

    public void setRefreshTag(String refreshTag) {
        this.refreshTag = refreshTag;
    }

    public String refreshTag;

    @Override
    public View getInflater() {
        binding = ActivityServiceNewEvaluationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    @Override
    public void initData() {
        if (serviceInfo == null)
            return;
        WstImageUtil.loadDefaltImage(activity, serviceInfo.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, binding.serviceIcon);
        if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
            binding.serviceName.setText(FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
        }
        if (WstStringUtils.isNotBlank(serviceInfo.getClickCount())) {
            // The click count string gets the suffix 次, e.g. "128" is shown as "128次".
            binding.usedNum.setText(serviceInfo.getClickCount() + "次");
        }
    }

    @Override
    public void initView() {
        activity = this;
        if (getIntent() != null) {
            serviceInfoString = getIntent().getStringExtra("serviceInfo");
            serviceId = getIntent().getStringExtra("serviceId");
            if (WstStringUtils.isNotBlank(serviceInfoString)) {
                try {
                    // A parse failure is only logged, so serviceInfo stays null and initData
                    // returns early.
                    serviceInfo = new Gson().fromJson(serviceInfoString, ServiceInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        binding.titleLayout.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        binding.titleLayout.titleTv.setText(R.string.see_evaluate);
        titleList = new ArrayList<>();
        titleList.add("全部评价");
        titleList.add("我的评价");
        serviceAdapter = new ServiceFragmentPagerAdapter(activity);
        binding.servicePager.setAdapter(serviceAdapter);
        // With two titles the limit is 2, so neither tab's page is dropped when the user switches
        // between them.
        binding.servicePager.setOffscreenPageLimit(titleList.size());
        binding.servicePager.registerOnPageChangeCallback(onPageChangeCallback);
        new TabLayoutMediator(binding.serviceTab, binding.servicePager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                binding.servicePager.setCurrentItem(tab.getPosition(), false);
                tab.setText(titleList.get(position));
            }
        }).attach();
        // Selects the first tab after the mediator attaches, so the screen opens on all
        // evaluations.
        binding.servicePager.setCurrentItem(0, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that do not follow a login prompt from the second tab are ignored.
        if (tag.equals("")) {
            return;
        }
        tag = "";
        // RESULT_OK with request code 10000 moves to the second tab, and RESULT_OK with any other
        // code changes nothing. Any other result while the second tab is showing returns to the
        // first tab.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    binding.servicePager.setCurrentItem(1, false);
                    break;
            }
        } else {
            if (currentPosition == 1) {
                binding.servicePager.setCurrentItem(0, false);
            }
        }
    }

    public ViewPager2.OnPageChangeCallback onPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            currentPosition = position;
            // Only the second tab needs a login; the tag is set before launching login so the
            // returning result can be matched.
            if (position == 1 && !WstSpHandler.isLogin()) {
                tag = "1";
                new WstLoginHandler(activity).startWstLogin("");
            }
        }

    };

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the callback registered in initView so page changes no longer reach it after
        // destruction.
        binding.servicePager.unregisterOnPageChangeCallback(onPageChangeCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
