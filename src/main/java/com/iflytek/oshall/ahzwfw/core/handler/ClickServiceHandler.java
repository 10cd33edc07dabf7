/*
 * Turns a tap on a service entry into the right screen or external app by passing the ServiceInfo
 * along a fixed chain. clickService checks the version, the queue, login and user type.
 * gotoServiceAgreement then runs the retention, disclaimer or authorization steps. changeAgreement
 * adds SMS verification or a ticket fetch, and gotoService dispatches on the terminal access code
 * to web, native, mini-program, offline-package or external-app launchers. All callers share one
 * instance from getInstance, so they also share its ticket, loading dialog and jump callback, and
 * changeAgreement must set the ticket before gotoService builds web URLs.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.ServiceWaitingDialog;
import com.iflytek.oshall.ahzwfw.data.dao.LongUseListDao;
import com.iflytek.oshall.ahzwfw.data.event.YRDServiceEvent;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.table.LongUseTable;
import com.iflytek.oshall.ahzwfw.finclip.core.FintaiTon;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.ahzwfw.hydra.callback.JumpIdCallBack;
import com.iflytek.oshall.ahzwfw.impl.ServiceAgreementImp;
import com.iflytek.oshall.ahzwfw.impl.UserPluginImp;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.RetentedActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.tourist.TouristWebActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.miniprogram.core.MiniProgramHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 类描述:服务点击处理类
 */
public class ClickServiceHandler {
    private CommonDialog commonDialog;
    /**
     * Recreated on every clickService call with that call's context. It is shown while the wqt
     * service query in clickService runs, and both query callbacks dismiss it only if it is still
     * showing.
     */
    private WstLoadingDialog loadingDialog;
    /**
     * Reset to empty at the start of each changeAgreement and filled only by a successful ticket
     * fetch. gotoWebService reads it to choose between the ticketFlag and token parameters.
     * Because the instance is shared, a direct gotoService call sees whatever the last
     * changeAgreement left here.
     */
    private String ticket;
    /**
     * Optional listener set through setJumpIdCallback. It stays registered on the shared instance
     * until it is replaced, and it is told "1" at the start of every changeAgreement.
     */
    private JumpIdCallBack jumpIdCallBack;

    /**
     * 不同授权方式进入不同到设定页面
     */
    private void changeAgreement(final Context context, final ServiceInfo item, String clickSource) {
        if (jumpIdCallBack != null) {
            jumpIdCallBack.onJumpSuccess("1");
        }
        // The item's JSON is stored in FintaiTon under the key fintai before any branch runs. It
        // is therefore present even when verification or the ticket fetch later stops the flow.
        FintaiTon.getInstance().putData("fintai", new Gson().toJson(item));//组件信息
        //判断是否授权获取用户身份信息
        if ("1".equals(item.getIsLogin()) && "1".equals(item.getAuthType())) {
            // Cleared so that a ticket from an earlier service cannot end up in this service's
            // URL.
            ticket = "";
            WstSmsVerifyHandler wstSmsVerifyHandler = new WstSmsVerifyHandler(context);
            wstSmsVerifyHandler.setServiceId(item.getId())// 服务ID
                    .setServiceSource(true)
                    .startSmsVerify(new WstSmsVerificationImp() {
                        @Override
                        public void onSuccess(String imgId) {
                            gotoService(context, item, clickSource);

                        }

                        @Override
                        public void onCancel(String msg) {

                        }

                    });
        } else {
            ticket = "";
            if ("1".equals(item.getIsCsj()) && WstSpHandler.isLogin()) {
                ServiceRequestHandler queryTicket = new ServiceRequestHandler(context);
                queryTicket.setSuccess(new ServiceRequestHandler.Success() {
                    @Override
                    public void onSuccess(SoapResult result) {
                        String data = result.getData();
                        // Every double quote is removed from the response data and the rest is
                        // used as the ticket. A payload that reads true after stripping counts as
                        // failure. For example, a quoted abc becomes the ticket abc and the
                        // service opens.
                        data = data.replaceAll("\"", "");
                        ticket = data;
                        if ("true".equals(ticket)) {
                            WstToastUtil.showCenterToast(context, "获取用户信息失败，请重新进入");

                        } else {
                            gotoService(context, item, clickSource);
                        }

                    }
                }).setFiled(new ServiceRequestHandler.Failed() {
                    @Override
                    public void onFiled(SoapResult result) {
                        // Kept empty on failure, so no value from this attempt remains in the
                        // shared field.
                        ticket = "";
                        WstToastUtil.showCenterToast(context, "获取用户信息失败，请重新进入");
                    }
                }).getTicket();
            } else {
                gotoService(context, item, clickSource);
            }
        }

    }

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, which happens on the first
     * getInstance call. The JVM runs that class initialization only once.
     */
    public static final class Holder {
        private static final ClickServiceHandler INSTANCE = new ClickServiceHandler();

        private Holder() {
        }
    }

    public static ClickServiceHandler getInstance() {
        return ClickServiceHandler.Holder.INSTANCE;
    }

    /**
     * 处理跳转小程序
     *
     * @param context
     * @param serviceInfo
     */
    private void gotoMpaasMiniProgram(Context context, ServiceInfo serviceInfo, String clickSource) {
        // Only a non-blank applet id launches. Each optional field goes into the bundle only when
        // it is non-blank, while the full ServiceInfo is always added as fastjson text under
        // serviceInfo. HTML tags are stripped from the service name first, so a name wrapped in a
        // font tag arrives as plain text.
        if (WstStringUtils.isNotBlank(serviceInfo.getMpaasAppletId())) {
            Bundle bundle = new Bundle();
            if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
                bundle.putString("serviceName", FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getId())) {
                bundle.putString("serviceId", serviceInfo.getId());
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getIcon())) {
                bundle.putString("serviceIcon", serviceInfo.getIcon());
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getIsCache())) {
                bundle.putString("isCache", serviceInfo.getIsCache());
            }
            bundle.putString("serviceInfo", JSON.toJSONString(serviceInfo));
            new MiniProgramHandler().startMiniProgram(serviceInfo.getMpaasAppletId(), bundle);
        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * Uses the same bundle layout as gotoMpaasMiniProgram, but the offline package id selects the
     * app and MPNebula.startApp launches it. A blank id gets the configuration error toast.
     */
    private void gotoMpaasOffline(Context context, ServiceInfo serviceInfo, String clickSource) {
        if (WstStringUtils.isNotBlank(serviceInfo.getMpaasOfflineId())) {
            Bundle bundle = new Bundle();
            if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
                bundle.putString("serviceName", FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getId())) {
                bundle.putString("serviceId", serviceInfo.getId());
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getIcon())) {
                bundle.putString("serviceIcon", serviceInfo.getIcon());
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getIsCache())) {
                bundle.putString("isCache", serviceInfo.getIsCache());
            }
            bundle.putString("serviceInfo", JSON.toJSONString(serviceInfo));
            MPNebula.startApp(serviceInfo.getMpaasOfflineId(), bundle); // 启动离线包应用
        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    private void gotoMpaasWeb(Context context, ServiceInfo serviceInfo, String clickSource) {
        String url = serviceInfo.getAndroidServiceinterfaceurl();
        // Only absolute http or https addresses are accepted here. An asset or relative URL gets
        // the configuration error toast instead of being handed to MPNebula.
        if (WstStringUtils.isNotBlank(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            Bundle bundle = new Bundle();
            if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
                bundle.putString("serviceName", FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getId())) {
                bundle.putString("serviceId", serviceInfo.getId());
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getIcon())) {
                bundle.putString("serviceIcon", serviceInfo.getIcon());
            }
            if (WstStringUtils.isNotBlank(serviceInfo.getIsCache())) {
                bundle.putString("isCache", serviceInfo.getIsCache());
            }
            // The bundle's serviceInfo text is captured before saveLongUse runs. saveLongUse may
            // change this same object, clearing its hot icon and stripping tags from its name.
            bundle.putString("serviceInfo", JSON.toJSONString(serviceInfo));
            saveLongUse(serviceInfo, context);

            // Launched directly, without startActivityThroughSatis or ServiceStatisticsHandler, as
            // are the mini-program and offline-package launches above.
            MPNebula.startUrl(url, bundle); // 启动在线地址
        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * 打开原生页面
     *
     * @param context
     */
    private void gotoNativeService(Context context, ServiceInfo serviceInfo, String clickSource) {
        // nativePage must hold a fully qualified activity class name, which is loaded by
        // reflection. Any exception on the way, such as ClassNotFoundException or a JSON error, is
        // printed and nothing opens.
        if (WstStringUtils.isNotBlank(serviceInfo.getNativePage())) {
            try {
                final Class cls = Class.forName(serviceInfo.getNativePage());
                final Intent nativeIntent = new Intent(context, cls);
                //获取原生页面需要的其他参数
                if (WstStringUtils.isNotBlank(serviceInfo.getAndroidServiceinterfaceurl()) &&
                        new JsonParser().parse(serviceInfo.getAndroidServiceinterfaceurl()).isJsonObject()) {
                    // The interface URL field carries parameters here. When Gson reads it as a
                    // JSON object, each key becomes a string extra, so {"type":"2","mode":"scan"}
                    // gives the extras type=2 and mode=scan. getString turns non-string values
                    // into text.
                    JSONObject jsonObject = new JSONObject(serviceInfo.getAndroidServiceinterfaceurl());
                    Iterator it = jsonObject.keys();
                    while (it.hasNext()) {
                        String key = it.next().toString();
                        String value = jsonObject.getString(key);
                        nativeIntent.putExtra(key, value);
                    }
                }
                // Matching is by substring of the class name, so any activity whose name contains
                // H5LinkActivity gets the login token.
                if (serviceInfo.getNativePage().contains("H5LinkActivity")) {
                    nativeIntent.putExtra("token", WstSpHandler.getToken());
                }
                // Scanner pages need the camera permission first, so the launch happens only in
                // the permission success callback. The return below keeps the plain launch from
                // also running. A refused permission leaves the screen unchanged.
                if (serviceInfo.getNativePage().contains("CaptureActivity")) {
                    PermissionHandler permissionHandler = new PermissionHandler(context);
                    permissionHandler.setPermissionContent(context.getResources().getString(R.string.base_camera_permission_scan))
                            .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    startActivityThroughSatis(context, serviceInfo.getId(), serviceInfo.getFwmc(),
                                            clickSource, nativeIntent);
                                }

                                @Override
                                public void onFiled() {

                                }
                            })
                            .takePhoto();
                    return;
                }

                startActivityThroughSatis(context, serviceInfo.getId(), serviceInfo.getFwmc(),
                        clickSource, nativeIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * 服务授权跳转
     *
     * @param context
     */
    private void gotoServiceAgreement(final Context context, final ServiceInfo item, String clickSource) {
        //当需要显示挽留页面时，先显示挽留页面
        if (WstStringUtils.isNotBlank(item.getRetentionType())) {
            // A non-blank retention type sends the user to RetentedActivity with the service as
            // fastjson text, and this method goes no further. On that path the disclaimer,
            // authorization and changeAgreement are not reached from here.
            Intent retentedIntent = new Intent(context, RetentedActivity.class);
            retentedIntent.putExtra("serviceInfo", JSON.toJSONString(item));
            startActivityThroughSatis(context, item.getId(), item.getFwmc(), clickSource, retentedIntent);
        } else {
            //处理免责声明框显示和授权框显示的顺序，都需要显示时，免责声明显示在授权之前
            //显示免责声明
            if ("1".equals(item.getDisclaimers()) && "1".equals(item.getIsLogin())) {
                // When both the disclaimer and login are required, the disclaimer dialog comes
                // first and its confirm button leads to the authorization check. The order is
                // therefore disclaimer, authorization, then changeAgreement. With a blank service
                // unit the sentence names no provider.
                String hintString = "本服务由";
                if (WstStringUtils.isNotBlank(item.getServiceUnit())) {
                    hintString += item.getServiceUnit();
                }
                hintString += "提供。皖事通对第三方服务不作任何形式的担保，相关服务的责任和义务将由第三方承担。如有疑问请咨询该服务提供方。";
                new CustomDialogHandler(context)
                        .setHint(hintString)
                        .setTitle("免责声明")
                        .startDialog(new ServiceAgreementImp() {
                            @Override
                            public void enterService() {
                                showAuthorizeDialog(item, context, clickSource);
                            }
                        });
            } else if ("1".equals(item.getDisclaimers())) {
                // Disclaimer only: confirming skips the authorization check and goes straight to
                // changeAgreement.
                String hintString = "本服务由";
                if (WstStringUtils.isNotBlank(item.getServiceUnit())) {
                    hintString += item.getServiceUnit();
                }
                hintString += "提供。皖事通对第三方服务不作任何形式的担保，相关服务的责任和义务将由第三方承担。如有疑问请咨询该服务提供方。";
                new CustomDialogHandler(context)
                        .setHint(hintString)
                        .setTitle("免责声明")
                        .startDialog(new ServiceAgreementImp() {
                            @Override
                            public void enterService() {
                                changeAgreement(context, item, clickSource);
                            }
                        });
            } else if ("1".equals(item.getIsLogin())) {
                // Login required but no disclaimer: only the authorization check runs before
                // changeAgreement.
                showAuthorizeDialog(item, context, clickSource);
            } else {
                changeAgreement(context, item, clickSource);
            }
        }
    }

    /**
     * 处理跳转H5页面
     *
     * @param context
     * @param serviceInfo
     */
    private void gotoWebService(Context context, ServiceInfo serviceInfo, String clickSource) {
        // Tourist mode, read from the TOURIST_VISIT preference, opens http(s) pages in
        // TouristWebActivity. Every other case uses CrossActivity.
        Intent webIntent;
        if ("tourist_version".equals(WstPreferencesUtils.getString(context, "TOURIST_VISIT"))) {
            webIntent = new Intent(context, TouristWebActivity.class);
        } else {
            webIntent = new Intent(context, CrossActivity.class);
        }

        String url = serviceInfo.getAndroidServiceinterfaceurl();
        if (WstStringUtils.isNotBlank(url)) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                // Unless the service source is exactly 99, the URL gains identity or area
                // parameters. With source 99 the URL passes through unchanged.
                if (!WstStringUtils.isNotBlank(serviceInfo.getSource()) || !"99".equals(serviceInfo.getSource())) {
                    if (WstStringUtils.isNotBlank(url)) {
                        // Parameters are joined with & when the URL already has a query and with ?
                        // otherwise. A logged-in user with ticket T turns a URL ending in ?x=1
                        // into one ending in ?x=1&ticketFlag=T&source=wst. Without a ticket the
                        // URL gets token and areaCode instead, and a guest gets only areaCode.
                        if (WstSpHandler.isLogin()) {
                            if (url.contains("?")) {
                                if (WstStringUtils.isNotBlank(ticket)) {
                                    webIntent.putExtra("extra_url", url + "&ticketFlag=" + ticket + "&source=wst");
                                } else {
                                    webIntent.putExtra("extra_url", url + "&token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm());
                                }
                            } else {
                                if (WstStringUtils.isNotBlank(ticket)) {
                                    webIntent.putExtra("extra_url", url + "?ticketFlag=" + ticket + "&source=wst");
                                } else {
                                    webIntent.putExtra("extra_url", url + "?token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm());
                                }
                            }
                        } else {
                            if (url.contains("?")) {
                                webIntent.putExtra("extra_url", url + "&areaCode=" + WstSpHandler.getUpDm());
                            } else {
                                webIntent.putExtra("extra_url", url + "?areaCode=" + WstSpHandler.getUpDm());
                            }
                        }
                    }
                } else {
                    webIntent.putExtra("extra_url", url);
                }
                if (WstStringUtils.isNotBlank(serviceInfo.getIsReturn())) {
                    webIntent.putExtra("isBack", serviceInfo.getIsReturn());
                }
                // Header mode also passes the area code and the launch time in milliseconds, and
                // only when isHead is non-blank.
                if (WstStringUtils.isNotBlank(serviceInfo.getIsHead())) {
                    webIntent.putExtra("isAddHeader", serviceInfo.getIsHead());
                    webIntent.putExtra("areaCode", WstSpHandler.getUpDm());
                    webIntent.putExtra("startServiceTime", System.currentTimeMillis());
                }
                if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
                    webIntent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
                }
                if (WstStringUtils.isNotBlank(serviceInfo.getId())) {
                    webIntent.putExtra("serviceId", serviceInfo.getId());
                }
                if (WstStringUtils.isNotBlank(serviceInfo.getIcon())) {
                    webIntent.putExtra("serviceIcon", serviceInfo.getIcon());
                }
                if (WstStringUtils.isNotBlank(serviceInfo.getIsCache())) {
                    webIntent.putExtra("isCache", serviceInfo.getIsCache());
                }
                if (WstStringUtils.isNotBlank(serviceInfo.getHeadColor())) {
                    webIntent.putExtra("headColor", serviceInfo.getHeadColor());
                }
                // The full service is serialized before saveLongUse runs. This extra therefore
                // still holds the hot icon and original name that saveLongUse may clear.
                webIntent.putExtra("serviceInfo", JSON.toJSONString(serviceInfo));
                //保存成用户常用服务
                saveLongUse(serviceInfo, context);
                //弹框来源信息
                if (WstStringUtils.isNotBlank(serviceInfo.getIsPopShow())) {
                    webIntent.putExtra("isShowSource", serviceInfo.getIsPopShow());
                    if (WstStringUtils.isNotBlank(serviceInfo.getPopManager())) {
                        webIntent.putExtra("sourceContext", serviceInfo.getPopManager());
                    }

                }
                //清除唤醒的小程序code
                if (WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getWebAwakenApp())) {
                    // Reset before each web launch so that a code saved earlier does not carry
                    // over to this service.
                    BaseSaveInstance.getInstance().setWebAwakenApp("");
                }
                startActivityThroughSatis(context, serviceInfo.getId(), serviceInfo.getFwmc(), clickSource, webIntent);
            } else if (url.startsWith("file:///android_asset")) {

                // Packaged asset pages always use CrossActivity, even in tourist mode. They get no
                // added parameters, name extras or saveLongUse entry.
                final Intent assertIntent = new Intent(context, CrossActivity.class);
                assertIntent.putExtra("extra_url", url);
                startActivityThroughSatis(context, serviceInfo.getId(), serviceInfo.getFwmc(), clickSource, assertIntent);
            } else {
                WstToastUtil.showToast(context, "服务配置异常");
            }
        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * 判断是否弹出个人授权协议
     *
     * @param item
     * @param context
     * @param clickSource
     */
    private void showAuthorizeDialog(final ServiceInfo item, Context context, final String clickSource) {

        // The authorization record is keyed per user and service by plain concatenation, so user
        // u1 and service s9 give userPlugin_u1s9. A blank value means the user has not agreed yet,
        // and the dialog is shown.
        String userPlugin = WstPreferencesUtils.getString(context, "userPlugin_" + WstSpHandler.getUserId() + item.getId());
        String fwmc = item.getFwmc();
        if (WstStringUtils.isNotBlank(fwmc)) {
            // Only the exact red font tags are removed for the dialog; any other markup in the
            // name stays.
            fwmc = fwmc.replaceAll("<font color='red'>", "");
            fwmc = fwmc.replaceAll("</font>", "");
        }
        if (WstStringUtils.isBlank(userPlugin)) {
            new UserPluginAuthorizeHandler(context)
                    .setServiceId(item.getId())
                    .setServiceIcon(item.getIcon())
                    .setServiceName(fwmc)
                    .startServiceAgreement(new UserPluginImp() {
                        @Override
                        public void enterService() {
                            changeAgreement(context, item, clickSource);
                        }

                        // Declining stops the flow: nothing opens and changeAgreement is not
                        // called.
                        @Override
                        public void exitService() {
                        }
                    });
        } else {
            changeAgreement(context, item, clickSource);
        }
    }

    /**
     * 处理显示服务排队弹窗
     *
     * @param context
     * @param item
     * @return 如果显示排队弹窗则返回true，否则返回false
     */
    private boolean showServiceWaitingDialog(Context context, final ServiceInfo item, final String clickSource) {
        //处理排队弹窗
        if (BaseSaveInstance.getInstance().isServiceWaiting()) {
            //排除无需排队的服务
            if (BaseSaveInstance.getInstance().getServiceNotWaiting().contains(item.getId())) {
                return false;
            }
            //如果是等待中重新点击服务，不再弹框
            if (item.getId().equals(item.getWaitServiceId())) {
                // A matching waitServiceId means this call is the re-entry from the timeout
                // callback below.
                return false;
            }
            // When the global waiting flag is set, a non-cancellable queue dialog is shown and the
            // caller stops. On timeout the item gets its own id as waitServiceId and clickService
            // is called again, so this check returns false on the second pass and clickService
            // then clears the mark. The button callback does nothing, so the timeout is the only
            // way forward.
            final ServiceWaitingDialog serviceWaitingDialog = new ServiceWaitingDialog(context);
            serviceWaitingDialog.setCancelAble(false);
            serviceWaitingDialog.setButtonListener(new ServiceWaitingDialog.ButtonListener() {
                @Override
                public void timeOut() {
                    item.setWaitServiceId(item.getId());
                    clickService(context, item, clickSource);
                }

                @Override
                public void clickButton(View v) {
                }
            }).show();
            return true;
        }
        return false;
    }

    /**
     * 服务点击返回，显示对接原生页面
     *
     * @param context
     * @param item
     */
    public void clickService(final Context context, final ServiceInfo item, String clickSource) {
        // Entry point for a tap. A null service gets the under-construction toast and nothing
        // else.
        if (item == null) {
            WstToastUtil.showToast(context, "该服务正在建设中");
            return;
        }
        // A fresh loading dialog bound to this call's context replaces the one in the shared
        // field.
        loadingDialog = new WstLoadingDialog(context);
        //服务要求的版本号高于当前版本号时提示升级
        if (WstStringUtils.isNotBlank(item.getAndroidVersion())) {
            try {
                // The required version must parse as an integer, and a value above 1148 ends the
                // click with the upgrade toast. For example, "1150" stops here and "1100"
                // continues. A non-numeric value such as "abc" throws, is printed and also
                // continues.
                if (Integer.parseInt(item.getAndroidVersion()) > 1148) {
                    WstToastUtil.showToast(context, "请您升级到最新版本后使用");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A shown queue dialog ends this call, and the click resumes from the dialog's timeout
        // callback.
        if (showServiceWaitingDialog(context, item, clickSource)) {
            return;
        }
        //排队结束后置空
        item.setWaitServiceId("");

        //组装服务ID，服务名称
        String serviceName = item.getFwmc();
        if (WstStringUtils.isNotBlank(serviceName)) {
            serviceName = serviceName.replaceAll("<font color='red'>", "");
            serviceName = serviceName.replaceAll("</font>", "");
        }
        // The last clicked service is recorded as its id and tag-free name joined by a comma, such
        // as s9,Name. The scene method is always written, as empty when absent, so the previous
        // service's value never lingers.
        WstPreferencesUtils.setString(context, "SERVICE_ID_AND_NAME", item.getId() + "," + serviceName);
        if (WstStringUtils.isNotBlank(item.getSceneMethod())) {
            WstPreferencesUtils.setString(context, "SERVICE_SCENEMETHOD", item.getSceneMethod());
        } else {
            WstPreferencesUtils.setString(context, "SERVICE_SCENEMETHOD", "");
        }
        if ("1".equals(item.getIsLogin())) {
            // A guest on a login-only service is sent to login, and the click is not resumed from
            // here.
            if (!WstSpHandler.isLogin()) {
                WstLoginHandler wstLoginHandler = new WstLoginHandler(context);
                wstLoginHandler.startWstLogin("");
            } else {
                // This mismatch branch is taken when the user's type differs from the service's
                // and the service type is neither 0 nor blank. Type 1 services only show a switch
                // hint, and type 2 services try the legal-person path. Any other mismatched value
                // leads to no action.
                if (!(WstSpHandler.getUserType().equals(item.getUserType()) || "0".equals(item.getUserType()) || WstStringUtils.isBlank(item.getUserType()))) {
                    if ("1".equals(item.getUserType())) {
                        WstToastUtil.showToast(context, "请切换个人登录后再使用该服务");
                    } else if ("2".equals(item.getUserType())) {
                        // A legal tag of 1 lets the service go straight into the agreement chain
                        // once. The tag is then cleared, so the next click queries again.
                        if ("1".equals(BaseSaveInstance.getInstance().getLegalTag())) {
                            gotoServiceAgreement(context, item, clickSource);
                            //点击完成后置空
                            BaseSaveInstance.getInstance().setLegalTag("");
                            return;
                        }
                        if (null != loadingDialog && !loadingDialog.isShowing()) {
                            loadingDialog.show();
                        }
                        // A successful wqt query opens a middle page in CrossActivity with the
                        // service id, the user type and the quote-stripped result as wqtId. This
                        // launch calls context.startActivity directly, without statistics, and a
                        // failed query here only shows the switch-to-legal-person hint.
                        ServiceRequestHandler queryTicket = new ServiceRequestHandler(context);
                        queryTicket.setSuccess(new ServiceRequestHandler.Success() {
                            @Override
                            public void onSuccess(SoapResult result) {
                                if (null != loadingDialog && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                String data = result.getData();
                                data = data.replaceAll("\"", "");
                                String linkUrl = "https://www.service-portal.example/wst-ds/middlepage/pullUpApp/index.html#/middlePage?serviceId=" +
                                        item.getId() + "&userType=" + WstSpHandler.getUserType() + "&wqtId=" + data;
                                Intent intent = new Intent(context, CrossActivity.class);
                                intent.putExtra("extra_url", linkUrl);
                                context.startActivity(intent);
                            }
                        }).setFiled(new ServiceRequestHandler.Failed() {
                            @Override
                            public void onFiled(SoapResult result) {
                                if (null != loadingDialog && loadingDialog.isShowing()) {
                                    loadingDialog.dismiss();
                                }
                                WstToastUtil.showToast(context, "请切换法人登录后再使用该服务");
                            }
                        }).queryWqtService(serviceName);
                    }
                } else if ("2".equals(item.getUserType())) {
                    // A type 2 user on a type 2 service runs the same query. Here a failed query
                    // continues into the normal agreement chain instead of stopping.
                    if ("1".equals(BaseSaveInstance.getInstance().getLegalTag())) {
                        gotoServiceAgreement(context, item, clickSource);
                        //点击完成后置空
                        BaseSaveInstance.getInstance().setLegalTag("");
                        return;
                    }
                    if (null != loadingDialog && !loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                    ServiceRequestHandler queryTicket = new ServiceRequestHandler(context);
                    queryTicket.setSuccess(new ServiceRequestHandler.Success() {
                        @Override
                        public void onSuccess(SoapResult result) {
                            if (null != loadingDialog && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            String data = result.getData();
                            data = data.replaceAll("\"", "");
                            String linkUrl = "https://www.service-portal.example/wst-ds/middlepage/pullUpApp/index.html#/middlePage?serviceId=" +
                                    item.getId() + "&userType=" + WstSpHandler.getUserType() + "&wqtId=" + data;
                            Intent intent = new Intent(context, CrossActivity.class);
                            intent.putExtra("extra_url", linkUrl);
                            context.startActivity(intent);
                        }
                    }).setFiled(new ServiceRequestHandler.Failed() {
                        @Override
                        public void onFiled(SoapResult result) {
                            if (null != loadingDialog && loadingDialog.isShowing()) {
                                loadingDialog.dismiss();
                            }
                            gotoServiceAgreement(context, item, clickSource);
                        }
                    }).queryWqtService(serviceName);
                } else {
                    // Services whose type matches the user, or whose type is 0 or blank, go into
                    // the agreement chain.
                    gotoServiceAgreement(context, item, clickSource);
                }
            }
        } else {
            gotoServiceAgreement(context, item, clickSource);
        }
    }

    /**
     * 按终端接入方式打开服务
     *
     * @param context
     * @param serviceInfo
     */
    public void gotoService(final Context context, ServiceInfo serviceInfo, String clickSource) {
        // Dispatches on the terminal access code. Because this method is public, a caller can skip
        // clickService's checks and uses whatever the ticket field currently holds.
        final Context mContext = context;
        final ServiceInfo item = serviceInfo;

        //该服务通过事件总线单独处理
        if ("3fb60c672fc240bebbadafafe0620bcc".equals(item.getId())) {
            // This one service id is handled through a LiveEventBus event and never reaches the
            // access-code dispatch.
            LiveEventBus.get(YRDServiceEvent.class).post(YRDServiceEvent.getInstance().setService("YRDService").setItem(null).setSave(true));
            return;
        }
        // Code 1 is a web page: the h5 container code selects the mPaaS web container, and any
        // other value selects the in-app web activity.
        if ("1".equals(item.getTerminalAccess())) {
            if ("h5".equals(item.getLoadingContainerCode())) {
                this.gotoMpaasWeb(mContext, item, clickSource);
            } else {
                this.gotoWebService(mContext, item, clickSource);
            }
        } else if ("2".equals(item.getTerminalAccess())) {
            this.gotoNativeService(mContext, item, clickSource);
        } else if ("3".equals(item.getTerminalAccess())) {
            // Code 3 sends statistics, then asks WechatPlatformHandler to open the configured
            // program id and page.
            if (WstStringUtils.isNotBlank(item.getWxappId())) {

                new ServiceStatisticsHandler(mContext).sendServiceStatistics(item.getId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                new WechatPlatformHandler(mContext).callProgram(item.getWxappId(), item.getWxpage());
            } else {
                WstToastUtil.showToast(context, "服务配置异常");
            }
        } else if ("4".equals(item.getTerminalAccess())) {

            // Code 4 needs an alipay-scheme URI and the app whose package CommUtil.isMobileApp
            // checks. Statistics are sent only when that app is present, and the URI is then
            // opened with ACTION_VIEW. Launch errors are printed, not shown to the user.
            if (WstStringUtils.isNotBlank(item.getAlipayUrl()) && item.getAlipayUrl().startsWith("alipay")) {
                try {
                    if (CommUtil.isMobileApp(mContext, "com.eg.android.AlipayGphone")) {
                        new ServiceStatisticsHandler(mContext).sendServiceStatistics(item.getId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
                        Uri uri = Uri.parse(item.getAlipayUrl());
                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else {
                        WstToastUtil.showToast(mContext, "请先安装支付宝!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                WstToastUtil.showToast(context, "服务配置异常");
            }
        } else if ("5".equals(item.getTerminalAccess())) {
            gotoMpaasMiniProgram(mContext, item, clickSource);
        } else if ("6".equals(item.getTerminalAccess())) {
            gotoMpaasOffline(mContext, item, clickSource);
        } else if ("7".equals(item.getTerminalAccess())) {
            // Code 7 stores the service JSON in FintaiTon keyed by the applet id that the next
            // lines launch, unlike the fintai key used in changeAgreement. The store comes before
            // the launch.
            new ServiceStatisticsHandler(mContext).sendServiceStatistics(item.getId(), item.getFwmc(), WstSpHandler.getUpDm(), clickSource);
            FintaiTon.getInstance().putData(item.getFtAppletId(), new Gson().toJson(item));//组件信息
            FtAppHandler.getInstance().appIdStartFtApp(context, item.getFtAppletId(), null);
        } else {
            // Blank or unknown access codes get the configuration error toast.
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * 当点击服务，统计到首页常用服务
     *
     * @param info,context
     */
    public void saveLongUse(final ServiceInfo info, Context context) {
        //游客模式下不保存常用服务列表
        if ("tourist_version".equals(WstPreferencesUtils.getString(context, "TOURIST_VISIT"))) {
            return;
        }
        // Keeps a most-recent-first list of at most 8 services, stored as Gson JSON in the single
        // USER_LONG_USE row. Guests and null services are skipped, and the clicked service is
        // changed in place before it is saved.
        final List<ServiceInfo> longUseList = new ArrayList<>();
        LongUseListDao longUseListDao = new LongUseListDao();
        if (info == null) {
            return;
        }
        // This changes the caller's object too, so later reads of this ServiceInfo see the cleared
        // hot icon and the tag-free name.
        if (WstStringUtils.isNotBlank(info.getHotIcon())) {
            //删除保存的热门标志，避免在首页展示时也展示热门标志
            info.setHotIcon("");
        }
        //处理常用服务html标签的问题
        if (WstStringUtils.isNotBlank(info.getFwmc())) {
            info.setFwmc(FilterHtmlUtil.delHTMLTag(info.getFwmc()));
        }
        //添加日志方便查看问题
        WstLogUtil.i("点击服务项配置传参saveLongUse=" + JSON.toJSONString(info));

        // Only the first returned row is read. When there is no row, the list starts with just
        // this service.
        List<LongUseTable> longUseTables = longUseListDao.getLongUseListByName("USER_LONG_USE");
        if (null != longUseTables && longUseTables.size() > 0) {
            String listJson = longUseTables.get(0).getList();
            ArrayList<ServiceInfo> tempLongUseList = new Gson().fromJson(listJson,
                    new TypeToken<List<ServiceInfo>>() {
                    }.getType());
            longUseList.addAll(tempLongUseList);
            //处理服务ID相同只保留最新的点击
            try {
                for (int i = 0; i < longUseList.size(); i++) {
                    if (WstStringUtils.isNotBlank(longUseList.get(i).getId())) {
                        if (info.getId().equals(longUseList.get(i).getId())) {
                            longUseList.remove(i);
                        }
                    }
                }
                //最多保留8个常用服务，超出部分做删除处理
                longUseList.add(0, info);
                if (longUseList.size() > 8) {
                    longUseList.subList(8, longUseList.size()).clear();
                }
            } catch (Exception e) {
                //出现异常时清空集合
                longUseList.clear();
            }
        } else {
            longUseList.add(info);
        }
        // Whatever the list holds is written back. After an exception above, such as one caused by
        // a null id on the clicked service, that is an empty list, which replaces the stored
        // entries.
        LongUseTable longUseTable = new LongUseTable();
        longUseTable.setLoginName("USER_LONG_USE");
        longUseTable.setList(new Gson().toJson(longUseList));
        longUseListDao.saveOrUpdateCounty(longUseTable);
    }

    /**
     * 设置回调
     */
    public ClickServiceHandler setJumpIdCallback(JumpIdCallBack jumpId) {
        // Returns this, so the setter can be chained onto getInstance before clickService.
        this.jumpIdCallBack = jumpId;

        return this;
    }

    /**
     * 点击UI通过统计
     *
     * @param context
     */
    public void startActivityThroughSatis(Context context, String serviceId, String serviceName, String serviceSource, Intent intent) {
        //游客模式不进行UI通过
        if ("tourist_version".equals(WstPreferencesUtils.getString(context, "TOURIST_VISIT"))) {
            // Tourist mode launches the original target directly, with no statistics. Callers must
            // pass an intent with an explicit component, because both branches read getComponent.
            intent.setClassName(context, intent.getComponent().getClassName());
            context.startActivity(intent);
            return;
        }
        // Otherwise the intent is rerouted: its original class name goes into target_activity and
        // ServiceStatisticsActivity becomes the component, carrying the id, name and click source
        // extras. The caller's other extras stay on the same intent.
        intent.putExtra("target_activity", intent.getComponent().getClassName());
        intent.setClass(context, ServiceStatisticsActivity.class);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("service_name", serviceName);
        intent.putExtra("serviceSource", serviceSource);
        context.startActivity(intent);
    }
}
