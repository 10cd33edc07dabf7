/*
 * Process-wide holder of the Sonic runtime and config that creates at most one preload session per
 * URL, capped at maxSessionCount. createInstance has to run before getInstance; each session
 * enters mSessions when created and leaves through removeSession when destroyed, freeing its URL
 * and a slot.
 */
package com.ixdario.fido.sdk;

import android.text.TextUtils;

import com.iflytek.hydra.framework.sonic.SonicRuntimeImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * Sonic 引擎：持有运行时与配置，按地址创建预加载会话
 */
public class SonicEngine {
    /**
     * Volatile so getInstance and isGetInstanceAllowed, which take no lock, see the engine
     * published by the synchronized createInstance.
     */
    private static volatile SonicEngine sInstance;

    private final SonicRuntimeImpl mRuntime;
    private final SonicConfig mConfig;
    private final Map<String, SonicSession> mSessions = new HashMap<>();

    private SonicEngine(SonicRuntimeImpl runtime, SonicConfig config) {
        mRuntime = runtime;
        mConfig = config;
    }

    /**
     * 引擎是否已创建
     */
    public static boolean isGetInstanceAllowed() {
        return sInstance != null;
    }

    /**
     * 创建引擎，已创建时返回原有引擎
     */
    public static synchronized SonicEngine createInstance(SonicRuntimeImpl runtime, SonicConfig config) {
        // Later calls return the first engine and ignore their own runtime and config.
        if (sInstance == null) {
            sInstance = new SonicEngine(runtime, config);
        }
        return sInstance;
    }

    /**
     * 取引擎，未创建时抛出 IllegalStateException
     */
    public static SonicEngine getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("Sonic engine is not created");
        }
        return sInstance;
    }

    public SonicRuntimeImpl getRuntime() {
        return mRuntime;
    }

    /**
     * 为地址创建会话。地址为空、同一地址已有会话或会话数已满时返回 null
     */
    public synchronized SonicSession createSession(String url, SonicSessionConfig sessionConfig) {
        if (TextUtils.isEmpty(url) || mSessions.containsKey(url)
                || mSessions.size() >= mConfig.maxSessionCount) {
            return null;
        }
        // The session is counted before start, which may post its preload to another thread.
        SonicSession session = new SonicSession(this, url, sessionConfig);
        mSessions.put(url, session);
        session.start();
        return session;
    }

    synchronized void removeSession(SonicSession session) {
        // Removes only when the map still holds this exact session, so destroying an older session
        // cannot drop a newer one registered under the same URL.
        if (mSessions.get(session.getUrl()) == session) {
            mSessions.remove(session.getUrl());
        }
    }
}
