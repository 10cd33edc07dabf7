/*
 * Drives one AudioPlayer through a start, listen and stop cycle, and reports each outcome once
 * through AudioCallback objects. mCurrentState holds either a player state copied from
 * state-change events or a pending marker (4000, 5000, 6000). startPlay, stopPlay and
 * listenPlaying check and set that marker under sStateLock, store the caller's callback and then
 * call the player. The listener later sends the player's event to handleSuccess or handleFailed
 * according to the marker, and these answer and clear the stored callback. Both listenPlaying and
 * stopPlay need state 2 (or, for stopPlay, 6000) before they proceed.
 */
package com.iflytek.hydra.framework.plugin.additional.audio.handler;

import com.ixdario.fido.sdk.AppLog;
import com.ixdario.fido.sdk.AudioPlayer;
import com.ixdario.fido.sdk.OnStateChangedListener;
import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.plugin.additional.audio.AudioCallback;
import com.iflytek.hydra.framework.plugin.additional.audio.IAudioHandler;
import com.iflytek.hydra.framework.plugin.additional.audio.listener.PlayListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 播放管理类，单例加锁；
 */
public class PlayerManager implements IAudioHandler {
    private static final String TAG = PlayerManager.class.getSimpleName();
    /**
     * These markers differ from the 0, 1 and 2 states the code compares against, so the listener
     * can tell which request an event answers.
     */
    private static final int PREPARE_START_PLAY = 4000;
    private static final int PREPARE_STOP_PLAY = 5000;
    private static final int LISTEN_PLAYING = 6000;
    public static final String PARAM_DURATION = "duration";
    /**
     * 播放单例对象
     */
    private static PlayerManager sInstance;
    /**
     * 音频播放者
     */
    private AudioPlayer mAudioPlayer;
    /**
     * 开始播放的回调
     */
    private AudioCallback mStartPlayCallback;
    /**
     * 停止播放的回调
     */
    private AudioCallback mPlayDoneCallback;
    /**
     * 监听播放的状态监听器
     */
    private PlayListener mPlayHandler;
    /**
     * 当前状态
     */
    private static Integer mCurrentState = 0;
    /**
     * 状态锁
     */
    private static final Object sStateLock = new Object();

    /**
     * 播放状态监听：
     *          ERROR:
     *          1.从开始播放异常；
     *          STATECHANGE:
     *          1.开始播放成功；
     *          2.停止播放成功；
     *          3.正在播放时播放成功，即自动停止播放；
     */
    private OnStateChangedListener mStateChangeListener = new OnStateChangedListener() {
        // Only a pending start (4000) or state 2 has something to notify. Every error then resets
        // the state to 0, so the next startPlay is accepted.
        @Override
        public void onError(int fromState, int errorCode) {
            AppLog.i(TAG, "onError: FromState:" + fromState + "&Error:" + errorCode);
            // For example, with marker 4000 and error 2 from state 0, handleFailed reports 70009
            // to the start callback.
            switch (mCurrentState) {
                case PREPARE_START_PLAY:
                case 2:
                    handleFailed(fromState,errorCode);
                    break;
            }
            mCurrentState = 0;
        }

        // Routing uses the marker that was current before this event. A pending start or stop goes
        // to handleSuccess, and listening (6000 or 2) tells the PlayListener that playback
        // completed.
        @Override
        public void onStateChanged(int fromState, int toState) {
            AppLog.i(TAG, "onStateChange: FromState:" + fromState + "&ToState:"
                    + toState);
            switch (mCurrentState) {
                case PREPARE_START_PLAY:                           //开始播放
                case PREPARE_STOP_PLAY:
                    handleSuccess(fromState,toState);
                    break;
                case LISTEN_PLAYING:                               //监听播放到结束
                case 2:
                    if (mPlayHandler != null) {
                        mPlayHandler.handleCompleteState();
                        break;
                    }
            }
            // Overwriting the marker with toState is what lets listenPlaying and stopPlay pass
            // once a start reaches 2.
            mCurrentState = toState;
        }
    };

    private PlayerManager() {
        mAudioPlayer = new AudioPlayer();
        // Registered once here, so every event from this player passes through the mCurrentState
        // switches above.
        mAudioPlayer.setOnStateChangedListener(mStateChangeListener);
    }

    /**
     * Creates the single instance on the first call; later calls return the same object.
     */
    public static PlayerManager getInstance() {
        if (sInstance == null) {
            sInstance = new PlayerManager();
        }
        return sInstance;
    }

    @Override
    public int getState() {
        return mCurrentState;
    }

    /**
     * 开始播放
     *
     * @param callback 播放回调函数
     */
    public void startPlay(AudioCallback callback, String filePath) {
        // The test and the set share the lock, so two concurrent starts cannot both see 0; the
        // player call stays outside the lock.
        synchronized (sStateLock) {
            if (mCurrentState != 0) {
                AppLog.i(TAG,"START_PLAY_ERR_STATE:" + mCurrentState);
                // State 1 gets 70010 and states 2 or 6000 get 70011; a pending 4000 or 5000 is
                // only logged, and the callback is not called.
                switch (mCurrentState) {
                    case 1:
                        callback.callback(0, 70010, null, 0);
                        break;
                    case LISTEN_PLAYING:
                    case 2:
                        callback.callback(0, 70011, null, 0);
                        break;
                }
                return;
            }
            mCurrentState = PREPARE_START_PLAY;
        }
        // Stored before the player call so handleSuccess or handleFailed finds it when the
        // resulting event arrives.
        mStartPlayCallback = callback;
        mAudioPlayer.startPlay(filePath);
    }

    /**
     * 停止播放
     *
     * @param callback 停止播放的回调
     */
    public void stopPlay(AudioCallback callback) {
        synchronized (sStateLock) {
            // Moving to 5000 makes the next state change go to handleSuccess, which answers this
            // stop callback when toState is 0.
            if (mCurrentState == 2 || mCurrentState ==
                    LISTEN_PLAYING) {
                mCurrentState = PREPARE_STOP_PLAY;
            } else {
                AppLog.i(TAG,"STOP_PLAY_ERR_STATE:" + mCurrentState);
                // A second stop while one is pending gets 70014; any other state gets 70015.
                switch (mCurrentState) {
                    case PREPARE_STOP_PLAY:
                        callback.callback(2, 70014, null, 0);
                        break;
                    default:
                        callback.callback(2, 70015, null, 0);
                        break;
                }
                return;
            }
        }
        if (mPlayHandler != null) {
            mPlayHandler.stopListenering();
        }
        mPlayDoneCallback = callback;
        mAudioPlayer.stopPlay();
    }

    /**
     * 主动监听停止播放
     */
    public void passiveStopPlay() {
        // Leaves mCurrentState and mPlayDoneCallback untouched, so the resulting event is routed
        // by whatever marker is current; from 6000 it reaches handleCompleteState.
        if (mPlayHandler != null) {
            mPlayHandler.stopListenering();
        }
        mAudioPlayer.stopPlay();
    }

    /**
     * 开始播放开放回调
     *
     * @param state  错误状态
     * @param errNum 错误码
     */
    @Override
    public void handleFailed(int state, int errNum) {
        AppLog.i(TAG,"Play Fail, fromState:" + state + ", errorCode:" + errNum);
        // Only fromState 0 and 2 are handled; any other fromState does nothing.
        switch (state) {
            case 0:
                // The start callback gets a code chosen by errNum: 1 gives 30001, 2 gives 70009,
                // and any other value gives 99999 with a message. The callback is then cleared.
                switch (errNum) {
                    case 1:
                        mStartPlayCallback.callback(0, 30001, null, 0);
                        break;
                    case 2:
                        mStartPlayCallback.callback(0, 70009, null, 0);
                        break;
                    default:
                        mStartPlayCallback.callback(0, 99999, "play error", 0);
                }
                mStartPlayCallback = null;
                break;
            case 2:
                // An error during playback goes to the listener, not a callback, because start has
                // already been answered.
                if (mPlayHandler != null) {
                    mPlayHandler.setErrorCode(errNum);
                }
                break;
        }
    }

    /**
     * 开始播放开放回调
     *
     * @param fromState 之前状态
     * @param toState   之后状态
     */
    @Override
    public void handleSuccess(int fromState, int toState) {
        AppLog.i(TAG,"PlaySuccess: FromState:" + fromState + "&ToState:" + toState);
        // Branches on toState only: 0 answers a stop and 2 answers a start; other values do
        // nothing.
        switch (toState) {
            case 0:
                // The null check covers reaching 0 while only a start was pending, when no stop
                // callback is stored.
                if (mPlayDoneCallback != null) {
                    mPlayDoneCallback.callback(2, 10000, new JSONObject().toString(), 0);
                    mPlayDoneCallback = null;
                }
                break;
            case 2:
                // A duration of 12000 yields the JSON string {"duration":12000} for the start
                // callback.
                int duration = mAudioPlayer.getDuration();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(PARAM_DURATION, duration);
                } catch (JSONException e) {
                    HydraLog.e(e);
                }
                mStartPlayCallback.callback(0, 10000, jsonObject.toString(), 0);
                mStartPlayCallback = null;
                break;
        }
    }

    /**
     * 监听完成播放<br>
     * 用于提供给子线程完成监听播放所需的数据
     */
    public void listenPlaying(AudioCallback callback) {
        synchronized (sStateLock) {
            // Listening needs state 2: 6000 (already listening) gets 70012 and any other state
            // gets 70013.
            if (mCurrentState != 2) {
                AppLog.i(TAG,"LISTEN_PLAY_ERR_STATE:" + mCurrentState);
                if (mCurrentState == LISTEN_PLAYING) {
                    callback.callback(1, 70012, null, 0);
                } else {
                    callback.callback(1, 70013, null, 0);
                }
                return;
            }
            mCurrentState = LISTEN_PLAYING;
        }
        // Each accepted call builds a new PlayListener that replaces the previous one, and
        // stopPlay and passiveStopPlay later stop it.
        mPlayHandler = new PlayListener(callback, mAudioPlayer);
        mPlayHandler.startListenering();
    }
}
