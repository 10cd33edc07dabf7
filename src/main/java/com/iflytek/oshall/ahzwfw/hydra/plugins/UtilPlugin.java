/*
 * Exposes device utilities to the web page through the bridge: opening a URL scheme, checking
 * whether a package is installed, clipboard copy, reading a file as base64, toggling screenshot
 * blocking, opening the dialer and saving images to the media store. Each public method parses
 * message.parameters as JSON. Methods that reply send JsResult.OK with a Gson-serialized map whose
 * "flag" is the string "true" or "false", or ARGUMENT_VALUE_ERROR for bad input. The clipboard,
 * screenshot, dialer and image-saving methods send no reply and report only by toast. getFileData
 * replies later from a permission callback through the shared mJsMessage field.
 */
package com.iflytek.oshall.ahzwfw.hydra.plugins;

import android.app.Activity;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.utils.ImageSaver;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  通用工具
 */
public class UtilPlugin extends HydraPlugin {
    /**
     * Set by getFileData, callPhone, saveImgByBase64 and saveImgByUrl, but only getFileData's
     * permission callback reads it, so that reply goes to whichever message the field holds when
     * the callback fires.
     */
    private JsMessage mJsMessage;
    /**
     * Used for the package manager, clipboard, window flags, dialing and toasts; the cast throws
     * ClassCastException if the context is not an Activity.
     */
    private Activity activity = (Activity) mContext;

    public UtilPlugin(HydraEngine engine) {
        super(engine);
    }

    /**
     * 方法名    openURLScheme
     * 描述    跳转schemeurl
     * 参数   urlScheme
     * success  flag True or False
     * fail     20003  参数不合法
     */
    public void openURLScheme(JsMessage message) throws JSONException {
        // Parameters are stringified and re-parsed with Gson; the cast requires a JSON object, so
        // an array or primitive payload throws ClassCastException.
        JsonObject appObj =
                (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        Map result = new HashMap();
        // Requires the key to exist as a primitive and to be non-blank; a missing key or
        // whitespace-only value falls through to the ARGUMENT_VALUE_ERROR reply in the else
        // branch.
        if (appObj.getAsJsonPrimitive("urlScheme") != null
                && WstStringUtils.isNotBlank(appObj.getAsJsonPrimitive("urlScheme").getAsString())) {
            String urlScheme = appObj.getAsJsonPrimitive("urlScheme").getAsString();
            if (urlScheme == null || urlScheme.isEmpty()) {
                sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            }
            try {
                // The flag starts as "true" and becomes "false" only if parsing or startActivity
                // throws, for example ActivityNotFoundException when no app handles the scheme.
                result.put("flag", "true");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlScheme));
                mContext.startActivity(intent);
            } catch (Exception e) {
                result.put("flag", "false");
                e.printStackTrace();
            }
            Gson gson = new Gson();
            String json = gson.toJson(result);
            // The launch outcome is carried only in the flag: the status is OK either way, e.g.
            // {"flag":"false"} when no handler exists.
            sendResult(message, new JsResult(JsResult.OK, json));
        } else {
            sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }

    /**
     * 方法名    checkAppInstalled
     * 描述    判断是否安装指定app
     * 参数    pkgName
     * success  flag True or False
     * fail     20003  参数不合法
     */
    public void checkAppInstalled(JsMessage message) throws JSONException {
        JsonObject appObj =
                (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        // Same presence and non-blank check as openURLScheme, applied to "pkgName".
        if (appObj.getAsJsonPrimitive("pkgName") != null
                && WstStringUtils.isNotBlank(appObj.getAsJsonPrimitive("pkgName").getAsString())) {
            String pkgName = appObj.getAsJsonPrimitive("pkgName").getAsString();
            if (pkgName == null || pkgName.isEmpty()) {
                sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            }
            PackageInfo packageInfo = null;
            Map result = new HashMap();
            try {
                // getPackageInfo with flags 0 throws NameNotFoundException for a package that is
                // not installed; catching it leaves packageInfo null, which maps to flag "false".
                packageInfo = activity.getPackageManager().
                        getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo == null) {
                result.put("flag", "false");
            } else {
                result.put("flag", "true");
            }
            Gson gson = new Gson();
            String json = gson.toJson(result);
            sendResult(message, new JsResult(JsResult.OK, json));
        } else {
            sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }

    /**
     * 方法名    shearPlateCopy
     * 描述    剪切板复制
     * 参数    str
     */
    public void shearPlateCopy(JsMessage message) throws JSONException {
        // optString yields "" for a missing "str", so an empty clip is copied instead of an error
        // being raised, and the success toast still shows.
        JSONObject jsonObject = new JSONObject(String.valueOf(message.parameters));
        String text = jsonObject.optString("str");
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip gets a null label; only the text matters to paste targets.
        ClipData clip = ClipData.newPlainText(null, text);
        clipboard.setPrimaryClip(clip);
        WstToastUtil.showToast(mContext,"复制成功");
    }

    /**
     * 方法名    getFileData
     * 描述    根据平台的文件路径获取文件base64编码
     * 参数   filePath   permissionPurpose
     * success  flag:{True,False} File: base64
     * fail     99999 获取权限失败
     */
    public void getFileData(final JsMessage message) throws JSONException {
        // Stored so the asynchronous permission callbacks below can address their reply.
        mJsMessage = message;
        JSONObject jsonObject = new JSONObject(String.valueOf(message.parameters));
        final String filePath = jsonObject.optString("filePath");
        String permissionDesc = "";
        // A prompt is built only for a non-blank purpose: the resource text plus "，用于" + purpose +
        // "功能"; otherwise an empty description is passed to the permission handler.
        if (WstStringUtils.isNotBlank(jsonObject.optString("permissionPurpose"))){
            permissionDesc = mContext.getResources().getString(R.string.base_save_permission)
                    +"，用于"+jsonObject.optString("permissionPurpose")+"功能";
        }
        Map result = new HashMap();
        // An empty path skips the permission request entirely and replies OK with
        // {"flag":"false"}.
        if (!WstStringUtils.isEmpty(filePath)){
            // writeStorage() starts the permission request; this method returns before any reply,
            // which comes from exactly one of the two callbacks.
            new PermissionHandler(mContext).setPermissionContent(permissionDesc)
                    .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                        @Override
                        public void onFiled() {
                            // A refused permission replies with ERROR_UNDEF rather than an OK
                            // flag.
                            sendResult(mJsMessage,
                                    new JsResult(JsResult.ERROR_UNDEF, "获取权限失败"));
                        }

                        @Override
                        public void onSuccess() {
                            // Encoding happens only after permission is granted; an empty encoding
                            // is treated as failure and answered with OK and {"flag":"false"}.
                            String base64=WstFileUtils.encodeBase64File(filePath);
                            if (!WstStringUtils.isEmpty(base64)){
                                Map map = new HashMap();
                                map.put("flag", "true");
                                // The success payload carries both keys, e.g.
                                // {"flag":"true","file":"<base64 text>"}.
                                map.put("file", base64);
                                Gson gson = new Gson();
                                String json = gson.toJson(map);
                                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                            } else {
                                Map map = new HashMap();
                                map.put("flag", "false");
                                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                            }
                        }
                    })
                    .writeStorage();
        }else {
            result.put("flag", "false");
            Gson gson = new Gson();
            String json = gson.toJson(result);
            sendResult(message, new JsResult(JsResult.OK, json));
        }
    }

    /**
     * 方法名    openBanScreenshots
     * 描述    禁止截屏、录屏
     * 参数    无
     */
    public void openBanScreenshots(JsMessage message) throws JSONException {
        // FLAG_SECURE stays on this window until closeBanScreenshots clears it; no reply is sent
        // to the page.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 方法名    closeBanScreenshots
     * 描述    允许截屏、录屏
     * 参数    无
     */
    public void closeBanScreenshots(JsMessage message) throws JSONException {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * 方法名      callPhone
     * 描述    拨打电话
     * 参数     phoneNumber
     * fail     20003  参数不合法
     */
    public void callPhone(JsMessage message) throws JSONException {
        mJsMessage = message;
        JSONObject jsonObject = new JSONObject(String.valueOf(message.parameters));
        // ACTION_DIAL only opens the dialer with the number filled in, as "tel:" + phoneNumber,
        // and does not place the call; a successful dial sends no reply.
        if (WstStringUtils.isNotBlank(jsonObject.optString("phoneNumber"))) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + jsonObject.optString("phoneNumber"));
            intent.setData(data);
            activity.startActivity(intent);
        }else {
            sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }

    /**
     * 方法名    saveImgByBase64
     * 描述    保存base64图片到相册
     * 参数   base64   permissionPurpose
     */
    public void saveImgByBase64(final JsMessage message) throws JSONException {
        mJsMessage = message;
        JSONObject jsonObject = new JSONObject(String.valueOf(message.parameters));
        String base64 = jsonObject.optString("base64");
        String permissionDesc = "";
        if (WstStringUtils.isNotBlank(jsonObject.optString("permissionPurpose"))){
            permissionDesc = mContext.getResources().getString(R.string.base_save_permission)
                    +"，用于"+jsonObject.optString("permissionPurpose")+"功能";
        }
        if (!WstStringUtils.isEmpty(base64)){
            // Base64.decode throws IllegalArgumentException on malformed input, and
            // decodeByteArray returns null when the bytes are not a decodable image.
            byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                    decodedString.length);
            // A non-null result from the saver counts as saved; the file name is the current clock
            // in milliseconds plus ".jpg", e.g. a clock of 1234 gives "1234.jpg", and the outcome
            // is shown only by toast.
            if (ImageSaver.saveImageToMediaStore(mContext.getContentResolver(),
                    decodedByte,
                    System.currentTimeMillis() + ".jpg")!=null) {
                WstToastUtil.showToast(activity,"保存成功");
            } else {
                WstToastUtil.showToast(activity,"保存失败");
            }
        }else {
            WstToastUtil.showToast(mContext,"图片字符串为空");
        }
    }

    /**
     * 方法名    saveImgByUrl
     * 描述    根据url保存图片
     * 参数    url   permissionPurpose
     */
    public void saveImgByUrl(final JsMessage message) throws JSONException {
        mJsMessage = message;
        JSONObject jsonObject = new JSONObject(String.valueOf(message.parameters));
        String url = jsonObject.optString("url");
        WstLogUtil.i("保存的图片地址="+url);
        String permissionDesc = "";
        if (WstStringUtils.isNotBlank(jsonObject.optString("permissionPurpose"))){
            permissionDesc = mContext.getResources().getString(R.string.base_save_permission)
                    +"，用于"+jsonObject.optString("permissionPurpose")+"功能";
        }
        if (!WstStringUtils.isEmpty(url)) {
            // Glide loads the bitmap asynchronously and calls onResourceReady on the main thread;
            // only that callback is overridden, so a failed load produces no toast.
            Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // Same naming and success test as saveImgByBase64.
                            if (ImageSaver.saveImageToMediaStore(mContext.getContentResolver(),
                                    resource,
                                    System.currentTimeMillis() + ".jpg")!=null) {
                                WstToastUtil.showToast(activity,"保存成功");
                            } else {
                                WstToastUtil.showToast(activity,"保存失败");
                            }
                        }
                    });
        }else {
            // An empty url is reported only by toast; the page gets no reply.
            WstToastUtil.showToast(mContext,"图片地址为空");
        }
    }
}
