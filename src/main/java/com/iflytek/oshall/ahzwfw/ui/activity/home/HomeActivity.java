/*
 * Runs the app's main screen: four fragments (home, service, message, mine) in a ViewPager2 that
 * cannot be swiped, a custom bottom bar, and a start-side drawer with its own fragment that opens
 * only after face verification. initView builds the views, the main-looper handler, the ViewModel
 * observer and the LiveEventBus observers. initData uses the handler and fragment list that
 * initView creates; it runs SDK consent, location, delayed SDK setup, the fingerprint/gesture
 * check, push and guide handling, and parsing of the incoming deep link. ViewModel results come
 * back as WstRequestEvent codes and go to handlers for upgrade, auth-code login, face login and
 * care mode. Fields such as errorCode, credentType, bizType, messageCtJson and msgId carry state
 * from one asynchronous step to a later dialog click or activity result.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.DownloadAppHandler;
import com.iflytek.oshall.ahzwfw.core.handler.HomeGuideHandler;
import com.iflytek.oshall.ahzwfw.core.handler.HomeLocationHandler;
import com.iflytek.oshall.ahzwfw.core.handler.HomeShowAdvertDialogHandler;
import com.iflytek.oshall.ahzwfw.core.handler.HomeShowAdvertHandler;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeLogic;
import com.iflytek.oshall.ahzwfw.customview.dialog.ChooseUserDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonFontDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonForgetPwdDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.DeviceVerifyDialog;
import com.iflytek.oshall.ahzwfw.data.event.ChangeTabBarEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeCityFragmentEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeDrawerEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeGuideEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeScrollUpEvent;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.event.MessageDotEvent;
import com.iflytek.oshall.ahzwfw.data.event.SelectCityEvent;
import com.iflytek.oshall.ahzwfw.data.event.SwitchTabBarPageEvent;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.model.GuideADConfig;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WqtBean;
import com.iflytek.oshall.ahzwfw.databinding.ActivityHomeBinding;
import com.iflytek.oshall.ahzwfw.finclip.api.FtAppApi;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.ui.activity.gesture.FingerCertifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.gesture.GestureCertifyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.message.MessageDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.WelcomeActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFragmentPagerAdapter;
import com.iflytek.oshall.ahzwfw.ui.fragment.home.HomeDrawerFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.home.HomeFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.message.MessageCenterMpaasFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.mine.MineFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.service.ServiceFragment;
import com.iflytek.oshall.ahzwfw.utils.HandleIntentEngine;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.ahzwfw.viewmodel.home.HomeActivityViewModel;
import com.iflytek.oshall.essc.core.EsscHandler;
import com.iflytek.oshall.h5.base.MpaasBaseFragmentActivity;
import com.iflytek.oshall.upgrade.core.MpaasUpgradeHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.imp.WstObserver;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.mps.adapter.api.MPPush;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener for the four bottom-bar tabs and the selected-home layout;
 * initFragments registers all of them with this listener.
 */
public class HomeActivity extends MpaasBaseFragmentActivity implements View.OnClickListener {
    // ========== 常量定义 ==========
    private static final String TAG = "HomeActivity";
    /**
     * Length in milliseconds of the double-back exit window. The same value is cast to int and
     * used as the toast duration in exit().
     */
    private static final long EXIT_DELAY = 2000;
    /**
     * Passed to SystemUtils.setDrawerLeftEdgeSize together with the drawer layout in
     * initDrawerView.
     */
    private static final float DRAWER_EDGE_FACTOR = 0.15f;
    /**
     * Converted to pixels in initDrawerView. The content layout reaches this top and bottom margin
     * when the drawer is fully open.
     */
    private static final int DRAWER_TOP_MARGIN_DP = 45;
    /**
     * Sentinel formsId for homeMenuMessageDot: it clears every unread form at once instead of
     * removing a single id.
     */
    private static final String ALL_MESSAGE = "allMessage";
    /**
     * Request code for MessageDetailActivity. A RESULT_OK for it makes onActivityResult update the
     * unread list for msgId.
     */
    private static final int REQUEST_MESSAGE_DETAIL = 10000000;

    // ========== Gson单例（避免重复创建） ==========
    private static final Gson gson = new Gson();

    // ========== 静态Activity弱引用 ==========
    private static WeakReference<HomeActivity> sActivityRef;

    // ========== 核心成员变量 ==========
    private ActivityHomeBinding binding;
    /**
     * Added to the digital_view container in initDrawerView and removed again in onDestroy.
     */
    private HomeDrawerFragment drawerFragment;
    /**
     * Kept as a field so that onDestroy can remove the same instance that addDrawerListener
     * received.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener;
    private DrawerLayout.DrawerListener mDrawerListener;
    /**
     * One-shot listener: it sets digitalSpaceHeight on the first global layout, then unregisters
     * itself.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    // ViewModel
    private HomeActivityViewModel homeModel;

    // Fragment相关
    private List<Fragment> fragmentList;
    /**
     * The four fragment fields are also kept in fragmentList in tab order: 0 home, 1 service, 2
     * message, 3 mine.
     */
    private HomeFragment homeFragment;
    private MessageCenterMpaasFragment messageCenterFragment;
    private MineFragment mineFragment;
    private ServiceFragment serviceFragment;
    private HomeFragmentPagerAdapter homeFragmentPagerAdapter;

    // 状态标志
    private boolean isExiting = false;
    /**
     * True only while tab 0 is selected. It decides whether message and mine tab clicks are
     * reported to statistics, and whether a login unlocks the drawer.
     */
    private boolean isHomeClickTab = true;
    /**
     * Set when checkCertifyable launches the verification page. While it is set, onResume does not
     * call getH5Param; the 10039 result clears it and calls getH5Param directly.
     */
    private boolean isFingerGestureUsed = false;
    /**
     * Set by ChangeTabBarEvent with isChange "1". Only while it is set does a click on the
     * selected home layout post a scroll-up event.
     */
    private boolean hasUpFlag = false;
    /**
     * The tab index written to the saved instance state and restored through clickTab in
     * onRestoreInstanceState.
     */
    private int clickTabNum = 0;
    /**
     * Set to 350 dp in pixels on the first layout pass. It stays 0 until then.
     */
    public int digitalSpaceHeight = 0;
    /**
     * A message JSON from a push that is waiting for login. handleLoginSuccess opens it, and
     * toMessageCt clears it once a formsId is found.
     */
    private String messageCtJson = "";

    // Dialog
    private CommonDialog commonDialog;
    /**
     * Used only by deviceVerifyChangeFace; it is created once and then reused.
     */
    private CommonDialog commonDialogTwo;
    /**
     * Reused across calls to showChoseDialog; its account-switch listener dismisses it.
     */
    private ChooseUserDialog choseDialog;

    // Handler（使用静态内部类避免内存泄漏）
    private SafeHandler handler;
    private HomeLogic homeLogic;

    // 业务数据
    private WqtBean bean;
    /**
     * The errCode of the latest auth-code login. The dialog click handlers read this field when
     * the button is clicked, not when the dialog is built.
     */
    private String errorCode;
    /**
     * credentType and bizType come from the untrusted-device response. showChoseDialog branches on
     * credentType and showUnLoginDialog branches on bizType.
     */
    private String userName;
    private String credentType;
    private String userId;
    private String bizType;
    /**
     * The serviceId of the latest care-mode state response. It keeps its old value when a response
     * lacks serviceId.
     */
    private String careModelServiceId;
    /**
     * The formsId opened by toMessageCt. onActivityResult passes it to homeMenuMessageDot and then
     * resets it to an empty string.
     */
    private String msgId;

    // ========== 静态Handler（避免内存泄漏） ==========
    public static class SafeHandler extends Handler {
        /**
         * Holds the activity weakly so that queued messages, including the delayed exit reset, do
         * not keep a finished activity in memory.
         */
        private final WeakReference<HomeActivity> weakRef;

        public SafeHandler(HomeActivity activity) {
            // Bound to the main looper, so handleMessageInternal always runs on the UI thread
            // whichever thread constructs the handler.
            super(Looper.getMainLooper());
            this.weakRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            HomeActivity activity = weakRef.get();
            // Messages that arrive after the activity is finishing or destroyed are dropped
            // without being handled.
            if (activity != null && activity.isActivityAlive()) {
                activity.handleMessageInternal(msg);
            }
        }
    }

    // ========== 生命周期方法 ==========

    @Override
    public View getInflater() {
        // Stores the binding that every other method reads; each view access below relies on this
        // having run first.
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The same authorization check as initView. Without the flag nothing is initialised here,
        // because initView has already sent the user to the welcome page.
        if (!"authorization".equals(WstPreferencesUtils.getString(this, "USER_AUTHORIZATION"))) {
            return;
        }

        // privacyAgree is called only after the authorization check above has passed.
        InitSdkHandler.onCreate(getApplication()).privacyAgree();
        // goMinePage needs fragmentList, which initView fills through initFragments.
        goMinePage();
        homeLocationChange();

        // 延迟初始化非必要SDK
        handler.postDelayed(new DelayedInitRunnable(this), 100);

        // When HOME_GUIDE_FLAG is set, the location lookup runs a second time, through a new
        // HomeLocationHandler.
        if (WstPreferencesUtils.getBoolean(this, "HOME_GUIDE_FLAG")) {
            homeLocationChange();
        }

        // checkCertifyable returns true when it has started a fingerprint or gesture page. Push
        // and guide handling then waits for the 10039 result in onActivityResult.
        if (!checkCertifyable()) {
            handlePushAndGuide();
        }

        HomeGuideHandler.setViewGray(getWindow().getDecorView());
        // Parses the launch intent for an auth-code deep link; homeModel must already exist, and
        // initViewModel creates it in initView.
        fromWqt(getIntent());
    }

    @Override
    public void initView() {
        // 保存Activity弱引用
        sActivityRef = new WeakReference<>(this);

        // 初始化核心组件
        handler = new SafeHandler(this);
        homeLogic = new HomeLogic();

        // 【1】授权校验
        if (!"authorization".equals(WstPreferencesUtils.getString(this, "USER_AUTHORIZATION"))) {
            // Nothing after this point runs for an unauthorized user, so fields such as
            // fragmentList and homeModel stay null.
            startWelcomeAndFinish();
            return;
        }

        setScreenState(true, true);
        // The order matters: initFragments builds fragmentList before initViewPager sizes the
        // pager from it, and initViewModel creates homeModel before any event can call into it.
        initFragments();
        initViewPager(false);
        initViewModel();
        initMoveView();
        initDrawerView();

        setupLiveEventBus();

        // 监听抽屉布局尺寸
        mLayoutListener = () -> {
            // The value does not depend on the layout itself; waiting for the first layout pass
            // only delays when it is set.
            digitalSpaceHeight = SystemUtils.dp2px(HomeActivity.this, 350);
            // Removing the listener inside its own callback makes it run once; onDestroy also
            // removes it in case no layout pass happened.
            binding.drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        };
        binding.drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
    }

    /**
     * 启动欢迎页并结束当前Activity
     */
    private void startWelcomeAndFinish() {
        startActivity(new Intent(this, WelcomeActivity.class));
        finish();
    }

    @Override
    @SuppressLint({"NonConstantResourceId", "UseCompatLoadingForDrawables"})
    public void onClick(View view) {
        int id = view.getId();
        // Tab indices follow the order of fragmentList.
        if (id == R.id.tab_bar_home) {
            clickTab(0);
        } else if (id == R.id.tab_bar_hall) {
            clickTab(1);
        } else if (id == R.id.tab_bar_message) {
            // The statistics event is sent only when the user moves to the message tab from the
            // home tab, not when switching between other tabs.
            if (isHomeClickTab) {
                new WstBuriedHelper().wstStatistical(HomeActivity.this, "1015");
            }
            clickTab(2);
        } else if (id == R.id.tab_bar_mine) {
            if (isHomeClickTab) {
                new WstBuriedHelper().wstStatistical(HomeActivity.this, "1016");
            }
            clickTab(3);
        } else if (id == R.id.home_select_layout) {
            // This click only does something once ChangeTabBarEvent has set hasUpFlag; otherwise
            // the selected home button is inert.
            if (hasUpFlag) {
                LiveEventBus.get(HomeScrollUpEvent.class).post(new HomeScrollUpEvent("scrollUp"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only on the first one.
        EsscHandler.create().initSdkSo();
        // Code 4131 makes handleMessageInternal check for a pending H5 deep link (unless
        // verification is showing) and clear the push badge count.
        handler.sendEmptyMessage(4131);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 移除抽屉fragment
        if (drawerFragment != null) {
            try {
                // commitAllowingStateLoss is used because onDestroy can run after the state has
                // been saved, when a plain commit would throw.
                getSupportFragmentManager().beginTransaction().remove(drawerFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                WstLogUtil.e(TAG, "onDestroy remove drawerFragment error", e);
            }
        }

        // 清除静态引用
        if (sActivityRef != null) {
            // Clears the shared static reference, so getActivity() returns null afterwards.
            sActivityRef.clear();
            sActivityRef = null;
        }

        // 清理Handler
        if (handler != null) {
            // Passing null removes every pending message and runnable, including the 4127 exit
            // reset and DelayedInitRunnable.
            handler.removeCallbacksAndMessages(null);
        }

        // 清理抽屉监听器
        if (binding != null && binding.drawerLayout != null) {
            if (mSimpleDrawerListener != null) {
                binding.drawerLayout.removeDrawerListener(mSimpleDrawerListener);
            }
            if (mDrawerListener != null) {
                binding.drawerLayout.removeDrawerListener(mDrawerListener);
            }
        }

        // 清理布局监听器
        if (binding != null && binding.drawerLayout != null
                && binding.drawerLayout.getViewTreeObserver().isAlive()) {
            // The ViewTreeObserver must be alive before listeners are removed from it; a dead
            // observer throws on removal.
            binding.drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }

        // 取消所有Dialog
        if (commonDialog != null && commonDialog.isShowing()) {
            // Only dialogs that are still showing are dismissed and set to null.
            commonDialog.dismiss();
            commonDialog = null;
        }
        if (commonDialogTwo != null && commonDialogTwo.isShowing()) {
            commonDialogTwo.dismiss();
            commonDialogTwo = null;
        }
        if (choseDialog != null && choseDialog.isShowing()) {
            choseDialog.dismiss();
            choseDialog = null;
        }

        // 取消Glide加载
        if (binding != null) {
            // Stops any pending Glide load into the tab image, including the animated swap started
            // by ChangeTabBarEvent.
            Glide.with(getApplicationContext()).clear(binding.homeMenu.homeSelectImg);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always handled by exit() and never reaches super, so the default finish on
            // back never happens here.
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so later getIntent() calls, such as getH5Param from the 4131
        // message in onResume, read the new deep link.
        setIntent(intent);
        // Runs the wqt auth-code check first, then hands the intent to HandleIntentEngine.
        fromWqt(intent);
        HandleIntentEngine.getInstance().handleIntent(this, intent);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the tab index explicitly, because initViewPager turns off the pager's own state
        // saving.
        clickTabNum = savedInstanceState.getInt("clickTabNum");
        clickTab(clickTabNum);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written before super so that the key is part of the bundle the framework saves.
        outState.putInt("clickTabNum", clickTabNum);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so a cancelled verification page leaves
        // isFingerGestureUsed set.
        if (resultCode != RESULT_OK) {
            return;
        }

        // 10039 is the request code used by checkCertifyable. After verification succeeds, the
        // push, guide and H5 handling that initData and onResume skipped now runs.
        if (requestCode == 10039) {
            isFingerGestureUsed = false;
            BaseSaveInstance.getInstance().setCloseCertifyPage(true);
            handlePushAndGuide();
            getH5Param();
        } else if (requestCode == REQUEST_MESSAGE_DETAIL) {
            // Removes the read form from the unread list and refreshes the tab dot; msgId is then
            // cleared so that a later result cannot repeat it.
            homeMenuMessageDot(msgId);
            msgId = "";
        }
    }

    // ========== 公共方法 ==========

    /**
     * 处理启动页面相关
     */
    private void handlePushAndGuide() {
        // Push handling runs before the guide-ad handling.
        getJPushMeg();
        clickGuide();
    }

    /**
     * 获取当前Activity实例
     */
    public static HomeActivity getActivity() {
        // Returns null before initView has run, after onDestroy, or once the activity has been
        // collected.
        return sActivityRef != null ? sActivityRef.get() : null;
    }

    // ========== 私有方法 ==========

    /**
     * 切换Tab
     *
     * @param tabNum tab索引 0首页，1服务，2消息，3我的
     */
    public void clickTab(int tabNum) {
        // Indices at or above the number of fragments are ignored, so the state and bar stay
        // unchanged.
        if (tabNum >= fragmentList.size()) {
            return;
        }
        clickTabNum = tabNum;
        // false switches pages without a scroll animation.
        binding.viewPager.setCurrentItem(tabNum, false);
        isHomeClickTab = tabNum == 0;
        // setState first clears every tab's activated state and hides the selected-home layout;
        // the switch below then marks the chosen tab.
        setState();

        switch (tabNum) {
            case 0:
                // The home tab is shown by swapping in the selected layout instead of by
                // setActivated, and it is the only tab that applies the grey filter again.
                binding.homeMenu.homeSelectLayout.setVisibility(View.VISIBLE);
                binding.homeMenu.homeUnselectLayout.setVisibility(View.GONE);
                HomeGuideHandler.setViewGray(getWindow().getDecorView(), "1");
                break;
            case 1:
                binding.homeMenu.tabBarHall.setActivated(true);
                HomeGuideHandler.cancelViewGray(getWindow().getDecorView(), "1");
                break;
            case 2:
                binding.homeMenu.tabBarMessage.setActivated(true);
                HomeGuideHandler.cancelViewGray(getWindow().getDecorView(), "1");
                break;
            case 3:
                binding.homeMenu.tabBarMine.setActivated(true);
                HomeGuideHandler.cancelViewGray(getWindow().getDecorView(), "1");
                break;
            default:
                break;
        }
    }

    /**
     * 进入"我的"页面
     */
    private void goMinePage() {
        // Extra go_mine "4" selects the last fragment, which is the mine tab while fragmentList
        // keeps its current order.
        if ("4".equals(getIntent().getStringExtra("go_mine"))) {
            clickTab(fragmentList.size() - 1);
        }
    }

    /**
     * 设置Tab状态
     */
    private void setState() {
        binding.homeMenu.homeSelectLayout.setVisibility(View.GONE);
        binding.homeMenu.homeUnselectLayout.setVisibility(View.VISIBLE);
        binding.homeMenu.tabBarHome.setActivated(false);
        binding.homeMenu.tabBarHall.setActivated(false);
        binding.homeMenu.tabBarMessage.setActivated(false);
        binding.homeMenu.tabBarMine.setActivated(false);

        // On the home tab the drawer is locked closed only for a logged-in user, and the floating
        // entry is shown; every other tab locks the drawer and hides the floating entry.
        if (isHomeClickTab) {
            if (WstSpHandler.isLogin()) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            binding.digitalMoveView.setVisibility(View.VISIBLE);
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            binding.digitalMoveView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置LiveEventBus观察者
     */
    private void setupLiveEventBus() {
        setupMessageDotEvent();
        setupChangeTabBarEvent();
        setupHomeCityFragmentEvent();
        setupLoginStatusEvent();
        setupSwitchTabBarPageEvent();
        setupHomeDrawerEvent();
        setupHomeGuideEvent();
    }

    private void setupMessageDotEvent() {
        // Observers are bound to this activity's lifecycle, so they stop receiving events when the
        // activity is destroyed.
        LiveEventBus.get(MessageDotEvent.class).observe(this, messageDotEvent -> {
            // Only the exact string "show" makes the dot visible; any other value hides it. The
            // same state is mirrored into BaseSaveInstance.
            boolean isVisible = "show".equals(messageDotEvent.getMsgDotIcon());
            binding.homeMenu.dotIcon.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            BaseSaveInstance.getInstance().setShowRedDot(isVisible);
        });
    }

    private void setupChangeTabBarEvent() {
        LiveEventBus.get(ChangeTabBarEvent.class).observe(this, changeTabBarEvent -> {
            // isChange "1" selects the second image with the up animation; any other value selects
            // the first image with the down animation.
            hasUpFlag = "1".equals(changeTabBarEvent.getIsChange());
            int resId = hasUpFlag ? R.drawable.home_select_two : R.drawable.home_select_one;
            int animId = hasUpFlag ? R.anim.bottom_img_up : R.anim.bottom_img_down;

            // skipMemoryCache makes Glide load the drawable again, so the transition animation
            // plays on every switch.
            Glide.with(this)
                    .load(resId)
                    .apply(new RequestOptions().skipMemoryCache(true))
                    .transition(GenericTransitionOptions.with(animId))
                    .into(binding.homeMenu.homeSelectImg);
        });
    }

    private void setupHomeCityFragmentEvent() {
        LiveEventBus.get(HomeCityFragmentEvent.class).observe(this, homeCityFragmentEvent -> {
            // The Glide memory cache is cleared before the city change is sent to the fragments.
            Glide.get(this).clearMemory();
            // With true, initViewPager does not rebuild the adapter; it only posts SelectCityEvent
            // with the current area code.
            initViewPager(true);

            // The advert dialog is skipped while the activity is finishing, because a dialog
            // cannot be shown there.
            if (!isFinishing()) {
                new HomeShowAdvertDialogHandler(this).showAdvertDialog();
            }

            boolean isChangeArea = WstPreferencesUtils.getBoolean(this, "hall_change_area");
            // The hall_change_area flag is used once: when set it is reset and the hall cache is
            // kept; when not set, clearHallCache runs.
            if (isChangeArea) {
                WstPreferencesUtils.setBoolean(this, "hall_change_area", false);
            } else {
                clearHallCache();
            }
            new WstBuriedHelper().cityChangeStatistics(HomeActivity.this);
        });
    }

    private void setupLoginStatusEvent() {
        LiveEventBus.get(LoginStatusEvent.class).observe(this, loginStatusEvent -> {
            // Status values other than login_in and login_out are ignored.
            if ("login_in".equals(loginStatusEvent.getLoginStatus())) {
                handleLoginSuccess();
            } else if ("login_out".equals(loginStatusEvent.getLoginStatus())) {
                handleLogout();
            }
        });
    }

    private void setupSwitchTabBarPageEvent() {
        LiveEventBus.get(SwitchTabBarPageEvent.class).observe(this, tabName -> {
            // Only the message and service tabs can be selected through this event.
            if ("tab_message".equals(tabName.getTabName())) {
                clickTab(2);
            } else if ("tab_service".equals(tabName.getTabName())) {
                clickTab(1);
            }
        });
    }

    private void setupHomeDrawerEvent() {
        LiveEventBus.get(HomeDrawerEvent.class).observe(this, homeDrawerEvent -> {
            // Events whose isScroll() is true only report a drawer movement and are ignored here;
            // only the others open or close the drawer.
            if (!homeDrawerEvent.isScroll()) {
                if (homeDrawerEvent.isOpenDrawer()) {
                    binding.drawerLayout.openDrawer(Gravity.START, true);
                } else {
                    binding.drawerLayout.closeDrawer(Gravity.START);
                }
            }
        });
    }

    private void setupHomeGuideEvent() {
        LiveEventBus.get(HomeGuideEvent.class).observe(this, homeGuideEvent -> {
            // A guide click runs the location lookup again, with its statistics and care-mode or
            // advert step.
            if (homeGuideEvent.isClickGuide()) {
                homeLocationChange();
            }
        });
    }

    /**
     * 处理ViewModel事件
     */
    private void handleViewModelEvent(WstRequestEvent event) {
        // Routes each ViewModel result code to its handler; codes that are not listed are ignored.
        switch (event.getCode()) {
            case 4129:
                handleUpdate(event);
                break;
            case 4322:
                handleFaceLogin(event);
                break;
            case 4321:
                handleLoginByAuthCode(event);
                break;
            case 4138:
                handleCareModelState(event);
                break;
            case 4139:
                handleUpdateCareModel();
                break;
            default:
                break;
        }
    }

    /**
     * 处理登录成功
     */
    private void handleLoginSuccess() {
        // A pending web-to-app service jump is run once the user has logged in.
        String jumpAwakenApp = BaseSaveInstance.getInstance().getWebAwakenApp();
        if (WstStringUtils.isNotBlank(jumpAwakenApp)) {
            new ServiceIDJumpHandler(this).setClickSource("wst_other").h5ToAppJumpService(jumpAwakenApp);
        }
        // The drawer is unlocked only when the user logs in while on the home tab; on other tabs
        // setState keeps it locked closed.
        if (isHomeClickTab) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        // Opens a push message that was held back until login; messageCtJson was saved by
        // getJPushMeg.
        if (WstStringUtils.isNotBlank(messageCtJson)) {
            toMessageCt(messageCtJson);
        }
    }

    /**
     * 处理登出
     */
    private void handleLogout() {
        // Logout clears every unread marker and locks the drawer closed on any tab.
        binding.homeMenu.dotIcon.setVisibility(View.GONE);
        BaseSaveInstance.getInstance().setMessageFormsUnRead("");
        BaseSaveInstance.getInstance().setShowRedDot(false);
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    /**
     * 处理应用内消息（静态Handler回调）
     */
    private void handleMessageInternal(@NonNull Message msg) {
        switch (msg.what) {
            // 4127 is the delayed message from exit(); it reopens the double-back window.
            case 4127:
                isExiting = false;
                break;
            case 4128:
                // 4128 sends a logout through the same LoginStatusEvent path that handleLogout
                // observes.
                LoginStatusEvent loginStatusEvent = new LoginStatusEvent();
                loginStatusEvent.setLoginStatus("login_out");
                LiveEventBus.get(LoginStatusEvent.class).post(loginStatusEvent);
                break;
            case 4131:
                // The H5 link is skipped while a fingerprint or gesture page is pending, and
                // onActivityResult handles it instead.
                if (!isFingerGestureUsed) {
                    getH5Param();
                }
                MPPush.clearBadges(HomeActivity.this);
                break;
        }
    }

    /**
     * 处理退出（双击退出）
     */
    private void exit() {
        // With the drawer open, back posts a drawer event and returns, so that press does not
        // count toward the exit.
        if (binding.drawerLayout.isDrawerOpen(binding.digitalView)) {
            LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(false, false));
            return;
        }

        // The first back press opens a 2000 ms window. If a second press comes before the 4127
        // message resets isExiting, ActivityTack.appExit runs.
        if (!isExiting) {
            isExiting = true;
            WstToastUtil.showToast(HomeActivity.this, "再按一次退出程序", (int) EXIT_DELAY);
            handler.sendEmptyMessageDelayed(4127, EXIT_DELAY);
        } else {
            ActivityTack.getInstance().appExit();
        }
    }

    /**
     * 判断Activity是否存活
     */
    private boolean isActivityAlive() {
        // Both checks are needed: isFinishing is already true after finish(), and isDestroyed
        // becomes true only after onDestroy.
        return !isFinishing() && !isDestroyed();
    }

    /**
     * 判断是否为个人用户
     */
    private boolean isPersonalUser() {
        // WstSpHandler.getUserType() returning "1" picks the personal name in showChoseDialog; any
        // other value uses the organisation name.
        return "1".equals(WstSpHandler.getUserType());
    }

    /**
     * 安全启动Activity
     */
    private void safeStartActivity(Intent intent) {
        // Used by the offline-window button so that a late click on a closing activity does not
        // start an activity.
        if (isActivityAlive()) {
            startActivity(intent);
        } else {
            WstLogUtil.w(TAG, "Activity not alive, cannot start activity");
        }
    }

    /**
     * Static and holding the activity weakly, so the 100 ms delayed post does not keep a finished
     * activity alive.
     */
    public static class DelayedInitRunnable implements Runnable {
        private final WeakReference<HomeActivity> weakRef;

        public DelayedInitRunnable(HomeActivity activity) {
            this.weakRef = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            HomeActivity activity = weakRef.get();
            // Returns without doing anything if the activity was collected, or is finishing or
            // destroyed, by the time the delay has passed.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // Mpaas升级检测
            new MpaasUpgradeHandler(activity).checkNewVersion(true);

            // 初始化SP
            WstPreferencesUtils.setString(activity, "SERVICE_ID_AND_NAME", "");
            // Three preference keys are reset to empty on each startup.
            WstPreferencesUtils.setString(activity, "JUMP_ID_BACK", "");
            WstPreferencesUtils.setString(activity, "WEMINIAPP_JUMP", "");

            // 初始化Fin插件
            activity.initApis();

            // 首页请求
            activity.homeModel.homeRequest();

            // 初始化ESSC SDK
            EsscHandler.create().initSdk(activity.getApplication());
        }
    }

    private void initViewModel() {
        // Scoped to this activity. Observing with this as owner means events are delivered only
        // while it is active, and the observer is removed on destroy.
        homeModel = new ViewModelProvider(this).get(HomeActivityViewModel.class);
        homeModel.getRequestEvent().observe(this, new WstObserver<WstRequestEvent>() {
            @Override
            public void error(Exception e) {
                WstLogUtil.e(TAG, "ViewModel error", e);
            }

            @Override
            public void changed(WstRequestEvent event) {
                handleViewModelEvent(event);
            }
        });
    }

    /**
     * 初始化悬浮入口点击事件
     */
    private void initMoveView() {
        // The drawer starts locked closed; it opens only through the floating entry after face
        // verification, or when login unlocks it on the home tab.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        // A logged-in user goes through face verification, which opens the drawer on success; a
        // logged-out user goes to login first.
        binding.digitalMoveView.setOnClickListenerPlus(view -> {
            if (WstSpHandler.isLogin()) {
                startFaceSzkjAuth();
            } else {
                new WstLoginHandler(HomeActivity.this).startWstLogin("");
            }
        });
    }

    /**
     * 初始化Fin插件
     */
    private void initApis() {
        // A raw List is passed to FinAppClient's extension API manager; it holds one FtAppApi
        // bound to this activity.
        List apis = new ArrayList<>();
        apis.add(new FtAppApi(this));
        FinAppClient.INSTANCE.getExtensionApiManager().registerApis(apis);
    }

    /**
     * 初始化Fragment
     */
    private void initFragments() {
        binding.homeMenu.tabBarHome.setOnClickListener(this);
        binding.homeMenu.homeSelectLayout.setOnClickListener(this);
        binding.homeMenu.tabBarHall.setOnClickListener(this);
        binding.homeMenu.tabBarMessage.setOnClickListener(this);
        binding.homeMenu.tabBarMine.setOnClickListener(this);

        // The order of adds below sets the tab indices that clickTab, onClick and the event
        // observers use.
        homeFragment = new HomeFragment();
        messageCenterFragment = new MessageCenterMpaasFragment();
        mineFragment = new MineFragment();
        serviceFragment = new ServiceFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(serviceFragment);
        fragmentList.add(messageCenterFragment);
        fragmentList.add(mineFragment);
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager(boolean isCityFragmentEvent) {
        // The city-change path leaves the adapter and current page alone and only tells the
        // fragments the new area code.
        if (isCityFragmentEvent) {
            LiveEventBus.get(SelectCityEvent.class).post(new SelectCityEvent(WstSpHandler.getUpDm()));
        } else {
            // The adapter is created only on the first call, which initView makes with false.
            homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(this, fragmentList);
            binding.viewPager.setAdapter(homeFragmentPagerAdapter);
            // Keeping as many offscreen pages as there are fragments keeps all four pages alive
            // across tab switches.
            binding.viewPager.setOffscreenPageLimit(fragmentList.size());
            // Swiping is disabled, so pages change only through clickTab.
            binding.viewPager.setUserInputEnabled(false);
            binding.viewPager.setCurrentItem(0, false);
            // The pager does not save its own position; the tab comes back through clickTabNum in
            // onRestoreInstanceState instead.
            binding.viewPager.setSaveEnabled(false);
            binding.homeMenu.homeSelectLayout.setVisibility(View.VISIBLE);
            binding.homeMenu.homeUnselectLayout.setVisibility(View.GONE);
            isHomeClickTab = true;
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            binding.digitalMoveView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化DrawerView
     */
    private void initDrawerView() {
        drawerFragment = new HomeDrawerFragment();
        // The drawer fragment goes into the digital_view container, the same view exit() checks
        // with isDrawerOpen.
        getSupportFragmentManager().beginTransaction().add(R.id.digital_view, drawerFragment).commit();

        // 计算抽屉参数
        final float ratio = SystemUtils.getScreenWidthPx(this) * 1.0f / SystemUtils.getScreenHeightPx(this);
        int topMargin = SystemUtils.dp2px(this, DRAWER_TOP_MARGIN_DP);
        // Scaling the side margin by width over height makes the content shrink by about the same
        // proportion in both directions as the drawer opens.
        float leftMargin = (topMargin + 6) * ratio;

        // 设置抽屉边缘大小
        SystemUtils.setDrawerLeftEdgeSize(this, binding.drawerLayout, DRAWER_EDGE_FACTOR);

        // 创建监听器
        mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                // The margins grow in step with slideOffset. With the example above at offset 0.5,
                // top and bottom are 67 px and left and right are 32 px.
                updateContentLayoutMargin(slideOffset, topMargin, leftMargin);

                // The exact values 1 and 0 mark a fully open and a fully closed drawer.
                // Intermediate offsets only change the margins.
                if (slideOffset == 1) {
                    HomeGuideHandler.cancelViewGray(getWindow().getDecorView(), "1");
                    LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(true, true));
                    setScreenState(true, true);
                } else if (slideOffset == 0) {
                    // The grey filter comes back on close only when the home tab is selected,
                    // matching what clickTab applies.
                    if (clickTabNum == 0) {
                        HomeGuideHandler.setViewGray(getWindow().getDecorView(), "1");
                    }
                    LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(false, true));
                    setScreenState(true, false);
                }
            }
        };

        // A second listener handles lock mode: it stays locked open while open and unlocks after
        // closing.
        mDrawerListener = new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Locking it open stops an edge swipe from closing the drawer; exit() closes it
                // through HomeDrawerEvent instead.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // After it closes, the drawer is unlocked; setState or handleLogout lock it again
                // when the tab or login state requires.
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        };

        binding.drawerLayout.addDrawerListener(mSimpleDrawerListener);
        binding.drawerLayout.addDrawerListener(mDrawerListener);
    }

    /**
     * 更新内容布局边距
     */
    private void updateContentLayoutMargin(float slideOffset, int topMargin, float leftMargin) {
        // The cast requires homeContentLayout to be a direct child of the DrawerLayout.
        DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) binding.homeContentLayout.getLayoutParams();
        // Top and bottom use the same value and left and right use the same value, so the content
        // shrinks evenly toward the centre.
        params.topMargin = (int) (slideOffset * topMargin);
        params.bottomMargin = (int) (slideOffset * topMargin);
        params.leftMargin = (int) (slideOffset * leftMargin);
        params.rightMargin = (int) (slideOffset * leftMargin);
        binding.homeContentLayout.setLayoutParams(params);
    }

    /**
     * 处理升级
     */
    private void handleUpdate(WstRequestEvent event) {
        // With data, the handler reads the keys versionNew, type, notes, md5Length, versionName
        // and downUrl from the map and shows the download dialog; without data it falls back to
        // the upgrade check.
        if (event.getData() != null) {
            Map<String, Object> dataMap = (Map<String, Object>) event.getData();
            int versionNew = (int) dataMap.get("versionNew");
            new DownloadAppHandler(HomeActivity.this)
                    .setDownloadParam((String) dataMap.get("type"), (String) dataMap.get("notes"), (String) dataMap.get("md5Length"), versionNew, (String) dataMap.get("versionName"))
                    .setDownloadUrl((String) dataMap.get("downUrl"))
                    .showUpdateDialog();
        } else {
            new MpaasUpgradeHandler(HomeActivity.this).checkNewVersion(true);
        }
    }

    /**
     * 处理人脸登录
     */
    private void handleFaceLogin(WstRequestEvent event) {
        if (event.getData() == null) {
            return;
        }
        JsonObject dataJson = (JsonObject) event.getData();
        // Only errCode "200" with a data object holding a token leads to a login; any other
        // response is ignored.
        if (dataJson.has("errCode") && "200".equals(dataJson.get("errCode").getAsString())) {
            JsonObject dataObject = dataJson.has("data") && dataJson.get("data").isJsonObject() ? dataJson.get("data").getAsJsonObject() : null;
            if (dataObject != null && dataObject.has("token")) {
                String token = dataObject.get("token").getAsString();
                // A logged-in user is logged out first (wstLogOut with false), so the new token
                // replaces the current session.
                if (WstSpHandler.isLogin()) {
                    new WstLoginHandler(HomeActivity.this).wstLogOut(false);
                }
                new WstLoginHandler(HomeActivity.this).login(token, "", "");
            }
        }
    }

    /**
     * 处理免授权登录
     */
    private void handleLoginByAuthCode(WstRequestEvent event) {
        if (event.getData() == null) {
            return;
        }
        JsonObject dataJson = (JsonObject) event.getData();
        // errorCode is stored before the data check, so the dialogs clicked later read this
        // response's code even if it has no data.
        if (dataJson.has("errCode") && dataJson.get("errCode").isJsonPrimitive()) {
            errorCode = dataJson.get("errCode").getAsString();
            JsonObject dataObject = dataJson.has("data") && dataJson.get("data").isJsonObject()
                    ? dataJson.get("data").getAsJsonObject() : null;
            if (dataObject == null) {
                return;
            }

            // "200" goes to the trusted-device path and "1050" to the untrusted-device path; other
            // codes do nothing.
            if ("200".equals(errorCode)) {
                // 可信设备登录成功
                handleTrustedDeviceLogin(dataObject);
            } else if ("1050".equals(errorCode)) {
                // 不可信设备登录
                handleUntrustedDeviceLogin(dataObject);
            }
        }
    }

    /**
     * 处理可信设备登录
     */
    private void handleTrustedDeviceLogin(JsonObject dataObject) {
        userName = dataObject.has("name") ? dataObject.get("name").getAsString() : "";
        String token = dataObject.has("token") ? dataObject.get("token").getAsString() : "";
        String wstLongToken = dataObject.has("wstLongToken") ? dataObject.get("wstLongToken").getAsString() : "";

        // When logged in, a dialog appears only if the response userId differs from the current
        // user; the same user gets nothing. When logged out, the authorize dialog is shown.
        if (WstSpHandler.isLogin()) {
            if (dataObject.has("userId") && dataObject.get("userId").isJsonPrimitive()) {
                userId = dataObject.get("userId").getAsString();
                // 企业端账号与当前登录账号不同时，选择使用哪个账号
                if (!userId.equals(WstSpHandler.getUserId())) {
                    showChoseDialog(dataObject.toString(), userName, token);
                }
            }
        } else {
            showUnLoginDialog(dataObject.toString(), userName, token, wstLongToken);
        }
    }

    /**
     * 处理不可信设备登录
     */
    private void handleUntrustedDeviceLogin(JsonObject dataObject) {
        credentType = dataObject.has("credentType") ? dataObject.get("credentType").getAsString() : "";
        bizType = dataObject.has("bizType") ? dataObject.get("bizType").getAsString() : "";
        // The name is read from "name" and falls back to "userName", then to an empty string.
        userName = dataObject.has("name") ? dataObject.get("name").getAsString() : dataObject.has("userName") ? dataObject.get("userName").getAsString() : "";

        if (WstSpHandler.isLogin()) {
            if (dataObject.has("userId") && dataObject.get("userId").isJsonPrimitive()) {
                userId = dataObject.get("userId").getAsString();
                // 企业端账号与当前登录账号不同时，选择使用哪个账号
                if (!userId.equals(WstSpHandler.getUserId())) {
                    showChoseDialog(dataObject.toString(), userName, "");
                }
            }
        } else {
            // No token is available on this path; the dialog button leads to device verification
            // instead of a direct login.
            showUnLoginDialog(dataObject.toString(), userName, "", "");
        }
    }

    /**
     * 处理关怀模式状态
     */
    private void handleCareModelState(WstRequestEvent event) {
        // With no data the advert dialog is shown straight away.
        if (event.getData() != null) {
            JsonObject dataJson = (JsonObject) event.getData();
            if (dataJson.has("serviceId") && dataJson.get("serviceId").isJsonPrimitive()) {
                careModelServiceId = dataJson.get("serviceId").getAsString();
            }
            if (dataJson.has("state") && !dataJson.get("state").isJsonNull()) {
                // State "1" opens the care-mode service at once; any other state, or a missing or
                // null state, goes to the one-time offer dialog.
                if ("1".equals(dataJson.get("state").getAsString())) {
                    new ServiceIDJumpHandler(HomeActivity.this).setServiceId(careModelServiceId).build();
                } else {
                    showCareVersionDialog();
                }
            } else {
                showCareVersionDialog();
            }
        } else {
            new HomeShowAdvertHandler(HomeActivity.this).showAdvertDialog();
        }
    }

    /**
     * 处理关怀模式更新
     */
    private void handleUpdateCareModel() {
        // Only a non-blank serviceId from an earlier 4138 response leads to the jump.
        if (WstStringUtils.isNotBlank(careModelServiceId)) {
            new ServiceIDJumpHandler(HomeActivity.this).setServiceId(careModelServiceId).build();
        }
    }

    /**
     * 显示关怀版本Dialog
     */
    private void showCareVersionDialog() {
        // The shown flag is stored per user id, so each account sees the offer at most once.
        boolean hasFirstShow = WstPreferencesUtils.getBoolean(HomeActivity.this, "JLB_CARE_MODEL" + WstSpHandler.getUserId(), false);
        // The dialog appears only when TimeUtil.isMore65year() is true and this user has not seen
        // it. Otherwise the advert dialog is shown in its place.
        if (TimeUtil.isMore65year() && !hasFirstShow) {
            // The flag is set before the dialog is built, so dismissing it without choosing still
            // counts as shown.
            WstPreferencesUtils.setBoolean(HomeActivity.this, "JLB_CARE_MODEL" + WstSpHandler.getUserId(), true);
            CommonFontDialog dialog = new CommonFontDialog(HomeActivity.this);
            dialog.setCancelAble(false).setTitleText("温馨提示").setContentText("皖事通已上线关怀模式，功能更简洁、字体更大。\n开启后，下次打开APP时，自动进入关怀模式，需要开启吗？").setButtonText(new CommonFontDialog.ButtonListener() {
                @Override
                public void onOkClick(View view) {
                    // The action runs only when ClickCountUtil.isFastClick() returns true.
                    if (ClickCountUtil.isFastClick()) {
                        homeModel.updateCareModelState();
                    }
                }

                @Override
                public void onCancelClick(View view) {
                    if (ClickCountUtil.isFastClick()) {
                        new HomeShowAdvertHandler(HomeActivity.this).showAdvertDialog();
                    }
                }

            }, "开启", "下次再说").build();
        } else {
            new HomeShowAdvertHandler(HomeActivity.this).showAdvertDialog();
        }
    }

    /**
     * 显示账号选择Dialog
     */
    private void showChoseDialog(String dataObject, String wqtName, String wqtToken) {
        // The current account's label uses the personal name for user type "1" and the
        // organisation name otherwise.
        String wstName = isPersonalUser() ? WstSpHandler.getName() : WstSpHandler.getOrgName();
        if (choseDialog == null) {
            choseDialog = new ChooseUserDialog(this);
        }
        // Only the switch option has a listener set here. Its branch follows the errorCode field:
        // "200" logs in with the new token, and "1050" starts device verification, by face when
        // credentType is "0".
        choseDialog.setCancelAble(false).setWstString("使用当前账号“" + wstName + "”").setWqtString("切换新账号“" + wqtName + "”").setWqtListener(view -> {
            if ("200".equals(errorCode)) {
                if (WstSpHandler.isLogin()) {
                    new WstLoginHandler(HomeActivity.this).wstLogOut(false);
                }
                new WstLoginHandler(HomeActivity.this).login(wqtToken, "", "");
            } else if ("1050".equals(errorCode)) {
                if ("0".equals(credentType)) {
                    deviceVerifyChangeFace(dataObject);
                } else {
                    deviceVerifyChange(dataObject);
                }
            }
            choseDialog.dismiss();
        }).build();

    }

    /**
     * 判断是否需要进入指纹/手势验证页面
     */
    private boolean checkCertifyable() {
        // Logged-out users never see a verification page.
        if (!WstSpHandler.isLogin()) {
            return false;
        }
        String userId = WstSpHandler.getUserId();
        // Only a view-action deep link or a notification open (isNoticeOpen "1") can skip
        // verification, and only when isCertifyFirst() is false.
        boolean isPushOrScheme = (Intent.ACTION_VIEW.equals(getIntent().getAction())) || "1".equals(getIntent().getStringExtra("isNoticeOpen"));
        boolean isCertifyfirst = !BaseSaveInstance.getInstance().isCertifyFirst() && isPushOrScheme;
        if (isCertifyfirst) {
            long currentTime = System.currentTimeMillis();
            long backTimeSave = WstPreferencesUtils.getLong(HomeActivity.this, userId + "finger_back_time");
            // The grace window is 3 × 60 × 1000 = 180000 ms with high security on, and 600000 ms
            // otherwise. For example, 120000 ms since the stored back time, with the close flag
            // set, skips the page.
            int time = WstPreferencesUtils.getBoolean(HomeActivity.this, userId + "high_safety_ceritfy", false) ? 3 * 60 * 1000 : 10 * 60 * 1000;
            boolean value = BaseSaveInstance.getInstance().isCloseCertifyPage();
            if (((currentTime - backTimeSave) <= time) && value) {
                return false;
            }
        }

        boolean isFinger = WstPreferencesUtils.getBoolean(HomeActivity.this, userId + "finger_switch", false);
        boolean isGesture = WstPreferencesUtils.getBoolean(HomeActivity.this, userId + "gesture_switch", false);
        // setCertifyFirst(false) is called on every path past this point, even when neither switch
        // is on.
        BaseSaveInstance.getInstance().setCertifyFirst(false);
        if (isFinger || isGesture) {
            isFingerGestureUsed = true;
            BaseSaveInstance.getInstance().setCloseCertifyPage(false);
            // Fingerprint takes priority when both switches are on; the page reports back through
            // request code 10039.
            Class<?> clazz = isFinger ? FingerCertifyActivity.class : GestureCertifyActivity.class;
            startActivityForResult(new Intent(this, clazz), 10039);
            return true;
        }
        return false;
    }


    /*
     * 点击消息推送
     */
    private void getJPushMeg() {
        // Only a notification open (isNoticeOpen "1") is handled; other launches return at once.
        boolean isNoticeOpen = "1".equals(getIntent().getStringExtra("isNoticeOpen"));
        if (!isNoticeOpen) {
            return;
        }

        String serviceBeanStr = getIntent().getStringExtra("serviceBean");
        String serviceId = getIntent().getStringExtra("serviceId");
        String jumpUrl = getIntent().getStringExtra("jumpUrl");
        String goMessageCenter = getIntent().getStringExtra("goMessageCenter");
        String goMessageCT = getIntent().getStringExtra("goMessageCT");

        // Only the first matching extra is used, in this order: message center, serviceId,
        // serviceBean JSON, jumpUrl, then goMessageCT.
        if ("MessageCenter".equals(goMessageCenter)) {
            clickTab(2);
        } else if (WstStringUtils.isNotBlank(serviceId)) {
            new ServiceIDJumpHandler(this).setServiceId(serviceId).setClickSource("wst_message").build();
        } else if (WstStringUtils.isNotBlank(serviceBeanStr)) {
            try {
                ServiceInfo serviceInfo = gson.fromJson(serviceBeanStr, ServiceInfo.class);
                ClickServiceHandler.getInstance().clickService(this, serviceInfo, "wst_message");
            } catch (Exception e) {
                WstLogUtil.e(TAG, "getJPushMeg parse serviceBean error", e);
            }
        } else if (WstStringUtils.isNotBlank(jumpUrl)) {
            Intent intent = new Intent(HomeActivity.this, CrossActivity.class);
            intent.putExtra("extra_url", jumpUrl);
            startActivity(intent);
        } else if (WstStringUtils.isNotBlank(goMessageCT)) {
            // The JSON is kept in messageCtJson in both branches. If not logged in, it is opened
            // after login by handleLoginSuccess.
            if (WstSpHandler.isLogin()) {
                messageCtJson = goMessageCT;
                toMessageCt(goMessageCT);
            } else {
                messageCtJson = goMessageCT;
                new WstLoginHandler(this).startWstLogin("");
            }

        }
    }

    private void toMessageCt(String ctJson) {
        try {
            // The string must be a JSON object; anything else throws and is logged.
            JsonObject json = JsonParser.parseString(ctJson).getAsJsonObject();
            String formsId = json.has("formsId") ? json.get("formsId").getAsString() : "";
            String formsName = json.has("formsName") ? json.get("formsName").getAsString() : "";
            // With a blank formsId nothing opens and messageCtJson is not cleared, so the next
            // login tries it again.
            if (WstStringUtils.isNotBlank(formsId)) {
                homeModel.userRemoveUnread(formsId);
                // msgId is kept so that the RESULT_OK from the detail page can update the unread
                // list and dot.
                msgId = formsId;
                Intent intent = new Intent(HomeActivity.this, MessageDetailActivity.class);
                intent.putExtra("messageId", formsId);
                intent.putExtra("typeName", "");
                intent.putExtra("title", formsName);
                startActivityForResult(intent, REQUEST_MESSAGE_DETAIL);
                messageCtJson = "";
            }
        } catch (Exception e) {
            WstLogUtil.e(TAG, "toMessageCt parse error", e);
        }
    }

    private void homeMenuMessageDot(String formsId) {
        String formsList = BaseSaveInstance.getInstance().getMessageFormsUnRead();
        // A blank unread list means there is no dot to update, so the method returns without
        // posting.
        if (WstStringUtils.isBlank(formsList)) {
            return;
        }
        MessageDotEvent messageDotEvent = new MessageDotEvent();
        if (ALL_MESSAGE.equals(formsId)) {
            BaseSaveInstance.getInstance().setMessageFormsUnRead("");
            messageDotEvent.setMsgDotIcon("hidden");
            LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
            return;
        }
        if (formsList.contains(formsId)) {
            // Ids are removed together with their trailing comma. For example, list "a,b," and
            // formsId "a" leave "b,", so the dot stays; removing "b" afterwards leaves "", which
            // hides it.
            formsList = formsList.replace(formsId + ",", "");
        }
        BaseSaveInstance.getInstance().setMessageFormsUnRead(formsList);
        String state = WstStringUtils.isBlank(formsList) ? "hidden" : "show";
        messageDotEvent.setMsgDotIcon(state);
        LiveEventBus.get(MessageDotEvent.class).post(messageDotEvent);
    }

    private void showDialog(String credentType) {
        String stringTxt;
        // credentType "0" picks the forget_no_phone_card text; any other value picks
        // forget_no_phone.
        if ("0".equals(credentType)) {
            stringTxt = getResources().getString(R.string.forget_no_phone_card);
        } else {
            stringTxt = getResources().getString(R.string.forget_no_phone);
        }

        new CommonForgetPwdDialog(this).setCancelAble(false).setTitleString("温馨提示").setOneContentString(stringTxt).setThreeButtonClick("返回", "查看线下窗口", new CommonForgetPwdDialog.ThreeButtonClick() {
            @Override
            public void cancelClick(View view) {
            }

            @Override
            public void okClick(View view) {
                // The offline-window page opens in CrossActivity only when
                // ClickCountUtil.isFastClick() is true, and only through safeStartActivity.
                if (ClickCountUtil.isFastClick()) {
                    String url = "https://sso.ahzwfw.gov.cn/uccp-user/resources/appSystem/register/offline-window.html?pageType=app&isBack=isBack";
                    Intent intent = new Intent(HomeActivity.this, CrossActivity.class).putExtra("extra_url", url);
                    safeStartActivity(intent);
                }
            }

            @Override
            public void onClose(View view) {
            }
        }).show();
    }

    private void showUnLoginDialog(String dataObject, String userName, String wqtToken, String wstLongToken) {
        // Reuses the shared commonDialog that getCommonDialog creates once.
        getCommonDialog().setCancelAble(false).setTitleText("授权登录").setContentText("皖事通申请使用“" + userName + "”的统一身份认证信息进行登录").setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
            @Override
            public void onCancelClick(View view) {
                commonDialog.dismiss();
            }


            @Override
            public void onOkClick(View view) {
                // The click reads the errorCode field. "200" logs in with both tokens; "1050"
                // verifies by face when bizType is "1" and by the phone dialog otherwise.
                if ("200".equals(errorCode)) {
                    if (WstSpHandler.isLogin()) {
                        new WstLoginHandler(HomeActivity.this).wstLogOut(false);
                    }
                    new WstLoginHandler(HomeActivity.this).login(wqtToken, wstLongToken, "");
                } else if ("1050".equals(errorCode)) {
                    if ("1".equals(bizType)) {
                        deviceVerifyChangeFace(dataObject);
                    } else {
                        deviceVerifyChange(dataObject);
                    }
                }
                commonDialog.dismiss();
            }
        }, "取消", "允许").build();
    }

    private CommonDialog getCommonDialog() {
        if (commonDialog == null) {
            commonDialog = new CommonDialog(this);
        }
        return commonDialog;
    }

    private void fromWqt(Intent intent) {
        // Links with no data URI or no query are ignored.
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String param = uri.getQuery();
        if (WstStringUtils.isBlank(param)) {
            return;
        }
        // Everything after the first "=" up to the next one is treated as JSON. For example, a
        // query p={"channel":"wqt","authCode":"x"} gives params[1] =
        // {"channel":"wqt","authCode":"x"}.
        String[] params = param.split("=");
        if (params.length < 2) {
            return;
        }
        String json = params[1];
        try {
            // The parsed bean is kept; getH5Param checks its channel so that a wqt link does not
            // also open a service.
            bean = gson.fromJson(json, WqtBean.class);
            // A request is made only for channel "wqt" with a non-blank authCode. Its result comes
            // back through the ViewModel as code 4321.
            if (bean != null && "wqt".equals(bean.getChannel()) && WstStringUtils.isNotBlank(bean.getAuthCode())) {
                homeModel.loginByAuthCode(bean.getAuthCode());
            }
        } catch (Exception e) {
            WstLogUtil.e(TAG, "fromWqt parse error", e);
        }
    }

    /**
     * 人脸比对
     */
    private void deviceVerifyChangeFace(String dataObject) {
        if (WstStringUtils.isBlank(dataObject)) {
            return;
        }

        try {
            JsonObject json = JsonParser.parseString(dataObject).getAsJsonObject();

            // Both fvtoken and key must be non-blank for the dialog to appear; bizNo may be empty.
            String fvToken = json.has("fvtoken") ? json.get("fvtoken").getAsString() : "";
            String key = json.has("key") ? json.get("key").getAsString() : "";
            String bizNo = json.has("bizNo") ? json.get("bizNo").getAsString() : "";

            if (WstStringUtils.isNotBlank(fvToken) && WstStringUtils.isNotBlank(key)) {
                if (commonDialogTwo == null) {
                    commonDialogTwo = new CommonDialog(this);
                }

                commonDialogTwo.setCancelAble(false).setTitleText("温馨提示").setContentText("您正在一台新设备登录皖事通，需要进行安全验证").setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        commonDialogTwo.dismiss();
                    }

                    @Override
                    public void onOkClick(View view) {
                        startFaceVerify(fvToken, key, bizNo);
                        commonDialogTwo.dismiss();
                    }
                }, "取消", "人脸认证").build();
            }
        } catch (Exception e) {
            WstLogUtil.e(TAG, "deviceVerifyChangeFace error", e);
        }
    }

    /**
     * 启动人脸验证
     */
    private void startFaceVerify(String fvToken, String key, String bizNo) {
        // On success the face token and bizNo go to homeModel.faceLoginWqt; a cancel does nothing.
        new WstFaceHandler(this, "").setFaceInfo_YC(fvToken, key).setServiceSource_YC(false).startFace_YC(new WstFaceImp() {
            @Override
            public void onSuccess(String token, String get_agree_url, String serial) {
                homeModel.faceLoginWqt(token, bizNo);
            }

            @Override
            public void onCancel(String dataJson) {
            }
        });
    }

    /**
     * 不可信设备登录
     */
    private void deviceVerifyChange(String dataObject) {
        if (WstStringUtils.isBlank(dataObject)) {
            return;
        }

        try {
            JsonObject json = JsonParser.parseString(dataObject).getAsJsonObject();

            // Without bizNo the method returns and shows nothing.
            if (!json.has("bizNo")) {
                return;
            }

            String userName = json.has("userName") ? json.get("userName").getAsString() : "";
            String credentType = json.has("credentType") ? json.get("credentType").getAsString() : "";
            String credentTypeName = json.has("credentTypeName") ? json.get("credentTypeName").getAsString() : "";
            String credentNo = json.has("credentNo") ? json.get("credentNo").getAsString() : "";
            String bizNo = json.get("bizNo").getAsString();

            // With a non-blank phone, the SMS verification dialog is shown and its token callback
            // replaces the current session. Without one, the offline-window notice is shown.
            if (json.has("phone") && WstStringUtils.isNotBlank(json.get("phone").getAsString())) {
                new DeviceVerifyDialog(this).setPhoneNumber(json.get("phone").getAsString()).setBizNo(bizNo).setWqtTag("1").setParam(userName, credentType, credentNo, credentTypeName).setTokenCallBack((fvToken, wstToken) -> {
                    if (WstSpHandler.isLogin()) {
                        new WstLoginHandler(HomeActivity.this).wstLogOut(false);
                    }
                    new WstLoginHandler(HomeActivity.this).login(fvToken, wstToken, "");
                }).show();
            } else {
                // The notice is skipped while the activity is finishing.
                if (!isFinishing()) {
                    showDialog(credentType);
                }
            }

        } catch (Exception e) {
            WstLogUtil.e(TAG, "deviceVerifyChange error", e);
        }
    }

    /**
     * 人脸识别通过后打开抽屉
     */
    private void startFaceSzkjAuth() {
        // The drawer opens without a new face check only while WstFaceHandler.facePeriod() is true
        // and a stored access token exists.
        if (WstFaceHandler.facePeriod() && !"".equals(BaseSaveInstance.getInstance().getMineAccessToken())) {
            LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(true, false));
        } else {
            // The stale token is cleared before a new face check, so a cancelled check leaves no
            // token behind.
            BaseSaveInstance.getInstance().setMineAccessToken("");
            new WstFaceHandler(HomeActivity.this, "").setShowPwd("1").setServiceSource_YC(false)
                    .setTimePeriod_YC(true).startFace_YC(new WstFaceImp() {
                        @Override
                        public void onSuccess(String token, String user_name, String card_id) {
                            // The token is stored so that the next opening within the period skips
                            // the face check.
                            BaseSaveInstance.getInstance().setMineAccessToken(token);
                            LiveEventBus.get(HomeDrawerEvent.class).post(new HomeDrawerEvent(true, false));
                        }

                        @Override
                        public void onCancel(String dataJson) {
                        }
                    });
        }
    }

    /**
     * 点击引导页广告
     */
    private void clickGuide() {
        // The clickGuide extra holds a GuideADInfo as JSON; a parse failure is logged and ignored.
        String guideADInfo = getIntent().getStringExtra("clickGuide");
        if (WstStringUtils.isNotBlank(guideADInfo)) {
            try {
                GuideADConfig.GuideADInfo guideADInfoObj = gson.fromJson(guideADInfo, GuideADConfig.GuideADInfo.class);
                homeLogic.clickGuideAD(HomeActivity.this, guideADInfoObj);
            } catch (Exception e) {
                WstLogUtil.e(TAG, "clickGuide parse error", e);
            }
        }
    }

    /**
     * 清除服务大厅数据和web缓存
     */
    private void clearHallCache() {
        // 清除缓存
        WstSpHandler.saveValue("",
                "hall_city_cache_name",
                "hall_city_cache_code",
                "hall_country_cache_name",
                "hall_country_cache_code",
                "hall_street_cache_name",
                "hall_street_cache_code",
                "hall_area_cache_name",
                "hall_area_cache_code",
                "hall_cache_web",
                "hall_cache_hall_list"
        );
        WstPreferencesUtils.setString(this, "hall_city_cache_name", WstSpHandler.getUpMc());
        WstPreferencesUtils.setString(this, "hall_city_cache_code", WstSpHandler.getUpDm());
    }

    /**
     * 处理H5唤起App的跳转参数
     */
    private void getH5Param() {
        Intent h5Intent = getIntent();
        // Only a view-action intent is handled. Its action is cleared at once, so later resumes do
        // not handle it again.
        if (h5Intent != null && Intent.ACTION_VIEW.equals(h5Intent.getAction())) {
            Uri data = h5Intent.getData();
            h5Intent.setAction(null);
            // 企业端（wqt）的授权登录链接由fromWqt处理，不打开服务
            if (data != null && (bean == null || !"wqt".equals(bean.getChannel()))) {
                // The param query value becomes the service key; the data is cleared only after
                // the jump is started.
                String key = data.getQueryParameter("param");
                new ServiceIDJumpHandler(this).setClickSource("wst_other").h5ToAppJumpService(key);
                h5Intent.setData(null);
            }
        }
    }

    /**
     * 获取定位信息
     */
    private void homeLocationChange() {
        new HomeLocationHandler(HomeActivity.this).setSuccess(new HomeLocationHandler.Success() {
            @Override
            public void onSuccess(String code, String name) {
                // The location callbacks may arrive after the activity has closed, so each one
                // checks isActivityAlive first.
                if (!isActivityAlive()) {
                    return;
                }
                // 保存定位地区
                BaseSaveInstance.getInstance().setDmCode(code, name);
            }

            @Override
            public void disposeCallBack() {
                if (!isActivityAlive()) {
                    return;
                }
                new WstBuriedHelper().appStartStatistics(HomeActivity.this, "app_start", null);
                // Logged-in users first get the care-mode state check, whose result decides on the
                // advert dialog. Logged-out users get the advert dialog directly.
                if (WstSpHandler.isLogin()) {
                    homeModel.getCareModelState();
                } else {
                    new HomeShowAdvertHandler(HomeActivity.this).showAdvertDialog();
                }
            }
        }).getLocationInfo();
    }

    @Override
    public void setScreenState(Boolean screenState, Boolean screenState2) {
        super.setScreenState(screenState, screenState2);
    }
}
