/*
 * Drives taps on the home card-wallet tiles. setDefaultData supplies the tile list, which maps tap
 * positions to card types. The "全部卡包" tile and type "C" open fixed destinations; other types look
 * up card details that getDzkbInfo fetches from the server. Both that request and the bind check
 * run asynchronously through WstRestClient and are answered on mHandler. handleMessage then either
 * fills dzkbList (id 4107) or opens the bound or bind page (id 4108). setDefaultData must be
 * called before doLicenceItemClick. The isRequest and isBindFlag flags stop taps from starting a
 * second request while one is pending.
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.EsscJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.DzkbInfoBean;
import com.iflytek.oshall.ahzwfw.data.model.LinenceBean;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeMyCardDataLogic implements Handler.Callback {
    private Activity mActivity;
    private Handler mHandler;
    /**
     * Tiles in display order; the index given to doLicenceItemClick points into this list, so an
     * index outside its size throws.
     */
    private List<LinenceBean> mDefaultList = new ArrayList<>();
    /**
     * Null until the first 4107 reply arrives. After that it holds the parsed list, or stays empty
     * when the reply fails or does not parse.
     */
    private List<DzkbInfoBean> dzkbList;
    /**
     * True from getDzkbInfo until its 4107 reply is handled. A tap made while no details are
     * loaded only sends a new request when this is false.
     */
    private boolean isRequest = false;

    // 当前点击的电子卡包信息
    private DzkbInfoBean infoBean = null;
    /**
     * When serviceId and serviceName are both non-blank, web jumps go through
     * startActivityThroughSatis instead of starting CrossActivity directly.
     */
    private String serviceId;
    private String serviceName;
    private String dzkbUrl;

    //判断是否绑定的接口是否正在调用，当正在调用时点击无效
    private boolean isBindFlag = false;

    /**
     * The constructor builds a Handler bound to the calling thread's Looper, so this must be
     * created on a thread that has one.
     */
    public static HomeMyCardDataLogic create(@NonNull Activity activity) {
        return new HomeMyCardDataLogic(activity);
    }

    private HomeMyCardDataLogic(@NonNull Activity activity) {
        this.mActivity = activity;
        this.mHandler = new Handler(this);
    }


    /**
     * 首页卡包类别点击  type 为 C时，社保卡，走特定流程，其他的走通用处理
     * @param index
     */
    public void doLicenceItemClick(int index) {
        // The wallet tile is recognised by its name alone, because it carries no card type.
        if ("全部卡包".equals(mDefaultList.get(index).getName())) {
            openAllCard();
            return;
        }

        //当前项对应的电子卡类型
        String itemCardType = mDefaultList.get(index).getDzkbType();

        // Type "C" bypasses both the server detail list and the user-type check, and goes straight
        // to openEsscCard.
        if ("C".equals(itemCardType)) {
            openEsscCard();
            return;
        }


        if (dzkbList != null && dzkbList.size() > 0) {
            // infoBean is reset first, so a type with no matching entry leaves it null and
            // doClickCard does nothing. For example, tile "E" with no "E" entry in dzkbList gives
            // no feedback at all.
            infoBean = null;
            for (DzkbInfoBean bean : dzkbList) {
                if (itemCardType.equals(bean.getDzkbType())) {
                    //找到当前点击的是哪个电子卡
                    infoBean = bean;
                    break;
                }
            }
            //根据当前choice的去走实际的点击事件
            doClickCard();
        } else {
            // The tap is not queued; once the reply arrives, the user has to tap again.
            WstToastUtil.showCenterToast(mActivity, "信息拉取中");

            if (!isRequest) {
                getDzkbInfo();
            }
        }

    }

    /**
     * 点击全部卡包
     */
    public void doClickAllCard() {
        openAllCard();
    }


    /**
     * 获取电子卡的详细信息，方便点击操作
     */
    public void getDzkbInfo() {
        if(mActivity == null){
            return;
        }

        // Set before sending and cleared only in the 4107 branch of handleMessage.
        isRequest = true;
        Map<String, String> dataMap = new HashMap<>();
        // Card details are requested for the region code that WstSpHandler.getUpDm returns.
        dataMap.put("xzqhCode", WstSpHandler.getUpDm());

        WstRestClient.getInstance().apiRequest("/home/queryHomeDzkbByXzqhCode",
                HttpMethod.GET, dataMap, ResponseType.CUSTOM, mHandler, 4107);
    }


    private void doClickCard() {
        if (infoBean == null) {
            return;
        }

        // A card of user type "3" is open to everyone; otherwise the card's type must equal the
        // signed-in user's type. For example, a card of type "1" with a user of type "2" shows the
        // personal-card toast. A mismatch on any other value shows nothing.
        if ("3".equals(infoBean.getUserType()) || WstSpHandler.getUserType().equals(infoBean.getUserType())) {
            // "A0003" skips the bind check and opens its card URL directly.
            if ("A0003".equals(infoBean.getDzkbType())) {
                jumpWeb(infoBean.getDzkbUrl());
            } else {
                if (!isBindFlag) {
                    //判断是否绑定
                    judgeCardBind(infoBean.getDzkbType());
                }
            }
        } else {
            if ("1".equals(infoBean.getUserType())) {
                WstToastUtil.showCenterToast(mActivity, "该证件为个人证件，法人用户无法申领，若仍需要申领，请登录个人账号");
            } else if ("2".equals(infoBean.getUserType())) {
                WstToastUtil.showCenterToast(mActivity, "该证件为法人证件，个人用户无法申领，若仍需要申领，请登录法人账号");
            }
        }
    }


    /**
     * 用于判断是否绑定
     */
    private void judgeCardBind(String dzkbType) {
        if(mActivity == null){
            return;
        }
        // Stays true until the 4108 reply is handled, so doClickCard ignores repeated taps during
        // the check.
        isBindFlag = true;
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("dzkbType", dzkbType);
        dataMap.put("token", WstSpHandler.getToken());

        WstRestClient.getInstance().apiRequest("/dzkb/judgeIsBind",
                HttpMethod.POST_FORM, dataMap, ResponseType.CUSTOM, mHandler, 4108);
    }

    /**
     * 网页显示
     * @param url
     */
    private void jumpWeb(String url) {
        if (WstStringUtils.isNotBlank(url)) {
            Intent intent = new Intent(mActivity, CrossActivity.class);
            // Appends the token, the user type and isAppTrigger=1, using "&" if the URL already
            // has a query and "?" otherwise. For example, "a.html?x=1" becomes
            // "a.html?x=1&token=…&userType=…&isAppTrigger=1". A blank URL opens nothing.
            intent.putExtra("extra_url", url.contains("?") ?
                    url + "&token=" + WstSpHandler.getToken() + "&userType=" + WstSpHandler.getUserType() + "&isAppTrigger=1" :
                    url + "?token=" + WstSpHandler.getToken() + "&userType=" + WstSpHandler.getUserType() + "&isAppTrigger=1");


            if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isNotBlank(serviceName)) {
                ClickServiceHandler.getInstance().startActivityThroughSatis(mActivity, serviceId, serviceName, "", intent);
            } else {
                mActivity.startActivity(intent);
            }
        }
    }


    /**
     * 全部卡包
     */
    private void openAllCard() {
        if (mActivity == null) {
            return;
        }
        Intent intent = new Intent(mActivity, CrossActivity.class);
        // The wallet page receives the token, the region code and the flags showEssc=1 and
        // isFace=1; "isCache" travels as a separate extra.
        intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/card/cardBag/index.html#/index" + "?token=" + WstSpHandler.getToken() + "&areaCode=" + WstSpHandler.getUpDm() + "&showEssc=1&isFace=1");
        intent.putExtra("isCache", "1");
        if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isNotBlank(serviceName)) {
            ClickServiceHandler.getInstance().startActivityThroughSatis(mActivity, serviceId, serviceName, "", intent);
        } else {
            mActivity.startActivity(intent);
        }
    }

    /**
     * 电子社保卡
     */
    private void openEsscCard() {
        // 需要登录后才能使用
        if (WstSpHandler.isLogin()) {
            // User type "2" is rejected before the social-security card flow; any other logged-in
            // type goes on to EsscJumpHandler.
            if ("2".equals(WstSpHandler.getUserType())) {
                WstToastUtil.showCenterToast(mActivity, "该证件为个人证件，法人用户无法申领，若仍需要申领，请登录个人账号");
                return;
            }
            EsscJumpHandler esscHandler = new EsscJumpHandler(mActivity);
            esscHandler.jumpDetails();

        } else {
            new WstLoginHandler(mActivity).startWstLogin("");
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        SoapResult result = (SoapResult) msg.obj;
        if (mActivity == null) {
            return false;
        }
        switch (msg.what) {
            case 4107:
                // The old list is emptied first, so a failed or unparsable reply leaves it empty.
                // The next tap then requests again instead of using stale entries.
                if (dzkbList == null) {
                    dzkbList = new ArrayList<>();
                } else {
                    dzkbList.clear();
                }

                if (result.isFlag() && result.getData() != null) {
                    try {
                        // Reads the result data as a JSON array of DzkbInfoBean.
                        dzkbList = new Gson().fromJson(result.getData(), new TypeToken<List<DzkbInfoBean>>() {
                        }.getType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Cleared whether or not parsing succeeded.
                isRequest = false;
                break;
            case 4108:
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        if (infoBean != null) {
                            try {
                                // Only a JSON primitive counts. The string "yes" opens the card
                                // URL; any other primitive opens the bind URL; an object, an array
                                // or a parse error opens nothing.
                                if (new JsonParser().parse(result.getData()).isJsonPrimitive()) {
                                    if ("yes".equals(new JsonParser().parse(result.getData()).getAsString())) {
                                        //绑定
                                        jumpWeb(infoBean.getDzkbUrl());
                                    } else {
                                        //未绑定
                                        jumpWeb(infoBean.getBindUrl());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Cleared on every 4108 reply, whether it succeeded or failed.
                isBindFlag = false;
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }


    public HomeMyCardDataLogic setDefaultData(List<LinenceBean> defaultList) {
        // Copies the tiles into the owned list, replacing any earlier set; a null argument throws
        // on addAll. Returns this so it can be chained with setServiceInfo.
        if (mDefaultList.size() != 0) {
            mDefaultList.clear();
        }
        mDefaultList.addAll(defaultList);
        return this;
    }

    public HomeMyCardDataLogic setServiceInfo(String serviceId, String serviceName) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        return this;
    }

}
