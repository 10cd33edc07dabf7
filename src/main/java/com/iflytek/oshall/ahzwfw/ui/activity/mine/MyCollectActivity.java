/*
 * Shows the user's collected services as a paged list, 20 rows per page, loaded through
 * DataLogic.getCollect. DataLogic posts each response to this activity's Handler, and
 * handleMessage reads what 4101 responses. On success setData replaces the list for page 1 or
 * appends for later pages. On failure it logs out on session errors or steps the page number back.
 * Pull-to-refresh, the initial autoRefresh and a "collect" MyCollectEvent all reload from page 1.
 * Tapping a row opens HallWebActivity for that service.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.mine;

import android.app.Activity;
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
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.logic.DataLogic;
import com.iflytek.oshall.ahzwfw.data.event.MyCollectEvent;
import com.iflytek.oshall.ahzwfw.data.model.CollectItemAllInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCollectBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.MyCollectAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectActivity extends MpaasBaseActivity implements Handler.Callback {
    public ActivityCollectBinding binding;
    private Activity activity;
    private Handler mHandler;
    private DataLogic mDataLogic;
    /**
     * 1-based page index. It is raised before each load-more request and lowered again on failure,
     * so a failed page is asked for again next time.
     */
    private int currentPageNo = 1;
    /**
     * Set once a page comes back empty or with fewer than 20 rows. It stops further load-more
     * requests until a refresh clears it.
     */
    private boolean isComplete = false;
    private MyCollectAdapter adapter;
    public static final int COLLECT = 1028;
    /**
     * Kept in step with the adapter's rows because the click handler looks items up by position in
     * this list.
     */
    private List<CollectItemAllInfo.RowsBean> mCollectList = new ArrayList<>();

    @Override
    public View getInflater() {
        binding = ActivityCollectBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        mDataLogic = new DataLogic(this, mHandler);
        adapter = new MyCollectAdapter(mCollectList);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.addItemDecoration(new RecyclerViewDivider.Builder(this).setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END).setColorRes(R.color.color_e0e0e3).build());
        binding.rvList.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request. After a failure, handleMessage undoes
                // the increment.
                if (!isComplete) {
                    currentPageNo++;
                    mDataLogic.getCollect(String.valueOf(currentPageNo), String.valueOf(20));
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    // A what of -1 with no payload makes handleMessage stop the refresh and
                    // load-more animations and skip parsing, because only 4101 is parsed.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh resets paging and the completion flag, and clears the footer's
                // no-more-data state so load more can fire again.
                currentPageNo = 1;
                isComplete = false;
                mDataLogic.getCollect(String.valueOf(currentPageNo), String.valueOf(20));
                refreshLayout.setNoMoreData(false);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyCollectActivity.this, HallWebActivity.class);
                try {
                    URLEncoder.encode(mCollectList.get(position).getServiceName(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The web page gets a relative path whose ssqdCode query value is the row's
                // service id. It is started with request code COLLECT.
                intent.putExtra("web_url", "bsdt-details-new?mode=app&ssqdCode=" + mCollectList.get(position).getServiceId());
                startActivityForResult(intent, COLLECT);
            }
        });
        // Triggers onRefresh, which issues the page 1 request that fills the list the first time.
        binding.refreshLayout.autoRefresh();
        // The observer is bound to this activity's lifecycle. Only events named "collect" cause a
        // reload.
        LiveEventBus.get(MyCollectEvent.class).observe(this, new Observer<MyCollectEvent>() {
            @Override
            public void onChanged(MyCollectEvent myCollectEvent) {
                if ("collect".equals(myCollectEvent.getName())) {
                    binding.refreshLayout.autoRefresh();
                }
            }
        });
    }

    @Override
    public void initView() {
        activity = this;
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void setScreenState(Boolean statusBarColor, Boolean navigationBarColor) {
        super.setScreenState(true, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message, whatever its what, stops both the refresh and load-more indicators after
        // 100 ms.
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        SoapResult result = (SoapResult) msg.obj;
        if (msg.what == 4101) {
            if (result.isFlag()) {
                Gson gson = new Gson();
                // A successful response with null data shows the empty view only on page 1 and
                // leaves isComplete unchanged. Rows that are empty or null are handled in setData
                // instead.
                if (result.getData() != null) {
                    CollectItemAllInfo info = gson.fromJson(result.getData(), CollectItemAllInfo.class);
                    if (info != null) {
                        setData(info.getRows());
                    }
                } else {
                    WstToastUtil.showToast(activity, "暂无数据");
                    if (currentPageNo == 1) {
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.refreshLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                // Session failures log the user out and close the screen. A 402 error name or 403
                // error name calls wstLogOut(false); for 403 the server's data text is shown when
                // present. A 403 error code with a different name calls wstLogOut(true).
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
                        binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                        binding.refreshLayout.setVisibility(View.GONE);
                    }
                } else if (currentPageNo == 1) {
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                }
                // Example: load more asks for page 3 and fails, so currentPageNo returns to 2 and
                // the next load more asks for 3 again.
                if (currentPageNo > 1) {
                    currentPageNo--;
                }
            }
        }
        return false;
    }

    /**
     * Example: page 1 returns 20 rows, so isComplete stays false. Page 2 returns 7 rows, so
     * isComplete becomes true and the next load more only shows no more data. An empty page after
     * page 1 sets isComplete but leaves the views as they are.
     */
    private void setData(List<CollectItemAllInfo.RowsBean> rows) {
        if (rows == null || rows.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.refreshLayout.setVisibility(View.GONE);
            }
        } else {
            binding.emptyView.getRoot().setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            if (rows.size() < 20) {
                isComplete = true;
            }
            if (currentPageNo == 1) {
                mCollectList.clear();
                mCollectList.addAll(rows);
                // Page 1 replaces both the backing list and the adapter's data. Later pages append
                // the same rows to both so positions match.
                adapter.setNewData(rows);
            } else {
                mCollectList.addAll(rows);
                adapter.addData(rows);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
