/*
 * Stand-in for the mPaaS Nebula H5 container (not served): the title bar of a page, supplied by
 * H5ViewProvider.createTitleView. The stand-in container places getContentView() above the page, hands it the page
 * (setH5Page) and sets the title, back button and translucent status bar; the other members are the container's
 * hooks for page-driven title changes.
 */
package com.alipay.mobile.nebula.view;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.api.H5Param;

public interface H5TitleView {

    void enableBackButtonBackground(boolean enable);

    void enableTitleSegControl(boolean enable);

    int getBackgroundColor();

    ColorDrawable getContentBgView();

    View getContentView();

    View getDivider();

    IH5TinyPopMenu getH5TinyPopMenu();

    View getHdividerInTitle();

    TextView getMainTitleView();

    View getOptionMenuContainer();

    View getOptionMenuContainer(int index);

    View getPopAnchor();

    TextView getSubTitleView();

    String getTitle();

    void initTitleSegControl(JSONObject param);

    void openTranslucentStatusBarSupport(int color);

    void releaseViewList();

    void resetTitleColor(int color);

    void setBackCloseBtnImage(String type);

    void setBackgroundAlphaValue(int alpha);

    void setBackgroundColor(int color);

    void setBtIcon(Bitmap bitmap, int index);

    void setH5Page(H5Page h5Page);

    void setIH5TinyPopMenu(IH5TinyPopMenu menu);

    void setIconBlueTheme();

    void setIconWhiteTheme();

    void setImgTitle(Bitmap bitmap);

    void setImgTitle(Bitmap bitmap, String contentDescription);

    void setOptionMenu(JSONObject param);

    void setOptionMenu(String text, JSONObject param);

    void setOptionType(H5Param.OptionType type);

    void setOptionType(H5Param.OptionType type, int index, boolean textEnable);

    void setSubTitle(String subTitle);

    View setTitleBarSearch(Bundle bundle);

    void setTitleColorBlueTheme();

    void setTitleColorWhiteTheme();

    void setTitleView(View view);

    void setTitle(String title);

    void setTitleTxtColor(int color);

    void showBackButton(boolean show);

    void showBackHome(boolean show);

    void showCloseButton(boolean show);

    void showOptionMenu(boolean show);

    void showTitleDisclaimer(boolean show);

    void showTitleLoading(boolean show);

    void switchToBlueTheme();

    void switchToTitleBar();

    void switchToWhiteTheme();
}
