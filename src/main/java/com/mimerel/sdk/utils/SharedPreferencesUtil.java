/*
 * Wraps one private SharedPreferences file, named after the app's package, behind a singleton.
 * init must run before getInstance, which otherwise returns null, and setInstance can replace the
 * singleton. Simple values go through typed put and get calls. Whole objects are stored as Java
 * serialization encoded into Base64 text under a key.
 */
package com.mimerel.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance = null;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    public static SharedPreferencesUtil init(Context context) {
        // Only the first call creates the instance; contexts passed to later calls are ignored.
        if (instance == null)
            instance = new SharedPreferencesUtil(context, context.getPackageName());
        return instance;
    }

    private static boolean isNull(Object object) {
        // True for null, for an empty string, or for any object whose text is "null".
        return object == null || object == "" || object.equals("") || object.toString().contentEquals("null");
    }

    public static void setInstance(SharedPreferencesUtil instance) {
        SharedPreferencesUtil.instance = instance;
    }

    public void clearObject(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // commit writes synchronously, unlike the apply used by the put methods.
        editor.commit();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false.
        return sp.getBoolean(key, false);
    }

    public int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public String getString(String key, String def) {
        return sp.getString(key, def);
    }

    private void SharedPreferencesUtils() {
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // apply returns before the write reaches disk.
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = sp.edit();
        // null is stored as an empty string, so getString(key) cannot tell a null write from an
        // empty one.
        editor.putString(key, value == null ? "" : value);
        editor.apply();
    }

    /**
     * Reverses saveObject: Base64 text becomes bytes, and the bytes become one deserialized
     * object. A missing key gives an empty string and zero bytes, on which the ObjectInputStream
     * constructor throws an IOException. That case and an unknown class both return null.
     */
    public Object readObject(String name) {
        String productBase64 = sp.getString(name, "");
        //读取字节
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT); //解码
        //封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        //再次封装
        ObjectInputStream ois = null;
        Object object = null;
        try {
            ois = new ObjectInputStream(bais);
            try {
                object = ois.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return object;
    }

    public void removeObject(String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * A null object returns without touching the key, so any earlier value stays stored. A
     * non-Serializable object makes writeObject throw an IOException, and nothing is written.
     */
    public void saveObject(String key, Object object) {
        //判断对象是否为null
        if (object == null) {
            return;
        }
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //创建字节对象输出流
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(baos);
            //将对象存放到流中
            out.writeObject(object);
            //将对象转换成byte数组，并将其进行base64编码
            String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));

            //将object对象存到指定key的sharedPreferences文件中
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key, objectStr);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string, not null, for a missing key.
     */
    public String getString(String key) {
        return sp.getString(key, "");
    }
}
