/*
 * Shows the user's transactions as a paged list that supports pull-to-refresh and load-more. Each
 * refresh or load-more calls getInfoFromWeb, which posts a form request for page currentPageNo.
 * The reply arrives in handleMessage on the shared Handler with what 4247, where JSON "rows" are
 * parsed into MyTransactionInfo objects and passed to resetData. resetData replaces the list on
 * page 1, appends on later pages, and marks the end when a page is short. Session errors log the
 * user out and close the activity. Opening a detail sets a flag, so the next refreshData reloads
 * from page 1.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.hall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.MyTransactionInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentTransactionAllBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.mine.MyTransactionDetailActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.mine.MyTransactionAllAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionAllFragment extends MpaasBaseFragment implements Handler.Callback {
    public FragmentTransactionAllBinding binding;
    private Activity activity;
    /**
     * Created in initView; it must exist before initData's autoRefresh triggers the first request,
     * because replies are delivered through it.
     */
    private Handler handler;
    private MyTransactionAllAdapter myTransactionAdapter;
    /**
     * Kept in step with the adapter's data so that a clicked position indexes the same item here.
     */
    private List<MyTransactionInfo> myTransactionList;
    /**
     * One-based page number sent as pageNum; handleMessage steps it back when a later page fails,
     * so the next load-more asks for that page again.
     */
    private int currentPageNo = 1;
    /**
     * Set once a page comes back with fewer than 20 rows or none; onRefresh clears it.
     */
    private boolean isComplete = false;
    /**
     * Filled from the "type" argument and sent as the handleStateCode filter.
     */
    private String handleStateCode = "";
    /**
     * Set when a detail screen is opened, so refreshData reloads the list once afterwards.
     */
    private boolean refreshFlag = false;

    /**
     * 初始化ListView
     */
    private void initListView() {

        myTransactionList = new ArrayList<>();

        myTransactionAdapter = new MyTransactionAllAdapter(myTransactionList);

        binding.rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvList.addItemDecoration(new RecyclerViewDivider.Builder(getActivity())
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_e0e0e3)
                .build());
        binding.rvList.setAdapter(myTransactionAdapter);
        //初始化刷新控件
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page has been seen, no request is made; the -1 message only makes
                // handleMessage stop the refresh and load-more indicators.
                if (!isComplete) {
                    currentPageNo++;
                    getInfoFromWeb();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and clears both the end flag and the no-more-data
                // state of the layout.
                currentPageNo = 1;
                isComplete = false;
                getInfoFromWeb();
                refreshLayout.setNoMoreData(false);
            }
        });
        myTransactionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                refreshFlag = true;
                Intent intent = new Intent(getActivity(), MyTransactionDetailActivity.class);
                // The item comes from myTransactionList at the clicked position and is passed
                // under the "banjian" extra.
                intent.putExtra("banjian", myTransactionList.get(position));
                activity.startActivity(intent);
            }
        });
    }

    public static TransactionAllFragment newInstance(String type) {
        // The "type" argument becomes handleStateCode when initData runs.
        Bundle args = new Bundle();
        args.putString("type",type);
        TransactionAllFragment fragment = new TransactionAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新Listview数据
     */
    private void resetData(List<MyTransactionInfo> list) {
        if (list != null
                && !(list.size() == 0)) {
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
            // 20 matches the pageSize sent in getInfoFromWeb; e.g. a page 3 reply of 7 rows sets
            // isComplete, so the next load-more shows no more data.
            if (list.size() < 20) {
                //刷新完毕
                isComplete = true;
            }
            if (currentPageNo == 1) {

                // On page 1 the local list is rebuilt and the adapter is given the new list; later
                // pages are appended to both, which keeps them the same length and order.
                myTransactionList.clear();
                myTransactionList.addAll(list);

                myTransactionAdapter.setNewData(list);
            } else {
                myTransactionList.addAll(list);
                myTransactionAdapter.addData(list);
            }

        } else {
            //刷新完毕
            isComplete = true;
            // An empty page 1 shows the empty view; an empty later page only marks the end and
            // keeps the rows already shown.
            if (currentPageNo == 1) {
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.rvList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 从网上捞数据
     */
    public void getInfoFromWeb() {
        Map<String, String> map = new HashMap<>();

        // projNo is sent empty, so only handleStateCode and paging filter the query.
        map.put("projNo", "");
        map.put("handleStateCode", handleStateCode);
        map.put("pageNum", String.valueOf(currentPageNo));
        map.put("pageSize", String.valueOf(20));
        // User types "1" and "2" send the same request with the token; any other type sends
        // nothing.
        if ("1".equals(WstSpHandler.getUserType())) {
            map.put("token", WstSpHandler.getToken());
            // 4247 is the message what that handleMessage checks to route this reply.
            WstRestClient.getInstance().apiRequest("/yztRest/queryMyApasInfoQueryForApp",
                    HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4247);
        } else if ("2".equals(WstSpHandler.getUserType())) {
            map.put("token", WstSpHandler.getToken());
            WstRestClient.getInstance().apiRequest("/yztRest/queryMyApasInfoQueryForApp",
                    HttpMethod.POST_FORM, map, ResponseType.CUSTOM, handler, 4247);
        }
    }

    @Override
    public View getLayoutId() {
        // Builds the binding that initData and handleMessage use, so this must run before them.
        binding = FragmentTransactionAllBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both indicators are stopped first, for any message, including the -1 sent by load-more.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // For the -1 message obj is null; the cast still works and nothing below reads it, because
        // what is not 4247.
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 4247) {
            //我的办件
            if (result.isFlag()) {
                try {
                    //解析网上摘取的数据
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        //转化成json
                        JsonParser parser = new JsonParser();
                        // Any parse failure here, including a missing "rows" array, lands in the
                        // catch block below.
                        JsonObject root = parser.parse(result.getData()).getAsJsonObject();
                        //防止json的rows出现空的现象
                        if (WstStringUtils.isNotBlank(root.getAsJsonArray("rows").toString())) {
                            String rows = root.getAsJsonArray("rows").toString();
                            if (WstStringUtils.isNotBlank(rows)) {
                                //二次解析转化对象集合
                                Gson gson = new Gson();
                                // The rows array is turned back into a string and parsed a second
                                // time into typed objects with Gson.
                                List<MyTransactionInfo> bleIndexInfoList
                                        = gson.fromJson(rows, new TypeToken<List<MyTransactionInfo>>() {
                                }.getType());
                                //刷新本地数据
                                resetData(bleIndexInfoList);
                                // Logs each row's evaluation flag and state code.
                                for (int i = 0; i < bleIndexInfoList.size(); i++) {
                                    //输出评价和办件状态
                                    WstLogUtil.d("evaluationExist" + i + ": " +
                                            bleIndexInfoList.get(i).getEvaluate_exist()
                                            + "  handleStateCode" + i + ": " +
                                            bleIndexInfoList.get(i).getHandleStateCode());
                                }
                            } else {
                                // Blank data or rows on page 1 shows the empty view; on later
                                // pages the rows already shown stay.
                                if (currentPageNo == 1) {
                                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                    binding.rvList.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            if (currentPageNo == 1) {
                                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                                binding.rvList.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        if (currentPageNo == 1) {
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.rvList.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // A failure on page 1 shows the empty view; on a later page the page number is
                    // stepped back so the same page is asked for again.
                    if (currentPageNo == 1) {
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.rvList.setVisibility(View.GONE);
                    } else {
                        currentPageNo--;
                    }
                }
            } else {
                // Error name "402" and "403" both show a message, log out with false and finish
                // the activity; for "403", non-blank reply data is shown instead of the fixed
                // text.
                if ("402".equals(result.getErrorName())) {//账号异地登陆
                    WstToastUtil.showToast(activity,
                            "\u60a8\u7684\u8d26\u53f7\u5728\u53e6\u4e00\u53f0\u8bbe\u5907\u767b\u5f55\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    WstLoginHandler mWstLoginHandler = new WstLoginHandler(activity);
                    mWstLoginHandler.wstLogOut(false);
                    activity.finish();
                } else if ("403".equals(result.getErrorName())) {
                    //session过期
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        WstToastUtil.showToast(activity, result.getData());
                    } else {
                        WstToastUtil.showToast(activity,
                                "\u60a8\u7684\u767b\u5f55\u4fe1\u606f\u5df2\u7ecf\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                    }
                    WstLoginHandler mWstLoginHandler = new WstLoginHandler(activity);
                    mWstLoginHandler.wstLogOut(false);
                    activity.finish();
                } else if ("403".equals(result.getErrorCode())) {
                    //登录过期
                    WstLoginHandler mWstLoginHandler = new WstLoginHandler(activity);
                    mWstLoginHandler.wstLogOut(true);
                    activity.finish();
                } else if ("网络未连接，请先连接网络！".equals(result.getErrorName())) {
                    //网络未连接状态
                    if (currentPageNo == 1) {
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.rvList.setVisibility(View.GONE);
                    }
                } else {
                    //其他状态
                    if (getActivity() != null) {
                        WstToastUtil.showToast(activity, result.getErrorName());
                    }
                    if (currentPageNo == 1) {
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.rvList.setVisibility(View.GONE);
                    }
                }
                // Every failed reply for a page past 1 steps the page back, so currentPageNo never
                // goes below 1.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
            }
        }
        // Returning false lets the Handler run its own handleMessage as well.
        return false;
    }

    @Override
    public void initData() {
        if(getArguments()!=null){
            handleStateCode = getArguments().getString("type");
        }
        initListView();
        // autoRefresh fires onRefresh, which makes the first request for page 1.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        activity = getActivity();
        //初始化handler
        handler = new Handler(this);
    }

    @Override
    public void refreshData() {
        // The flag is cleared before reloading, so one detail visit causes at most one reload.
        if (refreshFlag) {
            refreshFlag = false;
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void noVisibleData() {

    }
}
