/*
 * Answers a JavaScript bridge call with one reading from the device's step counter. getStep saves
 * the incoming message. It then registers a step counter listener if activity-recognition
 * permission is held. Otherwise it first shows a reminder dialog, and that dialog's button
 * launches the permission request. The first sensor event replies with flag "0" and the step
 * count, then unregisters the listener. A refused permission, a missing sensor or a failed
 * registration replies with flag "1" and an error message instead. Every reply uses code 10000 and
 * goes to the most recently saved message.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.View;

import com.ixdario.fido.sdk.AndPermission;
import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.customview.dialog.PermissionRemindDialog;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class WstStepPlugin extends HydraPlugin {

    /**
     * Holds the last step counter value, which Android reports as total steps since the last
     * reboot rather than steps for today.
     */
    private int mStepCounter = 0;
    /**
     * Field initializers run right after the super constructor, so mContext must already be set by
     * then and must be an Activity, or this cast throws.
     */
    private Activity activity = (Activity) mContext;

    private MySensorEventListener mListener = new MySensorEventListener();
    public SensorManager mSensorManager = (SensorManager) mContext.getSystemService(Context
            .SENSOR_SERVICE);
    /**
     * The pending request. Each getStep call overwrites it, so every later reply, including one
     * from an earlier call's callback, goes to the newest message.
     */
    private JsMessage jsMessage;

    public WstStepPlugin(HydraEngine hydraEngine) {
        super(hydraEngine);
    }

    public void getStep(JsMessage js) throws JSONException {
        // Saved first because the permission and sensor callbacks reply to it later,
        // asynchronously.
        jsMessage = js;
        //详细步骤
        havePermission();
    }

    private void havePermission() {
        //先判断是否有权限
        if (AndPermission.hasPermissions(activity, "android.permission.ACTIVITY_RECOGNITION")) {
            registerCountSensor();
        } else {
            //如果没有，则弹出提示弹出框
            PermissionRemindDialog dialog = new PermissionRemindDialog(activity);
            dialog.setRemindTitleString(R.string.base_wst_recognition_permission_remind).setShowContent
                    (false, true, false).setTwoButtonListener(new PermissionRemindDialog
                    .twoButtonListener() {
                @Override
                public void onClick(View view) {
                    //在去要权限,这个就是系统弹出框。
                    new PermissionJudgeUtil(activity)
                            .setShowDialog(true)
                            .setDialogTitle(R.string.base_permission_recognition_title)
                            .setDialogContent(R.string.base_permission_recognition_content)
                            .requestPermission(new PermissionJudgeUtil.Success() {
                                @Override
                                public void onSuccess() {
                                    //已获取运动健康权限
                                    registerCountSensor();
                                }
                            }, new PermissionJudgeUtil.Failed() {
                                @Override
                                public void onFailed() {
                                    //没有运动健康权限，通知页面
                                    Map map = new HashMap<>();
                                    map.put("flag", "1");
                                    map.put("errMsg", "运动健康权限已关闭");
                                    String jsonStr = new Gson().toJson(map);
                                    sendResult(jsMessage, new JsResult
                                            (10000, jsonStr));
                                    mSensorManager.unregisterListener(mListener);
                                }
                            }, "android.permission.ACTIVITY_RECOGNITION");
                }
            }).show();

        }

    }

    private void registerCountSensor() {

        Sensor stepSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // The null check short-circuits, so registerListener is tried only when a sensor exists.
        // When registration succeeds nothing is sent here, and the reply waits for the first
        // sensor event.
        if (stepSensor == null || !mSensorManager.registerListener(mListener, stepSensor,
                SensorManager.SENSOR_DELAY_NORMAL)) {
            //没有计步传感器，通知页面
            Map map = new HashMap<>();
            map.put("flag", "1");
            map.put("errMsg", "设备不支持计步传感器");
            String jsonStr = new Gson().toJson(map);
            sendResult(jsMessage, new JsResult
                    (10000, jsonStr));
        }
    }

    //监听事件
    public class MySensorEventListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent event) {
            //该方法是静止走路时，可以有数据，但不是那么准确，但不排除硬件的差异相信还是不错的
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // The float reading is truncated, so 1523.0 becomes 1523. Events of another sensor
                // type keep the old count but still trigger a reply.
                mStepCounter = (int) event.values[0];
            }
            callBackSuccess();
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    public void callBackSuccess() {
        Map map = new HashMap<>();
        map.put("flag", "0");
        // The count is sent as a string, so 1523 steps give the keys flag "0" and step "1523".
        map.put("step", String.valueOf(mStepCounter));
        String jsonStr = new Gson().toJson(map);
        sendResult(jsMessage, new JsResult
                (10000, jsonStr));
        // Unregistering right after the reply lets only the first reading reach the page. A later
        // getStep registers again.
        mSensorManager.unregisterListener(mListener);
    }

}
