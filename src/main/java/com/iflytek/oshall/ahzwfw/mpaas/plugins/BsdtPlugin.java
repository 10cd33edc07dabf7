/*
 * Serves named bridge actions from web pages in the container. It returns app and login data as
 * JSON, opens native screens (consultation, home, an in-app web view), closes the page's activity,
 * and runs the material upload flow, which gathers photos or files and sends them back
 * base64-encoded. handleEvent stores the bridge context of the latest event in a field. Every
 * asynchronous path replies through that stored context: permission callbacks, picker callbacks,
 * the worker thread via the Handler, and activity results routed through H5ActivityResultManager.
 * uploadMaterial has to run before a picker, because it writes the quality, count, title and
 * identity fields that the pickers and the compression read later. Upload replies share one JSON
 * shape: "flag" "true" with a "files" list of name, file and type maps, or "flag" "false" when the
 * user backs out.
 */
package com.iflytek.oshall.ahzwfw.mpaas.plugins;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.nebula.activity.H5ActivityResultManager;
import com.alipay.mobile.nebula.activity.OnH5ActivityResult;
import com.google.gson.Gson;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSmsVerifyHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.FileChooseDialog;
import com.iflytek.oshall.ahzwfw.data.event.HallVoiceEvent;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.ComplaintConsultationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFileMineTypeUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFilePathUtil;
import com.iflytek.oshall.h5.base.MpaasPlugin;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.PictureSelectorUtil;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handler.Callback receives the list built by background compression on the thread that created
 * the handler. OnH5ActivityResult receives the results of activities started for result, once the
 * plugin is registered in onPrepare.
 */
public class BsdtPlugin extends MpaasPlugin implements Handler.Callback, OnH5ActivityResult {

    /**
     * Context of the most recently handled event, overwritten on every handleEvent call. An
     * asynchronous reply from an earlier upload therefore goes to whichever context was stored
     * last.
     */
    private H5BridgeContext context;
    /**
     * Identity values and an existing certificate id, taken from uploadMaterial when isMaterial is
     * "1" and read by chooseMaterials. They are only overwritten with non-blank values and never
     * cleared, so they persist across calls.
     */
    private String sfzh, xm, certifyId;
    /**
     * Maximum number of gallery images, kept as text and parsed in chooseMorePhoto. A blank or
     * unparsable value leaves the limit at 10.
     */
    private String imgCount;
    /**
     * Raw quality parameter. When it is blank, the gallery picker is asked to compress; when it is
     * set, compression is done here using qualitySize.
     */
    private String quality;
    private String uploadTitle;
    /**
     * Size target passed to WstImageUtil when downscaling. uploadMaterial sets it to 1024, 500 or
     * 100 by quality, and the camera result branch raises it to 2048 when quality is blank.
     */
    private int qualitySize = 500;
    /**
     * Becomes false only after quality "origin". Images are then base64-encoded from their real
     * path without being decoded again.
     */
    private boolean isCompress = true;
    /**
     * Target file for each re-encoded image in choosePictureCompress, reassigned for every image.
     */
    private File photoFile = null;
    /**
     * Shown before background compression starts and dismissed in handleMessage when the worker
     * posts its list.
     */
    private WstLoadingDialog loaderDialog;
    /**
     * Created in onPrepare with this plugin as callback.
     */
    private Handler handler;
    //用于保存照片的全路径名
    private String CAMERA_IMAGE_SAVE_PATH = "";
    /**
     * Decoded camera image, held between rotation and the file write, then recycled and set back
     * to null.
     */
    private Bitmap bitmap = null;
    private Uri imageUri;


    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        // Handler(Callback) binds to the looper of the thread running onPrepare, so
        // choosePictureCompress can post to it from its worker thread and the result is handled on
        // that thread.
        handler = new Handler(this);
        // Registers each action this plugin answers; an action not added here is not among those
        // handleEvent dispatches.
        filter.addAction("BsdtPlugin.appInfo");
        filter.addAction("BsdtPlugin.userInfo");
        filter.addAction("BsdtPlugin.exit");
        filter.addAction("BsdtPlugin.consult");
        filter.addAction("BsdtPlugin.wstJump");
        filter.addAction("BsdtPlugin.file");
        filter.addAction("BsdtPlugin.uploadMaterial");
        filter.addAction("BsdtPlugin.jumpMine");
        // Registration is what routes activity results into onGetResult, including the file
        // chooser result for request code 10046; onRelease removes it again.
        H5ActivityResultManager.getInstance().put(this);
    }

    @Override
    public void onRelease() {
        super.onRelease();
        H5ActivityResultManager.getInstance().remove(this);
    }

    /**
     * Returns true only for the eight known actions. A null event or context, a blank action or an
     * unknown action return false without touching the stored context, except that an unknown
     * action arrives after the context is already stored.
     */
    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        if (event == null || context == null) {
            return false;
        }
        // Stored before dispatch so that the pickers, permission callbacks and activity results
        // started by this call can reply to the same page.
        this.context = context;
        String action = event.getAction();
        if (WstStringUtils.isNotBlank(action)) {
            switch (action) {
                case "BsdtPlugin.appInfo":
                    appInfo(context);
                    break;
                case "BsdtPlugin.userInfo":
                    userInfo(event, context);
                    break;
                case "BsdtPlugin.exit":
                    exit(event, context);
                    break;
                case "BsdtPlugin.consult":
                    consult(event, context);
                    break;
                case "BsdtPlugin.wstJump":
                    wstJump(event, context);
                    break;
                case "BsdtPlugin.file":
                    file(event, context);
                    break;
                case "BsdtPlugin.uploadMaterial":
                    uploadMaterial(event, context);
                    break;
                case "BsdtPlugin.jumpMine":
                    jumpMine(context);
                    break;
                default:
                    return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 文档预览（暂不可用，仅提示）
     */
    private void file(H5Event event, H5BridgeContext context) {
        // Shows a toast only; nothing is sent back to the page for this action.
        if (context.getActivity() == null) {
            return;
        }
        WstToastUtil.showToast(context.getActivity(), "文档预览功能正在升级，请谅解。");
    }

    /**
     * 获取用户信息，未登录时先登录
     *
     * @param event
     * @param context
     */
    private void userInfo(H5Event event, H5BridgeContext context) {
        // Logged in: replies at once with user type, token, org code, loadtype "1" and a theme
        // color. Not logged in: starts login and, on success, calls the page's reGetUserInfo
        // function with the token as a JSON string instead of replying to this call.
        if (WstSpHandler.isLogin()) {
            Map<String, String> jsonMap = new HashMap<>();
            jsonMap.put("usertype", WstSpHandler.getUserType());
            jsonMap.put("token", WstSpHandler.getToken());
            jsonMap.put("orgCode", WstSpHandler.getUpDm());
            jsonMap.put("loadtype", "1");
            // Org code "340200000000" selects the red theme "#ff2e42". Every other code gets
            // "#288ff4", including null, because equals is called on the literal.
            if ("340200000000".equals(WstSpHandler.getUpDm())) {
                jsonMap.put("color", "#ff2e42");
            } else {
                jsonMap.put("color", "#288ff4");
            }
            String result = new Gson().toJson(jsonMap);
            sendSuccessResult(context, result);
        } else {
            if (context.getActivity() == null) {
                return;
            }
            // The page is captured before login starts so that the success callback can still
            // reach it after the login screen returns.
            H5Page h5Page = event.getH5page();
            new WstLoginHandler(context.getActivity()).setLoginCallBack(new WstLoginHandler.LoginCallBack() {
                @Override
                public void loginFailed() {
                }

                @Override
                public void loginSuccess() {
                    // Gson turns the token into a quoted JSON string, for example abc becomes
                    // "abc", which is passed as the function argument.
                    loadUrl(h5Page, "reGetUserInfo", new Gson().toJson(WstSpHandler.getToken()));
                }
            }).startWstLogin("");
        }
    }

    /**
     * 获取appInfo信息
     *
     * @param context
     */
    private void appInfo(H5BridgeContext context) {
        // Same org code, loadtype and color rule as userInfo, but it needs no login and carries no
        // user fields.
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("orgCode", WstSpHandler.getUpDm());
        jsonMap.put("loadtype", "1");
        if ("340200000000".equals(WstSpHandler.getUpDm())) {
            jsonMap.put("color", "#ff2e42");
        } else {
            jsonMap.put("color", "#288ff4");
        }
        String result = new Gson().toJson(jsonMap);
        sendSuccessResult(context, result);
    }

    /**
     * 退出
     *
     * @param event
     * @param context
     */
    private void exit(H5Event event, H5BridgeContext context) {
        // Closes the hosting activity only when param "exit" is exactly "true". Any other value,
        // or missing params, does nothing and sends no result.
        if (event.getParam() == null) {
            return;
        }
        if ("true".equals(event.getParam().getString("exit"))) {
            if (context.getActivity() == null) {
                return;
            }
            context.getActivity().finish();
        }
    }

    /**
     * 进入咨询界面
     *
     * @param event
     * @param context
     */
    private void consult(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        // The reply is always the empty JSON object "{}". It is sent at the end whether the
        // consultation screen opened, login started, or params were missing.
        Map<String, String> jsonMap = new HashMap<>();
        String result = new Gson().toJson(jsonMap);
        if(WstSpHandler.isLogin()){
            if (event.getParam() != null) {
                // Posts an "end" HallVoiceEvent to LiveEventBus subscribers before the
                // consultation screen is opened.
                LiveEventBus.get(HallVoiceEvent.class).post(new HallVoiceEvent("end"));
                Intent intent = new Intent(context.getActivity(), ComplaintConsultationActivity.class);
                // mine_type is always "ask". type and sxmc are passed through, and sxid is renamed
                // to objectCode; each is added only when non-blank.
                intent.putExtra("mine_type", "ask");
                if(WstStringUtils.isNotBlank(event.getParam().getString("type"))){
                    intent.putExtra("type", event.getParam().getString("type"));
                }
                if(WstStringUtils.isNotBlank(event.getParam().getString("sxmc"))){
                    intent.putExtra("sxmc", event.getParam().getString("sxmc"));
                }
                if(WstStringUtils.isNotBlank(event.getParam().getString("sxid"))){
                    intent.putExtra("objectCode", event.getParam().getString("sxid"));
                }
                context.getActivity().startActivity(intent);
            }
        }else{
            // Login starts without a callback, so consult has to be triggered again after a
            // successful login.
            new WstLoginHandler(context.getActivity()).startWstLogin("");
        }
        sendSuccessResult(context, result);
    }

    /**
     * 我的界面
     *
     * @param context
     */
    private void jumpMine(H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(context.getActivity(), HomeActivity.class);
        // CLEAR_TASK combined with NEW_TASK clears the current task, this page included, and
        // starts HomeActivity fresh with go_mine "4".
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("go_mine", "4");
        context.getActivity().startActivity(intent);
    }

    /**
     * 跳转到网页
     *
     * @param event
     * @param context
     */
    private void wstJump(H5Event event, H5BridgeContext context) {
        if (context.getActivity() == null) {
            return;
        }
        // A missing or blank href is the only case that replies, and it replies with a parameter
        // error; the successful paths send no result.
        if (event.getParam() == null || WstStringUtils.isBlank(event.getParam().getString("href"))) {
            sendParamErrorResult(context, "参数不合法");
            return;
        }
        String href = event.getParam().getString("href");
        String isLogin = event.getParam().getString("isLogin");
        // 是否需要登录后才能访问，1：需要登录
        if ("1".equals(isLogin)) {
            if (WstSpHandler.isLogin()) {
                Intent intent = new Intent(context.getActivity(), HallWebActivity.class);
                // mode=app is appended with "&" when href already contains "?", otherwise with
                // "?". For example, "list?id=3" becomes "list?id=3&mode=app" and "list" becomes
                // "list?mode=app".
                if (href.contains("?")) {
                    intent.putExtra("web_url", href + "&mode=app");
                } else {
                    intent.putExtra("web_url", href + "?mode=app");
                }
                intent.putExtra("isLogin", isLogin);
                context.getActivity().startActivity(intent);
            } else {
                new WstLoginHandler(context.getActivity()).startWstLogin("");
            }

        } else {
            Intent intent = new Intent(context.getActivity(), HallWebActivity.class);
            if (href.contains("?")) {
                intent.putExtra("web_url", href + "&mode=app");
            } else {
                intent.putExtra("web_url", href + "?mode=app");
            }

            // isLogin is forwarded as received, which may be null when the parameter was omitted.
            intent.putExtra("isLogin", isLogin);
            context.getActivity().startActivity(intent);
        }

    }


    /**
     * Acts only on what 10043, posted by choosePictureCompress, whose obj is the list of
     * name/file/type maps. Returning false passes the message on to Handler.handleMessage, which
     * does nothing here.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 10043:
                // The dialog is dismissed before obj is checked, so the spinner also closes when
                // obj is null.
                if (loaderDialog != null && loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
                if (msg.obj != null) {
                    List<Map<String, String>> photos = (List<Map<String, String>>) msg.obj;
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("flag", "true");
                    jsonMap.put("files", photos);
                    String result = new Gson().toJson(jsonMap);
                    // Replies through the context stored at the latest handleEvent, wrapped with
                    // flag "true".
                    if (context != null) {
                        sendSuccessResult(context, result);
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Receives results of activities routed by H5ActivityResultManager. It acts only on request
     * codes 10044 (camera) and 10046 (file chooser) with RESULT_OK. RESULT_CANCELED for any
     * request code replies flag "false", and other result codes send nothing.
     */
    @Override
    public void onGetResult(int requestCode, int resultCode, Intent data) {
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10044:
                    if (imageUri != null && !WstStringUtils.isEmpty(imageUri.getPath())) {
                        // Decoding, rotating and base64 encoding run on a new thread, and the
                        // reply is sent from that thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Uri uri = imageUri;
                                try {
                                    // The rotation angle is read from the file at
                                    // CAMERA_IMAGE_SAVE_PATH and applied to the bitmap decoded
                                    // from imageUri.
                                    int degree = WstImageUtil.getBitmapDegree(CAMERA_IMAGE_SAVE_PATH);
                                    // 将拍摄的照片显示出来
                                    if (WstStringUtils.isBlank(quality)) {
                                        // Only a blank quality triggers this, and it sets the
                                        // field itself, so 2048 stays in effect for later
                                        // compressions until uploadMaterial sets quality again.
                                        qualitySize = 2048;
                                    }

                                    Bitmap rcBitmap;
                                    // isCompress true decodes downscaled to qualitySize; false
                                    // ("origin") decodes the image at full size.
                                    if (isCompress) {
                                        rcBitmap = WstImageUtil.getBitmapFormUri(context.getActivity(), uri, qualitySize);
                                    } else {
                                        rcBitmap = WstImageUtil.uriToBitmap(context.getActivity(), uri);
                                    }
                                    // 旋转照片
                                    bitmap = WstImageUtil.rotateBitmapByDegree(rcBitmap, degree);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // If decoding threw or returned nothing, bitmap stays null and the
                                // page receives "获取图片失败" as an error.
                                if (bitmap != null && bitmap.getByteCount() > 0) {

                                    // The rotated image is written back, and the returned path
                                    // replaces CAMERA_IMAGE_SAVE_PATH before it is encoded.
                                    CAMERA_IMAGE_SAVE_PATH = WstImageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                    //回收bitmap空间
                                    if (!bitmap.isRecycled()) {
                                        bitmap.recycle();
                                    }
                                    bitmap = null;
                                    List<Map<String, String>> photos = new ArrayList<>();
                                    Map<String, String> map = new HashMap<>();
                                    String filePath = CAMERA_IMAGE_SAVE_PATH;
                                    // The name is the last "/" segment and also drives the MIME
                                    // lookup: "a/b/IMG_1.jpg" gives "IMG_1.jpg". split drops
                                    // trailing empty strings, so a path of only "/" yields an
                                    // empty array and the length check skips it.
                                    String[] paths = filePath.split("/");
                                    if (paths.length >= 1) {
                                        //图片名称
                                        map.put("name", paths[paths.length - 1]);
                                        map.put("file", WstFileUtils.encodeBase64File(CAMERA_IMAGE_SAVE_PATH));
                                        map.put("type", GetFileMineTypeUtil.getMIMEType(paths[paths.length - 1]));
                                        photos.add(map);
                                        Map<String, Object> jsonMap = new HashMap<>();
                                        jsonMap.put("flag", "true");
                                        jsonMap.put("files", photos);
                                        String result = new Gson().toJson(jsonMap);
                                        sendSuccessResult(context, result);
                                    }
                                } else {
                                    sendErrorResult(context, "获取图片失败");
                                }
                            }
                        }).start();
                    } else {
                        sendErrorResult(context, "获取图片失败");
                    }
                    break;
                case 10046:
                    Uri uri = data.getData();
                    if (uri != null) {
                        // This size check applies only when uri.getPath() names an existing file;
                        // otherwise the check after path resolution below decides.
                        File file = new File(uri.getPath());
                        if (file.exists()) {
                            long size = file.length();
                            WstLogUtil.d("选择的文件大小==" + size);
                            // 10 * 1024 * 1024 = 10,485,760 bytes. A larger file gets a toast and
                            // the method returns without any reply to the page.
                            if (size > 10 * 1024 * 1024) {//文件大小大于10M
                                WstToastUtil.showToast(context.getActivity(), "请上传小于10MB的文件");
                                return;
                            }
                        }
                        Map<String, String> map = new HashMap<>();
                        List<Map<String, String>> photos = new ArrayList<>();
                        String filePath = "";
                        try {
                            filePath = GetFilePathUtil.getRealPathFromUri(context.getActivity(), uri);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An unresolvable path answers flag "false" as a success result, the same
                        // reply the page gets for a user cancel.
                        if (WstStringUtils.isBlank(filePath)) {
                            Map<String, Object> jsonMap = new HashMap<>();
                            jsonMap.put("flag", "false");
                            String result = new Gson().toJson(jsonMap);
                            sendSuccessResult(context, result);
                        } else {
                            // Second size check, on the resolved path, covering uris whose raw
                            // path did not name a file.
                            if (new File(filePath).length() > 10 * 1024 * 1024) {//文件大小大于10M
                                WstToastUtil.showToast(context.getActivity(), "请上传小于10MB的文件");
                                return;
                            }
                            String[] paths = filePath.split("/");
                            if (paths.length >= 1) {
                                //文件名称
                                map.put("name", paths[paths.length - 1]);
                                map.put("file", WstFileUtils.encodeBase64File(filePath));
                                map.put("type", GetFileMineTypeUtil.getMIMEType(paths[paths.length - 1]));
                                photos.add(map);
                                Map<String, Object> jsonMap = new HashMap<>();
                                jsonMap.put("flag", "true");
                                jsonMap.put("files", photos);
                                String result = new Gson().toJson(jsonMap);
                                sendSuccessResult(context, result);
                            }
                        }
                    }

                    break;
                default:
                    break;
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            // Any RESULT_CANCELED reaches this, whatever the request code, so the page is told the
            // pick was abandoned.
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("flag", "false");
            String result = new Gson().toJson(jsonMap);
            sendSuccessResult(context, result);
        }
    }

    /**
     * 文件选择弹窗
     *
     * @param arrayId
     */
    private void showChooseDialog(@ArrayRes int arrayId, String permissionPurpose) {
        // Returns without showing anything, and without replying, when the activity is gone or
        // already finishing.
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (context.getActivity().isFinishing()) {
            return;
        }

        final FileChooseDialog dialog = new FileChooseDialog(context.getActivity());
        // The cancel listener replies flag "false", the same answer as a picker cancel.
        dialog.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
            @Override
            public void onCancel(View view) {
                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("flag", "false");
                String result = new Gson().toJson(jsonMap);
                sendSuccessResult(context, result);
            }
        });
        // uploadTitle keeps the last non-blank title from any earlier uploadMaterial call;
        // otherwise the default string resource is the title.
        if (WstStringUtils.isNotBlank(uploadTitle)) {
            dialog.setTitle(uploadTitle);
        } else {
            dialog.setTitle(R.string.options_choose);
        }

        // Each array resource has its own index-to-action mapping, so the item order in each array
        // must match these case numbers. Reordering an array without updating its switch triggers
        // the wrong action.
        switch (arrayId) {
            case R.array.options:
                dialog.setItems(arrayId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0: // 图像
                                savePermission("chooseImage", permissionPurpose);
                                break;
                            case 1: // 拍照
                                chooseTakePhoto(permissionPurpose);
                                break;
                            case 2: // 文件
                                savePermission("chooseFile", permissionPurpose);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            // options_one puts the certificate entry at index 0, shifting image, photo and file to
            // 1, 2 and 3.
            case R.array.options_one:
                dialog.setItems(arrayId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0: // 证照
                                chooseMaterials();
                                break;
                            case 1: // 图像
                                savePermission("chooseImage", permissionPurpose);
                                break;
                            case 2: // 拍照
                                chooseTakePhoto(permissionPurpose);
                                break;
                            case 3: // 文件
                                savePermission("chooseFile", permissionPurpose);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            // In options_two, index 1 matches no case; image, photo and file sit at 2, 3 and 4.
            case R.array.options_two:
                dialog.setItems(arrayId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0: // 证照
                                chooseMaterials();
                                break;
                            case 2: // 图像
                                savePermission("chooseImage", permissionPurpose);
                                break;
                            case 3: // 拍照
                                chooseTakePhoto(permissionPurpose);
                                break;
                            case 4: // 文件
                                savePermission("chooseFile", permissionPurpose);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            // options_three offers only image and photo; uploadMaterial uses it for uploadType
            // "4".
            case R.array.options_three:
                dialog.setItems(arrayId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0: // 图像
                                savePermission("chooseImage", permissionPurpose);
                                break;
                            case 1: // 拍照
                                chooseTakePhoto(permissionPurpose);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            default:
                break;
        }
        dialog.show();
    }

    //拍照上传
    private void chooseTakePhoto(String permissionPurpose) {
        // Requests storage permission first and, inside its success callback, camera permission,
        // then opens capture. A denial at either step replies "获取权限失败" as an error.
        if (context == null || context.getActivity() == null) {
            return;
        }
        String content = "";
        // The prompt text stays empty when no purpose is given; otherwise it is the resource text
        // followed by "，用于" + purpose + "功能".
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            content = context.getActivity().getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }
        new PermissionHandler(context.getActivity()).setPermissionContent(content).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onFiled() {
                sendErrorResult(context, "获取权限失败");
            }

            @Override
            public void onSuccess() {
                String content = "";
                if (WstStringUtils.isNotBlank(permissionPurpose)) {
                    content = context.getActivity().getString(R.string.base_camera_permission) + "，用于" + permissionPurpose + "功能";
                }
                new PermissionHandler(context.getActivity()).setPermissionContent(content).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onFiled() {
                        sendErrorResult(context, "获取权限失败");
                    }

                    @Override
                    public void onSuccess() {
                        takePhoto();
                    }
                }).takePhoto();
            }
        }).writeStorage();
    }

    //相册上传
    private void chooseMorePhoto() {
        if (context == null || context.getActivity() == null) {
            return;
        }
        // The gallery limit defaults to 10. A parse failure such as "ten" is caught and logged,
        // and the limit stays 10.
        int photoCount = 10;
        if (WstStringUtils.isNotBlank(imgCount)) {
            try {
                photoCount = Integer.parseInt(imgCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 未指定质量时由选择器压缩，否则之后自行压缩
        boolean isCompressOrNot = false;
        if (!WstStringUtils.isNotBlank(quality)) {
            isCompressOrNot = true;
        }
        new PictureSelectorUtil().initPictureSelector(context.getActivity(), photoCount, 1
                , null, isCompressOrNot, new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // If every item came back compressed, the list is sent directly. The first
                        // uncompressed item hands the whole result to choosePictureCompress and
                        // returns, dropping the maps built so far, since that method processes
                        // every item from the start.
                        int length = result.size();
                        List<Map<String, String>> photos = new ArrayList<>();
                        for (int i = 0; i < length; i++) {
                            Map<String, String> map = new HashMap<>();
                            String filePath = result.get(i).getRealPath();
                            String[] paths = filePath.split("/");
                            if (paths.length >= 1) {
                                //图片名称
                                map.put("name", paths[paths.length - 1]);
                                map.put("type", result.get(i).getMimeType());
                                // 是否压缩
                                if (result.get(i).isCompressed()) {
                                    // An item marked compressed but without a compress path is
                                    // still added, with name and type but no "file" key.
                                    if (result.get(i).getCompressPath() != null) {
                                        String compressPath = result.get(i).getCompressPath();
                                        map.put("file", WstFileUtils.encodeBase64File(compressPath));
                                    }
                                    photos.add(map);
                                } else {
                                    choosePictureCompress(result);
                                    return;
                                }
                            }
                        }
                        Map<String, Object> jsonMap = new HashMap<>();
                        jsonMap.put("flag", "true");
                        jsonMap.put("files", photos);
                        String jsonResult = new Gson().toJson(jsonMap);
                        sendSuccessResult(context, jsonResult);
                    }

                    // Closing the picker without a choice answers flag "false".
                    @Override
                    public void onCancel() {
                        Map<String, Object> jsonMap = new HashMap<>();
                        jsonMap.put("flag", "false");
                        String result = new Gson().toJson(jsonMap);
                        sendSuccessResult(context, result);
                    }
                });
    }


    /**
     * H5回调耗时压缩转换
     */
    private void choosePictureCompress(List<LocalMedia> result) {
        // Both guards return before the dialog appears, so no reply is sent in those cases.
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (result == null) {
            return;
        }
        // The loading dialog is created and shown on the calling thread before the worker starts.
        // The worker touches no UI and hands its list back through the handler.
        loaderDialog = new WstLoadingDialog(context.getActivity());
        loaderDialog.show();
        Thread getCompressPath = new Thread(new Runnable() {
            @Override
            public void run() {
                int length = result.size();
                List<Map<String, String>> photos = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    Map<String, String> map = new HashMap<>();
                    String filePath = result.get(i).getRealPath();
                    String[] paths = filePath.split("/");
                    if (paths.length >= 1) {
                        //图片名称
                        map.put("name", paths[paths.length - 1]);
                        map.put("type", result.get(i).getMimeType());

                        if (result.get(i).getRealPath() != null) {
                            // isCompress true: the image is decoded downscaled by qualitySize,
                            // written into a new file from CommUtil.createImageFile, and that file
                            // is encoded. false ("origin"): the original file bytes are encoded.
                            if (isCompress) {
                                try {
                                    Bitmap bitmap = WstImageUtil.getBitmapFormPath(result.get(i).getRealPath(), qualitySize);
                                    if (bitmap != null && bitmap.getByteCount() > 0) {
                                        try {
                                            photoFile = CommUtil.createImageFile(context.getActivity());
                                        } catch (IOException e) {
                                        }
                                        if (photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath())) {
                                            String filePath1 = photoFile.getAbsolutePath();
                                            filePath1 = WstImageUtil.bitmapToFile(bitmap, filePath1);
                                            if (!bitmap.isRecycled()) {
                                                bitmap.recycle();
                                            }
                                            map.put("file", WstFileUtils.encodeBase64File(filePath1));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                map.put("file", WstFileUtils.encodeBase64File(result.get(i).getRealPath()));
                            }
                        }
                        // Every item with a non-empty split path yields an entry, even when
                        // decoding or writing failed and no "file" was set.
                        photos.add(map);
                    }
                }
                // what 10043 is the only code handleMessage acts on; it dismisses loaderDialog and
                // replies with this list.
                Message msg = new Message();
                msg.obj = photos;
                msg.what = 10043;
                handler.sendMessage(msg);

            }
        });
        getCompressPath.start();
    }


    /**
     * 选择证照信息materials
     */
    private void chooseMaterials() {
        // An existing certifyId is returned at once. Otherwise both sfzh and xm must be set to
        // start SMS verification. Success returns the new certifyId; cancel returns flag "false"
        // with whatever id the callback passes. If neither condition holds, nothing is sent.
        if (context == null || context.getActivity() == null) {
            return;
        }
        if (WstStringUtils.isNotBlank(certifyId)) {
            Map<String, Object> jsonMap = new HashMap<>();
            jsonMap.put("flag", "true");
            jsonMap.put("certifyId", certifyId);
            String result = new Gson().toJson(jsonMap);
            sendSuccessResult(context, result);
        } else if (WstStringUtils.isNotBlank(sfzh) && WstStringUtils.isNotBlank(xm)) {
            new WstSmsVerifyHandler(context.getActivity()).setUserInfo(sfzh, xm).setServiceSource(false).startSmsVerify(new WstSmsVerificationImp() {
                @Override
                public void onSuccess(String certifyId) {
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("flag", "true");
                    jsonMap.put("certifyId", certifyId);
                    String result = new Gson().toJson(jsonMap);
                    sendSuccessResult(context, result);
                }

                @Override
                public void onCancel(String certifyId) {
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("flag", "false");
                    jsonMap.put("certifyId", certifyId);
                    String result = new Gson().toJson(jsonMap);
                    sendSuccessResult(context, result);
                }
            });
        }
    }


    private void takePhoto() {
        if (context == null || context.getActivity() == null) {
            return;
        }
        // This local variable shadows the field, so capture always asks the picker to compress
        // whatever the quality. The field still decides re-encoding if choosePictureCompress runs.
        boolean isCompress = true;
        new PictureSelectorUtil().initPictureCapture(context.getActivity(), isCompress, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                // Same per-item rule as chooseMorePhoto: all compressed items are sent as they
                // are, and the first uncompressed one sends the whole list to background
                // compression.
                int length = result.size();
                List<Map<String, String>> photos = new ArrayList<>();
                for (int i = 0; i < length; i++) {
                    Map<String, String> map = new HashMap<>();
                    String filePath = result.get(i).getRealPath();
                    String[] paths = filePath.split("/");
                    if (paths.length >= 1) {
                        //图片名称
                        map.put("name", paths[paths.length - 1]);
                        map.put("type", result.get(i).getMimeType());
                        // 是否压缩
                        if (result.get(i).isCompressed()) {
                            if (result.get(i).getCompressPath() != null) {
                                String compressPath = result.get(i).getCompressPath();
                                map.put("file", WstFileUtils.encodeBase64File(compressPath));
                            }
                            photos.add(map);
                        } else {
                            choosePictureCompress(result);
                            return;
                        }
                    }
                }
                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("flag", "true");
                jsonMap.put("files", photos);
                String jsonResult = new Gson().toJson(jsonMap);
                sendSuccessResult(context, jsonResult);
            }

            @Override
            public void onCancel() {
                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("flag", "false");
                String result = new Gson().toJson(jsonMap);
                sendSuccessResult(context, result);
            }
        });
    }

    private void savePermission(String type, String permissionPurpose) {
        // Requests storage permission, then dispatches by type: "chooseImage" opens the gallery
        // and "chooseFile" the file chooser. Any other type does nothing once permission is
        // granted, and a denial replies "权限不足" as an error.
        if (context == null || context.getActivity() == null) {
            return;
        }
        String content = "";
        if (WstStringUtils.isNotBlank(permissionPurpose)) {
            content = context.getActivity().getResources().getString(R.string.base_save_permission) + "，用于" + permissionPurpose + "功能";
        }
        new PermissionHandler(context.getActivity()).setPermissionContent(content).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onFiled() {
                sendErrorResult(context, "权限不足");
            }

            @Override
            public void onSuccess() {
                if ("chooseImage".equals(type)) {
                    chooseMorePhoto();
                } else if ("chooseFile".equals(type)) {
                    chooseFile();
                }
            }
        }).writeStorage();
    }

    private void chooseFile() {
        if (context == null || context.getActivity() == null) {
            return;
        }
        //系统自带的文件管理器
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            context.getActivity().startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 10046);
        } catch (Exception e) {
            WstToastUtil.showToast(context.getActivity(), "请安装文件管理器");
        }
    }

    /**
     * 上传材料：按参数选择拍照、相册、文件或弹出选择框
     */
    private void uploadMaterial(H5Event event, H5BridgeContext context) {
        // The whole body is wrapped so that a failure only logs. Without params nothing happens
        // and no reply is sent.
        try {
            if (event.getParam() == null) {
                return;
            }
            String permissionPurpose = "";
            if (event.getParam().getString("permissionPurpose") != null && WstStringUtils.isNotBlank(event.getParam().getString("permissionPurpose"))) {
                permissionPurpose = event.getParam().getString("permissionPurpose");
            }
            // Only non-blank values overwrite these fields, so imgCount and uploadTitle from an
            // earlier call carry over when they are omitted.
            if (WstStringUtils.isNotBlank(event.getParam().getString("imgCount"))) {
                imgCount = event.getParam().getString("imgCount");
            }
            if (WstStringUtils.isNotBlank(event.getParam().getString("uploadTitle"))) {
                uploadTitle = event.getParam().getString("uploadTitle");
            }

            // "high" gives 1024, "normal" 500 and "low" 100; "origin" turns compression off and
            // leaves qualitySize unchanged; anything else gives 500. isCompress is reset to true
            // first so that an earlier "origin" does not stick. An omitted quality keeps all three
            // fields from the previous call.
            if (event.getParam().getString("quality") != null && WstStringUtils.isNotBlank(event.getParam().getString("quality"))) {
                quality = event.getParam().getString("quality");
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
            // uploadType takes precedence over isMaterial: "1" opens the camera, "2" the gallery,
            // "3" the file chooser, and "4" a dialog with image and photo only. Any other value
            // shows the full options dialog.
            if (event.getParam().getString("uploadType") != null && WstStringUtils.isNotBlank(event.getParam().getString("uploadType"))) {
                switch (event.getParam().getString("uploadType")) {
                    case "1":
                        chooseTakePhoto(permissionPurpose);
                        break;
                    case "2":
                        savePermission("chooseImage", permissionPurpose);
                        break;
                    case "3":
                        savePermission("chooseFile", permissionPurpose);
                        break;
                    case "4":
                        showChooseDialog(R.array.options_three, permissionPurpose);
                        break;
                    default:
                        showChooseDialog(R.array.options, permissionPurpose);
                        break;
                }
            } else if (event.getParam().getString("isMaterial") != null && WstStringUtils.isNotBlank(event.getParam().getString("isMaterial"))) {
                if ("1".equals(event.getParam().getString("isMaterial"))) {
                    if (WstStringUtils.isNotBlank(event.getParam().getString("sfzh"))) {
                        sfzh = event.getParam().getString("sfzh");
                    }
                    if (WstStringUtils.isNotBlank(event.getParam().getString("xm"))) {
                        xm = event.getParam().getString("xm");
                    }
                    if (WstStringUtils.isNotBlank(event.getParam().getString("certifyId"))) {
                        certifyId = event.getParam().getString("certifyId");
                    }
                    showChooseDialog(R.array.options, permissionPurpose);
                } else {
                    showChooseDialog(R.array.options, permissionPurpose);
                }
            } else {
                showChooseDialog(R.array.options, permissionPurpose);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
