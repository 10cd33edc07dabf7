/*
 * Callback that delivers recognized voice content as one string.
 */
package com.iflytek.oshall.ahzwfw.impl;

public interface VoiceSearchImp {
    void onVoiceResult(String content);
}
