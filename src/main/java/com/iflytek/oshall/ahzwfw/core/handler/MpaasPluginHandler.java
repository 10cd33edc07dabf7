/*
 * Registers the app's native plugin classes with the MPNebula container so that H5 pages can call
 * actions by name. One static method makes fifteen registerH5Plugin calls, one per plugin class.
 * Each call passes the class name, an empty second argument, the scope "page" and the array of
 * action names routed to that class. Most action names take the form class name, dot, method. The
 * speech plugin also claims two bare names, h5PageResume and h5PagePause, which have no class
 * prefix.
 */
package com.iflytek.oshall.ahzwfw.core.handler;

import com.iflytek.oshall.ahzwfw.mpaas.plugins.AIUIPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.AppSharePlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.BaiduMapPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.BsdtPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.CameraPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.CustomJumpPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.EsscPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.ISpeechPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.IntelligentSpeechPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.PermissionPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.ServicePermissionPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.UserPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.UtilPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.WaitViewPlugin;
import com.iflytek.oshall.ahzwfw.mpaas.plugins.WstFacePlugin;
import com.mpaas.nebula.adapter.api.MPNebula;

/**
 * Holds no state and only has a static method, so it is called as
 * MpaasPluginHandler.initMpaasPlugin(). Adding an action means putting its name in the array of
 * the matching plugin class. The trailing comma in the Essc array is legal Java and adds no
 * element, so that plugin registers exactly five actions. The same action name could be listed
 * under two classes: the scan and getLocation actions look alike, but they are separate strings
 * because each carries its own class prefix.
 */
public class MpaasPluginHandler {
    // 初始化插件
    public static void initMpaasPlugin() {
        // AIUI声音插件
        MPNebula.registerH5Plugin(AIUIPlugin.class.getName(), "", "page", new String[]{
                "AIUIPlugin.getVoice",
                "AIUIPlugin.stopVoice"});
        // 用户信息插件
        MPNebula.registerH5Plugin(UserPlugin.class.getName(), "", "page", new String[]{
                "UserPlugin.login",
                "UserPlugin.checkTokenValid",
                "UserPlugin.getVersion",
                "UserPlugin.getDeviceInfo",
                "UserPlugin.logout",
                "UserPlugin.getWstToken"});
        // 公共插件
        MPNebula.registerH5Plugin(UtilPlugin.class.getName(), "", "page", new String[]{
                "UtilPlugin.saveImgByUrl",
                "UtilPlugin.saveImgByBase64",
                "UtilPlugin.getFileData",
                "UtilPlugin.shearPlateCopy",
                "UtilPlugin.callPhone",
                "UtilPlugin.checkAppInstalled",
                "UtilPlugin.openURLScheme",
                "UtilPlugin.openBanScreenshots",
                "UtilPlugin.closeBanScreenshots"});
        // 分享插件
        MPNebula.registerH5Plugin(AppSharePlugin.class.getName(), "", "page", new String[]{
                "AppSharePlugin.weChatFriends",
                "AppSharePlugin.weChatCircle",
                "AppSharePlugin.shareQFriends",
                "AppSharePlugin.shareQZone",
                "AppSharePlugin.shareSms",
                "AppSharePlugin.shareMore",
                "AppSharePlugin.singlePictureShare",
                "AppSharePlugin.shareToActivity"});
        // 自定义跳转插件
        MPNebula.registerH5Plugin(CustomJumpPlugin.class.getName(), "", "page", new String[]{
                "CustomJumpPlugin.jump",
                "CustomJumpPlugin.activityJump",
                "CustomJumpPlugin.goBaiduMap",
                "CustomJumpPlugin.goGaoDeMap",
                "CustomJumpPlugin.myBsdtJump",
                "CustomJumpPlugin.serviceIdJump",
                "CustomJumpPlugin.previewFileJump",
                "CustomJumpPlugin.akmIdJump",
                "CustomJumpPlugin.akmAuthJump",
                "CustomJumpPlugin.serviceMapJump"});
        // Essc插件
        MPNebula.registerH5Plugin(EsscPlugin.class.getName(), "", "page", new String[]{
                "EsscPlugin.open",
                "EsscPlugin.openEsscService",
                "EsscPlugin.openEsscPassword",
                "EsscPlugin.getBrightness",
                "EsscPlugin.setBrightness",});
        // 百度地图插件
        MPNebula.registerH5Plugin(BaiduMapPlugin.class.getName(), "", "page", new String[]{
                "BaiduMapPlugin.getLocation"});
        // 讯飞语音识别插件
        MPNebula.registerH5Plugin(ISpeechPlugin.class.getName(), "", "page", new String[]{
                "ISpeechPlugin.startSpeech",
                "ISpeechPlugin.pauseSpeech",
                "ISpeechPlugin.resumeSpeech",
                "ISpeechPlugin.endSpeech",
                "h5PageResume",// H5语音多轮机制插件
                "h5PagePause"// H5语音多轮机制插件
        });
        // Bsdt插件
        MPNebula.registerH5Plugin(BsdtPlugin.class.getName(), "", "page", new String[]{
                "BsdtPlugin.appInfo",
                "BsdtPlugin.userInfo",
                "BsdtPlugin.exit",
                "BsdtPlugin.consult",
                "BsdtPlugin.wstJump",
                "BsdtPlugin.file",
                "BsdtPlugin.uploadMaterial",
                "BsdtPlugin.jumpMine"});
        // 相机插件
        MPNebula.registerH5Plugin(CameraPlugin.class.getName(), "", "page", new String[]{
                "CameraPlugin.scan",
                "CameraPlugin.recordVideo"});
        // 权限插件
        MPNebula.registerH5Plugin(PermissionPlugin.class.getName(), "", "page", new String[]{
                "PermissionPlugin.canNotify",
                "PermissionPlugin.openNotify"});
        // 服务权限插件
        MPNebula.registerH5Plugin(ServicePermissionPlugin.class.getName(), "", "page", new String[]{
                "ServicePermissionPlugin.scan",
                "ServicePermissionPlugin.getLocation",
                "ServicePermissionPlugin.uploadMaterial"});
        // 等待插件
        MPNebula.registerH5Plugin(WaitViewPlugin.class.getName(), "", "page", new String[]{
                "WaitViewPlugin.action"});
        // 人脸确认插件
        MPNebula.registerH5Plugin(WstFacePlugin.class.getName(), "", "page", new String[]{
                "WstFacePlugin.faceConfirm",
                "WstFacePlugin.faceConfirmParam",
                "WstFacePlugin.faceConfirmParams"});
        // 智能语音插件
        MPNebula.registerH5Plugin(IntelligentSpeechPlugin.class.getName(), "", "page", new String[]{
                "IntelligentSpeechPlugin.getVoice",
                "IntelligentSpeechPlugin.stopVoice"});
    }
}
