/*
 * Stand-in for the iFlytek MSC speech SDK (not served): text to speech. The engine is not rebuilt: a session runs its
 * listener callbacks in order on the main thread (speech begins, then completes with the error ERROR_NO_ENGINE), and
 * nothing is heard. Parameters are kept as given.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean speaking;
    private boolean paused;
    private boolean destroyed;
    private SynthesizerListener current;

    private SpeechSynthesizer() {
    }

    /** A new synthesizer, or null when createUtility was not called; the InitListener hears SUCCESS. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (key != null) {
            if (value == null) {
                params.remove(key);
            } else {
                params.put(key, value);
            }
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (destroyed) {
            return ErrorCode.ERROR_ENGINE_DESTROYED;
        }
        if (TextUtils.isEmpty(text) || listener == null) {
            return ErrorCode.ERROR_INVALID_PARAM;
        }
        handler.removeCallbacksAndMessages(null);
        current = listener;
        speaking = true;
        paused = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSpeakBegin();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                speaking = false;
                current = null;
                listener.onCompleted(new SpeechError(ErrorCode.ERROR_NO_ENGINE, SpeechRecognizer.NO_ENGINE));
            }
        });
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking && !paused && current != null) {
            paused = true;
            current.onSpeakPaused();
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused && current != null) {
            paused = false;
            current.onSpeakResumed();
        }
    }

    /** Stops the session: no more callbacks. */
    public void stopSpeaking() {
        handler.removeCallbacksAndMessages(null);
        speaking = false;
        paused = false;
        current = null;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        stopSpeaking();
        destroyed = true;
        return true;
    }
}
