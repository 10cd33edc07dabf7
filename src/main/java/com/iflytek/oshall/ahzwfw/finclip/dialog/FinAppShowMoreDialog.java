/*
 * Runs as a full-width sheet at the bottom of the screen that offers extra actions for the
 * mini-program whose id arrives as the "appId" extra. initData reads the service JSON cached under
 * that id, fills the share fields and serviceId, shows or hides the service-bound rows, and sends
 * two asynchronous requests. Their replies, like the collect toggle's reply, come back through
 * handleMessage and are told apart by request code. Clicks restart the mini-program, share, toggle
 * the collect state, or open another screen. getInflater must have set binding before initView and
 * initData use it, and isCollected is the state shared between the query, the toggle request and
 * the icon.
 */
package com.iflytek.oshall.ahzwfw.finclip.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceShareBinding;
import com.iflytek.oshall.ahzwfw.finclip.core.FintaiTon;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceHelpingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionNewActivity;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.share.data.ShareType;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the click listener for every menu row and as the Handler callback that receives the
 * gateway replies.
 */
public class FinAppShowMoreDialog extends BaseUIActivity implements View.OnClickListener, Handler.Callback {
    //请求标识
    private static final int SERVICE_COMPLAIN_URL = 4208;
    /**
     * Request codes are passed to WstRestClient as the message id and matched in handleMessage, so
     * each must stay distinct.
     */
    private static final int QUERY_COLLECTED_REQUEST = 68502;
    private static final int SERVICE_COLLECTED_REQUEST = 68503;
    private static final int QUERY_QUESTION_REQUEST = 69427;

    /**
     * Set in getInflater; every later view access goes through it.
     */
    public DialogServiceShareBinding binding;
    private Activity mActivity;
    private Context mContext;
    /**
     * Built in initData with this class as callback, so each gateway reply is delivered to
     * handleMessage.
     */
    private Handler handler;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Raw service JSON from FintaiTon; it is also forwarded to the introduction screen and checked
     * before the rating page opens.
     */
    private String serviceInfo;
    //分享
    private ShareInfo shareInfo;
    private String serviceShareUrl;
    private String serviceShareIntroduce;
    /**
     * Used as the share title; if it stays blank, shareToAPP refuses to share.
     */
    private String serviceName = "";
    //收藏
    private String serviceId = "";
    //投诉、建议跳转微应用的地址
    private String lastLoadUrl = "";

    //收藏 false:未收藏
    private boolean isCollected = false;
    /**
     * Mini-program id from the launching intent, used to look up the cached service data and to
     * restart the mini-program.
     */
    private String fintaiId;

    @Override
    public View getInflater() {
        // The root view returned here becomes the sheet's content.
        binding = DialogServiceShareBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // The title, share row and divider start hidden; initData shows them again only when a
        // serviceId is found.
        binding.titleTv.setVisibility(View.GONE);
        binding.shareLayout.setVisibility(View.GONE); //隐藏分享
        binding.shareLine.setVisibility(View.GONE);
        // Every row, the cancel text and the outside area share the single onClick dispatcher.
        binding.wechatLayout.setOnClickListener(this);
        binding.friendLayout.setOnClickListener(this);
        binding.qqLayout.setOnClickListener(this);
        binding.qzoneLayout.setOnClickListener(this);
        binding.weiboLayout.setOnClickListener(this);
        binding.refreshLayout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.feedbackLayout.setOnClickListener(this);
        binding.recommendLayout.setOnClickListener(this);
        binding.questionLayout.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
        binding.collectLayout.setOnClickListener(this);
        binding.evaluateLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mContext = this;
        handler = new Handler(this);
        fintaiId = getIntent().getStringExtra("appId");
        // Returns the JSON string cached for this mini-program; it may be absent.
        serviceInfo = FintaiTon.getInstance().getData(fintaiId);
        mLoadingDialog = new WstLoadingDialog(mContext);
        // Gson returns null for a null or empty string, so with no cached data the whole block is
        // skipped and serviceId stays "".
        ServiceInfo serviceInfo1 = new Gson().fromJson(serviceInfo, ServiceInfo.class);
        if (serviceInfo1 != null) {
            //分享部分内容
            if (WstStringUtils.isNotBlank(serviceInfo1.getServiceDetailUrl())) {
                serviceShareUrl = serviceInfo1.getServiceDetailUrl();
            }
            if (WstStringUtils.isNotBlank(serviceInfo1.getServiceIntroduce())) {
                serviceShareIntroduce = serviceInfo1.getServiceIntroduce();
            }

            // The id is taken only when the detail URL is non-blank, so a service without a detail
            // URL is handled as if it had no id.
            if (WstStringUtils.isNotBlank(serviceInfo1.getServiceDetailUrl())) {
                serviceId = serviceInfo1.getId();
            }
            // The name is read only when the introduction is non-blank. Red font tags are then
            // stripped, so "<font color='red'>社保</font>查询" becomes "社保查询".
            if (WstStringUtils.isNotBlank(serviceInfo1.getServiceIntroduce())) {
                serviceName = serviceInfo1.getFwmc();
                serviceName = serviceName.replaceAll("<font color='red'>", "").replaceAll("</font>", "");
            }
        }
        // A non-blank serviceId enables and shows the five service-bound rows (setting, feedback,
        // introduction, collect, rating); otherwise all five are disabled and hidden.
        if (WstStringUtils.isNotBlank(serviceId)) {
            binding.settingLayout.setClickable(true);
            binding.feedbackLayout.setClickable(true);
            binding.recommendLayout.setClickable(true);
            binding.collectLayout.setClickable(true);
            binding.evaluateLayout.setClickable(true);

            binding.settingLayout.setVisibility(View.VISIBLE);
            binding.collectLayout.setVisibility(View.VISIBLE);
            binding.feedbackLayout.setVisibility(View.VISIBLE);
            binding.recommendLayout.setVisibility(View.VISIBLE);
            binding.evaluateLayout.setVisibility(View.VISIBLE);
        } else {
            binding.settingLayout.setClickable(false);
            binding.feedbackLayout.setClickable(false);
            binding.recommendLayout.setClickable(false);
            binding.collectLayout.setClickable(false);
            binding.evaluateLayout.setClickable(false);

            binding.settingLayout.setVisibility(View.GONE);  //服务设置菜单隐藏
            binding.feedbackLayout.setVisibility(View.GONE);
            binding.recommendLayout.setVisibility(View.GONE);
            binding.collectLayout.setVisibility(View.GONE);   //收藏菜单隐藏
            binding.evaluateLayout.setVisibility(View.GONE);   //好差评隐藏
        }

        // The same serviceId test decides whether the share row and title appear.
        if (WstStringUtils.isNotBlank(serviceId)) {
            binding.titleTv.setVisibility(View.VISIBLE);
            binding.shareLayout.setVisibility(View.VISIBLE); //分享
            binding.shareLine.setVisibility(View.VISIBLE);
        } else {
            binding.titleTv.setVisibility(View.GONE);
            binding.shareLayout.setVisibility(View.GONE); //分享
            binding.shareLine.setVisibility(View.GONE);
        }
        // Both queries are sent even when serviceId is ""; their results only change the UI later,
        // in handleMessage.
        queryCollectedStatus(serviceId);
        queryQuestionStatus(serviceId);

    }

    @Override
    public void onClick(View v) {
        // The setting case uses this default intent. Other cases replace it with an explicit-class
        // intent.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.refresh_layout: // 刷新
                // Each action runs only when ClickCountUtil.isFastClick() returns true; otherwise
                // the click is ignored.
                if (ClickCountUtil.isFastClick()) {
                    // Closes the running mini-program, then starts it again with the same id
                    // before the sheet closes.
                    FtAppHandler.getInstance().finishApplets(fintaiId);
                    FtAppHandler.getInstance().appIdStartFtApp(mContext, fintaiId, null);
                    finish();
                }
                break;
            case R.id.wechat_layout:  //微信
                if (ClickCountUtil.isFastClick()) {
                    shareContent(ShareType.CHAT_FRIEND);
                }
                break;
            case R.id.friend_layout:
                if (ClickCountUtil.isFastClick()) {
                    shareContent(ShareType.CHAT_CIRCLE);
                }
                break;
            case R.id.qq_layout:
                if (ClickCountUtil.isFastClick()) {
                    shareContent(ShareType.QQ_FRIEND);
                }
                break;
            case R.id.qzone_layout:
                if (ClickCountUtil.isFastClick()) {
                    shareContent(ShareType.QQ_ZONE);
                }
                break;
            case R.id.weibo_layout:
                if (ClickCountUtil.isFastClick()) {
                    shareContent(ShareType.SINA_WEINBO);
                }
                break;
            case R.id.setting_layout:
                if (ClickCountUtil.isFastClick()) {
                    intent.setClass(mContext, ServiceAuthoritySettingActivity.class);
                    intent.putExtra("serviceId", serviceId);
                    intent.putExtra("serviceName", serviceName);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.collect_layout:
                if (ClickCountUtil.isFastClick()) {
                    // Toggling needs a login; without one the login flow starts and the sheet
                    // stays open.
                    if (WstSpHandler.isLogin()) {
                        changeCollectedStatus(serviceId);
                    } else {
                        new WstLoginHandler(mContext).startWstLogin("");
                    }
                }
                break;
            case R.id.evaluate_layout:
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        if (WstStringUtils.isNotBlank(serviceInfo)) {
                            try {
                                intent = new Intent(mContext, CrossActivity.class);
                                // Builds the rating page URL by appending serviceId as the id
                                // query value.
                                String serviceDescUrl = "https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId;
                                intent.putExtra("extra_url", serviceDescUrl);
                                startActivity(intent);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        new WstLoginHandler(mContext).startWstLogin("");
                    }
                }
                // Runs outside the click and login checks, so a click on this row always closes
                // the sheet.
                finish();
                break;
            case R.id.feedback_layout:
                if (ClickCountUtil.isFastClick()) {
                    if (WstSpHandler.isLogin()) {
                        // The complaint URL arrives asynchronously. finish() below runs at once,
                        // and the reply is handled later in handleMessage.
                        getServiceComplainUrl();
                    } else {
                        new WstLoginHandler(mContext).startWstLogin("");
                    }
                }
                finish();
                break;
            case R.id.recommend_layout:  //服务介绍
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(mContext, ServiceIntroductionNewActivity.class);
                    intent.putExtra("serviceInfo", serviceInfo);
                    intent.putExtra("serviceId", serviceId);
                    mContext.startActivity(intent);
                    finish();
                }
                break;
            case R.id.question_layout:  //帮助与反馈
                // Unlike the other rows, this one opens the help screen without closing the sheet.
                if (ClickCountUtil.isFastClick()) {
                    intent = new Intent(mContext, ServiceHelpingActivity.class);
                    intent.putExtra("serviceId", serviceId);
                    mContext.startActivity(intent);
                }
                break;
            // Both the cancel text and the area outside the menu close the sheet.
            case R.id.cancel_tv:
            case R.id.out_window:
                finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // msg.obj can be null, so every branch checks result before reading it.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case SERVICE_COLLECTED_REQUEST:
                // Hides the loader that changeCollectedStatus showed.
                if ((mLoadingDialog != null) && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if ((result != null) && result.isFlag()) {
                    try {
                        if (result.getData() != null) {
                            // Only the data "true" counts as success. The toast and the saved flag
                            // ("0" removed, "1" added) reflect the state before the flip, and
                            // other non-null data changes nothing.
                            if ("true".equals(result.getData())) {
                                if (isCollected) {
                                    WstToastUtil.showCenterToast(mContext, "已取消收藏");
                                    BaseSaveInstance.getInstance().setService("0");  //记录收藏状态
                                } else {
                                    BaseSaveInstance.getInstance().setService("1");
                                    WstToastUtil.showCenterToast(mContext, "已收藏");
                                }
                                isCollected = !isCollected;
                                setCollectImg(isCollected);
                            }
                        } else {
                            WstToastUtil.showCenterToast(mContext, "收藏失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Error code 11002 is treated as already collected, so the state is forced to
                    // collected.
                    if ((result != null) && "11002".equals(result.getErrorCode())) {
                        isCollected = true;
                        setCollectImg(true);
                        WstToastUtil.showCenterToast(mContext, "已收藏");
                    } else {
                        // Any other failure shows the server's error name, or "收藏失败" when there is
                        // no result, and resets the state to not collected.
                        WstToastUtil.showCenterToast(mContext, (result != null) ? result.getErrorName() : "收藏失败");
                        isCollected = false;
                        setCollectImg(false);
                    }
                }
                break;

            case QUERY_COLLECTED_REQUEST:
                // The data "true" marks the service as collected and any other non-null data as
                // not collected. A failed or empty reply leaves isCollected at its default of
                // false.
                if ((result != null) && result.isFlag()) {
                    if (result.getData() != null) {
                        if ("true".equals(result.getData())) {
                            isCollected = true;
                        } else {
                            isCollected = false;
                        }
                        setDefaultCollectImg(isCollected);
                    }
                }
                break;

            case SERVICE_COMPLAIN_URL:
                try {
                    if ((result != null) && result.isFlag()) {
                        if (result.getData() != null) {
                            // Only a JSON primitive, such as a quoted URL string, is accepted; an
                            // object or array falls through to the error toast.
                            JsonElement jsonElement = new JsonParser().parse(result.getData());
                            if (jsonElement.isJsonPrimitive()) {
                                lastLoadUrl = new JsonParser().parse(result.getData()).getAsString();
                                if (WstStringUtils.isNotBlank(lastLoadUrl)) {
                                    Intent intent = new Intent(mContext, CrossActivity.class);
                                    if (lastLoadUrl.contains("?")) {
                                        lastLoadUrl = lastLoadUrl + "&mode=app";
                                    } else {
                                        lastLoadUrl = lastLoadUrl + "?mode=app";
                                    }
                                    // For any district code other than the three listed, the URL
                                    // is wrapped in an appLogin.do call on the web host, with
                                    // token, district and the URL-encoded page as redirectUrl. For
                                    // those three codes the token is appended directly, always
                                    // with "&" because mode=app already opened the query.
                                    if (((!"340000000000".equals(WstSpHandler.getUpDm())) && (!"340800000000".equals(WstSpHandler.getUpDm())) && (!"340500000000".equals(WstSpHandler.getUpDm())))) {
                                        // URLEncoder.encode with "utf-8" declares a checked
                                        // exception, which the surrounding catch handles.
                                        lastLoadUrl = WstSpHandler.getWebItem() + "/bsdt-h5/user/appLogin.do?token=" + WstSpHandler.getToken() + "&districtCode=" + WstSpHandler.getUpDm() + "&redirectUrl=" + URLEncoder.encode(lastLoadUrl, "utf-8");
                                    } else {
                                        lastLoadUrl = lastLoadUrl + "&token=" + WstSpHandler.getToken();
                                    }
                                    intent.putExtra("extra_url", lastLoadUrl);
                                    mContext.startActivity(intent);
                                    // Leaving the switch here skips the toast below. Every other
                                    // path, including a failed reply, null data, a blank URL or an
                                    // exception, reaches it.
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                WstToastUtil.showToast(mContext, "网络异常，请稍后再试");
                break;
            case QUERY_QUESTION_REQUEST:
                if (result != null && result.isFlag()) {
                    if (result.getData() != null) {
                        if ("true".equals(result.getData())) {
                            // The help row is shown only when the server answers "true"; if the
                            // request fails, the row keeps its layout default.
                            binding.questionLayout.setVisibility(View.VISIBLE);
                        } else {
                            binding.questionLayout.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public void setScreenState(Boolean night, Boolean fullScreen) {
        // Ignores the requested flags and always passes false for night mode and full screen.
        super.setScreenState(false, false); //弹窗状态
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The layout flags, bottom gravity and MATCH_PARENT width together place the window as a
        // full-width sheet at the bottom of the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setGravity(Gravity.BOTTOM); //设置窗口位置
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key event through unchanged.
        return super.onKeyDown(keyCode, event);
    }

    //修改是否收藏状态
    private void setCollectImg(boolean isCollected) {
        if (isCollected) {
            binding.collectImg.setImageResource(R.drawable.collected);
            binding.collectTxt.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
        } else {
            binding.collectImg.setImageResource(R.drawable.uncollect);
            binding.collectTxt.setTextColor(mContext.getResources().getColor(R.color.color_212121));
        }
    }

    //分享
    private void shareContent(ShareType type) {
        // The detail URL is used both as the link and as the title link, and the service name and
        // introduction fill the title and text.
        shareInfo = new ShareInfo();
        shareInfo.setShareType(type);
        shareInfo.setUrl(serviceShareUrl);
        shareInfo.setTitleUrl(serviceShareUrl);
        shareInfo.setTitle(serviceName);
        shareInfo.setText(serviceShareIntroduce);
        shareToAPP(shareInfo, mContext);
        // The sheet closes even when shareToAPP refuses to share.
        finish();
    }

    private void shareToAPP(ShareInfo shareInfo, Context context) {
        if (shareInfo == null) {
            return;
        }
        // A blank title or URL, as for a service without a detail URL, stops sharing with a toast.
        if (WstStringUtils.isBlank(shareInfo.getTitle())) {
            WstToastUtil.showToast(context, "此服务无法分享 ");
            return;
        }
        if (WstStringUtils.isBlank(shareInfo.getUrl())) {
            WstToastUtil.showToast(context, "此服务无法分享 ");
            return;
        }
        // The share result is ignored because the callback body is empty.
        ShareHandler.getInstance()
                .setShareInfo(shareInfo)
                .setShareCallBack(new ShareHandler.ShareCallBack() {
                    @Override
                    public void callBack(ShareResult shareResult) {

                    }
                })
                .shareToTarget(context);
    }

    /**
     * 收藏
     */
    private void changeCollectedStatus(String mServiceId) {
        // Shows the loader only if it is not already visible, so repeated toggles do not stack it.
        if ((mLoadingDialog != null) && (!mLoadingDialog.isShowing())) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", mServiceId);
        // Asks for the opposite of the current state: "0" removes a collected service and "1" adds
        // one. isCollected itself changes only when the reply arrives.
        params.put("status", isCollected ? "0" : "1");
        WstRestClient.getInstance()
                .apiRequest("/myCollect/addOrDelCollectByServiceId", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, SERVICE_COLLECTED_REQUEST);
    }

    //是否收藏过
    private void queryCollectedStatus(String mServiceId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", mServiceId);
        WstRestClient.getInstance()
                .apiRequest("/myCollect/checkServiceIsCollect", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, QUERY_COLLECTED_REQUEST);
    }

    //是否有问题模型
    private void queryQuestionStatus(String mServiceId) {
        Map<String, String> params = new HashMap<>();
        // Unlike the collect requests, this query sends no token, only the service id.
        params.put("serviceId", mServiceId);
        WstRestClient.getInstance()
                .apiRequest("/serviceTrouble/checkIsHasServiceTrouble", HttpMethod.GET, params, ResponseType.CUSTOM, handler, QUERY_QUESTION_REQUEST);
    }

    //展示默认收藏状态icon
    public void setDefaultCollectImg(boolean isCollected) {
        if (isCollected) {
            binding.collectImg.setImageResource(R.drawable.collected);
            binding.collectTxt.setTextColor(mContext.getResources().getColor(R.color.color_ff5000));
        } else {
            binding.collectImg.setImageResource(R.drawable.uncollect);
            binding.collectTxt.setTextColor(mContext.getResources().getColor(R.color.color_212121));
        }
    }

    //投诉、建议
    private void getServiceComplainUrl() {
        Map<String, String> params = new HashMap<>();
        // The suggestion URL is looked up by the user's district code, the same value
        // handleMessage later tests when it builds the page URL.
        params.put("xzqhbm", WstSpHandler.getUpDm());
        WstRestClient.getInstance()
                .apiRequest("/my/querySuggestUrlByXzqhbm", HttpMethod.GET, params, ResponseType.CUSTOM, handler, SERVICE_COMPLAIN_URL);
    }
}
