/*
 * Hosts a bank payment web page, hands payment links to the Alipay or WeChat app, then asks a
 * backend whether the order was paid and closes itself. initView reads the payUrl, callBackUrl and
 * orderNo extras and loads the page. checkOrderNoPayStatus sends the query, and handleMessage
 * receives the reply through the shared handler. The query is started from four places: a
 * UnionpayResultEvent, onResume after an external payment app was opened, an intercepted
 * payment-result address, and a delayed runnable. NFC foreground dispatch is switched on in
 * onResume and off in onPause, so while this screen is in front, tags come to it.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.nfc;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslError;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.HydraContainer;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.UnionpayResultEvent;
import com.iflytek.oshall.ahzwfw.data.event.UpdateNfcOrderEvent;
import com.iflytek.oshall.ahzwfw.data.nfc.UpdateNfcOrderResult;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCommonNfcBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own Handler.Callback: onCreate builds the handler with this, so status replies come
 * back to handleMessage.
 */
public class GuangDaPayH5Activity extends HydraBaseWebActivity implements Handler.Callback {

    public ActivityCommonNfcBinding binding;
    /**
     * Set to true only when an external Alipay or WeChat app is launched. Once set, it stays set,
     * so every later onResume queries the order again.
     */
    private boolean isToPay = false;
    private Activity activity;
    //待查的订单号
    private String orderNo;
    /**接收订单支付状态查询结果*/
    private Handler handler;
    /**
     * Posted with a delay when WeChat is missing, and removed again in onDestroy.
     */
    private MyRunnable runnable;
    //支付的url
    private String payUrl;
    //充值结果回调h5-url
    private String callBackUrl;

    //查询订单支付状态
    public static final int UPDATE_ORDER_STATUS = 1003;

    /**
     * The observer is tied to this activity's lifecycle. Any UnionpayResultEvent it receives
     * triggers a status query, whatever status the event carries.
     */
    private void changeLiveData(){
        LiveEventBus.get(UnionpayResultEvent.class).observe(GuangDaPayH5Activity.this, new Observer<UnionpayResultEvent>() {
            @Override
            public void onChanged(UnionpayResultEvent unionpayResultEvent) {
                WstLogUtil.d("接收到光大银行调用的通知="+unionpayResultEvent.getmStatus());
                //这里只要接收到app被调起，就去调用 查询待查询订单支付情况 接口
                checkOrderNoPayStatus();
            }
        });
    }

    /**
     * 查询订单是否支付成功
     * */
    private void checkOrderNoPayStatus(){
        // The order number is sent as JSON inside the form field "p". For example, orderNo "A1"
        // becomes p = {"payNo":"A1"}.
        Map<String, Object> params = new HashMap<>();
        params.put("payNo", orderNo);
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("a", "YOUR_APP_ID");
        mapParams.put("m", "YOUR_CLIENT_ID");
        mapParams.put("p", JSON.toJSONString(params));
        // The handler and UPDATE_ORDER_STATUS passed here are the handler and constant that
        // handleMessage checks for.
        WstRestClient.getInstance().apiRequest("/bengbu/busCardRecharge",
                HttpMethod.POST_FORM, mapParams, ResponseType.BB_MSERVER_JSON, handler,UPDATE_ORDER_STATUS);
    }

    /**
     * Wraps the status query so that it can be posted to the handler with a delay and cancelled by
     * reference.
     */
    public class MyRunnable implements Runnable {
        @Override
        public void run() {
            checkOrderNoPayStatus();
        }
    }

    /**
     * 断开NFC连接【重要】
     */
    private void closeIsoDep(){
        // Closes the connection and sets isoDep to null, so a second call does nothing. An
        // IOException is only printed.
        try {
            if (isoDep != null){
                isoDep.close();
                isoDep = null;
                WstLogUtil.d("关闭nfc连接isoDep.close()");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initView(){
        binding.nfcWebGoback.setVisibility(View.VISIBLE);
        // The floating back button always closes the activity, unlike the hardware back key, which
        // first steps back through the web history.
        binding.nfcWebGoback.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View v) {
                finish();
            }
        });
        payUrl = getIntent().getStringExtra("payUrl");
        callBackUrl = getIntent().getStringExtra("callBackUrl");
        orderNo = getIntent().getStringExtra("orderNo");
        // If payUrl is null or empty, nothing is loaded and the web area stays blank.
        if (!WstStringUtils.isEmpty(payUrl)){
            hydraLoadUrl(binding.crossWebviewContent, GuangDaPayH5Activity.this, payUrl);
        }
    }

    //处理订单支付状态查询结果
    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        // A message whose obj is null is ignored.
        if (result == null) {
            return false;
        }
        switch (msg.what) {
            case UPDATE_ORDER_STATUS:
                // If the request failed or returned no data, nothing happens and the page stays
                // open.
                if (result.isFlag()) {
                    WstLogUtil.d("获取订单支付状态="+result.getData());
                    if (!WstStringUtils.isEmpty(result.getData())){
                        UpdateNfcOrderResult updateNfcOrderResult = new Gson().fromJson(result.getData(), UpdateNfcOrderResult.class);
                        // Any parsed status closes the page. "1" posts the callback event and then
                        // finishes. "0" shows "please finish paying" and finishes. Any other
                        // value, including null (the constant-first equals avoids a
                        // NullPointerException), shows a failure toast and finishes.
                        if ("1".equals(updateNfcOrderResult.getPayOrderStatus())){
                            //1：支付成功
                            WstLogUtil.d("支付宝、微信支付====重新获得====焦点");
                            WstLogUtil.d("支付宝、微信支付回调，关闭支付h5，回到自己h5界面");
                            //通知回调页面处理支付结果
                            LiveEventBus.get(UpdateNfcOrderEvent.class).post(new UpdateNfcOrderEvent(callBackUrl));
                            finish();
                        }else if ("0".equals(updateNfcOrderResult.getPayOrderStatus())){
                            //0：待支付
                            WstToastUtil.showCenterToast(activity,"请完成支付");
                            finish();
                        }else{
                            //其他：支付失败
                            WstToastUtil.showCenterToast(activity,"交易失败");
                            finish();
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Always returns false, including for the handled case.
        return false;
    }

    @Override
    public ViewGroup buildWebContainer() {
        return findViewById(R.id.cross_webview_content);
    }


    /**
     * 通过Hydra加载基础页面
     *
     * @param rootView
     * @param container
     * @param url
     */
    @Override
    public void hydraLoadUrl(ViewGroup rootView, HydraContainer container, String url) {
        // Plugins are bound to the Hydra object before its WebView is taken and configured.
        mHydra = new Hydra(container, url);
        //将插件与hydra对象绑定
        mHydraPluginHelper.addAllPlugin(mHydra);
        mHydraWebView = (WebView) mHydra.getView();
        String ua = mHydraWebView.getSettings().getUserAgentString();
        // The suffix is appended with no separator. For example, "…Safari/537.36" becomes
        // "…Safari/537.36iflytek_mmp.linkmessenger".
        String customUserAgent = ua + "iflytek_mmp.linkmessenger";
        mHydraWebView.getSettings().setUserAgentString(customUserAgent);
        mHydraWebView.getSettings().setJavaScriptEnabled(true);
        mHydraWebView.getSettings().setSupportZoom(true);    //支持缩放
        mHydraWebView.getSettings().setTextZoom(100);
        mHydraWebView.getSettings().setBuiltInZoomControls(true);  //启用内置缩放
        mHydraWebView.getSettings().setDisplayZoomControls(false); //不显示webview缩放按钮
        mHydraWebView.getSettings().setUseWideViewPort(true);
        mHydraWebView.getSettings().setGeolocationEnabled(true);
        mHydraWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//让网页自适应屏幕宽度
        mHydraWebView.getSettings().setLoadWithOverviewMode(true);
        mHydraWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // When the certificate check fails, the page is not loaded.
                handler.cancel();    //证书有误时不加载页面
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String webviewUrl) {
                WstLogUtil.d("shouldOverrideUrlLoading_url:" + view.getUrl()+"====="+"webviewUrl==" + webviewUrl);
                // Reaching any of these result addresses means the payment flow has returned. The
                // navigation is dropped, and the backend is asked for the real status instead.
                if (webviewUrl.contains("https://yaoyao.cebbank.com/LifePayment/frontAlipayPayResultNotify.json?charset=utf-8&out_trade_no")||
                        webviewUrl.contains("https://yaoyao.cebbank.com/LifePaymentSocket/frontAlipayPayResultNotify.json?charset=utf-8&out_trade_no")
                        //支付完成后的同步通知回调地址
                        ||webviewUrl.contains("fwdt-bus-car-transition?merOrderNo")){
                    //说明支付完成,向后台再次进行验证是否已经支付成功
                    checkOrderNoPayStatus();
                    return true;

                } else if (webviewUrl.startsWith("alipays:") ||
                        webviewUrl.startsWith("alipay")) {
                    // startActivity throws if no app handles the alipay scheme. The catch then
                    // shows a dialog that links to the download page.
                    try {
                        //H5调用支付宝支付
                        isToPay = true;
                        Intent alipayIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(webviewUrl));
                        activity.startActivity(alipayIntent);
                    } catch (Exception e) {
                        new AlertDialog.Builder(activity)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (webviewUrl.startsWith("weixin://wap/pay?")) {
                    // WeChat is checked before launching. If it is missing, a toast is shown and,
                    // after 1500 ms, the status query runs. Its reply then closes the page.
                    if (CommUtil.isWeChatAppInstalled(activity)) {
                        isToPay = true;
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(webviewUrl));
                        activity.startActivity(intent);
                    }else{
                        WstToastUtil.showCenterToast(activity,"未检测到微信app，请安装微信客户端、或者选择其他支付方式！");
                        handler.postDelayed(runnable,1500);
                    }
                    return true;
                } else {
                    //带上Referer加载页面
                    Map<String,String> extraHeaders = new HashMap<>();
                    extraHeaders.put("Referer", "https://yaoyao.cebbank.com");
                    view.loadUrl(webviewUrl,extraHeaders);
                    return true;
                }
            }
        });
        // A private app directory named "database" is used to store geolocation permissions.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        WebSettings webSettings = mHydraWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setTextZoom(100);
        webSettings.setGeolocationDatabasePath(dir);
        // On API 21 and later the second call overrides the first, so the final mode is
        // MIXED_CONTENT_NEVER_ALLOW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Caching is off, so every load fetches the page from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Lets page script call window.UnionpayCallBack.payResult(...). That call only writes a
        // log line.
        mHydraWebView.addJavascriptInterface(new UnionpayCallBack(), "UnionpayCallBack");

        mHydraWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed on both down and up but acts only on up. One press
                // therefore steps back once in the history, or finishes when there is no history.
                if (KeyEvent.KEYCODE_BACK == keyCode) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (mHydraWebView != null && mHydraWebView.canGoBack()) {
                            mHydraWebView.goBack();
                        } else {
                            finish();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        mHydraWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Geolocation is granted to every origin and remembered (retain = true), without
                // asking the user.
                callback.invoke(origin,true,true);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        // The WebView fills rootView in both directions.
        rootView.addView(mHydra.getView(),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from started activities are only logged and do not affect the payment flow.
        WstLogUtil.d("公交卡支付成功=resultCode="+resultCode+"===="+"requestCode="+requestCode);
    }

    public class UnionpayCallBack{
        @JavascriptInterface
        public void payResult(String res){
            WstLogUtil.d("h5调用成功我的js方法");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, because initView uses its views.
        binding = ActivityCommonNfcBinding.inflate(getLayoutInflater());
        activity = GuangDaPayH5Activity.this;
        setContentView(binding.getRoot());
        initView();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        // Re-launches this activity as SINGLE_TOP, so a tag reaches the running instance through
        // onNewIntent instead of opening a new one.
        pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
        onNewIntent(getIntent());
        // The handler and runnable are created after initView. The page load then starts before
        // they exist.
        handler = new Handler(this);
        runnable = new MyRunnable();
        changeLiveData();
    }


    /**
     * getDefaultAdapter returns null on devices without NFC. Both uses check for null.
     */
    private NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    private IntentFilter[] FILTERS;
    private String[][] TECHLISTS;

    private IsoDep isoDep;


    @Override
    public void onResume() {
        super.onResume();

        try {
            // Each inner array is one alternative. A tag whose techs include IsoDep, NfcV or NfcF
            // is dispatched here.
            TECHLISTS = new String[][] {
                    {IsoDep.class.getName()},
                    {NfcV.class.getName()},
                    {NfcF.class.getName()}
            };

            IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED, "*/*");
            FILTERS = new IntentFilter[]{tech};
        }catch (Exception e){

        }

        // Dispatch is enabled only while the activity is resumed. It must be matched by
        // disableForegroundDispatch in onPause.
        if(nfcAdapter!=null)
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, FILTERS, TECHLISTS);


        //已跳转支付的，回到页面时查询支付结果
        if (isToPay){
            // When the user comes back from the payment app, the backend is asked for the result.
            checkOrderNoPayStatus();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        WstLogUtil.i("支付宝、微信支付失去焦点");
        if (nfcAdapter!=null)
            nfcAdapter.disableForegroundDispatch(this);

    }


    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the delayed status query, so it cannot run after the activity is gone. The
        // handler and runnable are then set to null.
        if (handler != null && runnable != null){
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(this);
            handler = null;
            runnable = null;
        }
    }
}
