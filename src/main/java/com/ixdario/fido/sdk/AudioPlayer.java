/*
 * Plays one local file or http(s) address at a time through a MediaPlayer that is created anew for
 * each start. startPlay checks the input, creates the player and prepares it asynchronously. The
 * prepared, completion and error callbacks then move the state and report to the listener.
 * mPlayer, mState and the positions are guarded by this object's lock. Each callback first checks
 * that its player is still mPlayer. release() ends every path back to idle, so startPlay can run
 * again.
 */
package com.ixdario.fido.sdk;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放器（MediaPlayer）：状态 0 空闲，1 准备中，2 播放中。
 * 开始成功报 0→2，停止或播放完毕报 2→0；开始失败报 onError(0, 错误码)，播放中出错报 onError(2, 错误码)。
 */
public class AudioPlayer {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;

    /** 读取音频时 IO 异常 */
    public static final int ERROR_IO = 1;
    /** 文件不存在或无法解码 */
    public static final int ERROR_FILE = 2;
    /** 播放过程中播放器出错 */
    public static final int ERROR_PLAYER = 3;

    private MediaPlayer mPlayer;
    private int mState = STATE_IDLE;
    private int mDuration = 0;
    private int mLastPosition = 0;
    private OnStateChangedListener mListener;

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * 开始播放本地文件或网络地址
     */
    public synchronized void startPlay(String path) {
        // A start while preparing or playing reports ERROR_PLAYER from state 0 and leaves the
        // current playback running.
        if (mState != STATE_IDLE) {
            notifyError(STATE_IDLE, ERROR_PLAYER);
            return;
        }
        if (TextUtils.isEmpty(path)) {
            notifyError(STATE_IDLE, ERROR_FILE);
            return;
        }
        // Remote addresses skip the file check and are left to MediaPlayer; any other path must
        // name an existing regular file.
        boolean remote = path.startsWith("http://") || path.startsWith("https://");
        if (!remote && !new File(path).isFile()) {
            notifyError(STATE_IDLE, ERROR_FILE);
            return;
        }
        // These are reset so that getDuration and getCurrentPosition give 0 until the new audio is
        // prepared.
        mDuration = 0;
        mLastPosition = 0;
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                synchronized (AudioPlayer.this) {
                    // Callbacks from a player that is no longer mPlayer, for example one already
                    // released by stopPlay, are ignored.
                    if (mp != mPlayer) {
                        return;
                    }
                    mDuration = mp.getDuration();
                    mp.start();
                    mState = STATE_PLAYING;
                }
                notifyStateChanged(STATE_IDLE, STATE_PLAYING);
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                synchronized (AudioPlayer.this) {
                    if (mp != mPlayer) {
                        return;
                    }
                    // The last position is pinned to the full length, so getCurrentPosition
                    // returns the duration after release.
                    mLastPosition = mDuration;
                    release();
                }
                notifyStateChanged(STATE_PLAYING, STATE_IDLE);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                int from;
                synchronized (AudioPlayer.this) {
                    if (mp != mPlayer) {
                        return true;
                    }
                    // The state before release picks the report: an error while playing gives
                    // ERROR_PLAYER from 2, and one during preparation gives ERROR_FILE from 0.
                    from = mState;
                    release();
                }
                if (from == STATE_PLAYING) {
                    notifyError(STATE_PLAYING, ERROR_PLAYER);
                } else {
                    notifyError(STATE_IDLE, ERROR_FILE);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion.
                return true;
            }
        });
        // The player is stored before prepareAsync so that the identity checks in its callbacks
        // accept it.
        mPlayer = player;
        try {
            player.setDataSource(path);
            // The state becomes 1 only after the data source is accepted. On failure the player is
            // released and the report comes from 0: IOException as ERROR_IO, any other runtime
            // error as ERROR_FILE.
            mState = STATE_PREPARING;
            player.prepareAsync();
        } catch (IOException e) {
            release();
            notifyError(STATE_IDLE, ERROR_IO);
        } catch (RuntimeException e) {
            release();
            notifyError(STATE_IDLE, ERROR_FILE);
        }
    }

    /**
     * 停止播放，总会报一次到空闲状态的切换
     */
    public void stopPlay() {
        int from;
        synchronized (this) {
            // The state is captured before release, so a stop while idle still reports 0→0.
            from = mState;
            if (mPlayer != null) {
                // The position is saved first so it survives release. stop() is called only in
                // state 2, and a preparing player is simply released.
                mLastPosition = getCurrentPosition();
                try {
                    if (mState == STATE_PLAYING) {
                        mPlayer.stop();
                    }
                } catch (IllegalStateException e) {
                    // already stopped
                }
                release();
            }
        }
        notifyStateChanged(from, STATE_IDLE);
    }

    /**
     * 当前播放位置（毫秒）
     */
    public synchronized int getCurrentPosition() {
        // Only a playing player is asked; otherwise, or if the call is rejected, the saved
        // position is returned.
        if (mPlayer != null && mState == STATE_PLAYING) {
            try {
                return mPlayer.getCurrentPosition();
            } catch (IllegalStateException e) {
                return mLastPosition;
            }
        }
        return mLastPosition;
    }

    /**
     * 当前状态
     */
    public synchronized int getState() {
        return mState;
    }

    /**
     * 音频时长（毫秒），开始播放前为 0
     */
    public synchronized int getDuration() {
        return mDuration;
    }

    /**
     * Callers hold the lock. Setting the state back to idle here is what lets the next startPlay
     * pass its check.
     */
    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        mState = STATE_IDLE;
    }

    private void notifyStateChanged(int from, int to) {
        if (mListener != null) {
            mListener.onStateChanged(from, to);
        }
    }

    private void notifyError(int from, int errorCode) {
        if (mListener != null) {
            mListener.onError(from, errorCode);
        }
    }
}
