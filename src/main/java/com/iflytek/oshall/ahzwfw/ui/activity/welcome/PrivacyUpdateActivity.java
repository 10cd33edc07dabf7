/*
 * Screen shown when the privacy agreement has changed. initData reads the "privacyVersion" extra,
 * and initView builds a paragraph with one link that opens the agreement inside the app's
 * AuthorizeWebActivity. The sure button stores the version under "PRIVACY_VERSION" when it is not
 * blank and returns "isAuth" = "true" with RESULT_OK. The cancel button opens a confirmation
 * dialog whose cancel handler exits the whole app through ActivityTack. As in the first-use
 * dialog, the back key is not passed on, so only these buttons leave the screen.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityPrivacyUpdateBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.CommonDialog;
import com.iflytek.oshall.wst.base.data.ActivityTack;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class PrivacyUpdateActivity extends MpaasBaseActivity implements View.OnClickListener {


    public ActivityPrivacyUpdateBinding binding;
    /**
     * Assigned in initView and used by the link and showCancelDialog, so both depend on initView
     * having run.
     */
    private Activity activity;
    private Intent intent;
    /**
     * Stays null when there is no intent or no extra; the sure button then skips the preference
     * write.
     */
    private String privacyVersion;

    private final String PRIVACY_AGREEMENT_ONE = "首先感谢您选择使用皖事通APP！我们非常重视您的个人信息和隐私保护。本产品修订了新版的隐私协议，为了更好的保障您的个人权益，在继续使用本产品前，请您务必审慎阅读新版";
    private final String PRIVACY_AGREEMENT_TWO = "《“皖事通”APP用户隐私协议》";
    private final String PRIVACY_AGREEMENT_THREE = "内的所有条款。如您对以上协议有任何疑问，可通过隐私协议内的联系方式与我们联系。";

    /**
     * The dialog is built non-cancelable. onCancelClick exits the whole app, and onOkClick is
     * empty, so that button changes nothing here.
     */
    private void showCancelDialog() {
        new CommonDialog(activity)
                .setCancelAble(false)
                .setTitleText("不同意《隐私协议》并退出？")
                .setContentText("您确定不同意吗？不同意更新后的《隐私协议》您将无法继续使用皖事通APP。")
                .setSureButtonTextColor(R.color.color_333333)
                .setTextLeft()
                .setButtonTwoListener(new CommonDialog.ButtonTwoListener() {
                    @Override
                    public void onCancelClick(View view) {
                        ActivityTack.getInstance().appExit();
                    }

                    @Override
                    public void onOkClick(View view) {

                    }
                }, "不同意退出", "取消")
                .build();
    }

    @Override
    public View getInflater() {
        binding = ActivityPrivacyUpdateBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        intent = getIntent();
        // Guards against a missing intent, which would leave privacyVersion null.
        if (intent != null) {
            privacyVersion = intent.getStringExtra("privacyVersion");
        }
    }

    @Override
    public void initView() {
        activity = this;
        binding.cancel.setOnClickListener(this);
        binding.sure.setOnClickListener(this);
        //给不同点击部分设置不同的颜色
        SpannableString privacyAgreementTwo = new SpannableString(PRIVACY_AGREEMENT_TWO);
        privacyAgreementTwo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // Uses an explicit component, so no resolveActivity check is made. "hideBack" is
                // passed as the string "1", not a boolean.
                Intent intent = new Intent(activity, AuthorizeWebActivity.class);
                intent.putExtra("extraUrl", "https://www.gov-portal.example/wst-ds/userProtocol/index.html");
                intent.putExtra("hideBack", "1");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Colours the link and removes ClickableSpan's default underline.
                ds.setColor(getResources().getColor(R.color.color_035ff7));
                ds.setUnderlineText(false);
            }
        }, 0, privacyAgreementTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Same setText/append pattern; the link needs LinkMovementMethod, set below, before it
        // receives taps.
        binding.htmlTv.setText(PRIVACY_AGREEMENT_ONE);
        binding.htmlTv.append(privacyAgreementTwo);
        binding.htmlTv.append(PRIVACY_AGREEMENT_THREE);
        //设置点击部分
        binding.htmlTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                showCancelDialog();
                break;
            case R.id.sure:
                // A null or blank version leaves any previously stored "PRIVACY_VERSION"
                // unchanged.
                if(WstStringUtils.isNotBlank(privacyVersion)) {
                    WstPreferencesUtils.setString(activity, "PRIVACY_VERSION", privacyVersion);
                }
                Intent intent = new Intent();
                // The result key is "isAuth", not "flag" as in the first-use dialog, so callers
                // must read the key that matches this screen.
                intent.putExtra("isAuth", "true");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without super keeps the default back handling from closing the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }
}
