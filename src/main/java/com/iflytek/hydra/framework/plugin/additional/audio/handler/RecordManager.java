/*
 * Drives one recorder from AudioManager through a start, listen and stop cycle, and reports each
 * outcome once through AudioCallback objects. mCurrentState holds either a recorder state copied
 * from state-change events or a pending marker (1000, 2000, 3000) set under sStateLock.
 * startRecord, stopRecord and listenRecording check and set that marker, store the callback and
 * then call the recorder. The listener routes the recorder's events to handleSuccess or
 * handleFailed by marker, and these answer and clear the stored callback. Recording must reach
 * state 1 before listenRecording or stopRecord proceed.
 */
package com.iflytek.hydra.framework.plugin.additional.audio.handler;

import com.ixdario.fido.sdk.AppLog;
import com.ixdario.fido.sdk.OnStateChangedListener;
import com.iflytek.hydra.framework.plugin.additional.audio.AudioCallback;
import com.iflytek.hydra.framework.plugin.additional.audio.IAudioHandler;
import com.iflytek.hydra.framework.plugin.additional.audio.SysCode;
import com.iflytek.hydra.framework.plugin.additional.audio.listener.RecordListener;
import com.iflytek.mobilex.recorder.AudioManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 录音管理类，单例加锁；
 */
public class RecordManager implements IAudioHandler {
    private static final String TAG = RecordManager.class.getSimpleName();
    /**
     * 准备开始录音
     */
    private static final int PREPARE_START_RECORD = 1000;
    /**
     * 准备停止录音
     */
    private static final int PREPARE_STOP_RECORD = 2000;
    /**
     * 正在监听录音
     */
    private static final int LISTEN_RECORDING = 3000;
    /**
     * 录音保存路径参数
     */
    private static final String PARAM_FILE_PATH = "filePath";
    /**
     * 录音管理类单例对象
     */
    private static RecordManager sInstance;
    /**
     * 音频录制类
     */
    private AudioManager mAudioManager;
    /**
     * 开始录音的回调
     */
    private AudioCallback mStartRecordCallback;
    /**
     * 停止录音的回调
     */
    private AudioCallback mRecordDoneCallback;
    /**
     * 监听录音的回调
     */
    private RecordListener mRecordListener;
    /**
     * 当前状态
     */
    private static Integer mCurrentState = 0;
    /**
     * 状态锁
     */
    private static final Object sStateLock = new Object();

    /**
     * 录音状态监听：
     *          ERROR:
     *          1.开始录音时异常；
     *          2.[过程监听]开始录音后异常；
     *          STATECHANGE:
     *          1.开始录音完成；
     *          2.停止录音完成；
     */
    private OnStateChangedListener mStateChangeListener = new OnStateChangedListener() {
        // Only a pending start (1000) or state 1 has something to notify; any error then resets
        // the state to 0, so a new start is accepted.
        @Override
        public void onError(int fromState, int errorCode) {
            AppLog.i(TAG, "onError: FromState:" + fromState + "&Error:" + errorCode);
            switch (mCurrentState) {
                case PREPARE_START_RECORD:
                case 1:
                    handleFailed(fromState, errorCode);
                    break;
            }
            mCurrentState = 0;
        }

        // Saves the marker and writes toState before calling handleSuccess. So code run from a
        // callback already sees the new state, for example 1 after a start, which lets
        // listenRecording pass.
        @Override
        public void onStateChanged(int fromState, int toState) {
            AppLog.i(TAG, "onStateChange: FromState:" + fromState + "&ToState:" + toState);
            int tempState = mCurrentState;
            mCurrentState = toState;
            // Only a pending start or stop is answered; events while listening (3000) change the
            // state but notify no one.
            switch (tempState) {
                case PREPARE_START_RECORD:                         //开始录音完成
                case PREPARE_STOP_RECORD:                                 //停止录音完成
                    handleSuccess(fromState, toState);              //录音操作完成处理操作
                    break;
            }
        }
    };

    private RecordManager() {
        // The manager comes from AudioManager.getInstance with a fixed directory, and this
        // listener is registered on it once.
        mAudioManager = AudioManager.getInstance(SysCode.DEFAULT_VOICE_DIR);
        mAudioManager.setOnStateChangedListener(mStateChangeListener);
    }

    public static RecordManager getInstance() {
        if (sInstance == null) {
            sInstance = new RecordManager();
        }
        return sInstance;
    }

    public void setFormat(String format) {
        // Upper-cases the name and maps it with Enum.valueOf, so "wav" matches WAV. A name with no
        // matching constant throws IllegalArgumentException, and a null format throws
        // NullPointerException.
        mAudioManager.setAudioFormat(AudioManager.AudioFormat.valueOf(format
                .toUpperCase()));
    }

    @Override
    public int getState() {
        return mCurrentState;
    }

    /**
     * 开始录音
     *
     * @param callback 录音回调函数
     */
    public void startRecord(AudioCallback callback) {
        // The test and the set share the lock, so only one caller moves 0 to 1000.
        synchronized (sStateLock) {
            if (mCurrentState != 0) {
                AppLog.i(TAG, "START_RECORD_ERR_STATE:" + mCurrentState);
                // Any nonzero state is rejected with 70003, the same code handleFailed sends for
                // errNum 3.
                callback.callback(3, 70003, null, 0);
                return;
            }
            mCurrentState = PREPARE_START_RECORD;
        }
        // Stored before the recorder call so the event handlers find it.
        mStartRecordCallback = callback;
        mAudioManager.startRecord();
    }

    /**
     * 停止录音
     *
     * @param callback 停止录音回调函数
     */
    public void stopRecord(AudioCallback callback) {
        synchronized (sStateLock) {
            // Only state 1 or 3000 can be stopped; 2000 makes the next state change answer this
            // callback in handleSuccess.
            if (mCurrentState == 1 || mCurrentState
                    == LISTEN_RECORDING) {
                mCurrentState = PREPARE_STOP_RECORD;
            } else {
                AppLog.i(TAG, "STOP_RECORD_ERR_STATE:" + mCurrentState);
                // A stop while one is already pending gets 70007; any other state gets 70008.
                switch (mCurrentState) {
                    case PREPARE_STOP_RECORD:
                        callback.callback(5, 70007, null, 0);
                        break;
                    default:
                        callback.callback(5, 70008, null, 0);
                        break;
                }
                return;
            }
        }
        if (mRecordListener != null) {
            mRecordListener.stopListenering();
        }
        mRecordDoneCallback = callback;
        mAudioManager.stopRecord();
    }

    /**
     * 主动监听停止录音
     */
    public void passiveStopRecord() {
        // Changes no state and stores no callback, so the resulting event is handled by whatever
        // marker is current.
        if (mRecordListener != null) {
            mRecordListener.stopListenering();
        }
        mAudioManager.stopRecord();
    }

    /**
     * 开始录音和停止录音完成后的回调处理
     *
     * @param fromState 之前状态
     * @param toState   之后状态
     */
    @Override
    public void handleSuccess(int fromState, int toState) {
        AppLog.i(TAG, "RecordSuccess: FromState:" + fromState + "&ToState:" + toState);
        // toState 1 answers the start with "{}"; toState 0 answers a stored stop callback with the
        // saved file path.
        switch (toState) {
            case 1:
                mStartRecordCallback.callback(3, 10000, new JSONObject().toString(), 0);
                mStartRecordCallback = null;
                break;
            case 0:
                // The null check covers reaching 0 with no stop callback stored.
                if (mRecordDoneCallback != null) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        // For example, a recording saved at /x/a.wav yields the string
                        // {"filePath":"/x/a.wav"}.
                        jsonObject.put(PARAM_FILE_PATH, mAudioManager.getFilePath());
                    } catch (JSONException e) {
                    }
                    mRecordDoneCallback.callback(5, 10000, jsonObject.toString(), 0);
                    mRecordDoneCallback = null;
                }
                break;
        }
    }

    /**
     * 开始录音开放回调
     *
     * @param state  错误状态
     * @param errNum 错误码
     */
    @Override
    public void handleFailed(int state, int errNum) {
        AppLog.i(TAG, "Record fail, fromState:" + state + ", errorCode:" + errNum);
        // Only fromState 0 and 1 are handled; any other fromState does nothing.
        switch (state) {
            case 0:
                // The start callback gets 30001, 70004, 70003 or 60001 for errNum 1 to 4 and 99999
                // with a message otherwise; it is then cleared.
                switch (errNum) {
                    case 1:
                        mStartRecordCallback.callback(3, 30001, null, 0);
                        break;
                    case 2:
                        mStartRecordCallback.callback(3, 70004, null, 0);
                        break;
                    case 3:
                        mStartRecordCallback.callback(3, 70003, null, 0);
                        break;
                    case 4:
                        mStartRecordCallback.callback(3, 60001, null, 0);
                        break;
                    default:
                        mStartRecordCallback.callback(3, 99999,
                                "record error", 0);
                        break;
                }
                mStartRecordCallback = null;
                break;
            case 1:
                // Errors after recording started go to the listener, because start was already
                // answered.
                if (mRecordListener != null) {
                    mRecordListener.setErrorCode(errNum);
                }
                break;
        }
    }

    /**
     * 监听完成录音<br>
     * 用于提供给子线程完成监听录音所需的数据
     *
     * @param callback 录音回调函数
     */
    public void listenRecording(AudioCallback callback) {
        synchronized (sStateLock) {
            // Listening needs state 1: 3000 gets 70006 and any other state gets 70005.
            if (mCurrentState != 1) {
                AppLog.i(TAG, "LISTEN_RECORD_ERR_STATE:" + mCurrentState);
                if (mCurrentState == LISTEN_RECORDING) {
                    callback.callback(4, 70006, null, 0);
                } else {
                    callback.callback(4, 70005, null, 0);
                }
                return;
            }
            mCurrentState = LISTEN_RECORDING;
        }
        // A new RecordListener replaces any earlier one, and stopRecord and passiveStopRecord
        // later stop it.
        mRecordListener = new RecordListener(callback, mAudioManager);
        mRecordListener.startListenering();
    }
}
