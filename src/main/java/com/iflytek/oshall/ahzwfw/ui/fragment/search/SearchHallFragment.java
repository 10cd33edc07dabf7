/*
 * Runs a paged hall search and shows the results in a pull-to-refresh list; tapping a hall leads,
 * through two chained requests, to an area-selection popup. Refresh, a "start" SearchStatusEvent
 * and the retry button all call getSamrtHallData, whose reply (what 4310) is unwrapped in
 * handleMessage and passed to resetData to replace or append a page. A tap stores the hall's title
 * and codes, then getIsExisted posts 4312. Its reply updates the shared hallInfo and calls
 * getHallSelectList (4311), whose reply puts hallInfo at the head of the list and shows
 * HallAreaSelectWindow. select, the HallCityImp callback handed to that window, opens
 * HallWebActivity.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.customview.popwindow.HallAreaSelectWindow;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.HallInfo;
import com.iflytek.oshall.ahzwfw.data.model.SearchHallBean;
import com.iflytek.oshall.ahzwfw.databinding.FragmentSearchHallBinding;
import com.iflytek.oshall.ahzwfw.impl.HallCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchHallAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能搜索大厅
 */
public class SearchHallFragment extends MpaasBaseFragment implements Handler.Callback, HallCityImp {

    /**
     * Assigned in getLayoutId; all view access uses it.
     */
    public FragmentSearchHallBinding binding;
    //分页
    private int currentPageNo = 1;
    /**
     * Page size sent with each request, and also the threshold resetData uses to detect the last
     * page.
     */
    private int pageSize = 20;
    private String searchName = "";
    private String areaCode;
    private String category = "07";
    /**
     * Set once a short or empty page arrives; load-more then stops requesting.
     */
    private boolean isComplete = false;
    private Handler handler;
    private SearchActivity activity;
    /**
     * Cleared by the first search request, so later refreshData calls no longer auto-refresh.
     */
    private boolean isHaveRefresh = true;//刷新标志位
    private SearchHallAdapter searchHallAdapter;
    private List<SearchHallBean> searchHallList;
    private WstLoadingDialog mLoadingDialog;
    private HallAreaSelectWindow selectWindow;
    /**
     * The tapped hall and the codes below are kept so the 4312 reply can issue the follow-up 4311
     * request with the same values.
     */
    private SearchHallBean hallBean;
    private String title;
    private String compDeptCode;
    private String tmplSsqdCode;
    /**
     * Fixed first entry of the area list; its exist, checked and link fields are rewritten by each
     * 4312 reply.
     */
    private HallInfo hallInfo;

    @Override
    public View getLayoutId() {
        binding = FragmentSearchHallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void refreshData() {
        if (isHaveRefresh) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void noVisibleData() {

    }

    @Override
    public void initView() {
        activity = (SearchActivity) getActivity();
        binding.errorView.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCountUtil.isFastClick())
                    getSamrtHallData();
            }
        });
        handler = new Handler(this);
        initListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed here so it is not left showing after the fragment is
        // destroyed.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void initData() {
        handler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(getContext());
        // Reads the query from the activity set in initView, so initView has to run before this.
        searchName = activity.searchName;
        areaCode = activity.areaCode;
        initListView();
        binding.refreshLayout.autoRefresh();
        changeLiveEventBus();

        // The value here is the same code sent as sjdm and ssqdZoneCode in the tap requests;
        // isExist starts empty until a 4312 reply sets it.
        hallInfo = new HallInfo();
        hallInfo.setText("安徽省");
        hallInfo.setJb("1");
        hallInfo.setIsExist("");
        hallInfo.setValue("340000000000");
    }

    private void changeLiveEventBus() {
        LiveEventBus.get(SearchStatusEvent.class).observe(this, new Observer<SearchStatusEvent>() {
            @Override
            public void onChanged(SearchStatusEvent searchStatusEvent) {

                // Every event empties the list before deciding whether to search.
                List<SearchHallBean> hallList = new ArrayList<>();
                if (searchHallAdapter != null) {
                    searchHallAdapter.setNewData(hallList);
                }

                if ("start".equals(searchStatusEvent.getSearchStatus())) {
                    searchName = searchStatusEvent.getSearchName();
                    areaCode = searchStatusEvent.getAreaCode();
                    // A new search restarts at page 1 with paging re-enabled, so resetData
                    // replaces the list instead of appending.
                    currentPageNo = 1;
                    isComplete = false;
                    getSamrtHallData();
                }
            }
        });
    }

    private void getSamrtHallData() {
        // Clearing the flag makes refreshData a no-op from now on.
        isHaveRefresh = false;
        String url = "/search/search.do";
        Map<String, String> params = new HashMap<>();

        params.put("currentPageNo", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("context", searchName);
        params.put("category", category);
        params.put("selfLevelFlag", "false");

        // The reply comes back to handleMessage with what 4310 and a custom response type, so the
        // raw data string is parsed there.
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 4310);
    }

    private void initListView() {
        searchHallList = new ArrayList<>();
        searchHallAdapter = new SearchHallAdapter(searchHallList, activity);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(searchHallAdapter);
        binding.rvList.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; if the reply fails, handleMessage
                // lowers it again so the same page is requested next time.
                if (!isComplete) {
                    currentPageNo++;
                    getSamrtHallData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // The -1 message reaches only the common steps of handleMessage, which stop
                    // the spinners and dismiss the dialog.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                getSamrtHallData();
                refreshLayout.setNoMoreData(false);
            }
        });

        searchHallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    SearchHallBean hallBean = (SearchHallBean) adapter.getItem(position);
                    if (hallBean != null)
                        clickSingleHall(hallBean);
                }
            }
        });
    }

    private void clickSingleHall(SearchHallBean hallBean) {
        this.hallBean = hallBean;
        title = hallBean.getTitle();
        // Strips the highlight span markup from the title, so the cleaned title is what the
        // following requests send as ssqdName.
        title = title.replaceAll("<span class='high-light'>", "");
        title = title.replaceAll("</span>", "");
        compDeptCode = hallBean.getCompDeptCode();
        tmplSsqdCode = hallBean.getTmplSsqdCode();

        getIsExisted(title, hallBean.getCompDeptCode(), hallBean.getTmplSsqdCode());
    }

    @Override
    public void select(String url) {
        Intent intent = new Intent(activity, HallWebActivity.class);
        try {
            //直接跳转到h5
            intent.putExtra("isLogin", "0");
            // Adds the mode parameter with the right separator: "a/b?x=1" becomes
            // "a/b?x=1&mode=app", and "a/b" becomes "a/b?mode=app".
            if (url.contains("?")) {
                intent.putExtra("web_url", url + "&mode=app");
            } else {
                intent.putExtra("web_url", url + "?mode=app");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }

    private void getHallSelectList(String ssqdName, String compDeptCode, String tmplSsqdCode) {
        if (mLoadingDialog != null && activity != null) {
            // The dialog is shown only while the activity is alive and the dialog is not already
            // up; handleMessage dismisses it when any reply arrives.
            if (!activity.isFinishing() && !mLoadingDialog.isShowing())
                mLoadingDialog.show();
        }
        String url = "/common/getXzqhBySjdm.do";
        Map<String, String> params = new HashMap<>();
        params.put("sjdm", "340000000000");
        params.put("ssqdName", ssqdName);
        params.put("compDeptCode", compDeptCode);
        params.put("tmplSsqdCode", tmplSsqdCode);
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, handler, 4311);
    }

    private void getIsExisted(String ssqdName, String compDeptCode, String tmplSsqdCode) {
        String url = "/ssqd/isExistSsqd.do";
        Map<String, String> params = new HashMap<>();
        params.put("ssqdZoneCode", "340000000000");
        params.put("ssqdName", ssqdName);
        params.put("compDeptCode", compDeptCode);
        params.put("tmplSsqdCode", tmplSsqdCode);
        // The reply comes back as what 4312, which then chains to getHallSelectList.
        WstRestClient.getInstance().apiRequest(url, HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, handler, 4312);
    }

    private void resetData(List<SearchHallBean> list) {
        if (list != null && list.size() != 0) {
            // With pageSize 20, a page of 13 items marks the search complete, so the next
            // load-more shows no more data.
            if (list.size() < pageSize) {
                isComplete = true;
            }
            if (currentPageNo == 1) {
                searchHallList.clear();
                searchHallList.addAll(list);
                // Page 1 gives the incoming list to the adapter; later pages append to both
                // searchHallList and the adapter.
                searchHallAdapter.setNewData(list);
            } else {
                searchHallList.addAll(list);
                searchHallAdapter.addData(list);
            }
        } else {
            // An empty page always ends paging, but only page 1 switches to the empty view; on
            // later pages the rows already loaded stay.
            isComplete = true;
            if (currentPageNo == 1) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.refreshLayout.setEnableRefresh(false);
                searchHallAdapter.setNewData(list);
                binding.showContent.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Any reply closes the loading dialog and the refresh and load-more spinners, whichever
        // request it belongs to.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4310://智能搜索
                // With no data, page 1 shows the error view when offline and the exception view
                // otherwise. A later page only rolls the page back, for example from 3 to 2, so
                // the next load-more asks for page 3 again.
                if (soapResult == null || !WstStringUtils.isNotBlank(soapResult.getData())) {
                    if (currentPageNo == 1) {
                        if (!WstNetStateUtil.isNetworkConnected(activity)) {
                            binding.refreshLayout.setEnableRefresh(false);
                            binding.refreshLayout.setEnableLoadMore(false);
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.VISIBLE);
                        } else {
                            binding.refreshLayout.setEnableRefresh(false);
                            binding.refreshLayout.setEnableLoadMore(false);
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                        }
                    } else {
                        currentPageNo--;
                    }
                } else {
                    try {
                        // The payload is nested: searchResult is itself a JSON string that is
                        // parsed again, and the hits are in its data.result array. If any level is
                        // missing or of the wrong type, nothing changes.
                        JsonObject jsonObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                        if (jsonObject.get("searchResult") != null && jsonObject.get("searchResult").isJsonPrimitive()) {
                            String searchResult = jsonObject.get("searchResult").getAsString();
                            JsonObject jObject = new JsonParser().parse(searchResult).getAsJsonObject();
                            if (jObject.get("data") != null && jObject.get("data").isJsonObject()) {
                                JsonObject object = jObject.get("data").getAsJsonObject();
                                if (object.get("result") != null && object.get("result").isJsonArray() && object.get("result").getAsJsonArray().size() > 0) {
                                    binding.refreshLayout.setEnableRefresh(true);
                                    binding.refreshLayout.setEnableLoadMore(true);
                                    binding.showContent.setVisibility(View.VISIBLE);
                                    binding.emptyView.getRoot().setVisibility(View.GONE);
                                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                                    binding.errorView.getRoot().setVisibility(View.GONE);

                                    List<SearchHallBean> dataList = new ArrayList<>();
                                    try {
                                        String result = object.get("result").toString();
                                        dataList = new Gson().fromJson(result, new TypeToken<List<SearchHallBean>>() {
                                        }.getType());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // A failed parse skips resetData and rolls back a later
                                        // page, as a failed request would.
                                        dataList = null;
                                        if (currentPageNo > 1) currentPageNo--;
                                    }

                                    if (dataList != null) {
                                        resetData(dataList);
                                    }
                                } else {
                                    // An empty result array shows the empty view only on page 1;
                                    // on later pages it leaves isComplete and the page number
                                    // unchanged.
                                    if (currentPageNo == 1) {
                                        binding.refreshLayout.setEnableLoadMore(false);
                                        binding.refreshLayout.setEnableRefresh(false);
                                        binding.showContent.setVisibility(View.GONE);
                                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                        binding.errorView.getRoot().setVisibility(View.GONE);
                                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // 返回数据格式异常时仅回退页码
                        if (currentPageNo > 1) currentPageNo--;
                    }
                }
                break;
            case 4311:
                // Handles the area list requested by getHallSelectList; nothing is shown unless
                // the call succeeded and returned a non-empty array.
                if (soapResult.isFlag() && soapResult.getResultArray() != null) {
                    JsonElement element = soapResult.getResultArray();
                    List<HallInfo> mList = new ArrayList<>();
                    Gson gson = new Gson();
                    Type type = new TypeToken<List<HallInfo>>() {
                    }.getType();
                    mList = gson.fromJson(element.toString(), type);

                    if (mList != null && mList.size() > 0) {
                        // hallInfo is inserted at index 0, so the fixed entry is always first in
                        // the popup.
                        mList.add(0,hallInfo);
                        // The window is created once and reused. clearData reloads its list, hall
                        // and hallInfo before each show, and only when it is not already showing.
                        if (selectWindow == null) {
                            selectWindow = new HallAreaSelectWindow(getContext(), getActivity(), mList, hallBean, mLoadingDialog, hallInfo, this);
                        }
                        if (!selectWindow.isShowing()) {
                            selectWindow.clearData(mList, hallBean, hallInfo);
                            selectWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                }
                break;
            case 4312:
                try {
                    if (soapResult.isFlag() && soapResult.getResultJson() != null) {
                        // The status element and the optional data.linkUrl decide how hallInfo is
                        // marked before the area list is fetched.
                        String status = soapResult.getResultJson().get("status").toString();
                        String url = "";
                        if (soapResult.getResultJson().getAsJsonObject("data") != null) {
                            url = soapResult.getResultJson().getAsJsonObject("data").get("linkUrl").getAsString();
                        }
                        // A status of "false" marks hallInfo as not existing and unchecked; any
                        // other status marks it checked and existing and stores the link.
                        if ("false".equals(status)) {
                            hallInfo.setIsExist("0");
                            hallInfo.setIsChecked("");
                        } else {
                            hallInfo.setIsChecked("1");
                            hallInfo.setIsExist("1");
                            hallInfo.setLinkUrl(url);
                        }
                        // The area-list request follows whatever the status was, using the title
                        // and codes saved by clickSingleHall.
                        getHallSelectList(title, compDeptCode, tmplSsqdCode);
                    }
                } catch (Exception e) {
                    // 返回数据格式异常时不做处理
                }
                break;
            default:
                break;
        }

        return false;
    }

}
