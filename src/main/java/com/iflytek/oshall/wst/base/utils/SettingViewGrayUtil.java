/*
 * Renders a view in grayscale by giving it a hardware layer whose paint carries a zero-saturation
 * color matrix filter. cancelViewGray replaces that paint with a filter-free one on the same layer
 * type. Both calls ignore a null view.
 */
package com.iflytek.oshall.wst.base.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class SettingViewGrayUtil {
    public static void setViewGray(View view) {
        if (view != null) {
            // 1.创建一个画笔,画笔是黑白的
            Paint paint = new Paint();
            // --------将原色彩通过一个矩阵生成一个新的色彩------------
            ColorMatrix matrix = new ColorMatrix();
            // --2.设置矩阵饱和度为0；矩阵上的值范围为0-1 0表示色彩全部丢失只剩下灰黑白；1表示不变；
            matrix.setSaturation(0);

            // 3.将矩阵定义给一个颜色过滤器
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            // 4.将画笔赋予过滤器
            paint.setColorFilter(filter);

            // 绑定控件或者布局
            // 将控件和该画笔绑定，使用硬件层渲染
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    public static void cancelViewGray(View view) {
        if (view != null) {
            // 1.创建一个画笔
            Paint paint = new Paint();
            // 直接把过滤器置空
            paint.setColorFilter(null);
            // The view keeps a hardware layer after cancelling; only the filter is removed, so
            // colors return while the layer type is unchanged.
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
