/*
 * Shows a web page in a WebView under a title bar that Intent extras configure, and links that
 * page to native features. onCreate inflates the binding and creates the Handler, and finishes at
 * once if there is no "extra_url". Otherwise it runs initView (click wiring), initUrl (reads the
 * extras, builds lastLoadUrl and starts the load), setWebView (long-press menu, page client,
 * download handling) and changeLiveData (login events). getRetentedService sends a request whose
 * reply reaches handleMessage with what 69392 and fills mList. Back and close then show the
 * related-service dialog instead of finishing. onActivityResult passes picker results to the
 * chrome client and calls JavaScript callbacks in the page.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.UrlUtils;
import com.ixdario.fido.sdk.QRCodeDecoder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.H5TitleHandler;
import com.iflytek.oshall.ahzwfw.core.handler.H5TitleMoreHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.UserPluginAuthorizeHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.EvaluateDialog;
import com.iflytek.oshall.ahzwfw.customview.dialog.GuessServiceDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.QrCodePopWindow;
import com.iflytek.oshall.ahzwfw.data.event.LoginStatusEvent;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCrossBinding;
import com.iflytek.oshall.ahzwfw.finclip.core.FintaiTon;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.hydra.control.MyWebChromeClient;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.ImageSaver;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 新窗口
 */
public class CrossActivity extends HydraBaseWebActivity implements Handler.Callback, View.OnClickListener {
    /**
     * Entry URL exactly as passed in. isSameHostAsEntry compares every redirect or token target
     * against this host, so it must keep the first URL and not the latest one.
     */
    private String url = "";
    public String serviceName = "";
    public String serviceId = "";
    public String serviceIcon = "";
    private String headColor = "";
    private String areaCode = "";
    private String isShowSource = "";
    /**
     * The "2" default lasts only until initUrl, which assigns getStringExtra directly, so the
     * field becomes null when the extra is absent.
     */
    private String serviceJoinType = "2";
    private String isAddHeader = "";
    private String isCache = "";
    private String isCheckToken = "";
    private String fromYiyuan = "";
    private String token = "";
    private String userType = "";
    /**
     * Set by either onReceivedError callback and cleared only by the refresh button. While it is
     * true, onPageFinished leaves the error view showing.
     */
    private boolean isError = false;
    /**
     * Created on the first image long-press and reused afterwards; later presses only re-show it.
     */
    private QrCodePopWindow<String> qrCodePopWindow;
    /**
     * Source URL of the last long-pressed image. The "save" menu item and result code 10000001
     * both load the bitmap from this value again.
     */
    private String qrUrl = "";
    /**
     * Text decoded from the long-pressed image; itemClickListener uses it to choose between
     * opening, a hint toast or a failure toast.
     */
    private String qrDecodeUrl = "";
    private List<LocalMedia> selectList = new ArrayList<>();
    private Activity activity;
    private String isBmzx;
    private String serviceInfo;
    /**
     * Labels shown in the QR popup. itemClickListener reads them by position, so it must be the
     * same list last passed to the popup.
     */
    private List<String> list;
    /**
     * Title shown in the bar. It is taken from serviceName and reapplied when a page asks for the
     * title to be shown.
     */
    private String currentTitle;
    /**
     * Its callback is this activity, so network replies posted to it arrive in handleMessage on
     * the main thread.
     */
    private Handler handler;
    /**
     * Related services from the last non-empty reply. Whether it is empty decides if back or close
     * finishes directly or opens the guess dialog.
     */
    private List<ServiceInfo> mList = new ArrayList<>();
    public ActivityCrossBinding binding;
    public String enterSource;
    private String sourceContext;
    private int loadCode = 200;
    /**
     * 最后加载的地址
     */
    public String lastLoadUrl = "";
    /**
     * Subscribes to login events through LiveEventBus, bound to this activity's lifecycle so that
     * callbacks stop once it is destroyed.
     */
    private void changeLiveData() {
        LiveEventBus.get(LoginStatusEvent.class).observe(this, new Observer<LoginStatusEvent>() {
            @Override
            public void onChanged(LoginStatusEvent loginStatusEvent) {
                // Only the "login_in" status is acted on; every other status is ignored.
                if ("login_in".equals(loginStatusEvent.getLoginStatus())) {
                    token = WstSpHandler.getToken();
                    userType = WstSpHandler.getUserType();
                    // The preference key joins "userPlugin_", the user id and serviceId, e.g. user
                    // "u1" and service "s9" give "userPlugin_u1s9". A blank value sends the user
                    // through the agreement flow first.
                    String auth = WstPreferencesUtils.getString(CrossActivity.this, "userPlugin_" + WstSpHandler.getUserId() + serviceId);
                    if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isBlank(auth)) {
                        // The page's reGetUserInfo gets the fresh token when the user enters, or a
                        // refusal message when they exit, so the page is answered either way.
                        new UserPluginAuthorizeHandler(CrossActivity.this).setServiceId(serviceId)
                                .setServiceIcon(serviceIcon).setServiceName(serviceName)
                                .startServiceAgreement(new UserPluginImp() {
                                    @Override
                                    public void enterService() {
                                        // Gson turns the token into a quoted JSON string, so it
                                        // reaches the JavaScript function as a string literal and
                                        // not as raw code.
                                        mHydraWebView.loadUrl(CommUtil.formatJsMethod("reGetUserInfo", new Gson().toJson(token)));
                                    }

                                    @Override
                                    public void exitService() {
                                        mHydraWebView.loadUrl(CommUtil.formatJsMethod("reGetUserInfo", new Gson().toJson("用户拒绝授权")));
                                    }
                                });
                    } else {
                        mHydraWebView.loadUrl(CommUtil.formatJsMethod("reGetUserInfo", new Gson().toJson(token)));
                    }
                    // A pending web-awaken target is acted on after login and then cleared, so the
                    // same jump cannot fire again on a later login event.
                    if (WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getWebAwakenApp())) {
                        // The click-source tag depends only on isBmzx: "1" gives "wst_bmzx", any
                        // other value (null included) gives "wst_other".
                        String type = "1".equals(isBmzx) ? "wst_bmzx" : "wst_other";
                        new ServiceIDJumpHandler(activity).setClickSource(type)
                                .h5ToAppJumpService(BaseSaveInstance.getInstance().getWebAwakenApp());
                        BaseSaveInstance.getInstance().setWebAwakenApp("");
                    }
                }
            }
        });
    }

    /**
     * Shows the evaluation prompt. Confirming opens another CrossActivity on the rating page for
     * serviceId, and only when serviceInfo is present; "later" just hides the floating button.
     */
    private void goEvaluation() {
        EvaluateDialog evaluateDialog = new EvaluateDialog(activity);
        evaluateDialog.setOneButtonClick(new EvaluateDialog.OneButtonClick() {
            @Override
            public void onClick(View view) {
                if (WstStringUtils.isNotBlank(CrossActivity.this.serviceInfo)) {
                    if (WstStringUtils.isNotBlank(CrossActivity.this.serviceId)) {
                        CrossActivity.this.binding.goEvaluation.setVisibility(View.GONE);
                    }
                    try {
                        // A new instance of this activity hosts the rating page, so it passes
                        // through the same initUrl and WebView setup.
                        Intent window = new Intent(activity, CrossActivity.class);
                        window.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                        startActivity(window);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onLaterClick(View view) {
                if (WstStringUtils.isNotBlank(serviceId)) {
                    binding.goEvaluation.setVisibility(View.GONE);
                }
            }
        });
        evaluateDialog.show();
    }

    /**
     * Reads all the Intent extras into fields, adjusts the title bar, banner and evaluation
     * button, builds lastLoadUrl and starts loading it. Callers must have inflated binding first.
     */
    private void initUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            if (WstStringUtils.isBlank(intent.getStringExtra("extra_url"))) {
                finish();
                return;
            }
            isAddHeader = getIntent().getStringExtra("isAddHeader");
            url = intent.getStringExtra("extra_url");
            serviceName = intent.getStringExtra("serviceName");
            serviceId = intent.getStringExtra("serviceId");
            serviceIcon = intent.getStringExtra("serviceIcon");
            areaCode = intent.getStringExtra("areaCode");
            isBmzx = intent.getStringExtra("isBmzx");
            serviceInfo = intent.getStringExtra("serviceInfo");
            enterSource = intent.getStringExtra("enterSource");
            if (WstStringUtils.isNotBlank(intent.getStringExtra("headColor"))) {
                headColor = intent.getStringExtra("headColor");
                // The local int hides the String field of the same name. The extra must be a
                // format Color.parseColor accepts, such as "#RRGGBB"; other strings throw
                // IllegalArgumentException here.
                int headColor = Color.parseColor(this.headColor);
                binding.crossTitle.setBackgroundColor(headColor);
                getWindow().getDecorView().setBackgroundColor(headColor);
            }
            serviceJoinType = intent.getStringExtra("serviceJoinType");
            if (WstStringUtils.isNotBlank(intent.getStringExtra("isCache"))) {
                isCache = intent.getStringExtra("isCache");
            }
            if (WstStringUtils.isNotBlank(intent.getStringExtra("fromYiyuan"))) {
                fromYiyuan = intent.getStringExtra("fromYiyuan");
            }
            isShowSource = getIntent().getStringExtra("isShowSource");
            sourceContext = getIntent().getStringExtra("sourceContext");
            // The source banner appears only for "1". setSelected(true) is what makes a
            // single-line TextView run its marquee, and -1 repeats it endlessly.
            if ("1".equals(isShowSource)) {
                binding.sourceLayout.setVisibility(View.VISIBLE);
                if (WstStringUtils.isNotBlank(sourceContext)) {
                    binding.sourceContext.setText(sourceContext);
                    binding.sourceContext.setSelected(true);
                    binding.sourceContext.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    binding.sourceContext.setMarqueeRepeatLimit(-1);
                    binding.sourceContext.setSingleLine(true);
                }
            }
        }
        // Falls back to the "url" query parameter of a VIEW intent's data, URL-decoded as UTF-8,
        // when no URL was taken from the extras.
        if (TextUtils.isEmpty(url) && Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                try {
                    url = URLDecoder.decode(uri.getQueryParameter("url"), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (WstStringUtils.isNotBlank(serviceName)) {
            currentTitle = serviceName;
            binding.crossTitleTxt.setText(currentTitle);
        }
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
        // A "0" fromYiyuan hides the bar, but the isBmzx check after it runs second and forces the
        // bar visible again for "1".
        if ("0".equals(fromYiyuan)) {
            binding.crossTitle.setVisibility(View.GONE);
        } else {
            binding.crossTitle.setVisibility(View.VISIBLE);
        }
        if ("1".equals(isBmzx)) {
            binding.crossTitle.setVisibility(View.VISIBLE);
        }
        // Only bsdt-details URLs gain mode=app, plus the token when logged in, with the separator
        // picked by whether a '?' is already there. For example, "…bsdt-details?id=5" with token T
        // becomes "…bsdt-details?id=5&mode=app&token=T", and "…bsdt-details" logged out becomes
        // "…bsdt-details?mode=app". Both then go through UrlUtils.encodeUrl.
        if (WstStringUtils.isNotBlank(url)) {
            if (url.contains("bsdt-details")) {
                if (url.contains("?")) {
                    if (WstSpHandler.isLogin()) {
                        lastLoadUrl = UrlUtils.encodeUrl(url
                                + "&mode=app&token="
                                + WstSpHandler.getToken()
                        );
                    } else {
                        lastLoadUrl = UrlUtils.encodeUrl(url
                                + "&mode=app"
                        );
                    }
                } else {
                    if (WstSpHandler.isLogin()) {
                        lastLoadUrl = UrlUtils.encodeUrl(url
                                + "?mode=app&token="
                                + WstSpHandler.getToken()
                        );
                    } else {
                        lastLoadUrl = UrlUtils.encodeUrl(url
                                + "?mode=app"
                        );
                    }
                }
            } else {
                // Other URLs are only passed through UrlUtils.encodeUrl, with no parameters added.
                lastLoadUrl = UrlUtils.encodeUrl(url);
            }
        }
        WstLogUtil.i("最终加载的url地址=" + lastLoadUrl);
        // With isCache "1" the WebView cache and every cookie are cleared before the load, so the
        // page starts without any stored session. Failures are swallowed so the load still goes
        // ahead.
        if (WstStringUtils.isNotBlank(isCache) && "1".equals(isCache)) {
            try {
                mHydraWebView.clearCache(true);
                CookieSyncManager.createInstance(CrossActivity.this);
                CookieManager.getInstance().removeAllCookie();
            } catch (Exception e) {
            }
        }
        // Each branch here, and the serviceId check below, hides the floating evaluation button.
        if (WstStringUtils.isNotBlank(serviceInfo)) {
            if (WstStringUtils.isNotBlank(serviceId)) {
                binding.goEvaluation.setVisibility(View.GONE);
            } else {
                binding.goEvaluation.setVisibility(View.GONE);
            }
        } else {
            binding.goEvaluation.setVisibility(View.GONE);
        }
        if (WstStringUtils.isNotBlank(serviceId)) {
            binding.goEvaluation.setVisibility(View.GONE);
            // Related services are requested only while the shared guessShow value is blank. The
            // reply arrives asynchronously in handleMessage, so mList may still be empty if the
            // user leaves quickly.
            if (WstStringUtils.isBlank(BaseSaveInstance.getInstance().getGuessShow())) {
                BaseSaveInstance.getInstance().setGuessShow("");
                getRetentedService();
            }
        }
        // hydraLoadUrl from the base class places the WebView in crossContainer and loads
        // lastLoadUrl. In onCreate this happens before setWebView installs the client and
        // listeners.
        hydraLoadUrl(binding.crossContainer, this, lastLoadUrl);
    }

    /**
     * The plain views all route through onClick. The draggable evaluation view uses its own
     * listener type, so it is wired separately here.
     */
    private void initView() {
        binding.errorView.errorRefresh.setOnClickListener(this);
        binding.crossBack.setOnClickListener(this);
        binding.crossClose.setOnClickListener(this);
        binding.serviceMore.setOnClickListener(this);
        binding.sourceCloseLayout.setOnClickListener(this);
        binding.closeXc.setOnClickListener(this);
        binding.goEvaluation.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View view) {
                // Acts only when isFastClick returns true. A logged-out user is sent to login
                // instead of the dialog.
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        goEvaluation();
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
            }
        });
    }

    /**
     * Opens the all-files-access settings screen with request code 10062 on Android 11 and later;
     * on older versions it does nothing.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 10062);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setWebView() {
        mHydraWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Only IMAGE_TYPE hits open the menu; null, unknown and other hit types return
                // false, so the WebView handles those presses itself.
                WebView.HitTestResult result = mHydraWebView.getHitTestResult();
                if (result == null) {
                    return false;
                }
                int type = result.getType();
                if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                }
                switch (type) {
                    case WebView.HitTestResult.IMAGE_TYPE:
                        // The popup first offers only "save". The bitmap then loads asynchronously
                        // and is decoded as a QR code, and a menu with "recognise" added replaces
                        // it only when decoding finds text.
                        qrUrl = result.getExtra();
                        list = new ArrayList<>();
                        list.add("保存图片");
                        if (qrCodePopWindow == null) {
                            WindowManager manager = (WindowManager) getSystemService(WINDOW_SERVICE);
                            // The popup is a third of the display width, e.g. 360 px on a 1080 px
                            // screen, and is centred over the page container.
                            int width = manager.getDefaultDisplay().getWidth();
                            qrCodePopWindow = new QrCodePopWindow<>(CrossActivity.this, list, itemClickListener);
                            qrCodePopWindow.setWidth(width / 3);
                            qrCodePopWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                            qrCodePopWindow.showAtLocation(binding.crossContainer, Gravity.CENTER, 0, 10);
                        } else {
                            qrCodePopWindow.showAtLocation(binding.crossContainer, Gravity.CENTER, 0, 10);
                        }
                        try {
                            Glide.with(CrossActivity.this)
                                    .asBitmap()
                                    .load(qrUrl)
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            if (resource != null) {
                                                qrDecodeUrl = "";
                                                // Blanked first so that a failed decode of this
                                                // image cannot leave an earlier image's result in
                                                // place.
                                                qrDecodeUrl = QRCodeDecoder.syncDecodeQRCode(resource);
                                                list = new ArrayList<>();
                                                if (WstStringUtils.isNotBlank(qrDecodeUrl)) {
                                                    list.add("保存图片");
                                                    list.add("识别二维码");
                                                } else {
                                                    list.add("保存图片");
                                                }
                                                // list is reassigned before update, so
                                                // itemClickListener's lookup by position matches the
                                                // items now on screen.
                                                qrCodePopWindow.update(list);
                                            }
                                        }
                                    });
                            // Returning true consumes the long press, so the WebView's own context
                            // handling does not also run.
                            return true;
                        } catch (Exception e) {
                            return false;
                        }
                    default:
                        break;
                }
                return false;
            }
        });
        mHydraWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                WstLogUtil.i("最终加载的url地址=Finished" + url);
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                    WstPreferencesUtils.setString(activity, "FACE_USED_URL", url);
                } else {
                    WstPreferencesUtils.setString(activity, "FACE_USED_URL", url);
                }
                // The page becomes visible only if no error was reported since the last refresh;
                // otherwise the error view stays up.
                if (!isError) {
                    binding.crossContainer.setVisibility(View.VISIBLE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                WstLogUtil.i("最终加载的url地址=Started" + url);
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                    WstPreferencesUtils.setString(activity, "FACE_USED_URL", url);
                    WstLogUtil.i("最终加载的url地址=Started" + url);
                } else {
                    WstPreferencesUtils.setString(activity, "FACE_USED_URL", url);
                    WstLogUtil.i("最终加载的url地址=Started" + url);
                }
                mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                mHydraWebView.getSettings().setUseWideViewPort(true);
                mHydraWebView.getSettings().setLoadWithOverviewMode(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Compatibility mode lets some HTTP content load inside HTTPS pages; this call
                    // exists only on API 21 and later.
                    mHydraWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Screen density chooses the default zoom: 240, 320 and 213 dpi give FAR, 120
                // gives CLOSE, and 160 or any other value gives MEDIUM, e.g. 480 dpi falls to
                // MEDIUM.
                int mDensity = dm.densityDpi;
                if (mDensity == 240) {
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                } else if (mDensity == 160) {
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                } else if (mDensity == 120) {
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                } else if (mDensity == 320) {
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                } else if (mDensity == 213) {
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
                } else {
                    mHydraWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                }
                // This runs last, so NARROW_COLUMNS replaces the SINGLE_COLUMN set at the start of
                // this method.
                mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                WstLogUtil.i("webviewUrl=" + view.getUrl() + "url=" + url);
                // Authorization links are handled only while a token exists, and every path
                // through this branch returns true. A decoded returnUrl on the entry host gets
                // login_ticket and ua appended, e.g. "a.html?x=1" →
                // "a.html?x=1&login_ticket=T&ua=ahzwfw"; a returnUrl on another host is dropped.
                if (url.startsWith("link://cgi-bin/authorize") && WstSpHandler.getToken() != null) {
                    Map<String, String> stringMap = CommUtil.getUrlParams(url);
                    if (stringMap != null) {
                        String returnUrl = stringMap.get("returnUrl");
                        if (!TextUtils.isEmpty(returnUrl)) {
                            returnUrl = URLDecoder.decode(returnUrl);
                            if (!isSameHostAsEntry(returnUrl)) {
                                return true;
                            }
                            returnUrl = returnUrl + (returnUrl.contains("?") ? "&" : "?") + "login_ticket="
                                    + URLEncoder.encode(WstSpHandler.getToken() != null ? WstSpHandler.getToken() : "") + "&ua=ahzwfw";
                            mHydraWebView.loadUrl(returnUrl);
                            return true;
                        }
                    }
                    return true;
                } else if (url.startsWith("weixin://")) {
                    // When no app can handle the VIEW intent, startActivity throws; the catch
                    // turns that into an install hint, and the link is consumed either way.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "请先安装微信!");
                        return true;
                    }
                } else if (url.contains("user/500.html")) {
                    WstToastUtil.showToast(activity, "您的账号在另一台设备登录，请重新登录");
                    new WstLoginHandler(activity).wstLogOut(false);
                    finish();
                    return true;
                } else if (url.contains("bsdt-h5/bsdt-details?") && !url.contains("http://bz.ahzwfw.gov.cn/bsdt-h5/bsdt-details")) {
                    if (WstSpHandler.isLogin() && isSameHostAsEntry(url)) {
                        mHydraWebView.loadUrl(url + "&token=" + WstSpHandler.getToken());
                        return true;
                    }
                    return false;
                } else if (url.startsWith("baidumap://")) {
                    // The intent has no action set; any failure to start it only shows a toast,
                    // and the link is never loaded in the page.
                    try {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(url));//url为a标签的url
                        startActivity(intent);
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "您尚未安装百度地图");
                        e.printStackTrace();
                    }
                    return true;

                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // The handling app's package is checked before launching, so a missing app
                    // gives a toast instead of an exception.
                    if (CommUtil.isMobileApp(CrossActivity.this, "com.eg.android.AlipayGphone")) {
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                    } else {
                        WstToastUtil.showToast(activity, "请先安装支付宝!");
                    }
                    return true;
                } else if (url.startsWith("iflytekwst://wst.ahzwfw/jump")) {
                    // The in-app jump payload is everything after the first "param=", URL-decoded,
                    // e.g. "…jump?param=a%3D1" passes "a=1" to ServiceIDJumpHandler. A missing or
                    // blank payload is consumed silently.
                    String[] split = url.split("param=");
                    if (split.length > 1) {
                        if (WstStringUtils.isNotBlank(split[1])) {
                            try {
                                String type = "1".equals(isBmzx) ? "wst_bmzx" : "wst_other";
                                new ServiceIDJumpHandler(activity).setClickSource(type)
                                        .h5ToAppJumpService(URLDecoder.decode(split[1], "utf-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return true;
                } else if (url.startsWith("ahrcu:")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "未安装客户端，请安装后再使用");
                        e.printStackTrace();
                    }
                    return true;
                }else if (url.startsWith("appsign://hsbank") || url.startsWith("ydnsh://")) {
                    // Both bank schemes first show a confirmation dialog whose wording depends on
                    // the prefix; the external app is launched only from its OK button.
                    String content = "";
                    if (url.startsWith("appsign://hsbank")) {
                        content = "该服务需要离开皖事通到徽商银行进行办理，是否确认进行跳转。";
                    }else if (url.startsWith("ydnsh://")) {
                        content = "该服务需要离开皖事通到药都农商行进行办理，是否确认进行跳转。";
                    }
                    new CommonDialog(activity)
                            .setCancelAble(false)
                            .setTitleText("即将离开皖事通")
                            .setContentText(content)
                            .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                @Override
                                public void onOkClick(View v) {
                                    try {
                                        // The lambda uses the callback's own url parameter, so the
                                        // scheme that was confirmed is the one launched.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                    } catch (Exception e) {
                                        WstToastUtil.showToast(activity, "未安装客户端，请安装后再使用");
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancelClick(View v) {
                                }
                            }, "取消", "确定")
                            .build();
                    return true;
                }else if (url.startsWith("upwrp://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "未安装客户端，请安装后再使用");
                        e.printStackTrace();
                    }
                    return true;
                }else if (url.startsWith("cloudapp://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "未安装客户端，请安装后再使用");
                        e.printStackTrace();
                    }
                    return true;
                }else if (url.startsWith("upwallet://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "未安装客户端，请安装后再使用");
                        e.printStackTrace();
                    }
                    return true;
                }else if (url.startsWith("epointbzt://")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        WstToastUtil.showToast(activity, "未安装客户端，请安装后再使用");
                        e.printStackTrace();
                    }
                    return true;
                }
                // Any URL not matched above loads normally inside the WebView.
                return false;
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                isError = true;
                binding.crossContainer.setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
            }
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                binding.crossContainer.setVisibility(View.GONE);
                binding.errorView.getRoot().setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with invalid certificates are not loaded
                handler.cancel();
            }
        });
        // Downloads are not saved in the app; the URL goes to whatever external app handles
        // ACTION_VIEW, and failures are only logged.
        mHydraWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares hosts without regard to letter case. A URL without a host on either side returns
     * false, because null entryHost is tested and equalsIgnoreCase(null) is false.
     */
    private boolean isSameHostAsEntry(String target) {
        String entryHost = Uri.parse(url).getHost();
        String targetHost = Uri.parse(target).getHost();
        return entryHost != null && entryHost.equalsIgnoreCase(targetHost);
    }

    /**
     * 弹出弹窗
     */
    private void showGuessDialog() {
        // The dialog is built from mList as filled by handleMessage; callers show it only when
        // that list is non-empty.
        GuessServiceDialog guessServiceDialog = new GuessServiceDialog(activity);
        guessServiceDialog.setServiceList(mList)
                .build();
    }

    /**
     * Fixes fontScale at 1 so the system font-size setting does not resize this screen's text. On
     * API 17+ a configuration context supplies the resources and scaledDensity is set equal to
     * density, e.g. 3.0, so 14sp draws at 42 px instead of 54.6 px at a system scale of 1.3.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = res.getConfiguration();
        DisplayMetrics metrics = res.getDisplayMetrics();
        if (config.fontScale != 1) {
            config.fontScale = 1;
            if (Build.VERSION.SDK_INT >= 17) {
                Context context = createConfigurationContext(config);
                res = context.getResources();
                metrics.scaledDensity = metrics.density * config.fontScale;
            } else {
                res.updateConfiguration(config, metrics);
            }
        }
        return res;
    }

    /**
     * Posts token, region code, serviceId and "Android" as a form to the association-service
     * endpoint. The reply is delivered to handler with what 69392, which handleMessage matches.
     */
    public void getRetentedService() {
        Map<String, String> param = new HashMap<>();
        param.put("token", WstSpHandler.getToken());
        param.put("xzqhbm", WstSpHandler.getUpDm());
        param.put("serviceId", serviceId);
        param.put("appType", "Android");
        WstRestClient.getInstance().apiRequest("/feature/queryAssociationServiceV2", HttpMethod.POST_FORM, param, ResponseType.CUSTOM, handler, 69392);
    }
    /**
     * Runs the popup's menu actions, looked up by label. The popup is dismissed first, and
     * positions beyond the current list are ignored.
     */
    private final BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            qrCodePopWindow.dismiss();
            if (list.size() <= position) {
                return;
            }
            String item = list.get(position);
            switch (item) {
                case "识别二维码":
                    // Decoded text containing that domain only shows a hint; text starting with
                    // "http" opens in an external viewer, and anything else reports failure.
                    if (qrDecodeUrl.contains("weixin.qq.com")) {
                        WstToastUtil.showToast(activity, "请打开微信关注公众号");
                    } else if (qrDecodeUrl.startsWith("http")) {
                        Uri uri = Uri.parse(qrDecodeUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        WstToastUtil.showToast(activity, "识别二维码失败");
                    }
                    break;
                case "保存图片":
                    // The image is fetched again from qrUrl and written through MediaStore under a
                    // name made from the current time in milliseconds plus ".jpg". A null Uri is
                    // reported as failure.
                    Glide.with(CrossActivity.this).asBitmap().load(qrUrl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Uri uri = ImageSaver.saveImageToMediaStore(getContentResolver(), resource, System.currentTimeMillis() + ".jpg");
                            if (uri != null) {
                                WstToastUtil.showToast(activity, "保存成功");
                            } else {
                                WstToastUtil.showToast(activity, "保存失败");
                            }
                        }
                    });
                    break;
            }
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast before what is checked, so every message sent to this handler must carry
        // a SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 69392:
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            List<ServiceInfo> serviceInfo = new Gson().fromJson(result.getData(), new TypeToken<List<ServiceInfo>>() {
                            }.getType());
                            // Only a non-empty parsed list replaces mList; an empty reply, a
                            // failed flag or a parse error keeps the previous list.
                            if (serviceInfo.size() > 0) {
                                mList = new ArrayList<>();
                                mList.addAll(serviceInfo);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Successful results for the picker and camera codes go to the matching chrome-client callback
     * and return early. Any non-OK result calls recycleCallBackInter instead. Codes that reach the
     * checks below then trigger JavaScript callbacks, whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10016:
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.choosePhotoCallBack();
                    return;
                case 10000001:
                    // After the storage permission is granted, the long-pressed image is fetched
                    // again from qrUrl and saved to the gallery; only success shows a toast.
                    new PermissionHandler(CrossActivity.this).setPermissionContent(getResources().getString(R.string.base_save_permission_long_picture))
                            .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    Glide.with(CrossActivity.this).asBitmap().load(qrUrl).into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                            boolean isSave = WstImageUtil.saveImageToGallery(CrossActivity.this, resource);
                                            if (isSave) {
                                                WstToastUtil.showToast(activity, "保存成功");
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onFiled() {
                                }
                            }).writeStorage();
                    break;
                case 10044:
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseTakePhotoCallBack();
                    return;
                case 10045:
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.choosePhotoCallBack(requestCode, resultCode, data);
                    return;
                case 10046:
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.chooseFileCallBack(data);
                    return;
                case 10047:
                    if (mHydraWebChromeClient == null) {
                        return;
                    }
                    mHydraWebChromeClient.videoCameraCallBack(data);
                    return;
                default:
                    break;
            }
        } else {
            if (mHydraWebChromeClient != null) {
                mHydraWebChromeClient.recycleCallBackInter();
            }
        }
        // These page callbacks run only for codes that did not return above. The format call
        // produces "javascript:getAuthStatus();".
        if (requestCode == 10054) {
            mHydraWebView.loadUrl(CommUtil.formatCrossJsMethod("callBackFromNative", ""));
        } else if (requestCode == 200) {
            mHydraWebView.loadUrl(String.format("javascript:%s(%s);", "getAuthStatus", ""));
        } else if (requestCode == 10060) {
            // Code 10060 calls back only when IS_CALLBACK is set, and clears it so one flag causes
            // a single callback.
            if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "IS_CALLBACK"))) {
                mHydraWebView.loadUrl(CommUtil.formatCrossJsMethod("callBackFromNative", ""));
                WstPreferencesUtils.setString(activity, "IS_CALLBACK", "");
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Back steps through WebView history first. At the first page, and also for close, the
        // screen finishes unless serviceId is set and related services were loaded, in which case
        // the guess dialog appears instead.
        switch (v.getId()) {
            case R.id.cross_back:
                if (mHydraWebView.canGoBack()) {
                    mHydraWebView.goBack();
                } else {
                    if (WstStringUtils.isNotBlank(serviceId) && mList.size() > 0) {
                        showGuessDialog();
                    } else {
                        finish();
                    }
                }
                break;
            case R.id.cross_close:
                if (WstStringUtils.isNotBlank(serviceId) && mList.size() > 0) {
                    showGuessDialog();
                } else {
                    finish();
                }
                break;
            case R.id.service_more:
                if (ClickCountUtil.isFastClick()) {
                    // Pages with a serviceId get the service "more" menu; others get the plain
                    // title menu. Both receive the same title data and containers.
                    if (WstStringUtils.isNotBlank(serviceId)) {
                        new H5TitleMoreHandler(activity).setServiceTitle(serviceName, serviceId, isBmzx, lastLoadUrl)
                                .setServiceInfo(serviceInfo)
                                .setContainer(mHydraWebView, binding.getRoot())
                                .clickTitleMore();
                    } else {
                        new H5TitleHandler(activity).setServiceTitle(serviceName, serviceId, isBmzx, lastLoadUrl)
                                .setServiceInfo(serviceInfo)
                                .setContainer(mHydraWebView, binding.getRoot())
                                .clickTitleMore();
                    }
                }
                break;
            case R.id.source_close_layout:
                binding.sourceLayout.setVisibility(View.GONE);
                break;
            case R.id.error_refresh:
                // Clearing isError lets onPageFinished hide the error view once the reload
                // finishes.
                mHydraWebView.reload();
                isError = false;
                break;
            case R.id.close_xc:
                if (ClickCountUtil.isFastClick()) {
                    // INVISIBLE keeps the view's layout space, unlike the GONE used elsewhere.
                    binding.goEvaluation.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The Handler is created before the extra_url check, and the setup runs in this order:
        // initUrl needs the bound views, setWebView follows the first load, and login observation
        // is added last.
        super.onCreate(savedInstanceState);
        activity = this;
        binding = ActivityCrossBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        handler = new Handler(this);
        if (WstStringUtils.isBlank(getIntent().getStringExtra("extra_url"))) {
            finish();
            return;
        }
        initView();
        initUrl();
        setWebView();
        changeLiveData();
    }



    /**
     * Clears the shared preference flags and this service's FintaiTon entry, so a later screen
     * does not pick up this screen's state.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        WstPreferencesUtils.setString(activity, "IS_CALLBACK", "");
        WstPreferencesUtils.setString(activity, "SERVICE_ID_AND_NAME", "");
        FintaiTon.getInstance().putData(serviceId, "");
    }

    /**
     * The back key follows the same path as the title back button and returns without calling
     * super for it. Other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mHydraWebView != null && mHydraWebView.canGoBack()) {
                mHydraWebView.goBack();
            } else {
                if (WstStringUtils.isNotBlank(serviceId) && mList.size() > 0) {
                    showGuessDialog();
                } else {
                    finish();
                }
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The arguments are ignored: the base class is always told false and true.
     */
    @Override
    public void setScreenState(Boolean isFullScreen, Boolean isTransparentStatus) {
        super.setScreenState(false, true);
    }

    @Override
    public void onWebViewTitle(WebView view, String title) {
        super.onWebViewTitle(view, title);
        if (WstStringUtils.isNotBlank(title)) {
        }
    }

    
    /**
     * A page under "bsdt-h5/wst-12345" is reloaded whenever the screen resumes. A JUMP_ID_BACK
     * value of "1" triggers callBackFromNative once and is then cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mHydraWebView != null && mHydraWebView.getUrl() != null && mHydraWebView.getUrl().contains("bsdt-h5/wst-12345")) {
            mHydraWebView.reload();
        }
        if ("1".equals(WstPreferencesUtils.getString(CrossActivity.this, "JUMP_ID_BACK"))) {
            mHydraWebView.loadUrl(CommUtil.formatCrossJsMethod("callBackFromNative", ""));
            WstPreferencesUtils.setString(CrossActivity.this, "JUMP_ID_BACK", "");
        }
    }

    /**
     * The local url hides the field. After a page finishes, a "showIflytekComTitle" flag in its
     * address shows (with currentTitle) or hides the title bar; without the flag the bar stays as
     * it was. Every message is still passed to the base class.
     */
    @Override
    public Object onMessage(String id, Object data) {
        String url = data.toString();
        WstLogUtil.i("加载网页的动作s=" + id + "待加载的url地址=" + url);
        if ("onReceivedError".equals(id)) {

        } else if ("onPageFinished".equals(id)) {
            WstLogUtil.i("weview加载h5的标题=" + currentTitle);
            if (url.contains("showIflytekComTitle=true")) {
                binding.crossTitle.setVisibility(View.VISIBLE);
                binding.crossTitleTxt.setText(currentTitle);
            } else if (url.contains("showIflytekComTitle=false")) {
                binding.crossTitle.setVisibility(View.GONE);
            }
        } else if ("onPageStarted".equals(id)) {
        } else if ("exit".equals(id)) {
        }
        return super.onMessage(id, data);
    }
}
