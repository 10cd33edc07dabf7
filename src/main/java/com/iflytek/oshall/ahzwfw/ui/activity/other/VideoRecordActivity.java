/*
 * Records a short video from a device camera into a file and returns the file's path to the
 * caller. The SurfaceView callbacks open the camera through initCamera and run its preview. A tap
 * on the record button runs prepareVideoRecord, which gives the unlocked camera to a new
 * MediaRecorder and starts a CountDownTimer; the timer calls stopRecord when the configured
 * duration ends. stopRecord releases the recorder and camera and switches the layout to the
 * restart and finish controls; restart reopens the camera and its preview. mCamera,
 * mMediaRecorder, mTimer and isRecording are shared across these callbacks, and onPause and
 * surfaceDestroyed call stopRecord before stopCamera, so a running recording is stopped before its
 * camera is released.
 */
package com.iflytek.oshall.ahzwfw.ui.activity.other;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.SurfaceHolder;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.iflytek.oshall.ahzwfw.R;
import com.iflytek.oshall.ahzwfw.databinding.ActivityVideoRecordBinding;
import com.iflytek.oshall.ahzwfw.utils.CommUtil;
import com.iflytek.oshall.h5.base.MpaasBaseActivity;
import com.iflytek.oshall.wst.base.customview.dialog.WstLoadingDialog;
import com.iflytek.oshall.wst.base.utils.WstLogUtil;
import com.iflytek.oshall.wst.base.utils.WstStringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VideoRecordActivity extends MpaasBaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private final String TAG = "VideoRecordActivity";
    private Activity activity;
    public ActivityVideoRecordBinding binding;
    /**
     * Created anew in prepareVideoRecord; stopRecord and a failed start release it and set it back
     * to null.
     */
    private MediaRecorder mMediaRecorder;
    /**
     * Held from initCamera until stopCamera, which sets it to null so that the next initCamera
     * opens a camera again. prepareVideoRecord unlocks it for the recorder, and the lock() calls
     * in the preview paths take it back.
     */
    private Camera mCamera;
    /**
     * Set by surfaceCreated and surfaceChanged; the restart button reuses it to attach the new
     * camera's preview.
     */
    private SurfaceHolder mSurfaceHolder;
    // 顶部提示文字
    private String topTipText = "";
    //底部提示文字
    private String bottomTipText = "";
    // 录像时长，默认15秒
    private int duration = 15;
    // 摄像机 1:前置，0:后置
    private int mCameraID = 1;
    // 是否录像状态
    private boolean isRecording = false;
    // 帧率
    private int mFps = 30;
    /**
     * Built lazily by startTimer and set back to null by stopRecord, so each recording gets a
     * timer made from the duration current at that time.
     */
    private CountDownTimer mTimer = null;
    /**
     * scanFile does nothing while this is null.
     */
    private MediaScannerConnection mMediaScannerConnection;
    // 支持的预览尺寸
    private List<Camera.Size> supportedPreviewSizes = new ArrayList<>();
    // 输出文件的路径，包含文件名
    private String videoOutPath = "";
    /**
     * Shown when the finish button returns the result, and dismissed in onDestroy if it is still
     * showing.
     */
    private WstLoadingDialog mLoadingDialog;
    /**
     * Filled by setBestPreviewSize. Both start at 0, so its first comparison accepts any size.
     */
    private int bestPreviewWidth = 0, bestPreviewHeight = 0;
    /**
     * Kept across recordings: if creating a new file throws, prepareVideoRecord reuses the File
     * held here.
     */
    private File videoFile = null;


    /**
     * 获取最合适的预览尺寸Size
     */
    private Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        // Two passes. The first considers only sizes whose width/height ratio is within 0.1 of w/h
        // and keeps the one whose height is closest to h. Example: target 1280x720 (ratio 1.78)
        // with sizes 1920x1080, 640x480 and 1280x720. 640x480 (ratio 1.33) is skipped, and
        // 1280x720 wins with a height difference of 0. The strict comparison keeps the earlier
        // size on a tie.
        final double ASPECT_TOLERANCE = 0.1;//宽高比容差
        double targetRatio = (double) w / h;//目标的宽高比
        // A null list gives null. An empty list also gives null, because neither loop assigns a
        // size.
        if (sizes == null) return null;
        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;
        int targetHeight = h;//目标高度
        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) continue;//找到满足条件的比例
            //在满足宽高比的尺寸中取高度最接近的
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);//确定最小差值
            }
        }

        // Fallback pass: no size matched the ratio, so the size with the closest height wins
        // whatever its shape.
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;//无满足宽高比的尺寸时，重新按高度差查找
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }

        }
        return optimalSize;
    }

    /**
     * 将文件扫描到媒体库
     */
    private void scanFile(final String filePath, final boolean isVideo) {
        // The two branches differ only in the MIME type handed to the scanner.
        if (mMediaScannerConnection != null) {
            if (isVideo) {
                mMediaScannerConnection.scanFile(filePath, "video/mp4");
            } else {
                mMediaScannerConnection.scanFile(filePath, "image/jpeg");
            }
        }
    }

    /**
     * 开始计时器
     *
     * @param time 时长（秒）
     */
    private void startTimer(final int time) {
        // If a timer is still held, it is restarted with its original length and time is not used.
        // stopRecord clears the field, so the next recording builds a new timer.
        if (mTimer == null) {
            // Counts down time seconds in 1 s ticks. onFinish ends the recording automatically,
            // through the same path as the stop button.
            mTimer = new CountDownTimer(time * 1000, 1000) {

                @Override
                public void onFinish() {
                    stopRecord();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left, padded to two digits below 10. Example: 9500 ms gives 9
                    // and shows 00:00:09. Values of 60 or more are printed as they are, so 75
                    // shows 00:00:75.
                    long timer = millisUntilFinished / 1000;
                    if (timer < 10) {
                        binding.videoTimer.setText("00:00:" + "0" + timer);
                    } else {
                        binding.videoTimer.setText("00:00:" + timer);
                    }
                }
            };
        }
        mTimer.start();
    }

    @Override
    public View getInflater() {
        // binding is assigned only here, and initData and initView both use it, so this must have
        // run before them.
        binding = ActivityVideoRecordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Sorts Sizes in place, widest first, so the caller's list order changes. It then returns the
     * index of the first size narrower than w, or 0 (the widest) if none is narrower or the list
     * is empty. Example: widths 1920, 1280 and 640 with w = 1280 give index 2, because 1280 is not
     * strictly smaller than w.
     */
    public int bestVideoSize(int w, List<Camera.Size> Sizes) {
        Collections.sort(Sizes, new Comparator<Camera.Size>() {
            public int compare(Camera.Size object1, Camera.Size object2) {
                if (object1.width > object2.width) {
                    return -1;
                } else if (object1.width == object2.width) {
                    return 0;
                } else {
                    return 1;
                }
            }
        });// 由大到小开始遍历

        for (int i = 0; i < Sizes.size(); i++) {
            if (Sizes.get(i).width < w) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Configures the held camera with frame rate, focus mode, preview size, recording hint,
     * stabilization and a 90° display rotation. It is called from surfaceCreated, onResume and
     * restart. Because it opens a camera only when none is held, a repeated call reconfigures the
     * same camera.
     */
    public void initCamera() {
        // A camera is opened only when none is held yet. The requested camera is used when the
        // device reports it, otherwise the first one.
        if (mCamera == null) {
            //按mCameraID打开对应摄像头
            mCamera = Camera.open(mCameraID < Camera.getNumberOfCameras() ? mCameraID : 0);
        }
        //得到cameraSetting,用来配置camera相关属性
        Camera.Parameters cameraSetting = mCamera.getParameters();
        //设置FPS（帧率）
        List<int[]> frameRate = cameraSetting.getSupportedPreviewFpsRange();
        // Picks the lower bound of the first listed range that starts at 20000 or more. Ranges are
        // in frames per second times 1000, so [24000, 30000] gives mFps 24. If no range qualifies,
        // mFps keeps its previous value (30 at first). The value is handed only to MediaRecorder;
        // no preview fps range is set.
        Iterator<int[]> iterator = frameRate.iterator();
        while (iterator.hasNext()) {
            int[] tmp = iterator.next();
            if (tmp[0] >= 20000) {
                mFps = tmp[0] / 1000;
                break;
            }
        }

        //设置聚焦方式
        List<String> focusModes = cameraSetting.getSupportedFocusModes();
        // The string literals are the values of the FOCUS_MODE constants. Continuous video focus
        // is preferred, then continuous picture, then auto.
        if (focusModes.contains("continuous-video")) {
            cameraSetting.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        } else if (focusModes.contains("continuous-picture")) {
            cameraSetting.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else {
            cameraSetting.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        // The first reported size is used for preview. prepareVideoRecord uses the same entry as
        // the recording size, so preview and video dimensions match.
        supportedPreviewSizes = cameraSetting.getSupportedPreviewSizes();
        cameraSetting.setPreviewSize(supportedPreviewSizes.get(0).width, supportedPreviewSizes.get(0).height);

        //设置预览时是否启用提示模式
        cameraSetting.setRecordingHint(true);

        //是否允许视频稳定
        if (cameraSetting.isVideoStabilizationSupported()) {
            cameraSetting.setVideoStabilization(true);
        }

        // If the full set is rejected, the camera's current parameters are fetched and reapplied,
        // so none of the changes above take effect. A failure in that second call propagates to
        // the caller.
        try {
            //设置setting到camera上
            mCamera.setParameters(cameraSetting);
        } catch (Exception e) {
            cameraSetting = mCamera.getParameters();
            mCamera.setParameters(cameraSetting);
        }

        if (mCamera != null) {
            // Rotates the preview 90°, matching the portrait screen forced in setScreenState.
            mCamera.setDisplayOrientation(90);
        }
    }

    @Override
    public void initData() {

        mLoadingDialog = new WstLoadingDialog(this);
        // topTip and bottomTip show their banners only when they are non-empty. cameraOrientation
        // selects the camera id passed to Camera.open, and duration gives the recording length in
        // seconds.
        if (getIntent() != null) {
            // 顶部提示
            topTipText = getIntent().getStringExtra("topTip");
            if (!WstStringUtils.isEmpty(topTipText)) {
                binding.topTipRel.setVisibility(View.VISIBLE);
                binding.topTip.setVisibility(View.VISIBLE);
                binding.topTip.setText(topTipText);
            }
            // 底部提示
            bottomTipText = getIntent().getStringExtra("bottomTip");
            if (!WstStringUtils.isEmpty(bottomTipText)) {
                binding.bottomTipRel.setVisibility(View.VISIBLE);
                binding.bottomTip.setText(bottomTipText);
            }
            // 摄像头方向
            if (!WstStringUtils.isEmpty(String.valueOf(getIntent().getIntExtra("cameraOrientation", 1)))) {
                // String.valueOf of an int is never empty, so this branch is taken and the extra,
                // or its default of 1, is used; the duration check below works the same way with a
                // default of 15.
                mCameraID = getIntent().getIntExtra("cameraOrientation", 1);
            }
            // 录像时长
            if (!WstStringUtils.isEmpty(String.valueOf(getIntent().getIntExtra("duration", 15)))) {
                duration = getIntent().getIntExtra("duration", 15);
            }
        }

    }

    @Override
    public void initView() {
        activity = this;
        binding.videoBtnBack.setOnClickListener(this);
        binding.videoButton.setOnClickListener(this);
        binding.videoFinish.setOnClickListener(this);
        binding.videoRestart.setOnClickListener(this);

        // These surface callbacks are what open the camera and start the preview once the view has
        // a surface.
        binding.videoPreview.getHolder().addCallback(this);
        // The setType call matters only on very old Android versions, which needed push buffers
        // for a camera preview; API 11 and later ignore it.
        binding.videoPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.video_btnBack:
                finish();
                break;
            // 录像按钮，开始/结束
            case R.id.video_button:
                // A press while idle starts a recording, and a press while recording stops it
                // early. An IOException from prepareVideoRecord is only printed, and isRecording
                // stays false.
                if (!isRecording) {
                    try {
                        prepareVideoRecord();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    stopRecord();
                }
                break;
            // 完成选择后返回
            case R.id.video_finish:
                // prepareVideoRecord sets videoOutPath once it has a file. Before that, the caller
                // gets the empty string.
                if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
                    mLoadingDialog.show();
                }
                Intent retData = new Intent();
                retData.putExtra("video_path", videoOutPath);
                setResult(RESULT_OK, retData);
                finish();
                break;
            // 重新开始录像
            case R.id.video_restart:
                // stopRecord released the camera, so initCamera opens a new one. The preview is
                // attached the same way as in surfaceCreated. The layout then returns to the
                // record state, and the tip banners are shown again only when both texts are set.
                initCamera();
                try {
                    mCamera.lock();
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                    mCamera.startPreview();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                binding.topTipRel.setVisibility(View.GONE);
                binding.videoRestartLin.setVisibility(View.GONE);
                binding.videoFinish.setVisibility(View.GONE);
                if (!WstStringUtils.isEmpty(topTipText) && !WstStringUtils.isEmpty(bottomTipText)) {
                    binding.topTipRel.setVisibility(View.VISIBLE);
                    binding.topTip.setVisibility(View.VISIBLE);
                    binding.bottomTipRel.setVisibility(View.VISIBLE);
                }
                binding.videoButtonRel.setVisibility(View.VISIBLE);
                binding.videoButton.setImageResource(R.drawable.video_start);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // stopRecord changes nothing here unless a recording is still active.
        WstLogUtil.d(TAG, "onDestroy");
        super.onDestroy();
        stopRecord();
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        // stopRecord saves any running recording and already releases the camera in that case.
        // stopCamera then finds mCamera null and does nothing.
        WstLogUtil.d(TAG, "onPause");
        super.onPause();
        stopRecord();
        stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens the camera that onPause released. The preview is attached only by the surface
        // callbacks and the restart button.
        initCamera();
    }

    /**
     * 录像准备
     */
    public void prepareVideoRecord() throws IOException {
        try {
            // If this throws, the previous videoFile is reused. If there is none, the method
            // returns without recording.
            videoFile = CommUtil.createVideoFile(activity);
        } catch (IOException e) {
            // 创建失败时沿用原有文件
        }
        if (videoFile == null) {
            return;
        }
        // Deleting an old file at the path makes the recorder write a new one.
        if (videoFile.exists()) {
            videoFile.delete();
        }
        videoOutPath = videoFile.getAbsolutePath();

        // A new recorder is made for each recording. The camera must be unlocked before setCamera
        // so that MediaRecorder can drive it.
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.reset();
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);

        // 设置录像来源
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        // MediaRecorder needs its sources set before the output format, and the format set before
        // encoders, size, frame rate and bit rate. Calling them in another order throws
        // IllegalStateException.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        // 设置录像文件输出格式
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        // 设置音频输出格式
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        // 设置视频输出格式
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        // 设置视频输出大小
        mMediaRecorder.setVideoSize(supportedPreviewSizes.get(0).width, supportedPreviewSizes.get(0).height);
        // 设置帧率
        mMediaRecorder.setVideoFrameRate(mFps);
        // 设置视频比特率
        mMediaRecorder.setVideoEncodingBitRate(1024 * 1024 * 2);
        // 设置输出视频旋转角度
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Uses the same id fallback as initCamera, so the info describes the camera that was
        // opened. A front camera gets a 270° hint and a back camera 90°, so players rotate the
        // portrait recording upright.
        Camera.getCameraInfo(mCameraID < Camera.getNumberOfCameras() ? mCameraID : 0, cameraInfo);
        mMediaRecorder.setOrientationHint(cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
        mMediaRecorder.setOutputFile(videoOutPath);
        // 设置录像预览SurfaceView
        mMediaRecorder.setPreviewDisplay(binding.videoPreview.getHolder().getSurface());

        // A prepare failure propagates to onClick. A start failure is printed, the recorder is
        // released, the camera is taken back, and the state stays not recording.
        mMediaRecorder.prepare();
        try {
            mMediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
            mCamera.lock();
            return;
        }
        // Set only after start succeeds. stopRecord acts only while this is true.
        isRecording = true;
        // 切换界面按钮和状态
        if (!WstStringUtils.isEmpty(topTipText) && !WstStringUtils.isEmpty(bottomTipText)) {
            binding.topTipRel.setVisibility(View.VISIBLE);
            binding.topTip.setVisibility(View.VISIBLE);
            binding.bottomTipRel.setVisibility(View.VISIBLE);
        }
        binding.videoButtonRel.setVisibility(View.VISIBLE);
        binding.videoTimerRel.setVisibility(View.VISIBLE);
        binding.videoRestartLin.setVisibility(View.GONE);
        binding.videoFinish.setVisibility(View.GONE);
        binding.videoButton.setImageResource(R.drawable.video_end);
        // 开始计时器
        startTimer(duration);
    }

    // 获得预览的宽高
    public void setBestPreviewSize(Camera.Parameters parameters) {
        // 得到所有预览尺寸
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        // With several sizes, the loop takes the first size at least as large as the stored best
        // and stops. Since the stored values start at 0, a first call takes the first listed size.
        // A single size is taken directly, and an empty list changes nothing.
        if (previewSizes.size() > 1) {
            for (Camera.Size cur : previewSizes) {
                WstLogUtil.d(TAG, "SupportedPreviewSizes:" + cur.width + "————" + cur.height);
                if (cur.width >= bestPreviewWidth && cur.height >= bestPreviewHeight) {
                    bestPreviewWidth = cur.width;
                    bestPreviewHeight = cur.height;
                    break;
                }
            }
        } else if (previewSizes.size() == 1) {
            bestPreviewWidth = previewSizes.get(0).width;
            bestPreviewHeight = previewSizes.get(0).height;
        }
    }

    /**
     * Passes true and false to the base class whatever arguments arrive.
     */
    @Override
    public void setScreenState(Boolean isPortrait, Boolean statusBarFontState) {
        // 设置屏幕方向
        super.setScreenState(true, false);
    }

    /**
     * 停止摄像头
     */
    public void stopCamera() {
        // The null check makes repeated calls do nothing. Clearing mCamera lets the next
        // initCamera open the camera again.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            WstLogUtil.d(TAG, "mCamera.release()");
        }
    }

    /**
     * 停止录制
     * 结束计时
     */
    public void stopRecord() {
        // Does nothing unless a recording is running, so the lifecycle callbacks can call it
        // freely. The timer is cancelled first so that its onFinish cannot call back in. If stop()
        // throws (as MediaRecorder does when no valid data was recorded), the exception is printed
        // and the recorder is still released. The camera is released as well, which is why restart
        // must reopen it.
        if (isRecording && mMediaRecorder != null) {
            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
            stopCamera();

            isRecording = false;

            //切换界面，显示拍摄完成的视频
            binding.topTip.setVisibility(View.GONE);
            binding.bottomTipRel.setVisibility(View.GONE);
            binding.videoButtonRel.setVisibility(View.GONE);
            binding.videoTimerRel.setVisibility(View.GONE);
            binding.topTipRel.setVisibility(View.VISIBLE);
            binding.videoRestartLin.setVisibility(View.VISIBLE);
            binding.videoFinish.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        WstLogUtil.d(TAG, "surfaceChanged");
        // Restarts the preview on the changed surface: stop any running preview, lock the camera,
        // attach the holder and start again. If mCamera is null, these calls throw
        // NullPointerException, which the catch blocks absorb.
        mSurfaceHolder = holder;
        if (mSurfaceHolder.getSurface() == null) {
            return;
        }
        //释放之前预览
        try {
            mCamera.stopPreview();
            WstLogUtil.d(TAG, "surfaceChanged—— mCamera.stopPreview");
        } catch (Exception e) {
            // 忽略停止预览时的异常
        }
        //重新开始预览
        try {
            mCamera.lock();
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            WstLogUtil.d(TAG, "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        WstLogUtil.d(TAG, "surfaceCreated");
        mSurfaceHolder = holder;
        // Opens and configures the camera before the preview is attached. Only IOException is
        // caught around the preview steps.
        initCamera();

        try {
            mCamera.lock();
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();

        } catch (IOException e) {
            WstLogUtil.d(TAG, "Error setting camera preview: " + e.getMessage());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview surface is gone, so any recording is stopped and the camera released.
        WstLogUtil.d(TAG, "surfaceDestroyed");
        stopRecord();
        stopCamera();
    }
}
