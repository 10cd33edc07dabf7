/*
 * Describes one file upload: the interface method name, its JSON data and the address to send to.
 * create reads the server address once from the application's meta-data entry named by META_SERVER
 * and stores the application context instead of the one passed in. setPath may be called at any
 * time afterwards, because getUrl joins server and path anew on each call. getFormFields gives the
 * text fields that are sent along with the file.
 */
package com.ixdario.fido.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件上传请求：接口方法名、业务数据与上传地址。
 * 服务地址取自应用 meta-data "hydra.upload.server"（如 http://127.0.0.1:8080），路径由 setPath 指定。
 */
public class UploadRequest {
    public static final String META_SERVER = "hydra.upload.server";

    private final Context mContext;
    private final String mMethod;
    private final JsonObject mData;
    private final String mServer;
    private String mPath = "";

    private UploadRequest(Context context, String method, JsonObject data, String server) {
        mContext = context;
        mMethod = method;
        mData = data;
        mServer = server;
    }

    public static UploadRequest create(Context context, String method, JsonObject data) {
        return new UploadRequest(context.getApplicationContext(), method, data, readServer(context));
    }

    private static String readServer(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            String server = meta == null ? null : meta.getString(META_SERVER);
            // A missing meta-data bundle, a missing key or an unknown package name all give "",
            // which getUrl treats as having no server.
            return server == null ? "" : server;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public void setPath(String path) {
        mPath = path == null ? "" : path;
    }

    public Context getContext() {
        return mContext;
    }

    public String getMethod() {
        return mMethod;
    }

    public JsonObject getData() {
        return mData;
    }

    /**
     * 上传地址：服务地址 + 路径
     */
    public String getUrl() {
        if (TextUtils.isEmpty(mServer)) {
            return mPath;
        }
        if (mServer.endsWith("/") && mPath.startsWith("/")) {
            return mServer + mPath.substring(1);
        }
        return mServer + mPath;
    }

    /**
     * 随文件一起提交的表单字段：method 与 data（JSON）
     */
    public Map<String, String> getFormFields() {
        Map<String, String> fields = new HashMap<>();
        // method is left out when it is null. data is always present, and is "{}" when null.
        if (mMethod != null) {
            fields.put("method", mMethod);
        }
        fields.put("data", mData == null ? "{}" : mData.toString());
        return fields;
    }
}
