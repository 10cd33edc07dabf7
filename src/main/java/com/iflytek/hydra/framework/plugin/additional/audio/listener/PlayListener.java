/*
 * Polls an AudioPlayer while it plays and reports position and duration as JSON through an
 * AudioCallback. startListenering posts a first check at once on a background looper that all
 * instances share. Each check either reports progress and schedules the next one 500 ms later, or,
 * once the player has left the playing state, sends one final callback chosen by the stored error
 * code. Stopping, completion and failure each cancel this instance's pending checks and clear the
 * callback, so later reports send nothing.
 */
package com.iflytek.hydra.framework.plugin.additional.audio.listener;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.ixdario.fido.sdk.AppLog;
import com.ixdario.fido.sdk.AudioPlayer;
import com.iflytek.hydra.framework.plugin.additional.audio.AudioCallback;
import com.iflytek.hydra.framework.plugin.additional.audio.ErrStateException;
import com.iflytek.hydra.framework.plugin.additional.audio.IAudioListener;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayListener implements IAudioListener {
    private static final String TAG = PlayListener.class.getSimpleName();
    private static final String PARAM_IS_COMPLETE = "isComplete";
    /**
     * Set to null after a terminal callback, which turns every later report from this listener
     * into a no-op.
     */
    private AudioCallback mPlayingCallback;
    private static final String PARAM_VOICE_POSITION = "currentPosition";
    private Handler mWorkerThreadHandler = null;
    /**
     * Static, so a single HandlerThread is started lazily and shared by every PlayListener; the
     * class lock keeps two callers from each starting one.
     */
    private static Looper sLooper;
    private boolean isListenering = false;
    private int mError = 0;
    private AudioPlayer mPlayer;
    private int mDuration = 0;

    public PlayListener(AudioCallback callback, AudioPlayer player) {
        mPlayingCallback = callback;
        mPlayer = player;
        mDuration = mPlayer.getDuration();
        isListenering = false;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.mError = errorCode;
    }

    @Override
    public void startListenering() {
        synchronized (PlayListener.class) {
            if (null == sLooper) {
                HandlerThread handlerThread = new HandlerThread("PlayListener");
                handlerThread.start();
                sLooper = handlerThread.getLooper();
            }
        }
        // Each instance gets its own Handler on the shared looper, so
        // removeCallbacksAndMessages(null) later clears only this listener's pending checks.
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
        // Sends an empty JSON object as the final report, but only if no terminal callback has
        // gone out yet.
        releaseCallback();
    }

    private void checkPlayingState() throws ErrStateException {
        int state = mPlayer.getState();
        // 2 is the playing state
        if (state != 2) {
            throw new ErrStateException("ErrorState:" + state);
        }
    }

    private void handleFailedState() {
        if (mPlayingCallback == null) {
            return;
        }
        if (mWorkerThreadHandler != null) {
            isListenering = false;
            mWorkerThreadHandler.removeCallbacksAndMessages(null);
        }
        // Error code 0 counts as a normal end and reports the last position; 1 maps to result
        // 30001, and any other value maps to 99999 with "play error".
        switch (mError) {
            case 0:
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(PARAM_VOICE_POSITION, mPlayer.getCurrentPosition());
                    jsonObject.put("duration", mDuration);
                } catch (JSONException e) {
                }
                mPlayingCallback.callback(1, 10000, jsonObject.toString(), 0);
                break;
            case 1:
                mPlayingCallback.callback(1, 30001, null, 0);
                break;
            default:
                mPlayingCallback.callback(1, 99999, "play error", 0);
                break;
        }
        // With the callback cleared, a later stopListenering or handleCompleteState sends nothing
        // more.
        mPlayingCallback = null;
    }

    private void listenering() {
        try {
            checkPlayingState();
            continuousCallback();
        } catch (ErrStateException e) {
            handleFailedState();
        } catch (Exception e) {
            AppLog.e(TAG, e.getMessage());
        }
    }

    private void delayProcess() {
        delayProcess(500);
    }

    private void delayProcess(long delay) {
        // Once isListenering is false no further check is posted, which ends the chain even if a
        // check is already running.
        if (isListenering) {
            mWorkerThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    listenering();
                }
            }, delay);
        }
    }

    private void continuousCallback() {
        if (mPlayingCallback != null && isListenering) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(PARAM_VOICE_POSITION, mPlayer.getCurrentPosition());
                jsonObject.put("duration", mDuration);
            } catch (Exception e) {
            }
            // The last argument is 1 for periodic reports, while every terminal callback passes 0.
            mPlayingCallback.callback(1, 10000, jsonObject.toString(), 1);
            // The next check is scheduled only after a report has been sent, which keeps the
            // checks chained 500 ms apart.
            delayProcess();
        }
    }

    public void handleCompleteState() {
        if (mPlayingCallback == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Position is set to the full duration and isComplete to true, so a player duration of
            // 5000 is reported as currentPosition 5000 and duration 5000.
            jsonObject.put(PARAM_VOICE_POSITION, mDuration);
            jsonObject.put("duration", mDuration);
            jsonObject.put(PARAM_IS_COMPLETE, true);
        } catch (JSONException e) {
        }
        mPlayingCallback.callback(1, 10000, jsonObject.toString(), 0);
        if (mWorkerThreadHandler != null) {
            isListenering = false;
            mWorkerThreadHandler.removeCallbacksAndMessages(null);
        }
        mPlayingCallback = null;
    }

    private void releaseCallback() {
        if (mPlayingCallback != null) {
            mPlayingCallback.callback(
                    1,
                    10000,
                    new JSONObject().toString(),
                    0);
            mPlayingCallback = null;
        }
    }
}
