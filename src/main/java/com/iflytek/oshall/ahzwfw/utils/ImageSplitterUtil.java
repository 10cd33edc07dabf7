package com.iflytek.oshall.ahzwfw.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * 滑块验证码背景图的切分与拼合
 */
public class ImageSplitterUtil {

    /**
     * Cuts the background into columns x rows pieces and lays them, in reading order, onto a new
     * bitmap scaled by density, so the picture matches the slider, whose track is measured in dp
     * (SlidingBlockDialog divides its progress by the same density). Columns that do not divide
     * the width evenly give the remainder to the last piece. Returns null for a missing bitmap or
     * a non-positive argument.
     */
    public static Bitmap split(Bitmap source, int columns, int rows, float density) {
        if (source == null || columns <= 0 || rows <= 0 || density <= 0) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int outWidth = Math.max(1, Math.round(width * density));
        int outHeight = Math.max(1, Math.round(height * density));
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        int pieceWidth = width / columns;
        int pieceHeight = height / rows;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                int left = column * pieceWidth;
                int top = row * pieceHeight;
                int right = column == columns - 1 ? width : left + pieceWidth;
                int bottom = row == rows - 1 ? height : top + pieceHeight;
                Rect src = new Rect(left, top, right, bottom);
                Rect dst = new Rect(Math.round(left * density), Math.round(top * density),
                        Math.round(right * density), Math.round(bottom * density));
                canvas.drawBitmap(source, src, dst, null);
            }
        }
        return result;
    }
}
