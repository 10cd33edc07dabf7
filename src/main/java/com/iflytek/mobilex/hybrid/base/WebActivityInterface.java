/*
 * Hybrid interface that forwards every onMessage call to its BaseWebActivity and returns that
 * activity's result; the activity is also passed to the base class.
 */
package com.iflytek.mobilex.hybrid.base;

import android.app.Activity;

import com.ixdario.fido.sdk.HybridInterfaceImpl;

/**
 * general operation interface
 */
public class WebActivityInterface extends HybridInterfaceImpl {
    
    public final BaseWebActivity webActivity;
    
    public WebActivityInterface(BaseWebActivity activity, Activity ctx) {
        super(ctx);
        webActivity = activity;
    }
    
    @Override
    public Object onMessage(String id, Object data) {
        return webActivity.onMessage(id, data);
    }
    
}
