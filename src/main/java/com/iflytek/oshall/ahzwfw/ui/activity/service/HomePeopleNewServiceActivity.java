/*
 * Shows every public service for one administrative area as a flat list grouped into sections,
 * with a column of section tabs that stays in step with the list in both directions. Service data
 * comes as JSON from the service endpoint, or from the in-memory cache in BaseSaveInstance, and
 * the area list comes from the area endpoint or from preferences. Both requests are answered
 * through the same Handler under message codes 4118 and 4110. setAllData flattens the rows into
 * childrenFws, tagging each service with its row index. That tag links tab clicks to list
 * positions and list scrolling back to the highlighted tab. Choosing an area in DictPopupNewWindow
 * calls onSelect, which replaces areaCode and requests the list again.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DictPopupNewWindow;
import com.iflytek.oshall.ahzwfw.customview.recycleview.GroupInfo;
import com.iflytek.oshall.ahzwfw.customview.recycleview.SectionDecoration;
import com.iflytek.oshall.ahzwfw.data.model.AllServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomePeopleTabInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityNewHomePeopleServiceBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomePeopleNewServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomePeopleServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomePeopleServiceTabAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements Handler.Callback so network responses for both requests arrive in handleMessage, and
 * SelectCityImp so the area popup can report the chosen area back through onSelect.
 */
public class HomePeopleNewServiceActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback, SelectCityImp {
    public ActivityNewHomePeopleServiceBinding binding;
    private Activity activity;
    private Handler handler;
    private DictPopupNewWindow dictPopupNewWindow;
    private Intent intent;
    private WstLoadingDialog loadingDialog;
    private HomePeopleServiceAdapter homePeopleServiceAdapter;
    private HomePeopleNewServiceAdapter homePeopleRootServiceAdapter;
    /**
     * mShouldScroll and mToPosition are written only in the third branch of smoothMoveToPosition,
     * when the target lies below the last visible row.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private float density;
    private int screenH, statusBarH;
    /**
     * lastPos is the index of the tab currently highlighted; setScrollPos compares against it so
     * it does no work when the section has not changed.
     */
    private int tabLength = 0, lastPos = 0;
    /**
     * areaCode starts as the default code from WstSpHandler and changes only through onSelect or
     * the blank fallback in getAllService; areaName stays null until the first area is picked.
     */
    private String areaCode, areaName, ztmc = "";
    /**
     * buffer holds the cached service JSON read by getBufferAllService; isBufferFlag tells
     * onWindowFocusChanged whether it still has to load data on first focus.
     */
    private String buffer = "";
    private Boolean isBufferFlag = false;
    private List<HomePeopleTabInfo> tabList;
    private HomePeopleServiceTabAdapter tabAdapter;
    /**
     * One entry per service across all rows, in row order. Each entry's section is its row index,
     * so list positions map to tab indices through getSection().
     */
    private List<AllServiceInfo.ChildrenFw> childrenFws;
    private LinearLayoutManager tabLayoutManager;
    private LinearLayoutManager allLinearLayoutManager;
    private boolean isScroll = false;
    /**
     * lastH is the screen height minus the title and search bars. setAllData computes it, and
     * setScrollPos uses it as the viewport for centring a tab.
     */
    private int lastH = 0;
    private boolean isClickEdit = false;
    private int mineServiceNum = 0;

    /**
     * Requests the full service list for areaCode; the result comes back to handleMessage as
     * message 4118, which dismisses the loading dialog shown here.
     */
    private void getAllService() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Falls back to the default area code, so a blank code is never sent as xzqhbm.
        if (WstStringUtils.isBlank(areaCode)) {
            areaCode = WstSpHandler.getUpDm();
        }
        Map<String, String> params = new HashMap<>(1);
        params.put("xzqhbm", areaCode);
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/recommend/queryBmfwByAllListV2.do", HttpMethod.GET, params, ResponseType.CUSTOM, handler, 4118);
    }

    /**
     * If a cached service list exists, this still requests fresh data. If none exists, it sets
     * isBufferFlag and leaves the load to onWindowFocusChanged.
     */
    private void getBufferAllService() {
        buffer = BaseSaveInstance.getInstance().getAllServiceInfo();
        if (!"".equals(buffer)) {
            getAllService();
        } else {
            isBufferFlag = true;
        }
    }

    @SuppressLint("SetTextI18n")
    private void setAllData(AllServiceInfo allRoot) {
        // A response without rows shows only the empty view and leaves the previous tabs and
        // adapters untouched.
        if (allRoot.getRows() == null){
            binding.tabCustomScroll.setVisibility(View.GONE);
            binding.rvListAll.setVisibility(View.GONE);
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);
            return;
        }
        if (WstStringUtils.isNotBlank(allRoot.getTotalBmfwNum())){
            binding.title.setText("全部服务（"+allRoot.getTotalBmfwNum()+")");
        }
        binding.tabCustomScroll.setVisibility(View.VISIBLE);
        binding.rvListAll.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        tabList = new ArrayList<>();
        childrenFws=new ArrayList<>();
        // Flattens the rows. For example, row A with two services and row B with three give
        // childrenFws five entries with sections 0,0,1,1,1, and two tabs with A selected.
        for (int i = 0; i < allRoot.getRows().size(); i++) {
            AllServiceInfo.RowsBean bean = allRoot.getRows().get(i);
            for (int j = 0; j < bean.getChildrenFwType().size(); j++) {
                if (bean.getChildrenFwType().size() >= 1) {
                    bean.getChildrenFwType().get(j).setSection(i);
                    childrenFws.add(bean.getChildrenFwType().get(j));
                }
            }
        }
        for (int i = 0; i < allRoot.getRows().size(); i++) {
            if (i == 0) {
                tabList.add(new HomePeopleTabInfo(allRoot.getRows().get(i).getName(), true));
            } else {
                tabList.add(new HomePeopleTabInfo(allRoot.getRows().get(i).getName(), false));
            }
            tabList.get(i).setPosition(i);
        }
        // Resets the tab highlight to the first section, so a reload after an area change always
        // starts at the top tab.
        tabLength = tabList.size();
        tabAdapter.setNewData(tabList);
        tabAdapter.setNowPosition(0);
        lastPos = 0;
        int serviceTitleLayoutH = binding.serviceTitle.getHeight();
        int searchLayoutH = binding.searchRl.getHeight();
        // The title and search bar heights are read here, after layout, because getHeight()
        // returns 0 for views that have not been measured.
        lastH = screenH - serviceTitleLayoutH - searchLayoutH;
        // Both adapters receive lastH and density. Only the flat childrenFws adapter is attached
        // to rvListAll, and its clicks open the service through ServiceIDJumpHandler for the
        // current areaCode.
        homePeopleServiceAdapter = new HomePeopleServiceAdapter(allRoot.getRows(), lastH, density, new HomePeopleServiceAdapter.AllServiceClick() {
            @Override
            public void onClick(String ownFwId) {
                ServiceIDJumpHandler serviceIDJumpHandler = new ServiceIDJumpHandler(activity);
                serviceIDJumpHandler.setServiceId(ownFwId).setClickSource("wst_service_all").clickAllService(areaCode);
            }
        });
        homePeopleRootServiceAdapter = new HomePeopleNewServiceAdapter(childrenFws, lastH, density, new HomePeopleNewServiceAdapter.AllServiceClick() {
            @Override
            public void onClick(String ownFwId) {
                ServiceIDJumpHandler serviceIDJumpHandler = new ServiceIDJumpHandler(activity);
                serviceIDJumpHandler.setServiceId(ownFwId).setClickSource("wst_service_all").clickAllService(areaCode);
            }
        });
        binding.rvListAll.setAdapter(homePeopleRootServiceAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setScrollPos(int position) {
        if (lastPos != position) {
            tabList.get(lastPos).setClick(false);
            tabList.get(position).setClick(true);
            if(tabLayoutManager != null && tabLayoutManager.getChildAt(position) != null){
                // The target scroll is the tab's top minus half of the space left around it. For
                // example, with lastH 1000, tab height 100 and top 800, (1000-100)/2 is 450, so it
                // scrolls to 350. A tab whose top is at or above 450 scrolls back to 0.
                if(tabLayoutManager.getChildAt(position).getTop() > (lastH - tabLayoutManager.getChildAt(position).getHeight())/2){
                    binding.tabCustomScroll.smoothScrollTo(0,(tabLayoutManager.getChildAt(position).getTop() - (lastH - tabLayoutManager.getChildAt(position).getHeight())/2));
                } else {
                    binding.tabCustomScroll.smoothScrollTo(0,0);
                }
            }
            tabAdapter.setNowPosition(position);
            tabAdapter.notifyDataSetChanged();
        }
        // lastPos is updated even when the position did not change, which keeps it equal to the
        // last requested section.
        lastPos = position;
    }

    /**
     * Scrolls so that position ends at the top of mRecyclerView when possible. The branch depends
     * on where the target sits relative to the visible range.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // The target's child index is its offset from the first visible item; for example,
            // firstItem 10 and position 13 give child 3. Scrolling by that child's top brings it
            // to the top edge.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                // smoothScrollBy来滑动到指定位置
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public View getInflater() {
        binding = ActivityNewHomePeopleServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }
    /**
     * Uses the area list cached in preferences when present. Otherwise it requests the list, and
     * the response is handled under message 4110. A cached list that does not parse is requested again.
     */
    public void getXzqh(){
        // The cached JSON is read twice, once for the blank check and again for parsing. A parse
        // failure falls through to the network request below.
        if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "XZQH_LIST"))) {
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<XzqhInfo>>() {
                }.getType();
                List<XzqhInfo> lists = gson.fromJson(WstPreferencesUtils.getString(activity, "XZQH_LIST"), type);
                if (dictPopupNewWindow == null) {
                    dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), HomePeopleNewServiceActivity.this).setHaveSave(false);
                }
                dictPopupNewWindow.setData(lists);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WstRestClient.getInstance().apiRequest("/common/getAreaList", HttpMethod.GET, new HashMap(), ResponseType.CUSTOM, handler, 4110);
    }
    @Override
    public boolean handleMessage(Message message) {
        // Both message codes carry a SoapResult in obj, so the cast is made once before dispatch.
        SoapResult soapResult = (SoapResult) message.obj;
        switch (message.what) {
            case 4110:
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        try {
                            // The raw area JSON is saved before parsing, so getXzqh and the
                            // search_area click find it later even if building the popup fails.
                            WstPreferencesUtils.setString(activity, "XZQH_LIST", soapResult.getData());
                            Gson gson = new Gson();
                            java.lang.reflect.Type type = new TypeToken<List<XzqhInfo>>() {
                            }.getType();
                            List<XzqhInfo> lists = gson.fromJson(soapResult.getData(), type);
                            if (dictPopupNewWindow == null) {
                                dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), HomePeopleNewServiceActivity.this);
                            }
                            dictPopupNewWindow.setData(lists);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 4118:
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        // Only the default area's list is written to the in-memory cache, so the
                        // cache never holds data for an area the user picked.
                        if (WstSpHandler.getUpDm().equals(areaCode)) {
                            BaseSaveInstance.getInstance().setAllServiceInfo(soapResult.getData());
                        }
                        Gson gson = new Gson();
                        AllServiceInfo allRoot = gson.fromJson(soapResult.getData(), AllServiceInfo.class);
                        setAllData(allRoot);
                    } else {
                        binding.tabCustomScroll.setVisibility(View.GONE);
                        binding.rvListAll.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    // A failure whose error name equals the network-not-connected text shows
                    // errorView, which holds the refresh button. Every other failure shows
                    // exceptionView.
                    if ("网络未连接，请先连接网络！".equals(soapResult.getErrorName())) {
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
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback, as
        // Handler.Callback specifies.
        return false;
    }

    @Override
    public void initData() {
        //消息处理
        handler = new Handler(this);
        dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), HomePeopleNewServiceActivity.this).setHaveSave(false);
        loadingDialog = new WstLoadingDialog(this);
        //获取全部服务列表
        areaCode = WstSpHandler.getUpDm();
        // Reads areaCode before loading services, so the first request and the cache check both
        // use the default area.
        getBufferAllService();
        getXzqh();
    }

    @Override
    public void initView() {
        activity = this;
        binding.backLayout.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.searchArea.setOnClickListener(this);
        binding.errorView.errorRefresh.setOnClickListener(this);
        // The area label starts with the default area name and changes only when onSelect receives
        // a non-blank code.
        binding.searchArea.setText(WstSpHandler.getUpMc());
        DisplayMetrics dm = new DisplayMetrics();
        density = getApplicationContext().getResources().getDisplayMetrics().density;
        screenH = SystemUtils.getScreenHeight(this);
        statusBarH = SystemUtils.getStatusBarHeight(this);
        binding.rvListAll.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        intent = getIntent();
        if (intent != null) {
            if (WstStringUtils.isNotBlank(intent.getStringExtra("ztmc"))) {
                ztmc = intent.getStringExtra("ztmc");
            }
        }
        allLinearLayoutManager = new LinearLayoutManager(activity);
        binding.rvListAll.setLayoutManager(allLinearLayoutManager);
        tabList = new ArrayList<>();
        tabLayoutManager = new LinearLayoutManager(activity);
        binding.tabLayoutRecycler.setLayoutManager(tabLayoutManager);
        tabAdapter = new HomePeopleServiceTabAdapter(tabList);
        binding.tabLayoutRecycler.setAdapter(tabAdapter);
        binding.tabLayoutRecycler.setNestedScrollingEnabled(false);
        // All item animations on the tab list are turned off, so redrawing the highlight with
        // notifyDataSetChanged changes it at once, with no cross-fade.
        binding.tabLayoutRecycler.getItemAnimator().setAddDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setChangeDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setMoveDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.tabLayoutRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    // When the whole layout is taller than the screen, the tab highlight is not
                    // changed here. It is left to the list's scroll listener, which fires when the
                    // list moves below.
                    if (binding.allLayout.getHeight() > screenH) {
                    } else {
                        setScrollPos(position);
                    }
                    // Finds the first service whose section equals the tapped tab. With sections
                    // 0,0,1,1,1, tapping tab 1 gives index 2, which scrollToPositionWithOffset
                    // places at the list's top.
                    int sc = -1;
                    for (int i=0; i<childrenFws.size(); i++){
                        if(position == childrenFws.get(i).getSection()){
                            sc=i;break;
                        }
                    }
                    if (allLinearLayoutManager != null) {
                        final int finalPos1 = sc;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                allLinearLayoutManager.scrollToPositionWithOffset(finalPos1, 0);
                            }
                        });
                    }
                }
            }
        });
        binding.rvListAll.setNestedScrollingEnabled(false);
        binding.rvListAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                WstLogUtil.d("============>dy", String.valueOf(dy));
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if(layoutManager != null){
                    // Maps the top visible service to its section and highlights that tab. For
                    // example, first visible index 3 with sections 0,0,1,1,1 selects tab 1 through
                    // setScrollPos.
                    int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
                    WstLogUtil.d("============>firstItemPosition", String.valueOf(firstItemPosition));
                   for (int i=0; i<=tabList.size(); i++){
                       if (childrenFws.get(firstItemPosition).getSection()== i){
                           setScrollPos(i);
                       }
                   }
                }
            }
        });
        binding.rvListAll.addItemDecoration(new SectionDecoration(this, new SectionDecoration.GroupInfoCallback() {
            @Override
            public GroupInfo getGroupInfo(int position) {
                // groupId is the position itself and groupSize is 1, so every service forms its
                // own group and the decoration draws a header titled with that service's name.
                GroupInfo info = new GroupInfo();
                info.groupId = position / 1;
                info.title = childrenFws.get(position).getName();
                info.position = position%1;
                info.groupSize = 1;
                return info;
            }
        }));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            // The refresh button reruns the cache check, so the reload goes through the same
            // buffer logic as the first load.
            case R.id.error_refresh:
                getBufferAllService();
                break;
            case R.id.search_area:
                if (ClickCountUtil.isFastClick()) {
                    // With no popup or no saved area list, the tap only starts loading the areas
                    // and returns, so a second tap is needed to open the popup.
                    if (dictPopupNewWindow == null) {
                        getXzqh();
                        return;
                    }
                    if (WstStringUtils.isBlank(WstPreferencesUtils.getString(activity, "XZQH_LIST"))) {
                        getXzqh();return;
                    }
                    if (!dictPopupNewWindow.isShowing()) {
                        // Marks the current area in the popup before showing it centred over the
                        // whole window; areaName is null until an area has been picked.
                        dictPopupNewWindow.refreshCheck(areaName);
                        dictPopupNewWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                }
                break;
            case R.id.search_layout:
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, SearchActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Open popups and dialogs are dismissed here, because a window still showing when its
        // activity is destroyed is reported as leaked.
        if (dictPopupNewWindow != null && dictPopupNewWindow.isShowing()) {
            dictPopupNewWindow.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly and returns false, so the key is not passed to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelect(String dm, String mc) {
        // Called by DictPopupNewWindow with the chosen code and name. The popup's check mark is
        // updated and the popup closed before any reload starts.
        if (dictPopupNewWindow != null) {
            areaName = mc;
            dictPopupNewWindow.refreshCheck(mc);
            dictPopupNewWindow.dismiss();
        }
        // A blank code changes nothing else. A non-blank code replaces areaCode, clears ztmc,
        // resets the tab highlight and reloads the list for the new area.
        if (WstStringUtils.isNotBlank(dm)) {
            areaCode = dm;
            binding.searchArea.setText(mc);
            ztmc = "";
            if (tabAdapter != null) {
                tabAdapter.setNowPosition(0);
                tabAdapter.notifyDataSetChanged();
            }
            getAllService();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs once, on the first focus after getBufferAllService set the flag, and clears the
        // flag first so later focus changes do not reload.
        if (hasFocus && isBufferFlag) {
            isBufferFlag = false;
            if (!"".equals(buffer)) {
                try {
                    Gson gson = new Gson();
                    AllServiceInfo alData = gson.fromJson(buffer, AllServiceInfo.class);
                    setAllData(alData);
                } catch (Exception e) {
                    getAllService();
                }
            } else {
                getAllService();
            }
        }
    }

}
