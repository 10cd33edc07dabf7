/*
 * Shows the user's cases as three tabs over a ViewPager whose pages come from HallFragmentAdapter.
 * TabLayoutMediator links the tab strip to the pager and takes each tab's label from list_title by
 * position. initView must run before initData, because the adapter is built with the activity
 * reference set there.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.mine;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMyTransactionBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.HallFragmentAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的办件
 */
public class MyTransactionActivity extends MpaasBaseFragmentActivity {
    private FragmentActivity activity;
    public ActivityMyTransactionBinding binding;
    public HallFragmentAdapter mAdapter;
    /**
     * Tab labels indexed by position; the mediator asks for one label per adapter page, so the
     * adapter must not report more pages than this list holds.
     */
    private List<String> list_title;

    @Override
    public void initData() {
        list_title = new ArrayList<>();
        list_title.add("全部");
        list_title.add("待处理");
        list_title.add("已完成");
        mAdapter = new HallFragmentAdapter(activity);
        binding.transactionViewPager.setAdapter(mAdapter);
        binding.transactionViewPager.setCurrentItem(list_title.size());
        new TabLayoutMediator(binding.tabLayout, binding.transactionViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull final TabLayout.Tab tab, int position) {
                binding.transactionViewPager.setCurrentItem(tab.getPosition(), false);
                tab.setText((CharSequence) list_title.get(position));
            }
        }).attach();
        // After the mediator is attached the pager is reset to the first tab without animation, so
        // the screen opens on that tab.
        binding.transactionViewPager.setCurrentItem(0, false);
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回键监听
                finish();
            }
        });
    }

    @Override
    public View getInflater() {
        binding = ActivityMyTransactionBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setScreenState(Boolean isFullScreen, Boolean isHiddenVirtualKey) {
        super.setScreenState(true, false);
    }
}
