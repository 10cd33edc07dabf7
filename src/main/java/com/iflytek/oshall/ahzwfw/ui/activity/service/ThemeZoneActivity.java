/*
 * Shows a paged list of theme-zone entries fetched from the gateway, and opens each entry as a
 * service page or a web page. initData creates the Handler and requests a page. getThemeZone sends
 * currentPageNo to the gateway, which posts a SoapResult back to handleMessage under code 4142.
 * handleMessage parses the "rows" array and passes it to setData, which replaces the list on page
 * 1 and appends on later pages, and sets isComplete once a page has fewer than 20 rows.
 * Pull-to-refresh restarts at page 1, load-more advances the page until isComplete, and item
 * clicks read from themeZoneInfoList, which must stay in step with the adapter.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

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
import com.ixdario.fido.sdk.RefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickCustomHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.HomeThemeZoneInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityThemeZoneBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ThemeZoneAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * function：主题专区列表页面
 */
public class ThemeZoneActivity extends MpaasBaseActivity implements Handler.Callback, View.OnClickListener {

    /**
     * Assigned in getInflater; every other method dereferences it, so it is only usable after
     * getInflater has run.
     */
    public ActivityThemeZoneBinding binding;
    /**
     * Created in initData with this activity as its callback; it is the reply target for gateway
     * requests and also carries the -1 message that onLoadMore posts.
     */
    private Handler handler;
    private Activity activity;

    private ThemeZoneAdapter themeZoneAdapter;
    /**
     * Mirror of the rows the adapter shows; the item click listener indexes into it, so setData
     * applies every change to both this list and the adapter.
     */
    private List<HomeThemeZoneInfo> themeZoneInfoList;

    /**
     * One-based page sent as pageNum: reset to 1 on refresh, raised before each load-more request,
     * and lowered again when a later page fails.
     */
    private int currentPageNo = 1;
    /**
     * Set once a page comes back short, which makes load-more stop requesting; only a refresh
     * clears it.
     */
    private boolean isComplete = false;

    @Override
    public View getInflater() {
        binding = ActivityThemeZoneBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void setScreenState(Boolean isImmersive, Boolean isDarkContent) {
        // The caller's arguments are ignored, so this screen always gets the same non-immersive,
        // dark-content state.
        super.setScreenState(false, true);
    }

    @Override
    public boolean handleMessage(@NonNull Message message) {
        //刷新和加载结束
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);
        // obj is null for the -1 message from onLoadMore; the cast still succeeds, and soapResult
        // is only read inside the 4142 branch, so that message only stops the refresh and
        // load-more indicators.
        SoapResult soapResult = (SoapResult) message.obj;
        // 4142 is the code getThemeZone passes to apiRequest.
        if (message.what == 4142) {
            //获取主题专区数据
            if (soapResult.isFlag() && WstStringUtils.isNotBlank(soapResult.getData())) {
                binding.themeRecycler.setVisibility(View.VISIBLE);
                binding.emptyView.getRoot().setVisibility(View.GONE);
                try {
                    // A first parse checks the shape; non-object JSON falls through to the
                    // empty-state handling below, and malformed text throws into the catch block.
                    boolean isJsonObject = new JsonParser().parse(soapResult.getData()).isJsonObject();
                    if (isJsonObject) {
                        //转JsonObject
                        JsonParser jsonParser = new JsonParser();
                        JsonObject jsonObject = jsonParser.parse(soapResult.getData()).getAsJsonObject();
                        if (jsonObject != null && jsonObject.get("rows") != null) {
                            // The TypeToken gives Gson the element type, so rows become
                            // HomeThemeZoneInfo objects rather than generic maps.
                            List<HomeThemeZoneInfo> themeZoneInfo = new Gson().fromJson(jsonObject.get("rows").toString(), new TypeToken<List<HomeThemeZoneInfo>>(){}.getType());
                            if (themeZoneInfo != null && themeZoneInfo.size() > 0) {
                                //设置主题专区数据
                                setData(themeZoneInfo);
                                // Returning here skips the fallback below. An empty rows array
                                // does not return here; on page 1 it shows the empty view, and on
                                // a later page it rolls the page back.
                                return false;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached on a false flag, blank data, non-object JSON, missing or empty rows, or a
            // parse exception; on page 1 this undoes the visibility set above.
            if (currentPageNo == 1) {
                binding.themeRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            } else {
                // Step back so the next load-more requests the same page again.
                currentPageNo -= 1;
            }
        }
        return false;
    }

    @Override
    public void initData() {
        // Must exist before the first request because the gateway replies through it.
        handler = new Handler(this);
        //获取主题专区列表数据
        getThemeZone();
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.theme_zone);
        binding.titleLayout.backLayout.setOnClickListener(this);

        //下拉加载、下拉刷新监听
        binding.refreshLayout.setOnRefreshLoadMoreListener(new RefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isComplete) {
                    currentPageNo += 1;
                    getThemeZone();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // Posting -1 runs handleMessage only for its finish calls; no request is made.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                getThemeZone();
                // Clears the no-more-data state set by finishLoadMoreWithNoMoreData, so load-more
                // works again after a refresh.
                refreshLayout.setNoMoreData(false);
            }
        });

        themeZoneInfoList = new ArrayList<>();
        //主题专区列表显示
        binding.themeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.themeRecycler.setNestedScrollingEnabled(false);
        // setData keeps this adapter and themeZoneInfoList in step by updating each separately.
        themeZoneAdapter = new ThemeZoneAdapter(themeZoneInfoList);
        binding.themeRecycler.setAdapter(themeZoneAdapter);

        //主题专区点击
        themeZoneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click goes on only when isFastClick returns true.
                if (!ClickCountUtil.isFastClick()) return;
                // Guards against a position beyond the mirror list.
                if (themeZoneInfoList != null && themeZoneInfoList.size() > position) {
                    //跳转类型 1:政务服务跳转 2:URL跳转
                    String jumpType = themeZoneInfoList.get(position).getJumpType();
                    // equals on the literal is null-safe; any jumpType other than "1" or "2" does
                    // nothing.
                    if ("1".equals(jumpType)) {
                        if (themeZoneInfoList.get(position).getBsdtBmfwVo() != null) {
                            //跳转政务服务办事页面
                            ClickCustomHandler.jumpRecommend(activity, themeZoneInfoList.get(position).getBsdtBmfwVo(), "wst_home_ztzq");
                        }
                    } else if ("2".equals(jumpType)) {
                        String jumpUrl = themeZoneInfoList.get(position).getJumpUrl();
                        // Only http or https URLs are opened; anything else is silently ignored.
                        if (WstStringUtils.isNotBlank(jumpUrl)
                                && (jumpUrl.startsWith("http://") || jumpUrl.startsWith("https://"))) {
                            Intent intent = new Intent(activity, CrossActivity.class);
                            intent.putExtra("extra_url", jumpUrl);
                            // The isBack and header extras are added only when non-blank, and
                            // their string values are passed through unchanged.
                            if (WstStringUtils.isNotBlank(themeZoneInfoList.get(position).getIsNeedBack())) {
                                intent.putExtra("isBack", themeZoneInfoList.get(position).getIsNeedBack());
                            }
                            //网页需要加请求头参数
                            if (WstStringUtils.isNotBlank(themeZoneInfoList.get(position).getIsNeedHead())) {
                                intent.putExtra("isAddHeader", themeZoneInfoList.get(position).getIsNeedHead());
                                // serviceName is sent only together with isAddHeader.
                                intent.putExtra("serviceName", themeZoneInfoList.get(position).getThemeName());
                            }
                            activity.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(@NotNull View view) {
        // Only back_layout is handled here; item clicks go through the adapter listener.
        switch (view.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取主题专区列表数据
     */
    private void getThemeZone() {
        Map<String, String> params = new HashMap<>();
        //行政区划编码
        params.put("xzqhbm", WstSpHandler.getUpDm());
        //页码
        params.put("pageNum", String.valueOf(currentPageNo));
        //页码行数
        params.put("pageSize", String.valueOf(20));
        //应用类型
        params.put("appType", "android");
        // The reply arrives later on handler under code 4142, so handler must already be created.
        WstRestClient.getInstance()
                .apiRequest("/home/queryThemeZoneByPage", HttpMethod.GET,
                        params, ResponseType.CUSTOM, handler, 4142);
    }

    /**
     * 显示主题专区列表数据
     * @param themeZoneList 主题专区列表数据
     */
    private void setData(List<HomeThemeZoneInfo> themeZoneList) {
        // Without the adapter there is nothing to show, so the rows are dropped.
        if (themeZoneAdapter == null) {
            return;
        }
        // An empty page ends paging; only page 1 switches to the empty view.
        if (themeZoneList == null || themeZoneList.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.themeRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
            return;
        }
        // For example, a third page of 7 rows sets isComplete, so the next load-more shows
        // no-more-data without a request, while a page of exactly 20 rows allows another request.
        if (themeZoneList.size() < 20) {
            isComplete = true;
        }
        //分页加载，第一页需要清空重写赋值
        if (currentPageNo == 1) {
            // Page 1 replaces both lists; later pages append the same rows to both so that click
            // positions match what is shown.
            themeZoneInfoList.clear();
            themeZoneInfoList.addAll(themeZoneList);
            themeZoneAdapter.setNewData(themeZoneList);
        } else {
            themeZoneInfoList.addAll(themeZoneList);
            themeZoneAdapter.addData(themeZoneList);
        }
    }
}
