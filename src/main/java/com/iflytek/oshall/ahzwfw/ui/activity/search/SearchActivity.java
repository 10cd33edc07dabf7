/*
 * Runs a search screen whose panels replace one another in one window: a before-search panel (hot
 * terms, history tags, guessed services), a live suggestion list, and tabbed results driven by
 * SearchStatusEvent posts on LiveEventBus. Typing sends suggestion requests, while submitting
 * first asks for a direct match and falls back to the tabbed results when none comes back. Every
 * network call goes through WstRestClient with this activity's Handler and a numeric code, and
 * handleMessage switches on that code, so replies can arrive in any order. The fields thinkTag,
 * searchList, areaCode and sourceTag are shared between the listeners and the reply handler.
 * initData reads the activity field that initView assigns, so initView has to run first.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.CityLifeClickHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.core.logic.HomeFragmentLogic;
import com.iflytek.oshall.ahzwfw.customview.flowlayout.FlowLayout;
import com.iflytek.oshall.ahzwfw.customview.flowlayout.TagAdapter;
import com.iflytek.oshall.ahzwfw.customview.flowlayout.TagFlowLayout;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DictPopupNewWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.FeedbackPupWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.VoiceStartWindow;
import com.iflytek.oshall.ahzwfw.data.event.SearchMoreEvent;
import com.iflytek.oshall.ahzwfw.data.event.SearchStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.GuessBean;
import com.iflytek.oshall.ahzwfw.data.model.HotSearchInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceRowInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivitySearchBinding;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.impl.VoiceSearchImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.home.SearchYouWantServiceAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchFragmentPagerAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchHistoryAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchHotAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.search.SearchThinkAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseFragmentActivity;
import com.iflytek.oshall.wst.StartVoiceHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.customview.view.RecyclerViewDivider;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends MpaasBaseFragmentActivity implements View.OnClickListener, Handler.Callback, SelectCityImp, VoiceSearchImp {

    /**
     * Most history entries read back from WstSpHandler.getHistory on each refresh of the history
     * views.
     */
    private final int DEFAULT_RECORD_NUMBER = 10;
    /**
     * When true, the history layout listener returns at once. Clearing history sets it so the
     * expand/collapse control stays hidden, and the next search() sets it back to false.
     */
    private boolean keepRefresh;
    /**
     * Three states drive the flip control: "" means no control, "1" means the records overflow
     * while limited and "expand" is shown, and "2" means they are expanded and "collapse" is
     * shown.
     */
    private String tag = "";//展开收起标识
    /**
     * Set by getInflater. initView, initData and every listener dereference it, so inflation must
     * come before them.
     */
    public ActivitySearchBinding binding;
    private FragmentActivity activity;
    private Context context;
    /**
     * Region code sent as xzqhbm or xzqhCode. initView and initData load it from the stored
     * region, and onSelect replaces it when the user picks another region.
     */
    public String areaCode;
    /**
     * Stays null until onSelect runs; it is passed to refreshCheck so the popup marks the chosen
     * region.
     */
    private String areaName;
    private boolean searchTag;
    private boolean thinkTag;//联想查询跟点击查询的标志(true不弹窗，false弹窗)
    /**
     * Replaced on every code-4224 reply and handed to the adapter in the same step. The click
     * listener indexes into this list, so the two must stay paired.
     */
    private List<HotSearchInfo> hotSearchList;
    private SearchHotAdapter mHotMineSAdapter;
    /**
     * Replaced by the rows of each code-4337 reply. The suggestion click handler reads the tapped
     * row from it by adapter position.
     */
    private List<ServiceInfo> thinkList;//联想服务列表
    private SearchThinkAdapter thinkAdapter;
    /**
     * Second view of the same history as historyAdapter. Every reload of searchList also pushes
     * the new list to both adapters, or a tap could index the wrong entry.
     */
    private TagAdapter mRecordsAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * Reassigned to a fresh list from WstSpHandler after every save or clear. Both click handlers
     * index into it with the adapter position.
     */
    private List<String> searchList;
    private FlexboxLayoutManager layoutManager2;
    /**
     * Titles of the five result tabs. Their order matters: onClick refuses a region change while
     * the pager is on index 1 or 2.
     */
    private List<String> listTitle;
    private FeedbackPupWindow pupWindow;
    private SearchFragmentPagerAdapter resultAdapter;
    /**
     * Created in initData with this activity as callback, so every request reply is delivered to
     * handleMessage.
     */
    private Handler handler;
    /**
     * Shown before the feedback and guessed-service requests; handleMessage dismisses it before it
     * reads any reply.
     */
    private WstLoadingDialog mLoadingDialog;
    /**
     * Index of the guessed service whose feedback popup was opened. A successful code-4342 reply
     * removes serviceList at this index.
     */
    private int position;
    private SearchYouWantServiceAdapter youWantServiceAdapter;
    /**
     * Guessed services from the last code-4254 reply. initPPW and the code-4342 branch read it by
     * index.
     */
    private List<ServiceInfo> serviceList;
    private DictPopupNewWindow dictPopupNewWindow;
    private HomeFragmentLogic homeFragmentLogic;
    private VoiceStartWindow voiceStartWindow;
    /**
     * Hint passed in by the caller. search() uses it as the query when the box is empty.
     */
    private String searchHint;

    //语音识别
    private SpeechRecognizer mIat;
    /**
     * A LinkedHashMap keyed by the result sn field, so joining the values rebuilds the utterance
     * in arrival order, and a repeated sn overwrites its earlier text instead of adding to it.
     */
    private HashMap<String, String> mIatResults;
    private InputMethodManager mInputMethodManager;
    private CommonDialog exitDialog;//退出确认弹窗
    /**
     * One-shot timer for the delayed keyboard; onDestroy cancels it.
     */
    private Timer timer;
    /**
     * Last query that search() sent. onSelect posts it again with the new region while results are
     * shown.
     */
    public String searchName;//当前搜索词条

    @Override
    public View getInflater() {
        // Inflating here gives binding a value before initView and initData touch any view.
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Handler(Callback) routes every WstRestClient reply posted to it into handleMessage
        // below.
        handler = new Handler(this);
        homeFragmentLogic = new HomeFragmentLogic();
        mIatResults = new LinkedHashMap<>();
        // Built before getXzqh so that a cached region list can be loaded into it straight away.
        dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this).setHaveSave(false);
        mLoadingDialog = new WstLoadingDialog(activity);
        Intent intent = getIntent();

        if (intent != null) {
            searchHint = intent.getStringExtra("searchHint");
            if (WstStringUtils.isNotBlank(searchHint)) {
                binding.searchEt.setHint(searchHint);
            }
        }

        showKeyboard();


        // The three requests below are independent and each reply is matched by its own code
        // (4110, 4224, 4254), not by call order.
        getXzqh();//请求行政区划
        getHotSearch();//获取热搜词条
        // Reloaded from the stored region before the guessed-service request, so it uses the
        // current region even if getHotSearch filled it in.
        areaCode = WstSpHandler.getUpDm();
        getSupposeService(areaCode);//获取推荐个猜你想要办的事
        mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only afterTextChanged acts. It switches the panels and sends suggestion requests as the
        // text changes, and it also enforces the length cap.
        binding.searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A blank box brings back the before-search panel and hides the clear button, the
                // feedback button and the suggestions. This is how clearing the text from code
                // returns the screen to its start state.
                if (WstStringUtils.isBlank(s.toString())) {
                    binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
                    binding.searchCancel.setVisibility(View.INVISIBLE);
                    binding.feedbackLayout.setVisibility(View.INVISIBLE);
                    binding.thinkRy.setVisibility(View.GONE);
                    binding.fragment.setVisibility(View.VISIBLE);
                } else {
                    binding.searchCancel.setVisibility(View.VISIBLE);
                    // thinkTag is set to true before text is written into the field from code
                    // (history tap, suggestion tap, direct search), so those writes do not send a
                    // new suggestion request. It is set back to false at the end of
                    // setHistoryList, or when a search ends without reaching it.
                    if (!thinkTag) {
                        thinkService();
                    }
                }
                // Truncation calls setText again, which re-enters this method with exactly 100
                // characters; that length is not over the limit, so recursion stops after one
                // round. Pasting 120 characters leaves the first 100, with the caret at position
                // 100.
                if (s.length() > 100) {
                    WstToastUtil.showToast(activity, "搜索最多支持100个字");
                    binding.searchEt.setText(s.subSequence(0, 100));
                    binding.searchEt.setSelection(100);
                }
            }
        });
        setSearchResult();
    }


    //    搜索结果的fragment切换
    private void setSearchResult() {
        // Five fixed titles, which the mediator below maps onto the pager by index.
        listTitle = new ArrayList<>();
        listTitle.add("服务");
        listTitle.add("办事");
        listTitle.add("场所");
        listTitle.add("资讯");
        listTitle.add("全部");
        resultAdapter = new SearchFragmentPagerAdapter(activity);
        binding.searchResult.searchPager.setAdapter(resultAdapter);
        // An offscreen limit equal to the tab count keeps all five result pages alive, so
        // switching tabs does not recreate them.
        binding.searchResult.searchPager.setOffscreenPageLimit(listTitle.size());
        // With saving disabled, the pager does not restore its own page state when the activity is
        // recreated.
        binding.searchResult.searchPager.setSaveEnabled(false);
        TabLayoutMediator mediator = new TabLayoutMediator(binding.searchResult.searchTab, binding.searchResult.searchPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        binding.searchResult.searchPager.setCurrentItem(tab.getPosition(), false);
                        tab.setText(listTitle.get(position));
                    }
                });
        mediator.attach();

    }

    //显示软键盘
    private void showKeyboard() {
        // TimerTask runs on the timer's background thread, so the focus and keyboard calls are
        // posted back with runOnUiThread. The task fires once, 800 ms after initData starts.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The field is made focusable in touch mode before requestFocus;
                        // showSoftInput is then called on the view that now holds focus.
                        binding.searchEt.setFocusable(true);
                        binding.searchEt.setFocusableInTouchMode(true);
                        binding.searchEt.requestFocus();
                        InputMethodManager inputMethodManager = (InputMethodManager)
                                binding.searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputMethodManager != null) {
                            inputMethodManager.showSoftInput(binding.searchEt, 0);
                        }
                    }
                });
            }
        }, 800);//设置弹出软键盘时间为800毫秒
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initView() {
        // initData and the listeners use these fields, so they are assigned before anything else
        // here.
        activity = this;
        context = this;


        areaCode = WstSpHandler.getUpDm();
        binding.searchArea.setOnClickListener(this);
        binding.searchArea.setText(WstSpHandler.getUpMc());//获取区域名称
        binding.backLayout.setOnClickListener(this);
        binding.searchCancel.setOnClickListener(this);
        binding.searchVoice.setOnClickListener(this);
        binding.searchBtn.setOnClickListener(this);
        binding.searchBefore.changeMoreLayout.setOnClickListener(this);
        binding.searchBefore.deleteLayout.setOnClickListener(this);
        //软键盘上的搜索事件
        binding.searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        //软键盘上的搜索事件
        binding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchDirect();
                    return true;
                }
                return false;
            }
        });


        //设置搜索前页面数据
        //猜你想办的事
        binding.searchBefore.youWantRl.setVisibility(View.GONE);

        hotSearchList = new ArrayList<>();
        binding.searchBefore.hotSearchRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.searchBefore.hotSearchRecycler.setNestedScrollingEnabled(false);
        mHotMineSAdapter = new SearchHotAdapter(hotSearchList);
        binding.searchBefore.hotSearchRecycler.setAdapter(mHotMineSAdapter);
        mHotMineSAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every click handler in this class proceeds only when ClickCountUtil.isFastClick
                // returns true.
                if (ClickCountUtil.isFastClick()) {
                    // A hot term without a service id does nothing when tapped.
                    if (WstStringUtils.isNotBlank(hotSearchList.get(position).getServiceId())) {
                        new ServiceIDJumpHandler(activity).setClickSource("wst_hot_search").
                                setServiceId(hotSearchList.get(position).getServiceId()).
                                build();
                    }
                }
            }
        });

        //搜索历史记录
        searchList = new ArrayList<>();
        // The list created just above is replaced at once by the stored history.
        searchList = WstSpHandler.getHistory(DEFAULT_RECORD_NUMBER);//获取历史记录
        if (searchList.size() > 0) {
            binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchBefore.historyLayout.setVisibility(View.GONE);
        }
        // Wrapping rows aligned to the start, so history chips flow left to right and break onto
        // new lines.
        layoutManager2 = new FlexboxLayoutManager(activity);
        layoutManager2.setFlexDirection(FlexDirection.ROW);
        layoutManager2.setFlexWrap(FlexWrap.WRAP);
        layoutManager2.setJustifyContent(JustifyContent.FLEX_START);
        layoutManager2.setAlignItems(AlignItems.FLEX_START);
        // Two transparent 10-unit dividers, one per orientation, act purely as horizontal and
        // vertical gaps between chips.
        binding.searchBefore.historyRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.HORIZONTAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.transparent)
                .setSize(10F)
                .build());
        binding.searchBefore.historyRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.transparent)
                .setSize(10F)
                .build());
        binding.searchBefore.historyRecycler.setLayoutManager(layoutManager2);
        binding.searchBefore.historyRecycler.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHistoryAdapter(searchList);
        historyAdapter.setNewData(searchList);
        binding.searchBefore.historyRecycler.setAdapter(historyAdapter);
        // thinkTag is raised before setText so the watcher skips a suggestion request. search()
        // then calls setHistoryList, which moves the entry to the front and lowers the flag.
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (searchList != null && searchList.size() > 0) {
                    if (ClickCountUtil.isFastClick()) {
                        thinkTag = true;
                        binding.searchEt.setText(searchList.get(position).toString());
                        binding.searchEt.setSelection(searchList.get(position).toString().length());
                        search();
                    }
                }
            }
        });


        // Labels longer than 10 characters show their first 10 plus "...". A 12-character query
        // shows 10 characters and the ellipsis, while a tap still searches the full string from
        // searchList.
        mRecordsAdapter = new TagAdapter<String>(searchList) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(SearchActivity.this).inflate(R.layout.item_history_search,
                        binding.searchBefore.flSearchRecords, false);
                tv.setText(o.length() > 10 ? o.substring(0, 10) + "..." : o);
                return tv;
            }

        };


        binding.searchBefore.flSearchRecords.setAdapter(mRecordsAdapter);
        binding.searchBefore.flSearchRecords.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                if (searchList != null && searchList.size() > 0) {
                    if (ClickCountUtil.isFastClick()) {
                        thinkTag = true;
                        binding.searchEt.setText(searchList.get(position).toString());
                        binding.searchEt.setSelection(searchList.get(position).toString().length());
                        search();
                    }
                }
            }
        });

        //层数据刷新调用method
        binding.searchBefore.flSearchRecords.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (keepRefresh) {
                    return;
                }
                boolean overFlow = binding.searchBefore.flSearchRecords.isOverFlow();
                boolean limit = binding.searchBefore.flSearchRecords.isLimit();
                if (binding.searchBefore.getRoot().getVisibility() == View.VISIBLE) {
                    if (limit && overFlow) {
                        tag = "1";
                        binding.searchBefore.flip.setVisibility(View.VISIBLE);
                        binding.searchBefore.flipTxt.setText("展开");
                        binding.searchBefore.imgFlip.setImageResource(R.drawable.search_down);
                    } else {
                        if (tag.equals("1")) {
                            tag = "2";
                            binding.searchBefore.flipTxt.setText("收起");
                            binding.searchBefore.imgFlip.setImageResource(R.drawable.search_up);
                        }
                    }
                }
            }

        });
        // Tag "2" means expanded, so the limit is set again to collapse; any other tag lifts it.
        // notifyDataChanged forces a relayout, which the listener above reads to update the label.
        binding.searchBefore.flipClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //展开收起内容
                if (tag.equals("2")) {
                    binding.searchBefore.flSearchRecords.setLimit(true);
                    // 折叠
                } else {
                    binding.searchBefore.flSearchRecords.setLimit(false);
                    // 展开
                }
                mRecordsAdapter.notifyDataChanged();
            }
        });

        //新可移动view的监听
        binding.feedbackLayout.setVisibility(View.INVISIBLE);
        binding.feedbackLayout.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View v) {
                if (ClickCountUtil.isFastClick()) {
                    // The trimmed query goes to the feedback page, so an empty box sends an empty
                    // search word.
                    feedBack(binding.searchEt.getText().toString().trim());
                }
            }
        });

        //联想服务
        binding.thinkRy.setLayoutManager(new LinearLayoutManager(activity));
        binding.thinkRy.setNestedScrollingEnabled(false);
        thinkList = new ArrayList<>();
        thinkAdapter = new SearchThinkAdapter(thinkList);
        binding.thinkRy.setAdapter(thinkAdapter);
        // Raises thinkTag, shows the service name, opens the service by id, and then calls
        // setHistoryList(true). That saves the name to history and clears the box, and the
        // watcher's blank branch restores the before-search panel.
        thinkAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    thinkTag = true;
                    binding.searchEt.setText(thinkList.get(position).getFwmc());
                    //根据服务ID跳转办事界面
                    new ServiceIDJumpHandler(activity).setClickSource("wst_think").
                            setServiceId(thinkList.get(position).getFwId()).
                            build();
                    setHistoryList(true);
                }
            }
        });

        //    猜你想办的事
        binding.searchBefore.youWantLayout.setVisibility(View.GONE);
        // Starts empty and is filled by the code-4254 reply.
        youWantServiceAdapter = new SearchYouWantServiceAdapter(new ArrayList<>(), activity);
        binding.searchBefore.youWantRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.searchBefore.youWantRecycler.addItemDecoration(new RecyclerViewDivider.Builder(activity)
                .setOrientation(RecyclerViewDivider.VERTICAL)
                .setStyle(RecyclerViewDivider.STYLE_BETWEEN_AND_END)
                .setColorRes(R.color.color_faf8f8)
                .setSize(1F)
                .build());
        binding.searchBefore.youWantRecycler.setNestedScrollingEnabled(false);
        binding.searchBefore.youWantRecycler.setAdapter(youWantServiceAdapter);
        youWantServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickCountUtil.isFastClick()) {
                    if (adapter.getItem(position) != null) {
                        // Only non-null items are handed to HomeFragmentLogic, which handles the
                        // click for that service.
                        homeFragmentLogic.clickYouWantService(activity, (ServiceInfo) adapter.getItem(position));
                    }
                }
            }
        });
        youWantServiceAdapter.setmItemOnClickListener(new SearchYouWantServiceAdapter.ItemOnClickListener() {
            @Override
            public void itemOnClickListener(View view, int position) {
                // The index is stored on the field as well as passed on, because the code-4342
                // reply later removes serviceList at that index.
                SearchActivity.this.position = position;
                initPPW(SearchActivity.this.position);
            }
        });
        changeLiveEventBus();//ViewPager Fragment切换监听
    }


    /**
     * 跳转办事反馈
     *
     * @param searchWord 搜索词条
     */
    private void feedBack(String searchWord) {
        // Uri.encode escapes the search word so spaces, '&' or Chinese text cannot break the query
        // string; areaCode is appended as it is.
        Intent intent = new Intent(activity, CrossActivity.class);
        intent.putExtra("extra_url", "https://feedback.example/wst-ds/shengzhi/feedback/#/home?searchWord="
                + Uri.encode(searchWord) + "&areaCode=" + areaCode);
        startActivity(intent);

    }

    private void changeLiveEventBus() {
        // Observing with the activity as lifecycle owner limits delivery to an active activity and
        // drops the observer on destroy. Each event moves the result pager to the page it names,
        // without animation.
        LiveEventBus.get(SearchMoreEvent.class)
                .observe(this, new Observer<SearchMoreEvent>() {
                    @Override
                    public void onChanged(SearchMoreEvent result) {
                        if (binding != null) {
                            binding.searchResult.searchPager.setCurrentItem(result.getPosition(), false);
                        }
                    }
                });
    }

    /**
     * 搜索
     */
    private void searchDirect() {
        // Saves the query to history, then asks the server for a direct match with code 4338.
        // handleMessage either opens the matched service or calls search(), which repeats the
        // history update.
        if (ClickCountUtil.isFastClick()) {
            thinkTag = true;
            String searchName = binding.searchEt.getText().toString().trim();
            // Deleting before saving keeps one copy of a repeated query: searching "A" twice
            // leaves a single "A" at the newest position. A blank query is deleted but not saved.
            WstSpHandler.deleteSearch(searchName);//删除旧数据
            SystemUtils.hideInput(activity, binding.searchBefore.getRoot());
            if (WstStringUtils.isNotBlank(searchName)) {
                WstSpHandler.saveSearch(searchName);//保存数据到本地
            }
            searchList = WstSpHandler.getHistory(DEFAULT_RECORD_NUMBER);//获取历史记录
            if (searchList.size() > 0) {
                binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.searchBefore.historyLayout.setVisibility(View.GONE);
            }
            historyAdapter.setNewData(searchList);
            mRecordsAdapter.setData(searchList);
            mRecordsAdapter.notifyDataChanged();
            Map<String, String> queryValues = new HashMap<>(1);
            queryValues.put("xzqhbm", areaCode);
            queryValues.put("fwmc", searchName);
            // The reply comes back to handleMessage as code 4338.
            WstRestClient.getInstance().apiRequest("/recommend/queryDirectList",
                    HttpMethod.GET,
                    queryValues,
                    ResponseType.CUSTOM,
                    handler,
                    4338);
        }
    }

    /**
     * 搜索，并将搜索名称记录到SharedPreferences
     */
    private void search() {
        //联想词搜索之前的界面消失
        binding.thinkRy.setVisibility(View.GONE);
        binding.fragment.setVisibility(View.VISIBLE);
        String searchName = binding.searchEt.getText().toString().trim();
        // With an empty box and a hint "X", the query becomes "X" and is written into the box.
        // Without a hint, the user gets a toast, thinkTag is lowered (callers raised it), and
        // nothing is searched.
        if (WstStringUtils.isBlank(searchName)) {
            if (WstStringUtils.isNotBlank(searchHint)) {
                searchName = searchHint;
                binding.searchEt.setText(searchName);
            } else {
                WstToastUtil.showToast(activity, "搜索内容不能为空");
                thinkTag = false;
                return;
            }

        }
        // false keeps the query text in the box after it is saved to history.
        setHistoryList(false);
        //设置未显示搜索历史引导标签前面界面
        if (binding.searchBefore.getRoot().getVisibility() == View.VISIBLE) {
            binding.searchResult.searchPager.setCurrentItem(0, false);
        }
        this.searchName = searchName;
        // The "start" event carries the query and region to any observer of SearchStatusEvent;
        // onSelect sends the same event when only the region changes.
        SearchStatusEvent searchStatusEvent = new SearchStatusEvent();
        searchStatusEvent.setSearchStatus("start");
        searchStatusEvent.setSearchName(searchName);
        searchStatusEvent.setAreaCode(areaCode);
        LiveEventBus.get(SearchStatusEvent.class).post(searchStatusEvent);
        // Re-enables the history layout listener that clearing history switched off.
        keepRefresh = false;
        binding.searchBefore.getRoot().setVisibility(View.GONE);
        binding.searchResult.getRoot().setVisibility(View.VISIBLE);
        //设置显示反馈按钮
        binding.feedbackLayout.setVisibility(View.VISIBLE);
    }

    //设置搜索历史及清空搜索框
    private void setHistoryList(boolean type) {
        //联想词搜索之前的界面消失
        binding.thinkRy.setVisibility(View.GONE);
        // Reads the box as it is now, so callers must write the query into it first.
        String searchName = binding.searchEt.getText().toString().trim();
        WstSpHandler.deleteSearch(searchName);//删除旧数据
        SystemUtils.hideInput(activity, binding.searchBefore.getRoot());
        WstSpHandler.saveSearch(searchName);//保存数据到本地
        searchList = WstSpHandler.getHistory(DEFAULT_RECORD_NUMBER);//获取历史记录
        if (searchList.size() > 0) {
            binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
        } else {
            binding.searchBefore.historyLayout.setVisibility(View.GONE);
        }
        historyAdapter.setNewData(searchList);
        mRecordsAdapter.setData(searchList);
        mRecordsAdapter.notifyDataChanged();
        if (type) {
            // Clearing here triggers the watcher's blank branch, so the before-search panel comes
            // back.
            binding.searchEt.setText("");
        }
        //防止关闭界面重新影藏
        thinkTag = false;
    }

    private void clean() {
        // The dialog is created once and reused. Its content and buttons are only built when it is
        // not already showing, so a second tap cannot stack another copy.
        if (exitDialog == null) {
            exitDialog = new CommonDialog(activity);
        }
        if (!exitDialog.isShowing()) {
            exitDialog.setContentText("清除最近搜索？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            // After clearing, the reload normally returns an empty list and hides
                            // the history block. tag and keepRefresh are reset so the flip control
                            // stays hidden, and the limit is restored for the next records.
                            WstSpHandler.cleanHistory();//删除历史数据
                            searchList = WstSpHandler.getHistory(DEFAULT_RECORD_NUMBER);//获取历史记录
                            if (searchList.size() > 0) {
                                binding.searchBefore.historyLayout.setVisibility(View.VISIBLE);
                            } else {
                                binding.searchBefore.historyLayout.setVisibility(View.GONE);
                            }
                            tag = "";
                            keepRefresh = true;
                            binding.searchBefore.flip.setVisibility(View.GONE);
                            if (mRecordsAdapter != null) {
                                binding.searchBefore.flSearchRecords.setLimit(true);
                                mRecordsAdapter.setData(searchList);
                                mRecordsAdapter.notifyDataChanged();
                            }
                            historyAdapter.setNewData(searchList);
                            exitDialog.dismiss();
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }, "取消", "清除")
                    .build();
        }
    }

    //反馈显示窗
    private void initPPW(int itemPosition) {
        // A new popup is built for each opening. It captures itemPosition, so its buttons act on
        // the service the user tapped.
        pupWindow = new FeedbackPupWindow(context);
        //设置popupWindow自适应屏幕的宽度
        pupWindow.setWidth(SystemUtils.getScreenWidthPx(context));
        //设置popupWindow自适应屏幕的高度
        pupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //pupWindow设置点击事件接口
        pupWindow.setOnButtonClick(new FeedbackPupWindow.OnButtonClick() {
            @Override
            public void onOneClick(View v) {
                // The first button sends feedback type "2" and the second sends "1", each with the
                // id of the service at the captured index.
                feedBackQequest("2", serviceList.get(itemPosition).getId());
            }

            @Override
            public void onTwoClick(View v) {
                feedBackQequest("1", serviceList.get(itemPosition).getId());
            }
        }).showAtLocation(binding.activityRootView, Gravity.NO_GRAVITY, 0, 100);
    }

    //提交反馈信息
    private void feedBackQequest(String type, String id) {
        // The dialog is shown only if it is not showing yet; the code-4342 reply dismisses it.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> values = new HashMap<>();
        values.put("xzqhbm", WstSpHandler.getUpDm());//行政区划
        values.put("token", WstSpHandler.getToken());//token
        values.put("feedBackType", type);//反馈类型
        values.put("serviceId", id);//服务Id
        WstRestClient.getInstance().apiRequest("/feature/feedback",
                HttpMethod.POST_FORM,
                values,
                ResponseType.CUSTOM,
                handler,
                4342);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Dismissed first for every reply code, so any request that showed the dialog also closes
        // it, whatever its outcome.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Every request in this class posts a SoapResult as msg.obj, and msg.what carries the code
        // it was sent with.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4110: {//获取区域接口回调
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        // The raw JSON is cached before it is parsed. Later getXzqh calls read the
                        // cache instead of the network, and if it fails to parse there, they
                        // request it again.
                        WstPreferencesUtils.setString(activity, "XZQH_LIST", result.getData());
                        List<XzqhInfo> xzhqdata = new Gson().fromJson(result.getData(), new TypeToken<List<XzqhInfo>>() {
                        }.getType());
                        if (dictPopupNewWindow == null) {
                            dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this);
                        }
                        dictPopupNewWindow.setData(xzhqdata);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            case 4338: {//获取点击查询
                // Every path except a parsed non-null match falls back to search(), so a query
                // always ends either on a service page or on the tabbed results. Only the
                // direct-open path lowers thinkTag here.
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            WstServiceInfo info = new Gson().fromJson(result.getData(), WstServiceInfo.class);
                            if (info != null) {
                                new CityLifeClickHandler().clickSearchDirect(activity, info);
                                thinkTag = false;
                            } else {
                                search();
                            }
                        } catch (Exception e) {
                            search();
                        }
                    } else {
                        search();
                    }
                } else {
                    search();
                }
                break;
            }
            case 4337: {//获取联想服务
                // A non-empty row list replaces the result area with suggestions. An empty list or
                // a failed request shows the result area again. A null body or null parse leaves
                // both views as they were.
                if (result.isFlag()) {
                    if (result.getData() != null) {
                        // Replies are not tied to the text that produced them, so the last reply
                        // to arrive sets the list.
                        ServiceRowInfo adData = new Gson().fromJson(result.getData(), ServiceRowInfo.class);
                        if (adData != null) {
                            thinkList = new ArrayList<>();
                            thinkList = adData.getRows();
                            if (thinkList != null && thinkList.size() > 0) {
                                thinkAdapter.setNewData(thinkList);
                                binding.fragment.setVisibility(View.GONE);
                                binding.thinkRy.setVisibility(View.VISIBLE);
                            } else {
                                binding.fragment.setVisibility(View.VISIBLE);
                                binding.thinkRy.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {
                    binding.fragment.setVisibility(View.VISIBLE);
                    binding.thinkRy.setVisibility(View.GONE);
                }
                break;
            }
            case 4224: {//获取关键字接口回调
                if (result.getData() != null) {
                    try {
                        List<HotSearchInfo> adData = new Gson().fromJson(result.getData(), new TypeToken<List<HotSearchInfo>>() {
                        }.getType());
                        hotSearchList = new ArrayList<>();
                        if (adData != null && adData.size() > 0) {
                            // At most 10 terms are kept, each stamped with its index: 15 returned
                            // terms give positions 0 to 9 and drop the last five.
                            int size = Math.min(adData.size(), 10);
                            for (int i = 0; i < size; i++) {
                                adData.get(i).setPosition(i);
                                hotSearchList.add(adData.get(i));
                            }
                        }
                        // With no terms, the hot list, its title and the youWantRl block are
                        // hidden together; any term makes all three visible.
                        if (hotSearchList.size() == 0) {
                            binding.searchBefore.hotSearchRecycler.setVisibility(View.GONE);
                            binding.searchBefore.hotSearchTxt.setVisibility(View.GONE);
                            binding.searchBefore.youWantRl.setVisibility(View.GONE);
                        } else {
                            binding.searchBefore.hotSearchRecycler.setVisibility(View.VISIBLE);
                            binding.searchBefore.hotSearchTxt.setVisibility(View.VISIBLE);
                            binding.searchBefore.youWantRl.setVisibility(View.VISIBLE);
                            mHotMineSAdapter.setNewData(hotSearchList);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            //反馈接口
            case 4342: {
                if (result.isFlag()) {
                    // Removes the service the feedback was about, using the index saved when its
                    // popup opened. Once the list is empty, a new batch is requested with the
                    // loading dialog shown.
                    serviceList.remove(position);
                    youWantServiceAdapter.setNewData(serviceList);
                    if (serviceList.size() == 0) {
                        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                            mLoadingDialog.show();
                        }
                        getSupposeService(areaCode);
                    }
                }
                break;
            }

            //查询猜你想要办的事接口回调
            case 4254: {
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            GuessBean guessBean = new Gson().fromJson(result.getData(), GuessBean.class);
                            serviceList = new ArrayList<>();
                            if (guessBean != null) {
                                try {
                                    // The count arrives as a string: "5" shows the "change more"
                                    // control and "3" hides it. A value that is not a number
                                    // throws inside the inner try and ends in the hidden state
                                    // below.
                                    if (WstStringUtils.isNotBlank(guessBean.getTotalCount())) {
                                        if (Integer.valueOf(guessBean.getTotalCount()) > 3) {
                                            binding.searchBefore.changeMoreLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            binding.searchBefore.changeMoreLayout.setVisibility(View.GONE);
                                        }
                                    }
                                    serviceList = guessBean.getResList();
                                    if (serviceList != null && serviceList.size() > 0) {
                                        binding.searchBefore.youWantLayout.setVisibility(View.VISIBLE);
                                        youWantServiceAdapter.setNewData(serviceList);
                                        // The guessed-service statistic is reported only when
                                        // sourceTag is blank, so batches loaded through "change
                                        // more" are not reported.
                                        if (WstStringUtils.isBlank(sourceTag)) {
                                            new WstBuriedHelper().wstStatistical(activity, "1032", "");
                                        }
                                        // Returning here skips the hide below. Every other path
                                        // through this case, including parse failures and empty
                                        // lists, ends with the section hidden.
                                        return false;
                                    } else {
                                        binding.searchBefore.youWantLayout.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {

                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                binding.searchBefore.youWantLayout.setVisibility(View.GONE);
                break;
            }
        }
        return false;
    }

    /**
     * 换一批点击标识，非空时不上报猜你想办的事统计
     */
    private String sourceTag = "";

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_layout:
                onBackPressed();
                break;
            case R.id.delete_layout:
                clean();
                break;
            case R.id.search_btn:
                searchDirect();
                break;
            case R.id.search_cancel:
                //清掉输入框文字
                binding.searchEt.setText("");
                //设置显示搜索历史及热搜标签
                binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
                binding.thinkRy.setVisibility(View.GONE);
                binding.fragment.setVisibility(View.VISIBLE);
                binding.searchResult.getRoot().setVisibility(View.GONE);
                //上下拖动按钮
                binding.feedbackLayout.setVisibility(View.INVISIBLE);
                //设置未显示搜索历史引导标签前面界面
                if (binding.searchBefore.getRoot().getVisibility() == View.VISIBLE) {
                    binding.searchResult.searchPager.setCurrentItem(0, false);
                }
                SearchStatusEvent searchStatusEvent = new SearchStatusEvent();
                searchStatusEvent.setSearchStatus("cancel");
                LiveEventBus.get(SearchStatusEvent.class).post(searchStatusEvent);
                break;
            case R.id.search_area:
                if (ClickCountUtil.isFastClick()) {
                    // On pager index 1 or 2 a toast is shown and the region popup does not open.
                    if (binding.searchResult.searchPager.getCurrentItem() == 1) {
                        WstToastUtil.showCenterToast(activity, "办理事项全省统一，无需切换区域搜索");
                        return;
                    }
                    if (binding.searchResult.searchPager.getCurrentItem() == 2) {
                        WstToastUtil.showCenterToast(activity, "办理场所全省统一，无需切换区域搜索");
                        return;
                    }
                    // Without a popup or cached list, only the region list is fetched; the user
                    // has to tap again once it has loaded.
                    if (dictPopupNewWindow == null) {
                        getXzqh();
                        return;
                    }
                    if (WstStringUtils.isBlank(WstPreferencesUtils.getString(activity, "XZQH_LIST"))) {
                        getXzqh();
                        return;
                    }
                    if (!dictPopupNewWindow.isShowing()) {
                        // The popup opens only when some view has focus and a window token. The
                        // keyboard is hidden first, and the current region is marked before
                        // showing.
                        if (activity.getCurrentFocus() != null && activity.getCurrentFocus().getWindowToken() != null) {
                            InputMethodManager inputMethodManager = (InputMethodManager)
                                    binding.searchEt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            dictPopupNewWindow.refreshCheck(areaName);
                            //显示选择窗口
                            dictPopupNewWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                        }
                    }
                }
                break;
            //搜索语音按钮
            case R.id.search_voice:
                if (ClickCountUtil.isFastClick()) {
                    mInputMethodManager.hideSoftInputFromWindow(binding.searchEt.getWindowToken(), 0);
                    if (voiceStartWindow == null) {
                        // The window is created once with this activity as VoiceSearchImp, so
                        // recognized text comes back through onVoiceResult.
                        voiceStartWindow = new VoiceStartWindow(context, this);
                    }
                    if (!voiceStartWindow.isShowing()) {
                        voiceStartWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                }
                // 继续执行换一批的处理
            case R.id.change_more_layout:
                if (ClickCountUtil.isFastClick()) {
                    // Reports statistic "1033" and sets sourceTag before reloading guesses for the
                    // current region, which keeps the code-4254 reply from reporting "1032".
                    new WstBuriedHelper().wstStatistical(activity, "1033", "");
                    sourceTag = "1";
                    if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                        mLoadingDialog.show();
                    }
                    getSupposeService(areaCode);
                }
                break;
        }
    }

    //    输入时联想查询服务，结果在 4337 中处理
    private void thinkService() {
        // Asks for page 1 with 10 rows for the trimmed text; the reply is handled as code 4337. A
        // request is sent on every text change unless thinkTag is raised.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", areaCode);
        params.put("fwmc", binding.searchEt.getText().toString().trim());
        params.put("pageSize", String.valueOf(10));
        params.put("pageNum", String.valueOf(1));
        params.put("bmfwType", "appbmfw");
        params.put("appType", "android");
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/recommend/pageBmfwForpageBmfwForQueryListV3QueryListV3", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 4337);
    }

    //    查询猜你想办的事
    public void getSupposeService(String code) {
        // No request is sent when the user is not logged in, so the guessed-service section keeps
        // its current state.
        if (WstSpHandler.isLogin()) {
            Map<String, String> values = new HashMap<>();
            values.put("xzqhbm", code);//行政区划
            values.put("token", WstSpHandler.getToken());
            values.put("osType", "");//操作系统类型
            values.put("appType", "android");
            WstRestClient.getInstance().apiRequest("/feature/queryGuessService",
                    HttpMethod.POST_FORM,
                    values,
                    ResponseType.CUSTOM,
                    handler,
                    4254);
        }
    }

    //    获取所在区域的热搜词条
    private void getHotSearch() {
        // Falls back to the stored region when areaCode is still blank. Unlike the other requests,
        // this one sends the region under the key xzqhCode.
        if (WstStringUtils.isBlank(areaCode)) {
            areaCode = WstSpHandler.getUpDm();
        }
        Map<String, String> values = new HashMap<>();
        values.put("xzqhCode", areaCode);//区域
        WstRestClient.getInstance().apiRequest("/v3/home/queryPromptByXzqhbmV3",
                HttpMethod.GET,
                values,
                ResponseType.CUSTOM,
                handler,
                4224);
    }


    public void getXzqh() {
        // The cached list is used when present. The network is asked when the cache is blank or
        // does not parse, and the reply is handled as code 4110.
        if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "XZQH_LIST"))) {
            try {
                List<XzqhInfo> xzqhData = new Gson().fromJson(WstPreferencesUtils.getString(activity, "XZQH_LIST"), new TypeToken<List<XzqhInfo>>() {
                }.getType());
                // Created lazily, with saving switched off, so a cache hit can fill the popup even
                // if initData has not built it.
                if (dictPopupNewWindow == null) {
                    dictPopupNewWindow = new DictPopupNewWindow(activity, new ArrayList<>(), this).setHaveSave(false);
                }
                dictPopupNewWindow.setData(xzqhData);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WstRestClient.getInstance().apiRequest("/common/getAreaList",
                HttpMethod.GET,
                new HashMap<>(),
                ResponseType.CUSTOM,
                handler,
                4110);

    }

    @Override
    public void onBackPressed() {
        //联想界面状态下
        if (binding.thinkRy.getVisibility() == View.VISIBLE) {
            binding.thinkRy.setVisibility(View.GONE);
            binding.fragment.setVisibility(View.VISIBLE);
            return;
        }
        //搜索动作结束，跳转到未搜索的默认界面
        if (binding.searchBefore.getRoot().getVisibility() == View.VISIBLE) {
            finish();
        } else {
            try {
                (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)))
                        .hideSoftInputFromWindow(binding.searchEt.getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception ignored) {
            }

            //清掉输入框文字
            binding.searchEt.setText("");
            //设置显示搜索历史及热搜标签
            binding.searchBefore.getRoot().setVisibility(View.VISIBLE);
            if (binding.searchBefore.getRoot().getVisibility() == View.VISIBLE) {
                binding.searchResult.searchPager.setCurrentItem(0, false);
            }
            SearchStatusEvent searchStatusEvent = new SearchStatusEvent();
            searchStatusEvent.setSearchStatus("end");
            LiveEventBus.get(SearchStatusEvent.class).post(searchStatusEvent);
        }
    }


    @Override
    public void onSelect(String areaCode, String areaName) {
        //通知dictPopupWindow选择状态修改
        if (dictPopupNewWindow != null) {
            this.areaName = areaName;
            dictPopupNewWindow.refreshCheck(areaName);
            dictPopupNewWindow.dismiss();
        }
        sourceTag = "";
        if (WstStringUtils.isNotBlank(areaCode)) {
            this.areaCode = areaCode;
            binding.searchArea.setText(areaName);
            // On the before-search panel, hot terms and guesses are reloaded for the new region.
            // While results are shown, the last query is re-posted as "start" with the new region
            // instead.
            if (binding.searchBefore.getRoot().getVisibility() == View.VISIBLE) {
                getHotSearch();
                getSupposeService(this.areaCode);
            } else {
                SearchStatusEvent searchStatusEvent = new SearchStatusEvent();
                searchStatusEvent.setSearchStatus("start");
                searchStatusEvent.setSearchName(searchName);
                searchStatusEvent.setAreaCode(areaCode);
                LiveEventBus.get(SearchStatusEvent.class).post(searchStatusEvent);
            }
        }
    }

    //语音识别状态
    private boolean isStartSpeech;

    @Override
    public void onVoiceResult(String speechresult) {
        // Stores the text, fills the box with the caret at the end, and searches. thinkTag is not
        // raised first, so the watcher also sends a suggestion request.
        this.speechresult = speechresult;
        binding.searchEt.setText(this.speechresult);
        if (WstStringUtils.isNotBlank(this.speechresult)) {
            binding.searchEt.setSelection(this.speechresult.length());
        }
        search();
    }

    //    语音搜索
    private void startVoice() {
        // Asks for the microphone permission with the search-specific message. Recognition starts
        // only in onSuccess; onFiled just clears isStartSpeech.
        new PermissionHandler(activity).setPermissionContent(getResources().getString(R.string.
                base_voice_permission_search))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        isStartSpeech = false;

                    }

                    @Override
                    public void onSuccess() {
                        doStartIat();
                    }
                }).getVoice();
    }


    private void doStartIat() {
        // 初始化语音组件
        SpeechUtility.createUtility(activity, "appid=YOUR_APP_ID");
        //隐藏键盘
        mInputMethodManager.hideSoftInputFromWindow(binding.searchEt.getWindowToken(), 0);
        //开始语音识别
        mIat = new StartVoiceHandler(activity).setIatParam().doStartIat(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                // The drawable level is the volume times 400, so a volume of 10 gives level 4000.
                binding.progress.getDrawable().setLevel(volume * 400);
            }

            @Override
            public void onBeginOfSpeech() {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                WstLogUtil.d("开始说话");
                binding.progressBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEndOfSpeech() {
                //暂停动画
                binding.progressBg.setVisibility(View.GONE);


            }

            @Override
            public void onResult(RecognizerResult recognizerResult, boolean isLast) {
                //重置状态
                isStartSpeech = false;
                // Each non-empty partial result is merged by printResult into speechresult; an
                // empty result string only shows a toast and stops the animation.
                if (!recognizerResult.getResultString().equals("")) {
                    printResult(recognizerResult);
                } else {
                    WstToastUtil.showToast(activity, "你好像没有说话哦");
                    binding.progressBg.setVisibility(View.GONE);
                }
                // Only the last result ends the session. Blank text gives a toast, text over 50
                // characters gives a toast and no search, and anything else fills the box and
                // calls search().
                if (isLast) {
                    if (WstStringUtils.isBlank(speechresult)) {
                        WstToastUtil.showToast(activity, "你好像没有说话哦");
                        //暂停动画
                        binding.progressBg.setVisibility(View.GONE);
                    } else {
                        if (speechresult.length() > 50) {
                            WstToastUtil.showToast(activity, "语音搜索最多支持50个字");
                            return;
                        }
                        WstLogUtil.d("SpeechSearch", speechresult);
                        //暂停动画
                        binding.progressBg.setVisibility(View.GONE);
                        binding.searchEt.setText(speechresult);
                        if (WstStringUtils.isNotBlank(speechresult)) {
                            binding.searchEt.setSelection(speechresult.length());
                        }
                        search();
                    }
                }
            }

            @Override
            public void onError(SpeechError speechError) {
                //暂停动画
                binding.progressBg.setVisibility(View.GONE);

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

            }
        });
    }

    private void printResult(RecognizerResult results) {
        //返回结果解析
        String text = StartVoiceHandler.parseIatResult(results.getResultString());

        // If the result is not valid JSON, sn stays null and the text is stored under the null
        // key, which a LinkedHashMap accepts.
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // Values are joined in insertion order: sn 1 "open" then sn 2 "account" gives
        // "openaccount".
        StringBuilder resultBuffer = new StringBuilder();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        speechresult = resultBuffer.toString();
    }

    /**
     * Joined recognition text that printResult writes and the last-result branch checks.
     */
    private String speechresult = "";

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops a keyboard task that has not run yet from touching views
        // after destroy.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A recognizer that is still listening is cancelled so no more callbacks reach this
        // activity.
        if (mIat != null && mIat.isListening()) {
            mIat.cancel();
        }
        //取消选择区域弹出
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (dictPopupNewWindow != null && dictPopupNewWindow.isShowing()) {
            dictPopupNewWindow.dismiss();
        }
        //取消页面多余资源
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
