/*
 * Takes a tapped service entry through a chain of checks and then opens it in the matching
 * container. clickService checks the version threshold, an optional waiting dialog, login and user
 * type. gotoServiceAgreement decides whether the agreement page is needed, and changeAgreement
 * adds optional SMS verification. gotoService then picks the target from terminalAccess: a web
 * page, a native activity, a mini program, an offline package or an external app. Several steps
 * resume from callbacks (dialog timeout, agreement confirmation, SMS success), so later steps run
 * only after those screens finish. Web and native launches pass through a statistics activity, and
 * web and mPaaS H5 launches are recorded in a recent-use list of at most eight entries.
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
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceStatisticsActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.miniprogram.core.MiniProgramHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Used as a process-wide singleton, so the jump callback set on it is shared by every caller.
 */
public class NewClickServiceHandler {

    /**
     * Lazy holder: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialization guarantees it is created once.
     */
    public static final class Holder {
        private static final NewClickServiceHandler INSTANCE = new NewClickServiceHandler();

        private Holder() {
        }
    }

    /**
     * Notified with "1" each time the flow reaches changeAgreement. It stays set for later clicks
     * until setJumpIdCallback replaces it.
     */
    private JumpIdCallBack jumpIdCallBack;

    public static NewClickServiceHandler getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns this so callers can chain, e.g.
     * getInstance().setJumpIdCallback(cb).clickService(...).
     */
    public NewClickServiceHandler setJumpIdCallback(JumpIdCallBack jumpIdCallBack) {
        this.jumpIdCallBack = jumpIdCallBack;
        return this;
    }

    /**
     * 点击服务入口
     */
    public void clickService(final Context context, final ServiceInfo itemService, final String serviceSource) {

        // A null entry means nothing is configured, so only a toast is shown.
        if (itemService == null) {
            WstToastUtil.showToast(context, "该服务正在建设中");
            return;
        }

        // 低版本提示更新
        if (WstStringUtils.isNotBlank(itemService.getAndroidVersion())) {
            // A non-numeric version throws NumberFormatException. It is caught and printed, and
            // the flow continues as if no version were required.
            try {
                // For example, a configured "1149" blocks the service with the upgrade toast,
                // while "1148" or lower passes.
                if (Integer.parseInt(itemService.getAndroidVersion()) > 1148) {
                    WstToastUtil.showToast(context, "请您升级到最新版本后使用");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // When the dialog is shown this call stops here, and the dialog's timeOut callback
        // re-enters clickService. Once past this check, the wait marker is cleared, so the next
        // separate click of the same service waits again.
        if (showServiceWaitingDialog(context, itemService, serviceSource)) {
            return;
        }

        // 移除需要等待的服务ID
        itemService.setWaitServiceId("");

        // 登录状态
        if ("1".equals(itemService.getIsLogin())) {
            // 未登录
            if (!WstSpHandler.isLogin()) {
                // Login is started without a continuation, so the service is not opened after
                // login; the user has to tap it again.
                new WstLoginHandler(context).startWstLogin("");
                return;
            }

            // 已登录后需要判断主体的身份 是否跟登录身份一致登录身份不一致 如果用户不一致 提示用户切换主体登陆使用该服务
            if (!WstSpHandler.getUserType().equals(itemService.getUserType())) {

                // 代表不限制(个人和企业都可以进)
                if ("0".equals(itemService.getUserType()) || WstStringUtils.isBlank(itemService.getUserType())) {
                    // Reached when the logged-in user type differs from the service's, but the
                    // service accepts any user type ("0" or blank).
                    gotoServiceAgreement(context, itemService, serviceSource);
                    return;
                }

                // "1" services need a personal login and "2" services a legal-person login. Any
                // other mismatched type silently does nothing.
                if ("1".equals(itemService.getUserType())) {
                    WstToastUtil.showToast(context, "请切换个人登录后再使用该服务");
                    return;
                }

                if ("2".equals(itemService.getUserType())) {
                    WstToastUtil.showToast(context, "请切换法人登录后再使用该服务");
                    return;
                }

                // 其他主体类型不进入服务
                return;
            }

            // The login type matches the service's required type.
            gotoServiceAgreement(context, itemService, serviceSource);

        } else {
            // 不需要登录
            gotoServiceAgreement(context, itemService, serviceSource);
        }
    }

    /**
     * 展示服务等待的弹窗
     */
    private boolean showServiceWaitingDialog(final Context context, final ServiceInfo itemService, final String serviceSource) {
        // 开启了服务等待功能
        if (BaseSaveInstance.getInstance().isServiceWaiting()) {
            // 有过不等待的服务 直接跳过
            if (BaseSaveInstance.getInstance().getServiceNotWaiting().contains(itemService.getId())) {
                // Services recorded as not needing to wait bypass the dialog.
                return false;
            }

            // 如果等待结束后点击的还是同一个服务
            if (itemService.getId().equals(itemService.getWaitServiceId())) {
                // On re-entry from timeOut, waitServiceId equals the id, so this returns false and
                // the dialog is not shown again in a loop.
                return false;
            }

            // The dialog cannot be cancelled, and clickButton is empty, so only the timeout
            // continues the flow.
            new ServiceWaitingDialog(context)
                    .setCancelAble(false)
                    .setButtonListener(new ServiceWaitingDialog.ButtonListener() {
                        @Override
                        public void timeOut() {
                            // Marks this service as already waited, then restarts the whole click
                            // flow so the login and agreement checks still run.
                            itemService.setWaitServiceId(itemService.getId());
                            clickService(context, itemService, serviceSource);
                        }

                        @Override
                        public void clickButton(View view) {

                        }
                    })
                    .show();
            return true;
        }
        return false;
    }

    /**
     * 前往服务协议
     */
    private void gotoServiceAgreement(final Context context, final ServiceInfo itemService, final String serviceSource) {

        // 1: 已同意过协议则直接进入
        // 2: 每次展示协议页面
        // 3: 不展示协议直接进入
        // 其他: 已同意过协议则直接进入
        if ("1".equals(itemService.getAuthNum())) {
            // Agreed service ids are kept in one preference string per user, under the key
            // "agreement_" plus the user id. Membership is tested by substring containment on that
            // string.
            String strAgreement = WstPreferencesUtils.getString(context, "agreement_" + WstSpHandler.getUserId());
            if (WstStringUtils.isNotBlank(strAgreement) && strAgreement.contains(itemService.getId())) {
                changeAgreement(context, itemService, serviceSource);
                return;
            }
        } else if ("3".equals(itemService.getAuthNum())) {
            // "3" never shows the agreement page.
            changeAgreement(context, itemService, serviceSource);
            return;
        } else if (!"2".equals(itemService.getAuthNum())) {
            // Any other authNum, including null, behaves like "1". Only "2" falls through to the
            // agreement page unconditionally.
            String strAgreement = WstPreferencesUtils.getString(context, "agreement_" + WstSpHandler.getUserId());
            if (WstStringUtils.isNotBlank(strAgreement) && strAgreement.contains(itemService.getId())) {
                changeAgreement(context, itemService, serviceSource);
                return;
            }
        }

        // 展示服务协议页面
        new ServiceAgreementHandler(context)
                .setServiceId(itemService.getId())
                .setServiceInfo(new Gson().toJson(itemService))
                .startServiceAgreement(new ServiceAgreementImp() {
                    // Runs after the user confirms the agreement page. ServiceAgreementHandler
                    // stores this callback before launching the page.
                    @Override
                    public void enterService() {
                        changeAgreement(context, itemService, serviceSource);
                    }
                });
    }

    /**
     * 从协议页面前往短信验证
     */
    private void changeAgreement(final Context context, final ServiceInfo itemService, final String serviceSource) {


        // Fires before the login and SMS checks, so the callback sees "1" even if SMS verification
        // is later cancelled.
        if (jumpIdCallBack != null) {
            jumpIdCallBack.onJumpSuccess("1");
        }

        // 是否需要登录
        if (!"1".equals(itemService.getIsLogin())) {
            // Services that don't need login skip SMS verification even when authType is "1".
            gotoService(context, itemService, serviceSource);
            return;
        }

        // 短信验证
        if (!"1".equals(itemService.getAuthType())) {
            gotoService(context, itemService, serviceSource);
            return;
        }

        // A cancelled verification (empty onCancel) ends the flow without opening the service.
        new WstSmsVerifyHandler(context)
                .setServiceId(itemService.getId())
                .setServiceSource(true)
                .startSmsVerify(new WstSmsVerificationImp() {
                    @Override
                    public void onSuccess(String phone) {
                        gotoService(context, itemService, serviceSource);
                    }

                    @Override
                    public void onCancel(String error) {

                    }
                });
    }

    /**
     * 前往服务
     */
    public void gotoService(final Context context, final ServiceInfo itemService, final String serviceSource) {

        // This one fixed service id is not launched here. It is posted as a YRDServiceEvent on
        // LiveEventBus for an observer to handle, before any terminalAccess check.
        if ("3fb60c672fc240bebbadafafe0620bcc".equals(itemService.getId())) {
            LiveEventBus.get(YRDServiceEvent.class).post(YRDServiceEvent.getInstance()
                    .setService("YRDService")
                    .setItem(null)
                    .setSave(true));
            return;
        }

        // The switch below would throw on a null string, so a missing access type is reported as a
        // configuration error first.
        if (itemService.getTerminalAccess() == null) {
            WstToastUtil.showToast(context, "服务配置异常");
            return;
        }

        /** 1: h5服务
         *  2: 原生分组和原生服务,
         *  3: 微信小程序,
         *  4: 支付宝小程序
         *  5: MPAAS小程序
         *  6: MPAAS-H5离线包
         *  7: FinClip小程序
         */
        switch (itemService.getTerminalAccess()) {
            // Type "1" opens in the mPaaS H5 container only when loadingContainerCode is "h5",
            // otherwise in CrossActivity.
            case "1":
                if ("h5".equals(itemService.getLoadingContainerCode())) {
                    gotoMpaasWeb(context, itemService, serviceSource);
                } else {
                    gotoWebService(context, itemService, serviceSource);
                }
                break;
            case "2":
                gotoNativeService(context, itemService, serviceSource);
                break;
            case "3":
                if (WstStringUtils.isNotBlank(itemService.getWxappId())) {
                    // Statistics are sent here directly because this launch does not go through
                    // startActivityThroughSatis.
                    new ServiceStatisticsHandler(context).sendServiceStatistics(
                            itemService.getId(),
                            itemService.getFwmc(),
                            WstSpHandler.getUpDm(),
                            serviceSource
                    );
                    new WechatPlatformHandler(context).callProgram(itemService.getWxappId(), itemService.getWxpage());
                } else {
                    WstToastUtil.showToast(context, "服务配置异常");
                }
                break;
            case "4":

                // The URL must use an alipay scheme so that the VIEW intent resolves to the Alipay
                // app.
                if (WstStringUtils.isNotBlank(itemService.getAlipayUrl())
                        && itemService.getAlipayUrl().startsWith("alipay")) {

                    try {
                        // Checks that the Alipay package is installed first. Any exception from
                        // the check or the launch is only printed.
                        if (CommUtil.isMobileApp(context, "com.eg.android.AlipayGphone")) {
                            new ServiceStatisticsHandler(context).sendServiceStatistics(
                                    itemService.getId(),
                                    itemService.getFwmc(),
                                    WstSpHandler.getUpDm(),
                                    serviceSource
                            );
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(itemService.getAlipayUrl())));
                        } else {
                            WstToastUtil.showToast(context, "请先安装支付宝!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    WstToastUtil.showToast(context, "服务配置异常");
                }

                break;
            case "5":
                // MPAAS内嵌模块加载小程序
                gotoMpaasMiniProgram(context, itemService, serviceSource);
                break;
            case "6":
                // MPAAS-H5离线
                gotoMpaasOffline(context, itemService, serviceSource);
                break;
            case "7":
                // FinClip小程序
                FintaiTon.getInstance().putData(itemService.getFtAppletId(), new Gson().toJson(itemService));
                FtAppHandler.getInstance().appIdStartFtApp(context, itemService.getFtAppletId(), null);
                break;
            default:

                // Unknown access types, including "0" or blank, only show the configuration error
                // toast.
                WstToastUtil.showToast(context, "服务配置异常");
                break;
        }
    }

    /**
     * 前往Web服务
     */
    private void gotoWebService(final Context context, final ServiceInfo itemService, final String serviceSource) {

        // Reused only for http(s) URLs; asset URLs build their own intent below.
        Intent intent = new Intent(context, CrossActivity.class);

        String serviceUrl = itemService.getAndroidServiceinterfaceurl();
        if (WstStringUtils.isNotBlank(serviceUrl)) {
            if (serviceUrl.startsWith("http://") || serviceUrl.startsWith("https://")) {

                if (WstStringUtils.isNotBlank(itemService.getSource()) && "99".equals(itemService.getSource())) {
                    intent.putExtra("extra_url", serviceUrl);
                } else if (WstStringUtils.isNotBlank(serviceUrl)) {
                    if (WstSpHandler.isLogin()) {
                        if (serviceUrl.contains("?")) {
                            intent.putExtra("extra_url", serviceUrl + "&token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm());
                        } else {
                            intent.putExtra("extra_url", serviceUrl + "?token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm());
                        }
                    } else {
                        if (serviceUrl.contains("?")) {
                            intent.putExtra("extra_url", serviceUrl + "&areaCode=" + WstSpHandler.getUpDm());
                        } else {
                            intent.putExtra("extra_url", serviceUrl + "?areaCode=" + WstSpHandler.getUpDm());
                        }
                    }
                }

                // Optional flags are copied only when set, so the target activity keeps its own
                // defaults for missing extras.
                if (WstStringUtils.isNotBlank(itemService.getIsReturn())) {
                    intent.putExtra("isBack", itemService.getIsReturn());
                }

                if (WstStringUtils.isNotBlank(itemService.getIsHead())) {
                    intent.putExtra("isAddHeader", itemService.getIsHead());
                    intent.putExtra("areaCode", WstSpHandler.getUpDm());
                    // The launch time is recorded only for services with a header flag.
                    intent.putExtra("startServiceTime", System.currentTimeMillis());
                }

                if (WstStringUtils.isNotBlank(itemService.getFwmc())) {
                    intent.putExtra("serviceName", FilterHtmlUtil.delHTMLTag(itemService.getFwmc()));
                }

                if (WstStringUtils.isNotBlank(itemService.getId())) {
                    intent.putExtra("serviceId", itemService.getId());
                }

                if (WstStringUtils.isNotBlank(itemService.getIcon())) {
                    intent.putExtra("serviceIcon", itemService.getIcon());
                }

                if (WstStringUtils.isNotBlank(itemService.getIsCache())) {
                    intent.putExtra("isCache", itemService.getIsCache());
                }

                // Serialized before saveLongUse runs, so this extra still holds the original name
                // and hotIcon.
                intent.putExtra("serviceInfo", JSON.toJSONString(itemService));

                // saveLongUse mutates itemService (clears hotIcon, strips HTML from the name). The
                // service name passed to startActivityThroughSatis below is therefore the stripped
                // one.
                saveLongUse(itemService);
                if (WstStringUtils.isNotBlank(itemService.getIsPopShow())) {
                    intent.putExtra("isShowSource", itemService.getIsPopShow());
                    if (WstStringUtils.isNotBlank(itemService.getPopManager())) {
                        intent.putExtra("sourceContext", itemService.getSourceManager());
                    }
                }
                // Clears any pending web-awaken marker before a web service opens.
                if (WstStringUtils.isNotBlank(BaseSaveInstance.getInstance().getWebAwakenApp())) {
                    BaseSaveInstance.getInstance().setWebAwakenApp("");
                }

                startActivityThroughSatis(context, itemService.getId(), itemService.getFwmc(), serviceSource, intent);
            } else if (serviceUrl.startsWith("file:///android_asset")) {

                // Bundled asset pages get only the URL: no token, extras or recent-use entry.
                Intent intentWebActivity = new Intent(context, CrossActivity.class);
                intentWebActivity.putExtra("extra_url", serviceUrl);

                startActivityThroughSatis(context, itemService.getId(), itemService.getFwmc(), serviceSource, intentWebActivity);
            } else {
                WstToastUtil.showToast(context, "服务配置异常");
            }
        } else {
            // A blank URL is a configuration error for type "1".
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * 前往原生服务
     */
    private void gotoNativeService(final Context context, final ServiceInfo itemService, final String serviceSource) {

        if (WstStringUtils.isNotBlank(itemService.getNativePage())) {
            try {
                // nativePage must be a fully qualified class name. ClassNotFoundException is
                // caught below and only printed, so the tap does nothing visible.
                Class clazz = Class.forName(itemService.getNativePage());
                Intent intent = new Intent(context, clazz);
                // 字段内容为Json对象时作为页面参数传递
                String values = itemService.getAndroidServiceinterfaceurl();
                // When the URL field parses as a JSON object, each key becomes a string extra,
                // e.g. {"type":1} yields extra "type" = "1". Malformed JSON throws and is caught
                // below.
                if (WstStringUtils.isNotBlank(values) && new JsonParser().parse(values).isJsonObject()) {
                    JSONObject object = new JSONObject(itemService.getAndroidServiceinterfaceurl());
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        String value = object.getString(key);
                        intent.putExtra(key, value);
                    }
                }

                // 如果是扫一扫需要弹出权限
                if (itemService.getNativePage().contains("CaptureActivity")) {
                    // The scanner opens only after camera permission is granted. A refusal (empty
                    // onFiled) ends the flow.
                    new PermissionHandler(context)
                            .setPermissionContent(context.getResources().getString(R.string.base_camera_permission_scan))
                            .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    startActivityThroughSatis(context, itemService.getId(), itemService.getFwmc(), serviceSource, intent);
                                }

                                @Override
                                public void onFiled() {

                                }
                            })
                            .takePhoto();
                } else {
                    // All other native pages open immediately through the statistics activity.
                    startActivityThroughSatis(context, itemService.getId(), itemService.getFwmc(), serviceSource, intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * 前往MPAAS内嵌H5
     */
    private void gotoMpaasWeb(Context context, ServiceInfo itemService, String serviceSource) {

        String serviceUrl = itemService.getAndroidServiceinterfaceurl();
        // The mPaaS H5 container accepts only http(s) URLs; unlike gotoWebService, no token or
        // areaCode is appended.
        if (WstStringUtils.isBlank(serviceUrl)
                || (!serviceUrl.startsWith("http://") && !serviceUrl.startsWith("https://"))) {
            WstToastUtil.showToast(context, "服务配置异常");
            return;
        }

        // Carries the same keys as the CrossActivity extras, but in a Bundle for the container.
        Bundle bundle = new Bundle();
        if (WstStringUtils.isNotBlank(itemService.getFwmc())) {
            bundle.putString("serviceName", FilterHtmlUtil.delHTMLTag(itemService.getFwmc()));
        }

        if (WstStringUtils.isNotBlank(itemService.getId())) {
            bundle.putString("serviceId", itemService.getId());
        }

        if (WstStringUtils.isNotBlank(itemService.getIcon())) {
            bundle.putString("serviceIcon", itemService.getIcon());
        }

        if (WstStringUtils.isNotBlank(itemService.getIsCache())) {
            bundle.putString("isCache", itemService.getIsCache());
        }

        bundle.putString("serviceInfo", JSON.toJSONString(itemService));

        // Runs after serviceInfo is serialized, so the bundle keeps the unstripped name.
        saveLongUse(itemService);
        // Launched directly, without ServiceStatisticsActivity or a statistics call.
        MPNebula.startUrl(serviceUrl, bundle);
    }

    /**
     * 前往MPAAS内嵌小程序
     */
    private void gotoMpaasMiniProgram(Context context, ServiceInfo itemService, String serviceSource) {

        // An applet id is required. Unlike H5 launches, mini programs are not added to the
        // recent-use list.
        if (WstStringUtils.isNotBlank(itemService.getMpaasAppletId())) {

            Bundle bundle = new Bundle();
            if (WstStringUtils.isNotBlank(itemService.getFwmc())) {
                bundle.putString("serviceName", FilterHtmlUtil.delHTMLTag(itemService.getFwmc()));
            }

            if (WstStringUtils.isNotBlank(itemService.getId())) {
                bundle.putString("serviceId", itemService.getId());
            }

            if (WstStringUtils.isNotBlank(itemService.getIcon())) {
                bundle.putString("serviceIcon", itemService.getIcon());
            }

            if (WstStringUtils.isNotBlank(itemService.getIsCache())) {
                bundle.putString("isCache", itemService.getIsCache());
            }

            bundle.putString("serviceInfo", JSON.toJSONString(itemService));

            // 启动MPAAS容器入口
            new MiniProgramHandler().startMiniProgram(itemService.getMpaasAppletId(), bundle);

        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * MPAAS离线包
     */
    private void gotoMpaasOffline(Context context, ServiceInfo itemService, String serviceSource) {
        // An offline package id is required. This path, too, skips the recent-use list and
        // statistics.
        if (WstStringUtils.isNotBlank(itemService.getMpaasOfflineId())) {
            Bundle bundle = new Bundle();
            if (WstStringUtils.isNotBlank(itemService.getFwmc())) {
                bundle.putString("serviceName", FilterHtmlUtil.delHTMLTag(itemService.getFwmc()));
            }

            if (WstStringUtils.isNotBlank(itemService.getId())) {
                bundle.putString("serviceId", itemService.getId());
            }

            if (WstStringUtils.isNotBlank(itemService.getIcon())) {
                bundle.putString("serviceIcon", itemService.getIcon());
            }

            if (WstStringUtils.isNotBlank(itemService.getIsCache())) {
                bundle.putString("isCache", itemService.getIsCache());
            }

            bundle.putString("serviceInfo", JSON.toJSONString(itemService));

            // 启动MPAAS容器入口
            MPNebula.startApp(itemService.getMpaasOfflineId(), bundle);
        } else {
            WstToastUtil.showToast(context, "服务配置异常");
        }
    }

    /**
     * 设置统计埋点Intent
     */
    public void startActivityThroughSatis(Context context,
                                          String serviceId,
                                          String serviceName,
                                          String source,
                                          Intent intent) {
        // The intent must be explicit, since getComponent() supplies the real target. That class
        // name is saved in "target_activity", and the intent is then redirected to
        // ServiceStatisticsActivity.
        intent.putExtra("target_activity", intent.getComponent().getClassName());
        intent.setClass(context, ServiceStatisticsActivity.class);
        intent.putExtra("service_id", serviceId);
        intent.putExtra("service_name", serviceName);
        intent.putExtra("serviceSource", source);
        // The statistics activity receives the original extras plus the service id, name and
        // source.
        context.startActivity(intent);
    }

    /**
     * 保存成常用应用
     *
     * @param serviceInfo 服务信息
     */
    public void saveLongUse(ServiceInfo serviceInfo) {

        List<ServiceInfo> listSave = new ArrayList<>();
        LongUseListDao dao = new LongUseListDao();
        // Null input saves nothing.
        if (serviceInfo == null) {
            return;
        }
        // 去除首页图标显示
        if (WstStringUtils.isNotBlank(serviceInfo.getHotIcon())) {
            // Mutates the caller's object, so later reads of itemService in the caller see these
            // changes.
            serviceInfo.setHotIcon("");
        }
        //去除服务名称的 HTML 字符
        if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
            serviceInfo.setFwmc(FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
        }
        WstLogUtil.i("点击服务项配置传参saveLongUse=" + JSON.toJSONString(serviceInfo));

        // The whole list is one Gson JSON string stored in a single row named "USER_LONG_USE".
        List<LongUseTable> mlistTable = dao.getLongUseListByName("USER_LONG_USE");
        if (mlistTable != null && mlistTable.size() > 0) {
            String strlist = mlistTable.get(0).getList();
            listSave.addAll(new Gson().fromJson(strlist, new TypeToken<List<ServiceInfo>>() {
            }.getType()));
            try {
                // Drops any stored entry with the same id so that the service appears only once
                // after being reinserted at the front.
                for (int i = 0; i < listSave.size(); i++) {
                    if (WstStringUtils.isNotBlank(listSave.get(i).getId())) {
                        if (serviceInfo.getId().equals(listSave.get(i).getId())) {
                            listSave.remove(i);
                        }
                    }
                }
                // 始终将最新一个使用的服务放在栏首
                listSave.add(0, serviceInfo);
                // Caps the list at eight, e.g. eight stored entries plus a new, different one
                // leave nine, and the oldest is dropped.
                if (listSave.size() > 8) {
                    listSave.subList(8, listSave.size()).clear();
                }
            } catch (Exception e) {
                // Any exception empties the list, so an empty list is saved below.
                listSave.clear();
            }
        } else {
            listSave.add(serviceInfo);
        }

        // Written back under the same name, replacing the previous list.
        LongUseTable servicelist = new LongUseTable();
        servicelist.setLoginName("USER_LONG_USE");
        servicelist.setList(new Gson().toJson(listSave));
        // 保存常用服务
        dao.saveOrUpdateCounty(servicelist);
    }
}
