package com.ixdario.fido.sdk;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Turns the fields that a RequestParams subclass declares into request parameters: every
 * instance field that is not transient and not null, named as the field.
 */
public final class ParamInjector {
    private ParamInjector() {
    }

    public interface Callback {
        void onParam(String name, Object value);
    }

    /**
     * Walks from type up to, not including, RequestParams; a plain RequestParams has no fields to
     * inject.
     */
    public static void inject(RequestParams params, Class<?> type, Callback callback) {
        for (Class<?> c = type; c != null && c != RequestParams.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(params);
                    if (value != null) {
                        callback.onParam(field.getName(), value);
                    }
                } catch (IllegalAccessException | RuntimeException e) {
                    Logger.d(e.getMessage(), e);
                }
            }
        }
    }
}
