/*
 * Lets the user rate a service with one to five stars and optional text, then posts the rating
 * with the stored token. initData fills the header from intent extras and asks the server for the
 * user's earlier evaluation. Both server replies come back through mHandler into handleMessage and
 * are told apart by the request code: 4211 for the query and 4212 for the save. Star taps and a
 * loaded evaluation both go through setImageResource, which lights the stars and sets submitFlag.
 * submitFlag decides whether the send button submits and whether leaving the screen asks for
 * confirmation.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.service;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceEditEvaluationBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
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

public class ServiceEditEvaluationActivity extends MpaasBaseActivity implements View.OnClickListener , Handler.Callback {
    public ActivityServiceEditEvaluationBinding binding;
    private Activity activity;
    private Handler mHandler;
    private CommonDialog commonDialog;
    /**
     * 五角星集合
     */
    private List<ImageView> scoreImages;
    /**
     * Star count sent to the server as a string from "1" to "5"; it stays null until a star is
     * tapped or an earlier evaluation is loaded.
     */
    private String stars;
    /**
     * Makes the send-button restyle in setImageResource happen only on the first rating, not on
     * every star change.
     */
    private boolean clickScore =false;
    /**
     * Turns true once any rating is applied, either by a tap or from a loaded evaluation; it gates
     * submitting and the back-confirmation dialog.
     */
    private boolean submitFlag =false;
    private Intent intent;
    private String serviceId;

    @Override
    public View getInflater() {
        binding = ActivityServiceEditEvaluationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        // The Handler uses this activity as its callback, so the gateway replies tagged 4211 and
        // 4212 are handled in handleMessage.
        mHandler = new Handler(this);
        scoreImages = new ArrayList<>();
        // The order must run from one star to five, because setImageResource lights every index up
        // to the chosen position.
        scoreImages.add(binding.oneScoreImg);
        scoreImages.add(binding.twoScoreImg);
        scoreImages.add(binding.threeScoreImg);
        scoreImages.add(binding.fourScoreImg);
        scoreImages.add(binding.fiveScoreImg);
        intent = getIntent();
        if(intent != null){
            if(WstStringUtils.isNotBlank(intent.getStringExtra("serviceIconString"))){
                WstImageUtil.loadDefaltImage(activity,intent.getStringExtra("serviceIconString"),R.drawable.home_service_icon,R.drawable.home_service_icon,binding.serviceIcon);
            }
            if(WstStringUtils.isNotBlank(intent.getStringExtra("serviceTitleString"))){
                binding.serviceTitle.setText(intent.getStringExtra("serviceTitleString"));
            }
            if(WstStringUtils.isNotBlank(intent.getStringExtra("serviceUserNum"))) {
                binding.useNum.setText(intent.getStringExtra("serviceUserNum")+"次");
            }
            // serviceId is null if the extra is missing, and it is put into both request maps as
            // it is.
            serviceId = intent.getStringExtra("serviceId");
        }
        // Asks for the user's earlier evaluation so the form can open prefilled; the reply arrives
        // as a Message with what 4211.
        getUserEvaluation();
    }

    private void getUserEvaluation(){
        Map<String, String> map = new HashMap<>();
        map.put("serviceId",serviceId );
        map.put("token",WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/queryMyEvaluate", HttpMethod.GET, map, ResponseType.CUSTOM, mHandler, 4211);
    }

    @Override
    public void initView() {
        activity = this;
        binding.title.backLayout.setOnClickListener(this);
        binding.title.titleTv.setText(R.string.service_evaluation);
        binding.oneScoreImg.setOnClickListener(this);
        binding.twoScoreImg.setOnClickListener(this);
        binding.threeScoreImg.setOnClickListener(this);
        binding.fourScoreImg.setOnClickListener(this);
        binding.fiveScoreImg.setOnClickListener(this);
        binding.sendBtn.setOnClickListener(this);

    }
    /**
     *  发表评论
     */
    private void submitServiceEvaluation() {
        Map<String, String> map = new HashMap<>();
        map.put("serviceId",serviceId );
        map.put("stars",stars );
        // Blank text is left out, so a star-only rating posts no content key at all.
        if (WstStringUtils.isNotBlank(binding.editEvaluation.getText().toString())) {
            map.put("content",binding.editEvaluation.getText().toString() );
        }
        map.put("appType","android" );
        map.put("token",WstSpHandler.getToken());
        // The reply arrives as what 4212; handleMessage then either closes the screen with a
        // result or shows a failure toast.
        WstRestClient.getInstance().apiRequest("/v3/serviceIntroduceV2/saveServiceEvaluate", HttpMethod.POST_FORM, map, ResponseType.CUSTOM, mHandler, 4212);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Each star case passes a zero-based index to setImageResource and stores the one-based
        // count. For example, tapping four_score_img lights indices 0 to 3 and sets stars to "4".
        switch (v.getId()) {
            case R.id.back_layout:
                // Every action in this switch runs only when ClickCountUtil.isFastClick() returns
                // true.
                if (ClickCountUtil.isFastClick()) {
                    showHintDialog();
                }
                break;
            case R.id.five_score_img:
                if (ClickCountUtil.isFastClick()) {
                    setImageResource(4);
                    stars = "5";
                }
                break;
            case R.id.four_score_img:
                if (ClickCountUtil.isFastClick()) {
                    setImageResource(3);
                    stars = "4";
                }
                break;
            case R.id.three_score_img:
                if (ClickCountUtil.isFastClick()) {
                    setImageResource(2);
                    stars = "3";
                }
                break;
            case R.id.two_score_img:
                if (ClickCountUtil.isFastClick()) {
                    setImageResource(1);
                    stars = "2";
                }
                break;
            case R.id.one_score_img:
                if (ClickCountUtil.isFastClick()) {
                    setImageResource(0);
                    stars = "1";
                }
                break;
            case R.id.send_btn:
                if (ClickCountUtil.isFastClick()) {
                    // Without a rating, nothing is sent and a toast asks the user to tap a star
                    // first.
                    if(submitFlag){
                        submitServiceEvaluation();
                    }else {
                        WstToastUtil.showToast(activity,"请先点击五角星进行评分");
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * @param position
     *  设置五角星的点亮方式
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void setImageResource(int position){
        // On the first rating, the send button switches to the orange background and submitting is
        // enabled.
        if(!clickScore){
            clickScore =true;
            binding.sendBtn.setBackground(this.getResources().getDrawable( R.drawable.login_orange_button_bg));
            submitFlag =true;
        }
        // For position 2, indices 0, 1 and 2 get one_score and indices 3 and 4 get zero_score,
        // which shows three lit stars.
        for (int i = 0 ; i < scoreImages.size() ; i++){
            if(position>=i){
                scoreImages.get(i).setImageDrawable(this.getResources().getDrawable( R.drawable.one_score));
            }else{
                scoreImages.get(i).setImageDrawable(this.getResources().getDrawable( R.drawable.zero_score));
            }
        }
    }


    /**
     *  点击返回时弹框提示
     */
    private void showHintDialog() {
        // Without any rating, the screen closes at once; once a rating exists, a dialog asks
        // before leaving.
        if(submitFlag){
            // The dialog is created once and reused, and the isShowing check stops it from being
            // rebuilt while it is already visible.
            if (commonDialog == null) {
                commonDialog = new CommonDialog(activity);
            }
            if (!commonDialog.isShowing()) {
                commonDialog.setCancelAble(false)
                        .setContentText("您还没有提交评价，是否需要提交？")
                        .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                            @Override
                            public void onCancelClick(View view) {
                                // The cancel button leaves the screen without submitting the
                                // rating.
                                finish();
                            }
                            @Override
                            public void onOkClick(View view) {

                            }
                        }, "取消", "确定")
                        .build();
            }
        }else{
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation path as the title back button. Returning
        // false without calling super keeps the default back handling from closing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ClickCountUtil.isFastClick()) {
                showHintDialog();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj can be null, so each branch checks soapResult before reading it.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4211:
                if(soapResult !=null &&soapResult.isFlag()){
                    if(WstStringUtils.isNotBlank(soapResult.getData())){
                        try {
                            // Only a JSON object reply is read; any parse error is caught below
                            // and the form stays as it was.
                            if (new JsonParser().parse(soapResult.getData()).isJsonObject()) {
                                JsonObject dataObject = new JsonParser().parse(soapResult.getData()).getAsJsonObject();
                                if (dataObject != null) {
                                    if(dataObject.get("content") !=null && dataObject.get("content").isJsonPrimitive()
                                            && WstStringUtils.isNotBlank(dataObject.get("content").getAsString()) ) {
                                        binding.editEvaluation.setText(dataObject.get("content").getAsString());
                                        // Puts the cursor after the prefilled text.
                                        binding.editEvaluation.setSelection(dataObject.get("content").getAsString().length());
                                    }
                                    if(dataObject.get("stars") !=null && dataObject.get("stars").isJsonPrimitive()
                                            && WstStringUtils.isNotBlank(dataObject.get("stars").getAsString()) ){
                                        stars = dataObject.get("stars").getAsString();
                                        // A loaded "3" becomes index 2 and lights three stars.
                                        // This also sets submitFlag, so a loaded evaluation can be
                                        // sent again as it is. A non-numeric value throws here and
                                        // is caught after stars has already been assigned.
                                        setImageResource(Integer.parseInt(dataObject.get("stars").getAsString())-1);
                                    }
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }else{
                    // A 403 in either errCode or errorCode logs the user out and closes the
                    // screen. Any other failure of the query leaves the form empty and shows no
                    // message.
                    if(soapResult !=null && ("403".equals(soapResult.getErrCode())||"403".equals(soapResult.getErrorCode()))){
                        WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                        wstLoginHandler.wstLogOut(true);
                        finish();
                    }
                }
                break;
            case 4212:
                if (soapResult  != null && soapResult.isFlag() ) {
                    WstToastUtil.showToast(activity,"评分成功");
                    Intent intent = new Intent();
                    intent.putExtra("flag","true");
                    // The caller receives extra "flag" = "true".
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    if(soapResult !=null && ("403".equals(soapResult.getErrCode())||"403".equals(soapResult.getErrorCode()))){
                        WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                        wstLoginHandler.wstLogOut(true);
                        finish();
                    }else {
                        // Any other failure, including a null result, shows a toast and keeps the
                        // screen open so the user can send again.
                        WstToastUtil.showToast(activity,"评分失败");
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }



}
