/*
 * Renders a string as a QR code bitmap with ZXing: encodes it with fixed hints (UTF-8, low error
 * correction, no margin), then paints each set module black and each clear one in the background
 * color into an ARGB_8888 Android bitmap.
 */
package com.iflytek.oshall.ridecode.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QrCodeUtils {

    /**
     * Shared by every encode call; a change to this mutable map would affect all later codes.
     */
    public static final Map<EncodeHintType, Object> HINTS;
    public static final int BACKGROUND_COLOR_TRANSPARENT = 0;
    public static final int BACKGROUND_COLOR_WHITE = 0xFFFFFFFF;
    public static final int QR_CODE_COLOR = 0xFF000000;

    static {
        HINTS = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        HINTS.put(EncodeHintType.CHARACTER_SET, "utf-8");
        HINTS.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        // Margin 0 removes the quiet zone, so the code fills the bitmap edge to edge.
        HINTS.put(EncodeHintType.MARGIN, 0);
    }

    public static final Bitmap createBitmap(String content) {
        // Defaults to 200×200 pixels on white.
        return createBitmap(content, 200, BACKGROUND_COLOR_WHITE);
    }

    public static final Bitmap createBitmap(String content, int size, int backgroundColor) {
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = null;
        try {
            // ZXing reports bad content or sizes as WriterException or IllegalArgumentException;
            // both make the method return null.
            matrix = writer.encode(content, BarcodeFormat.QR_CODE, size, size, HINTS);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            return null;
        }
        // Only positive ints are kept: any color with alpha 0x80 or more is a negative int, so
        // e.g. 0xFFFFFFFF or 0xFF00FF00 falls back to white, and BACKGROUND_COLOR_TRANSPARENT (0)
        // does too.
        backgroundColor = backgroundColor > 0 ? backgroundColor : BACKGROUND_COLOR_WHITE;
        //生成二维码，并转换为bitmap
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Row-major buffer: pixel (x, y) sits at y*width + x, the layout setPixels expects with
        // stride width.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? QR_CODE_COLOR : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        return bitmap;
    }
}
