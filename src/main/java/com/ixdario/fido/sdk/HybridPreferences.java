/*
 * Stores preference values under names lowered with Locale.ENGLISH, so "Fullscreen" and
 * "FULLSCREEN" read the same entry; the typed getters return the given default when a name is
 * missing.
 */
package com.ixdario.fido.sdk;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 配置文件中的偏好设置（名称不区分大小写）
 */
public class HybridPreferences {
    private final Map<String, String> mPrefs = new HashMap<>();

    /**
     * A null map is ignored; two keys differing only by case end up as one entry, and whichever
     * the HashMap iterates last wins.
     */
    public void setAll(Map<String, String> prefs) {
        if (prefs == null) {
            return;
        }
        for (Map.Entry<String, String> entry : prefs.entrySet()) {
            set(entry.getKey(), entry.getValue());
        }
    }

    public void set(String name, String value) {
        mPrefs.put(name.toLowerCase(Locale.ENGLISH), value);
    }

    public boolean contains(String name) {
        return mPrefs.containsKey(name.toLowerCase(Locale.ENGLISH));
    }

    public String getString(String name, String defaultValue) {
        String value = mPrefs.get(name.toLowerCase(Locale.ENGLISH));
        return value == null ? defaultValue : value;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        String value = mPrefs.get(name.toLowerCase(Locale.ENGLISH));
        // parseBoolean gives true only for "true" in any case; a present value such as "yes" gives
        // false, not the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public int getInteger(String name, int defaultValue) {
        String value = mPrefs.get(name.toLowerCase(Locale.ENGLISH));
        if (value == null) {
            return defaultValue;
        }
        try {
            // decode also reads hex and octal: "0x10" gives 16, "010" gives 8, "#ff" gives 255;
            // text or out-of-range numbers give the default.
            return Integer.decode(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public Map<String, String> getAll() {
        // Returns the live map with lowercased keys, so writes to it change these preferences.
        return mPrefs;
    }
}
