/*
 * Drives an Android Camera2 device to capture raw YUV frames and hand each one to native code.
 * setParam stores the facing, size, format, fps and native observer pointer, and start opens the
 * camera asynchronously. From there, onOpened picks an output size, builds an ImageReader and
 * works out the frame rotation, and initPreviewRequest creates a capture session whose
 * onConfigured starts a repeating request. Each frame then goes through getDataFromImage into the
 * shared mImgData buffer and on to PushFrame. mPendingOpens, guarded by the instance lock, lets
 * callbacks from superseded opens close their device instead of replacing the current one.
 */
package com.iflytek.xrtcsdk.conference.entity;

import rtc.helper.RtcSdkHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.iflytek.xrtcsdk.basic.IXCoolVideoSDK;
import com.iflytek.xrtcsdk.basic.log.IXLog;
import com.iflytek.xrtcsdk.basic.util.IXCameraUtils;
import com.iflytek.xrtcsdk.basic.util.IXUtil;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public class IVCamera {

    public static final String TAG = "IVCamera";
    /**
     * Set true before the asynchronous open finishes, and reset to false on every open failure and
     * in releaseCamera; onOpened closes the device it receives when this is false.
     */
    public boolean isRunning = false;
    public int mFrameRotation = 0;
    public boolean isFrontCamera = false;
    public CameraManager mCameraManager;
    public CameraCharacteristics mCameraCharacteristics;
    /**
     * Created anew in initPreviewRequest on each open, so zoom and torch settings made through it
     * do not carry over to a reopened or switched camera.
     */
    public CaptureRequest.Builder mPreviewRequestBuilder;
    public ImageReader mImageReader;
    public CameraCaptureSession mCaptureSession;
    public CameraDevice mCameraDevice;
    // Opens whose onOpened or onError has not arrived yet; all but the newest are stale.
    private int mPendingOpens;

    /**
     * Requested size from setParam, overwritten in onOpened with the best supported match, so a
     * later start asks for the adjusted size.
     */
    public int mWidth = 0;
    public int mHeight = 0;
    public int mFormat = 0;
    public int mTargetFps = 0;
    /**
     * Native observer handle, passed unchanged to every PushFrame and native_onError call.
     */
    public long mJniObj;
    public Context mContext;
    /**
     * Runs the device, session and image callbacks, so frame handling happens off the caller's
     * thread.
     */
    public Handler mBackgroundHandler;

    public IVCamera(){
        IXLog.d(TAG, "IVCamera");
        mContext = IXCoolVideoSDK.getContext();
        mCameraManager = (CameraManager) mContext.getSystemService(Context.CAMERA_SERVICE);
        mBackgroundHandler = RtcSdkHelper.getCameraHandler();
    }

    /**
     * Only stores the values; they take effect at the next start, so a running camera keeps its
     * old settings until stopped and started again.
     */
    public synchronized int setParam(boolean frontCamera, int width, int height, int format, int fps, long observerPtr){
        IXLog.i(TAG,"setParam, [isFrontCamera:" + frontCamera +" width:" + width +" height:" + height +
                " format:"+format + " fps:" + fps +"]");
        isFrontCamera = frontCamera;
        mJniObj = observerPtr;
        mWidth = width;
        mHeight = height;
        mFormat = format;
        mTargetFps = fps;

        return 0;
    }

    /**
     * A return of 0 means the open request was issued, not that the camera is open; failures after
     * that arrive through native_onError.
     */
    public synchronized int start(){
        if(isRunning){
            IXLog.e(TAG,"start: isRunning return");
            return 0;
        }
        isRunning =true;
        return openIVCamera();
    }

    public synchronized int stop(){

        if(!isRunning){
            IXLog.e(TAG,"stop: not isRunning return");
            return 0;
        }
        isRunning = false;
        return closeIVCamera();
    }

    /**
     * Returns 0.0 until a camera has been opened once and its characteristics are cached.
     */
    public float getCameraZoomMaxRatio() {
        float result = 0.0f;
        if (mCameraCharacteristics != null) {
            Float maxZoom = mCameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            result = maxZoom;
        }
        IXLog.i(TAG, "getCameraZoomMaxRatio: " + result);
        return result;
    }

    /**
     * Accepts a ratio in [0, maxZoom]; returns -1 before the first open has produced a request
     * builder.
     */
    public int setCameraZoomRatio(float zoomRatio) {
        IXLog.i(TAG, "setCameraZoomRatio: zoomRatio: "+ zoomRatio);
        if (mCameraCharacteristics == null || mPreviewRequestBuilder == null) {
            IXLog.e(TAG, "setCameraZoomRatio: mCameraCharacteristics is null ");
            return -1;
        }
        float maxZoom = mCameraCharacteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (zoomRatio < 0 || zoomRatio > maxZoom) {
            IXLog.e(TAG, "invalid zoom value : " + zoomRatio + ", while max zoom is " + maxZoom);
            return -1315;
        }

        // map [0, maxZoom] onto [1, maxZoom]
        float zoom = zoomRatio / maxZoom * (maxZoom - 1.0f) + 1.0f;

        Rect newRect = IXCameraUtils.getZoomRect(mCameraCharacteristics, zoom, maxZoom);
        if (newRect == null) {
            IXLog.e(TAG, "setCameraZoomRatio: newRect is null ");
            return -1;
        }

        Rect finalRect = newRect;
        mPreviewRequestBuilder.set(CaptureRequest.SCALER_CROP_REGION, finalRect);
        CaptureRequest captureRequest = mPreviewRequestBuilder.build();
        // Reissues the repeating request with the new crop; if the session is not configured yet,
        // startPreview returns and the crop only lives in the builder.
        startPreview(captureRequest);
        return 0;
    }

    /**
     * Reports the value given to setParam; this class sets no frame-rate range on the capture
     * request.
     */
    public int getActualFps(){
        IXLog.d(TAG, "getActualFps: "+mTargetFps);
        return mTargetFps;
    }

    /**
     * Rejects calls that IXUtil.isFastClick flags with -1381, then stops and starts with the new
     * facing, so the result is that of openIVCamera.
     */
    public int switchCamera(boolean isFrontCamera){
        IXLog.i(TAG,"switchCamera frontCamera : "+ isFrontCamera);
        if (IXUtil.isFastClick()){
            IXLog.e(TAG,"switchCamera: you switch too fast");
            return -1381;
        }
        this.isFrontCamera = isFrontCamera;
        this.stop();
        return this.start();
    }

    public boolean isFrontCamera(){
        IXLog.i(TAG,"isFrontCamera: "+isFrontCamera);
        return isFrontCamera;
    }

    public int enableCameraTorch(boolean enable){
        IXLog.i(TAG, "enableCameraTorch: "+enable);
        if (mCameraCharacteristics == null || mPreviewRequestBuilder == null) {
            IXLog.e(TAG, "enableCameraTorch: mCameraCharacteristics is null");
            return -1;
        }
        // The characteristic is unboxed directly into a boolean.
        boolean flashAvailable = mCameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        IXLog.i(TAG, "enableCameraTorch flashAvailable: "+flashAvailable);
        if(flashAvailable){
            Integer flashMode = enable ? CaptureRequest.FLASH_MODE_TORCH :
                    CaptureRequest.FLASH_MODE_OFF;
            mPreviewRequestBuilder.set(CaptureRequest.FLASH_MODE, flashMode);
            CaptureRequest captureRequest = mPreviewRequestBuilder.build();
            startPreview(captureRequest);
            return 0;
        }else {
            return -1;
        }
    }

    @SuppressLint("MissingPermission")
    private synchronized int openIVCamera() {
        // On an empty id, isRunning is cleared so a later start can try again rather than being
        // refused as already running.
        String cameraId = IXCameraUtils.getCameraId(IXCoolVideoSDK.getContext(), isFrontCamera);
        if (TextUtils.isEmpty(cameraId)) {
            isRunning = false;
            return -1301;
        }

        try {
            mCameraCharacteristics = mCameraManager.getCameraCharacteristics(cameraId);
            StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            // Checks that the requested pixel format can be produced before opening, so an
            // unsupported format fails here with -1301 instead of in onOpened.
            if (map == null || !map.isOutputSupportedFor(mFormat)) {
                IXLog.e(TAG, "openIVCamera isOutputSupportedFor false mFormat: " + mFormat);
                isRunning = false;
                return -1301;
            }
            mCameraManager.openCamera(cameraId, mStateCallback, mBackgroundHandler);
            // The increment happens while the instance lock is held, and the callbacks take the
            // same lock before decrementing, so no callback can see the count before it is raised.
            mPendingOpens++;
        } catch (Exception e) {
            isRunning = false;
            IXLog.e(TAG, "openIVCamera: ", e);
            return -1301;
        }
        return 0;
    }

    /**
     * Repeating capture is stopped before the session and device are closed.
     */
    private int closeIVCamera() {
        IXLog.i(TAG,"closeIVCamera: ");
        stopPreview();
        releaseCamera();
        return 0;
    }

    public CameraDevice.StateCallback mStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            IXLog.d(TAG, "onOpened:" +cameraDevice);
            synchronized (IVCamera.this) {
                // Example: two opens issued before either reports back leave the count at 2; the
                // first onOpened drops it to 1 and closes its device, and the second drops it to 0
                // and keeps its device. A stop before the open arrives also closes the device,
                // through the isRunning check.
                if (--mPendingOpens > 0 || !isRunning) {
                    cameraDevice.close();
                    return;
                }
                mCameraDevice = cameraDevice;
            }

            // Runs outside the lock and reads the characteristics cached by the most recent
            // openIVCamera call.
            StreamConfigurationMap map = mCameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
            if (map != null) {
                Size[] outputSizes = map.getOutputSizes(SurfaceTexture.class);
                Size bestSize = IXCameraUtils.getBestMatchSize(outputSizes, mWidth, mHeight);
                if (bestSize != null) {
                    IXLog.i(TAG, "openIVCamera bestSize: "+bestSize.toString());
                    mWidth = bestSize.getWidth();
                    mHeight = bestSize.getHeight();
                }
                // With a null map no reader is created, so initPreviewRequest receives a null
                // reader and returns without starting a session. Two buffers let
                // acquireLatestImage drop an older frame while the newest is being read.
                mImageReader = ImageReader.newInstance(mWidth, mHeight, mFormat, 2);
                mImageReader.setOnImageAvailableListener(mOnImageAvailableListener, mBackgroundHandler);
            }
            int displayRotation = IXCameraUtils.getDisPlayRotation(mContext);
            // Computed once per open from the display rotation at that moment and attached to
            // every frame pushed afterwards.
            mFrameRotation = IXCameraUtils.getCameraFrameOrientation(displayRotation, mCameraCharacteristics);

            initPreviewRequest(cameraDevice, mImageReader);
        }
        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            IXLog.e(TAG,"onDisconnected:"+cameraDevice);
            synchronized (IVCamera.this) {
                // A device that is not the current one, while another open is still pending, is
                // treated as stale and closed without reporting. For the current device the
                // comparison short-circuits, so the count already lowered in onOpened is not
                // lowered again.
                if (cameraDevice != mCameraDevice && --mPendingOpens > 0) {
                    cameraDevice.close();
                    return;
                }
            }
            // Reports disconnection to native code as -1382 before tearing down.
            native_onError(mJniObj,-1382,"camera onDisconnected");
            cameraDevice.close();
            releaseCamera();
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int error) {
            IXLog.e(TAG,"Camera Open failed, camera: " + cameraDevice + "error :" +error);
            synchronized (IVCamera.this) {
                if (cameraDevice != mCameraDevice && --mPendingOpens > 0) {
                    cameraDevice.close();
                    return;
                }
            }
            // Reports the error as -1383 with the Camera2 error code appended to the message.
            native_onError(mJniObj,-1383,"camera onError "+error);
            cameraDevice.close();
            releaseCamera();
        }

    };

    public ImageReader.OnImageAvailableListener mOnImageAvailableListener =
            new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    try {
                        // Takes only the newest frame and discards older queued ones, so slow
                        // native consumption drops frames instead of building up a backlog.
                        Image image = reader.acquireLatestImage();
                        if (image != null) {
                            int width = image.getWidth();
                            int height = image.getHeight();
                            getDataFromImage(image, mFormat);
                                if (mImgData != null) {
                                    // The packed size passed in is the buffer length, while width
                                    // and height come from the full image rather than its crop
                                    // rect.
                                    PushFrame(mImgData, mImgData.length, mJniObj, width, height, mFrameRotation, mFormat);
                                }
                                image.close();

                        }
                    } catch (Exception e) {
                        Log.e(TAG, "onImageAvailable: ", e);
                    }
                }
            };

    /**
     * Packed output frame, reused across frames, reallocated when the frame size changes, and
     * cleared in releaseCamera.
     */
    public byte[] mImgData;
    /**
     * Scratch space for one strided source row, sized to the luma plane's row stride.
     */
    public byte[] mRowData;

    /**
     * Packs the three planes into one contiguous buffer. For YUV_420_888 the layout is planar: Y,
     * then U at width*height, then V at width*height*1.25. For NV21 it is Y followed by
     * interleaved V/U bytes. Example 640x480: Y takes 307200 bytes; planar U starts at 307200 and
     * V at 384000, while NV21 writes V from 307200 and U from 307201, both with step 2.
     */
    public void getDataFromImage(Image image, int dataFormat) {
        if (image == null) {
            IXLog.e(TAG, "getDataFromImage:image is null");
            return;
        }
        if (dataFormat != ImageFormat.YUV_420_888 && dataFormat != ImageFormat.NV21) {
            IXLog.e(TAG, "getDataFromImage:nly support ImageFormat.YUV_420_888 and ImageFormat.NV21");
            return;
        }

        try {
            Rect crop = image.getCropRect();
            int format = image.getFormat();
            int width = crop.width();
            int height = crop.height();

            Image.Plane[] planes = image.getPlanes();
            int offset = 0;
            int pixelsStride = 1;
            int size = ImageFormat.getBitsPerPixel(format);
            // Size comes from the bits per pixel of the image's own format; with 12 bits, 640x480
            // gives 640 * 480 * 12 / 8 = 460800 bytes.
            int totalSize = width * height * size / 8;
            if (mImgData == null) {
                mImgData = new byte[totalSize];
                mRowData = new byte[planes[0].getRowStride()];
            } else if (mImgData.length != totalSize) {
                mImgData = new byte[totalSize];
                mRowData = new byte[planes[0].getRowStride()];
            }
            for (int i = 0; i < planes.length; i++) {
                switch (i) {
                    case 0:
                        offset = 0;
                        pixelsStride = 1;
                        break;
                    case 1:
                        if (dataFormat == ImageFormat.YUV_420_888) {
                            offset = width * height;
                            pixelsStride = 1;
                        } else if (dataFormat == ImageFormat.NV21) {
                            offset = width * height + 1;
                            pixelsStride = 2;
                        }
                        break;
                    case 2:
                        if (dataFormat == ImageFormat.YUV_420_888) {
                            offset = (int) (width * height * 1.25);
                            pixelsStride = 1;
                        } else if (dataFormat == ImageFormat.NV21) {
                            offset = width * height;
                            pixelsStride = 2;
                        }
                        break;
                }
                ByteBuffer buffer = planes[i].getBuffer();
                int rowStride = planes[i].getRowStride();
                int reallyPixelsStride = planes[i].getPixelStride();
                int w = (i == 0) ? width : width >> 1;
                int h = (i == 0) ? height : height >> 1;
                // Starts reading at the crop origin, halving the crop coordinates for the
                // subsampled chroma planes.
                buffer.position((crop.top >> (i == 0 ? 0 : 1)) * rowStride + (crop.left >> (i == 0 ? 0 : 1)) * reallyPixelsStride);

                int row = 0;
                for (row = 0; row < h; row++) {
                    int length;
                    // Fast path: source and destination bytes are both contiguous, so the whole
                    // row is copied in one call.
                    if (reallyPixelsStride == 1 && pixelsStride == 1) {
                        length = w;
                        buffer.get(mImgData, offset, length);
                        offset += length;
                    } else {
                        // Reads only up to the last needed sample rather than a full row stride,
                        // since the final row of a plane can end before rowStride bytes. Example:
                        // chroma width 320 with pixel stride 2 reads 639 bytes.
                        length = (w - 1) * reallyPixelsStride + 1;
                        buffer.get(mRowData, 0, length);
                        for (int col = 0; col < w; col++) {
                            mImgData[offset] = mRowData[col * reallyPixelsStride];
                            offset += pixelsStride;
                        }
                    }

                    // Skips row padding to reach the next row; this is left out after the last row
                    // because the buffer may end there.
                    if (row < h - 1) {
                        buffer.position(buffer.position() + rowStride - length);
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "getDataFromImage: ", e);
        }
    }

    /**
     * Shared teardown for stop, device errors and a failed session configuration. The image
     * listener is detached first so no frame is delivered into buffers that are about to be
     * dropped.
     */
    private void releaseCamera() {
        IXLog.d(TAG, "releaseCamera");
        if (mCaptureSession != null) {
            mCaptureSession.getDevice().close();
            mCaptureSession.close();
            mCaptureSession = null;
        }
        if (mImageReader != null) {
            mImageReader.setOnImageAvailableListener(null, null);
            mImageReader.close();
            mImageReader = null;
        }
        if (mCameraDevice != null) {
            mCameraDevice.close();
            mCameraDevice = null;
        }
        isRunning = false;
        mImgData = null;
        mRowData = null;
    }

    /**
     * The reader surface is the only target, so every captured frame goes to
     * mOnImageAvailableListener and nothing is drawn on screen.
     */
    private void initPreviewRequest(CameraDevice cameraDevice ,ImageReader imageReader) {
        if (cameraDevice == null || imageReader == null) {
            IXLog.e(TAG, "initPreviewRequest mCameraDevice: " + cameraDevice + " mImageReader:" + imageReader);
            return;
        }

        try {
            mPreviewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            mPreviewRequestBuilder.addTarget(imageReader.getSurface());

            List<Surface> surfaces = Arrays.asList(imageReader.getSurface());

            cameraDevice.createCaptureSession(surfaces, new CameraCaptureSession.StateCallback() {

                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    mCaptureSession = cameraCaptureSession;
                    // Continuous autofocus is added only here, so requests built later for zoom or
                    // torch keep it through the shared builder.
                    mPreviewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                            CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                    CaptureRequest captureRequest = mPreviewRequestBuilder.build();
                    startPreview(captureRequest);
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                    IXLog.e(TAG, "ConfigureFailed. session: " + cameraCaptureSession);
                    synchronized (IVCamera.this) {
                        // Releases only when the failed session belongs to the current device, so
                        // a stale session failing does not tear down a newer camera.
                        if (cameraCaptureSession.getDevice() == mCameraDevice) {
                            releaseCamera();
                        }
                    }
                }
            }, mBackgroundHandler);
        }catch (Exception e){
            IXLog.e(TAG, "initPreviewRequest: ", e);
        }
    }

    /**
     * Replaces any existing repeating request; does nothing before onConfigured has stored a
     * session.
     */
    private void startPreview(CaptureRequest captureRequest) {
        IXLog.d(TAG, "startPreview");
        if (mCaptureSession == null || captureRequest == null) {
            IXLog.e(TAG, "startPreview: mCaptureSession or captureRequest is null");
            return;
        }
        try {
            mCaptureSession.setRepeatingRequest(captureRequest,
                    null, mBackgroundHandler);
        }catch (Exception e){
            IXLog.e(TAG, "startPreview: ", e);
        }
    }

    /**
     * Exceptions are logged and swallowed, so closeIVCamera always goes on to releaseCamera.
     */
    private void stopPreview() {
        IXLog.d(TAG, "stopPreview");
        if (mCaptureSession != null) {
            try {
                mCaptureSession.stopRepeating();
                mCaptureSession.abortCaptures();
            } catch (Exception e){
                IXLog.e(TAG, "stopPreview: ", e);
            }
        }
    }

    /**
     * Receives the packed frame plus the rotation and format needed to interpret it on the native
     * side.
     */
    private native void PushFrame(byte[] data, int length, long observerPtr, int width, int height, int rotation,
                          int format);
    private native void native_onError(long observerPtr, int code, String msg);

}
