/*
 * Lists the devices the server reports for the current token and lets the user remove any device
 * that is not this phone. getDeviceList and deleteDevice post form requests through WstRestClient
 * with mHandler as the target and 4228 or 4229 as the message code. handleMessage switches on that
 * code to parse the SoapResult, flag the current device by comparing each deviceId with
 * SystemUtils.getDeviceMAC, and switch between the list, the empty view and the exception view. A
 * delete is confirmed in TwoButtonDialog, which stores the tapped row in deletePosition so the
 * 4229 reply knows which entry to drop. An errCode of "403" in either reply logs out, sets
 * RESULT_OK and closes the page.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.TwoButtonDialog;
import com.iflytek.oshall.ahzwfw.data.model.DeviceItemListInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCommonUseDeviceBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.CommonUseDeviceAdapter;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonUseDeviceActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private Handler mHandler;
    public ActivityCommonUseDeviceBinding binding;
    private Activity activity;
    private CommonUseDeviceAdapter adapter;
    private List<DeviceItemListInfo> deviceList;
    private TwoButtonDialog twoButtonDialog;
    /**
     * Row index waiting for a delete reply, with -1 meaning none is pending; the 4229 branch
     * removes a row and reports success only when this is not -1, then resets it.
     */
    private int deletePosition = -1;

    @Override
    public View getInflater() {
        binding = ActivityCommonUseDeviceBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Handler(this) sends every reply from apiRequest to handleMessage below, on the looper of
        // the thread that creates it.
        mHandler = new Handler(this);
        // Built from the activity field that initView assigns.
        twoButtonDialog = TwoButtonDialog.create(activity);
        deviceList = new ArrayList<>();
        binding.deviceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter starts on an empty list; each successful 4228 reply hands it a freshly
        // parsed list through setNewData.
        adapter = new CommonUseDeviceAdapter(deviceList);
        binding.deviceRecycler.setAdapter(adapter);
        getDeviceList();
    }

    @Override
    public void initView() {
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.common_use_device);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void setScreenState(Boolean isHideStatusBar, Boolean isLightStatusBar) {
        // Ignores both arguments and always passes false and true to the base class.
        super.setScreenState(false, true);
    }

    private void getDeviceList() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token", WstSpHandler.getToken());
        // 4228 is the message code that handleMessage matches to parse this reply as the device
        // list.
        WstRestClient.getInstance().apiRequest("/user/devicesList", HttpMethod.POST_FORM, dataMap, ResponseType.RESULT_JSON, mHandler, 4228);
    }

    private void deleteDevice(String id) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("token", WstSpHandler.getToken());
        dataMap.put("id", id);
        // 4229 routes the reply to the delete branch, which takes the row to drop from
        // deletePosition, not from the reply.
        WstRestClient.getInstance().apiRequest("/user/removeDevice", HttpMethod.POST_FORM, dataMap, ResponseType.RESULT_JSON, mHandler, 4229);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null obj is allowed for both codes: for 4228 it ends in the exception view, and for
        // 4229 it ends in the failure toast.
        SoapResult request = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4228:
                if (request != null && request.getResultJson() != null) {
                    JsonObject jsonObject = request.getResultJson();
                    // The reply counts only when flag is a JSON primitive whose string form is
                    // "true"; a boolean true and the string "true" both pass.
                    if (jsonObject.get("flag") != null && jsonObject.get("flag").isJsonPrimitive() && "true".equals(jsonObject.get("flag").getAsString())) {
                        if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                            String errCode = jsonObject.get("errCode").getAsString();
                            // errCode is compared as a string, so a numeric 200 and a string "200"
                            // both match, because getAsString turns the number into "200".
                            if ("200".equals(errCode)) {
                                if (jsonObject.get("data") != null) {
                                    // The empty list is replaced at once by the Gson result; a
                                    // JSON null in data parses to null, and the size check then
                                    // shows the empty view.
                                    deviceList = new ArrayList<>();
                                    Gson gson = new Gson();
                                    deviceList = gson.fromJson(jsonObject.get("data").toString(), new TypeToken<List<DeviceItemListInfo>>(){}.getType());
                                    if (deviceList != null && deviceList.size() > 0) {
                                        binding.deviceLayout.setVisibility(View.VISIBLE);
                                        binding.none.setVisibility(View.GONE);
                                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                                        int len = deviceList.size();
                                        for (int i = 0; i < len; i++) {
                                            // Exactly those rows whose deviceId equals this
                                            // phone's MAC get "1". For example, three devices with
                                            // the second one matching are flagged "0", "1", "0".
                                            if (SystemUtils.getDeviceMAC(activity).equals(deviceList.get(i).getDeviceId())) {
                                                deviceList.get(i).setIsCurrentDevice("1");
                                            } else {
                                                deviceList.get(i).setIsCurrentDevice("0");
                                            }
                                        }
                                        adapter.setNewData(deviceList);
                                        // The listener is set again on each successful fetch, and
                                        // it reads the deviceList field at click time, so it sees
                                        // the list as it stands after earlier deletions.
                                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                // A row flagged as the current device shows a toast
                                                // in place of the dialog, so it can never be deleted
                                                // from here.
                                                if ("1".equals(deviceList.get(position).getIsCurrentDevice())) {
                                                    WstToastUtil.showToast(activity, "当前正在使用的设备不能删除。");
                                                } else {
                                                    // The dialog is built again if the field is null
                                                    // before it is reused.
                                                    if (twoButtonDialog == null) {
                                                        twoButtonDialog = TwoButtonDialog.create(activity);
                                                    }
                                                    twoButtonDialog.setDialogParam("删除", "取消", new TwoButtonDialog.onClickListener() {
                                                        @Override
                                                        public void oneButtonClick(View view) {
                                                            //dialog中确定
                                                            deletePosition = position;
                                                            // deletePosition is stored before the request is
                                                            // sent, so the 4229 reply can remove this exact row.
                                                            deleteDevice(deviceList.get(position).getId());
                                                            twoButtonDialog.dismiss();
                                                        }

                                                        @Override
                                                        public void twoButtonClick(View view) {
                                                            twoButtonDialog.dismiss();
                                                        }
                                                    }).show();
                                                }
                                            }
                                        });
                                    } else {
                                        binding.deviceLayout.setVisibility(View.GONE);
                                        binding.none.setVisibility(View.VISIBLE);
                                        binding.exceptionView.getRoot().setVisibility(View.GONE);
                                    }
                                } else {
                                    binding.deviceLayout.setVisibility(View.GONE);
                                    binding.none.setVisibility(View.VISIBLE);
                                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                                }
                            } else if ("403".equals(errCode)) {
                                WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                                wstLoginHandler.wstLogOut(true);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                binding.deviceLayout.setVisibility(View.GONE);
                                binding.none.setVisibility(View.VISIBLE);
                                binding.exceptionView.getRoot().setVisibility(View.GONE);
                            }
                        } else {
                            // A flag of true with a missing or non-primitive errCode is treated as
                            // a broken reply and shows the exception view.
                            binding.deviceLayout.setVisibility(View.GONE);
                            binding.none.setVisibility(View.GONE);
                            binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.deviceLayout.setVisibility(View.GONE);
                        binding.none.setVisibility(View.GONE);
                        binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                    }
                } else {
                    binding.deviceLayout.setVisibility(View.GONE);
                    binding.none.setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                }
                break;
            case 4229:
                // This stays false on every path except a "200" reply with a pending row, so all
                // other paths reach the failure toast, apart from "403", which returns early.
                boolean isSuccess = false;
                if (request != null && request.getResultJson() != null) {
                    JsonObject jsonObject = request.getResultJson();
                    if (jsonObject.get("flag") != null && jsonObject.get("flag").isJsonPrimitive() && "true".equals(jsonObject.get("flag").getAsString())) {
                        if (jsonObject.get("errCode") != null && jsonObject.get("errCode").isJsonPrimitive()) {
                            String errCode = jsonObject.get("errCode").getAsString();
                            if ("200".equals(errCode)) {
                                if (deletePosition != -1) {
                                    isSuccess = true;
                                    // The row is removed by its stored index, and the same list is
                                    // then handed back to the adapter so the screen shows the
                                    // shorter list.
                                    deviceList.remove(deletePosition);
                                    adapter.setNewData(deviceList);
                                    WstToastUtil.showToast(activity, "删除成功");
                                    deletePosition = -1;
                                }
                            } else if ("403".equals(errCode)) {
                                WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                                wstLoginHandler.wstLogOut(true);
                                setResult(RESULT_OK);
                                finish();
                                // Returning here skips the failure toast after the logout.
                                return false;
                            }
                        }
                    }
                }
                if (!isSuccess) {
                    WstToastUtil.showToast(activity, "删除失败");
                }
                break;
            default:
                break;
        }
        // Every message returns false.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing when its activity is destroyed would leak its window, so it is
        // dismissed here.
        if (twoButtonDialog != null && twoButtonDialog.isShowing()) {
            twoButtonDialog.dismiss();
        }
    }
}
