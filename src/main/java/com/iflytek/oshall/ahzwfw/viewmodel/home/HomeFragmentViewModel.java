/*
 * Loads and caches the data behind the home screen, and reports each result back through a single
 * LiveData stream. Request methods build a parameter map, mostly from values read through
 * WstSpHandler such as the region code, the token and the user name. Each request goes out through
 * the shared WstRestClient, tagged with an integer code and pointed at this object's Handler. The
 * reply arrives in handleMessage, which switches on that code, parses the SoapResult with Gson and
 * may cache it in preferences, the ServiceListDao table or BaseSaveInstance. It then posts a
 * WstRequestEvent with the same code on requestEvent, which the screen observes. The "my services"
 * row depends on call order: getMineService, the 4098 and 4116 reply branches and
 * middleAndMindService all read and rewrite the shared middleList and mineServiceNum.
 */
package com.iflytek.oshall.ahzwfw.viewmodel.home;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceListDao;
import com.iflytek.oshall.ahzwfw.data.event.HomeCityFragmentEvent;
import com.iflytek.oshall.ahzwfw.data.event.WstRequestEvent;
import com.iflytek.oshall.ahzwfw.data.model.FlagshipInfo;
import com.iflytek.oshall.ahzwfw.data.model.GuessBean;
import com.iflytek.oshall.ahzwfw.data.model.HomeBgInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeCityBean;
import com.iflytek.oshall.ahzwfw.data.model.HomeCountryCityInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeMessageInfo;
import com.iflytek.oshall.ahzwfw.data.model.HomeWeatherInfo;
import com.iflytek.oshall.ahzwfw.data.model.MessageFormsBean;
import com.iflytek.oshall.ahzwfw.data.model.ServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.SpecialsServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.WstServiceInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhInfo;
import com.iflytek.oshall.ahzwfw.data.model.XzqhJumpInfo;
import com.iflytek.oshall.ahzwfw.data.table.ServiceListTable;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstNetStateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Because the Handler is built in the constructor with this object as its callback, replies are
 * handled on the Looper of the thread that created the ViewModel, and LiveData.setValue must run
 * on the main thread.
 */
public class HomeFragmentViewModel extends AndroidViewModel implements Handler.Callback {
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    /**
     * Working copy of the "my services" row, holding at most seven entries; getMineService fills
     * it from the local cache and the 4098 and 4116 branches replace it with server data before
     * middleAndMindService publishes it.
     */
    private List<ServiceInfo> middleList;
    /**
     * Single Handler that receives every reply from WstRestClient; msg.what carries the code
     * passed with the request and selects the branch in handleMessage.
     */
    private final Handler handler;
    /**
     * One stream for all results: each event pairs a request code with a payload, and in several
     * branches a null payload means failure while an empty list means success with nothing to
     * show.
     */
    private final MutableLiveData<WstRequestEvent> requestEvent = new MutableLiveData<>();
    /**
     * Kept by checkFaceToken so the 4290 branch can store it once the server confirms it; a second
     * call before the first reply overwrites it, so the latest token is the one stored.
     */
    private String faceToken;
    private final ServiceListDao serviceListDao;
    /**
     * Size of the cached service list from the last getMineService read, or of the last list
     * written by the 4098 branch; a reply of a different size causes the cache to be rewritten.
     */
    private int mineServiceNum = 0;
    /**
     * Set by getXJump and read by the 4114 branch; while true, the branch stores the region URLs
     * but posts no event and sends no city broadcast.
     */
    private boolean isGetCurrentArea = false;

    /**
     * The Application is passed to the AndroidViewModel base and also kept in context, so no
     * Activity reference is held.
     */
    public HomeFragmentViewModel(@NonNull Application application) {
        super(application);
        context = application;
        handler = new Handler(this);
        serviceListDao = new ServiceListDao();
    }

    /**
     * 获取首页头部广告栏信息
     **/
    private void getAdFromWeb() {
        // Carousel request for the current region; the 4115 branch turns the reply's "rows" array
        // into WstServiceInfo items or posts null.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");
        params.put("token", WstSpHandler.getToken());

        WstRestClient.getInstance().apiRequest("/lunboPhotoV2/queryLunbotuRecommend", HttpMethod.GET, params, ResponseType.CUSTOM,
                handler, 4115);
    }

    /**
     * 固定显示的五个服务
     */
    private void getFixedService() {
        // Fixed-service request whose 4252 reply is cut to five entries; homeRequest calls it from
        // a background thread, which only sends the request, so no LiveData write happens off the
        // main thread.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");

        WstRestClient.getInstance().apiRequest("/v3/jgq/queryJgqFwByPage", HttpMethod.GET, params, ResponseType.CUSTOM,
                handler, 4252);
    }

    /**
     * 政务专区
     */
    private void getFlagship() {
        // The zone list is requested only when the stored region code equals this fixed value.
        if ("340000000000".equals(WstSpHandler.getUpDm())) {
            Map<String, String> params = new HashMap<>();
            params.put("xzqhbm", WstSpHandler.getUpDm());
            params.put("appType", "android");
            WstRestClient.getInstance().apiRequest("/v3/qjd/qjdInfo/getAppQjdList", HttpMethod.GET, params, ResponseType.CUSTOM,
                    handler, 4271);
        } else {
            //其他区划直接发个空结果到首页
            requestEvent.setValue(new WstRequestEvent(4271, null));
        }
    }

    /**
     * 获取首页搜索推荐话术
     */
    private void getSearchHint() {
        Map<String, String> map = new HashMap<>();
        // This endpoint takes the region under "xzqhCode" rather than the "xzqhbm" key used
        // elsewhere; the 4124 branch always posts a non-empty list of hints.
        map.put("xzqhCode", WstSpHandler.getUpDm());

        WstRestClient.getInstance().apiRequest("/v3/home/queryPopularPromptByXzqhbmV3", HttpMethod.GET, map,
                ResponseType.CUSTOM, handler, 4124);
    }

    /**
     * 特色专区
     */
    private void getSpecialsService() {
        // The 4253 branch wraps the whole reply object in a one-element list when its details are
        // present.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/v3/operatingSite/getOperatingSite", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler, 4253);
    }

    /**
     * 获取首页天气信息
     */
    private void getWeather() {
        // The 4122 branch joins condition and temperature into one display string or posts null.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        WstRestClient.getInstance().apiRequest("/v3/home/getWeather", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler, 4122);
    }

    //中部所需服务展示
    private void middleService(List<ServiceInfo> serviceBeans) {
        // Copies the given services and appends a tile that has only the name "更多服务" set, then
        // posts on 4116; for example, three services give a four-item list. A null or empty input
        // posts null.
        List<ServiceInfo> serviceList = new ArrayList<>();
        if (serviceBeans != null && serviceBeans.size() > 0) {
            serviceList.addAll(serviceBeans);
            ServiceInfo bean = new ServiceInfo();
            bean.setFwmc("更多服务");
            serviceList.add(bean);
            requestEvent.setValue(new WstRequestEvent(4116, serviceList));
        } else {
            requestEvent.setValue(new WstRequestEvent(4116, null));
        }
    }

    //我的服务 需要 展示 1行内容+更多服务
    private void middleAndMindService() {
        // Same shape as middleService but built from middleList and posted on 4098; with the usual
        // maximum of seven services the event carries eight items, the last being the "more" tile.
        List<ServiceInfo> serviceList = new ArrayList<>();
        if (middleList != null && middleList.size() > 0) {
            serviceList.addAll(middleList);
            ServiceInfo bean = new ServiceInfo();
            bean.setFwmc("更多服务");
            serviceList.add(bean);
            requestEvent.setValue(new WstRequestEvent(4098, serviceList));
        } else {
            requestEvent.setValue(new WstRequestEvent(4098, null));
        }
    }

    public void checkLoginForScore() {
    }

    /**
     * 人脸认证
     */
    public void checkFaceToken(String accessToken) {
        // The token is stored before sending so that the 4290 reply, which carries only "true" or
        // otherwise, can be matched to it.
        this.faceToken = accessToken;
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("accessToken", accessToken);

        WstRestClient.getInstance().apiRequest("/faceVerify/accessCheckToken", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 4290);
    }

    /**
     * The cached service list is keyed by user name, so a login change has to rebuild the row
     * through getMineService.
     */
    public void loginStatusChange() {
        //登录状态发生改变 需要更新 我的消息 与 我的服务
        getMyMessage();
        getMineService();
    }

    private void getMyMessage() {
    }

    /**
     * Fires every home-page request at once; replies arrive in any order and each posts its own
     * code, so the screen must not assume one arrives before another. getFlagship can post
     * synchronously during this call.
     */
    public void homeRequest() {

        // The fixed-service request is sent 500 ms later from a new thread while the other
        // requests go out immediately.
        new Thread(() -> {
            //延时获取固定服务
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // Restores the interrupt flag cleared by sleep, then returns without sending the
                // fixed-service request.
                Thread.currentThread().interrupt();
                return;
            }
            getFixedService();
        }).start();

        getHomeBg();
        //获取首页广告位
        getAdFromWeb();
        //非登录状态也需要获取我的服务
        getMineService();
        getMyMessage();
        getWeather();
        //获取首页搜索推荐话术
        getSearchHint();
        getCityLifeHide();
        getFlagship();
        //获取县市专区首页list
        getCountyCity();
        //已经登录之后再获取猜你想搜
        if (WstSpHandler.isLogin()) {
            getSupposeService();
        }
        getCityLife();
    }

    private void getCityLife() {

    }

    public void getHomeBg() {
        // Sent with an empty parameter map; the 69444 branch only checks that the reply parses as
        // HomeBgInfo and then posts the raw JSON string.
        HashMap<String, String> params = new HashMap<>();
        WstRestClient.getInstance().apiRequest("/backgroundImage/queryHomeBackground", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler, 69444);
    }

    /**
     * 切换城市 重新调用首页接口
     *
     * @param xzqh String 当前城市编码
     */
    public void getXJump(String xzqh, boolean isGetCurrentArea) {
        // The flag must be stored before the request, because the 4114 reply reads it when it
        // arrives, and it stays set until the next call.
        this.isGetCurrentArea = isGetCurrentArea;
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", xzqh);
        // The parent-region parameter is always sent as an empty string.
        params.put("sjxzqh", "");
        WstRestClient.getInstance().apiRequest("/common/getCityPzglByXzqh", HttpMethod.GET, params, ResponseType.CUSTOM,
                handler, 4114);
    }

    /**
     * 获取二级办事大厅分类类型
     */
    public void getHallData() {
        Map<String, String> params = new HashMap<>();
        // Several type codes are sent comma-separated in one parameter; the 4099 reply is only
        // stored under HALL_LIST and no event is posted.
        params.put("lxjp", "GBSXLX,A08,A09,A10,A11");
        params.put("zoneCode", WstSpHandler.getUpDm());
        WstRestClient.getInstance().apiRequest("/zwfwRest/queryItemTypeD", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler, 4099);
    }

    /**
     * 获取上次使用的行政区划
     */
    public void getHomeAreaLsatTime() {
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        // Unlike the other requests, appType is sent here as "Android" with a capital A; the 4345
        // branch passes the raw data string to the screen.
        params.put("appType", "Android");
        WstRestClient.getInstance().apiRequest("/feature/queryLastXzqhbm", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 4345);
    }

    /**
     * 最近常用应用
     */
    public void getLongUsedService(String ids) {
        // Same endpoint as the cached path in getMineService but tagged 4231, so the reply goes to
        // the plain list branch and never touches the service cache or middleList.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, params, ResponseType.CUSTOM,
                handler, 4231);
    }

    /**
     * 获取县市专区服务列表
     */
    public void getCountyCity() {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        // Sends both the selected region code and the second code from getAdCode; the 4121 branch
        // numbers each returned item with its list position.
        params.put("szXzqhbm", WstSpHandler.getAdCode());
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/v3/home/queryAreaSpecColByHomeV3", HttpMethod.GET, params, ResponseType.CUSTOM,
                handler, 4121);
    }

    /**
     * 获取生活缴费服务列表
     */
    public void getCityLifeHide() {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");
        // The 4341 branch checks getGlobalDetails, whereas the 4253 branch for getSpecialsService
        // checks getDetails.
        WstRestClient.getInstance().apiRequest("/v3/operatingSite/getOperatingSiteV3", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler, 4341);
    }

    /**
     * 获取猜你想搜
     */
    public void getSupposeService() {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("token", WstSpHandler.getToken());
        //设备类型
        params.put("osType", "");
        params.put("appType", "android");

        WstRestClient.getInstance().apiRequest("/home/feature/queryGuessService", HttpMethod.POST_FORM, params, ResponseType.CUSTOM,
                handler, 4254);
    }

    /**
     * 获取所有服务
     */
    public void getAllService() {
        // The 4118 reply is kept in BaseSaveInstance as a raw string and no event is posted.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");
        WstRestClient.getInstance().apiRequest("/v3/recommend/queryBmfwByAllList.do", HttpMethod.GET, params,
                ResponseType.CUSTOM, handler, 4118);
    }

    /**
     * 获取首页中部服务
     */
    public void getMiddleView() {
        // Default grid request used when no usable cache exists; its 4116 reply keeps the first
        // seven entries of "citiesRecommendeds" and publishes them on 4098 through
        // middleAndMindService, so the screen sees the same code as on the cached path.
        Map<String, String> params = new HashMap<>();
        params.put("xzqhbm", WstSpHandler.getUpDm());
        params.put("appType", "android");
        params.put("token", WstSpHandler.getToken());
        WstRestClient.getInstance().apiRequest("/home/queryHomeRecommendGrid", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 4116);
    }

    /**
     * 绑定mps账号
     */
    public void bindMps() {
        // deviceType is sent as "0"; no case in handleMessage matches 4343, so the reply produces
        // only the generic 256 event.
        Map<String, String> params = new HashMap<>();
        params.put("token", WstSpHandler.getToken());
        params.put("deviceType", "0");

        WstRestClient.getInstance().apiRequest("/v2/message/mpsBind", HttpMethod.POST_FORM, params,
                ResponseType.CUSTOM, handler, 4343);
    }

    /**
     * 获取我的服务
     */
    public void getMineService() {

        //网络异常时直接返回空结果
        if (!WstNetStateUtil.isNetworkConnected(context)) {
            requestEvent.setValue(new WstRequestEvent(4098, null));
            return;
        }
        //需要判断本地是否有缓存的数据，需要调接口，走缓存，调接口拿到的数据和本地不一致，需要更新
        if (middleList == null) {
            middleList = new ArrayList<>();
        } else {
            middleList.clear();
        }
        // The cache is looked up by the current user name, and only the first matching row is
        // used.
        List<ServiceListTable> tables = serviceListDao.getServiceByName(WstSpHandler.getUserName());
        if (tables != null && tables.size() > 0) {
            try {
                String list = tables.get(0).getList();
                // Malformed cached JSON throws here; the exception is caught and the method falls
                // through to getMiddleView.
                List<ServiceInfo> listAll = new Gson().fromJson(list,
                        new TypeToken<List<ServiceInfo>>() {
                        }.getType());
                if (listAll != null && listAll.size() > 0) {
                    // Records the cached size so the 4098 reply can tell whether the server list
                    // has changed length.
                    mineServiceNum = listAll.size();
                    String ids = "";
                    // Builds the id list with a trailing comma and skips blank ids, while the
                    // first seven entries go into middleList whether or not their ids are blank.
                    // For example, ids a, b and a blank third give "a,b,".
                    for (int i = 0, size = mineServiceNum; i < size; i++) {
                        if (WstStringUtils.isNotBlank(listAll.get(i).getId())) {
                            ids += listAll.get(i).getId() + ",";
                        }
                        //头部，显示七个服务
                        if (i < 7) {
                            middleList.add(listAll.get(i));
                        }
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("ids", ids);
                    params.put("appType", "android");
                    // Tagged 4098 so the reply goes through the caching branch. middleList already
                    // holds the cached entries, which that branch reuses on most failures.
                    WstRestClient.getInstance().apiRequest("/recommend/updateDyBmfwForAppV3D", HttpMethod.GET, params,
                            ResponseType.CUSTOM, handler, 4098);
                    // Returning here is what keeps the default grid request from also being sent
                    // when a cache exists.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //走默认 用获取到的服务 拆分
        getMiddleView();

    }

    public void saveDeviceId() {
    }

    /**
     * 获取所有的县域选择地区
     */
    public void getXzqh() {
        // The area list is fetched only while XZQH_LIST is blank; after one success the stored
        // copy is used. If the stored string fails to parse, the list is requested again.
        if (WstStringUtils.isNotBlank(WstPreferencesUtils.getString(context, "XZQH_LIST"))) {
            try {
                List<XzqhInfo> xzqhList = new Gson().fromJson(WstPreferencesUtils.getString(context, "XZQH_LIST"),
                        new TypeToken<List<XzqhInfo>>() {
                        }.getType());
                requestEvent.setValue(new WstRequestEvent(4110, xzqhList));
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The 4110 branch saves the raw reply under XZQH_LIST before parsing it, then posts the
        // parsed list under the same code used by the stored-copy path above.
        WstRestClient.getInstance().apiRequest("/common/getAreaList", HttpMethod.GET, new HashMap<>(),
                ResponseType.CUSTOM, handler, 4110);
    }


    /**
     * Returns the one shared instance, so an observer receives every event code on the same stream
     * and has to switch on the code.
     */
    public MutableLiveData<WstRequestEvent> getWstRequest() {
        return requestEvent;
    }

    /**
     * 校验token的有效性
     */
    public void checkToken() {
        // Nothing is sent and no event is posted unless both the short token and the long token
        // are non-blank.
        if (!WstStringUtils.isNotBlank(WstSpHandler.getToken()) || !WstStringUtils.isNotBlank(WstSpHandler.getWstLongToken())) {
            return;
        }
        Map<String, String> maps = new HashMap<>();
        maps.put("token", WstSpHandler.getToken());
        maps.put("wstLongToken", WstSpHandler.getWstLongToken());
        maps.put("deviceId", SystemUtils.getDeviceMAC(context));
        maps.put("deviceName", SystemUtils.getSystemModel());
        // Requested with RESULT_JSON, so the 4130 branch reads getResultJson rather than getData.
        WstRestClient.getInstance().apiRequest("/v2/login/getTokenByWSTLongToken",
                HttpMethod.POST_FORM, maps, ResponseType.RESULT_JSON, handler, 4130);
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Posted before any branch runs, including for codes with no case, with code 256 and true.
        // setValue dispatches to active observers synchronously, so they see this event before the
        // one the branch posts.
        requestEvent.setValue(new WstRequestEvent(256, true));
        // Every branch assumes msg.obj is a non-null SoapResult.
        SoapResult result = (SoapResult) msg.obj;
        switch (msg.what) {
            case 4098:
                List<ServiceInfo> listServiceBeans;

                // On success the row is rebuilt from the server list; if the data is null, the
                // branch ends without posting and leaves middleList empty.
                if (result.isFlag()) {
                    if (middleList == null) {
                        middleList = new ArrayList<>();
                    } else {
                        middleList.clear();
                    }
                    if (result.getData() == null) {
                        break;
                    }
                    try {
                        listServiceBeans = new Gson().fromJson(result.getData(),
                                new TypeToken<List<ServiceInfo>>() {
                                }.getType());
                        if (listServiceBeans != null && listServiceBeans.size() > 0) {
                            // Right after BaseSaveInstance's flag has been set, the first reply
                            // always writes the cache and clears the flag. Later replies rewrite
                            // it only when the size differs from mineServiceNum: a cached 10 and a
                            // reply of 12 trigger a write and make mineServiceNum 12, while a
                            // same-size list with different items does not.
                            if (BaseSaveInstance.getInstance().isMineServiceRequest()) {
                                BaseSaveInstance.getInstance().setMineServiceRequest(false);
                                //表示需要缓存
                                ServiceListTable table = new ServiceListTable();
                                table.setLoginName(WstSpHandler.getUserName());
                                String dataListJson = new Gson().toJson(listServiceBeans);
                                table.setList(dataListJson);
                                serviceListDao.saveOrUpdateCounty(table);
                            } else {
                                if (listServiceBeans.size() != mineServiceNum) {
                                    mineServiceNum = listServiceBeans.size();
                                    //表示需要缓存
                                    ServiceListTable table = new ServiceListTable();
                                    table.setLoginName(WstSpHandler.getUserName());
                                    String dataListJson = new Gson().toJson(listServiceBeans);
                                    table.setList(dataListJson);
                                    serviceListDao.saveOrUpdateCounty(table);
                                }
                            }
                            //展示7个服务
                            if (listServiceBeans.size() > 7) {
                                listServiceBeans.subList(7, listServiceBeans.size()).clear();
                            }
                            middleList.addAll(listServiceBeans);
                            middleAndMindService();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Error code "304" empties middleList and stores "[]" for this user, so the
                    // next getMineService finds an empty cached list and falls back to the default
                    // grid.
                    if ("304".equals(result.getErrorCode())) {
                        if (middleList == null) {
                            middleList = new ArrayList<>();
                        } else {
                            middleList.clear();
                        }
                        ServiceListTable table = new ServiceListTable();
                        table.setLoginName(WstSpHandler.getUserName());
                        String dataListJson = new Gson().toJson(middleList);
                        table.setList(dataListJson);
                        serviceListDao.saveOrUpdateCounty(table);
                    }
                    // On other failure codes middleList still holds the entries getMineService
                    // loaded from the cache, so those are published; only an empty list leads to
                    // the default grid request.
                    if (middleList != null && middleList.size() > 0) {
                        middleAndMindService();
                    } else {
                        //用默认的服务 拆分
                        getMiddleView();
                    }
                }
                break;

            case 4110:
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        // The raw string is saved before parsing, so a reply that fails to parse
                        // is still stored and nothing is posted.
                        WstPreferencesUtils.setString(context, "XZQH_LIST", result.getData());
                        List<XzqhInfo> xzqhList = new Gson().fromJson(result.getData(), new TypeToken<List<XzqhInfo>>() {
                        }.getType());
                        requestEvent.setValue(new WstRequestEvent(4110, xzqhList));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case 4114:
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        // The whole reply is saved under DS_LIST whatever its length; a parse that
                        // yields null throws at size(), is caught, and no event is posted.
                        WstPreferencesUtils.setString(context, "DS_LIST", result.getData());
                        List<XzqhJumpInfo> dataList = new Gson().fromJson(result.getData(), new TypeToken<List<XzqhJumpInfo>>() {
                        }.getType());
                        // The URLs are copied only when the list has exactly one entry; with zero
                        // or several entries, the else branch sets every one of these keys to ""
                        // in a single saveValue call.
                        if (dataList.size() == 1) {
                            WstSpHandler.saveValue(dataList.get(0).getBsdtPageUrl(), "BSDT_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getQueryPageUrl(), "QUERY_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getConsultPageUrl(), "CONSULT_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getRegionName(), "REGION_NAME");
                            WstSpHandler.saveValue(dataList.get(0).getApasinfoPageUrl(), "APASINFO_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getAppiontmentPageUrl(), "APPIONTMENT_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getEvaluatePageUrl(), "EVALUATE_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getLogisticsPageUrl(), "LOGISTICS_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getCollectionPageUrl(), "COLLECTION_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getConsultmyPageUrl(), "CONSULTMY_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getComplainPageUrl(), "COMPLAIN_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getSuggestPageUrl(), "SUGGEST_PAGE_URL");
                            WstSpHandler.saveValue(dataList.get(0).getSocialUrl(), "SOCIAL_URL");
                            WstSpHandler.saveValue(dataList.get(0).getAccumulationFundUrl(), "ACCUMULATION_FUND_URL");
                            WstSpHandler.saveValue(dataList.get(0).getCarUrl(), "CAR_URL");
                            WstSpHandler.saveValue(dataList.get(0).getIllegalUrl(), "ILLEGAL_URL");
                            WstSpHandler.saveValue(dataList.get(0).getLicenseUrl(), "LICENSE_URL");

                        } else {
                            WstSpHandler.saveValue("", "BSDT_PAGE_URL",
                                    "QUERY_PAGE_URL", "CONSULT_PAGE_URL",
                                    "REGION_NAME", "APASINFO_PAGE_URL",
                                    "APPIONTMENT_PAGE_URL", "EVALUATE_PAGE_URL",
                                    "LOGISTICS_PAGE_URL", "COLLECTION_PAGE_URL",
                                    "CONSULTMY_PAGE_URL", "COMPLAIN_PAGE_URL",
                                    "SUGGEST_PAGE_URL", "SOCIAL_URL",
                                    "ACCUMULATION_FUND_URL", "CAR_URL",
                                    "ILLEGAL_URL", "LICENSE_URL");
                        }
                        //isGetCurrentArea = true 时不需要返回给首页
                        if (!isGetCurrentArea) {
                            requestEvent.setValue(new WstRequestEvent(4114, true));
                            LiveEventBus.get(HomeCityFragmentEvent.class).post(new HomeCityFragmentEvent(WstSpHandler.getUpMc()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4130:
                // Success posts the JSON object, or null if none came back; failure always posts
                // null.
                if (result.isFlag()) {
                    if (result.getResultJson() != null) {
                        JsonObject resultJson = result.getResultJson();
                        requestEvent.setValue(new WstRequestEvent(4130, resultJson));
                    } else {
                        requestEvent.setValue(new WstRequestEvent(4130, null));
                    }
                } else {
                    requestEvent.setValue(new WstRequestEvent(4130, null));
                }
                break;
            case 4116:
                if (result.isFlag()) {
                    // A fresh list is assigned before parsing, and no event is posted unless the
                    // data is a JSON object; blank or non-object data ends the branch silently.
                    middleList = new ArrayList<>();
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())
                                && new JsonParser().parse(result.getData()).isJsonObject()) {
                            JsonObject dataJson = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (middleList == null) {
                                middleList = new ArrayList<>();
                            } else {
                                middleList.clear();
                            }
                            if (dataJson != null && dataJson.get("citiesRecommendeds") != null) {
                                List<ServiceInfo> listServiceBean = new Gson().fromJson(dataJson.get("citiesRecommendeds").toString(),
                                        new TypeToken<List<ServiceInfo>>() {
                                        }.getType());

                                if (listServiceBean != null && listServiceBean.size() > 0) {
                                    //展示7个服务
                                    for (int i = 0, size = listServiceBean.size(); i < size; i++) {
                                        if (i < 7) {
                                            middleList.add(listServiceBean.get(i));
                                        }
                                    }
                                }
                            }
                            // Publishes on 4098, not 4116, through middleAndMindService; with no
                            // "citiesRecommendeds" key the list is empty and the event carries
                            // null.
                            middleAndMindService();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Failure empties the row and posts 4098 with null, so the screen is not left
                    // waiting.
                    if (middleList == null) {
                        middleList = new ArrayList<>();
                    } else {
                        middleList.clear();
                    }
                    middleAndMindService();
                }
                break;

            case 4117:
                // Success with blank data breaks without an event; success with data posts the
                // parsed list or an empty list; only a failed request reaches the null post below.
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            List<HomeMessageInfo> messageList = new Gson().fromJson(result.getData(), new TypeToken<List<HomeMessageInfo>>() {
                            }.getType());
                            if (messageList != null && messageList.size() != 0) {
                                requestEvent.setValue(new WstRequestEvent(4117, messageList));
                            } else {
                                requestEvent.setValue(new WstRequestEvent(4117, new ArrayList<>()));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
                requestEvent.setValue(new WstRequestEvent(4117, null));
                break;

            case 4118:
                // The full service list is kept only as a raw string; no event follows.
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    //获取所有服务并进行数据缓存
                    BaseSaveInstance.getInstance().setAllServiceInfo(result.getData());
                }
                break;
            case 4115:
                // Only a JSON object with a "rows" key produces a list; the break inside the try
                // leaves the switch and skips the null post, and every other path, including
                // exceptions, posts null.
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())
                                && new JsonParser().parse(result.getData()).isJsonObject()) {
                            JsonObject dataJson = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (dataJson != null && dataJson.get("rows") != null) {
                                List<WstServiceInfo> list_ad = new Gson().fromJson(dataJson.get("rows").toString(),
                                        new TypeToken<List<WstServiceInfo>>() {
                                        }.getType());
                                requestEvent.setValue(new WstRequestEvent(4115, list_ad));
                                break;
                            }
                        }
                    } catch (Exception e) {

                        e.printStackTrace();

                    }

                }
                requestEvent.setValue(new WstRequestEvent(4115, null));
                break;

            case 4290:
                if (result.isFlag()) {
                    // Surrounding quotes are stripped first, so data of "\"true\"" compares as
                    // "true". Only then are the stored token and the current time in milliseconds
                    // saved; any other answer posts no event.
                    if (WstStringUtils.isNotBlank(result.getData())
                            && "true".equals(result.getData().replaceAll("\"", ""))) {
                        BaseSaveInstance.getInstance().setMineAccessToken(faceToken);
                        //记录认证成功的时间戳（毫秒）
                        BaseSaveInstance.getInstance().setFaceVerifyTime(System.currentTimeMillis());
                    }
                }
                break;
            case 4122:
                // Both the condition and the temperature must be non-blank; for example "Sunny"
                // and "25" give "Sunny 25℃". Anything else posts null.
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        HomeWeatherInfo weatherBean = new Gson().fromJson(result.getData(), HomeWeatherInfo.class);
                        if (weatherBean != null && WstStringUtils.isNotBlank(weatherBean.getCondition()) && WstStringUtils.isNotBlank(weatherBean.getTemp())) {
                            String weather_info = weatherBean.getCondition() + " " + weatherBean.getTemp() + "℃";
                            requestEvent.setValue(new WstRequestEvent(4122, weather_info));
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4122, null));
                break;
            case 4099:
                // The hall types are saved for later reads and no event is posted.
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    //预先请求，不需要处理
                    WstPreferencesUtils.setString(context, "HALL_LIST", result.getData());
                }
                break;
            case 4121:
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        List<HomeCountryCityInfo> dataList = new Gson().fromJson(result.getData(),
                                new TypeToken<List<HomeCountryCityInfo>>() {
                                }.getType());
                        // Each item receives its index as position, so item 0 gets position 0, and
                        // so on.
                        if (dataList != null && dataList.size() > 0) {
                            for (int i = 0, size = dataList.size(); i < size; i++) {
                                dataList.get(i).setPosition(i);
                            }

                            requestEvent.setValue(new WstRequestEvent(4121, dataList));
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Past this point null is posted only when the request failed while the device is
                // offline; success with no usable data, or failure while online, posts an empty
                // list.
                if ((result.isFlag())) {
                    requestEvent.setValue(new WstRequestEvent(4121, new ArrayList<>()));
                } else if (!WstNetStateUtil.isNetworkConnected(context)) {
                    requestEvent.setValue(new WstRequestEvent(4121, null));
                } else {
                    requestEvent.setValue(new WstRequestEvent(4121, new ArrayList<>()));
                }
                break;
            case 4327:
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        // A null bean posts an empty list; the voList items are copied into a
                        // List<Object>, and if voList is null the exception is caught and null is
                        // posted below.
                        HomeCityBean cityBean = new Gson().fromJson(result.getData(), HomeCityBean.class);
                        if (cityBean == null) {
                            requestEvent.setValue(new WstRequestEvent(4327, new ArrayList<>()));
                            break;
                        }
                        List<Object> cityList = new ArrayList<>();
                        if (cityBean.getVoList().size() > 0) {
                            cityList.addAll(cityBean.getVoList());
                        }
                        requestEvent.setValue(new WstRequestEvent(4327, cityList));
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4327, null));
                break;
            case 4345:
                // The raw data string is passed through unchanged; blank data or failure posts
                // null.
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            requestEvent.setValue(new WstRequestEvent(4345, result.getData()));
                            break;
                        } catch (Exception e) {
                            //空着就行，requestEvent在最底层后面也会赋null
                        }
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4345, null));
                break;

            case 4124:
                //获取热门搜索
                List<String> hintList = new ArrayList<>();
                if (result.isFlag() && WstStringUtils.isNotBlank(result.getData())) {
                    try {
                        //获取数据对象
                        JsonParser jp = new JsonParser();
                        // Only array elements that are objects with a primitive "prompt" are kept;
                        // for example [{"prompt":"a"},{"x":1},"b"] yields ["a"].
                        if (jp.parse(result.getData()).isJsonArray()) {
                            JsonArray ja = jp.parse(result.getData()).getAsJsonArray();
                            //遍历数组，对象操作转换
                            for (int i = 0, size = ja.size(); i < size; i++) {
                                if (ja.get(i).isJsonObject()) {
                                    JsonObject map = ja.get(i).getAsJsonObject();
                                    if (map != null && map.get("prompt") != null && map.get("prompt").isJsonPrimitive()) {
                                        hintList.add(map.get("prompt").getAsString());
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (hintList.size() == 0) {
                    hintList.add("搜索");
                }
                requestEvent.setValue(new WstRequestEvent(4124, hintList));
                break;

            case 4271:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            JsonParser jp = new JsonParser();
                            if (jp.parse(result.getData()).isJsonObject()) {
                                JsonObject dataJson = jp.parse(result.getData()).getAsJsonObject();
                                if (dataJson != null) {
                                    List<FlagshipInfo> list = new ArrayList<>();
                                    if (dataJson.get("list") != null) {
                                        // A missing "list" key leaves the list empty but still
                                        // posts it.
                                        list.addAll(new Gson().fromJson(dataJson.get("list").toString(), new TypeToken<List<FlagshipInfo>>() {
                                        }.getType()));
                                    }
                                    //单独处理查看更多按钮
                                    if (list.size() >= 5) {
                                        FlagshipInfo flagshipInfo = new FlagshipInfo();
                                        if (dataJson.get("qjdMoreUrl") != null && dataJson.get("qjdMoreUrl").isJsonPrimitive()) {
                                            flagshipInfo.setQjdQueryUrl(dataJson.get("qjdMoreUrl").getAsString());
                                        }
                                        flagshipInfo.setApplyDeptName("查看更多");
                                        list.add(flagshipInfo);
                                    }
                                    requestEvent.setValue(new WstRequestEvent(4271, list));
                                    break;
                                }
                            }

                        } else {
                            //数据解析说明接口没异常，但是没有数据
                            requestEvent.setValue(new WstRequestEvent(4271, new ArrayList<>()));
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4271, null));
                break;

            case 4252:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())
                                && new JsonParser().parse(result.getData()).isJsonObject()) {
                            JsonObject dataJson = new JsonParser().parse(result.getData()).getAsJsonObject();
                            if (dataJson != null && dataJson.get("rows") != null) {
                                List<WstServiceInfo> fixedList = new Gson().fromJson(dataJson.get("rows").toString(),
                                        new TypeToken<List<WstServiceInfo>>() {
                                        }.getType());
                                //最多展示5个服务
                                if (fixedList.size() > 5) {
                                    fixedList.subList(5, fixedList.size()).clear();
                                }
                                requestEvent.setValue(new WstRequestEvent(4252, fixedList));
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4252, null));
                break;

            case 4253:
                if (result.isFlag()) {
                    try {
                        // An object with details becomes a one-element list and an object without
                        // them an empty list. Blank data, a failure or an exception fall through
                        // to the network check below.
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            SpecialsServiceInfo listSpecials = new Gson().fromJson(result.getData(), SpecialsServiceInfo.class);
                            if (listSpecials != null && listSpecials.getDetails() != null) {
                                List<SpecialsServiceInfo> list = new ArrayList<>();
                                list.add(listSpecials);
                                requestEvent.setValue(new WstRequestEvent(4253, list));
                                break;
                            } else {
                                requestEvent.setValue(new WstRequestEvent(4253, new ArrayList<>()));
                                break;
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After a failure, null is posted only when offline; online the screen gets an
                // empty list.
                if (!WstNetStateUtil.isNetworkConnected(context)) {
                    requestEvent.setValue(new WstRequestEvent(4253, null));
                } else {
                    requestEvent.setValue(new WstRequestEvent(4253, new ArrayList<>()));
                }
                break;
            case 4341:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            // Same handling as 4253, except the check is on getGlobalDetails.
                            SpecialsServiceInfo listSpecials = new Gson().fromJson(result.getData(), SpecialsServiceInfo.class);
                            if (listSpecials != null && listSpecials.getGlobalDetails() != null) {
                                List<SpecialsServiceInfo> list = new ArrayList<>();
                                list.add(listSpecials);
                                requestEvent.setValue(new WstRequestEvent(4341, list));
                            } else {
                                requestEvent.setValue(new WstRequestEvent(4341, new ArrayList<>()));
                            }
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!WstNetStateUtil.isNetworkConnected(context)) {
                    requestEvent.setValue(new WstRequestEvent(4341, null));
                } else {
                    requestEvent.setValue(new WstRequestEvent(4341, new ArrayList<>()));
                }
                break;
            case 4231:
                if (result.isFlag()) {
                    try {
                        // Any non-null data is parsed and posted, even if the parse itself yields
                        // null; failure or an exception posts null.
                        if (result.getData() != null) {
                            List<ServiceInfo> list = new Gson().fromJson(result.getData(), new TypeToken<List<ServiceInfo>>() {
                            }.getType());
                            requestEvent.setValue(new WstRequestEvent(4231, list));
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4231, null));
                break;
            case 65813:
                // A failed request posts nothing here beyond the 256 event. An object without
                // "rows" posts null, as do non-object data, blank data and exceptions.
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        try {
                            if (new JsonParser().parse(result.getData()).isJsonObject()) {
                                JsonObject dataJson = new JsonParser().parse(result.getData()).getAsJsonObject();
                                if (dataJson != null && dataJson.get("rows") != null) {
                                    List<MessageFormsBean.MessagemPaasPushLogVoEntity> messageRows = new Gson().fromJson(dataJson.get("rows").toString(),
                                            new TypeToken<List<MessageFormsBean.MessagemPaasPushLogVoEntity>>() {
                                            }.getType());
                                    requestEvent.setValue(new WstRequestEvent(65813, messageRows));
                                    break;
                                }
                                requestEvent.setValue(new WstRequestEvent(65813, null));
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    requestEvent.setValue(new WstRequestEvent(65813, null));
                }
                break;
            case 69444:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            HomeBgInfo homeBgInfo;
                            // The parse only checks that the reply fits HomeBgInfo; the event
                            // carries the original string, and null is posted otherwise.
                            homeBgInfo = new Gson().fromJson(result.getData(), HomeBgInfo.class);
                            if (homeBgInfo != null) {
                                try {
                                    requestEvent.setValue(new WstRequestEvent(69444, result.getData()));
                                    break;
                                } catch (Exception e) {
                                    //空着就行，requestEvent在最底层后面也会赋null
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(69444, null));
                break;
            case 4254:
                if (result.isFlag()) {
                    try {
                        if (WstStringUtils.isNotBlank(result.getData())) {
                            // As with the background image, GuessBean parsing is only a check and
                            // the raw string is what gets posted.
                            GuessBean bean = new Gson().fromJson(result.getData(), GuessBean.class);
                            if (bean != null) {
                                try {
                                    requestEvent.setValue(new WstRequestEvent(4254, result.getData()));
                                    break;
                                } catch (Exception e) {
                                    //空着就行，requestEvent在最底层后面也会赋null
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                requestEvent.setValue(new WstRequestEvent(4254, null));
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well; this Handler is a
        // plain instance, so that call adds nothing.
        return false;
    }
}
