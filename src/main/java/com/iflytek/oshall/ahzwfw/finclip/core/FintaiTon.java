package com.iflytek.oshall.ahzwfw.finclip.core;

import java.util.HashMap;
import java.util.Map;

/**
 * 小程序数据缓存
 * Process-wide store of the service info (Gson JSON of ServiceInfo) of each mini program, keyed by its applet id,
 * plus the "fintai" slot for the service that asked for the user plugin's login. Values live until the process ends
 * or are overwritten; getData returns null for a key never set.
 */
public class FintaiTon {

    public static final class Holder {
        private static final FintaiTon INSTANCE = new FintaiTon();

        private Holder() {
        }
    }

    public static FintaiTon getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * A HashMap, so a null applet id is stored under the null key like any other.
     */
    private final Map<String, String> dataMap = new HashMap<>();

    private FintaiTon() {
    }

    public synchronized void putData(String key, String value) {
        dataMap.put(key, value);
    }

    public synchronized String getData(String key) {
        return dataMap.get(key);
    }
}
