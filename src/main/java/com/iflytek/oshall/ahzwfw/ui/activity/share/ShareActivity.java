/*
 * Shows a share screen with a QR code for a fixed share page, with the app icon drawn in its
 * centre, and four buttons. Each button builds a ShareInfo for one share target and hands it to
 * the ShareHandler singleton. When the screen is opened with a non-blank "tag" extra, both the
 * title-bar back button and the hardware back key finish with RESULT_OK and an "isShare" extra.
 * That extra is "1" once any share button was tapped and null otherwise; without the tag, leaving
 * simply finishes. The share outcome that ShareHandler reports back is not used.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;

import com.iflytek.oshall.wst.base.utils.SystemUtils;
import com.ixdario.fido.sdk.QRCodeEncoder;
import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityShareBinding;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.share.core.ShareHandler;
import com.iflytek.oshall.share.data.ShareInfo;
import com.iflytek.oshall.share.data.ShareResult;
import com.iflytek.oshall.share.data.ShareType;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

public class ShareActivity extends MpaasBaseActivity implements View.OnClickListener {

    /**
     * Created in getInflater; initData, initView and onClick all reach their views through it, so
     * it must be inflated before they touch it.
     */
    public ActivityShareBinding binding;
    private Activity activity;
    /**
     * Stays null until a share button is tapped, then becomes "1". It records a tap, not a
     * completed share, because it is set before showShare and the callback ignores the result.
     */
    private String isShare;
    /**
     * Holds the "tag" extra; a non-blank value makes leaving the screen return a result to the
     * caller.
     */
    private String isPlugin;


    @Override
    public View getInflater() {
        binding = ActivityShareBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // Logo for the QR centre; the QR side is 180 dp converted to pixels, with black modules on
        // a white background.
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon_hefei);
        // 生成中间带logo的图片
        Bitmap zxingBitmap = QRCodeEncoder.syncEncodeQRCode("https://www.ahzwfw.gov.cn/bsdt-h5/agencyHall/share.do",
                SystemUtils.dp2px(activity, 180.0F), Color.BLACK, Color.WHITE, bmp);
        binding.zxing.setImageBitmap(zxingBitmap);

        String tag = "";
        // The extra is copied only when present, so isPlugin stays null and back just finishes
        // when the caller passes no tag.
        if (getIntent().getStringExtra("tag") != null) {
            tag = getIntent().getStringExtra("tag");
            isPlugin = tag;
        }
    }

    @Override
    public void initView() {
        // Assigned here and later passed to ShareHandler.shareToTarget and to dp2px.
        activity = this;
        binding.titleLayout.titleTv.setText(R.string.me_share);
        binding.titleLayout.backLayout.setOnClickListener(this);
        binding.shareWechat.setOnClickListener(this);
        binding.shareFrand.setOnClickListener(this);
        binding.shareQq.setOnClickListener(this);
        binding.shareWeibo.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // Same exit rule as onKeyDown: only callers that supplied a tag get a result back.
                if (WstStringUtils.isNotBlank(isPlugin)) {
                    //从插件跳转进入
                    Intent intent = new Intent();
                    intent.putExtra("isShare", isShare);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
                break;
            case R.id.share_wechat: {
                // Each share case builds a fresh ShareInfo. The targets differ only in their
                // fields: the CHAT_CIRCLE title has the slogan appended after a newline, and
                // QQ_FRIEND sets titleUrl where the others set url.
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.CHAT_FRIEND);
                shareInfo.setTitle("皖事通");
                shareInfo.setText("便民服务万事通,政务服务好帮手");
                shareInfo.setImageUrl("https://www.ahzwfw.gov.cn/wst-ds/wst-common/app-logo.png");
                shareInfo.setUrl("https://www.ahzwfw.gov.cn/bsdt-h5/agencyHall/share.do");
                // Set before sharing, so a cancelled or failed share still reports "1" on exit.
                isShare = "1";
                showShare(shareInfo);
                break;
            }
            case R.id.share_frand: {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.CHAT_CIRCLE);
                shareInfo.setTitle("皖事通\n便民服务万事通,政务服务好帮手");
                shareInfo.setText("便民服务万事通,政务服务好帮手");
                shareInfo.setImageUrl("https://www.ahzwfw.gov.cn/wst-ds/wst-common/app-logo.png");
                shareInfo.setUrl("https://www.ahzwfw.gov.cn/bsdt-h5/agencyHall/share.do");
                isShare = "1";
                showShare(shareInfo);
                break;
            }
            case R.id.share_qq: {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.QQ_FRIEND);
                shareInfo.setTitle("皖事通");
                shareInfo.setText("便民服务万事通,政务服务好帮手");
                shareInfo.setTitleUrl("https://www.ahzwfw.gov.cn/bsdt-h5/agencyHall/share.do");
                shareInfo.setImageUrl("https://www.ahzwfw.gov.cn/wst-ds/wst-common/app-logo.png");
                isShare = "1";
                showShare(shareInfo);
                break;
            }
            case R.id.share_weibo: {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setShareType(ShareType.SINA_WEINBO);
                shareInfo.setTitle("皖事通");
                shareInfo.setText("便民服务万事通,政务服务好帮手");
                shareInfo.setImageUrl("https://www.ahzwfw.gov.cn/wst-ds/wst-common/app-logo.png");
                shareInfo.setUrl("https://www.ahzwfw.gov.cn/bsdt-h5/agencyHall/share.do");
                isShare = "1";
                showShare(shareInfo);
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (WstStringUtils.isNotBlank(isPlugin)) {
                //从插件跳转进入
                Intent intent = new Intent();
                intent.putExtra("isShare", isShare);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
            // The back key is handled here after finishing, while every other key goes to the
            // default handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Registers a new, empty callback on the shared ShareHandler instance each time. It then sets
     * the info and starts sharing from this activity, so the info is in place before shareToTarget
     * is called.
     */
    private void showShare(ShareInfo shareInfo) {
        ShareHandler.getInstance().setShareCallBack(new ShareHandler.ShareCallBack() {
            @Override
            public void callBack(ShareResult shareResult) {
            }
        }).setShareInfo(shareInfo).shareToTarget(activity);
    }
}
