/*
 * Serves calls arriving as JsMessage to pick images, preview them, take a photo or record a video.
 * Each request first checks storage permission, then the camera or storage runtime permissions.
 * The outcome arrives later through onRequestPermissionsResult and onActivityResult, which start
 * the matching activity or hand the result file to an ImageDisposer submitted to the engine. The
 * disposer reports back through callback(), which answers the JsMessage saved in mJsMessage, so
 * only the latest choose, takePhoto or recordVideo request is answered asynchronously. mFilePath
 * carries the capture target from takePhoto or recordVideo into startCameraActivity and the result
 * handlers.
 */
package com.iflytek.hydra.framework.plugin.additional.image;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.ixdario.fido.sdk.AndroidVersion;
import com.ixdario.fido.sdk.CacheManager;
import com.ixdario.fido.sdk.FileUtils;
import com.ixdario.fido.sdk.ImagePicker;
import com.ixdario.fido.sdk.ScreenUtils;
import com.iflytek.hydra.framework.HydraConstants;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.R;
import com.iflytek.hydra.framework.bridge.ErrorMessage;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.hydra.framework.plugin.additional.perms.storage.StoragePermsPlugin;
import com.lzy.imagepicker.ui.ImageBrowseActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.lang.reflect.Constructor;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访问多媒体插件，依赖imagepicker开源库实现
 */
public class ImagePlugin extends HydraPlugin implements ImageDisposer.CallbackListener{

    private static final String PLUGIN_NAME = "ImagePlugin";

    private static final String PREFER_KEY_NAME = "cc_image_dir";

    /** 默认图片保存路径*/
    public static final String DEFAULT_IMAGE_DIR
            = HydraConstants.ROOT_PATH + "image/";

    /** 默认视频保存路径*/
    public static final String DEFAULT_VIDEO_DIR
            = HydraConstants.ROOT_PATH + "video/";

    private static final String ACTIION_RECORD_VIDEO = "recordVideo";

    private static final String PARAM_QUALITY = "quality";

    private static final String PARAM_LIMIT_DURATION = "limitDuration";

    private static final String PARAM_LIMIT_SIZE = "limitSize";

    private static final String PARAM_COUNT = "count";

    private static final String PARAM_PATHS = "paths";

    private static final String PARAM_INDEX = "index";

    private static final String PARAM_LANDSCAPE = "isLandScape";

    /**
     * Passed as DisposeInfo.maxSize for every capture and pick.
     */
    private static final int DEF_MAX_SIZE = 2048;

    /**
     * Upper bound and default for choose's count.
     */
    private static final int DEF_MAX_COUNT = 10;

    public static final String DEFAULT_FORMAT = "yyyyMMddHHmmss";

    /** CAMERA request code */
    private static final int CAMERA_REQUEST = 10000;
    private static final int PROF_REQUEST = 10001;
    private static final int VIDEO_REQUEST = 10002;

    /** GROUP request code*/
    private static final int REQUEST_PERMISSION_CAMERA = 100;
    /**
     * Requests CAMERA and WRITE_EXTERNAL_STORAGE together, in that order, and the result handler
     * reads the two grants by position.
     */
    private static final int REQUEST_PERMISSION_TAKE_PHOTO = 101;
    private static final int REQUEST_PERMISSION_SDCARD = 102;

    /** 选择图片数量过多*/
    public static final int IMAGE_COUNT_OVERSTEP = 70051;

    static {
        // 添加错误定义
        ErrorMessage.add(IMAGE_COUNT_OVERSTEP, R.string.croods_image_count_overstep);
    }

    /**
     * Most recent request from choose, takePhoto or recordVideo. Activity, permission and disposer
     * results all answer this one. preview does not set it.
     */
    private JsMessage mJsMessage;
    /**
     * Absolute path of the file the camera app should write to. It is set before permissions are
     * requested or the camera is launched.
     */
    private String mFilePath = null;
    /**
     * Paths of the last successful preview, kept so a later preview call may pass only an index.
     */
    private ArrayList<String> mPaths = new ArrayList<>();

    /**
     * Installs the image loader on the shared ImagePicker singleton, so it applies to every picker
     * started afterwards.
     */
    public ImagePlugin(HydraEngine engine) {
        super(engine);
        ImagePicker.getInstance().setImageLoader(new UILImageLoader());
    }

    /**
     * Creates the directory if needed and returns null only when mkdirs fails. The file itself is
     * not created. Its name is the current time at second resolution plus the extension, so two
     * calls within one second yield the same name.
     */
    private File createFile(String basePath, String fileFormat) {
        File fileDir = new File(basePath);
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                return null;
            }
        }
        String fileName = new SimpleDateFormat(DEFAULT_FORMAT).format(new Date()) + fileFormat;
        return new File(basePath, fileName);
    }

    /**
     * Accepts only HydraPlugin subclasses with a constructor taking a HydraEngine, made accessible
     * even if not public. A null class, a wrong type or any reflection failure is logged and
     * returns null.
     */
    private HydraPlugin createPlugin(Class pluginClass) {
        HydraPlugin plugin = null;
        try {
            if (pluginClass != null && HydraPlugin.class.isAssignableFrom(pluginClass)) {
                Constructor constructor = pluginClass.getDeclaredConstructor(HydraEngine.class);
                if (!constructor.isAccessible()) {
                    constructor.setAccessible(true);
                }

                plugin = (HydraPlugin) constructor.newInstance(mEngine);

            }
        } catch (Exception e) {
            HydraLog.e("Error create plugin with class: " + pluginClass
                    + ", error:" + e.getMessage());
            HydraLog.e(e);
        }
        return plugin;
    }

    /**
     * Looks the storage-permission plugin up by name and builds an instance with this engine; the
     * instance is not kept. A lookup failure passes null on, which createPlugin turns into a null
     * result.
     */
    private void execStaticPlugin() {
        Class clazz = null;
        try {
            clazz = Class.forName(StoragePermsPlugin.class.getCanonicalName());
        } catch (ClassNotFoundException e) {
            HydraLog.w(e.getMessage());
        }
        createPlugin(clazz);
    }

    private String getImageDir() {
        String filePath = DEFAULT_IMAGE_DIR;
        return filePath;
    }

    private String getVideoDir() {
        String filePath = DEFAULT_VIDEO_DIR;
        return filePath;
    }

    /**
     * Before API 23 there is no runtime check, so this opens the camera and round-trips its
     * parameters, and any exception means no access. The camera is released whenever open
     * succeeded, even if setParameters threw.
     */
    private boolean hasCameraPermission() {
        Camera camera = null;
        boolean hasPermission = false;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            hasPermission = true;
        } catch (Exception e) {
        }
        if (camera != null) {
            camera.release();
        }
        return hasPermission;
    }

    /**
     * Below Marshmallow permissions are granted at install, so this always reports true there.
     */
    private boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean hasPermission = true;
        if (mContext.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            hasPermission = false;
        }
        return hasPermission;
    }

    private ArrayList<String> parseImagePaths(JSONArray jsonArray) throws JSONException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            paths.add(jsonArray.getString(i));
        }
        return paths;
    }

    /**
     * Chooses video or photo capture by the action name of mJsMessage. Video options are added
     * only when present, and a value that is not an int is printed and skipped. Both paths need
     * mFilePath already set.
     */
    private void startCameraActivity() {
        boolean isVideo = ACTIION_RECORD_VIDEO.equals(mJsMessage.action);
        JSONObject parameters = mJsMessage.parameters;
        Intent intent = new Intent();
        if (isVideo) {
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
            if (!parameters.isNull(PARAM_QUALITY)) {
                try {
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, parameters.getInt(PARAM_QUALITY));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!parameters.isNull(PARAM_LIMIT_DURATION)) {
                try {
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, parameters.getInt(PARAM_LIMIT_DURATION));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (!parameters.isNull(PARAM_LIMIT_SIZE)) {
                try {
                    // limitSize is in megabytes and the size extra is in bytes, e.g. 5 becomes 5 *
                    // 1024 * 1024 = 5,242,880. The trailing long factor makes the last multiply
                    // long.
                    intent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, parameters.getInt(PARAM_LIMIT_SIZE) * 1024 * 1024L);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The camera app writes straight to mFilePath through a content URI from FileUtils, so
            // the result handlers read the file there instead of from the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(mContext, new File(mFilePath)));
            startActivityForResult(intent, VIDEO_REQUEST);
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUriForFile(mContext, new File(mFilePath)));
            startActivityForResult(intent, CAMERA_REQUEST);
        }
    }

    private void startImageGridActivity() {
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent, PROF_REQUEST);
    }

    /**
     * The path list is handed over through the CacheManager singleton under the browser's item key
     * rather than in the Intent. The browser is started without a request code, so nothing comes
     * back.
     */
    private void startPreviewActivity(ArrayList<String> paths, int index, boolean isLandScape) {
        Intent intent = new Intent(mContext, ImageBrowseActivity.class);
        CacheManager.getInstance().put("extra_image_items", paths);
        intent.putExtra("selected_image_position", index);
        intent.putExtra(PARAM_LANDSCAPE, isLandScape);
        mContext.startActivity(intent);
    }

    /**
     * Compressed mode: the photo is scaled toward the screen's pixel count, rotated, re-encoded
     * into the image directory and reported through callback().
     */
    private void handleCameraRequest() {
        ImageDisposer.DisposeInfo disposeInfo = new ImageDisposer.DisposeInfo(
                getImageDir(), false, mFilePath, this);
        disposeInfo.setMaxSize(DEF_MAX_SIZE);
        int[] screenSize = ScreenUtils.getScreenSize(mContext);
        disposeInfo.setTargetWidth(screenSize[0]);
        disposeInfo.setTargetHeight(screenSize[1]);
        ImageDisposer disposer = new ImageDisposer(mContext, disposeInfo);
        mEngine.submit(disposer);
    }

    /**
     * Reads the picker's selected paths and its original flag. With that flag set the files are
     * reported as-is; otherwise each is compressed like a camera photo. A missing path list
     * answers with ERROR_UNDEF.
     */
    private void handleProfRequest(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra("extra_result_items");
        if (paths == null) {
            sendResult(mJsMessage, JsResult.ERROR_UNDEF, "ImagePlugin choose null paths");
            return;
        }
        boolean original = data.getBooleanExtra("isOrigin", false);
        ImageDisposer.DisposeInfo disposeInfo = new ImageDisposer.DisposeInfo(
                getImageDir(), original, paths, this);
        disposeInfo.setMaxSize(DEF_MAX_SIZE);
        int[] screenSize = ScreenUtils.getScreenSize(mContext);
        disposeInfo.setTargetWidth(screenSize[0]);
        disposeInfo.setTargetHeight(screenSize[1]);
        ImageDisposer disposer = new ImageDisposer(mContext, disposeInfo);
        mEngine.submit(disposer);
    }

    /**
     * Original mode, so the recorded file is reported in place and the size and target settings
     * are not used. The video directory is not checked in this mode.
     */
    private void handleVideoRequest() {
        ImageDisposer.DisposeInfo disposeInfo = new ImageDisposer.DisposeInfo(
                getVideoDir(), true, mFilePath, this);
        disposeInfo.setMaxSize(DEF_MAX_SIZE);
        int[] screenSize = ScreenUtils.getScreenSize(mContext);
        disposeInfo.setTargetWidth(screenSize[0]);
        disposeInfo.setTargetHeight(screenSize[1]);
        ImageDisposer disposer = new ImageDisposer(mContext, disposeInfo);
        mEngine.submit(disposer);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ImagePicker.RESULT_CODE_ITEMS is handled like RESULT_OK. Any other result, including a
        // cancel, answers with error CANCEL.
        if (resultCode == Activity.RESULT_OK || resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // Request codes other than the three below fall through with no answer.
            switch (requestCode) {
                case CAMERA_REQUEST: {
                    handleCameraRequest();
                    break;
                }
                case PROF_REQUEST: {
                    handleProfRequest(data);
                    break;
                }
                case VIDEO_REQUEST: {
                    handleVideoRequest();
                    break;
                }
            }
        } else {
            sendError(mJsMessage, JsResult.CANCEL);
        }
        // The base class is notified in every case, after this plugin has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 权限回调函数.
     *
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The combined request asked for CAMERA and then WRITE_EXTERNAL_STORAGE. Either denial, or
        // fewer than two results, is treated as no camera permission.
        if (REQUEST_PERMISSION_TAKE_PHOTO == requestCode) {
            if (grantResults.length < 2
                    || grantResults[0] == PackageManager.PERMISSION_DENIED
                    || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                sendError(mJsMessage, JsResult.NO_CAMERA_PERMISSION);
            } else {
                startCameraActivity();
            }
        } else if (REQUEST_PERMISSION_SDCARD == requestCode) {
            // An empty result array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startImageGridActivity();
            } else {
                sendError(mJsMessage, JsResult.NO_SDCARD_PERMISSION);
            }
        } else if (REQUEST_PERMISSION_CAMERA == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCameraActivity();
            } else {
                sendError(mJsMessage, JsResult.NO_CAMERA_PERMISSION);
            }
        }
    }

    /**
     * Without storage permission it only creates the permission plugin and returns before saving
     * the message or replying.
     */
    public void choose(JsMessage jsMessage) {
        if (!hasPermission()) {
            execStaticPlugin();
            return;
        }

        mJsMessage = jsMessage;
        JSONObject parameters = jsMessage.parameters;

        // A missing or non-int count keeps the default of 10. Valid counts are 1 to 10, so 0 or 11
        // answers IMAGE_COUNT_OVERSTEP with 10.
        int count = DEF_MAX_COUNT;
        try {
            count = parameters.getInt(PARAM_COUNT);
        } catch (JSONException e) {}
        if (count <= 0 || count > DEF_MAX_COUNT) {
            sendError(jsMessage, IMAGE_COUNT_OVERSTEP, DEF_MAX_COUNT);
            return;
        }

        // Add transfer parameters.
        ImagePicker imagePicker = ImagePicker.getInstance();
        // These settings go on the shared picker singleton before ImageGridActivity starts.
        imagePicker.setSelectLimit(count);
        imagePicker.setShowCamera(false);
        // Storage is checked here again. When it is missing, the picker starts from
        // onRequestPermissionsResult instead.
        if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startImageGridActivity();
        } else {
            requestPermissions(REQUEST_PERMISSION_SDCARD,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    /**
     * Replies directly instead of through mJsMessage. Missing paths is an error only if no earlier
     * preview left paths behind: a first call with paths [a, b] lets a later call send only index
     * 1. JSON type errors propagate as JSONException.
     */
    public void preview(JsMessage jsMessage) throws JSONException {
        if (!hasPermission()) {
            execStaticPlugin();
            return;
        }
        JSONObject parameters = jsMessage.parameters;
        if (parameters.isNull(PARAM_PATHS) && mPaths.isEmpty()) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_PATHS);
            return;
        }
        if (parameters.isNull(PARAM_INDEX)) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, PARAM_INDEX);
            return;
        }
        boolean isLandScape = false;
        JSONArray paths = null;
        // Without new paths the previously previewed ones are reused
        if (!parameters.isNull(PARAM_PATHS)) {
            paths = parameters.getJSONArray(PARAM_PATHS);
        }
        // An empty array leaves mPaths as it was, so it counts like a missing array.
        ArrayList<String> mPathList = paths == null ? new ArrayList<String>() : parseImagePaths(paths);
        if (!mPathList.isEmpty()) {
            mPaths.clear();
            for (String item : mPathList) {
                // The whole list is replaced, not merged, and stored in normalized form.
                mPaths.add(FileUtils.normalizePath(item));
            }
        }
        if (mPaths.isEmpty()) {
            sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_PATHS);
            return;
        }
        int index = parameters.getInt(PARAM_INDEX);
        // The index is checked against the stored list, which may come from an earlier call.
        if (index < 0 || index >= mPaths.size()) {
            sendError(jsMessage, JsResult.ARGUMENT_VALUE_ERROR, PARAM_INDEX);
            return;
        }
        if (!parameters.isNull(PARAM_LANDSCAPE)) {
            isLandScape = parameters.getBoolean(PARAM_LANDSCAPE);
        }
        startPreviewActivity(mPaths, index, isLandScape);
        // Success is sent right after launching the browser, not when it closes.
        sendResult(jsMessage, JsResult.success());
    }

    /**
     * Same flow as takePhoto, but it targets an .mp4 in the video directory. On grant,
     * startCameraActivity picks video capture by the action name.
     */
    public void recordVideo(JsMessage jsMessage) {
        if (!hasPermission()) {
            execStaticPlugin();
            return;
        }

        mJsMessage = jsMessage;

        String filePath = getVideoDir();
        File videoFile = createFile(filePath, ImageDisposer.VIDEO_FORMAT);
        if (videoFile == null) {
            sendError(jsMessage, JsResult.CREATE_DIR_FAIL, filePath);
            return;
        }
        // Before API 23 a probe of the camera stands in for the runtime check, and failure ends
        // the request.
        if (AndroidVersion.isBelowApi23() && !hasCameraPermission()) {
            sendError(jsMessage, JsResult.NO_CAMERA_PERMISSION);
            return;
        }
        mFilePath = videoFile.getAbsolutePath();
        // Bit 0x001 marks CAMERA granted and 0x008 WRITE_EXTERNAL_STORAGE granted. Example: camera
        // only gives 0x001, so storage is requested; both give 0x009 and the camera starts at
        // once.
        int result = (hasPermission(Manifest.permission.CAMERA)
                ? 0x001 : 0x000) | (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                ? 0x008 : 0x000);
        switch (result) {
            case 0x001: {
                requestPermissions(REQUEST_PERMISSION_SDCARD,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            }
            case 0x008: {
                requestPermissions(REQUEST_PERMISSION_CAMERA,
                        new String[]{Manifest.permission.CAMERA});
                break;
            }
            case 0x009: {
                startCameraActivity();
                break;
            }
            // Neither is granted, so both are asked for in one request, answered under
            // REQUEST_PERMISSION_TAKE_PHOTO.
            case 0x000:
            default: {
                requestPermissions(REQUEST_PERMISSION_TAKE_PHOTO, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            }
        }
    }

    /**
     * The directory is created here, but the file is only written by the camera app. mFilePath is
     * set after the directory and camera checks pass.
     */
    public void takePhoto(JsMessage jsMessage) {
        if (!hasPermission()) {
            execStaticPlugin();
            return;
        }

        mJsMessage = jsMessage;

        String filePath = getImageDir();
        File imageFile = createFile(filePath, ImageDisposer.IMAGE_FORMAT);
        if (imageFile == null) {
            sendError(jsMessage, JsResult.CREATE_DIR_FAIL, filePath);
            return;
        }
        if (AndroidVersion.isBelowApi23() && !hasCameraPermission()) {
            sendError(jsMessage, JsResult.NO_CAMERA_PERMISSION);
            return;
        }
        mFilePath = imageFile.getAbsolutePath();
        // Same bit scheme as recordVideo: 0x001 is camera, 0x008 is storage and 0x009 is both.
        int result = (hasPermission(Manifest.permission.CAMERA) ? 0x001 : 0x000)
                | (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ? 0x008 : 0x000);
        switch (result) {
            case 0x001: {
                requestPermissions(REQUEST_PERMISSION_SDCARD,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            }
            case 0x008: {
                requestPermissions(REQUEST_PERMISSION_CAMERA,
                        new String[]{Manifest.permission.CAMERA});
                break;
            }
            case 0x009: {
                startCameraActivity();
                break;
            }
            case 0x000:
            default: {
                requestPermissions(REQUEST_PERMISSION_TAKE_PHOTO, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE});
                break;
            }
        }
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked. Each public entry point uses it as a gate before
     * anything else.
     */
    private boolean hasPermission() {
        int result = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HydraLog.d(PLUGIN_NAME, "Request permission result:" + result);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Called by ImageDisposer with its code and JSON payload. JsResult.OK answers with a result
     * and any other code with an error, both addressed to mJsMessage as it stands at call time.
     */
    @Override
    public void callback(int code, String message) {
        if (JsResult.OK == code) {
            sendResult(mJsMessage, code, message);
        } else {
            sendError(mJsMessage, code, message);
        }
    }
}
