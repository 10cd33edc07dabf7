package com.iflytek.oshall.wst.base.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

/**
 * Wrappers that configure PictureSelector. The four gallery methods share one option chain and
 * differ only in host (Activity or Fragment) and media type, so keep them in sync. Results return
 * either through onActivityResult with requestCode or through a listener.
 */
public class PictureSelectorUtil {

    /**
     * 图片选择器
     * @param activity Activity
     * @param maxSelectNum 最大选择数量
     * @param minSelectNum 最小选择数量
     * @param rootPath      根目录
     * @param isCompress       是否压缩
     * @param requestCode 请求码
     */
    public void initPictureSelector(Activity activity, int maxSelectNum, int minSelectNum, String rootPath,
                                           boolean isCompress, int requestCode) {
        // rootPath, or the WstImageUtil fallback when it is null, is only checked for null and
        // never passed to the selector. If both are null, nothing opens and the caller gets no
        // result and no error.
        if ((rootPath==null ? new WstImageUtil().getRootPath() : rootPath) != null) {
            // Multi-select (mode 2). minSelectNum and maxSelectNum are passed through unchecked,
            // so the caller must keep min no greater than max.
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .setRecyclerAnimationMode(-1)// 列表动画效果,无
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(minSelectNum)// 最少选择数
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选 PictureConfig.MULTIPLE （如需单选可设置 PictureConfig.SINGLE）
                    .isEditorImage(true)//  是否编辑
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(false)// 列表底部是否显示拍照按钮
                    .isUseCustomCamera(false)// 是否使用自定义相机 false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .setCameraImageFormat(".png")// 相机图片格式后缀,默认jpeg
                    .isEnableCrop(false)//  是否裁剪
                    .isCompress(isCompress)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);//结果回调onActivityResult code
        }
    }

    /**
     * 视频选择器
     * @param activity   activity
     * @param maxSelectNum  最大选择数量
     * @param minSelectNum   最小选择数量
     * @param rootPath       根目录
     * @param isCompress    是否压缩
     * @param requestCode   请求码
     */
    public void initVideoSelector(Activity activity, int maxSelectNum, int minSelectNum,
                                           String rootPath, boolean isCompress, int requestCode) {
        // Same chain as the image picker except openGallery(ofVideo()). The count and compression
        // options here apply to the video gallery.
        if ((rootPath==null ? new WstImageUtil().getRootPath() : rootPath) != null) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .setRecyclerAnimationMode(-1)// 列表动画效果,无
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(minSelectNum)// 最少选择数
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选 PictureConfig.MULTIPLE （如需单选可设置 PictureConfig.SINGLE）
                    .isEditorImage(true)//  是否编辑
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(false)// 列表底部是否显示拍照按钮
                    .isUseCustomCamera(false)// 是否使用自定义相机 false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .setCameraImageFormat(".png")// 相机图片格式后缀,默认jpeg
                    .isEnableCrop(false)//  是否裁剪
                    .isCompress(isCompress)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);//结果回调onActivityResult code
        }
    }

    /**
     * 图片选择器
     * @param fragment  fragment
     * @param maxSelectNum 最大选择数量
     * @param minSelectNum 最小选择数量
     * @param rootPath      根目录
     * @param isCompress       是否压缩
     * @param requestCode 请求码
     */
    public void initPictureSelector(Fragment fragment, int maxSelectNum, int minSelectNum, String rootPath,
                                           boolean isCompress,  int requestCode) {
        // Fragment host: the result comes back through the fragment's onActivityResult under
        // requestCode, not the activity's.
        if ((rootPath==null ? new WstImageUtil().getRootPath() : rootPath) != null) {
            PictureSelector.create(fragment)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .setRecyclerAnimationMode(-1)// 列表动画效果,无
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(minSelectNum)// 最少选择数
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选 PictureConfig.MULTIPLE （如需单选可设置 PictureConfig.SINGLE）
                    .isEditorImage(true)//  是否编辑
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(false)// 列表底部是否显示拍照按钮
                    .isUseCustomCamera(false)// 是否使用自定义相机 false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .setCameraImageFormat(".png")// 相机图片格式后缀,默认jpeg
                    .isEnableCrop(false)//  是否裁剪
                    .isCompress(isCompress)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);//结果回调onActivityResult code
        }
    }

    /**
     * 视频选择器
     * @param fragment  fragment
     * @param maxSelectNum  最大选择数量
     * @param minSelectNum   最小选择数量
     * @param rootPath       根目录
     * @param isCompress    是否压缩
     * @param requestCode   请求码
     */
    public void initVideoSelector(Fragment fragment, int maxSelectNum, int minSelectNum,
                                           String rootPath, boolean isCompress, int requestCode) {
        // Fragment-hosted video picker; the same null rule on rootPath applies.
        if ((rootPath==null ? new WstImageUtil().getRootPath() : rootPath) != null) {
            PictureSelector.create(fragment)
                    .openGallery(PictureMimeType.ofVideo())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .setRecyclerAnimationMode(-1)// 列表动画效果,无
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(minSelectNum)// 最少选择数
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选 PictureConfig.MULTIPLE （如需单选可设置 PictureConfig.SINGLE）
                    .isEditorImage(true)//  是否编辑
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(false)// 列表底部是否显示拍照按钮
                    .isUseCustomCamera(false)// 是否使用自定义相机 false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .setCameraImageFormat(".png")// 相机图片格式后缀,默认jpeg
                    .isEnableCrop(false)//  是否裁剪
                    .isCompress(isCompress)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(requestCode);//结果回调onActivityResult code
        }
    }


    /**
     * 图片采集
     * @param activity   activity
     * @param isCompress  是否压缩
     * @param requestCode  请求码
     */
    public void initPictureCapture(Activity activity, boolean isCompress, int requestCode) {
        // Opens the camera directly. There is no rootPath check and no min or max count, since
        // selection mode 1 allows a single image. Results come back through onActivityResult under
        // requestCode.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .setRecyclerAnimationMode(-1)// 列表动画效果,无
                .selectionMode(1)// 单选 PictureConfig.SINGLE
                .imageSpanCount(4)// 每行显示个数
                .isEditorImage(true)//  是否编辑
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(false)// 列表底部是否显示拍照按钮
                .isUseCustomCamera(false)// 是否使用自定义相机 false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setCameraImageFormat(".png")// 相机图片格式后缀,默认jpeg
                .isCompress(isCompress)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量
                .withAspectRatio(1, 1)// 裁剪比例 图片裁剪框的比例。如3:4
                .isCropDragSmoothToCenter(true)//拖动图片 裁剪框是否不动
                .rotateEnabled(true)// 裁剪是否可旋转图片，true默认支持
                .showCropFrame(true)// 是否显示裁剪边框,默认true
                .showCropGrid(false)// 是否显示裁剪矩形网格,默认true
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(requestCode);  //结果回调onActivityResult code
    }

    /**
     * 图片选择器
     * @param activity Activity
     * @param maxSelectNum 最大选择数量
     * @param minSelectNum 最小选择数量
     * @param rootPath      根目录
     * @param isCompress       是否压缩
     * @param listener 结果回调
     */
    public void initPictureSelector(Activity activity, int maxSelectNum, int minSelectNum, String rootPath,
                                           boolean isCompress, OnResultCallbackListener<LocalMedia> listener) {
        // This variant also needs a non-null listener. Without one, nothing opens and no callback
        // fires.
        if ((rootPath==null ? new WstImageUtil().getRootPath() : rootPath) != null &&listener!=null) {
            PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())
                    .imageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)// 是否开启微信图片选择风格
                    .setRecyclerAnimationMode(-1)// 列表动画效果,无
                    .maxSelectNum(maxSelectNum)// 最大图片选择数量
                    .minSelectNum(minSelectNum)// 最少选择数
                    .imageSpanCount(4)// 每行显示个数
                    .selectionMode(2)// 多选 PictureConfig.MULTIPLE （如需单选可设置 PictureConfig.SINGLE）
                    .isEditorImage(true)//  是否编辑
                    .isPreviewImage(true)// 是否可预览图片
                    .isCamera(false)// 列表底部是否显示拍照按钮
                    .isUseCustomCamera(false)// 是否使用自定义相机 false
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .setCameraImageFormat(".png")// 相机图片格式后缀,默认jpeg
                    .isEnableCrop(false)//  是否裁剪
                    .isCompress(isCompress)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(listener);//结果回调listener
        }
    }


    /**
     * 图片采集
     * @param activity   activity
     * @param isCompress  是否压缩
     * @param listener  结果回调
     */
    public void initPictureCapture(Activity activity, boolean isCompress, final OnResultCallbackListener<LocalMedia> listener) {
        // Unlike the listener-based gallery method, listener is not null-checked here before
        // forResult.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .setRecyclerAnimationMode(-1)// 列表动画效果,无
                .selectionMode(1)// 单选 PictureConfig.SINGLE
                .imageSpanCount(4)// 每行显示个数
                .isEditorImage(true)//  是否编辑
                .isPreviewImage(true)// 是否可预览图片
                .isCamera(false)// 列表底部是否显示拍照按钮
                .isUseCustomCamera(false)// 是否使用自定义相机 false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .setCameraImageFormat(".png")// 相机图片格式后缀,默认jpeg
                .isCompress(isCompress)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量
                .withAspectRatio(1, 1)// 裁剪比例 图片裁剪框的比例。如3:4
                .isCropDragSmoothToCenter(true)//拖动图片 裁剪框是否不动
                .rotateEnabled(true)// 裁剪是否可旋转图片，true默认支持
                .showCropFrame(true)// 是否显示裁剪边框,默认true
                .showCropGrid(false)// 是否显示裁剪矩形网格,默认true
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(listener);  //结果回调listener
    }
}
