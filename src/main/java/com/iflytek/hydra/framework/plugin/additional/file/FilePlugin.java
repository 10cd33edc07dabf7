/*
 * Answers page requests about one local file named by the "path" parameter: report its size and
 * modification time, delete it, or open it in another app. Each handler reads the path through
 * getPath and replies ARGUMENT_MISSING when it is absent; otherwise it answers the same message
 * with sendResult or sendError. Only regular files count, so a directory reads as absent in
 * getInfo and as FILE_NOT_FOUND in remove and open.
 */
package com.iflytek.hydra.framework.plugin.additional.file;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.ixdario.fido.sdk.FileUtils;

import java.io.File;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地文件插件：查询、删除本地文件，用其它应用打开本地文件
 */
public class FilePlugin extends HydraPlugin {

    private static final String PARAM_PATH = "path";

    public FilePlugin(HydraEngine engine) {
        super(engine);
    }

    private String getPath(JsMessage message) {
        JSONObject params = message.parameters;
        // isNull covers both a missing key and an explicit JSON null; optString would turn the
        // explicit null into the text "null".
        if (params.isNull(PARAM_PATH)) {
            return null;
        }
        String path = params.optString(PARAM_PATH);
        return TextUtils.isEmpty(path) ? null : FileUtils.normalizePath(path);
    }

    /**
     * 查询文件：{"exists":true,"size":字节数,"lastModified":毫秒}
     */
    public void getInfo(JsMessage message) throws JSONException {
        String path = getPath(message);
        if (path == null) {
            sendError(message, JsResult.ARGUMENT_MISSING);
            return;
        }
        File file = new File(path);
        JSONObject result = new JSONObject();
        // exists is false for a directory as well as for a missing file; size and lastModified are
        // added only when it is true.
        result.put("exists", file.isFile());
        if (file.isFile()) {
            result.put("size", file.length());
            result.put("lastModified", file.lastModified());
        }
        sendResult(message, JsResult.OK, result.toString());
    }

    /**
     * 删除文件
     */
    public void remove(JsMessage message) {
        String path = getPath(message);
        if (path == null) {
            sendError(message, JsResult.ARGUMENT_MISSING);
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            // The normalized path goes along as the error's argument.
            sendError(message, JsResult.FILE_NOT_FOUND, path);
            return;
        }
        if (!file.delete()) {
            sendError(message, JsResult.IO_ERROR);
            return;
        }
        sendResult(message, JsResult.success());
    }

    /**
     * 用能查看该类型文件的应用打开
     */
    public void open(JsMessage message) {
        String path = getPath(message);
        if (path == null) {
            sendError(message, JsResult.ARGUMENT_MISSING);
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            sendError(message, JsResult.FILE_NOT_FOUND, path);
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.US) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Uri uri = FileUtils.getUriForFile(mContext, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type == null ? "*/*" : type);
        // The read grant lets the receiving app open the uri that FileUtils.getUriForFile
        // produced.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
            // Success means an app was started, not that it managed to show the file.
            sendResult(message, JsResult.success());
        } catch (ActivityNotFoundException e) {
            sendError(message, JsResult.OPEN_FILE_FAIL);
        }
    }
}
