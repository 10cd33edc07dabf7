/*
 * Gives web pages in the Hydra bridge access to native features: adding and deleting calendar
 * events, location, the media-location permission, QR scanning, and uploading photos, files or
 * subject materials. Each request entry point takes a JsMessage whose parameters are JSON, stores
 * it in mJsMessage, and later answers it through sendResult, so only one request should be
 * outstanding at a time. Before using a feature, idByPermission checks a per-service permission
 * bitmask read through ServiceAuthorityDao when the host is a CrossActivity; if the bit is
 * missing, jumpAuthorizePage sends the user to an authorization screen or dialog. Android runtime
 * permissions are then requested through PermissionHandler, and the work finishes either in a
 * callback or in an activity whose answer returns in onActivityResult by request code. Image
 * resampling runs on a worker thread and hands its list back through mHandler to handleMessage.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.ArrayRes;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSmsVerifyHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.FileChooseDialog;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthorizeActivity;
import com.iflytek.oshall.ahzwfw.utils.CalendarEventsUtils;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFileMineTypeUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFilePathUtil;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.PictureSelectorUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.oshall.wst.core.GetPositionHandler;
import com.iflytek.oshall.wst.data.WstBDLocation;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 服务权限相关插件
 */
public class ServicePermissionPlugin extends HydraPlugin implements Handler.Callback {
    /**
     * Coordinate system name handed to GetPositionHandler. getLocation overwrites it whenever the
     * page supplies a non-blank coorType, and the new value stays in place for later calls that
     * omit it.
     */
    private String coorType = "bd09ll";
    /**
     * Title for the upload choice dialog. It is set only when uploadMaterial receives uploadTitle,
     * so a title from an earlier request remains until another one replaces it.
     */
    private String uploadTitle;//上传标题
    /**
     * Raw imgCount text kept from uploadMaterial. chooseMorePhoto parses it as the maximum number
     * of pictures and falls back to 10 when it is blank or not an integer.
     */
    private String imgCount;//选择图片数量
    /**
     * Quality keyword from uploadMaterial: high, normal, low, origin or anything else. A non-blank
     * value also tells chooseMorePhoto to switch off the selector's own compression and leave
     * resampling to choosePictureCompress.
     */
    private String quality;//压缩标识
    /**
     * Set to false only by quality "origin". choosePictureCompress then Base64-encodes the
     * original file instead of decoding and resampling it.
     */
    private boolean isCompress = true;
    /**
     * Size target passed to WstImageUtil when resampling: 1024 for high, 500 for normal or an
     * unknown keyword, and 100 for low. The 10044 branch raises it to 2048 when no quality was
     * given.
     */
    private int qualitySize = 500;
    /**
     * Image location decoded by the 10044 branch of onActivityResult. A null or empty path there
     * answers "获取图片失败".
     */
    private Uri imageUri;
    /**
     * Path used by the 10044 branch both to read the rotation degree and as the file that the
     * rotated bitmap is written back to before encoding.
     */
    private String CAMERA_IMAGE_SAVE_PATH = "";
    /**
     * Working bitmap of the 10044 branch. It is recycled and reset to null after being written, so
     * the null check at the next pass cannot see a recycled bitmap.
     */
    private Bitmap bitmap = null;
    /**
     * Target file for the most recent resampled image in choosePictureCompress. It is replaced for
     * each image in the list.
     */
    private File photoFile = null;
    /**
     * Id reported by CalendarEventsUtils after a successful insert. It is sent to the page as the
     * deleteId string that deleteCalendarEvent later expects.
     */
    private long eventId = -1;//添加日历返回的事件Id
    /**
     * Coordinate type remembered while the user is on the authorization page. A 10054 result with
     * isAuth "true" restarts location with it, and jumpAuthorizePage blanks it for every other
     * permission code so that no unrelated location fix is started.
     */
    private String locationType = "";//定位类型
    /**
     * Loading dialog shown by choosePictureCompress before its worker thread starts. handleMessage
     * dismisses it when the worker reports back.
     */
    private WstLoadingDialog loaderDialog;//loading对话框
    /**
     * Created with this plugin as its callback, so handleMessage runs on the looper of the thread
     * that constructed the plugin. The compression thread posts its result here instead of
     * touching the dialog or calling sendResult itself.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Message that every asynchronous callback answers. Each entry point replaces it, so a second
     * request made before the first one finishes receives the first request's reply as well as its
     * own.
     */
    public JsMessage mJsMessage;
    /**
     * sfzh and xm hold identity values for the subject-material path. uploadMaterial sets them
     * when isMaterial is "1", and chooseMaterials passes them to SMS verification.
     */
    private String sfzh;
    private String xm;
    /**
     * Existing certificate id. When it is present, chooseMaterials answers with it immediately and
     * skips SMS verification.
     */
    private String certifyId;
    /**
     * Reads per-service permission rows keyed by service id and by user id (or by device MAC when
     * no one is logged in). idByPermission and jumpAuthorizePage use it.
     */
    private ServiceAuthorityDao serviceAuthorityDao = new ServiceAuthorityDao();

    public ServicePermissionPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 添加日历事件
     *
     * @param mJsMessage
     * @throws JSONException
     */
    public void addCalendarEvent(JsMessage mJsMessage) throws JSONException {
        // Requires title, startTime, endTime, alarmTime, location and notes, all non-blank. The
        // first missing field answers ARGUMENT_VALUE_ERROR and stops. Times and alarm are read
        // with getAsLong and getAsInt, so a non-numeric string makes Gson throw an unchecked
        // NumberFormatException, and the page then gets no reply.
        this.mJsMessage = mJsMessage;
        JsonParser jsonParser = new JsonParser();
        // The parameters are turned into text and parsed again with Gson. The cast assumes the
        // result is a JSON object, so any other JSON shape throws ClassCastException before
        // validation begins.
        JsonObject pObject = (JsonObject) jsonParser.parse(String.valueOf(mJsMessage.parameters));
        String title, notes, location;
        long startTime, endTime;
        int alarmTime;
        if (pObject != null && pObject.getAsJsonPrimitive("title") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("title").getAsString())) {
            title = pObject.getAsJsonPrimitive("title").getAsString();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        if (pObject.getAsJsonPrimitive("startTime") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("startTime").getAsString())) {
            startTime = pObject.getAsJsonPrimitive("startTime").getAsLong();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        if (pObject.getAsJsonPrimitive("endTime") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("endTime").getAsString())) {
            endTime = pObject.getAsJsonPrimitive("endTime").getAsLong();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        if (pObject.getAsJsonPrimitive("alarmTime") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("alarmTime").getAsString())) {
            alarmTime = pObject.getAsJsonPrimitive("alarmTime").getAsInt();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        if (pObject.getAsJsonPrimitive("location") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("location").getAsString())) {
            location = pObject.getAsJsonPrimitive("location").getAsString();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        if (pObject.getAsJsonPrimitive("notes") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("notes").getAsString())) {
            notes = pObject.getAsJsonPrimitive("notes").getAsString();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }

        // Validation has passed. The permission request and the insert continue in addCalendar,
        // which replies asynchronously through mJsMessage.
        addCalendar(title,
                notes,
                location,
                startTime,
                endTime,
                alarmTime);
    }

    /**
     * 日历删除事件
     *
     * @param mJsMessage
     * @throws JSONException
     */
    public void deleteCalendarEvent(JsMessage mJsMessage) throws JSONException {
        // deleteId is the only required field. It is normally the deleteId string that
        // addCalendarEvent returned, parsed here as a long, so "42" becomes 42.
        this.mJsMessage = mJsMessage;
        JsonParser jsonParser = new JsonParser();
        JsonObject pObject = (JsonObject) jsonParser.parse(String.valueOf(mJsMessage.parameters));
        long deleteId;
        if (pObject != null && pObject.getAsJsonPrimitive("deleteId") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("deleteId").getAsString())) {
            deleteId = pObject.getAsJsonPrimitive("deleteId").getAsLong();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }
        // Zero or negative ids pass this check. deleteCalendar rejects them after the permission
        // grant, answering flag false.
        deleteCalendar(deleteId);
    }

    /**
     * 获取日历事件权限
     *
     * @param title
     * @param notes
     * @param location
     * @param startTime
     * @param endTime
     * @param alarmTime
     */
    private void addCalendar(String title, String notes, String location, long startTime, long endTime, int alarmTime) {
        // Requests the calendar permission with the default rationale string. The event is written
        // only inside onSuccess, so nothing reaches the calendar without the grant.
        new PermissionHandler(getContext())
                .setPermissionContent(getContext().getResources().getString(R.string.base_calendar_permission_default))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        if (CalendarEventsUtils.getInstance().addCalendarEvent(getContext(), title, notes, location, startTime, endTime, alarmTime)) {
                            // The id is read from the same singleton right after addCalendarEvent
                            // returns true and is sent as a string, for example
                            // {"flag":"true","deleteId":"42"}.
                            eventId = CalendarEventsUtils.getInstance().getEventID();
                            Map<String, Object> map = new HashMap<>();
                            map.put("flag", "true");
                            map.put("deleteId", String.valueOf(eventId));
                            Gson gson = new Gson();
                            String json = gson.toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("flag", "false");
                            Gson gson = new Gson();
                            String json = gson.toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        }
                    }

                    @Override
                    public void onFiled() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("errMsg", "日程权限已关闭");
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                }).getCalendar();
    }

    /**
     * 获取日历删除事件权限
     *
     * @param deleteId
     */
    private void deleteCalendar(long deleteId) {
        new PermissionHandler(getContext())
                .setPermissionContent(getContext().getResources().getString(R.string.base_calendar_permission_default))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Ids of 0 or below never reach CalendarEventsUtils. They get the same
                        // flag false reply as a failed delete.
                        if (deleteId > 0) {
                            if (CalendarEventsUtils.getInstance().deleteCalendarEventId(getContext(), deleteId)) {
                                Map<String, Object> map = new HashMap<>();
                                map.put("flag", "true");
                                Gson gson = new Gson();
                                String json = gson.toJson(map);
                                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                            } else {
                                Map<String, Object> map = new HashMap<>();
                                map.put("flag", "false");
                                Gson gson = new Gson();
                                String json = gson.toJson(map);
                                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                            }
                        } else {
                            Map<String, Object> map = new HashMap<>();
                            map.put("flag", "false");
                            Gson gson = new Gson();
                            String json = gson.toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        }
                    }

                    @Override
                    public void onFiled() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("errMsg", "日程权限已关闭");
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                }).getCalendar();
    }

    /**
     * 定位接口
     *
     * @param mJsMessage
     */
    public void getLocation(JsMessage mJsMessage) throws JSONException {
        // reason is required because it is the text shown on the service authorization page when
        // the location bit is missing.
        this.mJsMessage = mJsMessage;
        JsonParser jsonParser = new JsonParser();
        JsonObject pObject = (JsonObject) jsonParser.parse(String.valueOf(mJsMessage.parameters));
        String reason;
        if (pObject != null && pObject.getAsJsonPrimitive("reason") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("reason").getAsString())) {
            reason = pObject.getAsJsonPrimitive("reason").getAsString();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }

        // A blank or missing coorType keeps the current field value, which starts as "bd09ll" and
        // can hold a value left by an earlier call.
        if (pObject.getAsJsonPrimitive("coorType") != null && WstStringUtils.isNotBlank(pObject.getAsJsonPrimitive("coorType").getAsString())) {
            coorType = pObject.getAsJsonPrimitive("coorType").getAsString();
        }

        String permissionContent = "";
        // The rationale becomes the base location string plus "，用于<purpose>功能". Without a purpose
        // it stays empty.
        if (pObject.get("permissionPurpose") != null && pObject.get("permissionPurpose").isJsonPrimitive() && WstStringUtils.isNotBlank(pObject.get("permissionPurpose").getAsString())) {
            permissionContent = mContext.getResources().getString(R.string.base_location_permission) + "，用于" + pObject.get("permissionPurpose").getAsString() + "功能";
        }

        boolean isRequisite = false;
        // Only a value whose string form is exactly "1" marks the permission as required. A JSON
        // number 1 also matches, because getAsString yields "1", but true or "yes" do not.
        if (pObject.get("required") != null && pObject.get("required").isJsonPrimitive() && "1".equals(pObject.get("required").getAsString())) {
            isRequisite = true;
        }

        // Code 1 is the location bit of the per-service mask. Only when that bit is set does the
        // Android location permission request run and, on success, lead to initBdLocation.
        if (idByPermission(1)) {
            new PermissionHandler(mContext).setRequisitePermission(isRequisite).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    initBdLocation(coorType);
                }

                @Override
                public void onFiled() {
                    // A refused Android location permission answers OK with errMsg rather than an
                    // error code.
                    Map<String, Object> map = new HashMap<>();
                    map.put("errMsg", "定位权限已关闭");
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                }
            }).getLocation();
        } else {
            // Store the requested type before leaving, so that the 10054 return in
            // onActivityResult can start location with it if the user authorizes.
            locationType = coorType;
            jumpAuthorizePage(1, "位置信息", reason);
        }
    }

    /**
     * 获取图片位置信息
     *
     * @param mJsMessage
     * @throws JSONException
     */
    public void getMediaLocation(JsMessage mJsMessage) throws JSONException {
        // Reads no parameters. It only reports whether the media-location permission was granted,
        // as flag "true" or "false"; it never opens or reads an image.
        this.mJsMessage = mJsMessage;
        new PermissionHandler(mContext)
                .setPermissionContent("皖事通需要获取您的图片地理位置信息，用于上传含有位置信息的图片")
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("flag", "true");
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }

                    @Override
                    public void onFiled() {
                        Map<String, Object> map = new HashMap<>();
                        map.put("flag", "false");
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                })
                .requestMediaLocation();
    }

    /**
     * 扫一扫接口
     *
     * @param mJsMessage
     * @throws JSONException
     */
    public void scan(JsMessage mJsMessage) throws JSONException {
        // reason is required here too. It is passed to jumpAuthorizePage as the stated use of the
        // camera.
        this.mJsMessage = mJsMessage;
        JsonParser jsonParser = new JsonParser();
        JsonObject pObject = (JsonObject) jsonParser.parse(String.valueOf(mJsMessage.parameters));
        String reason;
        if (pObject != null && pObject.getAsJsonPrimitive("reason") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("reason").getAsString())) {
            reason = pObject.getAsJsonPrimitive("reason").getAsString();
        } else {
            sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            return;
        }

        String permissionContent = "";
        if (pObject.get("permissionPurpose") != null && pObject.get("permissionPurpose").isJsonPrimitive() && WstStringUtils.isNotBlank(pObject.get("permissionPurpose").getAsString())) {
            // The rationale combines the camera permission string with the purpose, in the same
            // format as getLocation.
            permissionContent = mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + pObject.get("permissionPurpose").getAsString() + "功能";
        }
        // Code 2 is the camera bit of the per-service mask.
        if (idByPermission(2)) {
            new PermissionHandler(mContext).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(mContext, CaptureActivity.class);
                    intent.putExtra("isPlugin", "true");
                    // The scanner is told it runs for the plugin. Its text returns through
                    // onActivityResult case 10052 under the scan_result extra.
                    startActivityForResult(intent, 10052);
                }

                // A refused camera permission sends no reply to the page.
                @Override
                public void onFiled() {
                }
            }).takePhoto();
        } else {
            jumpAuthorizePage(2, "相机", reason);
        }
    }

    /**
     * 上传材料接口
     *
     * @param mJsMessage
     * @throws JSONException
     */
    public void uploadMaterial(JsMessage mJsMessage) throws JSONException {
        // All parsing and dispatch sit inside the try, so malformed parameters are only printed
        // and the page gets no reply.
        this.mJsMessage = mJsMessage;

        try {
            JsonParser jsonParser = new JsonParser();
            JsonObject pObject = (JsonObject) jsonParser.parse(String.valueOf(mJsMessage.parameters));

            String reason;
            if (pObject != null && pObject.getAsJsonPrimitive("reason") != null && !WstStringUtils.isBlank(pObject.getAsJsonPrimitive("reason").getAsString())) {
                reason = pObject.getAsJsonPrimitive("reason").getAsString();
            } else {
                sendResult(mJsMessage, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
                return;
            }

            // imgCount and uploadTitle are stored in fields only when present, so later uploads
            // that omit them reuse the earlier values.
            if (pObject.getAsJsonPrimitive("imgCount") != null) {
                imgCount = pObject.getAsJsonPrimitive("imgCount").getAsString();
            }
            if (pObject.getAsJsonPrimitive("uploadTitle") != null) {
                uploadTitle = pObject.getAsJsonPrimitive("uploadTitle").getAsString();
            }

            String permissionContent = "";
            // Unlike getLocation and scan, the raw purpose is kept as it is. savePermission and
            // chooseTakePhoto later wrap it into full storage and camera rationales.
            if (pObject.get("permissionPurpose") != null && pObject.get("permissionPurpose").isJsonPrimitive()) {
                permissionContent = pObject.get("permissionPurpose").getAsString();
            }

            // The assignment inside the condition stores quality even when it is blank. Only a
            // non-blank value resets isCompress and picks qualitySize; for example, "low" gives
            // 100 and "origin" turns compression off. When the key is absent, isCompress,
            // qualitySize and quality keep what an earlier call left.
            if (pObject.getAsJsonPrimitive("quality") != null && WstStringUtils.isNotBlank(quality = pObject.getAsJsonPrimitive("quality").getAsString())) {
                isCompress = true;
                if ("high".equals(quality)) {
                    qualitySize = 1024;
                } else if ("normal".equals(quality)) {
                    qualitySize = 500;
                } else if ("low".equals(quality)) {
                    qualitySize = 100;
                } else if ("origin".equals(quality)) {
                    isCompress = false;
                } else {
                    qualitySize = 500;
                }
            }

            // uploadType picks the source directly. The permission codes are bit masks: 6 is
            // camera plus storage (2 | 4) and 4 is storage alone.
            if (pObject.getAsJsonPrimitive("uploadType") != null && WstStringUtils.isNotBlank(pObject.getAsJsonPrimitive("uploadType").getAsString())) {
                String uploadType = pObject.getAsJsonPrimitive("uploadType").getAsString();// 1-拍照、2-相册、3-文件、4-弹窗
                switch (uploadType) {
                    case "1":
                        if (idByPermission(6)) {
                            chooseTakePhoto(permissionContent);
                        } else {
                            jumpAuthorizePage(6, "相机和存取", reason);
                        }
                        break;
                    case "2":
                        if (idByPermission(4)) {
                            savePermission("chooseImage", permissionContent);
                        } else {
                            jumpAuthorizePage(4, "存取", reason);
                        }
                        break;
                    case "3":
                        if (idByPermission(4)) {
                            savePermission("chooseFile", permissionContent);
                        } else {
                            jumpAuthorizePage(4, "存取", reason);
                        }
                        break;
                    case "4":
                        // Type 4 shows the short dialog, whose click handler covers position 0
                        // (album) and position 1 (camera). Any other value falls back to the full
                        // options dialog.
                        showChooseDialog(R.array.options_three, reason, permissionContent);
                        break;
                    default:
                        showChooseDialog(R.array.options, reason, permissionContent);
                        break;
                }

            } else {
                // Without uploadType, an isMaterial value of "1" also records sfzh, xm and
                // certifyId for chooseMaterials. Each branch here opens the same options dialog.
                if (pObject.getAsJsonPrimitive("isMaterial") != null) {
                    if ("1".equals(pObject.getAsJsonPrimitive("isMaterial").getAsString())) {
                        // 主体资料
                        if (pObject.getAsJsonPrimitive("sfzh") != null) {
                            sfzh = pObject.getAsJsonPrimitive("sfzh").getAsString();
                        }
                        if (pObject.getAsJsonPrimitive("xm") != null) {
                            xm = pObject.getAsJsonPrimitive("xm").getAsString();
                        }
                        if (pObject.getAsJsonPrimitive("certifyId") != null) {
                            certifyId = pObject.getAsJsonPrimitive("certifyId").getAsString();
                        }
                        showChooseDialog(R.array.options, reason, permissionContent);
                    } else {
                        // 普通上传
                        showChooseDialog(R.array.options, reason, permissionContent);
                    }
                } else {
                    // 普通上传
                    showChooseDialog(R.array.options, reason, permissionContent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传材料
     *
     * @param options
     */
    private void showChooseDialog(@ArrayRes int options, String reason, String permissionContent) {
        // The cast assumes the plugin's context is an Activity. If that Activity is finishing, no
        // dialog appears and the page gets no reply.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            final FileChooseDialog dialog = new FileChooseDialog(mContext);
            // Dismissing the dialog without choosing answers flag "false", so the page always
            // learns the picker closed.
            dialog.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
                @Override
                public void onCancel(View view) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("flag", "false");
                    Gson gson = new Gson();
                    String json = gson.toJson(map);
                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                }
            });
            // A title left over from an earlier upload also applies here, because uploadTitle is
            // only ever replaced, never cleared.
            if (WstStringUtils.isNotBlank(uploadTitle)) {
                dialog.setTitle(uploadTitle);
            } else {
                dialog.setTitle(R.string.options_choose);
            }
            // Each array resource gets its own click handler. The positions in each switch must
            // match the order of that array's items, so reordering an array means updating its
            // switch.
            switch (options) {
                case R.array.options:
                    dialog.setItems(options, new FileChooseDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            switch (position) {
                                case 0:
                                    // Every choice checks the service bit again before asking for
                                    // Android permissions. If the bit is missing, it falls back to
                                    // the authorization page with the same reason.
                                    if (idByPermission(4)) {
                                        savePermission("chooseImage", permissionContent);
                                    } else {
                                        jumpAuthorizePage(4, "存取", reason);
                                    }
                                    break;
                                case 1:
                                    if (idByPermission(6)) {
                                        chooseTakePhoto(permissionContent);
                                    } else {
                                        jumpAuthorizePage(6, "相机和存取", reason);
                                    }
                                    break;
                                case 2:
                                    if (idByPermission(4)) {
                                        savePermission("chooseFile", permissionContent);
                                    } else {
                                        jumpAuthorizePage(4, "存取", reason);
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                // This variant adds subject materials at position 0 and moves album, camera and
                // file down to positions 1, 2 and 3.
                case R.array.options_one:
                    dialog.setItems(options, new FileChooseDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            switch (position) {
                                case 0:
                                    chooseMaterials();
                                    break;
                                case 1:
                                    if (idByPermission(4)) {
                                        savePermission("chooseImage", permissionContent);
                                    } else {
                                        jumpAuthorizePage(4, "存取", reason);
                                    }
                                    break;
                                case 2:
                                    if (idByPermission(6)) {
                                        chooseTakePhoto(permissionContent);
                                    } else {
                                        jumpAuthorizePage(6, "相机和存取", reason);
                                    }
                                    break;
                                case 3:
                                    if (idByPermission(4)) {
                                        savePermission("chooseFile", permissionContent);
                                    } else {
                                        jumpAuthorizePage(4, "存取", reason);
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                // Here subject materials sits at position 0, and album, camera and file sit at
                // positions 2, 3 and 4.
                case R.array.options_two:
                    dialog.setItems(options, new FileChooseDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            switch (position) {
                                case 0:
                                    chooseMaterials();
                                    break;
                                case 2:
                                    if (idByPermission(4)) {
                                        savePermission("chooseImage", permissionContent);
                                    } else {
                                        jumpAuthorizePage(4, "存取", reason);
                                    }
                                    break;
                                case 3:
                                    if (idByPermission(6)) {
                                        chooseTakePhoto(permissionContent);
                                    } else {
                                        jumpAuthorizePage(6, "相机和存取", reason);
                                    }
                                    break;
                                case 4:
                                    if (idByPermission(4)) {
                                        savePermission("chooseFile", permissionContent);
                                    } else {
                                        jumpAuthorizePage(4, "存取", reason);
                                    }
                                    break;
                            }
                        }
                    });
                    break;
                // The short two-choice variant used by uploadType 4: album at position 0 and
                // camera at position 1.
                case R.array.options_three:
                    dialog.setItems(options, new FileChooseDialog.OnClickListener() {
                        @Override
                        public void onClick(View view, int position) {
                            switch (position) {
                                case 0:
                                    if (idByPermission(4)) {
                                        savePermission("chooseImage", permissionContent);
                                    } else {
                                        jumpAuthorizePage(4, "存取", reason);
                                    }
                                    break;
                                case 1:
                                    if (idByPermission(6)) {
                                        chooseTakePhoto(permissionContent);
                                    } else {
                                        jumpAuthorizePage(6, "相机和存取", reason);
                                    }
                                    break;
                            }
                        }
                    });
                    break;
            }
            dialog.show();
        }
    }

    /**
     * 初始化定位
     *
     * @param coorType
     */
    public void initBdLocation(String coorType) {
        // Uses the shared GetPositionHandler for a real-time fix in the requested coordinate
        // system. Success is serialized with fastjson, so the page receives the WstBDLocation
        // fields as they are, and failure answers OK with the handler's message under errMsg.
        GetPositionHandler.getInstance()
                .setCoorType(coorType)
                .setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                    @Override
                    public void onFiled(String message) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("errMsg", message);
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }

                    @Override
                    public void onSuccess(WstBDLocation bdLocation) {
                        String jsonString = JSON.toJSONString(bdLocation);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, jsonString));
                    }
                })
                .realTimeBuild(mContext);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 10043 is the code choosePictureCompress puts on its message. Messages with any other
        // code are ignored.
        if (msg.what == 10043) {
            if (loaderDialog != null && loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }

            if (msg.obj != null) {
                // The list was built on the worker thread and is read here only after being handed
                // over through the message queue.
                List<Map<String, Object>> maps = (List) msg.obj;
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", maps);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }
        }
        // Returning false lets the Handler's own handleMessage run as well; the plain Handler
        // created above does nothing there.
        return false;
    }

    /**
     * 选择文件
     */
    private void chooseFile() {
        // Accepts any MIME type and any openable item. The picked Uri returns in onActivityResult
        // case 10046, where files over 10 MB are rejected.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 10046);
        } catch (Exception e) {
            WstToastUtil.showToast(mContext, "请安装文件管理器");
        }
    }

    /**
     * 主体资料
     */
    private void chooseMaterials() {
        // A known certifyId answers at once. Otherwise SMS verification needs both sfzh and xm;
        // with neither available, nothing is sent to the page.
        if (WstStringUtils.isNotBlank(certifyId)) {
            Map<String, String> map = new HashMap<>();
            map.put("flag", "true");
            map.put("certifyId", certifyId);
            Gson gson = new Gson();
            String json = gson.toJson(map);
            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
        } else if (WstStringUtils.isNotBlank(sfzh) && WstStringUtils.isNotBlank(xm)) {
            // setServiceSource(false) and the identity values configure the verifier; its
            // callbacks reply to the page directly.
            new WstSmsVerifyHandler(mContext)
                    .setUserInfo(sfzh, xm)
                    .setServiceSource(false)
                    .startSmsVerify(new WstSmsVerificationImp() {
                        @Override
                        public void onSuccess(String certifyId) {
                            Map<String, String> map = new HashMap<>();
                            map.put("flag", "true");
                            map.put("certifyId", certifyId);
                            Gson gson = new Gson();
                            String json = gson.toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        }

                        @Override
                        public void onCancel(String certifyId) {
                            Map<String, String> map = new HashMap<>();
                            map.put("flag", "false");
                            map.put("certifyId", certifyId);
                            Gson gson = new Gson();
                            String json = gson.toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        }
                    });
        }
    }

    /**
     * type selects the follow-up after the storage grant: chooseImage opens the picture selector,
     * chooseFile opens the system file picker, and any other value does nothing.
     */
    private void savePermission(String type, String permissionPurpose) {
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            // With a blank purpose the rationale stays empty; otherwise it reads as the storage
            // string plus "，用于<purpose>功能".
            permissionContent = mContext.getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }
        new PermissionHandler(mContext).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                if ("chooseImage".equals(type)) {
                    chooseMorePhoto();
                } else if ("chooseFile".equals(type)) {
                    chooseFile();
                }
            }

            @Override
            public void onFiled() {
                // A refused storage permission answers ERROR_UNDEF instead of the flag reply the
                // pickers use.
                sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "权限不足"));
            }
        }).writeStorage();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Captures one picture through PictureSelectorUtil. The result list is walked in order,
        // and each entry's name is the last path segment, so /storage/DCIM/a.jpg gives a.jpg.
        new PictureSelectorUtil().initPictureCapture((Activity) mContext, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                int count = result.size();
                List<Map<String, Object>> listResult = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Map<String, Object> map = new HashMap<>();
                    String realPath = result.get(i).getRealPath();
                    String[] strings = realPath.split("/");
                    if (strings != null && strings.length >= 1) {
                        map.put("name", strings[strings.length - 1]);
                        map.put("type", result.get(i).getMimeType());
                        // A single uncompressed item sends the whole list to choosePictureCompress
                        // and returns, dropping the partial listResult; that method then replies
                        // through mHandler.
                        if (!result.get(i).isCompressed()) {
                            choosePictureCompress(result);
                            return;
                        }
                        // A null compress path leaves the entry without a file key, but its name
                        // and type are still sent.
                        if (result.get(i).getCompressPath() != null) {
                            String encodeBase64File = WstFileUtils.encodeBase64File(result.get(i).getCompressPath());
                            map.put("file", encodeBase64File);
                        }
                        listResult.add(map);
                    }
                }

                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", listResult);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }

            @Override
            public void onCancel() {
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "false");
                Gson gson = new Gson();
                String json = gson.toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }
        });
    }

    /**
     * 选择多张图片
     */
    private void chooseMorePhoto() {
        // The default limit is 10 pictures. imgCount "3" gives 3, while "abc" fails to parse and
        // leaves 10.
        int num = 10;
        boolean isCompress = true;
        if (WstStringUtils.isNotBlank(imgCount)) {
            try {
                num = Integer.parseInt(imgCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This local isCompress shadows the field. Any quality keyword switches off the selector's
        // own compression, and items returned uncompressed go to choosePictureCompress, which
        // applies qualitySize; with quality "low", for example, the target there is 100. With no
        // quality, the selector compresses and its compressed files are encoded as they are.
        if (WstStringUtils.isNotBlank(quality)) {
            isCompress = false;
        }
        // The selector gets the maximum count and the local compression choice. Its callback
        // follows the same per-item rules as takePhoto.
        new PictureSelectorUtil().initPictureSelector((Activity) mContext, num, 1, null, isCompress, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                int count = result.size();
                List<Map<String, Object>> listResult = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Map<String, Object> map = new HashMap<>();
                    String realPath = result.get(i).getRealPath();
                    String[] strings = realPath.split("/");
                    if (strings != null && strings.length >= 1) {
                        map.put("name", strings[strings.length - 1]);
                        map.put("type", result.get(i).getMimeType());
                        if (!result.get(i).isCompressed()) {
                            choosePictureCompress(result);
                            return;
                        }
                        if (result.get(i).getCompressPath() != null) {
                            String encodeBase64File = WstFileUtils.encodeBase64File(result.get(i).getCompressPath());
                            map.put("file", encodeBase64File);
                        }
                        listResult.add(map);
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", listResult);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }

            @Override
            public void onCancel() {
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "false");
                Gson gson = new Gson();
                String json = gson.toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }
        });
    }

    /**
     * 图片压缩
     */
    private void choosePictureCompress(List<LocalMedia> selectList) {
        // A null list returns before any dialog appears, and no reply is sent.
        if (null == selectList) {
            return;
        }
        // The loading dialog is shown on the calling thread before the worker starts;
        // handleMessage dismisses it.
        loaderDialog = new WstLoadingDialog(mContext);
        loaderDialog.show();

        // Decoding, writing and Base64 encoding run off the calling thread. The result is not sent
        // from here but posted to mHandler as a 10043 message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int count = selectList.size();
                List<Map<String, Object>> listResult = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    Map<String, Object> map = new HashMap<>();
                    String realPath = selectList.get(i).getRealPath();
                    String[] strings = realPath.split("/");
                    if (strings != null && strings.length >= 1) {
                        map.put("name", strings[strings.length - 1]);
                        map.put("type", selectList.get(i).getMimeType());
                        if (selectList.get(i).getRealPath() != null) {
                            // Reads the field set by uploadMaterial's quality, not the local flag
                            // in chooseMorePhoto. Quality "origin" therefore encodes the original
                            // file.
                            if (isCompress) {
                                try {
                                    // The bitmap is decoded with qualitySize as its target. A null
                                    // or empty bitmap leaves this entry without a file.
                                    Bitmap bitmap = WstImageUtil.getBitmapFormPath(selectList.get(i).getRealPath(), qualitySize);
                                    if (null != bitmap && bitmap.getByteCount() > 0) {
                                        // 储存到本地的文件
                                        try {
                                            // If creating the file throws, the exception is
                                            // swallowed and photoFile keeps its previous value or
                                            // stays null.
                                            photoFile = CommUtil.createImageFile(mContext);
                                        } catch (IOException ex) {
                                        }
                                        if (photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath())) {
                                            // bitmap 转成file 储存在本地的路径
                                            String path = WstImageUtil.bitmapToFile(bitmap, photoFile.getAbsolutePath());
                                            // The bitmap is recycled once it has been written,
                                            // before the next image is decoded.
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            String encodeBase64File = WstFileUtils.encodeBase64File(path);
                                            map.put("file", encodeBase64File);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String encodeBase64File = WstFileUtils.encodeBase64File(selectList.get(i).getRealPath());
                                map.put("file", encodeBase64File);
                            }
                        }
                        // Entries are added even when decoding or writing failed, so an image can
                        // reach the page with name and type but no file.
                        listResult.add(map);
                    }
                }
                // The what value must match the 10043 case in handleMessage, or the dialog stays
                // up and no reply is sent.
                Message message = new Message();
                message.obj = listResult;
                message.what = 10043;
                mHandler.sendMessage(message);
            }
        }).start();

    }

    /**
     * 拍照获取权限
     */
    private void chooseTakePhoto(String permissionPurpose) {
        // Two permissions are asked in sequence: storage first, then camera inside its onSuccess.
        // takePhoto runs only after both are granted, and either refusal answers ERROR_UNDEF
        // "获取权限失败".
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            permissionContent = mContext.getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }
        new PermissionHandler(mContext).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                String cameraContent = "";
                if (WstStringUtils.isNotBlank(permissionPurpose)) {
                    // The camera rationale is built from the same purpose, but with the camera
                    // permission string.
                    cameraContent = mContext.getResources().getString(R.string.base_camera_permission) + "，用于" + permissionPurpose + "功能";
                }
                new PermissionHandler(mContext).setPermissionContent(cameraContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        takePhoto();
                    }

                    @Override
                    public void onFiled() {
                        sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取权限失败"));
                    }
                }).takePhoto();
            }

            @Override
            public void onFiled() {
                sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取权限失败"));
            }
        }).writeStorage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls the framework's own result handling before the plugin's request codes are checked.
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled. Any other result code sends nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Decodes the image at imageUri on a worker thread, resamples it unless isCompress
                // is false, rotates it by the degree read from CAMERA_IMAGE_SAVE_PATH, and writes
                // it back there before encoding.
                case 10044:
                    if (imageUri != null && !WstStringUtils.isEmpty(imageUri.getPath())) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Uri imageFile = imageUri;
                                try {
                                    int degree = WstImageUtil.getBitmapDegree(CAMERA_IMAGE_SAVE_PATH);
                                    Bitmap bitmap1;
                                    // With no quality keyword, this path uses a larger target of
                                    // 2048 and leaves that value in qualitySize for later calls.
                                    if (WstStringUtils.isBlank(quality)) {
                                        qualitySize = 2048;
                                    }
                                    if (isCompress) {
                                        bitmap1 = WstImageUtil.getBitmapFormUri((Activity) mContext, imageFile, qualitySize);
                                    } else {
                                        bitmap1 = WstImageUtil.uriToBitmap((Activity) mContext, imageFile);
                                    }
                                    bitmap = WstImageUtil.rotateBitmapByDegree(bitmap1, degree);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (null != bitmap && bitmap.getByteCount() > 0) {
                                    // bitmap 转成file 储存在本地的路径
                                    CAMERA_IMAGE_SAVE_PATH = WstImageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    bitmap = null;

                                    List<Map<String, Object>> listResult = new ArrayList<>();
                                    Map<String, Object> map = new HashMap<>();
                                    // The name is the last segment of the saved path, and the MIME
                                    // type is derived from that name.
                                    String[] strings = CAMERA_IMAGE_SAVE_PATH.split("/");
                                    if (strings != null && strings.length >= 1) {
                                        map.put("name", strings[strings.length - 1]);
                                        String encodeBase64File = WstFileUtils.encodeBase64File(CAMERA_IMAGE_SAVE_PATH);
                                        map.put("file", encodeBase64File);
                                        map.put("type", GetFileMineTypeUtil.getMIMEType(strings[strings.length - 1]));
                                        listResult.add(map);

                                        Map<String, Object> maps = new HashMap<>();
                                        maps.put("flag", "true");
                                        maps.put("files", listResult);
                                        Gson gson = new Gson();
                                        String json = gson.toJson(maps);
                                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                                    }
                                } else {
                                    sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取图片失败"));
                                }
                            }
                        }).start();
                    } else {
                        sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取图片失败"));
                    }
                    break;
                case 10052:
                    // A blank scan result, or a missing pending message, sends nothing.
                    String result = data.getStringExtra("scan_result");
                    if (WstStringUtils.isNotBlank(result) && mJsMessage != null) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("scanContent", result);
                        Gson gson = new Gson();
                        String json = gson.toJson(map);
                        sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                    }
                    break;
                case 10054: // 服务授权页面返回
                    // Only the exact string "true" counts. The location request then resumes with
                    // the remembered locationType; for other permissions locationType is blank and
                    // nothing is sent.
                    String isAuth = data.getStringExtra("isAuth");
                    if (WstStringUtils.isNotBlank(isAuth) && "true".equals(isAuth)) {
                        if (WstStringUtils.isNotBlank(locationType)) {
                            initBdLocation(locationType);
                        }
                    }
                    break;
                case 10046:
                    // A null Uri sends nothing.
                    Uri filePath = data.getData();
                    if (filePath != null) {
                        String realPath = "";
                        // This first size check uses the Uri's path directly and applies only when
                        // that path names an existing file. Otherwise it is skipped, and the check
                        // after path resolution applies.
                        File file = new File(filePath.getPath());
                        if (file.exists()) {
                            // 获取文件大小
                            long size = file.length();
                            WstLogUtil.d("选择的文件大小==" + size);
                            // 10485760 bytes is 10 × 1024 × 1024, matching the 10MB toast. An
                            // oversized file returns without sending any result to JS.
                            if (size > 10485760L) {
                                WstToastUtil.showToast(mContext, "请上传小于10MB的文件");
                                return;
                            }
                        }
                        Map<String, Object> map = new HashMap<>();
                        List<Map<String, Object>> listResult = new ArrayList<>();
                        try {
                            // An exception while resolving leaves realPath empty, which leads to
                            // the flag "false" reply below.
                            realPath = GetFilePathUtil.getFilePathFromUri(mContext, filePath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (WstStringUtils.isBlank(realPath)) {
                            Map<String, Object> mapResults = new HashMap<>();
                            mapResults.put("flag", "false");
                            Gson gsonResults = new Gson();
                            String jsonResults = gsonResults.toJson(mapResults);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, jsonResults));
                            return;
                        }
                        // The resolved file is measured again against the same 10485760-byte
                        // limit. An oversized file shows the toast and sends nothing.
                        if (new File(realPath).length() > 10485760L) {
                            WstToastUtil.showToast(mContext, "请上传小于10MB的文件");
                            return;
                        }
                        // For docs/report.pdf the name is report.pdf, and its MIME type is looked
                        // up from that name.
                        String[] strings = realPath.split("/");
                        if (strings != null && strings.length >= 1) {
                            map.put("name", strings[strings.length - 1]);
                            String encodeBase64File = WstFileUtils.encodeBase64File(realPath);
                            map.put("file", encodeBase64File);
                            map.put("type", GetFileMineTypeUtil.getMIMEType(strings[strings.length - 1]));
                            listResult.add(map);

                            Map<String, Object> maps = new HashMap<>();
                            maps.put("flag", "true");
                            maps.put("files", listResult);
                            Gson gson = new Gson();
                            String json = gson.toJson(maps);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        }
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from any launched activity, including the scanner and the authorization
            // page, answers flag "false" to the pending message.
            Map<String, Object> mapResults = new HashMap<>();
            mapResults.put("flag", "false");
            Gson gsonResults = new Gson();
            String jsonResults = gsonResults.toJson(mapResults);
            sendResult(mJsMessage, new JsResult(JsResult.OK, jsonResults));
        }
    }

    /**
     * 服务权限验证
     *
     * @param permissionCode
     * @return
     */
    private boolean idByPermission(int permissionCode) {
        // The global switch defaults to true. When it is off, every capability counts as
        // authorized and no authorization page is shown.
        boolean isSwitch = WstPreferencesUtils.getBoolean(mContext, "SERVICE_AUTHORITY_OPEN", true);
        if (!isSwitch) {
            // 权限开关关闭
            return true;
        }
        // Only pages hosted by a CrossActivity carry a service id. Other hosts, and a blank
        // service id, skip the mask check.
        if (mContext.getClass().getName().contains("CrossActivity")) {
            String serviceId = ((CrossActivity) mContext).serviceId;
            if (WstStringUtils.isBlank(serviceId)) {
                return true;
            }
            String id;
            // Rows are keyed by user id when someone is logged in and by device MAC otherwise, so
            // the same service can hold different masks before and after login.
            if (WstSpHandler.isLogin()) {
                id = WstSpHandler.getUserId();
            } else {
                id = SystemUtils.getDeviceMAC(mContext);
            }
            int permission = 0;
            // The DAO is queried twice: once as a null check and once for the rows. Only the first
            // row's nowPermission is used.
            if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isNotBlank(id) && serviceAuthorityDao.getServiceInfoById(serviceId, id) != null) {
                try {
                    List<ServiceAuthorityTable> serviceInfo = serviceAuthorityDao.getServiceInfoById(serviceId, id);
                    if (serviceInfo != null && serviceInfo.size() > 0) {
                        String nowPermission = serviceInfo.get(0).getNowPermission();
                        if (WstStringUtils.isNotBlank(nowPermission)) {
                            // A non-numeric value throws, is caught and printed, and leaves the
                            // mask at 0, so every code is denied.
                            permission = Integer.parseInt(nowPermission);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every bit of the code must be set. With nowPermission "5" (binary 101), code 4 gives
            // 5 & 4 = 4 and passes, while code 6 gives 5 & 6 = 4, not 6, and fails; photo capture
            // therefore needs both camera (2) and storage (4).
            return (permission & permissionCode) == permissionCode;
        } else {
            return true;
        }
    }

    /**
     * 跳转授权页面
     *
     * @param permissionCode
     * @param permissionName
     * @param permissionUse
     */
    private void jumpAuthorizePage(int permissionCode, String permissionName, String permissionUse) {
        // Any code other than location blanks locationType, so a later 10054 authorization for
        // this permission does not start a location fix.
        if (permissionCode != 1) {
            locationType = "";
        }
        // Other hosts do nothing here. Callers reach this method only after idByPermission
        // returned false, which happens only for a CrossActivity.
        if (mContext.getClass().getName().contains("CrossActivity")) {
            String serviceId = ((CrossActivity) mContext).serviceId;
            String serviceIcon = ((CrossActivity) mContext).serviceIcon;
            String serviceName = ((CrossActivity) mContext).serviceName;
            String id;
            if (WstSpHandler.isLogin()) {
                id = WstSpHandler.getUserId();
            } else {
                id = SystemUtils.getDeviceMAC(mContext);
            }
            int permission = 0;
            // This reads the enabledPermission column, while idByPermission reads nowPermission,
            // so the two checks use different masks for the same service and user.
            if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isNotBlank(id) && serviceAuthorityDao.getServiceInfoById(serviceId, id) != null) {
                try {
                    List<ServiceAuthorityTable> serviceInfo = serviceAuthorityDao.getServiceInfoById(serviceId, id);
                    if (serviceInfo != null && serviceInfo.size() > 0) {
                        String nowPermission = serviceInfo.get(0).getEnabledPermission();
                        if (WstStringUtils.isNotBlank(nowPermission)) {
                            permission = Integer.parseInt(nowPermission);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Bit not enabled: ServiceAuthorizeActivity opens for result 10054 with the service
            // details, the permission name, the reason and the code; its isAuth extra is handled
            // in onActivityResult.
            if ((permission & permissionCode) != permissionCode) {
                // 未开启
                Intent intent = new Intent(mContext, ServiceAuthorizeActivity.class);
                intent.putExtra("serviceId", serviceId);
                intent.putExtra("serviceIcon", serviceIcon);
                intent.putExtra("serviceName", serviceName);
                intent.putExtra("isPermission", "true");
                intent.putExtra("permissionName", permissionName);
                intent.putExtra("permissionUse", permissionUse);
                intent.putExtra("permissionCode", permissionCode);
                startActivityForResult(intent, 10054);
            } else {
                // 已开启
                if (mContext != null && !((Activity) mContext).isFinishing()) {
                    new CommonDialog(mContext)
                            .setCancelAble(false)
                            .setContentText(serviceName + "想访问您的" + permissionName + "，为了" + permissionUse)
                            .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                                @Override
                                public void onOkClick(View v) {
                                    Intent intent = new Intent(mContext, ServiceAuthoritySettingActivity.class);
                                    intent.putExtra("serviceId", serviceId);
                                    intent.putExtra("serviceName", serviceName);
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void onCancelClick(View v) {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("errMsg", "用户拒绝授权" + permissionName);
                                    Gson gson = new Gson();
                                    String json = gson.toJson(map);
                                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                                }
                            }, "取消", "去授权")
                            .build();
                }
            }
        }
    }

}
