/*
 * Shows a full-width sheet of service actions at the bottom of the screen. The actions come from a
 * JSON service record that FintaiTon holds under the "appId" intent extra. initView builds the two
 * five-column grids and the fixed second row. initData then parses the record, picks the first
 * row's items by service class, and starts two requests whose replies come back through
 * handleMessage on the same Handler. Replies update the shared isCollected flag and change the row
 * lists in place: the collect item always sits at index 2 of the second row, and a
 * common-questions item can be inserted at index 2 of the first. Taps open detail screens, restart
 * the app run under fintaiId, share, reach support or toggle the collection through a third
 * request.
 */
package com.iflytek.oshall.ahzwfw.finclip.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.H5TitleShareHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.databinding.DialogServiceMoreBinding;
import com.iflytek.oshall.ahzwfw.finclip.core.FintaiTon;
import com.iflytek.oshall.ahzwfw.finclip.core.FtAppHandler;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceEvaluationNewActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceHelpingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceIntroductionNewActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.service.ServiceMoreAdapter;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An Activity laid out as a bottom sheet. It is both the click listener for its close areas and
 * the Handler callback for its own network replies.
 */
@SuppressLint("NonConstantResourceId")
public class FinAppMoreShowDialog extends BaseUIActivity implements View.OnClickListener, Handler.Callback {
    /**
     * mContext and mActivity both point to this activity once initView has set them. Before that
     * they are null.
     */
    private Context mContext;
    private Activity mActivity;
    public DialogServiceMoreBinding binding;
    private Handler handler;
    /**
     * The first grid's items. They are built by initAllData and may later get an item inserted at
     * index 2 by setQuestionLayoutShow.
     */
    private ServiceMoreAdapter serviceMoreAdapter;
    private List<ServiceInfo> serviceMoreList;
    /**
     * The second grid's four fixed items from initDataSecond. Index 2 is always the collect item,
     * which the icon setters replace.
     */
    private List<ServiceInfo> secondMoreList;
    private ServiceMoreAdapter secondMoreAdapter;
    /**
     * The parsed service record. It stays null when no record is stored for fintaiId, and every
     * method that reads it must allow for that.
     */
    private ServiceInfo infoData;
    /**
     * The service title with the font tags removed. It is passed on to the authority settings
     * screen.
     */
    private String serviceName = "";
    /**
     * Stays empty unless the record has a non-blank detail URL. It is sent with all three requests
     * and passed to each opened screen.
     */
    private String serviceId = "";
    /**
     * The raw JSON record, handed unchanged to the introduction, evaluation and share handlers.
     */
    private String serviceInfo;
    /**
     * Shared by several tap branches, and each branch replaces it before starting its screen.
     */
    private Intent intent;
    private String fintaiId;
    private WstLoadingDialog mLoadingDialog;
    /**
     * Created on the first support tap that has a phone number, then reused by later taps.
     */
    private CommonDialog commonDialog;
    private String lastLoadUrl = "";
    /**
     * Local copy of whether the service is collected. It is set by the 68502 reply and flipped or
     * reset by the 68503 reply, and changeCollectedStatus reads it to pick the status it sends.
     */
    private boolean isCollected = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout flags, together with bottom gravity and a width of MATCH_PARENT, make the
        // window sit on the bottom edge across the full screen width.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void setScreenState(@NonNull Boolean nightMode,@NonNull Boolean fold) {
        // Ignores both arguments, so the screen always uses the day, unfolded state whatever the
        // caller passes.
        super.setScreenState(false, false);
    }

    @Override
    public View getInflater() {
        // Every other method reaches the views through binding, so it has to exist before initView
        // or initData touch a view.
        binding = DialogServiceMoreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Passing this as the callback routes each reply, tagged with its request's what code, to
        // handleMessage. The handler must exist before the queries below start.
        handler = new Handler(this);
        fintaiId = getIntent().getStringExtra("appId");
        serviceInfo = FintaiTon.getInstance().getData(fintaiId);
        // Uses mContext and, through initAllData, serviceMoreAdapter, so initView must already
        // have run when this method starts.
        mLoadingDialog = new WstLoadingDialog(mContext);
        // Gson returns null for a null string, so a missing record skips the whole block below.
        // The two queries still run, with an empty serviceId.
        infoData = new Gson().fromJson(serviceInfo, ServiceInfo.class);
        if (infoData != null) {
            if (WstStringUtils.isNotBlank(infoData.getServiceDetailUrl())) {
                serviceId = infoData.getId();
            }
            if (WstStringUtils.isNotBlank(infoData.getFwmc())) {
                serviceName = infoData.getFwmc();
                // Removes highlight markup. For example, "<font color='red'>Tax</font> filing"
                // becomes "Tax filing".
                serviceName = serviceName.replaceAll("<font color='red'>", "").replaceAll("</font>", "");
            }
            if (WstStringUtils.isNotBlank(infoData.getServiceClass())) {
                // Classes 4 and 5 hide the second row, and any other non-blank class shows it. A
                // blank class leaves the row as the layout defines it.
                if(infoData.getServiceClass().equals("4")||infoData.getServiceClass().equals("5")){
                    binding.recyclerTwo.setVisibility(View.GONE);
                } else {
                    binding.recyclerTwo.setVisibility(View.VISIBLE);
                }
            }
            initAllData();
        }
        // Both queries run whether or not a record was found. Their replies arrive later as
        // messages 68502 and 69427.
        queryCollectedStatus(serviceId);
        queryQuestionStatus(serviceId);
    }

    @Override
    public void initView() {
        mActivity = FinAppMoreShowDialog.this;
        mContext = FinAppMoreShowDialog.this;
        binding.cancelTv.setOnClickListener(this);
        binding.outWindow.setOnClickListener(this);
        // Five columns with vertical scrolling turned off, so the grid shows all its items at full
        // height inside the sheet.
        binding.recyclerOne.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() { //禁止滑动
                return false;
            }
        });
        serviceMoreAdapter = new ServiceMoreAdapter(new ArrayList<>(), mContext);
        binding.recyclerOne.setNestedScrollingEnabled(false);
        binding.recyclerOne.setAdapter(serviceMoreAdapter);
        serviceMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceInfo serviceInfo = (ServiceInfo) adapter.getItem(position);
                // The tap is handled only when ClickCountUtil.isFastClick() returns true, and is
                // otherwise ignored.
                if (ClickCountUtil.isFastClick()) {
                    // A blank class or classes 1 to 3 use the initDataClassAll ids 0, 1, 3 and 4,
                    // plus id 2 once setQuestionLayoutShow has inserted it.
                    if (WstStringUtils.isBlank(infoData.getServiceClass()) || infoData.getServiceClass().equals("1") || infoData.getServiceClass().equals("2") || infoData.getServiceClass().equals("3")) {
                        switch (serviceInfo.getId()) {
                            case "0":
                                intent = new Intent(mContext, ServiceIntroductionNewActivity.class);
                                intent.putExtra("serviceInfo", FinAppMoreShowDialog.this.serviceInfo);
                                intent.putExtra("serviceId", serviceId);
                                startActivity(intent);
                                break;
                            case "1":
                                intent = new Intent(mContext, ServiceEvaluationNewActivity.class);
                                intent.putExtra("serviceId", serviceId);
                                intent.putExtra("serviceInfo", FinAppMoreShowDialog.this.serviceInfo);
                                startActivity(intent);
                                break;
                            case "2":
                                intent = new Intent(mContext, ServiceHelpingActivity.class);
                                intent.putExtra("serviceId", serviceId);
                                startActivity(intent);
                                break;
                            case "3":
                                // Support contact depends on the record's link type. See
                                // clickCustomer.
                                clickCustomer();
                                break;
                            case "4":
                                // Shares through a popup attached to this root view. Closing the
                                // popup finishes the whole sheet.
                                new H5TitleShareHandler(mContext)
                                        .setServiceInfo(FinAppMoreShowDialog.this.serviceInfo)
                                        .setContainer(binding.getRoot())
                                        .clickTitleShare(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                finish();
                                            }
                                        });
                                // Hides the menu panel so that only the share popup is seen while
                                // it is open.
                                binding.popLayout.setVisibility(View.GONE);
                                break;
                        }
                    } else if (infoData.getServiceClass().equals("4")) {
                        switch (serviceInfo.getId()) {
                            case "0":
                                // Closes the running instance for fintaiId, starts it again under
                                // the same id, then closes this sheet.
                                FtAppHandler.getInstance().finishApplets(fintaiId);
                                FtAppHandler.getInstance().appIdStartFtApp(mContext, fintaiId, null);
                                FinAppMoreShowDialog.this.finish();
                                break;
                            case "1":
                                intent = new Intent(mContext, ServiceIntroductionNewActivity.class);
                                intent.putExtra("serviceInfo", FinAppMoreShowDialog.this.serviceInfo);
                                intent.putExtra("serviceId", serviceId);
                                startActivity(intent);
                                break;
                            case "2":
                                // Unlike the share in the first branch, closing this popup brings
                                // the menu panel back instead of finishing the sheet.
                                new H5TitleShareHandler(mContext)
                                        .setServiceInfo(FinAppMoreShowDialog.this.serviceInfo)
                                        .setContainer(binding.getRoot())
                                        .clickTitleShare(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                binding.popLayout.setVisibility(View.VISIBLE);
                                            }
                                        });
                                binding.popLayout.setVisibility(View.GONE);
                                break;
                        }
                    } else {
                        // Reached for any other non-blank class, including 5. It runs the same
                        // actions by id as the class-4 branch.
                        switch (serviceInfo.getId()) {
                            case "0":
                                FtAppHandler.getInstance().finishApplets(fintaiId);
                                FtAppHandler.getInstance().appIdStartFtApp(mContext, fintaiId, null);
                                FinAppMoreShowDialog.this.finish();
                                break;
                            case "1":
                                intent = new Intent(mContext, ServiceIntroductionNewActivity.class);
                                intent.putExtra("serviceInfo", FinAppMoreShowDialog.this.serviceInfo);
                                intent.putExtra("serviceId", serviceId);
                                startActivity(intent);
                                break;
                            case "2":
                                new H5TitleShareHandler(mContext)
                                        .setServiceInfo(FinAppMoreShowDialog.this.serviceInfo)
                                        .setContainer(binding.getRoot())
                                        .clickTitleShare(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                binding.popLayout.setVisibility(View.VISIBLE);
                                            }
                                        });
                                binding.popLayout.setVisibility(View.GONE);
                                break;
                        }
                    }
                }
            }
        });
        // Same non-scrolling five-column grid as the first row.
        binding.recyclerTwo.setLayoutManager(new GridLayoutManager(mContext, 5) {
            @Override
            public boolean canScrollVertically() { //禁止滑动
                return false;
            }
        });
        secondMoreAdapter = new ServiceMoreAdapter(new ArrayList<>(), mContext);
        binding.recyclerTwo.setNestedScrollingEnabled(false);
        binding.recyclerTwo.setAdapter(secondMoreAdapter);
        // Filling secondMoreList here means the list exists before any collect-status reply tries
        // to replace its index 2.
        initDataSecond();
        secondMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ServiceInfo serviceInfo = (ServiceInfo) adapter.getItem(position);
                if (ClickCountUtil.isFastClick()) {
                    // The ids match initDataSecond: 0 refresh, 1 rating, 2 collect, 3 authority
                    // settings.
                    switch (serviceInfo.getId()) {
                        case "0":
                            FtAppHandler.getInstance().finishApplets(fintaiId);
                            FtAppHandler.getInstance().appIdStartFtApp(mContext, fintaiId, null);
                            FinAppMoreShowDialog.this.finish();
                            break;
                        case "1":
                            // Needs a logged-in user. Otherwise the login flow starts and this tap
                            // is not repeated afterwards.
                            if (WstSpHandler.isLogin()) {
                                Intent intent = new Intent(mContext, CrossActivity.class);
                                // Opens the rating page in CrossActivity with serviceId appended
                                // as the id query value.
                                intent.putExtra("extra_url", "https://www.ahzwfw.gov.cn/wst-ds/harmony/myRating/index.html#/home?id=" + serviceId);
                                startActivity(intent);
                            } else {
                                new WstLoginHandler(mContext).startWstLogin("");
                            }
                            break;
                        case "2":
                            if (WstSpHandler.isLogin()) {
                                // The result comes back as message 68503, which updates the icon
                                // and isCollected.
                                changeCollectedStatus(serviceId);
                            } else {
                                new WstLoginHandler(mContext).startWstLogin("");
                            }
                            break;
                        case "3":
                            intent = new Intent(mContext, ServiceAuthoritySettingActivity.class);
                            intent.putExtra("serviceId", serviceId);
                            intent.putExtra("serviceName", serviceName);
                            startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    /**
     * 更改收藏状态
     */
    private void changeCollectedStatus(String serviceId) {
        // Shows the loading dialog only if it is not already up. The 68503 branch of handleMessage
        // dismisses it.
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", serviceId);
        // Asks for the opposite of the current state. When collected it sends "0" to remove,
        // otherwise "1" to add.
        params.put("status", isCollected ? "0" : "1");
        // The reply is posted to handler with what 68503.
        WstRestClient.getInstance().apiRequest("/myCollect/addOrDelCollectByServiceId", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 68503);
    }

    /**
     * 查询问题状态
     */
    private void queryQuestionStatus(String serviceId) {
        // Sends no token, only the service id. The reply arrives as what 69427 and can add the
        // common-questions item.
        Map<String, String> params = new HashMap<>();
        params.put("serviceId", serviceId);
        WstRestClient.getInstance().apiRequest("/serviceTrouble/checkIsHasServiceTrouble", HttpMethod.GET, params, ResponseType.CUSTOM, handler, 69427);
    }

    /**
     * 查询是否收藏
     */
    private void queryCollectedStatus(String serviceId) {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("serviceId", serviceId);
        // The reply arrives as what 68502 and sets the initial collect icon.
        WstRestClient.getInstance().apiRequest("/myCollect/checkServiceIsCollect", HttpMethod.POST_FORM, params, ResponseType.CUSTOM, handler, 68502);
    }

    @SuppressLint("NewApi")
    private void initDataSecond() {
        // Builds four fixed entries with ids 0 to 3. The collect entry at index 2 starts with the
        // uncollected icon until the status reply arrives.
        secondMoreList = new ArrayList<>();
        ServiceInfo one = new ServiceInfo();
        one.setFwmc("刷新");
        one.setId("0");
        one.setServiceMoreIcon(R.drawable.service_refresh_new);
        secondMoreList.add(one);
        ServiceInfo two = new ServiceInfo();
        two.setFwmc("我要评价");
        two.setId("1");
        two.setServiceMoreIcon(R.drawable.to_judge_img);
        secondMoreList.add(two);
        ServiceInfo three = new ServiceInfo();
        three.setFwmc("收藏");
        three.setId("2");
        three.setServiceMoreIcon(R.drawable.uncollect);
        secondMoreList.add(three);
        ServiceInfo four = new ServiceInfo();
        four.setFwmc("授权管理");
        four.setId("3");
        four.setServiceMoreIcon(R.drawable.service_right);
        secondMoreList.add(four);
        // Replaces the adapter's data with this list, so later changes to secondMoreList followed
        // by setNewData redraw the grid.
        secondMoreAdapter.setNewData(secondMoreList);
    }

    @SuppressLint("NewApi")
    private void initAllData() {
        // Only called with a non-null infoData. A blank class falls through to the default list.
        if (WstStringUtils.isNotBlank(infoData.getServiceClass())) {
            if ("1".equals(infoData.getServiceClass()) || "2".equals(infoData.getServiceClass()) || "3".equals(infoData.getServiceClass())) {
                initDataClassAll();
            } else if ("4".equals(infoData.getServiceClass())) {
                initDataClassOne();
            } else {
                initDataClassTwo();
            }
        } else {
            initDataClassAll();
        }
    }

    @SuppressLint("NewApi")
    private void initDataClassOne() {
        // The class-4 menu: refresh, introduction, share, with ids 0 to 2 in that order.
        serviceMoreList = new ArrayList<>();
        ServiceInfo one = new ServiceInfo();
        one.setFwmc("刷新");
        one.setId("0");
        one.setServiceMoreIcon(R.drawable.service_refresh_new);
        serviceMoreList.add(one);
        ServiceInfo two = new ServiceInfo();
        two.setFwmc("服务介绍");
        two.setId("1");
        two.setServiceMoreIcon(R.drawable.service_introduce);
        serviceMoreList.add(two);
        ServiceInfo three = new ServiceInfo();
        three.setFwmc("分享");
        three.setId("2");
        three.setServiceMoreIcon(R.drawable.service_share_windows);
        serviceMoreList.add(three);
        serviceMoreAdapter.setNewData(serviceMoreList);
    }

    @SuppressLint("NewApi")
    private void initDataClassTwo() {
        // The menu for every non-blank class other than 1 to 4.
        serviceMoreList = new ArrayList<>();
        ServiceInfo one = new ServiceInfo();
        one.setFwmc("刷新");
        one.setId("0");
        one.setServiceMoreIcon(R.drawable.service_refresh_new);
        serviceMoreList.add(one);
        ServiceInfo two = new ServiceInfo();
        two.setFwmc("授权管理");
        two.setId("1");
        two.setServiceMoreIcon(R.drawable.service_right);
        serviceMoreList.add(two);
        ServiceInfo three = new ServiceInfo();
        three.setFwmc("分享");
        three.setId("2");
        three.setServiceMoreIcon(R.drawable.service_share_windows);
        serviceMoreList.add(three);
        serviceMoreAdapter.setNewData(serviceMoreList);
    }

    /**
     * 默认四个
     */
    @SuppressLint("NewApi")
    private void initDataClassAll() {
        // Leaves id 2 unused, so the common-questions item can go in at index 2 with id 2 and the
        // ids read 0, 1, 2, 3, 4 in order.
        serviceMoreList = new ArrayList<>();
        ServiceInfo one = new ServiceInfo();
        one.setFwmc("服务介绍");
        one.setId("0");
        one.setServiceMoreIcon(R.drawable.service_introduce);
        serviceMoreList.add(one);
        ServiceInfo two = new ServiceInfo();
        two.setFwmc("查看评价");
        two.setId("1");
        two.setServiceMoreIcon(R.drawable.service_judge);
        serviceMoreList.add(two);
        ServiceInfo five = new ServiceInfo();
        five.setFwmc("客服");
        five.setId("3");
        five.setServiceMoreIcon(R.drawable.service_customer);
        serviceMoreList.add(five);
        ServiceInfo six = new ServiceInfo();
        six.setFwmc("分享");
        six.setId("4");
        six.setServiceMoreIcon(R.drawable.service_share_windows);
        serviceMoreList.add(six);
        serviceMoreAdapter.setNewData(serviceMoreList);
    }

    private void clickCustomer() {
        try {
            // Parses the stored record again. If parsing throws, infoData keeps the value it got
            // in initData.
            infoData = new Gson().fromJson(serviceInfo, ServiceInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (infoData != null) {
            // Link type 1 offers a phone number, 2 opens the smart-service URL, and 3 opens the
            // 12345 URL. Any other type, or a blank target, does nothing.
            if ("1".equals(infoData.getLinkType())) {
                if (WstStringUtils.isNotBlank(infoData.getLinkPhone())) {
                    if (commonDialog == null) {
                        commonDialog = new CommonDialog(mContext);
                    }
                    // Configures and builds the dialog only when it is not already on screen, so
                    // repeated taps do not stack dialogs.
                    if (!commonDialog.isShowing()) {
                        commonDialog.setCancelAble(false)
                                .setContentText("拨打客服电话 " + infoData.getLinkPhone())
                                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                    @Override
                                    public void onOkClick(View view) {
                                        // ACTION_DIAL opens the dialer with the number filled in.
                                        // The user still has to place the call.
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        intent.setData(Uri.parse("tel:" + infoData.getLinkPhone()));
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void onCancelClick(View view) {

                                    }
                                }, "取消", "确定")
                                .build();
                    }
                }
            } else if ("2".equals(infoData.getLinkType())) {
                if (WstStringUtils.isNotBlank(infoData.getSmartService())) {
                    // Opens the smart-service address in the in-app CrossActivity page.
                    Intent intent = new Intent(mContext, CrossActivity.class);
                    intent.putExtra("extra_url", infoData.getSmartService());
                    startActivity(intent);
                }
            } else if ("3".equals(infoData.getLinkType())) {
                if (WstStringUtils.isNotBlank(infoData.getTel12345())) {
                    // Opens the 12345 address in CrossActivity in the same way.
                    Intent intent = new Intent(mContext, CrossActivity.class);
                    intent.putExtra("extra_url", infoData.getTel12345());
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The cancel text and the area outside the panel both close the sheet.
        switch (view.getId()) {
            case R.id.cancel_tv:
            case R.id.out_window:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // The reply object can be null, so every branch below checks it before use.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4208:
                if(soapResult!=null&&soapResult.isFlag()){
                    try {
                        // Only a JSON primitive is accepted as the page address. Objects, arrays
                        // and null data fall through to the error toast.
                        if(soapResult.getData() != null && new  JsonParser().parse(soapResult.getData()).isJsonPrimitive()){
                            lastLoadUrl = new  JsonParser().parse(soapResult.getData()).getAsString();
                            if(WstStringUtils.isNotBlank(lastLoadUrl)){
                                Intent intent = new Intent(mContext, CrossActivity.class);
                                // An address without a query gets "?mode=app", and one that
                                // already has a query gets "&mode=app".
                                if (lastLoadUrl.contains("?")){
                                    lastLoadUrl += "&mode=app";
                                }else {
                                    lastLoadUrl += "?mode=app";
                                }
                                // For the three listed district codes the token goes straight onto
                                // the address. For any other district, the whole address is
                                // URL-encoded as UTF-8 and passed as the redirect of the appLogin
                                // page, along with the token and district code.
                                if ("340000000000".equals(WstSpHandler.getUpDm())||"340800000000".equals(WstSpHandler.getUpDm())||"340500000000".equals(WstSpHandler.getUpDm())){
                                    lastLoadUrl += "&token="+WstSpHandler.getToken();
                                } else {
                                    //app来源加登录接口
                                    lastLoadUrl = WstSpHandler.getWebItem() + "/bsdt-h5/user/appLogin.do?token=" + WstSpHandler.getToken() + "&districtCode=" + WstSpHandler.getUpDm()+ "&redirectUrl="+ URLEncoder.encode(lastLoadUrl,"utf-8");
                                }
                                intent.putExtra("extra_url",lastLoadUrl );
                                mContext.startActivity(intent);
                                // Returning here skips the error toast. Every other path in this
                                // case ends at the toast: a failed flag, null or non-primitive
                                // data, a blank address, or an exception.
                                return false;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                WstToastUtil.showToast(mContext,"网络异常，请稍后再试");
                break;
            case 68502:
                if (soapResult != null && soapResult.isFlag() && soapResult.getData() != null) {
                    // Any data other than "true" counts as not collected.
                    if ("true".equals(soapResult.getData())) {
                        isCollected = true;
                    } else {
                        isCollected = false;
                    }
                    setDefaultCollectImg(isCollected);
                }
                break;
            case 68503:
                // Closes the loading dialog that changeCollectedStatus opened, whatever the
                // outcome.
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (soapResult != null && soapResult.isFlag()) {
                    try {
                        if (soapResult.getData() != null) {
                            // "true" means the change took effect. The toast and the
                            // BaseSaveInstance value use the state from before the change: "0"
                            // after removing, "1" after adding. Any other non-null data changes
                            // nothing and shows nothing.
                            if ("true".equals(soapResult.getData())) {
                                if (isCollected) {
                                    WstToastUtil.showCenterToast(mContext, "已取消收藏");
                                    BaseSaveInstance.getInstance().setService("0");
                                } else {
                                    BaseSaveInstance.getInstance().setService("1");
                                    WstToastUtil.showCenterToast(mContext, "已收藏");
                                }
                                // The flip has to come after the toasts, because they read the old
                                // value to choose their text.
                                isCollected = !isCollected;
                                setCollectImg(isCollected);
                            }
                        } else {
                            WstToastUtil.showCenterToast(mContext, "收藏失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (soapResult != null) {
                    // Error code 11002 is treated as the service already being collected, so the
                    // icon and isCollected move to the collected state.
                    if ("11002".equals(soapResult.getErrorCode())) {
                        isCollected = true;
                        setCollectImg(isCollected);
                        WstToastUtil.showCenterToast(mContext, "已收藏");
                    } else {
                        // Any other error shows the server's error name and resets the state to
                        // not collected.
                        WstToastUtil.showCenterToast(mContext, soapResult.getErrorName());
                        isCollected = false;
                        setCollectImg(isCollected);
                    }
                }
                break;
            case 69427:
                if (soapResult != null && soapResult.isFlag() && soapResult.getData() != null) {
                    if ("true".equals(soapResult.getData())) {
                        // Only "true" adds the common-questions item. Any other answer leaves the
                        // first row as it is.
                        setQuestionLayoutShow(true);
                    }
                }
                break;
            default:
                break;
        }
        // Returns false for every message, including the early return in case 4208.
        return false;
    }

    /**
     * Builds a fresh collect item for the given state and puts it in place of index 2. It is used
     * for the initial 68502 status and does the same as setCollectImg.
     */
    public void setDefaultCollectImg(boolean isCollect) {
        ServiceInfo three = new ServiceInfo();
        three.setFwmc("收藏");
        three.setId("2");
        if (isCollect) {
            // A highlight of "1" marks the collected state, and an empty highlight marks the
            // uncollected state.
            three.setHighlight("1");
            three.setServiceMoreIcon(R.drawable.collected_new);
        } else {
            three.setHighlight("");
            three.setServiceMoreIcon(R.drawable.uncollect);
        }
        // Relies on secondMoreList holding the four items from initDataSecond. With fewer than
        // three items, remove(2) throws IndexOutOfBoundsException.
        secondMoreList.remove(2);
        secondMoreList.add(2, three);
        secondMoreAdapter.setNewData(secondMoreList);
    }

    /**
     * Same swap of index 2 as setDefaultCollectImg, used after a toggle reply.
     */
    private void setCollectImg(boolean isCollect) {
        ServiceInfo three = new ServiceInfo();
        three.setFwmc("收藏");
        three.setId("2");
        if (isCollect) {
            three.setHighlight("1");
            three.setServiceMoreIcon(R.drawable.collected_new);
        } else {
            three.setHighlight("");
            three.setServiceMoreIcon(R.drawable.uncollect);
        }
        secondMoreList.remove(2);
        secondMoreList.add(2, three);
        secondMoreAdapter.setNewData(secondMoreList);
    }

    /**
     * 设置问题展示
     */
    public void setQuestionLayoutShow(boolean isShow) {
        // Returns when there is no record, because serviceMoreList was never built then, and for
        // classes 4 and 5, whose first row has no slot for this item.
        if(infoData == null || (WstStringUtils.isNotBlank(infoData.getServiceClass())&&(infoData.getServiceClass().equals("4")||infoData.getServiceClass().equals("5")))){
            return;
        }
        if (isShow&&!serviceMoreList.contains("常见问题")) {
            ServiceInfo studyItem = new ServiceInfo();
            studyItem.setFwmc("常见问题");
            studyItem.setId("2");
            studyItem.setServiceMoreIcon(R.drawable.service_normal_question);
            // With the default list, ids [0, 1, 3, 4] become [0, 1, 2, 3, 4], so a tap on the new
            // item reaches case "2", which opens ServiceHelpingActivity.
            serviceMoreList.add(2,studyItem);
            serviceMoreAdapter.setNewData(serviceMoreList);
        }
    }


}
