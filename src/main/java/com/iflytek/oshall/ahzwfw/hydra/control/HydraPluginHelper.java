/*
 * Registers this app's Hydra plugins with a given Hydra instance in a single pass. The one method
 * makes a fixed series of registerPlugin calls, each pairing a hand-written name, equal to the
 * class's simple name, with that class's canonical name. Twenty-nine of the classes come from the
 * app's own plugins package, four from Hydra's additional-plugin packages and one from a separate
 * download package. The helper holds no state, so its only effect is on the Hydra object passed
 * in.
 */
package com.iflytek.oshall.ahzwfw.hydra.control;

import com.iflytek.hydra.framework.Hydra;
import com.iflytek.hydra.framework.plugin.additional.audio.AudioPlugin;
import com.iflytek.hydra.framework.plugin.additional.file.FilePlugin;
import com.iflytek.hydra.framework.plugin.additional.prefer.StoragePlugin;
import com.iflytek.hydra.framework.plugin.additional.upload.UploadPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.AIUIPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.AppSharePlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.AudioAndVideoPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.BaiduMapPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.BsdtPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.BusCodePlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.CameraPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.CustomJumpPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.EsscPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.FeiXunPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.FileUploadPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.HallArea;
import com.iflytek.oshall.ahzwfw.hydra.plugins.ISpeechPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.IntelligentSpeechPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.NFCPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.PayPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.PermissionPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.QRCodePlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.SJDPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.SecurityKeyBoardPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.ServicePermissionPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.UccpWebInsidePlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.UccpWebPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.UserPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.UtilPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.WaitViewPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.WifiPlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.WstFacePlugin;
import com.iflytek.oshall.ahzwfw.hydra.plugins.WstStepPlugin;
import com.iflytek.plugin.download.DownloadPlugin;

/**
 * The class has no fields, so any instance, including a fresh one per call, gives the same result.
 */
public class HydraPluginHelper {

  /**
   * Makes 34 registerPlugin calls in a fixed order, and no name appears twice among them. Each
   * plugin class needs both an import and a line here. The class name comes from the class itself,
   * so a rename or move shows up at compile time. The name string is typed by hand, so it must be
   * edited alongside the class to stay equal to its simple name.
   */
  public void addAllPlugin(Hydra hydra) {
    //语义识别工厂
    hydra.registerPlugin("IntelligentSpeechPlugin", IntelligentSpeechPlugin.class.getCanonicalName());
    //语音识别
    hydra.registerPlugin("AIUIPlugin", AIUIPlugin.class.getCanonicalName());
    // Like every call here, the first argument repeats the simple class name and the second is the
    // fully qualified name from getCanonicalName.
    hydra.registerPlugin("UserPlugin", UserPlugin.class.getCanonicalName());
    //中间调用的等待效果
    hydra.registerPlugin("WaitViewPlugin", WaitViewPlugin.class.getCanonicalName());
    //办事大厅
    hydra.registerPlugin("BsdtPlugin", BsdtPlugin.class.getCanonicalName());
    hydra.registerPlugin("HallArea", HallArea.class.getCanonicalName());
    hydra.registerPlugin("EsscPlugin", EsscPlugin.class.getCanonicalName());
    //页面内跳转到其他页面
    hydra.registerPlugin("CustomJumpPlugin", CustomJumpPlugin.class.getCanonicalName());
    hydra.registerPlugin("QRCodePlugin", QRCodePlugin.class.getCanonicalName());

    // The next five come from library packages rather than the app's own plugins package: storage,
    // audio, file and upload from Hydra's additional-plugin packages, and download from its own
    // package.
    hydra.registerPlugin("StoragePlugin", StoragePlugin.class.getCanonicalName());
    hydra.registerPlugin("AudioPlugin", AudioPlugin.class.getCanonicalName());
    hydra.registerPlugin("FilePlugin", FilePlugin.class.getCanonicalName());
    hydra.registerPlugin("DownloadPlugin", DownloadPlugin.class.getCanonicalName());
    hydra.registerPlugin("UploadPlugin", UploadPlugin.class.getCanonicalName());
    // From here the registrations return to the app's own plugins package.
    hydra.registerPlugin("CameraPlugin", CameraPlugin.class.getCanonicalName());
    hydra.registerPlugin("WifiPlugin", WifiPlugin.class.getCanonicalName());
    hydra.registerPlugin("PayPlugin", PayPlugin.class.getCanonicalName());

    //百度地图
    hydra.registerPlugin("BaiduMapPlugin", BaiduMapPlugin.class.getCanonicalName());
    hydra.registerPlugin("UtilPlugin", UtilPlugin.class.getCanonicalName());
    //服务内及跨服务内分享
    hydra.registerPlugin("AppSharePlugin", AppSharePlugin.class.getCanonicalName());

    //文件上传
    hydra.registerPlugin("FileUploadPlugin", FileUploadPlugin.class.getCanonicalName());
    //uccpweb内跳
    hydra.registerPlugin("UccpWebInsidePlugin", UccpWebInsidePlugin.class.getCanonicalName());
    //webuccp内跳
    hydra.registerPlugin("UccpWebPlugin", UccpWebPlugin.class.getCanonicalName());
    //权限框架
    hydra.registerPlugin("PermissionPlugin", PermissionPlugin.class.getCanonicalName());
    //权限跳转
    hydra.registerPlugin("ServicePermissionPlugin", ServicePermissionPlugin.class.getCanonicalName());


    // The remaining registrations have no grouping comments and continue in the same
    // name-equals-simple-class-name pattern.
    hydra.registerPlugin("NFCPlugin", NFCPlugin.class.getCanonicalName());
    hydra.registerPlugin("ISpeechPlugin", ISpeechPlugin.class.getCanonicalName());

    hydra.registerPlugin("BusCodePlugin", BusCodePlugin.class.getCanonicalName());
    hydra.registerPlugin("WstFacePlugin", WstFacePlugin.class.getCanonicalName());
    hydra.registerPlugin("FeiXunPlugin", FeiXunPlugin.class.getCanonicalName());
    hydra.registerPlugin("WstStepPlugin", WstStepPlugin.class.getCanonicalName());
    hydra.registerPlugin("SJDPlugin", SJDPlugin.class.getCanonicalName());
    hydra.registerPlugin("AudioAndVideoPlugin", AudioAndVideoPlugin.class.getCanonicalName());

        // This is the last registration; its extra indentation has no effect on behaviour.
        hydra.registerPlugin("SecurityKeyBoardPlugin", SecurityKeyBoardPlugin.class.getCanonicalName());


  }
}
