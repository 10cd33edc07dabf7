/*
 * Runs the "more" menu of a web page's title bar. clickTitleMore opens a ServiceShareWindow for
 * the service given through the setter chain, and its buttons collect, reload, rate, complain
 * about or share that service. Each server call goes through WstRestClient with this object's
 * Handler and comes back to handleMessage under the integer passed as its request code, so every
 * request method must match one switch case. The collected, question and just-changed flags are
 * shared by the request builders, the window callbacks and the reply cases. Values given to the
 * setters reach the window only on a later clickTitleMore call made while the window isn't
 * showing.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alipay.mobile.nebula.webview.APWebView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceShareWindow;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * webView页面导航栏
 */
public class H5TitleHandler implements Handler.Callback {
    private Context context;
    private WstLoadingDialog mLoadingDialog;
    private WebView webView;
    private APWebView apWebView;
    private View parentView;
    private String serviceName = "";
    private String serviceId = "";
    /**
     * Raw service JSON, kept as given. The rating button needs it to be non-blank, and the window
     * gets it through setServiceItem.
     */
    private String serviceInfo;
    /**
     * Share link and text taken from the service JSON. They are used only when isBmzx isn't "1".
     */
    private String serviceShareUrl;
    private String serviceShareIntroduce;
    /**
     * When this equals "1", the share data comes from the page's own getShareInfo() script rather
     * than from the service fields.
     */
    private String isBmzx;
    /**
     * Page URL used as the share link when isBmzx is "1".
     */
    private String lastLoadUrl = "";
    private ServiceShareWindow serviceShareWindow;
    private Handler handler;
    /**
     * Whether the current service counts as collected. It picks the status sent by
     * changeCollectedStatus and is set from the replies.
     */
    private boolean isCollected = false;
    private boolean isShowQuestion = false;
    /**
     * Set after a successful collect change so that the next collected-status reply is skipped
     * once.
     */
    private boolean isRequest = false;
    /**
     * Held in a field because the page's share data arrives later, in an asynchronous script
     * callback that fills this object.
     */
    private ShareInfo shareInfo;


    public H5TitleHandler(@NonNull Context context) {
        this.context = context;
        serviceShareWindow = new ServiceShareWindow(context);
        mLoadingDialog = new WstLoadingDialog(context);
        // Handler(Callback) attaches to the looper of the calling thread, so this must be built on
        // a looper thread (normally the main one); every server reply is handled there.
        handler = new Handler(this);
    }

    /**
     * 设置容器
     */
    public H5TitleHandler setContainer(@NonNull WebView webView, @NonNull View parentView){
        // Stores the plain WebView and the anchor view. Both setContainer overloads may be used,
        // and refresh reloads whichever view is non-null.
        this.webView = webView;
        this.parentView = parentView;
        return this;
    }

    /**
     * 设置容器
     */
    public H5TitleHandler setContainer(@NonNull APWebView apWebView, @NonNull View parentView){
        this.apWebView = apWebView;
        this.parentView = parentView;
        return this;
    }



    /**
     * 设置Json对象
     */
    public H5TitleHandler setServiceInfo(String serviceInfo) {
        try {
            // The raw string is stored before parsing, so it is kept even when Gson throws. The
            // share link and text are replaced only by non-blank values, so blank fields in a
            // later call leave the earlier values in place.
            this.serviceInfo = serviceInfo;
            if (WstStringUtils.isNotBlank(serviceInfo)){
                ServiceInfo serviceInfoItem = new Gson().fromJson(serviceInfo,ServiceInfo.class);
                if (serviceInfoItem!=null){
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getServiceDetailUrl())){
                        this.serviceShareUrl = serviceInfoItem.getServiceDetailUrl();
                    }
                    if (WstStringUtils.isNotBlank(serviceInfoItem.getServiceIntroduce())){
                        this.serviceShareIntroduce = serviceInfoItem.getServiceIntroduce();
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置标题
     */
    public H5TitleHandler setServiceTitle(String serviceName, String serviceId, String isBmzx, String lastLoadUrl) {
        // No null checks here; a null argument replaces the "" defaults and is passed on as is to
        // the window and the request params.
        this.serviceName = serviceName;
        this.serviceId = serviceId;
        this.isBmzx = isBmzx;
        this.lastLoadUrl = lastLoadUrl;
        return this;
    }

    /**
     * 点击按钮
     */
    public void clickTitleMore(){
        // Each call sends fresh status queries, and builds and shows the window only when it isn't
        // already visible.
        if (context == null) {
            return;
        }
        if (serviceShareWindow == null) {
            serviceShareWindow = new ServiceShareWindow(context);
        }
        // The collected query carries the login token, so it is sent only when logged in. The
        // question query below needs no token and is always sent.
        if (WstSpHandler.isLogin()) {
            queryCollectedStatus(serviceId);
        }
        queryQuestionStatus(serviceId);

        // If the window is already showing, the queries above still run and their replies update
        // it, but its data and listeners are not set again.
        if (!serviceShareWindow.isShowing()) {

            serviceShareWindow.setServiceInfo(serviceName, serviceId, isBmzx)
                    .setServiceItem(serviceInfo)
                    .setContainer(apWebView,parentView)
                    .setClickListener(new ServiceShareWindow.ClickListener() {

                        @Override
                        public void collectClick() {
                            // The collect toggle runs only when ClickCountUtil.isFastClick()
                            // returns true. A user who isn't logged in is sent to login instead.
                            if (ClickCountUtil.isFastClick()) {
                                if (WstSpHandler.isLogin()) {
                                    changeCollectedStatus(serviceId);
                                } else {
                                    new WstLoginHandler(context).startWstLogin("");
                                }
                            }
                        }

                        @Override
                        public void refreshClick() {
                            if (webView != null) {
                                webView.reload();
                            }
                            if(apWebView != null){
                                apWebView.reload();
                            }
                        }

                        @Override
                        public void evaluateClick() {
                            // Opens the rating page for serviceId in CrossActivity under
                            // "extra_url". It needs login and a non-blank serviceInfo; if
                            // serviceInfo is blank the click does nothing.
                            if (WstSpHandler.isLogin()) {
                                if (WstStringUtils.isNotBlank(serviceInfo)) {
                                    try {
                                        Intent intent = new Intent(context, CrossActivity.class);
                                        String evalUrl = "https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId;
                                        intent.putExtra("extra_url", evalUrl);
                                        context.startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                new WstLoginHandler(context).startWstLogin("");
                            }
                        }


                        @Override
                        public void serviceComplainClick() {
                            if (WstSpHandler.isLogin()) {
                                // The complaint URL is fetched first and opened in case 4208 of
                                // handleMessage.
                                getServiceComplainUrl();
                            } else {
                                new WstLoginHandler(context).startWstLogin("");
                            }
                        }
                    }).setClickShare(new ServiceShareWindow.ClickShare() {
                        @Override
                        public void share(ShareInfo shareInfoItem) {
                            //分享
                            if (shareInfoItem == null) {
                                return;
                            }
                            shareInfo = shareInfoItem;
                            // In "1" mode, each non-null web view is asked for getShareInfo(). The
                            // reply string must parse as a JSON object. The link becomes
                            // lastLoadUrl, and title and text are copied only when they are JSON
                            // primitives. A blank or non-object reply ends quietly, with no toast.
                            if ("1".equals(isBmzx)) {
                                if(webView != null){
                                    // The page script is also called through a loadUrl of a string
                                    // built by CommUtil.formatJsMethod. Only the
                                    // evaluateJavascript reply below fills shareInfo.
                                    webView.loadUrl(CommUtil.formatJsMethod("getShareInfo", ""));
                                    webView.evaluateJavascript("getShareInfo()", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            if (WstStringUtils.isNotBlank(value)) {
                                                try {
                                                    if (new JsonParser().parse(value).isJsonObject()) {
                                                        JsonObject jsonObject = new JsonParser().parse(value).getAsJsonObject();
                                                        shareInfo.setUrl(lastLoadUrl);
                                                        shareInfo.setTitleUrl(lastLoadUrl);
                                                        if (jsonObject.get("title") != null && jsonObject.get("title").isJsonPrimitive()) {
                                                            shareInfo.setTitle(jsonObject.get("title").getAsString());
                                                        }
                                                        if (jsonObject.get("text") != null && jsonObject.get("text").isJsonPrimitive()) {
                                                            shareInfo.setText(jsonObject.get("text").getAsString());
                                                        }
                                                        shareToAPP(shareInfo);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                                if(apWebView != null){
                                    apWebView.loadUrl(CommUtil.formatJsMethod("getShareInfo", ""));
                                    apWebView.evaluateJavascript("getShareInfo()", new ValueCallback<String>() {
                                        @Override
                                        public void onReceiveValue(String value) {
                                            if (WstStringUtils.isNotBlank(value)) {
                                                try {
                                                    if (new JsonParser().parse(value).isJsonObject()) {
                                                        JsonObject jsonObject = new JsonParser().parse(value).getAsJsonObject();
                                                        shareInfo.setUrl(lastLoadUrl);
                                                        shareInfo.setTitleUrl(lastLoadUrl);
                                                        if (jsonObject.get("title") != null && jsonObject.get("title").isJsonPrimitive()) {
                                                            shareInfo.setTitle(jsonObject.get("title").getAsString());
                                                        }
                                                        if (jsonObject.get("text") != null && jsonObject.get("text").isJsonPrimitive()) {
                                                            shareInfo.setText(jsonObject.get("text").getAsString());
                                                        }
                                                        shareToAPP(shareInfo);
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    });
                                }
                            } else {
                                // Otherwise the share uses the link and text parsed by
                                // setServiceInfo and the name from setServiceTitle. A missing
                                // detail URL makes shareToAPP refuse.
                                shareInfo.setUrl(serviceShareUrl);
                                shareInfo.setTitleUrl(serviceShareUrl);
                                shareInfo.setTitle(serviceName);
                                shareInfo.setText(serviceShareIntroduce);
                               shareToAPP(shareInfo);
                            }
                        }
                    })
                    .showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        }
    }

    /**
     * 分享到app
     */
    private void shareToAPP(ShareInfo shareInfo) {
        // A share needs both a title and a URL. If either is blank a toast is shown and nothing is
        // shared. The result callback ignores the outcome.
        if (shareInfo == null) {
            return;
        }
        if (WstStringUtils.isBlank(shareInfo.getTitle())) {
            //缺少必要参数 不能分享
            WstToastUtil.showCenterToast(context, "此服务无法分享 ");
            return;
        }
        if (WstStringUtils.isBlank(shareInfo.getUrl())) {
            //缺少必要参数  不能分享
            WstToastUtil.showCenterToast(context, "此服务无法分享 ");
            return;
        }
        ShareHandler.getInstance()
                .setShareInfo(shareInfo)
                .setShareCallBack(new ShareHandler.ShareCallBack() {
                    @Override
                    public void callBack(ShareResult shareResult) {
                    }
                })
                .shareToTarget(context);
    }



    /**
     * 服务投诉地址
     */
    private void getServiceComplainUrl() {
        // Looks up the complaint URL for the stored region code (xzqhbm from
        // WstSpHandler.getUpDm()). The reply arrives as message 4208.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        WstRestClient.getInstance().apiRequest(
                "/my/querySuggestUrlByXzqhbm",HttpMethod.GET,params,
                ResponseType.CUSTOM,handler,
                4208
        );
    }

    /**
     * 收藏状态更改
     */
    private void changeCollectedStatus(String serviceId) {
        // The loading dialog opened here is dismissed only in case 68503 of handleMessage.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", serviceId);
        // Sends the state opposite to isCollected: "0" when currently collected, "1" when not. For
        // example, with isCollected false the request asks for "1" and a "true" reply flips the
        // flag to true.
        params.put("status", isCollected ? "0" : "1");
        WstRestClient.getInstance().apiRequest(
                "/myCollect/addOrDelCollectByServiceId", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler,
                68503
        );
    }

    /**
     * 查询服务收藏状态
     */
    private void queryCollectedStatus(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", serviceId);
        // The reply arrives as message 68502 and sets the window's starting collect icon.
        WstRestClient.getInstance().apiRequest(
                "/myCollect/checkServiceIsCollect", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler,
                68502
        );
    }

    /**
     * 查询服务问题反馈的状态。true/可以展示
     */
    private void queryQuestionStatus(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        // The reply arrives as message 69427 and decides whether the window shows its
        // question-feedback area.
        WstRestClient.getInstance().apiRequest(
                "/serviceTrouble/checkIsHasServiceTrouble",HttpMethod.GET,params,
                ResponseType.CUSTOM,handler,
                69427
        );
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast to SoapResult. Every case checks for null before using it.
        SoapResult soapResult = (SoapResult)msg.obj;
        switch (msg.what) {
            // Reply to a collect change. Data "true" flips isCollected, updates the stored service
            // flag and the icon. Other non-null data only sets isRequest. Null data shows a
            // failure toast. On failure, a null result gives a network toast, error code "11002"
            // is treated as collected, and any other error shows its name and marks the service as
            // not collected.
            case 68503: {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (soapResult != null && soapResult.isFlag()) {
                    try {
                        if (soapResult.getData() != null) {
                            isRequest = true;
                            if ("true".equals(soapResult.getData())) {
                                if (isCollected) {
                                    WstToastUtil.showCenterToast(context, "已取消收藏");
                                    BaseSaveInstance.getInstance().setService("0");
                                } else {
                                    BaseSaveInstance.getInstance().setService("1");
                                    WstToastUtil.showCenterToast(context, "已收藏");
                                }
                                isCollected = !isCollected;
                                serviceShareWindow.setCollectImg(isCollected);
                            }

                        } else {
                            WstToastUtil.showCenterToast(context, "收藏失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    if (soapResult == null) {
                        WstToastUtil.showCenterToast(context, "网络异常，请稍后再试");
                    } else if ("11002".equals(soapResult.getErrorCode())) {
                        isCollected = true;
                        serviceShareWindow.setCollectImg(isCollected);
                        WstToastUtil.showCenterToast(context, "已收藏");
                    } else {
                        WstToastUtil.showCenterToast(context, soapResult.getErrorName());
                        isCollected = false;
                        serviceShareWindow.setCollectImg(isCollected);
                    }

                }

                break;
            }
            case 68502: {
                // A status reply that comes right after a successful change is dropped once, so
                // the locally toggled state stays. The flag is then cleared.
                if (isRequest) {
                    isRequest = false;
                    break;
                }
                if (soapResult != null && soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        // Any data other than "true" counts as not collected. A null result,
                        // failure or null data leaves the icon alone.
                        if ("true".equals(soapResult.getData())) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }
                        serviceShareWindow.setDefaultCollectImg(isCollected);
                    }
                }
                break;
            }
            case 69427:
                if (soapResult != null && soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        if ("true".equals(soapResult.getData())) {
                            isShowQuestion = true;
                        } else {
                            isShowQuestion = false;
                        }
                        serviceShareWindow.setQuestionLayoutShow(isShowQuestion);
                    }
                }
                break;
            case 4208:
                if (soapResult != null && soapResult.isFlag()) {
                    try {
                        if (soapResult.getData() != null && new JsonParser().parse(soapResult.getData()).isJsonPrimitive()) {
                            String url = new JsonParser().parse(soapResult.getData()).getAsString();
                            if (WstStringUtils.isNotBlank(url)){
                                Intent intent = new Intent(context, CrossActivity.class);
                                String startUrl;
                                if (url.contains("?")){
                                    startUrl = url+"&mode=app";
                                }else {
                                    startUrl = url+"?mode=app";
                                }
                                // For these three region codes the token is added straight to the
                                // URL. For every other code the URL is URL-encoded as redirectUrl
                                // into the appLogin.do address built from
                                // WstSpHandler.getWebItem(), together with the token and region
                                // code.
                                if ("340000000000".equals(WstSpHandler.getUpDm()) || "340800000000".equals(WstSpHandler.getUpDm())||"340500000000".equals(WstSpHandler.getUpDm())) {
                                    startUrl = startUrl + "&token=" + WstSpHandler.getToken();
                                } else {
                                    startUrl = WstSpHandler.getWebItem()+"/bsdt-h5/user/appLogin.do?token="+WstSpHandler.getToken()+"&districtCode="+WstSpHandler.getUpDm()+"&redirectUrl="+ URLEncoder.encode(startUrl,"utf-8");
                                }
                                intent.putExtra("extra_url",startUrl);
                                context.startActivity(intent);
                                // This break is the only way to skip the toast below. A failed
                                // result, non-primitive or blank data, or an exception all end in
                                // the network-error toast.
                                break;
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                WstToastUtil.showCenterToast(context,"网络异常，请稍后再试");
                break;
            default:
                break;
        }
        // Returning false means the Handler's own handleMessage is still called after this
        // callback.
        return false;
    }
}
