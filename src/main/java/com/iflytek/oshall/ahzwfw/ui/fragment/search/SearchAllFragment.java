/*
 * Runs the "all" tab of a search screen. A search starts from the pull-to-refresh listener or from
 * a SearchStatusEvent whose status is "start". getAllSearch resets the per-section flags and sends
 * the service and information requests through WstRestClient, with mHandler as the reply target.
 * handleMessage gets each reply by its request code, fills the matching adapter, shows or hides
 * that section, then calls changeAllSearch. Once two counted replies are in, changeAllSearch
 * chooses between the result layout and the empty view and adjusts the divider lines.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.SearchMoreEvent;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.MsgInformationItemInfo;
import com.iflytek.oshall.ahzwfw.data.model.SearchCardInfo;
import com.iflytek.oshall.ahzwfw.data.model.SearchHallBean;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceRowInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentSearchAllBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.SearchInformationAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchCardAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchHallAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchServiceAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAllFragment extends MpaasBaseFragment implements View.OnClickListener, Handler.Callback {
    /**
     * View binding built in getLayoutId; the other methods reach every view through it, so it must
     * exist before initView, initData or any reply arrives.
     */
    public FragmentSearchAllBinding binding;

    // 服务列表和适配器
    private List<ServiceInfo> searchServiceList;
    /**
     * Created in initListView with searchServiceList and the search name at that moment; replies
     * later swap its data with setNewData.
     */
    private SearchServiceAdapter searchServiceAdapter;

    // 办事大厅
    private List<SearchHallBean> searchHallList;
    private SearchHallAdapter searchHallAdapter;


    // 电子卡包
    private List<SearchCardInfo> searchCardList;
    private SearchCardAdapter searchCardAdapter;

    // 资讯
    private List<MsgInformationItemInfo.RowsBean> searchInformationList;
    private SearchInformationAdapter informationAdapter;

    /**
     * Host activity, assigned in initView; initData reads searchName from it and the list setup
     * uses it as the layout manager context.
     */
    private SearchActivity activity;

    /**
     * Set by each reply once its section has rows; changeAllSearch reads the four flags.
     * getAllSearch resets them to these same starting values before each search.
     */
    private boolean serviceFlag = false;
    private boolean hallFlag = true;
    private boolean cardFlag = false;
    private boolean informationFlag = false;

    /**
     * Current query. It starts from the activity, is replaced by each "start" status event, and is
     * sent with every request.
     */
    private String searchName = "";

    /**
     * Receives every WstRestClient reply; handleMessage runs on the thread that created it in
     * initData.
     */
    private Handler mHandler;
    /**
     * Region code taken from the status event; of the request builders, only getServiceHall sends
     * it.
     */
    private String areaCode;

    /**
     * Counts the service and information replies, plus the card reply when it comes;
     * changeAllSearch acts only when the count is exactly 2.
     */
    private int requestNum = 0;

    /**
     * Lets refreshData trigger a pull-to-refresh. getAllSearch sets it to false on every run, so
     * refreshData does nothing once a search has run.
     */
    private boolean isHaveRefresh = true;

    @Override
    public View getLayoutId() {
        binding = FragmentSearchAllBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The Handler must exist before any request is sent, because each request passes mHandler
        // as its reply target.
        mHandler = new Handler(this);
        // Dereferences activity, so initView must already have assigned it.
        searchName = activity.searchName;
        // 初始化列表
        initListView();
        // Hides all sections before autoRefresh, which, through the listener set in initListView,
        // can lead to getAllSearch.
        initShow();
        binding.refreshLayout.autoRefresh();
        // Observer bound to this fragment's lifecycle, registered once here.
        changeLiveEventBus();
    }

    @Override
    public void initView() {
        activity = (SearchActivity) getActivity();
        binding.serviceMoreLayout.setOnClickListener(this);
        binding.hallMoreLayout.setOnClickListener(this);
        binding.cardMoreLayout.setOnClickListener(this);
        binding.informationMoreLayout.setOnClickListener(this);
    }

    private void changeLiveEventBus() {
        // Clears all four adapters on any status event. Only the "start" status also takes the new
        // name and area code and searches again, so other statuses just leave the lists empty.
        LiveEventBus.get(SearchStatusEvent.class).observe(this, new Observer<SearchStatusEvent>() {
            @Override
            public void onChanged(SearchStatusEvent searchStatusEvent) {
                if (searchServiceAdapter != null) {
                    searchServiceAdapter.setNewData(new ArrayList<>());
                }

                if (searchHallAdapter != null) {
                    searchHallAdapter.setNewData(new ArrayList<>());
                }

                if (searchCardAdapter != null) {
                    searchCardAdapter.setNewData(new ArrayList<>());
                }

                if (informationAdapter != null) {
                    informationAdapter.setNewData(new ArrayList<>());
                }

                if ("start".equals(searchStatusEvent.getSearchStatus())) {
                    searchName = searchStatusEvent.getSearchName();
                    areaCode = searchStatusEvent.getAreaCode();
                    // 请求数据
                    getAllSearch();
                }
            }
        });
    }

    private void getAllSearch() {
        // Turns off refreshData's auto-refresh from the first search onward.
        isHaveRefresh = false;
        // A blank query sends nothing. It only ends the refresh spinner after 100 ms so the pull
        // gesture does not stay stuck.
        if (WstStringUtils.isNotBlank(searchName)) {
            initShow();
            // Resets the reply count before the two requests below. Each reply increments it once,
            // so changeAllSearch acts after both have arrived.
            requestNum = 0;
            // hallFlag is reset to true while the other flags go to false.
            serviceFlag = false;
            hallFlag = true;
            cardFlag = false;
            informationFlag = false;
            // Two requests go out, codes 4221 and 4207, and each reply reaches handleMessage.
            getSearchService();
            getSearchInformation();
        } else {
            if (binding != null) {
                binding.refreshLayout.finishRefresh(100);
            }
        }
    }

    // 初始化列表
    private void initListView() {
        // Only pull-to-refresh is enabled; there is no paging.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Runs the search only when ClickCountUtil.isFastClick() returns true. The same
                // check gates each item click below.
                if (ClickCountUtil.isFastClick()) {
                    getAllSearch();
                }
            }
        });
        // 服务
        searchServiceList = new ArrayList<>();
        // The adapter keeps the searchName of this moment; later queries do not pass a new name to
        // it.
        searchServiceAdapter = new SearchServiceAdapter(searchServiceList, searchName);
        binding.serviceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.serviceRecycler.setAdapter(searchServiceAdapter);
        // Nested scrolling is turned off on each list so they scroll together inside the refresh
        // layout rather than on their own.
        binding.serviceRecycler.setNestedScrollingEnabled(false);
        searchServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item or a click rejected by ClickCountUtil does nothing. Otherwise the
                // item is passed to ClickServiceHandler with the "wst_search" tag.
                if (adapter.getItem(position) != null && ClickCountUtil.isFastClick()) {
                    ClickServiceHandler.getInstance().clickService(activity, (ServiceInfo) adapter.getItem(position), "wst_search");
                }
            }
        });
        // 电子卡包
        searchCardList = new ArrayList<>();
        searchCardAdapter = new SearchCardAdapter(searchCardList);
        binding.cardRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.cardRecycler.setAdapter(searchCardAdapter);
        binding.cardRecycler.setNestedScrollingEnabled(false);
        searchCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) != null && ClickCountUtil.isFastClick()) {
                    // A logged-in user gets the card page in CrossActivity, with the token and
                    // region code added to the URL. Anyone else is sent to login, with no card
                    // page opened afterward.
                    if (WstSpHandler.isLogin()) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/card/cardBag/index.html#/index?token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm() + "&showEssc=1");
                        intent.putExtra("isCache", "1");
                        startActivity(intent);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
            }
        });
        // 资讯
        searchInformationList = new ArrayList<>();
        informationAdapter = new SearchInformationAdapter(searchInformationList);
        binding.informationRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.informationRecycler.setAdapter(informationAdapter);
        binding.informationRecycler.setNestedScrollingEnabled(false);
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from searchInformationList by position. That list holds the same
                // rows, in the same order, as the adapter data set in the 4207 reply. Rows with a
                // blank jump URL ignore the click.
                if (ClickCountUtil.isFastClick()) {
                    if (WstStringUtils.isNotBlank(searchInformationList.get(position).getJumpUrl2())) {
                        //打开h5
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("isBmzx", "1");
                        intent.putExtra("extra_url", searchInformationList.get(position).getJumpUrl2());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Hides every section and both the result and empty views. Which parts come back is then
     * decided by handleMessage and changeAllSearch.
     */
    private void initShow() {
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.GONE);
        binding.serviceLayout.setVisibility(View.GONE);
        binding.hallLayout.setVisibility(View.GONE);
        binding.cardLayout.setVisibility(View.GONE);
        binding.informationLayout.setVisibility(View.GONE);
    }

    @Override
    public void noVisibleData() {
    }

    @Override
    public void refreshData() {
        // Fires only before the first search; see isHaveRefresh.
        if (isHaveRefresh) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Each "more" header posts a SearchMoreEvent: 0 for service, 1 for hall and 3 for
        // information. card_more_layout is registered in initView but has no case here, so its
        // click posts nothing.
        switch (v.getId()) {
            case R.id.service_more_layout: {
                LiveEventBus.get(SearchMoreEvent.class).post(new SearchMoreEvent(0));
                break;
            }
            case R.id.hall_more_layout: {
                LiveEventBus.get(SearchMoreEvent.class).post(new SearchMoreEvent(1));
                break;
            }
            case R.id.information_more_layout: {
                LiveEventBus.get(SearchMoreEvent.class).post(new SearchMoreEvent(3));
                break;
            }
            default: {
                break;
            }
        }
    }

    // 资讯
    private void getSearchInformation() {
        // Asks for page 1 with at most 5 rows in the stored region, matched on the query. The
        // reply arrives as message 4207.
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "5");
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("name", searchName);
        WstRestClient.getInstance().apiRequest("/v3/information/queryConfigListForHomeByName", HttpMethod.GET,
                params, ResponseType.CUSTOM, mHandler, 4207);
    }

    // 获取服务数据
    private void getSearchService() {
        Map<String, String> params = new HashMap<>(1);
        // Besides the query, sends the stored region code, the login token and a second stored
        // code, asking for page 1 with at most 5 rows. The reply arrives as message 4221.
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("fwmc", searchName);
        params.put("pageSize", "5");
        params.put("pageNum", "1");
        params.put("bmfwType", "appbmfw");
        params.put("appType", "android");
        params.put("token", WstSpHandler.getToken());
        params.put("szXzqhbm", WstSpHandler.getAdCode());
        WstRestClient.getInstance().apiRequest("/recommend/pageBmfwForpageBmfwForQueryListV3" +
                "QueryListV3", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4221);
    }

    // 电子卡包
    private void getSearchCard() {
        // Sends only the query; the reply arrives as message 4223 and is parsed as a JSON array of
        // cards.
        Map<String, String> params = new HashMap<>();
        params.put("kbName", searchName);
        WstRestClient.getInstance().apiRequest("/dzkb/queryDzkByName", HttpMethod.GET,
                params, ResponseType.CUSTOM, mHandler, 4223);
    }

    // 办事事项
    public void getServiceHall() {
        // Uses the areaCode taken from the status event, not the stored region code. The reply
        // arrives as message 4222, which handleMessage has no case for.
        Map<String, String> params = new HashMap<>(1);
        params.put("xzqhbm", areaCode);
        params.put("sxmc", searchName);
        params.put("pageSize", "5");
        params.put("currentPageNo", "1");
        params.put("ssqdTypeCode", "");
        params.put("xzqhZj", "0");
        params.put("isPage", "1");
        WstRestClient.getInstance().apiRequest("/zwfwRest/queryImplementByPageIncludeDownForWst", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, mHandler, 4222);
    }

    // 智能办事
    private void getSamrtHallData() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPageNo", "1");
        // Asks for up to 20 results; the reply arrives as message 4310, which does not touch
        // requestNum.
        params.put("pageSize", String.valueOf(20));
        params.put("context", String.valueOf(searchName));
        params.put("category", "07");
        WstRestClient.getInstance().apiRequest("/search/search.do", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, mHandler, 4310);
    }

    // 两个请求都返回后，切换结果或空页面
    private void changeAllSearch() {
        // Does nothing until two counted replies are in, so the first reply to arrive never shows
        // the empty view or the results by itself.
        if (requestNum == 2) {
            // The card flag is not part of this check, so a search where only cards were found
            // still shows the empty view and turns pull-to-refresh off.
            if (!serviceFlag && !hallFlag && !informationFlag) {
                binding.resultLayout.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.refreshLayout.setEnableRefresh(false);
            } else {
                binding.refreshLayout.setEnableRefresh(true);
                binding.hallLayout.setVisibility(View.VISIBLE);
                binding.resultLayout.setVisibility(View.VISIBLE);
                binding.emptyView.getRoot().setVisibility(View.GONE);
                // Hides the divider above the hall block when no service section sits above it.
                // Example: serviceFlag false and hallFlag true means the hall is the top block, so
                // hallLine is hidden.
                if (!serviceFlag && hallFlag) {
                    binding.hallLine.setVisibility(View.GONE);
                } else {
                    binding.hallLine.setVisibility(View.VISIBLE);
                }
                // The same rule for lower blocks: a section's top line is hidden when no shown
                // section sits above it. The information line is first re-shown by the 4207 reply
                // before this can hide it.
                if (!serviceFlag && !hallFlag && cardFlag) {
                    binding.cardLine.setVisibility(View.GONE);
                }
                if (!serviceFlag && !hallFlag && !cardFlag && informationFlag) {
                    binding.informationLine.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply, including one that fills no section, ends the refresh and load-more
        // spinners after 100 ms.
        if (binding != null) {
            binding.refreshLayout.finishRefresh(100);
            binding.refreshLayout.finishLoadMore(100);
        }
        // Each reply carries a SoapResult in msg.obj; the code in msg.what tells which request it
        // answers.
        SoapResult resultObj = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4221: {
                // Counted before parsing, so failed or empty replies still count toward the two
                // that changeAllSearch waits for.
                requestNum++;
                if (resultObj.isFlag() && resultObj.getData() != null) {
                    ServiceRowInfo list = new Gson().fromJson(resultObj.getData(), ServiceRowInfo.class);
                    if (list != null) {
                        List<ServiceInfo> listData = list.getRows();
                        if (listData != null && listData.size() > 0) {
                            // Keeps at most 5 rows and shows "more" whenever 5 or more came back.
                            // Example: 7 rows leave 5 and show "more"; exactly 5 clears nothing
                            // but still shows "more"; 3 rows hide it.
                            if (listData.size() >= 5) {
                                listData.subList(5, listData.size()).clear();
                                binding.serviceMoreLayout.setVisibility(View.VISIBLE);
                            } else {
                                // 不显示更多了
                                binding.serviceMoreLayout.setVisibility(View.GONE);
                            }

                            serviceFlag = true;
                            // The field list is kept as a copy of the rows, while the adapter
                            // takes the trimmed list itself.
                            searchServiceList.clear();
                            searchServiceList.addAll(listData);
                            searchServiceAdapter.setNewData(listData);
                            binding.serviceLayout.setVisibility(View.VISIBLE);
                            changeAllSearch();
                            // Returns early after showing the section; falling through would hide
                            // it again.
                            return false;
                        }
                    }
                }
                // Reached on a failed, empty or unparsable reply: the section stays hidden, and
                // the count still moves on.
                binding.serviceLayout.setVisibility(View.GONE);
                changeAllSearch();
                break;
            }
            case 4207: {
                requestNum++;
                // Parsing sits in a try block; a malformed body is printed and treated as an empty
                // result, which falls through to hide the section.
                if (resultObj != null && resultObj.isFlag() && resultObj.getData() != null) {
                    try {
                        MsgInformationItemInfo list = new Gson().fromJson(resultObj.getData(), MsgInformationItemInfo.class);
                        if (list != null) {
                            List<MsgInformationItemInfo.RowsBean> listData = list.getRows();
                            if (listData != null && listData.size() > 0) {
                                // Same five-row limit and "more" rule as the service reply.
                                if (listData.size() >= 5) {
                                    listData.subList(5, listData.size()).clear();
                                    binding.informationMoreLayout.setVisibility(View.VISIBLE);
                                } else {
                                    binding.informationMoreLayout.setVisibility(View.GONE);
                                }
                                // The information line is re-shown here because an earlier
                                // changeAllSearch may have hidden it.
                                informationFlag = true;
                                searchInformationList.clear();
                                searchInformationList.addAll(listData);
                                informationAdapter.setNewData(listData);
                                binding.informationLine.setVisibility(View.VISIBLE);
                                binding.informationLayout.setVisibility(View.VISIBLE);
                                changeAllSearch();
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (binding != null) {
                    binding.informationLayout.setVisibility(View.GONE);
                }
                changeAllSearch();
                break;
            }
            // Parses nested JSON: the top object holds "searchResult" as a string, which is parsed
            // again into an object whose "data.result" array is checked. Exceptions are swallowed.
            case 4310: {
                // 解析返回结果
                if (resultObj != null && WstStringUtils.isNotBlank(resultObj.getData())) {
                    try {
                        if (new JsonParser().parse(resultObj.getData()).isJsonObject()) {
                            JsonObject jsonObject = new JsonParser().parse(resultObj.getData()).getAsJsonObject();
                            // 是否有searchResult
                            if (jsonObject.get("searchResult") != null && jsonObject.get("searchResult").isJsonPrimitive()) {
                                JsonObject searchResultObject = new JsonParser().parse(jsonObject.get("searchResult").getAsString()).getAsJsonObject();
                                if (searchResultObject.get("data") != null && searchResultObject.get("data").isJsonObject()) {
                                    JsonObject dataObject = searchResultObject.get("data").getAsJsonObject();
                                    if (dataObject.get("result") != null && dataObject.get("result").isJsonArray() &&
                                            dataObject.get("result").getAsJsonArray().size() > 0) {
                                        hallFlag = true;
                                        // 有数据，显示元素
                                        binding.hallLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.hallLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                // Runs after the parsing block whatever it found, so this reply always ends with
                // the hall layout hidden.
                if (binding != null) {
                    binding.hallLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 4223: {
                // Counted toward the two replies that changeAllSearch waits for, even though
                // getAllSearch does not send this request.
                requestNum++;
                if (resultObj != null && resultObj.isFlag() && WstStringUtils.isNotBlank(resultObj.getData())) {
                    try {
                        // TypeToken is needed because the body is a bare JSON array and Gson needs
                        // the full generic type to build List<SearchCardInfo>.
                        List<SearchCardInfo> list = new Gson().fromJson(resultObj.getData(), new TypeToken<List<SearchCardInfo>>() {
                        }.getType());
                        if (list != null && list.size() > 0) {
                            // Trims to 5 rows like the other sections, but hides "more" in both
                            // branches.
                            if (list.size() >= 5) {
                                list.subList(5, list.size()).clear();
                                binding.cardMoreLayout.setVisibility(View.GONE);
                            } else {
                                binding.cardMoreLayout.setVisibility(View.GONE);
                            }
                            // Shows the card line and section and sets cardFlag before
                            // changeAllSearch runs, since that method reads cardFlag for the
                            // divider rule.
                            cardFlag = true;
                            searchCardList.clear();
                            searchCardList.addAll(list);
                            searchCardAdapter.setNewData(list);
                            binding.cardLine.setVisibility(View.VISIBLE);
                            binding.cardLayout.setVisibility(View.VISIBLE);
                            changeAllSearch();
                            return false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A failed or empty card reply hides only this section, and the count still moves
                // on.
                if (binding != null) {
                    binding.cardLayout.setVisibility(View.GONE);
                }
                changeAllSearch();
                break;
            }
            // Codes with no case, including 4222 from getServiceHall, only end the spinners.
            default: {
                break;
            }
        }

        // Returns false on every path, the same value as the early returns in each case.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
