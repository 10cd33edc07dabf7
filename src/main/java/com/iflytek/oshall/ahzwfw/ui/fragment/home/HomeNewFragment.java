/*
 * Drives the home tab of a host activity: it inflates a view binding, wires nine lists, a banner
 * and two text flippers, then asks a shared view model for each section's data. The view model
 * answers through one request stream, and the integer code of each event picks the section that
 * gets repainted. Event-bus observers for area, hall, login, service, face and scroll events call
 * back into the same view model methods or into onSelect, so the area name and code kept by
 * WstSpHandler drive most reloads. Scrolling shows a compact title bar past a fixed offset and
 * posts a tab-bar state once past half the scroll view's height. initData reads the binding
 * throughout, so it depends on getLayoutId having inflated it first.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.home;

import alipay.yunpushcore.rpc.ResultPbPB;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.mobile.common.rpc.RpcException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.AndPermission;
import com.ixdario.fido.sdk.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.HomeLocationHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeFragmentLogic;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DictPopupNewWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.HomeGuideWindow;
import com.iflytek.oshall.ahzwfw.customview.view.InnerItemDecoration;
import com.iflytek.oshall.ahzwfw.data.dao.LongUseListDao;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceListDao;
import com.iflytek.oshall.ahzwfw.data.event.ChangeTabBarEvent;
import com.iflytek.oshall.ahzwfw.data.event.FaceStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.HallSelectEvent;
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
import com.iflytek.oshall.ahzwfw.data.model.HomeCityInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeCountryCityInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpecialsServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.data.table.LongUseTable;
import com.iflytek.oshall.ahzwfw.databinding.FragmentHomeNewBinding;
import com.iflytek.oshall.ahzwfw.databinding.LayoutNoticeItemAnhuiBinding;
import com.iflytek.oshall.ahzwfw.databinding.LayoutSearchItemBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.HomeServiceBookActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.CityHideAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeCountyCityAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFixedAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFlagshipAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeMiddleAndMineAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeNewYouWantServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeSpecialsServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchHistoryServiceAdapter;
import com.iflytek.oshall.ahzwfw.viewmodel.home.HomeFragmentViewModel;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.imp.WstObserver;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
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
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own scroll and click listener, so onScrollChange receives the home scroll
 * view's movement and onClick receives taps from every view registered in initView, dispatched by
 * view id.
 */
public class HomeNewFragment extends MpaasBaseFragment implements SelectCityImp, NestedScrollView.OnScrollChangeListener, View.OnClickListener {
    /**
     * Created in getLayoutId; the null checks scattered through the observers and lifecycle
     * callbacks guard against events that arrive before inflation.
     */
    public FragmentHomeNewBinding binding; // view绑定工具类

    /**
     * Filled only by request code 4254 with the parsed guess list.
     */
    private HomeNewYouWantServiceAdapter youWantServiceAdapter;
    /**
     * Feeds the horizontal city-life strip, filled by request code 4341 when the first topic
     * carries global details.
     */
    private CityHideAdapter cityHideAdapter;

    /**
     * The hosting activity, cast once in initData and passed to every handler, popup and logic
     * call below.
     */
    private HomeActivity activity; // 活动
    private HomeFragmentLogic homeFragmentLogic; // 处理事件逻辑类
    private HomeFragmentViewModel viewModel; // view模型
    /**
     * Each flipper needs its own inflated item views, because an Android view can have only one
     * parent, which is why the title bar copy keeps a second list.
     */
    public List<View> searchViews = new ArrayList<>(); // 搜索热词Views
    public List<View> searchViewsUp = new ArrayList<>(); // 搜索热词Views(标题栏)
    private List<ServiceInfo> alwaysServiceList = new ArrayList<>(); // 常用服务

    private DictPopupNewWindow dictPopupNewWindow; // 弹窗对象
    private ServiceListDao serviceListDao; // 全量服务数据库
    private LongUseListDao longUseListDao; //常用服务数据库
    /**
     * Written by the location-dialog event and by request code 4345, then read when the confirm
     * button of the location hint is tapped.
     */
    private String areaName, areaCode; // 选择地区名称、代码
    private HomeGuideWindow homeGuideWindow; // 首页引导弹窗
    /**
     * Set to true just before checkToken and reset when the request code 4130 reply arrives, so
     * repeated taps on the last always-used cell are ignored while a token check is pending.
     */
    private boolean isClickEdit = false; // 是否是点击编辑按钮
    /**
     * Holds at most four recently used services; getLongUse rebuilds it from the local table,
     * request code 4231 refills it from the server, and it is sent as JSON to the service edit
     * page.
     */
    private List<ServiceInfo> useList = new ArrayList<>();

    private HomeSpecialsServiceAdapter specialsServiceAdapter; // 专题服务适配器
    private HomeCountyCityAdapter countyCityAdapter; // 热门推荐适配器
    private HomeFixedAdapter fixedAdapter; // 应用固定服务适配器
    private HomeMiddleAndMineAdapter middleAdapter; // 应用服务适配器
    private SearchHistoryServiceAdapter historyServiceAdapter; // 近期使用适配器
    private HomeMiddleAndMineAdapter middleAlwaysAdapter; // 常用服务适配器
    private HomeFlagshipAdapter flagshipAdapter;// 旗舰店适配器

    /**
     * Notice-bar pages, each holding up to two messages; shared by both notice builders, so
     * whichever of request codes 4117 and 65813 arrives last decides what the flipper shows.
     */
    public List<View> views = new ArrayList<>(); // 首页信息view

    /**
     * True once a notice list with more than one entry was shown; refreshData uses it to decide
     * whether to restart the notice flipper.
     */
    private boolean canFlip = false;
    /**
     * Written by both search builders with the same word list, so both calls store the same value;
     * refreshData restarts both search flippers from it.
     */
    private boolean searchFlip = false;
    /**
     * Remembers that the title bar has already been animated in, so the animation plays once per
     * crossing of the scroll threshold instead of on every scroll event.
     */
    private boolean isSetTitleBg = false; // 是否切换标题栏背景
    /**
     * The tab-bar state last posted, compared against the new state so ChangeTabBarEvent is posted
     * only when the half-height line is crossed.
     */
    private boolean changeStatusFlag = false; // 是否改变底标状态
    /**
     * Set in onDestroy and cleared in refreshData, which then rebuilds the view model and its
     * fragment-scoped observers.
     */
    private boolean isDestroy = false; // fragment是否销毁

    /**
     * Returns the inflated root view rather than a resource id; the binding created here must
     * exist before initData or initView touch any view.
     */
    @Override
    public View getLayoutId() {
        binding = FragmentHomeNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity;
        // several later calls read fields of HomeActivity.
        this.activity = (HomeActivity) getActivity();

        this.homeFragmentLogic = new HomeFragmentLogic();
        this.serviceListDao = new ServiceListDao();
        this.longUseListDao = new LongUseListDao();
        // Initialised here so the size checks in onClick never see null before any city-life data
        // has arrived.
        this.cityInfoList = new ArrayList<>();

        // Adapters and layout managers are created before any request is issued, because the
        // request observer writes straight into them.
        initViewData();

        // Starts with an empty list and this fragment as the selection callback; request code 4110
        // fills it later with the area list.
        dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this);

        // Must run before the calls below, since it assigns the viewModel field that each of them
        // uses.
        viewModel();
        viewModel.getXzqh();
        // The stored area code is passed with true here, while onSelect passes a newly chosen code
        // with false.
        viewModel.getXJump(WstSpHandler.getUpDm(), true);
        viewModel.homeRequest();
        viewModel.getAllService();
        // Shows the locally stored recent services at once and asks the server for their current
        // details, which return as request code 4231.
        getLongUse();
        // Score and device-id calls need a signed-in user; a later login triggers the score check
        // from the LoginStatusEvent observer instead.
        if (WstSpHandler.isLogin()) {
            // 首页检查用户登录积分变化
            viewModel.checkLoginForScore();
            viewModel.saveDeviceId();
        }
        // Runs only when logged in, when AndPermission.hasPermissions returns false for the two location permissions, and
        // when no "guess_home_location" value is stored.
        if (WstSpHandler.isLogin() && !AndPermission.hasPermissions(getContext(), android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            String homeLocationTime = WstPreferencesUtils.getString(getContext(), "guess_home_location");
            if (WstStringUtils.isBlank(homeLocationTime))
                viewModel.getHomeAreaLsatTime();
        }
        // Observers registered here use the fragment as lifecycle owner, so they are removed when
        // the fragment is destroyed and refreshData registers them again.
        changeLiveEventBus();
        // Observers registered here use the activity as lifecycle owner, so they outlive the
        // fragment and are registered once per initData call, not again in refreshData.
        changeActivityLiveEventBus();

        // The listener removes itself on the first layout pass and does nothing else.
        binding.careModeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.careModeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    // 绑定个人token
    private void bindUserId() {
        // The view model call is made first and does not wait for the push bind below.
        viewModel.bindMps();
        // MPPush.bind returns its result synchronously, so it runs on a new thread to keep the
        // network work off the main thread; only RpcException is caught and logged.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ResultPbPB res = MPPush.bind(getContext(), WstSpHandler.getUserId(), WstSpHandler.getMpToken());
                    // Logs the user id with either success or the returned code and message.
                    WstLogUtil.d("MyPushMsgService", "绑定 userId: " + (res.success ? "成功" : "错误：" + res.code + res.message));
                } catch (RpcException e) {
                    WstLogUtil.e("MPPush.bind error: " + e.getMessage() + WstSpHandler.getUserId());
                }
            }
        });
        thread.start();
    }

    /**
     * Sets the starting visibility of the location hint and area strip, then routes every
     * clickable view to onClick.
     */
    @Override
    public void initView() {
        binding.twoTv.setVisibility(View.VISIBLE);
        // The location hint stays hidden until request code 4345 reports an area that differs from
        // the stored one.
        binding.locationLayout.setVisibility(View.GONE);

        binding.homeScrollView.setOnScrollChangeListener(this);
        binding.areaLayout.setVisibility(View.GONE);
        // The label shows the area name stored by WstSpHandler; onResume and request code 4114
        // refresh it after a change.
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

        binding.serviceView.sellRl.setOnClickListener(this);
        binding.serviceView.alwaysRl.setOnClickListener(this);
        binding.serviceView.usedRl.setOnClickListener(this);
        binding.serviceView.textSetting.setOnClickListener(this);
    }

    /**
     * 改变Live事件
     */
    private void changeActivityLiveEventBus() {
        // 获取地区信息
        LiveEventBus.get(SelectCityEvent.class).observe(activity, new Observer<SelectCityEvent>() {
            // A city selection anywhere in the activity reloads the home sections and the full
            // service list, without scrolling or dismissing anything.
            @Override
            public void onChanged(SelectCityEvent bean) {
                viewModel.homeRequest();
                viewModel.getAllService();
            }
        });
        LiveEventBus.get(HallSelectEvent.class).observe(activity, new Observer<HallSelectEvent>() {
            @Override
            public void onChanged(HallSelectEvent hallSelectEvent) {
                // Reuses the area-selection path with the stored code and name, so a hall change
                // scrolls to the top, hides the hint and calls getXJump.
                onSelect(WstSpHandler.getUpDm(), WstSpHandler.getUpMc());
            }
        });
    }

    /**
     * 改变页面样式
     *
     * @param scrollY
     */
    private void changeBottomStatus(int scrollY) {
        // Keeps the previous state in boo. Example: with a scroll view 1600 px high the line is
        // 800; scrollY 799 keeps state "0", 800 flips it and posts "1" once, and later values
        // above 800 post nothing.
        boolean boo = changeStatusFlag;
        if (scrollY >= binding.homeScrollView.getHeight() / 2) {
            changeStatusFlag = true;

        } else {
            changeStatusFlag = false;
        }
        if (boo != changeStatusFlag) {
            if (changeStatusFlag) {
                LiveEventBus.get(ChangeTabBarEvent.class)
                        .post(new ChangeTabBarEvent("1"));
            } else {
                LiveEventBus.get(ChangeTabBarEvent.class)
                        .post(new ChangeTabBarEvent("0"));
            }
        }
    }

    /**
     * 改变Live事件
     */
    private void changeLiveEventBus() {

        // Only the "YRDService" value triggers the handler, which receives the area code held by
        // BaseSaveInstance rather than the one in preferences.
        LiveEventBus.get(YRDServiceEvent.class).observe(this, new Observer<YRDServiceEvent>() {
            @Override
            public void onChanged(YRDServiceEvent yrdServiceEvent) {
                if ("YRDService".equals(yrdServiceEvent.getService())) {
                    String areaCode = BaseSaveInstance.getInstance().getDmCode();
                    new HomeLocationHandler(activity).getYRDMessage(areaCode);
                }
            }
        });

        LiveEventBus.get(HomeScrollUpEvent.class).observe(this, new Observer<HomeScrollUpEvent>() {
            @Override
            public void onChanged(HomeScrollUpEvent bean) {
                // Any other scrollUp value, or a null event, is ignored.
                if (bean != null && "scrollUp".equals(bean.getScrollUp())) {
                    if (null != binding)
                        binding.homeScrollView.smoothScrollTo(0, 0);
                }
            }
        });

        // 获取地区信息
        LiveEventBus.get(SelectAreaEvent.class)
                .observe(this, new Observer<SelectAreaEvent>() {
                    @Override
                    public void onChanged(SelectAreaEvent bean) {
                        // Blank area codes are dropped, so onSelect always receives a non-blank
                        // code from this path.
                        if (null != bean && WstStringUtils.isNotBlank(bean.getAreaCode())) {
                            onSelect(bean.getAreaCode(), bean.getAreaName());
                        }
                    }
                });

        // 获取区应用数据
        LiveEventBus.get(HomeLocationQxEvent.class)
                .observe(this, new Observer<HomeLocationQxEvent>() {
                    @Override
                    public void onChanged(HomeLocationQxEvent bean) {
                        // The event's code is only checked for being non-blank; getCountyCity is
                        // called without it.
                        if (null != bean && WstStringUtils.isNotBlank(bean.getAdCode())) {
                            viewModel.getCountyCity();
                        }
                    }
                });

        // 地址定位弹窗
        LiveEventBus.get(HomeLocationDialogEvent.class)
                .observe(this, new Observer<HomeLocationDialogEvent>() {
                    @Override
                    public void onChanged(HomeLocationDialogEvent bean) {
                        // The name and code are stored in the fields before the early returns
                        // below, so the location hint's confirm button later uses them even when
                        // this handler stops early.
                        if (null != binding && null != bean && WstStringUtils.isNotBlank(bean.getAreaName()) && WstStringUtils.isNotBlank(bean.getAreaCode())) {
                            areaName = bean.getAreaName();
                            areaCode = bean.getAreaCode();
                            String homeLocationTime = WstPreferencesUtils.getString(activity, "HOME_SELECTED_CODE");

                            // Any non-blank "HOME_SELECTED_CODE" in preferences stops the
                            // automatic switch.
                            if (WstStringUtils.isNotBlank(homeLocationTime))
                                return;
                            // Codes not starting with "34" are not switched to automatically.
                            if (!areaCode.startsWith("34")) {
                                return;
                            }
                            if (dictPopupNewWindow != null) {
                                dictPopupNewWindow.setArea(areaCode, areaName);
                            }
                            // The popup's check mark, the stored area and the page data are moved
                            // to the new area in that order.
                            HomeLocationHandler.clickJumpCity(activity, areaCode, areaName);
                            onSelect(areaCode, areaName);
                        }
                    }
                });

        // 获取登录状态
        LiveEventBus.get(LoginStatusEvent.class)
                .observe(this, new Observer<LoginStatusEvent>() {
                    @Override
                    public void onChanged(LoginStatusEvent loginStatusEvent) {
                        // On "login_in" the push id is bound, then login state, score and the
                        // guess list are refreshed; any other status string besides "login_out"
                        // does nothing.
                        if ("login_in".equals(loginStatusEvent.getLoginStatus())) {
                            // 首页检查用户登录积分变化
                            bindUserId();
                            viewModel.loginStatusChange();
                            viewModel.checkLoginForScore();
                            viewModel.getSupposeService();
                        } else if ("login_out".equals(loginStatusEvent.getLoginStatus())) {
                            viewModel.loginStatusChange();
                            // The unread marker is cleared only when WstSpHandler confirms the
                            // user is signed out.
                            if (!WstSpHandler.isLogin()) {
                                BaseSaveInstance.getInstance().setMessageFormsUnRead("");
                            }
                        }
                    }
                });
        // 更新我的服务
        LiveEventBus.get(MyServiceEvent.class)
                .observe(this, new Observer<MyServiceEvent>() {
                    @Override
                    public void onChanged(MyServiceEvent myServiceEvent) {
                        // Reloads both the user's own services and the recommended services in the
                        // service card.
                        viewModel.getMineService();
                        viewModel.getMiddleView();
                    }
                });
        // 更新人脸识别错误标识
        LiveEventBus.get(FaceStatusEvent.class)
                .observe(this, new Observer<FaceStatusEvent>() {
                    @Override
                    public void onChanged(FaceStatusEvent faceStatusEvent) {
                        // The event's access token is handed straight to checkFaceToken.
                        viewModel.checkFaceToken(faceStatusEvent.getAccessToken());
                    }
                });
    }

    /**
     * 顶部、底部切换显示处理
     */
    private void changeServiceShow(String type) {
        // 右上背景
        binding.serviceView.sellRl.setBackground(type.equals("sell") ? activity.getResources().getDrawable(R.drawable.home_service_sell_bg) : null);
        // The type selects one of three tabs, "sell", "always" or "used": the matching tab gets
        // its background, card, check mark and bold label, and the others are cleared; any other
        // string hides all three cards. The argument must not be null, since equals is called on
        // it.
        binding.serviceView.alwaysRl.setBackground(type.equals("always") ? activity.getResources().getDrawable(R.color.color_ffffff) : null);
        binding.serviceView.usedRl.setBackground(type.equals("used") ? activity.getResources().getDrawable(R.drawable.home_service_used_bg) : null);
        // 卡
        binding.serviceView.serviceSellRl.setVisibility(type.equals("sell") ? View.VISIBLE : View.GONE);
        binding.serviceView.serviceAlwaysRl.setVisibility(type.equals("always") ? View.VISIBLE : View.GONE);
        binding.serviceView.serviceUsedRl.setVisibility(type.equals("used") ? View.VISIBLE : View.GONE);
        // 右上选框
        binding.serviceView.sellChecked.setVisibility(type.equals("sell") ? View.VISIBLE : View.GONE);
        binding.serviceView.alwaysChecked.setVisibility(type.equals("always") ? View.VISIBLE : View.GONE);
        binding.serviceView.usedChecked.setVisibility(type.equals("used") ? View.VISIBLE : View.GONE);
        // 上字粗体显示
        binding.serviceView.serviceSellTxt.setTypeface(type.equals("sell") ? Typeface.create(binding.serviceView.serviceSellTxt.getTypeface(), Typeface.BOLD) : Typeface.create(binding.serviceView.serviceSellTxt.getTypeface(), Typeface.NORMAL));
        // Typeface.create keeps the current font family and changes only the style, so the labels
        // switch between bold and normal without losing their font.
        binding.serviceView.serviceAlwaysTxt.setTypeface(type.equals("always") ? Typeface.create(binding.serviceView.serviceAlwaysTxt.getTypeface(), Typeface.BOLD) : Typeface.create(binding.serviceView.serviceAlwaysTxt.getTypeface(), Typeface.NORMAL));
        binding.serviceView.serviceUsedTxt.setTypeface(type.equals("used") ? Typeface.create(binding.serviceView.serviceUsedTxt.getTypeface(), Typeface.BOLD) : Typeface.create(binding.serviceView.serviceUsedTxt.getTypeface(), Typeface.NORMAL));
    }

    /**
     * 获取常用服务
     */
    private void getLongUse() {
        // A new list is built on every call, so the list an adapter received earlier is not
        // cleared underneath it.
        useList = new ArrayList<>(); // 近期使用服务
        // Only the first stored row for "USER_LONG_USE" is read; its list column is a JSON array
        // of ServiceInfo that Gson turns back into objects.
        List<LongUseTable> dbList = longUseListDao.getLongUseListByName("USER_LONG_USE");
        if (dbList != null && dbList.size() > 0) {
            String list = dbList.get(0).getList();
            ArrayList<ServiceInfo> listJson = new Gson().fromJson(list, new TypeToken<List<ServiceInfo>>() {
            }.getType());
            useList.addAll(listJson);
            if (useList.size() > 0) {
                // 最多四个
                if (useList.size() > 4) {
                    // Clearing the sub-list trims in place. Example: six stored services lose
                    // indexes 4 and 5, leaving four; both sizes are equal here because useList was
                    // empty before addAll.
                    useList.subList(4, listJson.size()).clear();
                }
                historyServiceAdapter.setNewData(useList);
                binding.serviceView.middleUsedRecycler.setVisibility(View.VISIBLE);
                binding.serviceView.serviceUsedNoData.setVisibility(View.GONE);

                // Builds a comma-terminated id string, skipping blank ids. Example: ids "a", "b",
                // blank, "c" give "a,b,c,", which is sent to ask the server for fresh details.
                String serviceIds = "";
                for (int i = 0; i < useList.size(); i++) {
                    if (WstStringUtils.isNotBlank(useList.get(i).getId())) {
                        serviceIds = serviceIds + useList.get(i).getId() + ",";
                    }
                }

                viewModel.getLongUsedService(serviceIds);
            } else {
                binding.serviceView.middleUsedRecycler.setVisibility(View.GONE);
                binding.serviceView.serviceUsedNoData.setVisibility(View.VISIBLE);
            }
        } else {
            // No stored row shows the empty-state view for the recent-services tab.
            binding.serviceView.middleUsedRecycler.setVisibility(View.GONE);
            binding.serviceView.serviceUsedNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the area popup, the hall and area events and the location dialog; it dismisses the
     * popup, hides the hint, jumps to the top, asks for data for a non-blank code and clears the
     * service cache held by BaseSaveInstance, even when the code is blank.
     */
    @Override
    public void onSelect(String area, String areaName) {
        if (null != dictPopupNewWindow)
            dictPopupNewWindow.dismiss();
        binding.locationLayout.setVisibility(View.GONE);
        binding.homeScrollView.scrollTo(0, 0);
        if (WstStringUtils.isNotBlank(area)) {
            viewModel.getXJump(area, false);
        }
        BaseSaveInstance.getInstance().setAllServiceInfo("");
    }

    /**
     * Stops all three flippers; the canFlip and searchFlip flags are left as they are, so
     * refreshData can restart exactly the flippers that were running.
     */
    @Override
    public void noVisibleData() {
        if (null != binding && binding.homeMessageVf.isFlipping()) {
            binding.homeMessageVf.stopFlipping();
        }
        if (null != binding && binding.searchFlipper.isFlipping()) {
            binding.searchFlipper.stopFlipping();
        }
        if (null != binding && binding.searchFlipperUp.isFlipping()) {
            binding.searchFlipperUp.stopFlipping();
        }
    }

    /**
     * Flippers restart only when their content has more than one entry. After a destroy, LiveData
     * has already removed the fragment-owned observers, so the view model is fetched again and
     * those observers are registered anew.
     */
    @Override
    public void refreshData() {
        if (null != binding && canFlip) {
            binding.homeMessageVf.startFlipping();
        }
        if (null != binding && searchFlip) {
            binding.searchFlipper.startFlipping();
            binding.searchFlipperUp.startFlipping();
        }
        if (isDestroy) {
            isDestroy = false;
            viewModel();
            changeLiveEventBus();
        }
    }

    /**
     * Every resume refreshes the recent services and the area label from stored values.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            // 更新高频功能
            getLongUse();
            binding.homeArea.setText(WstSpHandler.getUpMc());
            // A non-blank "WORK_HALL_CHANGE" value triggers a reload of areas, home data and hall
            // data, and is then cleared so the reload runs once per change.
            if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(getContext(), "WORK_HALL_CHANGE"))) {
                viewModel.getXzqh();
                viewModel.homeRequest();
                viewModel.getHallData();
                WstPreferencesUtils.setString(getContext(), "WORK_HALL_CHANGE", "");
            }
        }
    }

    /**
     * 首页滚动事件
     *
     * @param nestedScrollView
     * @param scrollX
     * @param scrollY
     * @param oldScrollX
     * @param oldScrollY
     */
    @Override
    public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Moving the title layout by the scroll amount offsets it by the same distance the content
        // has moved.
        setTitleBackground(scrollY);
        binding.homeTitleLayout.setTranslationY(scrollY);
        changeBottomStatus(scrollY);
    }

    /**
     * 设置顶部背景变化
     *
     * @param scrollY
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setTitleBackground(int scrollY) {
        // Three bands of scrollY: 0 hides the title view completely, above 495 shows it once with
        // the animation, below 495 hides it again. Example: 300 hides, 600 animates in, 700 does
        // nothing since the flag is set, back to 400 hides and resets the flag so the next
        // crossing animates again; exactly 495 leaves the state unchanged.
        WstLogUtil.e("=======>high", String.valueOf(scrollY));
        if (scrollY == 0) {
            // 顶部
            isSetTitleBg = false;
            binding.titleView.setVisibility(View.GONE);
            binding.searchLayoutUp.setVisibility(View.INVISIBLE);
        } else if (scrollY > 495 && !isSetTitleBg) {//切换背景
            isSetTitleBg = true;
            showTitleAnimator(binding.titleView);
            binding.searchLayoutUp.setVisibility(View.VISIBLE);
        }
        if (scrollY < 495) {
            isSetTitleBg = false;
            binding.searchLayoutUp.setVisibility(View.INVISIBLE);
            binding.titleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 首页引导弹窗
     */
    private void showGuideDialog() {

        // The guide is skipped once "HOME_GUIDE_FLAG" is true in preferences; the flag is not
        // written in this class.
        boolean guideFlag = WstPreferencesUtils.getBoolean(activity, "HOME_GUIDE_FLAG");

        if (guideFlag)
            return;

        // The first step is placed from the care-mode button's top minus 3 dp; later steps
        // reposition the window through nextStep.
        homeGuideWindow = new HomeGuideWindow(activity)
                .setMargin(binding.careModeLayout.getTop() - SystemUtils.dp2px(activity, 3), 0, 1, 0)
                .setGuideOnClick(new HomeGuideWindow.GuideOnClick() {
                    @Override
                    public void nextStep(int page) {
                        switch (page) {
                            case 2:
                                // Page 2 is placed halfway between the title bottom and the
                                // content top. Example: title height 200 px and content top 400 px
                                // give 200 + 100 = 300 as the first argument.
                                homeGuideWindow.setMargin(binding.homeTitleLayout.getHeight() + (binding.contentLayout.getTop() - binding.homeTitleLayout.getHeight()) / 2, binding.contentLayout.getPaddingLeft(), 0, 0);
                                break;
                            case 3:
                                int padding = binding.contentLayout.getPaddingLeft();
                                // Adds a quarter of the padded content width to the left padding.
                                // Example: padding 30 px on a 1080 px screen gives 30 + (1080 -
                                // 60) / 4 = 285.
                                int margin = padding + (SystemUtils.getScreenWidthPx(activity) - padding * 2) / 4;
                                homeGuideWindow.setMargin(binding.homeTitleLayout.getHeight() + (binding.contentLayout.getTop() - binding.homeTitleLayout.getHeight()) / 2, 0, margin, 0);
                                break;
                            case 4:
                                // Page 4 uses the activity's digitalSpaceHeight as the last
                                // argument; pages without a case keep the previous margins.
                                homeGuideWindow.setMargin(0, 0, 0, activity.digitalSpaceHeight);
                                break;
                            case 5:
                                homeGuideWindow.setMargin(0, binding.titleSearch.getWidth() / 4, 0, 1);
                                break;
                        }
                    }
                });

        homeGuideWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * 顶部动画
     *
     * @param titleLayout
     */
    private void showTitleAnimator(RelativeLayout titleLayout) {
        // The top margin is reset to 0 and the view is moved up by its own height before it
        // becomes visible, so it does not appear at its final place before the animation starts.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        titleLayout.setLayoutParams(layoutParams);

        titleLayout.setTranslationY(-titleLayout.getHeight());
        titleLayout.setVisibility(View.VISIBLE);
        // Slides from minus its height to 0 while fading from 0 to 1, both over 200 ms and played
        // together; a view with height 0 only fades.
        ObjectAnimator anim = ObjectAnimator.ofFloat(titleLayout, "translationY", -titleLayout.getHeight(), 0);
        anim.setDuration(200);

        ObjectAnimator anim2 = ObjectAnimator.ofFloat(titleLayout, "alpha", 0F, 1F);
        anim2.setDuration(200);

        AnimatorSet animSet2 = new AnimatorSet();
        animSet2.playTogether(anim, anim2);
        animSet2.start();
    }

    /**
     * Banner auto-play is started and stopped with the fragment's start and stop callbacks.
     */
    @Override
    public void onStart() {
        super.onStart();
        binding.banner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        binding.banner.stop();
    }

    /**
     * 页面数据
     */
    private void setSearchData(List<String> list) {
        // Shows at most three hot words. Example: five words build three items; one word uses the
        // non-flipping setter and clears searchFlip; a null or empty list leaves the flipper as
        // case 4124 cleared it and searchFlip unchanged.
        searchViews.clear();
        if (list != null && list.size() > 0) {
            int length = Math.min(list.size(), 3);
            for (int i = 0; i < length; i++) {
                LayoutSearchItemBinding simpleTextBinding = LayoutSearchItemBinding.inflate(getLayoutInflater());
                RelativeLayout rootView = simpleTextBinding.getRoot();

                simpleTextBinding.searchHint.setText(list.get(i));
                simpleTextBinding.searchHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The search text is read from the item's own label at tap time.
                        homeFragmentLogic.gotoSearch(activity, simpleTextBinding.searchHint.getText().toString());
                    }
                });

                searchViews.add(rootView);
            }
            if (length == 1) {
                searchFlip = false;
                binding.searchFlipper.setViewsNoFlipping(searchViews);
            } else {
                searchFlip = true;
                binding.searchFlipper.setViews(searchViews);
            }
        }
    }

    /**
     * Builds the title bar copy of the hot-word flipper from the same list, with freshly inflated
     * items because each view can sit in only one flipper.
     */
    private void setSearchDataUp(List<String> list) {
        searchViewsUp.clear();
        if (list != null && list.size() > 0) {
            int length = Math.min(list.size(), 3);
            for (int i = 0; i < length; i++) {
                LayoutSearchItemBinding simpleTextBinding = LayoutSearchItemBinding.inflate(getLayoutInflater());
                RelativeLayout rootView = simpleTextBinding.getRoot();

                simpleTextBinding.searchHint.setText(list.get(i));
                simpleTextBinding.searchHint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        homeFragmentLogic.gotoSearch(activity, simpleTextBinding.searchHint.getText().toString());
                    }
                });

                searchViewsUp.add(rootView);
            }
            if (length == 1) {
                searchFlip = false;
                binding.searchFlipperUp.setViewsNoFlipping(searchViewsUp);
            } else {
                searchFlip = true;
                binding.searchFlipperUp.setViews(searchViewsUp);
            }
        }
    }

    /**
     * Marks the fragment as destroyed for refreshData, releases the banner and dismisses any popup
     * still showing so no window stays attached to the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        binding.banner.destroy();
        // 关闭弹窗
        if (null != dictPopupNewWindow && dictPopupNewWindow.isShowing()) {
            dictPopupNewWindow.dismiss();
        }
        if (null != homeGuideWindow && homeGuideWindow.isShowing()) {
            homeGuideWindow.dismiss();
        }
    }

    /**
     * 监听页面事件
     */
    private void viewModel() {
        // ViewModelProvider returns the same view model for this fragment while it lives, so the
        // request calls elsewhere and this observer share one instance. The observer reads the
        // event code to pick a section; each case expects its own data type, cast unchecked.
        viewModel = new ViewModelProvider(this).get(HomeFragmentViewModel.class);
        viewModel.getWstRequest().observe(this, new WstObserver<WstRequestEvent>() {
            @Override
            public void changed(WstRequestEvent wstRequestEvent) {
                switch (wstRequestEvent.getCode()) {
                    // The refresh header closes with a 500 ms delay only when the data is true.
                    case 256: // 头部刷新
                        if ((boolean) wstRequestEvent.getData()) {
                            binding.refreshLayout.finishRefresh(500);
                        }
                        break;
                    case 4110: // 下拉数据
                        // Creates the popup if it is missing, using onSelect as its callback,
                        // before passing it the area list.
                        if (null == dictPopupNewWindow) {
                            dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), HomeNewFragment.this::onSelect);
                        }
                        dictPopupNewWindow.setData((List) wstRequestEvent.getData());
                        break;
                    case 4114: // 地区切换
                        // On a successful area change the popup's check mark is refreshed and the
                        // label shows the new stored name.
                        if ((boolean) wstRequestEvent.getData() && null != dictPopupNewWindow) {
                            dictPopupNewWindow.refreshCheck(false);
                            binding.homeArea.setText(WstSpHandler.getUpMc());
                        }
                        break;
                    case 4122: // 天气
                        // A blank weather string hides the weather label instead of showing empty
                        // text.
                        if (WstStringUtils.isNotBlank((String) wstRequestEvent.getData())) {
                            binding.weatherTv.setVisibility(View.VISIBLE);
                            binding.weatherTv.setText((String) wstRequestEvent.getData());
                        } else {
                            binding.weatherTv.setVisibility(View.GONE);
                        }
                        break;
                    case 4124: // 搜索热词
                        // Both flippers are cleared before rebuilding, so words from an earlier
                        // response never remain.
                        binding.searchFlipper.clear();
                        binding.searchFlipperUp.clear();
                        setSearchData((List<String>) wstRequestEvent.getData());
                        setSearchDataUp((List<String>) wstRequestEvent.getData());
                        break;
                    case 4121: // 热门推荐
                        // Null shows the placeholder; an empty list hides both the section and the
                        // placeholder; a non-empty list shows the section.
                        if (null == wstRequestEvent.getData()) {
                            binding.areaDefault.setVisibility(View.VISIBLE);
                            binding.areaLayout.setVisibility(View.GONE);
                        } else {
                            if (((List) wstRequestEvent.getData()).size() > 0) {
                                binding.areaLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.areaLayout.setVisibility(View.GONE);
                            }
                            binding.areaDefault.setVisibility(View.GONE);
                            countyCityAdapter.setNewData((List<HomeCountryCityInfo>) wstRequestEvent.getData());
                        }
                        break;
                    case 4327: // 城市生活
                        // The city-life block is shown only when the stored area code equals
                        // "340000000000"; for any other code both the block and its placeholder
                        // are hidden.
                        if ("340000000000".equals(WstSpHandler.getUpDm())) {
                            if (null != wstRequestEvent.getData()) {
                                binding.cityLifeDefault.setVisibility(View.GONE);
                                binding.cityLifeView.setVisibility(View.VISIBLE);
                                setCityLifeData((List<HomeCityInfo>) wstRequestEvent.getData());
                            } else {
                                binding.cityLifeDefault.setVisibility(View.VISIBLE);
                                binding.cityLifeView.setVisibility(View.GONE);
                            }
                        } else {
                            binding.cityLifeDefault.setVisibility(View.GONE);
                            binding.cityLifeView.setVisibility(View.GONE);
                        }
                        break;
                    case 65813: // 首页新消息
                        // Push-log messages use the same notice flipper as case 4117; both clear
                        // it before building new pages.
                        if (null != wstRequestEvent.getData()) {
                            binding.homeMessageVf.clear();
                            binding.messageDefault.setVisibility(View.GONE);
                            binding.messageLayout.setVisibility(View.VISIBLE);
                            setNewsDataHome((List) wstRequestEvent.getData());
                        } else {
                            binding.messageDefault.setVisibility(View.VISIBLE);
                            binding.messageLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 4117: // 公告、消息
                        if (null != wstRequestEvent.getData()) {
                            binding.homeMessageVf.clear();
                            binding.messageDefault.setVisibility(View.GONE);
                            binding.messageLayout.setVisibility(View.VISIBLE);
                            setNewsData((List<HomeMessageInfo>) wstRequestEvent.getData());
                        } else {
                            binding.messageDefault.setVisibility(View.VISIBLE);
                            binding.messageLayout.setVisibility(View.GONE);
                        }
                        break;

                    case 4116:// 应用服务
                        // Null hides only the recommended list; the placeholder and the rest of
                        // the service card keep their state.
                        if (null != wstRequestEvent.getData()) {
                            binding.middleDefault.setVisibility(View.GONE);
                            binding.serviceView.getRoot().setVisibility(View.VISIBLE);
                            binding.serviceView.middleRecycler.setVisibility(View.VISIBLE);
                            middleAdapter.setNewData((List<ServiceInfo>) wstRequestEvent.getData());
                        } else {
                            binding.serviceView.middleRecycler.setVisibility(View.GONE);
                        }
                        break;
                    case 4254: // "猜您想要"服务
                        if (wstRequestEvent.getData() != null) {
                            binding.youWantDefault.setVisibility(View.GONE);
                            binding.youWantLayout.setVisibility(View.VISIBLE);
                            // The data is a JSON string parsed by Gson into GuessBean; a null
                            // result leaves the switch with the section already made visible.
                            GuessBean guessBean = new Gson().fromJson((String) wstRequestEvent.getData(), GuessBean.class);
                            if (null == guessBean)
                                break;
                            if (WstStringUtils.isNotBlank(guessBean.getTotalCount())) {
                                // "换一批" is shown only when the total count is above 3. Example:
                                // "5" shows it, "3" hides it; a blank count leaves its visibility
                                // unchanged.
                                if (Integer.valueOf(guessBean.getTotalCount()) > 3) {
                                    binding.changeMoreLayout.setVisibility(View.VISIBLE);
                                } else {
                                    binding.changeMoreLayout.setVisibility(View.GONE);
                                }
                            }
                            List<ServiceInfo> guessList = new ArrayList<>();
                            guessList = guessBean.getResList();
                            if (guessList != null && guessList.size() > 0) {
                                binding.youWantLayout.setVisibility(View.VISIBLE);
                                youWantServiceAdapter.setNewData(guessList);
                            } else {
                                binding.youWantLayout.setVisibility(View.GONE);
                            }
                        } else {
                            binding.youWantDefault.setVisibility(View.GONE);
                            binding.youWantLayout.setVisibility(View.GONE);
                        }
                        break;
                    case 4115: // 展播
                        // A null or empty banner list shows the placeholder; return ends changed()
                        // just as break would, because nothing follows the switch.
                        if (null != wstRequestEvent.getData() && ((List<WstServiceInfo>) wstRequestEvent.getData()).size() != 0) {
                            binding.bannerDefault.setVisibility(View.GONE);
                            binding.banner.setVisibility(View.VISIBLE);
                            binding.banner.setDatas((List<WstServiceInfo>) wstRequestEvent.getData());
                        } else {
                            binding.bannerDefault.setVisibility(View.VISIBLE);
                            binding.banner.setVisibility(View.GONE);
                            return;
                        }
                        break;
                    case 4253: // 专题服务
                        if (null == wstRequestEvent.getData()) {
                            binding.specialDefault.setVisibility(View.VISIBLE);
                            binding.specialLayout.setVisibility(View.GONE);
                        } else {
                            if (((List) wstRequestEvent.getData()).size() > 0) {
                                binding.specialLayout.setVisibility(View.VISIBLE);
                                // The section title is taken from the first topic only, with blank
                                // shown as empty text.
                                String topic = ((List<SpecialsServiceInfo>) wstRequestEvent.getData()).get(0).getTopic();
                                if (WstStringUtils.isNotBlank(topic)) {
                                    binding.specialTv.setText(topic);
                                } else {
                                    binding.specialTv.setText("");
                                }
                            } else {
                                binding.specialLayout.setVisibility(View.GONE);
                            }
                            binding.specialDefault.setVisibility(View.GONE);

                            specialsServiceAdapter.setNewData((List<SpecialsServiceInfo>) wstRequestEvent.getData());
                        }
                        break;
                    case 4252: // 应用固定服务
                        if (null != wstRequestEvent.getData()) {
                            binding.fixedDefault.setVisibility(View.GONE);
                            binding.fixedRecycler.setVisibility(View.VISIBLE);
                            fixedAdapter.setNewData((List<WstServiceInfo>) wstRequestEvent.getData());
                        } else {
                            binding.fixedDefault.setVisibility(View.VISIBLE);
                            binding.fixedRecycler.setVisibility(View.GONE);
                        }
                        break;
                    // With data the always-used tab is selected; with null its empty view shows
                    // and the card falls back to the sell tab.
                    case 4098: // 我的服务
                        if (null != wstRequestEvent.getData()) {
                            binding.middleDefault.setVisibility(View.GONE);
                            binding.serviceView.getRoot().setVisibility(View.VISIBLE);
                            binding.serviceView.middleAlwaysRecycler.setVisibility(View.VISIBLE);
                            middleAlwaysAdapter.setNewData((List<ServiceInfo>) wstRequestEvent.getData());
                            binding.serviceView.serviceAlwaysNoData.setVisibility(View.GONE);
                            changeServiceShow("always");
                        } else {
                            binding.serviceView.middleAlwaysRecycler.setVisibility(View.GONE);
                            binding.serviceView.serviceAlwaysNoData.setVisibility(View.VISIBLE);
                            changeServiceShow("sell");
                        }
                        break;
                    case 4231: // 高频功能
                        if (null != wstRequestEvent.getData()) {
                            binding.middleDefault.setVisibility(View.GONE);
                            binding.serviceView.getRoot().setVisibility(View.VISIBLE);
                            List<ServiceInfo> list = new ArrayList<>();
                            // The reply is copied first, so trimming to four never changes the
                            // list held by the event.
                            list.addAll((List<ServiceInfo>) wstRequestEvent.getData());
                            if (list.size() > 0) {
                                if (null == useList) {
                                    useList = new ArrayList<>();
                                }

                                // useList is refilled in place, then handed to the adapter;
                                // getLongUse later replaces it with a new list built from the
                                // database.
                                useList.clear();
                                if (list.size() > 4) {
                                    list.subList(4, list.size()).clear();
                                }
                                useList.addAll(list);

                                historyServiceAdapter.setNewData(useList);
                                binding.serviceView.middleUsedRecycler.setVisibility(View.VISIBLE);
                                binding.serviceView.serviceUsedNoData.setVisibility(View.GONE);
                            } else {
                                binding.serviceView.middleUsedRecycler.setVisibility(View.GONE);
                                binding.serviceView.serviceUsedNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            binding.serviceView.middleUsedRecycler.setVisibility(View.GONE);
                            binding.serviceView.serviceUsedNoData.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4271: // 旗舰店
                        // Unlike most sections, null hides both the list and its placeholder.
                        if (null == wstRequestEvent.getData()) {
                            binding.flagshipDefault.setVisibility(View.GONE);
                            binding.flagshipLayout.setVisibility(View.GONE);
                        } else {
                            if (((List) wstRequestEvent.getData()).size() > 0) {
                                binding.flagshipLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.flagshipLayout.setVisibility(View.GONE);
                            }
                            binding.flagshipDefault.setVisibility(View.GONE);
                            flagshipAdapter.setNewData((List<FlagshipInfo>) wstRequestEvent.getData());
                        }
                        break;
                    case 4345: // 定位地区提示
                        if (null != wstRequestEvent.getData()) {
                            try {
                                // Expects a JSON object with "xzqhName" and "xzqhbm"; parse
                                // failures or missing fields throw and are caught below, leaving
                                // the hint as it was.
                                JsonObject jsonObject = new JsonParser().parse((String) wstRequestEvent.getData()).getAsJsonObject();
                                areaName = jsonObject.get("xzqhName").getAsString();
                                areaCode = jsonObject.get("xzqhbm").getAsString();

                                // The hint is shown only when the guessed code differs from the
                                // stored one; when they match, the hint is hidden and
                                // "guess_home_location" is reset to an empty string.
                                if (!areaCode.equals(WstSpHandler.getUpDm())) {
                                    binding.locationLayout.setVisibility(View.VISIBLE);
                                    String text = "猜您想在“" + areaName + "”办理服务？";
                                    binding.locationTv.setText(text);
                                    binding.locationHintTv.setText(R.string.location_hint_click_switch);
                                } else {
                                    binding.locationLayout.setVisibility(View.GONE);
                                    WstPreferencesUtils.setString(getContext(), "guess_home_location", "");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    case 4341: // 专题服务、城市生活
                        // Repeats case 4253 for the topic list, then also feeds the city-life
                        // strip.
                        if (null == wstRequestEvent.getData()) {
                            binding.specialDefault.setVisibility(View.VISIBLE);
                            binding.specialLayout.setVisibility(View.GONE);
                        } else {
                            if (((List) wstRequestEvent.getData()).size() > 0) {
                                binding.specialLayout.setVisibility(View.VISIBLE);
                                String topic = ((List<SpecialsServiceInfo>) wstRequestEvent.getData()).get(0).getTopic();
                                if (WstStringUtils.isNotBlank(topic)) {
                                    binding.specialTv.setText(topic);
                                } else {
                                    binding.specialTv.setText("");
                                }
                            } else {
                                binding.specialLayout.setVisibility(View.GONE);
                            }
                            binding.specialDefault.setVisibility(View.GONE);
                            specialsServiceAdapter.setNewData((List<SpecialsServiceInfo>) wstRequestEvent.getData());

                            List<SpecialsServiceInfo> list = (List<SpecialsServiceInfo>) wstRequestEvent.getData();
                            if (list.size() > 0) {
                                // When the first topic has global details, the strip replaces the
                                // divider line; otherwise the line is shown and the strip hidden.
                                if (null != list.get(0) && list.get(0).getGlobalDetails().size() > 0) {
                                    binding.lifeRecycler.setVisibility(View.VISIBLE);
                                    binding.line.setVisibility(View.GONE);
                                    cityHideAdapter.setNewData(list);
                                } else {
                                    binding.line.setVisibility(View.VISIBLE);
                                    binding.lifeRecycler.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                    case 4130: // 校验token后进入服务编辑
                        // Reset before anything else, so any reply, even null or failed, lets the
                        // edit button be tapped again.
                        isClickEdit = false;
                        if (wstRequestEvent.getData() != null) {
                            JsonObject data = (JsonObject) wstRequestEvent.getData();
                            if (data != null
                                    && data.get("errCode") != null
                                    && data.get("errCode").isJsonPrimitive()) {
                                // Only errCode "200" with a primitive data field stores the new
                                // token and opens the edit page, passing the recent services as
                                // "usedService" JSON when there are any.
                                boolean isSuccess = "200".equals(data.get("errCode")
                                        .getAsString());
                                if (isSuccess) {
                                    if (data.get("data") != null
                                            && data.get("data").isJsonPrimitive()) {
                                        WstSpHandler.setToken(data.get("data")
                                                .getAsString());

                                        Intent intent = new Intent(activity, HomeServiceBookActivity.class);
                                        if (null != useList && useList.size() > 0)
                                            intent.putExtra("usedService", new Gson().toJson(useList));
                                        startActivity(intent);
                                    }
                                } else if ("1071".equals(
                                        data.get("errCode").getAsString())) {
                                    // 异地登陆、登录过期
                                    new WstLoginHandler(activity).wstLogOut(true);
                                }
                            }
                        }
                        break;
                }
            }

            // Request errors are ignored, so every section keeps whatever it last showed.
            @Override
            public void error(Exception e) {

            }
        });
    }

    /**
     * Holds the last city-life list; the five image slots in onClick map to indexes 0 to 4 and act
     * only when exactly five entries are held.
     */
    private List<HomeCityInfo> cityInfoList;

    /**
     * The list is copied first so onClick reads the latest entries. An empty list hides the block
     * and its placeholder; exactly five loads one image per slot; any other size leaves the images
     * as they were while onClick ignores taps. Example: six entries load nothing and taps do
     * nothing.
     */
    private void setCityLifeData(List<HomeCityInfo> cityLifeData) {
        cityInfoList = new ArrayList<>();
        cityInfoList.addAll(cityLifeData);
        if (cityLifeData.size() == 0) {
            binding.cityLifeView.setVisibility(View.GONE);
            binding.cityLifeDefault.setVisibility(View.GONE);
            return;
        }
        if (cityLifeData.size() == 5) {
            WstImageUtil.loadDefaltImage(getContext(), cityLifeData.get(0).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeLeft);
            WstImageUtil.loadDefaltImage(getContext(), cityLifeData.get(1).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeRightUp);
            WstImageUtil.loadDefaltImage(getContext(), cityLifeData.get(2).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeRightMiddle);
            WstImageUtil.loadDefaltImage(getContext(), cityLifeData.get(3).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.oneThreeRightDown);
            WstImageUtil.loadDefaltImage(getContext(), cityLifeData.get(4).getImgUrl(), R.drawable.image_bg, R.drawable.image_bg, binding.toCity);
        }
    }

    /**
     * 设置消息
     *
     * @param list
     */
    private void setNewsData(List<HomeMessageInfo> list) {
        // 处理公告
        views.clear();
        // Pairs messages onto pages. Example: five messages give pages (0,1), (2,3) and (4); the
        // last page fills only its first slot and gets no second listener.
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i = i + 2) {
                LayoutNoticeItemAnhuiBinding simpleTextBinding = LayoutNoticeItemAnhuiBinding.inflate(getLayoutInflater());
                RelativeLayout rootView = simpleTextBinding.getRoot();

                // A non-blank name is shown as a notice with the notice icon; otherwise the
                // headline is shown with the message icon, a blank headline being replaced by ""
                // first.
                if (WstStringUtils.isNotBlank(list.get(i).getName())) { // 处理公告
                    simpleTextBinding.noticeOne.setText(list.get(i).getName());
                    simpleTextBinding.oneIcon.setImageResource(R.drawable.home_notice_info);
                } else { // 要么公告，要么消息
                    if (WstStringUtils.isBlank(list.get(i).getMessageHeadline())) {
                        list.get(i).setMessageHeadline("");
                    }
                    simpleTextBinding.noticeOne.setText(list.get(i).getMessageHeadline());
                    simpleTextBinding.oneIcon.setImageResource(R.drawable.home_notice_message);
                }

                // The indexes are copied into local variables so each click listener captures its
                // own fixed position.
                int finalOne = i;
                int finalTwo = i + 1;

                if (finalTwo < size) {
                    if (WstStringUtils.isNotBlank(list.get(finalTwo).getName())) { // 处理公告
                        simpleTextBinding.noticeTwo.setText(list.get(finalTwo).getName());
                        simpleTextBinding.twoIcon.setImageResource(R.drawable.home_notice_info);
                    } else { // 要么公告，要么消息
                        if (WstStringUtils.isBlank(list.get(i).getMessageHeadline())) {
                            list.get(i).setMessageHeadline("");
                        }
                        simpleTextBinding.noticeTwo.setText(list.get(finalTwo).getMessageHeadline());
                        simpleTextBinding.twoIcon.setImageResource(R.drawable.home_notice_message);
                    }
                }

                simpleTextBinding.oneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickCountUtil.isFastClick())
                            homeFragmentLogic.clickMessage(activity, list.get(finalOne));
                    }
                });
                if (finalTwo < size) {
                    simpleTextBinding.twoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            homeFragmentLogic.clickMessage(activity, list.get(finalTwo));
                        }
                    });
                }

                views.add(rootView);
            }
            // Flipping depends on the message count, not the page count, so two messages make one
            // page and still set canFlip.
            if (size == 1) {
                canFlip = false;
                binding.homeMessageVf.stopFlipping();
            } else {
                canFlip = true;
            }
            binding.homeMessageVf.setViews(views);
        }
    }

    /**
     * Builds the same two-per-page notice layout from push-log entries; taps open the message
     * detail page instead of going through HomeFragmentLogic.
     */
    private void setNewsDataHome(List<MessageFormsBean.MessagemPaasPushLogVoEntity> list) {
        // 处理公告
        views.clear();
        if (list != null && list.size() > 0) {
            int size = list.size();
            for (int i = 0; i < size; i = i + 2) {
                LayoutNoticeItemAnhuiBinding simpleTextBinding = LayoutNoticeItemAnhuiBinding.inflate(getLayoutInflater());
                RelativeLayout rootView = simpleTextBinding.getRoot();

                if (WstStringUtils.isNotBlank(list.get(i).getName())) { // 处理公告
                    simpleTextBinding.noticeOne.setText(list.get(i).getName());
                    simpleTextBinding.oneIcon.setImageResource(R.drawable.home_notice_info);
                } else { // 要么公告，要么消息
                    if (WstStringUtils.isBlank(list.get(i).getMessageHeadline())) {
                        list.get(i).setMessageHeadline("");
                    }
                    simpleTextBinding.noticeOne.setText(list.get(i).getMessageHeadline());
                    simpleTextBinding.oneIcon.setImageResource(R.drawable.home_notice_message);
                }

                int finalOne = i;
                int finalTwo = i + 1;

                if (finalTwo < size) {
                    if (WstStringUtils.isNotBlank(list.get(finalTwo).getName())) { // 处理公告
                        simpleTextBinding.noticeTwo.setText(list.get(finalTwo).getName());
                        simpleTextBinding.twoIcon.setImageResource(R.drawable.home_notice_info);
                    } else { // 要么公告，要么消息
                        if (WstStringUtils.isBlank(list.get(i).getMessageHeadline())) {
                            list.get(i).setMessageHeadline("");
                        }
                        simpleTextBinding.noticeTwo.setText(list.get(finalTwo).getMessageHeadline());
                        simpleTextBinding.twoIcon.setImageResource(R.drawable.home_notice_message);
                    }
                }

                simpleTextBinding.oneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            homeToMessage(list, finalOne);
                        }
                    }
                });
                if (finalTwo < size) {
                    simpleTextBinding.twoLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            homeToMessage(list, finalTwo);
                        }
                    });
                }

                views.add(rootView);
            }
            if (size == 1) {
                canFlip = false;
                binding.homeMessageVf.stopFlipping();
            } else {
                canFlip = true;
            }
            binding.homeMessageVf.setViews(views);
        }
    }

    /**
     * Opens the message detail page with the entry's forms id as "messageId", its state as
     * "typeName" and its forms name as "title".
     */
    private void homeToMessage(List<MessageFormsBean.MessagemPaasPushLogVoEntity> list, int position) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("messageId", list.get(position).getMessageFormsId());
        intent.putExtra("typeName", list.get(position).getState());
        intent.putExtra("title", list.get(position).getFormsName());
        startActivity(intent);
    }


    /**
     * 初始化view
     */
    private void initViewData() {
        // 应用固定服务
        GridLayoutManager fixedManager = new GridLayoutManager(activity, 5) {
            // Vertical scrolling is turned off in every grid here, and nested scrolling on each
            // list, so the outer NestedScrollView alone scrolls the page and the grids lay out at
            // full height.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.fixedRecycler.setLayoutManager(fixedManager);
        // Screen width minus 60 dp goes to the decoration as the horizontal value. Example: a 1080
        // px screen at density 3 gives 1080 - 180 = 900, with 55 dp vertical and 5 columns.
        int paddingSpace = SystemUtils.getScreenWidthPx(activity) - SystemUtils.dp2px(activity, 60);
        int horizontalSpace = paddingSpace;
        int verticalSpace = SystemUtils.dp2px(activity, 55);
        binding.fixedRecycler.addItemDecoration(new InnerItemDecoration(horizontalSpace, verticalSpace, 5));
        fixedAdapter = new HomeFixedAdapter(new ArrayList<>());
        binding.fixedRecycler.setNestedScrollingEnabled(false);
        binding.fixedRecycler.setAdapter(fixedAdapter);

        fixedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (baseQuickAdapter.getItem(position) != null) {
                    homeFragmentLogic.clickFixedService(activity, (WstServiceInfo) baseQuickAdapter.getItem(position));
                }
            }
        });

        // 应用推荐服务
        GridLayoutManager middleManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.serviceView.middleRecycler.setLayoutManager(middleManager);
        GridLayoutManager alwaysManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.serviceView.middleAlwaysRecycler.setLayoutManager(alwaysManager);
        GridLayoutManager usedManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.serviceView.middleUsedRecycler.setLayoutManager(usedManager);

        middleAdapter = new HomeMiddleAndMineAdapter(new ArrayList());
        binding.serviceView.middleRecycler.setNestedScrollingEnabled(false);
        binding.serviceView.middleRecycler.setAdapter(middleAdapter);
        middleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    // The last cell of the recommended grid is flagged as last when passed to
                    // clickMiddleService.
                    boolean isLast = position == baseQuickAdapter.getItemCount() - 1 ? true : false;
                    homeFragmentLogic.clickMiddleService(activity, (ServiceInfo) baseQuickAdapter.getItem(position), isLast);
                }
            }
        });

        middleAlwaysAdapter = new HomeMiddleAndMineAdapter(new ArrayList());
        binding.serviceView.middleAlwaysRecycler.setNestedScrollingEnabled(false);
        binding.serviceView.middleAlwaysRecycler.setAdapter(middleAlwaysAdapter);
        middleAlwaysAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    // The last always-used cell is the edit entry: a signed-in user starts the
                    // token check that answers as request code 4130, and anyone else is sent to
                    // the login page.
                    if (isClickEdit)
                        return;
                    boolean isLast = position == baseQuickAdapter.getItemCount() - 1 ? true : false;
                    if (isLast) {
                        if (WstSpHandler.isLogin()) {
                            isClickEdit = true;
                            viewModel.checkToken();
                        } else {
                            new WstLoginHandler(activity).startWstLogin("");
                        }
                    } else {
                        homeFragmentLogic.clickMiddleService(activity, (ServiceInfo) baseQuickAdapter.getItem(position), false);
                    }
                }
            }
        });

        historyServiceAdapter = new SearchHistoryServiceAdapter(new ArrayList<>());
        binding.serviceView.middleUsedRecycler.setNestedScrollingEnabled(false);
        binding.serviceView.middleUsedRecycler.setAdapter(historyServiceAdapter);
        historyServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (baseQuickAdapter.getItem(position) != null) {
                    // Recent services open through ClickServiceHandler with the click source
                    // "wst_service_recently".
                    ClickServiceHandler.getInstance()
                            .clickService(activity, (ServiceInfo) baseQuickAdapter.getItem(position),
                                    "wst_service_recently");
                }
            }
        });

        // 轮播图
        List<WstServiceInfo> banners = new ArrayList<>();
        binding.banner.setVisibility(View.VISIBLE);
        binding.bannerDefault.setVisibility(View.GONE);
        binding.banner.setAdapter(new BannerImageAdapter<WstServiceInfo>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, WstServiceInfo data, int position, int size) {
                WstImageUtil.loadCornerImage(activity, data.getIcon(), R.drawable.home_banner_default_icon,
                        R.drawable.home_banner_default_icon,
                        SystemUtils.dp2px(activity, 8), holder.imageView);
            }
        }).setLoopTime(8000)
                .addBannerLifecycleObserver((LifecycleOwner) getContext())
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        if (ClickCountUtil.isFastClick()) {
                            WstServiceInfo service = (WstServiceInfo) data;
                            homeFragmentLogic.clickBanner(activity, service);
                        }
                    }
                })
                .setIndicator(new RectangleIndicator(getContext()));

        // 专题推荐
        binding.specialRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.specialRecycler.setNestedScrollingEnabled(false);
        specialsServiceAdapter = new HomeSpecialsServiceAdapter(new ArrayList<>());
        binding.specialRecycler.setAdapter(specialsServiceAdapter);
        specialsServiceAdapter.setListener(new HomeSpecialsServiceAdapter.ClickItemListener() {
            @Override
            public void onClick(SpecialsServiceInfo.ServiceBean serviceBean) {
                if (ClickCountUtil.isFastClick() && null != serviceBean)
                    homeFragmentLogic.clickSpecialService(activity, serviceBean);
            }
        });

        // 城市生活
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        // The city-life strip scrolls sideways inside the vertical page.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        binding.lifeRecycler.setLayoutManager(manager);
        binding.lifeRecycler.setNestedScrollingEnabled(false);
        cityHideAdapter = new CityHideAdapter(new ArrayList<>());
        binding.lifeRecycler.setAdapter(cityHideAdapter);
        cityHideAdapter.setListener(new CityHideAdapter.ClickItemListener() {
            @Override
            public void onClick(SpecialsServiceInfo.ServiceBean serviceBean) {
                if (ClickCountUtil.isFastClick() && null != serviceBean)
                    homeFragmentLogic.clickCityLifeNew(activity, serviceBean);
            }
        });

        // 旗舰店推荐
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        binding.flagshipRecycler.setLayoutManager(linearLayoutManager);
        flagshipAdapter = new HomeFlagshipAdapter(new ArrayList<>());
        binding.flagshipRecycler.setAdapter(flagshipAdapter);
        flagshipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (ClickCountUtil.isFastClick() && null != baseQuickAdapter && baseQuickAdapter.getItem(position) != null)
                    homeFragmentLogic.clickFlagshipService(activity, (FlagshipInfo) baseQuickAdapter.getItem(position));
            }
        });

        // 热门推荐
        countyCityAdapter = new HomeCountyCityAdapter(new ArrayList<>());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.areaRecycler.setLayoutManager(gridLayoutManager);
        // The four-column grid gets 10-unit white dividers between and after the items.
        binding.areaRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_ffffff)
                .setSize(10)
                .build());
        binding.areaRecycler.setNestedScrollingEnabled(false);
        binding.areaRecycler.setAdapter(countyCityAdapter);
        countyCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (ClickCountUtil.isFastClick() && baseQuickAdapter.getItem(position) != null)
                    homeFragmentLogic.clickCounty(activity, (HomeCountryCityInfo) baseQuickAdapter.getItem(position));
            }
        });

        // 为您推荐
        youWantServiceAdapter = new HomeNewYouWantServiceAdapter(new ArrayList<>(), getContext());
        binding.youWantRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.youWantRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_faf8f8)
                .setSize(1)
                .build());
        binding.youWantRecycler.setNestedScrollingEnabled(false);
        binding.youWantRecycler.setAdapter(youWantServiceAdapter);
        youWantServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (ClickCountUtil.isFastClick() && baseQuickAdapter.getItem(position) != null)
                    homeFragmentLogic.clickYouWantServiceHome(activity, (ServiceInfo) baseQuickAdapter.getItem(position));
            }
        });
        // Only pull-to-refresh is enabled; a pull reloads areas, home data, hall data and the
        // recent services, and the header closes when request code 256 arrives with true.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setHeaderInsetStart(10.0F);//设置 Header 起始坐标位置
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getXzqh();
                viewModel.homeRequest();
                viewModel.getHallData();
                getLongUse();
            }
        });
    }

    /**
     * 按钮点击
     *
     * @param v
     */
    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Dispatches every click registered in initView by view id; most branches first pass
        // ClickCountUtil.isFastClick.
        switch (v.getId()) {
            case R.id.care_mode_layout: // 关怀模式
                if (ClickCountUtil.isFastClick()) {
                    // The care-mode entry opens one fixed service id with the click source
                    // "wst_home_ghms".
                    new ServiceIDJumpHandler(activity).setServiceId("e3a5ea0a745b44d58bbe024297e986ca").setClickSource("wst_home_ghms").build();
                }
                break;
            case R.id.message_more_layout: // 更多公告
                if (ClickCountUtil.isFastClick()) {
                    homeFragmentLogic.clickMessageArrow(activity);
                }
                break;
            case R.id.close_layout: // 关闭地区提示
                // The close button hides the location hint locally after
                // HomeLocationHandler.clickClose runs.
                HomeLocationHandler.clickClose(activity);
                binding.locationLayout.setVisibility(View.GONE);
                break;
            case R.id.change_more_layout: // 换一批
                if (ClickCountUtil.isFastClick()) {
                    viewModel.getSupposeService();
                }
                break;

            case R.id.home_area: // 地区选择
                // Both cached strings are cleared before the area popup opens; a missing popup
                // triggers getXzqh, whose reply as request code 4110 creates it.
                WstPreferencesUtils.setString(activity, "CACHE_WEB", "");
                WstPreferencesUtils.setString(activity, "LIST_TAG", "");
                if (null == dictPopupNewWindow)
                    viewModel.getXzqh();
                else {
                    if (!dictPopupNewWindow.isShowing()) {
                        dictPopupNewWindow.refreshCheck(true);
                        dictPopupNewWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.one_tv: // 确定
                // A name containing "合肥" or a code not starting with "34" switches to the fixed
                // province code with its name; any other area switches to the guessed city. Either
                // way the hint is hidden.
                if (areaName.contains("合肥") || !areaCode.startsWith("34")) {
                    if (dictPopupNewWindow != null) {
                        dictPopupNewWindow.setArea("340000000000", "安徽省");
                    }
                    HomeLocationHandler.clickJumpProvince(activity);
                } else {
                    if (dictPopupNewWindow != null) {
                        dictPopupNewWindow.setArea(areaCode, areaName);
                    }
                    HomeLocationHandler.clickJumpCity(activity, areaCode, areaName);
                }
                binding.locationLayout.setVisibility(View.GONE);
                break;
            case R.id.two_tv: // 取消
                binding.locationLayout.setVisibility(View.GONE);
                // Storing "1" makes the stored value non-blank, so the check in initData skips
                // getHomeAreaLsatTime on later starts.
                WstPreferencesUtils.setString(getContext(), "guess_home_location", "1");
                break;
            case R.id.used_rl:
                if (ClickCountUtil.isFastClick())
                    changeServiceShow("used");
                break;
            case R.id.always_rl:
                if (ClickCountUtil.isFastClick())
                    changeServiceShow("always");
                break;
            case R.id.sell_rl:
                if (ClickCountUtil.isFastClick())
                    changeServiceShow("sell");
                break;
            case R.id.text_setting:
                if (ClickCountUtil.isFastClick()) {
                    // Same path as the last always-used cell: a token check for a signed-in user,
                    // otherwise the login page.
                    if (WstSpHandler.isLogin()) {
                        isClickEdit = true;
                        viewModel.checkToken();
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.one_three_left:
                // Each city-life slot opens the entry at its fixed index, only when exactly five
                // entries are held.
                if (ClickCountUtil.isFastClick() && cityInfoList.size() == 5)
                    homeFragmentLogic.clickCityLife(activity, cityInfoList.get(0));
                break;
            case R.id.one_three_right_up:
                if (ClickCountUtil.isFastClick() && cityInfoList.size() == 5)
                    homeFragmentLogic.clickCityLife(activity, cityInfoList.get(1));
                break;
            case R.id.one_three_right_middle:
                if (ClickCountUtil.isFastClick() && cityInfoList.size() == 5)
                    homeFragmentLogic.clickCityLife(activity, cityInfoList.get(2));
                break;
            case R.id.one_three_right_down:
                if (ClickCountUtil.isFastClick() && cityInfoList.size() == 5)
                    homeFragmentLogic.clickCityLife(activity, cityInfoList.get(3));
                break;
            case R.id.toCity:
                if (ClickCountUtil.isFastClick() && cityInfoList.size() == 5)
                    homeFragmentLogic.clickCityLife(activity, cityInfoList.get(4));
                break;
        }
    }


}
