/*
 * Runs a paged service search, then a topic lookup, and switches the screen between result
 * content, an empty view, an exception view and a network-error view. A search starts from the
 * refresh listener, the retry button or a "start" SearchStatusEvent. Each search posts the current
 * term, area code and page number, and the reply arrives on the fragment's Handler as message
 * 4221. Handling 4221 always chains a request for up to five topics, which returns as 4263, so the
 * empty view is judged from both showBmfw and showTopic. Paging state lives in currentPageNo and
 * isComplete, which the load-more listener, resetData and the failure path all update.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.search;

import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.SearchTopics;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceRowInfo;
import com.iflytek.oshall.ahzwfw.data.model.TopicsRowInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentSearchServiceBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchDsAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SpecialTopicAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own Handler.Callback, so network replies and the empty message sent from load-more
 * all land in handleMessage on the looper of the thread that ran initData.
 */
public class SearchServiceFragment extends MpaasBaseFragment implements Handler.Callback, View.OnClickListener {
    public FragmentSearchServiceBinding binding;
    private SpecialTopicAdapter specialTopicAdapter;
    private List<SearchTopics> searchTopicsList;
    private List<ServiceInfo> searchServiceList;
    private List<ServiceInfo> dsServiceList;
    private SearchDsAdapter searchDsAdapter;
    private FlexboxLayoutManager layoutManager;
    private SearchServiceAdapter searchServiceAdapter;
    private SearchActivity activity;
    /**
     * Page index sent as pageNum, starting at 1; onLoadMore increments it before requesting, and a
     * failed later page decrements it back.
     */
    private int currentPageNo = 1;
    private Handler handler;
    /**
     * Set by resetData when a page comes back empty or with fewer than 20 rows, after which
     * onLoadMore stops requesting; refresh and a new search event reset it to false.
     */
    private boolean isComplete = false;
    private String searchName = "";
    private String areaCode;
    /**
     * Starts true and is cleared by the first search request, so refreshData only triggers an
     * automatic refresh before any search has been sent.
     */
    private boolean isHaveRefresh = true;
    /**
     * showBmfw and showTopic record whether the last service and topic replies had rows; each
     * reply branch in handleMessage reads the other flag to choose between content and the empty
     * view.
     */
    private boolean showBmfw = false;
    private boolean showTopic = false;

    @Override
    public View getLayoutId() {
        binding = FragmentSearchServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        handler = new Handler(this);
        // searchName and areaCode are copied from the activity assigned in initView, so initView
        // must run before this method.
        searchName = activity.searchName;
        areaCode = activity.areaCode;
        initListView();
        // Runs after initListView has registered the refresh listener, so the first search goes
        // through onRefresh.
        binding.refreshLayout.autoRefresh();
        changeLiveEventBus();
    }

    /**
     * 事件总线更新数据
     */
    private void changeLiveEventBus() {
        LiveEventBus.get(SearchStatusEvent.class).observe(this, new Observer<SearchStatusEvent>() {
            @Override
            public void onChanged(SearchStatusEvent event) {
                // Every event, whatever its status, empties the adapter; only a "start" event then
                // loads page 1 for the new term and area code.
                List<ServiceInfo> tSearchServiceList = new ArrayList<>();
                if (searchServiceAdapter != null)
                    searchServiceAdapter.setNewData(tSearchServiceList);
                if ("start".equals(event.getSearchStatus())) {
                    searchName = event.getSearchName();
                    areaCode = event.getAreaCode();
                    currentPageNo = 1;
                    isComplete = false;
                    binding.refreshLayout.setNoMoreData(false);
                    getSearchService();
                }
            }
        });
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // searchServiceList is kept alongside the adapter's data and is consulted when computing
        // showBmfw for later pages.
        searchServiceList = new ArrayList<>();
        // The adapter receives the searchName reference held at creation; reassigning the field on
        // a later search event does not change what the adapter holds.
        searchServiceAdapter = new SearchServiceAdapter(searchServiceList, searchName);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(searchServiceAdapter);
        binding.rvList.setNestedScrollingEnabled(false);

        searchTopicsList = new ArrayList<>();
        specialTopicAdapter = new SpecialTopicAdapter(getContext(), searchTopicsList);
        binding.specialTopics.rvListTopic.setLayoutManager(new LinearLayoutManager(activity));
        binding.specialTopics.rvListTopic.setAdapter(specialTopicAdapter);
        binding.specialTopics.rvListTopic.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page is known, loading stops and message -1 is sent; handleMessage
                // matches no case for it but still finishes the refresh and load-more indicators.
                if (!isComplete) {
                    currentPageNo++;
                    getSearchService();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    handler.sendEmptyMessage(-1);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                // With a blank term no request is sent, so handleMessage is not reached for this
                // refresh.
                if (WstStringUtils.isNotBlank(searchName)) {
                    getSearchService();
                }
                refreshLayout.setNoMoreData(false);
            }
        });

        searchServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The service is opened only when the item exists and ClickCountUtil.isFastClick()
                // returns true.
                if (adapter.getItem(position) != null
                        && ClickCountUtil.isFastClick()) {
                    ClickServiceHandler.getInstance().clickService(
                            getContext(), (ServiceInfo) adapter.getItem(position), "wst_search");
                }
            }
        });
    }


    @Override
    public void initView() {
        activity = (SearchActivity) getActivity();
        binding.btnOpen.setOnClickListener(this);
        binding.errorView.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickCountUtil.isFastClick()) {
                    // Retries with the current currentPageNo, which the failure branch leaves at 1
                    // after a first-page error.
                    getSearchService();
                }
            }
        });
        SpannableString spannableString = new SpannableString("免责声明");
        // Underlines the whole disclaimer text and colors it from a resource each time the span is
        // drawn.
        spannableString.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(true);  // 显示下划线
                ds.setColor(activity.getResources().getColor(R.color.cl_c0757575)); // 设置字体颜色
            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.worningTv.setText(spannableString);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both indicators are finished with a 100 ms delay for every message, including -1, whose
        // null obj matches no case below.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4263:
                if (soapResult.isFlag()) {
                    if (null != soapResult.getData()) {
                        TopicsRowInfo bmfwInfo = new Gson().fromJson(soapResult.getData(), TopicsRowInfo.class);
                        // showTopic needs at least one row; combined with showBmfw from the
                        // service reply handled just before, it picks the content or the empty
                        // view.
                        showTopic = bmfwInfo.getRows() != null && bmfwInfo.getRows().size() > 0;
                        if (showTopic || showBmfw) {
                            binding.refreshLayout.setEnableRefresh(true);
                            binding.refreshLayout.setEnableLoadMore(true);
                            binding.showContent.setVisibility(View.VISIBLE);
                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                        } else {
                            binding.refreshLayout.setEnableRefresh(false);
                            binding.refreshLayout.setEnableLoadMore(false);
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                        }
                        resetTopics(bmfwInfo.getRows());
                    } else {
                        // A successful reply without data counts as no topics, so only the topic
                        // block is hidden and the other views stay as they are.
                        showTopic = false;
                    }
                    binding.specialTopics.getRoot().setVisibility(showTopic ? View.VISIBLE : View.GONE);
                }
                break;
            case 4221:
                if (soapResult.isFlag()) {
                    if (null != soapResult.getData()) {
                        // Uses showTopic and showBmfw as the previous replies left them, before
                        // this page is parsed.
                        if (showTopic || showBmfw) {
                            binding.refreshLayout.setEnableRefresh(true);
                            binding.refreshLayout.setEnableLoadMore(true);
                            binding.showContent.setVisibility(View.VISIBLE);
                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                        }
                        binding.specialTopics.getRoot().setVisibility(showTopic ? View.VISIBLE : View.GONE);
                        ServiceRowInfo bmfwInfo = new Gson().fromJson(soapResult.getData(), ServiceRowInfo.class);
                        // showBmfw is recomputed from the current page and, on later pages, the rows
                        // already loaded, and it is set before resetData so an empty first page can
                        // be judged together with showTopic.
                        showBmfw = (currentPageNo > 1 && !searchServiceList.isEmpty())
                                || (bmfwInfo != null && bmfwInfo.getRows() != null && bmfwInfo.getRows().size() > 0);
                        // The service section and the topic divider line both follow showBmfw.
                        binding.serviceLayout.setVisibility(showBmfw ? View.VISIBLE : View.GONE);
                        binding.specialTopics.line.setVisibility(showBmfw ? View.VISIBLE : View.GONE);
                        if (bmfwInfo != null) {
                            resetData(bmfwInfo.getRows());
                        }
                    } else {
                        showTopic = false;
                        // On page 1 with no data, the empty view is shown unless showBmfw is still
                        // true.
                        if (currentPageNo == 1 && !showBmfw) {
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                        }
                    }
                } else {
                    // A failed first page disables pull gestures and shows the network-error view
                    // when WstNetStateUtil reports no connection, and the exception view
                    // otherwise.
                    if (currentPageNo == 1) {
                        binding.serviceLayout.setVisibility(View.GONE);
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
                        // A failed later page keeps the loaded rows, shows the error name and
                        // undoes the increment from onLoadMore; for example, if page 3 fails,
                        // currentPageNo goes back to 2, so the next load-more asks for page 3
                        // again.
                        WstToastUtil.showToast(activity,
                                soapResult.getErrorName());
                        currentPageNo--;
                    }
                }
                // Runs after every service reply, success or failure, so the topic request always
                // follows the service result whose showBmfw it reads.
                getSpecialTopics();
                break;
        }
        return false;
    }

    /**
     * 搜索事项的网络请求
     */
    private void getSearchService() {
        // The topic block stays hidden until the 4263 reply decides on it.
        binding.specialTopics.getRoot().setVisibility(View.GONE);
        // From here on, refreshData no longer triggers automatic refreshes.
        isHaveRefresh = false;
        Map<String, String> params = new HashMap<>(1);
        params.put("xzqhbm", areaCode);
        params.put("fwmc", searchName);
        // A page size of 20 matches the threshold in resetData that marks the last page.
        params.put("pageSize", String.valueOf(20));
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("bmfwType", "appbmfw");
        params.put("appType", "android");
        params.put("token", WstSpHandler.getToken());
        params.put("szXzqhbm", WstSpHandler.getAdCode());
        // The reply is delivered to handler as what 4221.
        WstRestClient.getInstance().apiRequest("/recommend/pageBmfwForpageBmfwForQueryListV3QueryListV3", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 4221);
    }

    /**
     * Parses a JSON array of ServiceInfo; when it has entries, they fill the ds adapter, the ds
     * list is shown and tex1 replaces text. dsServiceList is replaced on every call, and any
     * exception, including one from a null parse result, is printed and stops the remaining view
     * updates.
     */
    private void dealDsData(String dsDate) {
        dsServiceList = new ArrayList<>();
        try {
            Gson gson = new Gson();
            TypeToken<List<ServiceInfo>> typeToken = new TypeToken<List<ServiceInfo>>() {
            };
            List<ServiceInfo> serviceInfos = gson.fromJson(dsDate, typeToken.getType());
            if (serviceInfos.size() > 0) {
                dsServiceList.addAll(serviceInfos);
                searchDsAdapter.setNewData(dsServiceList);
                binding.dsList.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.GONE);
                binding.tex1.setText("\u201cAi\u7696\u7f8e\u201d经过深度思考为您找到以下服务，点击可便捷办理:");
                binding.tex1.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取热点专题
     */
    private void getSpecialTopics() {
        Map<String, String> params = new HashMap<>(1);
        params.put("fwmc", searchName);
        params.put("xzqhbm", areaCode);
        params.put("appType", "android");
        // Asks only for the first 5 topics; the reply goes to handler as 4263.
        params.put("pageSize", "5");
        params.put("pageNum", "1");
        WstRestClient.getInstance().apiRequest("/recommend/pageZtfwForQueryList", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler, 4263);
    }

    /**
     * 重置数据
     *
     * @param serviceInfoList 本页返回的服务列表
     */
    private void resetData(List<ServiceInfo> serviceInfoList) {
        if (serviceInfoList != null && serviceInfoList.size() != 0) {
            // Fewer rows than the page size of 20 means there is no further page; for example, 13
            // rows on page 2 set isComplete, so the next load-more ends with no more data.
            if (serviceInfoList.size() < 20) {
                isComplete = true;
            }
            // Page 1 replaces both the mirror list and the adapter data; later pages append to
            // both.
            if (currentPageNo == 1) {
                searchServiceList.clear();
                searchServiceList.addAll(serviceInfoList);
                searchServiceAdapter.setNewData(serviceInfoList);
            } else {
                searchServiceList.addAll(serviceInfoList);
                searchServiceAdapter.addData(serviceInfoList);
            }
        } else {
            // An empty or null page always ends paging; the screen switches to the empty view only
            // on page 1 when neither topics nor services are showing.
            isComplete = true;
            if (currentPageNo == 1 && !showTopic && !showBmfw) {
                binding.refreshLayout.setEnableRefresh(false);
                binding.refreshLayout.setEnableLoadMore(false);
                searchServiceAdapter.setNewData(serviceInfoList);
                binding.showContent.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.GONE);
            }
        }
    }

    private void resetTopics(List<SearchTopics> topicsList) {
        // Replaces the topic list only when rows arrived; otherwise it only hides the topic block
        // and keeps the previous adapter data.
        if (topicsList != null && topicsList.size() != 0) {
            searchTopicsList.clear();
            searchTopicsList.addAll(topicsList);
            specialTopicAdapter.setNewData(topicsList);
        } else {
            binding.specialTopics.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据
     */
    @Override
    public void refreshData() {
        // Refreshes automatically only while no search request has been sent yet.
        if (isHaveRefresh) {
            binding.refreshLayout.autoRefresh();
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_open) {
            // Toggles on the button's current label: expanding shows text with an up arrow, and
            // collapsing hides it with a down arrow.
            if (binding.btnOpen.getText().equals("展开")) {
                binding.btnOpen.setText("收起");
                binding.btnOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_up_arrow, 0);
                binding.text.setVisibility(View.VISIBLE);
            } else {
                binding.btnOpen.setText("展开");
                binding.btnOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_down_arrow, 0);
                binding.text.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 无可见数据
     */
    @Override
    public void noVisibleData() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the reader before disconnecting; an IOException from close is printed and the
     * disconnect is skipped.
     */
    private void closeResources(BufferedReader reader, HttpURLConnection conn) {
        try {
            if (reader != null) reader.close();
            if (conn != null) conn.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
