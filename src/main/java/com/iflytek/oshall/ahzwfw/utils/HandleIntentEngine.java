package com.iflytek.oshall.ahzwfw.utils;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.other.PushJumpActivity;

/**
 * Routes an intent that reaches the already running home screen (onNewIntent). Push extras
 * (isNoticeOpen "1" with serviceId, serviceBean, jumpUrl, goMessageCenter or goMessageCT) go to
 * PushJumpActivity, which opens their target; "go_mine" "4" shows the Mine tab. A deep link
 * (ACTION_VIEW) is left to HomeActivity, which reads it from its intent on resume, and the
 * companion-app hand-over to HomeActivity.fromWqt.
 */
public class HandleIntentEngine {

    private static final int MINE_TAB = 3;

    private HandleIntentEngine() {
    }

    private static class Holder {
        private static final HandleIntentEngine INSTANCE = new HandleIntentEngine();
    }

    public static HandleIntentEngine getInstance() {
        return Holder.INSTANCE;
    }

    public void handleIntent(Activity activity, Intent intent) {
        if (activity == null || intent == null) {
            return;
        }
        if ("4".equals(intent.getStringExtra("go_mine")) && activity instanceof HomeActivity) {
            ((HomeActivity) activity).clickTab(MINE_TAB);
        }
        if ("1".equals(intent.getStringExtra("isNoticeOpen")) && intent.getExtras() != null) {
            Intent push = new Intent(activity, PushJumpActivity.class);
            push.putExtras(intent.getExtras());
            activity.startActivity(push);
            // Handled once: a later onNewIntent or recreation must not open the target again.
            intent.removeExtra("isNoticeOpen");
        }
    }
}
