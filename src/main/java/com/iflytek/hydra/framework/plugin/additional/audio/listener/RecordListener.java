/*
 * Polls a recorder AudioManager and streams volume and recorded length as JSON to an AudioCallback
 * while it records. Checks run on a background looper that all instances share; the first runs at
 * once and the rest follow every 500 ms. When the recorder leaves the recording state, a single
 * terminal callback is chosen from the stored error code. releaseCallback sends the final report
 * and clears the callback on the worker thread, which keeps them in order with the periodic
 * checks.
 */
package com.iflytek.hydra.framework.plugin.additional.audio.listener;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.iflytek.hydra.framework.HydraLog;
import com.iflytek.hydra.framework.plugin.additional.audio.AudioCallback;
import com.iflytek.hydra.framework.plugin.additional.audio.ErrStateException;
import com.iflytek.hydra.framework.plugin.additional.audio.IAudioListener;
import com.iflytek.mobilex.recorder.AudioManager;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordListener implements IAudioListener {
    private static final String PARAM_VOLUME = "volume";
    private static final String PARAM_VOICE_POSITION = "voiceLen";
    private AudioCallback mRecordingCallback;
    private Handler mWorkerThreadHandler = null;
    /**
     * Shared by every RecordListener and started at most once, under the class lock.
     */
    private static Looper sLooper;
    private int mError = 0;
    private AudioManager mAudioManager = null;
    private boolean isListenering = false;

    public RecordListener(AudioCallback recordingCallback, AudioManager am) {
        mRecordingCallback = recordingCallback;
        mAudioManager = am;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.mError = errorCode;
    }

    @Override
    public void startListenering() {
        synchronized (RecordListener.class) {
            if (sLooper == null) {
                HandlerThread ht = new HandlerThread("RecordListener");
                ht.start();
                sLooper = ht.getLooper();
            }
        }

        mWorkerThreadHandler = new Handler(sLooper);
        isListenering = true;
        delayProcess(0);
    }

    @Override
    public void stopListenering() {

        if (mWorkerThreadHandler != null) {
            isListenering = false;
            mWorkerThreadHandler.removeCallbacksAndMessages(null);
        }
        // Pending checks are removed before the release is posted, so that removal cannot drop the
        // final report; this needs startListenering to have run, because releaseCallback posts to
        // the worker handler.
        releaseCallback();
    }

    private void checkRecordingState() throws ErrStateException {
        int state = mAudioManager.getState();
        // 1 为录音中状态
        if (state != 1) {
            throw new ErrStateException("ErrorState:" + state);
        }
    }

    private void recording() {
        try {
            checkRecordingState();
            // If the state check throws, continuousCallback is skipped and no further check is
            // scheduled, so polling stops here.
            continuousCallback();
        } catch (ErrStateException e) {
            handleFailedState();
        }
    }

    private void delayProcess() {
        delayProcess(500);
    }

    private void delayProcess(long delay) {
        if (isListenering) {
            mWorkerThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recording();
                }
            }, delay);
        }
    }

    /**
     * 录音状态不再是录音中时回调：mError 为 0 时按正常结束处理，其余按错误码回调
     */
    private void handleFailedState() {
        if (mRecordingCallback == null) {
            return;
        }

        // For 0, releaseCallback clears the callback itself inside its posted task, hence the
        // early return; 1, 3 and 4 map to 30001, 70003 and 60001, and anything else maps to 99999
        // with "record error".
        switch (mError) {
            case 0:
                releaseCallback();
                return;
            case 1:
                mRecordingCallback.callback(1, 30001, null, 0);
                break;
            case 3:
                mRecordingCallback.callback(1, 70003, null, 0);
                break;
            case 4:
                mRecordingCallback.callback(1, 60001, null, 0);
                break;
            default:
                mRecordingCallback.callback(1, 99999, "record error", 0);
                break;
        }
        mRecordingCallback = null;
    }

    private void continuousCallback() {
        if (mRecordingCallback != null && isListenering) {
            JSONObject jsonObject = new JSONObject();
            try {
                // If a put fails, the error is logged and the fields already added are still sent.
                jsonObject.put(PARAM_VOLUME, mAudioManager.getVolume(100));
                jsonObject.put(PARAM_VOICE_POSITION, mAudioManager.getDuration());
            } catch (JSONException e) {
                HydraLog.e(e);
            }
            // The last argument is 1 for periodic reports; terminal callbacks pass 0.
            mRecordingCallback.callback(4, 10000, jsonObject.toString(), 1);

            delayProcess();
        }
    }

    private void releaseCallback() {
        // The final report and the nulling run on the worker thread, in order with the checks; the
        // null test inside means a second release sends nothing.
        mWorkerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRecordingCallback != null) {
                    mRecordingCallback.callback(
                            4,
                            10000,
                            new JSONObject().toString(),
                            0);
                    mRecordingCallback = null;
                }
            }
        });
    }
}
