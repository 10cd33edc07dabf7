/*
 * Base for services that run in the foreground and act as lifecycle owners. On Android 8.0 and
 * later, onCreate posts a notification built by FeiXunNotificationBuilder through startForeground.
 * It also creates a LifecycleRegistry in state CREATED, so subclasses can pass this service as the
 * owner when observing events. Starts return START_STICKY, and onDestroy drops the foreground
 * state and its notification.
 */
package com.iflytek.oshall.ahzwfw.ui.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.iflytek.oshall.ahzwfw.data.model.FeiXunNotificationBuilder;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;

public class FeixunBaseService extends Service implements LifecycleOwner {
    private static final String SERVICE_NOTIFICATION_TAG = "screenshare_service_notification";
    private LifecycleRegistry mLifecycleRegistry;
    private static final String TAG = "FeixunBaseService";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From 8.0, a service started in the background must enter the foreground soon after
            // it starts.
            createNotificationChannel();
        }
        mLifecycleRegistry= new LifecycleRegistry(this);
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        Notification notification = new FeiXunNotificationBuilder(this).buildNotification();
        // The id is the tag string's hashCode, so every service of this type uses the same
        // notification id; startForeground rejects 0, which the loop retries against.
        Integer foregroundId = createID(SERVICE_NOTIFICATION_TAG);
        while(foregroundId == 0) {
            foregroundId = createID(SERVICE_NOTIFICATION_TAG);
        }
        FeixunBaseService.this.startForeground(foregroundId, notification);
    }

    /**
     * Returns the Lifecycle of the provider.
     *
     * @return The lifecycle of the provider.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }
    public static Integer createID(String key) {
        Integer id = null;
        // A null or empty key leaves the id null.
        if (!TextUtils.isEmpty(key)) {
            id = key.hashCode();
        }
        WstLogUtil.e(TAG, "createID() id = " + id + ", key = " + key);
        return id;
    }

}
