/*
 * Routes a tap on a service entry to its destination: an in-app native screen, an external app
 * that is launched or downloaded, a WeChat mini program, or a web page opened in CrossActivity.
 * The three public jump methods run the same gates in order: jumpMiddle handles MiddleInfo items,
 * and jumpRecommend and jumpService handle HomeMyService items. The gates are the queue dialog,
 * the disclaimer dialog and the version limit, followed by branches on native fields, login state,
 * account type and user level. Both dialogs re-enter the same jump method once they finish, and
 * the item carries that state in waitServiceId and disclaimerServiceId. Web entries pass through
 * SMS verification or rate limiting, then authorizeService, then gotoService, which builds the URL
 * and extras. Activity starts here, except the asset page in jumpService, go through
 * startActivityThroughSatis, and some paths also record the item in a persisted recent list
 * through saveLongUse.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.ServiceWaitingDialog;
import com.iflytek.oshall.ahzwfw.data.dao.LongUseListDao;
import com.iflytek.oshall.ahzwfw.data.event.YRDServiceEvent;
import com.iflytek.oshall.ahzwfw.data.model.HomeMyService;
import com.iflytek.oshall.ahzwfw.data.model.MiddleInfo;
import com.iflytek.oshall.ahzwfw.data.table.LongUseTable;
import com.iflytek.oshall.ahzwfw.impl.ServiceAuthorizeImp;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;
import com.iflytek.oshall.ahzwfw.ui.service.DownloadService;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.ahzwfw.utils.InstallJudgeUtil;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Stateless holder of static methods with no fields. State shared between calls lives on the item
 * passed in, in the BaseSaveInstance singleton, in the IS_DOWNLOAD preference and in the long-use
 * table.
 */
public class ClickCustomHandler {

    /**
     * 中台服务链接点击传参跳转页面
     */
    public static void jumpMiddle(Context activity, MiddleInfo.RowsBean item, String clickSource) {
        // A null item ends here with the under-construction toast. Every later step assumes a
        // non-null item, and for MiddleInfo items the service id used throughout is getFinalId(),
        // not a plain id.
        if (item == null) {
            WstToastUtil.showToast(activity, "该服务正在建设中");
            return;
        }

        //服务排队功能判断，判断是否在排队如果是开启了，还在排队则重新发送一遍请求，状态依然是开启并且以前排队过则不需要弹窗
        if (showServiceWaitingDialog(activity, item, clickSource)) return;

        //服务免责声明
        if (WstStringUtils.isNotBlank(item.getDisclaimers()) && "1".equals(item.getDisclaimers())) {
            //在根据是否有登陆来显示免责声明和登陆
            if (!"1".equals(item.getIsLogin()) || WstSpHandler.isLogin()) {
                // The disclaimer gate runs only when disclaimers is "1" and the user can actually
                // proceed. That means the service needs no login or the user is already logged in,
                // so a logged-out user of a login-required service reaches the login branch
                // without seeing a disclaimer. A true return means the dialog is showing and its
                // button will call jumpMiddle again.
                if (showTipDialog(activity, item, null, clickSource, "jumpMiddle")) return;
            }
        }

        //清空排队和免责声明记录的服务Id
        item.setWaitServiceId("");
        // Reached only after both gates have passed, so clearing the markers here makes the next
        // fresh tap show the queue and disclaimer dialogs again. Trace: a tap shows the queue
        // dialog; timeOut sets waitServiceId and re-enters; the disclaimer dialog shows; its
        // button sets disclaimerServiceId and re-enters; both gates now pass and both markers are
        // cleared here.
        item.setDisclaimerServiceId("");
        //保存点击的来源到item
        item.setClickSource(clickSource);
        //设置服务id
        if ("1".equals(item.getIsLogin())){
            // The service id is stored in the shared BaseSaveInstance only for login-required
            // services, and before any branch that may start the login flow.
            BaseSaveInstance.getInstance().setServiceId(item.getFinalId());
        }

        //log日志输出，数据请求的url和使用的参数
        WstLogUtil.i("点击服务项配置传参jumpMiddle=" + JSON.toJSONString(item));
        //检测安卓版本是否支持（针对小程序 安卓入驻的版本号有限制）
        if (WstStringUtils.isNotBlank(item.getAndroidVersion())) {
            // androidVersion is compared as an integer. "1200" parses to 1200, which is above
            // 1148, so the upgrade toast is shown and nothing opens, while "1100" passes. A value
            // that does not parse, such as "v2", throws, is caught and printed, and the click
            // continues as if no limit were set.
            try {
                if (Integer.parseInt(item.getAndroidVersion()) > 1148) {
                    WstToastUtil.showToast(activity, "请您升级到最新版本后使用");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One fixed service id is not opened by this class at all. Instead a YRDServiceEvent is
        // posted on LiveEventBus with a null item and save set to true, and whatever observes that
        // event takes over.
        if ("3fb60c672fc240bebbadafafe0620bcc".equals(item.getFinalId())) {
            LiveEventBus.get(YRDServiceEvent.class).post(YRDServiceEvent.getInstance().setService("YRDService").setItem(null).setSave(true));
            return;
        }
        //原生服务的跳转
        if (WstStringUtils.isNotBlank(item.getNativePage()) &&
                WstStringUtils.isBlank(item.getNativeDownloadUrl()) &&
                WstStringUtils.isBlank(item.getNativeName()) &&
                WstStringUtils.isBlank(item.getNativePackage())) {//原生
            // Native in-app screen: nativePage is set and the download URL, name and package are
            // all blank. nativePage must be a fully qualified class name inside this app, because
            // it is loaded with Class.forName and used as the explicit target of the intent.
            if ("1".equals(item.getIsLogin())) {//原生登录
                if (WstSpHandler.isLogin()) {//已登录

                    try {
                        // Class.forName throws ClassNotFoundException when nativePage names no
                        // class in the app. The exception is caught below and turned into the
                        // under-construction toast, so a misconfigured page does not crash the
                        // click.
                        Class notificationActivity = Class.forName(item.getNativePage());
                        final Intent finalIntent = new Intent(activity, notificationActivity);
                        // These extras are common to every native page: dzsbkId under
                        // native_param, the HTML-stripped service name when present, the area code
                        // from WstSpHandler, the launch time in milliseconds and the final id.
                        finalIntent.putExtra("native_param", item.getDzsbkId());
                        if (WstStringUtils.isNotBlank(item.getFwmc())) {
                            finalIntent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
                        }
                        finalIntent.putExtra("areaCode", WstSpHandler.getUpDm());
                        finalIntent.putExtra("startServiceTime", System.currentTimeMillis());
                        finalIntent.putExtra("serviceId", item.getFinalId());
                        try {
                            // For native pages the fwdz value is read as a JSON object of extra
                            // parameters, each top-level key becoming a string extra. For example,
                            // fwdz {"type":"1","from":"home"} adds type="1" and from="home". The
                            // Gson check comes first, so plain text or a URL adds nothing. Any
                            // parse error is caught and printed, and the screen still opens
                            // without those extras.
                            if (WstStringUtils.isNotBlank(item.getFwdz()) && new JsonParser().parse(item.getFwdz()).isJsonObject())
                            {
                                JSONObject jsonObject = new JSONObject(item.getFwdz());
                                Iterator iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    finalIntent.putExtra(key, jsonObject.getString(key));
                                }
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                        //扫码页面需要先申请相机权限
                        if (item.getNativePage().contains("CaptureActivity")) { //相机权限
                            new PermissionHandler(activity).setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    // The intent is not started directly but rerouted through the
                                    // statistics screen, which learns the real page from the
                                    // intent's component class.
                                    startActivityThroughSatis(activity,item.getFinalId(),item.getFwmc(),clickSource,finalIntent);
                                }

                                @Override
                                public void onFiled() {
                                }
                            }).takePhoto();
                        }
                        else {
                            startActivityThroughSatis(activity,item.getFinalId(),item.getFwmc(),clickSource,finalIntent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        WstToastUtil.showToast(activity, "该服务正在建设中");
                    }
                } else {//未登录
                    // Logged-out users of a login-required native page are sent to the login flow
                    // instead of the page.
                    new WstLoginHandler(activity).startWstLogin("");
                }
            } else {//不用原生登录
                // Login-free native page: the intent is built the same way as in the login branch,
                // without checking login state.
                try {
                    Class notificationActivity = Class.forName(item.getNativePage());
                    final Intent finalIntent = new Intent(activity, notificationActivity);
                    finalIntent.putExtra("native_param", item.getDzsbkId());
                    if (WstStringUtils.isNotBlank(item.getFwmc())) {
                        finalIntent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
                    }
                    finalIntent.putExtra("areaCode", WstSpHandler.getUpDm());
                    finalIntent.putExtra("startServiceTime", System.currentTimeMillis());
                    finalIntent.putExtra("serviceId", item.getFinalId());
                    try {
                        if (WstStringUtils.isNotBlank(item.getFwdz()) && new JsonParser().parse(item.getFwdz()).isJsonObject()) {
                            JSONObject jsonObject = new JSONObject(item.getFwdz());
                            Iterator iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                finalIntent.putExtra(key, jsonObject.getString(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //扫码页面需要先申请相机权限
                    if (item.getNativePage().contains("CaptureActivity")) { //相机权限
                        new PermissionHandler(activity).setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onSuccess() {
                                startActivityThroughSatis(activity,item.getFinalId(),item.getFwmc(),clickSource,finalIntent);
                            }

                            @Override
                            public void onFiled() {
                            }
                        }).takePhoto();
                    } else {
                        startActivityThroughSatis(activity,item.getFinalId(),item.getFwmc(),clickSource,finalIntent);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    // Unlike the login branch, the missing-class toast here appears only when
                    // isBanner is exactly "false". Any other value, including null, ends the click
                    // silently.
                    if ("false".equals(item.getIsBanner())) {
                        WstToastUtil.showToast(activity, "该服务正在建设中");
                    }
                }
            }
        } else if (WstStringUtils.isNotBlank(item.getNativeDownloadUrl()) &&//原生服务下载，需要安装下载应用
                WstStringUtils.isNotBlank(item.getNativeName()) &&
                WstStringUtils.isNotBlank(item.getNativePackage()) &&
                WstStringUtils.isNotBlank(item.getNativePage())) {
            // External-app branch: all four native fields are set. The download URL must start
            // with "http", which also admits "https", and InstallJudgeUtil.judgeAndroidVersion
            // must pass; otherwise the click returns with no message.
            if (!item.getNativeDownloadUrl().startsWith("http")) {
                return;
            }
            if (!InstallJudgeUtil.judgeAndroidVersion(activity)) {
                return;
            }
            // Storage permission is requested first. The install check, launch and download logic
            // all run inside onSuccess, so a refusal leaves the click without effect, and any
            // exception inside is swallowed by the empty catch.
            new PermissionHandler(activity).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    // 判断包名的应用是否安装
                    try {
                        Boolean isInstall = false;

                        final PackageManager packageManager = activity.getPackageManager();
                        // Installation is found by a linear scan of installed applications;
                        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept
                        // their data. Only an exact packageName match against nativePackage counts
                        // as installed.
                        final List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                        Collections.sort(installedApplications, new ApplicationInfo.DisplayNameComparator(packageManager));
                        for (ApplicationInfo app : installedApplications) {
                            String pkgName = app.packageName;
                            if (pkgName != null && pkgName.equals(item.getNativePackage())) {
                                isInstall = true;
                                break;
                            }
                        }
                        if (isInstall) {
                            // An installed app is opened as a launcher MAIN intent aimed at
                            // nativePage inside nativePackage. startActivityThroughSatis stores
                            // only the class name as target_activity, so the package is also sent
                            // in the nativePackage extra.
                            Intent mIntent = new Intent(Intent.ACTION_MAIN);
                            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                            ComponentName cn = new ComponentName(item.getNativePackage(), item.getNativePage());
                            mIntent.setComponent(cn);
                            mIntent.putExtra("nativePackage", item.getNativePackage());
                            mIntent.putExtra("nativePage", item.getNativePage());
                            startActivityThroughSatis(activity,item.getFinalId(),item.getFwmc(),clickSource,mIntent);
                        } else {
                            // Not installed and on Wi-Fi, the download starts without asking.
                            // IS_DOWNLOAD works as a single-download flag: a blank value or
                            // "false" means none is running, so DownloadService is started with
                            // the url and name. Any other value only repeats the please-wait
                            // toast.
                            if (WstNetStateUtil.isWiFi(activity)) {//是wifi下
                                String isDown = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                if ("false".equals(isDown) || WstStringUtils.isBlank(isDown)) {//不是正在下载
                                    //需要去下载
                                    Intent intent = new Intent(activity, DownloadService.class);
                                    intent.putExtra("url", item.getNativeDownloadUrl());
                                    intent.putExtra("name", item.getNativeName());
                                    activity.startService(intent);
                                    WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                } else {//正在下载
                                    WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                }
                            } else {//不是wifi下
                                // Off Wi-Fi, the user must confirm before downloading. On confirm,
                                // network availability is checked at that moment rather than when
                                // the dialog was built, and with no network only a toast is shown.
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("当前无wifi连接，是否下载");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (WstNetStateUtil.isNetworkAvailable(activity)) {//网络状况正常下
                                            String isDown = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                            if ("false".equals(isDown) || WstStringUtils.isBlank(isDown)) {//不是正在下载
                                                //需要去下载
                                                Intent intent = new Intent(activity, DownloadService.class);
                                                intent.putExtra("url", item.getNativeDownloadUrl());
                                                intent.putExtra("name", item.getNativeName());
                                                // Unlike the Wi-Fi path, starting the download from
                                                // this dialog shows no toast.
                                                activity.startService(intent);
                                            } else {//正在下载
                                                WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                            }
                                        } else {//没有网络
                                            WstToastUtil.showToast(activity, "无网络连接");
                                        }
                                    }
                                });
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
        } else if (WstSpHandler.isLogin()) {
            // Logged-in web or mini-program services. The account type must equal the item's
            // userType, or the item's userType must be "0" or blank. Otherwise a switch-account
            // toast appears, but only for user types "1" and "2"; any other type gets no message.
            if (WstSpHandler.getUserType().equals(item.getUserType()) || "0".equals(item.getUserType()) || WstStringUtils.isBlank(item.getUserType())) {//账号类型一致或者不需要限制账号类型
                if (WstStringUtils.isNotBlank(item.getFwdz()) && (item.getFwdz().startsWith("http://") || item.getFwdz().startsWith("https://"))) {
                    // User levels "3", "4" and "6" require SMS verification. Within a still-valid
                    // verification period (smsPeriod true), authorization starts at once.
                    // Otherwise WstSmsVerifyHandler runs first, only its onSuccess continues, and
                    // cancelling does nothing.
                    if ("3".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, true);
                        } else {//不在授权期
                            // The verifier is given the final id and marked as started from a
                            // service click. The token handed to onSuccess is not used by this
                            // code.
                            new WstSmsVerifyHandler(activity).setServiceId(item.getFinalId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else if ("4".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getFinalId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else if ("6".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getFinalId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else {//其他等级直接进入服务
                        // Other user levels skip SMS. When ratelimitStrategyId is set,
                        // ServiceRequestHandler.currentLimiting is called and authorization runs
                        // only from its Success callback. No failure callback is registered, so a
                        // request that does not succeed never reaches authorizeService.
                        if (WstStringUtils.isNotBlank(item.getRatelimitStrategyId())) {//限流
                            new ServiceRequestHandler(activity).setMiddleItem(item).setSuccess(new ServiceRequestHandler.Success() {
                                @Override
                                public void onSuccess(SoapResult soapResult) {
                                    // For MiddleInfo items the boolean is the token flag. true
                                    // makes gotoService append token, areaCode and showEssc=1 to
                                    // the URL and forward isCheckToken.
                                    authorizeService(activity, item, true);
                                }
                            }).currentLimiting(item.getFinalId());
                        } else {//不限流
                            authorizeService(activity, item, true);
                        }
                    }
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && item.getFwdz().contains("wxappid") && item.getFwdz().contains("wxpage")) {//跳转到微信小程序
                    // A fwdz that is not a web URL but contains both wxappid and wxpage is parsed
                    // by wxMiniProgram as "wxappid=...,wxpage=...". The statistics call happens
                    // inside it.
                    wxMiniProgram(activity, item.getFwdz(), item.getFinalId(), item.getFwmc(),clickSource);
                } else if (WstStringUtils.isNotBlank(item.getWxappId())) {//跳转到微信小程序
                    //统计
                    new ServiceStatisticsHandler(activity).sendServiceStatistics(item.getFinalId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                    // Otherwise the item's own wxappId and wxpage fields open the mini program.
                    // Statistics with the area code and click source are sent first, whatever the
                    // WeChat call then does.
                    new WechatPlatformHandler(activity).callProgram(item.getWxappId(), item.getWxpage());
                } else {
                    // Nothing routable is left. As in the native branch, only items whose isBanner
                    // is exactly "false" get the toast.
                    if ("false".equals(item.getIsBanner())) {
                        WstToastUtil.showToast(activity, "该服务正在建设中");
                    }
                }
            } else {
                if ("1".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity, "请切换法人登录后再使用该服务");
                } else if ("2".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity, "请切换个人登录后再使用该服务");
                }
            }
        } else {//没有登录的状态下
            //先判断服务免登录
            if ("1".equals(item.getIsLogin())) {//需要登陆
                // Logged out and the service needs login: the login flow opens instead of the
                // service.
                new WstLoginHandler(activity).startWstLogin("");
            } else {//本服务免登陆
                // userLevel "3" is checked before the URL, so such a login-free service never
                // opens while logged out, even with a valid http address.
                if (WstStringUtils.isNotBlank(item.getUserLevel()) && "3".equals(item.getUserLevel())) {//如果是免登陆填报服务需要走 可信登陆流程
                    new WstLoginHandler(activity).startWstLogin("");
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && (item.getFwdz().startsWith("http://") || item.getFwdz().startsWith("https://"))) {
                    // Logged-out web path with the same rate-limit rule. isLogin is not "1" here,
                    // so authorizeService skips ServiceAuthorizeHandler, and the false flag means
                    // gotoService appends only areaCode, with no token and no isCheckToken extra.
                    if (WstStringUtils.isNotBlank(item.getRatelimitStrategyId())) {//限流
                        new ServiceRequestHandler(activity).setMiddleItem(item).setSuccess(new ServiceRequestHandler.Success() {
                            @Override
                            public void onSuccess(SoapResult soapResult) {
                                authorizeService(activity, item, false);
                            }
                        }).currentLimiting(item.getFinalId());
                    } else {//不限流
                        // Without a rate-limit strategy, the tokenless launch starts at once.
                        authorizeService(activity, item, false);
                    }
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && item.getFwdz().contains("wxappid") && item.getFwdz().contains("wxpage")) {//跳转到微信小程序
                    // Mini-program routing is the same as in the logged-in case; login state does
                    // not affect it.
                    wxMiniProgram(activity, item.getFwdz(), item.getFinalId(), item.getFwmc(),clickSource);
                } else if (WstStringUtils.isNotBlank(item.getWxappId())) {//跳转到微信小程序
                    //统计
                    new ServiceStatisticsHandler(activity).sendServiceStatistics(item.getFinalId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                    new WechatPlatformHandler(activity).callProgram(item.getWxappId(), item.getWxpage());
                } else {
                    if ("false".equals(item.getIsBanner())) {
                        WstToastUtil.showToast(activity, "该服务正在建设中");
                    }
                }
            }
        }
    }

    // 推荐服务链接跳转
    public static void jumpRecommend(Context activity, HomeMyService.RowsBean item, String clickSource) {
        // Same flow as jumpMiddle but for HomeMyService items, keyed by getId(). The queue
        // overload that takes a function name is used so that its timeout re-enters this method
        // rather than jumpService.
        if (item == null) {
            WstToastUtil.showToast(activity, "该服务正在建设中");
            return;
        }
        //服务排队功能判断，判断是否在排队如果是开启了，还在排队则重新发送一遍请求，状态依然是开启并且以前排队过则不需要弹窗
        if (showServiceWaitingDialog(activity, item, clickSource, "jumpRecommend")) return;

        //服务免责声明
        if (WstStringUtils.isNotBlank(item.getDisclaimers()) && "1".equals(item.getDisclaimers())) {
            if (!"1".equals(item.getIsLogin()) || WstSpHandler.isLogin()) {
                // The "jumpRecommend" tag makes the disclaimer button call this method again with
                // the same item.
                if (showTipDialog(activity, null, item, clickSource, "jumpRecommend")) return;
            }
        }

        //清空排队和免责声明记录的服务Id
        item.setWaitServiceId("");
        // The markers are cleared only after both gates have passed, so the next tap shows the
        // dialogs again.
        item.setDisclaimerServiceId("");
        //保存点击的来源到item
        item.setClickSource(clickSource);
        //设置服务id
        if ("1".equals(item.getIsLogin())){
            // Stores getId(), where jumpMiddle stores the final id.
            BaseSaveInstance.getInstance().setServiceId(item.getId());
        }

        //检测安卓版本是否支持（针对小程序 安卓入驻的版本号有限制）
        if (WstStringUtils.isNotBlank(item.getAndroidVersion())) {
            try {
                // Same 1148 limit as jumpMiddle. Here the item is logged only after this check, so
                // a refused item is not logged.
                if (Integer.parseInt(item.getAndroidVersion()) > 1148) {
                    WstToastUtil.showToast(activity, "请您升级到最新版本后使用");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        WstLogUtil.i("点击服务项配置传参jumpRecommend=" + JSON.toJSONString(item));
        // Same fixed-id event as in jumpMiddle, matched against getId().
        if ("3fb60c672fc240bebbadafafe0620bcc".equals(item.getId())) {
            LiveEventBus.get(YRDServiceEvent.class).post(YRDServiceEvent.getInstance().setService("YRDService").setItem(null).setSave(true));
            return;
        }
        //如果没有下载链接证明是原生服务
        if (WstStringUtils.isNotBlank(item.getNativePage()) &&
                WstStringUtils.isBlank(item.getNativeDownloadUrl()) &&
                WstStringUtils.isBlank(item.getNativeName()) &&
                WstStringUtils.isBlank(item.getNativePackage())) {//原生
            // The native page branch builds the same extras and uses the same camera gate as
            // jumpMiddle. In both the login-required and login-free variants, a missing class
            // shows the toast whatever isBanner holds.
            if ("1".equals(item.getIsLogin())) {//原生登录
                if (WstSpHandler.isLogin()) {
                    try {
                        Class notificationActivity = Class.forName(item.getNativePage());
                        final Intent finalIntent = new Intent(activity, notificationActivity);
                        // dzsbkId is passed even when blank or null; the page receives whatever
                        // the item holds under native_param.
                        finalIntent.putExtra("native_param", item.getDzsbkId());

                        if (WstStringUtils.isNotBlank(item.getFwmc())) {
                            finalIntent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
                        }
                        finalIntent.putExtra("areaCode", WstSpHandler.getUpDm());
                        finalIntent.putExtra("startServiceTime", System.currentTimeMillis());
                        finalIntent.putExtra("serviceId", item.getId());
                        try {
                            if (WstStringUtils.isNotBlank(item.getFwdz()) && new JsonParser().parse(item.getFwdz()).isJsonObject()) {
                                JSONObject jsonObject = new JSONObject(item.getFwdz());
                                Iterator iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    finalIntent.putExtra(key, jsonObject.getString(key));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //扫码页面需要先申请相机权限
                        if (item.getNativePage().contains("CaptureActivity")) { //相机权限
                            new PermissionHandler(activity).setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                                }

                                @Override
                                public void onFiled() {
                                }
                            }).takePhoto();
                        } else {
                            startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        WstToastUtil.showToast(activity, "该服务正在建设中");
                    }
                } else {//未登录
                    new WstLoginHandler(activity).startWstLogin("");
                }
            } else {//不用原生登录
                try {
                    Class notificationActivity = Class.forName(item.getNativePage());
                    final Intent finalIntent = new Intent(activity, notificationActivity);
                    finalIntent.putExtra("native_param", item.getDzsbkId());
                    if (WstStringUtils.isNotBlank(item.getFwmc())) {
                        finalIntent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
                    }
                    finalIntent.putExtra("areaCode", WstSpHandler.getUpDm());
                    finalIntent.putExtra("startServiceTime", System.currentTimeMillis());
                    finalIntent.putExtra("serviceId", item.getId());
                    try {
                        if (WstStringUtils.isNotBlank(item.getFwdz()) && new JsonParser().parse(item.getFwdz()).isJsonObject()) {
                            JSONObject jsonObject = new JSONObject(item.getFwdz());
                            Iterator iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                finalIntent.putExtra(key, jsonObject.getString(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //扫码页面需要先申请相机权限
                    if (item.getNativePage().contains("CaptureActivity")) { //相机权限
                        new PermissionHandler(activity).setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onSuccess() {
                                startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                            }

                            @Override
                            public void onFiled() {
                            }
                        }).takePhoto();
                    } else {
                        startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    // Shown unconditionally, unlike the isBanner-dependent toast in jumpMiddle's
                    // login-free native branch.
                    WstToastUtil.showToast(activity, "该服务正在建设中");
                }
            }
        } else if (WstStringUtils.isNotBlank(item.getNativeDownloadUrl()) &&
                WstStringUtils.isNotBlank(item.getNativeName()) &&
                WstStringUtils.isNotBlank(item.getNativePackage()) &&
                WstStringUtils.isNotBlank(item.getNativePage())) {
            // External-app branch mirrors jumpMiddle: the download URL must be http-prefixed, the
            // Android version must be supported, then storage permission is requested.
            if (!item.getNativeDownloadUrl().startsWith("http")) {
                return;
            }
            if (!InstallJudgeUtil.judgeAndroidVersion(activity)) {
                return;
            }
            new PermissionHandler(activity).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    //判断包名的应用是否安装
                    try {
                        Boolean isInstall = false;

                        final PackageManager packageManager = activity.getPackageManager();
                        final List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                        Collections.sort(installedApplications, new ApplicationInfo.DisplayNameComparator(packageManager));
                        for (ApplicationInfo app : installedApplications) {
                            String pkgName = app.packageName;
                            if (pkgName != null && pkgName.equals(item.getNativePackage())) {
                                isInstall = true;
                                break;
                            }
                        }
                        if (isInstall) {
                            Intent mIntent = new Intent(Intent.ACTION_MAIN);
                            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                            ComponentName cn = new ComponentName(item.getNativePackage(), item.getNativePage());
                            mIntent.setComponent(cn);
                            mIntent.putExtra("nativePackage", item.getNativePackage());
                            mIntent.putExtra("nativePage", item.getNativePage());
                            // The installed app is also launched via the statistics screen, with
                            // getId() as the service id.
                            startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,mIntent);
                        } else {
                            if (WstNetStateUtil.isWiFi(activity)) {//是wifi下
                                String isDown = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                // Same IS_DOWNLOAD single-download flag as in jumpMiddle: only
                                // blank or "false" starts DownloadService.
                                if ("false".equals(isDown) || WstStringUtils.isBlank(isDown)) {//不是正在下载
                                    //点击事件需要去下载
                                    Intent intent = new Intent(activity, DownloadService.class);
                                    intent.putExtra("url", item.getNativeDownloadUrl());
                                    intent.putExtra("name", item.getNativeName());
                                    activity.startService(intent);
                                    WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                } else {//正在下载
                                    WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                }
                            } else {//非wifi下
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("当前无wifi连接，是否下载");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (WstNetStateUtil.isNetworkAvailable(activity)) {//网络状况正常下
                                            String isDown = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                            if ("false".equals(isDown) || WstStringUtils.isBlank(isDown)) {//不是正在下载
                                                //点击事件需要去下载
                                                Intent intent = new Intent(activity, DownloadService.class);
                                                intent.putExtra("url", item.getNativeDownloadUrl());
                                                intent.putExtra("name", item.getNativeName());
                                                activity.startService(intent);
                                            } else {//正在下载
                                                WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                            }
                                        } else {
                                            WstToastUtil.showToast(activity, "无网络连接");
                                        }
                                    }
                                });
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

        } else if (WstSpHandler.isLogin()) {//自定义服务
            // Account-type check: a matching type, "0" or the empty string lets the click continue
            // to routing.
            if (WstSpHandler.getUserType().equals(item.getUserType()) || "0".equals(item.getUserType()) || "".equals(item.getUserType())) {
                //账号类型一致或者不需要限制账号类型
                if (WstStringUtils.isNotBlank(item.getFwdz()) && (item.getFwdz().startsWith("http://") || item.getFwdz().startsWith("https://"))) {
                    // For HomeMyService items, authorizeService takes two flags: isService saves
                    // the item to the long-use list and isCheck appends the token. jumpRecommend
                    // passes false for isService on every path, so recommended services are never
                    // saved here. It passes true for isCheck only in this logged-in branch.
                    if ("3".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, false, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, false, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else if ("4".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, false, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, false, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else if ("6".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, false, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, false, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else {//其他等级直接进入服务
                        if (WstStringUtils.isNotBlank(item.getRatelimitStrategyId())) {
                            // The rate-limit request uses setHomeItem for HomeMyService items,
                            // where jumpMiddle uses setMiddleItem, and it is keyed by getId().
                            new ServiceRequestHandler(activity).setHomeItem(item).setSuccess(new ServiceRequestHandler.Success() {
                                @Override
                                public void onSuccess(SoapResult soapResult) {
                                    authorizeService(activity, item, false, true);
                                }
                            }).currentLimiting(item.getId());
                        } else {
                            authorizeService(activity, item, false, true);
                        }

                    }
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && item.getFwdz().contains("wxappid") && item.getFwdz().contains("wxpage")) {//跳转到微信小程序
                    // The same wxappid/wxpage parsing as in jumpMiddle, with getId() used for
                    // statistics.
                    wxMiniProgram(activity, item.getFwdz(), item.getId(), item.getFwmc(),clickSource);
                } else if (WstStringUtils.isNotBlank(item.getWxappId())) {//跳转到微信小程序
                    //统计
                    new ServiceStatisticsHandler(activity).sendServiceStatistics(item.getId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                    new WechatPlatformHandler(activity).callProgram(item.getWxappId(), item.getWxpage());
                } else {
                    // Unlike jumpMiddle, this toast does not depend on isBanner.
                    WstToastUtil.showToast(activity, "该服务正在建设中");
                }
            } else {
                if ("1".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity, "请切换法人登录后再使用该服务");
                } else if ("2".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity, "请切换个人登录后再使用该服务");
                }
            }
        } else {//没有登录的状态下
            //先判断服务免登录
            if ("1".equals(item.getIsLogin())) {//需要登陆
                // Logged out: login-required services go to the login flow.
                new WstLoginHandler(activity).startWstLogin("");
            } else {//本服务免登陆
                if (WstStringUtils.isNotBlank(item.getUserLevel()) && "3".equals(item.getUserLevel())) {//如果是免登陆填报服务需要走 可信登陆流程
                    // Level "3" services go to login even though they are marked login-free.
                    new WstLoginHandler(activity).startWstLogin("");
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && (item.getFwdz().startsWith("http://") || item.getFwdz().startsWith("https://"))) {
                    if (WstStringUtils.isNotBlank(item.getRatelimitStrategyId())) {
                        new ServiceRequestHandler(activity).setHomeItem(item).setSuccess(new ServiceRequestHandler.Success() {
                            @Override
                            public void onSuccess(SoapResult soapResult) {
                                // Both flags are false here, so the URL gets only areaCode and
                                // nothing is saved as recently used.
                                authorizeService(activity, item, false, false);
                            }
                        }).currentLimiting(item.getId());
                    } else {
                        authorizeService(activity, item, false, false);
                    }
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && item.getFwdz().contains("wxappid") && item.getFwdz().contains("wxpage")) {//跳转到微信小程序
                    wxMiniProgram(activity, item.getFwdz(), item.getId(), item.getFwmc(),clickSource);
                } else if (WstStringUtils.isNotBlank(item.getWxappId())) {//跳转到微信小程序
                    //统计
                    new ServiceStatisticsHandler(activity).sendServiceStatistics(item.getId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                    new WechatPlatformHandler(activity).callProgram(item.getWxappId(), item.getWxpage());
                } else {
                    // No web URL or mini-program data, so the under-construction toast is shown.
                    WstToastUtil.showToast(activity, "该服务正在建设中");
                }
            }
        }
    }

    public static void jumpService(Context activity, HomeMyService.RowsBean item, String clickSource) {
        if (item == null) {
            WstToastUtil.showToast(activity, "该服务正在建设中");
            return;
        }
        //服务排队功能判断，判断是否在排队如果是开启了，还在排队则重新发送一遍请求，状态依然是开启并且以前排队过则不需要弹窗
        if (showServiceWaitingDialog(activity, item, clickSource,"jumpService")) return;

        //服务免责声明
        if (WstStringUtils.isNotBlank(item.getDisclaimers()) && "1".equals(item.getDisclaimers())) {
            if (!"1".equals(item.getIsLogin()) || WstSpHandler.isLogin()) {
                // The "jumpService" tag makes the disclaimer button re-enter this method.
                if (showTipDialog(activity, null, item, clickSource, "jumpService")) return;
            }
        }

        //清空排队和免责声明记录的服务Id
        item.setWaitServiceId("");
        // Clearing happens only after both gates pass, following the same order as the other jump
        // methods.
        item.setDisclaimerServiceId("");
        //保存点击的来源到item
        item.setClickSource(clickSource);
        //设置服务id
        if ("1".equals(item.getIsLogin())) {
            BaseSaveInstance.getInstance().setServiceId(item.getId());
        }
        WstLogUtil.i("点击服务项配置传参jumpService=" + JSON.toJSONString(item));
        //检测安卓版本是否支持（针对小程序 安卓入驻的版本号有限制）
        if (WstStringUtils.isNotBlank(item.getAndroidVersion())) {
            try {
                if (Integer.parseInt(item.getAndroidVersion()) > 1148) {
                    WstToastUtil.showToast(activity, "请您升级到最新版本后使用");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if ("3fb60c672fc240bebbadafafe0620bcc".equals(item.getId())) {
            // Same fixed-id event as in the other jump methods; the item is not saved as recently
            // used.
            LiveEventBus.get(YRDServiceEvent.class).post(YRDServiceEvent.getInstance().setService("YRDService").setItem(null).setSave(true));
            return;
        }
        //判断原生服务
        if (WstStringUtils.isNotBlank(item.getNativePage()) &&
                WstStringUtils.isBlank(item.getNativeDownloadUrl()) &&
                WstStringUtils.isBlank(item.getNativeName()) &&
                WstStringUtils.isBlank(item.getNativePackage())) {//原生
            if ("1".equals(item.getIsLogin())) {//原生登录
                if (WstSpHandler.isLogin()) {//已登录
                    try {
                        // When the class is missing, Class.forName throws before saveLongUse
                        // below, so a broken native entry is never recorded.
                        Class notificationActivity = Class.forName(item.getNativePage());
                        final Intent finalIntent = new Intent(activity, notificationActivity);
                        finalIntent.putExtra("native_param", item.getDzsbkId());
                        if (WstStringUtils.isNotBlank(item.getFwmc())) {
                            finalIntent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
                        }
                        finalIntent.putExtra("areaCode", WstSpHandler.getUpDm());
                        finalIntent.putExtra("startServiceTime", System.currentTimeMillis());
                        finalIntent.putExtra("serviceId", item.getId());
                        try {
                            if (WstStringUtils.isNotBlank(item.getFwdz()) && new JsonParser().parse(item.getFwdz()).isJsonObject()) {
                                JSONObject jsonObject = new JSONObject(item.getFwdz());
                                Iterator iterator = jsonObject.keys();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    finalIntent.putExtra(key, jsonObject.getString(key));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        //保存长用服务，扫码页面需要先申请相机权限
                        saveLongUse(activity, item);
                        // saveLongUse has already run at this point, so the item counts as
                        // recently used even if camera permission is then refused. It also strips
                        // HTML from fwmc in place, so the service_name handed to
                        // startActivityThroughSatis is plain text.
                        if (item.getNativePage().contains("CaptureActivity")) { //相机权限
                            new PermissionHandler(activity).setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                                }

                                @Override
                                public void onFiled() {
                                }
                            }).takePhoto();
                        } else {
                            startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        WstToastUtil.showToast(activity, "该服务正在建设中");
                    }
                } else {//未登录
                    new WstLoginHandler(activity).startWstLogin("");
                }
            } else {//不用原生登录
                try {
                    // Login-free native page: the same extras, recording and camera gate as the
                    // logged-in variant.
                    Class notificationActivity = Class.forName(item.getNativePage());
                    final Intent finalIntent = new Intent(activity, notificationActivity);
                    finalIntent.putExtra("native_param", item.getDzsbkId());
                    if (WstStringUtils.isNotBlank(item.getFwmc())) {
                        finalIntent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
                    }
                    finalIntent.putExtra("areaCode", WstSpHandler.getUpDm());
                    finalIntent.putExtra("startServiceTime", System.currentTimeMillis());
                    finalIntent.putExtra("serviceId", item.getId());
                    try {
                        if (WstStringUtils.isNotBlank(item.getFwdz()) && new JsonParser().parse(item.getFwdz()).isJsonObject()) {
                            JSONObject jsonObject = new JSONObject(item.getFwdz());
                            Iterator iterator = jsonObject.keys();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                finalIntent.putExtra(key, jsonObject.getString(key));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //保存长用服务，扫码页面需要先申请相机权限
                    saveLongUse(activity, item);
                    if (item.getNativePage().contains("CaptureActivity")) { //相机权限
                        new PermissionHandler(activity).setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onSuccess() {
                                startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                            }

                            @Override
                            public void onFiled() {
                            }
                        }).takePhoto();
                    } else {
                        startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,finalIntent);
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    // Shown whatever isBanner holds, as in jumpRecommend.
                    WstToastUtil.showToast(activity, "该服务正在建设中");
                }
            }
        } else if (WstStringUtils.isNotBlank(item.getNativeDownloadUrl()) &&
                WstStringUtils.isNotBlank(item.getNativeName()) &&
                WstStringUtils.isNotBlank(item.getNativePackage()) &&
                WstStringUtils.isNotBlank(item.getNativePage())) {
            if (!item.getNativeDownloadUrl().startsWith("http")) {
                return;
            }
            if (!InstallJudgeUtil.judgeAndroidVersion(activity)) {
                return;
            }
            // External-app branch, gated like the other jump methods by an http-prefixed URL, the
            // Android version check and storage permission.
            new PermissionHandler(activity).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    //判断包名的应用是否安装
                    try {
                        Boolean isInstall = false;

                        final PackageManager packageManager = activity.getPackageManager();
                        final List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
                        Collections.sort(installedApplications, new ApplicationInfo.DisplayNameComparator(packageManager));
                        for (ApplicationInfo app : installedApplications) {
                            String pkgName = app.packageName;
                            if (pkgName != null && pkgName.equals(item.getNativePackage())) {
                                isInstall = true;
                                break;
                            }
                        }
                        // After this if/else, saveLongUse runs inside the same try, whether the
                        // app was launched or a download was offered. The item is therefore
                        // recorded only after storage permission is granted, and an exception
                        // earlier in the block skips the recording silently.
                        if (isInstall) {
                            Intent mIntent = new Intent(Intent.ACTION_MAIN);
                            mIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                            ComponentName cn = new ComponentName(item.getNativePackage(), item.getNativePage());
                            mIntent.setComponent(cn);
                            mIntent.putExtra("nativePackage", item.getNativePackage());
                            mIntent.putExtra("nativePage", item.getNativePage());
                            startActivityThroughSatis(activity,item.getId(),item.getFwmc(),clickSource,mIntent);
                        } else {
                            if (WstNetStateUtil.isWiFi(activity)) {//是wifi下
                                String isDown = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                if ("false".equals(isDown) || WstStringUtils.isBlank(isDown)) {//不是正在下载
                                    //需要去下载
                                    Intent intent = new Intent(activity, DownloadService.class);
                                    intent.putExtra("url", item.getNativeDownloadUrl());
                                    intent.putExtra("name", item.getNativeName());
                                    // The download service receives only url and name; nothing
                                    // ties the download back to this item.
                                    activity.startService(intent);
                                    WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                } else {//正在下载
                                    WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                }
                            } else {//不是wifi下
                                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                builder.setTitle("温馨提示");
                                builder.setMessage("当前无wifi连接，是否下载");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        if (WstNetStateUtil.isNetworkAvailable(activity)) {//网络状况正常下
                                            String isDown = WstPreferencesUtils.getString(activity, "IS_DOWNLOAD");
                                            if ("false".equals(isDown) || WstStringUtils.isBlank(isDown)) {//不是正在下载
                                                //需要去下载
                                                Intent intent = new Intent(activity, DownloadService.class);
                                                intent.putExtra("url", item.getNativeDownloadUrl());
                                                intent.putExtra("name", item.getNativeName());
                                                activity.startService(intent);
                                            } else {//正在下载
                                                WstToastUtil.showToast(activity, "正在下载中，请稍后");
                                            }
                                        } else {//没有网络
                                            WstToastUtil.showToast(activity, "无网络连接");
                                        }
                                    }
                                });
                                builder.show();
                            }
                        }
                        //保存长用服务
                        saveLongUse(activity, item);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFiled() {
                }
            }).writeStorage();

        } else if (WstSpHandler.isLogin()) {//自定义服务
            // Same account-type rule as jumpMiddle, with a blank userType treated as unrestricted.
            if (WstSpHandler.getUserType().equals(item.getUserType()) || "0".equals(item.getUserType()) || WstStringUtils.isBlank(item.getUserType())) {
                //账号类型一致或者不需要限制账号类型
                if (WstStringUtils.isNotBlank(item.getFwdz()) && (item.getFwdz().startsWith("http://") || item.getFwdz().startsWith("https://"))) {
                    // Same SMS rule for levels "3", "4" and "6" as in jumpMiddle. isCheck is true
                    // on every call in this logged-in branch, so the URL always carries the token.
                    if ("3".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, true, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, false, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else if ("4".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, true, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, false, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else if ("6".equals(item.getUserLevel())) {
                        if (WstSmsVerifyHandler.smsPeriod()) {//在有授权期中
                            authorizeService(activity, item, true, true);
                        } else {//不在授权期
                            new WstSmsVerifyHandler(activity).setServiceId(item.getId()).setServiceSource(true).startSmsVerify(new WstSmsVerificationImp() {
                                @Override
                                public void onSuccess(String token) {
                                    authorizeService(activity, item, false, true);
                                }

                                @Override
                                public void onCancel(String token) {
                                }
                            });
                        }
                    } else {//其他等级直接进入服务
                        // Other levels: authorizeService(true, true) saves the item as recently
                        // used and appends the token, after the rate-limit check when a strategy
                        // id is set.
                        if (WstStringUtils.isNotBlank(item.getRatelimitStrategyId())) {
                            new ServiceRequestHandler(activity).setHomeItem(item).setSuccess(new ServiceRequestHandler.Success() {
                                @Override
                                public void onSuccess(SoapResult s) {
                                    authorizeService(activity, item, true, true);
                                }
                            }).currentLimiting(item.getId());
                        } else {
                            authorizeService(activity, item, true, true);
                        }
                    }
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && item.getFwdz().startsWith("file:///android_asset")) {
                    // Bundled asset pages open directly in CrossActivity with fwdz as extra_url
                    // and no added query parameters. They bypass authorization, the statistics
                    // screen and long-use saving. This check comes after the http(s) branch, so
                    // only non-web values reach it.
                    WstLogUtil.i("跳转到通用的assets界面\n走到加载assets目录静态资源item=" + JSON.toJSONString(item));
                    final Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", item.getFwdz());
                    if (WstStringUtils.isNotBlank(item.getIsReturn())) {
                        intent.putExtra("isBack", item.getIsReturn());
                    }
                    if (WstStringUtils.isNotBlank(item.getIsHead())) {
                        // The service name, id, area code and start time are added only when
                        // isHead is set and the name is not blank; otherwise the page gets none of
                        // them.
                        intent.putExtra("isAddHeader", item.getIsHead());
                        if (WstStringUtils.isNotBlank(item.getFwmc())) {
                            intent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
                            intent.putExtra("serviceId", item.getId());
                            intent.putExtra("areaCode", WstSpHandler.getUpDm());
                            intent.putExtra("startServiceTime", System.currentTimeMillis());
                        }
                    }
                    if (WstStringUtils.isNotBlank(item.getIsCache())) {
                        intent.putExtra("isCache", item.getIsCache());
                    }

                    // isCheckToken is forwarded only for a logged-in user.
                    if (WstSpHandler.isLogin()) {
                        if (WstStringUtils.isNotBlank(item.getIsCheckToken())) {
                            intent.putExtra("isCheckToken", item.getIsCheckToken());
                        }
                    }
                    activity.startActivity(intent);
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && item.getFwdz().contains("wxappid") && item.getFwdz().contains("wxpage")) {//跳转到微信小程序
                    // Mini-program entries are not saved as recently used on any path of this
                    // method.
                    wxMiniProgram(activity, item.getFwdz(), item.getId(), item.getFwmc(),clickSource);
                } else if (WstStringUtils.isNotBlank(item.getWxappId())) {//跳转到微信小程序
                    //统计
                    new ServiceStatisticsHandler(activity).sendServiceStatistics(item.getId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                    new WechatPlatformHandler(activity).callProgram(item.getWxappId(), item.getWxpage());
                } else {
                    // No routable target, so the toast is shown regardless of isBanner.
                    WstToastUtil.showToast(activity, "该服务正在建设中");
                }
            } else {
                if ("1".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity, "请切换法人登录后再使用该服务");
                } else if ("2".equals(WstSpHandler.getUserType())) {
                    WstToastUtil.showToast(activity, "请切换个人登录后再使用该服务");
                }
            }
        } else {//没有登录的状态下
            //先判断服务免登录
            if ("1".equals(item.getIsLogin())) {//需要登陆
                // Logged out and the service needs login: the login flow opens.
                new WstLoginHandler(activity).startWstLogin("");
            } else {//本服务免登陆
                if (WstStringUtils.isNotBlank(item.getUserLevel()) && "3".equals(item.getUserLevel())) {//如果是免登陆填报服务需要走 可信登陆流程
                    // Level "3" login-free services still require login before opening.
                    new WstLoginHandler(activity).startWstLogin("");
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && (item.getFwdz().startsWith("http://") || item.getFwdz().startsWith("https://"))) {
                    if (WstStringUtils.isNotBlank(item.getRatelimitStrategyId())) {
                        new ServiceRequestHandler(activity).setHomeItem(item).setSuccess(new ServiceRequestHandler.Success() {
                            @Override
                            public void onSuccess(SoapResult s) {
                                // Logged out: authorizeService(true, false) saves the item as
                                // recently used but appends no token.
                                authorizeService(activity, item, true, false);
                            }
                        }).currentLimiting(item.getId());
                    } else {
                        authorizeService(activity, item, true, false);
                    }
                } else if (WstStringUtils.isNotBlank(item.getFwdz()) && item.getFwdz().contains("wxappid") && item.getFwdz().contains("wxpage")) {//跳转到微信小程序
                    wxMiniProgram(activity, item.getFwdz(), item.getId(), item.getFwmc(),clickSource);
                } else if (WstStringUtils.isNotBlank(item.getWxappId())) {//跳转到微信小程序
                    //统计
                    new ServiceStatisticsHandler(activity).sendServiceStatistics(item.getId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                    new WechatPlatformHandler(activity).callProgram(item.getWxappId(), item.getWxpage());
                } else {
                    // No web URL or mini-program data for a logged-out user, so the toast is
                    // shown.
                    WstToastUtil.showToast(activity, "该服务正在建设中");
                }
            }
        }
    }

    /**
     * 保存长用
     */
    public static void saveLongUse(Context mContext, HomeMyService.RowsBean item) {
        // Keeps a most-recent-first list of at most 8 HomeMyService items, stored as one Gson JSON
        // string in the LongUseTable row named "USER_LONG_USE". Each call reads that row, moves or
        // inserts this item at the front, trims the list and writes it back with
        // saveOrUpdateCounty.
        List<HomeMyService.RowsBean> list = new ArrayList<>();
        LongUseListDao saveDao = new LongUseListDao();
        if (item == null) {
            return;
        }
        //去掉热门标签
        if (WstStringUtils.isNotBlank(item.getHotIcon())) {
            // The item is changed in place: its hot icon is cleared and its name loses HTML tags.
            // Callers that keep using the same item afterwards see these changes.
            item.setHotIcon("");
        }
        //并且把服务名字段的的html标签去掉
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            item.setFwmc(FilterHtmlUtil.delHTMLTag(item.getFwmc()));
        }
        WstLogUtil.i("点击服务项配置传参saveLongUse=" + JSON.toJSONString(item));
        // Only the first row returned for the name is read.
        List<LongUseTable> liste = saveDao.getLongUseListByName("USER_LONG_USE");
        String s = "";
        if (liste != null && liste.size() > 0) {
            s = liste.get(0).getList();
            list.addAll(new Gson().fromJson(s, new TypeToken<List<HomeMyService.RowsBean>>() {
            }.getType()));
            try {
                // Entries with the same id as the item are removed before it is prepended, so it
                // appears once at the front. For example, stored ids [a,b,c] followed by a tap on
                // c give [c,a,b].
                for (int i = 0; i < list.size(); i++) {
                    if (WstStringUtils.isNotBlank(list.get(i).getId())) {
                        if (item.getId().equals(list.get(i).getId())) {
                            list.remove(i);
                        }
                    }
                }
                list.add(0, item);
                //最多保留8条
                if (list.size() > 8) {
                    // With 8 stored entries and a new id, the insert grows the list to 9, and
                    // clearing subList(8, 9) drops the oldest, leaving 8.
                    list.subList(8, list.size()).clear();
                }
            } catch (Exception e) {
                // Any exception while merging, such as an item whose id is null, empties the list,
                // and that empty list is what gets saved below.
                list.clear();
            }
        } else {
            // With no stored row yet, the list starts with just this item.
            list.add(item);
        }
        LongUseTable table = new LongUseTable();
        table.setLoginName("USER_LONG_USE");
        table.setList(new Gson().toJson(list));
        saveDao.saveOrUpdateCounty(table);
    }

    /**
     * 判断是否需要展示排队弹窗：
     * 开启了排队功能，且服务id不在不需要排队的名单中，且不是排队结束后再次进入的，则弹出排队弹窗。
     *
     * @return true--排队：false不排队
     */
    private static boolean showServiceWaitingDialog(Context activity, MiddleInfo.RowsBean item, String clickSource) {
        // Shows the non-cancellable queue dialog only when queueing is switched on globally, the
        // final id is not in the no-wait list, and waitServiceId does not already equal that id.
        // The dialog's timeOut marks the item and re-runs jumpMiddle, which then passes this gate.
        // The button callback does nothing here.
        if (BaseSaveInstance.getInstance().isServiceWaiting()) {//开启了排队功能
            if (!BaseSaveInstance.getInstance().getServiceNotWaiting().contains(item.getFinalId())) {//不是不需要等待的
                if (!item.getFinalId().equals(item.getWaitServiceId())) {//不是排队结束后再次进入的
                    new ServiceWaitingDialog(activity).setCancelAble(false).setButtonListener(new ServiceWaitingDialog.ButtonListener() {
                        @Override
                        public void clickButton(View view) {
                        }

                        @Override
                        public void timeOut() {
                            item.setWaitServiceId(item.getFinalId());
                            ClickCustomHandler.jumpMiddle(activity, item, clickSource);
                        }
                    }).show();
                    // true tells jumpMiddle to stop; the click resumes only from timeOut.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 展示免责声明弹窗
     *
     * @return true 表示有展示弹窗，false表示没有显示弹窗
     */
    private static boolean showTipDialog(Context activity, MiddleInfo.RowsBean item, HomeMyService.RowsBean item1, String clickSource, String funtion) {
        // Exactly one of item and item1 is expected to be non-null: the MiddleInfo item from
        // jumpMiddle, or the HomeMyService item from the other two methods. The id and declaration
        // unit come from whichever one is set, and item1 is used whenever item is null.
        String serviceId;
        String DeclarationUnit;
        if (item != null) {
            serviceId = item.getFinalId();
            DeclarationUnit = item.getDeclarationUnit();
        } else {
            serviceId = item1.getId();
            DeclarationUnit = item1.getDeclarationUnit();
        }
        // Only the first five characters of the id serve as the confirmation marker. For id
        // "abcde12345" the marker is "abcde", and the dialog is skipped when disclaimerServiceId
        // already equals it.
        serviceId = serviceId.substring(0, 5);
        if (!serviceId.equals(item != null ? item.getDisclaimerServiceId() : item1.getDisclaimerServiceId())) {//尚未确认过该服务的免责声明，弹窗声明
            // The declaration unit is wrapped in bold tags, then Html.fromHtml followed by
            // toString yields plain text. The tags are dropped and entities such as &amp; in the
            // unit name are decoded.
            String s = "本服务由<b>" + DeclarationUnit + "</b>提供。相关服务和责任将由服务提供方承担，如有疑问请具体咨询该服务提供方。";
            Spanned fromHtml = Html.fromHtml(s);
            String disclaimer = fromHtml.toString();
            String finalServiceId = serviceId;
            // The dialog is non-cancellable and has a single button. That button stores the marker
            // on whichever item is set, then re-enters the jump method named by funtion. An
            // unmatched name stores the marker but opens nothing.
            new CommonDialog(activity).setCancelAble(false).setTitleText("免责声明").setContentText(disclaimer).setButtonTextViewSize(16).setButtonOneListener(new CommonDialog.ButtonOneListener() {
                @Override
                public void onButtonClick(View view) {
                    if (item != null) {
                        item.setDisclaimerServiceId(finalServiceId);
                    } else if (item1 != null) {
                        item1.setDisclaimerServiceId(finalServiceId);
                    }
                    if ("jumpMiddle".equals(funtion)) {
                        ClickCustomHandler.jumpMiddle(activity, item, clickSource);
                    } else if ("jumpRecommend".equals(funtion)) {
                        ClickCustomHandler.jumpRecommend(activity, item1, clickSource);
                    } else if ("jumpService".equals(funtion)) {
                        ClickCustomHandler.jumpService(activity, item1, clickSource);
                    }
                }
            }, "我知道了").build();
            return true;
        }
        return false;
    }

    //经统计页中转启动目标页面
    public static void startActivityThroughSatis(Context activity, String serviceId, String serviceName, String serviceSource, Intent serviceIntent) {
        // The intent must already have an explicit component, because its class name is read
        // before the target is replaced. Every extra already on the intent travels on to
        // ServiceStatisticsActivity. That activity also receives the original class as
        // target_activity, plus the id, name and click source.
        serviceIntent.putExtra("target_activity", serviceIntent.getComponent().getClassName());
        serviceIntent.setClass(activity, ServiceStatisticsActivity.class);
        serviceIntent.putExtra("service_id", serviceId);
        serviceIntent.putExtra("service_name", serviceName);
        serviceIntent.putExtra("serviceSource", serviceSource);
        activity.startActivity(serviceIntent);
    }

    /**
     * 跳转到微信小程序，keyWordInfo 以逗号分隔，形如 wxappid=xxx,wxpage=xxx
     */
    private static void wxMiniProgram(Context context, String keyWordInfo, String serviceId, String serviceName, String clickSource) {
        // The value must split on commas into exactly two parts, otherwise nothing happens. For
        // "wxappid=abc,wxpage=pages/home", substring(8) drops "wxappid=" to give "abc", and
        // substring(7) drops "wxpage=" to give "pages/home". Statistics are sent and the mini
        // program opened only when an app id was found; a blank page is passed through as is.
        String[] infos = keyWordInfo.split(",");
        if (infos.length != 2) {
            return;
        }
        String wxAppId = "";
        String wxPage = "";
        for (String keyWord : infos) {
            if (keyWord.contains("wxappid=")) {
                wxAppId = keyWord.substring(8);
            } else if (keyWord.contains("wxpage=")) {
                wxPage = keyWord.substring(7);
            }
        }
        if (WstStringUtils.isNotBlank(wxAppId)) {
            //统计
            new ServiceStatisticsHandler(context).sendServiceStatistics(serviceId, serviceName, WstSpHandler.getUpDm(), clickSource);
            new WechatPlatformHandler(context).callProgram(wxAppId, wxPage);
        }
    }

    /**
     * 展示服务等待排队弹窗
     *
     * @return true--排队：false不排队
     */
    private static boolean showServiceWaitingDialog(Context activity, HomeMyService.RowsBean item, String clickSource, String functionName) {
        // Same gate as the MiddleInfo overload, keyed by getId(). functionName selects the method
        // that the timeout re-enters: "jumpRecommend" re-enters jumpRecommend, and any other value
        // re-enters jumpService.
        if (BaseSaveInstance.getInstance().isServiceWaiting()) {//开启了排队功能
            if (!BaseSaveInstance.getInstance().getServiceNotWaiting().contains(item.getId())) {//不是不需要等待的
                if (!item.getId().equals(item.getWaitServiceId())) {//不是排队结束后再次进入的
                    new ServiceWaitingDialog(activity).setCancelAble(false).setButtonListener(new ServiceWaitingDialog.ButtonListener() {
                        @Override
                        public void clickButton(View view) {
                        }

                        @Override
                        public void timeOut() {
                            item.setWaitServiceId(item.getId());
                            if (functionName.equals("jumpRecommend")) {
                                ClickCustomHandler.jumpRecommend(activity, item, clickSource);
                            } else {
                                ClickCustomHandler.jumpService(activity, item, clickSource);
                            }
                        }
                    }).show();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 服务授权
     *
     * @param isService 是否保存长用服务
     * @param isCheck   是否在地址上携带登录token
     */
    public static void authorizeService(Context activity, HomeMyService.RowsBean item, Boolean isService, Boolean isCheck) {
        // The context is cast to Activity to check isFinishing, so callers must pass an Activity.
        // A null context or a finishing screen ends the call silently.
        if (activity == null || ((Activity) activity).isFinishing()) {
            return;
        }
        if (item == null) {
            return;
        }

        // Login-required services opened from anywhere except minePage go through
        // ServiceAuthorizeHandler with the id, icon and HTML-stripped name. gotoService runs only
        // when authorizeResult reports success, and a failure does nothing here. minePage items
        // and login-free services go straight to gotoService.
        if ("1".equals(item.getIsLogin()) && !"minePage".equals(item.getPageSource())) {
            //授权接口回调，处理其他逻辑
            new ServiceAuthorizeHandler(activity).setServiceId(item.getId()).setServiceIcon(item.getIcon()).setServiceName(FilterHtmlUtil.delHTMLTag(item.getFwmc())).setAuthorizeInterface(new ServiceAuthorizeImp() {
                @Override
                public void authorizeResult(boolean success) {
                    if (success) {
                        gotoService(activity, item, isService, isCheck);
                    }
                }
            }).startAuthorize();
        } else {
            gotoService(activity, item, isService, isCheck);
        }
    }

    private static void gotoService(Context mContext, HomeMyService.RowsBean item, Boolean isService, Boolean isCheck) {
        // Builds the CrossActivity intent for a web service and hands it to
        // startActivityThroughSatis, so CrossActivity becomes the target_activity seen by the
        // statistics screen.
        final Intent intent = new Intent(mContext, CrossActivity.class);
        if (item == null) {
            return;
        }
        WstLogUtil.i("点击服务项配置传参gotoService=" + JSON.toJSONString(item));
        //source为99时直接使用原地址
        if (WstStringUtils.isNotBlank(item.getSource()) && "99".equals(item.getSource())) {
            // When source is "99", fwdz is passed unchanged, with no token or areaCode added,
            // whatever isCheck is.
            intent.putExtra("extra_url", item.getFwdz());
        } else if (WstStringUtils.isNotBlank(item.getFwdz())) {
            if (isCheck) {//登陆状态下，需要登陆
                // isCheck true appends token, areaCode and showEssc=1, choosing the separator by
                // whether a query already exists. For example, "page?x=1" becomes
                // "page?x=1&token=T&areaCode=A&showEssc=1", while "page" becomes
                // "page?token=T&areaCode=A&showEssc=1". The values are appended exactly as
                // WstSpHandler returns them.
                if (item.getFwdz().contains("?")) {//如果路由有问号
                    intent.putExtra("extra_url", item.getFwdz() + "&token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm() + "&showEssc=1");
                } else {
                    intent.putExtra("extra_url", item.getFwdz() + "?token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm() + "&showEssc=1");
                }
            } else {//未登录或者本服务免登录
                if (item.getFwdz().contains("?")) {//如果路由有问号
                    // Without isCheck only areaCode is added, using the same rule of ? or &.
                    intent.putExtra("extra_url", item.getFwdz() + "&areaCode=" + WstSpHandler.getUpDm());
                } else {
                    intent.putExtra("extra_url", item.getFwdz() + "?areaCode=" + WstSpHandler.getUpDm());
                }
            }
        }

        if (WstStringUtils.isNotBlank(item.getIsReturn())) {
            intent.putExtra("isBack", item.getIsReturn());
        }

        if (WstStringUtils.isNotBlank(item.getIsHead())) {
            // The areaCode and startServiceTime extras are set only when isHead is set.
            intent.putExtra("isAddHeader", item.getIsHead());
            intent.putExtra("areaCode", WstSpHandler.getUpDm());
            intent.putExtra("startServiceTime", System.currentTimeMillis());
        }
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            intent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
        }
        // minePage items get no serviceId extra, and authorizeService already skipped
        // authorization for them.
        if (!"minePage".equals(item.getPageSource())) {
            if (WstStringUtils.isNotBlank(item.getId())) {
                intent.putExtra("serviceId", item.getId());
            }
        }
        if (WstStringUtils.isNotBlank(item.getIcon())) {
            intent.putExtra("serviceIcon", item.getIcon());
        }

        if (WstStringUtils.isNotBlank(item.getIsCache())) {
            intent.putExtra("isCache", item.getIsCache());
        }

        if (isCheck) {
            if (WstStringUtils.isNotBlank(item.getIsCheckToken())) {
                intent.putExtra("isCheckToken", item.getIsCheckToken());
            }
        }
        //服务数据整个传进去
        intent.putExtra("homeServiceInfo", JSON.toJSONString(item));

        //需要时保存长用服务
        if (isService) {
            // Saving happens before the launch and strips HTML from fwmc in place, so the
            // service_name passed to startActivityThroughSatis below is plain text. The
            // serviceName extra was already stripped above.
            saveLongUse(mContext, item);
        }

        // The web-awaken flag is read and, if set, cleared before each web launch; its value is
        // not put on the intent.
        String AwakenApp = BaseSaveInstance.getInstance().getWebAwakenApp();
        if (WstStringUtils.isNotBlank(item.getIsSourceShow())) {
            intent.putExtra("isShowSource", item.getIsSourceShow());
            if (WstStringUtils.isNotBlank(item.getSourceManager())) {
                intent.putExtra("sourceContext", item.getSourceManager());
            }
        }
        if (WstStringUtils.isNotBlank(AwakenApp)) {
            //清空唤起应用的标记
            BaseSaveInstance.getInstance().setWebAwakenApp("");
        }

        // This method has no click-source parameter, so it uses the click source that the jump
        // methods stored on the item.
        startActivityThroughSatis(mContext,item.getId(),item.getFwmc(),item.getClickSource(),intent);
    }

    /**
     * 中台服务授权
     *
     * @param isLogin 是否在地址上携带登录token
     */
    public static void authorizeService(Context activity, MiddleInfo.RowsBean item, Boolean isLogin) {
        // Unlike the HomeMyService overload, a non-Activity context is accepted here; only a null
        // context or an Activity that is finishing stops the call.
        if (activity == null || (activity instanceof Activity && ((Activity) activity).isFinishing())) {
            return;
        }
        if (item == null) {
            return;
        }

        // Same authorization rule as the HomeMyService overload, keyed by getFinalId(). isLogin is
        // passed on as gotoService's token flag.
        if ("1".equals(item.getIsLogin()) && !"minePage".equals(item.getPageSource())) {
            //授权接口回调，处理其他逻辑
            new ServiceAuthorizeHandler(activity).setServiceId(item.getFinalId()).setServiceIcon(item.getIcon()).setServiceName(FilterHtmlUtil.delHTMLTag(item.getFwmc())).setAuthorizeInterface(new ServiceAuthorizeImp() {
                @Override
                public void authorizeResult(boolean success) {
                    if (success) {
                        gotoService(activity, item, isLogin);
                    }
                }
            }).startAuthorize();
        } else {
            gotoService(activity, item, isLogin);
        }
    }

    private static void gotoService(Context mContext, MiddleInfo.RowsBean item, Boolean isService) {
        // MiddleInfo version of the web launch. Its flag only controls the token in the URL and
        // the isCheckToken extra; nothing is saved to the long-use list.
        final Intent intent = new Intent(mContext, CrossActivity.class);
        if (item == null) {
            return;
        }
        WstLogUtil.i("点击服务项配置传参gotoService=" + JSON.toJSONString(item));
        //source为99时直接使用原地址
        if (WstStringUtils.isNotBlank(item.getSource()) && "99".equals(item.getSource())) {
            // As in the HomeMyService version, when source is "99", fwdz is used verbatim, with no
            // token or areaCode added.
            intent.putExtra("extra_url", item.getFwdz());
        } else if (WstStringUtils.isNotBlank(item.getFwdz())) {
            if (isService) {//登陆状态下，需要登陆
                if (item.getFwdz().contains("?")) {//如果路由有问号
                    intent.putExtra("extra_url", item.getFwdz() + "&token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm() + "&showEssc=1");
                } else {
                    intent.putExtra("extra_url", item.getFwdz() + "?token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm() + "&showEssc=1");
                }
            } else {//未登录或者本服务免登录
                if (item.getFwdz().contains("?")) {//如果路由有问号
                    intent.putExtra("extra_url", item.getFwdz() + "&areaCode=" + WstSpHandler.getUpDm());
                } else {
                    intent.putExtra("extra_url", item.getFwdz() + "?areaCode=" + WstSpHandler.getUpDm());
                }
            }
        }

        if (WstStringUtils.isNotBlank(item.getIsReturn())) {
            intent.putExtra("isBack", item.getIsReturn());
        }
        if (WstStringUtils.isNotBlank(item.getIsHead())) {
            intent.putExtra("isAddHeader", item.getIsHead());
            intent.putExtra("areaCode", WstSpHandler.getUpDm());
            intent.putExtra("startServiceTime", System.currentTimeMillis());
        }
        if (WstStringUtils.isNotBlank(item.getFwmc())) {
            intent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(item.getFwmc()));
        }
        if (!"minePage".equals(item.getPageSource())) {
            // For MiddleInfo items the final id is sent as serviceId, matching the id used in
            // authorization and statistics.
            if (WstStringUtils.isNotBlank(item.getFinalId())) {
                intent.putExtra("serviceId", item.getFinalId());
            }
        }

        if (WstStringUtils.isNotBlank(item.getIcon())) {
            intent.putExtra("serviceIcon", item.getIcon());
        }

        if (WstStringUtils.isNotBlank(item.getIsCache())) {
            intent.putExtra("isCache", item.getIsCache());
        }

        if (isService) {
            if (WstStringUtils.isNotBlank(item.getIsCheckToken())) {
                intent.putExtra("isCheckToken", item.getIsCheckToken());
            }
        }
        // The whole item is passed as middleServiceInfo JSON, where the HomeMyService version uses
        // homeServiceInfo.
        intent.putExtra("middleServiceInfo", JSON.toJSONString(item));

        if (WstStringUtils.isNotBlank(item.getIsPopShow())) {
            // isPopShow and popManager fill the same isShowSource and sourceContext extras that
            // isSourceShow and sourceManager fill for HomeMyService items.
            intent.putExtra("isShowSource", item.getIsPopShow());
            if (WstStringUtils.isNotBlank(item.getPopManager())) {
                intent.putExtra("sourceContext", item.getPopManager());
            }
        }
        String s = BaseSaveInstance.getInstance().getWebAwakenApp();
        if (WstStringUtils.isNotBlank(s)) {
            BaseSaveInstance.getInstance().setWebAwakenApp("");
        }
        // The launch goes through the statistics screen with the final id and the click source
        // stored by jumpMiddle.
        startActivityThroughSatis(mContext,item.getFinalId(),item.getFwmc(),item.getClickSource(),intent);
    }
}
