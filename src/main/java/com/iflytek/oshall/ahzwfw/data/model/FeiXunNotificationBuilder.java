/*
 * Builds a low-importance notification that reopens this app, through a launch intent for its own
 * package, when tapped. buildNotification first makes sure the notification channel exists on
 * Android 8.0 and later, then creates the PendingIntent, and finally builds the notification on
 * that channel. The NotificationManager is looked up once in the constructor and reused.
 */
package com.iflytek.oshall.ahzwfw.data.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;

public final class FeiXunNotificationBuilder {
    private final Context mContext;
    private final NotificationManager mNotificationManager;
    /**
     * The same id is used to create the channel and to build the notification. Changing it creates
     * a new channel, while the old one stays registered on devices that already have it.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "com.iflytek.xrtcsdk";

    public FeiXunNotificationBuilder(Context context) {
        this.mContext = context;
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNowPlayingChannel() {
        NotificationChannel channel = new NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "screen share server",
                NotificationManager.IMPORTANCE_LOW
        );

        channel.setDescription("");

        mNotificationManager.createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean nowPlayingChannelExists() {
        return mNotificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID) != null;
    }

    private boolean shouldCreateNowPlayingChannel() {
        // The SDK check comes first so the API 26 calls in nowPlayingChannelExists and
        // createNowPlayingChannel are never reached on older versions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !nowPlayingChannelExists();
    }

    public Notification buildNotification() {
        if (shouldCreateNowPlayingChannel()) {
            createNowPlayingChannel();
        }

        // Stays null if resolving the launch intent or creating the PendingIntent throws. The
        // error is logged and the notification is still built, but without a tap action.
        PendingIntent pendingIntent = null;
        try {
            String packageName = mContext.getPackageName();

            // The launch intent for this app's own package is then wrapped with request code 0 and
            // FLAG_UPDATE_CURRENT, so repeated calls reuse and update one PendingIntent rather
            // than adding new ones.
            Intent launchIntent = SystemUtils.getAppOpenIntentByPackageName(mContext, packageName);
            //回到用户界面
            pendingIntent = PendingIntent.getActivity(mContext, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        } catch (Exception e) {
            WstLogUtil.e("Tempo", "createNotificationChannel: " + e);
        }


        // setOngoing(true) keeps the entry from being swiped away, and setAutoCancel(true) removes
        // it once the user taps it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext, NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.mipmap.app_icon_hefei)
                .setContentTitle("皖事通")
                .setContentText("轻点此处以返回皖事通")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setOngoing(true);

        return notificationBuilder.build();
    }


}
