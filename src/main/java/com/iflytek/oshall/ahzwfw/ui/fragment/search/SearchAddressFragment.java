/*
 * Runs a paged keyword search for service halls and lets the user pick one, routing every server
 * reply through one Handler by message code. getAddressData posts a search for the current page,
 * and code 4310 in handleMessage unwraps the nested JSON, switches between the content, empty,
 * exception and error views, and passes rows to resetData, which replaces or appends them and sets
 * isComplete to stop paging. Tapping a row calls getIsExisted (code 4312). Its reply updates the
 * shared hallInfo and then calls getHallSelectList (code 4311), whose reply puts hallInfo first in
 * the region list and shows an AddressSelectWindow. The window reports a choice through select,
 * which opens CrossActivity with that URL, while "start" events on the event bus reset paging and
 * search again.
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
import com.iflytek.oshall.ahzwfw.customview.popwindow.AddressSelectWindow;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.HallInfo;
import com.iflytek.oshall.ahzwfw.data.model.SearchHallBean;
import com.iflytek.oshall.ahzwfw.databinding.FragmentSearchHallBinding;
import com.iflytek.oshall.ahzwfw.impl.HallCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the Handler.Callback for every request it sends and as the HallCityImp callback for the
 * address window, so both asynchronous paths end in methods of this class.
 */
public class SearchAddressFragment extends MpaasBaseFragment implements Handler.Callback, HallCityImp {

    /**
     * Created in getLayoutId, and all view access goes through it, so it must exist before
     * initView and initData run.
     */
    public FragmentSearchHallBinding binding;
    /**
     * Set in initView from the host activity; used as the context and as the source of the first
     * search name and area code.
     */
    private SearchActivity activity;
    /**
     * Passed with every request so that replies arrive as messages in handleMessage; it is built
     * in both initView and initData.
     */
    private Handler handler;
    //页码
    private int currentPageNo = 1;
    //每页个数
    private int pageSize = 20;
    //搜索分类
    private String category = "07";
    //搜索结果列表
    private List<SearchHallBean> searchHallList;
    private SearchHallAdapter searchHallAdapter;
    /**
     * Becomes true once a page returns fewer than pageSize rows or none, after which onLoadMore
     * stops asking for further pages.
     */
    private boolean isComplete = false;
    //搜索标题
    private String searchName = "";
    //接口标题
    private String title;
    /**
     * Kept together with tmplSsqdCode from the last tapped row so the 4312 reply can pass them on
     * to getHallSelectList.
     */
    private String compDeptCode;
    private String tmplSsqdCode;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Placed at index 0 of the region list shown in the window; each 4312 reply overwrites its
     * isExist, isChecked and linkUrl.
     */
    private HallInfo hallInfo;
    /**
     * Created lazily on the first 4311 reply and then reused, refilled through clearData.
     */
    private AddressSelectWindow selectWindow;
    private SearchHallBean hallBean;
    //code值
    private String areaCode;
    //是否尚未加载过数据
    private boolean isHaveRefresh = true;


    /**
     * Observes with this fragment as lifecycle owner. Every event empties the adapter, but only a
     * "start" status takes the new name and area code and restarts the search from page 1.
     */
    private void changeLiveEventBus() {
        LiveEventBus.get(SearchStatusEvent.class)
                .observe(this, new Observer<SearchStatusEvent>() {
                    @Override
                    public void onChanged(SearchStatusEvent searchStatusEvent) {
                        List<SearchHallBean> list = new ArrayList<>();
                        if (searchHallAdapter != null) {
                            searchHallAdapter.setNewData(list);
                        }
                        if ("start".equals(searchStatusEvent.getSearchStatus())) {
                            searchName = searchStatusEvent.getSearchName();
                            areaCode = searchStatusEvent.getAreaCode();
                            currentPageNo = 1;
                            isComplete = false;
                            // Clears any no-more-data state a previous search left on the footer,
                            // so load-more works again for the new query.
                            binding.refreshLayout.setNoMoreData(false);
                            getAddressData();
                        }
                    }
                });
    }

    /**
     * Search titles carry highlight markup, so the opening and closing span tags are stripped
     * before the name is sent; for example "a<span class='high-light'>b</span>c" becomes "abc".
     */
    private void clickSingleHall(SearchHallBean itemList) {
        hallBean = itemList;
        title = itemList.getTitle();
        title = title.replaceAll("<span class='high-light'>", "");
        title = title.replaceAll("</span>", "");
        compDeptCode = itemList.getCompDeptCode();
        tmplSsqdCode = itemList.getTmplSsqdCode();
        getIsExisted(title, itemList.getCompDeptCode(), itemList.getTmplSsqdCode());
    }

    private void getAddressData() {
        // Once any request has gone out, refreshData no longer triggers an automatic refresh.
        isHaveRefresh = false;
        Map<String, String> params = new HashMap<>();
        params.put("currentPageNo", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("context", searchName);
        params.put("category", category);
        params.put("hasWindowsHanle", "1");
        // With CUSTOM the raw body arrives as a string in result.getData(), which case 4310 parses
        // by hand.
        WstRestClient.getInstance().apiRequest("/search/search.do", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 4310);
    }

    private void getHallSelectList(String ssqdName, String compDeptCode, String tmplSsqdCode) {
        // The loading dialog is shown only while the activity is alive and not finishing;
        // handleMessage dismisses it when any reply arrives.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("sjdm", "340000000000");
        params.put("ssqdName", ssqdName);
        params.put("compDeptCode", compDeptCode);
        params.put("tmplSsqdCode", tmplSsqdCode);
        WstRestClient.getInstance().apiRequest("/common/getXzqhBySjdm.do", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, handler, 4311);
    }

    /**
     * Asks whether the tapped item exists; the reply comes back as 4312 and leads to the region
     * request.
     */
    private void getIsExisted(String ssqdName, String compDeptCode, String tmplSsqdCode) {
        Map<String, String> params = new HashMap<>();
        params.put("ssqdZoneCode", "340000000000");
        params.put("ssqdName", ssqdName);
        params.put("compDeptCode", compDeptCode);
        params.put("tmplSsqdCode", tmplSsqdCode);
        WstRestClient.getInstance().apiRequest("/ssqd/isExistSsqd.do", HttpMethod.POST_FORM, params, ResponseType.RESULT_JSON, handler, 4312);
    }

    @Override
    public void refreshData() {
        // Refreshes only if nothing has been requested yet, so coming back to this page does not
        // reload results already shown.
        if (isHaveRefresh) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public View getLayoutId() {
        binding = FragmentSearchHallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    private void initListView() {
        // searchHallList and the adapter's data are kept in step by resetData, which replaces both
        // on page 1 and appends to both later.
        searchHallList = new ArrayList<>();
        searchHallAdapter = new SearchHallAdapter(searchHallList, activity);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(searchHallAdapter);
        binding.rvList.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request; if that page fails, case 4310
                // lowers it again so the next load-more asks for the same page.
                if (!isComplete) {
                    currentPageNo++;
                    getAddressData();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // Message -1 matches no case, so it only runs the common start of
                    // handleMessage, which dismisses the dialog and ends the refresh and load-more
                    // animations.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                getAddressData();
                refreshLayout.setNoMoreData(false);
            }
        });

        searchHallAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Goes ahead only when isFastClick returns true, the same gate the retry button
                // uses.
                if (ClickCountUtil.isFastClick()) {
                    SearchHallBean itemList = (SearchHallBean) adapter.getItem(position);
                    if (itemList != null) {
                        clickSingleHall(itemList);
                    }
                }
            }
        });
    }

    /**
     * Null or empty input marks the search complete; on page 1 it also turns off refresh and
     * load-more and shows the empty view, while on later pages it only stops paging.
     */
    private void resetData(List<SearchHallBean> dataList) {


        if (dataList == null || dataList.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.refreshLayout.setEnableRefresh(false);
                searchHallAdapter.setNewData(dataList);
                binding.showContent.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.GONE);
            }
        } else {

            // With pageSize 20, a page of 13 rows marks the end, while a full page of 20 leaves
            // load-more open.
            if (dataList.size() < pageSize) {
                isComplete = true;
            }

            if (currentPageNo == 1) {
                searchHallList.clear();
                searchHallList.addAll(dataList);
                searchHallAdapter.setNewData(dataList);
            } else {
                searchHallList.addAll(dataList);
                searchHallAdapter.addData(dataList);
            }
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {

        // Runs for every message: the dialog is dismissed and both refresh and load-more are
        // finished after a 100 ms delay.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // msg.obj holds the gateway's SoapResult; for the -1 message it is null, and no case reads
        // it.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4310:
                // A missing or blank body on page 1 shows the error view when offline and the
                // exception view otherwise. On a later page, for example page 3, currentPageNo
                // drops back to 2 so the next load-more asks for page 3 again.
                if (result == null || !WstStringUtils.isNotBlank(result.getData())) {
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
                    break;
                }
                try {
                    //接口请求成功并且获取结果不为空
                    if (new JsonParser().parse(result.getData()).isJsonObject()) {
                        JsonObject soapResult = new JsonParser().parse(result.getData()).getAsJsonObject();
                        if (soapResult.get("searchResult") == null || !soapResult.get("searchResult").isJsonPrimitive()) {
                            break;
                        }
                        JsonObject searchResult = new JsonParser().parse(soapResult.get("searchResult").getAsString()).getAsJsonObject();
                        if (searchResult.get("data") == null || !searchResult.get("data").isJsonObject()) {
                            break;
                        }
                        JsonObject data = searchResult.get("data").getAsJsonObject();
                        //根据返回的result数据展示页面，无数据展示空页面，不展示分页控件
                        if (data.get("result") == null || !data.get("result").isJsonArray() || data.get("result").getAsJsonArray().size() <= 0) {
                            //页数为1时返回json并且为空则清空数据
                            if (currentPageNo == 1) {
                                // An empty result on page 1 shows the empty view; on later pages
                                // nothing changes here.
                                binding.refreshLayout.setEnableLoadMore(false);
                                binding.refreshLayout.setEnableRefresh(false);
                                binding.showContent.setVisibility(View.GONE);
                                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                binding.errorView.getRoot().setVisibility(View.GONE);
                                binding.exceptionView.getRoot().setVisibility(View.GONE);
                            }
                            break;
                        }
                        //有数据展示数据，否则展示空页面
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        binding.showContent.setVisibility(View.VISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.GONE);
                        List<SearchHallBean> dataList = new ArrayList<>();
                        try {
                            String list = data.get("result").toString();
                            Gson gson = new Gson();
                            dataList = gson.fromJson(list, new TypeToken<List<SearchHallBean>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If Gson conversion fails, dataList is set to null and the method
                            // returns before resetData, so the list keeps its old rows.
                            dataList = null;
                        }
                        if (dataList == null) {
                            return false;
                        }
                        resetData(dataList);
                    }
                } catch (Exception e) {
                    //返回数据格式异常时不做处理
                }
                break;
            case 4311:
                // The region list is decoded and hallInfo is inserted at index 0. The window is
                // built on the first reply and afterwards refilled through clearData, but only
                // while it is not already showing.
                if (result.isFlag() && result.getResultArray() != null) {
                    JsonElement data = result.getResultArray();
                    List<HallInfo> dataList = new ArrayList<>();
                    Gson gson = new Gson();
                    String list = data.toString();
                    dataList = gson.fromJson(list, new TypeToken<List<HallInfo>>() {
                    }.getType());
                    if (dataList != null && dataList.size() > 0) {
                        dataList.add(0, hallInfo);
                        if (selectWindow == null) {
                            selectWindow = new AddressSelectWindow(getContext(), getActivity(), dataList, hallBean, mLoadingDialog, hallInfo, this);
                        }
                        if (!selectWindow.isShowing()) {
                            selectWindow.clearData(dataList, hallBean, hallInfo);
                            selectWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                }
                break;
            case 4312:
                try {
                    if (result.isFlag() && result.getResultJson() != null) {

                        // status is compared as text. Only the literal "false" marks the item as
                        // missing; any other value counts as existing, and a missing "status"
                        // throws and is swallowed by the catch.
                        String status = result.getResultJson().get("status").toString();
                        String linkUrl = "";
                        if (result.getResultJson().getAsJsonObject("data") != null) {
                            // linkUrl is read only when a "data" object is present; otherwise it
                            // stays an empty string.
                            linkUrl = result.getResultJson().getAsJsonObject("data").get("linkUrl").getAsString();
                        }
                        if ("false".equals(status)) {
                            // A missing item gets isExist "0" and a cleared isChecked, so no stale
                            // link state from an earlier tap is left.
                            hallInfo.setIsExist("0");
                            hallInfo.setIsChecked("");
                        } else {
                            hallInfo.setIsChecked("1");
                            hallInfo.setIsExist("1");
                            hallInfo.setLinkUrl(linkUrl);
                        }
                        // The region request goes out only after hallInfo's flags are set, so the
                        // window always gets the updated head entry.
                        getHallSelectList(title, compDeptCode, tmplSsqdCode);
                    }
                } catch (Exception e) {
                    //返回数据格式异常时不做处理
                }
                break;
        }


        return false;
    }

    @Override
    public void initData() {
        // Creates the handler and the dialog, takes the first search name and area code from the
        // activity, and starts the first load with autoRefresh. hallInfo is built afterwards but
        // is only read after a row is tapped.
        handler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(getContext());
        searchName = activity.searchName;
        areaCode = activity.areaCode;
        initListView();
        binding.refreshLayout.autoRefresh();
        changeLiveEventBus();
        hallInfo = new HallInfo();
        hallInfo.setText("安徽省");
        hallInfo.setJb("1");
        hallInfo.setIsExist("");
        // The same code is sent as sjdm in getHallSelectList and as ssqdZoneCode in getIsExisted.
        hallInfo.setValue("340000000000");
    }

    @Override
    public void noVisibleData() {

    }

    @Override
    public void initView() {
        // The activity is cast here, so this fragment assumes it is hosted by a SearchActivity.
        // The retry button re-requests the current page, gated by isFastClick.
        activity = (SearchActivity) getActivity();
        binding.errorView.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCountUtil.isFastClick()) {
                    getAddressData();
                }
            }
        });
        handler = new Handler(this);
        initListView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing so it does not outlive the fragment.
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void select(String bmzxUrl) {

        Intent intent = new Intent(activity, CrossActivity.class);
        try {
            intent.putExtra("isLogin", "0");
            intent.putExtra("isBmzx", "1");
            if (bmzxUrl.contains("?")) {
                bmzxUrl = bmzxUrl + "&mode=app";
            } else {
                bmzxUrl = bmzxUrl + "?mode=app";
            }
            intent.putExtra("extra_url", bmzxUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(intent);
    }
}
