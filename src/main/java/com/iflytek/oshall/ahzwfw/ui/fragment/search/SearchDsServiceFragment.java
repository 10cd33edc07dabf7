/*
 * Shows search results for a service name and area in two parts: a paged list fetched from the
 * gateway, and a separate suggestion block whose JSON result is parsed into clickable service
 * tags. initView must run before initData, because initData reads the SearchActivity that initView
 * stores, then builds both lists, triggers the first refresh and subscribes to SearchStatusEvent.
 * Request results come back as Handler messages that handleMessage routes by their what code.
 * Depending on the code, it updates the list, toggles the empty, error and exception views, or
 * starts the suggestion request. A search event resets paging and feedback state, calls
 * stopProcessing and restarts both requests; stopProcessing also runs when the view or the
 * fragment is destroyed.
 */
package com.iflytek.oshall.ahzwfw.ui.fragment.search;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mimerel.sdk.common.GlobalUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.hydra.framework.http.RequestCallback;
import com.iflytek.hydra.framework.http.RequestManager;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.DsFeecbackDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DsPopupNewWindow;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceRowInfo;
import com.iflytek.oshall.ahzwfw.databinding.FragmentSearchServiceBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchDsAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchServiceAdapter;
import com.iflytek.oshall.ahzwfw.utils.JsonExtractor;
import com.iflytek.oshall.h5.base.MpaasBaseFragment;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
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
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchDsServiceFragment extends MpaasBaseFragment implements Handler.Callback, View.OnClickListener {

    private FlexboxLayoutManager layoutManager;
    private SearchServiceAdapter searchServiceAdapter;
    private SearchDsAdapter searchDsAdapter;

    private SearchActivity activity;
    public FragmentSearchServiceBinding binding;
    /**
     * 1-based page index sent as pageNum. Load-more advances it, refresh and new searches reset it
     * to 1, and it steps back when a later page fails.
     */
    private int currentPageNo = 1;

    /**
     * Mirrors the rows shown in searchServiceAdapter. Its size decides whether a failed or empty
     * suggestion result falls back to the empty view.
     */
    private List<ServiceInfo> searchServiceList;
    /**
     * Rows of the suggestion block. The tag click handler indexes it by adapter position, so it
     * must be the same list last passed to searchDsAdapter.
     */
    private List<ServiceInfo> dsServiceList;
    /**
     * Created in initData with this fragment as its callback. Every request result and internal
     * step arrives here, so it must exist before any request is sent.
     */
    private Handler handler;

    private Thread thread; // 引用当前线程
    private String searchName = "";
    private String areaCode;
    /**
     * Set once a page returns fewer than 20 rows or none; load-more then stops asking for further
     * pages.
     */
    private boolean isComplete = false;
    /**
     * Raw data payload of the suggestion request, held until the one-second timer hands it to
     * dealDsData.
     */
    private String listData;
    /**
     * Once true, streamed answer chunks are no longer appended to the expandable text; cleared on
     * each new search.
     */
    private boolean isStop;

    /**
     * Feedback state of the current search for dislike, and for like below; both are reset to
     * false when a new search starts.
     */
    private boolean isBad;
    private boolean isGood;

    private DsPopupNewWindow dsPopupNewWindow;

    /**
     * True until the first list request is sent; refreshData only triggers an automatic refresh
     * while it stays true.
     */
    private boolean isHaveRefresh = true;
    // 定义表示是否中止接收数据的变量
    private volatile boolean isRunning = true;
    /**
     * Created on first use by startTimer and reused afterwards; cancelled by stopProcessing and
     * released in onDestroy.
     */
    private CountDownTimer mTimer;
    /**
     * Generation counter for the suggestion request: startDs captures it, stopProcessing
     * increments it, and callbacks whose captured value no longer matches return without touching
     * the views.
     */
    private int dsRequestId;

    /**
     * Subscribes to SearchStatusEvent for this fragment's lifecycle, and every event first clears
     * the visible search list. A cancel status only stops the suggestion work. A start status also
     * stops it, then adopts the new name and area, resets paging, load-more and feedback state,
     * and requests page 1. Finally it posts message 69430 so that handleMessage opens the
     * suggestion block and calls startDs. Any other status only clears the list.
     */
    private void changeLiveEventBus() {
        LiveEventBus.get(SearchStatusEvent.class)
                .observe(this,
                        new Observer<SearchStatusEvent>() {
                            @Override
                            public void onChanged(SearchStatusEvent event) {
                                List<ServiceInfo> serviceInfoList = new ArrayList<>();
                                if (null != searchServiceAdapter) {
                                    searchServiceAdapter.setNewData(serviceInfoList);
                                }
                                if (!"start".equals(event.getSearchStatus())) {
                                    if ("cancel".equals(event.getSearchStatus())) {
                                        stopProcessing();
                                    }
                                } else {
                                    //事件的状态为开始时执行
                                    //Ds暂停
                                    stopProcessing();
                                    searchName = event.getSearchName();
                                    areaCode = event.getAreaCode();
                                    searchServiceList = new ArrayList<>();
                                    currentPageNo = 1;
                                    isComplete = false;
                                    binding.refreshLayout.setNoMoreData(false);
                                    isBad = false;
                                    isGood = false;
                                    binding.imgGood.setChecked(isGood);
                                    binding.imgBad.setChecked(isBad);
                                    getSearchService();

                                    // Re-arms the flags that stopProcessing just cleared, before
                                    // the suggestion flow restarts.
                                    isRunning = true;
                                    isStop = false;
                                    // Sent through the handler rather than called directly, so
                                    // startDs runs from handleMessage, which also finishes the
                                    // refresh animations.
                                    Message message = new Message();
                                    message.what = 69430;
                                    handler.sendMessage(message);
                                }
                            }
                        });
    }

    /**
     * Sets up the vertical result list with its pull-to-refresh and load-more hooks; paging state
     * lives in currentPageNo and isComplete, and each response is handled in handleMessage under
     * code 4221.
     */
    private void initListView() {
        searchServiceList = new ArrayList<ServiceInfo>();
        searchServiceAdapter = new SearchServiceAdapter(searchServiceList, searchName);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvList.setAdapter(searchServiceAdapter);
        binding.rvList.setNestedScrollingEnabled(false);

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: 45 matches give pages of 20, 20 and 5. The short third page sets
                // isComplete, so the next pull ends with the no-more-data footer instead of a
                // request.
                if (!isComplete) {
                    currentPageNo++;
                    getSearchService();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // Message -1 reaches the default branch of handleMessage, which only finishes
                    // the load-more and refresh animations.
                    handler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                currentPageNo = 1;
                isComplete = false;
                // With a blank name no request is sent, so the first page is not fetched.
                if (WstStringUtils.isNotBlank(searchName)) {
                    getSearchService();
                }
                refreshLayout.setNoMoreData(false);//恢复上拉状态
            }
        });

        searchServiceAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter.getItem(position) == null) {
                            return;
                        }
                        // The service opens with the wst_search source only when
                        // ClickCountUtil.isFastClick returns true.
                        if (ClickCountUtil.isFastClick()) {
                            ClickServiceHandler.getInstance()
                                    .clickService(
                                            activity, (ServiceInfo) adapter.getItem(position), "wst_search");
                        }
                    }
                });
    }

    /**
     * Lays the suggestion tags out in wrapping rows that start at the left edge, uses a
     * transparent divider of size 10 as spacing, and binds them to searchDsAdapter.
     */
    private void initDsListView() {
        dsServiceList = new ArrayList<>();
        layoutManager = new FlexboxLayoutManager(activity);
        //设置主轴排列方式
        layoutManager.setFlexDirection(FlexDirection.ROW);
        //设置是否换行
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        //设置选项在对应轴线上的对齐方式
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        //对应Flex container的交叉轴
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        binding.dsList.addItemDecoration(
                new RecyclerViewDivider.Builder(activity)
                        .setOrientation(RecyclerViewDivider.VERTICAL)
                        .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                        .setColorRes(R.color.transparent)
                        .setSize(10.0f)
                        .build());
        binding.dsList.setLayoutManager(layoutManager);
        binding.dsList.setNestedScrollingEnabled(false);
        searchDsAdapter = new SearchDsAdapter(dsServiceList);
        binding.dsList.setAdapter(searchDsAdapter);

        searchDsAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter.getItem(position) == null) {
                            return;
                        }

                        // Takes the service id from dsServiceList at the tapped position and hands
                        // it to ServiceIDJumpHandler with the wst_cssh_all source.
                        if (ClickCountUtil.isFastClick()) {
                            new ServiceIDJumpHandler(activity)
                                    .setClickSource("wst_cssh_all")
                                    .setServiceId(dsServiceList.get(position).getId())
                                    .build();
                        }
                    }
                });
    }

    /**
     * Posts a form request for one page of 20 services matching searchName in areaCode, with the
     * stored token and location code; the SoapResult comes back to handleMessage as message 4221.
     * Clearing isHaveRefresh here stops refreshData from auto-refreshing again.
     */
    private void getSearchService() {
        isHaveRefresh = false;
        Map<String, String> param = new HashMap(1);
        param.put("xzqhbm", areaCode);
        param.put("fwmc", searchName);
        // Page size 20 must match the threshold in resetData, which treats any shorter page as the
        // last one.
        param.put("pageSize", String.valueOf(20));
        param.put("pageNum", String.valueOf(currentPageNo));
        param.put("bmfwType", "appbmfw");
        param.put("appType", "android");
        param.put("token", WstSpHandler.getToken());
        param.put("szXzqhbm", WstSpHandler.getAdCode());

        WstRestClient.getInstance()
                .apiRequest(
                        "/recommend/pageBmfwForpageBmfwForQueryListV3QueryListV3",
                        HttpMethod.POST_FORM,
                        param,
                        ResponseType.CUSTOM,
                        handler,
                        4221);
    }

    /**
     * Applies one page to the list: page 1 replaces the rows and later pages append to them. A
     * null or empty page only sets isComplete and leaves the shown rows as they were. For example,
     * with exactly 40 matches page 3 comes back empty and just ends paging.
     */
    private void resetData(List<ServiceInfo> list) {
        if (list == null || list.size() == 0) {
            isComplete = true;
            return;
        }
        if (list.size() < 20) {
            isComplete = true;
        }
        if (currentPageNo == 1) {
            searchServiceList.clear();
            searchServiceList.addAll(list);
            searchServiceAdapter.setNewData(list);
        } else {
            searchServiceList.addAll(list);
            searchServiceAdapter.addData(list);
        }
    }

    @Override
    public View getLayoutId() {
        // Inflates the view binding; every other method reaches its views through this field.
        binding = FragmentSearchServiceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The handler must exist before autoRefresh below, whose refresh callback sends the first
        // request with this handler as its target.
        handler = new Handler(this);
        // The starting name and area come from the hosting SearchActivity that initView stored.
        searchName = activity.searchName;
        areaCode = activity.areaCode;
        initListView();
        binding.refreshLayout.autoRefresh();

        // stopProcessing and dealDsData use searchDsAdapter, so it is built before the event
        // subscription below can deliver a search.
        initDsListView();

        changeLiveEventBus();
    }

    @Override
    public void initView() {
        // The cast requires the host to be SearchActivity, whose searchName and areaCode initData
        // reads.
        activity = (SearchActivity) getActivity();
        dsPopupNewWindow = new DsPopupNewWindow(activity);

        binding.btnOpen.setOnClickListener(this);
        binding.worningLayout.setOnClickListener(this);

        binding.imgBad.setOnClickListener(this);
        binding.imgGood.setOnClickListener(this);

        // Retry from the error view requests the current page again without resetting
        // currentPageNo.
        binding.errorView.errorRefresh.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickCountUtil.isFastClick()) {
                            getSearchService();
                        }
                    }
                });

        // 设置下划线
        SpannableString spannableString = new SpannableString("免责声明");
        // Paints the whole disclaimer label underlined, with the text and the underline in the
        // same colour.
        UnderlineSpan underlineSpan =
                new UnderlineSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setUnderlineText(true); // 设置有下划线
                        ds.setColor(
                                activity.getResources()
                                        .getColor(R.color.cl_c0757575)); // 设置字体颜色和下划线颜色相同
                    }
                };
        spannableString.setSpan(
                underlineSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.worningTv.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open:
                // The button label doubles as state: the collapse label means the streamed text is
                // visible, the expand label means it is hidden. Each tap flips the label, the
                // arrow icon and the visibility together.
                if (binding.btnOpen.getText().equals("展开")) {
                    binding.btnOpen.setText("收起");
                    binding.btnOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_up_arrow, 0);
                    binding.text.setVisibility(View.VISIBLE);
                } else {
                    binding.btnOpen.setText("展开");
                    binding.btnOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_down_arrow, 0);
                    binding.text.setVisibility(View.GONE);
                }
                break;
            case R.id.worning_layout:
                // Recreated if null, then shown centred on the window unless it is already
                // showing.
                if (dsPopupNewWindow == null) {
                    dsPopupNewWindow = new DsPopupNewWindow(getContext());
                }

                if (!dsPopupNewWindow.isShowing()) {
                    dsPopupNewWindow.showAtLocation(getActivity().getWindow().getDecorView(),
                            Gravity.CENTER, 0, 0);//居中显示在窗口上
                }
                break;
            case R.id.img_good:
                if (ClickCountUtil.isFastClick()) {
                    // Like toggles on every accepted tap, but feedback type 1 is sent only when it
                    // turns on.
                    isGood = !isGood;
                    binding.imgGood.setChecked(isGood);
                    if (isGood) {
                        dsFeedback("1", "");
                    }
                }
                break;
            case R.id.img_bad:
                if (ClickCountUtil.isFastClick()) {
                    // Dislike opens the feedback dialog only while it is not yet set, so once
                    // chosen it stays on until a new search resets it.
                    if (!isBad) {
                        showDsFeedbackDialog();
                    }
                }
                break;
            default:
                break;
        }

    }

    /**
     * On confirm, flips isBad (to true, since the dialog only opens while it is false) and sends
     * feedback type 2 with the entered text. On cancel, re-applies isBad to the checkbox so it
     * shows the unchanged state again.
     */
    private void showDsFeedbackDialog() {
        new DsFeecbackDialog(getContext()).setButtonClick(new DsFeecbackDialog.ButtonClick() {
            @Override
            public void sureClick(View view, String putInfo) {
                isBad = !isBad;
                binding.imgBad.setChecked(isBad);

                if (isBad) {
                    dsFeedback("2", putInfo);
                }
            }

            @Override
            public void cancelClick(View view) {
                binding.imgBad.setChecked(isBad);
            }
        }).show();
    }

    /**
     * Posts like or dislike feedback (type 1 or 2, with optional text) for the current name and
     * area. The reply arrives as message 69432, which has no case in handleMessage, so it only
     * finishes the refresh animations.
     */
    private void dsFeedback(String type, String content) {
        Map<String, String> param = new HashMap(1);
        String token = WstSpHandler.getToken();
        param.put("token", token);
        param.put("xzqhbm", areaCode);
        param.put("fwmc", searchName);
        param.put("appType", "android");//type  1：点赞 2：点踩
        param.put("type", type);
        param.put("content", content);

        WstRestClient.getInstance()
                .apiRequest(
                        "/homePopBizV2/feedBack", HttpMethod.POST_FORM, param, ResponseType.CUSTOM, handler, 69432);
    }

    /**
     * Runs on the handler's thread for every message, and each one first schedules the refresh and
     * load-more animations to finish after 100 ms. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {
        binding.refreshLayout.finishRefresh(100);
        binding.refreshLayout.finishLoadMore(100);

        switch (msg.what) {
            case 4221: //获取搜索的服务列表
                SoapResult soapResult1 = (SoapResult) msg.obj;
                // A successful result with data shows the content area, enables both gestures, and
                // parses the rows into ServiceRowInfo for resetData. A success without data
                // changes nothing.
                if (soapResult1.isFlag()) {
                    if (soapResult1.getData() != null) {
                        binding.refreshLayout.setEnableRefresh(true); // 开启下拉刷新功能
                        binding.refreshLayout.setEnableLoadMore(true); //允许加载更多
                        binding.showContent.setVisibility(View.VISIBLE);
                        binding.emptyView.getRoot().setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        binding.errorView.getRoot().setVisibility(View.GONE);

                        Gson gson = new Gson();
                        ServiceRowInfo srInfo = gson.fromJson(soapResult1.getData(), ServiceRowInfo.class);
                        if (srInfo != null) {
                            resetData(srInfo.getRows());
                        }
                    }
                } else {
                    // A failure on page 1 disables both gestures and shows the error view when
                    // offline, or the exception view when online.
                    if (currentPageNo == 1) {
                        if (!WstNetStateUtil.isNetworkConnected(activity)) {
                            binding.refreshLayout.setEnableRefresh(false); // 关闭下拉刷新功能
                            binding.refreshLayout.setEnableLoadMore(false); //禁止加载更多
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.VISIBLE);

                        } else {
                            binding.refreshLayout.setEnableRefresh(false); // 关闭下拉刷新功能
                            binding.refreshLayout.setEnableLoadMore(false); //禁止加载更多
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                            binding.errorView.getRoot().setVisibility(View.GONE);

                        }
                    } else {
                        // A failure on a later page keeps the rows, shows the error name and steps
                        // back one page. The next load-more then asks for the same page again: a
                        // failed page 3 is retried as page 3.
                        WstToastUtil.showToast(activity, soapResult1.getErrorName());
                        currentPageNo--;
                    }
                }
                break;
            // Sent by the start branch of the search event subscription.
            case 69430:
                binding.youWantLayout.setVisibility(View.VISIBLE);
                startDs(areaCode, searchName);
                break;
            // Carries the JSON string extracted when the stream's message_end event arrives.
            case 69431:
                String json = (String) msg.obj;
                dealDsData(json);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 开启 Ds 搜索
     */
    private void startDs(String areaCode, String searchName) {
        // 设置label文字
        binding.btnOpen.setText("收起");
        binding.btnOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_up_arrow,
                0);

        binding.imgDsThinking.setImageResource(R.drawable.think_ds);

        // Captures the current generation. If stopProcessing runs before the reply arrives,
        // dsRequestId has moved on and both callbacks return early, so a reply to an older search
        // never overwrites the views.
        final int requestId = dsRequestId;
        Map<String, Object> params = new HashMap<>();
        params.put("xzqhbm", areaCode);
        params.put("fwmc", searchName);
        // Sends a GET with the name and area to the gateway's suggestion endpoint. On success the
        // data field is stored and the one-second timer passes it to dealDsData. On failure the
        // block is hidden, and the empty view appears only if the main list is also empty.
        RequestManager
                .getInstance().httpGet(getContext(), getString(R.string.wst_gateway_base_url) + "/homePopBizV2/pageBmfwForByDs", params, new RequestCallback() {
                    @Override
                    public void onFail(String msg) {
                        if (requestId != dsRequestId) {
                            return;
                        }
                        //操作失败
                        binding.youWantLayout.setVisibility(View.GONE);
                        if (searchServiceList.size() == 0) {
                            binding.showContent.setVisibility(View.GONE);
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.exceptionView.getRoot().setVisibility(View.GONE);
                            binding.errorView.getRoot().setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onSuccess(String msg) {
                        if (requestId != dsRequestId) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            // get throws a JSONException when data is absent, which the catch
                            // below rethrows unchecked. toString keeps an array as JSON text for
                            // Gson in dealDsData.
                            listData = jsonObject.get("data").toString();
                            startTimer(1);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Reads a text/event-stream response line by line, rebuilding each JSON event from trimmed
     * lines until one ends with a closing brace, then stripping the data: prefix. Answer chunks
     * are appended to tex1 and, until the closing details marker is seen, to the expandable text.
     * A message_end event stops the loop, marks the thinking label as done and sends message 69431
     * with the extracted JSON.
     */
    private void processStream(){
        BufferedReader reader = null;
        HttpURLConnection connection = null;
        StringBuilder buffer = new StringBuilder();
        try {
            // Both query values go through encodeQueryValue so that spaces and non-ASCII text
            // survive in the query string.
            URL url = new URL("http://172.16.202.131:8080/openai/recommend/queryBmfwListFromDs?fwmc="+encodeQueryValue(searchName)+"&xzqhbm="+encodeQueryValue(areaCode)+"&appType=android");
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Timeouts are 5 s to connect and 10 s between reads; a read timeout ends the loop
            // through the IOException branch.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Accept", "text/event-stream");
            int responseCode = connection.getResponseCode();
            if (responseCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP error code: " + responseCode);
            }
            reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // The volatile isRunning is checked before each read, so stopProcessing on another
            // thread ends the loop at the next line.
            while (isRunning && (line = reader.readLine()) != null) {
                buffer.append(line.trim());
                if (line.trim().endsWith("}")){
                    String jsonLine = buffer.toString();
                    buffer.setLength(0);
                    jsonLine = jsonLine.replace("data:","");
                    JSONObject data = new JSONObject(jsonLine);
                    String event = data.optString("event","");
                    String answer = data.optString("answer","");
                    // Chunks containing an opening details tag, and the end event itself,
                    // contribute empty text.
                    if (answer.contains("<details") || event.equals("message_end")){
                        answer = "";
                    }
                    if (event.equals("message_end")){
                        isRunning = false;
                        handler.post(()->{
                            binding.tvDsThinking.setText("已深度思考");
                            binding.imgDsThinking.setImageResource(R.drawable.ds_thinking);
                        });
                    }
                    // An answer exactly equal to the closing details tag sets isStop, so from that
                    // chunk on nothing more is appended to the expandable text.
                    if (answer.equals("</details>")){
                        isStop = true;
                    }
                    String finalAnswer = answer;
                    handler.post(()->{
                        // 追加新内容
                        binding.tex1.append(finalAnswer);
                    });
                    if (event.equals("message_end")){
                        Message message = new Message();
                        message.what = 69431;
                        String results = JsonExtractor.processJson(binding.tex1.getText().toString());
                        message.obj = results;
                        handler.sendMessage(message);
                    }
                    if(!isStop){
                        handler.post(()->{
                            // 追加新内容
                            binding.text.append(finalAnswer);
                        });
                        binding.scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                binding.scrollView.fullScroll(ScrollView.FOCUS_DOWN); // 滚动到底部
                            }
                        });
                    }
                }
            }
        }catch (IOException | JSONException e){
            // Any read or parse failure hides the suggestion block, and falls back to the empty
            // view only when the main list has no rows.
            e.printStackTrace();
            handler.post(() -> binding.youWantLayout.setVisibility(View.GONE));
            GlobalUtils.runOnUiThread(() ->{
                if (searchServiceList.size() == 0) {
                    binding.showContent.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                }
            });
        }finally {
            // 关闭资源
            closeResources(reader, connection);
        }
    }

    /**
     * 停止线程与数据流处理。
     */
    private void stopProcessing() {
        isRunning = false; // 关闭数据流接收标志
        // Incrementing the generation makes any pending startDs callback discard its result.
        dsRequestId++;
        // Cancels a pending one-second timer so that dealDsData does not fill the block after the
        // reset.
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (thread != null) {
            thread.interrupt(); // 中断线程
        }
        // Returns the suggestion block to its initial state: cleared text, an empty tag list, a
        // hidden block and the in-progress thinking label.
        binding.text.setText("");
        binding.tex1.setText("");
        dsServiceList = new ArrayList<>();
        searchDsAdapter.setNewData(dsServiceList);
        binding.dsList.setVisibility(View.GONE);
        binding.tex1.setVisibility(View.GONE);
        binding.youWantLayout.setVisibility(View.GONE);
        binding.text.setVisibility(View.VISIBLE);
        binding.tvDsThinking.setText("深度思考中...");
        binding.imgDsThinking.setImageResource(R.drawable.ds_thinking);

    }

    /**
     * String.valueOf turns a null value into the text null before encoding. UTF-8 is a guaranteed
     * charset, so the checked exception is only wrapped.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8.name());
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    // 关闭流并执行资源清理
    private void closeResources(BufferedReader reader, HttpURLConnection connection) {
        // Closes the reader before disconnecting; an IOException from closing is only logged.
        try {
            if (reader != null) reader.close();
            if (connection != null) connection.disconnect();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 页面结束时停止数据流处理。
     */
    @Override
    public void onDestroyView() {
        // Runs stopProcessing when the view goes away, so the loop flag, the request generation
        // and the timer are reset.
        super.onDestroyView();
        stopProcessing(); // 确保页面销毁时停止线程操作
    }

    /**
     * 页面刷新。
     */
    @Override
    public void refreshData() {
        // Only the first visit triggers a pull refresh. Once getSearchService has run,
        // isHaveRefresh is false and this does nothing.
        if (isHaveRefresh){
            binding.refreshLayout.autoRefresh();
        }
    }

    /**
     * 页面隐藏时不做任何操作。
     */
    @Override
    public void noVisibleData() {
    }

    /**
     * Parses a JSON array of ServiceInfo. A non-empty list replaces the tags, hides the streamed
     * text behind the expand button and shows the result heading in tex1. A null, empty or
     * unparsable result hides the whole block, and shows the empty view only if the main list is
     * also empty.
     */
    private void dealDsData(String json) {
        dsServiceList = new ArrayList<>();
        Gson gson = new Gson();
        ArrayList<ServiceInfo> list = null;
        try {
            list = gson.fromJson(json,
                    new TypeToken<List<ServiceInfo>>() {
                    }.getType());
            if (list != null && list.size() > 0) {
                dsServiceList.addAll(list);
                // The adapter and the click handler now share this new dsServiceList, which keeps
                // their positions aligned.
                searchDsAdapter.setNewData(dsServiceList);
                binding.dsList.setVisibility(View.VISIBLE);
                binding.text.setVisibility(View.GONE);
                binding.tex1.setText("“Ai皖美”经过深度思考为您找到以下服务，点击可便捷办理:");
                binding.tex1.setVisibility(View.VISIBLE);
                binding.btnOpen.setText("展开");
                binding.btnOpen.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.search_down_arrow,
                        0);
            } else {
                // 最终没有返回有效的服务，显示为服务空状态页
                binding.youWantLayout.setVisibility(View.GONE);
                if (searchServiceList.size() == 0) {
                    binding.showContent.setVisibility(View.GONE);
                    binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            binding.youWantLayout.setVisibility(View.GONE);
            if (searchServiceList.size() == 0) {
                binding.showContent.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.exceptionView.getRoot().setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.GONE);
            }
            e.printStackTrace();
        }
    }


    /**
     * Counts down the given seconds, then marks the thinking label as done and passes listData to
     * dealDsData. The timer is built only on the first call, so later calls restart it with that
     * first duration; startDs always passes 1.
     */
    private void startTimer(int second){
        if (mTimer == null){
            mTimer = new CountDownTimer(second*1000, 1000) {
                @Override
                @SuppressLint("UseCompatLoadingForDrawables")
                public void onTick(long arg0) {
                }
                @Override
                @SuppressLint("UseCompatLoadingForDrawables")
                public void onFinish() {
                    // Reads listData when the timer ends, so the payload from the latest startDs
                    // success is the one used.
                    String data = listData;
                    binding.tvDsThinking.setText("已深度思考");
                    binding.imgDsThinking.setImageResource(R.drawable.ds_thinking);
                    dealDsData(data);
                }
            };
        }
        mTimer.start();
    }

    @Override
    public void onDestroy() {
        // Stops the suggestion work, closes the disclaimer popup if it is showing, and clears the
        // timer so that startTimer would build a new one.
        super.onDestroy();
        stopProcessing();

        if(dsPopupNewWindow!=null&&dsPopupNewWindow.isShowing()){
            dsPopupNewWindow.dismiss();
        }

        if (mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
    }
}
