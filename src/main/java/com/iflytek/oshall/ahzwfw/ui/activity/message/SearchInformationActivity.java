/*
 * Lets the user search information entries by keyword, keep a local search history, and page
 * through the results from a remote endpoint. initView wires the input box, the history chips and
 * the result list. search() records the term, resets paging and calls getInformationFromWeb, which
 * sends its request with mHandler and code 4207; handleMessage then switches from the history
 * panel to the results and passes the parsed rows to setData. The fields currentPageNo,
 * isComplete, showResult and searchContent hold this paging and view state across those calls. The
 * back button and back key both go through clickBack.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.logic.SearchHistoryLogic;
import com.iflytek.oshall.ahzwfw.data.model.MsgInformationItemInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySearchInformationBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.SearchInformationAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.SearchInformationHistoryAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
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

/**
 * 消息信息搜索
 */
public class SearchInformationActivity extends MpaasBaseActivity
        implements Handler.Callback, View.OnClickListener {


    /**
     * Set in getInflater; initView and every later handler read views from it, so getInflater must
     * run first.
     */
    public ActivitySearchInformationBinding binding;
    // 搜索结果列表
    private List<MsgInformationItemInfo.RowsBean> mList;
    // 搜索历史集合
    private List<String> searchList;

    /**
     * Created in initData and handed to each request so that replies reach handleMessage on this
     * activity.
     */
    private Handler mHandler;
    // 当前页
    private int currentPageNo = 1;
    private Activity activity;
    // 数据搜索适配器
    private SearchInformationAdapter informationAdapter;
    /**
     * Built once on the first clear request and reused afterwards; onDestroy dismisses it if it is
     * still open.
     */
    private CommonDialog exitDialog;
    // 数据搜索历史记录适配器
    private SearchInformationHistoryAdapter historyAdapter;

    // 是否加载完
    private boolean isComplete = false;
    // 是否显示搜索结果
    private boolean showResult = false;
    // 搜索模块缓存
    private SearchHistoryLogic mLogic;
    // 用来保存查询内容
    private String searchContent;

    @Override
    public View getInflater() {
        binding = ActivitySearchInformationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The activity is the callback, so messages from requests land in handleMessage.
        mHandler = new Handler(this);
    }

    @Override
    public void initView() {
        activity = SearchInformationActivity.this;
        binding.backLayout.setOnClickListener(this);
        binding.searchCancel.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
        binding.deleteImg.setOnClickListener(this);
        binding.searchBeforeLayout.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        // Makes the keyboard show a search action, which the listener below turns into a call to
        // search().
        binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is emptied the history panel comes back and searchContent is reset,
                // so a later refresh or load-more sends no request until a new search.
                if (WstStringUtils.isBlank(s.toString())) {
                    binding.searchBeforeLayout.setVisibility(View.VISIBLE);
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                    searchContent = "";
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                }
                // Caps input at 100 characters: setting the cut text fires this watcher again with
                // length 100, which passes the check, so it does not loop; the cursor is put at
                // the end.
                if (s.length() > 100) {
                    WstToastUtil.showToast(activity, "搜索最多支持100个字");
                    binding.searchEt.setText(s.subSequence(0, 100));
                    binding.searchEt.setSelection(100);
                }
            }
        });
        // 读取搜索历史记录
        mLogic = new SearchHistoryLogic(activity);
        searchList = new ArrayList<>();
        // Loads the stored terms under the same key used by save and cleanHistory in search() and
        // clean().
        searchList = mLogic.getHistory("SEARCH_INFORMATION_HISTORY");
        // This visibility switch is repeated after each save and clear: with history the chips and
        // delete icon show, otherwise the empty hint shows.
        if (searchList.size() > 0) {
            binding.historyRecycler.setVisibility(View.VISIBLE);
            binding.noHistory.setVisibility(View.GONE);
            binding.deleteImg.setVisibility(View.VISIBLE);

        } else {
            binding.historyRecycler.setVisibility(View.GONE);
            binding.noHistory.setVisibility(View.VISIBLE);
            binding.deleteImg.setVisibility(View.GONE);
        }

        // History terms are laid out as wrapping chips, left to right, starting from the top-left.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置项目内容主轴对齐方式
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //设置项目在纵轴的对齐方式
        flexboxLayoutManager.setAlignItems(AlignItems.FLEX_START);
        // Two transparent 10-unit dividers, one per orientation, space the chips both across and
        // down.
        binding.historyRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.HORIZONTAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.transparent)
                .setSize(10.0F)
                .build());
        binding.historyRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.transparent)
                .setSize(10.0F)
                .build());
        binding.historyRecycler.setLayoutManager(flexboxLayoutManager);
        binding.historyRecycler.setNestedScrollingEnabled(false);
        // 显示历史搜索记录
        historyAdapter = new SearchInformationHistoryAdapter(searchList);
        historyAdapter.setNewData(searchList);
        binding.historyRecycler.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clicking a chip puts its term in the box with the cursor at the end and runs a
                // full search, which saves the term again to the history.
                if (searchList != null && searchList.size() > 0) {
                    binding.searchEt.setText(searchList.get(position));
                    binding.searchEt.setSelection(searchList.get(position).length());
                    search();
                }
            }
        });
        // mList mirrors the rows shown in the result list, in the same order; the item click
        // handler reads from it by position.
        mList = new ArrayList<>();
        binding.resultRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.resultRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_f4f4f4)
                .build());
        informationAdapter = new SearchInformationAdapter(mList);
        binding.resultRecycler.setAdapter(informationAdapter);
        binding.resultRecycler.setNestedScrollingEnabled(false);
        // Load-more goes to the next page until setData marks the results complete; refresh starts
        // again at page 1.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (!isComplete) {
                    currentPageNo++;
                    getInformationFromWeb();
                } else {
                    layout.finishLoadMoreWithNoMoreData();
                    // Code -1 falls to the default branch of handleMessage, so it changes no
                    // state.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // 刷新时，重置
                currentPageNo = 1;
                isComplete = false;
                // If searchContent is blank, getInformationFromWeb sends nothing and no reply
                // arrives to end the refresh.
                getInformationFromWeb();
                layout.setNoMoreData(false);
            }
        });
        informationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only entries with a non-blank jump URL open CrossActivity, with that URL and the
                // isBmzx flag set to "1".
                if (ClickCountUtil.isFastClick()) {
                    if (WstStringUtils.isNotBlank(mList.get(position).getJumpUrl2())) {
                        Intent outIntent = new Intent(activity, CrossActivity.class);
                        outIntent.putExtra("isBmzx", "1");
                        outIntent.putExtra("extra_url", mList.get(position).getJumpUrl2());
                        startActivity(outIntent);
                    }
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Back, clear and cancel are guarded by ClickCountUtil.isFastClick and run only when it
        // returns true; search_btn leaves that check to search() itself.
        switch (v.getId()) {
            case R.id.back_layout:
                if (ClickCountUtil.isFastClick()) {
                    clickBack();
                }
                break;
            // 清除最近搜索
            case R.id.delete_img:
                if (ClickCountUtil.isFastClick()) {
                    clean();
                }
                break;
            case R.id.search_btn:
                search();
                break;
            // Cancel empties the box and returns to the history panel; showResult is reset so the
            // next back press closes the activity.
            case R.id.search_cancel:
                if (ClickCountUtil.isFastClick()) {
                    binding.searchEt.setText("");
                    binding.searchBeforeLayout.setVisibility(View.VISIBLE);
                    binding.refreshLayout.setVisibility(View.GONE);
                    searchContent = "";
                    showResult = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * While results are on screen the first back only hides them and empties the box; a second
     * back, with showResult false, finishes the activity.
     */
    private void clickBack() {
        if (showResult) {
            showResult = false;
            binding.refreshLayout.setVisibility(View.GONE);
            binding.searchBeforeLayout.setVisibility(View.VISIBLE);
            searchContent = "";
            binding.searchEt.setText("");
        } else {
            finish();
        }
    }

    /**
     * 查询
     */
    private void search() {
        if (ClickCountUtil.isFastClick()) {
            // The term is trimmed, so input made only of spaces counts as blank and is rejected
            // with a toast.
            String content = binding.searchEt.getText().toString().trim();
            if (WstStringUtils.isBlank(content)) {
                WstToastUtil.showToast(activity, "搜索内容不能为空");
                return;
            }
            SystemUtils.hideInput(activity, binding.searchBeforeLayout);
            // 隐藏输入法，保存本次搜索并刷新历史记录
            mLogic.save("SEARCH_INFORMATION_HISTORY", content);
            // History is reloaded after saving so that the chips reflect what SearchHistoryLogic
            // has stored, not the in-memory list.
            searchList = mLogic.getHistory("SEARCH_INFORMATION_HISTORY");
            if (searchList.size() > 0) {
                binding.historyRecycler.setVisibility(View.VISIBLE);
                binding.noHistory.setVisibility(View.GONE);
                binding.deleteImg.setVisibility(View.VISIBLE);
            } else {
                binding.historyRecycler.setVisibility(View.GONE);
                binding.noHistory.setVisibility(View.VISIBLE);
                binding.deleteImg.setVisibility(View.GONE);
            }
            historyAdapter.setNewData(searchList);
            // The term is stored apart from the text box so that load-more keeps using the last
            // searched term even if the user edits the box meanwhile.
            this.searchContent = content;
            // A new search always restarts at page 1 and clears the no-more-data state, so setData
            // replaces the list rather than appending.
            currentPageNo = 1;
            isComplete = false;
            binding.refreshLayout.setNoMoreData(false);
            getInformationFromWeb();
        }
    }

    /**
     * 根据关键字查询结果
     */
    private void getInformationFromWeb() {
        // Nothing is sent for a blank term, so no 4207 reply follows.
        if (WstStringUtils.isNotBlank(searchContent)) {
            Map<String, String> sendMap = new HashMap<>();
            sendMap.put("pageNum", String.valueOf(currentPageNo));
            // The page size of 20 must match the 20 in setData, where a shorter page marks the end
            // of the results.
            sendMap.put("pageSize", String.valueOf(20));
            sendMap.put("xzqhbm", WstSpHandler.getUpDm());
            sendMap.put("name", searchContent);
            // The request is given mHandler and the code 4207, which handleMessage matches to
            // process the reply.
            WstRestClient.getInstance().apiRequest("/v3/information/queryConfigListForHomeByName", HttpMethod.GET, sendMap,
                    ResponseType.CUSTOM, mHandler, 4207);
        }
    }

    /**
     * 删除历史记录
     */
    private void clean() {
        // The same dialog is reused; the check below keeps a second tap from setting it up again
        // while it is open.
        if (exitDialog == null) {
            exitDialog = new CommonDialog(activity);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.setContentText("清除最近搜索？")
                    .setCancelAble(false)
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            // On confirm the stored history is cleared and read back, which
                            // normally leaves the empty hint visible and the delete icon hidden.
                            mLogic.cleanHistory("SEARCH_INFORMATION_HISTORY");
                            searchList = mLogic.getHistory("SEARCH_INFORMATION_HISTORY");
                            if (searchList.size() > 0) {
                                binding.historyRecycler.setVisibility(View.VISIBLE);
                                binding.noHistory.setVisibility(View.GONE);
                                binding.deleteImg.setVisibility(View.VISIBLE);
                            } else {
                                binding.historyRecycler.setVisibility(View.GONE);
                                binding.noHistory.setVisibility(View.VISIBLE);
                                binding.deleteImg.setVisibility(View.GONE);
                            }
                            historyAdapter.setNewData(searchList);
                            exitDialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }, "取消", "清除").build();
        }
    }

    /**
     * 设置搜索结果
     *
     * @param rows 返回的数据
     */
    public void setData(List<MsgInformationItemInfo.RowsBean> rows) {

        // An empty or missing page ends paging; only on page 1 does it also show the empty view
        // and turn off refresh and load-more, while on later pages the rows already shown stay.
        if (rows == null || rows.size() == 0) {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.refreshLayout.setEnableLoadMore(false);
                binding.refreshLayout.setEnableRefresh(false);
                binding.showContent.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
            }
            return;
        }
        // A page shorter than the page size is the last one; for example 45 hits come as 20, 20
        // and 5, and the 5-row page sets isComplete, so the next load-more reports no more data.
        // With exactly 40 hits, page 3 comes back empty and ends paging through the branch above.
        if (rows.size() < 20) {
            isComplete = true;
        }
        // Page 1 replaces the list and later pages append, keeping mList and the adapter in the
        // same order for the item click lookup.
        if (currentPageNo == 1) {
            mList.clear();
            mList.addAll(rows);
            informationAdapter.setNewData(rows);
        } else {
            mList.addAll(rows);
            informationAdapter.addData(rows);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is cast to SoapResult; for the -1 message obj is null, and the cast of
        // null succeeds.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // 查询信息后数据处理
            case 4207:
                // Both refresh and load-more animations are finished whichever one started the
                // request, and the first reply also swaps the history panel for the results.
                binding.refreshLayout.finishRefresh(100);
                binding.refreshLayout.finishLoadMore(100);
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.searchBeforeLayout.setVisibility(View.GONE);
                showResult = true;
                // A failed or missing result shows the exception view; a success without data
                // shows the empty view only on page 1.
                if (result != null && result.isFlag()) {
                    if (result.getData() != null) {
                        // Refresh and load-more are turned back on here because an earlier empty
                        // search may have disabled them.
                        binding.refreshLayout.setEnableRefresh(true);
                        binding.refreshLayout.setEnableLoadMore(true);
                        binding.showContent.setVisibility(View.VISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        try {
                            // A parse error is caught and printed, leaving the list as it was,
                            // while refresh and load-more stay enabled.
                            MsgInformationItemInfo informationItemInfo = new Gson().fromJson(result.getData(), MsgInformationItemInfo.class);
                            if (informationItemInfo != null) {
                                setData(informationItemInfo.getRows());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (currentPageNo == 1) {
                            binding.refreshLayout.setEnableLoadMore(false);
                            binding.refreshLayout.setEnableRefresh(false);
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                        }
                    }
                } else {
                    // 请求失败
                    binding.showContent.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not passed to super.onKeyDown; clickBack alone decides between hiding
        // the results and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 防止用户短期内重复点击返回键
            if (ClickCountUtil.isFastClick()) {
                clickBack();
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the clear-history dialog if it is still open when the activity is destroyed.
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
        }
    }
}
