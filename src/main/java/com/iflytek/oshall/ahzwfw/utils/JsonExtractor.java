/*
 * Extracts the first bracketed JSON array found in free text and re-maps each element's 服务名称, 服务id
 * and 分厅编码 string fields to fwmc, serviceId and xzqhbm. processJson runs in a fixed order: it
 * locates the raw array with extractRawJson, builds a new array of mapped objects, then re-parses
 * the result in validateJson before returning it as a string. Text with no array, or any JSON
 * error along the way, yields null.
 */
package com.iflytek.oshall.ahzwfw.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public  class JsonExtractor {

    private static String extractRawJson(String input) {
        // 匹配文本中第一个JSON数组，允许其中包含一层嵌套的方括号
        String regex = "\\[(?:[^\\[\\]]|\\[.*?\\])+\\]";
        Pattern pattern = Pattern.compile(regex, Pattern.DOTALL);
        Matcher matcher = pattern.matcher(input);

        // Only the first match is used, even when the text holds several arrays.
        if (matcher.find()) {
            return matcher.group();
        }
        return null;
    }
    public static void main(String[] args) {
        String originalText = "需要提取每个符合条件的条目的TITLE...（此处为原始文本内容）";

        String extractedJson = processJson(originalText);
        System.out.println(extractedJson);
    }

    public static String processJson(String originalText) {
        String rawJson = extractRawJson(originalText);
        if (rawJson == null) {
            return null;
        }

        JSONArray jsonArray;
        JSONArray finalResult = new JSONArray();
        try {
            jsonArray = new JSONArray(rawJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject and getString throw JSONException when an element is not an object
                // or a key is absent. One bad element therefore discards the whole result rather
                // than being skipped.
                JSONObject obj = jsonArray.getJSONObject(i);
                JSONObject extractedObj = new JSONObject();
                extractedObj.put("fwmc",obj.getString("服务名称"));
                extractedObj.put("serviceId",obj.getString("服务id"));
                extractedObj.put("xzqhbm",obj.getString("分厅编码"));
                finalResult.put(extractedObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }

        // The built array is parsed once more, so the caller gets either well-formed array text or
        // null.
        return validateJson(finalResult.toString());
    }

    private static String validateJson(String jsonString) {
        try {
            new JSONArray(jsonString);
            return jsonString;
        } catch (JSONException e) {
            System.err.println("JSON格式错误: " + e.getMessage());
            return null;
        }
    }


}
