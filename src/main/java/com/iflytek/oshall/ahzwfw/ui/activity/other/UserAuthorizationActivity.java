/*
 * Confirms binding an address, given by the "id" and "xzqhbm" extras, to the signed-in user.
 * initView wires the back and confirm buttons, and initData reads the extras and creates the
 * handler. Confirm calls getYRDMessage, which posts the bind request with the login token as
 * request 4220, or starts login when not signed in. handleMessage receives the result: success
 * posts a YRDServiceEvent and closes the screen, while failures map server codes to toasts and
 * logout.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.YRDServiceEvent;
import com.iflytek.oshall.ahzwfw.databinding.ActivityUserAuthorizationBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

public class UserAuthorizationActivity extends MpaasBaseActivity implements View.OnClickListener,Handler.Callback {
    public ActivityUserAuthorizationBinding binding;
    private Activity activity;
    private Handler mHandler;

    private String id = "";
    private String xzqhbm = "";

    @Override
    public View getInflater() {
        binding = ActivityUserAuthorizationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        binding.backBtn.setOnClickListener(this);
        binding.ensureBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);
        id = getIntent().getStringExtra("id");
        xzqhbm = getIntent().getStringExtra("xzqhbm");
    }

    /**
     * 提交地址绑定，未登录时先去登录
     */
    private void getYRDMessage(){
        Map<String, String> params = new HashMap<>();
        // If either extra is blank or missing, confirm does nothing and no login is started.
        if(WstStringUtils.isBlank(id) || WstStringUtils.isBlank(xzqhbm)){
            return ;
        }
        params.put("addressId", id);
        params.put("xzqhbm", xzqhbm);
        if (WstSpHandler.isLogin()) {
            params.put("token", WstSpHandler.getToken());
            if (!params.containsKey("token")) params.put("token", "");
            WstRestClient.getInstance().apiRequest("/csj/saveCsjAddressBind", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4220);
        } else {
            // The params built above are dropped here.
            new WstLoginHandler(activity).startWstLogin("");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message delivered here is treated as carrying a SoapResult.
        SoapResult soapResult = (SoapResult) msg.obj;

        if(msg.what == 4220){
            if (soapResult.isFlag()){
                LiveEventBus.get(YRDServiceEvent.class).post(YRDServiceEvent.getInstance().setService("YRDService"));
                finish();
            }else if (WstStringUtils.isNotBlank(soapResult.getErrorCode())){
                if ("402".equals(soapResult.getErrorName())) {
                    WstToastUtil.showToast(activity, "您的账号在另一台设备登录，请重新登录");
                    new WstLoginHandler(activity).wstLogOut(false);
                }else if("403".equals(soapResult.getErrorName())){
                    if(WstStringUtils.isNotBlank(soapResult.getData())){
                        WstToastUtil.showToast(activity,soapResult.getData());
                    }else{
                        WstToastUtil.showToast(activity, "您的登录信息已经过期，请重新登录");
                    }
                    //接口403，清除账号信息
                    new WstLoginHandler(activity).wstLogOut(false);
                }else if (WstStringUtils.isNotBlank(soapResult.getFailCode()) && "401".equals(soapResult.getFailCode())) {
                    new WstLoginHandler(activity).wstLogOut(true);
                } else if ("403".equals(soapResult.getErrorCode())) {
                    new WstLoginHandler(activity).wstLogOut(true);
                }
            }
        }

        // Always false, whatever the outcome.
        return false;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backBtn:
                finish();
                break;
            case R.id.ensure_btn:
                getYRDMessage();
                break;
        }
    }

    @Override
    public void setScreenState(Boolean fullScreen, Boolean lightStatusBar) {
        // Ignores the arguments and always requests fullscreen with a dark status bar.
        super.setScreenState(true,false);
    }
}
