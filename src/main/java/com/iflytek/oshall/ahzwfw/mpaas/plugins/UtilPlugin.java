/*
 * Gives H5 pages nine device utility actions. They save an image from a URL or from base64 to the
 * media store, read a file as base64, copy text, open the dialer, check whether a package is
 * installed, open a URI scheme and turn the screenshot block on or off. handleEvent sends each
 * action name to its method. Each method returns at once with no answer when the bridge context
 * has no activity. The outcome of image saves, copying and URI opening is shown only as a toast,
 * while the other actions answer the page through sendSuccessResult, sendParamErrorResult or
 * sendErrorResult. The plugin keeps no state between calls.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.utils.ImageSaver;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UtilPlugin extends MpaasPlugin {


    /**
     * 执行插件处理
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        // A null event or context reports the event as not handled.
        if(event==null||context==null){
            return false;
        }
        String action = event.getAction();
        if(WstStringUtils.isNotBlank(action)){
            // An unknown action returns false so another plugin can take it. Every known action
            // returns true as soon as its method is called.
            switch (action){
                case "UtilPlugin.saveImgByUrl":
                    // 保存网络图片
                    saveImgByUrl(event,context);
                    break;
                case "UtilPlugin.saveImgByBase64":
                    //保存base64图片
                    saveImgByBase64(event,context);
                    break;
                case "UtilPlugin.getFileData":
                    //获取文件数据
                    getFileData(event,context);
                    break;
                case "UtilPlugin.shearPlateCopy":
                    //复制到剪贴板
                    shearPlateCopy(event,context);
                    break;
                case "UtilPlugin.callPhone":
                    // 拨打电话
                    callPhone(event,context);
                    break;
                case "UtilPlugin.checkAppInstalled":
                    // 检查app是否安装
                    checkAppInstalled(event,context);
                    break;
                case "UtilPlugin.openURLScheme":
                    //通过URL Scheme打开应用
                    openURLScheme(event,context);
                    break;
                case "UtilPlugin.openBanScreenshots":
                    //禁止截屏
                    openBanScreenshots(context);
                    break;
                case "UtilPlugin.closeBanScreenshots":
                    //允许截屏
                    closeBanScreenshots(context);
                    break;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 保存网络图片
     * @param event
     * @param context
     */
    public void saveImgByUrl(H5Event event, H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        // Needs a parameter object with a nonblank "url". Otherwise a toast appears and the page
        // gets no bridge result.
        if(event.getParam() != null&& WstStringUtils.isNotBlank(event.getParam().getString("url"))){
            String url = event.getParam().getString("url");
            String permissionPurpose = "";
            WstLogUtil.i("保存的图片地址="+url);
            if(WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))){
                String message = context.getActivity().getResources().getString(R.string.base_save_permission);
                permissionPurpose = event.getParam().getString("permissionPurpose");
            }
            // Glide loads the bitmap asynchronously, and onResourceReady runs on the main thread.
            // If the load fails, no callback here runs and the user sees nothing.
            Glide.with(context.getActivity()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    // Names the file by the current millisecond, e.g. 1234567890123.jpg, so two
                    // quick saves seldom collide. A null Uri counts as failure.
                    Uri uri = ImageSaver.saveImageToMediaStore(context.getActivity().getContentResolver(), bitmap,System.currentTimeMillis()+".jpg");
                    if (uri != null) {
                        WstToastUtil.showToast(context.getActivity(),"保存成功");
                    }else {
                        WstToastUtil.showToast(context.getActivity(),"保存失败");
                    }
                }
            });
        }else {
            WstToastUtil.showToast(context.getActivity(),"图片地址为空");
        }
    }

    /**
     * 保存base64图片
     * @param event
     * @param context
     */
    public void saveImgByBase64(H5Event event, H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        // Needs a nonblank "base64" parameter. Otherwise a toast appears and no bridge result is
        // sent.
        if(event.getParam() != null&& WstStringUtils.isNotBlank(event.getParam().getString("base64"))){
            String base64String = event.getParam().getString("base64");
            String permissionPurpose = "";
            if(WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))){
                String message = context.getActivity().getResources().getString(R.string.base_save_permission);
                permissionPurpose = event.getParam().getString("permissionPurpose");
            }
            // Android Base64.decode throws IllegalArgumentException on bad base64 input. Nothing
            // here catches it.
            byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
            // BitmapFactory returns null when the bytes are not a decodable image. That null is
            // passed on to ImageSaver.
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            // Decoding and saving run on the calling thread, unlike the URL variant, which waits
            // for Glide.
            Uri uri = ImageSaver.saveImageToMediaStore(context.getActivity().getContentResolver(), bitmap,System.currentTimeMillis()+".jpg");
            if (uri != null) {
                WstToastUtil.showToast(context.getActivity(),"保存成功");
            }else {
                WstToastUtil.showToast(context.getActivity(),"保存失败");
            }
        }else {
            WstToastUtil.showToast(context.getActivity(),"图片字符串为空");
        }
    }

    /**
     * 获取文件的base64数据
     * @param event
     * @param context
     */
    public void getFileData(H5Event event,  H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        // This map is only used when filePath is missing. The success path builds its own map
        // inside the callback.
        Map<String, String> resultMap = new HashMap<>();
        if(event.getParam() != null&& WstStringUtils.isNotBlank(event.getParam().getString("filePath"))){
            String filePath = event.getParam().getString("filePath");
            String permissionPurpose = "";
            if(WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))){
                String message = context.getActivity().getResources().getString(R.string.base_save_permission);
                // Builds the permission text as the base message plus "，用于", the caller's purpose
                // and "功能". Without a purpose the text stays empty.
                permissionPurpose = message+"，用于"+event.getParam().getString("permissionPurpose")+"功能";
            }
            // Asks for write storage permission first. The file is read only after permission is
            // granted.
            new PermissionHandler(context.getActivity())
                    .setPermissionContent(permissionPurpose)
                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                @Override
                public void onSuccess() {
                    String base64 = WstFileUtils.encodeBase64File(filePath);
                    // An empty encoding result sends no answer at all, so the page waits with no
                    // reply.
                    if(!WstStringUtils.isEmpty(base64)){
                        Map<String, String> resultMap = new HashMap<>();
                        resultMap.put("flag","true");
                        resultMap.put("file",base64);
                        String json = new Gson().toJson(resultMap);
                        sendSuccessResult(context,json);
                    }
                }

                @Override
                public void onFiled() {
                    // Refused permission is reported through the error channel, unlike the other
                    // outcomes here.
                    sendErrorResult(context,"获取权限失败");
                }
            }).writeStorage();

        }else {
            // A missing filePath is answered as a success carrying {"flag":"false"}.
            resultMap.put("flag","false");
            String json = new Gson().toJson(resultMap);
            sendSuccessResult(context,json);
        }
    }

    /**
     * 复制到剪贴板
     * @param event
     * @param context
     */
    public void shearPlateCopy(H5Event event,H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        // Copies the "str" parameter as plain text with no label. The page gets only a toast and
        // no bridge result.
        if(event.getParam() != null){
            String text = event.getParam().getString("str");
            ClipboardManager clipboard = (ClipboardManager) context.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(null, text);
            clipboard.setPrimaryClip(clip);
            WstToastUtil.showToast(context.getActivity(),"复制成功");
        }
    }
    /**
     * 拨打电话
     * @param event
     * @param context
     */
    public void callPhone(H5Event event, H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        if(event.getParam() != null&&WstStringUtils.isNotBlank(event.getParam().getString("phoneNumber"))){
            String phone = event.getParam().getString("phoneNumber");
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            // The number is added to "tel:" as given, e.g. 12345 becomes tel:12345.
            intent.setData(Uri.parse("tel:"+phone));
            context.getActivity().startActivity(intent);
        }else {
            sendParamErrorResult(context,"参数不合法");
        }
    }

    /**
     * 检查app是否安装
     * @param event
     * @param context
     */
    public void checkAppInstalled(H5Event event, H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        if(event.getParam() != null&&WstStringUtils.isNotBlank(event.getParam().getString("pkgName"))){
            String pkgName = event.getParam().getString("pkgName");
            PackageInfo packageInfo = null;
            Map<String, String> checkMap = new HashMap<>();
            try {
                // getPackageInfo throws NameNotFoundException for a package that cannot be found.
                // packageInfo then stays null and the flag becomes "false".
                packageInfo = context.getActivity().getPackageManager().getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                // 应用程序未安装
                e.printStackTrace();
            }
            if(packageInfo == null){
                checkMap.put("flag","false");
            }else {
                checkMap.put("flag","true");
            }
            // The answer is {"flag":"true"} or {"flag":"false"}, with the flag as a string.
            sendSuccessResult(context,new Gson().toJson(checkMap));
        }else {
            sendParamErrorResult(context,"参数不合法");
        }
    }

    public void openURLScheme(H5Event event, H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        if(event.getParam() != null&&WstStringUtils.isNotBlank(event.getParam().getString("urlScheme"))){
            String urlScheme = event.getParam().getString("urlScheme");
            try {
                // Opens whatever app handles the parsed URI. If none does, startActivity throws
                // and the catch shows a toast. The page gets no result either way.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
                context.getActivity().startActivity(intent);
            } catch (Exception e) {
                WstToastUtil.showToast(context.getActivity(),"未安装客户端，请重试");
                e.printStackTrace();
            }
        }else {
            sendParamErrorResult(context,"参数不合法");
        }
    }
    public void openBanScreenshots(H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        // FLAG_SECURE keeps this window out of screenshots and screen recording until
        // closeBanScreenshots clears it. It affects the whole activity window, not just the page.
        context.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
    public void closeBanScreenshots(H5BridgeContext context) {
        if(context.getActivity()==null){
            return;
        }
        context.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Each registered name must match a case in handleEvent for the action to reach its
        // method.
        filter.addAction("UtilPlugin.saveImgByUrl");
        filter.addAction("UtilPlugin.saveImgByBase64");
        filter.addAction("UtilPlugin.getFileData");
        filter.addAction("UtilPlugin.shearPlateCopy");
        filter.addAction("UtilPlugin.callPhone");
        filter.addAction("UtilPlugin.checkAppInstalled");
        filter.addAction("UtilPlugin.openURLScheme");
        filter.addAction("UtilPlugin.openBanScreenshots");
        filter.addAction("UtilPlugin.closeBanScreenshots");

    }

}
