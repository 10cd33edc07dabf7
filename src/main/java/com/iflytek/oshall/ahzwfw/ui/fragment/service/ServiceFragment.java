/*
 * Runs a home service page: a region picker, a rotating search-hint bar, a grid of up to four
 * recently used services, and a list of labels whose sticky tab bar follows the scroll position.
 * initView must run before initData, because it creates the handler, DAO and adapters that the
 * loaders use. Each request goes out through WstRestClient with the shared SafeHandler and a
 * message code. Replies come back on the main thread into handleNetworkResponse, which sends each
 * one to its handler by that code. Choosing a region posts a SelectCityEvent, and the observer set
 * up in changeActivityLiveEventBus reloads the page.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeFragmentLogic;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DictPopupNewWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceGuideWindow;
import com.iflytek.oshall.ahzwfw.data.dao.LongUseListDao;
import com.iflytek.oshall.ahzwfw.data.event.SelectCityEvent;
import com.iflytek.oshall.ahzwfw.data.model.SearchAllServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.data.table.LongUseTable;
import com.iflytek.oshall.ahzwfw.databinding.FragmentServiceBinding;
import com.iflytek.oshall.ahzwfw.databinding.ItemTabSearchBinding;
import com.iflytek.oshall.ahzwfw.databinding.LayoutSearchItemBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.HomePeopleNewServiceActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.HomeServiceBookActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchAllServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchHistoryServiceAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页服务fragment
 * @ClassName:ServiceFragment
 */
public class ServiceFragment extends MpaasBaseFragment implements View.OnClickListener,
        NestedScrollView.OnScrollChangeListener, TabLayout.OnTabSelectedListener, SelectCityImp {

    // Handler消息码 - 好办事登录相关
    private static final int API_GET_TOKEN_BY_WST_LONG_TOKEN_FOR_GXQ = 4130;

    // Handler消息码 - 用户高频常用服务相关
    private static final int API_UPDATE_DY_BMFW_FOR_APP_V3_D = 4231;

    // Handler消息码 - 区县数据
    private static final int API_GET_AREA_LIST = 4110;

    // Handler消息码 - 首页搜索相关
    private static final int API_POPULAR_PROMPT = 4124;

    // Handler消息码 - 标签搜索相关
    private static final int API_QUERY_BMFW_BY_ALL_LIST = 4118;
    /**
     * Each request passes one of these codes as the message's what, and handleNetworkResponse
     * switches on it, so every code must stay distinct or replies will reach the wrong handler.
     */
    private static final int API_QUERY_LABEL_LIST = 4255;

    // 常量
    private static final String ERR_CODE_200 = "200";
    /**
     * handleJudgeToken compares errCode with this value, and a match logs the user out through
     * WstLoginHandler.
     */
    private static final String ERR_CODE_1071 = "1071";
    private static final String APP_TYPE_VALUE = "android";
    private static final String KEY_APP_TYPE = "appType";
    private static final String KEY_DEVICE_ID = "deviceId";
    private static final String KEY_DEVICE_NAME = "deviceName";
    private static final String KEY_IDS = "ids";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_WST_LONG_TOKEN = "wstLongToken";
    private static final String KEY_XZQHBM = "xzqhbm";
    private static final String KEY_XZQH_CODE = "xzqhCode";
    private static final String KEY_ERR_CODE = "errCode";
    private static final String KEY_DATA = "data";
    private static final String KEY_PROMPT = "prompt";
    /**
     * Caps the number of hint views built by setSearchData; for example, five prompts from the
     * server give three flipper views.
     */
    private static final int SEARCH_HINT_MAX_COUNT = 3;
    /**
     * Both loaders keep only the first four recent services, which fills exactly one row of the
     * four-column grid set up in initView.
     */
    private static final int MAX_RECENT_SIZE = 4;

    // gson实例
    private static final Gson gson = new Gson();

    /**
     * Set in initView and nulled in onDestroyView, so methods that can run later check it before
     * use.
     */
    private HomeActivity activity;
    /**
     * Created in getLayoutId and nulled in onDestroyView; network callbacks check it so late
     * replies do nothing once the view is gone.
     */
    private FragmentServiceBinding binding;
    private DictPopupNewWindow dictPopupNewWindow;
    private SearchHistoryServiceAdapter historyServiceAdapter;
    private SearchAllServiceAdapter allServiceAdapter;
    private LinearLayoutManager allLinearLayoutManager;
    private HomeFragmentLogic homeFragmentLogic;
    /**
     * Every apiRequest in this class sends its reply to this handler, tagged with its message
     * code.
     */
    private SafeHandler handler;

    /**
     * Read once in initView; onScrollChange uses it in the check that gates tab syncing.
     */
    private int mScreenWidth;
    /**
     * The same list object is handed to historyServiceAdapter, so getLongUse and
     * handleLatestUsedService clear and refill it in place instead of replacing it.
     */
    private List<ServiceInfo> useList;
    /**
     * Rebuilt on every setSearchData call and handed to the flipper.
     */
    private List<View> searchViews = new ArrayList<>();
    private LongUseListDao longUseListDao;
    // tab选中下标
    private int lastPos = 0;
    /**
     * Kept as a field so the guide's click callback can move its own margins and onDestroy can
     * dismiss it.
     */
    private ServiceGuideWindow serviceGuideWindow;
    /**
     * Starts true so onScrollChange does nothing until the tab bar has finished its first layout.
     * The tab callbacks also set it while they scroll the page.
     */
    private boolean isSelect = true;
    /**
     * Blocks repeat taps on home_app_layout while a token exchange is in flight. It is cleared on
     * every path that ends that attempt.
     */
    private boolean isClickEdit = false;
    /**
     * Records whether the flipper holds more than one view, so refreshData restarts flipping only
     * when there is something to flip.
     */
    private boolean searchFlip = false;
    /**
     * Set in onDestroy; SafeHandler checks it so replies that arrive after destruction are
     * dropped.
     */
    private boolean isDestroy = false;
    /**
     * Makes the first getLongUse call apply its list and send a request even when the list matches
     * what is already shown.
     */
    private boolean isFirstLoad = true;

    /**
     * 设置activity间LiveEventBus订阅
     */
    private void changeActivityLiveEventBus() {

        // The observer is bound to the host activity's lifecycle and fires for each
        // SelectCityEvent, including those posted by onSelect.
        LiveEventBus.get(SelectCityEvent.class)
                .observe(requireActivity(), event -> {
                    if (binding != null) {
                        String up_mc = WstSpHandler.getUpMc();
                        if (WstStringUtils.isNotBlank(up_mc)) {
                            binding.searchArea.setText(up_mc);
                        }
                    }

                    // After a region change the page scrolls to the top and the label list is
                    // emptied. The recent, label and hint data are then fetched again for the new
                    // region code.
                    if (binding != null) {
                        binding.serviceScroll.smoothScrollTo(0, 0);
                        allServiceAdapter.setNewData(new ArrayList<>());
                        getLongUse();
                        getSearchAllService();
                        getSearchHint();
                    }
                });
    }

    /**
     * 判断token
     */
    private void checkToken() {
        if (activity == null) {
            return;
        }
        // Both values come from WstSpHandler storage; the reply is handled by handleJudgeToken
        // under API_GET_TOKEN_BY_WST_LONG_TOKEN_FOR_GXQ.
        String token = WstSpHandler.getToken();
        String wstLongToken = WstSpHandler.getWstLongToken();
        // Both tokens are needed to exchange the long token for a fresh one; with either blank no
        // request is sent, and isClickEdit is cleared here so a later tap works again.
        if (WstStringUtils.isNotBlank(token) && WstStringUtils.isNotBlank(wstLongToken)) {
            // The device MAC and model are sent together with both tokens in a POST form.
            Map<String, String> params = new HashMap<>();
            params.put(KEY_TOKEN, token);
            params.put(KEY_WST_LONG_TOKEN, wstLongToken);
            params.put(KEY_DEVICE_ID, SystemUtils.getDeviceMAC(activity));
            params.put(KEY_DEVICE_NAME, SystemUtils.getSystemModel());
            WstRestClient.getInstance()
                    .apiRequest(
                            "/v2/login/getTokenByWSTLongToken", HttpMethod.POST_FORM,
                            params, ResponseType.RESULT_JSON, handler,
                            API_GET_TOKEN_BY_WST_LONG_TOKEN_FOR_GXQ
                    );
        } else {
            isClickEdit = false;
        }
    }


    /**
     * 从数据库获取用户高频常用服务
     */
    private void getLongUse() {
        // The DAO is created in initView; if this runs earlier, the method returns with nothing
        // loaded.
        if (longUseListDao == null) {
            return;
        }
        // Only the first row stored under this name is read, and its getList value is parsed as a
        // JSON array of ServiceInfo.
        List<LongUseTable> list = longUseListDao.getLongUseListByName("USER_LONG_USE");
        List<ServiceInfo> newList = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            String jsonStr = list.get(0).getList();
            // Gson returns null for the JSON literal null, and the next check swaps that for an
            // empty list.
            newList = gson.fromJson(jsonStr, new TypeToken<List<ServiceInfo>>() {
            }.getType());
            if (newList == null) {
                newList = new ArrayList<>();
            }
            // subList keeps the first four entries as a view of the parsed list, which is copied
            // into useList below.
            if (newList.size() > MAX_RECENT_SIZE) {
                newList = newList.subList(0, MAX_RECENT_SIZE);
            }
        }
        // After the first load, the list is applied only when its ids differ by count or by
        // position. For example, [a,b] against [a,c] updates, while [a,b] against [a,b] returns
        // early and sends no request.
        boolean isUpdatedList = isFirstLoad;
        if (!isUpdatedList && useList != null && newList != null) {
            if (useList.size() == newList.size()) {
                for (int i = 0; i < useList.size(); i++) {
                    if (!TextUtils.equals(useList.get(i).getId(), newList.get(i).getId())) {
                        isUpdatedList = true;
                        break;
                    }
                }
            } else {
                isUpdatedList = true;
            }
        }
        if (!isUpdatedList) {
            return;
        }

        // Clearing the flag here means later calls, such as those from onResume, skip when nothing
        // has changed.
        isFirstLoad = false;
        if (useList == null) {
            useList = new ArrayList<>();
        }
        useList.clear();
        useList.addAll(newList);
        // Showing or hiding historyLayout changes where the label section sits, so
        // restoreStickyPosition runs again after each visibility change.
        if (newList.isEmpty()) {
            if (binding.historyLayout.getVisibility() != View.GONE) {
                binding.historyLayout.setVisibility(View.GONE);
                restoreStickyPosition();
            }
        } else {
            historyServiceAdapter.setNewData(useList);
            if (binding.historyLayout.getVisibility() != View.VISIBLE) {
                binding.historyLayout.setVisibility(View.VISIBLE);
                restoreStickyPosition();
            }
        }

        // Non-blank ids are joined with a trailing comma; services a and b give the string "a,b,".
        StringBuilder builder = new StringBuilder();
        for (ServiceInfo serviceInfo : useList) {
            if (WstStringUtils.isNotBlank(serviceInfo.getId())) {
                builder.append(serviceInfo.getId()).append(",");
            }
        }
        // With no usable ids no request is sent, so handleLatestUsedService is not reached from
        // here.
        if (builder.length() > 0) {
            Map<String, String> params = new HashMap<>();
            params.put(KEY_IDS, builder.toString());
            params.put(KEY_APP_TYPE, APP_TYPE_VALUE);
            // The reply goes to handleLatestUsedService, which may replace the list just shown
            // with the server's version.
            WstRestClient.getInstance()
                    .apiRequest(
                            "/recommend/updateDyBmfwForAppV3D",
                            HttpMethod.GET,
                            params,
                            ResponseType.CUSTOM,
                            handler,
                            API_UPDATE_DY_BMFW_FOR_APP_V3_D
                    );
        }
    }

    /**
     * 获取标签列表
     */
    private void getSearchAllService() {
        // The label list is tied to the region code in WstSpHandler.getUpDm; the reply is handled
        // by handleSearchAllService.
        Map<String, String> params = new HashMap<>();
        params.put(KEY_XZQHBM, WstSpHandler.getUpDm());
        params.put(KEY_APP_TYPE, APP_TYPE_VALUE);
        WstRestClient.getInstance()
                .apiRequest(
                        "/v3/searchLabel/getLabelList",
                        HttpMethod.GET,
                        params,
                        ResponseType.CUSTOM,
                        handler,
                        API_QUERY_LABEL_LIST
                );
    }

    /**
     * 获取搜索框提示内容
     */
    private void getSearchHint() {
        // The reply goes to handleSearchHintResult, which rebuilds the search flipper.
        Map<String, String> params = new HashMap<>();
        params.put(KEY_XZQH_CODE, WstSpHandler.getUpDm());
        WstRestClient.getInstance()
                .apiRequest(
                        "/v3/home/queryPopularPromptByXzqhbmV3",
                        HttpMethod.GET,
                        params,
                        ResponseType.CUSTOM,
                        handler,
                        API_POPULAR_PROMPT
                );
    }

    /**
     * 处理全部服务数据结果
     */
    private void handleAllService(SoapResult result) {
        // Only the raw JSON string is cached in BaseSaveInstance; a failed or empty reply leaves
        // the previous value in place.
        if (result.isFlag() && !TextUtils.isEmpty(result.getData())) {
            BaseSaveInstance.getInstance().setAllServiceInfo(result.getData());
        }
    }

    /**
     * 处理区县字典数据
     */
    private void handleDictResult(SoapResult result) {
        if (result.isFlag() && !TextUtils.isEmpty(result.getData())) {
            try {
                // The raw list is cached under XZQH_LIST first, so getXzqh and onClick can use it
                // later without a request.
                WstPreferencesUtils.setString(requireContext(), "XZQH_LIST", result.getData());
                List<XzqhInfo> xzqhInfos = gson.fromJson(result.getData(), new TypeToken<List<XzqhInfo>>() {
                }.getType());
                // The popup is created lazily, with this fragment as the SelectCityImp listener
                // that receives onSelect.
                if (dictPopupNewWindow == null) {
                    dictPopupNewWindow = new DictPopupNewWindow(requireActivity(), new ArrayList<>(), this);
                }
                dictPopupNewWindow.setData(xzqhInfos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理服务办理的token验证结果
     */
    private void handleJudgeToken(SoapResult result) {
        // Cleared before any check, so a tap on home_app_layout works again whatever the reply
        // holds.
        isClickEdit = false;
        if (result == null || result.getResultJson() == null) {
            return;
        }
        JsonObject resultJson = result.getResultJson();
        // An errCode that is missing or not a primitive causes nothing to happen.
        if (resultJson != null && resultJson.get(KEY_ERR_CODE) != null
                && resultJson.get(KEY_ERR_CODE).isJsonPrimitive()) {
            String errCode = resultJson.get(KEY_ERR_CODE).getAsString();
            // On a match, a primitive data field becomes the new token and HomeServiceBookActivity
            // opens, but only while the activity is still alive.
            if (ERR_CODE_200.equals(errCode)) {
                if (resultJson.get(KEY_DATA) != null && resultJson.get(KEY_DATA).isJsonPrimitive()) {
                    WstSpHandler.setToken(resultJson.get(KEY_DATA).getAsString());
                    if (activity != null && !activity.isFinishing()) {
                        Intent intent = new Intent(activity, HomeServiceBookActivity.class);
                        // The current recent list goes along as JSON under usedService; it is left
                        // out when the list is empty.
                        if (useList != null && !useList.isEmpty()) {
                            intent.putExtra("usedService", gson.toJson(useList));
                        }

                        startActivity(intent);
                    }
                }
            } else if (ERR_CODE_1071.equals(errCode)) {
                WstLoginHandler wstLoginHandler = new WstLoginHandler(requireActivity());
                wstLoginHandler.wstLogOut(true);
            }
        }
    }

    /**
     * 处理用户最近使用服务结果
     */
    private void handleLatestUsedService(SoapResult result) {
        // The view may be gone by the time the reply arrives.
        if (binding == null) {
            return;
        }
        // newList stays null when the request failed or carried no data, and the section is then
        // hidden.
        List<ServiceInfo> newList = null;
        if (result.isFlag() && result.getData() != null) {
            newList = gson.fromJson(result.getData(), new TypeToken<List<ServiceInfo>>() {
            }.getType());
            if (newList == null) {
                newList = new ArrayList<>();
            }
            if (newList.size() > MAX_RECENT_SIZE) {
                newList = newList.subList(0, MAX_RECENT_SIZE);
            }
        }
        // In this case useList keeps its previous contents; only the section's visibility changes.
        if (newList == null || newList.isEmpty()) {
            if (binding.historyLayout.getVisibility() != View.GONE) {
                binding.historyLayout.setVisibility(View.GONE);
                restoreStickyPosition();
            }
        } else {
            // The same ids in the same order mean the adapter is not refreshed.
            if (useList != null && isSameServiceList(useList, newList)) {
                return;
            }
            if (useList == null) {
                useList = new ArrayList<>();
            }
            useList.clear();
            useList.addAll(newList);
            historyServiceAdapter.setNewData(useList);
            if (binding.historyLayout.getVisibility() != View.VISIBLE) {
                binding.historyLayout.setVisibility(View.VISIBLE);
                restoreStickyPosition();
            }
        }
    }

    /**
     * 统一网络请求回调分发
     */
    private void handleNetworkResponse(Message msg) {
        // Replies that arrive after onDestroyView are dropped here, so the handlers below can
        // assume binding is set.
        if (binding == null) {
            return;
        }
        // WstRestClient puts a SoapResult in msg.obj for both CUSTOM and RESULT_JSON requests;
        // CUSTOM handlers read getData, and the token handler reads getResultJson.
        SoapResult result = (SoapResult) msg.obj;
        if (result == null) {
            return;
        }
        switch (msg.what) {
            case API_UPDATE_DY_BMFW_FOR_APP_V3_D:
                handleLatestUsedService(result);
                break;
            case API_GET_AREA_LIST:
                handleDictResult(result);
                break;
            case API_QUERY_BMFW_BY_ALL_LIST:
                handleAllService(result);
                break;
            case API_QUERY_LABEL_LIST:
                handleSearchAllService(result);
                break;
            case API_POPULAR_PROMPT:
                handleSearchHintResult(result);
                break;
            case API_GET_TOKEN_BY_WST_LONG_TOKEN_FOR_GXQ:
                handleJudgeToken(result);
                break;
            default:
                break;
        }
    }

    /**
     * 处理标签列表结果
     */
    private void handleSearchAllService(SoapResult result) {
        if (binding == null) {
            return;
        }
        // The section is shown only for a non-empty parsed list. Any other case, including a parse
        // exception, falls through and hides it.
        if (result.isFlag() && !TextUtils.isEmpty(result.getData())) {
            try {
                List<SearchAllServiceInfo> serviceInfoList = gson.fromJson(result.getData(),
                        new TypeToken<List<SearchAllServiceInfo>>() {
                        }.getType());
                if (serviceInfoList != null && !serviceInfoList.isEmpty()) {
                    binding.serviceRecycler.setVisibility(View.VISIBLE);
                    binding.columnLayout.setVisibility(View.VISIBLE);
                    allServiceAdapter.setNewData(serviceInfoList);
                    //设置tabLayout数据
                    setTabLayoutContent(serviceInfoList);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached on a failed reply, empty data, an empty list or a parse error.
        binding.serviceRecycler.setVisibility(View.GONE);
        binding.columnLayout.setVisibility(View.GONE);
    }

    /**
     * 处理搜索框提示词结果
     */
    private void handleSearchHintResult(SoapResult result) {
        if (binding == null) {
            return;
        }
        // Old hint views are cleared before the new set is built.
        binding.searchFlipper.clear();
        List<String> hintList = new ArrayList<>();
        if (result.isFlag() && !TextUtils.isEmpty(result.getData())) {
            try {
                // Data that is not a JSON array yields no hints.
                if (JsonParser.parseString(result.getData())
                        .isJsonArray()) {
                    JsonArray jsonArray = JsonParser.parseString(result.getData())
                            .getAsJsonArray();
                    // An element that is not an object throws from getAsJsonObject; the catch
                    // keeps the hints gathered up to that point.
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject hintObject = jsonArray.get(i)
                                .getAsJsonObject();
                        if (hintObject.has(KEY_PROMPT) && hintObject.get(KEY_PROMPT)
                                .isJsonPrimitive()) {
                            hintList.add(hintObject.get(KEY_PROMPT)
                                    .getAsString());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A single fallback hint means setSearchData always gets at least one entry, and with one
        // entry it shows a static, non-flipping hint.
        if (hintList.isEmpty()) {
            hintList.add("搜索");
        }
        setSearchData(hintList);
    }

    /**
     * 比较两个服务集合内容是否一致
     */
    private boolean isSameServiceList(List<ServiceInfo> oldList, List<ServiceInfo> newList) {
        // Lists are equal only if they have the same size and the same id at each index; [a,b]
        // against [b,a] is false.
        if (oldList == null || newList == null || oldList.size() != newList.size()) {
            return false;
        }
        for (int i = 0; i < oldList.size(); i++) {
            if (!TextUtils.equals(oldList.get(i).getId(), newList.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 恢复吸顶标签的当前位置
     */
    private void restoreStickyPosition() {
        if (binding != null && binding.serviceScroll != null) {
            // Posting waits until the layout with the new visibility has been done. The call then
            // reapplies the sticky position at the current scrollY, and it does nothing while
            // isSelect is true.
            binding.serviceScroll.post(() -> {
                onScrollChange(binding.serviceScroll, 0, binding.serviceScroll.getScrollY(), 0, 0);
            });
        }
    }

    /**
     * 设置滚动位置
     */
    private void setScrollPos(int newPos) {
        // Nothing happens when the position is unchanged. Otherwise the old tab gets the
        // unselected style and the new tab the selected one.
        if (lastPos != newPos) {
            setTabBackground(binding.tabLayout.getTabAt(lastPos), R.drawable.search_tab_unselect,
                    R.color.color_666666);
            setTabBackground(binding.tabLayout.getTabAt(newPos), R.drawable.search_tab_select,
                    R.color.color_ff5000);
            // setScrollPosition moves the strip and indicator without selecting the tab, so no tab
            // listener fires and no scroll loop starts.
            binding.tabLayout.setScrollPosition(newPos, 0, false);
            lastPos = newPos;
        }
    }

    /**
     * 设置搜索框提示数据
     */
    private void setSearchData(List<String> data) {
        searchViews.clear();
        if (data != null && !data.isEmpty()) {
            // Five hints give three views; one hint gives one view.
            int viewCount = Math.min(data.size(), SEARCH_HINT_MAX_COUNT);
            for (int i = 0; i < viewCount; i++) {
                LayoutSearchItemBinding itemBinding =
                        LayoutSearchItemBinding.inflate(getLayoutInflater());
                RelativeLayout root = itemBinding.getRoot();
                itemBinding.searchHint.setText(data.get(i));
                // Tapping a hint opens search with that hint's own text.
                itemBinding.searchHint.setOnClickListener(v -> homeFragmentLogic.gotoSearch(requireActivity(), itemBinding.searchHint.getText()
                        .toString()));
                searchViews.add(root);
            }
            // One view is shown without flipping; two or three views rotate, and searchFlip
            // records which case applies for refreshData.
            if (viewCount == 1) {
                searchFlip = false;
                binding.searchFlipper.setViewsNoFlipping(searchViews);
            } else {
                searchFlip = true;
                binding.searchFlipper.setViews(searchViews);
            }
        } else {
            searchFlip = false;
            if (binding != null && binding.searchFlipper != null) {
                binding.searchFlipper.stopFlipping();
            }
        }
    }

    /**
     * 设置吸顶tab样式
     */
    private void setTabBackground(TabLayout.Tab tab, int resId, int colorId) {
        // Tabs without a custom view are skipped; the title view is tab_tv in the item_tab_search
        // layout.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        TextView tvTabTitle = tab.getCustomView()
                .findViewById(R.id.tab_tv);
        if (tvTabTitle != null) {
            // colorId is a color resource id, resolved through getResources here.
            tvTabTitle.setTextColor(getResources().getColor(colorId));
            tvTabTitle.setBackgroundResource(resId);
        }
    }

    /**
     * 设置吸顶tab
     */
    private void setTabLayoutContent(List<SearchAllServiceInfo> searchServiceInfoList) {
        // All tabs are rebuilt from the list, one for each label, in list order.
        binding.tabLayout.removeAllTabs();
        for (SearchAllServiceInfo serviceInfo : searchServiceInfoList) {
            ItemTabSearchBinding itemTabSearchBinding =
                    ItemTabSearchBinding.inflate(getLayoutInflater());
            itemTabSearchBinding.tabTv.setText(serviceInfo.getLabelName());
            TabLayout.Tab tab =
                    binding.tabLayout.newTab().setCustomView(itemTabSearchBinding.getRoot());
            binding.tabLayout.addTab(tab);
        }
        binding.tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        // The first tab gets the selected style directly, and lastPos returns to 0 to match.
        if (binding.tabLayout.getTabAt(0) != null) {
            lastPos = 0;
            binding.tabLayout.smoothScrollTo(0, 0);
            setTabBackground(binding.tabLayout.getTabAt(0), R.drawable.search_tab_select,
                    R.color.color_ff5000);
        }
        // The listener is attached only after the first layout, so the selection TabLayout makes
        // while tabs are added does not scroll the page. Clearing isSelect at the same point lets
        // onScrollChange start syncing tabs.
        binding.tabLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        isSelect = false;
                        binding.tabLayout.addOnTabSelectedListener(ServiceFragment.this);
                        binding.tabLayout.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    /**
     * 显示服务页引导
     */
    private void showGuideDialog() {
        // The guide is shown only while the SERVICE_GUIDE_FLAG preference reads false.
        boolean isShow = WstPreferencesUtils.getBoolean(activity, "SERVICE_GUIDE_FLAG");
        if (!isShow) {
            serviceGuideWindow = new ServiceGuideWindow(activity).setMargin(
                            binding.homeAppLayout.getTop() - SystemUtils.dp2px(activity, 2),
                            0, 1, 0)
                    .setGuideOnClick(key -> {
                        // Guide step 2 moves the highlight to the label column, placed by its top
                        // plus the title height plus half of allTv's top offset; step 3 moves it
                        // back to homeAppLayout.
                        if (key == 2) {
                            serviceGuideWindow.setMargin(
                                    binding.columnLayout.getTop() + binding.titleLayout.getHeight() + binding.allTv.getTop() / 2,
                                    0, 1, 0);
                        } else if (key == 3) {
                            serviceGuideWindow.setMargin(
                                    binding.homeAppLayout.getTop() - SystemUtils.dp2px(activity, 2),
                                    0, 1, 0);
                        }
                    });
            serviceGuideWindow.showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 获取全部服务属性集合
     */
    public void getAllService() {
        // The reply is cached by handleAllService and does not change any view here.
        Map<String, String> params = new HashMap<>();
        params.put(KEY_XZQHBM, WstSpHandler.getUpDm());
        params.put(KEY_APP_TYPE, APP_TYPE_VALUE);
        WstRestClient.getInstance()
                .apiRequest(
                        "/v3/recommend/queryBmfwByAllList.do",
                        HttpMethod.GET,
                        params,
                        ResponseType.CUSTOM,
                        handler,
                        API_QUERY_BMFW_BY_ALL_LIST
                );
    }

    @Override
    public View getLayoutId() {
        // This is the only place binding is assigned; initView and initData run after it.
        binding = FragmentServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * 获取字典配置信息
     */
    public void getXzqh() {
        if (activity == null) {
            return;
        }
        // The cached list is used first. An empty cache or a parse failure falls back to
        // requestXzqh, whose reply fills the cache.
        String xzqhList = WstPreferencesUtils.getString(activity, "XZQH_LIST");
        if (!TextUtils.isEmpty(xzqhList)) {
            try {
                List<XzqhInfo> xzqhInfos =
                        gson.fromJson(xzqhList, new TypeToken<List<XzqhInfo>>() {
                        }.getType());
                if (dictPopupNewWindow == null) {
                    dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this);
                }
                dictPopupNewWindow.setData(xzqhInfos);
            } catch (Exception e) {
                e.printStackTrace();
                requestXzqh();
            }
        } else {
            requestXzqh();
        }
    }

    @Override
    public void initData() {
        // The region list, recent services, labels and hints are requested in that order, and each
        // reply arrives later through the handler.
        getXzqh();
        //获取用户常用服务
        getLongUse();
        //查询首页搜索内容
        getSearchAllService();
        //获取搜索框提示词
        getSearchHint();
        // The listener only unregisters itself on the first layout pass.
        binding.searchArea.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        binding.searchArea.getViewTreeObserver()
                                .removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void initView() {
        // This must run before initData, because the handler, DAO, logic object and adapters used
        // there are created here.
        activity = (HomeActivity) getActivity();
        handler = new SafeHandler(ServiceFragment.this);
        homeFragmentLogic = new HomeFragmentLogic();
        longUseListDao = new LongUseListDao();
        //获取屏幕宽度
        mScreenWidth = SystemUtils.getScreenWidthPx(activity);
        //切换城市信息
        binding.searchArea.setText(WstSpHandler.getUpMc());
        binding.searchArea.setOnClickListener(this);
        binding.searchTv.setOnClickListener(this);
        binding.homeAppLayout.setOnClickListener(this);
        binding.allLayout.setOnClickListener(this);
        binding.serviceScroll.setOnScrollChangeListener(this);
        //用户常用服务
        binding.historyRecycler.setLayoutManager(new GridLayoutManager(activity, 4));
        binding.historyLayout.setNestedScrollingEnabled(false);
        historyServiceAdapter = new SearchHistoryServiceAdapter(new ArrayList<>());
        binding.historyRecycler.setAdapter(historyServiceAdapter);
        // Taps go to ClickServiceHandler with the wst_service_recently source tag; a null item is
        // ignored.
        historyServiceAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) != null) {
                ClickServiceHandler.getInstance()
                        .clickService(activity, (ServiceInfo) adapter.getItem(position),
                                "wst_service_recently"
                        );
            }
        });
        //全部服务
        allServiceAdapter = new SearchAllServiceAdapter(new ArrayList<>());
        allLinearLayoutManager = new LinearLayoutManager(activity);
        binding.serviceRecycler.setLayoutManager(allLinearLayoutManager);
        // Nested scrolling is turned off so the outer NestedScrollView scrolls the page and
        // onScrollChange can read row tops from this layout manager.
        binding.serviceRecycler.setNestedScrollingEnabled(false);
        binding.serviceRecycler.setAdapter(allServiceAdapter);
        // The region-change observer is registered last, after everything it reloads is ready.
        changeActivityLiveEventBus();
    }

    @Override
    public void noVisibleData() {
        // Flipping stops while the page is not visible; refreshData starts it again.
        if (binding != null && binding.searchFlipper.isFlipping()) {
            binding.searchFlipper.stopFlipping();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If the popup or the cached list is missing, the tap only starts loading them, so the
        // popup appears on a later tap.
        if (id == R.id.search_area) {
            if (dictPopupNewWindow == null) {
                getXzqh();
                return;
            }
            String xzqhList = WstPreferencesUtils.getString(activity, "XZQH_LIST");
            if (TextUtils.isEmpty(xzqhList)) {
                getXzqh();
                return;
            }
            // refreshCheck(true) runs before the popup is shown; a popup already showing is left
            // as it is.
            if (!dictPopupNewWindow.isShowing()) {
                dictPopupNewWindow.refreshCheck(true);
                dictPopupNewWindow.showAtLocation(activity.getWindow()
                        .getDecorView(), Gravity.CENTER, 0, 0);
            }
        } else if (id == R.id.home_app_layout) {
            // isClickEdit stays true through checkToken until handleJudgeToken or the blank-token
            // branch clears it. The login branch clears it at once.
            if (!isClickEdit) {
                isClickEdit = true;
                //判断是否登录好办事
                if (WstSpHandler.isLogin()) {
                    //验证token
                    checkToken();
                } else {
                    //登录好办事
                    WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                    wstLoginHandler.startWstLogin("");
                    isClickEdit = false;
                }
            }
        } else if (id == R.id.search_tv) {
            startActivity(new Intent(activity, SearchActivity.class));
        } else if (id == R.id.all_layout) {
            startActivity(new Intent(activity, HomePeopleNewServiceActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set before queued messages are removed, so a message already being handled
        // is ignored too.
        isDestroy = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (dictPopupNewWindow != null && dictPopupNewWindow.isShowing()) {
            dictPopupNewWindow.dismiss();
        }
        if (serviceGuideWindow != null && serviceGuideWindow.isShowing()) {
            serviceGuideWindow.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View-bound fields are cleared here. Network callbacks test binding and return, and the
        // SelectCityEvent observer does the same.
        binding = null;
        activity = null;
        if (historyServiceAdapter != null) {
            historyServiceAdapter.setNewData(null);
        }
        if (allServiceAdapter != null) {
            allServiceAdapter.setNewData(null);
        }
        dictPopupNewWindow = null;
        serviceGuideWindow = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The recent list is reread from the database on every resume; getLongUse skips both the
        // view update and the request when the ids are unchanged.
        getLongUse();
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                               int oldScrollY) {
        // Scroll events are ignored before the tabs first lay out and while a tab callback is
        // scrolling the page.
        if (isSelect || binding == null) {
            return;
        }
        // columnLayout is pinned in place. Its top is the bottom of history until scrollY passes
        // history's bottom, and then it follows scrollY. With history at 100 and 200 high, scrollY
        // 150 gives top 300 and scrollY 450 gives top 450.
        int top = binding.history.getTop() + binding.history.getHeight();
        if (scrollY > binding.history.getBottom()) {
            top = scrollY;
        }
        // layout is called directly, without requestLayout, so a later layout pass can undo it;
        // restoreStickyPosition reapplies it after such passes.
        binding.columnLayout.layout(0, top, binding.columnLayout.getWidth(),
                binding.columnLayout.getHeight() + top
        );
        if (oldScrollY != mScreenWidth - binding.allLayout.getWidth()) {
            // Tabs are walked from last to first, and the first row whose top is at or above the
            // offset wins. With row tops 0, 400 and 800 and an offset of 500, tab 1 is
            // highlighted.
            for (int x = binding.tabLayout.getTabCount() - 1; x >= 0; x--) {
                if (allLinearLayoutManager == null || allLinearLayoutManager.getChildAt(x) == null) {
                    continue;
                }
                // The offset is the scroll distance past the end of history plus 12dp, the inverse
                // of the target computed in onTabSelected.
                int availableScrollHeight =
                        scrollY - binding.history.getTop() - binding.history.getHeight() + SystemUtils.dp2px(activity, 12);
                if (availableScrollHeight >= allLinearLayoutManager.getChildAt(x).getTop()) {
                    setScrollPos(x);
                    break;
                }
            }
        }
        // At the very top the title and search bar use their home drawables; anywhere else they
        // switch to white and gray.
        if (scrollY == 0) {
            binding.titleLayout.setBackground(
                    activity.getResources().getDrawable(R.drawable.main_message_home_title));
            binding.searchLayout.setBackground(
                    activity.getResources().getDrawable(R.drawable.search_bg));
        } else {
            binding.titleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.searchLayout.setBackground(
                    activity.getResources().getDrawable(R.drawable.search_bg_gray));
        }
        WstLogUtil.d("onScrollChange", "scrollY:" + scrollY);
    }

    @Override
    public void onSelect(String dm, String mc) {
        // refreshCheck(false) runs before the popup is dismissed.
        if (dictPopupNewWindow != null) {
            dictPopupNewWindow.refreshCheck(false);
            dictPopupNewWindow.dismiss();
        }
        if (binding != null) {
            binding.serviceScroll.scrollTo(0, 0);
        }
        // A blank code changes nothing. Otherwise the posted event makes the observer reload every
        // section for the new region.
        if (WstStringUtils.isNotBlank(dm)) {
            binding.searchArea.setText(mc);
            LiveEventBus.get(SelectCityEvent.class)
                    .post(new SelectCityEvent(dm));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Reselecting a tab scrolls to its row just as onTabSelected does.
        isSelect = true;
        int pos = tab.getPosition();
        if (allLinearLayoutManager != null && allLinearLayoutManager.getChildAt(pos) != null) {
            // The target is the row's top plus the bottom of history minus 12dp. For a row at 400
            // and history ending at 300, with 12dp at 36px, that gives 664.
            int top = allLinearLayoutManager.getChildAt(pos)
                    .getTop() + binding.history.getTop() + binding.history.getHeight() - SystemUtils.dp2px(
                    activity, 12
            );
            binding.serviceScroll.smoothScrollTo(0, top);
        }
        // The tab is highlighted directly instead of waiting for scroll events.
        setScrollPos(pos);
        // isSelect clears as soon as smoothScrollTo has been started, so the animated scroll steps
        // that follow still reach onScrollChange.
        isSelect = false;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // isSelect stays true while the target is computed and the scroll is started, so
        // onScrollChange skips events in that span.
        isSelect = true;
        int pos = tab.getPosition();
        if (allLinearLayoutManager != null && allLinearLayoutManager.getChildAt(pos) != null) {
            int top = allLinearLayoutManager.getChildAt(pos)
                    .getTop() + binding.history.getTop() + binding.history.getHeight() - SystemUtils.dp2px(
                    activity, 12
            );
            // Rows not yet bound in the layout manager leave the page where it is, but the tab is
            // still highlighted.
            binding.serviceScroll.smoothScrollTo(0, top);
        }
        setScrollPos(pos);
        isSelect = false;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Only the style is reset; lastPos is updated by setScrollPos.
        setTabBackground(tab, R.drawable.search_tab_unselect, R.color.color_666666);
    }

    @Override
    public void refreshData() {
        // Flipping restarts only when the flipper holds more than one hint.
        if (binding != null && searchFlip) {
            binding.searchFlipper.startFlipping();
        }
    }

    /**
     * 请求区县数据
     */
    private void requestXzqh() {
        // No parameters are sent; the reply is cached and parsed by handleDictResult.
        WstRestClient.getInstance()
                .apiRequest(
                        "/common/getAreaList",
                        HttpMethod.GET,
                        new HashMap<>(),
                        ResponseType.CUSTOM,
                        handler,
                        API_GET_AREA_LIST
                );
    }

    //弱引用
    public static class SafeHandler extends Handler {
        /**
         * A weak reference lets the fragment be collected even while requests are pending.
         */
        private final WeakReference<ServiceFragment> weakRef;

        public SafeHandler(ServiceFragment fragment) {
            // Bound to the main looper, so every response handler runs on the UI thread and can
            // touch views.
            super(Looper.getMainLooper());
            weakRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            ServiceFragment fragment = weakRef.get();
            // Replies are dropped once the fragment has been collected or onDestroy has run.
            if (fragment != null && !fragment.isDestroy) {
                fragment.handleNetworkResponse(msg);
            }
        }
    }
}
