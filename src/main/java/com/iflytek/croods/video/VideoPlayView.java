/*
 * A RelativeLayout that stacks a VideoView under an inflated control layer and drives playback, a
 * seek bar, lock and full-screen toggles, and touch gestures that seek or change brightness or
 * media volume. The constructor records the window brightness and music-stream volume, then builds
 * the video view and the controls; closeVideo and onPause put those recorded values back. play
 * starts two timers whose tasks run on the UI thread to move the seek bar and to show a spinner
 * when the position stalls, and pausePlayback cancels them. http and https addresses are played
 * through a process-wide HttpProxyCacheServer whose download progress fills the seek bar's
 * secondary progress. The host context must be an Activity, since brightness, orientation and
 * UI-thread calls cast it to one.
 */
package com.iflytek.croods.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;
import com.ixdario.fido.sdk.ScreenUtils;

import hydra.iflytek.com.croods_cmpt_systemvideo.R;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 封装VideoView，主要功能包括播放控制、暂停、进度拖动、控制条显示，全屏切换、手势控制显示、手势控制音量、亮度调节、左右滑动快进
 */

public class VideoPlayView extends RelativeLayout {

    /** 播放控件 */
    public VideoView videoView;

    /** 播放进度  */
    public SeekBar timeline;

    /** 播放时总时长 */
    public TextView endTimeText;

    /** 标题 */
    public TextView nameText;

    /** 关闭按钮 */
    public TextView backText;

    /** 播放开始时间 */
    public TextView startTimeText;

    /** 控制条：头部 */
    public View topBar;

    /** 控制条：底部 */
    public View bottomBar;

    /** 控制条：播放状态 */
    public ImageView controlButton;

    /** 控制条：全屏 */
    public View expandButton;

    /** 控制条：锁定屏幕 */
    public ImageView lockButton;

    /** 提示框：手势 */
    public TextView hintText = null;

    /** 缓冲加载动画 */
    public ProgressBar loadingBar;

    /**
     * Scale of the seek bar: timeline progress is a percentage of the duration, turned into
     * milliseconds in seekToPercent and back in the progress timer.
     */
    public final int maxProgress = 100;

    /* 手势标志 */
    public final int gestureSeek = 0;
    /**
     * These flags are final fields with constant initializers, so they count as constants and can
     * be case labels in the onScroll switch; gestureMode holds one of them or -1.
     */
    public final int gestureVolume = 1;
    public final int gestureBrightness = 2;

    /** 是否显示头部 */
    public boolean headShown = false;

    /** 是否已锁定屏幕 */
    public boolean locked;

    /** 是否显示控制条 */
    public boolean controlsVisible = true;

    /** 当前手势类型，-1 表示未确定 */
    public int gestureMode = -1;

    /** 进度条定时器 */
    public Timer progressTimer;

    /** 加载判断定时器 */
    public Timer loadingTimer;

    /** 是否全屏 */
    public boolean fullScreen = false;

    /** 全屏前的布局宽高 */
    private int savedWidth;
    private int savedHeight;

    /**
     * Handles to the running timer tasks, set in play and cancelled in pausePlayback together with
     * their timers.
     */
    public TimerTask progressTask;

    public TimerTask loadingTask;

    /**
     * Playback position seen at the previous loading-timer tick; an unchanged value while playing
     * means the stream has stalled.
     */
    public int lastPlayPosition;

    /**
     * Seek-bar progress (0 to 100) when a horizontal swipe began; seekBy adds the swipe offset to
     * this fixed start rather than to the moving progress.
     */
    public int seekStartPosition = 0;

    public final Handler handler = new Handler();

    /**
     * Caller's error callback; setVideoUri also calls it directly, with a null player, when the
     * extension is not accepted.
     */
    public MediaPlayer.OnErrorListener errorListener = null;

    public OnVideoCloseListener closeListener = null;

    /**
     * Assigned at the end of initControls; the mask's touch listener reads this field only when a
     * touch arrives, so it is set by then.
     */
    public GestureDetector gestureDetector;

    /** 缓存服务器 */
    public static HttpProxyCacheServer cacheServer;

    /** 缓存监听 */
    public CacheListener cacheListener = new CacheListener() {

        @Override
        public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
            // The proxy reports download percentages as the file is cached, and they map directly
            // onto the 0 to 100 secondary progress of the seek bar.
            updateBuffer(percentsAvailable);
        }
    };

    /** 初始亮度 */
    public float initialBrightness;

    /** 当前亮度 */
    public float currentBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

    /** 音频控制类 */
    public AudioManager audioManager;

    /** 初始音量 */
    public int initialVolume;

    /** 最大音量 */
    public int maxVolume;

    /** 当前音量 */
    public float currentVolume;

    /**
     * The video view is added before the control layer so the controls are drawn above the video,
     * because RelativeLayout draws children in the order they were added.
     */
    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Fails early because every volume method below dereferences audioManager.
        Objects.requireNonNull(audioManager, "could not get audio manager service!");

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // currentVolume is a float so small gesture steps accumulate between calls; only its
        // integer part is sent to the stream.
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        saveInitialSettings();
        initVideoView();
        initControls(attrs);
    }

    /**
     * 解锁屏幕
     */
    public final void unlock() {
        // Shows both bars regardless of controlsVisible, since lock hid them and hideControls
        // leaves them alone while locked.
        locked = false;
        topBar.setVisibility(VISIBLE);
        bottomBar.setVisibility(VISIBLE);
        lockButton.setImageResource(R.drawable.ic_lock_circle);
    }

    /**
     * 屏幕左侧上下滑动
     * @param distanceY
     */
    public final void scrollBrightness(float distanceY) {
        // distanceY from onScroll is the movement since the previous event, positive when the
        // finger moves up, so dividing by the view height makes a full-height upward swipe add
        // about 1.0 brightness.
        changeBrightness(distanceY / getMeasuredHeight());
    }

    /**
     * 滑动快进
     * @param distanceX
     */
    public final void scrollSeek(float distanceX) {
        // Receives the total horizontal travel since the finger went down (start x minus current
        // x), negated so a rightward swipe seeks forward; every 40 px is one percent, e.g. 200 px
        // to the right gives +5.
        seekBy((int) (-distanceX / 40));
    }

    /**
     * 屏幕右侧上下滑动
     * @param distanceY
     */
    public final void scrollVolume(float distanceY) {
        // Same scaling as brightness: a swipe the full view height gives delta 1.0, which
        // changeVolume then scales by the stream's maximum.
        changeVolume(distanceY / getMeasuredHeight());
    }

    /**
     * 关闭视频
     */
    public void closeVideo() {
        // Pausing first cancels both timers, so their UI-thread tasks stop reading the video view
        // once it is stopped and detached.
        pausePlayback();
        videoView.stopPlayback();
        if ((ViewGroup) this.getParent() != null) {
            ((ViewGroup) this.getParent()).removeView(VideoPlayView.this);
        }
        // Puts back the brightness and volume recorded by saveInitialSettings before the close
        // listener is told the player is gone.
        restoreInitialSettings();
        if (null != closeListener) {
            closeListener.onVideoClose();
        }
    }

    /**
     * 变更亮度
     *
     * @param delta
     *            变更值
     */
    public final void changeBrightness(float delta) {
        final WindowManager.LayoutParams params = ((Activity) (getContext()))
                .getWindow().getAttributes();
        // Clamped to 0.01 to 1.0. The window value is BRIGHTNESS_OVERRIDE_NONE (-1) while it
        // follows the system, so the first small step lands on 0.01. Example: 0.50 plus 0.05 gives
        // 0.55, shown as 55.00%.
        params.screenBrightness = Math.min(
                Math.max(params.screenBrightness + delta, 0.01f), 1.0f);
        // Remembered so restoreLastSettings can reapply the player's brightness after a resume.
        currentBrightness = params.screenBrightness;
        ((Activity) (getContext())).getWindow().setAttributes(params);
        DecimalFormat df = new DecimalFormat("#.00");
        hintText.setVisibility(View.VISIBLE);
        hintText.setText(getResources().getString(R.string.bright_percent, df.format(currentBrightness * 100) + "%"));
    }

    /**
     * 更新二级缓存进度
     *
     * @param percents
     */
    public final void updateBuffer(int percents) {
        timeline.setSecondaryProgress(percents);
    }

    /**
     * 展开为全屏
     */
    public void expandScreen() {
        ScreenUtils.setFullScreen((Activity) this.getContext(),true);
        fullScreen = true;
        ((Activity)this.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The current layout size is stored before being replaced so resetScreen can put it back;
        // it may be a MATCH_PARENT or WRAP_CONTENT constant rather than pixels, and is restored as
        // it was.
        ViewGroup.LayoutParams params = getLayoutParams();
        savedWidth = params.width;
        savedHeight = params.height;
        // The new layout size is the full physical display, including the areas system bars would
        // take.
        int[] realSize = VideoUtils.getRealScreenSize(getContext());
        params.width = realSize[0];
        params.height = realSize[1];
        setLayoutParams(params);
        invalidate();
    }

    /**
     * 滑动快进
     *
     * @param delta
     */
    public final void seekBy(int delta) {
        // Offsets of -1, 0 and 1 are ignored to absorb jitter. Only the bar moves here and
        // setProgress clamps it to 0 to 100; the video itself seeks when the finger lifts.
        if (Math.abs(delta) > 1) {
            int destination = seekStartPosition + delta;
            timeline.setProgress(destination);
        }
    }

    /**
     * 调节音量
     *
     * @param delta
     */
    public final void changeVolume(float delta) {
        // Example with maxVolume 15 and a 1000 px view: a 30 px upward move gives delta 0.03, and
        // 0.03 * 500 / 15 = 1.0 volume step.
        float deltaVolume = delta * 500 / maxVolume;
        currentVolume += deltaVolume;
        // Clamped to 0 to maxVolume before the cast, so the stream never receives an index outside
        // its range.
        currentVolume = Math.min(Math.max(currentVolume, 0), maxVolume);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)currentVolume, 0);
        int system_volume = audioManager
                .getStreamVolume(AudioManager.STREAM_MUSIC);
        // Compares the float with the index the stream reports and sets the same integer again
        // when they differ, which happens whenever currentVolume has a fractional part.
        if(currentVolume != system_volume){
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)currentVolume, 0);
        }
        hintText.setVisibility(View.VISIBLE);
        // Shown as a share of the maximum: 7.5 of 15 displays 50%.
        hintText.setText(getResources().getString(R.string.volume_percent, (int)(currentVolume * 100 / maxVolume)+"%"));
    }

    /**
     * 缓存服务
     * @param context
     * @return
     */
    public final HttpProxyCacheServer getProxyServer(Context context)  {
        // Lazily creates one proxy server and keeps it in the static field, so every player in the
        // process shares it.
        return null == cacheServer ? (cacheServer = createProxyServer(context)) : cacheServer;

    }

    /**
     * 隐藏控制条
     */
    public final void hideControls() {
        // While locked the bars stay hidden from lock, so only the lock button changes here.
        controlsVisible = false;
        if (!locked) {
            bottomBar.setVisibility(INVISIBLE);
            topBar.setVisibility(INVISIBLE);
        }
        lockButton.setVisibility(INVISIBLE);
    }

    /**
     * 创建控制条
     */
    public final void initControls(AttributeSet attrs) {
        // Inflated with this as parent only for layout params, then attached explicitly after the
        // video view so it sits on top.
        ViewGroup controlView = (ViewGroup) LayoutInflater.from(getContext()).inflate(
                R.layout.layout_video_control, this, false);
        addView(controlView);
        if(null != attrs) {
            // Read with a null namespace, so the attribute is written without a prefix in layout
            // XML.
            headShown = attrs.getAttributeBooleanValue(null, "headShow", headShown);
        }
        topBar = controlView.findViewById(R.id.croods_vodka_top);
        hintText = controlView.findViewById(R.id.croods_vodka_cfg);
        expandButton = controlView.findViewById(R.id.croods_vodka_expand);
        lockButton = (ImageView)findViewById(R.id.croods_vodka_locker);
        controlButton = controlView.findViewById(R.id.croods_vodka_ctrl);
        bottomBar = controlView.findViewById(R.id.croods_vodka_bottom);
        endTimeText = controlView.findViewById(R.id.croods_vodka_end);
        startTimeText = controlView.findViewById(R.id.croods_vodka_start);
        timeline = controlView.findViewById(R.id.croods_vodka_timeline);
        loadingBar = controlView.findViewById(R.id.croods_vodka_loading);
        nameText = controlView.findViewById(R.id.croods_vodka_name);
        backText = controlView.findViewById(R.id.croods_vodka_close);
        backText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                closeVideo();
            }
        });
        controlButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Decides from the video view's own playing state rather than from a stored flag.
                if (!videoView.isPlaying()) {
                    play();
                } else {
                    pausePlayback();
                }
            }
        });
        lockButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleLock();
            }
        });
        expandButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                if (!fullScreen) {
                    expandScreen();
                } else {
                    resetScreen();
                }
            }
        });
        timeline.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Dragging only moves the bar; the video seeks once, when the thumb is released.
                seekToPercent(seekBar.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
            }
        });
        // Must match maxProgress, which every percent-to-millisecond conversion divides by.
        timeline.setMax(maxProgress);
        // A click on the control layer toggles the bars and the lock button.
        controlView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                toggleControls();
            }
        });
        // While unlocked, the mask consumes every touch and feeds it to gestureDetector; while
        // locked it returns false, so the touch is not consumed here.
        controlView.findViewById(R.id.croods_vodka_mask)
                .setOnTouchListener(new OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        //过滤单击事件
                        if (!locked) {
                            gestureDetector.onTouchEvent(event);
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                // On finger lift a seek gesture is committed to the player from
                                // the bar's percentage, and the mode resets to -1 so the next
                                // swipe picks its kind again.
                                v.performClick();
                                if (gestureMode == gestureSeek) {
                                    seekToPercent(timeline.getProgress());
                                }
                                gestureMode = -1;
                                hintText.setVisibility(View.GONE);
                            }
                            return true;
                        }
                        return false;
                    }
                });
        //手势控制
        gestureDetector = new GestureDetector(getContext(),
                new GestureDetector.SimpleOnGestureListener() {

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                            float distanceX, float distanceY) {
                        // The kind of gesture is fixed on the first scroll event with a clear
                        // axis, where one distance exceeds twice the other: dx 10 and dy 3 picks
                        // seek, while dx 5 and dy 6 decides nothing and waits for a later event.
                        if (gestureMode == -1) {
                            if (Math.abs(distanceX) > Math.abs(distanceY) * 2) {
                                gestureMode = gestureSeek;
                                // Snapshot of the bar, because later seek steps use total travel
                                // from the down event and are added to this start.
                                seekStartPosition = timeline.getProgress();
                            } else if (Math.abs(distanceY) > Math.abs(distanceX) * 2) {
                                // Vertical swipes that start in the left half of the view adjust
                                // brightness, in the right half volume.
                                if (e1.getX() < getMeasuredWidth() / 2) {
                                    gestureMode = gestureBrightness;
                                } else {
                                    gestureMode = gestureVolume;
                                }
                            } else {
                                return false;
                            }
                        }
                        switch (gestureMode) {
                            case gestureVolume:
                                scrollVolume(distanceY);
                                break;
                            case gestureBrightness:
                                scrollBrightness(distanceY);
                                break;
                            case gestureSeek:
                                // e1 is the down event, so this is the distance from where the
                                // finger first touched, not the per-event distanceX.
                                scrollSeek(e1.getX() - e2.getX());
                                break;
                            default:
                                return false;
                        }
                        return true;
                    }
                });
    }

    /**
     * 初始化VideoView
     */
    public final void initVideoView() {
        // Created in code and laid out to fill this view, centered.
        videoView = new VideoView(getContext());
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // The duration is only known once the media is prepared, so the end-time label is
                // filled here.
                updateDuration();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // The timers stay scheduled, but their tasks check isPlaying, so the bar stops
                // moving and the spinner hides.
                updatePlayIcon(true);
            }

        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(videoView, params);
    }

    /**
     * 锁定屏幕
     */
    public final void lock() {
        locked = true;
        topBar.setVisibility(INVISIBLE);
        bottomBar.setVisibility(INVISIBLE);
        lockButton.setImageResource(R.drawable.ic_locked_circle);
    }

    /**
     * 创建缓存服务
     * @param context
     * @return
     */
    public final HttpProxyCacheServer createProxyServer(Context context) {
        return new HttpProxyCacheServer(context.getApplicationContext());
    }

    /**
     * 暂停播放
     */
    public final void pausePlayback() {
        videoView.pause();
        updatePlayIcon(true);
        // Both timers are created together in play, so the null checks cover a pause before any
        // play; nulling them lets the next play build fresh ones, since a cancelled Timer cannot
        // schedule again.
        if(null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
            progressTask.cancel();
        }
        if(null != loadingTimer) {
            loadingTimer.cancel();
            loadingTimer = null;
            loadingTask.cancel();
        }
    }

    /**
     * 恢复上次设置
     */
    public final void restoreLastSettings() {
        // Reapplies the player's own brightness and volume; until the user has swiped,
        // currentBrightness is BRIGHTNESS_OVERRIDE_NONE, which leaves the window on the system
        // brightness.
        final WindowManager.LayoutParams params = ((Activity) (getContext()))
                .getWindow().getAttributes();
        params.screenBrightness = currentBrightness;
        ((Activity) (getContext())).getWindow().setAttributes(params);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)currentVolume,0);
    }

    /**
     * 子控件请求销毁时调用方式
     */
    public void onDestroy() {
        // Unregistering before closing stops the proxy from calling back into this view.
        HttpProxyCacheServer proxyServer = getProxyServer(getContext());
        if (null != proxyServer) {
            proxyServer.unregisterCacheListener(cacheListener);
        }
        closeVideo();
    }

    public final void onPauseExtra() {

    }

    /**
     * 子控件需要暂停时调用此方式
     */
    public void onPause() {
        // Hands back the system brightness and volume first, then stops playback and timers, then
        // stores the position so onResume can seek back to it.
        restoreInitialSettings();
        onPauseExtra();
        pausePlayback();
        saveProgress();
    }

    /**
     * 子控件需要恢复时
     */
    public void onResume() {
        // Re-reads the system values first, since they may have changed while paused, then
        // reapplies the player's own values; the next pause or close restores the fresh system
        // values.
        saveInitialSettings();
        restoreLastSettings();
        restoreProgress();
        // Playback is not restarted here; only the play icon is shown.
        updatePlayIcon(true);
    }

    /**
     * 恢复上次播放进度
     */
    public final void restoreProgress() {
        int progress = getContext().getSharedPreferences("Video", Context.MODE_PRIVATE)
                .getInt("progress", 0);
        // Resumes two seconds early: a saved 65000 ms seeks to 63000 ms, while 2000 ms or less
        // leaves the position unchanged.
        if (progress > 2000) {
            videoView.seekTo(progress - 2000);
        }
    }

    /**
     * 视频播放
     */
    public void play() {
        // start runs every time, but timers are created only when none exist, so repeated play
        // calls do not stack timers.
        videoView.start();
        updatePlayIcon(false);
        if(null == progressTimer) {
            progressTimer = new Timer();
            //更新进度
            progressTimer.schedule(progressTask = new TimerTask() {
                @Override
                public void run() {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped during a seek swipe so the timer does not overwrite the bar
                            // being dragged; 30000 ms of a 120000 ms video gives progress 25.
                            if (videoView.isPlaying() && gestureMode != gestureSeek) {
                                timeline.setProgress(videoView.getCurrentPosition()
                                        * maxProgress / videoView.getDuration());
                                startTimeText.setText(VideoUtils
                                        .formatTime(videoView.getCurrentPosition()));
                            }
                        }
                    });
                }
            }, 0, 100);
            //显示或隐藏缓冲动画
            loadingTimer = new Timer();
            loadingTimer.schedule(loadingTask = new TimerTask() {
                @Override
                public void run() {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int time = videoView.getCurrentPosition();
                            // Sampled every 500 ms: if the position has not moved while the player
                            // reports playing, it is waiting for data and the spinner shows.
                            if (lastPlayPosition == time && videoView.isPlaying()) {
                                loadingBar.setVisibility(View.VISIBLE);
                            } else {
                                loadingBar.setVisibility(View.GONE);
                            }
                            lastPlayPosition = time;
                        }
                    });
                }
            }, 0, 500);
        }
    }

    /**
     * 恢复初始设置
     */
    public final void restoreInitialSettings() {
        final WindowManager.LayoutParams params = ((Activity) (getContext()))
                .getWindow().getAttributes();
        params.screenBrightness = initialBrightness;
        ((Activity) (getContext())).getWindow().setAttributes(params);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, initialVolume,0);
    }

    /**
     * 退出全屏，回到正常比例
     */
    public void resetScreen() {
        // Leaves full screen and forces portrait on every call, even when not expanded.
        ScreenUtils.setFullScreen((Activity) this.getContext(),false);
        ((Activity)this.getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The saved size exists only after expandScreen, so layout params are restored only while
        // expanded.
        if (fullScreen) {
            ViewGroup.LayoutParams params = getLayoutParams();
            params.width = savedWidth;
            params.height = savedHeight;
            setLayoutParams(params);
        }
        invalidate();
        fullScreen = false;
    }
    /**
     * 保存播放进度，以便下次播放
     * 非必须播放单播放器情况下，不建议使用
     */
    public final void saveProgress() {
        // One "progress" key in the "Video" preferences, so every player overwrites the same
        // value; apply writes it asynchronously.
        getContext().getSharedPreferences("Video",
                Context.MODE_PRIVATE).edit()
                .putInt("progress", videoView.getCurrentPosition())
                .apply();
    }

    public void setBackName(String backName){
        // A null or empty name keeps the text from the layout.
        if(!TextUtils.isEmpty(backName)) {
            backText.setText(backName);
        }
    }

    /**
     * 设置监听报错
     *
     * @param l
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
        errorListener = l;
        // The wrapper reads errorListener when an error fires; returning false leaves VideoView's
        // own default error handling in effect.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (null != errorListener) {
                    errorListener.onError(mp, what, extra);
                    return false;
                }
                return false;
            }
        });
    }

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        // Installed on both this layout and the video view, so key events reach it whichever of
        // the two has focus.
        super.setOnKeyListener(l);
        videoView.setOnKeyListener(l);
    }

    /**
     * 关闭播放器回调
     * @param l
     */
    public void setOnVideoCloseListener(OnVideoCloseListener l){
        closeListener = l;
    }

    public void setTitle(String title) {
        if(!TextUtils.isEmpty(title)) {
            nameText.setText(title);
        }
    }

    /**
     * 设置本地视频路径
     *
     * @param path
     */
    public void setVideoPath(String path) {
        // A path set here goes straight to the video view, with no cache proxy.
        videoView.setVideoPath(path);
    }


    /**
     * 设置视频地址
     *
     * @param uri
     */
    public void setVideoUri(Uri uri) {
        String uriString = uri.toString();
        String[] uriArr = uriString.split("\\.");
        String ext = uriArr[uriArr.length - 1];
        if (!ext.equals("3gp") && !ext.equals("mp4")) {
            // An unaccepted extension is reported with MEDIA_ERROR_UNKNOWN and the value of
            // MediaPlayer.MEDIA_ERROR_UNSUPPORTED, ending the call; with no error listener set,
            // loading goes on.
            if (null != errorListener) {
                errorListener.onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, -1010);
                return;
            }
        }
        String scheme = uri.getScheme();
        // http and https go through the caching proxy, file URIs straight to the video view; any
        // other scheme loads nothing.
        if ("http".equals(scheme)) {
            setVideoUrl(uri.toString());
        } else if ("https".equals(scheme)) {
            try {
                setVideoUrl(uri.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equals(scheme)) {
            videoView.setVideoURI(uri);
        }
    }


    /**
     * 设置视频地址
     *
     * @param uri
     */
    public void  setVideoUrl(String uri) {
        HttpProxyCacheServer proxy =  getProxyServer(getContext());

        // Registering for this URL makes the proxy report download percentages to cacheListener.
        proxy.registerCacheListener(cacheListener, uri);
        // The video view gets the proxy's local URL, so playback reads through the cache server
        // instead of the remote host.
        String proxyUrl = proxy.getProxyUrl(uri);
        videoView.setVideoPath(proxyUrl);
    }

    /**
     * 保存初始设置
     */
    public final void saveInitialSettings() {
        // screenBrightness is this window's override, not the device setting; it is
        // BRIGHTNESS_OVERRIDE_NONE while the window follows the system.
        initialBrightness = (((Activity) (getContext()))
                .getWindow().getAttributes()).screenBrightness;
        initialVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * 根据百分比计算视频
     *
     * @param percent
     */
    public final void seekToPercent(int percent) {
        // Converts 0 to 100 into milliseconds: 25 percent of a 120000 ms video is 30000 ms.
        int videoPosition = percent * videoView.getDuration() / maxProgress;
        videoView.seekTo(videoPosition);
    }

    /**
     * 显示播放时间
     */
    public final void updateDuration() {
        endTimeText.setText(VideoUtils.formatTime(videoView.getDuration()));
    }

    /**
     * 显示控制条
     */
    public final void showControls() {
        controlsVisible = true;
        if (!locked) {
            bottomBar.setVisibility(VISIBLE);
            topBar.setVisibility(VISIBLE);
        }
        lockButton.setVisibility(View.VISIBLE);
    }

    /**
     * 播放按钮状态切换
     * @param play
     */
    public final void updatePlayIcon(boolean play) {
        // true shows the play icon (paused or finished), false the pause icon; the button is
        // re-enabled on every call.
        controlButton.setEnabled(true);
        if (play) {
            controlButton.setImageResource(R.drawable.ic_play_circle);
        } else {
            controlButton.setImageResource(R.drawable.ic_pause_circle);
        }
    }

    /**
     * 锁定屏幕状态变化处理
     */
    public final void toggleLock() {
        if (locked) {
            unlock();
        } else {
            lock();
        }
    }

    /**
     * 控制条显示状态
     */
    public final void toggleControls() {
        if (controlsVisible) {
            hideControls();
        } else {
            showControls();
        }
    }

    /**
     * 关闭播放器回调接口
     */
    public interface OnVideoCloseListener {
        void onVideoClose();
    }
}
