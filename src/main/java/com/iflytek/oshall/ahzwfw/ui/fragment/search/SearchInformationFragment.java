/*
 * Shows the information results of a search as a paged, pull-to-refresh list, fetching 20 rows per
 * page by area code and search name. Requests go through the shared REST client with this
 * fragment's Handler as the target, so each response arrives in handleMessage under code 4207.
 * handleMessage either parses the rows and passes them to setData, or switches to the empty, error
 * or exception view. The page counter, the completion flag and mList are shared by the refresh
 * callbacks, the search-event observer and the response handler. initView has to run before
 * initData, because initData reads the host activity that initView stores, and initData creates
 * the Handler that the load-more callback uses.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.search;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.MsgInformationItemInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentSearchInformationBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.SearchInformationAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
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
 * Function description 首页-搜索结果-信息
 */
public class SearchInformationFragment extends MpaasBaseFragment implements Handler.Callback {

    private SearchInformationAdapter informationAdapter;
    private List<MsgInformationItemInfo.RowsBean> mList;
    private Handler mHandler;
    /**
     * One-based page number sent as pageNum. It is raised before each load-more request and
     * lowered again when that later page fails.
     */
    private int currentPageNo = 1;
    /**
     * Set once a page comes back empty or with fewer than 20 rows. While it is set, load-more
     * sends no request and marks the list as having no more data.
     */
    private boolean isComplete = false;
    private SearchActivity activity;
    private String searchName = "";
    private String areaCode;
    /**
     * Stays true only until the first request is sent, so refreshData auto-refreshes only a
     * fragment that has never fetched anything.
     */
    private boolean isHaveRefresh = true;
    public FragmentSearchInformationBinding binding;


    @Override
    public View getLayoutId() {
        binding = FragmentSearchInformationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    public void initView() {
        // The cast requires the host to be SearchActivity, whose searchName and areaCode fields
        // initData reads.
        activity = (SearchActivity) getActivity();
       binding.errorView.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickCountUtil.isFastClick()) {
                    // The retry button re-sends the request for the current page number and search
                    // terms.
                    getInformationFromWeb();
                }
            }
        });
        mList = new ArrayList<>();
       binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        informationAdapter = new SearchInformationAdapter(mList);
       binding.rvList.setAdapter(informationAdapter);
       binding.rvList.setNestedScrollingEnabled(false);
       binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isComplete) {
                    currentPageNo++;
                    getInformationFromWeb();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // Code -1 matches no response code, so handleMessage only ends the load-more
                    // animation for it.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1 and clears the completion flag, so
                // setData replaces the list instead of appending to it.
                currentPageNo = 1;
                isComplete = false;
                getInformationFromWeb();
                refreshLayout.setNoMoreData(false);
            }
        });
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    // Rows without a second jump URL do nothing when tapped. The position indexes
                    // mList, which setData keeps in step with the adapter's rows.
                    if (WstStringUtils.isNotBlank(mList.get(position).getJumpUrl2())) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("isBmzx", "1");
                        intent.putExtra("extra_url", mList.get(position).getJumpUrl2());
                        startActivity(intent);
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        searchName = activity.searchName;
        areaCode = activity.areaCode;
       // autoRefresh triggers onRefresh, which sends the first page request.
       binding.refreshLayout.autoRefresh();
        changeLiveEventBus();

    }

    private void changeLiveEventBus() {
        // The observer is bound to this fragment's lifecycle. Every event empties the list, but
        // only a "start" event also stores the new name and area and fetches page 1 again.
        LiveEventBus.get(SearchStatusEvent.class).observe(this, new Observer<SearchStatusEvent>() {
            @Override
            public void onChanged(SearchStatusEvent eventData) {
                List<MsgInformationItemInfo.RowsBean> datas = new ArrayList<>();
                mList.clear();
                if (informationAdapter != null) {
                    informationAdapter.setNewData(datas);
                }
                if ("start".equals(eventData.getSearchStatus())) {
                    searchName = eventData.getSearchName();
                    areaCode = eventData.getAreaCode();
                    currentPageNo = 1;
                    isComplete = false;
                    binding.refreshLayout.setNoMoreData(false);
                    getInformationFromWeb();
                }

            }
        });
    }

    /**
     * The request runs asynchronously and its result is posted to mHandler with code 4207. The
     * spinners are ended in handleMessage, not here.
     */
    private void getInformationFromWeb() {
        isHaveRefresh = false;

        Map<String, String> map = new HashMap<>();
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(20));
        map.put("xzqhbm",areaCode);
        map.put("name",searchName);

        WstRestClient.getInstance().apiRequest("/v3/information/queryConfigListForHomeByName", HttpMethod.GET, map,
                ResponseType.CUSTOM, mHandler, 4207);
    }

    /**
     * Page size is 20, so a full page means more rows may follow. Example: if page 2 returns 7
     * rows, they are appended and isComplete is set, so the next load-more ends with no more data
     * instead of asking for page 3.
     */
    public void setData(List<MsgInformationItemInfo.RowsBean> newData) {
        // A null or empty page ends paging. Only on page 1 does it also replace the content with
        // the empty view and lock both gestures.
        if (newData == null || newData.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
               binding.refreshLayout.setEnableLoadMore(false);
               binding.refreshLayout.setEnableRefresh(false);
               binding.showContent.setVisibility(View.GONE);
               binding.emptyView.getRoot().setVisibility(View.VISIBLE);
               binding.errorView.getRoot().setVisibility(View.GONE);
               binding.exceptionView.getRoot().setVisibility(View.GONE);
            }
            return;
        }

        if (newData.size() < 20) {
            isComplete = true;
        }
        // Page 1 replaces both mList and the adapter rows, while later pages append to both, so
        // item positions stay aligned with mList.
        if (currentPageNo == 1) {
            mList.clear();
            mList.addAll(newData);
            informationAdapter.setNewData(newData);
        } else {
            mList.addAll(newData);
            informationAdapter.addData(newData);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
       // Both spinners are finished for every message, including the -1 sent from onLoadMore.
       binding.refreshLayout.finishRefresh(100);
       binding.refreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        if (msg.what == 4207) {
            // A successful response with data restores the content view and re-enables both
            // gestures before parsing. setData can then still switch a first page with no rows to
            // the empty view.
            if (soapResult != null && soapResult.isFlag()) {
                if (soapResult.getData() != null) {
                   binding.refreshLayout.setEnableRefresh(true);
                   binding.refreshLayout.setEnableLoadMore(true);
                   binding.showContent.setVisibility(View.VISIBLE);
                   binding.emptyView.getRoot().setVisibility(View.GONE);
                   binding.errorView.getRoot().setVisibility(View.GONE);
                   binding.exceptionView.getRoot().setVisibility(View.GONE);
                    try {
                        // Gson maps the data string onto MsgInformationItemInfo. A parse failure
                        // is only printed, and the list stays as it was.
                        MsgInformationItemInfo msgInformationItemInfo = new Gson().fromJson(soapResult.getData(), MsgInformationItemInfo.class);
                        if (msgInformationItemInfo != null) {
                            setData(msgInformationItemInfo.getRows());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A success flag with no data counts as empty, but only the first page changes
                    // the view.
                    if (currentPageNo == 1) {
                       binding.refreshLayout.setEnableLoadMore(false);
                       binding.refreshLayout.setEnableRefresh(false);
                       binding.showContent.setVisibility(View.GONE);
                       binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                       binding.errorView.getRoot().setVisibility(View.GONE);
                       binding.exceptionView.getRoot().setVisibility(View.GONE);
                    }
                }
            } else if (currentPageNo == 1) {
                // A failed first page locks both gestures. It shows the error view with its retry
                // button when the device is offline, and the exception view otherwise.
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
                // A failed later page rolls the counter back, so the next load-more asks for the
                // same page again. Example: if page 3 fails, the counter returns to 2 and the next
                // load-more requests page 3 once more.
                currentPageNo--;
            }
        }
        // Returning false lets the Handler's own handleMessage run as well, and for a plain
        // Handler that does nothing.
        return false;
    }

    @Override
    public void noVisibleData() {

    }

    @Override
    public void refreshData() {
        // Only a fragment that has not sent any request yet refreshes itself here. Later calls
        // keep the current results.
        if (isHaveRefresh) {
           binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
