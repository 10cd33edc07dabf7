/*
 * Turns the system broadcast that closes system dialogs into app events. When the broadcast's
 * reason extra says the Home key or the recent-apps key was pressed, it posts a KeyCodeEvent on
 * LiveEventBus marked "HOME" or "MENU". Any observer of KeyCodeEvent can then react without
 * registering a receiver of its own.
 */
package com.iflytek.oshall.ahzwfw.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.data.event.KeyCodeEvent;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * description: 广播接受者  接受安卓系统通过广播发出的HOME、多任务键的相关事件
 */
public class KeyCodeReceiver extends BroadcastReceiver {
    public final String SYSTEM_DIALOG_REASON_KEY = "reason";
    // 表示多任务键 即最近应用列表
    public final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    // 表示HOME键
    public final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // A broadcast with no reason extra, or with any other reason, posts nothing.
            if (reason != null) {
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 点击HOME键
                    KeyCodeEvent keyCodeEvent = new KeyCodeEvent();
                    keyCodeEvent.setWhichKey("HOME");
                    LiveEventBus.get(KeyCodeEvent.class).post(keyCodeEvent);
                } else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    // 点击最近应用列表 即多任务键
                    KeyCodeEvent keyCodeEvent = new KeyCodeEvent();
                    // The recent-apps key is reported as "MENU", so observers must compare against
                    // that string.
                    keyCodeEvent.setWhichKey("MENU");
                    LiveEventBus.get(KeyCodeEvent.class).post(keyCodeEvent);
                }
            }
        }
    }
}
