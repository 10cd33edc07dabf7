/*
 * Lets JavaScript store, read and delete values in the app's default SharedPreferences. add writes
 * every top-level parameter as a preference of a matching type. get and remove take a
 * comma-separated list of names in the "key" parameter, while getAll and removeAll act on the
 * whole file. Writes use commit, so each call blocks until the data is saved and replies from its
 * boolean result.
 */
package com.iflytek.hydra.framework.plugin.additional.prefer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.ixdario.fido.sdk.Logger;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StoragePlugin extends HydraPlugin {

    public static final String PLUGIN_NAME = "StoragePlugin";

    private static final String PARAM_KEY = "key";

    private static final String SEPERATOR = ",";

    public StoragePlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * Picks the editor method from the runtime class of the JSON value. JSONObject values are
     * boxed objects, so the equals checks against Integer, Long and the rest are what match. A
     * value of any other class, such as a nested object, an array or JSONObject.NULL, is skipped
     * without error.
     */
    private void putPreferObject(SharedPreferences.Editor editor, String key, Object value) {
        Class<?> clazz = value.getClass();
        if (clazz.isAssignableFrom(int.class) || clazz.equals(Integer.class)) {
            editor.putInt(key, (int) value);
        } else if (clazz.isAssignableFrom(String.class)) {
            editor.putString(key, (String) value);
        }
        else if (clazz.isAssignableFrom(long.class) || clazz.equals(Long.class)) {
            editor.putLong(key, (long) value);
        }
        else if (clazz.isAssignableFrom(boolean.class) || clazz.equals(Boolean.class)) {
            editor.putBoolean(key, (boolean) value);
        }
        else if (clazz.isAssignableFrom(float.class) || clazz.equals(Float.class)) {
            editor.putFloat(key, (float) value);
        }
        else if (clazz.isAssignableFrom(double.class) || clazz.equals(Double.class)) {
            // Doubles are stored as floats through their text form, so 3.141592653589793 is saved
            // as about 3.1415927 and reads back with fewer digits.
            Logger.warn(PLUGIN_NAME, "Double is too long so we loss accuracy.");
            editor.putFloat(key, Float.parseFloat(value.toString()));
        }
    }

    public void add(JsMessage message) throws JSONException {
        JSONObject arguments = message.parameters;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Every key is staged on one editor and saved by a single commit, so the whole batch gets
        // one success or one error reply.
        Iterator<String> keys = arguments.keys();

        while (keys.hasNext()) {
            String key =  keys.next();
            if (key == null) {
                continue;
            }
            Object value = arguments.get(key);

            putPreferObject(editor, key, value);
        }

        boolean flag = editor.commit();
        if (flag) {
            sendResult(message, JsResult.success());
        } else {
            sendError(message, JsResult.ERROR_UNDEF, "持久化失败");
        }
    }

    public void get(JsMessage message) throws JSONException {
        JSONObject args = message.parameters;
        if (args.isNull(PARAM_KEY)) {
            sendError(message, JsResult.ARGUMENT_MISSING, PARAM_KEY);
            return;
        }
        // The list is split on commas and empty names are skipped, so "a,,b" reads a and b.
        String keys = args.getString(PARAM_KEY);

        SharedPreferences perference = PreferenceManager.getDefaultSharedPreferences(mContext);
        Map<String, ?> all = perference.getAll();

        String[] keyArray = keys.split(SEPERATOR);

        JSONObject results = new JSONObject();
        for (String key: keyArray) {
            if (TextUtils.isEmpty(key))
                continue;
            // A name with no stored value yields null here, and JSONObject.put with null removes
            // the name, so missing keys are simply absent from the reply.
            results.put(key, all.get(key));
        }
        sendResult(message, JsResult.OK, results.toString());

    }

    /**
     * Copies every stored preference into one JSON object and sends it as text.
     */
    public void getAll(JsMessage message) throws JSONException {
        SharedPreferences perference = PreferenceManager.getDefaultSharedPreferences(mContext);
        Map<String, ?> all = perference.getAll();
        JSONObject results = new JSONObject();
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            results.put(key, value);
        }
        sendResult(message, JsResult.OK, results.toString());
    }

    public void remove(JsMessage message) throws JSONException {
        JSONObject args = message.parameters;
        if (args.isNull(PARAM_KEY)) {
            sendError(message, JsResult.ARGUMENT_MISSING, PARAM_KEY);
            return;
        }
        String keys = args.getString(PARAM_KEY);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        String[] keyArray = keys.split(SEPERATOR);
        // Names are parsed the same way as in get; removing a name that is not stored has no
        // effect.
        for (String key: keyArray) {
            if (TextUtils.isEmpty(key))
                continue;
            editor.remove(key);
        }
        boolean flag = editor.commit();
        if (flag) {
            sendResult(message, JsResult.success());
        } else {
            String errorMsg = "清除" + keys + "失败";
            sendResult(message, JsResult.ERROR_UNDEF, errorMsg);
        }

    }

    /**
     * Clears the whole default preferences file, not only values this plugin wrote.
     */
    public void removeAll(JsMessage message) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();

        boolean flag = editor.commit();
        if (flag) {
            sendResult(message, JsResult.success());
        } else {
            String errorMsg = "清空数据失败";
            sendResult(message, JsResult.ERROR_UNDEF, errorMsg);
        }

    }

}
