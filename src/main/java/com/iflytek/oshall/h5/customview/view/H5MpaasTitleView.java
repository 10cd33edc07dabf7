/*
 * Gives the mPaaS H5 container a custom title bar built from a view binding: a status-bar spacer,
 * back, close and more buttons, and a title text. The container drives it through the H5TitleView
 * interface. Many of those callbacks are empty or return null. The implemented ones set text,
 * colors, alpha, theme icons and back-button visibility on the bound views. setH5Page is where
 * page state arrives: it reads service parameters and the current URL, keeps the page for button
 * events, and switches tiny apps to a transparent status bar. Back and close become page events,
 * while more is handed the collected parameters through the H5TitleMoreImp set by
 * setH5TitleMoreImp.
 */
package com.iflytek.oshall.h5.customview.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Param;
import com.alipay.mobile.nebula.util.H5Log;
import com.alipay.mobile.nebula.util.H5StatusBarUtils;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.IH5TinyPopMenu;
import com.iflytek.oshall.h5.R;
import com.iflytek.oshall.h5.databinding.LayoutH5MpaasTitleBinding;
import com.iflytek.oshall.h5.imp.H5TitleMoreImp;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: mpass的H5标题栏自定义实现
 */
public class H5MpaasTitleView implements H5TitleView, View.OnClickListener {
    /**
     * The constructor's context. It drives status-bar changes and is passed to the more handler,
     * and openTranslucentStatusBarSupport casts it to Activity.
     */
    public Context mContext;
    public LayoutH5MpaasTitleBinding binding;
    public H5Page h5Page;
    private H5TitleMoreImp h5TitleMoreImp;
    /**
     * Filled from the page's context in setH5Page; both theme switches do nothing while it is
     * null.
     */
    private Context context;
    /**
     * Starts empty and changes only when the page supplies a non-blank value, so a blank parameter
     * keeps the earlier value.
     */
    private String serviceName = "";
    private String serviceId = "";
    /**
     * Unlike the other service fields, isBmzx and serviceInfo start null, so the more-click map
     * can carry null for them.
     */
    private String isBmzx;
    /**
     * Captured once in setH5Page and not refreshed when the page navigates later.
     */
    private String lastLoadUrl = "";
    private String serviceInfo;

    public H5MpaasTitleView(Context context) {
        mContext = context;
        binding = LayoutH5MpaasTitleBinding.inflate(LayoutInflater.from(context));
        //设置沉浸式
        setScreenState(false, true);
        binding.crossBack.setVisibility(View.VISIBLE);
        binding.crossClose.setVisibility(View.VISIBLE);
        binding.serviceMore.setVisibility(View.VISIBLE);
        // All three buttons share onClick, which tells them apart by view id.
        binding.crossBack.setOnClickListener(this::onClick);
        binding.crossClose.setOnClickListener(this::onClick);
        binding.serviceMore.setOnClickListener(this::onClick);
    }

    @Override
    public void enableBackButtonBackground(boolean enable) {

    }

    @Override
    public void enableTitleSegControl(boolean enable) {
    }

    @Override
    public int getBackgroundColor() {
        // Only a plain color background can report a color; any other drawable, or none, yields 0,
        // which is fully transparent black.
        if (binding.crossTitle.getBackground() instanceof ColorDrawable) {
            return ((ColorDrawable) binding.crossTitle.getBackground()).getColor();
        }

        return 0;
    }

    @Override
    public ColorDrawable getContentBgView() {
        return null;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public IH5TinyPopMenu getH5TinyPopMenu() {
        return null;
    }

    @Override
    public View getHdividerInTitle() {
        return null;
    }

    @Override
    public TextView getMainTitleView() {
        return binding.crossTitleTxt;
    }

    @Override
    public View getOptionMenuContainer() {
        return null;
    }

    @Override
    public View getOptionMenuContainer(int index) {
        return null;
    }

    @Override
    public View getPopAnchor() {
        return null;
    }

    @Override
    public TextView getSubTitleView() {
        return null;
    }

    @Override
    public String getTitle() {
        return binding.crossTitleTxt.getText().toString();
    }

    @Override
    public void initTitleSegControl(JSONObject jsonObject) {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cross_back) {
            // Back and close do not act directly; they send toolbar events to the page so the
            // container handles them.
            h5Page.sendEvent("h5ToolbarBack", null);
        } else if (v.getId() == R.id.cross_close) {
            h5Page.sendEvent("h5ToolbarClose", null);
        } else if (v.getId() == R.id.service_more) {
            if (h5TitleMoreImp != null) {
                // Rebuilt on every click from the fields set in setH5Page, so it reflects the page
                // as it was when attached.
                Map<String, String> map = new HashMap<>();
                map.put("serviceName", serviceName);
                map.put("serviceId", serviceId);
                map.put("isBmzx", isBmzx);
                map.put("lastLoadUrl", lastLoadUrl);
                map.put("serviceInfo", serviceInfo);
                h5TitleMoreImp.clickMore(mContext, map, h5Page.getWebView(), binding.getRoot());
            }
        }
    }

    @Override
    public void openTranslucentStatusBarSupport(int color) {
        // Only tiny apps on devices H5StatusBarUtils supports get the spacer. A zero status-bar
        // height leaves the spacer hidden and skips coloring.
        if (h5Page != null && h5Page.isTinyApp() && H5StatusBarUtils.isSupport()) {
            final int statusBarHeight = H5StatusBarUtils.getStatusBarHeight(mContext);
            if (statusBarHeight == 0){
                return;
            }
            // The spacer takes the exact status-bar height so the title row starts just below the
            // bar.
            ViewGroup.LayoutParams layoutParams = binding.statusView.getLayoutParams();
            layoutParams.height = statusBarHeight;
            binding.statusView.setLayoutParams(layoutParams);
            binding.statusView.setVisibility(View.VISIBLE);
            try {
                // Needs mContext to be an Activity. A failed cast or call is only logged, and the
                // spacer stays visible.
                H5StatusBarUtils.setTransparentColor((Activity) mContext, color);
            } catch (Exception e) {
                H5Log.e("MpaasDefaultH5TitleView", e);
            }
        }
    }

    @Override
    public void releaseViewList() {
    }

    @Override
    public void resetTitleColor(int color) {
    }

    @Override
    public void setBackCloseBtnImage(String type) {
    }

    @Override
    public void setBackgroundAlphaValue(int alpha) {
        if (binding.crossTitle.getBackground() != null) {
            // mutate gives this drawable its own state, so the alpha change does not reach other
            // views that share the same drawable resource.
            binding.crossTitle.getBackground().mutate().setAlpha(alpha);
        }
        if (binding.statusView.getBackground() != null) {
            binding.statusView.getBackground().mutate().setAlpha(alpha);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // The title row and status spacer always get the same color, so they read as one bar.
        binding.crossTitle.setBackgroundColor(color);
        binding.statusView.setBackgroundColor(color);
    }

    @Override
    public void setBtIcon(Bitmap bitmap, int index) {
    }

    @Override
    public void setH5Page(H5Page h5Page) {
        this.h5Page = h5Page;
        // Each parameter is read again for the blank check and then for the assignment; any
        // missing or blank one leaves its field unchanged.
        if (h5Page != null && h5Page.getParams() != null) {
            if (WstStringUtils.isNotBlank(h5Page.getParams().getString("serviceName"))) {
                serviceName = h5Page.getParams().getString("serviceName");
            }
            if (WstStringUtils.isNotBlank(h5Page.getParams().getString("serviceId"))) {
                serviceId = h5Page.getParams().getString("serviceId");
            }
            if (WstStringUtils.isNotBlank(h5Page.getParams().getString("isBmzx"))) {
                isBmzx = h5Page.getParams().getString("isBmzx");
            }
            if (WstStringUtils.isNotBlank(h5Page.getParams().getString("serviceInfo"))) {
                serviceInfo = h5Page.getParams().getString("serviceInfo");
            }
            if (h5Page.getWebView() != null) {
                lastLoadUrl = h5Page.getWebView().getUrl();
            }
        }
        // The theme switches use this page-derived context, not mContext.
        if (h5Page != null && h5Page.getContext() != null && h5Page.getContext().getContext() != null) {
            context = h5Page.getContext().getContext();
        }
        // Tiny apps get a transparent status bar with layout extending under it and no
        // light-status flag, so the system draws light icons; the spacer from
        // openTranslucentStatusBarSupport fills the top.
        if (h5Page != null && h5Page.isTinyApp()) {
            setScreenState(true, false);
        }
    }

    /**
     * Returns this for chaining after construction; until it is set, the more button does nothing.
     */
    public H5MpaasTitleView setH5TitleMoreImp(H5TitleMoreImp h5TitleMoreImp) {
        this.h5TitleMoreImp = h5TitleMoreImp;
        return this;
    }

    @Override
    public void setIH5TinyPopMenu(IH5TinyPopMenu menu) {
    }

    @Override
    public void setIconBlueTheme() {
    }

    @Override
    public void setIconWhiteTheme() {
    }

    @Override
    public void setImgTitle(Bitmap bitmap) {
    }

    @Override
    public void setImgTitle(Bitmap bitmap, String contentDescription) {
    }

    @Override
    public void setOptionMenu(JSONObject param) {
    }

    @Override
    public void setOptionMenu(String text, JSONObject param) {
    }

    @Override
    public void setOptionType(H5Param.OptionType type) {
    }

    @Override
    public void setOptionType(H5Param.OptionType type, int index, boolean textEnable) {
    }

    /**
     * Does nothing unless mContext is an Activity on API 23 or higher, the level where
     * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists.
     */
    public void setScreenState(Boolean isTransStatus, Boolean isLightStyle) {
        if (mContext == null) {
            return;
        }
        if (mContext instanceof Activity) {
            Activity activity = (Activity)mContext;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Window窗口是android所有视图的载体
                Window window = activity.getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // 添加Flag把状态栏设为可绘制模式
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                //设置状态栏颜色
                window.setStatusBarColor(Color.TRANSPARENT);
                // isTransStatus adds LAYOUT_FULLSCREEN with LAYOUT_STABLE so content draws under
                // the bar, and isLightStyle adds the dark-icon flag. For example, (true, false)
                // gives full-bleed layout with light icons.
                if (isTransStatus) {
                    if (isLightStyle) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    if (isLightStyle) {
                        // The white decor background shows through the transparent status bar,
                        // keeping the dark icons readable.
                        window.getDecorView().setBackgroundColor(Color.WHITE);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        // SYSTEM_UI_FLAG_VISIBLE is 0, so this clears any light-icon or
                        // fullscreen-layout flags set earlier.
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void setSubTitle(String subTitle) {
    }

    @Override
    public View setTitleBarSearch(Bundle bundle) {
        return null;
    }

    @Override
    public void setTitleColorBlueTheme() {
    }

    @Override
    public void setTitleColorWhiteTheme() {
    }

    @Override
    public void setTitleView(View view) {
    }

    @Override
    public void setTitle(String title) {
        binding.crossTitleTxt.setText(title);
    }

    @Override
    public void setTitleTxtColor(int color) {
        binding.crossTitleTxt.setTextColor(color);
    }

    @Override
    public void showBackButton(boolean show) {
        // GONE rather than INVISIBLE, so the title row reclaims the button's space.
        binding.crossBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBackHome(boolean show) {
    }

    @Override
    public void showCloseButton(boolean show) {
    }

    @Override
    public void showOptionMenu(boolean show) {
    }

    @Override
    public void showTitleDisclaimer(boolean show) {
    }

    @Override
    public void showTitleLoading(boolean show) {
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void switchToBlueTheme() {
        // Both theme switches apply only to tiny apps whose context was captured in setH5Page;
        // otherwise the icons keep their layout defaults. Blue sets dark text and icons, and white
        // sets white ones.
        if (h5Page != null && h5Page.isTinyApp()) {
            if(context != null) {
                binding.crossTitleTxt.setTextColor(context.getResources().getColor(R.color.color_333333));
                binding.backIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.base_left_arrow));
                binding.closeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpaas_service_close_page));
                binding.moreIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpaas_service_more));
            }
        }
    }

    @Override
    public void switchToTitleBar() {

    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void switchToWhiteTheme() {
        if (h5Page != null && h5Page.isTinyApp()) {
            if(context != null) {
                binding.crossTitleTxt.setTextColor(context.getResources().getColor(R.color.white));
                binding.backIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpaas_left_arrow_white));
                binding.closeIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpaas_service_close_page_white));
                binding.moreIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.mpaas_service_more_white));
            }
        }
    }
}
