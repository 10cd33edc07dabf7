/*
 * Shows the signed-in user's profile and lets them change the avatar or open screens that edit
 * real-name details, verification level and linked legal entities. initData reads a token from the
 * launching intent and posts a login-user request. The gateway client and a worker thread deliver
 * results to handleMessage through mHandler, keyed by the codes 4177, 4178 and 4179, and each case
 * fills views, opens a dialog or starts an upload. An avatar change goes from the head row through
 * a permission check and the camera or gallery, then through onActivityResult, and ends with a
 * 4179 message that uploads the file at cameraSavePath. isChange records a successful change so
 * that leaving the screen returns RESULT_OK with an "isChange" extra.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.FileUploadHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DownShowWindow;
import com.iflytek.oshall.ahzwfw.data.model.UserInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityUserInfoBinding;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.core.PermissionHandler;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.PictureSelectorUtil;
import com.iflytek.oshall.wst.base.utils.WstDateUtil;
import com.iflytek.oshall.wst.base.utils.WstImageUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.SneakyThrows;

/**
 * 用户信息页面
 * */
public class UserInfoActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Assigned in getInflater; every other method reaches its views through it, so none of them
     * can run before getInflater has.
     */
    public ActivityUserInfoBinding  binding;

    /**
     * Set to this in initView; until then it is null, and the loading-dialog guards in getUserInfo
     * and checkAuthWait skip showing the dialog.
     */
    private Activity activity;
    private Intent intent;
    /**
     * Created in initData with this activity as the callback, so it runs handleMessage on the
     * looper of the thread that calls initData. This includes messages sent from the camera worker
     * thread.
     */
    private Handler mHandler;
    private WstLoadingDialog mLoadingDialog;

    //启动拍照的URI
    private Uri imageUri;
    /**
     * Path of the image to upload. It is set by the camera branch (10016) on a worker thread or by
     * the gallery branch (10017), and read by case 4179 in handleMessage.
     */
    private String cameraSavePath = "";
    /**
     * Becomes true after an avatar upload returns an image path or the verification level is
     * raised. Both back paths then send it to the caller as the string "true".
     */
    private boolean isChange = false;
    /**
     * The file the camera writes to, created in takePicture and read again in the 10016 result
     * branch.
     */
    private File photoFile = null;

    /**
     * Level code last shown by changeShowPage; the 10013 result branch compares the returned grade
     * against it.
     */
    private String verifyGrade;
    /**
     * Taken from the launching intent, sent with every request, and forwarded to each child
     * screen.
     */
    private String token;
    //当前用户类型
    private String userType;
    /**
     * Parsed from the login reply's perUserVo object; the 10013 branch updates its level fields.
     */
    private UserInfo userInfo;
    //userInfo的json字符串
    private String userInfoString;
    /**
     * Created on the first avatar tap and reused for later taps.
     */
    private DownShowWindow downShowWindow;
    /**
     * These labels are also the case strings in the popup's itemClick switch, so changing one
     * requires changing the other.
     */
    private List<String> downList;


    /**
     * Fills every row from userInfo, writing empty text for blank fields so that values from an
     * earlier call do not linger. The level code picks the badge icon and colour. The credential
     * type decides which of the nation, nationality and validity rows are visible.
     */
    @SuppressLint("SetTextI18n")
    private void changeShowPage(UserInfo userInfo) {
        if(WstStringUtils.isNotBlank(userInfo.getHeadImgUrl())){
            //头像label
            WstImageUtil.displayImage(activity, userInfo.getHeadImgUrl(), R.drawable.def_head, binding.userHead);
        }else{
            // An empty URL with the def_head placeholder shows the default head image.
            WstImageUtil.displayImage(activity, "", R.drawable.def_head, binding.userHead);

        }
        if(WstStringUtils.isNotBlank(userInfo.getAccount())){
            binding.userName.setText(userInfo.getAccount());
        }else{
            binding.userName.setText("");
        }

        if(WstStringUtils.isNotBlank(userInfo.getUserLevel())){
            binding.identityBtn.setVisibility(View.VISIBLE);
            String name = "";
            if(WstStringUtils.isNotBlank(userInfo.getUserLevelName())){
                name = userInfo.getUserLevelName();
            }
            // Kept so that a later verification result can be compared against the level currently
            // shown.
            verifyGrade = userInfo.getUserLevel();
            // Each known code picks its own icon. RC03 and RC05 share color_ff5000, and any other
            // non-blank code falls back to the identity_haiwai icon with color_47c732.
            if("RC03".equals(userInfo.getUserLevel())){
                binding.identityIcon.setImageResource(R.drawable.identity_icon);
                binding.identityGrade.setText(name);
                setBackground(binding.identityBtn, binding.identityGrade, getResources().getColor(R.color.color_ff5000));
            }else if("RC04".equals(userInfo.getUserLevel())){
                binding.identityIcon.setImageResource(R.drawable.identity_middle);
                binding.identityGrade.setText(name);
                setBackground(binding.identityBtn, binding.identityGrade, getResources().getColor(R.color.color_3abcec));
            }else if("RC05".equals(userInfo.getUserLevel())){
                binding.identityIcon.setImageResource(R.drawable.identity_five);
                binding.identityGrade.setText(name);
                setBackground(binding.identityBtn, binding.identityGrade, getResources().getColor(R.color.color_ff5000));
            }else {
                binding.identityIcon.setImageResource(R.drawable.identity_haiwai);
                binding.identityGrade.setText(name);
                setBackground(binding.identityBtn, binding.identityGrade, getResources().getColor(R.color.color_47c732));
            }
        }else{
            // With no level the badge is hidden, but its icon and outline are still reset to the
            // default style.
            binding.identityBtn.setVisibility(View.GONE);
            binding.identityIcon.setImageResource(R.drawable.identity_haiwai);
            setBackground(binding.identityBtn, binding.identityGrade, getResources().getColor(R.color.color_47c732));

        }

        if(WstStringUtils.isNotBlank(userInfo.getCredentTypeName())){
            binding.cardType.setText(userInfo.getCredentTypeName());
        }else{
            binding.cardType.setText("");
        }
        // Both validity rows are hidden first; only credential type "0" shows them again, so every
        // other type leaves them hidden.
        binding.validityEndLayout.setVisibility(View.GONE);
        binding.validityStartLayout.setVisibility(View.GONE);
        // Credential type "0" hides nation and nationality and shows the validity rows. "1" shows
        // a clickable nationality row. "2" and "3" hide both rows. Any other value shows the
        // nationality row as not clickable.
        if("0".equals(userInfo.getCredentType())){
            binding.nationLayout.setVisibility(View.GONE);
            binding.nationalityLayout.setVisibility(View.GONE);
            // The text is written only when a name is present; otherwise nationTv keeps its
            // previous text.
            if(WstStringUtils.isNotBlank(userInfo.getNationName())){
                binding.nationTv.setText(userInfo.getNationName());
            }

            binding.validityEndLayout.setVisibility(View.VISIBLE);
            binding.validityStartLayout.setVisibility(View.VISIBLE);
        }else if("1".equals(userInfo.getCredentType())){
            binding.nationalityLayout.setVisibility(View.VISIBLE);
            binding.nationLayout.setVisibility(View.GONE);

            binding.nationalityLayout.setClickable(true);
            binding.nationalityArrow.setVisibility(View.GONE);

            // As with nationTv, a blank nationality name leaves the earlier text in place.
            if(WstStringUtils.isNotBlank(userInfo.getNationalityName())){
                binding.nationalityTv.setText(userInfo.getNationalityName());
            }
        }else if("2".equals(userInfo.getCredentType()) || "3".equals(userInfo.getCredentType())){
            binding.nationalityLayout.setVisibility(View.GONE);
            binding.nationLayout.setVisibility(View.GONE);
        }else{
            binding.nationalityLayout.setVisibility(View.VISIBLE);
            binding.nationLayout.setVisibility(View.GONE);
            binding.nationalityLayout.setClickable(false);
            binding.nationalityArrow.setVisibility(View.GONE);
            if(WstStringUtils.isNotBlank(userInfo.getNationalityName())){
                binding.nationalityTv.setText(userInfo.getNationalityName());
            }
        }
        if(WstStringUtils.isNotBlank(userInfo.getName())){
            // Name and credential number are passed through WstStringUtils.hideString before
            // display; userInfo and userInfoString keep the raw values.
            binding.nameTv.setText(WstStringUtils.hideString(userInfo.getName(),0,1));
        }else{
            binding.nameTv.setText("");
        }
        if(WstStringUtils.isNotBlank(userInfo.getCredentNo())){
            binding.numberTv.setText(WstStringUtils.hideString(userInfo.getCredentNo(),1,1));
        }else{
            binding.numberTv.setText("");
        }
        if(WstStringUtils.isNotBlank(userInfo.getSexName())){
            binding.sexTv.setText(userInfo.getSexName());
        }else{
            binding.sexTv.setText("");
        }
        if(WstStringUtils.isNotBlank(userInfo.getBirthDat())){
            // Converts a yyyyMMdd value to dashed form, e.g. "19900102" becomes "1990-01-02". The
            // validity dates below use dots instead, e.g. "20200501" becomes "2020.05.01".
            binding.birthTime.setText(WstDateUtil.getDate(userInfo.getBirthDat(),"yyyyMMdd","yyyy-MM-dd"));
        }else{
            binding.birthTime.setText("");
        }
        if(WstStringUtils.isNotBlank(userInfo.getLegalSize())){
            // The count gets a unit suffix, e.g. "3" is shown as "3家单位".
            binding.legalTv.setText(userInfo.getLegalSize() + "家单位");
        }else{
            binding.legalTv.setText("");
        }
        if(WstStringUtils.isNotBlank(userInfo.getValidBeginDate())){
            binding.validityStartTv.setText(WstDateUtil.getDate(userInfo.getValidBeginDate(),"yyyyMMdd","yyyy.MM.dd"));
        }else{
            binding.validityStartTv.setText("");
        }
        // A long-term flag of "1" shows "长期" and ignores any end date.
        if("1".equals(userInfo.getIsLongTermValid())){
            binding.validityEndTv.setText("长期");
        }else{
            if(WstStringUtils.isNotBlank(userInfo.getValidEndDate())){
                binding.validityEndTv.setText(WstDateUtil.getDate(userInfo.getValidEndDate(),"yyyyMMdd","yyyy.MM.dd"));
            }else{
                binding.validityEndTv.setText("");
            }
        }
    }

    /**
     * Asks the server whether a change is already under review before any real-name row can be
     * edited. The reply is routed to case 4178, which either offers the change screen or shows the
     * server's message.
     */
    private void checkAuthWait(){
        if(mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }

        Map<String, String> requestBody = new HashMap<>();

        requestBody.put("token", token);

        // The code 4178 is what selects the matching case in handleMessage when the reply arrives.
        WstRestClient.getInstance().apiRequest("/v2/user/checkHasAuditInWait", HttpMethod.POST_FORM, requestBody
                , ResponseType.RESULT_JSON, mHandler, 4178);
    }

    /**
     * After storage permission is granted, opens the gallery picker with request code 10017; the
     * result is handled in onActivityResult. A refusal does nothing.
     */
    private void chooseImage() {
        new PermissionHandler(activity).setPermissionContent(getResources().getString(R.string.base_save_permission_change_head))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();
                pictureSelectorUtil.initPictureSelector(activity,  1, 1, null, true, 10017);
            }

            @Override
            public void onFiled() {

            }
        }).writeStorage();

    }

    /**
     * After camera permission is granted, takePicture launches the system camera, whose result
     * returns under 10016.
     */
    private void chooseTakePhoto() {
        new PermissionHandler(activity).setPermissionContent(getResources().getString(R.string.base_camera_permission_change_head))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                takePicture();
            }

            @Override
            public void onFiled() {

            }
        }).takePhoto();
    }

    /**
     * Parses three slash-separated integers and combines them into one decimal value. Group 3 is
     * the whole part, group 2 is divided by 60 and group 1 by 3600. For example, "30/15/117" gives
     * 117 + 0.25 + 0.008333 = 117.258333. A string that does not match the whole pattern gives
     * 0.0. A group-3 value beyond int range throws NumberFormatException.
     */
    private static double convertToDegree(String stringDMS) {
        double result = 0.0;
        String regEx = "([0-9]{1,2})/([0-9]{1,2})/([0-9]+)";
        Pattern p = Pattern.compile(regEx);
        Matcher match = p.matcher(stringDMS);
        if (match.matches()) {
            double du = Integer.parseInt(match.group(3)) + Integer.parseInt(match.group(2)) / 60D + Double.parseDouble(match.group(1)) / 3600D;
            result = du;
        }
        return result;
    }

    /**
     * After the media-location permission is granted, reads the GPS latitude and longitude tags
     * from the image's EXIF data. Converts them through convertToDegree only when both tags are
     * present.
     */
    public void getImageLocation(final String imagePath) {
        new PermissionHandler(activity).setPermissionContent(getResources().getString(R.string.base_camera_permission_change_head))
                .setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            // SneakyThrows lets the IOException that the ExifInterface constructor may throw leave
            // onSuccess without a throws clause.
            @SneakyThrows
            @Override
            public void onSuccess() {
                com.alipay.mobile.common.adapter.ExifInterface ei = new com.alipay.mobile.common.adapter.ExifInterface(imagePath);
                String lat = ei.getAttribute(com.alipay.mobile.common.adapter.ExifInterface.TAG_GPS_LATITUDE);
                String lon = ei.getAttribute(com.alipay.mobile.common.adapter.ExifInterface.TAG_GPS_LONGITUDE);
                if (lat != null && lon != null) {
                    double latitude = convertToDegree(lat);
                    double longitude = convertToDegree(lon);
                }
            }

            @Override
            public void onFiled() {

            }
        }).requestMediaLocation();
    }

    /**
     * Posts the token through the body-encrypting request call. The reply is routed to case 4177,
     * which fills the page and records userType.
     */
    private void getUserInfo(String token) {
        if(mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()){
            mLoadingDialog.show();
        }

        Map<String, String> requestBody = new HashMap<>();

        requestBody.put("token", token);

        WstRestClient.getInstance().apiBodyEncryptRequest("/v2/user/getLoginUser", HttpMethod.POST_FORM, "1", requestBody
                , ResponseType.RESULT_JSON, mHandler, 4177);
    }

    /**
     * On Android 11 and later, opens the all-files-access settings screen under request code
     * 10062. On older versions it does nothing. A failure to start the screen is only printed.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                startActivityForResult(intent, 10062);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Colours the label and gives the badge a white pill background: corner radius 100 px and a 2
     * px outline in the same colour as the text.
     */
    private void setBackground(RelativeLayout relativeLayout, TextView textView, @ColorInt int color){
        textView.setTextColor(color);
        GradientDrawable myGrad = new GradientDrawable();
        myGrad.setColor(getResources().getColor(R.color.white)); //内部颜色
        myGrad.setCornerRadius(100); //设置圆角角度
        myGrad.setStroke(2, color);
        relativeLayout.setBackgroundDrawable(myGrad);
    }

    /**
     * Starts the library's capture screen under code 10017, so its result goes through the gallery
     * branch rather than 10016.
     */
    private void takePhoto() {
        PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();
        pictureSelectorUtil.initPictureCapture(activity, true, 10017);

    }

    /**
     * 启动拍照
     */
    private void takePicture() {
        // Proceeds only if some app can handle the capture intent and a target file exists. The
        // FileProvider authority string must match the provider declared for this app, or
        // getUriForFile throws.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //判断是否有相机
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            //创建用于保存照片的文件
            try {
                photoFile = CommUtil.createImageFile(activity);
            } catch (IOException ex) {
            }
            //如果文件创建成功 启动拍照
            if (photoFile != null) {
                //Android 7.0以上要通过FileProvider将File转化为Uri
                imageUri = FileProvider.getUriForFile(this, "com.iflytek.oshall.ahzwfw.fileprovider", photoFile);

                //将用于输出的文件Uri传递给相机
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // The camera writes into photoFile through imageUri. The 10016 branch reads both
                // fields back and ignores the returned intent.
                startActivityForResult(takePictureIntent, 10016);
            }
        }
    }

    /**
     * Inflates the view binding and returns its root as this screen's content view.
     */
    @Override
    public View getInflater() {
        binding = ActivityUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * The loading dialog is dismissed for every message before dispatch. msg.obj is cast to
     * SoapResult; it is null for the locally sent 4179 message, which does not use it.
     */
    @Override
    public boolean handleMessage(final Message msg) {
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
        SoapResult soapResult = (SoapResult) msg.obj;

        switch (msg.what) {
            // Requires flag true and a data object. acType is stored as userType. A perUserVo
            // object is parsed into userInfo and shown, after which the case ends. Every path in
            // this case that does not break, including the one that records hasKeySafePwd, ends at
            // the network-error toast below.
            case 4177:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject json = soapResult.getResultJson();
                    if(json.get("flag") != null && json.get("flag").getAsBoolean()){
                        if(json.get("data") != null && json.get("data").isJsonObject()) {
                            JsonObject loginData = json.get("data").getAsJsonObject();
                            if(loginData.get("acType") != null && loginData.get("acType").isJsonPrimitive()){
                                userType = loginData.get("acType").getAsString();
                                // acType "2" ends the case before perUserVo is read and before any
                                // toast, so the page keeps the state initView gave it.
                                if("2".equals(loginData.get("acType").getAsString())){
                                    break;
                                }
                                if(loginData.get("perUserVo") != null){
                                    userInfoString = loginData.get("perUserVo").toString();
                                    Gson gson = new Gson();
                                    userInfo = gson.fromJson(loginData.get("perUserVo").toString(), UserInfo.class);
                                    changeShowPage(userInfo);
                                    break;
                                }
                            }
                            //是否有全局安全密码 true-有 false-没有
                            if(json.get("hasKeySafePwd")!= null && json.get("hasKeySafePwd").getAsBoolean()){
                                // The preference key is "safe_pwd" joined to the current user id.
                                // It is set to "1" when the reply reports a safe password and to
                                // an empty string otherwise.
                                WstPreferencesUtils.setString(this.activity, "safe_pwd" + WstSpHandler.getUserId(), "1");
                            }else {
                                WstPreferencesUtils.setString(this.activity, "safe_pwd" + WstSpHandler.getUserId(), "");
                            }
                        }
                    }else {
                        // errCode "403" logs the user out through WstLoginHandler and closes this
                        // screen without a toast.
                        if(json.get("errCode") != null && json.get("errCode").isJsonPrimitive() && "403".equals(json.get("errCode").getAsString())){
                            WstLoginHandler wstLoginHandler = new WstLoginHandler(this.activity);
                            wstLoginHandler.wstLogOut(true);
                            finish();
                            break;
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            // errCode "200" opens a non-cancellable notice whose button starts
            // ChangeUserInfoActivity under 10014. "403" logs out. Any other code shows the
            // server's errMsg. A missing result or missing errMsg falls through to the
            // network-error toast.
            case 4178:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject userData = soapResult.getResultJson();
                    if (userData.get("errCode") != null && userData.get("errCode").isJsonPrimitive()) {
                        if("200".equals(userData.get("errCode").getAsString())){
                            if(activity != null && !activity.isFinishing()) {
                                new CommonTwoDialog(activity).setCancelAble(false).setHaveClose(true).setTitleString("温馨提示").setTwoContentString(false,"1.若实名信息发生变更，请按页面提示提交修改信息","2.无法变更为他人信息，建议重新注册账户并认证","3.修改实名信息后，需要重新进行实名认证")
                                        .setOneButtonClick("去修改", new CommonTwoDialog.OneButtonClick() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(activity, ChangeUserInfoActivity.class);
                                                intent.putExtra("token", token);
                                                intent.putExtra("userInfo", userInfoString);
                                                startActivityForResult(intent, 10014);
                                            }
                                        }).show();
                            }
                            // The case ends here even when the activity is finishing and no dialog
                            // was shown, so no toast appears either.
                            break;
                        }else{
                            if("403".equals(userData.get("errCode").getAsString())){
                                WstLoginHandler wstLoginHandler = new WstLoginHandler(this.activity);
                                wstLoginHandler.wstLogOut(true);
                                finish();
                                break;
                            }else{
                                if(userData.get("errMsg")!= null && userData.get("errMsg").isJsonPrimitive()){
                                    WstToastUtil.showCenterToast(this.activity, userData.get("errMsg").getAsString());
                                    break;
                                }
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                break;
            // Posted by onActivityResult once cameraSavePath points at the image. The upload needs
            // both the login type from 4177 and the token; without either it only shows the
            // failure toast.
            case 4179:
                if(WstStringUtils.isBlank(userType) || WstStringUtils.isBlank(token)){
                    WstToastUtil.showCenterToast(this.activity, "头像上传失败");
                }else{
                    // Maps the login acType to the type the upload expects: "1" becomes "0" and
                    // "2" becomes "1". Any other value is passed through unchanged, and the field
                    // itself is left as it is.
                    String uploadType = userType;
                    if("1".equals(userType)){
                        uploadType = "0";
                    }else if("2".equals(userType)){
                        uploadType = "1";
                    }
                    // startUpLoadHead sends the file at cameraSavePath with the token and the
                    // mapped type. Exactly one of the two callbacks reports the outcome.
                    new FileUploadHandler(this.activity).setUploadCallBack(new FileUploadHandler.UploadCallBack() {
                        @Override
                        public void onFailed() {
                            WstToastUtil.showCenterToast(activity, "头像上传失败");
                        }

                        @Override
                        public void onSuccess(String data) {
                            try{
                                // The response is nested: "result" is itself a JSON text that is
                                // parsed a second time. For example,
                                // {"result":"{\"data\":\"img/a.png\"}"} shows the image at the
                                // fixed host prefix followed by "img/a.png".
                                if(WstStringUtils.isNotBlank(data) && new JsonParser().parse(data).isJsonObject()){
                                        JsonObject userData = new JsonParser().parse(data).getAsJsonObject();
                                        if(userData.get("result") != null && userData.get("result").isJsonPrimitive() && new JsonParser().parse(userData.get("result").getAsString()).isJsonObject()) {
                                            JsonObject resultData = new JsonParser().parse(userData.get("result").getAsString()).getAsJsonObject();
                                            if(resultData.get("data") != null && resultData.get("data").isJsonPrimitive()) {
                                                if(WstStringUtils.isNotBlank(resultData.get("data").getAsString())){
                                                    // Marks the screen as changed, so leaving it reports
                                                    // isChange to the caller.
                                                    isChange = true;
                                                    WstImageUtil.displayImage(activity, "https://sso.ahzwfw.gov.cn/"+resultData.get("data").getAsString(), R.drawable.def_head, binding.userHead);
                                                    return;
                                                }
                                                // msg is consulted only when data is present but
                                                // blank.
                                                if(resultData.get("msg") != null && resultData.get("msg").isJsonPrimitive()) {
                                                    WstToastUtil.showCenterToast(activity, resultData.get("msg").getAsString());
                                                    return;
                                                }
                                            }
                                        }
                                }
                            } catch (Exception e){
                                e.printStackTrace();
                            }
                            // Reached on a blank or non-object response, missing or non-string
                            // fields, blank data without msg, or any parse exception.
                            WstToastUtil.showCenterToast(activity, "头像上传失败");
                        }
                    }).startUpLoadHead(cameraSavePath, token, uploadType);

                }
                break;
            default:
                break;
        }
        // Returning false lets Handler also run its own handleMessage; a plain Handler does
        // nothing there.
        return false;
    }

    @Override
    public void initData() {
        // The handler and dialog are created before getUserInfo because the request needs mHandler
        // as its reply target. Without a token no request is sent, userInfoString stays blank and
        // the identity row only shows a toast.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);
        intent = this.getIntent();
        if(intent != null && WstStringUtils.isNotBlank(intent.getStringExtra("token"))){
            token = intent.getStringExtra("token");
            getUserInfo(token);
        }

        // Display labels for the avatar popup; itemClick matches on these exact strings.
        downList = new ArrayList<>();
        downList.add("拍照");
        downList.add("从手机相册选择");
    }

    @Override
    public void initView() {
        // Must be set before any click can reach the handlers below, which use it as their
        // Context.
        activity = this;
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.txt_person_info_title);
        binding.headLayout.setOnClickListener(this);
        binding.nameLayout.setOnClickListener(this);
        binding.validityStartLayout.setOnClickListener(this);
        binding.validityEndLayout.setOnClickListener(this);
        binding.sexLayout.setOnClickListener(this);
        binding.nationLayout.setOnClickListener(this);
        binding.nationalityLayout.setOnClickListener(this);
        binding.identityLayout.setOnClickListener(this);
        binding.legalLayout.setOnClickListener(this);

        // Both rows start hidden until changeShowPage decides from the credential type.
        binding.nationLayout.setVisibility(View.GONE);
        binding.nationalityLayout.setVisibility(View.GONE);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled camera, picker or child screen is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode) {
                // Result from UserVerifyActivity. The badge, userInfo and userInfoString are
                // updated only when the returned grade is RC04 or RC05 and differs from
                // verifyGrade; any other result leaves the page as it is.
                case 10013:
                    //认证信息变更
                    if(data != null){
                        if(!"RC04".equals(verifyGrade) && "RC04".equals(data.getStringExtra("verifyGrade"))){
                            isChange = true;
                            binding.identityIcon.setImageResource(R.drawable.identity_middle);
                            binding.identityGrade.setText(data.getStringExtra("verifyName"));
                            if(userInfo != null){
                                try {
                                    userInfo.setCertificationLevelName(data.getStringExtra("verifyName"));
                                    userInfo.setCertificationLevel(data.getStringExtra("verifyGrade"));
                                    // Re-serialised so that child screens opened later receive the
                                    // new level.
                                    userInfoString = new Gson().toJson(userInfo);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            setBackground(binding.identityBtn, binding.identityGrade, getResources().getColor(R.color.color_3abcec));
                            break;
                        }
                        if(!"RC05".equals(verifyGrade) && "RC05".equals(data.getStringExtra("verifyGrade"))){
                            isChange = true;
                            binding.identityIcon.setImageResource(R.drawable.identity_five);
                            binding.identityGrade.setText(data.getStringExtra("verifyName"));
                            if(userInfo != null){
                                try {
                                    userInfo.setCertificationLevelName(data.getStringExtra("verifyName"));
                                    userInfo.setCertificationLevel(data.getStringExtra("verifyGrade"));
                                    userInfoString = new Gson().toJson(userInfo);
                                } catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                            setBackground(binding.identityBtn, binding.identityGrade, getResources().getColor(R.color.color_ff5000));
                            break;
                        }
                    }
                    break;
                // Results from ChangeUserInfoActivity and RelevanceLegalActivity. An errCode of
                // "403" or "200" logs the user out and closes this screen.
                case 10014:
                case 10015:
                    if(data != null && ("403".equals(data.getStringExtra("errCode")) || "200".equals(data.getStringExtra("errCode")))){
                        WstLoginHandler wstLoginHandler = new WstLoginHandler(activity);
                        wstLoginHandler.wstLogOut(true);
                        finish();
                    }
                    break;
                // Decoding runs on a worker thread. It reads the EXIF rotation, decodes through
                // imageUri with a limit argument of 2048, rotates, and writes back to the path
                // bitmapToFile returns. If decoding fails or yields an empty bitmap, nothing is
                // posted and no message is shown.
                case 10016:
                    if(photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath())){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Uri selectedImage = imageUri;
                                // Written on the worker thread; handleMessage reads it only after
                                // the 4179 message posted below.
                                cameraSavePath = photoFile.getAbsolutePath();
                                Bitmap bitmapResult = null;
                                try {
                                    int degree = WstImageUtil.getBitmapDegree(cameraSavePath);
                                    Bitmap bitmap = WstImageUtil.getBitmapFormUri(activity, selectedImage, 2048);
                                    Bitmap rotateBitmap = WstImageUtil.rotateBitmapByDegree(bitmap, degree);
                                    bitmapResult = rotateBitmap;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if(bitmapResult != null && bitmapResult.getByteCount() > 0) {
                                    cameraSavePath = WstImageUtil.bitmapToFile(bitmapResult, cameraSavePath);
                                    if(!bitmapResult.isRecycled()) {
                                        bitmapResult.recycle();
                                    }

                                    // Sending through mHandler moves the upload off the worker
                                    // thread; obj stays null, which case 4179 never reads.
                                    Message message = new Message();
                                    message.what = 4179;
                                    mHandler.sendMessage(message);
                                }
                            }
                        }).start();
                    }
                    break;
                // Only the first picked item is used, and only if it was compressed. The
                // compressed path is preferred and the original path is used when it is null.
                case 10017:
                    if(data != null) {
                        List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                        if(localMediaList.size() > 0 && localMediaList.get(0).isCompressed()){
                            //图片选择结果回调
                            if(localMediaList.get(0).getCompressPath() != null){
                                cameraSavePath = localMediaList.get(0).getCompressPath();
                            }else{
                                cameraSavePath = localMediaList.get(0).getPath();
                            }
                            Message message = new Message();
                            message.what = 4179;
                            mHandler.sendMessage(message);
                        }
                    }
                    break;
                case 10062:
                    // Result of the all-files-access settings screen opened by
                    // requestStoragePermission.
                    PermissionHandler.hasStoragePermission();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * Each action runs only when ClickCountUtil.isFastClick() returns true, which limits repeated
     * taps.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_layout:
                if(ClickCountUtil.isFastClick()) {
                    // The result is set only after a change; otherwise the caller receives the
                    // default result.
                    if(isChange){
                        Intent intent = new Intent();
                        intent.putExtra("isChange", "" + isChange);
                        setResult(RESULT_OK,intent);
                    }
                    finish();
                }
                break;
            case R.id.head_layout:
                if(ClickCountUtil.isFastClick()) {
                    // The popup is reused, but its list, cancel label and listener are applied
                    // again on every show.
                    if(downShowWindow == null) {
                        downShowWindow = new DownShowWindow(activity);
                    }
                    if(!downShowWindow.isShowing()) {
                        downShowWindow.setList(downList).setCancelButton("取消").setClickListener(new DownShowWindow.ClickListener() {
                            @Override
                            public void itemClick(int position, String showValue) {
                                if (ClickCountUtil.isFastClick()) {
                                    // The switch matches on the label text taken from downList.
                                    switch (showValue) {
                                        case "拍照":
                                            chooseTakePhoto();
                                            break;
                                        case "从手机相册选择":
                                            chooseImage();
                                            break;
                                        default:
                                    }
                                }
                            }

                            @Override
                            public void cancelClick(View anchor) {

                            }
                        }).showAtLocation(binding.getRoot(), Gravity.NO_GRAVITY, 0, 0);
                    }
                }
                break;
            case R.id.identity_layout:
                if(ClickCountUtil.isFastClick()) {
                    // Requires the perUserVo JSON from a successful 4177 reply.
                    if(WstStringUtils.isNotBlank(userInfoString)) {
                        Intent intent = new Intent(activity, UserVerifyActivity.class);
                        intent.putExtra("userInfo", userInfoString);
                        intent.putExtra("token", token);
                        startActivityForResult(intent, 10013);
                    }else{
                        WstToastUtil.showCenterToast(activity, "网络异常，请稍后再试");
                    }
                }
                break;
            // These rows do not edit anything directly; checkAuthWait asks the server first, and
            // case 4178 decides what to show.
            case R.id.name_layout:
            case R.id.sex_layout:
            case R.id.nation_layout:
            case R.id.validity_start_layout:
            case R.id.validity_end_layout:
                if(ClickCountUtil.isFastClick()) {
                    checkAuthWait();
                }
                break;
            // The legal-entity screen returns under 10015, where an errCode of "403" or "200"
            // leads to logout.
            case R.id.legal_layout:
                if(ClickCountUtil.isFastClick()) {
                    Intent intent = new Intent(activity, RelevanceLegalActivity.class);
                    intent.putExtra("token", token);
                    startActivityForResult(intent, 10015);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Dismisses a still-visible loading dialog so it does not outlive the destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(mLoadingDialog != null && mLoadingDialog.isShowing()){
            mLoadingDialog.dismiss();
        }
    }

    /**
     * The back key repeats the back_layout behaviour without the fast-click guard. It always
     * finishes and returns false for that key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){//对返回键进行拦截
            if(isChange){
                Intent intent = new Intent();
                intent.putExtra("isChange", "" + isChange);
                setResult(RESULT_OK,intent);
            }
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
