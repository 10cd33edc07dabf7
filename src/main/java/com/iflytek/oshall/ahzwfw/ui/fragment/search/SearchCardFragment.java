/*
 * Shows certificate search results for the search screen in a pull-to-refresh list, and opens a
 * card page in CrossActivity when a result is tapped. initData reads the current query from the
 * hosting SearchActivity, builds the list, starts an auto refresh and subscribes to
 * SearchStatusEvent, so that a "start" event clears the list and queries again. Refresh and the
 * error view's retry button both call getSearchCard, and replies reach handleMessage through the
 * fragment's Handler. handleMessage parses the JSON list and switches between the content, empty,
 * error and exception views. Load-more never pages and always reports no more data.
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
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.SearchCardInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentSearchCardBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchCardAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能搜索证照
 */
public class SearchCardFragment extends MpaasBaseFragment implements Handler.Callback {

    /**
     * Assigned in getLayoutId; every view access in this class goes through it, so it is null
     * until the layout has been inflated.
     */
    public FragmentSearchCardBinding binding;
    private SearchActivity activity;
    private Handler handler;
    //证照
    private SearchCardAdapter searchCardAdapter;
    /**
     * Backing list for the adapter; a successful reply clears and refills it.
     */
    private List<SearchCardInfo> searchCardInfoList;
    private String searchName = "";
    /**
     * Nothing in this class clears this flag, so each refreshData call triggers an auto refresh.
     */
    private boolean isHaveRefresh = true;//刷新标志位

    @Override
    public View getLayoutId() {
        binding = FragmentSearchCardBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void refreshData() {
        if (isHaveRefresh) {
            // autoRefresh fires onRefresh below, which calls getSearchCard.
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void noVisibleData() {

    }

    @Override
    public void initView() {
        // The host must be a SearchActivity or the cast throws; initData later reads
        // activity.searchName, so this has to run first.
        activity = (SearchActivity) getActivity();
        binding.errorView.errorRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSearchCard();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Created with this fragment as callback, so every message sent to it is handled by
        // handleMessage.
        handler = new Handler(this);
        searchName = activity.searchName;
        initListView();
        binding.refreshLayout.autoRefresh();
        changeLiveEventBus();
    }

    private void changeLiveEventBus() {
        LiveEventBus.get(SearchStatusEvent.class).observe(this, new Observer<SearchStatusEvent>() {
            @Override
            public void onChanged(SearchStatusEvent searchStatusEvent) {

                // Every event empties the visible list, whatever its status. Because the adapter
                // gets a fresh list here, searchCardInfoList is only reattached when handleMessage
                // calls setNewData with it.
                List<SearchCardInfo> searchCardList = new ArrayList<>();
                if (searchCardAdapter != null) {
                    searchCardAdapter.setNewData(searchCardList);
                }

                // Only a "start" event takes the new query and searches again; other statuses just
                // leave the list empty.
                if ("start".equals(searchStatusEvent.getSearchStatus())) {
                    searchName = searchStatusEvent.getSearchName();
                    getSearchCard();
                }

            }
        });
    }

    private void initListView() {
        searchCardInfoList = new ArrayList<>();
        searchCardAdapter = new SearchCardAdapter(searchCardInfoList);
        binding.cardRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.cardRecycler.setAdapter(searchCardAdapter);
        // Nested scrolling is off so the list scrolls as part of the refresh layout rather than on
        // its own.
        binding.cardRecycler.setNestedScrollingEnabled(false);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
                // The -1 message falls into the default branch, so handleMessage only closes the
                // refresh and load-more indicators.
                handler.sendEmptyMessage(-1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getSearchCard();
                // Clears the no-more-data state left by onLoadMore so the footer works again after
                // a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        //点击事件
        searchCardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (adapter.getItem(position) != null) {
                    // The tap is acted on only when ClickCountUtil.isFastClick returns true.
                    if (ClickCountUtil.isFastClick()) {
                        if (WstSpHandler.isLogin()) {
                            Intent intent = new Intent(activity, CrossActivity.class);
                            // The URL is built from the stored token and area code, not from the
                            // tapped item, so every result opens the same page.
                            String cardUrl = "https://portal.example/wst-ds/card/cardBag/index.html#/index?" +
                                    "token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm() +
                                    "&showEssc=1";
                            intent.putExtra("extra_url", cardUrl);
                            intent.putExtra("isCache", "1");
                            startActivity(intent);
                        } else {
                            //跳转登录
                            new WstLoginHandler(activity).startWstLogin("");
                        }
                    }
                }
            }
        });
    }

    private void getSearchCard() {
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Runs for every message, including -1, so the spinners always stop after 100 ms.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // For the -1 message obj is null; only the 4223 branch dereferences it.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4223:
                if (soapResult.isFlag()) {
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<SearchCardInfo>>() {
                        }.getType();
                        List<SearchCardInfo> mlist = gson.fromJson(soapResult.getData(), type);
                        // A non-empty list shows the content; a blank payload or an empty or null
                        // list falls through to the empty state below.
                        if (mlist != null && mlist.size() > 0) {
                            binding.refreshLayout.setEnableLoadMore(true);
                            binding.refreshLayout.setEnableRefresh(true);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                            binding.showContent.setVisibility(View.VISIBLE);

                            if (searchCardInfoList == null) {
                                searchCardInfoList = new ArrayList<>();
                            } else {
                                searchCardInfoList.clear();
                            }
                            searchCardInfoList.addAll(mlist);
                            searchCardAdapter.setNewData(searchCardInfoList);
                            // The early return keeps the empty-state block below from overwriting
                            // the content views.
                            return false;
                        }
                    }

                    // Refresh and load-more are both turned off here and are turned back on only
                    // by a later non-empty reply; a new search still runs through the event
                    // observer.
                    binding.refreshLayout.setEnableLoadMore(false);
                    binding.refreshLayout.setEnableRefresh(false);
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    binding.showContent.setVisibility(View.GONE);

                } else {
                    // A failed reply shows the error view, which has the retry button, when there
                    // is no network, and the exception view otherwise.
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
                }
                break;
            default:
                break;
        }


        return false;
    }
}
