/*
 * Shows a two-pane page of services: a left column of category tabs and a right list of sections
 * for every category, both filled from one gateway request. initView wires the views and scroll
 * listeners, and initData creates the Handler before getLowService sends the request. The reply
 * returns through handleMessage with what 4233, and setAllData builds the tab list (first tab
 * selected) and the section adapter. The panes share lastPos, tabLength and lastH. Scrolling the
 * right side calls onScroll, which picks the section now at the top and passes it to setScrollPos
 * to move the highlight. Tapping a tab scrolls the right side to that section's top.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.view.CustomScrollView;
import com.iflytek.oshall.ahzwfw.data.model.AllServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomePeopleTabInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityHomePeopleLowServiceBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomePeopleServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomePeopleServiceTabAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePeopleLowServiceActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener
        , CustomScrollView.OnScrollListener {

    public ActivityHomePeopleLowServiceBinding binding;
    private Activity activity;
    private Handler handler;
    private List<HomePeopleTabInfo> tabList;
    private Intent intent;
    /**
     * Screen density from the application resources, passed to the section adapter for sizing.
     */
    private float density;
    /**
     * Full screen height in pixels, used both for the click rule on tabs and to derive lastH.
     * statusBarH is stored but not read elsewhere in this class.
     */
    private int screenH, statusBarH;
    /**
     * tabLength is the number of tabs, lastPos is the index of the highlighted tab, and lastH is
     * the height left under the title and search bars.
     */
    private int tabLength = 0, lastPos = 0, lastH = 0;
    private HomePeopleServiceTabAdapter tabAdapter;
    private LinearLayoutManager tabLayoutManager;
    private LinearLayoutManager allLinearLayoutManager;
    private HomePeopleServiceAdapter homePeopleServiceAdapter;

    @Override
    public View getInflater() {
        binding = ActivityHomePeopleLowServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        DisplayMetrics metric = new DisplayMetrics();
        density = getApplicationContext().getResources().getDisplayMetrics().density;
        screenH = SystemUtils.getScreenHeight(activity);
        statusBarH = SystemUtils.getStatusBarHeight(activity);

        binding.serviceTitle.backLayout.setOnClickListener(this);
        binding.serviceTitle.titleTv.setText(R.string.more_service);

        binding.searchLayout.setOnClickListener(this);
        binding.errorView.errorRefresh.setOnClickListener(this);
        binding.tabCustomScroll.setVisibility(View.VISIBLE);
        binding.rvListAll.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);

        allLinearLayoutManager = new LinearLayoutManager(activity);
        binding.rvListAll.setLayoutManager(allLinearLayoutManager);

        tabList = new ArrayList<>();

        tabLayoutManager = new LinearLayoutManager(activity);
        binding.tabLayoutRecycler.setLayoutManager(tabLayoutManager);
        tabAdapter = new HomePeopleServiceTabAdapter(tabList);
        binding.tabLayoutRecycler.setAdapter(tabAdapter);

        //禁止recyclerview滑动
        binding.tabLayoutRecycler.setNestedScrollingEnabled(false);
        //取消动画
        binding.tabLayoutRecycler.getItemAnimator().setAddDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setChangeDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setMoveDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.tabLayoutRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When the whole list fits within the screen height, the scroll view may not move
                // far enough for onScroll to change the highlight, so the tapped tab is selected
                // directly.
                if (binding.rvListAll.getHeight() <= screenH) {
                    setScrollPos(position);
                }

                // getChildAt takes a layout child index, so this treats the tab position as the
                // index of that section's row view. It is skipped when that child is not attached.
                if (allLinearLayoutManager != null && allLinearLayoutManager.getChildAt(position) != null) {
                    int top = allLinearLayoutManager.getChildAt(position).getTop();

                    binding.customScrollView.smoothScrollTo(0, top);
                }
            }
        });

        binding.tabLayoutRecycler.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Runs once after the first layout. It gives the tab scroller a minimum
                        // height equal to the laid-out tab list, then removes itself so it does
                        // not fire again.
                        binding.tabCustomScroll.setMinimumHeight(
                                binding.tabLayoutRecycler.getHeight());
                        binding.tabLayoutRecycler.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });

        binding.customScrollView.setOnScrollListener(this);

        // This listener is never removed, so every layout pass, including the one after data
        // arrives, re-runs onScroll with the current offset and keeps the highlight in step with
        // the list.
        binding.autoRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        onScroll(binding.customScrollView.getScrollY());
                    }
                });

        binding.rvListAll.setNestedScrollingEnabled(false);
    }

    @Override
    public void initData() {
        handler = new Handler(this);
        getLowService();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast before checking what. This assumes every message sent to this handler
        // carries a SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        // 4233 is the request code passed in getLowService, so only that reply is handled here.
        if (msg.what == 4233) {
            if (result.isFlag()) {
                // A successful reply with blank data shows the empty view instead of the lists.
                if (WstStringUtils.isNotBlank(result.getData())) {
                    AllServiceInfo allServiceInfo =
                            new Gson().fromJson(result.getData(), AllServiceInfo.class);
                    setAllData(allServiceInfo);
                } else {
                    binding.tabCustomScroll.setVisibility(View.GONE);
                    binding.rvListAll.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                }
            } else {
                // Only this exact network-not-connected error name shows errorView, which has the
                // refresh button. Any other failure shows exceptionView.
                if ("网络未连接，请先连接网络！".equals(result.getErrorName())) {
                    binding.tabCustomScroll.setVisibility(View.GONE);
                    binding.rvListAll.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.tabCustomScroll.setVisibility(View.GONE);
                    binding.rvListAll.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                }
            }
        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The refresh button repeats the same request, and the reply comes back through
            // handleMessage.
            case R.id.error_refresh:
                getLowService();
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.search_layout:
                // The search page opens only when ClickCountUtil.isFastClick() returns true.
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, SearchActivity.class);
                    startActivity(intent);
                }
            default:
        }
    }

    /**
     * 请求更多服务
     */
    private void getLowService() {
        // The region code comes from WstSpHandler.getUpDm() and the platform is fixed to android.
        // The reply is posted to handler with what 4233.
        Map<String, String> params = new HashMap<>(1);
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/recommend/queryBmfwLowsList", HttpMethod.GET, params, ResponseType.CUSTOM, handler, 4233);
    }

    /**
     * 设置全部服务列表数据
     *
     * @param allServiceInfo 全部列表数据
     */
    private void setAllData(AllServiceInfo allServiceInfo) {
        // A null or empty rows list is treated the same as blank data and shows the empty view.
        if (allServiceInfo.getRows() == null || allServiceInfo.getRows().size() == 0) {
            binding.tabCustomScroll.setVisibility(View.GONE);
            binding.rvListAll.setVisibility(View.GONE);
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);
        } else {
            binding.tabCustomScroll.setVisibility(View.VISIBLE);
            binding.rvListAll.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);

            tabList = new ArrayList<>();
            for (int i = 0; i < allServiceInfo.getRows().size(); i++) {
                // Only the first tab starts out selected, and each tab stores its own index so it
                // can be matched back to its row.
                if (i == 0) {
                    tabList.add(new HomePeopleTabInfo(allServiceInfo.getRows().get(i).getName(),
                            true));
                } else {
                    tabList.add(
                            new HomePeopleTabInfo(allServiceInfo.getRows().get(i).getName(),
                                    false));
                }
                tabList.get(i).setPosition(i);
            }

            tabLength = tabList.size();
            // The adapter's current position is set to 0 before the new data is supplied, so the
            // first tab is drawn highlighted.
            tabAdapter.setNowPosition(0);
            tabAdapter.setNewData(tabList);

            // These heights are read when the reply arrives, after layout. For example, screenH
            // 2000 minus a 150 title and a 250 search bar gives lastH 1600.
            int titleLayoutHeight = binding.serviceTitle.getRoot().getHeight();
            int searchLayoutHeight = binding.searchRl.getHeight();
            lastH = screenH - titleLayoutHeight -
                    searchLayoutHeight;

            //rv初始化
            homePeopleServiceAdapter = new HomePeopleServiceAdapter(allServiceInfo.getRows(),
                    lastH, density, new HomePeopleServiceAdapter.AllServiceClick() {
                @Override
                public void onClick(String id) {
                    new ServiceIDJumpHandler(activity).setServiceId(id)
                            .setClickSource("wst_service_more").clickAllService(WstSpHandler.getUpDm());
                }
            });
            binding.rvListAll.setAdapter(homePeopleServiceAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the page and returns false, so the super implementation is not
        // called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setScrollPos(int position) {
        // This only acts when the index changes. It unmarks the old tab, marks the new one and
        // redraws the tab list. lastPos is updated even when nothing changed.
        if (lastPos != position) {
            tabList.get(lastPos).setClick(false);
            tabList.get(position).setClick(true);

            if (tabLayoutManager != null && tabLayoutManager.getChildAt(position) != null) {
                // The tab is centred in a viewport of height lastH. Example: lastH 1600 and a tab
                // of height 100 give an offset of 750. A tab with top 1000 exceeds 750, so the
                // scroller moves to 250 and the tab sits at 750. A tab with top 600 does not
                // exceed it, so the scroller returns to 0.
                if (tabLayoutManager.getChildAt(position).getTop() >
                        (lastH - tabLayoutManager.getChildAt(position).getHeight()) / 2) {
                    binding.tabCustomScroll.smoothScrollTo(0,
                            tabLayoutManager.getChildAt(position).getTop() -
                                    (lastH - tabLayoutManager.getChildAt(position).getHeight()) / 2);
                } else {
                    binding.tabCustomScroll.smoothScrollTo(0, 0);
                }
            }

            tabAdapter.setNowPosition(position);
            tabAdapter.notifyDataSetChanged();
        }
        lastPos = position;
    }

    @Override
    public void onScroll(int scrollY) {
        // The loop walks the sections from last to first, so the first match is the lowest section
        // whose top has been reached. Example: tops 0, 800, 1500 and scrollY 900 fail at index 2
        // and match at index 1. Sections whose row view is not attached are skipped.
        for (int i = tabLength - 1; i >= 0; i--) {
            if (allLinearLayoutManager != null &&
                    allLinearLayoutManager.getChildAt(i) != null &&
                    scrollY >= allLinearLayoutManager.getChildAt(i).getTop()) {
                setScrollPos(i);
                break;
            }
        }
    }
}
