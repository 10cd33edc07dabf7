/*
 * Stand-in for the mPaaS scan SDK (not served). Decoding a code image hands on to zxing (served). The camera is a
 * device that is not rebuilt: there is no live preview, so openCameraAndStartScan reports an MPScanError
 * (ERROR_CAMERA_OPEN) to the listener, getCamera() is null and the torch stays off.
 */
package com.alipay.android.phone.scancode.export.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.TextureView;

import com.alipay.android.phone.scancode.export.listener.MPImageGrayListener;
import com.alipay.android.phone.scancode.export.listener.MPScanListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class MPScanner {

    private final Context context;
    private final List<MPRecognizeType> recognizeTypes =
            new ArrayList<>(Arrays.asList(MPRecognizeType.values()));
    private MPScanListener scanListener;
    private MPImageGrayListener grayListener;
    private TextureView displayView;
    private Rect scanRegion;

    public MPScanner(Context context) {
        this.context = context;
    }

    public void setRecognizeType(MPRecognizeType... types) {
        recognizeTypes.clear();
        if (types != null) {
            Collections.addAll(recognizeTypes, types);
        }
    }

    public void setMPScanListener(MPScanListener listener) {
        this.scanListener = listener;
    }

    public void setMPImageGrayListener(MPImageGrayListener listener) {
        this.grayListener = listener;
    }

    public void setDisplayView(TextureView view) {
        this.displayView = view;
    }

    public void setScanRegion(Rect region) {
        this.scanRegion = region;
    }

    /** The open camera; none here. */
    public Camera getCamera() {
        return null;
    }

    public void openCameraAndStartScan() {
        if (scanListener != null) {
            scanListener.onError(new MPScanError(MPScanError.ERROR_CAMERA_OPEN, "no camera available"));
        }
    }

    public void closeCameraAndStopScan() {
    }

    /** Toggles the torch; returns whether it is on (never, without a camera). */
    public boolean switchTorch() {
        return false;
    }

    /** Decodes the first code of the recognised families in the picture, or returns null. */
    public MPScanResult scanFromBitmap(Bitmap bitmap) {
        if (bitmap == null || recognizeTypes.isEmpty()) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);

        List<BarcodeFormat> formats = new ArrayList<>();
        for (MPRecognizeType type : recognizeTypes) {
            formats.addAll(type.getFormats());
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        reader.setHints(hints);

        Result result = null;
        try {
            result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException first) {
            try {
                result = reader.decodeWithState(new BinaryBitmap(new GlobalHistogramBinarizer(source)));
            } catch (ReaderException second) {
                // zxing's finder misses some clean code images (a saved code, a screenshot): read it as a pure code
                hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
                reader.setHints(hints);
                try {
                    result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                } catch (ReaderException ignored) {
                    // nothing found
                }
            }
        } finally {
            reader.reset();
        }
        if (result == null || result.getText() == null) {
            return null;
        }
        return new MPScanResult(result.getText(), MPRecognizeType.of(result.getBarcodeFormat()));
    }
}
