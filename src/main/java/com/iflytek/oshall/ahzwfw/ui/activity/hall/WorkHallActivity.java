/*
 * Shows the service hall as a web page inside a Hydra web activity, with a native tab panel, area
 * switching and voice dictation wired into the page. onCreate builds the views and grid adapters.
 * initData then picks a start URL from the stored region and cached preferences, installs a
 * WebViewClient that intercepts logout, detail, payment-scheme and app-jump links, and registers a
 * speech plugin and an event observer. Picking an area in the popup calls onSelect, which requests
 * that region's page configuration; the reply arrives through the shared Handler in handleMessage,
 * which stores and loads the new page. Dictation fragments collect in mIatResults and are pushed
 * to the page as JavaScript calls, and onDestroy flags and broadcasts a region change made while
 * the screen was open.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.hall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.CallbackContext;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.AreaSelectWindowNew;
import com.iflytek.oshall.ahzwfw.data.event.HallPluginEvent;
import com.iflytek.oshall.ahzwfw.data.event.HallSelectEvent;
import com.iflytek.oshall.ahzwfw.data.model.BsdtAllInfo;
import com.iflytek.oshall.ahzwfw.data.model.DeptInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhJumpInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityWorkHallBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.impl.SelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.search.SearchActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.HallBusinessAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.HallDeptAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.hall.HallItemTypeAdapter;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.StartVoiceHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 大厅
 */
public class WorkHallActivity extends HydraBaseWebActivity implements Handler.Callback, View.OnClickListener, SelectCityImp {
    /**
     * View binding inflated in onCreate; every view access in this class goes through it, so
     * nothing may touch it before onCreate assigns it.
     */
    public ActivityWorkHallBinding binding;
    private Context mContext;
    /**
     * Region code and name are read once in initData; onDestroy compares homeCode with the region
     * stored at that later time to detect an area switch made on this screen.
     */
    private String homeCode;
    private String homeName;
    /**
     * Passed by reference to the area popup when the popup is first created.
     */
    private List<XzqhInfo> xzqhList = new ArrayList<>();
    private AreaSelectWindowNew areaSelectWindow;
    private HallBusinessAdapter businessAdapter;
    private HallBusinessAdapter objectAdapter;
    private HallDeptAdapter deptAdapter;
    private Handler mHandler;
    /**
     * Raw JSON of hall categories from preferences; each tab loader parses it again into all, and
     * a blank value leaves the lists untouched.
     */
    private String hallList;
    /**
     * Path-and-query suffix appended to bsdtPageUrl; when non-empty it takes precedence over the
     * area-built URL at startup.
     */
    private String cacheurl;
    private BsdtAllInfo all;
    private HallItemTypeAdapter itemTypeAdapter;
    /**
     * Base URL of the region's hall page; it starts from preferences and is replaced in
     * handleMessage after an area switch, which also changes the hosts accepted by isHallPageHost.
     */
    private String bsdtPageUrl;
    // 语音听写对象
    private SpeechRecognizer mIat;
    // 用HashMap存储听写结果
    private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
    /**
     * Full dictated text rebuilt by printResult after each fragment and reset before each session
     * in getThisVoice.
     */
    private String speechresult = "";
    //云端听写
    private String mEngineType = "cloud";
    private WstLoadingDialog mLoadingDialog;
    /**
     * Text handed out once by speech_search and cleared right after.
     */
    private String hallSpeech = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because initData calls initPersonal, which fills the
        // adapters that initView creates.
        super.onCreate(savedInstanceState);
        binding = ActivityWorkHallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mContext = WorkHallActivity.this;
        initView();
        initData();
    }

    private void initView() {
        // All listed views share onClick; both back and btnBack close the screen.
        binding.btnBack.setOnClickListener(this);
        binding.hallQuery.setOnClickListener(this);
        binding.homeArea.setOnClickListener(this);
        binding.personalBusiness.setOnClickListener(this);
        binding.legalBusiness.setOnClickListener(this);
        binding.departmentService.setOnClickListener(this);
        binding.itemType.setOnClickListener(this);
        binding.back.setOnClickListener(this);

        // Personal and legal tabs swap data inside these two four-column grids instead of swapping
        // adapters; nested scrolling is turned off so the grids move with the surrounding scroll
        // container.
        binding.themeRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        businessAdapter = new HallBusinessAdapter(new ArrayList<>());
        binding.themeRecycler.setAdapter(businessAdapter);
        binding.themeRecycler.setNestedScrollingEnabled(false);
        binding.objectRecycler.setLayoutManager(new GridLayoutManager(mContext, 4));
        objectAdapter = new HallBusinessAdapter(new ArrayList<>());
        binding.objectRecycler.setAdapter(objectAdapter);
        binding.objectRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Filled from the login result in onActivityResult; the token is also passed to the page
     * through reGetUserInfo.
     */
    private String token = "";
    private String userType = "";
    /**
     * URL first loaded into the web view; isHallPageHost accepts its host as well.
     */
    private String lastLoadUrl = "";
    private void initData() {
        // The Handler takes this activity as its Callback, so REST replies sent to mHandler arrive
        // in handleMessage on the thread that ran initData.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        homeCode = WstSpHandler.getUpDm();
        homeName = WstSpHandler.getUpMc();

        bsdtPageUrl = WstPreferencesUtils.getString(mContext, "BSDT_PAGE_URL");

        cacheurl = WstPreferencesUtils.getString(mContext, "hall_cache_web");
        hallList = WstPreferencesUtils.getString(mContext, "HALL_LIST");

        xzqhList = new ArrayList<>();
        // Fills the native grids with personal-tab data before any tab is clicked; it does nothing
        // when hallList is blank.
        initPersonal();
        // Both branches hide the native container and show the web one; only the start URL
        // differs. The fixed code gets a constant hall address, and any other region prefers the
        // stored suffix over the area query.
        if("340000000000".equals(homeCode)){
            binding.nativeLl.setVisibility(View.GONE);
            binding.webLl.setVisibility(View.VISIBLE);
            lastLoadUrl = "https://www.ahzwfw.gov.cn/bsdt-h5/bsdt-hall-change?districtCode=340000000000&mode=app";
        }else{
            binding.nativeLl.setVisibility(View.GONE);
            binding.webLl.setVisibility(View.VISIBLE);
            // Example: homeCode "A1" and homeName "B" give bsdtPageUrl +
            // "?areaDm=A1&areaMc=B&currentArea=1&mode=app"; the name is inserted as is.
            String areaUrl = bsdtPageUrl+"?areaDm="+homeCode+"&areaMc="+homeName+"&currentArea=1&mode=app";
            if(!"".equals(cacheurl)){
                lastLoadUrl = bsdtPageUrl+cacheurl;
            }else{
                lastLoadUrl = areaUrl;
            }
        }

        // 初始化听写配置文件 unity
        SpeechUtility.createUtility(mContext, "appid=YOUR_IFLYTEK_APP_ID");
        // 1.创建SpeechRecognizer对象，第二个参数：本地听写时传InitListener
        mIat = SpeechRecognizer.createRecognizer(this, mInitListener);
        // Stops listening right after the recognizer is created, so a session runs only when
        // getThisVoice starts one.
        if (null != mIat) {
            // 停止听写
            mIat.stopListening();
        }
        hydraLoadUrl(binding.webLl, this, lastLoadUrl);
        // Client that records each finished URL and checks every navigation against four link
        // kinds before falling back to the default handling.
        mHydraWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon){
                super.onPageStarted(view, url, favicon);
                WstLogUtil.i("webview的，，，url="+view.getUrl()+"重定向的url="+url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view,url);
                // Stores the finished URL without its query under FACE_USED_URL; for example
                // "host/page?a=1" is stored as "host/page".
                if(url.contains("?")){
                    String substring = url.substring(0,url.indexOf("?"));
                    WstPreferencesUtils.setString(mContext,"FACE_USED_URL",substring);
                    WstLogUtil.i("最终加载的url地址="+"Finished"+substring);
                }else{
                    WstPreferencesUtils.setString(mContext,"FACE_USED_URL",url);
                    WstLogUtil.i("最终加载的url地址="+"Finished"+url);
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WstLogUtil.i("webview的，，，url="+view.getUrl()+"重定向的url="+url);
                // The error page logs the user out and closes this screen, then still falls
                // through to the default handling instead of returning true.
                if (url.contains("user/500.html")) {
                    new WstLoginHandler(mContext).wstLogOut(true);
                    finish();
                } else if(url.contains("bsdt-h5/bsdt-details")){
                    // A detail link is reloaded with the login token appended only when the user
                    // is logged in and its host matches a known hall base, which keeps the token
                    // off other hosts; otherwise the link goes to the default handling.
                    if(WstSpHandler.isLogin() && isHallPageHost(url)){
                        mHydraWebView.loadUrl(url+"&token="+WstSpHandler.getToken());
                        return true;
                    }
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    if(CommUtil.isMobileApp(mContext,"com.eg.android.AlipayGphone")){
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    }else{
                        WstToastUtil.showToast(mContext, "请先安装支付宝!");
                    }
                    return true;
                }else if(url.startsWith("iflytekwst://wst.ahzwfw/jump")){
                    String[] split = url.split("param=");
                    if(split.length>1){
                        if(WstStringUtils.isNotBlank(split[1])){
                            try {
                                String decode = URLDecoder.decode(split[1], "utf-8");
                                new ServiceIDJumpHandler(mContext).setClickSource("wst_other").h5ToAppJumpService(decode);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                }
                // Links matched by none of the branches, and detail links that fail the login or
                // host check, get the base client's handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        //语音的自定义通道
        addPlugin(new SearchSpeechPlugin(null));

        // Observes HallPluginEvent so that another component can open the area popup on this
        // screen.
        changeLiveData();
    }

    /**
     * Returns true when the URL's host equals, ignoring case, the host of lastLoadUrl, the current
     * bsdtPageUrl or the base URL stored in preferences. A URL without a host is rejected, and a
     * base without a parsable host gives null, which never matches because equalsIgnoreCase(null)
     * is false.
     */
    private boolean isHallPageHost(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // The preference is read again here because handleMessage stores a new base after an area
        // switch.
        String[] bases = {lastLoadUrl, bsdtPageUrl, WstPreferencesUtils.getString(mContext, "BSDT_PAGE_URL")};
        for (String base : bases) {
            if (base != null && host.equalsIgnoreCase(Uri.parse(base).getHost())) {
                return true;
            }
        }
        return false;
    }

    private void changeLiveData() {
        // Observation is bound to this activity's lifecycle, so events stop arriving once it is
        // destroyed.
        LiveEventBus.get(HallPluginEvent.class).observe(this, new Observer<HallPluginEvent>() {
            @Override
            public void onChanged(HallPluginEvent event) {
                // Only the value "show" acts. The popup is created lazily and shared with the
                // home_area click, and showing is skipped while it is already visible.
                if("show".equals(event.getShowDialog())){
                    if (areaSelectWindow == null) {
                        areaSelectWindow = new AreaSelectWindowNew(mContext, xzqhList,WorkHallActivity.this,mLoadingDialog);
                    }
                    if (!areaSelectWindow.isShowing()) {
                        areaSelectWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                    }
                }

            }
        });
    }

    @Override
    public void setScreenState(Boolean isTransparent, Boolean isFull) {
        // Ignores both arguments and always asks the base class for a transparent, full-screen
        // state.
        super.setScreenState(true, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result other than RESULT_OK, cancel included, goes to recycleCallBackInter
        // whatever the request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10000:
                    // 登录返回，通知页面重新获取用户信息
                    try {
                        // Login result: the token and user type are kept, and the token is sent
                        // JSON-encoded to the page's reGetUserInfo. Any exception here is silently
                        // dropped.
                        if (data != null && data.getExtras() != null) {
                            token = data.getExtras().getString("token");
                            userType = data.getExtras().getString("userType");
                            mHydraWebView.loadUrl(CommUtil.formatJsMethod("reGetUserInfo", new Gson().toJson(token)));
                        }
                    } catch (Exception e) {
                    }
                    break;
                // The remaining codes route results from the photo, camera, file and video pickers
                // to the matching chrome-client callback, and each is skipped when no chrome
                // client exists.
                case 10016:
                    if (mHydraWebChromeClient != null) {
                        mHydraWebChromeClient.choosePhotoCallBack();
                    }
                    break;
                case 10044:
                    if (mHydraWebChromeClient != null) {
                        mHydraWebChromeClient.chooseTakePhotoCallBack();
                    }
                    break;
                case 10045:
                    if (mHydraWebChromeClient != null) {
                        mHydraWebChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                    }
                    break;
                case 10046:
                    if (mHydraWebChromeClient != null) {
                        mHydraWebChromeClient.chooseFileCallBack(data);
                    }
                    break;
                case 10047:
                    if (mHydraWebChromeClient != null) {
                        mHydraWebChromeClient.videoCameraCallBack(data);
                    }
                    break;
                default:
                    break;
            }
        } else {
            if (mHydraWebChromeClient != null) {
                mHydraWebChromeClient.recycleCallBackInter();
            }
        }
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // Every tab click follows one order: changeState resets all four tabs, the clicked tab is
        // highlighted, one of the two content containers is shown and the tab's loader fills it.
        switch (view.getId()) {
            case R.id.hall_query:
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
            case R.id.btnBack:
                finish();
                break;
            // Same lazy creation and single-show logic as the HallPluginEvent observer; the chosen
            // area comes back through onSelect.
            case R.id.home_area:
                if (areaSelectWindow == null) {
                    areaSelectWindow = new AreaSelectWindowNew(mContext, xzqhList,WorkHallActivity.this,mLoadingDialog);
                }
                if (!areaSelectWindow.isShowing()) {
                    areaSelectWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.personal_business:
                changeState();
                binding.personalBusiness.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.personalBusiness.setBackgroundResource(R.drawable.menu_item_left_hover_select);
                binding.llPersonal.setVisibility(View.VISIBLE);
                binding.llApart.setVisibility(View.GONE);
                initPersonal();
                break;

            // The legal tab reuses the personal container and its two grids, only with different
            // data.
            case R.id.legal_business:
                changeState();
                binding.legalBusiness.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.legalBusiness.setBackgroundResource(R.color.white);
                binding.llPersonal.setVisibility(View.VISIBLE);
                binding.llApart.setVisibility(View.GONE);
                initLegal();
                break;

            // The department and item-type tabs share rvList, and each loader installs its own
            // layout manager and adapter on it.
            case R.id.department_service:
                changeState();
                binding.departmentService.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.departmentService.setBackgroundResource(R.color.white);
                binding.llPersonal.setVisibility(View.GONE);
                binding.llApart.setVisibility(View.VISIBLE);
                initApart();
                break;

            case R.id.item_type:
                changeState();
                binding.itemType.setTextColor(getResources().getColor(R.color.color_288ff4));
                binding.itemType.setBackgroundResource(R.drawable.menu_item_right_hover_select);
                binding.llPersonal.setVisibility(View.GONE);
                binding.llApart.setVisibility(View.VISIBLE);
                initStyle();
                break;
        }
    }

    /**
     * Must run before the clicked tab is styled, since it sets all four tabs back to white text
     * and unselected backgrounds.
     */
    private void changeState() {
        binding.personalBusiness.setTextColor(getResources().getColor(R.color.white));
        binding.legalBusiness.setTextColor(getResources().getColor(R.color.white));
        binding.departmentService.setTextColor(getResources().getColor(R.color.white));
        binding.itemType.setTextColor(getResources().getColor(R.color.white));
        binding.personalBusiness.setBackgroundResource(R.drawable.menu_item_left_hover);
        binding.legalBusiness.setBackgroundResource(R.drawable.menu_item_middle_hover);
        binding.departmentService.setBackgroundResource(R.drawable.menu_item_middle_hover);
        binding.itemType.setBackgroundResource(R.drawable.menu_item_right_hover);
    }

    /**
     * Loads the personal tab, A08 into the upper grid and A10 into the lower one, with click
     * handlers that open HallWebActivity using a relative item-list URL with serviceObject=P. A
     * null list leaves that adapter's current items in place.
     */
    private void initPersonal() {
        //初始化个人事项的服务，具体的设置 九宫格图标的id
        if (WstStringUtils.isNotBlank(hallList)) {
            // Parsed again on each call, so a tab switch always reflects the JSON loaded at
            // startup.
            all = new Gson().fromJson(hallList, BsdtAllInfo.class);
            if (all.getA08() != null) {
                businessAdapter.setNewData(all.getA08());
            }
            if (all.getA10() != null) {
                objectAdapter.setNewData(all.getA10());
            }
            businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) != null) {
                        try {
                            // Example: mc "a b" and dm "07" give
                            // "bsdt-item-list-new?dm=07&sxmclb=a+b&xzqh=340000000000&serviceObject=P&mode=app",
                            // because URLEncoder turns spaces into "+". A blank dm opens nothing,
                            // and any exception is printed and ignored.
                            String mc = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getMc();
                            String encode = URLEncoder.encode(mc, "utf-8");
                            String dm = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getDm();
                            if (WstStringUtils.isNotBlank(dm)) {
                                Intent intent = new Intent(mContext, HallWebActivity.class);
                                String url = "bsdt-item-list-new?dm="+dm+"&sxmclb="+encode+"&xzqh=340000000000&serviceObject=P&mode=app";
                                intent.putExtra("web_url", url);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // The lower grid builds the same URL as the upper one; both listeners are replaced
            // whenever the other grid tab's loader runs.
            objectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) != null) {
                        try {
                            String mc = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getMc();
                            String encode = URLEncoder.encode(mc, "utf-8");
                            String dm = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getDm();
                            if (WstStringUtils.isNotBlank(dm)) {
                                Intent intent = new Intent(mContext, HallWebActivity.class);
                                String url = "bsdt-item-list-new?dm="+dm+"&sxmclb="+encode+"&xzqh=340000000000&serviceObject=P&mode=app";
                                intent.putExtra("web_url", url);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
    /**
     * Legal-tab counterpart of initPersonal: A09 and A11 fill the grids and the item URLs carry
     * serviceObject=C instead of P.
     */
    private void initLegal(){
        if (WstStringUtils.isNotBlank(hallList)) {
            all = new Gson().fromJson(hallList, BsdtAllInfo.class);
            if (all.getA09() != null) {
                businessAdapter.setNewData(all.getA09());
            }
            if (all.getA11() != null) {
                objectAdapter.setNewData(all.getA11());
            }
            businessAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) != null) {
                        try {
                            String mc = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getMc();
                            String encode = URLEncoder.encode(mc, "utf-8");
                            String dm = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getDm();
                            if (WstStringUtils.isNotBlank(dm)) {
                                Intent intent = new Intent(mContext, HallWebActivity.class);
                                String url = "bsdt-item-list-new?dm="+dm+"&sxmclb="+encode+"&xzqh=340000000000&serviceObject=C&mode=app";
                                intent.putExtra("web_url", url);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            objectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter.getItem(position) != null) {
                        try {
                            String mc = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getMc();
                            String encode = URLEncoder.encode(mc, "utf-8");
                            String dm = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getDm();
                            if (WstStringUtils.isNotBlank(dm)) {
                                Intent intent = new Intent(mContext, HallWebActivity.class);
                                String url = "bsdt-item-list-new?dm="+dm+"&sxmclb="+encode+"&xzqh=340000000000&serviceObject=C&mode=app";
                                intent.putExtra("web_url", url);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
    /**
     * Department tab: rvList becomes a vertical list of DeptTwo entries, and a null or empty list
     * shows the empty layout instead. A blank hallList changes neither visibility, although the
     * adapter is still attached.
     */
    private void initApart() {
        if (deptAdapter == null) {
            deptAdapter = new HallDeptAdapter(new ArrayList<>());
        }
        binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvList.setAdapter(deptAdapter);
        if (WstStringUtils.isNotBlank(hallList)) {
            all = new Gson().fromJson(hallList, BsdtAllInfo.class);
            if (all.getDeptTwo() != null && all.getDeptTwo().size() > 0) {
                binding.rvList.setVisibility(View.VISIBLE);
                binding.emptyLayout.getRoot().setVisibility(View.GONE);
                deptAdapter.setNewData(all.getDeptTwo());
                deptAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter.getItem(position) != null) {
                            try {
                                // A department's code is sent as ssqdDeptCode with no
                                // serviceObject parameter; only UnsupportedEncodingException is
                                // caught here.
                                String mc = ((DeptInfo) adapter.getItem(position)).getMc();
                                String dm = ((DeptInfo) adapter.getItem(position)).getDm();
                                String encode = URLEncoder.encode(mc, "utf-8");
                                if (WstStringUtils.isNotBlank(dm)) {
                                    Intent intent = new Intent(mContext, HallWebActivity.class);
                                    String url = "bsdt-item-list-new?ssqdDeptCode=" + dm + "&sxmclb=" + encode + "&xzqh=340000000000&mode=app";
                                    intent.putExtra("web_url", url);
                                    startActivity(intent);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                binding.rvList.setVisibility(View.GONE);
                binding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * Item-type tab: a three-column grid of GBSXLX entries in the same rvList, with the same
     * empty-layout switch as initApart.
     */
    private void initStyle() {
        if (itemTypeAdapter == null) {
            itemTypeAdapter = new HallItemTypeAdapter(new ArrayList<>());
        }
        binding.rvList.setLayoutManager(new GridLayoutManager(mContext, 3));
        binding.rvList.setAdapter(itemTypeAdapter);
        if (WstStringUtils.isNotBlank(hallList)) {
            all = new Gson().fromJson(hallList, BsdtAllInfo.class);
            if (all.getGBSXLX() != null && all.getGBSXLX().size() > 0) {
                binding.rvList.setVisibility(View.VISIBLE);
                binding.emptyLayout.getRoot().setVisibility(View.GONE);
                itemTypeAdapter.setNewData(all.getGBSXLX());
                itemTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter.getItem(position) != null) {
                            try {
                                String mc = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getMc();
                                String dm = ((BsdtAllInfo.ItemType) adapter.getItem(position)).getDm();
                                String encode = URLEncoder.encode(mc, "utf-8");
                                if (WstStringUtils.isNotBlank(dm)) {
                                    Intent intent = new Intent(mContext, HallWebActivity.class);
                                    // The type code goes in ssqdTypeCode and serviceObject is sent
                                    // empty.
                                    String url = "bsdt-item-list-new?ssqdTypeCode=" + dm + "&sxmclb=" + encode + "&xzqh=340000000000&mode=app&serviceObject=";
                                    intent.putExtra("web_url", url);
                                    startActivity(intent);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                binding.rvList.setVisibility(View.GONE);
                binding.emptyLayout.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSelect(String code, String name) {
        if (WstStringUtils.isNotBlank(code)) {
            binding.homeArea.setText(name);
            if ("340000000000".equals(code)) {
                getAnhuiUrl(code);
            } else {
                getXJump(code, "");//获取选择的区域，获取相应的url
            }
        }
    }

    /**
     * Same endpoint and parameters as getXJump; only the message code differs, and that code
     * selects the branch in handleMessage.
     */
    private void getAnhuiUrl(String code) {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", code);
        params.put("sjxzqh", "");
        // The reply is posted to mHandler with what 4111.
        WstRestClient.getInstance().apiRequest("/common/getCityPzglByXzqh", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4111);
    }

    private void getXJump(String code, String machine) {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", code);
        params.put("sjxzqh", "");
        WstRestClient.getInstance().apiRequest("/common/getCityPzglByXzqh", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4114);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message on mHandler is cast to SoapResult and only the two request codes are
        // handled. Returning false lets the Handler's own handleMessage run as well.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4111:
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    List<XzqhJumpInfo> xzqhJumpInfos = new Gson().fromJson(result.getData(), new TypeToken<List<XzqhJumpInfo>>() {
                    }.getType());
                    // The reply is acted on only when it holds exactly one entry, so zero or
                    // several entries change nothing. Region name and page URL are stored even
                    // when the URL is blank, but the page switches only for a non-blank URL.
                    if (xzqhJumpInfos.size() == 1) {
                        WstSpHandler.saveValue(xzqhJumpInfos.get(0).getRegionName(), "REGION_NAME");
                        WstSpHandler.saveValue(xzqhJumpInfos.get(0).getBsdtPageUrl(), "BSDT_PAGE_URL");
                        if (WstStringUtils.isNotBlank(xzqhJumpInfos.get(0).getBsdtPageUrl())) {
                            binding.nativeLl.setVisibility(View.GONE);
                            binding.webLl.setVisibility(View.VISIBLE);
                            if (areaSelectWindow != null && areaSelectWindow.isShowing()) {
                                areaSelectWindow.dismiss();
                            }
                            // Updating bsdtPageUrl lets isHallPageHost accept detail links from
                            // the new host.
                            bsdtPageUrl = xzqhJumpInfos.get(0).getBsdtPageUrl();
                            // The fixed-code reply loads the base page without any suffix.
                            mHydraWebView.loadUrl(xzqhJumpInfos.get(0).getBsdtPageUrl());
                        }
                    }
                }

                break;

            case 4114:
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    List<XzqhJumpInfo> xzqhJumpInfos = new Gson().fromJson(result.getData(), new TypeToken<List<XzqhJumpInfo>>() {
                    }.getType());
                    if (xzqhJumpInfos.size() == 1) {
                        WstSpHandler.saveValue(xzqhJumpInfos.get(0).getRegionName(), "REGION_NAME");
                        WstSpHandler.saveValue(xzqhJumpInfos.get(0).getBsdtPageUrl(), "BSDT_PAGE_URL");
                        if (WstStringUtils.isNotBlank(xzqhJumpInfos.get(0).getBsdtPageUrl())) {
                            binding.nativeLl.setVisibility(View.GONE);
                            binding.webLl.setVisibility(View.VISIBLE);
                            if (areaSelectWindow != null && areaSelectWindow.isShowing()) {
                                areaSelectWindow.dismiss();
                            }
                            bsdtPageUrl = xzqhJumpInfos.get(0).getBsdtPageUrl();
                            // Unlike the 4111 reply, this one appends the stored "hall_cache_web"
                            // suffix, read fresh here rather than taken from cacheurl.
                            String hallCacheWeb = WstPreferencesUtils.getString(mContext, "hall_cache_web");
                            mHydraWebView.loadUrl(xzqhJumpInfos.get(0).getBsdtPageUrl() + hallCacheWeb);
                        }
                    }
                }

                break;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // homeCode was read in initData, so a different stored region now means the area changed
        // on this screen. A flag, a HallSelectEvent and WORK_HALL_CHANGE "1" then tell other
        // screens, all before super.onDestroy.
        if (!homeCode.equals(WstSpHandler.getUpDm())) {
            WstPreferencesUtils.setBoolean(mContext, "hall_change_area", true);
            LiveEventBus.get(HallSelectEvent.class).post(new HallSelectEvent());
            WstPreferencesUtils.setString(mContext,"WORK_HALL_CHANGE","1");
        }
        // Any running session is cancelled before the recognizer is released.
        if (mIat != null) {
            mIat.cancel();
            mIat.destroy();
        }
        if (areaSelectWindow!=null&&areaSelectWindow.isShowing()){
            areaSelectWindow.dismiss();
        }
        if (mLoadingDialog!=null&&mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly instead of stepping back through the web view's history;
        // other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return false;
    }

    /**
     * 获取语音
     */
    private void getThisVoice() {
        // Dictation needs a connection because the engine type is "cloud". Old fragments and text
        // are cleared and parameters reapplied before the session starts; a non-zero return code
        // goes to the page's voiceError and to a toast.
        if (WstNetStateUtil.isNetworkConnected(mContext)) {
            mIatResults.clear();
            speechresult = "";
            setParam();
            ret = mIat.startListening(mRecognizerListener);
            if (ret != 0) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("听写失败,错误码：" + ret)));
                WstToastUtil.showToast(mContext, "听写失败,错误码：" + ret, 2000);
            }
        } else {
            WstToastUtil.showToast(mContext, "网络未连接，请先连接网络！");
        }
    }

    /**
     * Bridge plugin whose public methods take a JsMessage from the page; getVoice and
     * speech_search are the handlers defined here.
     */
    public class SearchSpeechPlugin extends HydraPlugin {
        private static final String SPEECH_HALL_ITEM = "speech";
        private static final String SPEECH_BACK = "speech_back";
        private static final String SPEECH_SEARCH = "speech_search";
        private static final String SPEECH_STOP = "speech_stop";
        private static final String SPEECH_DESTROY = "speech_destroy";
        private static final String GET_VOICE = "getVoice";
        private static final String STOP_VOICE = "stopVoice";
        private static final String FORM_BROAD = "formBroad";
        private static final String END_BROAD = "endBroad";
        private CallbackContext callbackContext;

        public SearchSpeechPlugin(HydraEngine engine) {
            super(engine);
        }

        public void getVoice(final JsMessage message) throws JSONException {
            // Asks for recording permission with a prompt string. When granted it runs
            // getThisVoice, and when refused it sends a fixed message to the page's voiceError.
            new PermissionHandler(mContext).setPermissionContent(getResources().getString(R.string.base_voice_permission_search)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onFiled() {
                    mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson("皖事通需要录音权限才能更好的为您服务")));
                }

                @Override
                public void onSuccess() {
                    getThisVoice();
                }
            }).getVoice();
        }

        public void speech_search(JsMessage message) throws JSONException {
            // Answers only when hallSpeech holds text, sending {"speech": text} and clearing it so
            // the same text is never returned twice; when nothing is stored, no result is sent.
            if (!"".equals(hallSpeech)) {
                Map<String, String> map = new HashMap<>();
                map.put("speech", hallSpeech);
                hallSpeech = "";
                String json = new Gson().toJson(map);
                this.sendResult(message, new JsResult(JsResult.OK, json));
            }
        }

    }

    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            // A non-zero init code is only shown as a toast; the recognizer object is kept.
            if (code != 0) {
                WstToastUtil.showToast(mContext, "初始化失败,错误码：" + code, 2000);
            }
        }
    };

    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
        }

        /**
         * 实时音量
         */
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            // Volume is made a double and multiplied by five before it reaches the page's
            // changeVoice, so volume 6 sends 30.0; zero volume or empty audio data sends nothing.
            double volumes = (volume + 0.0);
            //将麦克风音量值放大五倍传给js
            if (volumes > 0 && data.length > 0) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("changeVoice", new Gson().toJson(volumes * 5)));
            }
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each fragment is merged first, so speechresult holds the whole text when isLast
            // arrives and is then sent once to voiceGet.
            printResult(results);
            if (isLast) {
                mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceGet", new Gson().toJson(speechresult)));
            }
        }

        @Override
        public void onEndOfSpeech() {
            // Tells the page that recording ended and recognition is under way, passing an empty
            // argument.
            mHydraWebView.loadUrl(CommUtil.formatJsMethod("distinguishVoice", ""));
        }

        @Override
        public void onEvent(int eventType, int param1, int param2, Bundle bundle) {
            // 会话id事件
            if (20001 == eventType) {
                // The session id is read and not kept.
                bundle.getString("session_id");
            }
        }

        @Override
        public void onError(SpeechError error) {
            // The page gets the description built with true, while the toast shows the one built
            // with false.
            mHydraWebView.loadUrl(CommUtil.formatJsMethod("voiceError", new Gson().toJson(error.getPlainDescription(true))));
            WstToastUtil.showToast(mContext, error.getPlainDescription(false), 2000);
        }
    };

    /**
     * Return code of the last startListening call; non-zero means the session did not start.
     */
    public int ret = 0;

    /**
     * Takes the text from the JSON result with StartVoiceHandler and reads its sn field, stores
     * the text under sn, then rebuilds speechresult from all fragments in insertion order. For
     * example "ab" under sn 1 and "cd" under sn 2 give "abcd", and a repeated sn replaces its
     * fragment in place. If the JSON fails to parse, sn stays null and the text is stored under a
     * null key.
     */
    private void printResult(RecognizerResult results) {
        String text = StartVoiceHandler.parseIatResult(results.getResultString());
        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        speechresult = resultBuffer.toString();

        WstLogUtil.d("speechresult: " + speechresult);
    }

    /**
     * 参数设置
     */
    public void setParam() {
        // 清空参数
        mIat.setParameter("params", null);
        // 设置听写引擎
        mIat.setParameter("engine_type", mEngineType);
        // 设置返回结果格式
        mIat.setParameter("result_type", "json");

        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin");

        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat.setParameter("vad_bos", "5000");

        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter("vad_eos", "3000");

        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat.setParameter("asr_ptt", "0");

        // 设置音频保存格式和路径
        mIat.setParameter("audio_format", "pcm");
        // Each session's audio is written as PCM to the same fixed path under the external storage
        // directory.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/pcm.wav");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
