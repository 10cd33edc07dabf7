/*
 * Holds one service's share data, parsed from a JSON string, and shows a share popup anchored to
 * the bottom of a parent view when the title-bar share button is tapped. The caller sets the
 * container views and calls setServiceInfo before clickTitleShare. The stored name, URL and
 * introduction are read only when the user picks a share target. That target's ShareInfo is then
 * overwritten with those values, checked, and passed to the ShareHandler singleton.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.alipay.mobile.nebula.webview.APWebView;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ServiceOnlyShareWindow;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

/**
 * H5标题栏分享处理类
 *
 */
public class H5TitleShareHandler {
    private Context context;
    private WebView webView;
    private String serviceInfo;
    private View parentView;
    private ShareInfo shareInfo;
    private String serviceName;
    /**
     * The three share fields are written only by setServiceInfo. They stay null until it finds
     * non-blank values, and a later call with blank values keeps the earlier ones.
     */
    private String serviceShareUrl;
    private String serviceShareIntroduce;
    private ServiceOnlyShareWindow serviceOnlyShareWindow;
    private APWebView apWebView;

    public H5TitleShareHandler(@NonNull Context context) {
        this.context = context;
        // The popup is created once here. clickTitleShare rebuilds it only if this reference has
        // become null.
        this.serviceOnlyShareWindow = new ServiceOnlyShareWindow(context);
    }


    /**
     * The share stops when the info is null. It also stops, with a "cannot share" toast, when the
     * title or URL is blank. The callback ignores the share result.
     */
    private void shareToAPP(ShareInfo shareInfo){
        if(shareInfo == null){
            return;
        }
        if(WstStringUtils.isBlank(shareInfo.getTitle())) {
            WstToastUtil.showCenterToast(context, "此服务无法分享 ");
            return;
        }
        if(WstStringUtils.isBlank(shareInfo.getUrl())) {
            WstToastUtil.showCenterToast(context, "此服务无法分享 ");
            return;
        }
        ShareHandler.getInstance().setShareInfo(shareInfo).setShareCallBack(new ShareHandler.ShareCallBack() {
            @Override
            public void callBack(ShareResult shareResult) {

            }

        }).shareToTarget(context);
    }


    /**
     * 点击标题栏分享按钮
     */
    public void clickTitleShare(PopupWindow.OnDismissListener onDismissListener) {
        if (context == null) {
            return;
        }

        if (serviceOnlyShareWindow == null) {
            serviceOnlyShareWindow = new ServiceOnlyShareWindow(context);
        }
        // A tap while the popup is already open is ignored, so a second popup is never stacked on
        // the first.
        if (!serviceOnlyShareWindow.isShowing()) {
            serviceOnlyShareWindow.setOnDismissListener(onDismissListener);
            // webView stays null unless the two-argument setContainer was called. parentView must
            // be set, because showAtLocation anchors to it.
            serviceOnlyShareWindow.setContainer(webView, parentView).setClickShare(new ServiceOnlyShareWindow.ClickShare() {
                @Override
                public void share(ShareInfo info) {
                    if(info == null){
                        return;
                    }
                    // The popup's ShareInfo is reused, but its URL, title URL, title and text are
                    // replaced with this handler's stored values. If the name or URL was never
                    // set, shareToAPP rejects it.
                    shareInfo = info;
                    shareInfo.setUrl(serviceShareUrl);
                    shareInfo.setTitleUrl(serviceShareUrl);
                    shareInfo.setTitle(serviceName);
                    shareInfo.setText(serviceShareIntroduce);
                    shareToAPP(shareInfo);
                }
            }).showAtLocation(parentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }


    public H5TitleShareHandler setContainer(@NonNull WebView webView, @NonNull View parentView) {
        this.webView = webView;
        this.parentView = parentView;
        return this;
    }

    /**
     * The raw string is stored even when parsing fails. Any Gson exception is caught and printed,
     * and the method still returns this, so chained calls go on using the earlier share values.
     */
    public H5TitleShareHandler setServiceInfo(String serviceInfo) {
        try {
            this.serviceInfo = serviceInfo;
            if(WstStringUtils.isNotBlank(serviceInfo)){
                Gson gson = new Gson();
                ServiceInfo service = gson.fromJson(serviceInfo, ServiceInfo.class);
                if(service != null){
                    if(WstStringUtils.isNotBlank(service.getServiceDetailUrl())){
                        this.serviceShareUrl = service.getServiceDetailUrl();
                    }

                    if(WstStringUtils.isNotBlank(service.getServiceIntroduce())){
                        this.serviceShareIntroduce = service.getServiceIntroduce();
                    }

                    if(WstStringUtils.isNotBlank(service.getFwmc())){
                        String serviceName = service.getFwmc();
                        // Red highlight markup is removed from the name. For example, "<font
                        // color='red'>Tax</font> filing" becomes "Tax filing".
                        serviceName = serviceName.replaceAll("<font color='red'>", "");
                        serviceName = serviceName.replaceAll("</font>","");
                        this.serviceName = serviceName;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * This overload sets only parentView and leaves any earlier webView as it was.
     */
    public H5TitleShareHandler setContainer(@NonNull View parentView) {
        this.parentView = parentView;
        return this;
    }
}
