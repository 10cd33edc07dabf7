/*
 * Stand-in for the mPaaS logging SDK (not served): reads a component's version from its BuildConfig class
 * (VERSION_NAME, else VERSION_CODE); an absent class or field gives "".
 */
package com.alipay.mobile.common.logging.api.utils;

import java.lang.reflect.Field;

public final class SdkVersionUtil {

    private SdkVersionUtil() {
    }

    public static String getVersion(String buildConfigClassName) {
        if (buildConfigClassName == null) {
            return "";
        }
        try {
            Class<?> clazz = Class.forName(buildConfigClassName);
            for (String name : new String[]{"VERSION_NAME", "VERSION_CODE"}) {
                try {
                    Field field = clazz.getField(name);
                    Object value = field.get(null);
                    if (value != null) {
                        return String.valueOf(value);
                    }
                } catch (NoSuchFieldException ignored) {
                    // try the next field
                }
            }
        } catch (Exception ignored) {
            // no such component
        }
        return "";
    }
}
