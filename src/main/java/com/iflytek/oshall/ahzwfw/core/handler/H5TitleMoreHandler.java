/*
 * Runs the "more" menu of a web page's title bar with a ServiceMoreWindow that offers only collect
 * and reload. clickTitleMore creates the window on first use, sends the collected-status and
 * question-feedback queries, and shows the window built from the values passed to the setters.
 * Each WstRestClient call uses this object's Handler, and the reply returns to handleMessage under
 * the matching request-code integer. The isCollected, isRequest and isShowQuestion fields link the
 * requests, the window callbacks and the reply cases, as in H5TitleHandler but without the share,
 * rating and complaint paths.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.alipay.mobile.nebula.webview.APWebView;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceMoreWindow;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * webView页面导航栏
 */
public class H5TitleMoreHandler implements Handler.Callback {
    private Context context;
    /**
     * Created lazily in clickTitleMore. Requests are only sent from there after it exists, so the
     * reply cases can use it without a null check.
     */
    private ServiceMoreWindow serviceMoreWindow;
    private WstLoadingDialog mLoadingDialog;
    private WebView webView;
    private APWebView apWebView;
    private View parentView;
    private String serviceName = "";
    private String serviceId = "";
    /**
     * Raw service JSON passed straight to the window. Nothing here parses it.
     */
    private String serviceInfo;
    private String isBmzx;
    private String lastLoadUrl = "";
    private Handler handler;
    /**
     * Current collected state. It chooses the status sent in a change request and is updated by
     * replies 68503 and 68502.
     */
    private boolean isCollected = false;
    private boolean isShowQuestion = false;
    /**
     * Set after a successful change reply so that the next collected-status reply is ignored once.
     */
    private boolean isRequest = false;

    public H5TitleMoreHandler(@NonNull Context context) {
        this.context = context;
        mLoadingDialog = new WstLoadingDialog(context);
        // Handler(Callback) binds to the constructing thread's looper, so replies run on that
        // thread; build this on a looper thread.
        handler = new Handler(this);
    }

    /**
     * 设置容器
     */
    public H5TitleMoreHandler setContainer(@NonNull WebView webView, @NonNull View parentView){
        this.webView = webView;
        this.parentView = parentView;
        return this;
    }

    /**
     * 设置APWebView
     */
    public H5TitleMoreHandler setContainer(@NonNull APWebView apWebView, @NonNull View parentView){
        // Only the plain WebView is handed to the window. An APWebView stored here is used only
        // for reload.
        this.apWebView = apWebView;
        this.parentView = parentView;
        return this;
    }


    /**
     * 设置Json对象
     */
    public H5TitleMoreHandler setServiceInfo(String serviceInfo) {
        try {
            this.serviceInfo = serviceInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 设置标题
     */
    public H5TitleMoreHandler setServiceTitle(String serviceName, String serviceId, String isBmzx, String lastLoadUrl) {
        // Null arguments are stored as given, replacing the "" defaults.
        this.serviceName = serviceName;
        this.serviceId = serviceId;
        this.isBmzx = isBmzx;
        this.lastLoadUrl = lastLoadUrl;
        return this;
    }

    /**
     * 点击按钮
     */
    public void clickTitleMore() {
        if (context == null) {
            return;
        }
        if (serviceMoreWindow == null) {
            serviceMoreWindow = new ServiceMoreWindow(context);
        }
        // The collected query sends the login token, so it is skipped when logged out. The
        // question query is sent on every call.
        if (WstSpHandler.isLogin()) {
            queryCollectedStatus(serviceId);
        }
        queryQuestionStatus(serviceId);
        // Queries go out even while the window is visible, but its contents and listeners are set
        // only when it is hidden.
        if (!serviceMoreWindow.isShowing()) {
            serviceMoreWindow.setServiceTitle(serviceName, serviceId)
                    .setServiceInfo(serviceInfo)
                    .setContainer(webView, parentView)
                    .setClickListener(new ServiceMoreWindow.ClickListener() {
                        @Override
                        public void collectClick() {
                            // Unlike H5TitleHandler, there is no click-rate check here. Each click
                            // while logged in sends a change request; otherwise login starts.
                            if (WstSpHandler.isLogin()) {
                                changeCollectedStatus(serviceId);
                            } else {
                                new WstLoginHandler(context).startWstLogin("");
                            }
                        }

                        @Override
                        public void refreshClick() {
                            // Both views are reloaded when both are set.
                            if (webView != null) {
                                webView.reload();
                            }
                            if(apWebView != null){
                                apWebView.reload();
                            }
                        }
                    })
                    .showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * 收藏状态更改
     */
    private void changeCollectedStatus(String serviceId) {
        // The dialog stays up until reply 68503 dismisses it.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", serviceId);
        // Asks for "0" when currently collected and "1" otherwise, so a "true" reply means the
        // flag can simply be flipped.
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
        WstRestClient.getInstance().apiRequest(
                "/serviceTrouble/checkIsHasServiceTrouble", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler,
                69427
        );
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 68503: {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                // Success with data "true" flips isCollected, stores "0" or "1" in
                // BaseSaveInstance and updates the icon. Other non-null data changes nothing
                // visible but still sets isRequest. Null data shows a failure toast.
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
                                serviceMoreWindow.setCollectImg(isCollected);
                            }

                        } else {
                            WstToastUtil.showCenterToast(context, "收藏失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (soapResult != null) {
                    if ("11002".equals(soapResult.getErrorCode())) {
                        isCollected = true;
                        serviceMoreWindow.setCollectImg(isCollected);
                        WstToastUtil.showCenterToast(context, "已收藏");
                    } else {
                        WstToastUtil.showCenterToast(context, soapResult.getErrorName());
                        isCollected = false;
                        serviceMoreWindow.setCollectImg(isCollected);
                    }

                }

                break;
            }
            case 68502: {
                // Skips exactly one status reply after a successful change so the toggled state
                // isn't overwritten, then clears the flag.
                if (isRequest) {
                    isRequest = false;
                    break;
                }
                if (soapResult != null && soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        // Only the exact string "true" counts as collected. The starting icon is
                        // set only when the data is non-null.
                        if ("true".equals(soapResult.getData())) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }
                        serviceMoreWindow.setDefaultCollectImg(isCollected);
                    }
                }
                break;
            }
            case 69427:
                if (soapResult != null && soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        // Shows the question-feedback area only for "true". A null or failed reply
                        // leaves the window unchanged.
                        if ("true".equals(soapResult.getData())) {
                            isShowQuestion = true;
                        } else {
                            isShowQuestion = false;
                        }
                        serviceMoreWindow.setQuestionLayoutShow(isShowQuestion);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
