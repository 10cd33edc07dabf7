/*
 * Bridges H5 page requests for QR scanning, location and file or picture upload to native Android
 * features, gated by a per-service permission bitmask. handleEvent stores the bridge context and
 * the service id, name and icon, then dispatches by action. Each request first checks the bitmask
 * through idByPermission and otherwise goes to jumpAuthorizePage. Granted requests run
 * PermissionHandler runtime checks, pickers or activities, and the replies arrive later through
 * callbacks, the Handler message or onGetResult. All of those replies use the shared context
 * field, so onPrepare must run first to create the Handler and DAO and to register the actions and
 * result listener.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstSmsVerifyHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.FileChooseDialog;
import com.iflytek.oshall.ahzwfw.data.dao.ServiceAuthorityDao;
import com.iflytek.oshall.ahzwfw.data.table.ServiceAuthorityTable;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.scan.CaptureActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthoritySettingActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.ServiceAuthorizeActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFileMineTypeUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFilePathUtil;
import com.iflytek.oshall.h5.base.MpaasPlugin;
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

/**
 * 插件，用于定位、扫一扫、存储等与服务相关的权限
 */
public class ServicePermissionPlugin extends MpaasPlugin implements Handler.Callback, OnH5ActivityResult {

    /**
     * Bridge context of the most recent event; every asynchronous callback replies through it, so
     * a newer event redirects replies still pending from an older one.
     */
    private H5BridgeContext context;
    /**
     * Created in onPrepare and bound to the looper of the thread that ran it; the compression
     * worker posts its finished list here so that handleMessage can send it.
     */
    private Handler mHandler;

    /**
     * Coordinate type handed to GetPositionHandler; a non-blank coorType parameter overwrites it
     * and the new value stays for later calls.
     */
    private String coorType = "bd09ll";
    //拍照的图片
    private Uri imageUri;
    //是否压缩
    private boolean isCompress = true;
    //图片质量
    private String quality;
    /**
     * Target size passed to the WstImageUtil bitmap loaders; uploadMaterial sets it to 1024, 500
     * or 100 from quality, and the 10044 result path raises it to 2048 when no quality was given.
     */
    private int qualitySize = 500;
    //实人认证Id
    private String certifyId;
    //服务Id
    private String serviceId;
    //服务名
    private String serviceName;
    //服务图标
    private String serviceIcon;
    //数据库操作类
    private ServiceAuthorityDao serviceAuthorityDao;
    //用户身份证号
    private String sfzh;
    //用户姓名
    private String xm;
    //最大上传个数
    private String imgCount;
    //自定义上传弹框标题
    private String uploadTitle;

    /**
     * File path read for the rotation angle and overwritten with the path returned by bitmapToFile
     * in the 10044 result path.
     */
    private String CAMERA_IMAGE_SAVE_PATH = "";
    /**
     * Written by the 10044 worker thread with the rotated image and then recycled and cleared
     * there; the compression loop uses its own local bitmap instead.
     */
    private Bitmap bitmap = null;
    /**
     * Output file for compressed pictures; it is reassigned only when createImageFile succeeds.
     */
    private File photoFile = null;

    /**
     * Progress dialog shown while choosePictureCompress runs; handleMessage and onRelease dismiss
     * it if it is still showing.
     */
    private WstLoadingDialog loaderDialog;

    /**
     * Returns true only for the three registered actions, which signals the container that the
     * event was consumed; a null event or context, a blank action or an unknown action returns
     * false.
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null || context == null) {
            return false;
        }
        // Kept before dispatch because every later reply, including those from dialogs and
        // activity results, reads this field instead of a parameter.
        this.context = context;
        String action = event.getAction();
        // Each service field is overwritten only by a non-blank page parameter, so a page that
        // omits one keeps the value from an earlier page.
        if (event.getH5page() != null) {
            if (event.getH5page().getParams() != null) {
                if (WstStringUtils.isNotBlank(event.getH5page().getParams().getString("serviceId"))) {
                    serviceId = event.getH5page().getParams().getString("serviceId");
                }
                if (WstStringUtils.isNotBlank(event.getH5page().getParams().getString("serviceName"))) {
                    serviceName = event.getH5page().getParams().getString("serviceName");
                }
                if (WstStringUtils.isNotBlank(event.getH5page().getParams().getString("serviceIcon"))) {
                    serviceIcon = event.getH5page().getParams().getString("serviceIcon");
                }
            }
        }
        // Each branch starts asynchronous work and returns true at once; the reply to the page
        // comes later through the stored context.
        if (WstStringUtils.isNotBlank(action)) {
            switch (action) {
                case "ServicePermissionPlugin.scan":
                    scan(event);
                    return true;
                case "ServicePermissionPlugin.getLocation":
                    getLocation(event);
                    return true;
                case "ServicePermissionPlugin.uploadMaterial":
                    uploadMaterial(event);
                    return true;
            }
        }
        return false;
    }

    //上传素材
    private void uploadMaterial(H5Event event) {
        // Reads the page options into fields and then either opens the picker named by uploadType
        // or shows a choice dialog; any exception is printed and no reply is sent.
        if (context == null || context.getActivity() == null) {
            return;
        }
        try {
            // A missing or blank reason stops the request, because every denial path shows the
            // reason to the user.
            if (event.getParam() == null || WstStringUtils.isBlank(event.getParam().getString("reason"))) {
                sendSuccessResult(context, "参数不合法");
                return;
            }
            String reason = event.getParam().getString("reason");
            // imgCount and uploadTitle persist in fields, so a later upload request that omits
            // them reuses these values.
            if (WstStringUtils.isNotBlank(event.getParam().getString("imgCount"))) {
                imgCount = event.getParam().getString("imgCount");
            }
            if (WstStringUtils.isNotBlank(event.getParam().getString("uploadTitle"))) {
                uploadTitle = event.getParam().getString("uploadTitle");
            }
            String permissionPurpose = "";
            //权限用途说明
            if (WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
                permissionPurpose = event.getParam().getString("permissionPurpose");
            }
            //质量
            if (WstStringUtils.isNotBlank(event.getParam().getString("quality"))) {
                quality = event.getParam().getString("quality");
                // Each non-blank quality turns compression back on before the branch. For example,
                // "low" gives qualitySize 100, "origin" turns compression off and leaves the size
                // unchanged, and an unknown word gives 500. With no quality parameter, the
                // settings from the previous call stay.
                if (WstStringUtils.isNotBlank(quality)) {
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
            }
            // Maps the page's 1 to 4 onto 0 to 3, and any other value onto -1. For example,
            // uploadType "2" gives typeCode 1, so the image picker runs only if bit 4 is granted.
            if (WstStringUtils.isNotBlank(event.getParam().getString("uploadType"))) {
                String uploadType = event.getParam().getString("uploadType");
                int typeCode = 0;
                switch (uploadType) {
                    case "1":
                        typeCode = 0;
                        break;
                    case "2":
                        typeCode = 1;
                        break;
                    case "3":
                        typeCode = 2;
                        break;
                    case "4":
                        typeCode = 3;
                        break;
                    default:
                        typeCode = -1;
                        break;
                }
                // Code 0 needs mask 6, the camera bit 2 together with the storage bit 4; codes 1
                // and 2 need only 4; code 3 and unknown values leave the choice to a dialog, which
                // checks the permission per item.
                switch (typeCode) {
                    case 0:
                        if (idByPermission(context.getActivity(), 6)) {
                            chooseTakePhoto(permissionPurpose);
                        } else {
                            jumpAuthorizePage(6, "相机和存取", reason);
                        }
                        break;
                    case 1:
                        if (idByPermission(context.getActivity(), 4)) {
                            savePermission("chooseImage", permissionPurpose);
                        } else {
                            jumpAuthorizePage(4, "存取", reason);
                        }
                        break;
                    case 2:
                        if (idByPermission(context.getActivity(), 4)) {
                            savePermission("chooseFile", permissionPurpose);
                        } else {
                            jumpAuthorizePage(4, "存取", reason);
                        }
                        break;
                    case 3:
                        showChooseDialog(R.array.options_three, reason, permissionPurpose);
                        break;
                    default:
                        showChooseDialog(R.array.options, reason, permissionPurpose);
                        break;
                }
            } else if (WstStringUtils.isNotBlank(event.getParam().getString("isMaterial"))) {
                String isMaterial = event.getParam().getString("isMaterial");
                if ("1".equals(isMaterial)) {
                    //需要实人认证素材库上传流程
                    if (WstStringUtils.isNotBlank(event.getParam().getString("sfzh"))) {
                        // Like the other fields, these are replaced only by non-blank values, so
                        // an earlier certifyId stays after later requests.
                        sfzh = event.getParam().getString("sfzh");
                    }
                    if (WstStringUtils.isNotBlank(event.getParam().getString("xm"))) {
                        xm = event.getParam().getString("xm");
                    }
                    if (WstStringUtils.isNotBlank(event.getParam().getString("certifyId"))) {
                        certifyId = event.getParam().getString("certifyId");
                    }
                    showChooseDialog(R.array.options, reason, permissionPurpose);
                } else {
                    //不需要实人认证的素材库上传流程
                    showChooseDialog(R.array.options, reason, permissionPurpose);
                }
            } else {
                //默认上传流程
                showChooseDialog(R.array.options, reason, permissionPurpose);
            }
        } catch (Exception e) {
            // Swallows any failure while reading parameters; the page then gets no reply for this
            // request.
            e.printStackTrace();
        }
    }

    //扫一扫
    private void scan(H5Event event) {
        // Unlike uploadMaterial, a null context here would throw, because handleEvent has already
        // rejected a null context before calling this.
        if (context.getActivity() == null) {
            return;
        }
        if (event.getParam() == null || WstStringUtils.isBlank(event.getParam().getString("reason"))) {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        String permissionContent2 = "";
        if (WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
            // Builds the camera rationale from the shared string resource plus the page's purpose;
            // when no purpose is given it stays empty.
            permissionContent2 = context.getActivity().getResources().getString(R.string.base_camera_permission) + "，用于" + event.getParam().getString("permissionPurpose") + "功能";
        }
        String reason = event.getParam().getString("reason");
        // Bit 2 of the service mask must be set. If it is, the runtime camera check runs and
        // CaptureActivity starts; otherwise the authorization screen opens with the camera name.
        if (idByPermission(context.getActivity(), 2)) {
            new PermissionHandler(context.getActivity()).setPermissionContent(permissionContent2)
                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            // The result comes back to onGetResult as request 10052 through
                            // H5ActivityResultManager, which reads the scan_result extra.
                            Intent intent = new Intent(context.getActivity(), CaptureActivity.class);
                            intent.putExtra("isPlugin", "true");
                            context.getActivity().startActivityForResult(intent, 10052);
                        }

                        // A runtime refusal sends nothing back to the page.
                        @Override
                        public void onFiled() {

                        }
                    }).takePhoto();
        } else {
            jumpAuthorizePage(2, "相机", reason);
        }
    }

    //获取位置信息
    private void getLocation(H5Event event) {
        // Needs bit 1 of the service mask. Success, a location failure and a runtime refusal all
        // reply through sendSuccessResult, and the last two carry an errMsg field instead of
        // location data.
        if (context.getActivity() == null) {
            return;
        }
        if (event.getParam() == null || WstStringUtils.isBlank(event.getParam().getString("reason"))) {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        String reason = event.getParam().getString("reason");
        // The coordinate type is kept in a field, so it also applies to later requests that omit
        // it.
        if (WstStringUtils.isNotBlank(event.getParam().getString("coorType"))) {
            coorType = event.getParam().getString("coorType");
        }
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
            permissionContent = context.getActivity().getResources().getString(R.string.base_location_permission) + "，用于" + event.getParam().getString("permissionPurpose") + "功能";
        }
        // Only the exact string "1" marks the permission as required for PermissionHandler; any
        // other value or absence means false.
        boolean required = "1".equals(event.getParam().getString("required"));
        if (idByPermission(context.getActivity(), 1)) {
            new PermissionHandler(context.getActivity()).setRequisitePermission(required).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    // Uses the GetPositionHandler singleton with the current coorType and
                    // serializes the returned location with fastjson.
                    GetPositionHandler.getInstance().setCoorType(coorType).
                            setLocationCallBack(new GetPositionHandler.LocationCallBack() {
                                @Override
                                public void onSuccess(WstBDLocation location) {
                                    String value = JSON.toJSONString(location);
                                    sendSuccessResult(context, value);
                                }

                                @Override
                                public void onFiled(String error) {
                                    // A location failure is reported as {"errMsg": error} in the
                                    // success channel, so the page must check for errMsg.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("errMsg", error);
                                    String value = new Gson().toJson(map);
                                    sendSuccessResult(context, value);
                                }
                            }).realTimeBuild(context.getActivity());
                }

                @Override
                public void onFiled() {
                    // A refused runtime location permission is reported in the same errMsg form.
                    Map<String, String> map = new HashMap<>();
                    map.put("errMsg", "定位权限已关闭");
                    String value = new Gson().toJson(map);
                    sendSuccessResult(context, value);
                }
            }).getLocation();
        } else {
            jumpAuthorizePage(1, "位置信息", reason);
        }
    }

    //是否拥有权限
    private boolean idByPermission(Context mContext, int permissionCode) {
        // With the preference SERVICE_AUTHORITY_OPEN set to false, or with no service id, every
        // permission counts as granted. Otherwise the stored nowPermission bitmask of this service
        // and user is read and must contain every bit of permissionCode.
        if (!WstPreferencesUtils.getBoolean(mContext, "SERVICE_AUTHORITY_OPEN", true)) {
            return true;
        }
        if (WstStringUtils.isBlank(serviceId)) {
            return true;
        }
        // A logged-in user is keyed by user id, a guest by the device MAC, so guest grants are
        // kept per device.
        String userId;
        if (WstSpHandler.isLogin()) {
            userId = WstSpHandler.getUserId();
        } else {
            userId = SystemUtils.getDeviceMAC(mContext);
        }
        int nowPermission = 0;
        // A blank user id or a null lookup leaves nowPermission at 0, which fails any non-zero
        // code.
        if (WstStringUtils.isNotBlank(userId) && serviceAuthorityDao.getServiceInfoById(serviceId, userId) != null) {
            try {
                List<ServiceAuthorityTable> serviceAuthorityTableArrayList = serviceAuthorityDao.getServiceInfoById(serviceId, userId);
                if (serviceAuthorityTableArrayList != null && serviceAuthorityTableArrayList.size() > 0) {
                    String nowPermissionStr = serviceAuthorityTableArrayList.get(0).getNowPermission();
                    if (WstStringUtils.isNotBlank(nowPermissionStr)) {
                        // Only the first row is read; a non-numeric value throws, is caught, and
                        // leaves nowPermission 0.
                        nowPermission = Integer.parseInt(nowPermissionStr);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Example: a stored "5" is binary 101. Code 4 gives 5 & 4 = 4, which is granted, while
        // code 6 gives 5 & 6 = 4, not 6, which is denied, so both camera and storage bits are
        // needed for 6.
        return (nowPermission & permissionCode) == permissionCode;
    }

    //跳转授权页面
    private void jumpAuthorizePage(int permissionCode, String permissionName, String reason) {
        // Chooses between two screens based on the stored enabledPermission mask. If the
        // permission was enabled before, a confirmation dialog leads to the settings screen;
        // otherwise the authorize screen opens with the code, name and reason.
        if (context == null || context.getActivity() == null) {
            return;
        }
        String userId;
        if (WstSpHandler.isLogin()) {
            userId = WstSpHandler.getUserId();
        } else {
            userId = SystemUtils.getDeviceMAC(context.getActivity());
        }
        int enabledPermission = 0;
        // Unlike idByPermission, this path also needs a service id; with a blank one,
        // enabledPermission stays 0 and the authorize screen opens.
        if (WstStringUtils.isNotBlank(serviceId) && WstStringUtils.isNotBlank(userId) && serviceAuthorityDao.getServiceInfoById(serviceId, userId) != null) {
            try {
                List<ServiceAuthorityTable> serviceAuthorityTableArrayList = serviceAuthorityDao.getServiceInfoById(serviceId, userId);
                if (serviceAuthorityTableArrayList != null && serviceAuthorityTableArrayList.size() > 0) {
                    String enabledPermissionStr = serviceAuthorityTableArrayList.get(0).getEnabledPermission();
                    if (WstStringUtils.isNotBlank(enabledPermissionStr)) {
                        enabledPermission = Integer.parseInt(enabledPermissionStr);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same bit test as idByPermission. For example, enabled "6" with code 4 gives 6 & 4 = 4,
        // so the dialog path is taken.
        if ((enabledPermission & permissionCode) == permissionCode) {
            //该权限已在启用记录中，跳转授权设置之前先显示弹框提示用户
            if (!context.getActivity().isFinishing()) {
                // The dialog text joins the service name, the permission name and the page's
                // reason; it is skipped while the activity is finishing, and then the page gets no
                // reply.
                new CommonDialog(context.getActivity()).setCancelAble(false).setContentText(serviceName + "想访问您的" + permissionName + "，为了" + reason).setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onOkClick(View view) {
                        Intent intent = new Intent(context.getActivity(), ServiceAuthoritySettingActivity.class);
                        intent.putExtra("serviceId", serviceId);
                        intent.putExtra("serviceName", serviceName);
                        context.getActivity().startActivity(intent);
                    }

                    @Override
                    public void onCancelClick(View view) {
                        // Cancelling replies with errMsg through sendSuccessResult; choosing to
                        // authorize sends nothing, so the page must issue the request again after
                        // the settings change.
                        Map<String, String> map = new HashMap<>();
                        map.put("errMsg", "用户拒绝授权" + permissionName);
                        String value = new Gson().toJson(map);
                        sendSuccessResult(context, value);
                    }
                }, "取消", "去授权").build();
            }
        } else {
            // The permission code is sent as an int extra, while isPermission is sent as the
            // string "true".
            Intent intent = new Intent(context.getActivity(), ServiceAuthorizeActivity.class);
            intent.putExtra("serviceId", serviceId);
            intent.putExtra("serviceIcon", serviceIcon);
            intent.putExtra("serviceName", serviceName);
            intent.putExtra("isPermission", "true");
            intent.putExtra("permissionName", permissionName);
            intent.putExtra("permissionUse", reason);
            intent.putExtra("permissionCode", permissionCode);
            context.getActivity().startActivity(intent);
        }
    }

    /**
     * 选择文件的dialog
     *
     * @param res               对应弹窗展示类型
     * @param reason            需要使用该权限的原因
     * @param permissionPurpose 权限使用的目的
     */
    private void showChooseDialog(@ArrayRes int res, String reason, String permissionPurpose) {
        // Builds a FileChooseDialog whose rows come from the given array resource. The tapped
        // index is mapped to an action per array, and each action repeats the bitmask check before
        // it runs.
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (context.getActivity().isFinishing()) {
            return;
        }
        FileChooseDialog dialog = new FileChooseDialog(context.getActivity());
        // Dismissing the dialog replies with {"flag":"false"} so the page can tell a cancel from a
        // pending result.
        dialog.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
            @Override
            public void onCancel(View v) {
                Map<String, String> map = new HashMap<>();
                map.put("flag", "false");
                String value = new Gson().toJson(map);
                sendSuccessResult(context, value);
            }
        });
        // A custom uploadTitle from an earlier or the current request takes precedence over the
        // default resource title.
        if (WstStringUtils.isNotBlank(uploadTitle)) {
            dialog.setTitle(uploadTitle);
        } else {
            dialog.setTitle(R.string.options_choose);
        }
        // Row indices must match the order of entries in each array resource; an array id not
        // listed here shows its rows but gets no click listener.
        switch (res) {
            case R.array.options:
                // Order here: 0 is image picker with bit 4, 1 is camera with mask 6, 2 is file
                // picker with bit 4.
                dialog.setItems(res, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        switch (which) {
                            case 0:
                                if (idByPermission(context.getActivity(), 4)) {
                                    savePermission("chooseImage", permissionPurpose);
                                } else {
                                    jumpAuthorizePage(4, "存取", reason);
                                }
                                break;
                            case 1:
                                if (idByPermission(context.getActivity(), 6)) {
                                    chooseTakePhoto(permissionPurpose);
                                } else {
                                    jumpAuthorizePage(6, "相机和存取", reason);
                                }
                                break;
                            case 2:
                                if (idByPermission(context.getActivity(), 4)) {
                                    savePermission("chooseFile", permissionPurpose);
                                } else {
                                    jumpAuthorizePage(4, "存取", reason);
                                }
                                break;
                        }
                    }
                });
                break;
            case R.array.options_one:
                // Same actions shifted down by one, with the material-library action at index 0.
                dialog.setItems(res, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        switch (which) {
                            case 0:
                                chooseMaterials();
                                break;
                            case 1:
                                if (idByPermission(context.getActivity(), 4)) {
                                    savePermission("chooseImage", permissionPurpose);
                                } else {
                                    jumpAuthorizePage(4, "存取", reason);
                                }
                                break;
                            case 2:
                                if (idByPermission(context.getActivity(), 6)) {
                                    chooseTakePhoto(permissionPurpose);
                                } else {
                                    jumpAuthorizePage(6, "相机和存取", reason);
                                }
                                break;
                            case 3:
                                if (idByPermission(context.getActivity(), 4)) {
                                    savePermission("chooseFile", permissionPurpose);
                                } else {
                                    jumpAuthorizePage(4, "存取", reason);
                                }
                                break;
                        }
                    }
                });
                break;
            case R.array.options_two:
                // Index 1 has no branch here, so tapping it does nothing; indices 2 to 4 hold the
                // image, camera and file actions.
                dialog.setItems(res, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        switch (which) {
                            case 0:
                                chooseMaterials();
                                break;
                            case 2:
                                if (idByPermission(context.getActivity(), 4)) {
                                    savePermission("chooseImage", permissionPurpose);
                                } else {
                                    jumpAuthorizePage(4, "存取", reason);
                                }
                                break;
                            case 3:
                                if (idByPermission(context.getActivity(), 6)) {
                                    chooseTakePhoto(permissionPurpose);
                                } else {
                                    jumpAuthorizePage(6, "相机和存取", reason);
                                }
                                break;
                            case 4:
                                if (idByPermission(context.getActivity(), 4)) {
                                    savePermission("chooseFile", permissionPurpose);
                                } else {
                                    jumpAuthorizePage(4, "存取", reason);
                                }
                                break;
                        }
                    }
                });
                break;
            case R.array.options_three:
                // Only image at index 0 and camera at index 1, with no file entry.
                dialog.setItems(res, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View v, int which) {
                        switch (which) {
                            case 0:
                                if (idByPermission(context.getActivity(), 4)) {
                                    savePermission("chooseImage", permissionPurpose);
                                } else {
                                    jumpAuthorizePage(4, "存取", reason);
                                }
                                break;
                            case 1:
                                if (idByPermission(context.getActivity(), 6)) {
                                    chooseTakePhoto(permissionPurpose);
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

    //存取授权
    private void savePermission(final String chooseStyle, String permissionPurpose) {
        // Asks for storage through PermissionHandler, then runs the picker named by chooseStyle;
        // any other style string does nothing after the grant.
        if (context == null || context.getActivity() == null) {
            return;
        }
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            permissionContent = context.getActivity().getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }
        // The rationale text is empty unless the page sent a purpose.
        new PermissionHandler(context.getActivity()).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                if ("chooseImage".equals(chooseStyle)) {
                    chooseMorePhoto();
                } else if ("chooseFile".equals(chooseStyle)) {
                    chooseFile();
                }
            }

            @Override
            public void onFiled() {
                // A refused storage permission replies through sendErrorResult, unlike scan, which
                // stays silent.
                sendErrorResult(context, "权限不足");
            }
        }).writeStorage();
    }

    //选择素材
    private void chooseMaterials() {
        // A stored certifyId is returned at once without new verification. Otherwise, with both
        // the id number and the name stored, an SMS verification runs. With neither, nothing is
        // sent.
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (WstStringUtils.isNotBlank(certifyId)) {
            Map<String, String> map = new HashMap<>();
            map.put("flag", "true");
            map.put("certifyId", certifyId);
            String value = new Gson().toJson(map);
            sendSuccessResult(context, value);
        } else if (WstStringUtils.isNotBlank(sfzh) && WstStringUtils.isNotBlank(xm)) {
            // Both outcomes return the certify id from the verifier; only flag differs, "true" on
            // success and "false" on cancel.
            new WstSmsVerifyHandler(context.getActivity()).setUserInfo(sfzh, xm).setServiceSource(false).startSmsVerify(new WstSmsVerificationImp() {
                @Override
                public void onSuccess(String certifyId) {
                    Map<String, String> map = new HashMap<>();
                    map.put("flag", "true");
                    map.put("certifyId", certifyId);
                    String value = new Gson().toJson(map);
                    sendSuccessResult(context, value);
                }

                @Override
                public void onCancel(String certifyId) {
                    Map<String, String> map = new HashMap<>();
                    map.put("flag", "false");
                    map.put("certifyId", certifyId);
                    String value = new Gson().toJson(map);
                    sendSuccessResult(context, value);
                }
            });
        }
    }

    /**
     * Recompresses every picked item on a new thread and base64-encodes the results. The list is
     * posted as message 10043 so that handleMessage dismisses the loader and replies on the
     * handler thread.
     */
    private void choosePictureCompress(List<LocalMedia> result) {
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (result == null) {
            return;
        }
        // The dialog is kept in a field so that handleMessage or onRelease can dismiss it.
        loaderDialog = new WstLoadingDialog(context.getActivity());
        loaderDialog.show();

        // The loop reads isCompress, qualitySize and context when it runs, so a request that
        // changes them meanwhile affects this batch.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int len = result.size();
                List<Object> mediaList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    Map<String, String> map = new HashMap<>();
                    // The name is the last segment after splitting on "/", e.g.
                    // "/sdcard/DCIM/a.jpg" gives "a.jpg".
                    String[] realPathList = result.get(i).getRealPath().split("/");
                    if (realPathList.length >= 1) {
                        map.put("name", realPathList[realPathList.length - 1]);
                        map.put("type", result.get(i).getMimeType());
                        if (result.get(i).getRealPath() != null) {
                            // When compressing, an item whose bitmap fails to load or to save is
                            // still added with name and type but no file key; with origin quality,
                            // the original file is encoded as is.
                            if (isCompress) {
                                try {
                                    Bitmap bitmap = WstImageUtil.getBitmapFormPath(result.get(i).getRealPath(), qualitySize);
                                    if (bitmap != null && bitmap.getByteCount() > 0) {
                                        try {
                                            // If creation throws, photoFile keeps the file from an
                                            // earlier item or run and is overwritten; if no file
                                            // was ever created, the item gets no file.
                                            photoFile = CommUtil.createImageFile(context.getActivity());
                                        } catch (IOException e) {
                                            //创建失败时沿用之前的文件
                                        }
                                        if (photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath())) {
                                            String filePath = WstImageUtil.bitmapToFile(bitmap, photoFile.getAbsolutePath());
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            String encodeString = WstFileUtils.encodeBase64File(filePath);
                                            map.put("file", encodeString);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                String encodeFileString = WstFileUtils.encodeBase64File(result.get(i).getRealPath());
                                map.put("file", encodeFileString);
                            }
                        }
                        mediaList.add(map);
                    }
                }
                // what = 10043 is the only code handleMessage acts on, so the two values must stay
                // equal.
                Message message = new Message();
                message.obj = mediaList;
                message.what = 10043;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    //拍照
    private void chooseTakePhoto(String permissionPurpose) {
        // Requests storage first and then, only on success, the camera, using nested
        // PermissionHandler callbacks; a refusal at either step sends the same error text.
        if (context == null || context.getActivity() == null) {
            return;
        }
        String permissionContent = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            permissionContent = context.getActivity().getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }
        // The outer rationale uses the storage string, and the inner one builds a separate camera
        // rationale from the same purpose.
        new PermissionHandler(context.getActivity()).setPermissionContent(permissionContent).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                String permissionContent1 = "";
                if (WstStringUtils.isNotBlank(permissionPurpose)) {
                    permissionContent1 = context.getActivity().getResources().getString(R.string.base_camera_permission) + "，用于" + permissionPurpose + "功能";
                }
                new PermissionHandler(context.getActivity()).setPermissionContent(permissionContent1).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        takePhoto();
                    }

                    @Override
                    public void onFiled() {
                        sendErrorResult(context, "获取权限失败");
                    }
                }).takePhoto();

            }

            @Override
            public void onFiled() {
                sendErrorResult(context, "获取权限失败");
            }
        }).writeStorage();
    }

    /**
     * Opens the camera through PictureSelectorUtil. Items already compressed by the selector are
     * encoded from their compressed path, and any other item sends the whole list to
     * choosePictureCompress.
     */
    private void takePhoto() {
        if (context == null || context.getActivity() == null) {
            return;
        }
        new PictureSelectorUtil().initPictureCapture(context.getActivity(), true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                int len = result.size();
                List<Object> mediaList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    Map<String, String> map = new HashMap<>();
                    String[] realPathList = result.get(i).getRealPath().split("/");
                    if (realPathList.length >= 1) {
                        map.put("name", realPathList[realPathList.length - 1]);
                        map.put("type", result.get(i).getMimeType());
                        // On the first uncompressed item, the entire result list goes to the
                        // background compressor and this callback returns, discarding the entries
                        // collected so far.
                        if (!result.get(i).isCompressed()) {
                            //压缩
                            choosePictureCompress(result);
                            return;
                        } else {
                            if (result.get(i).getCompressPath() != null) {
                                String encodeString = WstFileUtils.encodeBase64File(result.get(i).getCompressPath());
                                map.put("file", encodeString);
                            }
                        }
                        mediaList.add(map);
                    }
                }
                // Reply shape: {"flag":"true","files":[{name,type,file}]}, where file holds the
                // base64 content and is missing when no compressed path was set.
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", mediaList);
                String value = new Gson().toJson(map);
                sendSuccessResult(context, value);
            }

            // Closing the camera without a picture replies with flag "false".
            @Override
            public void onCancel() {
                Map<String, String> map = new HashMap<>();
                map.put("flag", "false");
                String value = new Gson().toJson(map);
                sendSuccessResult(context, value);
            }
        });
    }

    //选择文件
    private void chooseFile() {
        // Opens the system content picker for any MIME type; the chosen file arrives in
        // onGetResult as request 10046.
        if (context == null || context.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // When no activity can handle the chooser, the exception is caught and a toast is
            // shown; the page gets no reply.
            context.getActivity().startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 10046);
        } catch (Exception e) {
            WstToastUtil.showToast(context.getActivity(), "请安装文件管理器");
        }
    }

    //选择图片
    private void chooseMorePhoto() {
        // Opens the multi-image selector with a limit taken from imgCount, and replies with the
        // same files structure as takePhoto.
        if (context == null || context.getActivity() == null) {
            return;
        }
        // The limit defaults to 10; a non-numeric imgCount such as "abc" throws in parseInt, is
        // caught, and leaves 10.
        int max = 10;
        if (WstStringUtils.isNotBlank(imgCount)) {
            try {
                max = Integer.parseInt(imgCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The selector compresses only when no quality was ever given; with a quality set, its
        // items come back uncompressed and go to choosePictureCompress, which applies qualitySize.
        boolean compress = !WstStringUtils.isNotBlank(quality);
        new PictureSelectorUtil().initPictureSelector(context.getActivity(), max, 1, null, compress, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                int len = result.size();
                List<Object> mediaList = new ArrayList<>();
                for (int i = 0; i < len; i++) {
                    Map<String, String> map = new HashMap<>();
                    String[] realPathList = result.get(i).getRealPath().split("/");
                    if (realPathList.length >= 1) {
                        map.put("name", realPathList[realPathList.length - 1]);
                        map.put("type", result.get(i).getMimeType());
                        // As in takePhoto, the first uncompressed item hands the entire list to
                        // the background compressor and ends this callback.
                        if (!result.get(i).isCompressed()) {
                            //压缩
                            choosePictureCompress(result);
                            return;
                        } else {
                            if (result.get(i).getCompressPath() != null) {
                                String encodeString = WstFileUtils.encodeBase64File(result.get(i).getCompressPath());
                                map.put("file", encodeString);
                            }
                        }
                        mediaList.add(map);
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", mediaList);
                String value = new Gson().toJson(map);
                sendSuccessResult(context, value);
            }

            @Override
            public void onCancel() {
                Map<String, String> map = new HashMap<>();
                map.put("flag", "false");
                String value = new Gson().toJson(map);
                sendSuccessResult(context, value);
            }
        });
    }


    /**
     * Runs before any event, creating the Handler and DAO that later calls depend on, registering
     * the three actions, and subscribing to activity results.
     */
    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // The callback target is this plugin, so posted messages reach handleMessage below.
        mHandler = new Handler(this);
        serviceAuthorityDao = new ServiceAuthorityDao();
        filter.addAction("ServicePermissionPlugin.scan");
        filter.addAction("ServicePermissionPlugin.getLocation");
        filter.addAction("ServicePermissionPlugin.uploadMaterial");
        // Registration lets onGetResult receive results for the 10052 and 10046 requests started
        // from the page's activity; onRelease removes it.
        H5ActivityResultManager.getInstance().put(this);
    }

    /**
     * Dismisses a loading dialog still showing so it does not outlive the page, and stops
     * receiving activity results.
     */
    @Override
    public void onRelease() {
        super.onRelease();
        if (loaderDialog != null && loaderDialog.isShowing()) {
            loaderDialog.dismiss();
        }
        H5ActivityResultManager.getInstance().remove(this);
    }

    /**
     * Finishes the background compression. It dismisses the loader and replies with the collected
     * files in the same structure as the direct picker paths.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 10043) {
            if (loaderDialog != null && loaderDialog.isShowing()) {
                loaderDialog.dismiss();
            }
            if (msg.obj != null) {
                // The object is the List<Object> built in choosePictureCompress; the unchecked
                // cast relies on message 10043 coming only from there.
                List<Object> mediaList = (List<Object>) msg.obj;
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", mediaList);
                String value = new Gson().toJson(map);
                if (context != null) {
                    sendSuccessResult(context, value);
                }
            }
        }
        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }

    /**
     * 接收Activity的返回值
     */
    @Override
    public void onGetResult(int requestCode, int resultCode, Intent data) {
        // Handles results of activities started with this plugin's request codes. For RESULT_OK it
        // branches on the request code; RESULT_CANCELED replies with flag "false" for any code;
        // any other result code sends nothing.
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Processes the photo at imageUri on a new thread: it loads it, corrects the
                // rotation, saves it back to CAMERA_IMAGE_SAVE_PATH and replies with its base64
                // content.
                case 10044: {
                    if (imageUri != null && !WstStringUtils.isEmpty(imageUri.getPath())) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Uri uri = imageUri;
                                try {
                                    // 获取拍摄图片的旋转角度
                                    int degree = WstImageUtil.getBitmapDegree(CAMERA_IMAGE_SAVE_PATH);
                                    // With no quality ever set, the size limit is raised to 2048
                                    // and stays in qualitySize for later calls.
                                    if (WstStringUtils.isBlank(quality)) {
                                        qualitySize = 2048;
                                    }
                                    // This local bitmap goes out of scope at the end of the try
                                    // block; the rotated result is stored in the field.
                                    Bitmap bitmap;
                                    if (isCompress) {
                                        bitmap = WstImageUtil.getBitmapFormUri(context.getActivity(), uri, qualitySize);
                                    } else {
                                        bitmap = WstImageUtil.uriToBitmap(context.getActivity(), uri);
                                    }
                                    // 将获取到的图片旋转成正常角度
                                    ServicePermissionPlugin.this.bitmap = WstImageUtil.rotateBitmapByDegree(bitmap, degree);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Here bitmap is the field set above; if loading or rotating
                                // threw, it is still null or holds an earlier value.
                                if (bitmap != null && bitmap.getByteCount() > 0) {
                                    // The saved path replaces the field, and the name sent to the
                                    // page comes from it.
                                    CAMERA_IMAGE_SAVE_PATH = WstImageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    bitmap = null;
                                    List<Object> mediaList = new ArrayList<>();
                                    Map<String, String> map = new HashMap<>();
                                    String[] realPathList = CAMERA_IMAGE_SAVE_PATH.split("/");
                                    if (realPathList.length >= 1) {
                                        map.put("name", realPathList[realPathList.length - 1]);
                                        String encodeString = WstFileUtils.encodeBase64File(CAMERA_IMAGE_SAVE_PATH);
                                        map.put("file", encodeString);
                                        // The MIME type is derived from the file name's extension,
                                        // not from the content.
                                        map.put("type", GetFileMineTypeUtil.getMIMEType(realPathList[realPathList.length - 1]));
                                        mediaList.add(map);
                                        Map<String, Object> mapResult = new HashMap<>();
                                        mapResult.put("flag", "true");
                                        mapResult.put("files", mediaList);
                                        String value = new Gson().toJson(mapResult);
                                        sendSuccessResult(context, value);
                                    }
                                } else {
                                    sendErrorResult(context, "获取图片失败");
                                }
                            }
                        }).start();
                    } else {
                        // No usable image Uri means no photo to process, so an error is sent right
                        // away.
                        sendErrorResult(context, "获取图片失败");
                    }
                    break;
                }
                // Handles a file picked through chooseFile. The size is checked on the Uri path
                // and again on the resolved path, the file is rejected above 10 * 1024 * 1024 =
                // 10485760 bytes, and one base64 file entry is sent.
                case 10046: {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // A content Uri path usually does not exist on disk, so this first check
                        // only applies when it does.
                        File file = new File(uri.getPath());
                        boolean isExist = file.exists();
                        long fileSize = 0;
                        if (isExist) {
                            fileSize = file.length();
                            WstLogUtil.d("选择的文件大小==" + fileSize);
                            // Too large a file only shows a toast and returns; the page receives
                            // no reply.
                            if (fileSize > (10 * 1024 * 1024)) {
                                WstToastUtil.showToast(context.getActivity(), "请上传小于10MB的文件");
                                return;
                            }
                        }
                        Map<String, String> map = new HashMap<>();
                        List<Object> mediaList = new ArrayList<>();
                        String data1 = null;
                        try {
                            // A resolution failure is printed and leaves data1 null, which the
                            // next step treats like a blank path.
                            data1 = GetFilePathUtil.getRealPathFromUri(context.getActivity(), uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An unresolvable path is reported as flag "false", the same shape as a
                        // cancel.
                        if (WstStringUtils.isBlank(data1)) {
                            Map<String, Object> mapResult = new HashMap<>();
                            mapResult.put("flag", "false");
                            String value = new Gson().toJson(mapResult);
                            sendSuccessResult(context, value);
                        } else {
                            // The second size check uses the resolved file; for example, an 11 MB
                            // file (11534336 bytes) is rejected here.
                            if (new File(data1).length() > (10 * 1024 * 1024)) {
                                WstToastUtil.showToast(context.getActivity(), "请上传小于10MB的文件");
                                return;
                            }
                            String[] realPathList = data1.split("/");
                            if (realPathList.length >= 1) {
                                map.put("name", realPathList[realPathList.length - 1]);
                                String encodeString = WstFileUtils.encodeBase64File(data1);
                                map.put("file", encodeString);
                                map.put("type", GetFileMineTypeUtil.getMIMEType(realPathList[realPathList.length - 1]));
                                mediaList.add(map);
                                Map<String, Object> mapResult = new HashMap<>();
                                mapResult.put("flag", "true");
                                mapResult.put("files", mediaList);
                                String value = new Gson().toJson(mapResult);
                                sendSuccessResult(context, value);
                            }
                        }
                    }
                    break;
                }
                // Receives the CaptureActivity result; a blank scan_result sends nothing, and a
                // non-blank one is wrapped as {"scanContent": value}.
                case 10052: {
                    String scanResult = data.getStringExtra("scan_result");
                    if (WstStringUtils.isNotBlank(scanResult) && context != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("scanContent", scanResult);
                        String value = new Gson().toJson(map);
                        sendSuccessResult(context, value);
                    }
                    break;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // A cancel from any of the started activities gets the same {"flag":"false"} reply.
            Map<String, String> map = new HashMap<>();
            map.put("flag", "false");
            String value = new Gson().toJson(map);
            sendSuccessResult(context, value);
        }
    }

}
