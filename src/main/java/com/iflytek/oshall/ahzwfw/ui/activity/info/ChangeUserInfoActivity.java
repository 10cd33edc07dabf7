/*
 * Shows and edits a signed-in user's identity record. It fills the form from a JSON extra, or else
 * from a login-user request. It switches which sections are visible according to the credential
 * type code, and it lets the user pick dictionary values, validity dates and ID images from the
 * camera or gallery. Each WstRestClient reply and each internal upload trigger arrives at
 * handleMessage as a Handler message keyed by a numeric code, and the code decides which state to
 * update. Submission validates the form by credential type, then posts every collected field. The
 * server's error code picks the result returned to the caller.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.info;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.core.handler.FileUploadHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstLoginHandler;
import com.iflytek.oshall.ahzwfw.core.handler.WstSpHandler;
import com.iflytek.oshall.ahzwfw.customview.dialog.CommonTwoDialog;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseOtherWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.ChooseTimeWindow;
import com.iflytek.oshall.ahzwfw.customview.popwindow.DownShowWindow;
import com.iflytek.oshall.ahzwfw.data.model.DictBean;
import com.iflytek.oshall.ahzwfw.data.model.UserInfo;
import com.iflytek.oshall.ahzwfw.databinding.ActivityChangeUserInfoBinding;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.ahzwfw.utils.TimeUtil;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener and Handler callback, so taps on the views registered in initView
 * reach onClick, and WstRestClient replies plus locally posted upload messages reach
 * handleMessage.
 */
public class ChangeUserInfoActivity extends MpaasBaseActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Created in getInflater; every view read or write in this class goes through this binding.
     */
    public ActivityChangeUserInfoBinding binding;
    /**
     * Set to this in initView and used as the Context for dialogs, toasts, pickers and uploads.
     */
    private Activity activity;
    private Intent intent;
    /**
     * Receives every request reply and the UPLOAD_FILE trigger; requests pass it together with a
     * message code so that replies can be told apart.
     */
    private Handler mHandler;
    /**
     * Labels for the upload chooser; showUploadDialog matches the tapped label against these exact
     * strings.
     */
    private List<String> downList;
    private DownShowWindow downShowWindow;
    /**
     * One picker window is shared by the sex, nation and nationality dialogs and is reconfigured
     * with a title, list and callback each time it opens.
     */
    private ChooseOtherWindow chooseOtherWindow;
    private ChooseTimeWindow chooseTimeWindow;

    /**
     * Shown while a dictionary load or a submission is pending; handleMessage dismisses it at the
     * start of every message.
     */
    private WstLoadingDialog mLoadingDialog;

    /**
     * Token from the launching intent, sent with the update and required for image uploads; when
     * it is blank, uploads stop with a failure toast.
     */
    private String mToken;

    /**
     * Raw JSON of the user record passed in by the caller; when it is blank, the record is fetched
     * instead.
     */
    private String userInfo;

    /**
     * Dictionary entries for the pickers, filled by handleMessage; an empty list makes the
     * matching dialog request the data instead of opening.
     */
    private List<DictBean> sexDictList;
    private List<DictBean> nationDictList;
    private List<DictBean> nationalityDictList;

    /**
     * Value codes sent with the update; they are seeded from the loaded record and replaced when
     * the user picks an entry.
     */
    private String sexType;
    private String nationType;
    private String nationalityType;
    /**
     * Credential type code from the record; it drives section visibility in changeShowPage,
     * validation in onClick and result handling after submission.
     */
    private String credentType;
    /**
     * Full credential number from the record, unlike the text on screen; showErrorDialog inspects
     * its prefix.
     */
    private String credentNo;
    /**
     * Result of WstStringUtils.hideString applied to the loaded name; updateUserInfo compares the
     * name field against it to decide which name to send.
     */
    private String encryptName;
    private String unEncryptName;

    /**
     * True while the long-term box is checked; it blocks the end-date picker and is sent as
     * isLongTermValid "1".
     */
    private boolean longTimeFlag;

    /**
     * Set to "front" or "reverse" before the chooser opens; read when an upload succeeds to decide
     * which slot receives the result.
     */
    private String uploadType;//上传图片的标识
    private String cardPositivePicture;//正面身份证图片
    private String cardNegativePicture;//反面身份证图片

    /**
     * Local path of the most recent picked or captured image; the background photo threads write
     * it and the upload reads it.
     */
    private String cameraSavePath = "";//拍照保存图片的路径

    /**
     * Set in changeShowPage for type "0" records with an 18-character number; it lets submission
     * go ahead with no validity dates at all.
     */
    private boolean isToYoung = false;

    /**
     * Codes for dictionary and update replies; they share one switch with
     * EnumReceiveHandlerMsgWhat, so a duplicate value across the two classes would not compile.
     */
    class EnumSendHandlerMsgWhat {
        public final static int GET_SEX_DICT = 4187;
        public final static int GET_NATION_DICT = 4188;
        public final static int GET_NATIONALITY_DICT = 4189;
        public final static int UPDATE_USER_INFO = 4190;

        private EnumSendHandlerMsgWhat() {

        }
    }

    /**
     * Codes for the login-user reply and the locally posted upload trigger.
     */
    class EnumReceiveHandlerMsgWhat {
        public final static int GET_USER_INFO = 4177;
        public final static int UPLOAD_FILE = 4179;

        private EnumReceiveHandlerMsgWhat() {

        }
    }

    @Override
    public View getInflater() {
        // Inflates the view binding and hands its root to the base class as the content view.
        binding = ActivityChangeUserInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Handler(Callback) binds to the Looper of the thread running initData, so messages posted
        // from the photo threads are handled on that thread, not on theirs.
        mHandler = new Handler(this);
        mLoadingDialog = new WstLoadingDialog(this);

        sexDictList = new ArrayList<>();
        nationDictList = new ArrayList<>();
        nationalityDictList = new ArrayList<>();

        // Reads the extras the caller passes in; without an intent, neither the record nor the
        // token is loaded.
        intent = getIntent();
        if (intent != null) {
            mToken = intent.getStringExtra("token");
            userInfo = intent.getStringExtra("userInfo");
            // A supplied record is rendered directly. Otherwise the record is requested using
            // WstSpHandler's token, not the token extra, and the GET_USER_INFO reply renders it
            // later.
            if (WstStringUtils.isNotBlank(userInfo)) {
                changeShowPage(userInfo);
            } else {
                getUserInfo(WstSpHandler.getToken());
            }
        }

        // Labels for the chooser; they must stay equal to the case strings in showUploadDialog.
        downList = new ArrayList<>();
        downList.add("拍照");
        downList.add("从手机相册选择");

        // Keeps the clear button for the name field visible only while the field holds non-blank
        // text.
        binding.inputName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (WstStringUtils.isNotBlank(binding.inputName.getText().toString())) {
                    binding.closeName.setVisibility(View.VISIBLE);
                } else {
                    binding.closeName.setVisibility(View.GONE);
                }
            }
        });
        // Loads the sex dictionary straight away, so showSexDialog normally finds the list filled
        // and opens without a second request.
        getDictInfo("sex", EnumSendHandlerMsgWhat.GET_SEX_DICT);

    }

    @Override
    public void initView() {
        // Keeps a Context reference for anonymous callbacks, where this would refer to the
        // callback object.
        activity = this;

        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.titleLayout.titleTv.setText(R.string.change_real_info);
        binding.sexLayout.setOnClickListener(this);
        binding.nationLayout.setOnClickListener(this);
        binding.nationalityLayout.setOnClickListener(this);
        binding.frontLayout.setOnClickListener(this);
        binding.closeFrontImg.setOnClickListener(this);
        binding.reverseLayout.setOnClickListener(this);
        binding.closeReverseImg.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.closeName.setOnClickListener(this);
        binding.validityStartLayout.setOnClickListener(this);
        binding.validityEndLayout.setOnClickListener(this);
        binding.longTimeLayout.setOnClickListener(this);

        // Default visibility before any record is applied; changeShowPage then shows or hides
        // sections per credential type.
        binding.closeFrontImg.setVisibility(View.GONE);
        binding.closeReverseImg.setVisibility(View.GONE);
        binding.nationLayout.setVisibility(View.GONE);
        binding.nationalityLayout.setVisibility(View.GONE);
        binding.frontHintLayout.setVisibility(View.GONE);
        binding.reverseHintLayout.setVisibility(View.GONE);
        binding.reverseLayout.setVisibility(View.VISIBLE);

        // The sex row starts hidden, and changeShowPage never shows it, so showSexDialog is
        // reached only if another code path makes the row visible.
        binding.sexLayout.setVisibility(View.GONE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Dispatches on the view id registered in initView; only ids handled here do anything.
        switch (v.getId()) {
            case R.id.back_layout:
                finish();
                break;

            case R.id.sex_layout:
                // Each picker, upload, clear-image and submit action runs only when
                // ClickCountUtil.isFastClick() returns true; back, clear-name and long-term
                // toggling skip that check.
                if (ClickCountUtil.isFastClick()) {
                    showSexDialog();
                }
                break;

            case R.id.nation_layout:
                if (ClickCountUtil.isFastClick()) {
                    showNationDialog();
                }
                break;

            case R.id.nationality_layout:
                if (ClickCountUtil.isFastClick()) {
                    showNationalityDialog();
                }
                break;

            case R.id.front_layout:
                if (ClickCountUtil.isFastClick()) {
                    // Records the target slot before the chooser opens, because the upload result
                    // arrives asynchronously and handleMessage reads this field to place it.
                    uploadType = "front";
                    showUploadDialog();
                }
                break;

            case R.id.reverse_layout:
                if (ClickCountUtil.isFastClick()) {
                    uploadType = "reverse";
                    showUploadDialog();
                }
                break;

            case R.id.close_name:
                // Setting empty text also makes the text watcher hide this clear button.
                binding.inputName.setText("");
                break;

            case R.id.close_front_img:
                if (ClickCountUtil.isFastClick()) {
                    binding.frontHintLayout.setVisibility(View.VISIBLE);
                    WstImageUtil.displayImage(activity, "", R.drawable.upload_image_bg, binding.frontImg);
                    binding.closeFrontImg.setVisibility(View.GONE);
                    // Dropping the stored identifier makes a later type "1" submission with a
                    // non-"CHN" nationality fail its image check until a new image is uploaded.
                    cardPositivePicture = null;
                }
                break;

            case R.id.close_reverse_img:
                if (ClickCountUtil.isFastClick()) {
                    binding.reverseHintLayout.setVisibility(View.VISIBLE);
                    WstImageUtil.displayImage(activity, "", R.drawable.upload_image_bg, binding.reverseImg);
                    binding.closeReverseImg.setVisibility(View.GONE);
                    cardNegativePicture = null;
                }
                break;

            case R.id.validity_start_layout:
                if (ClickCountUtil.isFastClick()) {
                    showTimeDialog(binding.validityStartTv, "请选择证件有效期（起）", "start");
                }
                break;
            case R.id.validity_end_layout:
                // While long-term validity is checked, the end-date field stays empty, which
                // matches the isLongTermValid flag sent on submit.
                if (ClickCountUtil.isFastClick() && !longTimeFlag) {
                    showTimeDialog(binding.validityEndTv, "请选择证件有效期（止）", "end");
                }
                break;
            case R.id.long_time_layout:
                // Flips the flag and the checkbox together. Turning it on clears the end date;
                // turning it off leaves the field empty, so the user has to choose an end date
                // again.
                longTimeFlag = !longTimeFlag;
                binding.longTimeCb.setChecked(longTimeFlag);
                if (longTimeFlag) {
                    binding.validityEndTv.setText("");
                }
                break;

            case R.id.button:
                if (ClickCountUtil.isFastClick()) {
                    // Checks run in order, and the first failure shows a toast and returns before
                    // updateUserInfo; the name is required for every credential type.
                    if (WstStringUtils.isBlank(binding.inputName.getText().toString())) {
                        WstToastUtil.showCenterToast(activity, "请输入姓名");
                        return;
                    } else if ("0".equals(credentType)) {
                        // For type "0", having no start date, no end date and no long-term mark is
                        // accepted only when isToYoung is set. Otherwise a start date is required,
                        // plus either an end date or long-term. Example: start set, end empty and
                        // long-term off fails at the third check; start empty with long-term on
                        // fails at the second.
                        if (WstStringUtils.isBlank(binding.validityStartTv.getText().toString()) &&
                                WstStringUtils.isBlank(binding.validityEndTv.getText().toString()) && !longTimeFlag) {
                            if (!isToYoung) {
                                WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                                return;
                            }
                        } else if (WstStringUtils.isBlank(binding.validityStartTv.getText().toString())) {
                            WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                            return;
                        } else if (WstStringUtils.isBlank(binding.validityEndTv.getText().toString()) && !longTimeFlag) {
                            WstToastUtil.showCenterToast(activity, "请完善证件有效期");
                            return;
                        }
                    } else if ("1".equals(credentType)) {
                        // Type "1" needs an uploaded front image unless the nationality code is
                        // "CHN"; cardPositivePicture holds a value only after a successful front
                        // upload.
                        if (!"CHN".equals(nationalityType) && WstStringUtils.isBlank(cardPositivePicture)) {
                            WstToastUtil.showCenterToast(activity, "请上传护照");
                            return;
                        }
                    } else if ("2".equals(credentType)) {

                    } else if ("3".equals(credentType)) {

                    } else if ("4".equals(credentType)) {

                    }
                    updateUserInfo();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Opens the picture library's capture flow with request code 10017, so its result goes through
     * the same onActivityResult branch as gallery picks, not the 1001700 camera branch.
     */
    private void takePhoto() {
        PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();
        pictureSelectorUtil.initPictureCapture(activity, true, 10017);
    }

    private void chooseImage() {
        // Requests storage permission with an explanatory text, then opens the single-image picker
        // with request code 10017; if permission is refused, nothing happens.
        new PermissionHandler(activity).setPermissionContent(getResources().getString(R.string.base_save_permission_update_picture)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
            @Override
            public void onSuccess() {
                PictureSelectorUtil pictureSelectorUtil = new PictureSelectorUtil();
                pictureSelectorUtil.initPictureSelector(activity, 1, 1,
                        null, true, 10017);
            }

            @Override
            public void onFiled() {

            }
        }).writeStorage();
    }

    //跳转系统相机
    private void chooseTakePhoto() {
        // Requests camera permission and, once granted, launches the system camera through
        // takePicture; if it is refused, nothing happens.
        new PermissionHandler(activity).setPermissionContent(getResources().getString(R.string.base_camera_permission_update_picture)).setPermissionCallBack(new PermissionHandler.PermissionCallBack() {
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
     * The capture target file and its content URI are kept as fields because the camera result
     * arrives later in onActivityResult, which reads them both.
     */
    private File photoFile = null;
    private Uri imageUri;

    /**
     * Launches the system camera and makes it write the full-size photo to a file created by
     * CommUtil.createImageFile.
     */
    private void takePicture() {
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, the method returns without feedback.
        if (takePhotoIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // An IOException from file creation is ignored; the camera launches only if
                // photoFile is non-null afterwards.
                photoFile = CommUtil.createImageFile(activity);
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // The FileProvider authority must match the provider declared in the app manifest,
                // or getUriForFile throws. The content URI gives the camera app access to write
                // into the private file.
                imageUri = FileProvider.getUriForFile(this, "com.iflytek.oshall.ahzwfw.fileprovider",
                        photoFile);
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // With EXTRA_OUTPUT set, the image is written to imageUri rather than returned in
                // the result Intent, which is why the 1001700 branch reads photoFile and imageUri.
                startActivityForResult(takePhotoIntent, 1001700);
            }
        }
    }

    /**
     * Sends the token as a form field; the reply comes back to handleMessage as GET_USER_INFO and
     * is rendered through changeShowPage.
     */
    private void getUserInfo(String token) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);

        WstRestClient.getInstance().apiBodyEncryptRequest("/v2/user/getLoginUser",
                HttpMethod.POST_FORM, "1", params, ResponseType.RESULT_JSON, mHandler,
                EnumReceiveHandlerMsgWhat.GET_USER_INFO);
    }

    /**
     * Parses the record JSON into UserInfo, copies its codes into fields, fills the views and
     * chooses visible sections by credential type. Any exception is printed, which can leave the
     * page partly filled.
     */
    private void changeShowPage(String userInfo) {
        if (WstStringUtils.isNotBlank(userInfo)) {
            try {
                // A null result from Gson, such as for a JSON null literal, skips all rendering.
                UserInfo userInfoBean = new Gson().fromJson(userInfo, UserInfo.class);
                if (userInfoBean != null) {
                    if (WstStringUtils.isNotBlank(userInfoBean.getName())) {
                        // encryptName is derived from the same name that is displayed in full; the
                        // raw value is kept in unEncryptName for updateUserInfo.
                        encryptName = WstStringUtils.hideString(userInfoBean.getName(), 0, 1);
                        unEncryptName = userInfoBean.getName();
                        binding.inputName.setText(userInfoBean.getName());
                        // Set explicitly because this method can run from initData before the text
                        // watcher is attached, so the watcher would not react to this setText.
                        if (WstStringUtils.isNotBlank(binding.inputName.getText().toString())) {
                            binding.closeName.setVisibility(View.VISIBLE);
                        } else {
                            binding.closeName.setVisibility(View.GONE);
                        }
                    }
                    if (WstStringUtils.isNotBlank(userInfoBean.getSexName())) {
                        binding.sexTv.setText(userInfoBean.getSexName());
                    }
                    if (WstStringUtils.isNotBlank(userInfoBean.getSex())) {
                        sexType = userInfoBean.getSex();
                    }
                    if (WstStringUtils.isNotBlank(userInfoBean.getNation())) {
                        nationType = userInfoBean.getNation();
                    }
                    if (WstStringUtils.isNotBlank(userInfoBean.getNationality())) {
                        nationalityType = userInfoBean.getNationality();
                    }
                    if (WstStringUtils.isNotBlank(userInfoBean.getCredentTypeName())) {
                        binding.cardTypeTv.setText(userInfoBean.getCredentTypeName());
                    }
                    if (WstStringUtils.isNotBlank(userInfoBean.getCredentNo())) {
                        // The number shown goes through hideString(…, 1, 1), while credentNo below
                        // keeps the raw value.
                        binding.cardNumberTv.setText(WstStringUtils.hideString(userInfoBean.getCredentNo(), 1, 1));
                    }
                    // Assigned even when the code is null; a null code matches no branch here and
                    // adds no checks in onClick.
                    credentType = userInfoBean.getCredentType();
                    // Validity sections and isToYoung are reset before the branch, so re-rendering
                    // a record of another type drops the earlier state; only type "0" shows the
                    // sections again.
                    binding.validityStartLayout.setVisibility(View.GONE);
                    binding.validityLayout.setVisibility(View.GONE);
                    isToYoung = false;
                    if (WstStringUtils.isNotBlank(userInfoBean.getCredentNo())) {
                        credentNo = userInfoBean.getCredentNo();
                    }
                    // Type "0": hides every image section, shows the validity fields and loads the
                    // nation dictionary.
                    if ("0".equals(userInfoBean.getCredentType())) {
                        if (WstStringUtils.isNotBlank(userInfoBean.getNationName())) {
                            binding.nationTv.setText(userInfoBean.getNationName());
                        }
                        binding.nationLayout.setVisibility(View.GONE);
                        binding.frontLayout.setVisibility(View.GONE);
                        binding.reverseLayout.setVisibility(View.GONE);
                        binding.imageHint.setVisibility(View.GONE);
                        binding.imgHintLayout.setVisibility(View.GONE);
                        binding.questionLayout.setVisibility(View.GONE);
                        binding.frontHintTv.setText(R.string.front_hint_text);
                        binding.reverseHintLayout.setVisibility(View.GONE);
                        binding.reverseHintTv.setText(R.string.reverse_hint_text);
                        // The nation dictionary is requested here, so it is loaded only for type
                        // "0" records unless showNationDialog asks for it later.
                        getDictInfo("nation", EnumSendHandlerMsgWhat.GET_NATION_DICT);
                        binding.validityStartLayout.setVisibility(View.VISIBLE);
                        binding.validityLayout.setVisibility(View.VISIBLE);
                        // Stored dates in yyyyMMdd are shown as yyyy-MM-dd, the format that
                        // showTimeDialog parses and updateUserInfo submits.
                        if (WstStringUtils.isNotBlank(userInfoBean.getValidBeginDate())) {
                            binding.validityStartTv.setText(WstDateUtil.getDate(userInfoBean.getValidBeginDate(), "yyyyMMdd", "yyyy-MM-dd"));
                        } else {
                            binding.validityEndTv.setText("");
                        }
                        // Long-term state is reset first and then set only by isLongTermValid "1",
                        // which also clears the end field. Otherwise the end date is converted or
                        // cleared.
                        binding.longTimeCb.setChecked(false);
                        longTimeFlag = false;
                        if ("1".equals(userInfoBean.getIsLongTermValid())) {
                            binding.validityEndTv.setText("");
                            binding.longTimeCb.setChecked(true);
                            longTimeFlag = true;
                        } else if (WstStringUtils.isNotBlank(userInfoBean.getValidEndDate())) {
                            binding.validityEndTv.setText(WstDateUtil.getDate(userInfoBean.getValidEndDate(), "yyyyMMdd", "yyyy-MM-dd"));
                        } else {
                            binding.validityEndTv.setText("");
                        }
                        // Only 18-character numbers are checked. Characters at indices 6 to 9 are
                        // parsed as a year; if the current year minus it is 13, then 13 < 16 sets
                        // isToYoung, and a difference of 16 leaves it false.
                        if (userInfoBean.getCredentNo().length() == 18) {
                            String year = userInfoBean.getCredentNo().substring(6, 10);//生日年份
                            try {
                                Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(System.currentTimeMillis());
                                int curYear = calendar.get(Calendar.YEAR);
                                if ((curYear - Integer.parseInt(year)) < 16) {
                                    isToYoung = true;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("1".equals(userInfoBean.getCredentType())) {
                        binding.questionLayout.setVisibility(View.GONE);
                        if (WstStringUtils.isNotBlank(userInfoBean.getNationalityName())) {
                            binding.nationalityTv.setText(userInfoBean.getNationalityName());
                        }
                        binding.nationalityLayout.setVisibility(View.VISIBLE);
                        // Keyed on the loaded nationality code; picking a different nationality
                        // later does not re-run this visibility switch.
                        if ("CHN".equals(userInfoBean.getNationality())) {
                            binding.frontLayout.setVisibility(View.GONE);
                            binding.imageHint.setVisibility(View.GONE);
                            binding.imgHintLayout.setVisibility(View.GONE);
                        } else {
                            binding.frontLayout.setVisibility(View.VISIBLE);
                            binding.imageHint.setVisibility(View.VISIBLE);
                            binding.imgHintLayout.setVisibility(View.VISIBLE);
                        }
                        binding.frontHintLayout.setVisibility(View.VISIBLE);
                        binding.frontHintTv.setText(R.string.hz_hint_text);
                        binding.reverseLayout.setVisibility(View.GONE);
                    } else if ("2".equals(userInfoBean.getCredentType()) || "3".equals(userInfoBean.getCredentType())) {
                        binding.frontLayout.setVisibility(View.GONE);
                        binding.reverseLayout.setVisibility(View.GONE);
                        binding.imageHint.setVisibility(View.GONE);
                        binding.imgHintLayout.setVisibility(View.GONE);
                        binding.questionLayout.setVisibility(View.GONE);
                        binding.frontHintLayout.setVisibility(View.VISIBLE);
                        binding.frontHintTv.setText(R.string.txz_front_hint_text);
                        binding.reverseHintLayout.setVisibility(View.VISIBLE);
                        binding.reverseHintTv.setText(R.string.txz_reverse_hint_text);
                    } else if ("4".equals(userInfoBean.getCredentType())) {
                        binding.frontLayout.setVisibility(View.GONE);
                        binding.reverseLayout.setVisibility(View.GONE);
                        binding.imageHint.setVisibility(View.GONE);
                        binding.imgHintLayout.setVisibility(View.GONE);
                        binding.questionLayout.setVisibility(View.GONE);
                        binding.frontHintLayout.setVisibility(View.VISIBLE);
                        binding.frontHintTv.setText(R.string.jlz_front_hint_text);
                        binding.reverseHintLayout.setVisibility(View.VISIBLE);
                        binding.reverseHintTv.setText(R.string.jlz_reverse_hint_text);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the failure dialog after the server rejects the update with an unhandled error code;
     * the dialog cannot be cancelled but has a close control.
     */
    private void showErrorDialog() {
        CommonTwoDialog dialog = new CommonTwoDialog(activity);
        String[] content = new String[1];
        String oneTv = "返回";
        // For type "0", the number prefix picks the variant: numbers starting "34" get one line
        // and a back button, and other numbers get three lines and a button that opens the
        // external app.
        if ("0".equals(credentType)) {
            if (credentNo.startsWith("34")){
                content = new String[1];
                content[0] = "请仔细核对，确保您已正确填写各项实名信息。若依然核验失败，请拨打12345热线进行人工处理";
            }else{
                content = new String[3];
                content[0] = "请仔细核对，确保您已正确填写各项实名信息。若依然核验失败，您可以通过以下方法处理：";
                content[1] = "1、下载“网证CTID”APP并开通居民网证后重试；";
                content[2] = "2、拨打12345热线进行人工处理。";
                oneTv = "跳转CTID";
            }
        } else {
            content = new String[1];
            content[0] = "请仔细核对，确保您已正确填写各项实名信息。若依然核验失败，请拨打12345热线进行人工处理";
        }

        // The anonymous callback needs an effectively final value, and oneTv is reassigned above,
        // so its final label is copied here.
        String finalOneTv = oneTv;
        dialog.setCancelAble(false).setHaveClose(true).setTitleString("实名信息修改失败")
                .setTwoContentString(false, content).setTwoNewButtonClick(oneTv, "拨打12345", new CommonTwoDialog.TwoButtonNewClick() {
                    @Override
                    public void cancelClick(View v) {
                        // The first button's label decides its action: the external-app label
                        // dismisses the dialog and launches the app, and the back label closes the
                        // activity.
                        if (finalOneTv.equals("跳转CTID")){
                            dialog.dismiss();
                            toCTID();
                        } else{
                            finish();
                        }
                    }

                    @Override
                    public void okClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:12345");
                        intent.setData(data);
                        startActivity(intent);
                    }
                }).show();
    }


    /**
     * Opens an external app by its fixed package name. A missing package produces an install hint;
     * an installed package with no launch intent does nothing, and start failures are swallowed.
     */
    private void toCTID() {
        Intent intent = getPackageManager().getLaunchIntentForPackage("cn.anicert.ctid");

        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager()
                    .getPackageInfo("cn.anicert.ctid", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The package lookup, not the launch intent, decides whether the install hint is shown.
        if (packageInfo == null) {
            WstToastUtil.showToast(activity, "您尚未安装CTID应用，请前往应用市场下载app");
        } else {
            if (intent != null) {
                try {
                    startActivity(intent);
                } catch (Exception e) {
                }
            }
        }
    }


    /**
     * lxjp selects which dictionary the server returns; the what code routes the reply to the
     * matching list in handleMessage.
     */
    private void getDictInfo(String lxjp, int what) {
        Map<String, String> params = new HashMap<>();
        params.put("lxjp", lxjp);
        WstRestClient.getInstance().apiRequest("/v2/user/commboDict.do", HttpMethod.POST_FORM,
                params, ResponseType.RESULT_JSON, mHandler, what);
    }

    /**
     * Computes the allowed date range for the start or end field, opens the shared time picker
     * seeded with the field's current text, and writes the picked date back as yyyy-MM-dd.
     */
    private void showTimeDialog(TextView timeTv, String title, String type) {
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        int nowYear = selectedDate.get(Calendar.YEAR);
        int nowMonth = selectedDate.get(Calendar.MONTH);
        int nowDay = selectedDate.get(Calendar.DAY_OF_MONTH);

        // For the end picker, the lower bound follows the chosen start date. If the start is in
        // the current year and month, the exact day is used; if it is in an earlier month, day 1
        // of that month is used.
        Calendar startDate = Calendar.getInstance();
        if ("end".equals(type)) {
            if (WstStringUtils.isNotBlank(binding.validityStartTv.getText().toString())) {
                Calendar validityLayoutStartDate = Calendar.getInstance();
                validityLayoutStartDate.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityStartTv.getText().toString(), "yyyy-MM-dd"));
                int startYear = validityLayoutStartDate.get(Calendar.YEAR);
                int startMonth = validityLayoutStartDate.get(Calendar.MONTH);
                if (nowYear == startYear && nowMonth == startMonth) {
                    startDate.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityStartTv.getText().toString(), "yyyy-MM-dd"));
                } else {
                    startDate.set(startYear, startMonth, 1);
                }
            } else {
                // With no start date, and for the start picker, the lower bound is January 1
                // seventy years before the current year.
                startDate.set(nowYear - 70, Calendar.JANUARY, 1);
            }
        } else {
            startDate.set(nowYear - 70, Calendar.JANUARY, 1);
        }

        // The start picker is capped at the chosen end date, or at today if none is set; the end
        // picker is capped at December 1 fifty years ahead.
        Calendar endDate = Calendar.getInstance();
        if ("start".equals(type)) {
            if (WstStringUtils.isNotBlank(binding.validityEndTv.getText().toString())) {
                endDate.setTimeInMillis(TimeUtil.stringTimeToLong(binding.validityEndTv.getText().toString(), "yyyy-MM-dd"));
            } else {
                endDate.set(nowYear, nowMonth, nowDay);
            }
        } else {
            endDate.set(nowYear + 50, Calendar.DECEMBER, 1);
        }

        // One time window is reused; a tap while it is showing is ignored instead of reconfiguring
        // it.
        if (chooseTimeWindow == null) {
            chooseTimeWindow = new ChooseTimeWindow(activity);
        }
        if (!chooseTimeWindow.isShowing()) {
            chooseTimeWindow.setCancelable(false).setTitleString(title)
                    .setShowTimeType(true, true, true, false,
                            false, false)
                    .setDividerColor(getResources().getColor(R.color.color_f6f6f6),
                            getResources().getColor(R.color.color_333333),
                            getResources().getColor(R.color.color_c3c3c3))
                    .setRangDate(startDate, endDate)
                    .setWheelTime(timeTv.getText().toString(),
                            "yyyy-MM-dd").setCompleteClick(new ChooseTimeWindow.CompleteClick() {
                        @Override
                        public void onClick(String timeStr) {
                            // The picker returns yyyy-MM-dd HH:mm:ss text, which is cut down to
                            // yyyy-MM-dd for display and submission; a blank result leaves the
                            // field unchanged.
                            if (WstStringUtils.isNotBlank(timeStr)) {
                                String dateStr = WstDateUtil.getDate(timeStr, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                                timeTv.setText(dateStr);
                            }
                        }
                    })
                    .showAtLocation(binding.getRoot(), 0, 0, 0);
        }
    }

    /**
     * Opens the sex picker when the dictionary is loaded. Otherwise it shows the loading dialog
     * and requests the dictionary; the picker does not open when the reply arrives, so the user
     * must tap again.
     */
    private void showSexDialog() {

        if (sexDictList != null && sexDictList.size() > 0) {
            if (chooseOtherWindow == null) {
                chooseOtherWindow = new ChooseOtherWindow(activity);
            }
            if (!chooseOtherWindow.isShowing()) {
                chooseOtherWindow.setCancelable(false).setTitleString("请选择性别")
                        .setDividerColor(getResources().getColor(R.color.color_f6f6f6),
                                getResources().getColor(R.color.color_333333),
                                getResources().getColor(R.color.color_c3c3c3))
                        .setPicker(sexDictList,
                                null, null).setCompleteClick(new ChooseOtherWindow.CompleteClick() {
                    @Override
                    public void onClick(int option1, int option2, int option3) {
                        // option1 is the index of the chosen row; both the label and the value
                        // code come from that entry.
                        if (sexDictList != null && sexDictList.size() >= option1) {
                            binding.sexTv.setText(sexDictList.get(option1).getText());
                            sexType = sexDictList.get(option1).getValue();
                        }
                    }
                }).showAtLocation(binding.getRoot(), 0, 0, 0);
            }
        } else {
            // The loading dialog is shown only for a live activity and when it is not already
            // showing; the next handled message dismisses it.
            if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            getDictInfo("sex", EnumSendHandlerMsgWhat.GET_SEX_DICT);
        }
    }

    /**
     * Same load-or-open flow as the sex picker; the nation list is filled either by
     * changeShowPage's request or by the request here.
     */
    private void showNationDialog() {

        if (nationDictList != null && nationDictList.size() > 0) {
            if (chooseOtherWindow == null) {
                chooseOtherWindow = new ChooseOtherWindow(activity);
            }
            if (!chooseOtherWindow.isShowing()) {
                chooseOtherWindow.setCancelable(false).setTitleString("请选择民族")
                        .setDividerColor(getResources().getColor(R.color.color_f6f6f6),
                                getResources().getColor(R.color.color_333333),
                                getResources().getColor(R.color.color_c3c3c3))
                        .setPicker(nationDictList,
                                null, null).setCompleteClick(new ChooseOtherWindow.CompleteClick() {
                    @Override
                    public void onClick(int option1, int option2, int option3) {
                        if (nationDictList != null && nationDictList.size() >= option1) {
                            binding.nationTv.setText(nationDictList.get(option1).getText());
                            nationType = nationDictList.get(option1).getValue();

                        }
                    }
                }).showAtLocation(binding.getRoot(), 0, 0, 0);
            }
        } else {
            if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            getDictInfo("nation", EnumSendHandlerMsgWhat.GET_NATION_DICT);
        }
    }

    /**
     * Same load-or-open flow; the nationality dictionary is requested only from here, so the first
     * tap always triggers the load.
     */
    private void showNationalityDialog() {

        if (nationalityDictList != null && nationalityDictList.size() > 0) {
            if (chooseOtherWindow == null) {
                chooseOtherWindow = new ChooseOtherWindow(activity);
            }
            if (!chooseOtherWindow.isShowing()) {
                chooseOtherWindow.setCancelable(false).setTitleString("请选择国籍")
                        .setDividerColor(getResources().getColor(R.color.color_f6f6f6),
                                getResources().getColor(R.color.color_333333),
                                getResources().getColor(R.color.color_c3c3c3))
                        .setPicker(nationalityDictList,
                                null, null).setCompleteClick(new ChooseOtherWindow.CompleteClick() {
                    @Override
                    public void onClick(int option1, int option2, int option3) {
                        if (nationalityDictList != null && nationalityDictList.size() >= option1) {
                            binding.nationalityTv.setText(nationalityDictList.get(option1).getText());
                            nationalityType = nationalityDictList.get(option1).getValue();
                        }
                    }
                }).showAtLocation(binding.getRoot(), 0, 0, 0);
            }
        } else {
            if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
                mLoadingDialog.show();
            }
            getDictInfo("nationality", EnumSendHandlerMsgWhat.GET_NATIONALITY_DICT);
        }
    }

    /**
     * Shows the camera/gallery chooser; the slot to upload into was already set in uploadType by
     * the caller.
     */
    private void showUploadDialog() {
        if (downShowWindow == null) {
            downShowWindow = new DownShowWindow(activity);
        }
        if (!downShowWindow.isShowing()) {
            downShowWindow.setList(downList).setCancelButton("取消").setClickListener(new DownShowWindow.ClickListener() {
                @Override
                public void itemClick(int pos, String name) {
                    if (ClickCountUtil.isFastClick()) {
                        // Routing compares the tapped label text, so these cases must match the
                        // strings in downList exactly.
                        switch (name) {
                            case "拍照":
                                chooseTakePhoto();
                                break;
                            case "从手机相册选择":
                                chooseImage();
                                break;
                        }
                    }
                }

                @Override
                public void cancelClick(View view) {

                }
            }).showAtLocation(binding.getRoot(), 0, 0, 0);
        }
    }

    /**
     * Collects every form value into form parameters and posts them to the update endpoint; the
     * reply returns as UPDATE_USER_INFO.
     */
    private void updateUserInfo() {
        if (mLoadingDialog != null && activity != null && !activity.isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }

        Map<String, String> param = new HashMap<>();
        param.put("token", mToken);
        // When the name field still equals encryptName, the raw name from the loaded record is
        // sent instead of the field text.
        if (encryptName != null && encryptName.equals(binding.inputName.getText().toString())) {
            param.put("name", unEncryptName);
        } else {
            param.put("name", binding.inputName.getText().toString());
        }
        // Codes that were never loaded or picked are stored as null map values.
        param.put("sex", sexType);
        param.put("credentType", credentType);
        param.put("cardPositivePicture", cardPositivePicture);
        param.put("cardNegativePicture", cardNegativePicture);
        param.put("nation", nationType);
        param.put("nationality", nationalityType);
        param.put("problemDesc", binding.inputQuestion.getText().toString());
        // Dates are sent as the displayed yyyy-MM-dd text, or as an empty string when unset.
        param.put("validBeginDate", binding.validityStartTv.getText().toString());
        param.put("validEndDate", binding.validityEndTv.getText().toString());
        // Long-term validity is sent as "1" when checked and as an empty string otherwise.
        param.put("isLongTermValid", longTimeFlag ? "1" : "");
        WstRestClient.getInstance().apiRequest("/v3/user/updatePerInfoAppCommit", HttpMethod.POST_FORM,
                param, ResponseType.RESULT_JSON,
                mHandler, EnumSendHandlerMsgWhat.UPDATE_USER_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10017:
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Only the first selected item is used, and only when the library marks it
                        // compressed; its compressed path is preferred, and the original path is
                        // used when that is null.
                        if (selectList.size() > 0 && selectList.get(0).isCompressed()) {
                            if (selectList.get(0).getCompressPath() != null) {
                                cameraSavePath = selectList.get(0).getCompressPath();
                            } else {
                                cameraSavePath = selectList.get(0).getPath();
                            }
                            //上传 cameraSavePath
                            Message msg = new Message();
                            msg.what = EnumReceiveHandlerMsgWhat.UPLOAD_FILE;
                            mHandler.sendMessage(msg);
                        }
                    }
                    break;
                // The camera branch decodes, rotates and rewrites the photo on a new thread to
                // keep that work off the UI thread, then posts the upload to mHandler.
                case 1001700:
                    if (photoFile != null && !WstStringUtils.isEmpty(photoFile.getAbsolutePath())) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // imageUri is read once at thread start, so the thread decodes the
                                // capture that produced this result.
                                Uri imageUriTemp = imageUri;
                                cameraSavePath = photoFile.getAbsolutePath();
                                Bitmap bitmap = null;
                                try {
                                    int degree = WstImageUtil.getBitmapDegree(cameraSavePath);//获得图片旋转的角度
                                    // Decoding from the URI with the 2048 argument and rotating by
                                    // the recorded angle happens in one step; any exception leaves
                                    // bitmap null, and then no upload is posted.
                                    bitmap = WstImageUtil.rotateBitmapByDegree(WstImageUtil.getBitmapFormUri(activity, imageUriTemp, 2048), degree);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (bitmap != null) {
                                    if (bitmap.getByteCount() > 0) {
                                        // bitmapToFile writes the rotated image and returns the
                                        // path to upload. The bitmap is recycled right after
                                        // because the upload reads the file, not the bitmap.
                                        cameraSavePath = WstImageUtil.bitmapToFile(bitmap, cameraSavePath);
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }

                                        //上传 cameraSavePath
                                        Message msg = new Message();
                                        msg.what = EnumReceiveHandlerMsgWhat.UPLOAD_FILE;
                                        mHandler.sendMessage(msg);
                                    }
                                }
                            }
                        }).start();
                    }
                    break;
                // Same decode-rotate-upload sequence as the camera branch, but it reuses the
                // existing cameraSavePath as the source and target path and checks only imageUri.
                case 10016:
                    if (imageUri != null && !WstStringUtils.isEmpty(imageUri.getPath())) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Uri imageUriTemp = imageUri;
                                Bitmap bitmap = null;
                                try {
                                    int degree = WstImageUtil.getBitmapDegree(cameraSavePath);//获得图片旋转的角度
                                    bitmap = WstImageUtil.rotateBitmapByDegree(WstImageUtil.getBitmapFormUri(activity, imageUriTemp, 2048), degree);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (bitmap != null) {
                                    if (bitmap.getByteCount() > 0) {
                                        cameraSavePath = WstImageUtil.bitmapToFile(bitmap, cameraSavePath);
                                        if (!bitmap.isRecycled()) {
                                            bitmap.recycle();
                                        }

                                        //上传 cameraSavePath
                                        Message msg = new Message();
                                        msg.what = EnumReceiveHandlerMsgWhat.UPLOAD_FILE;
                                        mHandler.sendMessage(msg);
                                    }
                                }
                            }
                        }).start();
                    }
                    break;
            }
        }
    }

    /**
     * Central dispatcher for request replies and the upload trigger; it runs on the Looper that
     * mHandler was created on.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Dismissed before dispatch for every message, including dictionary replies requested
        // without the dialog.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // UPLOAD_FILE messages carry no obj, so soapResult is null for them; that branch does not
        // read it.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what) {
            // A successful reply with a data object renders the record or stops. A failed reply
            // with errCode 403 logs the user out and closes the screen.
            case EnumReceiveHandlerMsgWhat.GET_USER_INFO:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject returnObj = soapResult.getResultJson();
                    if (returnObj.get("flag") != null && returnObj.get("flag").getAsBoolean()) {
                        if (returnObj.get("data") != null && returnObj.get("data").isJsonObject()) {
                            JsonObject dataObject = returnObj.get("data").getAsJsonObject();
                            if (dataObject.get("acType") != null && dataObject.get("acType").isJsonPrimitive()) {
                                String acType = dataObject.get("acType").getAsString();
                                // acType "2" stops processing without rendering, per the inline
                                // comment.
                                if ("2".equals(acType)) {//未注册不返回userInfo Map
                                    break;
                                } else {
                                    //已注册
                                    if (dataObject.get("perUserVo") != null) {
                                        // The record is re-serialized to JSON and passed through
                                        // the same renderer as the intent extra; the break skips
                                        // the preference update below.
                                        changeShowPage(dataObject.get("perUserVo").toString());
                                        break;
                                    }
                                }
                            }

                            // Reached only when acType is absent or not a primitive, or when
                            // perUserVo is missing. It stores "1" or "" under "safe_pwd" plus the
                            // user id, read from the top-level hasKeySafePwd.
                            if (returnObj.get("hasKeySafePwd") != null && returnObj.get("hasKeySafePwd").getAsBoolean()) {
                                WstPreferencesUtils.setString(activity, "safe_pwd" + WstSpHandler.getUserId(), "1");
                            } else {
                                WstPreferencesUtils.setString(activity, "safe_pwd" + WstSpHandler.getUserId(), "");
                            }
                        }
                    } else if (returnObj.get("errCode") != null && returnObj.get("errCode").isJsonPrimitive()
                            && "403".equals(returnObj.get("errCode").getAsString())) {
                        new WstLoginHandler(activity).wstLogOut(true);
                        finish();
                    }
                }
                break;

            // Dictionary replies clear and refill their list. A parse failure leaves the list
            // empty, so the next tap on that picker requests it again.
            case EnumSendHandlerMsgWhat.GET_SEX_DICT:
                if (soapResult != null && soapResult.resultArray != null) {
                    try {
                        sexDictList.clear();
                        sexDictList.addAll(new Gson().fromJson(soapResult.resultArray.toString(), new TypeToken<List<DictBean>>() {
                        }.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case EnumSendHandlerMsgWhat.GET_NATION_DICT:
                if (soapResult != null && soapResult.resultArray != null) {
                    try {
                        nationDictList.clear();
                        nationDictList.addAll(new Gson().fromJson(soapResult.resultArray.toString(), new TypeToken<List<DictBean>>() {
                        }.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case EnumSendHandlerMsgWhat.GET_NATIONALITY_DICT:
                if (soapResult != null && soapResult.resultArray != null) {
                    try {
                        nationalityDictList.clear();
                        nationalityDictList.addAll(new Gson().fromJson(soapResult.resultArray.toString(), new TypeToken<List<DictBean>>() {
                        }.getType()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            // Maps the update reply's errCode to one of four outcomes; a missing reply, a missing
            // errCode or a parse exception shows a submission-failure toast and keeps the screen
            // open.
            case EnumSendHandlerMsgWhat.UPDATE_USER_INFO:
                if (soapResult != null && soapResult.getResultJson()!=null) {
                    try {
                        JsonObject obj = soapResult.getResultJson();
                        if (obj.get("errCode") != null && obj.get("errCode").isJsonPrimitive()) {
                            if ("200".equals(obj.get("errCode").getAsString())) {
                                // On success, type "1" with non-"CHN" nationality closes without
                                // setting a result; every other success returns RESULT_OK with
                                // errCode "200".
                                if ("1".equals(credentType) && !"CHN".equals(nationalityType)) {
                                    WstToastUtil.showCenterToast(activity, "提交成功");
                                    finish();
                                } else {
                                    WstToastUtil.showCenterToast(activity, "修改实名信息成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("errCode", "200");
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            } else if ("403".equals(obj.get("errCode").getAsString())) {
                                // 403 is handed back to the caller as RESULT_OK with errCode "403"
                                // instead of being handled here.
                                Intent intent = new Intent();
                                intent.putExtra("errCode", "403");
                                setResult(RESULT_OK, intent);
                                finish();
                            } else if ("1066".equals(obj.get("errCode").getAsString())) {
                                // 1066 means the submitted data matches the stored data; the
                                // screen closes without a result.
                                WstToastUtil.showCenterToast(activity, "实名信息修改前后一致");
                                finish();
                            } else {
                                // Any other code opens the failure dialog and keeps the form for
                                // correction.
                                showErrorDialog();
                            }
                        } else {
                            WstToastUtil.showCenterToast(activity, "提交失败");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        WstToastUtil.showCenterToast(activity, "提交失败");
                    }
                } else {
                    WstToastUtil.showCenterToast(activity, "提交失败");
                }
                break;

            // Uploads cameraSavePath with mToken through FileUploadHandler, whose callbacks place
            // the returned identifier into the slot named by uploadType.
            case EnumReceiveHandlerMsgWhat.UPLOAD_FILE:
                if (!WstStringUtils.isBlank(mToken)) {
                    new FileUploadHandler(activity).setUploadCallBack(new FileUploadHandler.UploadCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            try {
                                // Expected reply shape: a JSON object whose "result" field is a
                                // string holding another JSON object with a "data" identifier or a
                                // "msg" text.
                                if (WstStringUtils.isNotBlank(result)
                                        && new JsonParser().parse(result).isJsonObject()) {
                                    JsonObject obj = new JsonParser().parse(result).getAsJsonObject();
                                    if (obj.get("result") != null && obj.get("result").isJsonPrimitive() &&
                                            new JsonParser().parse(obj.get("result").getAsString()).isJsonObject()) {
                                        JsonObject resultObj = new JsonParser().parse(obj.get("result").getAsString()).getAsJsonObject();
                                        if (resultObj.get("data") != null && resultObj.get("data").isJsonPrimitive()) {
                                            if (WstStringUtils.isNotBlank(resultObj.get("data").getAsString())) {
                                                // The preview shows the local file at
                                                // cameraSavePath, while the server identifier is
                                                // what updateUserInfo submits.
                                                if ("front".equals(uploadType)) {
                                                    cardPositivePicture = resultObj.get("data").getAsString();
                                                    binding.frontHintLayout.setVisibility(View.GONE);
                                                    binding.closeFrontImg.setVisibility(View.VISIBLE);
                                                    WstImageUtil.displayImage(activity, cameraSavePath, R.drawable.upload_image_bg, binding.frontImg);
                                                } else if ("reverse".equals(uploadType)) {
                                                    cardNegativePicture = resultObj.get("data").getAsString();
                                                    binding.reverseHintLayout.setVisibility(View.GONE);
                                                    binding.closeReverseImg.setVisibility(View.VISIBLE);
                                                    WstImageUtil.displayImage(activity, cameraSavePath, R.drawable.upload_image_bg, binding.reverseImg);
                                                }
                                                // Returning here skips the generic failure toast at
                                                // the end of onSuccess.
                                                return;
                                            } else if (resultObj.get("msg") != null && resultObj.get("msg").isJsonPrimitive()) {
                                                WstToastUtil.showCenterToast(activity, resultObj.get("msg").getAsString());
                                                return;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Reached for any reply shape other than the two handled above, or
                            // after a parse exception.
                            WstToastUtil.showCenterToast(activity, "上传失败");
                        }

                        @Override
                        public void onFailed() {
                            // Transport failures leave the slot and its stored identifier
                            // unchanged.
                            WstToastUtil.showCenterToast(activity, "上传失败");
                        }
                    }).startUpLoadFile(cameraSavePath, mToken, "");
                } else {
                    WstToastUtil.showCenterToast(activity, "上传失败");
                }
                break;
        }
        // Returning false lets Handler also call its own handleMessage, which does nothing for a
        // plain Handler built with a callback.
        return false;
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so the loading
        // dialog is dismissed here.
        super.onDestroy();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
}
