/*
 * Reads a named field through reflection, searching the object's class and then its superclasses.
 */
package com.ixdario.fido.sdk;

import java.lang.reflect.Field;

/**
 * 反射工具
 */
public class ReflectUtils {

    /**
     * 读对象（含父类）的字段值
     *
     * @throws NoSuchFieldException   没有该字段
     * @throws IllegalAccessException 无法访问
     */
    public static Object getFieldValue(Object object, String fieldName)
            throws NoSuchFieldException, IllegalAccessException {
        Class<?> clazz = object.getClass();
        while (clazz != null) {
            try {
                Field field = clazz.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // The nearest declaration wins, so a subclass field hides a same-named superclass
                // field. NoSuchFieldException is thrown only when no class declares the name.
                clazz = clazz.getSuperclass();
            }
        }
        throw new NoSuchFieldException(fieldName);
    }
}
