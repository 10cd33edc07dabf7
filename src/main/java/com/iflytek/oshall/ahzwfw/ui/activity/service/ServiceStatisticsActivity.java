/*
 * Sends a "service clicked" record to the server, then moves on to the real target screen. If both
 * nativePackage and nativePage are given, it waits for the record reply (code 4126) and then
 * launches that external component and finishes. Otherwise it immediately starts the in-app
 * activity named in target_activity, waits for that activity's result (code 10023), and then sends
 * a close record using the log id from the first reply. mLogid is the only state shared between
 * the two requests.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务信息数据采集
 */
public class ServiceStatisticsActivity extends MpaasBaseActivity implements Handler.Callback {
    private Activity activity;
    /**
     * Both set means the external-component path; if either is blank, the in-app path is used.
     */
    private String nativePackage, nativePage, serviceSource;
    private Handler mHandler;
    /**
     * Stays null until a successful 4126 reply arrives, and it is only used on the in-app path.
     */
    private String mLogid;//此参数在关闭服务的时候需要用到

    @Override
    public View getInflater() {
        // Returns no view because this screen has no layout of its own; it only passes the user
        // through.
        return null;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mHandler = new Handler(this);
        if (intent != null) {
            nativePackage = intent.getStringExtra("nativePackage");
            nativePage = intent.getStringExtra("nativePage");
            serviceSource = intent.getStringExtra("serviceSource");
            String serviceId = intent.getStringExtra("service_id");
            String serviceName = intent.getStringExtra("service_name");
            String upDm = WstSpHandler.getUpDm();
            sendServiceStatistics(serviceId, serviceName, upDm);
            // Reuses the incoming intent, so every extra reaches the activity named in
            // target_activity. The launch does not wait for the record reply.
            if (!WstStringUtils.isNotBlank(nativePackage) || !WstStringUtils.isNotBlank(nativePage)) {
                intent.setClassName(this, intent.getStringExtra("target_activity"));
                startActivityForResult(intent, 10023);
            }
        }
    }

    @Override
    public void initView() {
        activity = this;
    }

    /**
     * 服务数据采集
     *
     * @param serviceId   服务ID
     * @param serviceName 服务名称
     * @param upDm        区域code
     */
    private void sendServiceStatistics(String serviceId, String serviceName, String upDm) {
        try {
            Map<String, String> params = new HashMap<>();
            // Every value sent is a string; network holds whatever the connectivity helper
            // returns.
            params.put("appId", activity.getApplicationInfo().packageName);
            params.put("deviceId", SystemUtils.getDeviceMAC(activity));
            params.put("appVersion", UpdateUtils.getVersionName(activity));
            params.put("appChannel", SystemUtils.getMetaDataForApplication(activity, "CHANNEL"));
            params.put("osType", "Android");
            params.put("osVersion", SystemUtils.getSystemVersion());
            params.put("deviceStyle", SystemUtils.getSystemModel());
            params.put("screenSize", SystemUtils.getSystemDisplayMetrics(activity));
            params.put("userId", WstSpHandler.getUserId());
            params.put("network", WstNetStateUtil.isConnected(activity));
            params.put("carrier", SystemUtils.getOperators(activity));
            params.put("serviceId", serviceId);
            params.put("serviceName", serviceName);
            params.put("areaCode", upDm);
            params.put("serviceSource", serviceSource);
            params.put("locationJson", WstSpHandler.getLocationInfo());
            // Identity fields are added only for a logged-in user. An anonymous click is recorded
            // without userType or userName.
            if (WstSpHandler.isLogin()) {
                String userType = WstSpHandler.getUserType();
                params.put("userType", userType);
                // The stored type is remapped: "1" is sent as "0" with the person's name, and "2"
                // as "1" with the organisation name. Any other value goes out unchanged and with
                // no name.
                if ("1".equals(userType)) {
                    params.put("userType", "0");
                    params.put("userName", WstSpHandler.getName());
                    // An ID longer than six characters sends its first six in plain text and the
                    // full value encrypted through AESUtil. Six characters or fewer sends neither
                    // field.
                    if (WstSpHandler.getUserSfzh().length() > 6) {
                        params.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                        params.put("sNumber", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY"));
                    }
                } else if ("2".equals(userType)) {
                    params.put("userType", "1");
                    params.put("userName", WstSpHandler.getOrgName());
                }
            }
            params.put("collectChannel", "wstApp");
            WstLogUtil.d("服务ID：" + serviceId + "  服务名称：" + serviceName + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC(activity));
            // The reply comes back to mHandler as what = 4126.
            WstRestClient.getInstance().apiRequest("/collect/clickServiceLog",
                    HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, 4126);
        } catch (Exception e) {
            e.printStackTrace();
            // If the record call throws on the external path, no 4126 reply will come to launch
            // the target, so the screen closes here instead. On the in-app path the target has
            // already been started.
            if (WstStringUtils.isNotBlank(nativePackage) && WstStringUtils.isNotBlank(nativePage)) {
                finish();
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 4126:
                SoapResult result = (SoapResult) msg.obj;
                // A data value of the literal text "null" is skipped. Otherwise the JSON string is
                // unwrapped, so a quoted "abc" becomes abc.
                if (result.isFlag() && !"null".equals(result.getData())) {
                    mLogid = new JsonParser().parse(result.getData()).getAsString();
                }
                if (WstStringUtils.isNotBlank(nativePackage) && WstStringUtils.isNotBlank(nativePage)) {
                    //需要跳到下一个页面（所有数据采集请求接口必须全部结束后，才能跳转到目标界面）
                    Intent interIntent = new Intent(Intent.ACTION_MAIN);
                    interIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // An explicit component in another package is started as a launcher entry
                    // point, and this pass-through screen then closes.
                    interIntent.setComponent(new ComponentName(nativePackage, nativePage));
                    startActivity(interIntent);
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10023) {
            //目标页面已关闭
            if (WstStringUtils.isNotBlank(mLogid) && !"null".equals(mLogid)) {
                Map<String, String> params = new HashMap<>();
                params.put("logId", mLogid);
                // Its reply arrives as what = 4214, which handleMessage does not handle, so the
                // response is ignored.
                WstRestClient.getInstance().apiRequest("/collect/closeServiceLog", HttpMethod.POST_FORM,
                        params, ResponseType.CUSTOM, mHandler, 4214);
            }
            // Finishes whether or not a close record was sent, so the user goes back past this
            // invisible screen.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
