/*
 * Shows the detail page of one service and its rating summary. initData parses the service JSON
 * passed in the launching intent, fills the header fields, then asks the server for the average
 * score. The reply comes back through mHandler to handleMessage, which draws the stars with
 * setStarView and fills the per-star progress bars. Click handlers open the rating page (this
 * needs login), the evaluation list, a favourite-style toggle, or one of three customer-contact
 * channels picked by the service's linkType.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceEvaluationScoreInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceAgreementBinding;
import com.iflytek.oshall.ahzwfw.utils.FilterHtmlUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.view.XCMoveView;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.HashMap;
import java.util.Map;

public class ServiceIntroductionNewActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Created in getInflater; initView and initData both dereference it, so inflation must happen
     * before either of them runs.
     */
    public ActivityServiceAgreementBinding binding;
    /**
     * Created lazily on the first phone-contact click and reused afterwards, so repeated taps do
     * not build a new dialog each time.
     */
    private CommonDialog commonDialog;
    private Activity activity;
    /**
     * The raw JSON is kept as well as the parsed object so it can be forwarded unchanged to the
     * evaluation screen; serviceId drives the score query and the rating link.
     */
    private String serviceInfoString, serviceId;
    private ServiceInfo serviceInfo;
    /**
     * Receives the asynchronous gateway responses; this activity is its callback, so replies end
     * up in handleMessage.
     */
    private Handler mHandler;

    @Override
    public View getInflater() {
        binding = ActivityServiceAgreementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Must exist before getServiceEvaluationScore runs at the end of this method, because the
        // request hands this handler to the client.
        mHandler = new Handler(this);
        if (getIntent() != null) {
            serviceInfoString = getIntent().getStringExtra("serviceInfo");
            serviceId = getIntent().getStringExtra("serviceId");

            // A blank extra or a JSON parse failure leaves serviceInfo null, so the header keeps
            // its layout defaults; the score query below still runs.
            if (WstStringUtils.isNotBlank(serviceInfoString)) {
                try {
                    serviceInfo = new Gson().fromJson(serviceInfoString, ServiceInfo.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (serviceInfo != null) {
            WstImageUtil.loadDefaltImage(activity, serviceInfo.getIcon(), R.drawable.home_service_icon, R.drawable.home_service_icon, binding.serviceIcon);
            if (WstStringUtils.isNotBlank(serviceInfo.getFwmc())) {
                // Markup is stripped from the name before display, so a value wrapped in HTML tags
                // shows as plain text.
                binding.serviceName.setText(FilterHtmlUtil.delHTMLTag(serviceInfo.getFwmc()));
            }
            // Only this field has no fallback text: a click count of "120" shows as "120次", and a
            // blank one leaves the view as laid out.
            if (WstStringUtils.isNotBlank(serviceInfo.getClickCount()))
                binding.usedNum.setText(serviceInfo.getClickCount() + "次");
            if (WstStringUtils.isNotBlank(serviceInfo.getServiceUnit())) {
                binding.servicePrincipal.setText(serviceInfo.getServiceUnit());
            } else {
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
        }
        //查询评分
        getServiceEvaluationScore(serviceId);
    }

    @Override
    public void initView() {
        activity = this;
        binding.backLayout.setOnClickListener(this);
        binding.seeEvaluate.setOnClickListener(this);
        binding.evaluateTv.setOnClickListener(this);
        binding.selectLayout.setOnClickListener(this);
        binding.shareLayout.setVisibility(View.GONE);
        binding.enterLayout.setVisibility(View.GONE);

        // The customer button is a draggable XCMoveView, so it uses that view's own click listener
        // rather than the shared onClick; the ClickCountUtil check must return true before
        // anything happens.
        binding.customerLayout.setOnClickListenerPlus(new XCMoveView.OnClickListenerPlus() {
            @Override
            public void onClickListenerPlus(View view) {
                if (ClickCountUtil.isFastClick()) {
                    clickCustomer();
                }
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ids not listed here fall through and do nothing; the customer button is not routed here.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            case R.id.evaluate_tv:
                if (ClickCountUtil.isFastClick()) {
                    // Rating needs a logged-in user; otherwise the login flow starts and no rating
                    // page opens.
                    if (WstSpHandler.isLogin()) {
                        Intent intent = new Intent(activity, CrossActivity.class);
                        // The service id is added to the rating page address as its query value;
                        // CrossActivity loads whatever is in extra_url.
                        intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                        startActivity(intent);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.see_evaluate:
                if (ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, ServiceEvaluationNewActivity.class);
                    intent.putExtra("serviceId", serviceId);
                    // Both the id and the unparsed JSON are forwarded, so the evaluation screen
                    // gets the same extras this screen received.
                    intent.putExtra("serviceInfo", serviceInfoString);
                    startActivity(intent);
                }
                break;
            case R.id.select_layout:
                // Only flips the icon's activated state; nothing is saved or sent here, so the
                // state lasts only while this screen is shown.
                if (binding.selectIcon.isActivated()) {
                    binding.selectIcon.setActivated(false);
                } else {
                    binding.selectIcon.setActivated(true);
                }
                break;
        }
    }

    /**
     * 点击客服
     */
    private void clickCustomer() {
        // linkType "1" shows a dial dialog, "2" opens the smart-service URL, and "3" opens the
        // hotline URL. Any other value, a null serviceInfo, or a blank target field does nothing.
        if (serviceInfo != null) {
            //linkType（1:人工服务 2：智能服务  3：人工客服）
            if ("1".equals(serviceInfo.getLinkType())) {
                //人工服务
                if (WstStringUtils.isNotBlank(serviceInfo.getLinkPhone())) {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(activity);
                    }
                    // The dialog is configured and built only when it is not already visible,
                    // which keeps a second tap from stacking another copy on top.
                    if (!commonDialog.isShowing()) {
                        commonDialog.setCancelAble(false)
                                .setContentText("拨打客服电话 " + serviceInfo.getLinkPhone())
                                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        // ACTION_DIAL opens the dialer with the number filled in;
                                        // the user still places the call, so no call permission is
                                        // involved.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + serviceInfo.getLinkPhone()));
                                        activity.startActivity(intent);
                                    }

                                    @Override
                                    public void onCancelClick(View view) {

                                    }
                                }, "取消", "确定")
                                .build();
                    }
                }
            } else if ("2".equals(serviceInfo.getLinkType())) {
                if (WstStringUtils.isNotBlank(serviceInfo.getSmartService())) {
                    //智能服务
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", serviceInfo.getSmartService());
                    startActivity(intent);
                }
            } else if ("3".equals(serviceInfo.getLinkType())) {
                //人工客服
                if (WstStringUtils.isNotBlank(serviceInfo.getTel12345())) {
                    Intent intent = new Intent(activity, CrossActivity.class);
                    intent.putExtra("extra_url", serviceInfo.getTel12345());
                    startActivity(intent);
                }
            }
        }
    }

    private void getServiceEvaluationScore(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        // Sends a GET request with the service id. The reply comes back to mHandler with what =
        // 4209, the only case handleMessage handles.
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/queryAvgEvaluateByService",
                HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4209);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void setStarView(int count, boolean isHalf) {
        binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.zero_score));
        switch (count) {
            case 5:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                break;
            case 4:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (isHalf)
                    binding.fiveScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                break;
            case 3:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (isHalf)
                    binding.fourScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                break;
            case 2:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (isHalf)
                    binding.threeScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                break;
            case 1:
                binding.oneScore.setImageDrawable(getResources().getDrawable(R.drawable.one_score));
                if (isHalf)
                    binding.twoScore.setImageDrawable(getResources().getDrawable(R.drawable.half_score));
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The cast happens before the what check, so any message posted to this handler must carry
        // a SoapResult or null in obj.
        SoapResult result = (SoapResult) msg.obj;

        switch (msg.what) {
            case 4209:
                if (result != null) {
                    try {
                        if (result.isFlag()) {
                            if (WstStringUtils.isNotBlank(result.getData())) {
                                Gson gson = new Gson();
                                // Only a successful reply with a non-blank data string gets this
                                // far; otherwise the layout defaults for score and count stay as
                                // they are.
                                ServiceEvaluationScoreInfo evaluationInfo = gson.fromJson(result.getData(), ServiceEvaluationScoreInfo.class);
                                if (evaluationInfo != null) {
                                    // 绘制评分星星
                                    if (WstStringUtils.isNotBlank(evaluationInfo.getAvgStars())) {
                                        // Casting to int cuts off the fraction: "3.5" gives count
                                        // 3, and 3.5 > 3, so a half star is drawn; "4.0" gives 4
                                        // with no half. Any fraction, even 3.1, counts as a half
                                        // star.
                                        float score = Float.parseFloat(evaluationInfo.getAvgStars());
                                        int count = (int) score;
                                        if (score > count) {
                                            setStarView(count, true);
                                        } else {
                                            setStarView(count, false);
                                        }
                                    }
                                    // 显示评论数以及评分
                                    if (WstStringUtils.isNotBlank(evaluationInfo.getTotalEva())) {
                                        binding.scoreNum.setText(evaluationInfo.getTotalEva() + "次评分");
                                        // Parsed as a long, then cast to int for the progress-bar
                                        // maximum, so every bar shares the same scale: the total
                                        // number of ratings.
                                        long total = Long.parseLong(evaluationInfo.getTotalEva());
                                        // With zero ratings the maxima keep their layout defaults
                                        // and the score shows a dash instead of the average.
                                        if (total > 0) {
                                            binding.scoreTv.setText(evaluationInfo.getAvgStars());
                                            binding.fivePb.setMax((int) total);
                                            binding.fourPb.setMax((int) total);
                                            binding.threePb.setMax((int) total);
                                            binding.twoPb.setMax((int) total);
                                            binding.onePb.setMax((int) total);
                                        } else {
                                            binding.scoreTv.setText("——");
                                        }

                                        // Each bucket is set on its own: a blank bucket leaves its
                                        // bar unchanged, and a count of 3 out of a total of 10
                                        // fills 30% of that bar.
                                        if (WstStringUtils.isNotBlank(evaluationInfo.getStar1())) {
                                            binding.onePb.setProgress(Integer.parseInt(evaluationInfo.getStar1()));
                                        }
                                        if (WstStringUtils.isNotBlank(evaluationInfo.getStar2())) {
                                            binding.twoPb.setProgress(Integer.parseInt(evaluationInfo.getStar2()));
                                        }
                                        if (WstStringUtils.isNotBlank(evaluationInfo.getStar3())) {
                                            binding.threePb.setProgress(Integer.parseInt(evaluationInfo.getStar3()));
                                        }
                                        if (WstStringUtils.isNotBlank(evaluationInfo.getStar4())) {
                                            binding.fourPb.setProgress(Integer.parseInt(evaluationInfo.getStar4()));
                                        }
                                        if (WstStringUtils.isNotBlank(evaluationInfo.getStar5())) {
                                            binding.fivePb.setProgress(Integer.parseInt(evaluationInfo.getStar5()));
                                        }
                                    } else {
                                        // With no total at all the screen shows a dash and zero
                                        // ratings, even if stars were already drawn above.
                                        binding.scoreTv.setText("——");
                                        binding.scoreNum.setText("0次评分");
                                    }
                                }
                            }
                        }
                    } catch (Exception exception) {
                        // Any number that fails to parse (avgStars, totalEva or a star bucket)
                        // lands here. The text resets to a dash and zero, but stars and bars set
                        // before the failing line stay as drawn.
                        exception.printStackTrace();
                        binding.scoreTv.setText("——");
                        binding.scoreNum.setText("0次评分");
                    }
                }
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

}
