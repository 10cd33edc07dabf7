/*
 * Hybrid interface bound to the host activity that forwards every onMessage call to its
 * BaseWebFragment and returns the fragment's result.
 */
package com.iflytek.mobilex.hybrid.base;

import android.app.Activity;

import com.ixdario.fido.sdk.HybridInterfaceImpl;

/**
 * general operation interface
 */
public class FragmentInterface extends HybridInterfaceImpl {
    
    public final BaseWebFragment fragment;
    
    public FragmentInterface(BaseWebFragment fragment, Activity activity) {
        super(activity);
        this.fragment = fragment;
    }
    
    @Override
    public Object onMessage(String id, Object data) {
        return fragment.onMessage(id, data);
    }
    
}
