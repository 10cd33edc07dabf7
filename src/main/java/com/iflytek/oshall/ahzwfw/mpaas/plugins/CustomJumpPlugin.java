/*
 * Bridges calls from an H5 page to native Android screens, external map apps and two gateway
 * lookups. onPrepare registers the action names and hooks this object into the activity-result
 * manager; handleEvent saves the page, bridge context and activity of each call in fields and then
 * dispatches on the action name. Service lookups go out through WstRestClient carrying mHandler,
 * so handleMessage later uses the saved activity and context to open the found service or report
 * an error. Screens started for a result report back through onGetResult, which uses the saved
 * page or context to notify the H5 side, and onRelease removes the result listener.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.core.handler.AkmServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.H52NativeSwitchBean;
import com.iflytek.oshall.ahzwfw.data.model.MiddleInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.ServiceMapWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.WstAuthorizationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.wxapi.WXEntryActivity;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The one instance acts as the result listener and as the Handler callback. Its fields hold only
 * the most recent call's page, context and activity, so every asynchronous reply is answered
 * against whichever call came last.
 */
public class CustomJumpPlugin extends MpaasPlugin implements OnH5ActivityResult, Handler.Callback {
    private Activity activity;
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Bridge context of the latest event, kept so that handleMessage and onGetResult can answer
     * after the call itself has returned; every handleEvent replaces it.
     */
    private H5BridgeContext mContext;
    private H5Page page;
    /**
     * Set only when serviceIdJump receives a non-blank serviceSource and never cleared, so a later
     * call without one passes the previous value on to ClickServiceHandler.
     */
    private String clickSource;

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // A Handler built with a callback uses the looper of the thread running onPrepare, and
        // gateway replies posted to it arrive in handleMessage below.
        mHandler = new Handler(this);
        filter.addAction("CustomJumpPlugin.jump");
        filter.addAction("CustomJumpPlugin.activityJump");
        filter.addAction("CustomJumpPlugin.goBaiduMap");
        filter.addAction("CustomJumpPlugin.goGaoDeMap");
        filter.addAction("CustomJumpPlugin.myBsdtJump");
        filter.addAction("CustomJumpPlugin.serviceIdJump");
        filter.addAction("CustomJumpPlugin.previewFileJump");
        filter.addAction("CustomJumpPlugin.akmIdJump");
        filter.addAction("CustomJumpPlugin.akmAuthJump");
        filter.addAction("CustomJumpPlugin.serviceMapJump");
        filter.addAction("CustomJumpPlugin.dzyyzzJump");
        // Needed so that results of startActivityForResult calls made from the container's
        // activity reach onGetResult; onRelease removes the registration again.
        H5ActivityResultManager.getInstance().put(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        H5ActivityResultManager.getInstance().remove(this);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext h5BridgeContext) {
        // Returning false tells the container this plugin did not handle the event.
        if (event == null || h5BridgeContext == null) {
            return false;
        }
        // These fields must be set before dispatch, because the gateway callbacks and activity
        // results read them later.
        page = event.getH5page();
        mContext = h5BridgeContext;
        activity = h5BridgeContext.getActivity();
        String action = event.getAction();
        // A blank action and an unknown action both return false; each listed action returns true,
        // even if its method later fails or sends an error.
        if (WstStringUtils.isNotBlank(action)) {
            switch (action) {
                case "CustomJumpPlugin.jump":
                    // 原生跳转 安徽政务服务跳转H5
                    jump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.goBaiduMap":
                    // 跳转百度地图
                    goBaiduMap(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.goGaoDeMap":
                    // 跳转高德地图
                    goGaoDeMap(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.activityJump":
                    activityJump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.myBsdtJump":
                    // 跳转办事大厅网页
                    myBsdtJump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.serviceIdJump":
                    // 跳转服务
                    serviceIdJump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.previewFileJump":
                    // 文档预览
                    previewFileJump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.akmIdJump":
                    // 安康码服务跳转
                    akmIdJump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.akmAuthJump":
                    // 安康码授权
                    akmAuthJump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.serviceMapJump":
                    // 跳转服务地图
                    serviceMapJump(event, h5BridgeContext);
                    break;
                case "CustomJumpPlugin.dzyyzzJump":
                    dzyyzzJump(event, h5BridgeContext);
                    break;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    private void activityJump(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }
        if (event.getParam() != null) {
            // nativePage must be a fully qualified class name, which Class.forName loads below so
            // that any activity class can be opened by name.
            String clazz = event.getParam().getString("nativePage");
            String callback = "";
            // A missing or blank isCallBack is saved as an empty string, so each call overwrites
            // the IS_CALLBACK value left by the previous one; the 10060 branch of onGetResult
            // clears it.
            if (WstStringUtils.isNotBlank(event.getParam().getString("isCallBack"))) {
                callback = event.getParam().getString("isCallBack");
            }
            WstPreferencesUtils.setString(activity, "IS_CALLBACK", callback);
            if (WstStringUtils.isNotBlank(clazz)) {
                Class<?> aClass;
                try {
                    aClass = Class.forName(clazz);
                    String natiParam = event.getParam().getString("native_param");
                    Intent intent = new Intent(h5BridgeContext.getActivity(), aClass);
                    if (WstStringUtils.isNotBlank(natiParam)) {
                        // When native_param is a JSON object, each key becomes its own extra:
                        // primitives as their string value, nested values as JSON text. For
                        // example {"id":5,"tags":["a"]} gives extras id="5" and tags="[\"a\"]".
                        // Any other JSON value is passed whole under native_param.
                        if (new JsonParser().parse(natiParam).isJsonObject()) {
                            JsonObject jsonObject = new JsonParser().parse(natiParam).getAsJsonObject();
                            Set<String> strings = jsonObject.keySet();
                            for (String string : strings) {
                                if (jsonObject.get(string).isJsonPrimitive()) {
                                    intent.putExtra(string, jsonObject.get(string).getAsString());
                                } else {
                                    intent.putExtra(string, jsonObject.get(string).toString());
                                }
                            }
                        } else {
                            intent.putExtra("native_param", natiParam);
                        }
                    }
                    // Request code 10060 makes onGetResult call back into the page and clear
                    // IS_CALLBACK when this screen returns.
                    h5BridgeContext.getActivity().startActivityForResult(intent, 10060);
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void dzyyzzJump(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }
        // Each of the six parameters has to be non-blank; for each blank one the generic parameter
        // error is sent to the page.
        if (event.getParam().getString("url") != null && WstStringUtils.isNotBlank(event.getParam().getString("url"))) {
            url = event.getParam().getString("url");
        } else {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
        }

        if (event.getParam().getString("syscode") != null && WstStringUtils.isNotBlank(event.getParam().getString("syscode"))) {
            syscode = event.getParam().getString("syscode");
        } else {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
        }
        if (event.getParam().getString("authcode") != null && WstStringUtils.isNotBlank(event.getParam().getString("authcode"))) {
            authcode = event.getParam().getString("authcode");
        } else {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
        }
        if (event.getParam().getString("appid") != null && WstStringUtils.isNotBlank(event.getParam().getString("appid"))) {
            appid = event.getParam().getString("appid");
        } else {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
        }
        if (event.getParam().getString("businesstype") != null && WstStringUtils.isNotBlank(event.getParam().getString("businesstype"))) {
            businesstype = event.getParam().getString("businesstype");
        } else {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
        }
        if (event.getParam().getString("sign") != null && WstStringUtils.isNotBlank(event.getParam().getString("sign"))) {
            sign = event.getParam().getString("sign");
        } else {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
        }
        // The six values are read back from the public fields below, and from=plugin is added next
        // to them.
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("syscode", syscode);
        intent.putExtra("authcode", authcode);
        intent.putExtra("appid", appid);
        intent.putExtra("businesstype", businesstype);
        intent.putExtra("sign", sign);
        intent.putExtra("from", "plugin");
        activity.startActivity(intent);
    }

    /**
     * These fields hold the values of the latest dzyyzzJump call that supplied them.
     */
    public String url;
    public String syscode;
    public String authcode;
    public String appid;
    public String businesstype;
    public String sign;


    private void akmIdJump(H5Event event, H5BridgeContext h5BridgeContext) {
        // A non-blank akmId starts the gateway lookup, whose reply is handled under what code 4266
        // in handleMessage.
        if (event.getParam() != null && WstStringUtils.isNotBlank(event.getParam().getString("akmId"))) {
            getAkmService(h5BridgeContext.getActivity(), event.getParam().getString("akmId"));
        } else {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
        }

    }

    private void akmAuthJump(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }
        // Both authToken and serviceName have to be non-blank, otherwise the parameter error is
        // sent and nothing is opened.
        if (event.getParam() == null || !WstStringUtils.isNotBlank(event.getParam().getString("authToken")) || !WstStringUtils.isNotBlank(event.getParam().getString("serviceName"))) {
            sendParamErrorResult(h5BridgeContext, "参数不合法");
            return;
        }
        Intent intent = new Intent(activity, WstAuthorizationActivity.class);
        intent.putExtra("authToken", event.getParam().getString("authToken"));
        intent.putExtra("serviceName", event.getParam().getString("serviceName"));
        // With request code 10055, onGetResult turns the returned flag and authResult into a JSON
        // success reply to the page.
        h5BridgeContext.getActivity().startActivityForResult(intent, 10055);
    }

    private void serviceMapJump(H5Event event, H5BridgeContext h5BridgeContext) {
        try {
        // jumpParams must parse to a JSON object with non-blank nowName, nowApasinfoPageUrl724 and
        // nowXzqh plus an areaArray entry of any type.
        if (event.getParam() != null && WstStringUtils.isNotBlank(event.getParam().getString("jumpParams"))) {
            if (new JsonParser().parse(event.getParam().getString("jumpParams")).isJsonObject()) {
                JsonObject jsonObject = new JsonParser().parse(event.getParam().getString("jumpParams")).getAsJsonObject();
                // getAsJsonPrimitive throws ClassCastException when one of those keys holds an
                // object or array; the catch below turns that into the parameter error.
                if (jsonObject != null && jsonObject.getAsJsonPrimitive("nowName") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("nowName").getAsString())
                        && jsonObject.getAsJsonPrimitive("nowApasinfoPageUrl724") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("nowApasinfoPageUrl724").getAsString())
                        && jsonObject.getAsJsonPrimitive("nowXzqh") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("nowXzqh").getAsString())
                        && jsonObject.get("areaArray") != null) {
                    Intent intent = new Intent(activity, ServiceMapWebActivity.class);
                    intent.putExtra("isAddHeader", "1");
                    // The raw jumpParams string is forwarded unchanged, and the new screen
                    // receives the whole object, not only the checked keys.
                    intent.putExtra("params", event.getParam().getString("jumpParams"));
                    activity.startActivity(intent);
                    return;
                }
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Every failed check, parse error or exception ends here, so one error reply covers all
        // invalid inputs.
        sendParamErrorResult(h5BridgeContext, "参数不合法");
    }

    /**
     * json传参服务跳转 本地/H5
     *
     * 0无 1有
     * String userType
     * String isLogin
     * String extra_url
     * String isHaveX5Core
     */
    private void jump(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }


        if (event.getParam() == null) {
            return;
        }

        // Gson maps the whole parameter object onto H52NativeSwitchBean by field name and ignores
        // keys the bean does not declare.
        H52NativeSwitchBean switchBean = new Gson().fromJson(event.getParam().toString(), H52NativeSwitchBean.class);
        if(switchBean == null){
            sendParamErrorResult(h5BridgeContext,"参数不合法");
            return;
        }
        // Only isLogin equal to "1" requires a login; any other value, including a missing one,
        // opens the target directly.
        if ("1".equals(switchBean.getIsLogin())) {
            if (WstSpHandler.isLogin()) {

                if (WstStringUtils.isNotBlank(switchBean.getUserType())) {

                    // A blank userType or "0" accepts any user; otherwise it must equal the stored
                    // type. For example, a user stored as "1" calling with "2" sees the
                    // legal-person toast, while a value such as "3" that matches neither branch
                    // shows nothing and opens nothing.
                    if (!WstSpHandler.getUserType().equals(switchBean.getUserType()) && !"0".equals(switchBean.getUserType())) {
                        if ("1".equals(switchBean.getUserType())) {
                            WstToastUtil.showToast(h5BridgeContext.getActivity(), "请切换个人登录后再使用该服务");
                        } else if ("2".equals(switchBean.getUserType())) {
                            WstToastUtil.showToast(h5BridgeContext.getActivity(), "请切换法人登录后再使用该服务");
                        }
                    } else {
                        switch2CommonActivity(h5BridgeContext.getActivity(), switchBean);
                    }

                } else {// 无用户类型 都可
                    switch2CommonActivity(h5BridgeContext.getActivity(), switchBean);
                }

            } else {
                // When the user is not logged in, the login flow is started and the requested jump
                // is not retried here.
                WstLoginHandler wstLoginHandler = new WstLoginHandler(h5BridgeContext.getActivity());
                wstLoginHandler.startWstLogin("");
            }
        } else {
            switch2CommonActivity(h5BridgeContext.getActivity(), switchBean);
        }
    }

    private void switch2CommonActivity(Activity top,  H52NativeSwitchBean switchBean) {

        if (WstStringUtils.isNotBlank(switchBean.getExtra_url())) {
            // URLs containing either substring also send a statistics event before the screen
            // opens.
            if (switchBean.getExtra_url().contains("healthOrder/initRegistrationGuidancer") || switchBean.getExtra_url().contains("akm")) {
                WstBuriedHelper buriedHelper = new WstBuriedHelper();
                buriedHelper.sendServiceUrlStatistics(top, switchBean.getExtra_url(), "安康码");

            }
            Intent intent;
            if ("1".equals(switchBean.getIsHaveX5Core())) {
                intent = new Intent(top, CrossActivity.class);
            } else {
                intent = new Intent(top, CrossActivity.class);
            }
            intent.putExtra("extra_url", switchBean.getExtra_url());
            // isBack and isAddHeader are forwarded only when non-blank, and serviceName is passed
            // only together with isAddHeader.
            if (WstStringUtils.isNotBlank(switchBean.getIsBack())) {
                intent.putExtra("isBack", switchBean.getIsBack());
            }
            if (WstStringUtils.isNotBlank(switchBean.getIsAddHeader())) {
                intent.putExtra("isAddHeader", switchBean.getIsAddHeader());
                if (WstStringUtils.isNotBlank(switchBean.getServiceName())) {
                    intent.putExtra("serviceName", switchBean.getServiceName());
                }
            }

            // With request code 10054, onGetResult asks the page to run callBackFromNative when
            // this screen returns.
            top.startActivityForResult(intent, 10054);
        } else {
            // A blank extra_url only shows a toast; the bridge call gets no reply.
            WstToastUtil.showToast(top, "该服务正在建设中");
        }
    }

    /**
     * 以 app 模式打开传入的办事大厅网页地址
     */
    private void myBsdtJump(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }
        try {
            if (event.getParam() != null) {
                String url = event.getParam().getString("extra_url");
                if (WstStringUtils.isNotBlank(url)) {
                    Intent intent = new Intent(h5BridgeContext.getActivity(), HallWebActivity.class);
                    if (url.contains("?")) {
                        intent.putExtra("web_url", url + "&mode=app");
                    } else {
                        intent.putExtra("web_url", url + "?mode=app");
                    }
                    intent.putExtra("isLogin", "1");
                    h5BridgeContext.getActivity().startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when the parameters are missing, extra_url is blank or an exception was caught,
        // so the user sees the toast and the page gets no reply.
        WstToastUtil.showToast(h5BridgeContext.getActivity(), "正在建设中");
    }

    private void previewFileJump(H5Event event, H5BridgeContext h5BridgeContext) {
        // Only shows a toast; no screen is opened and no result is sent.
        WstToastUtil.showToast(h5BridgeContext.getActivity(), "文档预览功能正在升级，请谅解。");
    }

    private void goBaiduMap(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            if (event.getParam() == null || !WstStringUtils.isNotBlank(event.getParam().getString("destination"))) {
                sendParamErrorResult(h5BridgeContext, "参数不合法");
                return;
            }
            // The destination text is put into the URI as given, with coordinate type bd09ll and a
            // fixed src value.
            intent.setData(Uri.parse("baidumap://map/direction?destination=" + event.getParam().getString("destination") + "&coord_type=bd09ll&src=com.iflytek.oshall." + "ahzwfw"));
            h5BridgeContext.getActivity().startActivity(intent);
        } catch (Exception e) {
            WstToastUtil.showToast(h5BridgeContext.getActivity(), "您尚未安装百度地图");
            e.printStackTrace();
        }
    }

    private void goGaoDeMap(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }
        try {
            String keyword;
            Intent intent = new Intent();
            if (event.getParam() == null || !WstStringUtils.isNotBlank(event.getParam().getString("destination"))) {
                sendParamErrorResult(h5BridgeContext, "参数不合法");
                return;
            }
            keyword = event.getParam().getString("destination");
            keyword += "&dev=0&t=0";
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            String url = "amapuri://route/plan/?" + keyword;
            intent.setData(Uri.parse(url));
            h5BridgeContext.getActivity().startActivity(intent);
        } catch (Exception e) {
            WstToastUtil.showToast(h5BridgeContext.getActivity(), "您尚未安装高德地图");
            e.printStackTrace();
        }
    }

    private void serviceIdJump(H5Event event, H5BridgeContext h5BridgeContext) {
        if (h5BridgeContext.getActivity() == null) {
            return;
        }
        if (event.getParam() == null || !WstStringUtils.isNotBlank(event.getParam().getString("serviceId"))) {
            // Unlike the other actions, a missing serviceId is reported through sendErrorResult
            // rather than sendParamErrorResult.
            sendErrorResult(h5BridgeContext, "参数不合法");
            return;
        }
        if (WstStringUtils.isNotBlank(event.getParam().getString("serviceSource"))) {
            clickSource = event.getParam().getString("serviceSource");
        }
        getService(h5BridgeContext.getActivity(), event.getParam().getString("serviceId"));
    }

    /**
     * 服务详情接口
     *
     * @param ids 服务id
     */
    private void getService(Context context, String ids) {
        // The dialog is created once with the first context passed in and then reused;
        // handleMessage dismisses it when any reply arrives.
        if (mLoadingDialog == null) {
            mLoadingDialog = new WstLoadingDialog(context);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("appType", "android");
        // GET with ids and appType; the client posts the reply to mHandler with what code 4098.
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4098);
    }

    /**
     * 安康码服务详情接口
     *
     * @param id 服务id
     */
    private void getAkmService(Context context, String id) {
        // Shares the same loading dialog as getService, so whichever reply comes first dismisses
        // it.
        if (mLoadingDialog == null) {
            mLoadingDialog = new WstLoadingDialog(context);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Form POST with the id; the reply comes back to mHandler with what code 4266.
        WstRestClient.getInstance().apiRequest("/akmSjUser/recommensvc/getRecommendServiceById", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, mHandler, 4266);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Both request codes deliver a SoapResult in msg.obj, so the cast is done once for every
        // message.
        SoapResult soapResult = (SoapResult) msg.obj;
        //关闭H5加载的dialog
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            case 4098:
                // 服务详情请求回调
                if (soapResult.isFlag()) {
                    if (soapResult.getData() != null) {
                        Gson gson = new Gson();
                        // The data is parsed as a list of ServiceInfo, and only the first entry is
                        // opened, using the saved activity and clickSource; an empty list opens
                        // nothing and sends nothing.
                        List<ServiceInfo> infos = gson.fromJson(soapResult.getData(), new TypeToken<List<ServiceInfo>>() {
                        }.getType());
                        if (activity != null && infos != null && !infos.isEmpty()) {
                            ClickServiceHandler.getInstance().clickService(activity, infos.get(0), clickSource);
                        }
                    }
                } else {
                    // A failure reply sends the server's errorName when present, otherwise a
                    // generic request-error message.
                    if (mContext != null) {
                        if (WstStringUtils.isNotBlank(soapResult.getErrorName())) {
                            sendErrorResult(mContext, soapResult.getErrorName());
                        } else {
                            sendErrorResult(mContext, "接口请求异常");
                        }
                    }
                }
                break;
            case 4266:
                // 安康码服务详情请求回调
                try {
                    if (soapResult.isFlag()) {
                        if (soapResult.getData() != null) {
                            Gson gson = new Gson();
                            List<MiddleInfo.RowsBean> infos = gson.fromJson(soapResult.getData(), new TypeToken<List<MiddleInfo.RowsBean>>() {
                            }.getType());
                            // The first row is marked as a banner before
                            // AkmServiceHandler.jumpMiddle; an empty list throws
                            // IndexOutOfBoundsException, which the catch below reports as a
                            // request error.
                            infos.get(0).setIsBanner("true");
                            AkmServiceHandler.jumpMiddle(activity, infos.get(0));

                        }
                    } else {
                        if (mContext != null) {
                            sendErrorResult(mContext, "接口请求异常");

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (mContext != null) {
                        sendErrorResult(mContext, "接口请求异常");

                    }
                }
                break;
        }
        // Returning false lets Handler.dispatchMessage also call the Handler's own handleMessage,
        // which a plain Handler leaves empty.
        return false;
    }


    @Override
    public void onGetResult(int requestCode, int resultCode, Intent intent) {
        // The manager delivers results for the activity's requests, and only these three request
        // codes are acted on here.
        switch (requestCode) {
            case 10054://服务跳转h5
                if (page != null) {
                    // Passes the function name callBackFromNative and an empty argument to loadUrl
                    // on the saved page; nothing is sent when no page has been stored.
                    loadUrl(page,"callBackFromNative","");

                }
                break;
            case 10055://安康码跳转授权
                // A null result intent, such as from a screen that set no data, sends no reply to
                // the page.
                if (intent == null) {
                    return;
                }
                String authResult;
                Map<String, String> map = new HashMap<>();
                // Both branches send a success reply; flag is "true" only when the returned flag
                // extra equals "true" exactly, so a missing flag yields "false" along with
                // whatever authResult holds.
                if ("true".equals(intent.getStringExtra("flag"))) {
                    authResult = intent.getStringExtra("authResult");
                    map.put("flag", "true");
                    map.put("authResult", authResult);
                    if (mContext != null) {
                        sendSuccessResult(mContext, new Gson().toJson(map));
                    }
                } else {
                    authResult = intent.getStringExtra("authResult");
                    map.put("flag", "false");
                    map.put("authResult", authResult);
                    if (mContext != null) {
                        sendSuccessResult(mContext, new Gson().toJson(map));
                    }
                }
                break;
            case 10060://跳转原生
                if (page != null) {
                    loadUrl(page,"callBackFromNative","");
                    // Clears the IS_CALLBACK value stored by activityJump, which happens only when
                    // a page has been saved.
                    WstPreferencesUtils.setString(activity, "IS_CALLBACK", "");
                }
                break;
        }
    }
}
