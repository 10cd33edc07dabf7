/*
 * Builds a city life screen with three sections: a top image carousel, a four-column grid of
 * entries, and a list of column modules. `initData` and pull-to-refresh each send three GET
 * requests through `WstRestClient`, and each request carries its own message code. The replies
 * come back to `handleMessage` through `mHandler`. `handleMessage` parses the JSON payload as a
 * list of `CityBean` and fills the section that matches the code. A tap on a carousel or grid
 * entry sends its `CityInfo` to `CityLifeClickHandler`. `initView` creates `mHandler` and the
 * section adapters, so it has to run before any reply arrives.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.life;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.OnRefreshListener;
import com.ixdario.fido.sdk.RefreshLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.CityLifeClickHandler;
import com.iflytek.oshall.ahzwfw.data.model.CityBean;
import com.iflytek.oshall.ahzwfw.data.model.CityInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCityLifeBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.city.CityColumnAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.city.CityMiddleAndMineAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The activity handles its own clicks and also acts as the callback for `mHandler`, so every
 * network reply ends up in `handleMessage`.
 */
public class CityLifeActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private Context context;
    private Activity activity;
    private ActivityCityLifeBinding binding;
    /**
     * Created in `initView` with this activity as its callback. All three requests pass it, so it
     * has to exist before `initData` or a refresh sends them.
     */
    private Handler mHandler;

    /**
     * Stays null until the first carousel reply arrives. After that, each reply replaces it with a
     * new list, which is the same list handed to the banner, so carousel positions index straight
     * into it.
     */
    private List<CityInfo> bannerList;//顶部banner
    /**
     * Rebuilt on each grid reply with the same items the adapter receives. The grid click listener
     * reads this field, so each position matches what is shown.
     */
    private List<CityInfo> middleList;
    private CityMiddleAndMineAdapter middleAdapter;
    private CityColumnAdapter columnAdapter;//下列列表


    @Override
    public View getInflater() {
        // Inflated here, before `initView` runs; every view lookup in this class goes through
        // `binding`.
        binding = ActivityCityLifeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        context = this;

        // `Handler(Callback)` uses the looper of the thread that creates it, so replies are
        // handled on the thread that ran `initView`.
        mHandler = new Handler(this);

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText("数字生活");

        initViewData();
    }


    @Override
    public void initData() {
        getBannerData();
        queryNine();
        getColumnData();
    }

    private void initViewData() {
        // A pull reruns all three requests. The refresh spinner is not stopped here;
        // `handleMessage` stops it when any reply arrives.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBannerData();
                queryNine();
                getColumnData();
                // Clears any no-more-data state so the layout accepts load-more gestures again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        //banner
        List<CityInfo> list = new ArrayList<>();
        // The carousel starts on an empty list; real items are supplied later through `setDatas`
        // in `handleMessage`.
        IndicatorConfig.Margins margins = new IndicatorConfig.Margins();
        // Converts 20 dp for the indicator's bottom margin; at a density of 3.0 this gives 60 px.
        margins.bottomMargin = dpToPx(20);
        binding.banner.setVisibility(View.VISIBLE);
        binding.banner.setAdapter(new BannerImageAdapter<CityInfo>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, CityInfo data, int position, int size) {
                // Both the placeholder and the error image are the default banner icon, and
                // corners are rounded by 8 dp converted to pixels.
                WstImageUtil.loadCornerImage(activity, data.getImgUrl(), R.drawable.home_banner_default_icon, R.drawable.home_banner_default_icon, SystemUtils.dp2px(activity, 8f), holder.imageView);
            }
        }).setLoopTime(8000).addBannerLifecycleObserver((LifecycleOwner) context).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // The click proceeds only when `ClickCountUtil.isFastClick()` returns true;
                // otherwise the tap is ignored.
                if (ClickCountUtil.isFastClick()) {
                    if (bannerList.size() > 0) {
                        CityLifeClickHandler cityLifeClickHandler = new CityLifeClickHandler();
                        cityLifeClickHandler.clickCityLife(CityLifeActivity.this.activity, bannerList.get(position));
                    }
                }
            }
        }).setIndicator(new CircleIndicator(this)).setIndicatorMargins(margins).setIndicatorGravity(1);


        //一行四个应用，不能滑动
        binding.middleRecycler.setLayoutManager(new GridLayoutManager(activity, 4) {
            // Turning off vertical scrolling, together with `setNestedScrollingEnabled(false)`
            // below, lets the grid show all its rows inside the page rather than scrolling on its
            // own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        // Starts empty; the grid fills in after the reply with code 4325 arrives.
        middleList = new ArrayList<>();
        middleAdapter = new CityMiddleAndMineAdapter(middleList);
        binding.middleRecycler.setNestedScrollingEnabled(false);
        binding.middleRecycler.setAdapter(middleAdapter);
        middleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (ClickCountUtil.isFastClick()) {
                    CityLifeClickHandler cityLifeClickHandler = new CityLifeClickHandler();
                    cityLifeClickHandler.clickCityLife(CityLifeActivity.this.activity, middleList.get(position));

                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back area is registered with this listener, and tapping it closes
        // the screen.
        if (v.getId() == R.id.back_layout) {
            finish();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both finish calls run for every reply, whatever its code, so each of the three responses
        // stops the refresh and load-more indicators after 100 ms.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // Every reply is expected to carry a `SoapResult` in `obj`.
        SoapResult resp = (SoapResult) msg.obj;
        switch (msg.what) {
            // Carousel reply: only the first `CityBean` is used, and its items become the slides.
            // If the parsed list is empty, nothing is changed.
            case 4324:
                if (resp.isFlag() && resp.getData() != null) {
                    try {
                        Gson gson = new Gson();
                        List<CityBean> cityBeanList = gson.fromJson(resp.getData(), new TypeToken<List<CityBean>>() {
                        }.getType());
                        if (cityBeanList.size() > 0) {
                            binding.bannerRv.setVisibility(View.VISIBLE);
                            CityBean bean = cityBeanList.get(0);
                            bannerList = new ArrayList<>();
                            if (bean.getList().size() > 0) {
                                for (CityInfo cityInfo : bean.getList()) {
                                    bannerList.add(cityInfo);
                                }
                                binding.banner.setDatas(bannerList);
                            } else {
                                // The first module has no items, so the whole carousel container
                                // is hidden.
                                binding.bannerRv.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Grid reply: the items of the first `CityBean` are copied into `tempList`, and both
            // `middleList` and the adapter are then set from that copy.
            case 4325:
                if (resp.isFlag() && resp.getData() != null) {
                    if (resp.isFlag() && resp.getData() != null) {
                        try {
                            Gson gson = new Gson();
                            List<CityBean> listBean = gson.fromJson(resp.getData(), new TypeToken<List<CityBean>>() {
                            }.getType());
                            if (listBean.size() > 0) {
                                binding.middleView.setVisibility(View.VISIBLE);
                                middleList = new ArrayList<>();
                                CityBean bean = listBean.get(0);
                                List<CityInfo> tempList = new ArrayList<>();
                                if (bean.getList().size() > 0) {
                                    for (CityInfo cityInfo : bean.getList()) {
                                        tempList.add(cityInfo);
                                    }
                                }

                                if (tempList.size() > 0) {
                                    binding.middleRecycler.setVisibility(View.VISIBLE);
                                    middleList.addAll(tempList);
                                    // The adapter holds `tempList` while the click listener reads
                                    // `middleList`. These are separate lists with the same items
                                    // in the same order.
                                    middleAdapter.setNewData(tempList);
                                } else {
                                    // The first module has no items, so the whole grid section is
                                    // hidden rather than left blank.
                                    binding.middleView.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;

            // Column reply: all returned modules go to `setCulomn`. An empty list leaves the
            // current column list unchanged.
            case 4326:
                if (resp.isFlag() && resp.getData() != null) {
                    try {
                        Gson gson = new Gson();
                        List<CityBean> beanList = gson.fromJson(resp.getData(), new TypeToken<List<CityBean>>() {
                        }.getType());
                        if (beanList.size() > 0) {
                            setCulomn(beanList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
        // Returning false lets the `Handler`'s own `handleMessage` run after this one.
        return false;
    }

    //请求接口获取顶部banner数据
    private void getBannerData() {
        HashMap<String, String> map = new HashMap<>();
        // Sends no query parameters. Code 4324 tells `handleMessage` to treat the reply as
        // carousel data.
        WstRestClient.getInstance().apiRequest("/v3/city/queryLifeZoneLbt.do", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4324);
    }

    //请求接口获取middle数据
    private void queryNine() {
        HashMap<String, String> map = new HashMap<>();
        // Code 4325 routes this reply to the grid section.
        WstRestClient.getInstance().apiRequest("/v3/city/queryLifeZoneJgg.do", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4325);
    }

    //请求接口获取column数据
    private void getColumnData() {
        HashMap<String, String> map = new HashMap<>();
        // Code 4326 routes this reply to the column list.
        WstRestClient.getInstance().apiRequest("/v3/city/queryLifeZone.do", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4326);
    }

    /**
     * Sets each module's item type from its `moduleType` and keeps only "1", "2" or "3"; any other
     * value is dropped. For example, types "1", "4", "3" give two beans with item types 1 and 3. A
     * new adapter and layout manager are built on every call, so a refresh replaces the whole
     * list.
     */
    private void setCulomn(List<CityBean> beanList) {
        List<CityBean> changeBeanList = new ArrayList<>();
        for (CityBean bean : beanList) {
            if ("2".equals(bean.getModuleType())) {
                bean.setItemType(2);
                changeBeanList.add(bean);
            } else if ("1".equals(bean.getModuleType())) {
                bean.setItemType(1);
                changeBeanList.add(bean);
            } else if ("3".equals(bean.getModuleType())) {
                bean.setItemType(3);
                changeBeanList.add(bean);
            }
        }
        columnAdapter = new CityColumnAdapter(changeBeanList, activity);
        // Vertical scrolling is turned off so the column list lays out at full height inside the
        // page.
        binding.columnRecycler.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.columnRecycler.setNestedScrollingEnabled(false);
        binding.columnRecycler.setAdapter(columnAdapter);
        columnAdapter.notifyDataSetChanged();
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel; at a density of 2.75, 20 dp gives 55 px.
        return Math.round(getResources().getDisplayMetrics().density * ((float) dp));
    }
}
