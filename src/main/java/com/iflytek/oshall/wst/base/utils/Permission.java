package com.iflytek.oshall.wst.base.utils;

import android.Manifest;

/**
 * 描述：运行时权限分组
 */
public class Permission {

    /**
     * 一次申请的权限组
     */
    public static final class Group {
        /**
         * 存储读写
         */
        public static final String[] STORAGE = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};

        /**
         * 精确与粗略定位
         */
        public static final String[] LOCATION = new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION};
    }
}
