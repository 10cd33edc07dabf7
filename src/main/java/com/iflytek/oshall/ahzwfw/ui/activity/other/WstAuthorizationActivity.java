/*
 * Asks the user to approve or reject a data request identified by the authToken in the Intent, and
 * returns the decision to the caller. initData shows the requesting service's name and fetches the
 * list of requested fields. The confirm button, the back button and the Back key each send a
 * decision request. Both requests go through WstRestClient with mHandler as the callback, and
 * handleMessage tells their responses apart by message code: 4264 for the field list and 4265 for
 * the decision. Only a 4265 response finishes the activity, returning flag and authResult extras
 * under RESULT_OK.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityWstAuthorizationBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.other.AuthorizationAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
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

/**
 * @description: 授权确认弹框
 */
public class WstAuthorizationActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Set in initView; used for the layout manager in initData and for the toast in handleMessage.
     */
    private Activity activity;
    // binding
    public ActivityWstAuthorizationBinding binding;
    // recycler
    private AuthorizationAdapter adapter;
    // data
    private List<String> mList;
    // info
    private String authToken, serviceName,authResult;
    // handler
    private Handler mHandler;

    /**
     * Both outcomes use RESULT_OK. The result is carried as the string flag "true" or "false",
     * plus authResult.
     */
    private void activityCallBack(String flag, String authResult){
        Intent intent = new Intent();
        intent.putExtra("flag", flag);
        intent.putExtra("authResult", authResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public View getInflater() {
        binding = ActivityWstAuthorizationBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // 实例化
        mHandler = new Handler(this);
        // The list starts empty and the adapter is attached before any data arrives. handleMessage
        // later hands a new list to setNewData.
        mList = new ArrayList<>();
        binding.recyclerLayout.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerLayout.setNestedScrollingEnabled(false);
        adapter = new AuthorizationAdapter(mList);
        binding.recyclerLayout.setAdapter(adapter);
        // 页面赋值
        Intent intent = getIntent();
        if (intent != null) {
            authToken = intent.getStringExtra("authToken");
            serviceName = intent.getStringExtra("serviceName");
            // The name is wrapped in curly quotes and set into the coloured HTML prompt. With a
            // blank name, the prompt keeps the text from the layout.
            if (WstStringUtils.isNotBlank(serviceName)) {
                serviceName = "“" + serviceName + "”";
                binding.hintContent.setText(Html.fromHtml("<<font color='#288ff4'>" + serviceName + "</font>服务向您申请获取以下信息的授权："));
            }
            // 获取授权信息
            akmAuthorizationMessage(authToken);
        }
    }

    @Override
    public void initView() {
        activity = this;
        // 批量设置监听
        binding.btnBack.setOnClickListener(this);
        binding.sureBtn.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                // A request is sent only when ClickCountUtil.isFastClick returns true. Back sends
                // "3" and confirm sends "2" as the authResult, and the activity stays open until
                // the 4265 response arrives.
                if (ClickCountUtil.isFastClick()) {
                    akmIsAuthorization("3");
                }
                break;
            case R.id.sure_btn:
                if (ClickCountUtil.isFastClick()) {
                    akmIsAuthorization("2");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // msg.obj is cast to SoapResult for every message; msg.what names the request that
        // produced it.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // Success needs a non-null JSON whose flag is a primitive that reads true. The list is
            // then rebuilt from each data element's filedName string, and elements without one are
            // skipped. Example: data [{"filedName":"a"},{"x":1}] gives ["a"]. A true flag with
            // non-array data keeps the previous list. Every other case falls through to the toast
            // and hides the button and the list.
            case 4264:
                if ((result != null) && (result.getResultJson() != null)) {
                    // 确保布局已激活
                    binding.sureBtn.setVisibility(View.VISIBLE);
                    binding.recyclerLayout.setVisibility(View.VISIBLE);
                    JsonObject jsonObject = result.getResultJson();
                    // 完成结果
                    if (jsonObject.get("flag") != null && jsonObject.get("flag").isJsonPrimitive()) {
                        if (jsonObject.get("flag").getAsBoolean()) {
                            // 调用
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonArray()) {
                                JsonArray array = jsonObject.get("data").getAsJsonArray();
                                int size = array.size();
                                mList = new ArrayList<>();
                                for (int i = 0; i < size; i++) {
                                    if (array.get(i).isJsonObject() && array.get(i).getAsJsonObject().get("filedName") != null && array.get(i).getAsJsonObject().get("filedName").isJsonPrimitive()) {
                                        mList.add(array.get(i).getAsJsonObject().get("filedName").getAsString());
                                    }
                                }
                                // 刷新
                                adapter.setNewData(mList);
                            }
                            break;
                        }
                    }
                }
                WstToastUtil.showToast(activity, "网络异常请重试");
                binding.sureBtn.setVisibility(View.GONE);
                binding.recyclerLayout.setVisibility(View.GONE);
                break;
            case 4265:
                // authResult is cleared first so that a value from an earlier response is never
                // returned. A true flag returns "true" and any other outcome returns "false".
                // authResult is read from data.authResult when data is an object and otherwise
                // stays empty.
                authResult = "";
                if ((result != null) && (result.getResultJson() != null)) {
                    JsonObject jsonObject = result.getResultJson();
                    // 完成结果
                    if (jsonObject.get("flag") != null && jsonObject.get("flag").isJsonPrimitive()) {
                        if (jsonObject.get("flag").getAsBoolean()) {
                            // 获取权限code
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                                if (dataObj != null && dataObj.get("authResult") != null && dataObj.get("authResult").isJsonPrimitive()) {
                                    authResult = dataObj.get("authResult").getAsString();
                                }
                            }
                            // 带参数flag返回值
                            activityCallBack("true",authResult);
                        } else {
                            // 获取权限code
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject dataObj = jsonObject.get("data").getAsJsonObject();
                                if (dataObj != null && dataObj.get("authResult") != null && dataObj.get("authResult").isJsonPrimitive()) {
                                    authResult = dataObj.get("authResult").getAsString();
                                }
                            }
                            activityCallBack("false",authResult);
                        }
                    } else {
                        activityCallBack("false","");
                    }
                }else {
                    activityCallBack("false","");
                }
                break;
            default:
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    /**
     * Passes true and false to the base class whatever arguments arrive.
     */
    @Override
    public void setScreenState(Boolean isPortrait, Boolean statusBarFontState) {
        // 设置屏幕方向
        super.setScreenState(true, false);
    }

    /**
     * 功能：授权确认获取要完成完整信息
     */
    private void akmAuthorizationMessage(String mAuthToken) {
        // Sends authToken as a plain form field; the response reaches handleMessage as message
        // 4264.
        Map<String, String> params = new HashMap<>();
        params.put("authToken", mAuthToken);
        WstRestClient.getInstance().apiRequest(
                "/prov-city-rest/authorization/getAuthorizationInfo",
                HttpMethod.POST_FORM,
                params,
                ResponseType.RESULT_JSON,
                mHandler,
                4264
        );
    }

    /**
     * 功能：是否授权
     */
    private void akmIsAuthorization(String mAuthResult) {
        // Unlike the field request, the token and the decision are packed into one JSON string
        // sent as the single form field requestInfo, for example
        // {"authToken":"…","authResult":"2"}. The response arrives as message 4265.
        Map<String, String> params = new HashMap<>();
        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("authToken", authToken);
        bodyMap.put("authResult", mAuthResult);
        params.put("requestInfo", new Gson().toJson(bodyMap));
        WstRestClient.getInstance().apiRequest(
                "/prov-city-rest/authorization/passOrReject",
                HttpMethod.POST_FORM,
                params,
                ResponseType.RESULT_JSON,
                mHandler,
                4265
        );
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Back key sends the same "3" decision as the back button. super.onKeyDown is skipped
        // for Back, so the activity closes only through activityCallBack when the 4265 response
        // arrives.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (ClickCountUtil.isFastClick()) {
                akmIsAuthorization("3");
            }
            return false;// 不走默认的返回键处理
        }
        return super.onKeyDown(keyCode, event);
    }
}
