/*
 * Stand-in for the liveness_action SDK (not served): a multipart form POST, on OkHttp (served). An Api names the url
 * and carries the files; execute sends it and returns the JSON object of the reply as a map
 * (fastjson), or throws IOException when the request fails or the reply is not JSON.
 */
package com.liveness_action.lib.network.simple;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FormRequest {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private FormRequest() {
    }

    public static class Api {
        private final String url;
        private final Map<String, byte[]> files = new LinkedHashMap<>();
        private final Map<String, String> fileNames = new HashMap<>();

        public Api(String url) {
            this.url = url;
        }

        public Api addFile(String name, String fileName, byte[] data) {
            files.put(name, data == null ? new byte[0] : data);
            fileNames.put(name, fileName);
            return this;
        }
    }

    public static Map<String, Object> execute(Api api) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, byte[]> file : api.files.entrySet()) {
            body.addFormDataPart(file.getKey(), api.fileNames.get(file.getKey()),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
        }
        if (api.files.isEmpty()) {
            body.addFormDataPart("", "");
        }
        Request request = new Request.Builder().url(api.url).post(body.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            try {
                JSONObject object = JSON.parseObject(text);
                if (object == null) {
                    throw new IOException("empty reply");
                }
                return new HashMap<String, Object>(object);
            } catch (JSONException e) {
                throw new IOException("reply is not JSON", e);
            }
        }
    }
}
