/*
 * Stand-in for the iFlytek MSC speech SDK (not served): dictation. The engine is not rebuilt: a session runs its
 * listener callbacks in order on the main thread (begin of speech, end of speech, then the error ERROR_NO_ENGINE),
 * so screens leave their listening state as after a failed session. Parameters are kept as given.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    public static final String NO_ENGINE = "no speech engine";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private boolean listening;
    private boolean destroyed;

    private SpeechRecognizer() {
    }

    /** A new recognizer, or null when createUtility was not called; the InitListener hears SUCCESS. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        if (SpeechUtility.getUtility() == null) {
            return null;
        }
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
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

    public int startListening(final RecognizerListener listener) {
        if (destroyed) {
            return ErrorCode.ERROR_ENGINE_DESTROYED;
        }
        if (listener == null) {
            return ErrorCode.ERROR_INVALID_PARAM;
        }
        handler.removeCallbacksAndMessages(null);
        listening = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onBeginOfSpeech();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onEndOfSpeech();
            }
        });
        handler.post(new Runnable() {
            @Override
            public void run() {
                listening = false;
                listener.onError(new SpeechError(ErrorCode.ERROR_NO_ENGINE, NO_ENGINE));
            }
        });
        return ErrorCode.SUCCESS;
    }

    /** Ends recording; the session still reports its outcome. */
    public void stopListening() {
    }

    /** Drops the session: no more callbacks. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        listening = false;
    }

    public boolean isListening() {
        return listening;
    }

    public boolean destroy() {
        cancel();
        destroyed = true;
        return true;
    }
}
