/*
 * Defines the audio plugin's default recording directory and its error codes, and registers a
 * description for each code with ErrorMessage. DEFAULT_VOICE_DIR is the "voice/" folder under
 * HydraConstants.ROOT_PATH on external storage. The codes run from 70003 to 70015, plus 70032.
 * Until bindErrorMessage runs, ErrorMessage.get resolves each of these codes to the unknown-error
 * text, so it must be called before any of them is reported to a page.
 */
package com.iflytek.hydra.framework.plugin.additional.audio;

import com.iflytek.hydra.framework.HydraConstants;
import com.iflytek.hydra.framework.R;
import com.iflytek.hydra.framework.bridge.ErrorMessage;

/**
 * 录音与播放插件的常量与错误码
 */
public class SysCode {

    /** 默认录音保存路径 */
    public static final String DEFAULT_VOICE_DIR = HydraConstants.ROOT_PATH + "voice/";

    /** 录音已在进行中，不能开始录音 */
    public static final int RECORD_BUSY = 70003;
    /** 录音启动失败 */
    public static final int RECORD_START_FAIL = 70004;
    /** 不在录音中，不能监听录音 */
    public static final int RECORD_LISTEN_NOT_RECORDING = 70005;
    /** 已在监听录音 */
    public static final int RECORD_LISTEN_REPEAT = 70006;
    /** 正在停止录音 */
    public static final int RECORD_STOPPING = 70007;
    /** 不在录音中，不能停止录音 */
    public static final int RECORD_STOP_NOT_RECORDING = 70008;
    /** 音频文件无法播放 */
    public static final int PLAY_FILE_UNAVAILABLE = 70009;
    /** 录音中不能播放 */
    public static final int PLAY_WHILE_RECORDING = 70010;
    /** 已在播放中 */
    public static final int PLAY_BUSY = 70011;
    /** 已在监听播放 */
    public static final int PLAY_LISTEN_REPEAT = 70012;
    /** 不在播放中，不能监听播放 */
    public static final int PLAY_LISTEN_NOT_PLAYING = 70013;
    /** 正在停止播放 */
    public static final int PLAY_STOPPING = 70014;
    /** 不在播放中，不能停止播放 */
    public static final int PLAY_STOP_NOT_PLAYING = 70015;
    /** 播放中不能录音 */
    public static final int RECORD_WHILE_PLAYING = 70032;

    /**
     * 登记录音与播放的错误描述
     */
    public static void bindErrorMessage() {
        // Each add overwrites any earlier entry for the same code, so calling this more than once
        // gives the same table; a later add with one of these numbers would replace its text.
        ErrorMessage.add(RECORD_BUSY, R.string.audio_record_busy);
        ErrorMessage.add(RECORD_START_FAIL, R.string.audio_record_start_fail);
        ErrorMessage.add(RECORD_LISTEN_NOT_RECORDING, R.string.audio_record_listen_not_recording);
        ErrorMessage.add(RECORD_LISTEN_REPEAT, R.string.audio_record_listen_repeat);
        ErrorMessage.add(RECORD_STOPPING, R.string.audio_record_stopping);
        ErrorMessage.add(RECORD_STOP_NOT_RECORDING, R.string.audio_record_stop_not_recording);
        ErrorMessage.add(PLAY_FILE_UNAVAILABLE, R.string.audio_play_file_unavailable);
        ErrorMessage.add(PLAY_WHILE_RECORDING, R.string.audio_play_while_recording);
        ErrorMessage.add(PLAY_BUSY, R.string.audio_play_busy);
        ErrorMessage.add(PLAY_LISTEN_REPEAT, R.string.audio_play_listen_repeat);
        ErrorMessage.add(PLAY_LISTEN_NOT_PLAYING, R.string.audio_play_listen_not_playing);
        ErrorMessage.add(PLAY_STOPPING, R.string.audio_play_stopping);
        ErrorMessage.add(PLAY_STOP_NOT_PLAYING, R.string.audio_play_stop_not_playing);
        // RECORD_WHILE_PLAYING lies outside the consecutive range but is registered the same way.
        ErrorMessage.add(RECORD_WHILE_PLAYING, R.string.audio_record_while_playing);
    }
}
