/*
 * Shows a home screen where almost every tap leads to the privacy agreement screen. The screen is
 * filled from the gateway with banners, service grids, city-life and flagship lists, weather and
 * search hints. initView creates the Handler and registers the activity-result launcher. initData
 * builds every list with an empty adapter, then homeRequest sends up to seven GET requests, each
 * carrying that Handler and its own what code. handleMessage switches on the code, parses the
 * SoapResult JSON with Gson and swaps adapter data or toggles the placeholder views. When the
 * privacy screen returns a true flag, the host activity is told to start its full home.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.tourist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeFragmentLogic;
import com.iflytek.oshall.ahzwfw.customview.view.InnerItemDecoration;
import com.iflytek.oshall.ahzwfw.data.model.FlagshipInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeWeatherInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpecialsServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentHomeBinding;
import com.iflytek.oshall.ahzwfw.databinding.LayoutSearchItemBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyAgreementDialog;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.CityHideAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFixedAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFlagshipAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeMiddleAndMineAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeSpecialsServiceAdapter;
import com.iflytek.oshall.wst.base.baseUI.BaseUIFragment;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is its own scroll, click and Handler callback: scrolling pins and restyles the title
 * bar, header clicks open the privacy screen, and gateway responses arrive as Handler messages.
 */
public class TouristHomeFragment extends BaseUIFragment implements NestedScrollView.OnScrollChangeListener, View.OnClickListener, Handler.Callback {
    /**
     * Inflated in getLayoutId; every view update in this class goes through this binding.
     */
    public FragmentHomeBinding binding;
    private HomeFragmentLogic homeFragmentLogic;
    private CityHideAdapter cityHideAdapter;
    private HomeFlagshipAdapter flagshipAdapter;
    private ActivityResultLauncher<Intent> someActivityResultLauncher;
    private HomeMiddleAndMineAdapter middleAdapter;
    private HomeFixedAdapter fixedAdapter;
    private HomeSpecialsServiceAdapter specialsServiceAdapter;
    /**
     * Holds at most the first seven services from the latest successful response; it is cleared,
     * not replaced, on each new response or failure.
     */
    private List<ServiceInfo> middleList;
    /**
     * Rebuilt by setSearchData with at most three hint views, which are then handed to the search
     * flipper.
     */
    public List<View> searchViews = new ArrayList<>();
    /**
     * True only when more than one hint view was built; refreshData reads it to decide whether
     * flipping should restart.
     */
    private boolean searchFlip = false;
    private boolean isDestroy = false;
    /**
     * Guards setTitleBackground so the title drawable is loaded once per scroll away from the top,
     * not on every scroll event.
     */
    private boolean isSetTitleBg = false;

    /**
     * Created in initView and passed to every request, so gateway responses are delivered to
     * handleMessage on the thread that created it.
     */
    private Handler mHandler;

    /**
     * Cast from getActivity in initData; the adapters, the size helpers and the privacy callback
     * all use this reference.
     */
    private TouristActivity activity;

    /**
     * AndroidX throws if a launcher is registered after the fragment has started, so this is
     * called from initView rather than lazily from toPrivacy.
     */
    private void activityForResult() {
        someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancelled or non-OK result does nothing, which leaves the visitor
                        // screen in place.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null && "true".equals(data.getStringExtra("flag"))) {
                                // The agreement is broadcast before startHome, so listeners learn
                                // of it before the host switches to the full home.
                                QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(getContext());
                                activity.startHome();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the stored region code and token; the response returns to handleMessage as what 4115
     * and fills the banner.
     */
    private void getAdFromWeb() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xzqhbm", WstSpHandler.getUpDm());
        map.put("appType", "android");
        map.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v4/lunboPhotoV2/queryLunbotuListVisitor", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4115);
    }

    /**
     * The response returns as what 4252, and at most four of its rows are shown in the fixed grid.
     */
    private void getFixedService() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xzqhbm", WstSpHandler.getUpDm());
        map.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/v3/jgq/queryJgqFwByPage", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4252);
    }

    /**
     * For any other stored region code no request is sent, so the flagship views keep the
     * visibility set in the layout.
     */
    private void getFlagship() {
        // Flagship stores are only requested for the province-level region
        if ("340000000000".equals(WstSpHandler.getUpDm())) {
            HashMap<String, String> map = new HashMap<>();
            map.put("xzqhbm", WstSpHandler.getUpDm());
            map.put("appType", "android");
            WstRestClient.getInstance().apiRequest("/v3/qjd/qjdInfo/getAppQjdList", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4271);
        }
    }

    /**
     * The response returns as what 4116; its citiesRecommendeds array feeds the middle grid.
     */
    private void getMiddleView() {
        HashMap<String, String> map = new HashMap<>();
        map.put("xzqhbm", WstSpHandler.getUpDm());
        map.put("appType", "android");
        map.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v3/home/queryHomeServiceVisitor", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4116);
    }

    /**
     * The region code is sent under the key xzqhCode here, not xzqhbm; the prompts return as what
     * 4124.
     */
    private void getSearchHint() {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhCode", WstSpHandler.getUpDm());
        WstRestClient.getInstance().apiRequest("/v3/home/queryPopularPromptByXzqhbmV3", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4124);
    }

    /**
     * The response returns as what 4122 and is shown as condition plus temperature.
     */
    private void getWeather() {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        WstRestClient.getInstance().apiRequest("/v3/home/getWeather", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4122);
    }

    /**
     * Used both on first load and on pull-to-refresh; the responses arrive independently and in
     * any order, each updating only its own section.
     */
    private void homeRequest() {
        getFixedService();
        getAdFromWeb();
        getMiddleView();
        getCityLifeHide();
        getFlagship();
        getWeather();
        getSearchHint();
    }

    private void initViewData() {

        // Scrolling is turned off so the grid lays out all its rows inside the outer
        // NestedScrollView instead of scrolling on its own.
        final GridLayoutManager fixedManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.fixedRecycler.setLayoutManager(fixedManager);
        // Four columns over the screen width minus 60dp; for example, a 1080px screen at density 3
        // gives 1080 - 180 = 900px, with a 55dp vertical spacing of 165px.
        int widthHspace = SystemUtils.getScreenWidthPx(activity) - SystemUtils.dp2px(activity, 60.0F);
        int verticalSpacing = SystemUtils.dp2px(activity, 55.0F);
        RecyclerView.ItemDecoration fixedItemDecoration = new InnerItemDecoration(widthHspace, verticalSpacing, 4);
        binding.fixedRecycler.addItemDecoration(fixedItemDecoration);
        fixedAdapter = new HomeFixedAdapter(new ArrayList<>());
        // Turning off nested scrolling leaves every fling to the outer scroll view, which also
        // drives the title bar in onScrollChange.
        binding.fixedRecycler.setNestedScrollingEnabled(false);
        binding.fixedRecycler.setAdapter(fixedAdapter);
        fixedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toPrivacy();
            }
        });

        binding.middleRecycler.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts empty; case 4116 fills it with up to seven services plus one trailing label item.
        middleAdapter = new HomeMiddleAndMineAdapter(new ArrayList());
        binding.middleRecycler.setNestedScrollingEnabled(false);
        binding.middleRecycler.setAdapter(middleAdapter);
        middleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The handler continues only when isFastClick returns true; otherwise the tap is
                // ignored.
                if (ClickCountUtil.isFastClick()) {
                    // The last position is always the label item appended in case 4116; for
                    // example, with seven services plus the label, position 7 is that item.
                    boolean isMore = position == adapter.getItemCount() - 1;
                    if (isMore) {
                        toPrivacy();
                        return;
                    }
                    ServiceInfo serviceInfo = (ServiceInfo) adapter.getItem(position);
                    // Only services open to visitors can be opened without agreeing to the privacy terms
                    if ("1".equals(serviceInfo.getIsLogin()) || !"3".equals(serviceInfo.getAuthNum())) {
                        toPrivacy();
                    } else {
                        // Among services that pass the check above, only those with terminalAccess
                        // 1 and a loading container other than h5 open directly through
                        // HomeFragmentLogic. For example, isLogin 0, authNum 3 and terminalAccess
                        // 1 with a non-h5 container opens; the same service with container h5 goes
                        // to privacy.
                        if ("1".equals(serviceInfo.getTerminalAccess())) {
                            if ("h5".equals(serviceInfo.getLoadingContainerCode())) {
                                toPrivacy();
                            } else {
                                homeFragmentLogic.clickMiddleServiceVisitor(activity, (ServiceInfo) adapter.getItem(position), false);
                            }
                        } else {
                            toPrivacy();
                        }
                    }
                }
            }
        });
        // The banner starts with no items; case 4115 later supplies them through setDatas.
        ArrayList urls = new ArrayList<>();
        // The real banner is shown before any data arrives; case 4115 swaps in the default image
        // only when the server returns an empty list.
        binding.banner.setVisibility(View.VISIBLE);
        binding.bannerDefault.setVisibility(View.GONE);
        // Each item is drawn with 8dp rounded corners, and the default icon is used both while
        // loading and on error.
        binding.banner.setAdapter(new BannerImageAdapter<WstServiceInfo>(urls) {
            @Override
            public void onBindView(BannerImageHolder holder, WstServiceInfo data, int position, int size) {
                WstImageUtil.loadCornerImage(activity, data.getIcon(), R.drawable.home_banner_default_icon, R.drawable.home_banner_default_icon, SystemUtils.dp2px(activity, 8.0F), holder.imageView);
            }
        }).setLoopTime(8000L)
                .addBannerLifecycleObserver((LifecycleOwner) getContext())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        WstServiceInfo serviceInfo = (WstServiceInfo) data;
                        // Banners whose nested service needs login go to the privacy screen; all
                        // others, including items without a nested service, go to
                        // clickBannerVisitor.
                        if (serviceInfo != null && serviceInfo.getBsdtBmfwVo() != null && "1".equals(serviceInfo.getBsdtBmfwVo().getIsLogin())) {
                            toPrivacy();
                        } else {
                            homeFragmentLogic.clickBannerVisitor(activity, serviceInfo);
                        }
                    }
                })
                .setIndicator(new RectangleIndicator(getContext()));
        // Vertical list inside the scroll view; case 4341 fills it with a one-element list.
        binding.specialRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.specialRecycler.setNestedScrollingEnabled(false);
        specialsServiceAdapter = new HomeSpecialsServiceAdapter(new ArrayList<>());
        binding.specialRecycler.setAdapter(specialsServiceAdapter);
        specialsServiceAdapter.setListener(new HomeSpecialsServiceAdapter.ClickItemListener() {
            @Override
            public void onClick(SpecialsServiceInfo.ServiceBean serviceBean) {
                toPrivacy();
            }
        });
        // 城市生活服务横向列表
        LinearLayoutManager lF = new LinearLayoutManager(activity);
        lF.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.lifeRecycler.setLayoutManager(lF);
        binding.lifeRecycler.setNestedScrollingEnabled(false);
        // Fed from the same 4341 response as the specials list, but only when its globalDetails
        // list is not empty.
        cityHideAdapter = new CityHideAdapter(new ArrayList<>());
        binding.lifeRecycler.setAdapter(cityHideAdapter);
        cityHideAdapter.setListener(new CityHideAdapter.ClickItemListener() {
            @Override
            public void onClick(SpecialsServiceInfo.ServiceBean serviceBean) {
                // Every city-life item ends at the privacy screen, behind the same fast-click
                // check used by the middle grid.
                if (ClickCountUtil.isFastClick()) {
                    toPrivacy();
                }
            }
        });
        // 旗舰店
        LinearLayoutManager f = new LinearLayoutManager(activity);
        f.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.flagshipRecycler.setLayoutManager(f);
        // Case 4271 fills this list and appends a trailing item when there are five or more
        // stores.
        flagshipAdapter = new HomeFlagshipAdapter(new ArrayList<>());
        binding.flagshipRecycler.setAdapter(flagshipAdapter);
        flagshipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toPrivacy();
            }
        });
        // Only pull-to-refresh is used; handleMessage still calls finishLoadMore, which has no
        // effect here.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setHeaderInsetStart(10.0F);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh re-runs every request; the spinner is closed by the first response that
                // reaches handleMessage.
                homeRequest();
            }
        });
    }

    /**
     * A null or empty list only clears searchViews and leaves the flipper untouched; handleMessage
     * always passes at least one entry.
     */
    private void setSearchData(List<String> searchLists) {
        searchViews.clear();
        if (searchLists != null && searchLists.size() > 0) {
            // Caps the hints at three; for example, five prompts produce three views and turn on
            // flipping, while one prompt produces one static view.
            int size = Math.min(searchLists.size(), 3);
            for (int i = 0; i < size; i++) {
                LayoutSearchItemBinding searchItem = LayoutSearchItemBinding.inflate(getLayoutInflater());
                RelativeLayout layout = searchItem.getRoot();
                searchItem.searchHint.setText(searchLists.get(i));
                searchItem.searchHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toPrivacy();
                    }
                });
                searchViews.add(layout);
            }
            // A single view is set without flipping and searchFlip stays false, so refreshData
            // will not start an animation with nothing to flip to.
            if (size == 1) {
                searchFlip = false;
                binding.searchFlipper.setViewsNoFlipping(searchViews);
            } else {
                searchFlip = true;
                binding.searchFlipper.setViews(searchViews);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setTitleBackground(int scrollY) {
        if (scrollY == 0) {
            isSetTitleBg = false;
            binding.titleSearch.setBackground(null);
        } else {
            // Reached only for negative offsets, which leave the background and flag as they are.
            if (scrollY <= 0) {
                return;
            }
            if (!isSetTitleBg) {
                isSetTitleBg = true;
                binding.titleSearch.setBackground(activity.getResources().getDrawable(R.drawable.home_title_bg_new));
            }
        }
    }

    /**
     * The shared exit for gated taps; the launcher from activityForResult handles the result, so
     * it must already be registered.
     */
    private void toPrivacy() {
        Intent it = new Intent(getContext(), PrivacyAgreementDialog.class);
        someActivityResultLauncher.launch(it);
    }

    @Override
    public View getLayoutId() {
        // The base class treats the returned root as the fragment's content; binding exists from
        // this point on.
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every response, whatever its code, ends the refresh indicator after 100ms.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // Each request passes a SoapResult as msg.obj; isFlag reports success and getData holds
        // the raw JSON text.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4115: // 获取广告
                if (result.isFlag()) {
                    try {
                        // The text is parsed once to check its shape and again to read it; a
                        // missing rows key leaves the banner as it was.
                        if (WstStringUtils.isNotBlank(result.getData()) && new JsonParser().parse(result.getData()).isJsonObject()) {
                            JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (jsonObject == null || jsonObject.get("rows") == null) {
                                break;
                            }
                            Gson gson = new Gson();
                            List<WstServiceInfo> wstServiceInfos = gson.fromJson(jsonObject.get("rows").toString(), new TypeToken<List<WstServiceInfo>>() {
                            }.getType());
                            // An empty rows array shows the default image; a non-empty one
                            // replaces all banner items.
                            if (wstServiceInfos.size() == 0) {
                                binding.bannerDefault.setVisibility(View.VISIBLE);
                                binding.banner.setVisibility(View.GONE);
                                break;
                            } else {
                                binding.bannerDefault.setVisibility(View.GONE);
                                binding.banner.setVisibility(View.VISIBLE);
                                binding.banner.setDatas(wstServiceInfos);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4116:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData()) && new JsonParser().parse(result.getData()).isJsonObject()) {
                            JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                            // The list is created on first use and cleared afterwards, so an
                            // earlier response never leaks into a later one.
                            if (middleList == null) {
                                middleList = new ArrayList<>();
                            } else {
                                middleList.clear();
                            }
                            if (jsonObject != null && jsonObject.get("citiesRecommendeds") != null) {
                                Gson gson = new Gson();
                                List<ServiceInfo> list = gson.fromJson(jsonObject.get("citiesRecommendeds").toString(), new TypeToken<List<ServiceInfo>>() {
                                }.getType());
                                if (list != null && list.size() > 0) {
                                    int size = list.size();
                                    for (int i = 0; i < size; i++) {
                                        // Only indices 0 to 6 are copied; for example, ten
                                        // services keep seven, and seven plus the label make eight
                                        // tiles.
                                        if (i < 7) {
                                            this.middleList.add(list.get(i));
                                        }
                                    }
                                }
                            }
                            // A new list is passed to the adapter, so the label item is never
                            // added to middleList itself.
                            List<ServiceInfo> list = new ArrayList<>();
                            if (middleList != null && middleList.size() > 0) {
                                list.addAll(middleList);
                                ServiceInfo temp = new ServiceInfo();
                                temp.setFwmc("更多服务");
                                list.add(temp);
                                binding.middleDefault.setVisibility(View.GONE);
                                binding.middleRecycler.setVisibility(View.VISIBLE);
                                middleAdapter.setNewData(list);
                                break;
                            } else {
                                binding.middleDefault.setVisibility(View.VISIBLE);
                                binding.middleRecycler.setVisibility(View.GONE);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // On a failed request the cached services are dropped and the default view
                    // replaces the grid.
                    if (middleList == null) {
                        middleList = new ArrayList<>();
                    } else {
                        middleList.clear();
                    }
                    binding.middleDefault.setVisibility(View.VISIBLE);
                    binding.middleRecycler.setVisibility(View.GONE);

                }
                break;
            // The response is a single object, not an array; it is wrapped in a one-element list
            // because both adapters take lists.
            case 4341:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            Gson gson = new Gson();
                            // A null result or one without globalDetails shows the special default
                            // view and hides the section.
                            SpecialsServiceInfo specialsServiceInfo = gson.fromJson(result.getData(), SpecialsServiceInfo.class);
                            if (specialsServiceInfo != null && specialsServiceInfo.getGlobalDetails() != null) {
                                List<SpecialsServiceInfo> specialsServiceInfoList = new ArrayList<>();
                                specialsServiceInfoList.add(specialsServiceInfo);
                                if (specialsServiceInfoList.size() > 0) {
                                    binding.specialLayout.setVisibility(View.VISIBLE);
                                    // A blank topic sets empty text, so an earlier topic is not
                                    // left on screen.
                                    String topic = specialsServiceInfoList.get(0).getTopic();
                                    if (WstStringUtils.isNotBlank(topic)) {
                                        binding.specialTv.setText(topic);
                                    } else {
                                        binding.specialTv.setText("");
                                    }
                                } else {
                                    binding.specialLayout.setVisibility(View.GONE);
                                }
                                binding.specialDefault.setVisibility(View.GONE);
                                specialsServiceAdapter.setNewData(specialsServiceInfoList);
                                if (specialsServiceInfoList.size() > 0) {
                                    // An empty globalDetails list hides the city-life row and
                                    // shows the divider line instead.
                                    if (specialsServiceInfoList.get(0) == null || specialsServiceInfoList.get(0).getGlobalDetails().size() <= 0) {
                                        binding.line.setVisibility(View.VISIBLE);
                                        binding.lifeRecycler.setVisibility(View.GONE);
                                    } else {
                                        binding.lifeRecycler.setVisibility(View.VISIBLE);
                                        binding.line.setVisibility(View.GONE);
                                        cityHideAdapter.setNewData(specialsServiceInfoList);
                                    }
                                }
                            } else {
                                binding.specialDefault.setVisibility(View.VISIBLE);
                                binding.specialLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4252:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData()) && new JsonParser().parse(result.getData()).isJsonObject()) {
                            JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (jsonObject == null || jsonObject.get("rows") == null) {
                                binding.fixedDefault.setVisibility(View.VISIBLE);
                                binding.fixedRecycler.setVisibility(View.GONE);
                            } else {
                                Gson gson = new Gson();
                                List<WstServiceInfo> wstServiceInfos = gson.fromJson(jsonObject.get("rows").toString(), new TypeToken<List<WstServiceInfo>>() {
                                }.getType());
                                // Cutting the subList view trims the parsed list itself to four
                                // items, one row of the four-column grid; for example, six rows
                                // become four.
                                if (wstServiceInfos.size() > 4) {
                                    wstServiceInfos.subList(4, wstServiceInfos.size()).clear();
                                }
                                binding.fixedDefault.setVisibility(View.GONE);
                                binding.fixedRecycler.setVisibility(View.VISIBLE);
                                fixedAdapter.setNewData(wstServiceInfos);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4271:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                JsonObject jsonObject = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if (jsonObject != null) {
                                    List<FlagshipInfo> list = new ArrayList<>();
                                    if (jsonObject.get("list") != null) {
                                        Gson gson = new Gson();
                                        list.addAll(gson.fromJson(jsonObject.get("list").toString(), new TypeToken<List<FlagshipInfo>>() {
                                        }.getType()));
                                    }
                                    // Five or more stores get one more item carrying a fixed label
                                    // and, when present as a primitive, the qjdMoreUrl value; for
                                    // example, five stores become six items.
                                    if (list.size() >= 5) {
                                        FlagshipInfo temp = new FlagshipInfo();
                                        if (jsonObject.get("qjdMoreUrl") != null && jsonObject.get("qjdMoreUrl").isJsonPrimitive()) {
                                            temp.setQjdQueryUrl(jsonObject.get("qjdMoreUrl").getAsString());
                                        }
                                        temp.setApplyDeptName("查看更多");
                                        list.add(temp);
                                    }
                                    // No stores hides the flagship section; either way the default
                                    // view is hidden once data has been parsed.
                                    if (list.size() > 0) {
                                        binding.flagshipLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.flagshipLayout.setVisibility(View.GONE);
                                    }
                                    binding.flagshipDefault.setVisibility(View.GONE);
                                    flagshipAdapter.setNewData(list);
                                }
                            }
                        } else {
                            // Blank data hides both the section and its default view; data that is
                            // not a JSON object changes nothing.
                            binding.flagshipDefault.setVisibility(View.GONE);
                            binding.flagshipLayout.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4122:
                // A failed request leaves the weather text as it was; only a successful but
                // unusable response hides it below.
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        Gson gson = new Gson();
                        HomeWeatherInfo homeWeatherInfo = gson.fromJson(result.getData(), HomeWeatherInfo.class);
                        if (homeWeatherInfo != null && WstStringUtils.isNotBlank(homeWeatherInfo.getCondition()) && WstStringUtils.isNotBlank(homeWeatherInfo.getTemp())) {
                            // Both fields must be non-blank; for example, condition C and temp 25
                            // are shown as "C 25℃".
                            String weatherTemp = homeWeatherInfo.getCondition() + " " + homeWeatherInfo.getTemp() + "℃";
                            binding.weatherTv.setVisibility(View.VISIBLE);
                            binding.weatherTv.setText(weatherTemp);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached after a parse exception or when a field is blank; a usable result
                    // breaks out before this line.
                    binding.weatherTv.setVisibility(View.GONE);
                }
                break;
            case 4124: // 获取搜索框提示语
                // Handled even when the request fails, so the search box always gets at least the
                // fallback hint added below.
                List<String> allData = new ArrayList<>();
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        if (new JsonParser().parse(result.getData()).isJsonArray()) {
                            JsonArray jsonArray = new JsonParser().parse(result.getData()).getAsJsonArray();
                            int size = jsonArray.size();
                            for (int i = 0; i < size; i++) {
                                if (jsonArray.get(i).isJsonObject()) {
                                    JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
                                    if (jsonObject != null && jsonObject.get("prompt") != null && jsonObject.get("prompt").isJsonPrimitive()) {
                                        allData.add(jsonObject.get("prompt").getAsString());
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // With no prompt parsed, a single fixed hint is used, which setSearchData shows
                // without flipping.
                if (allData.size() == 0) {
                    allData.add("搜索");
                }
                // The old flipper views are cleared before new ones are added, so hints from a
                // previous refresh do not pile up.
                binding.searchFlipper.clear();
                setSearchData(allData);
                break;
        }
        return false;
    }

    @Override
    public void initData() {
        // The host must be a TouristActivity; any other activity makes this cast throw.
        activity = (TouristActivity) getActivity();
        homeFragmentLogic = new HomeFragmentLogic();
        // Adapters are built before the requests go out, because every response case writes
        // straight into them.
        initViewData();
        homeRequest();
        binding.careModeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.careModeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void initView() {
        // Created here because initData's requests pass mHandler; it must exist before homeRequest
        // runs.
        mHandler = new Handler(this);
        binding.twoTv.setVisibility(View.VISIBLE);
        binding.locationLayout.setVisibility(View.GONE);
        binding.homeScrollView.setOnScrollChangeListener(this);
        binding.areaLayout.setVisibility(View.GONE);
        binding.homeArea.setText(WstSpHandler.getUpMc());
        binding.homeArea.setOnClickListener(this);
        binding.careModeLayout.setOnClickListener(this);
        binding.oneTv.setOnClickListener(this);
        binding.twoTv.setOnClickListener(this);
        binding.closeLayout.setOnClickListener(this);
        binding.messageMoreLayout.setOnClickListener(this);
        binding.changeMoreLayout.setOnClickListener(this);
        binding.oneThreeLeft.setOnClickListener(this);
        binding.oneThreeRightUp.setOnClickListener(this);
        binding.oneThreeRightMiddle.setOnClickListener(this);
        binding.oneThreeRightDown.setOnClickListener(this);
        binding.toCity.setOnClickListener(this);
        binding.areaDefault.setVisibility(View.GONE);
        // Registers the privacy-result launcher while the fragment has not yet started, as
        // AndroidX requires.
        activityForResult();
    }

    @Override
    public void noVisibleData() {
        // The binding check lets this run safely before getLayoutId has inflated the views.
        if (binding != null && binding.searchFlipper.isFlipping()) {
            binding.searchFlipper.stopFlipping();
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        // Only these three IDs react; the other header views register this listener but do nothing
        // when clicked.
        if (vid == R.id.care_mode_layout || vid == R.id.home_area || vid == R.id.search_layout) {
            if (ClickCountUtil.isFastClick()) {
                toPrivacy();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        // Releases the banner's resources; the banner's own start and stop follow onStart and
        // onStop.
        binding.banner.destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        setTitleBackground(scrollY);
        // Shifting the title down by the scroll offset keeps it visually fixed at the top while
        // the content scrolls under it.
        binding.homeTitleLayout.setTranslationY(scrollY);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner auto-play runs only while the fragment is started and is paused again in onStop.
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }

    @Override
    public void refreshData() {
        if (binding != null) {
            // Restarts the hint animation that noVisibleData stopped, but only when several hints
            // exist.
            if (searchFlip) {
                binding.searchFlipper.startFlipping();
            }
        }
        if (isDestroy) {
            isDestroy = false;
        }
    }

    /**
     * The response returns as what 4341 and fills both the specials list and the city-life row.
     */
    public void getCityLifeHide() {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/v3/operatingSite/getOperatingSiteV3", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4341);
    }
}
