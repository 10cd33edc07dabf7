/*
 * Bridges calls from Hydra web pages to native Android screens, external map and mini-program
 * apps, and gateway requests. Each public method receives a JsMessage, parses its parameters as
 * JSON with Gson, checks the keys it needs, and then either starts an activity or replies 20003
 * "参数不合法" through sendResult. Methods whose answer comes later store the message in the jsMessage
 * field. That answer arrives either in onActivityResult (request codes 10027 and 10055) or in
 * handleMessage, where WstRestClient delivers responses through mHandler tagged with a message
 * code. The loading dialog is shown before the service and 安康码 lookups and dismissed on any
 * response.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.AkmServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WechatPlatformHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstBuriedHelper;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.H52NativeSwitchBean;
import com.iflytek.oshall.ahzwfw.data.model.MiddleInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.hydra.callback.JumpIdCallBack;
import com.iflytek.oshall.ahzwfw.ui.activity.ca.CAAuthPrivacyActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.ca.CAAuthResultActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.ServiceMapWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.WstAuthorizationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.wxapi.WXEntryActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.mpaas.nebula.adapter.api.MPNebula;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * Implements Handler.Callback so that mHandler routes every gateway response back into
 * handleMessage of this same plugin instance.
 */
public class CustomJumpPlugin extends HydraPlugin implements Handler.Callback {
    /**
     * Cast of the plugin context, used as the host for startActivity, startActivityForResult and
     * the login handler; the calls below assume the context is an Activity.
     */
    private Activity activity = (Activity) mContext;
    /**
     * Built with this plugin as its callback; WstRestClient posts results here, and handleMessage
     * tells them apart by msg.what (0x1001, 0x1002, 0x10AA, 0x10B7).
     */
    private Handler mHandler = new Handler( this );
    /**
     * Shown only by getService and getAkmService, and dismissed at the top of handleMessage for
     * every response code.
     */
    private WstLoadingDialog mLoadingDialog = new WstLoadingDialog( activity );
    private Gson gson = new Gson();
    /**
     * The most recent message from a method that replies later; onActivityResult and handleMessage
     * answer to this one, so a second call made before the first finishes takes over the reply.
     */
    private JsMessage jsMessage;
    /**
     * Source tag passed to ClickServiceHandler.clickService; it is only overwritten when a request
     * carries serviceSource, so otherwise it keeps the value from an earlier call.
     */
    private String clickSource;

    /**
     * Filled by dzyyzzJump from the request parameters and copied into the WXEntryActivity intent;
     * these values stay on the plugin between calls.
     */
    public String url;
    public String syscode;
    public String authcode;
    public String appid;
    public String businesstype;
    public String sign;
    /**
     * Download URL prefix chosen in the constructor.
     */
    private String prefix = "";
    /**
     * Mini-program target read by jumpWxApp; starts empty and keeps the last value set.
     */
    private String wxappId = "";
    private String wxpage = "";
    private String wxappType = "";

    public CustomJumpPlugin(HydraEngine engine) {
        super( engine );

        // When the region value from WstSpHandler.getUpDm() starts with "3400", a fixed host is
        // used; otherwise the host comes from WstSpHandler.getWebItem().
        if ( WstSpHandler.getUpDm().startsWith( "3400" ) )
        {
            prefix = "https://www.ahzwfw.gov.cn/bsdt-h5/sqdj/file/download.do?";
        }
        else
        {
            prefix = WstSpHandler.getWebItem() + "/bsdt-h5/sqdj/file/download.do?";
        }
    }

    /**
     * 跳转到通用网页页面
     * @param jsMessage
     * @throws JSONException
     */
    public void jump(JsMessage jsMessage) throws JSONException {
        //进行解析
        H52NativeSwitchBean bean = new Gson().fromJson( String.valueOf( jsMessage.parameters ), H52NativeSwitchBean.class );

        // A null parameters object becomes the string "null", which Gson maps to a null bean, so
        // that case also ends up here.
        if ( bean == null ){
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
            return;
        }

        // When isLogin is "1", the page is opened only for a logged-in user whose type fits.
        // Example: the bean requires userType "2" and the current user is "1", so the toast asks
        // the user to switch to 法人 login. A bean userType of "0" or a blank one accepts any
        // logged-in user.
        if ( "1".equals( bean.getIsLogin() ) ){
            //进行登录验证
            if ( WstSpHandler.isLogin() ){
                //判断是否有用户身份类型要求
                if ( WstStringUtils.isNotBlank( bean.getUserType() ) ){
                    // User types other than "1" and "2" that do not match get no toast and no
                    // reply.
                    if ( WstSpHandler.getUserType().equals( bean.getUserType() )
                            || "0".equals( bean.getUserType() ) ){
                        switch2CommonActivity( bean );
                    }else {
                        //不是这个用户类型
                        if ( "1".equals( WstSpHandler.getUserType() ) ){
                            WstToastUtil.showToast( mContext, "请切换法人登录后再使用该服务" );
                        } else if ( "2".equals( WstSpHandler.getUserType() ) ){
                            WstToastUtil.showToast( mContext, "请切换个人登录后再使用该服务" );
                        }
                    }
                }else {
                    switch2CommonActivity( bean );
                }
            }else {
                //去登录
                WstLoginHandler loginHandler = new WstLoginHandler( activity );
                // Starts login instead of opening the page; no result is sent to the page, and the
                // jump is not retried afterwards.
                loginHandler.startWstLogin( "" );
            }
        }else {
            switch2CommonActivity( bean );
        }

    }

    /**
     * Opens a URL from the bean in CrossActivity under request code 10054, which onActivityResult
     * here does not handle. A blank extra_url only shows an "under construction" toast.
     */
    private void switch2CommonActivity(H52NativeSwitchBean bean) {
        if ( WstStringUtils.isNotBlank( bean.getExtra_url() ) ){
            // URLs containing either marker are also reported to WstBuriedHelper under the label
            // "安康码" before they are opened.
            if ( bean.getExtra_url().contains( "healthOrder/initRegistrationGuidancer" ) ||
                    bean.getExtra_url().contains( "akm" ) ){
                WstBuriedHelper buriedHelper = new WstBuriedHelper();
                buriedHelper.sendServiceUrlStatistics( activity, bean.getExtra_url(), "安康码" );
            }

            Intent intent;
            // Both branches build the same CrossActivity intent, so isHaveX5Core currently has no
            // effect on which screen opens.
            if ("1".equals(bean.getIsHaveX5Core())){
                //走X5内核的
                intent = new Intent(mContext, CrossActivity.class );
            }else {
                intent = new Intent(mContext, CrossActivity.class );
            }

            intent.putExtra("extra_url",bean.getExtra_url());
            if ( WstStringUtils.isNotBlank( bean.getIsBack() ) ){
                intent.putExtra( "isBack", bean.getIsBack() );
            }
            // serviceName is forwarded only together with a non-blank isAddHeader; without
            // isAddHeader it is dropped.
            if ( WstStringUtils.isNotBlank( bean.getIsAddHeader() ) ){
                intent.putExtra( "isAddHeader", bean.getIsAddHeader() );
                if ( WstStringUtils.isNotBlank( bean.getServiceName() ) ){
                    intent.putExtra( "serviceName", bean.getServiceName() );
                }
            }
            activity.startActivityForResult( intent, 10054 );
        }else {
            WstToastUtil.showToast(mContext,"该服务正在建设中");
        }
    }

    /**
     * 页面跳转
     * @param jsMessage
     * @throws JSONException
     */
    public void activityJump(JsMessage jsMessage) throws JSONException {
        // Opens any activity by the fully qualified class name in nativePage, using reflection,
        // and passes optional native_param values as string extras.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        if (jsonObject != null && jsonObject.getAsJsonPrimitive( "nativePage" ) != null
                && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("nativePage").getAsString())) {
            try {
                Class<?> cls = Class.forName(jsonObject.getAsJsonPrimitive( "nativePage" ).getAsString());
                String isCallBack = "";
                if (jsonObject.getAsJsonPrimitive( "isCallBack" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("isCallBack").getAsString())) {
                    isCallBack = jsonObject.getAsJsonPrimitive( "isCallBack" ).getAsString();
                }
                // Always overwrites IS_CALLBACK, with an empty string when isCallBack is missing
                // or blank, so a flag left by an earlier call does not carry over.
                WstPreferencesUtils.setString(getContext(),"IS_CALLBACK",isCallBack);
                Intent intent = new Intent(activity, cls);
                if (jsonObject.getAsJsonPrimitive( "native_param" ) != null &&
                        WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("native_param").getAsString())){
                    String param = jsonObject.getAsJsonPrimitive( "native_param" ).getAsString();
                    // An object-shaped native_param is spread into one extra per key. Example:
                    // {"a":1,"b":{"c":2}} gives extra a="1" and extra b="{\"c\":2}". Primitives go
                    // through getAsString and all other values through toString. Any other
                    // native_param text is passed whole under "native_param".
                    if ( new JsonParser().parse( param ).isJsonObject() ){
                        JsonObject object = new JsonParser().parse( param ).getAsJsonObject();
                        Set<String> keys = object.keySet();
                        for ( String key : keys ){
                            if ( object.get( key ).isJsonPrimitive() ){
                                intent.putExtra( key, object.get( key ).getAsString() );
                            }else {
                                intent.putExtra( key, object.get( key ).toString() );
                            }
                        }
                    }else {
                        intent.putExtra( "native_param", param );
                    }
                }
                // Request code 10060 is not handled in onActivityResult here, so the result goes
                // only to the super implementation.
                activity.startActivityForResult( intent, 10060 );
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    //去安康码授权
    public void akmAuthJump(JsMessage jsMessage) throws JSONException {
        // Stored so that the authorization result from request code 10055 can be sent back to this
        // caller.
        this.jsMessage = jsMessage;
        //获取到参数 {"authToken":"","serviceName":""}
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        if ( jsonObject != null ){
            if ( jsonObject.getAsJsonPrimitive( "authToken" ) != null &&
                    WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive( "authToken" ).getAsString() ) ){
                if ( jsonObject.getAsJsonPrimitive( "serviceName" ) != null &&
                        WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive( "serviceName" ).getAsString() ) ){
                    //正常跳转安康码
                    Intent intent = new Intent( activity, WstAuthorizationActivity.class );
                    intent.putExtra( "authToken", jsonObject.getAsJsonPrimitive( "authToken" ).getAsString() );
                    intent.putExtra( "serviceName", jsonObject.getAsJsonPrimitive( "serviceName" ).getAsString() );
                    // Uses the plugin's own startActivityForResult, unlike the activity-level
                    // calls elsewhere, and the result is handled in the 10055 branch of
                    // onActivityResult.
                    startActivityForResult( intent, 10055 );
                }else {
                    sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
                }
            }else {
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
            }
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
    }

    /**
     * 跳转到安康码链接
     * @param jsMessage
     * @throws JSONException
     */
    public void akmIdJump(JsMessage jsMessage) throws JSONException {
        // Stored so that handleMessage can send a failure for the 0x10AA request back to this
        // caller.
        this.jsMessage = jsMessage;

        JsonObject object = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        if ( object != null ){
            if ( object.getAsJsonPrimitive( "akmId" ) != null &&
                    WstStringUtils.isNotBlank( object.getAsJsonPrimitive( "akmId" ).getAsString() ) ){
                String akmId = object.getAsJsonPrimitive( "akmId" ).getAsString();
                // A successful lookup only opens the page and sends nothing back to the web page.
                getAkmService( akmId );
            }else {
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
            }
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
    }

    /**
     * Looks up the recommended service for an 安康码 id with a form POST; the response comes back to
     * handleMessage as 0x10AA.
     */
    private void getAkmService( String id )
    {
        if ( mLoadingDialog != null && !mLoadingDialog.isShowing() )
        {
            mLoadingDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put( "id", id );

        WstRestClient.getInstance().apiRequest( "/akmSjUser/recommensvc/getRecommendServiceById", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, mHandler, 0x10AA );
    }

    //去电子营业执照授权
    public void dzyyzzJump(JsMessage jsMessage) throws JSONException {
        // Reads six required fields into the public fields and launches WXEntryActivity with them,
        // tagged from=plugin.
        this.jsMessage = jsMessage;
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        //解析参数

        if (jsonObject.getAsJsonPrimitive( "url" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("url").getAsString())) {
            url = jsonObject.getAsJsonPrimitive( "url" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        if (jsonObject.getAsJsonPrimitive( "syscode" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("syscode").getAsString())) {
            syscode = jsonObject.getAsJsonPrimitive( "syscode" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        if (jsonObject.getAsJsonPrimitive( "authcode" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("authcode").getAsString())) {
            authcode = jsonObject.getAsJsonPrimitive( "authcode" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        if (jsonObject.getAsJsonPrimitive( "appid" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("appid").getAsString())) {
            appid = jsonObject.getAsJsonPrimitive( "appid" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        if (jsonObject.getAsJsonPrimitive( "businesstype" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("businesstype").getAsString())) {
            businesstype = jsonObject.getAsJsonPrimitive( "businesstype" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        if (jsonObject.getAsJsonPrimitive( "sign" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("sign").getAsString())) {
            sign = jsonObject.getAsJsonPrimitive( "sign" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }

        //开始调起
        Intent intent = new Intent(mContext, WXEntryActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("syscode",syscode);
        intent.putExtra("authcode",authcode);
        intent.putExtra("appid",appid);
        intent.putExtra("businesstype",businesstype);
        intent.putExtra("sign",sign);
        // Marks the launch as coming from this plugin, as opposed to other ways of entering
        // WXEntryActivity.
        intent.putExtra( "from", "plugin" );
        mContext.startActivity(intent);

    }

    //处理修改密码页面与安康码授权页面的返回结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the change-password screen opened by toChangePwd.
        if (requestCode==10027){
            if (data!=null){
                // errCode "403" from the password screen logs the user out locally with
                // wstLogOut(true) and clears the activity stack down to HomeActivity.
                if ("403".equals( data.getStringExtra( "errCode" ) )) {
                    WstLoginHandler loginHandler = new WstLoginHandler(activity);
                    // 清除登录信息
                    loginHandler.wstLogOut(true);
                    // 返回到首页
                    ActivityTack.getInstance().finishAllButMain(HomeActivity.class);
                }
                if ("success".equals(data.getStringExtra("changePassword"))) {
                    // Runs before wstLogOut so the token is read while the login data is still in
                    // place. The request is sent as 0x1001, which handleMessage ignores.
                    logOutToken();//注销
                    // 清除登录信息
                    WstLoginHandler loginHandler = new WstLoginHandler(activity);
                    loginHandler.wstLogOut( false );
                    // 返回到首页
                    ActivityTack.getInstance().finishAllButMain( HomeActivity.class );
                }
            }
        }else if ( requestCode == 10055 ){
            //安康码授权结果
            if ( data != null ){
                Map<String, String> map = new HashMap<>();
                // Reply shape is always code 10000 with a JSON body. Example: flag "true" and
                // authResult "x" give {"flag":"true","authResult":"x"}. Any other flag, including
                // a missing one, is reported as "false".
                if ( "true".equals( data.getStringExtra( "flag" ) ) ){
                    map.put( "flag", "true" );
                    map.put( "authResult", data.getStringExtra( "authResult" ) );

                    sendResult( jsMessage, new JsResult( 10000, new Gson().toJson( map ) ) );
                }else {
                    map.put( "flag", "false" );
                    map.put( "authResult", data.getStringExtra( "authResult" ) );

                    sendResult( jsMessage, new JsResult( 10000, new Gson().toJson( map ) ) );
                }
            }
        }
        // Every request code, handled here or not, is still passed on to the base plugin.
        super.onActivityResult( requestCode, resultCode, data );
    }

    //注销
    private void logOutToken() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v2/loginoutLongToken", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 0x1001);
    }

    //通过mPaaS打开链接
    public void jumpToMpaas(JsMessage jsMessage) throws JSONException {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        if (jsonObject != null) {
            if (jsonObject.getAsJsonPrimitive( "url" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("url").getAsString())) {
                // The URL is handed to mPaaS Nebula with an empty Bundle of start parameters; no
                // success reply is sent.
                MPNebula.startUrl(jsonObject.getAsJsonPrimitive( "url" ).getAsString(), new Bundle());
            }else {
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
            }
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
    }

    /**
     * 跳转到百度地图
     *
     * @throws JSONException
     */
    public void goBaiduMap(JsMessage jsMessage) throws JSONException {
        try {
            Intent intent = new Intent();
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
            if (jsonObject.getAsJsonPrimitive( "destination" ) == null) {
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
                return;
            }
            // destination is inserted as it is, without URL encoding, so the caller must supply
            // text that is valid inside a URI query.
            intent.setData( Uri.parse("baidumap://map/direction?destination="
                    + jsonObject.getAsJsonPrimitive("destination").getAsString()
                    + "&coord_type=bd09ll&src=com.iflytek.oshall.ahzwfw"));
            activity.startActivity(intent); // 启动调用
        } catch (Exception e) {
            WstToastUtil.showToast(mContext, "您尚未安装百度地图");
            e.printStackTrace();
        }
    }

    /**
     * 跳转到高德页面
     *
     * @throws JSONException
     */
    public void goGaoDeMap(JsMessage jsMessage) throws JSONException {
        try {
            Intent intent = new Intent();
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
            if (jsonObject.getAsJsonPrimitive( "destination" ) == null) {
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
                return;
            }
            String url = "amapuri://route/plan/?" + jsonObject.getAsJsonPrimitive("destination").getAsString() + "&dev=0&t=0";
            intent.setAction("android.intent.action.VIEW");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setData( Uri.parse(url));
            // A missing map app surfaces as an exception from startActivity and is reported by the
            // catch below.
            activity.startActivity(intent); // 启动调用
        } catch (Exception e) {
            WstToastUtil.showToast(mContext, "您尚未安装高德地图");
            e.printStackTrace();
        }
    }

    /**
     * 启动微信小程序
     *
     * @param jsMessage
     */
    public void jumpWxApp(JsMessage jsMessage) throws JSONException {
        // Reads three mini-program fields and then hands them to
        // WechatPlatformHandler.callProgram.
        this.jsMessage = jsMessage;
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        //解析参数
        if (jsonObject.getAsJsonPrimitive( "wxappId" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("wxappId").getAsString())) {
            wxappId = jsonObject.getAsJsonPrimitive( "wxappId" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        if (jsonObject.getAsJsonPrimitive( "wxpage" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("wxpage").getAsString())) {
            wxpage = jsonObject.getAsJsonPrimitive( "wxpage" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        if (jsonObject.getAsJsonPrimitive( "wxappType" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("wxappType").getAsString())) {
            wxappType = jsonObject.getAsJsonPrimitive( "wxappType" ).getAsString();
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
        //跳转到小程序
        WstPreferencesUtils.setString(mContext, "WEMINIAPP_JUMP", "1");
        new WechatPlatformHandler(mContext).callProgram( wxappId, wxpage, wxappType);
    }

    //去修改密码界面
    public void toChangePwd(JsMessage jsMessage) throws JSONException {
        //原生跳转
        Intent intent = new Intent( activity, ChangePasswordActivity.class );
        // The current token goes to the password screen, whose result returns as 10027 to
        // onActivityResult.
        intent.putExtra( "token", WstSpHandler.getToken() );
        // The account is the phone number when set, otherwise the getUserSfzh value; when both are
        // blank, no userAccount extra is sent.
        if ( WstStringUtils.isNotBlank( WstSpHandler.getUserPhone() ) ){
            intent.putExtra( "userAccount", WstSpHandler.getUserPhone() );
        }else if ( WstStringUtils.isNotBlank( WstSpHandler.getUserSfzh() ) ){
            intent.putExtra( "userAccount", WstSpHandler.getUserSfzh() );
        }
        intent.putExtra( "cardType", WstSpHandler.getCardType() );
        startActivityForResult( intent, 10027 );
    }

    //去进展授权界面
    public void jzsqAuthJump(JsMessage jsMessage) throws JSONException {
        this.jsMessage = jsMessage;
        //判断登录状态
        if ( WstSpHandler.isLogin() ){
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
            //解析参数
            if (jsonObject.getAsJsonPrimitive( "applyNum" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("applyNum").getAsString())) {
                String applyNum = jsonObject.getAsJsonPrimitive( "applyNum" ).getAsString();

                //根据是否已有CA签名选择页面
                Intent intent;
                // A stored CA user signature selects CAAuthPrivacyActivity; without one,
                // CAAuthResultActivity opens. Both receive applyNum.
                if (WstStringUtils.isNotBlank( WstSpHandler.getCAUserSign())){
                    intent = new Intent( mContext, CAAuthPrivacyActivity.class );
                }else {
                    intent = new Intent( mContext, CAAuthResultActivity.class );
                }
                intent.putExtra( "applyNum", applyNum );
                // Started with plain startActivity, so no result returns to this plugin.
                mContext.startActivity( intent );

            }else {
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
            }
        }else {
            //去登录
            WstLoginHandler loginHandler = new WstLoginHandler( mContext );
            loginHandler.startWstLogin( "" );
        }
    }

    //预览文件
    public void previewFileJump(JsMessage jsMessage) throws JSONException {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));

        if (jsonObject != null) {
            if (jsonObject.getAsJsonPrimitive( "fileUrl" ) != null && jsonObject.getAsJsonPrimitive("fileName") != null) {
                String fileUrl = jsonObject.getAsJsonPrimitive( "fileUrl" ).getAsString();
                if (jsonObject.get("permissionPurpose") != null && jsonObject.get("permissionPurpose").isJsonPrimitive()
                        && WstStringUtils.isNotBlank(jsonObject.get("permissionPurpose").getAsString())) {
                    String permissionGroup = mContext.getResources().getString(R.string.base_save_permission);
                    permissionGroup = jsonObject.get("permissionPurpose").getAsString();
                }

                if (fileUrl.startsWith("http://") || fileUrl.startsWith("https://")) {
                    // Asks the gateway for a preview URL; the answer opens CrossActivity in the
                    // 0x10B7 branch of handleMessage.
                    getWpsUrl(fileUrl);

                } else {
                    sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
                    return;
                }
            } else {
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
            }
        } else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
    }

    //根据服务ID 跳转服务事项详情
    public void serviceIdJump(JsMessage jsMessage) throws JSONException {
        this.jsMessage = jsMessage;
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        //解析参数

        if (jsonObject.getAsJsonPrimitive( "serviceId" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("serviceId").getAsString())) {

            if ( jsonObject.getAsJsonPrimitive( "serviceSource" ) != null ){
                // Assigned only when serviceSource is sent; otherwise the value from an earlier
                // call stays.
                clickSource = jsonObject.getAsJsonPrimitive( "serviceSource" ).getAsString();
            }

            // Fetches the service by id; handleMessage case 0x1002 opens it and replies to the
            // page.
            getService( jsonObject.getAsJsonPrimitive( "serviceId" ).getAsString() );
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
    }

    //根据基层服务ID 跳转服务事项详情
    public void legalServiceIdJump(JsMessage jsMessage) throws JSONException {
        this.jsMessage = jsMessage;
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));
        //解析参数

        if (jsonObject.getAsJsonPrimitive( "serviceId" ) != null && WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive("serviceId").getAsString())) {

            if ( jsonObject.getAsJsonPrimitive( "serviceSource" ) != null ){
                clickSource = jsonObject.getAsJsonPrimitive( "serviceSource" ).getAsString();
            }

            // Sets the shared legal tag before the same service lookup as serviceIdJump; this
            // plugin never resets the tag.
            BaseSaveInstance.getInstance().setLegalTag("1");
            getService( jsonObject.getAsJsonPrimitive( "serviceId" ).getAsString() );
        }else {
            sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
        }
    }

    /**
     * 跳转到办事大厅网页
     * @param jsMessage
     * @throws JSONException
     */
    public void myBsdtJump(JsMessage jsMessage) throws JSONException {
        // Opens HallWebActivity with mode=app added to the URL. A missing or blank extra_url, or
        // any exception, falls through to the toast and no reply is sent.
        try {
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));

            if ( jsonObject.getAsJsonPrimitive( "extra_url" ) != null ){
                String extraUrl = jsonObject.getAsJsonPrimitive( "extra_url" ).getAsString();
                if ( WstStringUtils.isNotBlank( extraUrl ) ){
                    Intent intent = new Intent( activity, HallWebActivity.class );
                    // Chooses the separator for mode=app. Example: ".../a" becomes
                    // ".../a?mode=app", and ".../a?x=1" becomes ".../a?x=1&mode=app".
                    if(extraUrl.contains("?")) {
                        intent.putExtra("web_url", extraUrl + "&mode=app");
                    } else {
                        intent.putExtra("web_url", extraUrl + "?mode=app");
                    }
                    // Passed so the hall page opens in its logged-in mode.
                    intent.putExtra( "isLogin", "1" );
                    activity.startActivity( intent );
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        WstToastUtil.showToast(mContext,"正在建设中");
    }

    //去地图服务跳转页面
    public void serviceMapJump(JsMessage jsMessage) throws JSONException {
        try {
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(jsMessage.parameters));

            // jumpParams is itself a JSON string; it must be non-blank and must parse to an
            // object, otherwise 20003 is sent.
            if (jsonObject == null || jsonObject.getAsJsonPrimitive( "jumpParams" ) == null ||
                    !WstStringUtils.isNotBlank( jsonObject.getAsJsonPrimitive( "jumpParams" ).getAsString() ) ||
                    !new JsonParser().parse( jsonObject.getAsJsonPrimitive( "jumpParams" ).getAsString() ).isJsonObject() ){
                sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
                return;
            }

            //验证参数
            JsonObject jsonParams = new JsonParser().parse( jsonObject.getAsJsonPrimitive( "jumpParams" ).getAsString() ).getAsJsonObject();
            if ( jsonParams != null ){
                // The map page opens only when nowName, nowApasinfoPageUrl724 and nowXzqh are
                // non-blank and the areaArray key exists with a value of any type.
                if ( jsonParams.getAsJsonPrimitive( "nowName" ) != null && WstStringUtils.isNotBlank( jsonParams.getAsJsonPrimitive( "nowName" ).getAsString() ) &&
                    jsonParams.getAsJsonPrimitive( "nowApasinfoPageUrl724" ) != null && WstStringUtils.isNotBlank( jsonParams.getAsJsonPrimitive( "nowApasinfoPageUrl724" ).getAsString() ) &&
                    jsonParams.getAsJsonPrimitive( "nowXzqh" ) != null && WstStringUtils.isNotBlank( jsonParams.getAsJsonPrimitive( "nowXzqh" ).getAsString() ) &&
                    jsonParams.get( "areaArray" ) != null ){
                    //跳转到新的地图页面
                    Intent intent = new Intent( activity, ServiceMapWebActivity.class );
                    intent.putExtra( "isAddHeader", "1" );
                    // The raw jumpParams string is forwarded unchanged, not the parsed object.
                    intent.putExtra( "params", jsonObject.getAsJsonPrimitive( "jumpParams" ).getAsString() );
                    activity.startActivity( intent );
                    return;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Reached when the checks fail or parsing throws; a successful launch returns before this
        // line.
        sendResult( jsMessage, new JsResult( 20003, "参数不合法" ) );
    }

    /**
     * GET request for service details, tagged with appType "android"; the result is handled as
     * 0x1002.
     */
    private void getService(String ids) {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("appType", "android");

        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, map,
                ResponseType.CUSTOM, mHandler, 0x1002);
    }

    /**
     * POSTs the file URL as JSON to get a preview URL; the result is handled as 0x10B7. No loading
     * dialog is shown for this request.
     */
    private void getWpsUrl(String url){
        Map<String, String> map = new HashMap<>();
        map.put( "fileUrl", url );

        WstRestClient.getInstance().apiRequest("/wps/preview/v1/url", HttpMethod.POST_JSON, map,
                ResponseType.CUSTOM, mHandler, 0x10B7);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every response code is expected to carry a SoapResult in msg.obj.
        SoapResult result = (SoapResult) msg.obj;
        // Dismisses the dialog for any response, including codes whose requests never showed it.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            case 0x1001: { //注销
                break;
            }
            case 0x1002: { //获取服务事项详情
                if ( result.isFlag() ){
                    if ( result.getData() != null ){
                        // Only the first ServiceInfo is used; an empty or null list leads to no
                        // action and no reply.
                        List<ServiceInfo> list = gson.fromJson( result.getData(), new TypeToken<List<ServiceInfo>>(){}.getType() );

                        if ( list != null && !list.isEmpty() ){
                            // The callback is set on the shared ClickServiceHandler singleton,
                            // replacing any earlier one, and replies {"flag":"true"} to the stored
                            // message only when the result is "1".
                            ClickServiceHandler clickServiceHandler = ClickServiceHandler.getInstance().setJumpIdCallback( new JumpIdCallBack() {
                                @Override
                                public void onJumpSuccess(String result) {
                                    Map<String, String> map = new HashMap<>();
                                    if ( result.equals( "1" ) ){
                                        map.put( "flag", "true" );
                                        sendResult( jsMessage, new JsResult( 10000, gson.toJson( map ) ) );
                                    }
                                }
                            });

                            clickServiceHandler.clickService( activity, list.get( 0 ), clickSource );
                        }
                    }
                }else {
                    // A failed request replies 99999 with the server error name, or with a generic
                    // message when that name is blank.
                    if ( WstStringUtils.isNotBlank( result.getErrorName() ) ){
                        sendResult( jsMessage, new JsResult( 99999, result.getErrorName() ) );
                    }else {
                        sendResult( jsMessage, new JsResult( 99999, "接口请求异常" ) );
                    }
                }
                break;
            }
            case 0x10AA://去安康码跳转
                try {
                    if ( result.isFlag() ){
                        if ( result.getData() != null ){
                            List<MiddleInfo.RowsBean> list = gson.fromJson( result.getData(), new TypeToken<List<MiddleInfo.RowsBean>>(){}.getType() );
                            //进行跳转
                            list.get( 0 ).setIsBanner( "true" );
                            AkmServiceHandler.jumpMiddle( activity, list.get( 0 ) );
                        }
                    }else {
                        // Checks jsMessage for null because this handler can run when no caller
                        // message has been stored.
                        if ( jsMessage != null ){
                            sendResult( jsMessage, new JsResult( 99999, "接口请求异常" ) );
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();

                    if ( jsMessage != null ){
                        sendResult( jsMessage, new JsResult( 99999, "接口请求异常" ) );
                    }
                }
                break;
            case 0x10B7: //获取WPS地址
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    Intent intent = new Intent( mContext, CrossActivity.class );
                    // The returned data has all double quotes removed before use as a URL.
                    // Example: the text "abc" wrapped in quotes becomes abc. A failed or blank
                    // result opens nothing and sends no reply.
                    intent.putExtra( "extra_url", result.getData().replaceAll( "\"", "" ) );
                    intent.putExtra( "isBack", "1" );
                    mContext.startActivity( intent );
                }
                break;
            default:
                break;
        }
        // Returning false lets Handler.handleMessage run as well after this callback.
        return false;
    }
}
