/*
 * Exposes an upload call to JavaScript that sends local files and optional form fields to a
 * server. upload checks the network and arguments, parseFiles turns the files argument into File
 * lists while checking existence and size, and sendUploadRequest hands the request to the shared
 * network manager. The manager's callbacks send back one reply: an error for a network failure or
 * an unreadable response, otherwise the server's result as LaterResponse, sent as an error or a
 * success by its success flag. Progress updates are only logged.
 */
package com.iflytek.hydra.framework.plugin.additional.upload;

import android.content.Context;

import com.ixdario.fido.sdk.GsonUtils;
import com.ixdario.fido.sdk.Logger;
import com.ixdario.fido.sdk.NetworkManager;
import com.ixdario.fido.sdk.NetworkUtils;
import com.ixdario.fido.sdk.PathUtils;
import com.ixdario.fido.sdk.ProgressListener;
import com.ixdario.fido.sdk.UploadRequest;
import com.ixdario.fido.sdk.UploadResult;
import com.ixdario.fido.sdk.VolleyHttpClient;
import com.google.gson.JsonObject;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.mobilex.volley.NoConnectionError;
import com.iflytek.mobilex.volley.TimeoutError;
import com.iflytek.mobilex.volley.VolleyError;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadPlugin extends HydraPlugin {

    private static final String PLUGIN_NAME = "UploadPlugin";

    private static final String PARAM_METHOD = "method";

    private static final String PARAM_FILES = "files";

    private static final String PARAM_LIMIT = "fileSizeLimit";

    private static final String PARAM_FORM_DATA = "formData";

    private static final String METHOD_UPLOAD = "upload";

    public UploadPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * Expects a JSON object mapping each form field name to an array of paths, such as
     * {"img":["/a.jpg"]}. The first missing or oversized file stops only that field's loop: files
     * before it are still added, other fields are still read, and a later failure replaces the
     * recorded error. A value that is not a JSON object, or a field that is not an array, throws
     * JSONException to the caller.
     */
    private UploadInfo parseFiles(String filesValue, int limit) throws JSONException {
        UploadInfo result = new UploadInfo();

        JSONObject jsonObject = new JSONObject(filesValue);
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray array = jsonObject.getJSONArray(key);
            List<File> subFiles = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                String rawPath = array.getString(i);
                rawPath = PathUtils.normalizePath(rawPath);
                File file = new File(rawPath);

                if (!file.exists()) {
                    result.notExist(rawPath);
                    break;
                }

                // a limit of 0 means no size limit was given
                float sizeInKb = file.length() / 1024f;
                // Sizes are compared in KB: a 3072-byte file gives 3.0, which exceeds a limit of 2
                // but not a limit of 3.
                if (limit > 0 && sizeInKb > limit) {
                    result.overSize(rawPath);
                    break;
                }

                subFiles.add(file);
            }
            result.addFiles(key, subFiles);
        }

        return result;

    }

    private void sendUploadRequest(JsMessage jsMessage, UploadRequest request, Map<String, List<File>> files) {

        NetworkManager networkManager = NetworkManager.getInstance();

        networkManager.uploadFiles(
                request,
                files,
                new VolleyHttpClient.ResponseCallback() {
                    @Override
                    public void onError(VolleyError volleyError) {
                        Logger.error(PLUGIN_NAME, "volleyError=" + volleyError.getMessage());
                        // Timeouts and lost connections both map to the timeout code; every other
                        // failure sends its own text.
                        if (volleyError instanceof TimeoutError ||
                                volleyError instanceof NoConnectionError) {
                            sendError(jsMessage, JsResult.SOCKET_TIMEOUT);
                        } else {
                            sendError(jsMessage, JsResult.ERROR_UNDEF, volleyError.toString());
                        }

                    }

                    @Override
                    public void onResponse(String resp) {
                        Logger.info(PLUGIN_NAME, "resp=" + resp);

                        // A null result means the body could not be parsed, which is reported as a
                        // JSON format error.
                        UploadResult result = NetworkManager.getInstance().parseResponse(resp);
                        if (result == null) {
                            sendError(jsMessage, JsResult.JSON_FORMAT_ERROR);
                            Logger.error(PLUGIN_NAME, "parse response fail");
                            return;
                        }
                        LaterResponse laterResponse = LaterResponse.format(result);


                        // Both branches send the same serialized fields, so JavaScript sees the
                        // server's code and message either way.
                        boolean success = result.isSuccess();
                        if (!success) {
                            sendError(jsMessage, JsResult.ERROR_UNDEF, GsonUtils.toJson(laterResponse));
                        } else {
                            sendResult(jsMessage, JsResult.OK, GsonUtils.toJson(laterResponse));
                        }
                    }
                },
                new ProgressListener() {
                    @Override
                    public void onProgress(double progress) {
                        Logger.info(PLUGIN_NAME, "progress=" + progress);
                    }
                });

    }

    /**
     * Checks run in order: network, then the required method and files, then the optional size
     * limit, then the files themselves; the first failure sends an error and stops.
     */
    public void upload(JsMessage jsMessage) throws JSONException {
        JSONObject args = jsMessage.parameters;
        Context context = mContext.getApplicationContext();

        int networkType = NetworkUtils.getNetworkType(context);

        // 0 means no network is available
        if (networkType == 0) {
            sendError(jsMessage, JsResult.HAS_NO_NETWORK);
            return;
        }
        HydraLog.d(PLUGIN_NAME, "rawArgs=" + args.toString());

        if (args.isNull(PARAM_METHOD)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_METHOD);
            return;
        }
        if (args.isNull(PARAM_FILES)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_FILES);
            return;
        }

        // Zero stands for no limit, so an explicit limit must be positive; 0 or a negative value
        // is rejected.
        int limit = 0;
        if (!args.isNull(PARAM_LIMIT)) {
            limit = args.getInt(PARAM_LIMIT);
            if (limit <= 0) {
                sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_LIMIT);
                return;
            }
        }

        String filesValue = args.getString(PARAM_FILES);
        UploadInfo info = parseFiles(filesValue, limit);

        // parseFiles never returns null; the map is empty when the files object has no names.
        if (info == null || info.getFiles().isEmpty()) {
            sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_FILES);
            return;
        }

        int infoState = info.getInfoState();
        // parseFiles leaves only 0 beyond these two states, and that case goes on to the upload.
        switch (infoState) {
            case UploadInfo.STATE_FILE_NOT_EXIST:
                sendError(jsMessage, JsResult.FILE_NOT_FOUND, info.getErrorMsg());
                return;
            case UploadInfo.STATE_FILE_OVER_LIMIT:
                sendError(jsMessage, JsResult.FILE_SIZE_OVER_LIMIT, info.getErrorMsg());
                return;
        }

        String method = args.getString(PARAM_METHOD);

        JsonObject dataObj = null;

        // getString throws when formData is absent, so the request is built with null form data
        // and only a warning is logged.
        try {
            dataObj = GsonUtils.parseJsonObject(args.getString(PARAM_FORM_DATA));
        }catch (JSONException e) {
            Logger.warn(PLUGIN_NAME, "No value for " +PARAM_FORM_DATA);
        }

        final UploadRequest request = UploadRequest.create(
                context,
                method,
                dataObj);
        // The server path is fixed here, whatever the arguments say.
        request.setPath("/rest/upload");

        sendUploadRequest(jsMessage, request, info.getFiles());
    }
}
