/*
 * Fetches the home-page advert for the current getUpDm value and shows it in a non-cancelable
 * AdvertisingPageDialog. The constructor builds the dialog and a Handler whose callback is this
 * object. showAdvertDialog posts a form request whose reply comes back to handleMessage as message
 * 4125. handleMessage parses the reply with Gson and compares the advert id with the id saved in
 * preferences under "advert_" plus getUpDm. It saves the new id and shows the dialog only when the
 * two differ.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.customview.dialog.AdvertisingPageDialog;
import com.iflytek.oshall.ahzwfw.data.model.AdvertisingPageInfo;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页广告弹框逻辑处理
 */
public class HomeShowAdvertDialogHandler implements Handler.Callback {

    /**
     * Created in initData and passed to the REST client as the reply target; it stays null when
     * the constructor gets a null context.
     */
    private Handler mHander;

    private Context mActivity;

    //首页广告弹窗
    private AdvertisingPageDialog dialog;

    /**
     * Must run on a thread that has a Looper, since initData builds a Handler bound to the current
     * thread's looper.
     */
    public HomeShowAdvertDialogHandler(Context activity) {
        this.mActivity = activity;
        initData();
    }


    private void getAdvertDetail() {

        Map<String, String> params = new HashMap<>();

        // The same getUpDm value also suffixes the preference key read in handleMessage, so saved
        // ids are kept separately for each value.
        String xzqhbm = WstSpHandler.getUpDm();
        params.put("xzqhbm", xzqhbm);
        params.put("appType", "android");
        params.put("token", WstSpHandler.getToken());
        // The reply is delivered to mHander with what 4125, the only code handleMessage acts on.
        WstRestClient.getInstance().apiRequest("/homePopBizV2/queryHomePopBizForRecommend", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, mHander, 4125);
    }

    private void initData() {
        if (mActivity == null) {
            return;
        }
        dialog = new AdvertisingPageDialog(mActivity);
        dialog.setCancelable(false);
        mHander = new Handler(this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (mActivity == null) {
            return false;
        }
        SoapResult result = (SoapResult) msg.obj;

        switch (msg.what) {
            case 4125: //查询弹框
                // Skips a missing body and the literal text "null", which would parse to no
                // object.
                if (result != null && result.getData() != null && !"null".equals(result.getData())) {
                    Gson gson = new Gson();
                    AdvertisingPageInfo advertisingPageInfo = gson.fromJson(result.getData(), AdvertisingPageInfo.class);
                    if (advertisingPageInfo != null) {
                        String spKey = WstSpHandler.getUpDm();
                        String oldString = WstPreferencesUtils.getString(mActivity, "advert_" + spKey);
                        if (WstStringUtils.isNotBlank(advertisingPageInfo.getId())) {
                            // yywId keeps the raw id before the popRate "2" rule may add a suffix
                            // to it.
                            advertisingPageInfo.setYywId(advertisingPageInfo.getId());
                        }
                        //同一天多次打开只展示一次
                        if (WstStringUtils.isNotBlank(advertisingPageInfo.getPopRate()) && "2".equals(advertisingPageInfo.getPopRate())) {
                            String birthDate = WstDateUtil.getBirthDate();
                            if (WstStringUtils.isNotBlank(advertisingPageInfo.getId())) {
                                // With id "A1" the compared key becomes "A1&" plus the
                                // getBirthDate value, so the same advert shows again whenever that
                                // value changes, and only once while it stays the same.
                                advertisingPageInfo.setId(advertisingPageInfo.getId() + "&" + birthDate);
                            }
                        }
                        // The id is saved before the dialog opens, so a later reply carrying the
                        // same id is skipped.
                        if (WstStringUtils.isNotBlank(advertisingPageInfo.getId()) && !advertisingPageInfo.getId().equals(oldString)) {
                            //表示更换广告了
                            WstPreferencesUtils.setString(mActivity, "advert_" + spKey, advertisingPageInfo.getId());
                            if (WstStringUtils.isNotBlank(advertisingPageInfo.getId())) {
                                dialog.setAdvertPageImg(advertisingPageInfo).showDialog();
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void showAdvertDialog() {
        String xzqhbm = WstSpHandler.getUpDm();
        switch (xzqhbm) {
            default:
                getAdvertDetail();
                break;
        }
    }
}
