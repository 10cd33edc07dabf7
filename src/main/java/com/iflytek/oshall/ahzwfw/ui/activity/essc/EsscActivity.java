/*
 * Runs an electronic social security card screen. It checks for a personal login, loads the region
 * list (cached in preferences) and a three-column grid of card services for the chosen region,
 * then asks the /sbk endpoints for the signing status and two signatures. Every request passes
 * mHandler and its own message code, so all replies return through handleMessage. The shared
 * fields sign, signIndep, signNo and isSigned decide which EsscHandler SDK page opens. The top
 * buttons only record clickTop and refresh the token; the chosen action runs when that reply
 * arrives. SDK outcomes return through onResult, which can finish a pending service jump or mark
 * state for onResume to refresh.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.essc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickCustomHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.EsscPopupWindow;
import com.iflytek.oshall.ahzwfw.data.event.EsscQrCodeEvent;
import com.iflytek.oshall.ahzwfw.data.model.ElectronicService;
import com.iflytek.oshall.ahzwfw.data.model.JudgeSign;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityEsscBinding;
import com.iflytek.oshall.ahzwfw.impl.EsscSelectCityImp;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureEsscActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.other.EsscAdapter;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
import com.iflytek.oshall.essc.core.EsscHandler;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as its own click listener, handler callback for network replies, region-picker callback
 * (onSelect) and SDK result receiver (onResult), so all control flow converges on this one
 * instance.
 */
public class EsscActivity extends MpaasBaseActivity implements View.OnClickListener , Handler.Callback , EsscSelectCityImp , EsscHandler.EsscResult {

    public ActivityEsscBinding binding;

    private Activity activity;
    private LinearLayout titleBgImg;
    /**
     * Built in initData with this activity as callback; each request's message code (4110, 4130,
     * 4237–4241) selects a branch in handleMessage.
     */
    private Handler mHandler;
    /**
     * Created lazily by xzqhChange only after region data is available; until then tapping the
     * area label does nothing.
     */
    private EsscPopupWindow esscPopupWindow;
    private EsscAdapter esscAdapter;
    /**
     * Replaced by doLoadEssc with the latest service list; both the item click listener and
     * onResult index into this field, not into the adapter.
     */
    private List<ElectronicService.RowsBean> mList;
    private List<XzqhInfo> xzqhList;
    /**
     * Reused for the launching intent in initData and later for outgoing intents, so after any
     * jump it no longer holds the start intent.
     */
    private Intent intent;
    /**
     * Main-page signature from /sbk/getSign (reply 4238), parsed as a JSON string; passed to
     * EsscHandler.mainUrl and cleared by SDK code "003".
     */
    private String sign = "";
    /**
     * Signature requested with isIndep=1 (reply 4239); used for the QR code page and for password
     * validation of sensitive services.
     */
    private String signIndep = "";
    /**
     * Signing state, set from the judgeSign reply and from SDK results; it chooses between the SDK
     * main page and the signed-only actions.
     */
    private boolean isSigned = false;
    /**
     * Set by SDK codes "001", "002" and "005"; onResume uses it once to refresh status and
     * signature, then clears it.
     */
    private boolean isSignedSucess = false;
    /**
     * Taken from the first JudgeSign entry when its flag is "1"; service addresses are only opened
     * while it is non-blank.
     */
    private String signNo = "";
    /**
     * True only while a flow started from a service item in jump; the top buttons and plugin
     * dispatch reset it so that SDK code "005"/"009" does not open a service.
     */
    private boolean service  = false;
    /**
     * Index into mList of the sensitive item awaiting password validation; read by onResult when
     * the SDK reports success.
     */
    private int selectPosition = -1;
    /**
     * Which top action (0 scan, 1 QR code, 2 home) to run when the token refresh reply 4130
     * succeeds; -1 until a button is pressed.
     */
    private int clickTop = -1;
    //排队的页面id
    private String dzsbkId = "";
    //选择城市的code值
    private String esscDm = "";
    //选择城市的名称
    private String esscMc = "";
    /**
     * Set when the service item named by dzsbkId is opened automatically, so onPostResume closes
     * this screen on the way back.
     */
    private boolean isFinish = false;
    //融合参数
    private String serviceName = "";

    private String serviceId = "";

    private String areaCode = "";
    //是否是插件进入
    private String isPlugin;

    /**
     * Plugin launch choice: "1" leads to the QR code action, "2" to the home action; any other
     * value triggers neither.
     */
    private String esscType;

    /**
     * When "1", closePage keeps this activity open in plugin mode after handing off to the SDK.
     */
    private String stayPage;


    @Override
    public View getInflater() {
        binding = ActivityEsscBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Only a logged-in user of type "1" proceeds to read the launch extras; otherwise a toast
        // is shown and the activity is finished.
        if(WstSpHandler.isLogin()){
            if("1".equals(WstSpHandler.getUserType())){
                intent = getIntent();
                serviceName = intent.getStringExtra("serviceName");
                serviceId = intent.getStringExtra("serviceId");
                areaCode = intent.getStringExtra("areaCode");

                isPlugin = intent.getStringExtra("isPlugin");
                esscType = intent.getStringExtra("esscType");
                stayPage = intent.getStringExtra("stayPage");
                // native_param names a service item id to open automatically once the signing
                // status reply (4237) arrives; esscDm preselects the region.
                if(null != intent && WstStringUtils.isNotBlank(intent.getStringExtra("native_param"))){
                    dzsbkId = intent.getStringExtra("native_param");
                }
                if(null != intent && WstStringUtils.isNotBlank(intent.getStringExtra("esscDm"))){
                    esscDm = intent.getStringExtra("esscDm");
                }
            }else{
                WstToastUtil.showToast(activity,"请切换个人登录后再使用该服务");
                finish();
            }
        }else{
            WstToastUtil.showToast(activity,"您尚未登录，请登录后重试");
            finish();
        }
        // finish() above only schedules the close, so this setup and the requests below still run
        // for a rejected user.
        mHandler = new Handler(this);
        binding.rvList.setLayoutManager(new GridLayoutManager(activity,3));
        mList = new ArrayList<>();
        esscAdapter = new EsscAdapter(mList);
        binding.rvList.setAdapter(esscAdapter);
        // Fills the region label and popup, from the preference cache when possible.
        getXzqh();


        // In plugin mode the signatures are not prefetched; the 4237 reply calls isPluginChange,
        // which refreshes the token and then fetches the needed signature, and that signature's
        // reply opens the SDK page.
        if(!"true".equals(isPlugin)){
            getSign();
            getSignIndep();
        }
        // esscDm may still be "" here when no extra was passed; the reply (4241) also starts
        // judgeSign.
        getServiceFirst(esscDm);
        // Registers the scan-result listener that feeds getQrCodeSign.
        changeLiveEventBus();
    }

    @Override
    public void initView() {
        activity = this;
        binding.btnBack.setOnClickListener(this);
        //绑定点击事件
        binding.esscScan.setOnClickListener(this);
        binding.esscQr.setOnClickListener(this);
        binding.esscHome.setOnClickListener(this);
        binding.esscArea.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each SDK button clears service and records clickTop before checkToken, because the
        // action itself runs in the 4130 branch of handleMessage.
        switch (v.getId()){
            case R.id.essc_scan:
                //调取摄像头权限
                service = false;
                clickTop = 0;
                checkToken();
                break;
            case R.id.essc_qr:
                service = false;
                clickTop = 1;
                checkToken();
                break;
            case R.id.essc_home:
                service = false;
                clickTop = 2;
                checkToken();
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.essc_area:
                if (esscPopupWindow != null && !esscPopupWindow.isShowing()) {
                    esscPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a visible popup so its window does not outlive the destroyed activity.
        if (esscPopupWindow != null){
            if (esscPopupWindow.isShowing()){
                esscPopupWindow.dismiss();
            }
            esscPopupWindow = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply is read as a SoapResult; the method always returns false, including on the
        // early return in 4237.
        SoapResult obj = (SoapResult) msg.obj;
        switch (msg.what) {
            // Region list reply: the raw JSON is cached under XZQH_LIST so the next getXzqh skips
            // the network, then parsed and applied; parse failures are only printed.
            case 4110:
                if (obj.isFlag()) {
                    if (WstStringUtils.isNotBlank(obj.getData())) {
                        try {
                            //缓存行政区划列表
                            WstPreferencesUtils.setString(this, "XZQH_LIST", obj.getData());
                            Gson gson = new Gson();
                            List<XzqhInfo> xzqhInfos = gson.fromJson(obj.getData(), new TypeToken<List<XzqhInfo>>() {
                            }.getType());
                            xzqhChange(xzqhInfos);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Token refresh reply from checkToken. Only errCode "200" with a primitive data value
            // proceeds; "1071" logs out and closes; other codes are ignored.
            case 4130:
                if (obj != null && obj.getResultJson() != null) {
                    JsonObject body = obj.getResultJson();
                    if (body != null && body.get("errCode") != null && body.get("errCode").isJsonPrimitive()) {
                        if ("200".equals(body.get("errCode").getAsString())) {
                            if (body.get("data") != null && body.get("data").isJsonPrimitive()) {
                                //微服务获取成功
                                WstSpHandler.setToken(body.get("data").getAsString());
                                // A missing signature is requested instead of used; its reply only
                                // stores it (or, in plugin mode, opens it), so the user presses
                                // the button again.
                                switch (clickTop){
                                    case 0:
                                        // Scan: a signed user needs camera permission before the
                                        // capture screen opens; an unsigned user is sent to the
                                        // SDK main page.
                                        if (isSigned) {
                                            new PermissionHandler(activity)
                                                    .setPermissionContent(activity.getResources().getString(R.string.base_camera_permission_scan))
                                                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                                        @Override
                                                        public void onSuccess() {
                                                            intent = new Intent(activity, CaptureEsscActivity.class);
                                                            startActivity(intent);
                                                            closePage();
                                                        }

                                                        @Override
                                                        public void onFiled() {

                                                        }
                                                    }).takePhoto();
                                        } else {
                                            // Without a main signature yet, this requests one
                                            // rather than opening the SDK.
                                            if (WstStringUtils.isNotBlank(sign)) {
                                                EsscHandler.create().mainUrl(activity, sign, this);
                                                closePage();
                                            } else {
                                                getSign();
                                            }
                                        }
                                        break;
                                    case 1:
                                        // QR code: a signed user gets the independent code page;
                                        // an unsigned user falls back to the main page.
                                        if (isSigned) {
                                            if (WstStringUtils.isNotBlank(signIndep)) {
                                                EsscHandler.create().qrCode(activity, signIndep, this);
                                                closePage();
                                            } else {
                                                getSignIndep();
                                            }
                                        } else if (WstStringUtils.isNotBlank(sign)) {
                                            EsscHandler.create().mainUrl(activity, sign, this);
                                            closePage();
                                        } else {
                                            getSign();
                                        }
                                        break;

                                    case 2:
                                        // Home always opens the SDK main page with the main
                                        // signature.
                                        if (WstStringUtils.isNotBlank(sign)) {
                                            EsscHandler.create().mainUrl(activity, sign, this);
                                            closePage();
                                        } else {
                                            getSign();
                                        }
                                        break;
                                }

                            }
                        } else if ("1071".equals(body.get("errCode").getAsString())) {
                            // The logout helper receives true here, while a 403 in doJudgeSignFail
                            // passes false.
                            new WstLoginHandler(activity).wstLogOut(true);
                            finish();
                        }
                    }
                }
                break;
            // Signing status reply from judgeSign. On success it shows the normal view, updates
            // isSigned and signNo, and auto-opens the item whose id equals dzsbkId.
            case 4237:
                //签约状态
                if (obj.isFlag()) {
                    binding.normal.setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    if (WstStringUtils.isNotBlank(obj.getData())) {
                       // True means the server answered "null"; this skips the auto-open loop and
                       // the plugin dispatch below.
                       if(doGetESSCJuage(obj.getData())){
                           return false;
                       }
                    }else{
                        // An empty body counts as not signed.
                        isSigned = false;
                    }
                    List<ElectronicService.RowsBean> rowsBeans  = new ArrayList<>();
                    //防止在排队页面未跳转过去
                    rowsBeans = esscAdapter.getData();
                    for (int i = 0;i < rowsBeans.size();i++){
                        if(dzsbkId.equals(rowsBeans.get(i).getId())){
                            isFinish = true;
                            jump(rowsBeans,i);
                        }
                    }
                } else {
                   // Failure may log out and finish, or just mark the user as not signed.
                   doJudgeSignFail(obj);
                }
                // Plugin mode continues here on both success and failure, starting the token
                // refresh for the action chosen by esscType.
                if("true".equals(isPlugin)){
                    isPluginChange("","");
                }
                break;
            // Main signature reply; the JSON string is stored in sign.
            case 4238:
                //电子社保
                if (obj.isFlag()) {
                    binding.normal.setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);

                    if (WstStringUtils.isNotBlank(obj.getData())) {
                        Gson gson = new Gson();
                        // Gson with String.class unwraps a JSON string literal, so a body of
                        // "\"abc\"" becomes abc.
                        sign = gson.fromJson(obj.getData(), String.class);
                    }
                } else {
                    // 401 and 403 with a non-blank error name swap to the exception view; other
                    // failures leave the view as is.
                    if (WstStringUtils.isNotBlank(obj.getFailCode()) && "401".equals(obj.getFailCode())) {
                        //token失效
                        if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                            binding.normal.setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        }
                    } else if(WstStringUtils.isNotBlank(obj.getFailCode()) && "403".equals(obj.getFailCode())){
                        //token过期
                        if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                            binding.normal.setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        }
                    }
                }
                if("true".equals(isPlugin) && WstStringUtils.isNotBlank(sign)){
                    // Only a non-blank sign is passed on here.
                    isPluginChange(sign,"");
                }
                break;
            // Independent signature reply; same handling as 4238 but stored in signIndep.
            case 4239:
                //独立码
                if (obj.isFlag()) {
                    binding.normal.setVisibility(View.VISIBLE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    if (WstStringUtils.isNotBlank(obj.getData())) {
                        Gson gson = new Gson();
                        signIndep = gson.fromJson(obj.getData(), String.class);
                    }
                } else {
                    if (WstStringUtils.isNotBlank(obj.getFailCode()) && "401".equals(obj.getFailCode())) {
                        //token失效
                        if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                            binding.normal.setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        }
                    }else if(WstStringUtils.isNotBlank(obj.getFailCode()) && "403".equals(obj.getFailCode())){
                        //token过期
                        if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                            binding.normal.setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        }
                    }
                }
                if("true".equals(isPlugin) && WstStringUtils.isNotBlank(signIndep)){
                    isPluginChange("",signIndep);
                }
                break;
            // Reply to getQrCodeSign for a scanned code; the result goes to the SDK scan handler.
            case 4240:
                //扫码接口
                if (obj.isFlag()) {
                    if (WstStringUtils.isNotBlank(obj.getData())) {
                        binding.normal.setVisibility(View.VISIBLE);
                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                        // Drops the first and last characters, e.g. "\"Q1\"" becomes Q1, before
                        // the SDK receives it.
                        String qrCode = obj.getData().substring(1, obj.getData().length() - 1);
                        EsscHandler.create().scanCode(activity, qrCode, this);
                    }

                } else {
                    if (WstStringUtils.isNotBlank(obj.getFailCode()) && "401".equals(obj.getFailCode())) {
                        //token失效
                        if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                            binding.normal.setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        }
                    } else if(WstStringUtils.isNotBlank(obj.getFailCode()) && "403".equals(obj.getFailCode())){
                        //token过期
                        if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                            binding.normal.setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            // Service list reply. judgeSign runs first on every list load, including region
            // changes, so signing status is refreshed before the user can open an item.
            case 4241:
                judgeSign();
                if (obj.isFlag()) {
                         if(WstStringUtils.isNotBlank(obj.getData())){
                             try {
                                 binding.rvList.setVisibility(View.VISIBLE);
                                 binding.exceptionView.getRoot().setVisibility(View.GONE);
                                 Gson gson = new Gson();
                                 // Items are shown only via doLoadEssc; a parse error clears the
                                 // grid and shows the exception view.
                                 List<ElectronicService.RowsBean> rowsBeans = gson.fromJson(obj.getData(), new TypeToken<List<ElectronicService.RowsBean>>() {}.getType());
                                 doLoadEssc(rowsBeans);
                             }catch (Exception e){
                                 e.printStackTrace();
                                 esscAdapter.setNewData(null);
                                 binding.rvList.setVisibility(View.GONE);
                                 binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                             }

                           }else{
                             esscAdapter.setNewData(null);
                             binding.rvList.setVisibility(View.GONE);
                             binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                         }
                    } else {
                    esscAdapter.setNewData(null);
                    binding.rvList.setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                }
                break;
        }
        return false;
    }

    /**
     * 以下为业务接口
     */
    //判断是否签约
    private void judgeSign(){
        // Sends the current token with an empty xzqh; the reply is 4237.
        Map<String, String> param = new HashMap<>();
        param.put("token", WstSpHandler.getToken());
        param.put("xzqh", "");
        WstRestClient.getInstance().apiRequest("/sbk/judgeSign", HttpMethod.POST_FORM, param, ResponseType.CUSTOM, mHandler, 4237);
    }

    //获取二维码签名
    private void getQrCodeSign(String qrCode,String returnUrl){
        // Requests a signature bound to the scanned code and a return address, with isIndep set;
        // the reply is 4240.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("token", WstSpHandler.getToken());
        stringStringMap.put("qrCode",qrCode);
        stringStringMap.put("returnUrl",returnUrl);
        stringStringMap.put("isIndep","1");
        WstRestClient.getInstance().apiRequest("/sbk/getSign", HttpMethod.POST_FORM, stringStringMap, ResponseType.CUSTOM, mHandler, 4240);

    }

    //获取电子社保卡
    private void getSign() {
        // Only the token is sent; the reply is 4238.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/sbk/getSign", HttpMethod.POST_FORM, stringStringMap, ResponseType.CUSTOM, mHandler, 4238);

    }

    //微服务获取token
    private void checkToken() {
        // Sends nothing when either stored token is blank, so the pending clickTop action never
        // runs in that case.
        if(WstStringUtils.isNotBlank(WstSpHandler.getToken()) && WstStringUtils.isNotBlank(WstSpHandler.getWstLongToken()) ){
            Map<String, String> dataMap = new HashMap<>();
            dataMap.put("token", WstSpHandler.getToken());
            dataMap.put("wstLongToken", WstSpHandler.getWstLongToken());
            dataMap.put("deviceId", SystemUtils.getDeviceMAC(activity));
            dataMap.put("deviceName", SystemUtils.getSystemModel());
            WstRestClient.getInstance().apiRequest("/v2/login/getTokenByWSTLongToken", HttpMethod.POST_FORM, dataMap, ResponseType.RESULT_JSON, mHandler, 4130);
        }

    }

    //获取独立码
    private void getSignIndep(){
        // Same endpoint as getSign plus isIndep=1; the reply is 4239.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("token", WstSpHandler.getToken());
        stringStringMap.put("isIndep","1");
        WstRestClient.getInstance().apiRequest("/sbk/getSign", HttpMethod.POST_FORM, stringStringMap, ResponseType.CUSTOM, mHandler, 4239);

    }

    //获取电子社保卡直接可办
    private void getServiceFirst(String  xzqhbm){
        // Used for the first load; sends the same request as getService and both replies arrive as
        // 4241.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("xzqhbm" ,xzqhbm);
        stringStringMap.put("mobileType","appbmfw");
        WstRestClient.getInstance().apiRequest("/dzsbk/queryDzsbkForWst", HttpMethod.POST_FORM, stringStringMap, ResponseType.CUSTOM, mHandler, 4241);
    }


    //获取电子社保卡直接可办
    private void getService(String xzqhbm){
        // Called from onSelect with the newly picked region code.
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("xzqhbm" ,xzqhbm);
        stringStringMap.put("mobileType","appbmfw");
        WstRestClient.getInstance().apiRequest("/dzsbk/queryDzsbkForWst", HttpMethod.POST_FORM, stringStringMap, ResponseType.CUSTOM, mHandler, 4241);

    }

    //获取行政区划
    public void getXzqh() {
        // A non-blank cache is parsed and applied, and the method returns; if parsing throws, it
        // falls through to the network request.
        if(WstStringUtils.isNotBlank(WstPreferencesUtils.getString(this, "XZQH_LIST"))){
            try {
                Gson gson = new Gson();
                List<XzqhInfo> xzqhInfos = gson.fromJson(WstPreferencesUtils.getString(this, "XZQH_LIST"), new TypeToken<List<XzqhInfo>>() {
                }.getType());
                xzqhChange(xzqhInfos);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // No parameters are sent; the reply is 4110, which also refills the cache.
        Map<String, String> stringStringMap = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/common/getAreaList", HttpMethod.GET, stringStringMap, ResponseType.CUSTOM, mHandler, 4110);
    }
    /**
     * Decides signing state from the judgeSign body and returns true only when the body is the
     * literal "null", telling handleMessage to stop.
     */
    private boolean doGetESSCJuage(String input) {
        // 原始字符串
        String unescapedString = input;
        // 尝试解析JSON字符串中的真实内容
        try {
            JsonParser parser = new JsonParser();
            // 如果返回的是JSON格式化字符串，进行解析
            if (parser.parse(unescapedString).isJsonPrimitive()) {
                unescapedString = parser.parse(unescapedString).getAsString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "null" means no record: the user is not signed, and the SDK main page opens right away
        // when a signature is already known and no item is queued in dzsbkId.
        if("null".equals(unescapedString)){
            isSigned = false;
            if (WstStringUtils.isNotBlank(sign) && WstStringUtils.isBlank(dzsbkId)) {
                EsscHandler.create().mainUrl(activity, sign, this);
            }
            return true;
        }
        Gson gson = new Gson();
        // Only the first JudgeSign entry is read.
        List<JudgeSign> judgeSigns = gson.fromJson(unescapedString, new TypeToken<List<JudgeSign>>() {}.getType());
        // A blank flag leaves isSigned as it was. Flags "0" and "2" behave alike; "1" marks
        // signed; any other value marks not signed.
        if (WstStringUtils.isNotBlank(judgeSigns.get(0).getSignFlag())) {
            if ("0".equals(judgeSigns.get(0).getSignFlag())) {
                isSigned = false;
                if (WstStringUtils.isNotBlank(sign) && WstStringUtils.isBlank(dzsbkId)) {
                    EsscHandler.create().mainUrl(activity, sign, this);
                }
            } else if ("1".equals(judgeSigns.get(0).getSignFlag())) {
                //判断界面是不是签过约
                isSigned = true;
                // signNo keeps its previous value if the entry has none.
                if (WstStringUtils.isNotBlank(judgeSigns.get(0).getSignNo())) {
                    signNo = judgeSigns.get(0).getSignNo();
                }
            } else if ("2".equals(judgeSigns.get(0).getSignFlag())) {
                isSigned = false;
                if (WstStringUtils.isNotBlank(sign) && WstStringUtils.isBlank(dzsbkId)) {
                    EsscHandler.create().mainUrl(activity, sign, this);
                }
            }else{
                isSigned = false;
            }
        }

        // Any parsed list returns false so the caller continues with the auto-open loop.
        return false;
    }

    /**
     * Handles a failed signing status reply. A 401 or 403 without an error name does nothing, not
     * even clearing isSigned.
     */
    private void doJudgeSignFail(SoapResult obj) {
        if (WstStringUtils.isNotBlank(obj.getFailCode()) && "401".equals(obj.getFailCode())) {
            //token失效
            if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                new WstLoginHandler(activity).wstLogOut(true);
                finish();
            }
        } else if(WstStringUtils.isNotBlank(obj.getFailCode()) && "403".equals(obj.getFailCode())){
            //token过期
            if (WstStringUtils.isNotBlank(obj.getErrorName())) {
                // For 403 the server's data text is shown when present, otherwise a fixed expiry
                // message.
                if(WstStringUtils.isNotBlank(obj.getData())){
                    WstToastUtil.showToast(activity,obj.getData());
                }else{
                    WstToastUtil.showToast(activity,"您的登录信息已经过期，请重新登录");
                }
                new WstLoginHandler(activity).wstLogOut(false);
                finish();
            }
        }else{
            // Any other failure is treated as not signed.
            isSigned = false;
        }
    }

    //行政区划数据处理
    private void xzqhChange(List<XzqhInfo> obj) {
        // Copies the parsed list into a new list that is handed to the popup.
        xzqhList = new ArrayList<>();
        xzqhList.addAll(obj);
        if (WstStringUtils.isNotBlank(esscDm)){
            for (int i = 0; i < xzqhList.size(); i++) {
                // Finds the display name for the preselected code; with duplicate codes the last
                // match wins, and with no match esscMc keeps its previous value.
                if (xzqhList.get(i).getDm().equals(esscDm)){
                    esscMc = xzqhList.get(i).getMc();
                }
            }
        }else{
            // With no preselected code, the user's stored upper region code and name are used.
            esscDm = WstSpHandler.getUpDm();
            esscMc = WstSpHandler.getUpMc();
        }
        binding.esscArea.setText(esscMc);
        // The popup is built only once, so later region data does not replace the list it shows.
        if (esscPopupWindow == null){
            esscPopupWindow = new EsscPopupWindow(activity,xzqhList,this,esscMc);
        }
    }

    private void doLoadEssc(List<ElectronicService.RowsBean> rowsBeans) {
        // A null or empty list clears the grid and shows the exception view.
        if(null != rowsBeans && rowsBeans.size() > 0){
            mList = new ArrayList<>();
            // The listener is set on each load, but it reads the field mList at click time, so it
            // always uses the latest rows.
            mList = rowsBeans;
            esscAdapter.setNewData(mList);
            esscAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // jump runs only when ClickCountUtil.isFastClick() returns true.
                    if (ClickCountUtil.isFastClick()){
                        jump(mList,position);
                    }
                }
            });

        }else{
            esscAdapter.setNewData(null);
            binding.rvList.setVisibility(View.GONE);
            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
        }
    }

    //是否是插件进入
    private void isPluginChange(String mainUrl,String qrCode ){
        // Called with two blanks from the 4237 branch to start the esscType action; called from
        // 4238/4239 with a signature to open it directly, with mainUrl taking precedence.
        if(WstStringUtils.isBlank(mainUrl) && WstStringUtils.isBlank(qrCode)){
            if("1".equals(esscType)){
                service = false;
                clickTop = 1;
                checkToken();
            } else if ("2".equals(esscType)) {
                service = false;
                clickTop = 2;
                checkToken();
            }
        }else {
            // Either launch is followed by closePage, which may finish the plugin screen.
            if(WstStringUtils.isNotBlank(mainUrl)){
                EsscHandler.create().mainUrl(activity,mainUrl, this);
                closePage();
            }else if(WstStringUtils.isNotBlank(qrCode)){
                EsscHandler.create().qrCode(activity,qrCode, this);
                closePage();
            }
        }
    }

    //判断插件是否需要关闭自身
    private void closePage() {
        // Finishes only in plugin mode when stayPage is not "1"; in a normal launch the screen
        // stays behind the SDK page.
        if("true".equals(isPlugin) && !"1".equals(stayPage)){
            finish();
        }
    }


    @Override
    public void onResult(String code, String msg, String result) {
        // A blank code is ignored; codes not listed here change nothing.
        if (WstStringUtils.isNotBlank(code)) {
            switch (code) {
                // "001" and "002" mark the user signed and set isSignedSucess, so onResume reloads
                // status and the main signature.
                case "001":
                    isSigned = true;
                    isSignedSucess = true;
                    break;
                case "002":
                    isSigned = true;
                    isSignedSucess = true;
                    break;
                // Clears all signing data, including the stored busiSeq, so the next sensitive
                // item needs a new password validation.
                case "003":
                    isSigned = false;
                    signNo = "";
                    sign = "";
                    signIndep = "";
                    WstPreferencesUtils.setString(activity,"ESSC_BUSI_SEQ","");
                    break;
                // Sets the same signed flags as "001" and then falls through into "009".
                case "005":
                    isSigned = true;
                    isSignedSucess = true;
                    // 继续执行"009"的跳转逻辑
                case "009":
                    // Continues only for a flow started from a service item (service is true). It
                    // stores the busiSeq the SDK reports in msg as ESSC_BUSI_SEQ, plus the verification time
                    // that jump later checks. It relies on selectPosition having been set by jump.
                    if (service) {
                        if(WstStringUtils.isNotBlank(code)){
                            WstPreferencesUtils.setString(activity,"ESSC_BUSI_SEQ",msg);
                            WstPreferencesUtils.setString(activity,"ESSC_VERITY_TIME", WstDateUtil.getDate("yyyy/MM/dd HH:mm"));
                            EsscHandler.create().closeSdk();
                            // selectPosition comes from jump and indexes the field mList, which is
                            // the same list the item click listener used.
                            JumpToMinService(mList.get(selectPosition));
                        }
                    }
                    break;
                // Only closes the SDK; no state changes.
                case "013":
                    EsscHandler.create().closeSdk();
                    break;

            }
        }

    }

    /**
     * 以下为跳转接口分类
     */

    private void jump(List<ElectronicService.RowsBean> mList, int position) {
        // Marks this as a service flow so that SDK code "005"/"009" continues into
        // JumpToMinService.
        service = true;
        if (WstSpHandler.isLogin()) {
            // Signed users open the item; unsigned users are sent to the SDK main page, or a
            // signature is requested first.
            if (isSigned) {
                    // Sensitive items need a busiSeq that is stored and whose time passes
                    // TimeUtil.getTimeExpend; otherwise the SDK password check runs first, and
                    // onResult opens the item afterwards.
                    if ("1".equals(mList.get(position).getIsSensitive())) {
                        selectPosition = position;
                        if(WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "ESSC_BUSI_SEQ"))){
                            if(WstStringUtils.isNotBlank(WstPreferencesUtils.getString(activity, "ESSC_VERITY_TIME")) && TimeUtil.getTimeExpend(WstPreferencesUtils.getString(activity, "ESSC_VERITY_TIME"))){
                                JumpToMinService(mList.get(position));
                            }else{
                                EsscHandler.create().pwdValidate(activity, signIndep, this);
                            }

                        }else{
                            EsscHandler.create().pwdValidate(activity, signIndep, this);
                        }
                    } else {
                        // Without signNo the status is queried again; that reply re-enters jump
                        // only when the item id equals dzsbkId.
                        if (WstStringUtils.isNotBlank(signNo)) {
                            // Only addresses starting with "http" open; any other address does
                            // nothing.
                            if (WstStringUtils.isNotBlank(mList.get(position).getFwdz()) && mList.get(position).getFwdz().startsWith("http")) {
                                intent = new Intent(activity, CrossActivity.class);
                                // Source "99" addresses are passed unchanged; others get token,
                                // signNo and areaCode appended.
                                if (WstStringUtils.isNotBlank(mList.get(position).getSource()) && "99".equals(mList.get(position).getSource())) {
                                    intent.putExtra("extra_url",
                                            mList.get(position).getFwdz());
                                } else {
                                    // An address that already has "?" gets
                                    // "&token=…&signNo=…&areaCode=…"; one without gets "?token=…"
                                    // followed by the same pairs.
                                    if (mList.get(position).getFwdz().contains("?")) {
                                        intent.putExtra("extra_url",
                                                mList.get(position).getFwdz() + "&token=" + WstSpHandler.getToken() +
                                                        "&signNo=" + signNo + "&areaCode=" + esscDm);
                                    } else {
                                        intent.putExtra("extra_url",
                                                mList.get(position).getFwdz() + "?token=" + WstSpHandler.getToken() +
                                                        "&signNo=" + signNo + "&areaCode=" + esscDm);
                                    }
                                }
                                // The optional isReturn and isHead fields are forwarded as extras;
                                // serviceName is only added together with isAddHeader.
                                if (WstStringUtils.isNotBlank(mList.get(position).getIsReturn())) {
                                    intent.putExtra("isBack", mList.get(position).getIsReturn());
                                }
                                if (WstStringUtils.isNotBlank(mList.get(position).getIsHead())) {
                                    intent.putExtra("isAddHeader", mList.get(position).getIsHead());
                                    if (WstStringUtils.isNotBlank(mList.get(position).getFwmc())) {
                                        intent.putExtra("serviceName", mList.get(position).getFwmc());
                                    }
                                }
                                // Opens the CrossActivity intent through ClickCustomHandler,
                                // passing the item's id and name.
                                ClickCustomHandler.startActivityThroughSatis(activity, mList.get(position).getId(), mList.get(position).getFwmc(), "", intent);

                            }
                        } else {
                            judgeSign();
                        }
                    }
                }else {
                if (WstStringUtils.isNotBlank(sign)){
                    EsscHandler.create().mainUrl(activity, sign, this);
                }else{
                    getSign();
                }
            }
        } else {
            // Not logged in: the login flow starts and nothing else happens.
            new WstLoginHandler(activity).startWstLogin("");
        }
    }

  private void JumpToMinService(ElectronicService.RowsBean rowsBean){
      // Builds the same CrossActivity launch as the non-sensitive branch of jump, but inserts the
      // stored busiSeq after the token; without signNo it re-queries the signing status instead.
      if (WstStringUtils.isNotBlank(signNo)) {
          if (WstStringUtils.isNotBlank(rowsBean.getFwdz()) && rowsBean.getFwdz().startsWith("http")) {
              intent = new Intent(activity, CrossActivity.class);
              if (WstStringUtils.isNotBlank(rowsBean.getSource()) && "99".equals(rowsBean.getSource())) {
                  intent.putExtra("extra_url",
                          rowsBean.getFwdz());
              } else {
                  if (rowsBean.getFwdz().contains("?")) {
                      // busiSeq is read from preferences, so it is the value onResult stored from
                      // the latest validation.
                      intent.putExtra("extra_url",
                              rowsBean.getFwdz() + "&token=" + WstSpHandler.getToken()  +
                                      "&busiSeq=" + WstPreferencesUtils.getString(activity, "ESSC_BUSI_SEQ") +
                                      "&signNo=" + signNo + "&areaCode=" + esscDm);
                  } else {
                      intent.putExtra("extra_url",
                              rowsBean.getFwdz() + "?token=" + WstSpHandler.getToken() +
                                      "&busiSeq=" + WstPreferencesUtils.getString(activity, "ESSC_BUSI_SEQ") +
                                      "&signNo=" + signNo + "&areaCode=" + esscDm);
                  }
              }
              if (WstStringUtils.isNotBlank(rowsBean.getIsReturn())) {
                  intent.putExtra("isBack", rowsBean.getIsReturn());
              }
              if (WstStringUtils.isNotBlank(rowsBean.getIsHead())) {
                  intent.putExtra("isAddHeader", rowsBean.getIsHead());
                  if (WstStringUtils.isNotBlank(rowsBean.getFwmc())) {
                      intent.putExtra("serviceName", rowsBean.getFwmc());
                  }
              }
              ClickCustomHandler.startActivityThroughSatis(activity, rowsBean.getId(), rowsBean.getFwmc(), "", intent);

          }
      } else {
          judgeSign();
      }
  }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after an SDK success code. isSignedSucess is cleared so that a later resume
        // does not repeat these requests.
        if (isSigned){
            if (isSignedSucess){
                judgeSign();
                getSign();
                isSignedSucess = false;
            }
        }
    }

    //监听通知
    private void changeLiveEventBus() {
        // Observes with this activity as lifecycle owner; each EsscQrCodeEvent requests a
        // signature for the scanned code.
        LiveEventBus.get(EsscQrCodeEvent.class).observe(this, new Observer<EsscQrCodeEvent>() {
            @Override
            public void onChanged(EsscQrCodeEvent esscQrCodeEvent) {
                // The fixed return address is sent with the code, and the reply is handled in the
                // 4240 branch.
                getQrCodeSign(esscQrCodeEvent.getQrCode(),
                        "https://www.service-portal.example/wst#/scan/scanSuccessPage");
            }
        });
    }


    @Override
    public void onSelect(String esscDm, String mc) {
        // Callback from the region popup. A blank name keeps the current label; a blank code keeps
        // the current region and loads nothing.
        if (WstStringUtils.isNotBlank(mc)){
            binding.esscArea.setText(mc);
        }
        if (WstStringUtils.isNotBlank(esscDm)) {
            this.esscDm = esscDm;
            // Reloads the grid for the new region; the 4241 reply also re-runs judgeSign.
            getService(esscDm);
        }
    }


    @Override
    public void onPostResume() {
        super.onPostResume();
        //融合页面页面返回排队的时候调用返回
        if (isFinish && WstStringUtils.isNotBlank(dzsbkId) && WstStringUtils.isNotBlank(esscDm)){
            // Closes this screen on return only after an automatic open of the queued item, and
            // only when a region code is set.
            finish();
        }

    }
}
