package com.iflytek.hydra.framework;

import android.app.Activity;

/**
 * Hydra 容器：承载 WebView 的 Activity 或 Fragment
 */
public interface HydraContainer {

    /**
     * 容器所在的 Activity
     */
    Activity getActivity();
}
