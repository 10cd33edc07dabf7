/*
 * Shows one service's details and an agreement step that the user passes before entering that
 * service. getInflater builds the view binding, initView wires the click handlers and gets
 * ServiceAgreementImp, and initData parses the ServiceInfo JSON from the intent, fills the header,
 * builds the agreement hint and requests the rating summary. That request's reply comes back
 * through mHandler to handleMessage with what code 4209, which draws the star icons and the
 * per-star progress bars. The share, customer-contact and disclaimer paths all read the shared
 * serviceInfo field, and tapping enter checks the agreement box, records the service, calls
 * enterService and finishes.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ImpInstanceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ShareWindow;
import com.iflytek.oshall.ahzwfw.data.model.ServiceEvaluationScoreInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceAgreementBinding;
import com.iflytek.oshall.ahzwfw.impl.ServiceAgreementImp;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class ServiceAgreementActivity  extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Created in getInflater. Every view access in this class goes through it, so getInflater must
     * run before initView and initData.
     */
    public ActivityServiceAgreementBinding binding;
    /**
     * Created lazily and shared by the customer-phone dialog and the disclaimer dialog. Because
     * there is one instance, while either dialog is showing the other cannot be opened.
     */
    private CommonDialog commonDialog;
    /**
     * Created on the first share tap and reused afterwards, so repeated taps do not stack windows.
     */
    private ShareWindow shareWindow;
    /**
     * Assigned in initView and used as the Context by the anonymous listeners and by initData's
     * image load, so initData relies on initView having run first.
     */
    private Activity activity;
    /**
     * Parsed from the "serviceInfo" extra. It stays null when the extra is missing or blank or the
     * JSON fails to parse, and every path that reads it checks it first, except the disclaimer
     * span.
     */
    private ServiceInfo serviceInfo;
    /**
     * The raw JSON is kept so it can be forwarded unchanged to the evaluation screen.
     */
    private  String serviceInfoString;

    /**
     * May be null, which is why the enter path checks it before calling enterService.
     */
    private ServiceAgreementImp serviceAgreementImp;

    /**
     * Read from its own extra, independent of serviceInfo. It is used for the score request and
     * the evaluation and rating pages, and may be null.
     */
    private String serviceId;

    private Handler mHandler;

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The Handler uses this activity as its callback, so replies are routed to handleMessage.
        // It must exist before getServiceEvaluationScore passes it to the request below.
        mHandler = new Handler(this);
        if (getIntent() != null) {
            serviceInfoString = getIntent().getStringExtra("serviceInfo");
            serviceId = getIntent().getStringExtra("serviceId");
            if (WstStringUtils.isNotBlank(serviceInfoString)) {
                try {
                    // A parse failure is only logged, so serviceInfo stays null and the header
                    // views keep their layout defaults.
                    serviceInfo = new Gson().fromJson(serviceInfoString, ServiceInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // showAgreement reads serviceInfo without a null check of its own, so it is only called
        // inside this guard.
        if (serviceInfo != null){
            WstImageUtil.loadDefaltImage(activity, serviceInfo.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, binding.serviceIcon);
            if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
                binding.serviceName.setText(FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
            }

            if (WstStringUtils.isNotBlank(serviceInfo.getClickCount())) {
                // Shows the raw count with the "times" suffix, for example "12345" becomes
                // "12345次".
                binding.usedNum.setText(serviceInfo.getClickCount() + "次");
            }

            if (WstStringUtils.isNotBlank(serviceInfo.getServiceUnit())) {
                binding.servicePrincipal.setText(serviceInfo.getServiceUnit());
            } else {
                // A blank unit or category falls back to the "no information" string resource
                // rather than leaving the text empty.
                binding.servicePrincipal.setText(R.string.no_information);
            }

            if (WstStringUtils.isNotBlank(serviceInfo.getSslmTxt())) {
                binding.serviceCategory.setText(serviceInfo.getSslmTxt());
            } else {
                binding.serviceCategory.setText(R.string.no_information);
            }

            if (WstStringUtils.isNotBlank(serviceInfo.getServiceIntroduce())) {
                binding.serviceRecommend.setText(serviceInfo.getServiceIntroduce());
            } else {
                binding.serviceRecommend.setText(R.string.service_not_provide);
            }

            showAgreement();
        }

        // Runs even when serviceInfo is null, because the request needs only the serviceId extra.
        getServiceEvaluationScore(serviceId);
    }

    @Override
    public void initView() {
        activity = this;
        serviceAgreementImp = ImpInstanceHandler.getInstance().getServiceAgreementImp();

        binding.backLayout.setOnClickListener(this);
        binding.shareLayout.setOnClickListener(this);
        binding.seeEvaluate.setOnClickListener(this);
        binding.evaluateTv.setOnClickListener(this);
        binding.selectLayout.setOnClickListener(this);
        binding.enterBtn.setOnClickListener(this);
        binding.closeXc.setOnClickListener(this);

        // The floating customer button is an XCMoveView, so it uses its own listener type instead
        // of the onClick switch below.
        binding.customerLayout.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View view) {
                // Like the other gated taps, the action runs only when isFastClick returns true,
                // which filters out rapid repeat taps.
                if (ClickCountUtil.isFastClick()) {
                    clickCustomer();
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.share_layout:  //分享
                if (ClickCountUtil.isFastClick()) {
                    if (shareWindow == null) {
                        shareWindow = new ShareWindow(activity);
                    }

                    if (!shareWindow.isShowing()) {
                        // The share listener is reattached each time the window opens. It fills
                        // the ShareInfo from serviceInfo and hands it to shareToAPP, which rejects
                        // a blank title or URL.
                        shareWindow.setClickShare(new ShareWindow.ClickShare() {
                            @Override
                            public void share(ShareInfo shareInfo) {
                                if (serviceInfo == null) {
                                    WstToastUtil.showToast(activity, "此服务无法分享 ");
                                    return;
                                }
                                // The same detail URL is used for both the link and the title
                                // link. The title has its HTML tags stripped, as in the header.
                                shareInfo.setUrl(serviceInfo.getServiceDetailUrl());
                                shareInfo.setTitleUrl(serviceInfo.getServiceDetailUrl());
                                shareInfo.setTitle(FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
                                shareInfo.setText(serviceInfo.getServiceIntroduce());
                                shareToAPP(shareInfo);
                            }
                        }).showAtLocation(binding.getRoot(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                }
                break;
            case R.id.see_evaluate:  // 服务评价
                if (ClickCountUtil.isFastClick()) {
                    // Both the id and the raw JSON are forwarded, so the next screen can rebuild
                    // the same ServiceInfo.
                    Intent myintent = new Intent(activity, ServiceEvaluationNewActivity.class);
                    myintent.putExtra("serviceId", serviceId);
                    myintent.putExtra("serviceInfo", serviceInfoString);
                    startActivity(myintent);
                }
                break;
            case R.id.evaluate_tv:  // 服务评分
                if (ClickCountUtil.isFastClick()) {
                    // When the user is not logged in, only the login flow starts and the rating
                    // page is not opened, so the user must tap again after logging in.
                    if (WstSpHandler.isLogin()) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                        startActivity(intent);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }

                break;
            case R.id.select_layout:  // 选中协议
                // The icon's activated state is the agreement checkbox; the enter button reads it.
                if (binding.selectIcon.isActivated()) {
                    binding.selectIcon.setActivated(false);
                } else {
                    binding.selectIcon.setActivated(true);
                }
                break;
            case R.id.enter_btn:  // 进入
                if (ClickCountUtil.isFastClick()) {
                    // Blocks entry only while the checkbox row is visible. showAgreement hides
                    // that row when there is nothing to agree to, and then entry proceeds
                    // unchecked.
                    if (!binding.selectIcon.isActivated() && binding.selectLayout.getVisibility() !=  View.GONE) {
                        WstToastUtil.showCenterToast(activity, "请您先阅读协议或声明并勾选同意");
                        return;
                    }

                    // For services whose auth number is "1", the service id is appended to a
                    // per-user comma-separated list. For example, stored "a" and id "b" become
                    // "a,b"; an id that is already present is appended again.
                    if (serviceInfo != null && "1".equals(serviceInfo.getAuthNum())) {
                        String oldServiceId = WstPreferencesUtils.getString(activity, "agreement_" + WstSpHandler.getUserId());
                        String serviceIds = oldServiceId + "," + serviceInfo.getId();
                        WstPreferencesUtils.setString(activity, "agreement_" + WstSpHandler.getUserId(), serviceIds);
                    }

                    if (serviceAgreementImp != null) {
                        serviceAgreementImp.enterService();
                    }

                    // The screen closes after entry whether or not enterService was called.
                    finish();
                }
                break;
            case R.id.close_xc:
                if (ClickCountUtil.isFastClick()) {
                    // INVISIBLE hides the floating button but keeps its layout space.
                    binding.customerLayout.setVisibility(View.INVISIBLE);
                }
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // msg.obj is cast before the switch, so every message sent to this handler is expected to
        // carry a SoapResult or null.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // Only the score reply is handled. A null result or a false flag leaves the views as
            // they were.
            case 4209:
                if (result != null) {
                    if (result.isFlag()) {
                        try {
                            if(WstStringUtils.isNotBlank(result.getData())){
                                ServiceEvaluationScoreInfo scoreInfo = new Gson().fromJson(result.getData(), ServiceEvaluationScoreInfo.class);
                                if (scoreInfo != null) {
                                    if (WstStringUtils.isNotBlank(scoreInfo.getAvgStars())) {
                                        // The fractional part decides the half star. For example,
                                        // "3.5" truncates to 3, and 3.5 > 3 gives setStarView(3,
                                        // true): three full stars and a half fourth. "4" gives
                                        // setStarView(4, false).
                                        float score = Float.parseFloat(scoreInfo.getAvgStars());
                                        int scoreInt = (int)score;
                                        if (score > scoreInt) {
                                            setStarView(scoreInt, true);
                                        } else {
                                            setStarView(scoreInt, false);
                                        }
                                    }

                                    // Without a total-evaluation value, the score and count fall
                                    // back to a dash and "0次评分".
                                    if (WstStringUtils.isNotBlank(scoreInfo.getTotalEva())) {
                                        binding.scoreNum.setText(scoreInfo.getTotalEva() + "次评分");
                                        long scoreTotal = Long.parseLong(scoreInfo.getTotalEva());
                                        if (scoreTotal > 0) {
                                            binding.scoreTv.setText(scoreInfo.getAvgStars());
                                            // Each bar's maximum is set to the total, so a bar
                                            // shows its share of all ratings. For example, a total
                                            // of 10 with star5 "6" fills the five-star bar to 60%.
                                            // When the total is 0, the maxima keep their layout
                                            // defaults and the score shows a dash.
                                            binding.fivePb.setMax((int)scoreTotal);
                                            binding.fourPb.setMax((int)scoreTotal);
                                            binding.threePb.setMax((int)scoreTotal);
                                            binding.twoPb.setMax((int)scoreTotal);
                                            binding.onePb.setMax((int)scoreTotal);
                                        } else {
                                            binding.scoreTv.setText("——");
                                        }

                                        if (WstStringUtils.isNotBlank(scoreInfo.getStar1())) {
                                            binding.onePb.setProgress(Integer.parseInt(scoreInfo.getStar1()));
                                        }

                                        if (WstStringUtils.isNotBlank(scoreInfo.getStar2())) {
                                            binding.twoPb.setProgress(Integer.parseInt(scoreInfo.getStar2()));
                                        }

                                        if (WstStringUtils.isNotBlank(scoreInfo.getStar3())) {
                                            binding.threePb.setProgress(Integer.parseInt(scoreInfo.getStar3()));
                                        }

                                        if (WstStringUtils.isNotBlank(scoreInfo.getStar4())) {
                                            binding.fourPb.setProgress(Integer.parseInt(scoreInfo.getStar4()));
                                        }

                                        if (WstStringUtils.isNotBlank(scoreInfo.getStar5())) {
                                            binding.fivePb.setProgress(Integer.parseInt(scoreInfo.getStar5()));
                                        }

                                    } else {
                                        binding.scoreTv.setText("——");
                                        binding.scoreNum.setText("0次评分");
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A non-numeric star or count value throws during parsing and lands
                            // here, resetting the score and count. Bars that were set before the
                            // failing field keep their new values.
                            e.printStackTrace();
                            binding.scoreTv.setText("——");
                            binding.scoreNum.setText("0次评分");
                        }
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; this plain Handler
        // does not override it.
        return false;
    }

    @Override
    public View getInflater() {
        // The inflated root is returned to the base activity to use as the screen content.
        binding = ActivityServiceAgreementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Chooses the contact channel from linkType. "1" asks to confirm the customer phone and then
     * opens the dialer, "2" opens the smart-service URL in CrossActivity, and "3" opens the
     * tel12345 value the same way. Any other value, or a blank target, does nothing.
     */
    private void clickCustomer() {
        if (serviceInfo != null) {
            if ("1".equals(serviceInfo.getLinkType())) {
                if (WstStringUtils.isNotBlank(serviceInfo.getLinkPhone())) {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(activity);
                    }
                    // A dialog that is already showing is left as is and not reconfigured.
                    if (!commonDialog.isShowing()) {
                        commonDialog.setCancelAble(false).setContentText("拨打客服电话 " + serviceInfo.getLinkPhone()).
                                setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                    @Override
                                    public void onCancelClick(View view) {

                                    }

                                    @Override
                                    public void onOkClick(View view) {
                                        // ACTION_DIAL only fills in the number in the dialer, so
                                        // no call permission is needed.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + serviceInfo.getLinkPhone());
                                        intent.setData(data);
                                        activity.startActivity(intent);
                                    }
                                }, "取消", "确定").build();
                    }
                }
            } else if ("2".equals(serviceInfo.getLinkType())) {
                if (WstStringUtils.isNotBlank(serviceInfo.getSmartService())) {
                    Intent intent2 = new Intent(activity, CrossActivity.class);
                    intent2.putExtra("extra_url", serviceInfo.getSmartService());
                    startActivity(intent2);
                }
            } else if ("3".equals(serviceInfo.getLinkType())) {
                if (WstStringUtils.isNotBlank(serviceInfo.getTel12345())) {
                    Intent intent3 = new Intent(activity, CrossActivity.class);
                    intent3.putExtra("extra_url", serviceInfo.getTel12345());
                    startActivity(intent3);
                }
            }
        }
    }

    // 获取评分
    private void getServiceEvaluationScore(String serviceId) {

        // The id is put into the query map as given, even when it is null.
        Map<String, String> map = new HashMap<>();
        map.put("serviceId", serviceId);
        // The reply is delivered to mHandler with what code 4209, matching the case in
        // handleMessage.
        WstRestClient.getInstance()
                .apiRequest("/v3/serviceIntroduceV2/queryAvgEvaluateByService", HttpMethod.GET, map,
                        ResponseType.CUSTOM, mHandler, 4209);

    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setStarView(int score, boolean halfScore) {
        // All five stars are reset to empty first, so a later call with a lower score leaves no
        // stale full stars.
        binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));

        // A score of 0 or above 5 leaves all five stars empty. A score of 5 ignores the half flag
        // because there is no sixth star.
        switch (score) {
            case 1:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (halfScore) {
                    binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 2:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (halfScore) {
                    binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 3:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (halfScore) {
                    binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 4:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (halfScore) {
                    binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                }
                break;
            case 5:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                break;
        }

    }

    // 分享
    private void shareToAPP(ShareInfo shareInfo) {
        // Sharing needs both a title and a URL; if either is blank, the user gets a toast and
        // nothing is shared.
        if (shareInfo == null) {
            return;
        }
        if (WstStringUtils.isBlank(shareInfo.getTitle())) {
            WstToastUtil.showToast(activity, "此服务无法分享 ");
            return;
        }
        if (WstStringUtils.isBlank(shareInfo.getUrl())) {
            WstToastUtil.showToast(activity, "此服务无法分享 ");
            return;
        }

        // The share result callback is empty, so the outcome of the share is ignored.
        ShareHandler.getInstance().setShareInfo(shareInfo).setShareCallBack(new ShareHandler.ShareCallBack() {
            @Override
            public void callBack(ShareResult shareResult) {

            }
        }).shareToTarget(activity);
    }

    /**
     * These four fragments are concatenated by showAgreement into the hint sentence: the lead-in,
     * the personal-information agreement link, the conjunction, and the disclaimer link.
     */
    private final String AGREEMENT_ONE = "我已仔细阅读";

    private final String AGREEMENT_TWO = "《个人信息授权协议》";

    private final String AGREEMENT_THREE = "和";

    private final String AGREEMENT_FOUR = "《第三方应用免责声明》";

    private void showAgreement() {
        // The span covers the whole text. It only responds to taps once LinkMovementMethod is set
        // on the TextView below.
        SpannableString spanPeopleInfoPro = new SpannableString(AGREEMENT_TWO);
        spanPeopleInfoPro.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn in the highlight colour with no underline, overriding
                // ClickableSpan's default link style.
                ds.setColor(activity.getResources().getColor(R.color.color_ff5000));  //设置超链接颜色
                ds.setUnderlineText(false); //设置取消下划线
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/userProtocol/grxxsqxy.html");
                    startActivity(intent);
                }
            }
        }, 0, spanPeopleInfoPro.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableString spanTextHuang = new SpannableString(AGREEMENT_FOUR);
        spanTextHuang.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.color_ff5000));  //设置超链接颜色
                ds.setUnderlineText(false); //设置取消下划线
            }

            // The disclaimer dialog names the service unit, or leaves the name empty when the unit
            // is blank, and offers a single acknowledge button.
            @Override
            public void onClick(@NonNull View widget) {
                if (commonDialog == null) {
                    commonDialog = new CommonDialog(activity);
                }
                String unitName = "";
                if (WstStringUtils.isNotBlank(serviceInfo.getServiceUnit())) {
                    unitName = serviceInfo.getServiceUnit();
                }
                String message = "本服务由" + unitName + "提供。皖事通对第三方服务不作任何形式的担保，相关服务的责任和义务将由第三方承担。如有疑问请咨询该服务提供方。";
                if (!commonDialog.isShowing()) {
                    commonDialog.setCancelAble(false)
                            .setTitleText("免责声明").setContentText(message)
                            .setButtonOneListener(new CommonDialog.ButtonOneListener() {
                                @Override
                                public void onButtonClick(View view) {

                                }
                            }, "我知道了")
                            .build();
                }
            }
        }, 0, spanTextHuang.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Four layouts come from the two flags. isLogin "1" shows the personal-information link,
        // disclaimers "1" shows the disclaimer link, and both flags together join the two links
        // with the conjunction. With neither flag the hint is cleared and the checkbox row is
        // hidden, and isLogin alone decides between the agreement-style and plain enter button
        // text.
        if ("1".equals(serviceInfo.getIsLogin())){
            if ( "1".equals(serviceInfo.getDisclaimers()) ){
                binding.hintTv.setText(AGREEMENT_ONE);
                binding.hintTv.append(spanPeopleInfoPro);
                binding.hintTv.append(AGREEMENT_THREE);
                binding.hintTv.append(spanTextHuang);
                binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
                binding.enterBtn.setText(R.string.agreement_and_enter_app);
            } else {
                binding.hintTv.setText(AGREEMENT_ONE);
                binding.hintTv.append(spanPeopleInfoPro);
                binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
                binding.enterBtn.setText(R.string.agreement_and_enter_app);
            }
        } else {
            if ("1".equals(serviceInfo.getDisclaimers())){
                binding.hintTv.setText(AGREEMENT_ONE);
                binding.hintTv.append(spanTextHuang);
                binding.hintTv.setMovementMethod(LinkMovementMethod.getInstance());
                binding.enterBtn.setText(R.string.enter_app);
            } else {
                binding.hintTv.setText("");
                binding.selectLayout.setVisibility(View.GONE);
                binding.enterBtn.setText(R.string.enter_app);
            }
        }
    }

    /**
     * Abbreviates a numeric string. Lengths 5 to 8 drop the last four digits and add the
     * ten-thousand suffix, for example "123456" becomes "12万". Length 9 or more inserts a point
     * before the last eight digits and keeps two decimals, for example "123456789" becomes
     * "1.23456789" and then "1.23亿". Shorter or blank input is returned unchanged.
     */
    private String useNumShow (String clickCount) {
        if (WstStringUtils.isNotBlank(clickCount)){
            int clickCountLength = clickCount.length();
            StringBuilder stringBuilder = new StringBuilder(clickCount);
            if (clickCountLength >= 5 && clickCountLength < 9) {  // 万
                stringBuilder.delete(clickCountLength - 4, clickCountLength);
                clickCount = stringBuilder.toString() + "万";
            } else if ( clickCountLength >= 9) { // 亿
                stringBuilder.insert(clickCountLength - 8, ".");
                stringBuilder.delete(clickCountLength - 5, clickCountLength + 1);
                clickCount = stringBuilder.toString() + "亿";
            }
        }
        return clickCount;
    }
}
