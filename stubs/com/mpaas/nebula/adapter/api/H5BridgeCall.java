/*
 * Part of the mPaaS Nebula stand-in (not served): one call through the JS bridge of MPNebulaPageActivity: the action,
 * its parameters and every reply the plugin has sent so far. It is the H5BridgeContext the plugin answers through.
 * Replies may come later (from another thread or a posted message); read them after the work has run.
 */
package com.mpaas.nebula.adapter.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5BridgeContext;

import java.util.ArrayList;
import java.util.List;

public class H5BridgeCall implements H5BridgeContext {

    /** Receives each reply (the page's JS callback). */
    interface ReplyListener {
        void onReply(H5BridgeCall call, JSONObject reply);
    }

    private final MPNebulaPageActivity page;
    private final String action;
    private final JSONObject params;
    private final ReplyListener listener;
    private final List<JSONObject> replies = new ArrayList<>();
    private volatile boolean handled;
    private volatile Throwable failure;

    H5BridgeCall(MPNebulaPageActivity page, String action, JSONObject params, ReplyListener listener) {
        this.page = page;
        this.action = action;
        this.params = params;
        this.listener = listener;
    }

    public String getAction() {
        return action;
    }

    public JSONObject getParams() {
        return params;
    }

    /** Whether a plugin took the call. */
    public boolean isHandled() {
        return handled;
    }

    void setHandled(boolean handled) {
        this.handled = handled;
    }

    /** What the plugin threw while handling the call, or null. */
    public Throwable getFailure() {
        return failure;
    }

    void setFailure(Throwable failure) {
        this.failure = failure;
    }

    /** The latest reply, or null when none has been sent yet. */
    public JSONObject getLastReply() {
        synchronized (replies) {
            return replies.isEmpty() ? null : replies.get(replies.size() - 1);
        }
    }

    @Override
    public Activity getActivity() {
        return page.isPageAlive() ? page : null;
    }

    @Override
    public boolean sendBridgeResult(JSONObject result) {
        JSONObject reply = result != null ? result : new JSONObject();
        synchronized (replies) {
            replies.add(reply);
        }
        if (listener != null) {
            listener.onReply(this, reply);
        }
        return true;
    }
}
