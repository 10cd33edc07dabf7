/*
 * Modal consent screen shown before first use. initView builds the consent paragraph from five
 * text fragments, two of which are clickable links to agreement pages opened in an external
 * browser, and renders the numbered permission list from HTML. The sure button writes the
 * authorization value and a blank tourist-visit value to preferences and returns flag "true". The
 * exit button returns flag "false" and writes nothing. Both paths use RESULT_OK, so the caller
 * must read the "flag" extra to tell them apart. The back key is held back, so the screen can only
 * be left through these two buttons.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.welcome;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.DialogPrivacyAgreementBinding;
import com.iflytek.oshall.wst.base.baseUI.BaseUIActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstPreferencesUtils;

public class PrivacyAgreementDialog extends BaseUIActivity implements View.OnClickListener {


    /**
     * Set in getInflater; initView reaches every view through it, so it relies on getInflater
     * having run first.
     */
    public DialogPrivacyAgreementBinding binding;
    private Activity mActivity;
    /**
     * initView joins the fragments in the order ONE, TWO, THREE, FOUR, FIVE; only TWO and FOUR are
     * wrapped as links.
     */
    private final String PRIVACY_AGREEMENT_ONE = "感谢您使用皖事通！根据《常见类型移动互联网应用程序必要个人信息范围规定》，App基本功能为提供政务服务，App无必要个人信息收集。在您使用服务前，请仔细阅读";
    private final String PRIVACY_AGREEMENT_TWO = "《安徽政务服务网个人用户注册协议》";
    private final String PRIVACY_AGREEMENT_THREE = "和";
    private final String PRIVACY_AGREEMENT_FOUR = "《“皖事通”APP用户隐私协议》";
    private final String PRIVACY_AGREEMENT_FIVE = "，以便您能更好地行使个人权利和保护个人信息。为了更好地为您服务，特向您说明如下：";
    /**
     * Shown through Html.fromHtml, so each <br/> becomes a line break and each <b> section is
     * drawn bold.
     */
    private final String HTML_CONTENT = "1、为向您提供各项服务，我们会收集、使用必要的信息；<br/>2、为保障您的账号与使用安全，我们需要获取<b>读取本机识别码权限</b>；为进行日志缓存，或为您提供语音、图片、视频等下载，我们需要<b>获取本机存储权限</b>；为了使用智能客服和语音搜索功能，我们需要<b>获取本机录音权限</b>；为实现地市分厅访问和长三角漫游，我们需要<b>获取本机定位信息权限</b>；所有获取权限描述和用途在隐私协议中有详细说明；<br/>3、我们会采用业界先进的安全措施保护您的信息安全；<br/>4、未经您同意，我们不会向第三方提供您的信息；<br/>5、您可以查询、更正您的个人信息，我们也提供账号注销的渠道";

    /**
     * 是否点击过
     */
    private boolean isClick = false;


    /**
     * Stores consent, sets a "flag" = "true" result and closes. isClick is cleared before finish,
     * but the activity is finishing, so no second tap can reach it.
     */
    private void agreementClick() {
        WstPreferencesUtils.setString(mActivity, "USER_AUTHORIZATION", "authorization");
        WstPreferencesUtils.setString(mActivity, "TOURIST_VISIT", "");
        Intent intent = new Intent();
        intent.putExtra("flag", "true");
        setResult(Activity.RESULT_OK, intent);
        isClick = false;
        finish();
    }

    @Override
    public void setScreenState(Boolean isCallingFinish, Boolean landscape) {
        // Ignores the caller's arguments and always passes false for both to the base class.
        super.setScreenState(false, false);
    }

    @Override
    public View getInflater() {
        binding = DialogPrivacyAgreementBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

        binding.exit.setOnClickListener(this);
        binding.sure.setOnClickListener(this);

        //给不同点击部分设置不同的颜色
        SpannableString privacyAgreementTwo = new SpannableString(PRIVACY_AGREEMENT_TWO);
        // The span covers the whole fragment, 0 to length. SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended beside it from joining the link.
        privacyAgreementTwo.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gov-portal.example/wst-ds/userAgreement/#/index"));
                // If no installed app can handle the VIEW intent, the tap does nothing instead of
                // throwing ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the base link styling, then swaps the colour and removes the underline
                // that ClickableSpan draws by default.
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.color_035ff7));
                ds.setUnderlineText(false);
            }
        }, 0, privacyAgreementTwo.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //给不同点击部分设置不同的颜色
        SpannableString privacyAgreementFour = new SpannableString(PRIVACY_AGREEMENT_FOUR);
        privacyAgreementFour.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.gov-portal.example/wst-ds/userProtocol/index.html"));
                // Same guard as the first link: no handling app means no action.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mActivity.getResources().getColor(R.color.color_035ff7));
                ds.setUnderlineText(false);
            }
        }, 0, privacyAgreementFour.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // setText followed by append builds one styled text, and the appended SpannableStrings
        // keep their spans. The spans only get taps once LinkMovementMethod is set below.
        binding.privacyAgreementContent.setText(PRIVACY_AGREEMENT_ONE);
        binding.privacyAgreementContent.append(privacyAgreementTwo);
        binding.privacyAgreementContent.append(PRIVACY_AGREEMENT_THREE);
        binding.privacyAgreementContent.append(privacyAgreementFour);
        binding.privacyAgreementContent.append(PRIVACY_AGREEMENT_FIVE);
        //设置点击部分
        binding.privacyAgreementContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.htmlContent.setText(Html.fromHtml(HTML_CONTENT));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // isClick lets a quick double tap call agreementClick only once.
                if (!isClick) {
                    isClick = true;
                    agreementClick();
                }

                break;
            case R.id.exit:
                // The exit path goes on only when ClickCountUtil.isFastClick() returns true; any
                // other tap is dropped.
                boolean isFast = ClickCountUtil.isFastClick();
                if (!isFast) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("flag", "false");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // These two window flags let the layout extend past the screen decorations.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is returned as unhandled without calling super, so the activity's default back
        // handling, which would close the screen, does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

}
