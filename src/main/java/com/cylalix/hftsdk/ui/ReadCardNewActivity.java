/*
 * Shows a card-reading screen with an animated card image and passes each new intent to
 * CardInfoPresenter. When the presenter reports through showToast, the text goes back to the
 * caller as the "cardInfo" extra with AndroidJsActivity.CARD_READ_RESULT_CODE, and the activity
 * finishes. initViews must record the screen width before initData starts the animation.
 */
package com.cylalix.hftsdk.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cylalix.hftsdk.R;
import com.cylalix.hftsdk.interfa.ToastView;
import com.cylalix.hftsdk.presenter.CardInfoPresenter;
import com.cylalix.hftsdk.utils.NfcHelper;

/**
 * 新版读卡页面
 */
public class ReadCardNewActivity extends BaseActivity implements ToastView {
    public ImageView titleBack;
    public TextView titleActivityTitle;

    public ImageView image;
    public CardInfoPresenter nfcPresenter;
    public int width;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    @SuppressLint("WrongConstant")
    public void animRun(View view) {
        // Slides the image's X between width-200 and width/2, for example 880 to 540 on a 1080px
        // screen, 1.5 s each way, reversing forever.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "X", width - 200, width / 2);
        oa.setDuration(1500);
        oa.setRepeatCount(ValueAnimator.INFINITE);
        oa.setRepeatMode(ValueAnimator.REVERSE);
        oa.start();
    }

    @Override
    public void showToast(String info) {
        // Ends the read with the presenter's text as the result, rather than showing a toast.
        Intent intent = new Intent();
        intent.putExtra("cardInfo", info);
        setResult(AndroidJsActivity.CARD_READ_RESULT_CODE, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_read_card_new;
    }

    @Override
    public void initViews() {

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        // Stored for animRun's start and end positions.
        width = dm.widthPixels;

        nfcPresenter = new CardInfoPresenter(this);
    }

    @Override
    public void initData() {
        titleBack = (ImageView) findViewById(R.id.iv_back);
        titleActivityTitle = (TextView) findViewById(R.id.tv_title);
        image = findViewById(R.id.card1);
        initListener();
        animRun(image);

        // A status of 0 shows a dialog asking the user to enable NFC; the screen and animation
        // stay up.
        if (NfcHelper.getInstance().checkNfcStatus(this) == 0) {
            showMessageDialog("NFC功能未开启，\r\n请前往设置中心开启NFC功能");
        }
    }

    public final void initListener() {
        titleBack.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each intent delivered while the activity is running goes to the presenter.
        nfcPresenter.handleRelationIntent(intent);
    }

}
