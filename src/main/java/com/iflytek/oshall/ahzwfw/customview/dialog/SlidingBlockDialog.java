/*
 * Runs a slider captcha inside a dialog and routes every network reply through one Handler, keyed
 * by the request's message code. build() requests a ticket (4147), and that reply stores the appId
 * and requests the picture (4148). The picture reply loads the background and slice with Glide,
 * arms the SwipeCaptchaView and seek bar, stores the token and shows the dialog. Each drag fills
 * three sample lists, and releasing the bar posts them AES-encrypted for validation (4145).
 * Success hands the token and returned code to the CallBack and closes the dialog; refresh (4146)
 * reloads the images, and too many refreshes restart from the ticket request.
 */
package com.iflytek.oshall.ahzwfw.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.JsonObject;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.customview.view.SwipeCaptchaView;
import com.iflytek.oshall.ahzwfw.databinding.DialogSlidingBlockBinding;
import com.iflytek.oshall.ahzwfw.utils.ImageSplitterUtil;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.data.BaseSaveInstance;
import com.iflytek.oshall.wst.base.utils.AESUtil;
import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;
import com.iflytek.wst.gateway.sdk.client.WstRestClient;
import com.iflytek.wst.gateway.sdk.data.SoapResult;
import com.iflytek.wst.gateway.sdk.enums.HttpMethod;
import com.iflytek.wst.gateway.sdk.enums.ResponseType;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SlidingBlockDialog extends Dialog implements View.OnClickListener, Handler.Callback {

    public DialogSlidingBlockBinding binding;
    private Context context;

    /**
     * appCodeKey comes from the ticket reply, and keyToken is replaced each time a new pair of
     * images finishes loading; validate and refresh both send the current values.
     */
    private String appCodeKey,keyToken;
    private Handler mHandler;
    /**
     * Scales seek-bar progress into x samples and is passed to the image splitter, so both use the
     * same density.
     */
    private float settingDensity;
    private long startTime;
    private WstLoadingDialog loadingDialog;
    private CallBack callBack;
    /**
     * xArray, yArray and timeArray are parallel lists that each gain one entry per progress
     * change, so they always have equal length.
     */
    private List<Integer> xArray = new ArrayList<>();
    private List<Integer> yArray = new ArrayList<>();
    private List<Long> timeArray = new ArrayList<>();

    /**
     * Set by a refresh click and cleared when any 4146 reply arrives, so a second click while a
     * refresh is pending is ignored.
     */
    private boolean isClickRefresh = false;

    public SlidingBlockDialog(@NonNull Context context) {
        super(context, R.style.MyDialog);
        this.context = context;
        // Handler(Callback) binds to the constructing thread's Looper, so the dialog must be built
        // on a thread that has one, normally the main thread.
        this.mHandler = new Handler(this);
        float themeDensity = BaseSaveInstance.getInstance().getDensity();
        // A stored density of 0.0 means none was saved, so the display density is used instead;
        // for example, a stored 0.0 on a 3.0 screen gives 3.0.
        settingDensity = themeDensity == 0.0f ? context.getResources().getDisplayMetrics().density :  themeDensity;
        initView();
    }

    /**
     * 将数组数据转换成字符串
     *
     * @param list 数组
     * @return 字符串
     */
    private String arrayChangeString(List<?> list) {
        // Joins the list as a bracketed, comma-separated string, so [3, 7, 12] becomes "[3,7,12]".
        // The loop stops one item early so the last item gets no trailing comma, and a null or
        // empty list yields "[]".
        StringBuilder pointsString = new StringBuilder("[");
        if (list != null && list.size() > 0) {
            int arrayLength = list.size();
            for(int i = 0; i < arrayLength - 1; i++){
                pointsString.append(list.get(i)).append(",");
            }
            pointsString.append(list.get(arrayLength - 1));
        }
        pointsString.append("]");
        return pointsString.toString();
    }

    /**
     * 提交滑动轨迹校验验证码
     */
    private void changeSlidingCode() {
        Map<String, String> params = new HashMap<>();
        String keyWord = "";
        // A token longer than 16 characters supplies its first 16 characters as both the key and
        // the IV argument. A token of 16 characters or fewer leaves keyWord unchanged.
        if (keyToken != null  && keyToken.length() > 16){
            keyWord = keyToken.substring(0, 16);
        }
        params.put("token", keyToken);
        params.put("appId", appCodeKey);
        // Each sample list is encrypted on its own and sent as a separate form field.
        params.put("a", AESUtil.encryptAES(arrayChangeString(xArray), keyWord, keyWord));
        params.put("b", AESUtil.encryptAES(arrayChangeString(yArray), keyWord, keyWord));
        params.put("c", AESUtil.encryptAES(arrayChangeString(timeArray), keyWord, keyWord));

        // The reply arrives in handleMessage as what 4145.
        WstRestClient.getInstance().apiRequest("/slideverify/api/validate", HttpMethod.POST_FORM, params,
                ResponseType.RESULT_JSON, mHandler, 4145);

    }

    /**
     * 刷新验证码图片
     */
    private void getRefreshPicture() {
        Map<String, String> params = new HashMap<>();
        // Uses the token from the last image load, so refresh only makes sense after a picture has
        // been shown.
        params.put("token", keyToken);
        params.put("appId", appCodeKey);
        WstRestClient.getInstance().apiRequest("/slideverify/api/refresh", HttpMethod.POST_FORM, params,
                ResponseType.RESULT_JSON, mHandler, 4146);
    }

    /**
     * 获取滑动验证码
     */
    private void getSliderVerificationCode() {
        HashMap<String, String> param = new HashMap<>();
        // Sends an empty form; the reply arrives as 4147.
        WstRestClient.getInstance().apiRequest("/uccp-user/appSystemBusiness/captcha/getTicket.do",
                HttpMethod.POST_FORM, param, ResponseType.RESULT_JSON,
                mHandler, 4147);
    }

    /**
     * 获取滑块验证码图片
     */
    private void getTicketPicture(String ticket, String appId) {
        Map<String, String> params = new HashMap<>();
        params.put("ticket", ticket);
        params.put("appId", appId);
        // The reply arrives as 4148, which is the only case that shows the dialog.
        WstRestClient.getInstance().apiRequest("/slideverify/api/getVerify", HttpMethod.POST_FORM, params,
                ResponseType.RESULT_JSON, mHandler, 4148);
    }

    private void initView(){
        binding = DialogSlidingBlockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.refreshLayout.setOnClickListener(this);
        // Both match callbacks are left empty; pass or fail is set from the server reply through
        // externalVerify.
        binding.swipeCaptcha.setOnCaptchaMatchCallback(new SwipeCaptchaView.OnCaptchaMatchCallback() {
            @Override
            public void matchFailed(SwipeCaptchaView swipeCaptchaView) {

            }

            @Override
            public void matchSuccess(SwipeCaptchaView swipeCaptchaView) {

            }
        });
        binding.dragBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is divided by density and truncated, so progress 150 at density 3.0
                // records x = 50. The y sample is a random value from 0 to 9, and the time sample
                // uses the same clock as startTime.
                xArray.add((int)(progress / settingDensity));
                yArray.add(new SecureRandom().nextInt(10));
                timeArray.add(Long.valueOf(SystemClock.currentThreadTimeMillis() - startTime));
                binding.swipeCaptcha.setCurrentSwipeValue(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag clears the lists, so each submission holds only the current
                // drag. The bar's max is reset to the captcha's swipe range so the two progress
                // ranges stay aligned.
                startTime = Long.valueOf(SystemClock.currentThreadTimeMillis());
                xArray.clear();
                yArray.clear();
                timeArray.clear();
                binding.dragBar.setMax(binding.swipeCaptcha.getMaxSwipeValue());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Releasing the bar submits at once, whatever the number of samples.
                changeSlidingCode();
            }
        });
    }

    /**
     * Only starts the request chain; the dialog appears later, when the 4148 images have loaded.
     */
    public void build(){
        getSliderVerificationCode();
    }

    @Override
    public void dismiss() {
        // Also closes any loading dialog opened through isShowLoading.
        super.dismiss();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every reply closes the loading dialog before it is handled.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        // msg.obj may be null, so each case checks soapResult before reading it.
        SoapResult soapResult = (SoapResult) msg.obj;
        switch (msg.what){
            // Success needs code "true" and a data value that is not JSON null; the break then
            // leaves the switch. Every other outcome, including VALID_FAILED_TOO_MUCH after it
            // triggers a refresh, falls through to the reset and toast below.
            case 4145:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    if (jsonObject.get("code") != null) {
                        if ("true".equals(jsonObject.get("code").getAsString())) {
                            if (jsonObject.get("data") != null
                                    && !"null".equals(jsonObject.get("data").toString())) {
                                String code = jsonObject.get("data").getAsString();
                                binding.swipeCaptcha.externalVerify(true);
                                if (callBack != null)
                                    callBack.onResult(keyToken, code);
                                dismiss();
                                break;
                            }
                        } else if ("VALID_FAILED_TOO_MUCH".equals(jsonObject.get("code").getAsString())){
                            //当超过了校验次数重新刷新验证码图片
                            getRefreshPicture();
                        }
                    }
                    // On failure the captcha is marked failed and the bar is rewound. The server's
                    // message is shown if present; otherwise the generic failure toast is shown.
                    binding.swipeCaptcha.externalVerify(false);
                    binding.dragBar.setProgress(0);
                    if (jsonObject.get("message") != null && !"null".equals(jsonObject.get("message").toString())) {
                        WstToastUtil.showCenterToast(context,jsonObject.get("message").getAsString());
                        break;
                    }
                }
                WstToastUtil.showCenterToast(context,"验证失败");
                break;
            case 4146:
                // Cleared first so the refresh button works again whatever the reply holds.
                isClickRefresh = false;
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    if (jsonObject.get("code") != null) {
                        if ("true".equals(jsonObject.get("code").getAsString())) {
                            if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                                JsonObject object = jsonObject.get("data").getAsJsonObject();
                                if (object.get("bg") != null && object.get("slice") != null
                                        &&object.get("token") != null && object.get("x") != null
                                        && object.get("y") != null) {
                                    try {
                                        int yAxis = Integer.parseInt(object.get("y").getAsString());
                                        // The background loads first and is split, then the slice
                                        // loads, and the view is updated only after both arrive.
                                        // The break runs before the loads complete, and unlike
                                        // 4148 this path does not show the dialog.
                                        Glide.with(context).asBitmap().load(object.get("bg").getAsString()).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                Bitmap sliceBmp = ImageSplitterUtil.split(resource, 13, 2,
                                                        settingDensity);
                                                Glide.with(context).asBitmap().load(object.get("slice").getAsString()).into(new SimpleTarget<Bitmap>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                        if (sliceBmp != null) {
                                                            binding.swipeCaptcha.setImageBitmap(sliceBmp);
                                                            binding.swipeCaptcha.setMaskBitmap(resource);
                                                            binding.swipeCaptcha.setYAxis(yAxis);
                                                            // The new token replaces the old one, so the next
                                                            // validation uses a new key.
                                                            keyToken = object.get("token").getAsString();
                                                            binding.swipeCaptcha.createCaptcha();
                                                            binding.dragBar.setEnabled(true);
                                                            binding.dragBar.setProgress(0);
                                                        }
                                                    }
                                                });
                                            }
                                        });
                                        break;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        break;
                                    }
                                }
                            }
                        } else if ("REFRESH_TOO_MUCH".equals(jsonObject.get("code").getAsString())) {
                            if (jsonObject.get("message") != null && !"null".equals(jsonObject.get("message").toString()))
                                WstToastUtil.showCenterToast(context,jsonObject.get("message").getAsString());
                            //超过刷新次数的重新获取验证码
                            getSliderVerificationCode();
                            break;
                        }
                    }
                }
                // Reached on a missing reply, a missing code, a malformed data object, or code
                // "true" without usable data.
                WstToastUtil.showCenterToast(context,"获取图形验证码失败");
                break;
            case 4147:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    if (jsonObject.get("code") != null
                            && "200".equals(jsonObject.get("code").getAsString())) {
                        if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                            JsonObject object = jsonObject.get("data").getAsJsonObject();
                            if (object.get("ticket") != null
                                    &&object.get("appId") != null){
                                String ticket = object.get("ticket").getAsString();
                                appCodeKey = object.get("appId").getAsString();
                                getTicketPicture(ticket, appCodeKey);
                                break;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(context,"获取图形验证码失败");
                break;
            case 4148:
                if (soapResult != null && soapResult.getResultJson() != null) {
                    JsonObject jsonObject = soapResult.getResultJson();
                    // Unlike 4146, no code field is checked here; only the shape of data is
                    // checked.
                    if (jsonObject.get("data") != null && jsonObject.get("data").isJsonObject()) {
                        JsonObject object = jsonObject.get("data").getAsJsonObject();
                        if (object.get("bg") != null && object.get("slice") != null
                                &&object.get("token") != null && object.get("x") != null
                                && object.get("y") != null) {
                            try {
                                int yAxis = Integer.parseInt(object.get("y").getAsString());
                                Glide.with(context).asBitmap().load(object.get("bg").getAsString()).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        Bitmap sliceBmp = ImageSplitterUtil.split(resource, 13, 2,
                                                settingDensity);
                                        Glide.with(context).asBitmap().load(object.get("slice").getAsString()).into(new SimpleTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                if (sliceBmp != null) {
                                                    binding.swipeCaptcha.setMaskBitmap(resource);
                                                    binding.swipeCaptcha.setImageBitmap(sliceBmp);
                                                    binding.swipeCaptcha.setYAxis(yAxis);
                                                    keyToken = object.get("token").getAsString();
                                                    binding.swipeCaptcha.createCaptcha();
                                                    binding.dragBar.setEnabled(true);
                                                    binding.dragBar.setProgress(0);
                                                    // Shows the dialog only once the captcha is fully
                                                    // armed.
                                                    if (!isShowing())
                                                        show();
                                                }
                                            }
                                        });
                                    }
                                });
                                break;
                            } catch (Exception e) {
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                }
                WstToastUtil.showCenterToast(context,"获取图形验证码失败");
                break;
        }
        // Returning false lets the Handler's own handleMessage run too, and for a plain Handler
        // that does nothing.
        return false;
    }

    /**
     * Each call with true creates and shows a new loading dialog. It closes on the next network
     * reply or on dismiss, so call this before build().
     */
    public SlidingBlockDialog isShowLoading(boolean isShow){
        if (isShow){
            loadingDialog = new WstLoadingDialog(context);
            loadingDialog.show();
        }
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh_layout && !isClickRefresh) {
            isClickRefresh = true;
            getRefreshPicture();
        }
    }

    public SlidingBlockDialog setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void show() {
        // Showing is skipped whenever SystemUtils.isContextExisted reports false for the stored
        // context.
        if (SystemUtils.isContextExisted(context))
            super.show();
    }

    public interface CallBack{
        /**
         * token is the value that was sent with the successful validation, and code is the
         * server's data string.
         */
        void onResult(String token, String code);
    }
}
