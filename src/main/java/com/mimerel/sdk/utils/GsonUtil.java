/*
 * Converts between JSON and Java objects, lists and maps with Gson. Most methods share one
 * pretty-printing Gson that does not escape HTML and reads untyped numbers as lazily parsed
 * numbers. Others build a fresh Gson per call with different settings, so output format depends on
 * the method chosen. For example, toJSON gives compact JSON and "{}" for null, while toJson gives
 * pretty JSON and "" for null. Map helpers yield Map<String, Object> or Map<String, String>, and
 * toMapJson joins a map into key=value pairs.
 */
package com.mimerel.sdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GsonUtil {
    private static final String TAG = "GsonUtil";

    /** Numbers read into Object keep their written form, so 5 stays 5, not 5.0. */
    private static Gson gson =new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER)
            .create();

    /**
     * <p>
     * 功能描述：Json格式字符串解析获取到`List<json对象>`
     * </p>
     *
     * @param t
     * @param json Json格式字符串
     * @return `List<json对象>`
     */
    public static <T extends Object> List<T> JsonToList(Class<T> t, String json) {
        // Builds the runtime type ArrayList<T>, so Gson creates elements of class t instead of
        // generic maps.
        ParameterizedType type = $Gson$Types.newParameterizedTypeWithOwner(null, ArrayList.class,
                new Class[] {t});
        List<T> list = gson.fromJson(json, type);
        return list;
    }

    /**
     * <p>
     * 功能描述：JsonObject对象转Map集合
     * </p>
     * @param object
     *            json对象
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> Obj2Map(Object object) {
        if (object != null) {
            String jsonStrig = toJson(object);
            return json2Map(jsonStrig);
        }
        return null;
    }

    /**
     * <p>
     * 功能描述：字符串解析对象
     * </p>
     *
     * @param clazz
     * @param json Json格式字符串
     */
    public static <T> T fromJson(Class<T> clazz, String json) {
        // Empty or null text returns null before Gson is reached.
        if(TextUtils.isEmpty(json)) {
            return null;
        }
        return new GsonBuilder()
                .setPrettyPrinting()
                .serializeNulls()
                .disableHtmlEscaping()
                .create().fromJson(json, clazz);
    }

    /**
     * 功能描述：json格式字符串转换为Map集合
     * @param json
     * @param type
     */
    public static <T> Map<String, T> fromJsonMap(String json, Type type) {
        if(TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, T> map = gson.fromJson(json, type);
        Set<Map.Entry<String, T>> s = map.entrySet();
        Iterator<Map.Entry<String, T>> it = s.iterator();
        // Reads each entry without changing the map, which is returned as Gson built it.
        while (it.hasNext()) {
            Map.Entry<String, T> entry = it.next();
            String key = entry.getKey();
            Object value = entry.getValue();
        }
        return map;
    }

    /**
     * 功能描述：json格式字符串转换为Map
     * </p>
     *
     * @param json Json格式字符串
     */
    public static Map<String, Object> json2Map(String json) {

        Map<String, Object> map = null;
        if (gson != null) {
            java.lang.reflect.Type type = new TypeToken<Map<String, Object>>() {
            }.getType();
            map = gson.fromJson(json, type);
        }
        if (map == null)
            return null;
        return map;
    }

    /**
     * <p>
     * 功能描述：json格式字符串转换为Map
     * </p>
     *
     * @param json Json格式字符串
     */
    public static Map<String, String> jsonMap(String json) {

        Map<String, String> map = null;
        if (gson != null) {
            java.lang.reflect.Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            map = gson.fromJson(json, type);
        }
        return map;
    }

    /**
     * Compact output without pretty printing. Null gives "{}", whereas toJson gives "".
     */
    public static String toJSON(Object o){
        if(o == null){
            return "{}";
        }
        return new GsonBuilder()
                .disableHtmlEscaping()
                .create().toJson(o);
    }

    /**
     * <p>
     * 功能描述：对象转换成json格式的字符串
     * </p>
     *
     * @param object 任意对象
     */
    public static <T> String toJson(T object) {
        if(object == null){
            return "";
        }
        return gson.toJson(object);
    }

    /**
     * <p>
     * 功能描述：对象转换成json格式的字符串
     * </p>
     *
     * @param object 任意对象
     */
    public static <T> String toJsonSimple(T object) {

        // Compact output with no pretty printing. The replaceAll chain then removes any carriage
        // return, newline or tab from the final text.
        String jsonString = new GsonBuilder()
                .disableHtmlEscaping()
                .create().toJson(object);

        jsonString = jsonString
                .replaceAll("\r", "")
                .replaceAll("\n", "")
                .replaceAll("\t", "");
        return jsonString;
    }

    public static String toMap(Map params){
        // enableComplexMapKeySerialization writes maps whose keys are not strings as arrays of
        // key/value pairs.
        Gson g = new GsonBuilder().enableComplexMapKeySerialization().create();
        String json = g.toJson(params);
        return json;
    }

    /**
     * Example: {a=1, b=2} becomes "a=1&b=2", and an empty map gives "". Keys and values are joined
     * as written, with no URL encoding.
     */
    public static String toMapJson(Map<String, String> params){
        StringBuffer sb = new StringBuffer();
        for(Map.Entry<String,String> e : params.entrySet()){
            sb.append(e.getKey()+"="+e.getValue()+"&");
        }
        // Drops the final '&' that the loop adds after the last pair.
        String pStr = sb.length() > 0 ? sb.substring(0, sb.length()-1) : "";

        return pStr;

    }


    /**
     *
     * 概述：序列化json<br />
     */
    public static <T> String toSerialJson(T object) {

        String jsonString = new GsonBuilder()
                .setPrettyPrinting()
                .disableHtmlEscaping()
                .enableComplexMapKeySerialization()
                .create().toJson(object);

        return jsonString;
    }


    public static <T> T fromJson(final Class<T> classOfT, final JsonElement json) {
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, classOfT);
    }

    /**
     * TypeToken.getParameterized builds List<T> at runtime, so each element is converted to
     * classOfT.
     */
    public static <T> List<T> fromJson(JsonElement elements, Class<T> classOfT) {
        if (elements == null) {
            return null;
        }
        List<T> list = gson.fromJson(elements, TypeToken.getParameterized(List.class, classOfT).getType());
        return list;
    }

}
