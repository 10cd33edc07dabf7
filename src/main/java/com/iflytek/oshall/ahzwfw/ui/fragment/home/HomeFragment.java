/*
 * Builds and drives the home screen: the binding is inflated, grids, lists, a banner and two text
 * flippers are set up empty, and then one ViewModel stream of coded WstRequestEvent results fills
 * them, each code routed to a handler that picks between a section's content and its placeholder
 * and feeds the matching adapter. Loading starts from a DelayedInitTask posted on the main looper
 * and is repeated on pull-to-refresh, on area selection, on resume after a hall change and on bus
 * events from other screens. The current area code kept in WstSpHandler is shared state that
 * several handlers read to decide which sections appear. The scroll offset drives the header
 * background, the pinned title and a tab bar theme event. initView has to run before initData,
 * because handler and activity, which initData uses, are only assigned there.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.home;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.common.rpc.RpcException;
import com.ixdario.fido.sdk.AndPermission;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.HomeLocationHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeFragmentLogic;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DictPopupNewWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.HomeGuideWindow;
import com.iflytek.oshall.ahzwfw.customview.view.InnerItemDecoration;
import com.iflytek.oshall.ahzwfw.data.event.ChangeTabBarEvent;
import com.iflytek.oshall.ahzwfw.data.event.FaceStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.HallSelectEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeItemCardEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeLocationDialogEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeLocationQxEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeScrollUpEvent;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.MyServiceEvent;
import com.iflytek.oshall.ahzwfw.data.event.SelectAreaEvent;
import com.iflytek.oshall.ahzwfw.data.event.SelectCityEvent;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.event.YRDServiceEvent;
import com.iflytek.oshall.ahzwfw.data.model.FlagshipInfo;
import com.iflytek.oshall.ahzwfw.data.model.GuessBean;
import com.iflytek.oshall.ahzwfw.data.model.HomeBgInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeCityInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeCountryCityInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpecialsServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentHomeBinding;
import com.iflytek.oshall.ahzwfw.databinding.LayoutNoticeItemAnhuiBinding;
import com.iflytek.oshall.ahzwfw.databinding.LayoutSearchItemBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.CityHideAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeCountyCityAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFixedAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFlagshipAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeMiddleAndMineAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeNewYouWantServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeSpecialsServiceAdapter;
import com.iflytek.oshall.ahzwfw.viewmodel.home.HomeFragmentViewModel;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.dialog.PermissionRemindDialog;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.imp.WstObserver;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.mps.adapter.api.MPPush;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.RectangleIndicator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves as the area-selection callback (onSelect, passed to the popup), as the page's scroll
 * listener and as the single click listener for the header buttons and the five city life tiles,
 * with onClick dispatching by view id.
 */
public class HomeFragment extends MpaasBaseFragment implements SelectCityImp, NestedScrollView.OnScrollChangeListener, View.OnClickListener {

    // 常量
    private static final int BANNER_LOOP_TIME = 8000;
    /**
     * setupFixedRecycler passes a literal 4 to InnerItemDecoration instead of this constant, so
     * changing the column count means changing both places.
     */
    private static final int FIXED_GRID_SPAN_COUNT = 4;
    private static final int MIDDLE_GRID_SPAN_COUNT = 4;
    private static final int COUNTY_GRID_SPAN_COUNT = 3;
    /**
     * Compared against the scroll offset after SystemUtils.px2dpHome in both onScrollChange and
     * initHeadBg, so the pinned title, the header style and the location banner all switch at the
     * same offset.
     */
    private static final int SCROLL_THRESHOLD_DP = 85;
    /**
     * Delay in milliseconds before DelayedInitTask fires the first round of requests on the main
     * looper.
     */
    private static final long INIT_DELAY_MS = 100L;
    /**
     * Payload strings that the HomeScrollUpEvent and YRDServiceEvent observers must match exactly
     * before acting.
     */
    private static final String SCROLL_UP = "scrollUp";
    private static final String YRD_SERVICE = "YRDService";

    /**
     * Assigned in initView by casting the host and set to null in onDestroyView; every click
     * handler passes the current value on to HomeFragmentLogic or a handler.
     */
    private HomeActivity activity;
    private FragmentHomeBinding binding;
    /**
     * Created at the start of initData, before the setup methods register listeners that call it.
     */
    private HomeFragmentLogic homeFragmentLogic;

    // ViewModel 绑定
    private HomeFragmentViewModel viewModel;

    // Handler 安全线程操作
    private SafeHandler handler;

    // 首页引导弹窗
    private HomeGuideWindow homeGuideWindow;

    // 城市弹窗
    private DictPopupNewWindow dictPopupNewWindow;

    // 城市生活多一个
    private List<HomeCityInfo> cityInfoList = new ArrayList<>();

    //热点事项
    private List<SpecialsServiceInfo> specicalList = new ArrayList<>();

    //封装adapter
    private HomeFixedAdapter fixedAdapter;
    /**
     * Each adapter starts with an empty list in its setup method, later receives data only through
     * setNewData from the event handlers, and gets null in onDestroyView.
     */
    private HomeMiddleAndMineAdapter middleAdapter;
    private HomeSpecialsServiceAdapter specialsServiceAdapter;
    private CityHideAdapter cityHideAdapter;
    private HomeFlagshipAdapter flagshipAdapter;
    private HomeCountyCityAdapter countyCityAdapter;
    private HomeNewYouWantServiceAdapter youWantServiceAdapter;

    /**
     * Rebuilt by setSearchData on every hint response; it holds at most three rows.
     */
    private List<View> searchViews = new ArrayList<>();
    /**
     * Rebuilt by setNewsData; each entry is one view that carries up to two messages.
     */
    private List<View> noticeViews = new ArrayList<>();

    /**
     * One shared instance parses the JSON strings of the suggestion (GuessBean) and header
     * background (HomeBgInfo) responses.
     */
    private static final Gson gson = new Gson();

    //轮播可轮播标识
    private boolean canFlip = false;
    /**
     * Along with canFlip, records whether the last data gave more than one row, so refreshData
     * restarts only the flippers that have something to flip.
     */
    private boolean searchFlip = false;

    /**
     * Last suggested area, written by handleLocationGuess or the HomeLocationDialogEvent observer
     * and read by onOneTvClick; both stay null until one of them runs.
     */
    private String areaName;
    private String areaCode;
    /**
     * Read only by setTitleBackground, so the title drawable is applied once per trip away from
     * the top.
     */
    private boolean isSetTitleBg = false;
    /**
     * Last tab bar state posted by changeBottomStatus; a ChangeTabBarEvent goes out only when the
     * new value differs.
     */
    private boolean changeStatusFlag = false;
    /**
     * Set in onDestroy; DelayedInitTask returns early while it is true, and refreshData clears it
     * and re-registers observers.
     */
    private boolean isDestroy = false;
    /**
     * Stays -1 until the first scroll event; initHeadBg reads it, so a background arriving before
     * any scroll is styled from this value.
     */
    private int mHomeScrollY = -1;
    /**
     * True while a location suggestion is pending; onScrollChange uses it to decide whether
     * locationLayout shows once the page is scrolled past the threshold.
     */
    private boolean isShowPersonal = false;
    /**
     * Filled from the first city life hot entry only when that entry has a non-blank URL, so a
     * later response without one keeps the earlier value; onMoreSpecialClick sends it as
     * extra_url.
     */
    private String topicUrl = "";
    /**
     * Last parsed header background; handleFixedService tints the grid labels with it only if it
     * arrived first, otherwise those labels keep whatever color the adapter uses.
     */
    private HomeBgInfo bgInfo;

    /**
     * Created lazily by bindUserId, recreated if it was shut down, and shut down in onDestroy.
     */
    private ExecutorService executorService;


    @Override
    public View getLayoutId() {
        // The binding is the fragment's only handle on its views; every handler below reads it.
        binding = FragmentHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Adapters are built before the observer is attached, because each event handler calls
     * setNewData on them; the first requests are only scheduled at the end, after observers are in
     * place.
     */
    @Override
    public void initData() {
        homeFragmentLogic = new HomeFragmentLogic();

        initRecyclerViews();

        // The popup starts with an empty city list and this fragment as SelectCityImp; code 4110
        // later fills the list.
        dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this);

        // 初始化 ViewModel
        viewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);

        // 绑定观察者
        observeViewModel();

        // 初始化任务
        initDelayedTasks();

        // 监听事件
        setupLiveEventBus();
        // The observers in setupActivityLiveEventBus are registered only here. refreshData
        // re-registers only those in setupLiveEventBus.
        setupActivityLiveEventBus();

        binding.careModeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.careModeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    public void initView() {
        // initDelayedTasks posts to this handler, so this line must run before initData.
        handler = new SafeHandler(this);
        // The host must be a HomeActivity or the cast throws; showGuideDialog also reads its
        // digitalSpaceHeight.
        activity = (HomeActivity) requireActivity();
        binding.twoTv.setVisibility(View.VISIBLE);
        // Hidden until handleLocationGuess decides the user may be in another area.
        binding.locationLayout.setVisibility(View.GONE);
        binding.homeScrollView.setOnScrollChangeListener(this);

        // Hidden until handleCounty gets a non-empty list for an area where the column is allowed.
        binding.areaLayout.setVisibility(View.GONE);

        // Shows the stored area name at once; onResume writes it again each time the page returns.
        binding.homeArea.setText(WstSpHandler.getUpMc());

        // Every view below shares onClick, which dispatches by id.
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
        binding.moreSpecial.setOnClickListener(this);
    }


    private void observeViewModel() {
        // The observer follows the view lifecycle, so results that arrive while no view exists are
        // not handled.
        viewModel.getWstRequest().observe(getViewLifecycleOwner(), new WstObserver<WstRequestEvent>() {
            @Override
            public void changed(WstRequestEvent event) {
                // 处理数据变更
                handleViewModelEvent(event);
            }

            // The error callback does nothing, so an error reported here leaves every section as
            // it was.
            @Override
            public void error(Exception error) {
            }
        });
    }

    /**
     * 统一分发并处理ViewModel事件
     */

    private void handleViewModelEvent(WstRequestEvent event) {
        // Each code expects its own payload type and the handlers cast without checking, so a
        // payload of another type throws ClassCastException; codes not listed are ignored.
        switch (event.getCode()) {
            case 256:
                // Only a Boolean true ends the pull-to-refresh animation; any other payload for
                // this code leaves the header as it is.
                if (event.getData() instanceof Boolean && (Boolean) event.getData()) {
                    binding.refreshLayout.finishRefresh(500);//刷新
                }
                break;
            case 4110:
                // onDestroyView nulls the popup, so it is rebuilt here; this::onSelect gives the
                // same callback that initData passes as this.
                if (this.dictPopupNewWindow == null) {
                    this.dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this::onSelect);
                }
                this.dictPopupNewWindow.setData((List) event.getData());//加载城市
                break;
            case 4117:
                handleNoticeData(event);//首页消息通告
                break;

            case 4098:
                handleMiddleService(event);//首页中部服务
                break;

            case 4124: //首页搜索框下提示
                handleSearchHint(event);
                break;

            case 4341:
                handleCityLife(event);//城市生活热点事项
                break;

            case 4271:
                handleFlagship(event);//城市生活主导航
                break;

            case 4121:
                handleCounty(event);//县市区列表
                break;

            case 4252:
                handleFixedService(event);//我的服务
                break;

            case 4327:
                handleCityLifeHome(event);//城市生活多一个
                break;

            case 4254: //寻你所想
                handleYouWant(event);
                break;

            case 4122:
                handleWeather(event);//天气情况
                break;

            case 4114:
                // Only a Boolean true resets the popup's check state and reloads the area name,
                // and only while the popup exists.
                if (event.getData() instanceof Boolean && ((Boolean) event.getData())) {
                    //通过微应用进入首页选择城市
                    if (dictPopupNewWindow != null) {
                        dictPopupNewWindow.refreshCheck(false);
                        binding.homeArea.setText(WstSpHandler.getUpMc());
                    }
                }
                break;

            case 4115:
                handleBannerData(event);//首页默认服务
                break;

            case 4345:
                handleLocationGuess(event);//智能判断是否在当前市
                break;

            case 69444:
                handleHomeBg(event);//获取头部背景图
                break;

            case 4253:
                handleSpecialService(event);//首页省政务服务热点事项
                break;

        }
    }

    /**
     * 处理首页大图轮播
     */

    private void handleBannerData(WstRequestEvent event) {
        // The cast to List runs before isEmpty, so null or an empty list shows the default image
        // and a non-list payload throws.
        if (event.getData() == null || ((List<?>) event.getData()).isEmpty()) {//首页大图轮播
            binding.bannerDefault.setVisibility(View.VISIBLE);
            binding.banner.setVisibility(View.GONE);
        } else {
            binding.bannerDefault.setVisibility(View.GONE);
            binding.banner.setVisibility(View.VISIBLE);
            binding.banner.setDatas((List<WstServiceInfo>) event.getData());
        }
    }

    /**
     * 处理首页获取公告
     */

    private void handleNoticeData(WstRequestEvent event) {
        // Only null shows the placeholder; an empty list shows messageLayout with a cleared
        // flipper, because setNewsData returns before building any view and leaves canFlip
        // unchanged.
        if (event.getData() == null) {//首页消息通告
            binding.messageDefault.setVisibility(View.VISIBLE);
            binding.messageLayout.setVisibility(View.GONE);
        } else {
            binding.homeMessageVf.clear();
            binding.messageDefault.setVisibility(View.GONE);
            binding.messageLayout.setVisibility(View.VISIBLE);
            setNewsData((List<HomeMessageInfo>) event.getData());
        }
    }

    /**
     * 处理顶部搜索热词
     */

    private void handleSearchHint(WstRequestEvent event) {
        // The flipper is cleared first, so a null or empty list leaves it empty while searchFlip
        // keeps its previous value.
        binding.searchFlipper.clear();
        setSearchData((List<String>) event.getData());
    }

    /**
     * 处理省政务服务热点事项
     */
    private void handleSpecialService(WstRequestEvent event) {
        if (event.getData() == null || ((List<?>) event.getData()).isEmpty()) {
            binding.specialDefault.setVisibility(View.VISIBLE);
            binding.specialLayout.setVisibility(View.GONE);
        } else {
            binding.specialLayout.setVisibility(View.VISIBLE);
            // The section title comes from the first entry's topic; a blank topic gives an empty
            // label.
            String topic = ((List<SpecialsServiceInfo>) event.getData()).get(0).getTopic();
            binding.specialTv.setText(WstStringUtils.isNotBlank(topic) ? topic : "");
            binding.specialDefault.setVisibility(View.GONE);
            specicalList.clear();
            // specicalList keeps its own copy so the row click filter in setupSpecialRecycler can
            // match beans against this response.
            specicalList.addAll((List<SpecialsServiceInfo>) event.getData());
            specialsServiceAdapter.setNewData((List<SpecialsServiceInfo>) event.getData());
        }
    }

    /**
     * 处理推荐的服务事项
     */
    private void handleYouWant(WstRequestEvent event) {
        if (event.getData() != null) {
            binding.youWantDefault.setVisibility(View.GONE);
            binding.youWantLayout.setVisibility(View.VISIBLE);
            // A malformed JSON string throws from Gson here; nothing in this method catches it.
            GuessBean guessBean = gson.fromJson((String) event.getData(), GuessBean.class);

            if (guessBean != null) {

                // The change button appears only when totalCount parses above 3, for example "5"
                // shows it and "3" hides it; a non-numeric total throws NumberFormatException.
                if (WstStringUtils.isNotBlank(guessBean.getTotalCount()) && Integer.parseInt(guessBean.getTotalCount()) > 3) {
                    binding.changeMoreLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.changeMoreLayout.setVisibility(View.GONE);
                }

                List<ServiceInfo> resList = guessBean.getResList();

                if (resList != null && !resList.isEmpty()) {
                    binding.youWantLayout.setVisibility(View.VISIBLE);
                    youWantServiceAdapter.setNewData(resList);
                } else {
                    binding.youWantLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // A null payload hides both the list and its placeholder, so the section takes no
            // space.
            binding.youWantDefault.setVisibility(View.GONE);
            binding.youWantLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 处理天气数据
     */
    private void handleWeather(WstRequestEvent event) {
        // The payload is cast to String; blank text hides the weather label instead of leaving it
        // empty.
        if (WstStringUtils.isNotBlank((String) event.getData())) {
            binding.weatherTv.setVisibility(View.VISIBLE);
            binding.weatherTv.setText((String) event.getData());
        } else {
            binding.weatherTv.setVisibility(View.GONE);
        }
    }

    /**
     * 智能判断是否在当前市
     */
    private void handleLocationGuess(WstRequestEvent event) {
        if (event.getData() != null) {
            try {
                // Expects a JSON object with xzqhName and xzqhbm; a parse error or a missing key
                // is caught and printed, and areaName may already be updated when reading areaCode
                // fails.
                JsonObject resObj = JsonParser.parseString((String) event.getData()).getAsJsonObject();
                areaName = resObj.get("xzqhName").getAsString();
                areaCode = resObj.get("xzqhbm").getAsString();
                // A suggested code different from the current one (WstSpHandler.getUpDm) shows the
                // banner and marks the suggestion as pending.
                if (!areaCode.equals(WstSpHandler.getUpDm())) {
                    isShowPersonal = true;
                    binding.locationLayout.setVisibility(View.VISIBLE);
                    String hintText = "猜您想在“" + areaName + "”办理服务？";
                    binding.locationTv.setText(hintText);
                    binding.locationHintTv.setText(R.string.location_hint_click_switch);
                } else {
                    isShowPersonal = false;
                    binding.locationLayout.setVisibility(View.GONE);
                    // A match writes an empty guess_home_location, which DelayedInitTask reads as
                    // blank, so a later start may ask for a guess again; onTwoTvClick writes "1"
                    // to stop that.
                    WstPreferencesUtils.setString(requireContext(), "guess_home_location", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 首页头部背景
     */
    private void handleHomeBg(WstRequestEvent event) {
        if (event.getData() != null) {
            // The header is restyled at once for the current offset, and bgInfo is kept for later
            // scroll events and for handleFixedService.
            bgInfo = gson.fromJson((String) event.getData(), HomeBgInfo.class);
            if (bgInfo != null) {
                initHeadBg(bgInfo);
            }
        }
    }

    /**
     * 首页中部各个服务
     */
    private void handleMiddleService(WstRequestEvent event) {
        // Only null shows the placeholder; an empty list shows an empty grid.
        if (event.getData() == null) {
            binding.middleDefault.setVisibility(View.VISIBLE);
            binding.middleRecycler.setVisibility(View.GONE);
        } else {
            binding.middleDefault.setVisibility(View.GONE);
            binding.middleRecycler.setVisibility(View.VISIBLE);
            middleAdapter.setNewData((List<ServiceInfo>) event.getData());
        }
    }

    /**
     * 首页一网通办
     */
    private void handleFixedService(WstRequestEvent event) {
        if (event.getData() != null) {
            binding.fixedDefault.setVisibility(View.GONE);
            binding.fixedRecycler.setVisibility(View.VISIBLE);
            List<WstServiceInfo> listData = (List<WstServiceInfo>) event.getData();
            // The color string is written onto each item before the adapter gets the list, so the
            // tint holds only when the background response came in first.
            if (bgInfo != null) {
                for (WstServiceInfo data : listData) {
                    data.setTextColor(bgInfo.getBackgroundColor());
                }
            }
            fixedAdapter.setNewData(listData);
        } else {
            binding.fixedDefault.setVisibility(View.VISIBLE);
            binding.fixedRecycler.setVisibility(View.GONE);
        }
    }

    /**
     * 县市区
     */
    private void handleCounty(WstRequestEvent event) {
        // This is the code that onOneTvClick pairs with "安徽省". For that area, and when the user
        // removed the column in the home card settings, the county grid and its placeholder are
        // both hidden whatever the data.
        if ("340000000000".equals(WstSpHandler.getUpDm()) || "OFF".equals(WstPreferencesUtils.getString(activity, "HOME_COUNTRY_CITY_SWITCH"))) {
            binding.areaLayout.setVisibility(View.GONE);
            binding.areaDefault.setVisibility(View.GONE);
            return;
        }
        // Read only after the area and switch checks, so for the hidden cases the payload is never
        // cast.
        List<HomeCountryCityInfo> resList = (List<HomeCountryCityInfo>) event.getData();
        if (resList == null || resList.isEmpty()) {

            binding.areaDefault.setVisibility(View.VISIBLE);
            binding.areaLayout.setVisibility(View.GONE);
        } else {
            binding.areaLayout.setVisibility(View.VISIBLE);
            binding.areaDefault.setVisibility(View.GONE);
            countyCityAdapter.setNewData(resList);
        }
    }

    /**
     * 城市生活多一个
     */
    private void handleCityLifeHome(WstRequestEvent event) {
        // The image section exists only for this area code; for any other code both views are
        // hidden and cityInfoList is emptied, so onCityLifeClick's size check blocks every tap.
        if ("340000000000".equals(WstSpHandler.getUpDm())) {
            if (event.getData() == null) {//默认城市生活
                binding.cityLifeDefault.setVisibility(View.VISIBLE);
                binding.cityLifeView.setVisibility(View.GONE);
                cityInfoList.clear();
            } else {
                binding.cityLifeDefault.setVisibility(View.GONE);
                binding.cityLifeView.setVisibility(View.VISIBLE);
                setCityLifeData((List<HomeCityInfo>) event.getData());
            }
        } else {
            binding.cityLifeDefault.setVisibility(View.GONE);
            binding.cityLifeView.setVisibility(View.GONE);
            cityInfoList.clear();
        }
    }

    /**
     * 城市生活热点事项
     */
    private void handleCityLife(WstRequestEvent event) {
        // Shares the specialLayout views and specicalList with handleSpecialService, so whichever
        // response comes last decides what the section shows.
        List<SpecialsServiceInfo> list = (List<SpecialsServiceInfo>) event.getData();
        if (list == null || list.isEmpty()) {//默认城市生活
            binding.specialDefault.setVisibility(View.VISIBLE);
            binding.specialLayout.setVisibility(View.GONE);
        } else {
            binding.specialLayout.setVisibility(View.VISIBLE);
            // The more link changes only when the flag is non-blank: "1" shows it, any other
            // non-blank value hides it, and a blank flag keeps its previous state.
            if (WstStringUtils.isNotBlank(list.get(0).getHasOverviewTopic())) {
                binding.moreSpecial.setVisibility("1".equals(list.get(0).getHasOverviewTopic()) ? View.VISIBLE : View.GONE);
            }
            if (WstStringUtils.isNotBlank(list.get(0).getOverviewTopicUrl())) {
                topicUrl = list.get(0).getOverviewTopicUrl();
            }
            String topic = list.get(0).getTopic();
            binding.specialTv.setText(WstStringUtils.isNotBlank(topic) ? topic : "");
            binding.specialDefault.setVisibility(View.GONE);
            specicalList.clear();
            specicalList.addAll(list);
            specialsServiceAdapter.setNewData(list);
            // The horizontal strip replaces the plain divider only when the first entry has global
            // details; cityHideAdapter gets the whole list, not just those details.
            if (list.size() > 0 && list.get(0) != null && !list.get(0).getGlobalDetails().isEmpty()) {
                binding.lifeRecycler.setVisibility(View.VISIBLE);
                binding.imgLine.setVisibility(View.VISIBLE);
                binding.line.setVisibility(View.GONE);
                cityHideAdapter.setNewData(list);
            } else {
                binding.line.setVisibility(View.VISIBLE);
                binding.lifeRecycler.setVisibility(View.GONE);
                binding.imgLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 住建全知道
     */
    private void handleFlagship(WstRequestEvent event) {
        // Unlike the other sections, empty data hides the placeholder as well, so the section
        // disappears.
        if (event.getData() == null || ((List<?>) event.getData()).isEmpty()) {
            binding.flagshipDefault.setVisibility(View.GONE);
            binding.flagshipLayout.setVisibility(View.GONE);
        } else {
            binding.flagshipLayout.setVisibility(View.VISIBLE);
            binding.flagshipDefault.setVisibility(View.GONE);
            flagshipAdapter.setNewData((List<FlagshipInfo>) event.getData());
        }
    }

    /**
     * Runs before viewModel is assigned in initData; that works because the refresh listener only
     * reads viewModel when a pull happens later.
     */
    private void initRecyclerViews() {
        setupFixedRecycler();
        setupMiddleRecycler();
        setupBanner();
        setupSpecialRecycler();
        setupCityLifeRecycler();
        setupFlagshipRecycler();
        setupCountyRecycler();
        setupYouWantRecycler();
        setupRefreshLayout();
    }


    /**
     * 寻你所想
     */
    private void setupYouWantRecycler() {
        // Vertical linear list; nested scrolling is off so the outer NestedScrollView handles all
        // scrolling.
        youWantServiceAdapter = new HomeNewYouWantServiceAdapter(new ArrayList<>(), requireContext());
        binding.youWantRecycler.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.youWantRecycler.setNestedScrollingEnabled(false);
        binding.youWantRecycler.setAdapter(youWantServiceAdapter);
        youWantServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Each tap goes on only when ClickCountUtil.isFastClick() returns true and the row has
            // an item.
            if (ClickCountUtil.isFastClick() && adapter.getItem(position) != null) {
                homeFragmentLogic.clickYouWantServiceHome(activity, (ServiceInfo) adapter.getItem(position));
            }
        });
    }

    /**
     * 县市区
     */
    private void setupCountyRecycler() {
        // Vertical scrolling is disabled on the layout manager so the grid lays out at full height
        // inside the outer scroll view and scrolls with the page.
        GridLayoutManager gridCountyManager = new GridLayoutManager(requireContext(), COUNTY_GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        binding.areaRecycler.setLayoutManager(gridCountyManager);
        // Adds a 10-unit divider between rows and after the last one, in the list background
        // color.
        binding.areaRecycler.addItemDecoration(new RecyclerViewDivider.Builder(requireContext()).setOrientation(RecyclerView.VERTICAL).setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END).setColorRes(R.color.color_faf8f8).setSize(10f).build());
        binding.areaRecycler.setNestedScrollingEnabled(false);
        countyCityAdapter = new HomeCountyCityAdapter(new ArrayList<>());
        binding.areaRecycler.setAdapter(countyCityAdapter);
        countyCityAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickCountUtil.isFastClick() && adapter.getItem(position) != null) {
                homeFragmentLogic.clickCounty(activity, (HomeCountryCityInfo) adapter.getItem(position));
            }
        });
    }

    /**
     * 住建全知道
     */
    private void setupFlagshipRecycler() {
        // Horizontal row of flagship cards; unlike the vertical lists, nested scrolling is left on
        // here.
        LinearLayoutManager flagshipLayoutManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.flagshipRecycler.setLayoutManager(flagshipLayoutManager);
        flagshipAdapter = new HomeFlagshipAdapter(new ArrayList<>());
        binding.flagshipRecycler.setAdapter(flagshipAdapter);
        flagshipAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickCountUtil.isFastClick() && adapter.getItem(position) != null) {
                homeFragmentLogic.clickFlagshipService(activity, (FlagshipInfo) adapter.getItem(position));
            }
        });
    }

    /**
     * 城市生活多一个
     */
    private void setupCityLifeRecycler() {
        LinearLayoutManager countyLifeManager = new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);

        binding.lifeRecycler.setLayoutManager(countyLifeManager);
        binding.lifeRecycler.setNestedScrollingEnabled(false);
        cityHideAdapter = new CityHideAdapter(new ArrayList<>());
        binding.lifeRecycler.setAdapter(cityHideAdapter);
        // CityHideAdapter calls back with the bean itself rather than a position, so the null
        // check is on the bean.
        cityHideAdapter.setListener((bean) -> {
            if (ClickCountUtil.isFastClick() && bean != null) {
                homeFragmentLogic.clickCityLifeNew(activity, bean);
            }
        });
    }

    /**
     * 省政务列表
     */
    private void setupSpecialRecycler() {
        LinearLayoutManager specialLayoutManager = new LinearLayoutManager(requireContext());
        binding.specialRecycler.setLayoutManager(specialLayoutManager);
        binding.specialRecycler.setNestedScrollingEnabled(false);
        specialsServiceAdapter = new HomeSpecialsServiceAdapter(new ArrayList<>());
        binding.specialRecycler.setAdapter(specialsServiceAdapter);
        specialsServiceAdapter.setListener((bean) -> {
            // A click is forwarded only when the bean is among the details of the first entry in
            // specicalList. handleCityLife and handleSpecialService both fill that list, so rows
            // are matched against the response that arrived last.
            if (ClickCountUtil.isFastClick() && bean != null && (specicalList.size() > 0 && specicalList.get(0).getDetails().contains(bean))) {
                homeFragmentLogic.clickSpecialService(activity, bean);
            }
        });
    }

    /**
     * 首页大轮播
     */
    private void setupBanner() {

        binding.banner.setVisibility(View.VISIBLE);
        binding.bannerDefault.setVisibility(View.GONE);
        // Binds each WstServiceInfo icon with 8 dp corners, using the default banner drawable both
        // while loading and on failure.
        binding.banner.setAdapter(new BannerImageAdapter<WstServiceInfo>(new ArrayList<>()) {
            @Override
            public void onBindView(BannerImageHolder holder, WstServiceInfo data, int position, int size) {
                WstImageUtil.loadCornerImage(requireContext(), data.getIcon(), R.drawable.home_banner_default_icon, R.drawable.home_banner_default_icon, SystemUtils.dp2px(requireContext(), 8f), holder.imageView);
            }
        }).setLoopTime(BANNER_LOOP_TIME).
                addBannerLifecycleObserver(this).setOnBannerListener((data, position) -> {
                    if (ClickCountUtil.isFastClick()) {
                        homeFragmentLogic.clickBanner(activity, (WstServiceInfo) data);
                    }
                }).setIndicator(new RectangleIndicator(requireContext()));
    }

    /**
     * 首页一网通办
     */
    private void setupFixedRecycler() {
        GridLayoutManager fixedLayoutManager = new GridLayoutManager(requireContext(), FIXED_GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.fixedRecycler.setLayoutManager(fixedLayoutManager);
        /**减60  分割掉我的服务左右两边的 5DP边距*/
        int spacingHorizontal = SystemUtils.getScreenWidthPx(requireContext()) - SystemUtils.dp2px(requireContext(), 60);
        int spacingVertical = SystemUtils.dp2px(requireContext(), 55);
        InnerItemDecoration decoration = new InnerItemDecoration(spacingHorizontal, spacingVertical, 4);
        binding.fixedRecycler.addItemDecoration(decoration);
        fixedAdapter = new HomeFixedAdapter(new ArrayList<>());
        binding.fixedRecycler.setNestedScrollingEnabled(false);
        binding.fixedRecycler.setAdapter(fixedAdapter);
        // This grid has no fast-click check, so every tap on a non-null item is forwarded.
        fixedAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) != null) {
                homeFragmentLogic.clickFixedService(activity, (WstServiceInfo) adapter.getItem(position));
            }
        });
    }

    /**
     * 首页中部服务
     */
    private void setupMiddleRecycler() {
        GridLayoutManager middleLayoutManager = new GridLayoutManager(requireContext(), MIDDLE_GRID_SPAN_COUNT) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.middleRecycler.setLayoutManager(middleLayoutManager);
        middleAdapter = new HomeMiddleAndMineAdapter(new ArrayList<>());
        binding.middleRecycler.setNestedScrollingEnabled(false);
        binding.middleRecycler.setAdapter(middleAdapter);
        middleAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (ClickCountUtil.isFastClick()) {
                // The last position is flagged as the more entry, for example with 8 items
                // position 7; its item is still passed along.
                boolean isMore = position == adapter.getItemCount() - 1;//最后一项
                homeFragmentLogic.clickMiddleService(activity, (ServiceInfo) adapter.getItem(position), isMore);
            }
        });
    }

    /**
     * 加载顶部搜索框
     */
    private void setSearchData(List<String> list) {
        searchViews.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        // At most three hints are used; for example 5 hints give 3 rows and flipping, while 1 hint
        // gives a single still row.
        int length = Math.min(list.size(), 3);
        for (int i = 0; i < length; i++) {
            LayoutSearchItemBinding itemBinding = LayoutSearchItemBinding.inflate(getLayoutInflater());
            RelativeLayout itemView = itemBinding.getRoot();
            itemBinding.searchHint.setText(list.get(i));
            itemBinding.searchHint.setOnClickListener(v -> {
                // The query is read back from the row's text when tapped, not from the list.
                homeFragmentLogic.gotoSearch(activity, itemBinding.searchHint.getText().toString());
            });

            searchViews.add(itemView);
        }
        if (length == 1) {
            searchFlip = false;
            binding.searchFlipper.setViewsNoFlipping(searchViews);
        } else {
            searchFlip = true;
            binding.searchFlipper.setViews(searchViews);
        }
    }

    /**
     * 加载顶部公告
     */
    private void setNewsData(List<HomeMessageInfo> list) {
        noticeViews.clear();
        if (list == null || list.isEmpty()) {
            return;
        }
        // Messages are packed two per view, so 5 messages give views for (0,1), (2,3) and (4),
        // three views in all.
        int length = list.size();
        for (int i = 0; i < length; i++) {
            if (i % 2 == 0) {
                LayoutNoticeItemAnhuiBinding itemBinding = LayoutNoticeItemAnhuiBinding.inflate(getLayoutInflater());
                RelativeLayout itemView = itemBinding.getRoot();

                HomeMessageInfo item1 = list.get(i);
                // A non-blank name gets the notice icon; otherwise the headline, or empty text
                // when it is null, gets the message icon.
                if (WstStringUtils.isNotBlank(item1.getName())) {//通知公告
                    itemBinding.noticeOne.setText(item1.getName());
                    itemBinding.oneIcon.setImageResource(R.drawable.home_notice_info);
                } else {
                    itemBinding.noticeOne.setText(item1.getMessageHeadline() != null ? item1.getMessageHeadline() : "");
                    itemBinding.oneIcon.setImageResource(R.drawable.home_notice_message);
                }
                // The index is copied to an effectively final local so both click lambdas can read
                // it; the second slot uses finalI + 1.
                int finalI = i;
                itemBinding.oneLayout.setOnClickListener(v -> {
                    if (ClickCountUtil.isFastClick()) {
                        homeFragmentLogic.clickMessage(activity, list.get(finalI));
                    }
                });
                // An odd count leaves the last view's second slot without text or a click
                // listener.
                if (i + 1 < length) {
                    HomeMessageInfo item2 = list.get(i + 1);
                    if (WstStringUtils.isNotBlank(item2.getName())) {//通知公告
                        itemBinding.noticeTwo.setText(item2.getName());
                        itemBinding.twoIcon.setImageResource(R.drawable.home_notice_info);
                    } else {
                        itemBinding.noticeTwo.setText(item2.getMessageHeadline() != null ? item2.getMessageHeadline() : "");
                        itemBinding.twoIcon.setImageResource(R.drawable.home_notice_message);
                    }
                    // The second slot forwards taps without the fast-click check that the first
                    // slot uses.
                    itemBinding.twoLayout.setOnClickListener(v -> {
                        homeFragmentLogic.clickMessage(activity, list.get(finalI + 1));
                    });
                }
                noticeViews.add(itemView);
            }
        }
        // Based on the message count, not the view count, so 2 messages make one view yet canFlip
        // is true.
        canFlip = length > 1;
        binding.homeMessageVf.setViews(noticeViews);
        if (!canFlip) {
            binding.homeMessageVf.stopFlipping();
        }
    }

    /**
     * 加载图片视图
     */
    private void setCityLifeData(List<HomeCityInfo> lists) {
        // The list is cleared first; only exactly five entries fill the five fixed image slots,
        // and any other non-empty count hides the view while keeping the entries, so
        // onCityLifeClick's size check still blocks taps.
        cityInfoList.clear();
        if (lists == null || lists.isEmpty()) {
            binding.cityLifeView.setVisibility(View.GONE);
            binding.cityLifeDefault.setVisibility(View.GONE);
        } else {
            cityInfoList.addAll(lists);
            binding.cityLifeView.setVisibility(View.VISIBLE);
            binding.cityLifeDefault.setVisibility(View.GONE);
            if (lists.size() == 5) {//满足个数5个
                WstImageUtil.loadDefaltImage(requireContext(), lists.get(0).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeLeft);
                WstImageUtil.loadDefaltImage(requireContext(), lists.get(1).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeRightUp);
                WstImageUtil.loadDefaltImage(requireContext(), lists.get(2).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeRightMiddle);
                WstImageUtil.loadDefaltImage(requireContext(), lists.get(3).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeRightDown);
                WstImageUtil.loadDefaltImage(requireContext(), lists.get(4).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.toCity);
            } else {
                binding.cityLifeView.setVisibility(View.GONE);
            }
        }
    }

    private void setupRefreshLayout() {
        // Load-more is off; a pull reloads the city list, the main requests and the hall data, and
        // code 256 later ends the animation.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setHeaderInsetStart(10);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            viewModel.getXzqh();
            viewModel.homeRequest();
            viewModel.getHallData();
        });
    }

    private void setupLiveEventBus() {
        // 基础事件（核心功能）
        LiveEventBus.get(MyServiceEvent.class).observe(getViewLifecycleOwner(), e -> viewModel.getMineService());
        LiveEventBus.get(LoginStatusEvent.class).observe(getViewLifecycleOwner(), e -> {
            // Logging in binds the push user id on a worker thread and reloads login-dependent
            // data; logging out clears the unread marker only if WstSpHandler no longer reports a
            // login.
            if ("login_in".equals(e.getLoginStatus())) {
                bindUserId();//登录绑定 pushId
                viewModel.loginStatusChange();
                viewModel.checkLoginForScore();
                viewModel.getSupposeService();
            } else if ("login_out".equals(e.getLoginStatus())) {
                viewModel.loginStatusChange();
                if (!WstSpHandler.isLogin()) {
                    BaseSaveInstance.getInstance().setMessageFormsUnRead("");
                }
            }
        });
        LiveEventBus.get(FaceStatusEvent.class).observe(getViewLifecycleOwner(), e -> viewModel.checkFaceToken(e.getAccessToken()));
        // A blank area code is ignored, so onSelect never runs from this event without a code.
        LiveEventBus.get(SelectAreaEvent.class).observe(getViewLifecycleOwner(), area -> {//切换城市
            if (area != null && WstStringUtils.isNotBlank(area.getAreaCode())) {
                onSelect(area.getAreaCode(), area.getAreaName());
            }
        });


        LiveEventBus.get(HomeLocationDialogEvent.class).observe(getViewLifecycleOwner(), location -> {//推荐市
            // Returns if the view is gone or either name or code is blank, so areaName and
            // areaCode are written only with both present.
            if (binding == null || location == null || !WstStringUtils.isNotBlank(location.getAreaName()) || !WstStringUtils.isNotBlank(location.getAreaCode())) {
                return;
            }
            areaName = location.getAreaName();
            areaCode = location.getAreaCode();
            // The suggestion is applied only when no HOME_SELECTED_CODE was saved and the code
            // starts with "34"; then the popup, HomeLocationHandler and onSelect all switch to it.
            if (WstStringUtils.isBlank(WstPreferencesUtils.getString(requireContext(), "HOME_SELECTED_CODE")) && areaCode.startsWith("34")) {//弹窗选择城市
                if (dictPopupNewWindow != null) {
                    dictPopupNewWindow.setArea(areaCode, areaName);
                }
                HomeLocationHandler.clickJumpCity(activity, areaCode, areaName);
                onSelect(areaCode, areaName);
            }
        });

        LiveEventBus.get(HomeLocationQxEvent.class).observe(getViewLifecycleOwner(), location -> {

            // The county list is reloaded only for a location with a non-blank adCode.
            if (location != null && WstStringUtils.isNotBlank(location.getAdCode())) {
                viewModel.getCountyCity();//县市区
            }
        });

        //首页卡片设置变更后重新加载县市区专栏
        LiveEventBus.get(HomeItemCardEvent.class).observe(getViewLifecycleOwner(), e -> viewModel.getCountyCity());
        LiveEventBus.get(HomeScrollUpEvent.class).observe(getViewLifecycleOwner(), e -> {
            // Scrolls to the top only for the exact SCROLL_UP payload and while the view exists.
            if (e != null && SCROLL_UP.equals(e.getScrollUp()) && binding != null) {
                binding.homeScrollView.smoothScrollTo(0, 0);
            }
        });
        LiveEventBus.get(YRDServiceEvent.class).observe(getViewLifecycleOwner(), e -> {
            if (YRD_SERVICE.equals(e.getService())) {
                // The code kept in BaseSaveInstance is handed to a new HomeLocationHandler bound
                // to the current activity.
                String dmCode = BaseSaveInstance.getInstance().getDmCode();
                new HomeLocationHandler(activity).getYRDMessage(dmCode);
            }
        });
    }

    // 监听 Activity 级别事件（区县切换）
    private void setupActivityLiveEventBus() {
        // 区县选择弹窗点击事件（Activity级别）
        LiveEventBus.get(SelectCityEvent.class).observe(requireActivity(), event -> {
            // 当区县切换时，重新执行首页网络请求
            viewModel.homeRequest();
            viewModel.getAllService();//首页大轮播
        });
        // Unlike the SelectCityEvent observer just above, which follows the activity, this one
        // follows the view lifecycle and refreshData never registers it again.
        LiveEventBus.get(HallSelectEvent.class).observe(getViewLifecycleOwner(), event -> {
            // 当政务大厅弹窗切换时，重新加载城市组件
            onSelect(WstSpHandler.getUpDm(), WstSpHandler.getUpMc());
        });
    }

    /**
     * 消息通告
     */
    @SuppressLint("NonConstantResourceId")
    private void onMessageMoreClick() {
        if (ClickCountUtil.isFastClick()) {
            // Forwarded only when ClickCountUtil.isFastClick() returns true.
            homeFragmentLogic.clickMessageArrow(activity);
        }
    }

    /**
     * 关闭我的位置
     */
    private void onCloseLayoutClick() {
        // Hides the suggestion and clears the pending flag so later scrolling cannot bring it
        // back.
        HomeLocationHandler.clickClose(activity);
        binding.locationLayout.setVisibility(View.GONE);
        isShowPersonal = false;
    }

    /**
     * 城市生活多一个
     */
    @SuppressLint("NonConstantResourceId")
    private void onCityLifeClick(int index) {
        // index 0 to 4 comes from onClick; taps count only while cityInfoList holds exactly five
        // entries.
        if (ClickCountUtil.isFastClick() && cityInfoList.size() == 5) {
            homeFragmentLogic.clickCityLife(activity, cityInfoList.get(index));
        }
    }

    /**
     * 政务服务专题更多
     */
    @SuppressLint("NonConstantResourceId")
    private void onMoreSpecialClick() {
        if (ClickCountUtil.isFastClick()) {
            Intent intent = new Intent(activity, CrossActivity.class);
            // topicUrl is empty until a city life response supplies a URL, and keeps the last one
            // otherwise.
            intent.putExtra("extra_url", topicUrl);
            activity.startActivity(intent);
        }
    }

    /**
     * 寻你所想更多
     */
    @SuppressLint("NonConstantResourceId")
    private void onChangeMoreClick() {
        if (ClickCountUtil.isFastClick()) {
            // The new batch arrives through code 4254 and replaces the list in handleYouWant.
            viewModel.getSupposeService();
        }
    }

    /**
     * 切换到推荐的城市
     */
    @SuppressLint("NonConstantResourceId")
    private void onOneTvClick() {
        // areaName and areaCode must already be set by a guess or a location event; a name
        // containing "合肥" or a code not starting with "34" goes to the province branch instead of
        // the city.
        if (!areaName.contains("合肥") && areaCode.startsWith("34")) {
            if (dictPopupNewWindow != null) {
                dictPopupNewWindow.setArea(areaCode, areaName);
            }
            HomeLocationHandler.clickJumpCity(activity, areaCode, areaName);
        } else {
            if (dictPopupNewWindow != null) {
                dictPopupNewWindow.setArea("340000000000", "安徽省");
            }
            HomeLocationHandler.clickJumpProvince(activity);
        }
        // Whichever branch ran, the suggestion is hidden and no longer pending.
        binding.locationLayout.setVisibility(View.GONE);
        isShowPersonal = false;
    }

    /**
     * 关闭推荐城市提示
     */
    @SuppressLint("NonConstantResourceId")
    private void onTwoTvClick() {
        binding.locationLayout.setVisibility(View.GONE);
        isShowPersonal = false;
        // Writing "1" makes guess_home_location non-blank, so DelayedInitTask stops asking for
        // location guesses until it is cleared again.
        WstPreferencesUtils.setString(requireContext(), "guess_home_location", "1");
    }

    /**
     * 关怀模式
     */
    @SuppressLint("NonConstantResourceId")
    private void onCareModeClick() {
        if (ClickCountUtil.isFastClick()) {
            new ServiceIDJumpHandler(activity).setServiceId("e3a5ea0a745b44d58bbe024297e986ca").setClickSource("wst_home_ghms").build();
        }
    }

    /**
     * 城市切换
     */
    @SuppressLint("NonConstantResourceId")
    private void onAreaClick() {
        // Two cached preference values are cleared on every tap, even when the popup cannot be
        // shown yet.
        WstPreferencesUtils.setString(requireContext(), "CACHE_WEB", "");
        WstPreferencesUtils.setString(requireContext(), "LIST_TAG", "");//切换城市，清除我的服务缓存
        // Without a popup only the city list is requested; code 4110 rebuilds the popup, and the
        // user has to tap again to open it.
        if (dictPopupNewWindow == null) {
            viewModel.getXzqh();//加载城市
            return;
        }
        // A popup already showing is left alone; otherwise its check state is refreshed and it
        // opens centred over the decor view.
        if (!dictPopupNewWindow.isShowing()) {
            dictPopupNewWindow.refreshCheck(true);
            dictPopupNewWindow.showAtLocation(requireActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 首页业务引导
     */
    private void showGuideDialog() {
        // The guide opens only while HOME_GUIDE_FLAG reads false; this method never writes that
        // flag.
        boolean isShow = WstPreferencesUtils.getBoolean(requireContext(), "HOME_GUIDE_FLAG");//首页引导按钮
        if (!isShow) {
            // The first step sits 3 dp above the care mode button's top; the click callback moves
            // the window for later steps.
            homeGuideWindow = new HomeGuideWindow(activity).setMargin(binding.careModeLayout.getTop() - SystemUtils.dp2px(requireContext(), 3f), 0, 1, 0)
                    .setGuideOnClick(guideType -> {
                        switch (guideType) {
                            case 2://城市组件
                                // Top margin is the title height plus half the gap up to the
                                // content top, for example 200 + (300 - 200) / 2 = 250 px.
                                homeGuideWindow.setMargin(binding.homeTitleLayout.getHeight() + (binding.contentLayout.getTop() - binding.homeTitleLayout.getHeight()) / 2, binding.contentLayout.getPaddingLeft(), 0, 0);
                                break;
                            case 3:
                                // Right margin is the content padding plus a quarter of the padded
                                // width, for example 30 + (1080 - 60) / 4 = 285 px.
                                int mRight = binding.contentLayout.getPaddingLeft() + (SystemUtils.getScreenWidthPx(requireContext()) - binding.contentLayout.getPaddingLeft() * 2) / 4;
                                homeGuideWindow.setMargin(binding.homeTitleLayout.getHeight() + (binding.contentLayout.getTop() - binding.homeTitleLayout.getHeight()) / 2, 0, mRight, 0);
                                break;
                            case 5:
                                homeGuideWindow.setMargin(0, binding.titleSearch.getWidth() / 4, 0, 1);
                                break;
                            case 4:
                                // Bottom margin comes from the activity's digitalSpaceHeight.
                                homeGuideWindow.setMargin(0, 0, 0, activity.digitalSpaceHeight);
                                break;
                            default:
                                break;
                        }
                    });
            homeGuideWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void initHeadBg(HomeBgInfo bgInfo) {
        // Past the threshold the built-in no-logo image, the logo and a fixed color are used; at
        // or below it the server image and color are used, and Color.parseColor throws on a
        // malformed color string.
        int realHeight = SystemUtils.px2dpHome(requireContext(), mHomeScrollY);
        if (realHeight > SCROLL_THRESHOLD_DP) {
            binding.headLogo.setVisibility(View.VISIBLE);
            WstImageUtil.loadCrossFadeImage(requireContext(), "", R.drawable.home_head_bg_nologo, R.drawable.home_head_bg_nologo, binding.headBackground);
            int textColor = requireContext().getResources().getColor(R.color.color_af4d20);
            binding.homeArea.setTextColor(textColor);
            binding.careTv.setTextColor(textColor);
            binding.weatherTv.setTextColor(textColor);
            binding.careModeIcon.clearColorFilter();
            // The old filter is cleared and the same color is applied with SRC_IN, so the icons
            // take the label color.
            binding.careModeIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            binding.arrowUp.clearColorFilter();
            binding.arrowUp.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        } else {
            WstImageUtil.loadCrossFadeImage(requireContext(), bgInfo.getBackgroundPath(), R.drawable.home_head_bg_nologo, R.drawable.home_head_bg_nologo, binding.headBackground);
            binding.headLogo.setVisibility(View.GONE);
            int textColor = Color.parseColor(bgInfo.getBackgroundColor());
            binding.homeArea.setTextColor(textColor);
            binding.careTv.setTextColor(textColor);
            binding.weatherTv.setTextColor(textColor);
            binding.careModeIcon.clearColorFilter();
            binding.careModeIcon.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
            binding.arrowUp.clearColorFilter();
            binding.arrowUp.setColorFilter(textColor, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Ids not listed fall through with no action.
        int viewId = v.getId();
        if (viewId == R.id.home_area) {
            onAreaClick();
        } else if (viewId == R.id.close_layout) {
            onCloseLayoutClick();
        } else if (viewId == R.id.one_tv) {
            onOneTvClick();
        } else if (viewId == R.id.two_tv) {
            onTwoTvClick();
        } else if (viewId == R.id.change_more_layout) {
            onChangeMoreClick();
        } else if (viewId == R.id.message_more_layout) {
            onMessageMoreClick();
        } else if (viewId == R.id.care_mode_layout) {
            onCareModeClick();
        } else if (viewId == R.id.one_three_left) {
            onCityLifeClick(0);
        } else if (viewId == R.id.one_three_right_up) {
            onCityLifeClick(1);
        } else if (viewId == R.id.one_three_right_middle) {
            onCityLifeClick(2);
        } else if (viewId == R.id.one_three_right_down) {
            onCityLifeClick(3);
        } else if (viewId == R.id.toCity) {
            onCityLifeClick(4);
        } else if (viewId == R.id.more_special) {//政务服务专题
            onMoreSpecialClick();
        }
    }

    /**
     * 地区选择弹框监听
     **/

    @Override
    public void onSelect(String code, String name) {
        // Dismisses the popup, hides the suggestion and returns to the top before any reload.
        if (dictPopupNewWindow != null) {
            dictPopupNewWindow.dismiss();
        }
        binding.locationLayout.setVisibility(View.GONE);
        isShowPersonal = false;
        binding.homeScrollView.scrollTo(0, 0);
        // The jump request is made only for a non-blank code, but the office code below is written
        // even when it is blank.
        if (WstStringUtils.isNotBlank(code)) {
            viewModel.getXJump(code, false);
        }
        WstSpHandler.setSubOfficeCode(code);//设置个人中心当前大厅code
        // Clears the stored service info and reloads the county list for the new area.
        BaseSaveInstance.getInstance().setAllServiceInfo("");//切换城市获取我的服务

        viewModel.getCountyCity();//县市区
    }

    /**
     * 恢复轮播，必要时重绑事件监听
     **/
    @Override
    public void refreshData() {
        // 恢复轮播
        if (binding != null && canFlip) {
            // Each flipper restarts only if its last data had more than one row and the view still
            // exists.
            binding.homeMessageVf.startFlipping();
        }
        if (binding != null && searchFlip) {
            binding.searchFlipper.startFlipping();
        }
        // 如已销毁，则需要重绑事件监听
        if (isDestroy) {
            // Re-registers the ViewModel observer and the setupLiveEventBus observers; isDestroy
            // is cleared first so this runs once.
            isDestroy = false;
            this.observeViewModel();
            this.setupLiveEventBus();
        }
    }

    /**
     * 暂停轮播
     **/
    @Override
    public void noVisibleData() {
        // Pauses only flippers that are running; the banner is handled separately in onStart and
        // onStop.
        if (binding != null && binding.homeMessageVf.isFlipping()) {
            binding.homeMessageVf.stopFlipping();
        }
        if (binding != null && binding.searchFlipper.isFlipping()) {
            binding.searchFlipper.stopFlipping();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // binding is null once onDestroyView has run.
        if (binding != null) {
            binding.banner.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.homeArea.setText(WstSpHandler.getUpMc());
            //办事大厅切换后，刷新首页
            if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(requireContext(), "WORK_HALL_CHANGE"))) {
                viewModel.getXzqh();//加载城市
                viewModel.homeRequest();
                viewModel.getHallData();
                WstPreferencesUtils.setString(requireContext(), "WORK_HALL_CHANGE", "");
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (binding != null) {
            binding.banner.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // After this, binding and activity are null; any method reading them must wait for a new
        // view.
        super.onDestroyView();

        // 清除引用
        binding = null;
        activity = null;

        // Each adapter receives null so it drops its items with the view.
        if (fixedAdapter != null) {
            fixedAdapter.setNewData(null);
        }
        if (middleAdapter != null) {
            middleAdapter.setNewData(null);
        }
        if (specialsServiceAdapter != null) {
            specialsServiceAdapter.setNewData(null);
        }
        if (cityHideAdapter != null) {
            cityHideAdapter.setNewData(null);
        }
        if (flagshipAdapter != null) {
            flagshipAdapter.setNewData(null);
        }
        if (countyCityAdapter != null) {
            countyCityAdapter.setNewData(null);
        }
        if (youWantServiceAdapter != null) {
            youWantServiceAdapter.setNewData(null);
        }

        dictPopupNewWindow = null;
        homeGuideWindow = null;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending DelayedInitTask and makes refreshData re-register observers if the
        // fragment is used again.
        isDestroy = true;
        // 释放轮播图资源
        if (binding != null) binding.banner.destroy();
        // 释放弹窗
        if (dictPopupNewWindow != null && dictPopupNewWindow.isShowing()) {
            // Popups are dismissed only while showing; onDestroyView has usually already nulled
            // both references.
            dictPopupNewWindow.dismiss();
        }
        if (homeGuideWindow != null && homeGuideWindow.isShowing()) {
            homeGuideWindow.dismiss();
        }

        // 清除Handler
        handler.removeCallbacksAndMessages(null);

        // 线程池清理
        if (executorService != null && !executorService.isShutdown()) {
            // shutdownNow interrupts a push binding still in progress.
            executorService.shutdownNow();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Stored so initHeadBg can choose the header style when a background arrives later.
        mHomeScrollY = scrollY;
        if (bgInfo != null) {
            initHeadBg(bgInfo);
        }
        int realHeight = SystemUtils.px2dpHome(requireContext(), scrollY);
        // The suggestion shows only while pending and past the threshold, so the first scroll
        // event near the top hides a banner that handleLocationGuess made visible.
        binding.locationLayout.setVisibility(isShowPersonal && realHeight > SCROLL_THRESHOLD_DP ? View.VISIBLE : View.GONE);
        if (realHeight > SCROLL_THRESHOLD_DP) {
            // Translating the title by the scroll offset keeps it pinned at the top of the
            // viewport.
            binding.homeTitleLayout.setTranslationY(scrollY);
            binding.titleSearch.setBackground(requireContext().getDrawable(R.color.cl_ffffff));
            binding.searchLayout.setBackground(requireContext().getDrawable(R.drawable.search_bg_stub));
        } else {
            binding.homeTitleLayout.setTranslationY(0);
            binding.titleSearch.setBackground(null);
            binding.searchLayout.setBackground(requireContext().getDrawable(R.drawable.search_bg));
        }
        changeBottomStatus(scrollY);
    }

    /**
     * Switches to the title drawable once the raw offset passes 280 px and resets at exactly 0;
     * isSetTitleBg prevents setting it again on every event in between.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setTitleBackground(int scrollY) {
        if (scrollY == 0) {
            isSetTitleBg = false;
            binding.titleSearch.setBackground(null);
        } else if ((scrollY > 280) && (!isSetTitleBg)) {
            isSetTitleBg = true;
            binding.titleSearch.setBackground(requireContext().getDrawable(R.drawable.home_title_bg_new));
        }
    }

    /**
     * 改变首页底部tab主题色
     */
    private void changeBottomStatus(int scrollY) {
        boolean currentFlag = changeStatusFlag;
        // True once the offset reaches half the scroll view height, for example from 800 px when
        // the view is 1600 px tall.
        changeStatusFlag = scrollY >= binding.homeScrollView.getHeight() / 2;
        if (currentFlag != changeStatusFlag) {
            // Posts "1" when entering that lower half and "0" when leaving it, only on a change.
            LiveEventBus.get(ChangeTabBarEvent.class).post(new ChangeTabBarEvent(changeStatusFlag ? "1" : "0"));
        }
    }

    /**
     * 初始化延迟任务
     */
    private void initDelayedTasks() {

        // Posted on the main looper, so the first requests run after initData and the first layout
        // pass.
        handler.postDelayed(new DelayedInitTask(this), INIT_DELAY_MS);
    }

    /**
     * 安全的Handler，避免内存泄漏
     */
    public static class SafeHandler extends Handler {
        /**
         * Holds the fragment weakly so a queued message does not keep it reachable.
         */
        private final WeakReference<HomeFragment> weakRef;

        public SafeHandler(HomeFragment fragment) {
            super(Looper.getMainLooper());
            this.weakRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HomeFragment fragment = weakRef.get();
        }
    }

    /**
     * 延迟初始化任务
     */
    public static class DelayedInitTask implements Runnable {
        /**
         * Holds the fragment weakly so the delayed post does not keep it reachable.
         */
        private final WeakReference<HomeFragment> fragmentRef;

        public DelayedInitTask(HomeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            HomeFragment fragment = fragmentRef.get();
            // Does nothing if the fragment was collected or onDestroy already ran.
            if (fragment == null || fragment.isDestroy) {
                return;
            }
            // Loads the city list, the jump data for the stored code, the main sections, the
            // banner and the county list in this order.
            fragment.viewModel.getXzqh();
            fragment.viewModel.getXJump(WstSpHandler.getUpDm(), true);
            fragment.viewModel.homeRequest();
            fragment.viewModel.getAllService();//首页大轮播
            fragment.viewModel.getCountyCity();//县市区
            // Score and device id calls are made only for a logged-in user.
            if (WstSpHandler.isLogin()) {
                fragment.viewModel.checkLoginForScore();
                fragment.viewModel.saveDeviceId();
            }
            // A location guess is requested only when the user is logged in, AndPermission.hasPermissions returns false
            // for the two location permissions, and guess_home_location is blank.
            if (WstSpHandler.isLogin() && !AndPermission.hasPermissions(fragment.requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION) && WstStringUtils.isBlank(WstPreferencesUtils.getString(fragment.requireContext(), "guess_home_location"))) {
                fragment.viewModel.getHomeAreaLsatTime();
            }
            // Runs last, after every request is queued.
            fragment.notifyPermission();
        }
    }

    private void notifyPermission() {
        // The preference is written before the dialog, so the prompt is offered at most once even
        // if the activity is null or finishing.
        if (WstStringUtils.isBlank(WstPreferencesUtils.getString(requireContext(), "NOTIFY_PERMISSION")) && !NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            WstPreferencesUtils.setString(requireContext(), "NOTIFY_PERMISSION", "Notify");//通知栏提示
            if (activity != null && !activity.isFinishing()) {
                // The second button opens the system notification settings through
                // PermissionJudgeUtil.
                new PermissionRemindDialog(activity).setRemindTitleString(R.string.base_save_permission_notify).setShowContent(false, true, false).setTwoButtonListener(v -> {
                    PermissionJudgeUtil permissionJudgeUtil = new PermissionJudgeUtil(activity);
                    permissionJudgeUtil.goNotifySetting();
                }).show();
            }
        }
    }

    private void bindUserId() {

        // A shut-down executor from an earlier onDestroy is replaced, so each login can bind
        // again.
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }

        executorService.execute(() -> {
            try {
                // Runs on the worker thread; only RpcException is caught, and the outcome is only
                // logged.
                ResultPbPB resultPan = MPPush.bind(requireContext(), WstSpHandler.getUserId(), WstSpHandler.getMpToken());
                // Logs the result code and message on failure.
                String message = resultPan.success ? "成功" : "错误：" + resultPan.code + resultPan.message;
                WstLogUtil.d("MyPushMsgService", "绑定 userId: " + message);
            } catch (RpcException e) {
                WstLogUtil.e("MPPush.bind error: " + e.getMessage() + WstSpHandler.getUserId());
            }
        });
    }

}
