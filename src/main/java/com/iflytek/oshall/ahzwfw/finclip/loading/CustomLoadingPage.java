/*
 * Replaces the applet SDK's default loading and failure screens with app layouts supplied by the
 * two layout-resource methods. onUpdate swaps the logo for a GIF. The two-argument
 * onLoadingFailure restyles the retry button and shows a fixed retry-later title.
 */
package com.iflytek.oshall.ahzwfw.finclip.loading;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.finogeeks.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage;
import com.iflytek.oshall.ahzwfw.R;

import pl.droidsonroids.gif.GifImageView;

public class CustomLoadingPage extends IFinAppletLoadingPage {

    public CustomLoadingPage(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onLoadingFailure(@NonNull String state, @NonNull String msg) {
        // Views are looked up from the failure layout's root view, so btnNext and tvTitle must
        // exist in that hierarchy.
        Button login = getFailureLayout().getRootView().findViewById(R.id.btnNext);
        login.setBackground(getResources().getDrawable(R.drawable.login_orange_button_bg));
        TextView textView = getFailureLayout().getRootView().findViewById(R.id.tvTitle);
        textView.setVisibility(View.VISIBLE);
        textView.setText("加载失败，请稍后再试");
    }

    /**
     * The message-only failure overload changes nothing on screen.
     */
    @Override
    public void onLoadingFailure(@NonNull String msg) {

    }

    @Override
    public void onUpdate(@NonNull String progress, @NonNull String appletName) {
        // Runs on each progress update and sets the same drawable every time; progress and
        // appletName are not used.
        GifImageView gifImg = (GifImageView) getLoadingLayout().getRootView().findViewById(R.id.wst_logo);
        gifImg.setImageResource(R.drawable.base_wst_logo_gif);
    }

    @Override
    public int getFailureLayoutRes() {
        return R.layout.fin_applet_error_view;
    }

    @Override
    public int getLoadingLayoutRes() {
        return R.layout.activity_fantai_loading;
    }
}
