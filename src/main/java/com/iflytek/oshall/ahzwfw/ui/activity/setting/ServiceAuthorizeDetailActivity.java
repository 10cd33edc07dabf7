/*
 * Shows which of the user's parameters one authorized service needs, and lets the user revoke that
 * service's authorization. initView sets up the title bar, the button listener and an adapter over
 * mList. initData then loads the locally stored authorized service ids, reads the service fields
 * from the launching intent, fills the header and sends a GET request whose reply reaches
 * handleMessage under code 4215. The button opens a confirmation dialog whose OK action posts the
 * revoke request, answered under code 4230. On success the id is dropped from local storage and
 * the row position is returned to the caller with RESULT_OK. initData relies on binding and
 * activity having been set by getInflater and initView first.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.databinding.ActivityServiceAuthorizeDetailBinding;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.ServiceAuthorizeDetailAdapter;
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

/**
 * @Description: 服务授权详情
 */
public class ServiceAuthorizeDetailActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {
    private Activity activity;
    public ActivityServiceAuthorizeDetailBinding binding;
    private Handler mHandler;
    private Intent intent;
    private String serviceId;   //服务id
    private String serviceName; //服务名称
    private String serviceIcon; //服务图标
    private String authorizeTime;
    /**
     * Row index of this service in the calling list, echoed back on a successful revoke so the
     * caller can drop that row; -1 when the extra is missing.
     */
    private int position;

    /**
     * One readable sentence per server entry, built by authorizeString; the adapter is created
     * over this same list.
     */
    private List<String> mList;
    /**
     * Filled once in initData and only shrunk by updateAuthorityDao, which writes it back as the
     * user's complete stored list.
     */
    private List<String> serviceIdList;     //当前用户已授权的服务id集合
    private ServiceAuthorityDao serviceAuthorityDao;    //用户授权的dao

    private CommonDialog commonDialog;

    private ServiceAuthorizeDetailAdapter detailAdapter;

    @Override
    public View getInflater() {
        binding = ActivityServiceAuthorizeDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;

        binding.titleLayout.titleTv.setText(R.string.authorize_detail);
        binding.titleLayout.backLayout.setOnClickListener(this);

        binding.button.setOnClickListener(this);

        mList = new ArrayList<>();

        detailAdapter = new ServiceAuthorizeDetailAdapter(mList);

        binding.recycler.setNestedScrollingEnabled(false);
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.recycler.setAdapter(detailAdapter);
    }

    @Override
    public void initData() {
        mHandler = new Handler(this);

        intent = getIntent();
        serviceAuthorityDao = new ServiceAuthorityDao();
        serviceIdList = new ArrayList<>();

        // Only the first stored record's JSON array is read. If parsing fails, or yields null so
        // that addAll throws, the exception is caught and serviceIdList stays empty, which later
        // makes updateAuthorityDao do nothing.
        List<ServiceAuthorityTable> userInfoById = serviceAuthorityDao.getUserInfoById(WstSpHandler.getUserId());
        if (WstStringUtils.isNotBlank(WstSpHandler.getUserId()) && userInfoById != null && userInfoById.size() > 0) {
            String list = userInfoById.get(0).getServiceIdList();
            try {
                serviceIdList.addAll(new Gson().fromJson(list, new TypeToken<List<String>>() {
                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Missing string extras leave the fields null, and the blank checks below skip those
        // header views.
        if (intent != null) {
            serviceId = intent.getStringExtra("serviceId");
            serviceName = intent.getStringExtra("serviceName");
            authorizeTime = intent.getStringExtra("authorizeTime");
            serviceIcon = intent.getStringExtra("serviceIcon");
            position = intent.getIntExtra("position", -1);
        }

        if (WstStringUtils.isNotBlank(serviceName)) {
            binding.serviceTitle.setText(serviceName);
        }

        if (WstStringUtils.isNotBlank(serviceIcon)) {
            WstImageUtil.loadDefaltImage(activity, serviceIcon, R.drawable.service_default, R.drawable.service_default, binding.serviceImg);
        }

        if (WstStringUtils.isNotBlank(authorizeTime)) {
            binding.time.setText(authorizeTime);
        }

        // serviceId goes into the request as-is, even when it is null.
        getServiceAuthorize();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_layout) {

            finish();

        } else if (id == R.id.button) {

            // The dialog opens only when ClickCountUtil.isFastClick() returns true; any other
            // click is dropped.
            if (!ClickCountUtil.isFastClick())
                return;

            showCancelAuthorize();

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both request codes deliver a SoapResult in msg.obj, and each case checks it for null
        // before use.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            // The data must parse as a JSON array. Elements that are objects with a primitive
            // allParamsName each add one line, and other elements are skipped. A false flag, null
            // or non-array data, or any exception while parsing falls through to the network-error
            // toast.
            case 4215:
                //获取服务授权
                if (result != null && result.isFlag()) {
                    try {
                        if (result.getData() != null) {
                            JsonParser jsonParser = new JsonParser();
                            if (jsonParser.parse(result.getData()).isJsonArray()) {
                                JsonArray asJsonArray = jsonParser.parse(result.getData()).getAsJsonArray();
                                int size = asJsonArray.size();
                                // The list is cleared rather than replaced, so the adapter keeps
                                // showing the same list object.
                                if (mList == null) {
                                    mList = new ArrayList<>();
                                } else {
                                    mList.clear();
                                }

                                for (int i = 0; i < size; i++) {
                                    if (asJsonArray.get(i).isJsonObject()) {
                                        JsonObject asJsonObject = asJsonArray.get(i).getAsJsonObject();
                                        if (asJsonObject != null) {
                                            if (asJsonObject.get("allParamsName").isJsonPrimitive()) {
                                                mList.add(authorizeString(asJsonObject.get("allParamsName").getAsString()));
                                            }
                                        }
                                    }
                                }
                                detailAdapter.setNewData(mList);
                                // Returning here skips the error toast that every other path in
                                // this case reaches.
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            case 4230:
                //取消服务授权
                if (result != null && result.isFlag()) {
                    // The local store is updated before the result is set and the screen closes,
                    // so the stored ids already exclude this service when the caller resumes.
                    updateAuthorityDao();
                    WstToastUtil.showCenterToast(activity, "解除成功");
                    // This local intent hides the field of the same name and carries only the row
                    // position back to the list screen.
                    Intent intent = new Intent();
                    intent.putExtra("position", position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();

                } else {
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;
        }
        return false;
    }

    /**
     * 更新用户表中的服务授权
     * 移除该服务 id
     */
    private void updateAuthorityDao() {
        // The store is rewritten only when serviceId was actually present; remove(Object) drops
        // its first occurrence. The record is fetched by user id, or created if absent, and then
        // saved with the remaining ids serialized back to JSON.
        if (serviceIdList != null && serviceIdList.size() > 0 && serviceId != null) {
            if (serviceIdList.remove(serviceId)) {
                ServiceAuthorityTable authorityTable = serviceAuthorityDao.getServiceAuthority(WstSpHandler.getUserId());
                if (authorityTable == null) {
                    authorityTable = new ServiceAuthorityTable();
                }

                authorityTable.setServiceIdList(new Gson().toJson(serviceIdList));
                authorityTable.setUserId(WstSpHandler.getUserId());
                serviceAuthorityDao.saveOrUpdateServiceInfo(authorityTable);
            }
        }
    }

    /**
     * 将服务所需参数名拼接为授权说明文字
     *
     * @param key 以、分隔的服务所需参数名
     */
    private String authorizeString(String key) {
        // The names are split on "、" and rejoined with "和" before the last one. For "A、B、C", len
        // is 3: i=0 adds "、", i=1 equals len-2 and adds "和", and i=2 adds nothing, giving
        // "获取您的A、B和C". A single name "A" gives "获取您的A". A blank or null key is returned unchanged.
        if (WstStringUtils.isNotBlank(key)) {
            //按、分割字符串
            String[] arr = key.split("、");
            int len = arr.length;
            String value = "";
            for (int i = 0; i < len; i++) {
                value += arr[i];
                if (i == len - 2)
                    value += "和";
                else if (i != len - 1)
                    value += "、";
            }
            return "获取您的" + value;
        }
        return key;
    }

    /**
     * 获取服务所需授权
     */
    private void getServiceAuthorize() {
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/queryServiceNeedRoleByServiceId",
                HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4215);
    }

    /**
     * 提示信息弹框
     */
    private void showCancelAuthorize() {
        // One dialog is created and reused. It is configured only when it is not already showing,
        // so repeated taps do not stack settings.
        if (commonDialog == null) {
            commonDialog = new CommonDialog(activity);
        }
        if (!commonDialog.isShowing()) {
            // The dialog cannot be cancelled. Its cancel button does nothing, and its OK button
            // sends the revoke request.
            commonDialog.setCancelAble(false)
                    .setContentText("是否确认解除" + serviceName + "服务的授权？")
                    .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                        @Override
                        public void onOkClick(View view) {
                            deleteServiceAuthorize();
                        }

                        @Override
                        public void onCancelClick(View view) {

                        }
                    }, "取消", "解除").build();
        }

    }

    /**
     * 解除服务授权
     */
    private void deleteServiceAuthorize() {
        // The service id is sent under the key "id" together with the user token; the reply comes
        // back on mHandler as code 4230.
        Map<String, String> params = new HashMap<>();
        params.put("id", serviceId);
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/serviceAuthorization/releaseUserServiceAuth",
                HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4230);
    }
}
