/*
 * Receives audio and video commands from the web page and passes them on to the native call
 * screen. Most entry points log the raw parameter JSON and post it unchanged as an IXRTCCloudEvent
 * on LiveEventBus. Subscribers get only that string, so they must tell commands apart by its
 * content. startcall and noCall instead open AudioAndVideoActivity, and no method here sends a
 * reply back to the page.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.oshall.ahzwfw.data.event.IXRTCCloudEvent;
import com.iflytek.oshall.ahzwfw.data.model.AudioAndVideoCallBean;
import com.iflytek.oshall.ahzwfw.ui.activity.video.AudioAndVideoActivity;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

import org.json.JSONObject;

/**
 *  专属对外接口 - 音视频
 *
 *
 */
public class AudioAndVideoPlugin extends HydraPlugin {
    public AudioAndVideoPlugin(HydraEngine engine) {
        super(engine);
    }

    public static final String TAG = "AudioAndVideoPlugin";
    /**
     * Set from mContext after the super constructor has run; a context that is not an Activity
     * throws ClassCastException when the plugin is built.
     */
    private Activity mActivity = (Activity) mContext;


    /**
     *   返回首页
     */
    public void backhome(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"backhome收到消息，返回首页，参数："+parameters);
        // The method name is not put in the event; only the parameter text is passed on, so a
        // receiver cannot tell which entry point posted it.
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }


    /**
     *   静音，关闭或打开麦克风
     *
     */
    public void closeaudio(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"closeaudio收到消息，静音  关闭麦克风  打开麦克风，参数："+parameters);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }


    /**
     * 打开或关闭语音转写
     *
     */
    public void closetextview(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"closeaudio收到消息，打开或者关闭语音转写，参数："+parameters);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }


    /**
     * 打开或关闭视频图像
     *
     */
    public void closevideo(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"closevideo收到消息，打开关闭视频图像，参数："+parameters);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }


    /**
     * 显示或隐藏视频控件
     *
     */
    public void gonevideo(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"gonevideo收到消息，显示隐藏视频控件，参数："+parameters);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }


    /**
     * 挂断视频
     *
     */
    public void hangup(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"hangup收到消息，挂断视频，参数："+parameters);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }



    /**
     * 本地测试
     *
     */
    public void noCall(JsMessage jsMessage) {
        Intent intent = new Intent(mActivity, AudioAndVideoActivity.class);

        // Opens a bundled asset page under the extra key "url", not the "extra_url" key that
        // startcall uses.
        intent.putExtra("url", "file:///android_asset/imsdkTest.html");
        WstLogUtil.d(TAG,"noCall:跳转，参数url："+"file:///android_asset/imsdkTest.html");
        mActivity.startActivity(intent);
    }



    /**
     *   缩小放大
     *
     */
    public void reduceview(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"reduceview收到消息，返回首页，参数："+parameters);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }


    /**
     *  切换前后摄像头
     *
     */
    public void rotatevideo(JsMessage jsMessage) {
        String parameters = jsMessage.parameters.toString();
        WstLogUtil.d(TAG,"rotatevideo收到消息，切换前后摄像头，参数："+parameters);
        LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(parameters));
    }



    /**
     * 跳转音视频页面，加载startcall中的地址
     */
    public void startcall(JsMessage jsMessage) {

        // Gson maps the parameters onto AudioAndVideoCallBean, whose startcall field supplies the
        // page address given to AudioAndVideoActivity as "extra_url".
        AudioAndVideoCallBean audioAndVideoBean = new Gson().fromJson(jsMessage.parameters.toString(), AudioAndVideoCallBean.class);


        Intent intent = new Intent(mActivity, AudioAndVideoActivity.class);

        intent.putExtra("extra_url", audioAndVideoBean.getStartcall());

        WstLogUtil.d(TAG,"startcall:跳转，参数url："+audioAndVideoBean.getStartcall() +"———————"+audioAndVideoBean.toString());
        mActivity.startActivity(intent);
    }

    /**
     *
     * 音视频设置所需要的参数
     *
     */

    public void videoConfig(JsMessage jsMessage) {

        JSONObject parameters = jsMessage.parameters;

        try {
            // Any exception thrown while posting or logging is caught and printed, so this command
            // does not pass an error back to the bridge.
            LiveEventBus.get(IXRTCCloudEvent.class).post(new IXRTCCloudEvent(jsMessage.parameters.toString()));

            WstLogUtil.d(TAG,"videoConfig收到消息，音视频设置所需要参数。参数："+jsMessage.parameters.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
