package com.iflytek.oshall.ahzwfw.utils;

/**
 * 保存图片到系统相册：与 H5 模块共用 com.iflytek.oshall.h5.utils.ImageSaver 的
 * saveImageToMediaStore(ContentResolver, Bitmap, String)。
 */
public class ImageSaver extends com.iflytek.oshall.h5.utils.ImageSaver {
}
