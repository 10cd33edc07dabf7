/*
 * Stand-in for the mPaaS MPS push adapter (not served). The MPS push gateway is a cloud service that is not rebuilt;
 * this stand-in keeps its part of the state on the device, in preferences: which user each self-channel token is
 * bound to, the reported vendor-channel tokens and the badge settings. Tokens and messages reach the app through
 * MPPushMsgServiceAdapter (see its ACTION_* intents).
 */
package com.mpaas.mps.adapter.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.mobile.common.rpc.RpcException;
import com.alipay.pushsdk.data.MPPushMsg;
import com.alipay.pushsdk.rpc.net.ResultBean;

import alipay.yunpushcore.rpc.ResultPbPB;

public final class MPPush {

    private static final String TAG = "MPPush";
    private static final String PREFS = "mpaas_push";
    private static final String KEY_BOUND_USER = "bound_user_";
    private static final String KEY_CHANNEL_TOKEN = "channel_token_";
    private static final String KEY_BADGE_AUTO_CLEAR = "badge_auto_clear";
    private static final String KEY_BADGE_ACTIVITY = "badge_activity";
    private static final String KEY_BADGE_COUNT = "badge_count";

    private static volatile Context appContext;

    private MPPush() {
    }

    /** Starts the push SDK for this app. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    private static SharedPreferences prefs(Context context) {
        Context c = context != null ? context : appContext;
        if (c == null) {
            throw new RpcException("MPPush has no context: call MPPush.init first");
        }
        return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Binds the self-channel token to the user, so that pushes to the user reach this device. */
    public static ResultPbPB bind(Context context, String userId, String token) {
        if (TextUtils.isEmpty(userId)) {
            return new ResultPbPB(false, "PARAM_ILLEGAL", "userId is empty");
        }
        if (TextUtils.isEmpty(token)) {
            return new ResultPbPB(false, "PARAM_ILLEGAL", "token is empty");
        }
        prefs(context).edit().putString(KEY_BOUND_USER + token, userId).apply();
        return new ResultPbPB(true, "SUCCESS", "");
    }

    /** Removes the binding of the token to the user; fails when the token is not bound to that user. */
    public static ResultPbPB unbind(Context context, String userId, String token) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(token)) {
            return new ResultPbPB(false, "PARAM_ILLEGAL", "userId or token is empty");
        }
        SharedPreferences prefs = prefs(context);
        if (!userId.equals(prefs.getString(KEY_BOUND_USER + token, null))) {
            return new ResultPbPB(false, "NOT_BOUND", "token is not bound to this user");
        }
        prefs.edit().remove(KEY_BOUND_USER + token).apply();
        return new ResultPbPB(true, "SUCCESS", "");
    }

    /** Reports a vendor-channel token for the self-channel token. */
    public static ResultBean report(Context context, String token, int channel, String channelToken) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(channelToken)) {
            return new ResultBean(false, "PARAM_ILLEGAL", "token or channel token is empty");
        }
        prefs(context).edit().putString(KEY_CHANNEL_TOKEN + token + "_" + channel, channelToken).apply();
        return new ResultBean(true, "SUCCESS", "");
    }

    /** Records that the user opened the message. */
    public static void reportPushOpen(MPPushMsg msg) {
        if (msg != null) {
            Log.i(TAG, "push opened: id=" + msg.getId() + " analytics=" + msg.getAnalytics());
        }
    }

    public static void setBadgeAutoClearEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean(KEY_BADGE_AUTO_CLEAR, enabled).apply();
    }

    public static void setBadgeActivityClassName(Context context, String className) {
        prefs(context).edit().putString(KEY_BADGE_ACTIVITY, className).apply();
    }

    public static void clearBadges(Context context) {
        prefs(context).edit().putInt(KEY_BADGE_COUNT, 0).apply();
    }
}
