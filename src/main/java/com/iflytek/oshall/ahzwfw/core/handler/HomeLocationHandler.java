/*
 * Decides, after each location fix, which area the home screen should use and whether to offer an
 * area-switch prompt or a service-zone dialog. getLocationInfo checks the system location switch
 * and a stored timestamp, asks for permission when needed, then gets a real-time fix from
 * GetPositionHandler, whose result goes to handleBDLocation. handleBDLocation compares the fixed
 * area code with the saved area from WstSpHandler, posts HomeLocationDialogEvent or
 * HomeLocationQxEvent, and either reports to the Success callback or, for codes starting with 31,
 * 32 or 33, may first ask the gateway for a zone name. Gateway replies come back through mHandler
 * into handleMessage, keyed by 4113 for the zone name and 4112 for the jump detail. Counters,
 * flags and timestamps are kept in WstPreferencesUtils and copied into fields once, by the
 * constructor.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.dialog.YRDShowDialog;
import com.iflytek.oshall.ahzwfw.data.event.HomeLocationDialogEvent;
import com.iflytek.oshall.ahzwfw.data.event.HomeLocationQxEvent;
import com.iflytek.oshall.ahzwfw.data.event.SelectAreaEvent;
import com.iflytek.oshall.ahzwfw.data.event.YRDServiceEvent;
import com.iflytek.oshall.ahzwfw.ui.activity.other.UserAuthorizationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.wst.base.core.GetSettingPermissionHandler;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.iflytek.oshall.wst.data.WstBDLocation;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements Handler.Callback so that WstRestClient responses, delivered to mHandler with what
 * codes 4112 and 4113, run in handleMessage on mHandler's looper.
 */
public class HomeLocationHandler implements Handler.Callback{

    /**
     * A null context makes the constructor, getLocationInfo, getYRDMessage and the private request
     * and dialog methods return early without doing anything.
     */
    private Context context;

    /**
     * Created in the constructor with this class as callback; new Handler(Callback) binds to the
     * constructing thread's Looper, so the object must be built on a thread that has one, such as
     * the main thread.
     */
    private Handler mHandler;

    /**
     * Area code and city from the last fix that had both; these are what Success.onSuccess
     * receives and what getYRDMessage and the dialog text use.
     */
    private String dm="";
    private String mc="";

    /**
     * Persisted as YRD_SHOW_COUNT; incremented by showPermission and reset to 0 by
     * yrdSharedPreferences.
     */
    private int showCount=0;
    /**
     * Stamp stored as permission_current_time when the prompt counter was last reset.
     */
    private String currentTime="";
    /**
     * Stamp stored as location_current_time, read in getLocationInfo to choose between locating
     * directly and going through a permission request.
     */
    private String locationTime="";
    /**
     * Persisted as permission_is_show_dialog; passed to PermissionHandler and gates the
     * location-settings prompt.
     */
    private Boolean isShowDialog=true;
    /**
     * Persisted as YRD_IS_GO; true after a successful jump into CrossActivity, which widens the
     * wait before the zone request is made again for the same city.
     */
    private Boolean isGotoYRD=false;
    /**
     * City stored as LOCATION_CITY, read only in the constructor, so within one instance it holds
     * the value from before this instance was created, not the city handleBDLocation writes.
     */
    private String locationCity="";
    /**
     * Stamp stored as YRD_SEVEN_TIME when the zone request was last made; like locationCity it is
     * read only in the constructor.
     */
    private String sevenTime="";

    /**
     * Created lazily and reused, so the listeners set in yrdLocationDialog replace earlier ones on
     * the same dialog.
     */
    private YRDShowDialog yrdShowDialog;

    /**
     * Reset to true at each fix and cleared when handleBDLocation posts a HomeLocationDialogEvent
     * inside the 34 branch.
     */
    private boolean haveShowAdvertDialog=true;

    /**
     * Receives the chosen area or a disposeCallBack; may be null, and every call site checks it
     * before use.
     */
    private Success success;

    /**
     * Only marks FIRST_LOCATION, so a later 3401 fix whose saved area matches takes the early
     * success path in handleBDLocation.
     */
    public static void clickClose(Context context){
        WstPreferencesUtils.setBoolean(context,"FIRST_LOCATION",true);
    }

    /**
     * The new area is saved through WstSpHandler before SelectAreaEvent is posted, so a listener
     * that reads WstSpHandler sees it; the CACHE_WEB and LIST_TAG entries are cleared and
     * FIRST_LOCATION is set.
     */
    public static void clickJumpCity(Context context,String dm,String mc){
        WstSpHandler.setUpDm(dm);
        WstSpHandler.setUpMc(mc);
        LiveEventBus.get(SelectAreaEvent.class).post(new SelectAreaEvent(dm,mc));
        WstPreferencesUtils.setString(context, "CACHE_WEB", "");
        WstPreferencesUtils.setString(context, "LIST_TAG", "");
        WstPreferencesUtils.setBoolean(context, "FIRST_LOCATION", true);
    }

    /**
     * Same steps as clickJumpCity with a fixed code and the name 安徽省, the same code getYRDMessage
     * falls back to.
     */
    public static void clickJumpProvince(Context context){
        WstSpHandler.setUpDm("340000000000");
        WstSpHandler.setUpMc("安徽省");
        LiveEventBus.get(SelectAreaEvent.class).post(new SelectAreaEvent("340000000000","安徽省"));
        WstPreferencesUtils.setString(context, "CACHE_WEB", "");
        WstPreferencesUtils.setString(context, "LIST_TAG", "");
        WstPreferencesUtils.setBoolean(context, "FIRST_LOCATION", true);
    }

    /**
     * With a null context it returns before creating mHandler or loading preferences, leaving
     * every field at its default.
     */
    public HomeLocationHandler(Context context){
        this.context=context;
        if(null==this.context){
            return;
        }
        mHandler=new Handler(this);
        yrdSharedPreferences();
    }

    /**
     * Switch off leads to statistics and an optional settings prompt; switch on with a stored
     * stamp whose timeDifference is below 2 locates directly; an empty or older stamp goes through
     * PermissionHandler first and gets restamped.
     */
    public void getLocationInfo(){
        if(null==this.context){
            return;
        }
        GetSettingPermissionHandler settingPermissionHandler=new GetSettingPermissionHandler(this.context);
        // GetSettingPermissionHandler reports whether the system location switch is on; off goes
        // to the last else branch.
        boolean isEnable=settingPermissionHandler.isSettingLocationOpen();
        if(isEnable){
            locationTime=WstPreferencesUtils.getString(this.context,"location_current_time");
            if(!"".equals(locationTime)){
                // Example: a stamp for which timeDifference returns 1 locates directly; one that
                // returns 2 or more goes through PermissionHandler again and gets a fresh stamp.
                if(2>WstDateUtil.timeDifference(locationTime,WstDateUtil.getBirthDate())){
                    GetSettingPermissionHandler getSettingPermissionHandler=new GetSettingPermissionHandler(this.context);
                    // The switch is checked a second time; if it reads off here, no fix is
                    // attempted and the caller receives only disposeCallBack.
                    if(getSettingPermissionHandler.isSettingLocationOpen()){
                        // GetPositionHandler is a shared instance, so this callback replaces any
                        // set earlier; onFiled records the app_start statistic once per launch and
                        // counts the prompt, onSuccess hands the fix to handleBDLocation.
                        GetPositionHandler.getInstance().setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                            @Override
                            public void onFiled(String s) {
                                // BaseSaveInstance's launch flag makes the app_start statistic go
                                // out once; handleBDLocation and firstAppShow also set it.
                                if (!BaseSaveInstance.getInstance().isLaunchAPP()){
                                    BaseSaveInstance.getInstance().setLaunchAPP(true);
                                    new WstBuriedHelper().appStartStatistics(context,"app_start",null);
                                }
                                showPermission(context);
                            }

                            @Override
                            public void onSuccess(WstBDLocation wstBDLocation) {
                                handleBDLocation(wstBDLocation);
                            }
                        }).realTimeBuild(this.context);
                    }else {
                        if(null!=success){
                            success.disposeCallBack();
                        }
                    }
                }else {
                    // PermissionHandler asks for the location permission, showing its dialog only
                    // while isShowDialog is true; onSuccess then starts the same real-time fix as
                    // above.
                    PermissionHandler permissionHandler=new PermissionHandler(this.context);
                    permissionHandler.setShowDialog(isShowDialog)
                            .setPermissionContent(this.context.getResources().getString(R.string.base_location_permission_change_city))
                            .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                @Override
                                public void onSuccess() {
                                    GetPositionHandler.getInstance().setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                                        @Override
                                        public void onFiled(String s) {
                                            if (!BaseSaveInstance.getInstance().isLaunchAPP()){
                                                BaseSaveInstance.getInstance().setLaunchAPP(true);
                                                new WstBuriedHelper().appStartStatistics(context,"app_start",null);
                                            }
                                            showPermission(context);
                                        }

                                        @Override
                                        public void onSuccess(WstBDLocation wstBDLocation) {
                                            handleBDLocation(wstBDLocation);
                                        }
                                    }).realTimeBuild(HomeLocationHandler.this.context);
                                }

                                @Override
                                public void onFiled() {
                                    if (!BaseSaveInstance.getInstance().isLaunchAPP()){
                                        BaseSaveInstance.getInstance().setLaunchAPP(true);
                                        new WstBuriedHelper().appStartStatistics(context,"app_start",null);
                                    }
                                    showPermission(context);
                                }
                            })
                            .getNoSettingLocation();
                    // The stamp is written right after the request is started, not when a callback
                    // fires, so a later call while timeDifference stays below 2 skips
                    // PermissionHandler even if this request was refused.
                    WstPreferencesUtils.setString(this.context,"location_current_time", WstDateUtil.getBirthDate());
                }
            }else {
                // No stored stamp yet: same permission request and stamp write as the branch
                // above.
                PermissionHandler permissionHandler=new PermissionHandler(this.context);
                permissionHandler.setShowDialog(isShowDialog)
                        .setPermissionContent(this.context.getResources().getString(R.string.base_location_permission_change_city))
                        .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                            @Override
                            public void onSuccess() {
                                GetPositionHandler.getInstance().setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                                    @Override
                                    public void onFiled(String s) {
                                        if (!BaseSaveInstance.getInstance().isLaunchAPP()){
                                            BaseSaveInstance.getInstance().setLaunchAPP(true);
                                            new WstBuriedHelper().appStartStatistics(context,"app_start",null);
                                        }
                                        showPermission(context);
                                    }

                                    @Override
                                    public void onSuccess(WstBDLocation wstBDLocation) {
                                        handleBDLocation(wstBDLocation);
                                    }
                                }).realTimeBuild(HomeLocationHandler.this.context);
                            }

                            @Override
                            public void onFiled() {
                                if (!BaseSaveInstance.getInstance().isLaunchAPP()){
                                    BaseSaveInstance.getInstance().setLaunchAPP(true);
                                    new WstBuriedHelper().appStartStatistics(context,"app_start",null);
                                }
                                showPermission(context);
                            }
                        })
                        .getNoSettingLocation();
                WstPreferencesUtils.setString(this.context,"location_current_time", WstDateUtil.getBirthDate());
            }
        }else {
            // Location switch is off: the statistic is sent once per launch without a location.
            if (!BaseSaveInstance.getInstance().isLaunchAPP()){
                BaseSaveInstance.getInstance().setLaunchAPP(true);
                new WstBuriedHelper().appStartStatistics(this.context,"app_start",null);
            }
            // While prompts are allowed, showPermission counts this prompt, which clears
            // isShowDialog for later calls, and the settings dialog opens; accepting sends the
            // user to the system location settings.
            if(isShowDialog){
                showPermission(this.context);
                GetSettingPermissionHandler getSettingPermissionHandler=new GetSettingPermissionHandler(this.context);
                getSettingPermissionHandler.setDialogTitle(R.string.base_permission_setting_location_title)
                        .setDialogContent(R.string.base_permission_setting_location_content)
                        .openSettingSwitch(new GetSettingPermissionHandler.CallBack() {
                            @Override
                            public void onSuccess() {
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                HomeLocationHandler.this.context.startActivity(intent);
                            }

                            @Override
                            public void onFailed() {
                                // Declining sends app_start again without checking the launch
                                // flag.
                                new WstBuriedHelper().appStartStatistics(HomeLocationHandler.this.context,"app_start",null);
                            }
                        });
            }

        }
    }

    /**
     * Starting from a count of 0, one call makes it 1, which already meets the 1<= test, so
     * isShowDialog and its stored copy turn false until yrdSharedPreferences resets them.
     */
    private void showPermission(Context context){
        showCount++;
        WstPreferencesUtils.setInt(context,"YRD_SHOW_COUNT",showCount);
        if(1<=showCount){
            isShowDialog=false;
            WstPreferencesUtils.setBoolean(context,"permission_is_show_dialog",false);
        }
    }

    /**
     * Publishes the ad code, then routes on the area code: a 34 prefix is compared with the saved
     * area and may post HomeLocationDialogEvent; other codes always post it and, for 31 to 33, may
     * request a zone name and return without calling Success; the remaining paths end in
     * Success.onSuccess(dm, mc) and firstAppShow.
     */
    private void handleBDLocation(WstBDLocation wstBDLocation){
        haveShowAdvertDialog = true;
        if(WstStringUtils.isNotBlank(wstBDLocation.getLocationDescribe())) {
            WstLogUtil.d("LocationDescribe" + wstBDLocation.getLocationDescribe());
        }
        // Ad code stored as ad_code and posted as HomeLocationQxEvent whenever present,
        // independent of the area-code branches below.
        if(WstStringUtils.isNotBlank(wstBDLocation.getAdCode())){
            WstPreferencesUtils.setString(context,"ad_code",wstBDLocation.getAdCode());
            LiveEventBus.get(HomeLocationQxEvent.class).post(new HomeLocationQxEvent(wstBDLocation.getAdCode()));
        }
        // Here the launch flag is only read, not set; it is set at the end of this method or in
        // firstAppShow.
        if (!BaseSaveInstance.getInstance().isLaunchAPP()){
            new WstBuriedHelper().appStartStatistics(context,"app_start",wstBDLocation);
        }
        // A fix without an area code reaches neither Success nor the switch prompt; only the
        // launch flag at the end is set.
        if(WstStringUtils.isNotBlank(wstBDLocation.getAreaCode())) {
            WstLogUtil.d("AdCode: " + wstBDLocation.getAreaCode() + "  city: " + wstBDLocation.getCity());
            // dm and mc change only when both area code and city are present; with a blank city,
            // Success still gets the earlier values.
            if (WstStringUtils.isNotBlank(wstBDLocation.getCity())) {
                dm = wstBDLocation.getAreaCode();
                mc = wstBDLocation.getCity();
                WstPreferencesUtils.setString(context,"LOCATION_CITY",wstBDLocation.getCity());
                // Example: dm 340100000000 with saved code 340000000000 passes the 3401 and 3400
                // checks; with FIRST_LOCATION set it reports success and returns, otherwise it
                // posts the switch prompt because the two codes differ.
                if (dm.startsWith("34")) {
                    if (dm.startsWith("3401")) {
                        //属于合肥市
                        if (WstSpHandler.getUpDm().equals(dm) || WstSpHandler.getUpDm().startsWith("3400")) {
                            if (WstPreferencesUtils.getBoolean(context, "FIRST_LOCATION")) {
                                // Setting the show-location flag makes later fixes skip the
                                // prompts guarded by isShowLocation while it stays set.
                                BaseSaveInstance.getInstance().setShowLocation(true);
                                if (null != success) {
                                    success.onSuccess(dm,mc);
                                    firstAppShow();
                                }
                                return;
                            } else {
                                if (!WstSpHandler.getUpDm().equals(dm)) {
                                    //提示不在上一次选择地区
                                    LiveEventBus.get(HomeLocationDialogEvent.class).post(new HomeLocationDialogEvent(mc, dm));
                                }
                                haveShowAdvertDialog = false;
                            }
                        } else {
                            // Saved area is neither this code nor a 3400 code; the prompt is
                            // posted only if the show-location flag is not yet set.
                            if (!BaseSaveInstance.getInstance().isShowLocation()) {
                                //上一次选择的地区既不是当前定位地区，也不是安徽省
                                LiveEventBus.get(HomeLocationDialogEvent.class).post(new HomeLocationDialogEvent(mc, dm));
                                haveShowAdvertDialog = false;
                            }
                        }
                    } else {
                        // Outside 3401 only an exact match with the saved code counts; a saved
                        // 3400 code does not short-circuit here.
                        if (WstSpHandler.getUpDm().equals(dm)) {
                            //属于安徽省但是不是合肥市,并且是上一次的地区
                            if (null != success) {
                                success.onSuccess(dm,mc);
                                firstAppShow();
                            }
                            return;
                        } else {
                            if (!BaseSaveInstance.getInstance().isShowLocation()) {
                                //属于安徽省但是不是合肥市
                                LiveEventBus.get(HomeLocationDialogEvent.class).post(new HomeLocationDialogEvent(mc, dm));
                                haveShowAdvertDialog = false;
                            }
                        }
                    }
                    // Reached by every 34 branch that did not return; the flag is set whether or
                    // not a prompt was posted, and execution continues to Success below.
                    BaseSaveInstance.getInstance().setShowLocation(true);
                }else {
                    // Any code outside the 34 prefix posts the switch prompt unconditionally.
                    LiveEventBus.get(HomeLocationDialogEvent.class).post(new HomeLocationDialogEvent(mc, dm));
                    // For 31, 32 and 33 codes a zone request may replace the immediate Success
                    // call; the reply later shows yrdLocationDialog, whose cancel button calls
                    // Success.
                    if(dm.startsWith("31")||dm.startsWith("32")||dm.startsWith("33")) {
                        // City differs from the stored one: request at once and restamp
                        // YRD_SEVEN_TIME.
                        if(!locationCity.equals(wstBDLocation.getCity())){
                            WstPreferencesUtils.setString(context, "YRD_SEVEN_TIME", WstDateUtil.getBirthDate());
                            isSupportYRD(dm);
                            return;
                        }else{
                            // Same city after a previous jump: skip the request while sevenTime is
                            // set and timeDifference is below 7, otherwise request and restamp.
                            if(isGotoYRD){
                                if(!"".equals(sevenTime)&&7>WstDateUtil.timeDifference(sevenTime,WstDateUtil.getBirthDate())){

                                }else {
                                    WstPreferencesUtils.setString(context, "YRD_SEVEN_TIME", WstDateUtil.getBirthDate());
                                    isSupportYRD(dm);
                                    return;
                                }
                            }else {
                                // Same city without a previous jump: skip only when sevenTime
                                // equals the current getBirthDate() value exactly.
                                if(!"".equals(sevenTime)&&WstDateUtil.getBirthDate().equals(sevenTime)){

                                }else {
                                    WstPreferencesUtils.setString(context, "YRD_SEVEN_TIME", WstDateUtil.getBirthDate());
                                    isSupportYRD(dm);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
            // Paths that skipped the zone request fall through to here and report the area
            // directly.
            if (null != success) {
                success.onSuccess(dm,mc);
                firstAppShow();
            }
        }

        // Sets the launch flag if nothing above did, including fixes without an area code.
        if (!BaseSaveInstance.getInstance().isLaunchAPP()){
            BaseSaveInstance.getInstance().setLaunchAPP(true);
        }

    }

    /**
     * Only the first call while the launch flag is unset reaches disposeCallBack; it sets the flag
     * first, so later calls do nothing.
     */
    private void firstAppShow(){
        if (!BaseSaveInstance.getInstance().isLaunchAPP()){
            BaseSaveInstance.getInstance().setLaunchAPP(true);
            if(null!=success){
                success.disposeCallBack();
            }
        }
    }

    /**
     * The reply arrives in handleMessage as what 4113 and is passed to doYRDTitle.
     */
    private void isSupportYRD(String dm){
        if(null==context){
            return;
        }
        Map<String,String> map=new HashMap<>();
        map.put("xzqhbm",dm);
        WstRestClient.getInstance().apiRequest("/csj/queryCsjNameD",HttpMethod.GET,map, ResponseType.CUSTOM,mHandler, 4113);
    }

    /**
     * Blank codes and codes not starting with 31 to 34 are replaced by 340000000000 before
     * sending. Logged-in users get a POST_FORM request with their token, answered as what 4112;
     * otherwise the login flow starts and no request is made.
     */
    public void getYRDMessage(String dm){
        if(null==context){
            return;
        }
        Map<String,String> map = new HashMap<>();
        if(WstStringUtils.isBlank(dm)) {
            dm = "340000000000";
        }else{
            if(dm.startsWith("31") || dm.startsWith("32") || dm.startsWith("33") || dm.startsWith("34")) {
            }else{
                dm = "340000000000";
            }
        }
        map.put("xzqhbm", dm);
        if(WstSpHandler.isLogin()) {
            map.put("token", WstSpHandler.getToken());
            WstRestClient.getInstance().apiRequest("/csj/queryCsjUrlDetail", HttpMethod.POST_FORM, map,
                    ResponseType.CUSTOM, mHandler, 4112);
        }else{
            WstLoginHandler loginHandler = new WstLoginHandler(context);
            loginHandler.startWstLogin("");
        }
    }

    private void yrdLocationDialog(String city,String YRD){
        if(null==context){
            return;
        }
        // Dialog created once and reused, so its views and listeners are looked up and reset on
        // every call.
        if(null==yrdShowDialog){
            yrdShowDialog=new YRDShowDialog(context);
        }
        TextView contextTv=yrdShowDialog.findViewById(R.id.contextTv);
        TextView cancelBtn=yrdShowDialog.findViewById(R.id.cancelBtn);
        TextView gotoBtn=yrdShowDialog.findViewById(R.id.gotoBtn);
        contextTv.setText("您目前定位在“"+city+"”是否进入"+YRD+"服务专区？");
        cancelBtn.setText(R.string.cancel);
        gotoBtn.setText("进入");
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears YRD_IS_GO only when timeDifference from sevenTime reaches 7, then
                // reports the located area as if no zone had been offered.
                if(7<=WstDateUtil.timeDifference(sevenTime,WstDateUtil.getBirthDate())){
                    WstPreferencesUtils.setBoolean(context,"YRD_IS_GO",false);
                }
                yrdShowDialog.dismiss();
                if(null!=success){
                    success.onSuccess(dm,mc);
                    firstAppShow();
                }
            }
        });
        gotoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jump proceeds only when ClickCountUtil.isFastClick() returns true; clearing
                // YRDServiceEvent makes handleMessage start CrossActivity directly rather than
                // through the saved-service path.
                if(ClickCountUtil.isFastClick()){
                    YRDServiceEvent.getInstance().setService("").setItem(null).setSave(false);
                    getYRDMessage(dm);
                    yrdShowDialog.dismiss();
                }
            }
        });
        yrdShowDialog.show();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Both handled what codes expect msg.obj to be a SoapResult; other what values fall
        // through the switch. Returning false lets Handler still call its own handleMessage.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what){
            //长三角服务跳转详情
            case 4112:{
                // Success with isAuth 1 and a jumpUrl opens CrossActivity; any other isAuth opens
                // UserAuthorizationActivity with id and xzqhbm when present; a missing isAuth does
                // nothing.
                if(soapResult.isFlag()){
                    if (WstStringUtils.isNotBlank(soapResult.getData())) {
                        JsonParser jsonParser=new JsonParser();
                        JsonObject jsonObject=jsonParser.parse(soapResult.getData()).getAsJsonObject();
                        if(null!=jsonObject.get("isAuth")) {
                            if("1".equals(jsonObject.get("isAuth").getAsString())){
                                if(null!=jsonObject.get("jumpUrl")){
                                    WstPreferencesUtils.setBoolean(context,"YRD_IS_GO",true);
                                    Intent intent=new Intent(context,CrossActivity.class);
                                    if(WstStringUtils.isNotBlank(jsonObject.get("jumpUrl").getAsString())){
                                        // The token joins with & when the URL already has a query,
                                        // else with ?; for example /a?b=1 becomes /a?b=1&token=T
                                        // and /a becomes /a?token=T.
                                        if(jsonObject.get("jumpUrl").getAsString().contains("?")){
                                            intent.putExtra("extra_url", jsonObject.get("jumpUrl").getAsString()+"&token="+WstSpHandler.getToken());
                                        }else {
                                            intent.putExtra("extra_url", jsonObject.get("jumpUrl").getAsString() + "?token=" + WstSpHandler.getToken());
                                        }
                                    }
                                    if(null!=jsonObject.get("outName")){
                                        intent.putExtra("serviceName",jsonObject.get("outName").getAsString());
                                    } else{
                                        intent.putExtra("serviceName","长三角无感漫游");
                                    }
                                    intent.putExtra("isAddHeader","1");
                                    intent.putExtra("areaCode",WstSpHandler.getUpDm());
                                    intent.putExtra("startServiceTime",System.currentTimeMillis());

                                    YRDServiceEvent YRDService = YRDServiceEvent.getInstance();
                                    // A saved service item from YRDServiceEvent is added to
                                    // frequent use and launched through ClickServiceHandler with
                                    // its id and name; otherwise CrossActivity starts directly.
                                    if(YRDService.getSave() && (null != YRDService.getItem())){
                                        intent.putExtra("serviceId", YRDService.getItem().getId());
                                        //加入常用
                                        ClickServiceHandler.getInstance().saveLongUse(YRDService.getItem(),context);
                                        ClickServiceHandler.getInstance().startActivityThroughSatis(this.context, YRDService.getItem().getId(), YRDService.getItem().getFwmc(), "", intent);
                                    }else {
                                        context.startActivity(intent);
                                    }
                                }
                            }else{
                                Intent intent=new Intent(context, UserAuthorizationActivity.class);
                                if(null!=jsonObject.get("id")) {
                                    intent.putExtra("id",jsonObject.get("id").getAsString());
                                }
                                if(null!=jsonObject.get("xzqhbm")) {
                                    intent.putExtra("xzqhbm",jsonObject.get("xzqhbm").getAsString());
                                }
                                context.startActivity(intent);
                            }
                        }
                    }
                }else {
                    // Checked in order, first match wins: error name 402, error name 403 (showing
                    // server data as the message when present), fail code 401, then error code
                    // 403; each logs the user out. Nothing happens unless the error code is
                    // non-blank.
                    if (WstStringUtils.isNotBlank(soapResult.getErrorCode())) {
                        if("402".equals(soapResult.getErrorName())){
                            WstToastUtil.showToast(context,"您的账号在另一台设备登录，请重新登录");
                            WstLoginHandler loginHandler=new WstLoginHandler(context);
                            loginHandler.wstLogOut(false);
                        }else if("403".equals(soapResult.getErrorName())){
                            if(WstStringUtils.isNotBlank(soapResult.getData())) {
                                WstToastUtil.showToast(context, soapResult.getData());
                            }else{
                                WstToastUtil.showToast(context,"您的登录信息已经过期，请重新登录");
                            }
                            WstLoginHandler loginHandler=new WstLoginHandler(context);
                            loginHandler.wstLogOut(false);
                        }else if (WstStringUtils.isNotBlank(soapResult.getFailCode()) && "401".equals(soapResult.getFailCode())) {
                            WstToastUtil.showToast(context, "您好，您还未登录或登录信息已失效，请重新登录");
                            WstLoginHandler loginHandler = new WstLoginHandler(context);
                            loginHandler.wstLogOut(false);
                        } else if ("403".equals(soapResult.getErrorCode())) {
                            WstToastUtil.showToast(context, "您好，您还未登录或登录信息已失效，请重新登录");
                            WstLoginHandler loginHandler = new WstLoginHandler(context);
                            loginHandler.wstLogOut(false);
                        }
                    }
                }
                break;
            }
            //长三角服务专区名称
            case 4113:{
                // A failed zone-name request shows no dialog and does not call Success.
                if(soapResult.isFlag()){
                    doYRDTitle(soapResult.getData());
                }
                break;
            }
        }
        return false;
    }

    /**
     * Parses the reply as a JSON object and shows the dialog with mc and xzqhbmTxt; without that
     * field nothing is shown.
     */
    private void doYRDTitle(String YRD){
        if (WstStringUtils.isNotBlank(YRD)) {
            JsonParser jsonParser=new JsonParser();
            JsonObject jsonObject=jsonParser.parse(YRD).getAsJsonObject();
            if(null!=jsonObject.get("xzqhbmTxt")){
                yrdLocationDialog(mc,jsonObject.get("xzqhbmTxt").getAsString());
            }
        }
    }

    /**
     * Loads counters, flags and stamps into the fields, then resets the prompt counter and
     * permission_is_show_dialog to their start values, restamping the time, when no
     * permission_current_time is stored or timeDifference from it is 2 or more.
     */
    private void yrdSharedPreferences(){
        showCount=WstPreferencesUtils.getInt(context,"YRD_SHOW_COUNT");
        isShowDialog=WstPreferencesUtils.getBoolean(context,"permission_is_show_dialog",true);
        currentTime=WstPreferencesUtils.getString(context,"permission_current_time");
        isGotoYRD=WstPreferencesUtils.getBoolean(context,"YRD_IS_GO",false);
        locationCity=WstPreferencesUtils.getString(context,"LOCATION_CITY");
        sevenTime=WstPreferencesUtils.getString(context, "YRD_SEVEN_TIME");
        if("".equals(currentTime)){
            showCount=0;
            isShowDialog=true;
            WstPreferencesUtils.setInt(context,"YRD_SHOW_COUNT",showCount);
            WstPreferencesUtils.setBoolean(context,"permission_is_show_dialog",isShowDialog);
            WstPreferencesUtils.setString(context,"permission_current_time",WstDateUtil.getBirthDate());
        }else {
            if (2 <= WstDateUtil.timeDifference(currentTime, WstDateUtil.getBirthDate())) {
                showCount = 0;
                isShowDialog = true;
                WstPreferencesUtils.setInt(context, "YRD_SHOW_COUNT", showCount);
                WstPreferencesUtils.setBoolean(context, "permission_is_show_dialog", isShowDialog);
                WstPreferencesUtils.setString(context, "permission_current_time", WstDateUtil.getBirthDate());
            }
        }
    }

    /**
     * onSuccess gets the area code and city to use; disposeCallBack is sent when the location
     * switch reads off on the recheck in getLocationInfo, and on the first report of a launch
     * through firstAppShow.
     */
    public interface Success{
        void onSuccess(String dm,String mc);
        void disposeCallBack();
    }

    /**
     * Returns this so it can be chained after the constructor, before getLocationInfo is called.
     */
    public HomeLocationHandler setSuccess(Success success){
        this.success=success;
        return this;
    }
}
