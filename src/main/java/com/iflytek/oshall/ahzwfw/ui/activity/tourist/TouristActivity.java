/*
 * Hosts the tourist-mode main screen: a ViewPager2 of four fragments that cannot be swiped, a
 * bottom tab bar, a drawer and a draggable floating view. Only the home and mine tabs switch
 * pages, through clickTab. The hall and message tabs and taps on the floating view call toPrivacy,
 * which launches PrivacyAgreementDialog through an ActivityResultLauncher. When that dialog
 * returns RESULT_OK with "flag" equal to "true", startHome records agreement, starts delayed SDK
 * init and replaces this screen with GuideActivity or HomeActivity. The selected tab index
 * survives activity recreation through the saved-state bundle.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.tourist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.application.OSHApplication;
import com.iflytek.oshall.ahzwfw.core.handler.HomeGuideHandler;
import com.iflytek.oshall.ahzwfw.core.handler.InitSdkHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityHomeBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.GuideActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.welcome.PrivacyAgreementDialog;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.HomeFragmentPagerAdapter;
import com.iflytek.oshall.ahzwfw.ui.fragment.home.HomeDrawerFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.message.MessageCenterMpaasFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.service.ServiceFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.tourist.TouristHomeFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.tourist.TouristMineFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.tourist.TouristMsgFragment;
import com.iflytek.oshall.ahzwfw.ui.fragment.tourist.TouristServiceFragment;
import com.iflytek.oshall.wst.base.baseUI.BaseFragmentActivity;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 游客版
 */
public class TouristActivity extends BaseFragmentActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Static field holding the most recently initialised instance; it is assigned in initView, is
     * never cleared in this class, and is what the result callback calls startHome on.
     */
    public static TouristActivity activity;

    public ActivityHomeBinding binding;
    private Handler handler;

    private TouristHomeFragment homeFragment;
    private TouristMineFragment mineFragment;
    /**
     * List order is the tab index used by clickTab and the pager: 0 home, 1 service, 2 message, 3
     * mine.
     */
    private List<Fragment> fragmentList;

    private MessageCenterMpaasFragment messageCenterFragment;
    private HomeFragmentPagerAdapter homeFragmentPagerAdapter;

    private ServiceFragment serviceFragment;
    private HomeDrawerFragment drawerFragment;


    /**
     * Chooses which branch setState takes; it is true while tab 0 is the current page.
     */
    private boolean isHomeClickTab = true;
    private boolean haveUpFlag = false;
    /**
     * Last index passed to clickTab; it is written to the saved state and replayed on restore.
     */
    private int clickTabNum = 0;

    /**
     * 动态空间的高度
     **/
    public int digitalSpaceHeight = 0;
    /**
     * Assigned in activityForResult and null until then, so toPrivacy can only work after initView
     * has run.
     */
    private ActivityResultLauncher<Intent> someActivityResultLauncher;

    @Override
    public View getInflater() {
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        // new Handler(Callback) binds to the current thread's looper and routes messages to
        // handleMessage below.
        handler = new Handler(this);
        setScreenState(true, false);

        // Order matters: initFragment fills fragmentList before initViewPager hands it to the
        // adapter. initMoveView runs last, so its LOCKED_CLOSED replaces the UNLOCKED mode that
        // initViewPager just set, and the drawer starts locked.
        initFragment();
        initViewPager();
        initMoveView();
        // One-shot layout listener: on the first layout pass it stores 350 dp converted to pixels,
        // then removes itself so later layouts do not recompute the value.
        binding.drawerLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                digitalSpaceHeight = SystemUtils.dp2px(activity, 350);
                binding.drawerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // The launcher is registered here because AndroidX requires registerForActivityResult
        // before the activity reaches STARTED; registering later throws.
        activityForResult();
    }

    private void initFragment() {
        binding.homeMenu.tabBarHome.setOnClickListener(this);
        binding.homeMenu.homeSelectLayout.setOnClickListener(this);
        binding.homeMenu.tabBarHall.setOnClickListener(this);
        binding.homeMenu.tabBarMessage.setOnClickListener(this);
        binding.homeMenu.tabBarMine.setOnClickListener(this);

        homeFragment = new TouristHomeFragment();
        messageCenterFragment = new MessageCenterMpaasFragment();
        mineFragment = new TouristMineFragment();
        serviceFragment = new ServiceFragment();

        fragmentList = new ArrayList<>();
        fragmentList.add(homeFragment);
        fragmentList.add(new TouristServiceFragment());
        fragmentList.add(new TouristMsgFragment());
        fragmentList.add(mineFragment);
    }

    private void initMoveView() {
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        binding.digitalMoveView.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View view) {
                toPrivacy();
            }
        });

        // Flag 0 locks the drawer closed and flag 1 unlocks it; any other flag leaves the lock
        // mode unchanged.
        binding.digitalMoveView.setClickTouchEvent(new XCMoveView.OnClickTouchEvent() {
            @Override
            public void touchEvent(int flag) {
                switch (flag) {
                    case 0:
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                        break;
                    case 1:
                        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                        break;
                }
            }
        });
    }

    private void initViewPager() {
        homeFragmentPagerAdapter = new HomeFragmentPagerAdapter(activity, fragmentList);
        binding.viewPager.setAdapter(homeFragmentPagerAdapter);
        //设置缓存页是四个  1 2 3 4
        binding.viewPager.setOffscreenPageLimit(fragmentList.size());
        //禁止viewpager2左右滑动
        binding.viewPager.setUserInputEnabled(false);
        // Selects page 0 without a scroll animation.
        binding.viewPager.setCurrentItem(0, false);
        // Stops the pager from saving its own position, so after recreation the clickTab call in
        // onRestoreInstanceState alone decides the page.
        binding.viewPager.setSaveEnabled(false);

        // The home tab is shown in its selected style at start, matching page 0.
        binding.homeMenu.homeSelectLayout.setVisibility(View.VISIBLE);
        binding.homeMenu.homeUnselectLayout.setVisibility(View.GONE);

        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        binding.digitalMoveView.setVisibility(View.GONE);
    }

    /**
     * Indexes of 4 or more are ignored; negative values are not checked here. Only 0 and 3 update
     * the tab bar, so 1 and 2 switch the page but leave the bar unchanged. Example: clickTab(3)
     * sets isHomeClickTab to false, setState locks the drawer, clears every tab and shows the
     * unselected home layout, and then the mine tab is activated.
     */
    public void clickTab(int num) {
        if (num >= fragmentList.size()) {
            return;
        }
        clickTabNum = num;
        binding.viewPager.setCurrentItem(num, false);

        switch (num) {
            case 0:
                isHomeClickTab = true;
                setState();
                binding.homeMenu.homeSelectLayout.setVisibility(View.VISIBLE);
                binding.homeMenu.homeUnselectLayout.setVisibility(View.GONE);

                // Home applies HomeGuideHandler.setViewGray with "1" to the whole window, and the
                // mine tab removes it with cancelViewGray using the same key.
                HomeGuideHandler.setViewGray(activity.getWindow().getDecorView(), "1");
                break;
            case 3:
                isHomeClickTab = false;
                setState();
                binding.homeMenu.tabBarMine.setActivated(true);

                HomeGuideHandler.cancelViewGray(activity.getWindow().getDecorView(), "1");
                break;

        }

    }

    /**
     * Resets the bar to a neutral state, and callers then mark the chosen tab. On home the drawer
     * is unlocked only when WstSpHandler.isLogin() is true; otherwise its mode is left as it was.
     * The floating view ends up hidden in both branches.
     */
    private void setState() {
        if (isHomeClickTab) {
            if (WstSpHandler.isLogin()) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            binding.digitalMoveView.setVisibility(View.GONE);
        } else {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            binding.digitalMoveView.setVisibility(View.GONE);
        }

        binding.homeMenu.homeSelectLayout.setVisibility(View.GONE);
        binding.homeMenu.homeUnselectLayout.setVisibility(View.VISIBLE);

        binding.homeMenu.tabBarHome.setActivated(false);
        binding.homeMenu.tabBarHall.setActivated(false);
        binding.homeMenu.tabBarMessage.setActivated(false);
        binding.homeMenu.tabBarMine.setActivated(false);
    }

    @Override
    public void onClick(View view) {
        // The hall and message tabs never change the page; they open the privacy dialog instead,
        // so pages 1 and 2 are reached only by calling clickTab directly or by restoring state.
        switch (view.getId()) {
            case R.id.tab_bar_home:
                clickTab(0);
                break;
            case R.id.tab_bar_hall:
                toPrivacy();
                break;
            case R.id.tab_bar_message:
                toPrivacy();
                break;
            case R.id.tab_bar_mine:
                clickTab(3);
                break;
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The index is put into the bundle before super saves the rest of the state.
        outState.putInt("clickTabNum", clickTabNum);

        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getInt returns 0 when the key is missing, so a bundle without the key falls back to the
        // home tab.
        clickTabNum = savedInstanceState.getInt("clickTabNum");

        clickTab(clickTabNum);
    }

    /**
     * Chooses GuideActivity when the "HOME_GUIDE_AD" preference is not blank, otherwise
     * HomeActivity. It then finishes this screen so the tourist screen leaves the back stack.
     */
    private void startTimer() {
        if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "HOME_GUIDE_AD"))) {
            startActivity(new Intent(activity, GuideActivity.class));
        } else {
            startActivity(new Intent(activity, HomeActivity.class));
        }
        finish();
    }


    /**
     * Sends the agreed broadcast only if agreement is not yet recorded. It then starts delayed SDK
     * init; exceptions are only printed, so a failed init does not block navigation. Finally it
     * exits the app when SystemUtils.notHasLightSensorManager is true, and otherwise moves on
     * through startTimer.
     */
    public void startHome() {
        if (!QuinoxlessPrivacyUtil.isUserAgreed(activity)) {
            QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(activity);
        }
        try {
            InitSdkHandler.onCreate(OSHApplication.application).initDelayed();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (SystemUtils.notHasLightSensorManager(activity)) {
            ActivityTack.getInstance().appExit();
        } else {
            startTimer();
        }
    }

    /**
     * Each call launches a new dialog activity; its result is handled by the callback registered
     * in activityForResult.
     */
    public void toPrivacy() {
        Intent intent = new Intent(activity, PrivacyAgreementDialog.class);
        someActivityResultLauncher.launch(intent);
    }

    /**
     * Returning false means messages fall back to the Handler's own handleMessage.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        return false;
    }

    public void activityForResult() {
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A cancel, any result other than OK, missing data, or any flag other than
                        // the exact string "true" leaves the user on the tourist screen.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                String flag = data.getStringExtra("flag");
                                if ("true".equals(flag)) {
                                    QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(activity);
                                    activity.startHome();
                                }
                            }
                        }
                    }
                });
    }
}
