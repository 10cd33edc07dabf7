/*
 * Checked exception for an audio call made in the wrong state.
 */
package com.iflytek.hydra.framework.plugin.additional.audio;

/**
 * 录音或播放不在预期状态时抛出
 */
public class ErrStateException extends Exception {

    public ErrStateException(String message) {
        super(message);
    }
}
