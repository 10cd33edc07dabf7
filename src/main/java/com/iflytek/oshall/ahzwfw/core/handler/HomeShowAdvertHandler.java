/*
 * Fetches the home-page advert for the current getUpDm value and shows it in a non-cancelable
 * AdvertisingPageDialog, with an extra repeat rule for popRate "3". showAdvertDialog sends the
 * request, and the reply comes back through the Handler built in initData to handleMessage with
 * what 4125. Two preference entries keyed by getUpDm hold state between launches: "advert_" stores
 * the last shown id and "advertDate_" the start of the current popRate "3" interval. A reply opens
 * the dialog only when its id, after the popRate rules, differs from the stored one, or when an
 * elapsed interval clears the stored id.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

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

public class HomeShowAdvertHandler implements Handler.Callback {

    private Handler mHander;
    private Context mContext;

    //首页广告弹窗
    private AdvertisingPageDialog dialog;

    /**
     * Builds the dialog and the Handler at once, so it must run on a thread that has a Looper.
     */
    public HomeShowAdvertHandler(@NonNull Context mContext) {
        this.mContext = mContext;
        initData();
    }

    /**
     * 获取广告详情
     */
    private void getAdvertDetail() {

        Map<String, String> params = new HashMap<>();

        String xzqhbm = WstSpHandler.getUpDm();
        params.put("xzqhbm", xzqhbm);
        params.put("appType", "android");
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/homePopBizV2/queryHomePopBizForRecommend", HttpMethod.POST_FORM,
                params, ResponseType.CUSTOM, mHander, 4125);
    }

    private void initData() {
        if (mContext == null) {
            return;
        }
        dialog = new AdvertisingPageDialog(mContext);
        dialog.setCancelable(false);
        mHander = new Handler(this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Empty value given to oldString once a popRate "3" interval has passed, so the final id
        // comparison fails and the dialog shows.
        String xzgOldString = "";
        SoapResult result = (SoapResult) msg.obj;

        switch (msg.what) {
            case 4125: //查询弹框
                if (result != null && result.getData() != null && !"null".equals(result.getData())) {
                    try {
                        Gson gson = new Gson();
                        AdvertisingPageInfo advertisingPageInfo = gson.fromJson(result.getData(), AdvertisingPageInfo.class);
                        String oldString = WstPreferencesUtils.getString(mContext, "advert_" + WstSpHandler.getUpDm());
                        //按间隔天数重复展示同一广告
                        if ("3".equals(advertisingPageInfo.getPopRate())) {
                            // Only a repeat of the stored id is held back by the interval; a new
                            // id takes the else branch, which starts the interval and lets the
                            // dialog show.
                            if (oldString.equals(advertisingPageInfo.getId())) {
                                if (WstStringUtils.isNotBlank(advertisingPageInfo.getPopUp())) {
                                    String dateString = WstPreferencesUtils.getString(mContext, "advertDate_" + WstSpHandler.getUpDm(), "");
                                    if (WstStringUtils.isNotBlank(dateString)) {
                                        try {
                                            int days = Integer.parseInt(advertisingPageInfo.getPopUp());
                                            // A popUp of zero or less leaves oldString equal to
                                            // the id, so the advert stays hidden.
                                            if (days > 0) {
                                                String backString = WstDateUtil.addDays(dateString, "yyyyMMdd", days);
                                                // Once the interval has passed, the advert shows again.
                                                // With start day D and popUp "7", it shows on the first
                                                // open from D+7 on, and that day becomes the new start.
                                                if (WstDateUtil.getBirthDate().compareTo(backString) >= 0) {
                                                    //间隔已到，清空旧记录以便再次展示
                                                    oldString = xzgOldString;
                                                    WstPreferencesUtils.setString(mContext, "advertDate_" + WstSpHandler.getUpDm(), WstDateUtil.getBirthDate());
                                                } else {
                                                    // Leaves the switch, skipping the yywId, popRate "2"
                                                    // and show steps while the interval has not yet
                                                    // passed.
                                                    break;
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // With no saved date the interval starts now; oldString
                                        // still equals the id, so nothing shows this time.
                                        WstPreferencesUtils.setString(mContext, "advertDate_" + WstSpHandler.getUpDm(), WstDateUtil.getBirthDate());
                                    }
                                }
                            } else {
                                WstPreferencesUtils.setString(mContext, "advertDate_" + WstSpHandler.getUpDm(), WstDateUtil.getBirthDate());
                            }
                        }

                        if (WstStringUtils.isNotBlank(advertisingPageInfo.getId())) {
                            advertisingPageInfo.setYywId(advertisingPageInfo.getId());
                        }
                        //同一天多次打开只展示一次
                        if ("2".equals(advertisingPageInfo.getPopRate())) {
                            String birthDate = WstDateUtil.getBirthDate();
                            if (WstStringUtils.isNotBlank(advertisingPageInfo.getId())) {
                                advertisingPageInfo.setId(advertisingPageInfo.getId() + "&" + birthDate);
                            }
                        }
                        // A blank id is still saved here, though the check below keeps the dialog
                        // closed.
                        if (!oldString.equals(advertisingPageInfo.getId())) {
                            //表示更换广告了
                            WstPreferencesUtils.setString(mContext, "advert_" + WstSpHandler.getUpDm(), advertisingPageInfo.getId());
                            if (WstStringUtils.isNotBlank(advertisingPageInfo.getId())) {
                                dialog.setAdvertPageImg(advertisingPageInfo).showDialog();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }
        return false;
    }


    //展示弹框
    public void showAdvertDialog() {
        String xzqhbm = WstSpHandler.getUpDm();
        // Every getUpDm value takes the default branch; a null value would throw
        // NullPointerException at the switch.
        switch (xzqhbm) {
            default:
                getAdvertDetail();
                break;
        }
    }
}
