package com.iflytek.oshall.ahzwfw.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.oshall.ahzwfw.databinding.ActivityPersonalBinding;
import com.iflytek.oshall.ahzwfw.hydra.base.HydraBaseWebActivity;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

/**
 * 个人/法人办事主页（统一身份认证网页）
 * <p>
 * Opens "jumpurl" when given (the Mine page passes the legal-person home), otherwise the home
 * page for "type" ("1" personal, "2" legal person) with the unified-login "token", as the
 * personLogin and legalLogin page actions ask. The page runs in the Hydra web view, so its own
 * actions (onBack, failMsg, personLogin, legalLogin) keep working; closing it returns RESULT_OK
 * so the Mine page reloads the user.
 */
public class PersonalActivity extends HydraBaseWebActivity {

    private static final String HOME_BASE = "https://sso.portal.example/uccp-user/resources/appSystem/";

    public ActivityPersonalBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPersonalBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        String url = pageUrl(getIntent());
        if (url == null) {
            // Neither an address nor a token: there is no page to show.
            finish();
            return;
        }
        hydraLoadUrl(binding.llWebview, this, url);
    }

    private static String pageUrl(Intent intent) {
        String jumpUrl = intent.getStringExtra("jumpurl");
        if (WstStringUtils.isNotBlank(jumpUrl)) {
            return jumpUrl;
        }
        String token = intent.getStringExtra("token");
        if (WstStringUtils.isBlank(token)) {
            return null;
        }
        String home = "2".equals(intent.getStringExtra("type")) ? "legal/homeIndex.html" : "personal/homeIndex.html";
        return HOME_BASE + home + "?type=app&token=" + token;
    }

    private void close() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first, like a browser.
        if (mHydraWebView != null && mHydraWebView.canGoBack()) {
            mHydraWebView.goBack();
        } else {
            close();
        }
    }
}
