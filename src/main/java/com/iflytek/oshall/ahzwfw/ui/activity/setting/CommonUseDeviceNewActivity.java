/*
 * Shows the signed-in account's login devices in two tabs: mobile devices, which the user can
 * delete, and web logins, which load in pages and can be filtered by time range. initData creates
 * the Handler and sends both list requests. WstRestClient replies to that Handler, and
 * handleMessage routes each reply by its message code into the views: 4228 for the mobile list,
 * 4229 for a delete, 69448 for a web page. A delete goes through a confirm dialog, then either
 * uses a cached face-verification token or runs a face check first. The password-change link opens
 * ChangePasswordActivity, and its result can log the user out and close this screen.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.setting;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdario.fido.sdk.RefreshLayout;
import com.ixdario.fido.sdk.OnRefreshListener;
import com.ixdario.fido.sdk.OnRefreshLoadMoreListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstFaceHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.model.DeviceItemListInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityCommonUseDeviceNewBinding;
import com.iflytek.oshall.ahzwfw.impl.WstFaceImp;
import com.iflytek.oshall.ahzwfw.ui.activity.info.ChangePasswordActivity;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.CommonUseDeviceNewAdapter;
import com.iflytek.oshall.ahzwfw.ui.adapter.setting.CommonUseWebNewAdapter;
import com.iflytek.oshall.ahzwfw.utils.CustomToast;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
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
 * @Description:  新版常用登录设备管理
 */
public class CommonUseDeviceNewActivity extends MpaasBaseActivity  implements View.OnClickListener,Handler.Callback{
    /**
     * Created in getInflater. Every view access in this class goes through it, so it must be
     * inflated before initView or any Handler message runs.
     */
    public ActivityCommonUseDeviceNewBinding binding;
    /**
     * Set to this in initView. Used as the Context for layout managers, toasts, dialogs, the MAC
     * lookup and login handlers.
     */
    private Activity activity;
    /**
     * Created in initData and passed to every request as the reply target. It also receives the -1
     * message sent from load-more.
     */
    private Handler mHandler;
    /**
     * Pieces of the mobile tip, appended in this order. Only the FOUR piece can become a tappable
     * link.
     */
    private final String PHONE_WORNING_ONE = "温馨提示:\n";
    private final String PHONE_WORNING_TWO = "1.移动端登录设备列表为您当前“安徽省统一认证账号”在皖事通APP登录设备情况；\n";
    private final String PHONE_WORNING_THREE = "2.为保障账户安全，如发现设备列表中存在非本人操作的设备，建议您先删除该设备并";
    private final String PHONE_WORNING_FOUR = "修改登录密码";
    private final String PHONE_WORNING_FIVE = "；\n";
    private final String PHONE_WORNING_SIX = "3.超过90天未登录的设备会被自动移除；\n";
    private final String PHONE_WORNING_SEVEN = "4.移动端常用登录设备最多保留5台，超出后最早登录的设备将被自动移除。";
    /**
     * Pieces of the web tip. Its link is built from PHONE_WORNING_FOUR, which has the same text as
     * WEB_WORNING_FOUR.
     */
    private final String WEB_WORNING_ONE = "温馨提示:\n";
    private final String WEB_WORNING_TWO = "1.网页端登录设备列表为您当前“安徽省统一认证账号”在网页端登录设备情况；\n";
    private final String WEB_WORNING_THREE = "2.为保障账户安全，如发现设备列表中存在非本人操作的设备，建议立即";
    private final String WEB_WORNING_FOUR = "修改登录密码";
    private final String WEB_WORNING_FIVE = "。\n";
    /**
     * Shared by the adapter's delete callback, which reads an id by index, the 4228 reply, which
     * replaces the list, and the 4229 reply, which removes an entry by deletePosition.
     */
    private CommonUseDeviceNewAdapter deviceAdapter;
    private List<DeviceItemListInfo> deviceList;
    private CommonUseWebNewAdapter webAdapter;
    /**
     * Null until the first web reply arrives. After that it holds every page received for the
     * current time range.
     */
    private List<DeviceItemListInfo> webList;
    /**
     * -1 means no delete is pending. The delete callback sets it to the tapped row, and a
     * successful 4229 reply uses it and resets it.
     */
    private int deletePosition = -1;
    /**
     * 1-based page index sent to /user/loginInfoList. Refresh and a range change reset it to 1,
     * and load-more increments it.
     */
    private int currentPageNo = 1;
    /**
     * Becomes true once a web page comes back shorter than 50 items or empty. While it is true,
     * load-more stops requesting.
     */
    private boolean isComplete =false;
    private String timeFrame = "1";//1表示近30天，2表示近1年
    /**
     * Created on the first delete and reused for every later delete.
     */
    private CommonDialog commonDialog;
    @Override
    public View getInflater() {
        // Inflates the view binding and returns its root as this screen's content view.
        binding = ActivityCommonUseDeviceNewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initView() {
        // Wires the tab, back and time-range clicks and builds only the mobile section. The web
        // section is built when its tab is opened.
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText("常用登录设备管理");
        binding.phoneLayout.setOnClickListener(this);
        binding.webLayout.setOnClickListener(this);
        binding.webShowView.recentlyBtn.setOnClickListener(this);
        binding.webShowView.recentlyOneYear.setOnClickListener(this);
        initDeviceLayout();
    }

    /**
     * 点击移动端
     */
    private void clickPhoneLayout(){
        // Shows the mobile panel and its underline and hides the web ones. The active tab label is
        // 18sp #212121 and the inactive one is 14sp #666666.
        binding.deviceShowView.getRoot().setVisibility(View.VISIBLE);
        binding.phoneView.setVisibility(View.VISIBLE);
        binding.webShowView.getRoot().setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);
        binding.phoneTv.setTextColor(Color.parseColor("#212121"));
        binding.phoneTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        binding.webTv.setTextColor(Color.parseColor("#666666"));
        binding.webTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    }

    /**
     * 点击网页端
     */
    private void clickWebLayout(){
        // Mirror of clickPhoneLayout for the web tab. It also re-runs initWebDeviceLayout on every
        // tap, so the web adapter is recreated around the current webList.
        binding.deviceShowView.getRoot().setVisibility(View.GONE);
        binding.phoneView.setVisibility(View.GONE);
        binding.webShowView.getRoot().setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.VISIBLE);
        binding.webTv.setTextColor(Color.parseColor("#212121"));
        binding.webTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,18);
        binding.phoneTv.setTextColor(Color.parseColor("#666666"));
        binding.phoneTv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        binding.webShowView.tvPhoneListTitle.setText("网页端登录设备列表");
        initWebDeviceLayout();
    }

    /**
     * 初始化移动端布局
     */
    private void initDeviceLayout()
    {
        // The link runs toChangePwd only when ClickCountUtil.isFastClick() returns true. It is
        // drawn in color_ff5000 with no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(ClickCountUtil.isFastClick()){
                    toChangePwd();
                }
            }
            @SuppressLint("ResourceAsColor")
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole link text, from 0 to its length, and is exclusive at both
        // ends, so text appended after it is not clickable.
        SpannableString spannableString = new SpannableString(PHONE_WORNING_FOUR);
        spannableString.setSpan(clickableSpan,0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.deviceShowView.tvWorning.setText(PHONE_WORNING_ONE);
        binding.deviceShowView.tvWorning.append(PHONE_WORNING_TWO);
        binding.deviceShowView.tvWorning.append(PHONE_WORNING_THREE);
        // Only user type "1" gets the tappable span. Every other type sees the same words as plain
        // text.
        binding.deviceShowView.tvWorning.append(!"1".equals(WstSpHandler.getUserType()) ? PHONE_WORNING_FOUR :spannableString);
        binding.deviceShowView.tvWorning.append(PHONE_WORNING_FIVE);
        binding.deviceShowView.tvWorning.append(PHONE_WORNING_SIX);
        binding.deviceShowView.tvWorning.append(PHONE_WORNING_SEVEN);
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
        binding.deviceShowView.tvWorning.setMovementMethod(LinkMovementMethod.getInstance());
        //刷新监听
        binding.deviceShowView.refreshLayout.setEnableLoadMore(false);
        // The mobile list is not paged, so load-more is turned off. Pull-to-refresh requests the
        // list again, and finishRefresh(500) ends the indicator after a delay without waiting for
        // the reply.
        binding.deviceShowView.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh(500);
                getDeviceList();
            }
        });
        // Starts with an empty list so the adapter has a list before the first 4228 reply. That
        // reply later replaces the list through setData.
        deviceList = new ArrayList<>();
        binding.deviceShowView.deviceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        deviceAdapter = new CommonUseDeviceNewAdapter(deviceList);
        binding.deviceShowView.deviceRecycler.setAdapter(deviceAdapter);
        // position indexes deviceList. It is stored before the dialog opens so the 4229 reply
        // knows which row to remove.
        deviceAdapter.setOnDeleteClick(new CommonUseDeviceNewAdapter.onDeleteClick() {
            @Override
            public void onClick(int position) {
                deletePosition = position;
                showDeleteDialog(deviceList.get(position).getId());
            }
        });
    }

    /**
     * 初始化网页端布局
     */
    private void initWebDeviceLayout(){
        // Same link behavior as the mobile tip: it is gated by isFastClick, drawn in color_ff5000
        // and has no underline.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onClick(@NonNull View widget) {
                if(ClickCountUtil.isFastClick()){
                    toChangePwd();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_ff5000));
                ds.setUnderlineText(false);
            }
        };
        SpannableString spannableString = new SpannableString(PHONE_WORNING_FOUR);
        spannableString.setSpan(clickableSpan,0,spannableString.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.webShowView.tvWorning.setText(WEB_WORNING_ONE);
        binding.webShowView.tvWorning.append(WEB_WORNING_TWO);
        binding.webShowView.tvWorning.append(WEB_WORNING_THREE);
        // Same user-type rule as the mobile tip: only type "1" gets a clickable link.
        binding.webShowView.tvWorning.append(!"1".equals(WstSpHandler.getUserType()) ? PHONE_WORNING_FOUR :spannableString);
        binding.webShowView.tvWorning.append(WEB_WORNING_FIVE);
        binding.webShowView.tvWorning.setMovementMethod(LinkMovementMethod.getInstance());
        // Paging for the web list. For example, with 120 records pages 1 and 2 return 50 each and
        // page 3 returns 20, which sets isComplete. The next load-more then shows the no-more-data
        // footer instead of sending a request.
        binding.webShowView.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(!isComplete){
                    currentPageNo = currentPageNo + 1;
                    getWebList();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    // Message -1 matches no case in handleMessage. That method still ends the
                    // refresh and load-more indicators before its switch.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 with the current timeFrame, so the reply rebuilds
                // webList from scratch.
                currentPageNo = 1;
                isComplete =false;
                getWebList();
                // Clears the no-more-data state that finishLoadMoreWithNoMoreData may have set, so
                // load-more works again.
                refreshLayout.setNoMoreData(false);
            }
        });
        binding.webShowView.deviceRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // A new adapter is built on each call. webList may still be null here, and setData runs
        // only when it already has items.
        webAdapter = new CommonUseWebNewAdapter(webList);
        binding.webShowView.deviceRecycler.setAdapter(webAdapter);
        if(webList !=null &&webList.size() >0){
            webAdapter.setData(webList);
        }
    }

    @Override
    public void initData() {
        // The Handler must exist before the requests, because both replies are delivered to it.
        mHandler = new Handler(this);
        getDeviceList();
        getWebList();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                finish();
                break;
            case R.id.phone_layout:
                // Each tab switch proceeds only when ClickCountUtil.isFastClick() returns true.
                if(ClickCountUtil.isFastClick()){
                    clickPhoneLayout();
                }
                break;
            case R.id.web_layout:
                if(ClickCountUtil.isFastClick()){
                    clickWebLayout();
                }
                break;
            case R.id.recentlyBtn:
            // Both range buttons share this branch. Each sets timeFrame to "2" and restarts paging
            // at page 1, so the reply replaces webList.
            case R.id.recently_one_year:
                if(ClickCountUtil.isFastClick()){
                    timeFrame ="2";
                    currentPageNo = 1;
                    isComplete = false;
                    getWebList();
                }
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs for every message, including the -1 load-more message and the 4097 token-logout
        // reply, which has no case below.
        binding.webShowView.refreshLayout.finishRefresh(100);
        binding.webShowView.refreshLayout.finishLoadMore(100);
        // obj is null for the -1 message. Each case checks soapResult for null before using it.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what){
            // Mobile list reply. It needs flag "true", errCode "200" and a non-null data field.
            // Any other result shows the "暂无登录设备" empty view, except errCode 403, which logs out.
            case 4228:
                if(soapResult !=null && soapResult.getResultJson() !=null){
                    JsonObject jsonObject =soapResult.getResultJson();
                    if(jsonObject.get("flag") !=null && jsonObject.get("flag").isJsonPrimitive() && "true".equals(jsonObject.get("flag").getAsString())){
                        if(jsonObject.get("errCode") !=null && jsonObject.get("errCode").isJsonPrimitive()) {
                            String errCode = jsonObject.get("errCode").getAsString();
                            if ("200".equals(errCode)) {
                                if(jsonObject.get("data") !=null )
                                {
                                    deviceList = new ArrayList<>();
                                    // Replaces deviceList, so later delete positions refer to the
                                    // list from this reply. An empty or null parse falls to the
                                    // empty-view branch.
                                    deviceList = new Gson().fromJson(jsonObject.get("data").toString(), new TypeToken<List<DeviceItemListInfo>>(){}.getType());
                                    if(deviceList !=null &&deviceList.size() >0){
                                        binding.deviceShowView.refreshLayout.setVisibility(View.VISIBLE);
                                        binding.deviceShowView.exceptionView.setVisibility(View.GONE);
                                        binding.deviceShowView.contentView.setVisibility(View.VISIBLE);
                                        // Marks the current phone. If getDeviceMAC matches item
                                        // 2's deviceId, item 2 gets "1" and all others get "0".
                                        int len =deviceList.size();
                                        for (int i=0;i<len;i++){
                                            if(SystemUtils.getDeviceMAC(activity).equals(deviceList.get(i).getDeviceId())){
                                                deviceList.get(i).setIsCurrentDevice("1");
                                            }else{
                                                deviceList.get(i).setIsCurrentDevice("0");
                                            }
                                        }
                                        deviceAdapter.setData(deviceList);
                                    }else{
                                        binding.deviceShowView.refreshLayout.setVisibility(View.GONE);
                                        binding.deviceShowView.exceptionView.setVisibility(View.VISIBLE);
                                        binding.deviceShowView.contentTxt.setText("暂无登录设备");
                                    }
                                }else{
                                    binding.deviceShowView.refreshLayout.setVisibility(View.GONE);
                                    binding.deviceShowView.exceptionView.setVisibility(View.VISIBLE);
                                    binding.deviceShowView.contentTxt.setText("暂无登录设备");
                                }
                            }else if ("403".equals(errCode)) {
                                // Code 403 logs the user out, returns RESULT_OK with no extras and
                                // closes the screen.
                                new WstLoginHandler(activity).wstLogOut(true);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }else{
                                binding.deviceShowView.refreshLayout.setVisibility(View.GONE);
                                binding.deviceShowView.exceptionView.setVisibility(View.VISIBLE);
                                binding.deviceShowView.contentTxt.setText("暂无登录设备");
                            }
                        }else{
                            binding.deviceShowView.exceptionView.setVisibility(View.VISIBLE);
                            binding.deviceShowView.contentView.setVisibility(View.GONE);
                            binding.deviceShowView.contentTxt.setText("暂无登录设备");
                        }
                    }else{
                        binding.deviceShowView.exceptionView.setVisibility(View.VISIBLE);
                        binding.deviceShowView.contentView.setVisibility(View.GONE);
                        binding.deviceShowView.contentTxt.setText("暂无登录设备");
                    }
                }else{
                    binding.deviceShowView.exceptionView.setVisibility(View.VISIBLE);
                    binding.deviceShowView.contentView.setVisibility(View.GONE);
                    binding.deviceShowView.contentTxt.setText("暂无登录设备");
                }
                break;
            // Delete reply, with the same flag and errCode checks as the list reply. Every non-403
            // failure shows a "删除失败" toast.
            case 4229:
                if(soapResult !=null && soapResult.getResultJson() !=null){
                    JsonObject jsonObject =soapResult.getResultJson();
                    if(jsonObject.get("flag") !=null && jsonObject.get("flag").isJsonPrimitive() && "true".equals(jsonObject.get("flag").getAsString())){
                        if(jsonObject.get("errCode") !=null && jsonObject.get("errCode").isJsonPrimitive()) {
                            String errCode = jsonObject.get("errCode").getAsString();
                            if ("200".equals(errCode)) {
                                // With no pending position nothing can be removed, so even a 200
                                // reply shows the failure toast.
                                if(deletePosition !=-1){
                                    // Removes the row locally instead of fetching the list again.
                                    // Resetting deletePosition afterwards stops a second reply
                                    // from removing another row.
                                    deviceList.remove(deletePosition);
                                    deviceAdapter.setData(deviceList);
                                    CustomToast.createToastConfig(activity).ToastShow("删除成功", R.drawable.toast_true_icon, Toast.LENGTH_SHORT);
                                    deletePosition = -1;
                                }else{
                                    WstToastUtil.showToast(activity, "删除失败");
                                }
                            }else if ("403".equals(errCode)) {
                                new WstLoginHandler(activity).wstLogOut(true);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }else{
                                WstToastUtil.showToast(activity, "删除失败");
                            }
                        }else{
                            WstToastUtil.showToast(activity, "删除失败");
                        }
                    }else{
                        WstToastUtil.showToast(activity, "删除失败");
                    }
                }else{
                    WstToastUtil.showToast(activity, "删除失败");
                }
                break;
            // Web page reply. Failed checks or a missing data field show "暂无网页端登录设备数据".
            case 69448:
                if(soapResult !=null && soapResult.getResultJson() !=null){
                    JsonObject jsonObject =soapResult.getResultJson();
                    if(jsonObject.get("flag") !=null && jsonObject.get("flag").isJsonPrimitive() && "true".equals(jsonObject.get("flag").getAsString())){
                        if(jsonObject.get("errCode") !=null && jsonObject.get("errCode").isJsonPrimitive()) {
                            String errCode = jsonObject.get("errCode").getAsString();
                            if ("200".equals(errCode)) {
                                if(jsonObject.get("data") !=null )
                                {
                                    binding.webShowView.exceptionView.setVisibility(View.GONE);
                                    binding.webShowView.contentView.setVisibility(View.VISIBLE);
                                    // data must be a JSON object holding "list". If data is
                                    // another JSON type, only the content view is shown and
                                    // webList is left unchanged.
                                    if(jsonObject.get("data").isJsonObject()){
                                        JsonObject data = jsonObject.get("data").getAsJsonObject();
                                        // webList holds every item received so far; page 1 starts it afresh.
                                        List<DeviceItemListInfo> pageList = new Gson().fromJson(data.get("list").toString(), new TypeToken<List<DeviceItemListInfo>>(){}.getType());
                                        if(currentPageNo == 1 || webList == null){
                                            webList = new ArrayList<>();
                                        }
                                        if(pageList != null){
                                            webList.addAll(pageList);
                                        }
                                        // setWebData gets only this page, so its size test
                                        // reflects the page. The adapter is then given the whole
                                        // accumulated webList.
                                        setWebData(pageList);
                                    }
                                }else{
                                    binding.webShowView.exceptionView.setVisibility(View.VISIBLE);
                                    binding.webShowView.contentTxt.setText("暂无网页端登录设备数据");
                                    binding.webShowView.contentView.setVisibility(View.GONE);
                                }
                            }else{
                                binding.webShowView.exceptionView.setVisibility(View.VISIBLE);
                                binding.webShowView.contentTxt.setText("暂无网页端登录设备数据");
                                binding.webShowView.contentView.setVisibility(View.GONE);
                            }
                        }else{
                            binding.webShowView.exceptionView.setVisibility(View.VISIBLE);
                            binding.webShowView.contentTxt.setText("暂无网页端登录设备数据");
                            binding.webShowView.contentView.setVisibility(View.GONE);
                        }
                    }else{
                        binding.webShowView.exceptionView.setVisibility(View.VISIBLE);
                        binding.webShowView.contentTxt.setText("暂无网页端登录设备数据");
                        binding.webShowView.contentView.setVisibility(View.GONE);
                    }
                }else{
                    binding.webShowView.exceptionView.setVisibility(View.VISIBLE);
                    binding.webShowView.contentTxt.setText("暂无网页端登录设备数据");
                    binding.webShowView.contentView.setVisibility(View.GONE);
                }
                break;
        }
        // Returns false for every message, including codes not handled here.
        return false;
    }

    /**
     * items is the latest page. It decides whether paging is complete and which empty message
     * appears.
     */
    private void setWebData(List<DeviceItemListInfo> items){
        if(items !=null &&items.size() != 0){
            binding.webShowView.contentView.setVisibility(View.VISIBLE);
            binding.webShowView.exceptionView.setVisibility(View.GONE);
            // 50 matches the pageSize sent in getWebList. A shorter page means the server has
            // nothing further, for example 20 items on page 3.
            if(items.size() <50){//已加载完
                isComplete = true;
            }
            if(webAdapter !=null){
                webAdapter.setData(webList);
            }
            // The recently view is shown only while the range is not "2". After a switch to the
            // one-year range it is hidden.
            if(!timeFrame.equals("2")){
                binding.webShowView.recentlyView.setVisibility(View.VISIBLE);
            }else{
                binding.webShowView.recentlyView.setVisibility(View.GONE);
            }
        }else{
            // An empty page ends paging. Only page 1 switches to the empty view, so an empty page
            // 3 after exactly 100 records leaves the list as it was.
            isComplete = true;
            if(currentPageNo ==1) {
                // The one-year button is offered only from the 30-day range. The message text
                // names whichever range came back empty.
                if (!timeFrame.equals("2")) {
                    binding.webShowView.recentlyOneYear.setVisibility(View.VISIBLE);
                    binding.webShowView.contentTxt.setText("近30天暂无网页端登录设备数据");
                } else {
                    binding.webShowView.recentlyOneYear.setVisibility(View.GONE);
                    binding.webShowView.contentTxt.setText("近1年暂无网页端登录设备数据");
                }
                binding.webShowView.contentView.setVisibility(View.GONE);
                binding.webShowView.exceptionView.setVisibility(View.VISIBLE);
            }
        }

    }
    /**
     * 移动端登录设备列表
     */
    private void getDeviceList(){
        // Sends only the token. The reply arrives as message 4228.
        Map<String, String> params =new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/user/devicesList",HttpMethod.POST_FORM,params,ResponseType.RESULT_JSON,mHandler, 4228);
    }

    /**
     * 网页端登录设备列表
     */
    private void getWebList(){
        // Requests one page of 50 for currentPageNo and timeFrame. The reply arrives as message
        // 69448.
        Map<String, String> params =new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("currentPageNo", String.valueOf(currentPageNo));
        params.put("pageSize","50");
        params.put("timeFrame",timeFrame);
        WstRestClient.getInstance().apiRequest("/user/loginInfoList",HttpMethod.POST_FORM,params,ResponseType.RESULT_JSON,mHandler, 69448);
    }

    /**
     * 删除设备
     */
    private void deleteDevice(String id,String accountToken ){
        // The accessToken comes from face verification or from the token cached in
        // BaseSaveInstance. The reply arrives as message 4229.
        Map<String, String> params =new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("id", id);
        params.put("accessToken",accountToken );
        WstRestClient.getInstance().apiRequest("/user/removeDevice",HttpMethod.POST_FORM,params,ResponseType.RESULT_JSON,mHandler, 4229);
    }

    /**
     * 请求刷脸
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void startFaceAuth(String deleteDeviceId) {
        //请求刷脸前清除本地缓存的accessToken
        if(!WstFaceHandler.facePeriod() || "".equals(BaseSaveInstance.getInstance().getMineAccessToken())){
            // Clears the cached token before starting face verification. On success the new token
            // is cached and the delete is sent with it.
            BaseSaveInstance.getInstance().setMineAccessToken("");
            new WstFaceHandler(activity, "").setServiceSource_YC(false)
                    .setShowPwd("1").setTimePeriod_YC(true).startFace_YC(new WstFaceImp() {
                        @Override
                        public void onSuccess(String s, String userId, String serviceUrl) {
                            BaseSaveInstance.getInstance().setMineAccessToken(s);
                            //删除登录设备
                            deleteDevice(deleteDeviceId,s);
                        }
                        // Cancelling sends no request. deletePosition keeps the tapped row until
                        // another delete overwrites it.
                        @Override
                        public void onCancel(String message) {

                        }
                    });
        }else{
            //删除登录设备
            deleteDevice(deleteDeviceId,BaseSaveInstance.getInstance().getMineAccessToken());
        }
    }

    /**
     * 人脸用于删除设备
     */
    private void faceForDeleting(String deleteDeviceId){
        // Skips face verification when WstFaceHandler.facePeriod() is true and a cached token is
        // non-empty. Otherwise it goes through startFaceAuth.
        if(WstFaceHandler.facePeriod() && !"".equals(BaseSaveInstance.getInstance().getMineAccessToken()) ){
            deleteDevice(deleteDeviceId,BaseSaveInstance.getInstance().getMineAccessToken());
        }else{
            startFaceAuth(deleteDeviceId);
        }
    }

    /**
     * 弹出删除设备窗口
     */
    private void showDeleteDialog(String id){
        // The dialog is built once. Each call sets a new listener that captures this call's id, so
        // the latest tapped device is the one deleted.
        if(commonDialog ==null){
            commonDialog = new CommonDialog(activity);
        }
        // The dialog cannot be cancelled by touching outside it. Tapping cancel does nothing, and
        // deletePosition stays set.
        commonDialog.setCancelAble(false).setTitleText("温馨提示").setContentText("是否确认删除该设备？\n" +
                "删除后，该设备再次登录时需进行身份验证。 ")
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View v) {
                        // Confirm proceeds to faceForDeleting only when
                        // ClickCountUtil.isFastClick() returns true.
                        if(ClickCountUtil.isFastClick()){
                            faceForDeleting(id);
                        }
                    }
                    @Override
                    public void onCancelClick(View v) {

                    }
                }, "取消","确定").build();
    }

    @Override
    public void onDestroy() {
        // Adds nothing beyond the superclass teardown.
        super.onDestroy();
    }

    @Override
    public void setScreenState(Boolean statusBar, Boolean navigationBar) {
        // Ignores the arguments and always passes false for the status bar and true for the
        // navigation bar.
        super.setScreenState(false, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10027 is the request code used by toChangePwd.
        if(resultCode == Activity.RESULT_OK && requestCode == 10027){
            if (data !=null){
                String errCode = data.getStringExtra("errCode");
                // A 403 from the password screen logs out, returns errCode "403" to the caller and
                // finishes. finish() does not return, so the changePassword check below still
                // runs.
                if("403".equals(errCode)){
                    new WstLoginHandler(activity).wstLogOut(true);
                    Intent goBack = new Intent();
                    goBack.putExtra("errCode","403");
                    setResult(Activity.RESULT_OK,goBack);
                    finish();
                }
                String changePassword = data.getStringExtra("changePassword");
                if("success".equals(changePassword)){
                    // logOutToken reads WstSpHandler.getToken() when it is called, so the remote
                    // logout is sent before wstLogOut(false) runs. Its 4097 reply only ends the
                    // refresh indicators.
                    logOutToken();
                    new WstLoginHandler(activity).wstLogOut(false);
                    Intent goBack = new Intent();
                    goBack.putExtra("changePassword","success");
                    setResult(Activity.RESULT_OK,goBack);
                    finish();
                }
            }
        }
    }

    /**
     * 退出token
     */
    private void logOutToken(){
        Map<String,String> params =new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v2/loginoutLongToken", HttpMethod.POST_FORM,params,ResponseType.CUSTOM, mHandler,4097);
    }

    /**
     * 本人申请修改密码
     */
    private void toChangePwd(){
        // Passes the token and account to the password screen. The phone number is used as the
        // account when it is not blank, otherwise getUserSfzh(), and no account is passed if both
        // are blank.
        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("token",WstSpHandler.getToken());
        if( WstStringUtils.isNotBlank(WstSpHandler.getUserPhone())){
            intent.putExtra("userAccount",WstSpHandler.getUserPhone());
        }else if( WstStringUtils.isNotBlank(WstSpHandler.getUserSfzh())){
            intent.putExtra("userAccount",WstSpHandler.getUserSfzh());
        }
        intent.putExtra("cardType",WstSpHandler.getCardType());
        // The result comes back through onActivityResult with request code 10027.
        startActivityForResult(intent, 10027);
    }
}
