/*
 * Requests Android runtime permissions for storage, microphone, calendar, camera, location and
 * media location, and reports the result through one PermissionCallBack. Each public request
 * method returns at once on a null context, fills a blank permissionContent with a default text,
 * and checks isHaveThisPermission. On true it calls a private helper, which builds a
 * PermissionJudgeUtil from showDialog, a title and permissionContent. On false it first shows
 * PermissionRemindDialog, whose second button calls that helper. The location methods also check
 * the location setting through GetSettingPermissionHandler, and when requisitePermission is false
 * they limit how often prompts appear, using times kept in WstPreferencesUtils. Callers should
 * chain the setters before a request method, because the fields are read when the request runs.
 */
package com.iflytek.oshall.wst.base.core;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixdario.fido.sdk.AndPermission;
import com.iflytek.oshall.wst.base.R;
import com.iflytek.oshall.wst.base.customview.dialog.PermissionRemindDialog;
import com.iflytek.oshall.wst.base.utils.Permission;
import com.iflytek.oshall.wst.base.utils.PermissionJudgeUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 权限处理
 */
public class PermissionHandler {

    /**
     * Used for every permission check, dialog, preference access and settings launch. Each public
     * request method returns without doing anything, and without calling back, when this is null.
     */
    private Context context;
    /**
     * Passed to every PermissionJudgeUtil this class builds. For location requests that are not
     * requisite, isRequisitePermission overwrites it from stored preferences. getHomeLocation and
     * getLocation show the location-setting dialog only while it is true.
     */
    private boolean showDialog = true;
    /**
     * Text shown in both the remind dialog and the PermissionJudgeUtil dialog. A blank value is
     * replaced by a per-type default at request time, and that default then stays on this
     * instance. For example, takePhoto followed by getVoice on the same handler shows the camera
     * text for the microphone request.
     */
    private String permissionContent;
    /**
     * May be null; every call site checks before using it, so requests without a callback still
     * show dialogs but report nothing.
     */
    private PermissionCallBack callBack;
    //是否是必要权限
    private boolean requisitePermission = true;
    /**
     * Holds the stored "location_current_time" value read in getLocation. An empty string means no
     * earlier remind dialog was recorded, which allows a prompt straight away.
     */
    private String locationTime = "";

    /**
     * Only stores the context. The other fields keep their defaults (showDialog true,
     * requisitePermission true, permissionContent null, no callback) until the setters change
     * them.
     */
    public PermissionHandler(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Writes the stored show-dialog flag to false only when the permission is not requisite.
     * isRequisitePermission later reads that flag back into showDialog until the interval check
     * resets it to true. It uses the parameter, not the field, although both refer to the same
     * context in every call here.
     */
    private void changeRequisitePermission(Context context) {
        if (!requisitePermission) {
            WstPreferencesUtils.setBoolean(context, "permission_is_show_dialog", false);
        }
    }

    /**
     * 存储读写权限
     */
    private void getAccessPermission(Context context) {
        // Every helper builds a new PermissionJudgeUtil per call and maps its Success to
        // callBack.onSuccess and its Failed to callBack.onFiled. This one requests
        // Permission.Group.STORAGE under the storage title.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_permission_save_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Permission.Group.STORAGE);
    }


    /**
     * 麦克风权限
     */
    private void getAudioPermission(Context context) {
        // Requests RECORD_AUDIO alone, with the microphone title and the shared success and
        // failure forwarding.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_permission_mic_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 获取日历权限
     */
    private void getCalendarPermission(Context context) {
        // Requests both WRITE_CALENDAR and READ_CALENDAR in one call, matching the pair that
        // getCalendar checks first.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_permission_calendar_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR);
    }

    /**
     * 相机权限
     */
    private void getCameraPermission(Context context) {
        // Requests CAMERA alone. takePhoto relies on the permission checked there matching the one
        // requested here.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_permission_camera_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Manifest.permission.CAMERA);
    }
    /**
     * 相机及存储读写权限
     */
    private void getCameraPermissionHead(Context context) {
        // Requests CAMERA together with external storage write and read, reusing the camera title.
        // The list must stay in step with the check in takePhotoTohead.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_permission_camera_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * 相机及麦克风权限
     */
    private void getCameraVoicePermission(Context context) {
        // Requests CAMERA and RECORD_AUDIO under the camera-and-voice title; used by
        // takePhotoVoice.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_permission_camera_voice_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }


    /**
     * 获取定位权限
     */
    private void getLocationPermission(Context context) {
        // Requests Permission.Group.LOCATION. Its failure path is the only helper failure that
        // also updates stored state.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_position_switch_on)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        // Runs before the callback so the stored show-dialog flag is already false
                        // when the caller reacts. This has effect only when requisitePermission is
                        // false.
                        changeRequisitePermission(context);
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Permission.Group.LOCATION);
    }

    /**
     * 获取媒体图片位置权限
     */
    private void getMediaLocationPermission(Context context) {
        // Requests the media location permission by its literal name, with a literal title string
        // rather than a resource.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle("未开启媒体图片定位权限")
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, "android.permission.ACCESS_MEDIA_LOCATION");
    }


    /**
     * 相机+录音
     */
    private void getStartFaceImpl(Context context) {
        // Asks for the same permissions as getCameraVoicePermission but shows the plain camera
        // title; startFaceImpl calls it.
        new PermissionJudgeUtil(context)
                .setShowDialog(showDialog)
                .setDialogTitle(R.string.base_permission_camera_title)
                .setDialogContent(permissionContent)
                .requestPermission(new PermissionJudgeUtil.Success() {
                    @Override
                    public void onSuccess() {
                        if (callBack != null) {
                            callBack.onSuccess();
                        }
                    }
                }, new PermissionJudgeUtil.Failed() {
                    @Override
                    public void onFailed() {
                        if (callBack != null) {
                            callBack.onFiled();
                        }
                    }
                }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /**
     * 判断储存权限
     */
    public static boolean hasStoragePermission() {
        return true;
    }

    /**
     * 判断是否有某些权限并且可提示
     */
    public static boolean isHaveThisPermission(Context context, String... permissionModel) {
        // Null or empty input gives false; otherwise the result is exactly that of AndPermission.hasPermissions. The
        // public request methods go straight to the system request on true and show
        // PermissionRemindDialog first on false.
        if (permissionModel != null && permissionModel.length > 0) {
            WstPreferencesUtils.getString(context, "show_permission_remind");
            if (AndPermission.hasPermissions(context, permissionModel)) return true;
            else return false;
        }
        return false;
    }

    /**
     * 判断是否有某些权限并且可提示
     */
    public static boolean isHaveThisPermissionByRemindRecord(Context context, String... permissionModel) {
        // Null or empty input gives false. The stored string is matched as raw text with contains,
        // not parsed, so each name only needs to appear somewhere in it. One miss keeps
        // isPermission false for the rest of the loop. When every name matches and both AndPermission checks
        // pass, the result is true; otherwise it falls back to AndPermission.hasPermissions alone.
        if (permissionModel != null && permissionModel.length > 0) {
            // The raw stored text is scanned below with contains. The isPermission flag starts
            // true, and once any name fails to match it stays false.
            String permissionCountJson = WstPreferencesUtils.getString(context, "show_permission_remind");
            if (WstStringUtils.isNotBlank(permissionCountJson)) {
                boolean isPermission = true;
                for (int i = 0; i < permissionModel.length; i++) {
                    // Example: if the stored text contains only CAMERA's name and the input is
                    // CAMERA then RECORD_AUDIO, the first pass keeps true and the second sets
                    // false. The method then falls through to the plain
                    // AndPermission.hasPermissions check.
                    if (isPermission && permissionCountJson.contains(permissionModel[i])) {
                        isPermission = true;
                    } else {
                        isPermission = false;
                    }
                }
                if (isPermission) {
                    boolean grantedAndAlwaysDenied = AndPermission.hasPermissions(context, permissionModel)
                            && AndPermission.hasAlwaysDeniedPermission(context, permissionModel);
                    if (grantedAndAlwaysDenied) {
                        return true;
                    }
                }
            }
            if (AndPermission.hasPermissions(context, permissionModel)) return true;
            else return false;
        }
        return false;
    }

    /**
     * 判断是否需要再次询问，2天一提示
     */
    private void isRequisitePermission() {
        // Only acts when the permission is not requisite. It first loads the stored flag into
        // showDialog, defaulting to true. If no time is stored, or WstDateUtil.timeDifference
        // between the stored time and WstDateUtil.getBirthDate() is 2 or more, it forces
        // showDialog true and stores both the flag and the new time. Example: flag false with a
        // difference of 1 leaves showDialog false; a difference of 3 turns it true and restarts
        // the count. Any value given through setShowDialog is lost on this path.
        if (!requisitePermission) {
            showDialog = WstPreferencesUtils.getBoolean(context, "permission_is_show_dialog", true);
            String thisTime = WstPreferencesUtils.getString(context, "permission_current_time");
            if ("".equals(thisTime) || WstDateUtil.timeDifference(thisTime, WstDateUtil.getBirthDate()) >= 2) {
                showDialog = true;
                WstPreferencesUtils.setBoolean(context, "permission_is_show_dialog", true);
                WstPreferencesUtils.setString(context, "permission_current_time", WstDateUtil.getBirthDate());
            }
        }
    }

    /**
     * 获取写类日历权限(插入日历写入日历)
     */
    public void getCalendar() {
        // A null context ends the request silently, with no callback.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_calendar_permission_default);
        // Both calendar permissions must pass together. On true the system request runs directly;
        // on false the remind dialog is shown first, and its third button reports failure.
        boolean have = isHaveThisPermission(context, Manifest.permission.WRITE_CALENDAR,Manifest.permission.READ_CALENDAR);
        if (have) {
            // PermissionJudgeUtil still receives showDialog, so it may show its own dialog with
            // the same permissionContent.
            getCalendarPermission(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            // The second button starts the real permission request; the result
                            // then arrives through the helper's forwarding.
                            getCalendarPermission(context);
                        }
                    })
                    .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                        @Override
                        public void onClick(View view) {
                            // The third button reports failure without requesting anything.
                            if (callBack != null) callBack.onFiled();
                        }
                    })
                    .show();
        }
    }

    /**
     * 获取定位权限，定位开关未开启时引导打开
     */
    public void getHomeLocation() {
        // Shows a location permission prompt whenever needed, with no rate limit. Its remind
        // dialog has no third-button listener, so that button sends no callback here.
        if (context == null) return;
        // Must run before the showDialog test further down, so that test sees the stored,
        // time-checked value rather than only the setter's value.
        isRequisitePermission();
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_location_permission_default);
        GetSettingPermissionHandler permission = new GetSettingPermissionHandler(context);
        // When the location setting is on, only the runtime permission is handled. When it is off,
        // the settings dialog is shown instead.
        boolean isSetLocation = permission.isSettingLocationOpen();
        if (isSetLocation) {
            boolean have = isHaveThisPermission(context, Permission.Group.LOCATION);
            if (have) {
                getLocationPermission(context);
            } else {
                // Shown whenever the permission is missing, even when requisitePermission is
                // false; getLocation is the variant that limits this.
                new PermissionRemindDialog(context)
                        .setRemindTitleString(permissionContent)
                        .setShowContent(false, true, false)
                        .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                            @Override
                            public void onClick(View view) {
                                getLocationPermission(context);
                            }
                        })
                        .show();
            }
        } else if (showDialog) {
            // Reached only when the location setting is off and showDialog is true. With
            // showDialog false, nothing is shown and neither callback method runs. Clearing the
            // stored flag here means that, for a non-requisite request, the next call stays quiet
            // until the interval passes.
            changeRequisitePermission(context);
            // The dialog text is the setting explanation resource with permissionContent appended
            // directly after it.
            String updateContent = context.getResources().getString(R.string.base_location_setting_permission) + permissionContent;
            new GetSettingPermissionHandler(context)
                    .setDialogTitle(R.string.base_permission_setting_location_title)
                    .setDialogContent(updateContent).openSettingSwitch(new GetSettingPermissionHandler.CallBack() {
                        @Override
                        public void onFailed() {
                            if (callBack != null) {
                                callBack.onFiled();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            // Agreeing opens the system location settings screen. No callback
                            // method is called on this branch, so the caller must check again
                            // after the user returns.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    });
        }
    }

    /**
     * 获取定位权限，非必要权限时每2天最多提示一次
     */
    public void getLocation() {
        // Same structure as getHomeLocation, but when the permission is missing and not requisite,
        // the remind dialog is limited through its own stored time.
        if (context == null) return;
        isRequisitePermission();
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_location_permission_default);
        GetSettingPermissionHandler permission = new GetSettingPermissionHandler(context);
        boolean isSetLocation = permission.isSettingLocationOpen();
        if (isSetLocation) {
            boolean have = isHaveThisPermission(context, Permission.Group.LOCATION);
            if (have) {
                // Already-granted case: the system request runs at once, so no timestamp is read
                // or written.
                getLocationPermission(context);
            } else {
                if (requisitePermission) {
                    // A requisite permission shows the remind dialog every time, with failure
                    // reported on the third button.
                    new PermissionRemindDialog(context)
                            .setRemindTitleString(permissionContent)
                            .setShowContent(false, true, false)
                            .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                                @Override
                                public void onClick(View view) {
                                    getLocationPermission(context);
                                }
                            })
                            .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                                @Override
                                public void onClick(View view) {
                                    if (callBack != null) {
                                        callBack.onFiled();
                                    }
                                }
                            })
                            .show();
                } else {
                    // Uses "location_current_time", which is separate from the
                    // "permission_current_time" that isRequisitePermission keeps, so the two
                    // intervals run independently.
                    locationTime = WstPreferencesUtils.getString(context, "location_current_time");
                    // Example: an empty stored time, or a difference of 2 or more, shows the
                    // dialog; a difference of 1 goes straight to the failure callback below.
                    if ("".equals(locationTime) || WstDateUtil.timeDifference(locationTime, WstDateUtil.getBirthDate()) >= 2) {
                        new PermissionRemindDialog(context)
                                .setRemindTitleString(permissionContent)
                                .setShowContent(false, true, false)
                                .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                                    @Override
                                    public void onClick(View view) {
                                        getLocationPermission(context);
                                    }
                                })
                                .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (callBack != null) {
                                            callBack.onFiled();
                                        }
                                    }
                                })
                                .show();
                        // Saved right after show is called, before the user picks a button, so
                        // declining or accepting both restart the interval.
                        WstPreferencesUtils.setString(context, "location_current_time", WstDateUtil.getBirthDate());
                    } else if (callBack != null) {
                        // Inside the interval, failure is reported at once without any dialog.
                        callBack.onFiled();
                    }
                }
            }
        } else if (showDialog) {
            // Same settings-dialog branch as in getHomeLocation, including clearing the stored
            // flag before the dialog appears.
            changeRequisitePermission(context);
            String updateContent = context.getResources().getString(R.string.base_location_setting_permission) + permissionContent;
            new GetSettingPermissionHandler(context)
                    .setDialogTitle(R.string.base_permission_setting_location_title)
                    .setDialogContent(updateContent).openSettingSwitch(new GetSettingPermissionHandler.CallBack() {
                        @Override
                        public void onFailed() {
                            if (callBack != null) {
                                callBack.onFiled();
                            }
                        }

                        @Override
                        public void onSuccess() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            context.startActivity(intent);
                        }
                    });
        }

    }

    /**
     * 不判断GPS
     * 获取位置信息权限
     */
    public void getNoSettingLocation() {
        // Skips both the location setting check and isRequisitePermission, so no stored flags or
        // times are read or written. Its remind dialog has no third-button listener.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_location_permission_default);
        boolean have = isHaveThisPermission(context, Permission.Group.LOCATION);
        if (have) {
            getLocationPermission(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getLocationPermission(context);
                        }
                    })
                    .show();
        }
    }

    /**
     * 获取麦克风权限
     */
    public void getVoice() {
        // Microphone flow. The check and the helper both use RECORD_AUDIO alone, and the third
        // button reports failure.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_voice_permission_default);
        boolean have = isHaveThisPermission(context, Manifest.permission.RECORD_AUDIO);
        if (have) {
            getAudioPermission(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getAudioPermission(context);
                        }
                    })
                    .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) callBack.onFiled();
                        }
                    })
                    .show();
        }
    }

    /**
     * 获取媒体图片位置权限
     */
    public void requestMediaLocation(){
        // Media location flow. The default text here is a literal string rather than a resource.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = "皖事通需要获取您的图片地理位置信息，用于上传含有位置信息的图片";
        // Checked by literal name, the same string the helper requests, so both must change
        // together.
        boolean have = isHaveThisPermission(context, "android.permission.ACCESS_MEDIA_LOCATION");
        if (have) {
            getMediaLocationPermission(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getMediaLocationPermission(context);
                        }
                    })
                    .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) callBack.onFiled();
                        }
                    })
                    .show();
        }
    }

    /**
     * 获取相机权限
     */
    public void takePhoto() {
        // Camera-only flow, with failure reported from the third button.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_camera_permission_default);
        boolean have = isHaveThisPermission(context, Manifest.permission.CAMERA);
        if (have) {
            getCameraPermission(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getCameraPermission(context);
                        }
                    })
                    .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) callBack.onFiled();
                        }
                    })
                    .show();
        }
    }

    /**
     * 获取相机存储读写
     */
    public void takePhotoTohead() {
        // Checks camera and both storage permissions together, so a missing storage permission
        // also routes through the remind dialog. There is no third-button listener here.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_camera_permission_default);
        boolean have = isHaveThisPermission(context, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (have) {
            getCameraPermissionHead(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getCameraPermissionHead(context);
                        }
                    }).show();
        }
    }

    /**
     * 检测相机权限、麦克风权限
     */
    public void startFaceImpl() {
        // Camera and microphone flow for face capture. Only the second button is wired, so the
        // third button sends no callback.
        if (context == null) return;

        if (WstStringUtils.isBlank(permissionContent)) {
            permissionContent = context.getResources().getString(R.string.base_camera_permission_default);
        }
        // The explicit array is passed the same way as the varargs list in takePhotoVoice.
        boolean have = isHaveThisPermission(context, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        if (have) {
            getStartFaceImpl(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getStartFaceImpl(context);
                        }
                    }).show();
        }
    }


    /**
     * 检测相机权限、麦克风权限
     */
    public void takePhotoVoice() {
        // Checks the same two permissions as startFaceImpl but calls the helper with the
        // camera-and-voice title, and wires the third button to report failure.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_camera_permission_default);
        boolean have = isHaveThisPermission(context, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        if (have) {
            getCameraVoicePermission(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getCameraVoicePermission(context);
                        }
                    })
                    .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) callBack.onFiled();
                        }
                    })
                    .show();
        }
    }

    /**
     * 检测储存权限
     */
    public void writeStorage() {
        // Checks and requests Permission.Group.STORAGE, with the default storage text when
        // permissionContent is blank.
        if (context == null) return;
        if (WstStringUtils.isBlank(permissionContent)) permissionContent = context.getResources().getString(R.string.base_save_permission_default);
        boolean have = isHaveThisPermission(context, Permission.Group.STORAGE);
        if (have) {
            getAccessPermission(context);
        } else {
            new PermissionRemindDialog(context)
                    .setRemindTitleString(permissionContent)
                    .setShowContent(false, true, false)
                    .setTwoButtonListener(new PermissionRemindDialog.twoButtonListener() {
                        @Override
                        public void onClick(View view) {
                            getAccessPermission(context);
                        }
                    })
                    .setThreeButtonListener(new PermissionRemindDialog.threeButtonListener() {
                        @Override
                        public void onClick(View view) {
                            if (callBack != null) callBack.onFiled();
                        }
                    })
                    .show();
        }
    }

    /**
     * Returns this for chaining. For non-requisite location requests, isRequisitePermission
     * replaces this value with the stored flag.
     */
    public PermissionHandler setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    /**
     * A blank value is replaced with the per-type default when the next request method runs.
     */
    public PermissionHandler setPermissionContent(String permissionContent) {
        this.permissionContent = permissionContent;
        return this;
    }

    /**
     * false switches location requests to stored-flag and interval handling, and makes failed
     * location requests clear the stored show-dialog flag.
     */
    public PermissionHandler setRequisitePermission(boolean requisitePermission) {
        this.requisitePermission = requisitePermission;
        return this;
    }

    /**
     * Null is accepted; every call site checks before using it.
     */
    public PermissionHandler setPermissionCallBack(PermissionCallBack callBack) {
        this.callBack = callBack;
        return this;
    }


    /**
     * onSuccess comes from a helper's PermissionJudgeUtil success. onFiled comes from its failure,
     * from a remind dialog's third button, from the settings dialog's failure, or from getLocation
     * when the interval has not passed.
     */
    public interface PermissionCallBack {
        void onSuccess();

        void onFiled();
    }
}
