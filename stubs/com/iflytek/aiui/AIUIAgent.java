/*
 * Stand-in for the iFlytek AIUI SDK (not served): the voice interaction agent. The AIUI engine is not rebuilt: the
 * agent answers each message with the events an interaction without an engine ends in, on the main thread. A wake-up
 * reports EVENT_WAKEUP; starting to record reports the begin and end of speech (EVENT_VAD) and then EVENT_ERROR
 * ERROR_NO_ENGINE; writing text and starting speech synthesis report EVENT_ERROR ERROR_NO_ENGINE. Stopping the
 * recording and pausing or cancelling synthesis report nothing.
 */
package com.iflytek.aiui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AIUIAgent {

    public static final String NO_ENGINE = "no AIUI engine";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AIUIListener listener;
    private boolean destroyed;

    private AIUIAgent(AIUIListener listener) {
        this.listener = listener;
    }

    public static AIUIAgent createAgent(Context context, String params, AIUIListener listener) {
        if (context == null) {
            return null;
        }
        return new AIUIAgent(listener);
    }

    public void sendMessage(AIUIMessage message) {
        if (destroyed || message == null) {
            return;
        }
        switch (message.msgType) {
            case AIUIConstant.CMD_WAKEUP:
                post(AIUIConstant.EVENT_WAKEUP, 0, 0, "");
                break;
            case AIUIConstant.CMD_START_RECORD:
                post(AIUIConstant.EVENT_VAD, AIUIConstant.VAD_BOS, 0, "");
                post(AIUIConstant.EVENT_VAD, AIUIConstant.VAD_EOS, 0, "");
                post(AIUIConstant.EVENT_ERROR, AIUIConstant.ERROR_NO_ENGINE, 0, NO_ENGINE);
                break;
            case AIUIConstant.CMD_WRITE:
                post(AIUIConstant.EVENT_ERROR, AIUIConstant.ERROR_NO_ENGINE, 0, NO_ENGINE);
                break;
            case AIUIConstant.CMD_TTS:
                if (message.arg1 == AIUIConstant.TTS_START) {
                    post(AIUIConstant.EVENT_ERROR, AIUIConstant.ERROR_NO_ENGINE, 0, NO_ENGINE);
                }
                break;
            default:
                break;
        }
    }

    private void post(final int type, final int arg1, final int arg2, final String info) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                AIUIListener l = listener;
                if (!destroyed && l != null) {
                    l.onEvent(new AIUIEvent(type, arg1, arg2, info, new Bundle()));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
