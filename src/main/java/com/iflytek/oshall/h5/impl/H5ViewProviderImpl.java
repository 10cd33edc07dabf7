/*
 * Supplies the H5 container's custom views. Only the title view is built here: an H5MpaasTitleView
 * wired to the injected H5TitleMoreImp. The navigation menu, pull header and web content factories
 * all return null.
 */
package com.iflytek.oshall.h5.impl;

import android.content.Context;
import android.view.ViewGroup;

import com.alipay.mobile.nebula.provider.H5ViewProvider;
import com.alipay.mobile.nebula.view.H5NavMenuView;
import com.alipay.mobile.nebula.view.H5PullHeaderView;
import com.alipay.mobile.nebula.view.H5TitleView;
import com.alipay.mobile.nebula.view.H5WebContentView;
import com.iflytek.oshall.h5.customview.view.H5MpaasTitleView;
import com.iflytek.oshall.h5.imp.H5TitleMoreImp;

/**
 * @ClassName: H5ViewProviderImpl
 * @Description: 自定义标题文件
 */

public class H5ViewProviderImpl implements H5ViewProvider {
  private H5TitleMoreImp h5TitleMoreImp;

  public H5ViewProviderImpl(H5TitleMoreImp h5TitleMoreImp){
    this.h5TitleMoreImp = h5TitleMoreImp;
  }

  @Override
  public H5TitleView createTitleView(Context context) {
    // Each call makes a new title view, and every one of them shares the single H5TitleMoreImp
    // given to the constructor.
    return new H5MpaasTitleView(context).setH5TitleMoreImp(h5TitleMoreImp);
  }

  @Override
  public H5NavMenuView createNavMenu() {
    // The same null return is used by the pull header and web content factories below.
    return null;
  }

  @Override
  public H5PullHeaderView createPullHeaderView(Context context, ViewGroup viewGroup) {
    return null;
  }

  @Override
  public H5WebContentView createWebContentView(Context context) {
    return null;
  }
}
