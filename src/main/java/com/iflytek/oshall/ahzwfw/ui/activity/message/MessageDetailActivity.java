/*
 * Shows one message category as a paged list, picking one of three list kinds from the "typeName"
 * extra: "bmzxct" convenience items, "newVersion" items, or, for any other value including null,
 * push-log messages for the messageId extra. initData builds only the matching adapter and asks
 * for page 1. Each request goes through WstRestClient with mHandler as its callback, and
 * handleMessage routes replies by request code to setTypeData, setBmfwData or setVersionData,
 * which replace or append rows depending on currentPageNo. Push-log rows also support shield and
 * delete: each dialog records the target (messPos, templateId) before its request, and the reply
 * uses that record to change typeList in place.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.message;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.ClickServiceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.ServiceIDJumpHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.event.MessageDelEvent;
import com.iflytek.oshall.ahzwfw.data.event.MessageOrderEvent;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.ahzwfw.data.model.MsgInformationItemInfo;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityMessageDetailBinding;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.MessageConvenientAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.MessageNewVersionAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.message.MessageTypeAdapter;
import com.iflytek.oshall.ahzwfw.utils.CustomToast;
import com.iflytek.oshall.ahzwfw.utils.UpdateUtils;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDetailActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Inflated in getInflater; every view access in initView, initData and handleMessage goes
     * through it, so getInflater must run before them.
     */
    public ActivityMessageDetailBinding binding;
    private Activity activity;
    //消息中心类型列表
    private List<MessageFormsBean.MessagemPaasPushLogVoEntity> typeList;
    //便捷列表
    private List<MsgInformationItemInfo.RowsBean> convenientList;
    //新版本列表
    private List<MsgInformationItemInfo.RowsBean> newVersionList;
    /**
     * Only one of the three adapters is ever created, chosen by typeName in initData; the other
     * two stay null, which is why click wiring and each setXxxData method check for null first.
     */
    private MessageTypeAdapter messageTypeAdapter;
    private MessageConvenientAdapter convenientAdapter;
    private MessageNewVersionAdapter newVersionAdapter;

    private Intent intent;
    /**
     * messageId is sent as messageFormsId for push-log pages and, with title, handed to the
     * settings screen; all three stay null when the activity has no intent.
     */
    private String messageId, typeName, title;
    /**
     * Built in initData with this activity as callback, so every network reply, and the empty -1
     * message from load-more, ends up in handleMessage.
     */
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;
    /**
     * 1-based page index sent as pageNum; refresh resets it to 1 and load-more adds 1, and the
     * setXxxData methods replace the list only when it is 1.
     */
    private int currentPageNo = 1;
    /**
     * Becomes true once a page comes back with fewer than 20 rows or none; load-more then shows
     * the no-more footer instead of asking for another page.
     */
    private boolean isComplete = false;
    /**
     * Position of the push-log row last targeted by shield or delete; stays -1 until one of those
     * buttons is tapped, and the 4246 reply removes the row at this index.
     */
    private int messPos = -1;
    /**
     * Template of the last shield request, kept so the 69433 reply can mark every row that shares
     * it.
     */
    private String templateId;

    @Override
    public View getInflater() {
        binding = ActivityMessageDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        activity = this;
        // Empty, exception and search views start hidden; initData shows search only for the
        // "bmzxct" list and handleMessage shows the others as replies arrive.
        binding.emptyView.getRoot().setVisibility(View.GONE);
        binding.exceptionView.getRoot().setVisibility(View.GONE);
        binding.searchLayout.setVisibility(View.GONE);
        binding.backLayout.setOnClickListener(this);
        binding.settingLayout.setOnClickListener(this);
        binding.searchLayout.setOnClickListener(this);
        binding.errorView.errorRefresh.setOnClickListener(this);
        binding.exceptionView.errorRefreshExce.setOnClickListener(this);
        // The exception view text and its retry button are set once here and reused by every
        // failed reply.
        binding.exceptionView.contentTxt.setText("数据加载失败");
        binding.exceptionView.errorRefreshExce.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Single listener for back, settings, search and both retry buttons, routed by view ID.
        switch (v.getId()){
            case R.id.back_layout:
                // Reports RESULT_OK to the caller before closing, the same result the hardware
                // back key gives in onKeyDown.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.setting_layout:
                // The action runs only when isFastClick returns true, which throttles repeated
                // taps.
                if (ClickCountUtil.isFastClick()) {
                    // Settings need a logged-in user; otherwise the login flow starts and settings
                    // are not opened.
                    if (WstSpHandler.isLogin()) {
                        Intent intent = new Intent(activity, MessageSettingActivity.class);
                        intent.putExtra("messageTitle", title);
                        intent.putExtra("messageId", messageId);
                        startActivity(intent);
                    } else {
                        new WstLoginHandler(activity).startWstLogin("");
                    }
                }
                break;
            case R.id.search_layout:
                if (ClickCountUtil.isFastClick()) {
                    startActivity(new Intent(activity, SearchInformationActivity.class));
                }
                break;
            // Both retry buttons reload with currentPageNo unchanged, so a failed load-more
            // retries the same page rather than page 1.
            case R.id.error_refresh:  // 异常重试
            case R.id.error_refresh_exce:
                getMessageContent("");
                break;
        }
    }

    @Override
    public void initData() {
        // The Handler is tied to the looper of the thread running initData, so handleMessage runs
        // on that thread and may touch views.
        mHandler = new Handler(this);
        intent = getIntent();
        if (intent != null) {
            messageId = intent.getStringExtra("messageId");
            typeName = intent.getStringExtra("typeName");
            title = intent.getStringExtra("title");
        }
        // A blank or missing title leaves the layout's default title text.
        if (WstStringUtils.isNotBlank(title)) {
            binding.titleTv.setText(title);
        }
        mLoadingDialog = new WstLoadingDialog(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        binding.itemRecycler.setLayoutManager(layoutManager);
        binding.itemRecycler.setNestedScrollingEnabled(false);
        // The same three-way test on typeName appears in getMessageContent, so the request type
        // always matches the adapter made here.
        if ("bmzxct".equals(typeName)) {
            binding.settingLayout.setVisibility(View.VISIBLE);
            binding.settingLayout.setClickable(true);
            binding.searchLayout.setVisibility(View.VISIBLE);
            convenientList = new ArrayList<>();
            convenientAdapter = new MessageConvenientAdapter(convenientList);
            binding.itemRecycler.setAdapter(convenientAdapter);
        } else if ("newVersion".equals(typeName)) {
            // INVISIBLE hides settings for the version list while keeping its space in the title
            // bar; setClickable(false) also stops taps on it.
            binding.settingLayout.setVisibility(View.INVISIBLE);
            binding.settingLayout.setClickable(false);
            binding.searchLayout.setVisibility(View.GONE);
            newVersionList = new ArrayList<>();
            newVersionAdapter = new MessageNewVersionAdapter(newVersionList);
            binding.itemRecycler.setAdapter(newVersionAdapter);
        } else {
            binding.settingLayout.setVisibility(View.VISIBLE);
            binding.settingLayout.setClickable(true);
            binding.searchLayout.setVisibility(View.GONE);
            typeList = new ArrayList<>();
            messageTypeAdapter = new MessageTypeAdapter(typeList, activity);
            binding.itemRecycler.setAdapter(messageTypeAdapter);
        }

        // Pagination shared by all three list kinds through currentPageNo and isComplete.
        binding.messageRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // While more pages may exist the page number moves forward before the fetch, e.g.
                // after page 1 returned 20 rows it becomes 2. Once complete, the footer shows no
                // more data and the empty -1 message goes to handleMessage, which matches no case
                // and only stops the refresh animations and closes the loading dialog.
                if (!isComplete) {
                    currentPageNo = currentPageNo + 1;
                    getMessageContent("");
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page and isComplete before fetching makes the reply replace the list
                // instead of appending, and setNoMoreData(false) clears a no-more footer left from
                // an earlier pass.
                currentPageNo = 1;
                isComplete = false;
                getMessageContent("");
                refreshLayout.setNoMoreData(false);
            }
        });

        // Only the adapter built above gets a listener; the null checks skip the other two.
        if (convenientAdapter != null) {
            convenientAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (ClickCountUtil.isFastClick()) {
                        // Rows without jumpUrl2 ignore the tap; those with one open in
                        // CrossActivity with isBmzx set to "1".
                        if (WstStringUtils.isNotBlank(convenientList.get(position).getJumpUrl2())) {
                            Intent intent = new Intent(activity, CrossActivity.class);
                            intent.putExtra("isBmzx", "1");
                            intent.putExtra("extra_url", convenientList.get(position).getJumpUrl2());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        if (newVersionAdapter != null) {
            newVersionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    if (ClickCountUtil.isFastClick()) {
                        // Same rule as the convenience list: open jumpUrl2 in CrossActivity only
                        // when it is not blank.
                        if (WstStringUtils.isNotBlank(newVersionList.get(position).getJumpUrl2())) {
                            Intent intent = new Intent(activity, CrossActivity.class);
                            intent.putExtra("isBmzx", "1");
                            intent.putExtra("extra_url", newVersionList.get(position).getJumpUrl2());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        if (messageTypeAdapter != null) {
            messageTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Push-log rows react only when isShowDetails is "1"; the statistics event is
                    // sent before navigating, passing the row's templateId as the serviceId field.
                    if (ClickCountUtil.isFastClick() && "1".equals(typeList.get(position).getIsShowDetails())) {
                        //上报点击埋点
                        sendMessageStatistics(typeList.get(position).getTemplateId(), typeList.get(position).getServiceName());
                        //判断跳转类型
                        if ("1".equals(typeList.get(position).getJumpType())) {
                            //按服务ID跳转
                            if (WstStringUtils.isNotBlank(typeList.get(position).getValue())) {
                                // With jumpType "1" the value is a service ID handed to
                                // ServiceIDJumpHandler with click source "wst_message"; any other
                                // jumpType treats the value as a URL for CrossActivity.
                                new ServiceIDJumpHandler(activity).setClickSource("wst_message").setServiceId(typeList.get(position).getValue()).build();
                            }
                        } else {
                            //value为链接地址，直接打开
                            if (WstStringUtils.isNotBlank(typeList.get(position).getValue())) {
                                Intent intent = new Intent(activity, CrossActivity.class);
                                intent.putExtra("extra_url", typeList.get(position).getValue());
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
            // Both buttons store the row position in messPos before showing their dialog, so the
            // later reply knows which row to change.
            messageTypeAdapter.setClick(new MessageTypeAdapter.onButtonClick() {
                @Override
                public void onShieldClick(View view, int position) {
                    messPos = position;
                    // 点击了屏蔽
                    showShieldDialog(typeList.get(position).getMessageHeadline(), typeList.get(position).getTemplateId());
                }

                @Override
                public void onDelClick(View view, int position) {
                    messPos = position;
                    // 点击了删除
                    showDelDialog(typeList.get(position).getDocId(), typeList.get(position).getMessIndex());
                }
            });

        }


        // Loads page 1 for the chosen list, then subscribes to MessageOrderEvent so later events
        // reload the list.
        getMessageContent("");
        changeLiveEventBus();
    }

    /**
     * 消息点击埋点
     *
     * @param serviceId 服务ID
     * @param msgcontent 服务名称
     */
    private void sendMessageStatistics(String serviceId, String msgcontent) {
        // Collects device, app, user and location fields into one map and posts it as JSON to
        // /collect/clickActionLog; the reply comes back with code 1117990, which handleMessage has
        // no case for. Any exception while collecting fields is caught and printed, and in that
        // case nothing is posted.
        try {
            Map<String, String> params = new HashMap<>();
            //1、应用包名
            params.put("appId", activity.getApplicationInfo().packageName);
            //2、设备ID
            params.put("deviceId", SystemUtils.getDeviceMAC(activity));
            //3、当前版本
            params.put("appVersion", UpdateUtils.getVersionName(activity));
            //4、应用渠道
            params.put("appChannel", SystemUtils.getMetaDataForApplication(activity, "CHANNEL"));
            //5、操作系统类型
            params.put("osType", "Android");
            //6、操作系统版本
            params.put("osVersion", SystemUtils.getSystemVersion());
            //7、设备机型
            params.put("deviceStyle", SystemUtils.getSystemModel());
            //8、设备分辨率
            params.put("screenSize", SystemUtils.getSystemDisplayMetrics(activity));
            //9、用户id
            params.put("userId", WstSpHandler.getUserId());
            //10、网络类型
            params.put("network", WstNetStateUtil.isConnected(activity));
            //11、运营商类型
            params.put("carrier", SystemUtils.getOperators(activity));
            //12、服务ID
            params.put("serviceId", serviceId);
            //13、功能名称
            params.put("serviceName", msgcontent);
            //14、操作类型
            params.put("userAction", "wst_message_jump");
            //15、定位地址
            params.put("locationJson", WstSpHandler.getLocationInfo());
            //16、用户类型 1=个人，2=机构
            if (WstSpHandler.isLogin()) {
                // The stored user type is remapped before sending: "1" is sent as "0" with the
                // person's name, "2" is sent as "1" with the organisation name, and any other
                // value is sent as stored with no name.
                String userType = WstSpHandler.getUserType();
                params.put("userType", userType);
                if ("1".equals(userType)) {
                    params.put("userType", "0");
                    //用户name和证件号
                    params.put("userName", WstSpHandler.getName());
                    // The ID number is added only when it is longer than six characters: its first
                    // six characters go as userCredentNo and the full value goes AES-encrypted as
                    // sNumber.
                    if (WstSpHandler.getUserSfzh().length() > 6) {
                        params.put("userCredentNo", WstSpHandler.getUserSfzh().substring(0, 6));
                        params.put("sNumber", AESUtil.encryptAES(WstSpHandler.getUserSfzh(), "YOUR_AES_KEY_16B", "YOUR_AES_IV_16BY"));
                    }
                } else if ("2".equals(userType)) {
                    params.put("userType", "1");
                    params.put("userName", WstSpHandler.getOrgName());
                }
            }
            //17.埋点渠道
            params.put("collectChannel", "wstApp");
            WstLogUtil.d("服务ID：" + serviceId + "  服务名称：" + msgcontent + "  设备机型：" + SystemUtils.getSystemModel() + "  设备ID：" + SystemUtils.getDeviceMAC(activity));
            // Same handler as the page requests, so this reply also stops the refresh animations
            // and closes the loading dialog.
            WstRestClient.getInstance().apiRequest("/collect/clickActionLog", HttpMethod.POST_JSON, params, ResponseType.CUSTOM, mHandler, 1117990);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs login; without it the login flow starts and nothing is sent. The loading dialog stays
     * up until the 4246 reply reaches handleMessage.
     */
    private void delSingleMsg(String docId, String messIndex) {
        if (!WstSpHandler.isLogin()) {
            new WstLoginHandler(activity).startWstLogin("");
            return;
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("docId", docId);
        params.put("messIndex", messIndex);
        // The reply arrives as code 4246, where the row at messPos is removed.
        WstRestClient.getInstance().apiRequest("/v4/mPaasMessage/delMessageByIdAndToken", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4246);
    }

    private void showDelDialog(String docId, String messIndex) {
        // Dialog cannot be cancelled by tapping outside; only the confirm button calls
        // delSingleMsg, and cancel does nothing.
        new CommonDialog(activity).setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("是否确认删除该条消息？")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View v) {
                        delSingleMsg(docId, messIndex);
                    }

                    @Override
                    public void onCancelClick(View v) {
                    }
                }, "取消", "确定").build();
    }

    private void showShieldDialog(String headline, String templateId) {
        // The row's headline is quoted in the prompt; only confirm calls shieldSingleMsg.
        new CommonDialog(activity).setCancelAble(false)
                .setTitleText("温馨提示")
                .setContentText("屏蔽后，您将不再收到“" + headline + "”消息，确定屏蔽吗?")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View v) {
                        shieldSingleMsg(templateId);
                    }

                    @Override
                    public void onCancelClick(View v) {
                    }
                }, "取消", "确定").build();
    }

    private void shieldSingleMsg(String templateId) {
        // Same login rule as delete: a logged-out user is sent to login and no request is made.
        if (!WstSpHandler.isLogin()) {
            new WstLoginHandler(activity).startWstLogin("");
            return;
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        // Stored before sending so the 69433 reply can find every row with this template.
        this.templateId = templateId;
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("templateId", templateId);
        WstRestClient.getInstance().apiRequest("/v4/subMessage/unsubscribeMessage", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 69433);
    }

    private void getMessageContent(String tag) {
        // The dialog is shown only while the activity is alive, since showing it on a finishing
        // activity's window can fail.
        if (mLoadingDialog != null && activity != null && !activity.isFinishing()) {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
        }
        if ("bmzxct".equals(typeName)) {//便捷工具
            getBmfwContent();
        } else if ("newVersion".equals(typeName)) {//新版本资源
            getVersionContent();
        } else {//其他类型接口相同
            getOtherTypeContent();
        }
    }

    /**
     * The page size of 20 matches the "fewer than 20 rows" test in setVersionData that sets
     * isComplete; changing one means changing the other.
     */
    private void getVersionContent() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(20));
        WstRestClient.getInstance().apiRequest("/information/queryUpdateAppInfoList", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4203);
    }

    private void getOtherTypeContent() {
        // Push-log pages need the user token; a logged-out user is sent to login and no page is
        // requested.
        if (!WstSpHandler.isLogin()) {
            new WstLoginHandler(activity).startWstLogin("");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("pageNum", String.valueOf(currentPageNo));
        params.put("pageSize", String.valueOf(20));
        params.put("messageFormsId", messageId);
        // Reply arrives as code 4206 and is parsed into typeList rows.
        WstRestClient.getInstance().apiRequest("/v4/mPaasMessage/queryMessagePushLogPageV4", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, mHandler, 4206);
    }

    private void getBmfwContent() {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(20));
        params.put("pageNum", String.valueOf(currentPageNo));
        // Rows are filtered by the stored region code from getUpDm; columnName is added only when
        // that code equals the fixed value below.
        params.put("xzqhbm", WstSpHandler.getUpDm());
        if ("340000000000".equals(WstSpHandler.getUpDm())) {
            params.put("columnName", "便民资讯,媒体聚焦");
        }
        // Reply arrives as code 4205 and goes to setBmfwData.
        WstRestClient.getInstance().apiRequest("/v3/information/pageConfigListForHomeD", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4205);
    }

    private void getService(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", serviceId);
        params.put("appType", "android");
        // Reply arrives as code 4098, where the first returned ServiceInfo is opened through
        // ClickServiceHandler.
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, params, ResponseType.CUSTOM, mHandler, 4098);
    }

    private void changeLiveEventBus() {
        // The observer is bound to this activity's lifecycle, so it stops with the activity; each
        // MessageOrderEvent reloads the current page without resetting currentPageNo.
        LiveEventBus.get(MessageOrderEvent.class).observe(this, new Observer<MessageOrderEvent>() {
            @Override
            public void onChanged(MessageOrderEvent messageOrderEvent) {
                getMessageContent("");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with RESULT_OK, like the on-screen back button, and returns false instead
        // of passing the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog still open when the activity goes away, so it does not outlive the
        // activity window.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Every reply, including the -1 message, first ends the refresh and load-more animations
        // after 100 ms and closes the loading dialog, then is routed by request code.
        binding.messageRefreshLayout.finishRefresh(100);
        binding.messageRefreshLayout.finishLoadMore(100);
        // msg.obj holds the SoapResult from WstRestClient; for the empty -1 message it is null.
        SoapResult result = (SoapResult) msg.obj;
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        switch (msg.what) {
            // Success clears all overlays, then takes the "rows" array of the JSON object in data
            // and hands it to setTypeData. Data that is not an object, has no rows, or fails to
            // parse falls through to the network check below.
            case 4206:  //请求消息
                if (result != null && result.isFlag()) {//请求成功
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    binding.itemRecycler.setVisibility(View.VISIBLE);
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            JsonParser parser = new JsonParser();
                            if (parser.parse(result.getData()).isJsonObject()) {
                                JsonObject message = parser.parse(result.getData()).getAsJsonObject();
                                if (message != null && message.get("rows") != null) {
                                    Gson gson = new Gson();
                                    List<MessageFormsBean.MessagemPaasPushLogVoEntity> typeList = gson.fromJson(message.get("rows").toString(), new TypeToken<List<MessageFormsBean.MessagemPaasPushLogVoEntity>>() {
                                    }.getType());
                                    setTypeData(typeList);
                                    return false;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // Blank data on page 1 means the category has no messages, so the empty
                        // view replaces the list.
                        if (currentPageNo == 1) {
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.itemRecycler.setVisibility(View.GONE);
                            return false;
                        }
                    }
                } else {
                    // A 403 in either error field logs the user out and closes the screen.
                    if (result != null && ("403".equals(result.getErrorCode()) || "403".equals(result.getErrCode()))) {
                        new WstLoginHandler(activity).wstLogOut(true);
                        finish();
                        return false;
                    }
                }
                // With no network the error view is shown; with network the exception view
                // replaces the list.
                if (!WstNetStateUtil.isNetworkConnected(activity)) {
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                    binding.itemRecycler.setVisibility(View.GONE);
                }
                break;
            //请求便捷消息
            case 4205:
                // Success parses data into MsgInformationItemInfo and passes its rows to
                // setBmfwData; a parse failure falls through to the network check.
                if (result.isFlag()) {
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    binding.itemRecycler.setVisibility(View.VISIBLE);
                    if (result.getData() != null) {
                        try {
                            Gson gson = new Gson();
                            MsgInformationItemInfo info = gson.fromJson(result.getData(), MsgInformationItemInfo.class);
                            if (info != null) {
                                setBmfwData(info.getRows());
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (currentPageNo == 1) {
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.itemRecycler.setVisibility(View.GONE);
                            return false;
                        }
                    }
                }
                if (!WstNetStateUtil.isNetworkConnected(activity)) {
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                    binding.itemRecycler.setVisibility(View.GONE);
                }
                break;
            case 4203://新版本资源
                // Same handling as the convenience reply, but rows go to setVersionData.
                if (result.isFlag()) {//请求成功
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    binding.itemRecycler.setVisibility(View.VISIBLE);
                    if (result.getData() != null) {
                        try {
                            Gson gson = new Gson();
                            MsgInformationItemInfo info = gson.fromJson(result.getData(), MsgInformationItemInfo.class);
                            if (info != null) {
                                setVersionData(info.getRows());
                                return false;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (currentPageNo == 1) {
                            binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                            binding.itemRecycler.setVisibility(View.GONE);
                            return false;
                        }
                    }
                }
                if (!WstNetStateUtil.isNetworkConnected(activity)) {
                    binding.emptyView.getRoot().setVisibility(View.GONE);
                    binding.exceptionView.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.exceptionView.getRoot().setVisibility(View.VISIBLE);
                    binding.itemRecycler.setVisibility(View.GONE);
                }
                break;
            case 4246:
                // Removes the row confirmed in the delete dialog; if that empties the list, page 1
                // is requested again so setTypeData can show the empty view.
                if (result.isFlag()) {
                    typeList.remove(messPos);
                    messageTypeAdapter.setNewData(typeList);
                    //删除后，如果list没数据，然后调用列表接口刷新下页面提示
                    if (typeList.size() == 0) {
                        currentPageNo = 1;
                        isComplete = false;
                        getMessageContent("");
                    }
                    //如果删除的是第一条消息，发送删除事件
                    if (messPos == 0) {
                        MessageDelEvent event = new MessageDelEvent();
                        event.setMsgPosition("0");
                        LiveEventBus.get(MessageDelEvent.class).post(event);
                    }
                    CustomToast.createToastConfig(activity).ToastShow("删除成功", R.drawable.toast_true_icon, 0);
                } else {
                    // A failed delete leaves the list as it is and shows a center toast.
                    WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                }
                break;

            case 69433:
                // Marks every row whose template matches the shielded one as unsubscribed ("1")
                // and redraws; a failed reply changes nothing.
                if (result.isFlag()) {
                    for (MessageFormsBean.MessagemPaasPushLogVoEntity entity : typeList) {
                        if (entity.getTemplateId().equals(templateId)) {
                            entity.setUnSubscribeTemplate("1");
                        }
                    }
                    CustomToast.createToastConfig(activity).ToastShow("已屏蔽", R.drawable.toast_true_icon, 0);
                    messageTypeAdapter.setNewData(typeList);
                }
                break;

            case 4098://点击服务详情
                // Opens the first ServiceInfo returned; a failed or empty reply shows a toast
                // instead.
                if (result.isFlag() && result.getData() != null) {
                    Gson gson = new Gson();
                    List<ServiceInfo> mList = gson.fromJson(result.getData(), new TypeToken<List<ServiceInfo>>() {
                    }.getType());
                    ClickServiceHandler.getInstance().clickService(activity, mList.get(0), "wst_message");
                } else {
                    WstToastUtil.showToast(activity, "该服务正在建设中");
                }
                break;
        }
        // Returning false tells Handler the callback did not fully handle the message, so
        // Handler.handleMessage may also run.
        return false;
    }

    /**
     * The parameter shadows the field: typeList is the new page, this.typeList is the list the
     * adapter shows.
     */
    private void setTypeData(List<MessageFormsBean.MessagemPaasPushLogVoEntity> typeList) {
        if (messageTypeAdapter == null) {
            return;
        }
        // A non-empty page under 20 rows marks the end, e.g. page 1 with 20 rows leaves more
        // possible, then page 2 with 7 rows is appended for 27 rows and sets isComplete.
        if (typeList != null && typeList.size() != 0) {
            binding.itemRecycler.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            if (typeList.size() < 20) {
                isComplete = true;
            }
            // Page 1 clears and refills the field, so refresh and retry replace old rows; later
            // pages append and notify the adapter.
            if (currentPageNo == 1) {
                this.typeList.clear();
                this.typeList.addAll(typeList);
                messageTypeAdapter.setNewData(this.typeList);
            } else {
                this.typeList.addAll(typeList);
                messageTypeAdapter.notifyDataSetChanged();
            }
        } else {
            // An empty page also ends paging; only on page 1 does it replace the list with the
            // empty view, so rows already loaded stay visible.
            isComplete = true;
            if (currentPageNo == 1) {
                binding.itemRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Follows the same paging rules as setTypeData; the field is kept in step with the adapter so
     * item clicks can index it by position.
     */
    private void setBmfwData(List<MsgInformationItemInfo.RowsBean> convenientList) {
        if (convenientAdapter == null) {
            return;
        }
        if (convenientList != null && convenientList.size() != 0) {
            binding.itemRecycler.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            if (convenientList.size() < 20) {
                isComplete = true;
            }
            // Page 1 refills the field and gives the adapter the new page; later pages append the
            // same rows to both the field and the adapter.
            if (currentPageNo == 1) {
                this.convenientList.clear();
                this.convenientList.addAll(convenientList);
                convenientAdapter.setNewData(convenientList);
            } else {
                this.convenientList.addAll(convenientList);
                convenientAdapter.addData(convenientList);
            }
        } else {
            isComplete = true;
            if (currentPageNo == 1) {
                binding.itemRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same paging rules as setBmfwData, applied to the version list and its adapter.
     */
    private void setVersionData(List<MsgInformationItemInfo.RowsBean> newVersionList) {
        if (newVersionAdapter == null) {
            return;
        }
        if (newVersionList != null && newVersionList.size() != 0) {
            binding.itemRecycler.setVisibility(View.VISIBLE);
            binding.emptyView.getRoot().setVisibility(View.GONE);
            if (newVersionList.size() < 20) {
                isComplete = true;
            }
            // Page 1 replaces the field contents and the adapter data; later pages append to both
            // so positions stay aligned for item clicks.
            if (currentPageNo == 1) {
                this.newVersionList.clear();
                this.newVersionList.addAll(newVersionList);
                newVersionAdapter.setNewData(newVersionList);
            } else {
                this.newVersionList.addAll(newVersionList);
                newVersionAdapter.addData(newVersionList);
            }
        } else {
            // An empty reply ends paging; the empty view shows only when page 1 has nothing.
            isComplete = true;
            if (currentPageNo == 1) {
                binding.itemRecycler.setVisibility(View.GONE);
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
            }
        }
    }
}
