/*
 * Collects the action identifiers of container plugins, grouping them in one nested interface per
 * plugin so each group reads like a namespace. Every value is the plugin's name, a dot, then the
 * action name, so the same action name under two plugins still yields two distinct strings.
 * Interface fields are implicitly public, static and final, so these are compile-time constants
 * that can be used in switch labels and are inlined into the code that references them.
 */
package com.iflytek.oshall.ahzwfw.data.constant;

/**
 * 容器标识类
 */
public class MpaasPluginCode {

    /**
     * WstFacePlugin插件标识（人脸认证）
     */
    public interface WstFacePlugin {
        /**
         * faceConfirm, faceConfirmParam and faceConfirmParams differ only in their suffix, so each
         * is a separate identifier and the exact spelling decides which one is meant.
         */
        String faceConfirm = "WstFacePlugin.faceConfirm";
        String faceConfirmParam = "WstFacePlugin.faceConfirmParam";
        /**
         * 统一调用人脸
         */
        String faceConfirmParams = "WstFacePlugin.faceConfirmParams";
    }

    /**
     * WaitView插件标识(打开等待)
     */
    public interface WaitViewPlugin {
        String action = "WaitViewPlugin.action";
    }


    /**
     * AIUIPlugin插件标识(语音)
     */
    public interface AIUIPlugin {
        /**
         * Same action names as IntelligentSpeechPlugin below; only the "AIUIPlugin." prefix tells
         * the two apart.
         */
        String getVoice = "AIUIPlugin.getVoice";
        String stopVoice = "AIUIPlugin.stopVoice";
    }

    /**
     * IntelligentSpeechPlugin插件标识(语音)
     */
    public interface IntelligentSpeechPlugin {
        String getVoice = "IntelligentSpeechPlugin.getVoice";
        String stopVoice = "IntelligentSpeechPlugin.stopVoice";
    }

    /**
     * PermissionPlugin插件标识(是否可以通知)
     */
    public interface PermissionPlugin {
        /**
         * canNotify and openNotify are separate identifiers, one for checking notification
         * permission and one for opening it.
         */
        String canNotify = "PermissionPlugin.canNotify";
        String openNotify = "PermissionPlugin.openNotify";
    }

    /**
     * ServicePermissionPlugin插件标识
     */
    public interface ServicePermissionPlugin {
        /**
         * uploadMaterial, getLocation and scan also appear as action names in BsdtPlugin,
         * BaiduMapPlugin and CameraPlugin, but the differing prefix keeps each value distinct.
         */
        String uploadMaterial = "ServicePermissionPlugin.uploadMaterial";
        String getLocation = "ServicePermissionPlugin.getLocation";
        String scan = "ServicePermissionPlugin.scan";
    }

    /**
     * BsdtPlugin插件标识
     */
    public interface BsdtPlugin {
        String wstJump = "BsdtPlugin.wstJump";
        String consult = "BsdtPlugin.consult";
        String file = "BsdtPlugin.file";
        String exit = "BsdtPlugin.exit";
        String jumpMine = "BsdtPlugin.jumpMine";
        String userInfo = "BsdtPlugin.userInfo";
        String uploadMaterial = "BsdtPlugin.uploadMaterial";
        String appInfo = "BsdtPlugin.appInfo";
    }

    /**
     * CameraPlugin插件标识（扫码、录像）
     */
    public interface CameraPlugin {
        String scan = "CameraPlugin.scan";
        String recordVideo = "CameraPlugin.recordVideo";
    }

    /**
     * UserPlugin插件标识（登录，token，退出，获取信息等）
     */
    public interface UserPlugin {
        /**
         * The string value, not the Java field name, is what leaves this class, so renaming a
         * field here leaves the identifier itself unchanged.
         */
        String login = "UserPlugin.login";
        String checkTokenValid = "UserPlugin.checkTokenValid";
        String getDeviceInfo = "UserPlugin.getDeviceInfo";
        String getVersion = "UserPlugin.getVersion";
        String logout = "UserPlugin.logout";
        String getWstToken = "UserPlugin.getWstToken";
    }

    /**
     * ISpeechPlugin插件标识(语音)
     */
    public interface ISpeechPlugin {
        String startSpeech = "ISpeechPlugin.startSpeech";
        String pauseSpeech = "ISpeechPlugin.pauseSpeech";
        String resumeSpeech = "ISpeechPlugin.resumeSpeech";
        String endSpeech = "ISpeechPlugin.endSpeech";
    }

    /**
     * UtilPlugin插件标识（工具，打电话，保存图片等）
     */
    public interface UtilPlugin {
        /**
         * openBanScreenshots and closeBanScreenshots form an on/off pair of separate identifiers
         * rather than one identifier with a parameter.
         */
        String callPhone = "UtilPlugin.callPhone";
        String saveImgByUrl = "UtilPlugin.saveImgByUrl";
        String saveImgByBase64 = "UtilPlugin.saveImgByBase64";
        String getFileData = "UtilPlugin.getFileData";
        String openURLScheme = "UtilPlugin.openURLScheme";
        String checkAppInstalled = "UtilPlugin.checkAppInstalled";
        String shearPlateCopy = "UtilPlugin.shearPlateCopy";
        String openBanScreenshots = "UtilPlugin.openBanScreenshots";
        String closeBanScreenshots = "UtilPlugin.closeBanScreenshots";
    }

    /**
     * BaiduMapPlugin插件标识(百度地图)
     */
    public interface BaiduMapPlugin {
        String getLocation = "BaiduMapPlugin.getLocation";
    }

    /**
     * AppSharePlugin插件标识(分享)
     */
    public interface AppSharePlugin {
        /**
         * Eight share identifiers, each its own string with the "AppSharePlugin." prefix.
         */
        String shareToActivity = "AppSharePlugin.shareToActivity";
        String shareQFriends = "AppSharePlugin.shareQFriends";
        String shareQZone = "AppSharePlugin.shareQZone";
        String weChatFriends = "AppSharePlugin.weChatFriends";
        String weChatCircle = "AppSharePlugin.weChatCircle";
        String shareSms = "AppSharePlugin.shareSms";
        String shareMore = "AppSharePlugin.shareMore";
        String singlePictureShare = "AppSharePlugin.singlePictureShare";
    }

    /**
     * CustomJumpPlugin插件标识(自定义跳转)
     */
    public interface CustomJumpPlugin {
        /**
         * goBaiduMap and goGaoDeMap are separate identifiers that sit beside the other jump
         * actions of this plugin.
         */
        String jump = "CustomJumpPlugin.jump";
        String activityJump = "CustomJumpPlugin.activityJump";
        String myBsdtJump = "CustomJumpPlugin.myBsdtJump";
        String goBaiduMap = "CustomJumpPlugin.goBaiduMap";
        String goGaoDeMap = "CustomJumpPlugin.goGaoDeMap";
        String serviceIdJump = "CustomJumpPlugin.serviceIdJump";
        String previewFileJump = "CustomJumpPlugin.previewFileJump";
        String akmIdJump = "CustomJumpPlugin.akmIdJump";
        String akmAuthJump = "CustomJumpPlugin.akmAuthJump";
        String dzyyzzJump = "CustomJumpPlugin.dzyyzzJump";
        String serviceMapJump = "CustomJumpPlugin.serviceMapJump";
    }

    /**
     * EsscPlugin插件标识
     */
    public interface EsscPlugin {
        /**
         * getBrightness and setBrightness are addressed through the "EsscPlugin." prefix, not
         * UtilPlugin, so they belong with the open actions of this group.
         */
        String open = "EsscPlugin.open";
        String openEsscService = "EsscPlugin.openEsscService";
        String openEsscPassword = "EsscPlugin.openEsscPassword";
        String getBrightness = "EsscPlugin.getBrightness";
        String setBrightness = "EsscPlugin.setBrightness";
    }
}
