/*
 * Bridges JavaScript download requests onto the shared DownLoaderManger singleton and reports
 * progress back to the calling page. download, downloadFiles and downloadTask run the same guards
 * in order: storage permission, network, then arguments, with getDownloadDir and isWithin keeping
 * the target directory under the SD card root. download and downloadFiles wrap each url in a
 * FileDownloader whose MyDownloadTaskCallback routes progress into this plugin's callback, which
 * sends code 10000 as a result and any other code as an error. downloadTask hands the urls to
 * DownTaskActivity instead. cancel and executeTask act on tasks already held by the manager, and a
 * page change cancels every task and tears the manager down.
 */
package com.iflytek.plugin.download;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.sdk.AppLog;
import com.ixdario.fido.sdk.JsonHelper;
import com.ixdario.fido.sdk.NetworkState;
import com.iflytek.hydra.framework.HydraConstants;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.ErrorMessage;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.additional.perms.storage.StoragePermsPlugin;
import com.iflytek.plugin.download.config.Config;
import com.iflytek.plugin.download.config.SysCode;
import com.iflytek.plugin.download.downloader.FileDownloader;
import com.iflytek.plugin.download.entity.DownloadResponse;
import com.iflytek.plugin.download.entity.FileInfo;
import com.iflytek.plugin.download.listener.DownloadCallback;
import com.iflytek.plugin.download.listener.DownloadTaskCallback;
import com.iflytek.plugin.download.manager.DownLoaderManger;
import com.iflytek.plugin.download.storage.DbHelper;
import com.iflytek.plugin.download.ui.DownTaskActivity;

import java.io.File;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadPlugin extends HydraPlugin implements DownloadCallback {
    private static final String PLUGIN_NAME = "DownloadPlugin";

    private static final String PARAM_URLS = "urls";

    private static final String PARAM_MAX_CHANNEL = "maxChannel";

    private static final String PARAM_URL = "url";

    private static final String PARAM_IS_DELETE_FILE = "isDeleteFile";

    private static final String PARAM_DOWNLOAD_DIR = "downloadDir";

    private static final String PARAM_OVERRIDE_FILE = "overrideFile";

    private static final String PARAM_TASK_ID = "taskId";

    /**
     * OP_START, OP_PAUSE and OP_CANCEL are the accepted taskId values in executeTask, so the valid
     * range is 0 to 2 inclusive.
     */
    private static final int OP_START = 0;

    private static final int OP_PAUSE = 1;

    private static final int OP_CANCEL = 2;

    /**
     * Set by download and downloadFiles on every call; replies are sent through the jsMessage
     * argument or the one held by each task callback, not through this field.
     */
    private JsMessage mJsMessage;

    /**
     * Milliseconds; used by MyDownloadTaskCallback to space out in-progress updates.
     */
    private final static long MIN_CALLBACK_INTERVAL = 1000;

    static {
        // Maps the plugin-specific error codes 70027 to 70031 to string resources, so the bare
        // codes passed to sendError below have registered messages.
        ErrorMessage.add(70027, com.iflytek.hydra.framework.R.string.download_dir_unavailable);
        ErrorMessage.add(70028, com.iflytek.hydra.framework.R.string.duplicate_download_task);
        ErrorMessage.add(70029, com.iflytek.hydra.framework.R.string.download_fail);
        ErrorMessage.add(70031, com.iflytek.hydra.framework.R.string.download_listen_for_nothing);
        ErrorMessage.add(70030, com.iflytek.hydra.framework.R.string.download_has_stopped);
    }

    public DownloadPlugin(HydraEngine engine) {
        super(engine);

        // Uses the application context so the database helper does not keep the hosting component
        // alive.
        DbHelper.init(mContext.getApplicationContext());
    }

    /**
     * Instantiates a plugin class through its (HydraEngine) constructor.
     */
    private HydraPlugin createPlugin(Class pluginClass) {
        // Returns null when the class is null, is not a HydraPlugin subtype, has no (HydraEngine)
        // constructor, or construction throws; every failure is logged, never rethrown.
        HydraPlugin plugin = null;
        try {
            if (pluginClass != null && HydraPlugin.class.isAssignableFrom(pluginClass)) {
                Constructor constructor = null;
                constructor = pluginClass.getDeclaredConstructor(new Class[] { HydraEngine.class });
                // Allows a non-public constructor to be invoked; without this, newInstance throws
                // IllegalAccessException.
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }
                //noinspection unchecked
                plugin = (HydraPlugin)constructor.newInstance(mEngine);

            }
        } catch (Exception e) {
            HydraLog.e("Error create plugin with class: " + pluginClass + ", error:"
                    + e.getMessage());
            HydraLog.e(e);
        }
        return plugin;
    }

    /**
     * Called when storage permission is missing; it instantiates StoragePermsPlugin with this
     * engine and does nothing else with the returned instance.
     */
    private void execStaticPlugin() {
        Class<?> stgPermissionPluginClass = null;
        try {
            // A ClassNotFoundException only logs a warning; createPlugin then receives null and
            // returns null.
            stgPermissionPluginClass = Class.forName(StoragePermsPlugin.class.getCanonicalName());
        } catch (ClassNotFoundException e) {
            HydraLog.w(e.getMessage());
        }
        createPlugin(stgPermissionPluginClass);
    }

    /**
     * Resolves the target directory under the SD card, or the default download directory.
     * Returns null if the target does not lie under the SD card.
     */
    private String getDownloadDir(String target) {
        // An empty or null target falls through to SysCode.DEFAULT_DOWNLOAD_DIR; a non-empty
        // target is resolved relative to HydraConstants.SDCARD_PATH.
        String mDownloadDir = "";

        if (!TextUtils.isEmpty(target)) {
            File base = new File(HydraConstants.SDCARD_PATH, "");
            File file = new File(HydraConstants.SDCARD_PATH, target);
            // Rejects targets that escape the SD card root. For example, with SDCARD_PATH
            // "/sdcard", a target of "../data" resolves to "/data", which is outside the root, so
            // null is returned and callers reply 70027.
            if (!isWithin(base, file)) {
                return null;
            }
            mDownloadDir = file.getAbsolutePath();

        }

        if (TextUtils.isEmpty(mDownloadDir)) {
            mDownloadDir = SysCode.DEFAULT_DOWNLOAD_DIR;
        }

        return mDownloadDir;
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved before the prefix test;
     * an IOException while resolving counts as outside.
     */
    private static boolean isWithin(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (filePath.equals(basePath)) {
                return true;
            }
            // The trailing separator stops sibling names from matching. Base "/sdcard" becomes
            // "/sdcard/", so "/sdcard2/x" is rejected while "/sdcard/x" passes.
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return filePath.startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean hasPermission() {
        // Only WRITE_EXTERNAL_STORAGE is checked; the logged result is PERMISSION_GRANTED (0) or
        // PERMISSION_DENIED (-1).
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        HydraLog.d(PLUGIN_NAME, "Request permission result:" + result);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Parses a JSON array string into a list of strings.
     */
    private ArrayList<String> parseParams(String args) throws JSONException {
        // Throws JSONException if args is not a JSON array, which propagates out of the calling
        // bridge method. getString also turns non-string elements such as numbers into their text
        // form.
        JSONArray array = new JSONArray(args);
        // Declared as ArrayList because downloadTask casts the result to ArrayList for the Intent
        // extra.
        ArrayList<String> urlList = new ArrayList<String>();

        for (int i = 0; i < array.length(); i++) {
            urlList.add(array.getString(i));
        }
        return urlList;
    }

    /**
     * Start task activity.
     */
    private void startTaskActivity(ArrayList<String> urlList, String downloadDir, boolean overrideFlag) {

        Intent intent = new Intent(mContext, DownTaskActivity.class);
        // The extra keys "urllist", "mDownloadDir" and "overrideFile" must match what
        // DownTaskActivity reads.
        intent.putStringArrayListExtra("urllist", urlList);
        intent.putExtra("mDownloadDir", downloadDir);
        intent.putExtra("overrideFile", overrideFlag);
        mContext.startActivity(intent);
    }

    @Override
    public void onPageChanged(String url) {
        super.onPageChanged(url);
        // Leaving the page cancels every task with file deletion and destroys the manager, so
        // progress callbacks never reach a page that has been replaced.
        stopTask();
    }

    private void stopTask() {
        DownLoaderManger.getInstance().cancelAllTask(true);
        DownLoaderManger.getInstance().destory();
    }

    @Override
    public void callback(JsMessage jsMessage, int code, String response, int mode) {
        // 10000 is the success code passed by MyDownloadTaskCallback; mode is forwarded unchanged,
        // 0 for a finished download and 1 for an intermediate update.
        if (code == 10000) {
            sendResult(jsMessage, new JsResult(code, response, mode));
        } else {
            sendError(jsMessage, code);
        }
    }

    public void download(final JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject args = jsMessage.parameters;

        // When permission is missing, the storage permission plugin is instantiated and the call
        // returns without sending any result or error to JavaScript.
        if (!hasPermission()) {
            execStaticPlugin();
            return;
        }
        // TYPE_NONE from NetworkState.getNetworkType ends the call with 70002 before any parameter is read.
        if (NetworkState.getNetworkType(mContext) == NetworkState.TYPE_NONE) {
            sendError(jsMessage, JsResult.HAS_NO_NETWORK);
            return;
        }

        // isNull is true both for an absent key and for an explicit JSON null, so either case is
        // reported as ARGUMENT_MISSING.
        if (args.isNull(PARAM_URL)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING);
            return;
        }
        String url = args.getString(PARAM_URL);
        if (TextUtils.isEmpty(url)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING);
            return;
        }

        boolean isOverrideFile = false;
        if (!args.isNull(PARAM_OVERRIDE_FILE)) {
            isOverrideFile = args.getBoolean(PARAM_OVERRIDE_FILE);
        }

        String downloadDirStr = null;
        if (!args.isNull(PARAM_DOWNLOAD_DIR)) {
            downloadDirStr = args.getString(PARAM_DOWNLOAD_DIR);
        }
        String downloadDir = getDownloadDir(downloadDirStr);
        if (downloadDir == null) {
            sendError(jsMessage, 70027);
            return;
        }

        // A url already held by the manager is refused with 70028 before any downloader is
        // created.
        if (DownLoaderManger.getInstance().isExist(url)) {
            sendError(jsMessage, 70028);
            return;
        }
        // The task callback keeps soft references to this plugin and the message, and its progress
        // returns through callback(); no result is sent here on success.
        FileDownloader fileDownloader = new FileDownloader(new FileInfo(url, downloadDir),
                new MyDownloadTaskCallback(this, jsMessage));
        // isOverrideFile is passed to the manager with each task; without "overrideFile" it is
        // false.
        DownLoaderManger.getInstance().addTask(fileDownloader, isOverrideFile);
    }

    public void cancel(JsMessage jsMessage) throws JSONException {
        JSONObject args = jsMessage.parameters;
        AppLog.i(PLUGIN_NAME, "args=" + args.toString());

        boolean isDeleteFile = false;
        if (!args.isNull(PARAM_IS_DELETE_FILE)) {
            isDeleteFile = args.getBoolean(PARAM_IS_DELETE_FILE);
        }

        // Without a url, every task is cancelled, deleting files only when isDeleteFile is true.
        // With a url, only that task is cancelled. Success is sent in both cases.
        if (args.isNull(PARAM_URL)) {
            DownLoaderManger.getInstance().cancelAllTask(isDeleteFile);
        } else {
            String url = args.getString(PARAM_URL);
            if (TextUtils.isEmpty(url)) {
                sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_URL);
                return;
            }

            DownLoaderManger.getInstance().cancelDownloadTask(url, isDeleteFile);
        }

        sendResult(jsMessage, JsResult.success());
    }

    /**
     * Downloads several files at once, reporting progress for each through the given message.
     */
    public void downloadFiles(JsMessage jsMessage) throws JSONException {
        mJsMessage = jsMessage;
        JSONObject args = jsMessage.parameters;

        if (!hasPermission()) {
            execStaticPlugin();
            return;
        }
        if (NetworkState.getNetworkType(mContext) == NetworkState.TYPE_NONE) {
            sendError(jsMessage, JsResult.HAS_NO_NETWORK);
            return;
        }

        AppLog.i(PLUGIN_NAME, "args=" + args.toString());

        // A missing "urls" is rejected before any other argument is read.
        if (args.isNull(PARAM_URLS)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_URLS);
            return;
        }

        // Channel count must be between 1 and 10
        if (!args.isNull(PARAM_MAX_CHANNEL)) {
            int channels = args.getInt(PARAM_MAX_CHANNEL);
            if (channels <= 0 || channels > 10) {
                sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_MAX_CHANNEL);
                return;
            }
            // The global channel limit is set before the directory is checked, so a later 70027
            // reply still leaves the new limit in place for all tasks.
            Config.setMaxChannel(args.getInt(PARAM_MAX_CHANNEL));
        }

        boolean isOverrideFile = false;
        if (!args.isNull(PARAM_OVERRIDE_FILE)) {
            isOverrideFile = args.getBoolean(PARAM_OVERRIDE_FILE);
        }

        String downloadDirStr = null;
        if (!args.isNull(PARAM_DOWNLOAD_DIR)) {
            downloadDirStr = args.getString(PARAM_DOWNLOAD_DIR);
        }
        String downloadDir = getDownloadDir(downloadDirStr);
        if (downloadDir == null) {
            sendError(jsMessage, 70027);
            return;
        }

        List<String> urls = new ArrayList<String>();
        // Always true here because a null "urls" returned earlier; the empty-string check still
        // applies. An empty array "[]" parses to no urls, so no task is queued and no reply is
        // sent.
        if (!args.isNull(PARAM_URLS)) {
            String urlsStr = args.getString(PARAM_URLS);
            if (TextUtils.isEmpty(urlsStr)) {
                sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_URLS);
                return;
            }
            urls = parseParams(urlsStr);

        }

        // Each url is queued as given; this path makes no isExist check, and success is reported
        // only through each task's callback.
        for (String url : urls) {
            FileDownloader fileDownloader = new FileDownloader(new FileInfo(url, downloadDir),
                    new MyDownloadTaskCallback(this, jsMessage));
            DownLoaderManger.getInstance().addTask(fileDownloader, isOverrideFile);
        }
    }

    /**
     * Opens the download task screen for the given urls.
     */
    public void downloadTask(JsMessage jsMessage) throws JSONException {
        JSONObject args = jsMessage.parameters;

        if (!hasPermission()) {
            execStaticPlugin();
            return;
        }
        if (NetworkState.getNetworkType(mContext) == NetworkState.TYPE_NONE) {
            sendError(jsMessage, JsResult.HAS_NO_NETWORK);
            return;
        }

        AppLog.i(PLUGIN_NAME, "args=" + args.toString());

        if (args.isNull(PARAM_URLS)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_URL);
            return;
        }

        // Channel count must be between 1 and 10
        if (!args.isNull(PARAM_MAX_CHANNEL)) {
            int channels = args.getInt(PARAM_MAX_CHANNEL);
            if (channels <= 0 || channels > 10) {
                sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_MAX_CHANNEL);
                return;
            }
            Config.setMaxChannel(args.getInt(PARAM_MAX_CHANNEL));
        }

        boolean isOverrideFile = false;
        if (!args.isNull(PARAM_OVERRIDE_FILE)) {
            isOverrideFile = args.getBoolean(PARAM_OVERRIDE_FILE);
        }

        String downloadDirStr = null;
        if (!args.isNull(PARAM_DOWNLOAD_DIR)) {
            downloadDirStr = args.getString(PARAM_DOWNLOAD_DIR);
        }
        String downloadDir = getDownloadDir(downloadDirStr);
        if (downloadDir == null) {
            sendError(jsMessage, 70027);
            return;
        }

        // Not null after this block, because a null "urls" returned earlier.
        List<String> urls = null;
        if (!args.isNull(PARAM_URLS)) {
            String urlsStr = args.getString(PARAM_URLS);
            if (TextUtils.isEmpty(urlsStr)) {
                sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_URLS);
                return;
            }
            urls = parseParams(urlsStr);

        }

        // The cast holds because parseParams always returns an ArrayList. Success is sent as soon
        // as the activity is started, not when downloads finish.
        startTaskActivity((ArrayList<String>)urls, downloadDir, isOverrideFile);
        sendResult(jsMessage, JsResult.success());
    }

    /**
     * Resumes, pauses or cancels the download of a url, depending on the task id.
     */
    public void executeTask(JsMessage jsMessage) throws JSONException {
        JSONObject args = jsMessage.parameters;
        AppLog.i(PLUGIN_NAME, "args=" + args.toString());
        // The url is checked only for null here; its empty check comes after the taskId checks, so
        // a request missing both reports the url first.
        if (args.isNull(PARAM_URL)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_URL);
            return;
        }

        if (args.isNull(PARAM_TASK_ID)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_TASK_ID);
            return;
        }
        int taskId = args.getInt(PARAM_TASK_ID);
        // For example, taskId 3 or -1 is rejected with ARGUMENT_VALUE_ERROR, and 1 passes and
        // pauses the task.
        if (taskId < OP_START || taskId > OP_CANCEL) {
            sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_TASK_ID);
            return;
        }

        String url = args.getString(PARAM_URL);
        if (TextUtils.isEmpty(url)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_URLS);
            return;
        }
        // The default branch cannot run, because the range check above accepts only 0, 1 and 2.
        switch (taskId) {
            case OP_START:
                DownLoaderManger.getInstance().resumeDownloadTask(url);
                break;
            case OP_PAUSE:
                DownLoaderManger.getInstance().pauseDownloadTask(url);
                break;
            case OP_CANCEL:
                DownLoaderManger.getInstance().cancelDownloadTask(url);
                break;
            default:
                break;
        }

        sendResult(jsMessage, JsResult.success());
        return;
    }

    /**
     * Forwards download progress to the plugin, holding only soft references to it and the message.
     */
    public static class MyDownloadTaskCallback implements DownloadTaskCallback {
        private SoftReference<DownloadCallback> mDownloadCallback = null;

        private SoftReference<JsMessage> mJsMessage = null;

        /**
         * Starts at construction time, so a status 1 update arriving within one second of task
         * creation is dropped.
         */
        private long mLastSendTime = System.currentTimeMillis();

        public MyDownloadTaskCallback(DownloadCallback downloadCallback, JsMessage jsMessage) {
            mDownloadCallback = new SoftReference<DownloadCallback>(downloadCallback);
            mJsMessage = new SoftReference<JsMessage>(jsMessage);
        }

        @Override
        public void callback(DownloadResponse response) {

            DownloadCallback callback = mDownloadCallback.get();
            JsMessage jsMessage = mJsMessage.get();

            // If either soft reference has been cleared, the update is dropped silently and the
            // timer is not reset.
            if (callback != null && jsMessage != null) {
                // Throttle progress updates (status 1) to one per MIN_CALLBACK_INTERVAL
                long currentMS = System.currentTimeMillis();
                long interval = currentMS - mLastSendTime;
                int responseStatus = response.getStatus();
                // Only status 1 is throttled; any other status always passes. Example: updates at
                // 300 ms and 1200 ms after the last send: the first is dropped, and the second is
                // sent and becomes the new mLastSendTime.
                if (interval < MIN_CALLBACK_INTERVAL
                        && responseStatus == 1) {
                    return;
                }
                AppLog.i("DownloadPlugin", JsonHelper.toJson(response));
                // finished selects mode 0; every other update uses mode 1. Both use code 10000, so
                // they reach JavaScript as results, not errors.
                if (response.finished) {
                    callback.callback(jsMessage, 10000, JsonHelper.toJson(response), 0);
                } else {
                    callback.callback(jsMessage, 10000, JsonHelper.toJson(response), 1);
                }
                mLastSendTime = currentMS;
            }
        }
    }
}
