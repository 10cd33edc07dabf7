/*
 * Stand-in for the iFlytek xRTC SDK (not served): camera2 helpers for the capture code (IVCamera).
 */
package com.iflytek.xrtcsdk.basic.util;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import android.view.Surface;
import android.view.WindowManager;

public final class IXCameraUtils {

    private IXCameraUtils() {
    }

    /** The crop region of the sensor's active array for zoom (1..maxZoom), centred; null without an array size. */
    public static Rect getZoomRect(CameraCharacteristics characteristics, float zoom, float maxZoom) {
        Rect active = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        if (active == null) {
            return null;
        }
        float z = Math.max(1f, Math.min(zoom, Math.max(1f, maxZoom)));
        int width = Math.round(active.width() / z);
        int height = Math.round(active.height() / z);
        int left = (active.width() - width) / 2;
        int top = (active.height() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    /** The id of the first front (or back) camera, or null when there is none. */
    public static String getCameraId(Context context, boolean front) {
        if (context == null) {
            return null;
        }
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (manager == null) {
            return null;
        }
        int facing = front ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (lens != null && lens == facing) {
                    return id;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            return null;
        }
        return null;
    }

    /**
     * The size closest to width x height: the same orientation-free aspect first, then the nearest area. Null for no
     * sizes.
     */
    public static Size getBestMatchSize(Size[] sizes, int width, int height) {
        if (sizes == null || sizes.length == 0) {
            return null;
        }
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        float aspect = shortSide == 0 ? 0f : (float) longSide / shortSide;
        long area = (long) width * height;
        Size best = sizes[0];
        float bestAspectDiff = Float.MAX_VALUE;
        long bestAreaDiff = Long.MAX_VALUE;
        for (Size size : sizes) {
            int l = Math.max(size.getWidth(), size.getHeight());
            int s = Math.min(size.getWidth(), size.getHeight());
            float aspectDiff = s == 0 ? Float.MAX_VALUE : Math.abs((float) l / s - aspect);
            long areaDiff = Math.abs((long) size.getWidth() * size.getHeight() - area);
            if (aspectDiff < bestAspectDiff - 0.01f
                    || (Math.abs(aspectDiff - bestAspectDiff) <= 0.01f && areaDiff < bestAreaDiff)) {
                best = size;
                bestAspectDiff = aspectDiff;
                bestAreaDiff = areaDiff;
            }
        }
        return best;
    }

    /** The display rotation in degrees (0, 90, 180, 270). */
    public static int getDisPlayRotation(Context context) {
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        }
        switch (wm.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /** Degrees a captured frame must turn to appear upright at this display rotation (degrees). */
    public static int getCameraFrameOrientation(int displayRotation, CameraCharacteristics characteristics) {
        Integer sensor = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
        int sensorOrientation = sensor == null ? 0 : sensor;
        if (facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT) {
            return (sensorOrientation + displayRotation) % 360;
        }
        return (sensorOrientation - displayRotation + 360) % 360;
    }
}
