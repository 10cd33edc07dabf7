package com.iflytek.oshall.h5.imp;

import android.content.Context;

/**
 * 微政通一窗式h5 接口实现类
 */
public interface WstAbilityImp {
    /**
     * H5 跳转至原生服务
     *
     * @param context 上下文
     * @param isLogin 是否登录
     * @param url     跳转服务URL
     */
    void jumpService(Context context, boolean isLogin, String url);

    /**
     * 退出登录
     *
     * @param context 上下文
     */
    void logout(Context context);
}
