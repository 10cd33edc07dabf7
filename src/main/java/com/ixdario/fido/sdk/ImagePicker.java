/*
 * Process-wide singleton that holds image picker settings, plus the result code and Intent extra
 * keys that picker screens and their callers share. Settings are plain fields without
 * synchronization, read by whoever calls getInstance.
 */
package com.ixdario.fido.sdk;

import com.lzy.imagepicker.loader.ImageLoader;

/**
 * 图片选择器的全局设置：图片加载器、可选数量、是否显示拍照
 */
public class ImagePicker {
    /** 选择结果的 resultCode */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** 选择结果：图片路径列表 */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** 选择结果：是否原图 */
    public static final String EXTRA_IS_ORIGIN = "isOrigin";
    /** 预览：图片路径列表在 CacheManager 中的键 */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    /** 预览：起始位置 */
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";

    private static final ImagePicker INSTANCE = new ImagePicker();

    private ImageLoader mImageLoader;
    /**
     * Up to 9 images can be picked until setSelectLimit changes it; the value is stored as given,
     * with no range check.
     */
    private int mSelectLimit = 9;
    private boolean mShowCamera = true;

    public static ImagePicker getInstance() {
        return INSTANCE;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }
}
