/*
 * Hosts a Hydra web page in an NFC-capable activity and links it to contactless cards. JSON
 * requests arrive on LiveEventBus as NFCDataEvent: operate type "00" reports the adapter state,
 * and any other type with a command sends that command to the card over IsoDep. Foreground
 * dispatch is enabled in onResume and disabled in onPause, and it routes discovered tags back
 * through onNewIntent, which keeps the latest intent for connectNfc to read the tag from. Card I/O
 * runs in order on one shared background thread, and every answer goes back to the page by calling
 * its nfcResult JavaScript function with the bean as JSON.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.nfc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.http.SslError;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraContainer;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.NFCDataEvent;
import com.iflytek.oshall.ahzwfw.data.nfc.NFCBean;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCommonNfcBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.hydra.control.MyWebChromeClient;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.NfcUtil;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xml.sax.XMLReader;

/**
 * Also serves as the image getter and tag handler for Html.fromHtml, resolving "icon_main" images
 * and a custom version tag.
 */
public class CommonNfcActivity extends HydraBaseWebActivity implements Html.ImageGetter, Html.TagHandler {

    /**
     * Same object as this, set in onCreate; used as the toast context when the WeChat intent
     * cannot be started.
     */
    private Activity activity;

    //发送或接收数据  
    private IsoDep isoDep;

    public ActivityCommonNfcBinding binding;

    public IntentFilter[] filters;

    private String currentUrl = "";

    /**
     * Reset to false on each status request and set true only when the adapter exists and is
     * enabled.
     */
    private boolean nfc_is_success = false;

    private String url;

    /**
     * Null when the device has no NFC hardware; every use is null-checked, and refreshStatus then
     * reports status "1".
     */
    private NfcAdapter nfcAdapter;
    // 调用NFC设备的设备IntentFilter  
    private IntentFilter[] FILTERS;
    //描述NFC设备类型的范例  
    private String[][] TECHLISTS;
    // 获取ACTION_TECH_DISCOVERED这个intent的延时intent  
    private PendingIntent pendingIntent;
    //将nfc所打开的状态使用静态保存  
    private static boolean isOpenNfc;

    /**
     * Cleared only when refreshStatus finds no adapter; it is never set back to true.
     */
    private boolean hasNfc = true;

    /**
     * Latest intent passed to onNewIntent, either the launch intent or one delivered by foreground
     * dispatch; connectNfc reads the tag from it on the card thread.
     */
    private Intent mIntent;

    //公交
    public static final byte TRANS_CSU = 6;

    //卡片读写在此线程上依次进行，不占用主线程
    private static final ExecutorService CARD_IO = Executors.newSingleThreadExecutor();


    /**
     * 初始化view 设置监听
     */
    private void initView() {
        binding.nfcWebGoback.setVisibility(View.VISIBLE);
        // The floating back view simply closes the activity instead of navigating web history.
        binding.nfcWebGoback.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View v) {
                CommonNfcActivity.this.finish();
            }
        });

        //初始化nfc设备
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        //获取ACTION_TECH_DISCOVERED这个intent的延时intent
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
                this.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);

        // Runs the launch intent through the same path as later tag intents, so a tag that started
        // this activity is kept in mIntent.
        onNewIntent(getIntent());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The resource URL is the fallback; a non-empty "url" extra replaces it, and nothing is
        // loaded if both are empty.
        url = getString(R.string.common_nfc_default_url);
        String wapUrl = getIntent().getStringExtra("url");
        if (wapUrl != null && !WstStringUtils.isEmpty(wapUrl)) {
            url = wapUrl;
        }
        if (!WstStringUtils.isEmpty(url)) {
            hydraLoadUrl(binding.crossWebviewContent, this, url);
        }
    }

    @Override
    public ViewGroup buildWebContainer() {
        return findViewById(R.id.cross_webview_content);
    }

    @Override
    public void hydraLoadUrl(ViewGroup containerVIew, HydraContainer hydraContainer, String url) {
        // Each call builds a fresh Hydra container with all plugins and replaces mHydraWebView,
        // which callBackH5 relies on.
        mHydra = new Hydra(hydraContainer, url);
        mHydraPluginHelper.addAllPlugin(mHydra);

        mHydraWebView = (WebView) mHydra.getView();
        WebSettings webSettings = mHydraWebView.getSettings();
        // The suffix is appended with no separator, so the page can detect the app by a substring
        // match on the user agent.
        String ua = webSettings.getUserAgentString() + "iflytek_mmp.linkmessenger";
        webSettings.setUserAgentString(ua);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        // Fixing text zoom at 100 keeps page font size independent of the system font scale.
        webSettings.setTextZoom(100);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);

        mHydraWebChromeClient = new MyWebChromeClient(this);
        mHydraWebView.setWebChromeClient(mHydraWebChromeClient);
        mHydraWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书无效时不加载页面
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // WeChat pay links are handed to the system; returning true stops the WebView from
                // trying to load the scheme itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    } catch (Exception e) {
                        // Starting the intent throws when no app handles the scheme, which is read
                        // as WeChat not being installed.
                        WstToastUtil.showToast(activity, "请先安装微信!");
                        return true;
                    }
                } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    // Alipay links are only launched after checking that the Alipay package is
                    // installed; both branches consume the URL.
                    if (CommUtil.isMobileApp(CommonNfcActivity.this, "com.eg.android.AlipayGphone")) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } else {
                        WstToastUtil.showToast(CommonNfcActivity.this, "请先安装支付宝!");
                    }
                    return true;
                } else {
                    // Any other URL is loaded by the WebView as usual.
                    return false;
                }

            }
        });
        // The web view fills the container returned by buildWebContainer.
        containerVIew.addView(mHydra.getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * 将图片名称转化成Drawable类型，并按参数中的宽高设置图片的大小
     *
     * @param source
     * @return
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;
        Resources mResources = getResources();
        // Source is expected as "name,width,height"; for "icon_main", split[1] and split[2] must
        // exist or indexing throws.
        String[] split = source.split(",");
        if ("icon_main".equals(split[0])) {
            drawable = mResources.getDrawable(R.mipmap.app_icon_hefei);
        }
        if (drawable != null) {
            DisplayMetrics dm = mResources.getDisplayMetrics();
            // Density is dpi over 72; at 480 dpi that is 6.667, so a parsed width of 20 gives
            // (int)(0.5 + 133.3) = 133 px.
            float density = dm.densityDpi / 72f;
            drawable.setBounds(0, 0,
                    (int) (+0.5f + density * NfcUtil.parseInt(split[1], 10, 16)),
                    (int) (+0.5f + density * NfcUtil.parseInt(split[2], 10, 16)));
        }
        return drawable;
    }


    /**
     * Html.fromHtml(source, source getter, tag handler) 该属性主要是用来处理自定义的标签
     *
     * @param opening 判断标签的首尾
     * @param tag     标签的名称
     * @param output  填充标签的内容
     * @param xmlReader
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // Only closing tags are acted on, so the version text is appended after any content of the
        // tag.
        if (opening) {
            //启动元素不处理
        } else {
            if ("version".equals(tag)) {
                //自己的元素处理(如添加版本)
                try {
                    PackageManager manager = this.getPackageManager();
                    PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
                    // If the package lookup fails, the exception is swallowed and nothing is
                    // appended.
                    output.append(info.versionName);
                } catch (PackageManager.NameNotFoundException e) {

                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static flag is reset for each new instance, so refreshStatus records NFC as opened
        // again on its first enabled check.
        isOpenNfc = false;
        activity = this;

        //view绑定 菜单栏绑定 必要！
        binding = ActivityCommonNfcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run first, because it creates the adapter and pendingIntent used by
        // onResume and the status and card paths.
        initView();
        initData();
        changeLiveData();
    }

    private void changeLiveData() {
        LiveEventBus.get(NFCDataEvent.class).observe(this, new Observer<NFCDataEvent>() {
            @Override
            public void onChanged(NFCDataEvent event) {
                // Null events or empty messages are dropped before JSON parsing.
                if (null == event || WstStringUtils.isEmpty(event.getNFCMessage())) return;
                NFCBean nfcBean = new Gson().fromJson(event.getNFCMessage(), NFCBean.class);
                //订阅第一次打开nfc
                if ("00".equals(nfcBean.getOperateType())) {
                    // Status requests are answered directly on the observer's thread, with no card
                    // access.
                    refreshStatus(nfcBean);
                } else {
                    if (WstStringUtils.isNotBlank(nfcBean.getNfcOrder())) {
                        // Card commands go to the single CARD_IO thread, so transceive calls never
                        // overlap and never block the UI; requests without a command are ignored.
                        CARD_IO.execute(new Runnable() {
                            @Override
                            public void run() {
                                connectNfc(nfcBean);
                            }
                        });
                    }
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing is queued behind any pending card commands on the same thread, so it cannot run
        // in the middle of a transceive.
        CARD_IO.execute(new Runnable() {
            @Override
            public void run() {
                closeIsoDep();
            }
        });
    }

    /**
     * 重写ＮＦＣTag的ＡＮＤＲＯＩＤ返回方法
     *
     * @param intent
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each intent replaces mIntent, so a new tap makes connectNfc use the newest tag.
        mIntent = intent;
        if (currentUrl.contains("fwdt/fwdt-bus-car-index") || currentUrl.contains("fwdt/fwdt-bus-car-pay")) {
            Tag tag = mIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            if (tag != null) {
                IsoDep.get(tag);
            }
        }
    }

    /**
     * 重写ＮＦＣ中断显示的主要代码，需要重新定向
     */
    @Override
    public void onPause() {
        super.onPause();
        // Foreground dispatch may only be active while resumed, so it is turned off here before
        // the activity leaves the foreground.
        if (nfcAdapter != null) {
            //Activity暂停时关闭ForegroundDispatch。当其他Activity需要优先接收检测到的标签时，应调用此方法。
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * 重写ＮＦＣ得到连接显示的主要代码，需要重新定向
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // The tech lists accept a tag offering IsoDep, NfcV or NfcF; the filter catches
            // ACTION_TECH_DISCOVERED for any MIME type.
            TECHLISTS = new String[][]{{IsoDep.class.getName()},
                    {NfcV.class.getName()}, {NfcF.class.getName()}};
            FILTERS = new IntentFilter[]{new IntentFilter(
                    NfcAdapter.ACTION_TECH_DISCOVERED, "*/*")};
        } catch (Exception e) {
        }
        // pendingIntent reopens this activity with FLAG_ACTIVITY_SINGLE_TOP, so a detected tag
        // reaches onNewIntent of the running instance instead of starting a new one.
        if (nfcAdapter != null) {
            // 启用前台调度，优先接收检测到的标签
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, FILTERS,
                    TECHLISTS);
        }
    }


    /**
     * Nfc刷新状态
     *
     * @param nfcBean
     */
    private void refreshStatus(NFCBean nfcBean) {
        nfc_is_success = false;
        getResources();

        // Status codes sent back to the page: "1" no NFC hardware, "2" enabled, "3" present but
        // switched off.
        if (nfcAdapter == null) {
            nfcBean.setNfcStatus("1");
            hasNfc = false;
        } else {
            if (nfcAdapter.isEnabled()) {
                nfc_is_success = true;
                nfcBean.setNfcStatus("2");
                if (!isOpenNfc) {
                    //记录nfc打开
                    isOpenNfc = true;
                }
            } else {
                nfcBean.setNfcStatus("3");
            }
        }
        // The same bean is returned with only its status filled in.
        callBackH5(nfcBean);
    }


    /**
     * 读取数据卡信息-》 指令
     *
     * @return
     */
    private String connectNfc(NFCBean nfcBean) {
        // Returns null without touching the card when no intent has arrived or it carries no tag.
        if (mIntent == null){
            return null;
        }
        Tag tag = mIntent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // The tag is compared by reference, so a tag object from a newer intent closes the old
            // IsoDep and opens a new one; the same tag reuses the open connection.
            if (isoDep == null || isoDep.getTag() != tag) {
                closeIsoDep();
                isoDep = IsoDep.get(tag);
            }
            if (isoDep != null) {
                try {
                    if (!isoDep.isConnected()) {
                        // The 15000 ms timeout is set only before connecting, and it bounds each
                        // transceive that follows.
                        isoDep.setTimeout(15 * 1000);
                        isoDep.connect();
                    }
                    if (isoDep.isConnected()) {
                        // The command string is converted to bytes by NfcUtil, and the card's raw
                        // response is hex-encoded for the page.
                        byte[] bytes = isoDep.transceive(NfcUtil.NfcDataToByte(nfcBean.getNfcOrder()));
                        String result = NfcUtil.toHexString(bytes, 0, bytes.length);
                        nfcBean.setOrderResult(result);
                        // The WebView must be called on the UI thread, so the callback is posted
                        // there from the card thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callBackH5(nfcBean);
                            }
                        });
                        return result;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        // Reached when there is no tag, the connection fails, or an IOException occurs; the page
        // then gets no callback.
        return null;
    }



    /**
     * Only called from CARD_IO tasks, so isoDep is read and written on that one thread; it is
     * nulled only after a successful close.
     */
    private void closeIsoDep() {
        try {
            if (isoDep != null) {
                isoDep.close();
                isoDep = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调h5界面
     *
     * @param nfcBean
     */
    private void callBackH5(NFCBean nfcBean) {
        if (mHydraWebView != null) {
            // The page must define a global nfcResult function, which receives the bean as a JSON
            // object literal.
            mHydraWebView.loadUrl("javascript:" + "nfcResult(" + new Gson().toJson(nfcBean) + ")");
        }
    }

}
