/*
 * Shows FeiXunDialog from a foreground service as an overlay window, plus a loading dialog for
 * video calls. Each start reads the call settings from the intent extras, builds both dialogs and
 * sets their window type by Android version. With the camera off the main dialog shows at once;
 * otherwise only the loading dialog does. An observer registered in onCreate with this service as
 * lifecycle owner handles FeiXunServiceEvent posts: it can show the main dialog, hides a showing
 * loading dialog, and can stop the service.
 */
package com.iflytek.oshall.ahzwfw.ui.service;

import android.content.Intent;
import android.os.Build;
import android.view.WindowManager;

import androidx.lifecycle.Observer;

import com.iflytek.oshall.ahzwfw.customview.dialog.FeiXunDialog;
import com.iflytek.oshall.ahzwfw.data.event.FeiXunServiceEvent;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.Objects;

public class FeiXunService extends FeixunBaseService {
    private FeiXunDialog feiXunDialog;
    private boolean isUseMic, isUseReceive, isUseCamera, isShare;
    private String mSign, mLoginName, mServiceName, mMeetingCode,appId,permissionPurpose="";
    // 用来显示加载dialog
    private WstLoadingDialog mLoadingDialog;
    @Override
    public void onCreate() {
        super.onCreate();
        // The observer reads the dialog fields when an event arrives, so it acts on the dialogs
        // built by the latest start.
        changeLiveData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (null != intent) {
            // When an extra is absent, mic, receive and camera default to on and sharing to off.
            isUseMic = intent.getBooleanExtra("use_mic", true);
            isUseReceive = intent.getBooleanExtra("use_receive", true);
            isUseCamera = intent.getBooleanExtra("use_camera", true);
            isShare = intent.getBooleanExtra("is_share", false);
            mLoginName = intent.getStringExtra("login_name");
            mServiceName = intent.getStringExtra("service_name");
            mMeetingCode = intent.getStringExtra("meeting_code");
            mSign = intent.getStringExtra("user_sign");
            appId = intent.getStringExtra("appId");
            // permissionPurpose becomes null here if the extra is absent, replacing its "" initial
            // value.
            permissionPurpose = intent.getStringExtra("permissionPurpose");
            feiXunDialog = new FeiXunDialog(this, isUseMic, isUseReceive, isUseCamera, isShare, mLoginName, mServiceName, mMeetingCode, mSign,appId,permissionPurpose);
            // Both dialogs are shown from a service, which has no activity window, so each gets a
            // system window type below: TYPE_APPLICATION_OVERLAY from Android 8.0,
            // TYPE_SYSTEM_ALERT from 6.0 and TYPE_PHONE earlier, all of which need permission to
            // draw over other apps.
            mLoadingDialog = new WstLoadingDialog(this, "");
            // 在 service 中显示 dialog 需要设置为悬浮窗类型的 window
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // android8.0 及以上
                // Overlay permission is required for TYPE_APPLICATION_OVERLAY type window
                Objects.requireNonNull(feiXunDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                Objects.requireNonNull(mLoadingDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // android6.0
                Objects.requireNonNull(feiXunDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                Objects.requireNonNull(mLoadingDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            } else {
                // 兼容android6.0以下版本
                Objects.requireNonNull(feiXunDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_PHONE);
                Objects.requireNonNull(mLoadingDialog.getWindow()).setType(WindowManager.LayoutParams.TYPE_PHONE);
            }
            // With the camera on, the main dialog waits for an event with isShowDialog set.
            if (!isUseCamera) {
                feiXunDialog.show();
            } else {
                // 只有视频通话的时候需要显示加载弹窗
                mLoadingDialog.show();
            }
        }
        // The base class returns START_STICKY.
        return super.onStartCommand(intent, flags, startId);
    }

    // 监听服务事件：显示弹窗、隐藏加载框、停止服务
    private void changeLiveData() {
        LiveEventBus.get(FeiXunServiceEvent.class).observe(this, new Observer<FeiXunServiceEvent>() {
            @Override
            public void onChanged(FeiXunServiceEvent feiXunServiceEvent) {
                if (feiXunServiceEvent.isShowDialog()) {
                    feiXunDialog.show();
                }
                // hide keeps the loading dialog for reuse rather than dismissing it.
                if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
                    mLoadingDialog.hide();
                }
                if(feiXunServiceEvent.isStopService()){
                    // Stopping runs onDestroy, which removes the foreground notification.
                    FeiXunService.this.stopSelf();
                }
            }
        });
    }
}
