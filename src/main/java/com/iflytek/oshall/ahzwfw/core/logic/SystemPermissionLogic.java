/*
 * Builds the fixed list of permission entries the app shows, one SystemPermissionInfo per group.
 * Each entry carries a display name, the Android permission strings it covers, a starting
 * authorization flag, icons for the granted and not-granted states, and string resources for a
 * hint title and body. The class holds no state: initPermissionList builds a fresh ArrayList on
 * each call, so a caller can change the returned list or its entries without affecting later
 * calls. Entries always come out in the same order: location, camera, photo, microphone, calendar,
 * notification.
 */
package com.iflytek.oshall.ahzwfw.core.logic;

import android.Manifest;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.data.model.SystemPermissionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有权限信息
 */
public class SystemPermissionLogic {
    /**
     * 权限名称
     */
    private final static String LOCATION = "位置";
    private final static String CAMERA = "相机";
    private final static String PHOTO = "相册";
    private final static String MICROPHONE = "麦克风";
    private final static String CALENDAR = "日历";
    private final static String NOTIFICATION = "消息通知";
    private final static String TELEPHONE = "拨打电话";

    /**
     * Returns six entries in the order they are added, so index 0 is location and index 5 is
     * notification; code that maps list positions to groups relies on this order. Each entry gets
     * the same seven setters in the same sequence, and every entry starts with the authorization
     * flag "0".
     */
    public static List<SystemPermissionInfo> initPermissionList(){
        List<SystemPermissionInfo> itemData = new ArrayList<>();
        SystemPermissionInfo locationPermission = new SystemPermissionInfo();
        locationPermission.setPermissionName(LOCATION);
        // Location passes both the coarse and the fine location permission to a single entry.
        locationPermission.setPermission(Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION);
        locationPermission.setIsAuthorization("0");
        locationPermission.setImgResourceAuth(R.drawable.permission_location);
        locationPermission.setImgResourceUnauth(R.drawable.permission_locaton_gray);
        locationPermission.setPermissionHintTitle(R.string.system_permission_location_title);
        locationPermission.setPermissionHintContent(R.string.system_permission_location_content);
        itemData.add(locationPermission);

        SystemPermissionInfo cameraPermission = new SystemPermissionInfo();
        cameraPermission.setPermissionName(CAMERA);
        cameraPermission.setPermission(Manifest.permission.CAMERA);
        cameraPermission.setIsAuthorization("0");
        cameraPermission.setImgResourceAuth(R.drawable.permission_camera);
        cameraPermission.setImgResourceUnauth(R.drawable.permission_camera_gray);
        cameraPermission.setPermissionHintTitle(R.string.system_permission_camera_title);
        cameraPermission.setPermissionHintContent(R.string.system_permission_camera_content);
        itemData.add(cameraPermission);

        SystemPermissionInfo photoPermission = new SystemPermissionInfo();
        photoPermission.setPermissionName(PHOTO);
        photoPermission.setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photoPermission.setIsAuthorization("0");
        photoPermission.setImgResourceAuth(R.drawable.permission_photo);
        photoPermission.setImgResourceUnauth(R.drawable.permission_photo_gray);
        photoPermission.setPermissionHintTitle(R.string.system_permission_photo_title);
        photoPermission.setPermissionHintContent(R.string.system_permission_photo_content);
        itemData.add(photoPermission);

        SystemPermissionInfo microphonePermission = new SystemPermissionInfo();
        microphonePermission.setPermissionName(MICROPHONE);
        microphonePermission.setPermission(Manifest.permission.RECORD_AUDIO);
        microphonePermission.setIsAuthorization("0");
        microphonePermission.setImgResourceAuth(R.drawable.permission_microphone);
        microphonePermission.setImgResourceUnauth(R.drawable.permission_microphone_gray);
        microphonePermission.setPermissionHintTitle(R.string.system_permission_microphone_title);
        microphonePermission.setPermissionHintContent(R.string.system_permission_microphone_content);
        itemData.add(microphonePermission);

        SystemPermissionInfo calendarPermission = new SystemPermissionInfo();
        calendarPermission.setPermissionName(CALENDAR);
        // Calendar likewise puts the read and write calendar permissions in one entry.
        calendarPermission.setPermission(Manifest.permission.READ_CALENDAR,Manifest.permission.WRITE_CALENDAR);
        calendarPermission.setIsAuthorization("0");
        calendarPermission.setImgResourceAuth(R.drawable.permission_calendar);
        calendarPermission.setImgResourceUnauth(R.drawable.permission_calendar_gray);
        calendarPermission.setPermissionHintTitle(R.string.system_permission_calendar_title);
        calendarPermission.setPermissionHintContent(R.string.system_permission_calendar_content);
        itemData.add(calendarPermission);

        SystemPermissionInfo notificationPermission = new SystemPermissionInfo();
        notificationPermission.setPermissionName(NOTIFICATION);
        // The notification entry uses a literal permission string rather than a Manifest constant.
        notificationPermission.setPermission("android.permission.NOTIFICATION");
        notificationPermission.setIsAuthorization("0");
        notificationPermission.setImgResourceAuth(R.drawable.permission_notify);
        notificationPermission.setImgResourceUnauth(R.drawable.permission_notify_gray);
        notificationPermission.setPermissionHintTitle(R.string.system_permission_notify_title);
        notificationPermission.setPermissionHintContent(R.string.system_permission_notify_content);
        itemData.add(notificationPermission);

        return itemData;
    }
}
