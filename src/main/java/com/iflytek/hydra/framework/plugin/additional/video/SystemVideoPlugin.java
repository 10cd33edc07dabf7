/*
 * Shows a video in a VideoPlayView laid over the web view when a play message arrives over the JS
 * bridge. play turns the message parameters into VodkaParams, and init builds a new view, wires
 * its key, error and close listeners and places it in the web view's parent. play then sets the
 * URI, title and back label and starts playback, unless a storage permission request is pending,
 * in which case onRequestPermissionsResult starts it. The play message is kept so the close
 * listener can report success and a refused permission can report an error. mPrevOrientation holds
 * the orientation from before playback so that closing can restore it.
 */
package com.iflytek.hydra.framework.plugin.additional.video;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.ixdario.fido.sdk.JsonUtils;
import com.ixdario.fido.sdk.LogUtils;
import com.ixdario.fido.sdk.ScreenUtils;
import com.iflytek.croods.video.VideoPlayView;
import com.iflytek.hydra.framework.HydraEngine;
import com.iflytek.hydra.framework.HydraPlugin;
import com.iflytek.hydra.framework.bridge.JsMessage;
import com.iflytek.hydra.framework.bridge.JsResult;

import org.json.JSONException;

public class SystemVideoPlugin extends HydraPlugin {
    private static String TAG = "SystemVideoPlugin";
    private ViewGroup mRootView;
    /**
     * Height-to-width ratio used when the requested size is rejected, e.g. a 1080 px wide screen
     * gives 1080 * 0.5625 = 607.5, cast down to 607.
     */
    private float mVideoRatio = 0.5625f;
    /**
     * Box computed by initViewSize and initViewPosition; reused when the container turns back to
     * portrait.
     */
    private int mViewWidth, mViewHeight, mLeftMargin, mTopMargin;
    private VideoPlayView mVideoView;
    /**
     * Kept so the permission callback can start this URL after the user grants access.
     */
    private String url;//视频播放地址
    private int REQUEST_CODE_READ_EXTERNAL = 101;
    /**
     * -1 until init reads the activity's requested orientation; reset on page change.
     */
    private int mPrevOrientation = -1;
    /**
     * Latest play message; the permission callback sends its error here.
     */
    private JsMessage mPlayVideoJsMessage;

    public SystemVideoPlugin(HydraEngine engine) {
        super(engine);

    }

    /**
     * The view is added only when the web view's parent is a FrameLayout, because the margins are
     * set through FrameLayout.LayoutParams; otherwise it logs and adds nothing.
     */
    private void attachVodkaIfNeed(VodkaParams params) {
        if (!isRootWrapped()) {
            LogUtils.log(TAG, "Cannot create VideoView.");
            return;
        }

        initViewSize(params.getViewWidth(), params.getViewHeight());
        initViewPosition(params.getxPosition(), params.getyPosition());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mViewWidth, mViewHeight);
        layoutParams.leftMargin = mLeftMargin;
        layoutParams.topMargin = mTopMargin;

        mRootView.addView(mVideoView, layoutParams);
        mVideoView.setBackgroundColor(Color.BLACK);
        // Raises the view above the web view, which shares the same parent.
        mVideoView.bringToFront();

        // If the page already asked for landscape before playback, the video starts expanded.
        if (mPrevOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mVideoView.expandScreen();
        }
    }

    private void init(VodkaParams params) {
        // Read before any expandScreen call changes it, so the close listener restores the page's
        // own orientation.
        mPrevOrientation = mEngine.getWebViewContainer().getActivity().getRequestedOrientation();

        mRootView = (ViewGroup) ((ViewGroup) mEngine.getWebView()).getParent();
        // An earlier player is closed before its field is replaced by the new view.
        if (mVideoView != null) mVideoView.closeVideo();
        // Captured here so the close listener answers the message of this call, even after a later
        // play replaces mPlayVideoJsMessage.
        final JsMessage playMessage = mPlayVideoJsMessage;
        mVideoView = new VideoPlayView(mRootView.getContext(), null);

        mVideoView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back key on release: landscape leaves full screen, portrait closes the video,
                // and both consume the event; any other orientation returns false and lets the
                // event pass on.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mEngine.getWebViewContainer().getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        if (SystemVideoPlugin.this.mVideoView != null) {
                            SystemVideoPlugin.this.mVideoView.resetScreen();
                        }

                        return true;
                    } else if (mEngine.getWebViewContainer().getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        if (SystemVideoPlugin.this.mVideoView != null) {
                            SystemVideoPlugin.this.mVideoView.closeVideo();
                        }
                        return true;
                    }
                }

                return false;
            }
        });

        // Always returns false, so key events reaching the root are never consumed here.
        mRootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return false;
            }
        });

        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // An extra code of -1010 shows the format-not-supported toast, any other code the
                // source-not-found toast; both close the video, and returning true marks the error
                // handled for MediaPlayer.
                if (extra == -1010) {
                    Toast.makeText(mEngine.getWebViewContainer().getActivity(), "视频格式不支持", Toast.LENGTH_SHORT).show();
                    mVideoView.closeVideo();
                } else {
                    Toast.makeText(mEngine.getWebViewContainer().getActivity(), "文件或者视频源不存在", Toast.LENGTH_SHORT).show();
                    mVideoView.closeVideo();
                }

                return true;
            }
        });

        mVideoView.setOnVideoCloseListener(new VideoPlayView.OnVideoCloseListener() {
            @Override
            public void onVideoClose() {
                // The null check makes a second close do nothing. The listener restores the screen
                // and orientation, removes itself so it cannot fire again, releases the player and
                // clears the field before reporting success.
                if (mVideoView != null) {
                    ScreenUtils.setFullScreen(mEngine.getWebViewContainer().getActivity(), false);
                    mEngine.getWebViewContainer().getActivity().setRequestedOrientation(mPrevOrientation);
                    mVideoView.setOnVideoCloseListener(null);
                    mVideoView.onPause();
                    mVideoView.onDestroy();
                    mVideoView = null;
                    if (playMessage != null) {
                        sendResult(playMessage, JsResult.success());
                    }
                }
            }
        });

        attachVodkaIfNeed(params);
    }

    /**
     * 关闭视频播放
     *
     * @param originMessage
     * @throws JSONException
     */
    public void close(JsMessage originMessage) throws JSONException {
        // Reports success even when no video is open; the close listener separately answers the
        // play message.
        if (mVideoView != null) {
            mVideoView.closeVideo();
        }

        sendResult(originMessage, JsResult.success());
    }

    /**
     * 初始化播放位置
     *
     * @param xPosition
     * @param yPosition
     */
    private void initViewPosition(int xPosition, int yPosition) {
        // Both coordinates must lie in [0, screen size], bounds included; if either fails, both
        // margins become 0, e.g. (100, 2000) on a 1080x1920 screen gives (0, 0).
        int[] display = ScreenUtils.getScreenSize(mContext);

        if ((xPosition >= 0) && (yPosition >= 0) &&
                (xPosition <= display[0]) && (yPosition <= display[1])) {
            mLeftMargin = xPosition;
            mTopMargin = yPosition;
        } else {
            mLeftMargin = 0;
            mTopMargin = 0;
        }
    }

    /**
     * 初始化播放大小
     *
     * @param viewHeight
     * @param viewWidth
     */
    private void initViewSize(int viewWidth, int viewHeight) {
        // Width and height must both be positive and within the screen; otherwise the view takes
        // the full screen width and a ratio-derived height. The -1 defaults from VodkaParams
        // always take that fallback.
        int[] display = ScreenUtils.getScreenSize(mContext);

        if ((viewWidth > 0) && (viewHeight > 0) &&
                (viewWidth <= display[0]) && (viewHeight <= display[1])) {
            mViewWidth = viewWidth;
            mViewHeight = viewHeight;
        } else {
            mViewWidth = display[0];
            mViewHeight = (int) (mViewWidth * mVideoRatio);
        }
    }

    /**
     * 判断根视图是否是FrameLayout
     */
    public boolean isRootWrapped() {
        return mRootView instanceof FrameLayout;
    }

    @Override
    public void onContainerConfigurationChanged(Configuration newConfig) {
        int orientation = newConfig.orientation;
        // Landscape fills the parent, portrait restores the saved box, and any other orientation
        // leaves the layout unchanged.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            if (mVideoView != null) {
                mVideoView.setLayoutParams(lp);
            }

        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (mVideoView != null) {
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mViewWidth, mViewHeight);
                lp.leftMargin = mLeftMargin;
                lp.topMargin = mTopMargin;
                mVideoView.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onContainerPaused() {
        if (mVideoView != null) {
            mVideoView.onPause();
        }
    }

    @Override
    public void onContainerResumed() {
        if (mVideoView != null) {
            // Resuming also restarts playback, not just the player state.
            mVideoView.onResume();
            mVideoView.play();
        }
    }

    @Override
    public void onPageChanged(String url) {
        super.onPageChanged(url);
        if (mVideoView != null) {
            // The player is destroyed but the field keeps the view; only the saved orientation is
            // cleared.
            mVideoView.onDestroy();
        }
        mPrevOrientation = -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only this plugin's request code is handled, and only the first result is read because
        // one permission is requested. A grant plays the saved URL; a denial reports to the play
        // message.
        if (REQUEST_CODE_READ_EXTERNAL == requestCode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!TextUtils.isEmpty(url) && mVideoView != null) {
                    mVideoView.setVideoUri(Uri.parse(url));
                    mVideoView.play();
                }
            } else if (mPlayVideoJsMessage != null) {
                sendError(mPlayVideoJsMessage, JsResult.NO_SDCARD_PERMISSION);
            }

        }
    }

    public void play(JsMessage jsMessage) throws JSONException {
        mPlayVideoJsMessage = jsMessage;
        // A null result means the parameters could not be parsed.
        VodkaParams vodkaParams = JsonUtils.fromJson(jsMessage.parameters.toString(), VodkaParams.class);

        if (vodkaParams == null) {
            sendError(jsMessage, JsResult.JSON_FORMAT_ERROR);
            return;
        }

        // Runs before the URL check, so a new view is built and attached even when the URL is
        // missing.
        init(vodkaParams);

        if (TextUtils.isEmpty(vodkaParams.getVideoUrl())) {
            sendError(jsMessage, JsResult.ARGUMENT_MISSING, "url");
            return;
        } else {
            url = vodkaParams.getVideoUrl();
            mVideoView.setVideoUri(Uri.parse(url));

            if (!TextUtils.isEmpty(vodkaParams.getVideoName())) {
                mVideoView.setTitle(vodkaParams.getVideoName());
            }

            if (!TextUtils.isEmpty(vodkaParams.getBackName())) {

                mVideoView.setBackName(vodkaParams.getBackName());
            }

            // When a request was just made, playback waits for onRequestPermissionsResult.
            if (!isPermissionRequested()) {
                mVideoView.play();
            }
            if (vodkaParams.isFullScreen()) {//判断是否是全屏
                mVideoView.expandScreen();
            }

            // Answers "running" rather than success; the close listener sends the final success to
            // the same message.
            sendResult(jsMessage, JsResult.running());
        }

    }

    /**
     * Returns true only on API 23 and above when WRITE_EXTERNAL_STORAGE is not granted, after
     * firing the request; below API 23 it is always false.
     */
    private boolean isPermissionRequested() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mEngine.getWebViewContainer().getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(REQUEST_CODE_READ_EXTERNAL, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                return true;
            }
        }
        return false;
    }
}
