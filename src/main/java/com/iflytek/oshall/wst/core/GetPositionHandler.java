/*
 * Wraps the AMap location client in a process-wide singleton that requests either one fix (build)
 * or repeated fixes (realTimeBuild) and hands each result to a caller-supplied LocationCallBack.
 * Callers set the coordinate type and callback through the chaining setters, then call a build
 * method, which replaces any existing client, configures options and starts locating. The shared
 * MyLocationListener turns a successful AMapLocation into a WstBDLocation, stores it as JSON in
 * preferences under LocationCode.LOCATION_INFO, reports it, and then stops the client. Failures go
 * to onFiled and also stop it.
 */
package com.iflytek.oshall.wst.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ixdario.fido.sdk.LocationSwitch;
import com.google.gson.Gson;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.data.LocationCode;
import com.iflytek.oshall.wst.data.WstBDLocation;
import com.iflytek.oshall.wst.util.CoordinateUtil;

public class GetPositionHandler {
    /**
     * Application context, kept so the listener can write preferences; assigned by either build
     * method.
     */
    private Context context;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * One listener instance is reused by every client the build methods create.
     */
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * Only "bd09ll" triggers conversion; any other non-blank value keeps AMap's GCJ-02
     * coordinates, and a blank value becomes "bd09ll" at build time.
     */
    private String coorType;
    /**
     * Must be set before a fix arrives, since the listener calls it without a null check.
     */
    private LocationCallBack locationCallBack;



    /**
     * Initialization-on-demand holder: the instance is created when getInstance first touches
     * Holder, and class loading makes that creation thread-safe.
     */
    public static final class Holder{
        private static final GetPositionHandler INSTANCE = new GetPositionHandler();

        private Holder() {}
    }

    public static GetPositionHandler getInstance(){
        return Holder.INSTANCE;
    }

    /**
     * Records privacy display and consent with the AMap SDK; call it before either build method,
     * whose client construction is guarded against failure.
     */
    public static void setAgreePrivacy(Context context){
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        LocationSwitch.setEnabled(false);
    }

    /**
     * onFiled receives a readable message; it is sent when the client cannot be created or a fix fails.
     */
    public interface LocationCallBack{
        void onSuccess(WstBDLocation wstBDLocation);
        void onFiled(String filed);
    }


    /**
     * Copies address fields from the AMap result and converts coordinates according to coorType;
     * numbers are stored as strings.
     */
    private WstBDLocation setWstLocation(AMapLocation location){
        WstBDLocation wl = new WstBDLocation();
        wl.setAdCode(location.getAdCode());
        wl.setAddrStr(location.getAddress());
        wl.setAltitude(location.getAltitude());
        wl.setCountry(location.getCountry());
        wl.setCity(location.getCity());
        wl.setCityCode(location.getCityCode());
        wl.setProvince(location.getProvince());
        wl.setDistrict(location.getDistrict());
        wl.setStreet(location.getStreet());
        wl.setStreetNumber(location.getStreetNum());
        wl.setLocationDescribe(location.getDescription());


        // coorType is read here when each fix arrives, so a setCoorType call after build still
        // changes the output.
        if ("bd09ll".equals(coorType)){
            wl.setLongitude(String.valueOf(CoordinateUtil.gcj02ToBd09(location.getLongitude(), location.getLatitude()).getLng()));
            wl.setLatitude(String.valueOf(CoordinateUtil.gcj02ToBd09(location.getLongitude(), location.getLatitude()).getLat()));
        }else {
            wl.setLongitude(String.valueOf(location.getLongitude()));
            wl.setLatitude(String.valueOf(location.getLatitude()));
        }

        wl.setTime(String.valueOf(location.getTime()));

        if (WstStringUtils.isNotBlank(location.getAdCode())){
            // Keeps the first four adcode digits and pads to twelve, so "340104" gives
            // "340100000000"; a blank adcode leaves the area code unset.
            wl.setAreaCode(location.getAdCode().substring(0, 4)+"00000000");
        }

        WstLogUtil.d("WST_Location", ">>>>>>>>>>>>>>>> 高德定位 >>>>>>>>>>>>>>");
        WstLogUtil.d("WST_Location", "time : "+ location.getTime());
        WstLogUtil.d("WST_Location", "addr : "+ location.getAddress());
        WstLogUtil.d("WST_Location", "Country : "+ location.getCountry());
        WstLogUtil.d("WST_Location", "city : "+ location.getCity());
        WstLogUtil.d("WST_Location", "District : "+ location.getDistrict());
        WstLogUtil.d("WST_Location", "Street : "+ location.getStreet());
        WstLogUtil.d("WST_Location", "latitude : "+ location.getLatitude());
        WstLogUtil.d("WST_Location", "longtitude : "+ location.getLongitude());
        WstLogUtil.d("WST_Location", "=============== 高德定位 ================");

        return wl;
    }


    /**
     * Starts a single fix: it tears down any previous client, then creates and configures a new
     * one; the listener stops it after the first result.
     */
    public void build(@NonNull Context context){
        if (context == null){
            return;
        }
        if (WstStringUtils.isBlank(coorType)){
            coorType = "bd09ll";
        }
        this.context = context.getApplicationContext();
        // Stopping and destroying the old client keeps two clients from delivering to the same
        // listener.
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        try {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            // When construction fails, the callback, if set, gets a fixed message and no location
            // starts.
            if (locationCallBack != null){
                locationCallBack.onFiled("高德定位隐私合规异常");
            }
            return;
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(myListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //单次定位
        mLocationOption.setOnceLocation(true);
        // With false, the one-shot request returns the first fix instead of waiting for the SDK's
        // latest one.
        mLocationOption.setOnceLocationLatest(false);

        //设置定位信息将包含地址信息
        mLocationOption.setNeedAddress(true);
        //禁止mock
        mLocationOption.setMockEnable(false);
        //设置超时时间(ms)
        mLocationOption.setHttpTimeOut(20000);
        //禁止缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Same setup as build but with a 1000 ms interval instead of once mode; the old client is
     * stopped here, not destroyed.
     */
    public void realTimeBuild(@NonNull Context context){
        if (context == null){
            return;
        }
        if (WstStringUtils.isBlank(coorType)){
            coorType = "bd09ll";
        }
        this.context = context.getApplicationContext();
        if (mLocationClient != null){
            mLocationClient.stopLocation();
        }
        try {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
            if (locationCallBack != null){
                locationCallBack.onFiled("高德定位隐私合规异常");
            }
            return;
        }
        //设置定位回调监听
        mLocationClient.setLocationListener(myListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔
        mLocationOption.setInterval(1000);
        //设置定位信息将包含地址信息
        mLocationOption.setNeedAddress(true);
        //禁止mock
        mLocationOption.setMockEnable(false);
        //设置超时时间(ms)
        mLocationOption.setHttpTimeOut(20000);
        //禁止缓存
        mLocationOption.setLocationCacheEnable(false);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    public GetPositionHandler setLocationCallBack(@NonNull LocationCallBack locationCallBack){
        this.locationCallBack = locationCallBack;
        return this;
    }

    /**
     * 定位监听
     */
    public class MyLocationListener implements AMapLocationListener {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // Null results are ignored: no callback and no stop.
            if (null != location) {
                // A nonzero AMap error code means no usable fix, so its error text goes to
                // onFiled.
                if (location.getErrorCode() != 0) {
                    locationCallBack.onFiled(location.getErrorInfo());
                    stop();
                    return;
                }
                //解析定位结果
                WstPreferencesUtils.setString(context, LocationCode.LOCATION_INFO, new Gson().toJson(setWstLocation(location)));

                // setWstLocation runs a second time, so the stored JSON and the reported object
                // are separate but equal.
                locationCallBack.onSuccess(setWstLocation(location));
                // Stopping after each handled result ends the session, including one started by
                // realTimeBuild.
                stop();
            }
        }
    }

    public GetPositionHandler setCoorType(String coorType) {
        this.coorType = coorType;
        return this;
    }

    /**
     * Keeps the destroyed client referenced, so the next build stops and destroys it again before
     * replacing it.
     */
    public GetPositionHandler stop(){
        if (mLocationClient != null){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        return this;
    }
}
