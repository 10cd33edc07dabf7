package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.http.ProgressCallback;
import com.iflytek.hydra.framework.http.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件上传插件：upload 把本地文件（filePaths）以 multipart 表单提交到 url，
 * 文件字段名为 fileKey（默认 file），formData 中的字段一并提交。
 * 上传中以 {"progress":百分比} 持续回调，结束时以 {"result":服务端应答} 应答。
 */
public class FileUploadPlugin extends HydraPlugin {

    private static final String PARAM_URL = "url";
    private static final String PARAM_FILE_PATHS = "filePaths";
    private static final String PARAM_FILE_KEY = "fileKey";
    private static final String PARAM_FORM_DATA = "formData";
    private static final String DEFAULT_FILE_KEY = "file";

    public FileUploadPlugin(HydraEngine engine) {
        super(engine);
    }

    public void upload(final JsMessage message) throws JSONException {
        JSONObject params = message.parameters;
        // optString returns an empty string when url is absent, so the isEmpty check covers both
        // absent and empty.
        String url = params.optString(PARAM_URL);
        if (TextUtils.isEmpty(url)) {
            sendError(message, JsResult.ARGUMENT_MISSING);
            return;
        }
        JSONArray paths = params.optJSONArray(PARAM_FILE_PATHS);
        if (paths == null || paths.length() == 0) {
            sendError(message, JsResult.ARGUMENT_MISSING);
            return;
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < paths.length(); i++) {
            String path = paths.getString(i);
            if (path.startsWith("file://")) {
                path = path.substring("file://".length());
            }
            File file = new File(path);
            // isFile is false both for a missing path and for a directory; the first bad path
            // stops the whole upload and is sent back.
            if (!file.isFile()) {
                sendError(message, JsResult.FILE_NOT_FOUND, path);
                return;
            }
            files.add(file);
        }
        String fileKey = params.optString(PARAM_FILE_KEY);
        if (TextUtils.isEmpty(fileKey)) {
            fileKey = DEFAULT_FILE_KEY;
        }
        Map<String, Object> formData = new HashMap<>();
        JSONObject form = params.optJSONObject(PARAM_FORM_DATA);
        if (form != null) {
            Iterator<String> keys = form.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // opt keeps the raw JSON value, so numbers and booleans reach the form map
                // unconverted.
                formData.put(key, form.opt(key));
            }
        }

        RequestManager manager = RequestManager.getInstance();
        manager.init(mContext);
        manager.httpUploadFiles(url, formData, fileKey, files, new ProgressCallback() {
            /** Progress is reported per file, and only when the whole percentage changes. */
            private long mLastPercent = -1;

            @Override
            public void onProgress(long total, long current) {
                // Whole percent by integer division, e.g. current 512 of total 2048 gives 25; a
                // total of 0 reports 0 instead of dividing by zero.
                long percent = total > 0 ? current * 100 / total : 0;
                // Repeated values are dropped, so many callbacks within one percent send a single
                // running result.
                if (percent == mLastPercent) {
                    return;
                }
                mLastPercent = percent;
                Map<String, Object> map = new HashMap<>();
                map.put("progress", percent);
                sendResult(message, JsResult.running(new Gson().toJson(map)));
            }

            @Override
            public void onSuccess(String result) {
                Map<String, Object> map = new HashMap<>();
                map.put("result", result);
                // The server's reply is wrapped, not parsed: the JS side gets it as the string
                // value of "result".
                sendResult(message, new JsResult(JsResult.OK, new Gson().toJson(map)));
            }

            @Override
            public void onFail(String errorMsg) {
                // String.valueOf turns a null message into the text "null", so the error always
                // carries a string.
                sendError(message, JsResult.ERROR_UNDEF, String.valueOf(errorMsg));
            }
        });
    }
}
