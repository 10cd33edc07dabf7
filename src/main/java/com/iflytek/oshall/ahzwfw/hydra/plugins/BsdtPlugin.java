/*
 * Connects an H5 page running in the Hydra engine to native screens, login, permission prompts,
 * media and file pickers, and a document preview request, and replies to the page through
 * sendResult with JSON built by Gson. Each public method takes a JsMessage and parses its
 * parameters as a JSON object. Most of these methods open an activity or reply at once. The upload
 * path keeps state: uploadMaterial stores the message and the quality, count and identity fields,
 * and then the dialog, permission, picker, compression and onActivityResult callbacks read those
 * fields and reply to that stored message. Work done on worker threads and the preview network
 * request come back through mHandler, whose handleMessage switches on the what codes 10043 and
 * 4279.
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
import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSmsVerifyHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.FileChooseDialog;
import com.iflytek.oshall.ahzwfw.data.event.EvaluationCompleteEvent;
import com.iflytek.oshall.ahzwfw.data.event.HallVoiceEvent;
import com.iflytek.oshall.ahzwfw.impl.WstSmsVerificationImp;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.ComplaintConsultationActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.hall.HallWebActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.home.HomeActivity;
import com.iflytek.oshall.ahzwfw.ui.activity.service.CrossActivity;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFileMineTypeUtil;
import com.iflytek.oshall.ahzwfw.utils.GetFilePathUtil;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.PictureSelectorUtil;
import com.iflytek.oshall.wst.base.utils.WstFileUtils;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 提供给H5的相关自定义插件
 */
public class BsdtPlugin extends HydraPlugin implements Handler.Callback {
    /**
     * Target size passed to WstImageUtil when compressing. uploadMaterial sets it from quality
     * (high 1024, normal 500, low 100), and the camera result branch sets 2048 when quality is
     * blank. It is never reset, so the last value set carries over to later calls.
     */
    private int qualitySize = 500;                          //拍照图片压缩尺寸
    /**
     * Becomes false only after a quality of "origin". While false, choosePictureCompress encodes
     * the original file and the camera branch decodes the image without scaling. Any other
     * non-blank quality sets it back to true.
     */
    private boolean isCompress = true;                      //是否压缩
    /**
     * Read only by the 10044 result branch, which goes on only when this is non-null and has a
     * non-empty path.
     */
    private Uri imageUri;                                   //拍照返回的图片路径
    /**
     * Maximum picture count kept as text. chooseMorePhoto parses it and falls back to 10 when it
     * is blank or not an integer.
     */
    private String imgCount;
    private String uploadTitle;
    /**
     * Raw quality string from the page. When it is blank, chooseMorePhoto turns cropping on and
     * the camera branch uses a target size of 2048.
     */
    private String quality;
    /**
     * Used by the 10044 branch both to read the rotation angle and as the file the rotated bitmap
     * is written to. It is then replaced by the path that bitmapToFile returns.
     */
    private String CAMERA_IMAGE_SAVE_PATH = "";             //拍照图片路径
    /**
     * Filled on the camera worker thread, then recycled and set back to null once it has been
     * written. A later failed decode therefore leaves it null and produces the error reply.
     */
    private Bitmap bitmap = null;                           //拍照 bitmap
    /**
     * The pending upload request. Only uploadMaterial assigns it, and every dialog, permission,
     * picker and activity-result callback replies to it. A second uploadMaterial call before the
     * first one finishes sends the remaining replies to the newer message.
     */
    private JsMessage mJsMessage;
    /**
     * Fixed in the constructor. Because it ends in "download.do?", file() can append query
     * parameters directly.
     */
    private String prefix ="";
    /**
     * Set by file() to the part of the file name before its first dot.
     */
    private String title = "";

    /**
     * Shown by choosePictureCompress before its worker starts and dismissed in handleMessage when
     * the 10043 message arrives.
     */
    private WstLoadingDialog loaderDialog;
    /**
     * Reassigned for each picture in choosePictureCompress, so each compressed image is written to
     * its own file from CommUtil.createImageFile unless creating that file throws.
     */
    private File photoFile = null;

    /**
     * Set by uploadMaterial only when isMaterial is "1", and read by chooseMaterials. A non-blank
     * certifyId lets chooseMaterials skip SMS verification. Values from an earlier call remain
     * when a later call omits the keys.
     */
    private String sfzh, xm, certifyId; //实名信息

    /**
     * Field initializers run after the superclass constructor, so this cast uses whatever mContext
     * HydraPlugin has set by then. A context that is not an Activity makes the cast throw during
     * construction.
     */
    private Activity activity = (Activity) mContext;
    /**
     * The Handler(Callback) constructor binds to the Looper of the thread that builds the plugin,
     * so handleMessage runs on that thread and not on the compression worker.
     */
    private Handler mHandler = new Handler(this);
    /**
     * Shared instance, used only by file(). The other methods create their own Gson.
     */
    private Gson gson = new Gson();

    /**
     * Chooses the download prefix once. An org code from WstSpHandler.getUpDm() that starts with
     * "3400" uses a fixed host; any other code uses the getWebItem() base with the same path.
     */
    public BsdtPlugin(HydraEngine engine) {
        super(engine);
        if(WstSpHandler.getUpDm().startsWith("3400")){
            prefix="https://portal.example/bsdt-h5/sqdj/file/download.do?";
        }else {
            prefix=WstSpHandler.getWebItem()+"/bsdt-h5/sqdj/file/download.do?";
        }
    }

    /**
     * Replies at once with orgCode, loadtype "1" and a color chosen by an exact match on the org
     * code. For example, any code other than 340200000000 gives
     * {"orgCode":…,"loadtype":"1","color":"#288ff4"}.
     */
    public void appInfo(JsMessage message) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        map.put("orgCode", WstSpHandler.getUpDm());
        map.put("loadtype", "1");
        if("340200000000".equals(WstSpHandler.getUpDm())){
            map.put("color", "#ff2e42");
        }else{
            map.put("color", "#288ff4");
        }
        String result = new Gson().toJson(map);
        sendResult(message, new JsResult(JsResult.OK, result));
    }

    /**
     * When logged in, replies with the same fields as appInfo plus usertype and token. Otherwise
     * it starts the login flow and sends no reply to this message.
     */
    public void userInfo(JsMessage message) throws JSONException {
        if (WstSpHandler.isLogin()) {
            Map<String, Object> map = new HashMap<>();
            map.put("usertype", WstSpHandler.getUserType());
            map.put("token", WstSpHandler.getToken());
            map.put("orgCode", WstSpHandler.getUpDm());
            map.put("loadtype", "1");
            if("340200000000".equals(WstSpHandler.getUpDm())){
                map.put("color", "#ff2e42");
            }else{
                map.put("color", "#288ff4");
            }
            String result = new Gson().toJson(map);
            sendResult(message, new JsResult(JsResult.OK, result));
        } else {
            new WstLoginHandler(mContext).startWstLogin("");
        }
    }

    /**
     * Copies the optional type, sxmc and sxid values into the consultation activity's extras; sxid
     * goes under the key objectCode.
     */
    public void consult(JsMessage message) throws JSONException {
        Map<String, String> map = new HashMap<>();
        map.put("1","1");

        String result = new Gson().toJson(map);
        if (WstSpHandler.isLogin()){
            // JsonParser returns a JsonElement. Parameters that are not a JSON object make this
            // cast throw, and the exception leaves the method.
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
            if(jsonObject!=null){
                LiveEventBus.get(HallVoiceEvent.class).post(new HallVoiceEvent("end"));
                Intent intent=new Intent(mContext,ComplaintConsultationActivity.class);
                intent.putExtra("mine_type","ask");
                 if(jsonObject.getAsJsonPrimitive("type")!=null){
                     intent.putExtra("type",jsonObject.getAsJsonPrimitive("type").getAsString());
                 }
                if(jsonObject.getAsJsonPrimitive("sxmc")!=null){
                    intent.putExtra("sxmc",jsonObject.getAsJsonPrimitive("sxmc").getAsString());
                }
                if(jsonObject.getAsJsonPrimitive("sxid")!=null){
                    intent.putExtra("objectCode",jsonObject.getAsJsonPrimitive("sxid").getAsString());
                }
                mContext.startActivity(intent);
            }
        } else {
            new WstLoginHandler(mContext).startWstLogin("");
        }
        // This {"1":"1"} reply is sent on every path that reaches here, whether the screen opened
        // or login was started instead.
        sendResult(message, new JsResult(JsResult.OK, result));
    }

    /**
     * Requests write storage and then runs the action named by type. Only "chooseImage" and
     * "chooseFile" do anything on success. With verifyPurpose "材料上传", the rationale becomes the
     * storage string followed by "，用于材料上传功能"; a blank purpose leaves it empty.
     */
    private void savePermission(final String type, String verifyPurpose) {
        String verifyPurposeStr="";
        if(WstStringUtils.isNotBlank(verifyPurpose)){
            verifyPurposeStr= mContext.getResources().getString(R.string.base_save_permission)+"，用于"+verifyPurpose+"功能";
        }
        new PermissionHandler(mContext)
                .setPermissionContent(verifyPurposeStr)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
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
                        // A denial replies ERROR_UNDEF "权限不足" to the pending upload message, not
                        // to any newer call.
                        sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "权限不足"));
                    }
                })
                .writeStorage();
    }

    /**
     * Asks for the camera permission only inside the storage success callback, so takePhoto runs
     * only when both are granted. Each denial replies ERROR_UNDEF "获取权限失败" to mJsMessage.
     */
    private void chooseTakePhoto(String verifyPurpose) {
        String verifyPurposeStr="";
        if(WstStringUtils.isNotBlank(verifyPurpose)){
            verifyPurposeStr= mContext.getResources().getString(R.string.base_save_permission)+"，用于"+verifyPurpose+"功能";
        }
        //先请求存储权限，再请求相机权限
        new PermissionHandler(mContext)
                .setPermissionContent(verifyPurposeStr)
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        // Shadows the outer string and builds the same sentence around the camera
                        // permission text instead of the storage one.
                        String verifyPurposeStr="";
                        if(WstStringUtils.isNotBlank(verifyPurpose)){
                            verifyPurposeStr= mContext.getResources().getString(R.string.base_camera_permission)+"，用于"+verifyPurpose+"功能";
                        }
                        new PermissionHandler(mContext)
                                .setPermissionContent(verifyPurposeStr)
                                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
                                    @Override
                                    public void onSuccess() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void onFiled() {
                                        sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取权限失败"));
                                    }
                                })
                                .takePhoto();
                    }

                    @Override
                    public void onFiled() {
                        sendResult(mJsMessage, new JsResult(JsResult.ERROR_UNDEF, "获取权限失败"));
                    }
                })
                .writeStorage();
    }


    /**
     * Maps each item index of the chosen array resource to a picker action. These index mappings
     * must stay in step with the order of strings in each array resource, or a tap starts the
     * wrong action.
     */
    private void showChooseDialog(@ArrayRes int imageOptionId, final String verifyPurpose) {
        // Returns without replying to mJsMessage, so the page gets no answer when the host
        // activity is gone.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FileChooseDialog dialog = new FileChooseDialog(activity);
        // Cancelling replies OK with {"flag":"false"}, the same shape the pickers and
        // onActivityResult use for a cancelled choice.
        dialog.setOnCancelListener(new FileChooseDialog.OnCancelListener() {
            @Override
            public void onCancel(View view) {
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "false");

                String result = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, result));
            }
        });
        if (WstStringUtils.isNotBlank(uploadTitle)) {
            dialog.setTitle(uploadTitle);
        } else {
            dialog.setTitle(R.string.options_choose);
        }
        // An array id not listed here leaves the dialog without items. uploadMaterial passes only
        // R.array.options and R.array.options_three.
        switch (imageOptionId) {
            case R.array.options://图片上传 + 拍照 + 文件上传
                dialog.setItems(imageOptionId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0:
                                savePermission("chooseImage",verifyPurpose);
                                break;
                            case 1:
                                chooseTakePhoto(verifyPurpose);
                                break;
                            case 2:
                                savePermission("chooseFile",verifyPurpose);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.array.options_one://授权材料 + 图片上传 + 拍照 + 文件上传
                dialog.setItems(imageOptionId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0:
                                chooseMaterials();
                                break;
                            case 1:
                                savePermission("chooseImage",verifyPurpose);
                                break;
                            case 2:
                                chooseTakePhoto(verifyPurpose);
                                break;
                            case 3:
                                savePermission("chooseFile",verifyPurpose);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.array.options_two://授权材料 + 图片上传 + 拍照 + 文件上传，第1项无操作
                dialog.setItems(imageOptionId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0:
                                chooseMaterials();
                                break;
                            // The indexes here are one higher than in options_one, and this switch
                            // has no default branch.
                            case 2:
                                savePermission("chooseImage",verifyPurpose);
                                break;
                            case 3:
                                chooseTakePhoto(verifyPurpose);
                                break;
                            case 4:
                                savePermission("chooseFile",verifyPurpose);
                                break;
                        }
                    }
                });
                break;
            case R.array.options_three://图片上传 + 拍照
                dialog.setItems(imageOptionId, new FileChooseDialog.OnClickListener() {
                    @Override
                    public void onClick(View view, int which) {
                        switch (which) {
                            case 0:
                                savePermission("chooseImage",verifyPurpose);
                                break;
                            case 1:
                                chooseTakePhoto(verifyPurpose);
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
        dialog.show();
    }

    /**
     * Entry point for the upload flow. It records the message, reads the optional settings into
     * fields, and then starts either one picker directly or the choice dialog. Any exception
     * during parsing is printed and no reply is sent.
     */
    public void uploadMaterial(JsMessage message) throws JSONException {
        this.mJsMessage = message;
        try {
            JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
            String verifyPurpose="";

            // Used only when permissionPurpose is a primitive; an object or array value is ignored
            // and the purpose stays empty.
            if(jsonObject.get("permissionPurpose")!=null&&jsonObject.get("permissionPurpose").isJsonPrimitive()){
                verifyPurpose=jsonObject.get("permissionPurpose").getAsString();
            }


            if (jsonObject.getAsJsonPrimitive("imgCount") != null) {
                imgCount = jsonObject.getAsJsonPrimitive("imgCount").getAsString();
            }

            if (jsonObject.getAsJsonPrimitive("uploadTitle") != null) {
                uploadTitle = jsonObject.getAsJsonPrimitive("uploadTitle").getAsString();
            }

            // For example, "low" gives isCompress true and qualitySize 100. "origin" gives
            // isCompress false and leaves qualitySize at its previous value, and an unknown value
            // such as "max" falls back to 500.
            if (jsonObject.getAsJsonPrimitive("quality") != null) {
                quality = jsonObject.getAsJsonPrimitive("quality").getAsString();
                if (WstStringUtils.isNotBlank(quality)) {
                    //照片质量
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

            // uploadType takes priority over isMaterial. "1" opens the camera only, "2" opens the
            // image picker, "3" opens the file picker and "4" shows the picture-and-camera dialog.
            // Any other non-blank value, such as "5", shows the full options dialog.
            if (jsonObject.getAsJsonPrimitive("uploadType") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("uploadType").getAsString())) {
                String uploadType = jsonObject.getAsJsonPrimitive("uploadType").getAsString();
                switch (uploadType) {
                    case "1":
                        //只支持拍摄
                        chooseTakePhoto(verifyPurpose);
                        break;
                    case "2":
                        //只支持图片上传
                        savePermission("chooseImage",verifyPurpose);
                        break;
                    case "3":
                        //只支持文件上传
                        savePermission("chooseFile",verifyPurpose);
                        break;
                    case "4":
                        //支持图片和拍照
                        showChooseDialog(R.array.options_three,verifyPurpose);
                        break;
                    default:
                        showChooseDialog(R.array.options, verifyPurpose);
                        break;
                }
            } else if (jsonObject.getAsJsonPrimitive("isMaterial") != null) {
                if ("1".equals(jsonObject.getAsJsonPrimitive("isMaterial").getAsString())) {
                    if (jsonObject.getAsJsonPrimitive("sfzh") != null) {
                        sfzh = jsonObject.getAsJsonPrimitive("sfzh").getAsString();
                    }
                    if (jsonObject.getAsJsonPrimitive("xm") != null) {
                        xm = jsonObject.getAsJsonPrimitive("xm").getAsString();
                    }
                    if (jsonObject.getAsJsonPrimitive("certifyId") != null) {
                        certifyId = jsonObject.getAsJsonPrimitive("certifyId").getAsString();
                    }
                    showChooseDialog(R.array.options, verifyPurpose);
                } else {
                    showChooseDialog(R.array.options, verifyPurpose);
                }
            } else {
                showChooseDialog(R.array.options, verifyPurpose);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens CrossActivity with the href value and isBack "1". A reply is sent only when the
     * argument is missing.
     */
    public void jump(JsMessage message) throws JSONException {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        if (jsonObject != null && jsonObject.getAsJsonPrimitive("href") != null && jsonObject.getAsJsonPrimitive("href").getAsString() != null) {
            Intent intent = new Intent(mContext, CrossActivity.class);
            intent.putExtra("extra_url", jsonObject.getAsJsonPrimitive("href").getAsString());
            intent.putExtra("isBack", "1");
            mContext.startActivity(intent);
        } else {
            sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }

    /**
     * Needs a non-blank href and otherwise replies ARGUMENT_VALUE_ERROR. When isLogin is "1" and
     * the user is not logged in, it starts login and opens nothing. No reply is sent on success.
     */
    public void wstJump(JsMessage message) throws JSONException {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        if (jsonObject != null && jsonObject.getAsJsonPrimitive("href") != null) {
            if(WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("href").getAsString())){
                String jumpUrl=jsonObject.getAsJsonPrimitive("href").getAsString();
                // A missing isLogin becomes "", which takes the branch that needs no login.
                String isLogin= jsonObject.getAsJsonPrimitive("isLogin") != null ? jsonObject.getAsJsonPrimitive("isLogin").getAsString() : "";
                if ("1".equals(isLogin)){
                    if(WstSpHandler.isLogin()){
                        Intent intent=new Intent(mContext,HallWebActivity.class);
                        // Appends mode=app with the right separator: "page" becomes
                        // "page?mode=app" and "page?id=7" becomes "page?id=7&mode=app".
                        if(jumpUrl.contains("?")){
                            intent.putExtra("web_url",jumpUrl+"&mode=app");
                        }else{
                            intent.putExtra("web_url",jumpUrl+"?mode=app");
                        }
                        intent.putExtra("isLogin",isLogin);
                        mContext.startActivity(intent);
                    }else {
                        new WstLoginHandler(mContext).startWstLogin("");
                    }
                }else {
                    Intent intent=new Intent(mContext,HallWebActivity.class);
                    if(jumpUrl.contains("?")){
                        intent.putExtra("web_url",jumpUrl+"&mode=app");
                    }else{
                        intent.putExtra("web_url",jumpUrl+"?mode=app");
                    }
                    intent.putExtra("isLogin",isLogin);
                    mContext.startActivity(intent);
                }
            }else{
                sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
            }
        } else {
            sendResult(message, new JsResult(JsResult.ARGUMENT_VALUE_ERROR, "参数不合法"));
        }
    }

    /**
     * Only broadcasts a "Success" EvaluationCompleteEvent through LiveEventBus and sends no reply
     * to the page.
     */
    public void evaluationComplete(JsMessage message) throws JSONException {
        LiveEventBus.get(EvaluationCompleteEvent.class).post(new EvaluationCompleteEvent("Success"));
    }


    /**
     * Finishes the host activity only for the exact string "true"; any other value is ignored and
     * no reply is sent.
     */
    public void exit(JsMessage message) throws JSONException {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        String exit = jsonObject.getAsJsonPrimitive("exit").getAsString();
        if ("true".equals(exit)) {
            ((Activity) mContext).finish();
        }
    }

    /**
     * Reads isLogin and extra_url without null checks. When isLogin is "1", login is required
     * first, and a blank extra_url shows the "under construction" toast instead of opening
     * CrossActivity. No reply is sent.
     */
    public void wjJump(JsMessage message) throws JSONException {
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        if(WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("isLogin").getAsString())){
            if("1".equals(jsonObject.getAsJsonPrimitive("isLogin").getAsString())){
                if(WstSpHandler.isLogin()){
                    if(WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("extra_url").getAsString())){
                        Intent intent = new Intent(mContext, CrossActivity.class);
                        intent.putExtra("extra_url",jsonObject.getAsJsonPrimitive("extra_url").getAsString());
                        if (jsonObject.getAsJsonPrimitive("isBack") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("isBack").getAsString())) {
                            intent.putExtra("isBack", jsonObject.getAsJsonPrimitive("isBack").getAsString());
                        }
                        // serviceName is forwarded only together with a non-blank isAddHeader.
                        if(jsonObject.getAsJsonPrimitive("isAddHeader") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("isAddHeader").getAsString())){
                            intent.putExtra("isAddHeader", jsonObject.getAsJsonPrimitive("isAddHeader").getAsString());
                            if(jsonObject.getAsJsonPrimitive("serviceName") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("serviceName").getAsString())){
                                intent.putExtra("serviceName", jsonObject.getAsJsonPrimitive("serviceName").getAsString());
                            }
                        }
                        mContext.startActivity(intent);
                    }else{
                        WstToastUtil.showToast(mContext,"该服务正在建设中");
                    }
                }else{
                    new WstLoginHandler(mContext).startWstLogin("");
                }
            }else{
                if(WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("extra_url").getAsString())){
                    Intent intent = new Intent(mContext, CrossActivity.class);
                    intent.putExtra("extra_url",jsonObject.getAsJsonPrimitive("extra_url").getAsString());
                    if (jsonObject.getAsJsonPrimitive("isBack") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("isBack").getAsString())) {
                        intent.putExtra("isBack", jsonObject.getAsJsonPrimitive("isBack").getAsString());
                    }
                    if(jsonObject.getAsJsonPrimitive("isAddHeader") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("isAddHeader").getAsString())){
                        intent.putExtra("isAddHeader", jsonObject.getAsJsonPrimitive("isAddHeader").getAsString());
                        if(jsonObject.getAsJsonPrimitive("serviceName") != null && WstStringUtils.isNotBlank(jsonObject.getAsJsonPrimitive("serviceName").getAsString())){
                            intent.putExtra("serviceName", jsonObject.getAsJsonPrimitive("serviceName").getAsString());
                        }
                    }
                    mContext.startActivity(intent);
                }else{
                    WstToastUtil.showToast(mContext,"该服务正在建设中");
                }
            }
        }
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the existing activities, so HomeActivity starts as
     * the only screen, with go_mine "4" as its extra.
     */
    public void jumpMine(JsMessage message) throws JSONException {
        Intent i = new Intent(activity, HomeActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("go_mine", "4");
        activity.startActivity(i);
    }

    // 文件选择
    private void chooseFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT); //选择文件
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            // Request code 10046 is matched in onActivityResult. If starting the chooser fails,
            // only a toast is shown.
            startActivityForResult(Intent.createChooser(intent, "请选择一个要上传的文件"), 10046);
        } catch (Exception ex) {
            WstToastUtil.showToast(mContext, "请安装文件管理器");
        }
    }

    //已有certifyId时直接返回，否则根据证件号码和姓名进行短信验证
    private void chooseMaterials() {
        // Replies {"flag","certifyId"}. When there is no certifyId and either sfzh or xm is blank,
        // nothing is sent.
        if(WstStringUtils.isNotBlank(certifyId)){
            Map<String, Object> map = new HashMap<>();
            map.put("flag", "true");
            map.put("certifyId", certifyId);
            String json = new Gson().toJson(map);
            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
        }else if(WstStringUtils.isNotBlank(sfzh)&&WstStringUtils.isNotBlank(xm)){
            new WstSmsVerifyHandler(activity)
                    .setUserInfo(sfzh, xm)
                    .setServiceSource(false)
                    .startSmsVerify(new WstSmsVerificationImp() {
                        @Override
                        public void onCancel(String certifyId) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("flag", "false");
                            map.put("certifyId", certifyId);
                            String json = new Gson().toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        }

                        @Override
                        public void onSuccess(String certifyId) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("flag", "true");
                            map.put("certifyId", certifyId);
                            String json = new Gson().toJson(map);
                            sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                        }
                    });
        }
    }

    //多图选择
    private void chooseMorePhoto() {
        // For example, imgCount "3" allows three pictures, while "three" fails to parse and leaves
        // the limit at 10.
        int imgCountNum = 10;
        if (WstStringUtils.isNotBlank(imgCount)) {
            try {
                imgCountNum = Integer.parseInt(imgCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // isCrop is the negation of isNotBlank(quality), so any quality sent to uploadMaterial
        // turns cropping off.
        boolean isCrop=!WstStringUtils.isNotBlank(quality);
        new PictureSelectorUtil().initPictureSelector(activity, imgCountNum, 1, null,isCrop, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> result) {
                int resultNum = result.size();
                List<Map<String, String>> files = new ArrayList<>();

                for (int i = 0; i < resultNum; i++) {
                    Map<String, String> file = new HashMap<>();
                    // For example, "DCIM/a.jpg" gives the name "a.jpg". A path of "/" splits to an
                    // empty array and the item is skipped.
                    String[] fileNameArray = result.get(i).getRealPath().split("/");

                    if (fileNameArray.length >= 1) {
                        file.put("name", fileNameArray[fileNameArray.length - 1]);
                        file.put("type", result.get(i).getMimeType());
                        // As soon as one item has no compressed copy, the whole selection goes to
                        // choosePictureCompress and this callback returns. The reply then comes
                        // from handleMessage under 10043 instead of from here.
                        if(!result.get(i).isCompressed()){
                            choosePictureCompress(result);
                            return;
                        }
                        // A compressed item with a null compress path is still added, but without
                        // a "file" entry.
                        if (result.get(i).getCompressPath() != null) {
                            file.put("file", WstFileUtils.encodeBase64File(result.get(i).getCompressPath()));
                        }
                        files.add(file);
                    }
                }
                // Reply shape: {"flag":"true","files":[{"name","type","file"}]}, where file is the
                // string WstFileUtils.encodeBase64File returns.
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", files);

                String json = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }

            @Override
            public void onCancel() {
                //取消选择照片
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "false");
                String json = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }
        });
    }

    //多图压缩
    private void choosePictureCompress(List<LocalMedia> selectList) {
        // A null list returns before the dialog appears, and no reply is sent.
        if (selectList == null) {
            return;
        }
        loaderDialog = new WstLoadingDialog(activity);
        loaderDialog.show();
        // Reads selectList, isCompress and qualitySize on a worker thread and touches no views.
        // The result reaches the UI only through mHandler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int size = selectList.size();
                List<Map<String, String>> files = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    Map<String, String> file = new HashMap<>();
                    String[] fileNameArray = selectList.get(i).getRealPath().split("/");
                    if (fileNameArray.length >= 1) {
                        file.put("name", fileNameArray[fileNameArray.length - 1]);
                        file.put("type", selectList.get(i).getMimeType());

                        if (selectList.get(i).getRealPath() != null) {
                            // When isCompress is false, the file at the real path is encoded as it
                            // is.
                            if (isCompress) {
                                try {
                                    // A null or empty decoded bitmap leaves this entry without
                                    // "file", but the entry is still added at the end of the loop.
                                    Bitmap cl_bitmap = WstImageUtil.getBitmapFormPath(selectList.get(i).getRealPath(), qualitySize);
                                    if (cl_bitmap != null && cl_bitmap.getByteCount() > 0) {
                                        String fileName = "";
                                        try {
                                            photoFile = CommUtil.createImageFile(mContext);
                                        } catch (IOException ex) {
                                            // 创建失败时沿用之前的 photoFile
                                        }
                                        // Writes the scaled bitmap into the new file, recycles the
                                        // bitmap, and encodes the written file.
                                        if (photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath())) {
                                            fileName = photoFile.getAbsolutePath();
                                            fileName = WstImageUtil.bitmapToFile(cl_bitmap, fileName);
                                            if(!cl_bitmap.isRecycled()){
                                                cl_bitmap.recycle();
                                            }
                                            file.put("file", WstFileUtils.encodeBase64File(fileName));
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                file.put("file", WstFileUtils.encodeBase64File(selectList.get(i).getRealPath()));
                            }
                        }
                        files.add(file);
                    }
                }
                // what 10043 is the case handleMessage matches, and obj carries the files list
                // back to the handler thread.
                Message message = new Message();
                message.obj = files;
                message.what = 10043;
                mHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Follows the same flow as chooseMorePhoto, but with the camera capture screen as the source.
     */
    private void takePhoto() {
        new PictureSelectorUtil().initPictureCapture((Activity) mContext, true, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(List<LocalMedia> mSelectList) {
                int resultNum = mSelectList.size();

                List<Map<String, String>> files = new ArrayList<>();

                for (int i = 0; i < resultNum; i++) {
                    Map<String, String> file = new HashMap<>();
                    String[] fileNameArray = mSelectList.get(i).getRealPath().split("/");

                    if (fileNameArray.length >= 1) {
                        file.put("name", fileNameArray[fileNameArray.length - 1]);
                        file.put("type", mSelectList.get(i).getMimeType());
                        // As in chooseMorePhoto, one uncompressed item sends the whole list to
                        // choosePictureCompress, and the reply comes later through the handler.
                        if(!mSelectList.get(i).isCompressed()){
                            choosePictureCompress(mSelectList);
                            return;
                        }
                        if (mSelectList.get(i).getCompressPath() != null) {
                            file.put("file", WstFileUtils.encodeBase64File(mSelectList.get(i).getCompressPath()));
                        }
                        files.add(file);
                    }
                }
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "true");
                map.put("files", files);
                String json = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }

            @Override
            public void onCancel() {
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "false");
                String json = new Gson().toJson(map);
                sendResult(mJsMessage, new JsResult(JsResult.OK, json));
            }
        });
    }

    /**
     * Branches on resultCode first. RESULT_CANCELED replies {"flag":"false"} whatever the request
     * code, and other result codes do nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 10044:
                        if (imageUri != null && !WstStringUtils.isEmpty(imageUri.getPath())) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Decodes from imageUri scaled to qualitySize, or at full size
                                    // when isCompress is false. The rotation angle is read from
                                    // CAMERA_IMAGE_SAVE_PATH before that file is rewritten.
                                    Uri cameraUri = imageUri;
                                    try {
                                        int degree = WstImageUtil.getBitmapDegree(CAMERA_IMAGE_SAVE_PATH);
                                        // Writing 2048 into the field means later compressions
                                        // reuse it until uploadMaterial sets a new quality.
                                        if(WstStringUtils.isBlank(quality)){
                                            qualitySize=2048;
                                        }
                                        Bitmap cl_bitmap=null;
                                        if(isCompress){
                                            cl_bitmap = WstImageUtil.getBitmapFormUri(activity, cameraUri, qualitySize);
                                        }else{
                                            cl_bitmap=WstImageUtil.uriToBitmap(activity,cameraUri);
                                        }
                                        // If decoding or rotation throws, bitmap stays null
                                        // because it was cleared after the previous use, and the
                                        // error reply below is sent.
                                        bitmap = WstImageUtil.rotateBitmapByDegree(cl_bitmap, degree);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (bitmap != null && bitmap.getByteCount() > 0) {
                                        // Overwrites the saved file with the rotated image and
                                        // switches the field to the returned path, so the name and
                                        // content below come from that path.
                                        CAMERA_IMAGE_SAVE_PATH = WstImageUtil.bitmapToFile(bitmap, CAMERA_IMAGE_SAVE_PATH);
                                        if(!bitmap.isRecycled()){
                                            bitmap.recycle();
                                        }
                                        bitmap = null;
                                        List<Map<String, String>> files = new ArrayList<>();
                                        Map<String, String> file = new HashMap<>();
                                        String[] fileNameArray = CAMERA_IMAGE_SAVE_PATH.split("/");
                                        if (fileNameArray.length >= 1) {
                                            file.put("name", fileNameArray[fileNameArray.length - 1]);
                                            file.put("file", WstFileUtils.encodeBase64File(CAMERA_IMAGE_SAVE_PATH));
                                            file.put("type", GetFileMineTypeUtil.getMIMEType(fileNameArray[fileNameArray.length - 1]));
                                            files.add(file);

                                            Map<String, Object> map = new HashMap<>();
                                            map.put("flag", "true");
                                            map.put("files", files);
                                            String json = new Gson().toJson(map);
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
                    // Matches the request code used by chooseFile.
                    case 10046:  //文件选择返回
                        Uri fileuri = data.getData();
                        if (fileuri != null) {
                            // This size check applies only when the URI's own path names an
                            // existing file. The check further down repeats it on the resolved
                            // path.
                            File fileOne = new File(fileuri.getPath());
                            if (fileOne.exists()) {
                                long len = fileOne.length();
                                WstLogUtil.d("选择的文件大小==" + len);
                                // 1024 * 1024 * 10 = 10485760 bytes. A file of exactly 10485760
                                // passes and 10485761 is rejected. A rejected file gets a toast
                                // only, with no reply.
                                if (len > 1024 * 1024 * 10) {
                                    WstToastUtil.showToast(mContext, "请上传小于10MB的文件");
                                    return;
                                }
                            }
                            Map<String, String> fileMap = new HashMap<>();
                            List<Map<String, String>> listMaps = new ArrayList<>();
                            String filePath = "";
                            try {
                                filePath = GetFilePathUtil.getFilePathFromUri(activity, fileuri);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A path that cannot be resolved is reported as a cancelled choice
                            // with flag "false".
                            if (WstStringUtils.isBlank(filePath)) {
                                //没有获取到路径说明没有选择文件
                                Map<String, Object> map = new HashMap<>();
                                map.put("flag", "false");
                                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                            } else {
                                if (new File(filePath).length() > 1024 * 1024 * 10) {
                                    WstToastUtil.showToast(mContext, "请上传小于10MB的文件");
                                    return;
                                }
                                String[] fileNameArray = filePath.split("/");
                                if (fileNameArray.length >= 1) {
                                    fileMap.put("name", fileNameArray[fileNameArray.length - 1]);
                                    fileMap.put("file", WstFileUtils.encodeBase64File(filePath));
                                    fileMap.put("type", GetFileMineTypeUtil.getMIMEType(fileNameArray[fileNameArray.length - 1]));
                                    listMaps.add(fileMap);

                                    Map<String, Object> map = new HashMap<>();
                                    map.put("flag", "true");
                                    map.put("files", listMaps);
                                    String json = new Gson().toJson(map);
                                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                //取消选择
                Map<String, Object> map = new HashMap<>();
                map.put("flag", "false");
                sendResult(mJsMessage, new JsResult(JsResult.OK, new Gson().toJson(map)));
                break;
        }
    }

    /**
     * file清单文件展示
     *
     * @param message
     * @throws JSONException
     */
    public void file(JsMessage message) throws JSONException {
        // Expects "file" to be a URL-encoded JSON array. For
        // [{"fileName":"a.pdf","filePath":"x"}], title becomes "a" and the request URL becomes
        // prefix + "fileid=x&fileName=a.pdf". Only the first element is used.
        JsonObject jsonObject = (JsonObject) new JsonParser().parse(String.valueOf(message.parameters));
        if(jsonObject.getAsJsonPrimitive("file").getAsString() != null) {
            String json;
            try {
                json = URLDecoder.decode(jsonObject.getAsJsonPrimitive("file").getAsString(), "UTF-8");
                List<JsonObject> datas=gson.fromJson(json,new TypeToken<List<JsonObject>>() {}.getType());
                if(datas.size()>0){
                    JsonObject fileList=datas.get(0);
                    if(fileList!=null&&fileList.get("fileName")!=null&&fileList.get("filePath")!=null){
                        String fileName=fileList.get("fileName").getAsString();
                        // Cuts at the first dot, so "report.v2.pdf" gives "report". A name without
                        // a dot makes indexOf return -1, substring throws, and the catch shows
                        // "没有材料".
                        title = fileName.substring(0,fileName.indexOf("."));
                        String filePath=fileList.get("filePath").getAsString();
                        // Only fileName is URL-encoded; filePath is appended as given.
                        String url = prefix + "fileid=" + filePath + "&fileName=" + URLEncoder.encode(fileName);
                        WstLogUtil.d("MaterialPreviewActivity url: " + url);
                        getWpsUrl(url);
                    }
                }
                // An empty array sends no request and shows no toast; it only logs.
                WstLogUtil.d("datas: "+json+"|size: "+datas.size());
            }catch (Exception e){
                WstToastUtil.showToast(activity, "没有材料");
            }
        }
    }

    /**
     * 获取预览材料
     * @param filepath
     */
    private void getWpsUrl(String filepath) {
        // Posts {"fileUrl": url} as JSON. The response arrives at mHandler with what 4279, where
        // handleMessage opens the returned address.
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("fileUrl", filepath);

        WstRestClient.getInstance().apiRequest("/wps/preview/v1/url",
                HttpMethod.POST_JSON, dataMap, ResponseType.CUSTOM, mHandler, 4279);
    }

    /**
     * Runs on the Looper thread mHandler was created on, for both the compression result and the
     * preview response.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 10043://多图压缩完成

                // The loading dialog is dismissed before the reply. A null obj still closes the
                // dialog but sends nothing.
                if (loaderDialog != null && loaderDialog.isShowing()) {
                    loaderDialog.dismiss();
                }
                if (msg.obj != null) {
                    List<Map<String, String>> files = (List<Map<String, String>>) msg.obj;
                    Map<String, Object> map = new HashMap<>();
                    map.put("flag", "true");
                    map.put("files", files);
                    String json = new Gson().toJson(map);
                    sendResult(mJsMessage, new JsResult(JsResult.OK, json));
                }
                break;
            // A result whose flag is false, or whose data is blank, is dropped without any reply
            // or message to the user.
            case 4279:
                SoapResult result = (SoapResult) msg.obj;
                if (result.isFlag()) {
                    if (WstStringUtils.isNotBlank(result.getData())) {
                        Intent i1 = new Intent(mContext, CrossActivity.class);
                        // Removes every double quote from the data, so "\"page\"" becomes page
                        // before it is passed to CrossActivity.
                        i1.putExtra("extra_url", result.getData().replaceAll("\"", ""));
                        i1.putExtra("isBack", "1");
                        mContext.startActivity(i1);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets Handler also call its own handleMessage after this callback.
        return false;
    }
}
