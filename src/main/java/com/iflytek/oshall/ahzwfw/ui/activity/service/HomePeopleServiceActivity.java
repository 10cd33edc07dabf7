/*
 * Shows the public services of one administrative area as a long list, with a vertical tab column
 * that follows the list's scroll, an area picker and an entry to search. initView wires views and
 * listeners. initData then either keeps the cached service JSON for the first window focus or
 * requests it, and loads the area list from preferences or the network. Both network replies
 * return through the Handler as messages 4110 (area list) and 4118 (services) and are handled in
 * handleMessage. setAllData rebuilds the tabs and list from one AllServiceInfo, while onScroll and
 * tab clicks move the highlight through setScrollPos, sharing areaCode, ztmc, lastPos, lastH and
 * tabList.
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
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DictPopupNewWindow;
import com.iflytek.oshall.ahzwfw.customview.view.CustomScrollView;
import com.iflytek.oshall.ahzwfw.data.model.AllServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomePeopleTabInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityHomePeopleServiceBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomePeopleServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.HomePeopleServiceTabAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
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

public class HomePeopleServiceActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback, CustomScrollView.OnScrollListener, SelectCityImp {
    /**
     * Created in initData and passed to every request, so both replies arrive as messages for
     * handleMessage on the thread that created it.
     */
    private Handler handler;
    private HomePeopleServiceTabAdapter tabAdapter;
    private HomePeopleServiceAdapter homePeopleServiceAdapter;
    private Activity activity;
    private Intent intent;
    private float density;
    /**
     * Number of tabs built by the last setAllData; onScroll checks only this many rows, so it does
     * nothing while this is still 0.
     */
    private int tabLength = 0;
    /**
     * Index of the highlighted tab, which setScrollPos clears before setting the new one;
     * setAllData resets it to 0 along with the new tab list.
     */
    private int lastPos = 0;
    private List<HomePeopleTabInfo> tabList;
    /**
     * areaCode is sent as the xzqhbm header and changes only through onSelect or the fallback in
     * getAllService; ztmc is a row code to scroll to once the list is laid out, taken from the
     * intent and cleared when another area is picked.
     */
    private String areaCode, areaName, ztmc = "";

    private int screenH, statusBarH;
    private LinearLayoutManager tabLayoutManager, allLinearLayoutManager;
    private WstLoadingDialog loadingDialog;
    /**
     * Cached service JSON read in getBufferAllService; it is drawn on the first window focus
     * rather than at once.
     */
    private String buffer = ""; // 全部服务
    public ActivityHomePeopleServiceBinding binding;
    private DictPopupNewWindow dictPopupNewWindow;
    /**
     * True only between getBufferAllService finding a cached string and the first window focus, so
     * the cache is applied once.
     */
    private Boolean isBufferFlag = false;
    /**
     * Height left for content: screen height minus the title and search bar heights. It is passed
     * to the list adapter and used to centre the active tab.
     */
    private int lastH = 0;
    private boolean isClickEdit = false; // 是否 编辑状态  false:非编辑状态   true:编辑状态
    private int mineServiceNum = 0; // 我的事项数量

    @Override
    public View getInflater() {
        binding = ActivityHomePeopleServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_refresh:
                getAllService(); // 获取全部服务
                break;
            case R.id.back_layout:
                finish();
                break;
            case R.id.search_layout:
                // The search page opens only when isFastClick returns true, and the same check
                // guards the area picker below.
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(activity, SearchActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.search_area:
                if (ClickCountUtil.isFastClick()) {
                    // The picker needs a built popup and a stored area list. If either is missing,
                    // getXzqh loads them, and the popup is not shown on that click.
                    if (dictPopupNewWindow == null) {
                        getXzqh();
                    } else {
                        if (WstStringUtils.isBlank(WstPreferencesUtils.getString(activity, "XZQH_LIST"))) {
                            getXzqh();
                        } else {
                            // The current area is re-checked before showing, so the popup marks
                            // the area the page is showing.
                            if (!dictPopupNewWindow.isShowing()) {
                                dictPopupNewWindow.refreshCheck(areaName);
                                dictPopupNewWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {
        handler = new Handler(this);
        // The popup starts with no entries; getXzqh fills it from preferences or from the 4110
        // reply.
        dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this).setHaveSave(false);
        loadingDialog = new WstLoadingDialog(this);
        areaCode = WstSpHandler.getUpDm();

        // The service request and the area list load run one after the other; neither waits for
        // the other.
        getBufferAllService();
        getXzqh();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onSelect(String adcode, String name) {
        // The popup is closed on every selection, but a blank adcode leaves the area, the title
        // and the data unchanged.
        if (dictPopupNewWindow != null) {
            areaName = name;
            dictPopupNewWindow.refreshCheck(name);
            dictPopupNewWindow.dismiss();
        }
        if (WstStringUtils.isNotBlank(adcode)) {
            areaCode = adcode;
            binding.searchArea.setText(name);
            // Clearing ztmc stops the new list's layout listener from jumping to a row that
            // belonged to the earlier area.
            ztmc = "";
            binding.customScrollView.smoothScrollTo(0, 0);
            if (tabAdapter != null) {
                tabAdapter.setNowPosition(0);
                tabAdapter.notifyDataSetChanged();
            }
            getAllService(); // 获取全部服务
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus){
            // Cached data is drawn here, after the views have real heights, because setAllData
            // reads header heights to compute lastH.
            if(isBufferFlag){
                isBufferFlag = false;
                if(!"".equals(buffer)){
                    // A cache that fails to parse falls back to a fresh request, as does an empty
                    // one.
                    try {
                        setAllData(new Gson().fromJson(buffer, AllServiceInfo.class));
                    } catch (Exception e) {
                        getAllService(); // 获取全部服务
                    }
                }else{
                    getAllService(); // 获取全部服务
                }
            }
        }
    }

    public void getXzqh() {
        // The area list is read from preferences when it parses. Otherwise it is requested, and the
        // 4110 reply stores it under the same key for later calls.
        if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "XZQH_LIST"))) {
            try {
                Gson gson = new Gson();
                List<XzqhInfo> dictionaryList = gson.fromJson(WstPreferencesUtils.getString(activity, "XZQH_LIST"), new TypeToken<List<XzqhInfo>>() {
                }.getType());
                if (dictPopupNewWindow == null) {
                    dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this).setHaveSave(false);
                }
                dictPopupNewWindow.setData(dictionaryList);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Map<String, String> header = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/common/getAreaList", HttpMethod.GET, header, ResponseType.CUSTOM, handler, 4110);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both request codes deliver a SoapResult in msg.obj, so the cast is shared by the two
        // cases.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4110:
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            // The raw reply is stored before parsing, so the next getXzqh reads it
                            // from preferences; if it does not parse there, getXzqh requests it
                            // again.
                            WstPreferencesUtils.setString(activity, "XZQH_LIST", result.getData());
                            Gson gson = new Gson();
                            List<XzqhInfo> dictionaryList = gson.fromJson(result.getData(), new TypeToken<List<XzqhInfo>>() {
                            }.getType());
                            if (dictPopupNewWindow == null) {
                                dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this);
                            }
                            dictPopupNewWindow.setData(dictionaryList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 4118:
                // The loading dialog opened by getAllService is closed on every 4118 reply,
                // whether it succeeded or failed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        // Only a reply for the default area code is written to the shared cache,
                        // so an area picked by hand is shown but not cached.
                        if (WstSpHandler.getUpDm().equals(areaCode)) {
                            BaseSaveInstance.getInstance().setAllServiceInfo(result.getData());
                        }
                        setAllData(new Gson().fromJson(result.getData(), AllServiceInfo.class));
                    } else {
                        binding.tabCustomScroll.setVisibility(View.GONE);
                        binding.rvListAll.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                    }
                } else {
                    // A failure whose error name matches this message shows errorView, whose
                    // refresh button retries through getAllService. Any other failure shows
                    // exceptionView.
                    if ("\u7f51\u7edc\u672a\u8fde\u63a5\uff0c\u8bf7\u5148\u8fde\u63a5\u7f51\u7edc\uff01".equals(result.getErrorName())) {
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
        return false;
    }

    @Override
    public void initView() {
        // initData, getXzqh and the click handlers all use this field, so this method must run
        // before them.
        activity = HomePeopleServiceActivity.this;

        binding.backLayout.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.searchArea.setOnClickListener(this);
        binding.errorView.errorRefresh.setOnClickListener(this);
        binding.searchArea.setText(WstSpHandler.getUpMc());

        DisplayMetrics dm = new DisplayMetrics();
        // Screen density is handed to the list adapter together with lastH.
        density = activity.getApplicationContext().getResources().getDisplayMetrics().density;

        // screenH feeds lastH and the tab click test of whether the content fits on one screen.
        screenH = SystemUtils.getScreenHeight(activity);
        statusBarH = SystemUtils.getStatusBarHeight(activity);
        binding.rvListAll.setVisibility(View.VISIBLE);
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);

        intent = getIntent();

        if (intent != null && WstStringUtils.isNotBlank(intent.getStringExtra("ztmc"))) {
            ztmc = intent.getStringExtra("ztmc");
        }

        allLinearLayoutManager = new LinearLayoutManager(activity);
        binding.rvListAll.setLayoutManager(allLinearLayoutManager);
        tabList = new ArrayList<>();
        tabLayoutManager = new LinearLayoutManager(activity);
        binding.tabLayoutRecycler.setLayoutManager(tabLayoutManager);
        tabAdapter = new HomePeopleServiceTabAdapter(tabList);
        binding.tabLayoutRecycler.setAdapter(tabAdapter);

        // Animations are switched off because every highlight change calls notifyDataSetChanged,
        // and these settings make the tab list redraw at once.
        binding.tabLayoutRecycler.setNestedScrollingEnabled(false);
        binding.tabLayoutRecycler.getItemAnimator().setAddDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setChangeDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setMoveDuration(0);
        binding.tabLayoutRecycler.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) binding.tabLayoutRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        tabAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    // When the whole content fits within screenH, the scroll view may never scroll
                    // far enough for onScroll to reach this tab, so the highlight is set directly.
                    if (binding.allLayout.getHeight() <= screenH) {
                        setScrollPos(position);
                    }
                    // The row view is looked up by the same index as the tab. If that view is
                    // absent, the list does not scroll.
                    if (allLinearLayoutManager != null && allLinearLayoutManager.getChildAt(position) != null) {
                        int scrollH = allLinearLayoutManager.getChildAt(position).getTop();
                        binding.customScrollView.smoothScrollTo(0, scrollH);
                    }
                }
            }
        });

        binding.customScrollView.setOnScrollListener(this);

        // This listener stays registered, so each layout pass recomputes the highlighted tab from
        // the current scroll offset.
        binding.autoRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScroll(binding.customScrollView.getScrollY());
            }
        });

        binding.rvListAll.setNestedScrollingEnabled(false);
    }


    /**
     * 获取所有服务
     */
    private void getAllService() {
        // The dialog is shown only if it is not already up, so a retry while a request is pending
        // does not stack dialogs.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // A blank area code falls back to the default area before the request is built.
        if (WstStringUtils.isBlank(areaCode)) {
            areaCode = WstSpHandler.getUpDm();
        }
        Map<String, String> header = new HashMap<>(1);
        header.put("xzqhbm", areaCode);
        header.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/v3/recommend/queryBmfwByAllList.do", HttpMethod.GET, header, ResponseType.CUSTOM, handler, 4118);
    }

    private void getBufferAllService(){
        buffer = BaseSaveInstance.getInstance().getAllServiceInfo();
        // With no cache, the request goes out now; otherwise drawing waits for
        // onWindowFocusChanged.
        if("".equals(buffer)) {
            getAllService(); // 获取全部服务
        }else{
            isBufferFlag = true;
        }
    }

    /**
     * 设置全部结果数据
     */
    @SuppressLint("SetTextI18n")
    private void setAllData(AllServiceInfo data) {
        // Null rows show the empty view and leave the previous tabs and adapter in place.
        if (data.getRows() == null) {
            binding.tabCustomScroll.setVisibility(View.GONE);
            binding.rvListAll.setVisibility(View.GONE);
            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);
        } else {
            if (WstStringUtils.isNotBlank(data.getTotalBmfwNum())) {
                // The title shows the total count only when the reply supplies one.
                binding.title.setText("全部服务（" + data.getTotalBmfwNum() + ")");
            }

            binding.tabCustomScroll.setVisibility(View.VISIBLE);
            binding.rvListAll.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.exceptionView.getRoot().setVisibility(View.GONE);
            binding.errorView.getRoot().setVisibility(View.GONE);

            //tab切换
            tabList = new ArrayList<>();

            // One tab is made per row, and only the first starts highlighted; each tab stores its
            // index as its position.
            for (int i = 0; i < data.getRows().size(); i++) {
                if (i == 0) {
                    tabList.add(new HomePeopleTabInfo(data.getRows().get(i).getName(), true));
                } else {
                    tabList.add(new HomePeopleTabInfo(data.getRows().get(i).getName(), false));
                }
                tabList.get(i).setPosition(i);
            }
            tabLength = tabList.size();
            tabAdapter.setNewData(tabList);
            tabAdapter.setNowPosition(0);
            lastPos = 0;
            // Heights are read at call time, so views not yet laid out give 0. For example,
            // screenH 2000 with a header of 150 and a search bar of 120 gives lastH 1730.
            int headH = binding.serviceTitle.getHeight();
            int searchH = binding.searchRl.getHeight();
            lastH = screenH - headH - searchH;
            homePeopleServiceAdapter = new HomePeopleServiceAdapter(data.getRows(), lastH, density, new HomePeopleServiceAdapter.AllServiceClick() {
                @Override
                public void onClick(String sxid) {
                    // A row click opens the service with the area code currently selected, not the
                    // default one.
                    new ServiceIDJumpHandler(activity).setServiceId(sxid).setClickSource("wst_service_all").clickAllService(areaCode);
                }
            });

            binding.rvListAll.setAdapter(homePeopleServiceAdapter);

            // One-shot listener: after the new list is laid out, it scrolls to each row whose code
            // equals ztmc, so the last match wins, and then removes itself.
            binding.allLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (WstStringUtils.isNotBlank(ztmc)) {
                        for (int i = 0; i < data.getRows().size(); i++) {
                            if (ztmc.equals(data.getRows().get(i).getCode())) {
                                if (allLinearLayoutManager != null && allLinearLayoutManager.getChildAt(i) != null) {
                                    int scrollH = allLinearLayoutManager.getChildAt(i).getTop();
                                    binding.customScrollView.smoothScrollTo(0, scrollH);
                                }
                            }
                        }
                    }
                    binding.allLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void onScroll(int scrollY) {
        // Searching from the last tab backwards picks the lowest row whose top is at or above the
        // scroll offset. With row tops 0, 800 and 1500 and scrollY 1000, row 2 fails, so row 1 is
        // chosen.
        for (int i = tabLength - 1; i >= 0; i--) {
            if (allLinearLayoutManager != null && allLinearLayoutManager.getChildAt(i) != null && scrollY >= allLinearLayoutManager.getChildAt(i).getTop()) {
                setScrollPos(i);
                break;
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setScrollPos(int position) {
        // When the position has not changed, nothing is redrawn, which avoids a
        // notifyDataSetChanged on every scroll event.
        if (lastPos != position) {
            tabList.get(lastPos).setClick(false);
            tabList.get(position).setClick(true);
            if (tabLayoutManager != null && tabLayoutManager.getChildAt(position) != null) {
                // The tab is scrolled to the middle of lastH once its top passes half the free
                // space. With lastH 1730 and a tab 130 high, the limit is 800, so a tab at 1000
                // scrolls the column to 200, and one at 600 scrolls it to 0.
                if (tabLayoutManager.getChildAt(position).getTop() > (lastH - tabLayoutManager.getChildAt(position).getHeight()) / 2) {
                    binding.tabCustomScroll.smoothScrollTo(0, tabLayoutManager.getChildAt(position).getTop() - (lastH - tabLayoutManager.getChildAt(position).getHeight()) / 2);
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
    public void onDestroy() {
        super.onDestroy();
        // Showing windows are closed here so neither the popup nor the dialog stays attached to
        // the destroyed activity.
        if (dictPopupNewWindow != null && dictPopupNewWindow.isShowing()) {
            dictPopupNewWindow.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity directly and returns false instead of passing the
        // event to the parent class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
