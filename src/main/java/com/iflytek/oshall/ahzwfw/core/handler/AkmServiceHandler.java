/*
 * Routes a tapped service item to its destination: a native page in this app loaded by class name,
 * another app that is launched or downloaded, a web page shown in CrossActivity, or a
 * mini-program. jumpMiddle is the only public entry, and it tests its cases in a fixed order:
 * version gate, one hard-coded finalId sent to an event bus, native page, app download, then URL.
 * The URL case depends on the login state and user type read from WstSpHandler. Web routes end in
 * gotoService, sometimes only after an SMS verification or a rate-limit request, whose success
 * callback performs the jump. wxMiniProgram splits a comma-separated appid/page pair out of the
 * service address.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.event.YRDServiceEvent;
import com.iflytek.oshall.ahzwfw.data.model.MiddleInfo;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.service.DownloadService;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.ahzwfw.utils.InstallJudgeUtil;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class AkmServiceHandler {

    private static void gotoService(Context activity, MiddleInfo.RowsBean middleInfo, Boolean isToken) {
        Intent intent = new Intent(activity, CrossActivity.class);
        // A null item starts nothing, and the intent built above is dropped.
        if (middleInfo == null) {
            return;
        }
        WstLogUtil.i("点击服务项配置传参gotoService="+ JSON.toJSONString(middleInfo));
        //如果是99，完全放行
        if (WstStringUtils.isNotBlank(middleInfo.getSource()) && "99".equals(middleInfo.getSource())) {
            // The address is passed through exactly as stored, with no token, area code or
            // showEssc appended.
            intent.putExtra("extra_url", middleInfo.getFwdz());
        } else if (WstStringUtils.isNotBlank(middleInfo.getFwdz())) {
            // Only the token route adds the stored token and showEssc=1. Callers pass true only on
            // logged-in paths.
            if (isToken) {
                if (middleInfo.getFwdz().contains("?")) {
                    intent.putExtra("extra_url", middleInfo.getFwdz() + "&token=" + WstSpHandler.getToken() + "&areaCode="
                            + WstSpHandler.getUpDm() + "&showEssc=1");
                } else {
                    intent.putExtra("extra_url", middleInfo.getFwdz() + "?token=" + WstSpHandler.getToken() + "&areaCode="
                            + WstSpHandler.getUpDm() + "&showEssc=1");
                }
            } else {
                if (middleInfo.getFwdz().contains("?")) {
                    intent.putExtra("extra_url", middleInfo.getFwdz() + "&areaCode=" + WstSpHandler.getUpDm());
                } else {
                    intent.putExtra("extra_url", middleInfo.getFwdz() + "?areaCode=" + WstSpHandler.getUpDm());
                }
            }
        }
        if (WstStringUtils.isNotBlank(middleInfo.getIsReturn())) {
            intent.putExtra("isBack", middleInfo.getIsReturn());
        }
        // The name, area code and start time are sent only when isHead is set and fwmc is
        // non-blank. HTML tags are stripped from the name first.
        if (WstStringUtils.isNotBlank(middleInfo.getIsHead())) {
            intent.putExtra("isAddHeader", middleInfo.getIsHead());
            if (WstStringUtils.isNotBlank(middleInfo.getFwmc())) {
                intent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(middleInfo.getFwmc()));
                intent.putExtra("areaCode", WstSpHandler.getUpDm());
                intent.putExtra("startServiceTime", System.currentTimeMillis());
            }
        }
        if (WstStringUtils.isNotBlank(middleInfo.getIsCache())) {
            intent.putExtra("isCache", middleInfo.getIsCache());
        }
        // isCheckToken is forwarded only on the token route, so logged-out jumps never carry it
        // even when the item sets it.
        if (isToken && WstStringUtils.isNotBlank(middleInfo.getIsCheckToken())) {
            intent.putExtra("isCheckToken", middleInfo.getIsCheckToken());
        }
        if (WstStringUtils.isNotBlank(middleInfo.getIsPopShow())) {
            intent.putExtra("isShowSource", middleInfo.getIsPopShow());
            // sourceContext is attached only together with isShowSource, never on its own.
            if (WstStringUtils.isNotBlank(middleInfo.getPopManager())) {
                intent.putExtra("sourceContext", middleInfo.getPopManager());
            }
        }
        //清除web唤醒app时保留的标识
        if (WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getWebAwakenApp())) {
            BaseSaveInstance.getInstance().setWebAwakenApp("");
        }
        // Every launch from this handler is tagged with the same entry source, whatever branch
        // built the URL.
        intent.putExtra("enterSource", "isAkm");
        activity.startActivity(intent);
    }

    /**
     * @param activity
     * @param middleInfo 跳转中台服务
     */
    public static void jumpMiddle(Context activity, MiddleInfo.RowsBean middleInfo) {
        // A null item shows the under-construction toast and stops before any other check.
        if(middleInfo == null){
            WstToastUtil.showToast(activity, "该服务正在建设中");
            return;
        }
        if (WstStringUtils.isNotBlank(middleInfo.getAndroidVersion())) {
            try {
                // Blocks items that require a newer build. "1149" shows the upgrade toast and
                // stops, while "1148" passes. Non-numeric text throws NumberFormatException, which
                // is caught and printed, and routing then continues as if no version were set.
                if (Integer.parseInt(middleInfo.getAndroidVersion()) > 1148) {
                    WstToastUtil.showToast(activity,"请您升级到最新版本后使用");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // This one finalId skips all routing below. It posts a YRDServiceEvent (service
        // "YRDService", null item, save true) on LiveEventBus, and the navigation is left to
        // whatever observes that event.
        if ("3fb60c672fc240bebbadafafe0620bcc".equals(middleInfo.getFinalId())) {
            LiveEventBus.get(YRDServiceEvent.class).post(YRDServiceEvent.getInstance().setService("YRDService").setItem(null).setSave(true));
            return;
        }
        //native
        if (WstStringUtils.isNotBlank(middleInfo.getNativePage()) &&
                WstStringUtils.isBlank(middleInfo.getNativeDownloadUrl()) &&
                WstStringUtils.isBlank(middleInfo.getNativeName()) &&
                WstStringUtils.isBlank(middleInfo.getNativePackage())) {
            //调用Native具体页面，判断是否需要登录
            if ("1".equals(middleInfo.getIsLogin())) {
                // An item with isLogin "1" opens only for a logged-in user. Otherwise the login
                // flow starts and nothing here resumes the jump afterwards.
                if (WstSpHandler.isLogin()) {
                    // 1已登录  正常使用跳转
                    try {
                        // nativePage must be a fully qualified activity class name in this app,
                        // because it is loaded by reflection. Only ClassNotFoundException is
                        // caught here, and it shows the under-construction toast.
                        Class clazz = Class.forName(middleInfo.getNativePage());
                        Intent intent = new Intent(activity, clazz);
                        intent.putExtra("native_param", middleInfo.getDzsbkId());
                        intent.putExtra("serviceName", middleInfo.getFwmc());
                        intent.putExtra("areaCode", WstSpHandler.getUpDm());
                        intent.putExtra("startServiceTime", System.currentTimeMillis());
                        //服务地址为JSON时，作为参数传入页面
                        try {
                            if (WstStringUtils.isNotBlank(middleInfo.getFwdz())) {
                                JsonParser parser = new JsonParser();
                                // Gson first checks that fwdz is a JSON object, and only then does
                                // org.json copy each key into the intent as a string extra. For
                                // example, {"type":"1","id":"a"} adds extras type=1 and id=a. A
                                // key equal to one set above, such as serviceName, replaces that
                                // value. A plain URL fails the parse or the check and is skipped
                                // by the catch, leaving only the base extras.
                                if (parser.parse(middleInfo.getFwdz()).isJsonObject()) {
                                    JSONObject jsonobject = new JSONObject(middleInfo.getFwdz());
                                    Iterator<String> it =  jsonobject.keys();
                                    while(it.hasNext()) {
                                        String key = it.next();
                                        String value = jsonobject.getString(key);
                                        intent.putExtra(key, value);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Any class name containing "CaptureActivity" first asks for camera
                        // access, using the scan rationale text. The page starts only in
                        // onSuccess, and a denial leaves the user where they are.
                        if (middleInfo.getNativePage().contains("CaptureActivity")) {
                            //扫描类服务单独加权限
                            PermissionHandler permissionHandler = new PermissionHandler(activity);
                            permissionHandler.setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan));
                            permissionHandler.setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    activity.startActivity(intent);
                                }

                                @Override
                                public void onFiled() {

                                }
                            }).takePhoto();
                        } else {
                            activity.startActivity(intent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        WstToastUtil.showToast(activity,"该服务正在建设中");
                    }
                } else {
                    // 0未登录  需要登录
                    WstLoginHandler loginHandler = new WstLoginHandler(activity);
                    // An empty argument is passed to the login flow, and the service itself is not
                    // opened.
                    loginHandler.startWstLogin("");
                }
            } else {
                //无需判断是否登录
                try {
                    // Same launch as the logged-in path, but with no login check. The only
                    // difference is that a missing class shows the toast only when isBanner is
                    // "false".
                    Class clazz = Class.forName(middleInfo.getNativePage());
                    Intent intent = new Intent(activity, clazz);
                    intent.putExtra("native_param", middleInfo.getDzsbkId());
                    intent.putExtra("serviceName", middleInfo.getFwmc());
                    intent.putExtra("areaCode", WstSpHandler.getUpDm());
                    intent.putExtra("startServiceTime", System.currentTimeMillis());
                    //服务地址为JSON时，作为参数传入页面
                    try {
                        if (WstStringUtils.isNotBlank(middleInfo.getFwdz())) {
                            JsonParser parser = new JsonParser();
                            if (parser.parse(middleInfo.getFwdz()).isJsonObject()) {
                                JSONObject jsonobject = new JSONObject(middleInfo.getFwdz());
                                Iterator<String> it =  jsonobject.keys();
                                while(it.hasNext()) {
                                    String key = it.next();
                                    String value = jsonobject.getString(key);
                                    intent.putExtra(key, value);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (middleInfo.getNativePage().contains("CaptureActivity")) {
                        //扫描类服务单独加权限
                        PermissionHandler permissionHandler = new PermissionHandler(activity);
                        permissionHandler.setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan));
                        permissionHandler.setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onSuccess() {
                                activity.startActivity(intent);
                            }

                            @Override
                            public void onFiled() {

                            }
                        }).takePhoto();
                    } else {
                        activity.startActivity(intent);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    if("false".equals(middleInfo.getIsBanner())){
                        WstToastUtil.showToast(activity,"该服务正在建设中");
                    }
                }
            }
            // Native items return here in every branch, even after starting login, so they never
            // reach the download or URL handling.
            return;
        }
        // 下载App 并调用
        if (WstStringUtils.isNotBlank(middleInfo.getNativeDownloadUrl()) && WstStringUtils.isNotBlank(middleInfo.getNativeName())
                && WstStringUtils.isNotBlank(middleInfo.getNativePackage()) && WstStringUtils.isNotBlank(middleInfo.getNativePage())) {
            // Only addresses starting with "http" (which includes "https") are used. Any other
            // address ends the jump silently.
            if (!middleInfo.getNativeDownloadUrl().startsWith("http")) {
                return;
            }
            // When judgeAndroidVersion returns false, nothing is shown and the method returns
            // below.
            Boolean isAndroidVersion = InstallJudgeUtil.judgeAndroidVersion(activity);
            if (isAndroidVersion) {
                // All install checks and downloads wait for the storage permission. A denial does
                // nothing.
                new PermissionHandler(activity).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        try {
                            //检查某个应用程序包是否已经安装
                            boolean isInstall = false;

                            PackageManager packageManager = activity.getPackageManager();
                            // Installation is detected by scanning installed applications for
                            // nativePackage. GET_UNINSTALLED_PACKAGES also lists packages that
                            // were removed but kept their data. Sorting by display name does not
                            // change the result.
                            List<ApplicationInfo> apps = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                            //以应用名进行排序
                            Collections.sort(apps, new ApplicationInfo.DisplayNameComparator(packageManager));
                            for (ApplicationInfo app : apps) {
                                String packageName = app.packageName;
                                if (packageName != null && packageName.equals(middleInfo.getNativePackage())) {
                                    isInstall = true;
                                    break;
                                }
                            }
                            //判断app是否安装了
                            if (isInstall) {
                                //跳转三方App
                                Intent intent = new Intent(Intent.ACTION_MAIN);
                                //意图要启动的APP包名和类名
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // In this branch nativePage names a class inside the other app,
                                // combined with nativePackage into an explicit component. Both
                                // values are also passed as extras.
                                intent.setComponent(new ComponentName(middleInfo.getNativePackage(), middleInfo.getNativePage()));
                                intent.putExtra("nativePackage", middleInfo.getNativePackage());
                                intent.putExtra("nativePage", middleInfo.getNativePage());
                                activity.startActivity(intent);
                            } else {
                                //说明没安装，判断是否是wifi，在下载服务去判断有没有正在下载，没有再下载
                                if (WstNetStateUtil.isWiFi(activity)) {
                                    // A stored IS_DOWNLOAD of "false" or blank starts
                                    // DownloadService with the URL and display name. Any other
                                    // value only shows the toast, which is the same message in
                                    // both cases.
                                    String downloadInfo = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                    //直接下载
                                    if ("false".equals(downloadInfo) || WstStringUtils.isBlank(downloadInfo)) {
                                        Intent intent1 = new Intent(activity, DownloadService.class);
                                        intent1.putExtra("url", middleInfo.getNativeDownloadUrl());
                                        intent1.putExtra("name", middleInfo.getNativeName());
                                        activity.startService(intent1);
                                        WstToastUtil.showToast(activity,"正在下载中，请稍后");
                                    } else {
                                        WstToastUtil.showToast(activity,"正在下载中，请稍后");
                                    }
                                } else {
                                    //弹框提醒是否在移动网络下载
                                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                    builder.setTitle("温馨提示");
                                    builder.setMessage("当前无wifi连接，是否下载");
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            //取消
                                            dialogInterface.dismiss();
                                        }
                                    });
                                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int which) {
                                            //确认
                                            dialogInterface.dismiss();
                                            //直接下载
                                            if (WstNetStateUtil.isNetworkAvailable(activity)) {
                                                String downloadInfo = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                                if ("false".equals(downloadInfo) || WstStringUtils.isBlank(downloadInfo)) {
                                                    Intent intent2 = new Intent(activity, DownloadService.class);
                                                    intent2.putExtra("url", middleInfo.getNativeDownloadUrl());
                                                    intent2.putExtra("name", middleInfo.getNativeName());
                                                    activity.startService(intent2);
                                                } else {
                                                    WstToastUtil.showToast(activity,"正在下载中，请稍后");
                                                }

                                            } else {
                                                WstToastUtil.showToast(activity,"无网络连接");
                                            }

                                        }
                                    });
                                    //对话框显示
                                    builder.show();
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFiled() {

                    }
                }).writeStorage();
            }
            return;
        }

        // 中台链接Url
        if (WstSpHandler.isLogin()) {
            // A logged-in user is blocked only when the item's userType is non-blank, not "0", and
            // differs from the user's type. For example, user "1" with item "2" gets the
            // switch-to-legal-person toast. An item of "0" or blank serves both types. A user type
            // other than "1" or "2" in a mismatch gets no toast and no jump.
            if (!WstSpHandler.getUserType().equals(middleInfo.getUserType()) && !"0".equals(middleInfo.getUserType())
                    && !WstStringUtils.isBlank(middleInfo.getUserType())) {
                if ("1".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity,"请切换法人登录后再使用该服务");
                    return;
                } else if ("2".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity,"请切换个人登录后再使用该服务");
                    return;
                }
            } else {
                if (WstStringUtils.isNotBlank(middleInfo.getFwdz())
                        && ((middleInfo.getFwdz()).startsWith("http://") || (middleInfo.getFwdz()).startsWith("https://"))) {
                    // User levels "3" and "4" both need SMS verification unless
                    // WstSmsVerifyHandler.smsPeriod() reports it is still valid. The page opens
                    // with the token only in onSuccess, and cancelling does nothing.
                    if ("3".equals(middleInfo.getUserLevel())) {
                        if (!WstSmsVerifyHandler.smsPeriod()) {
                            WstSmsVerifyHandler wstSmsVerifyHandler = new WstSmsVerifyHandler(activity);
                            wstSmsVerifyHandler.setServiceId(middleInfo.getFinalId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String value) {
                                    gotoService(activity, middleInfo, true);
                                }

                                @Override
                                public void onCancel(String value) {

                                }
                            });
                        } else {
                            gotoService(activity, middleInfo, true);
                        }
                    } else if ("4".equals(middleInfo.getUserLevel())) {
                        if (!WstSmsVerifyHandler.smsPeriod()) {
                            WstSmsVerifyHandler wstSmsVerifyHandler = new WstSmsVerifyHandler(activity);
                            wstSmsVerifyHandler.setServiceId(middleInfo.getFinalId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String value) {
                                    gotoService(activity, middleInfo, true);
                                }

                                @Override
                                public void onCancel(String value) {

                                }
                            });
                        } else {
                            gotoService(activity, middleInfo, true);
                        }
                    }else {

                        // When a rate-limit strategy is set, currentLimiting is called with
                        // finalId, and the page opens only from its success callback.
                        if(WstStringUtils.isNotBlank(middleInfo.getRatelimitStrategyId())){
                            //限流标识
                            ServiceRequestHandler serviceRequestHandler = new ServiceRequestHandler( activity);
                            serviceRequestHandler.setMiddleItem(middleInfo).
                                    setSuccess(new ServiceRequestHandler.Success() {
                                        @Override
                                        public void onSuccess(SoapResult soapResult) {
                                            gotoService(activity, middleInfo, true);
                                        }
                                    }).
                                    currentLimiting(middleInfo.getFinalId());
                        }else{
                            // Levels other than "3" and "4", with no rate limit, open straight
                            // away with the token.
                            gotoService(activity, middleInfo, true);
                        }
                    }
                } else {
                    //微信小程序
                    if (WstStringUtils.isNotBlank(middleInfo.getFwdz()) && middleInfo.getFwdz().contains("wxappid") &&  middleInfo.getFwdz().contains("wxpage")) {
                        // A non-web address containing both "wxappid" and "wxpage" is treated as a
                        // mini-program reference.
                        wxMiniProgram(activity, middleInfo.getFwdz());
                        return;
                    }
                    // Any other non-web address shows the toast only when isBanner is "false". For
                    // other items nothing happens.
                    if("false".equals(middleInfo.getIsBanner())){
                        WstToastUtil.showToast(activity,"该服务正在建设中");
                    }
                    return;
                }
            }
        }
        else if ("1".equals(middleInfo.getIsLogin())) {
            // 0未登录  需要登录
            WstLoginHandler loginHandler = new WstLoginHandler(activity);
            // For a logged-out user, an item that requires login only starts the login flow.
            loginHandler.startWstLogin("");
        } else {
            // 未登录且服务无需登录
            if (WstStringUtils.isNotBlank(middleInfo.getUserLevel()) && "3".equals(middleInfo.getUserLevel())) {
                //调起登录
                WstLoginHandler loginHandler = new WstLoginHandler(activity);
                // Only level "3" forces login when logged out. Other levels, including "4",
                // continue to the URL route without a token.
                loginHandler.startWstLogin("");
            } else {
                if (WstStringUtils.isNotBlank(middleInfo.getFwdz()) && (middleInfo.getFwdz().startsWith("http://") ||
                        middleInfo.getFwdz().startsWith("https://"))) {
                    // This is the same rate-limit gate as the logged-in path, but gotoService gets
                    // false, so only the area code is appended.
                    if(WstStringUtils.isNotBlank(middleInfo.getRatelimitStrategyId())){
                        //限流标识
                        ServiceRequestHandler serviceRequestHandler = new ServiceRequestHandler( activity);
                        serviceRequestHandler.setMiddleItem(middleInfo).
                                setSuccess(new ServiceRequestHandler.Success() {
                                    @Override
                                    public void onSuccess(SoapResult soapResult) {
                                        gotoService(activity, middleInfo, false);
                                    }
                                }).
                                currentLimiting(middleInfo.getFinalId());
                    }else{
                        gotoService(activity, middleInfo, false);
                    }

                } else {
                    //微信小程序
                    if (WstStringUtils.isNotBlank(middleInfo.getFwdz()) && middleInfo.getFwdz().contains("wxappid") &&  middleInfo.getFwdz().contains("wxpage")) {
                        wxMiniProgram(activity, middleInfo.getFwdz());
                        return;
                    }
                    if("false".equals(middleInfo.getIsBanner())){
                        WstToastUtil.showToast(activity,"该服务正在建设中");
                    }
                }
            }
        }
    }

    /**
     * Expects exactly two comma-separated parts, otherwise it returns. "wxappid=" is 8 characters
     * and "wxpage=" is 7, so the substrings drop those prefixes when a part starts with them. For
     * example, "wxappid=abc,wxpage=pages/x" gives id "abc" and path "pages/x".
     */
    private static void wxMiniProgram(Context activity, String value){
        String[] param = value.split(",");
        if (param.length != 2) {
            return;
        }
        String wxId="";
        String wxPath="";
        for (String param1 : param) {
            if (param1.contains("wxappid=")) {
                wxId = param1.substring(8);
            } else if (param1.contains("wxpage=")) {
                wxPath = param1.substring(7);
            }
        }

        // Without an app id nothing is opened. An empty path is still passed through.
        if (WstStringUtils.isNotBlank(wxId)) {
            //小程序跳转
            WechatPlatformHandler wechatHandler = new WechatPlatformHandler(activity);
            wechatHandler.callProgram(wxId, wxPath);
        }
    }

}
