/*
 * Shows the user's evaluations as a paged list, loaded through DataLogic.getMyEvaluation.
 * Responses arrive through this activity's Handler, and handleMessage parses only what 4100.
 * Paging works the same way as the other list screens. A page is complete when it has fewer than
 * 20 rows, and a failed load-more request is rolled back. Session errors log the user out. Tapping
 * an evaluation that has a non-blank hcpUrl opens it in CrossActivity. An OK result for request
 * 10041 reloads from page 1.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.logic.DataLogic;
import com.iflytek.oshall.ahzwfw.data.model.EvaluationItem;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMyEvaluationBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.EvaluationNewAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.data.SoapResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class MyEvaluationActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private Activity activity;
    public ActivityMyEvaluationBinding binding;
    private Handler mHandler;
    private DataLogic mDataLogic;
    /**
     * 1-based page index. It is raised before each load-more request and lowered again when that
     * request fails.
     */
    private int currentPageNo = 1;
    /**
     * Becomes true when a page has fewer than 20 rows or none. While it is true, load more only
     * shows the no-more-data footer.
     */
    private boolean isComplete = false;
    /**
     * Mirrors the adapter's rows so the click handler can read an item by position.
     */
    private List<EvaluationItem.RowsBean> mList;
    private EvaluationNewAdapter mAdapter;

    @Override
    public View getInflater() {
        binding = ActivityMyEvaluationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        mDataLogic = new DataLogic(this, mHandler);
        mList = new ArrayList<>();
        mAdapter = new EvaluationNewAdapter(mList);
        binding.rvList.setAdapter(mAdapter);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced first, and handleMessage undoes it if the response
                // fails.
                if (!isComplete) {
                    currentPageNo++;
                    mDataLogic.getMyEvaluation(currentPageNo);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    // The empty message has what -1 and no payload. It only makes handleMessage
                    // stop the loading indicators.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets paging, the completion flag and the footer so load more can fire
                // again.
                currentPageNo = 1;
                isComplete = false;
                mDataLogic.getMyEvaluation(currentPageNo);
                refreshLayout.setNoMoreData(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows without a usable hcpUrl ignore taps. The URL is passed unchanged as
                // "extra_url".
                if (null != mList && null != mList.get(position)
                        && WstStringUtils.isNotBlank(mList.get(position).getHcpUrl())) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url",
                            mList.get(position).getHcpUrl());
                    startActivity(intent);
                }
            }
        });
        // The first data load happens through this refresh.
        binding.refreshLayout.autoRefresh();
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleBack.setOnClickListener(this);
    }

    @Override
    public void setScreenState(Boolean statusBarColor, Boolean navigationBarColor) {
        super.setScreenState(true, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both indicators stop after 100 ms for every message, including the -1 no-more-data
        // message.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 4100) {
            if (result.isFlag()) {
                // Null data shows the empty view only on page 1. An empty or null rows list is
                // left to setData, which also marks the list complete.
                if (result.getData() != null) {
                    EvaluationItem item = new Gson().fromJson(result.getData(),EvaluationItem.class);
                    if (item != null) {
                        setData(item.getRows());
                    }
                } else {
                    WstToastUtil.showToast(activity, "暂无数据");
                    if (currentPageNo == 1) {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // A 402 error name or 403 error name logs out through wstLogOut(false) and closes
                // the screen. For 403, the data text is shown when it is not blank. A 403 error
                // code alone uses wstLogOut(true).
                if ("402".equals(result.getErrorName())) {
                    WstToastUtil.showToast(activity, "您的账号在另一台设备登录，请重新登录");
                    WstLoginHandler loginHandler=new WstLoginHandler(activity);
                    loginHandler.wstLogOut(false);
                    finish();
                }else if ("403".equals(result.getErrorName())) {
                    if (WstStringUtils.isNotBlank(result.getData())){
                        WstToastUtil.showToast(activity, result.getData());
                    }else {
                        WstToastUtil.showToast(activity, "您的登录信息已经过期，请重新登录");
                    }
                    WstLoginHandler loginHandler=new WstLoginHandler(activity);
                    loginHandler.wstLogOut(false);
                    finish();
                }else if("403".equals(result.getErrorCode())) {
                    WstLoginHandler loginHandler=new WstLoginHandler(activity);
                    loginHandler.wstLogOut(true);
                    finish();
                }else if (!"网络未连接，请先连接网络！".equals(result.getErrorName())) {
                    WstToastUtil.showToast(activity, result.getErrorName());
                    if (currentPageNo == 1) {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    }
                } else if (currentPageNo == 1) {
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                }
                // Example: a failed request for page 4 returns currentPageNo to 3, so the next
                // load more asks for page 4 again.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
            }
        }
        return false;
    }

    /**
     * Example: page 1 with 20 items keeps paging open, and page 2 with 5 items marks it complete.
     * An empty page after the first sets isComplete without hiding the list.
     */
    private void setData(List<EvaluationItem.RowsBean> list) {
        if (list == null || list.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.refreshLayout.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            if (list.size() < 20) {
                isComplete = true;
            }
            if (1 == currentPageNo) {
                mList.clear();
                mList.addAll(list);
                // Page 1 replaces the backing list and the adapter data. Later pages append to
                // both so click positions stay aligned.
                mAdapter.setNewData(list);
            } else {
                mList.addAll(list);
                mAdapter.addData(list);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 10041 the list is reloaded from page 1, and the response replaces the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 10041) {
            currentPageNo = 1;
            isComplete = false;
            // The footer's no-more-data state is cleared here as well, because this path reloads
            // without going through onRefresh.
            binding.refreshLayout.setNoMoreData(false);
            mDataLogic.getMyEvaluation(currentPageNo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back button simply closes the screen.
            case R.id.title_back://返回
                finish();
                break;

        }
    }

}
