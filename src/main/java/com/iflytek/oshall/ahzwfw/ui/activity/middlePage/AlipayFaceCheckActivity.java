/*
 * Shows a confirmation screen before sending identity verification to an external app through a
 * VIEW intent on the URL given in the "path" extra, then reports the outcome to the caller as a
 * "bizNo" result extra. initData stores the URL, initView sets up the hint dialog and click
 * listeners, and onClick either leaves or starts the external app. The verified result comes back
 * as a new VIEW intent in onNewIntent, whose "bizNo" query parameter is returned with RESULT_OK.
 * Back, cancel and the back key all return RESULT_OK with an empty "bizNo".
 */
package com.iflytek.oshall.ahzwfw.ui.activity.middlePage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityPcfaceStartBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.utils.ClickCountUtil;
import com.iflytek.oshall.wst.base.utils.WstToastUtil;

public class AlipayFaceCheckActivity extends MpaasBaseActivity implements View.OnClickListener {

    public ActivityPcfaceStartBinding binding;
    private Activity activity;
    /**
     * Target URI read in initData and handed to openZfb; it stays null when the starting intent
     * has no "path" extra.
     */
    private String path;

    @Override
    public View getInflater() {
        binding = ActivityPcfaceStartBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        if (this.getIntent()!=null){
            path=this.getIntent().getStringExtra("path");
        }
    }

    @Override
    public void initView() {
        activity = AlipayFaceCheckActivity.this;
        binding.title.titleTv.setText("身份验证");
        binding.title.backLayout.setOnClickListener(this);
        binding.hintLayout.cancel.setOnClickListener(this);
        binding.hintLayout.ok.setOnClickListener(this);
        // The shared hint layout is reused here as a plain prompt, so its divider lines, voice
        // switch and reading controls are hidden.
        binding.hintLayout.hint.setText("为完成身份核验，皖事通将跳转至支付宝进行验证");
        binding.hintLayout.hint.setTypeface(null, Typeface.NORMAL);
        binding.hintLayout.line.setVisibility(View.GONE);
        binding.hintLayout.line2.setVisibility(View.GONE);
        binding.hintLayout.voiceSwitchRl.setVisibility(View.INVISIBLE);
        binding.hintLayout.readLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout: {
                // Each button acts only when ClickCountUtil.isFastClick() returns true; any other
                // tap is dropped.
                if (ClickCountUtil.isFastClick()){
                    back();
                }
                break;
            }
            case R.id.cancel: {
                if (ClickCountUtil.isFastClick()){
                    back();
                }
                break;
            }
            case R.id.ok: {
                if (ClickCountUtil.isFastClick()){
                    openZfb(path);
                }
                break;
            }
        }
    }

    /**
     * Cancelling still uses RESULT_OK, so the caller must tell cancel from success by the empty
     * "bizNo" value, not by the result code.
     */
    private void back() {
        Intent intent = new Intent();
        intent.putExtra("bizNo", "");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here and super is skipped, so back() decides the result instead
        // of the default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            getH5Param(intent);
        }
    }

    private void getH5Param(Intent intent) {
        // Only VIEW intents carry the verification result; the action is then cleared so the same
        // intent no longer matches if it is looked at again.
        if (intent!=null&&"android.intent.action.VIEW".equals(intent.getAction())) {
            Uri uri = intent.getData();
            intent.setAction(null);
            // With no data URI the activity stays open. getQueryParameter gives null when "bizNo"
            // is absent, so the returned extra can be null.
            if (uri != null) {
                String bizNo = uri.getQueryParameter("bizNo");
                Intent intent1 = new Intent();
                intent1.putExtra("bizNo", bizNo);
                setResult(RESULT_OK, intent1);
                finish();
            }
        }
    }

    /**
     * Any exception from parsing or launching, such as ActivityNotFoundException when no app
     * handles the URI, shows an install prompt and finishes without setting a result, so the
     * caller gets RESULT_CANCELED.
     */
    private void openZfb(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
        } catch (Exception e) {
            WstToastUtil.showToast(this, "请先安装支付宝");
            finish();
            e.printStackTrace();
        }
    }
}
