package com.iflytek.oshall.scan.core;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * 扫码辅助类
 * Plays the scan beep for the current capture screen and hands a finished scan to the waiting callback (once; the
 * callback is cleared afterwards). The capture screen sets itself with setContext and clears it in onDestroy.
 */
public class ScanHelper {

    public interface ScanCallback {
        /**
         * @param status true: 成功，false: 失败
         * @param result the result Intent, may be null
         */
        void onScanResult(boolean status, Intent result);
    }

    private static final class Holder {
        private static final ScanHelper INSTANCE = new ScanHelper();
    }

    public static ScanHelper getInstance() {
        return Holder.INSTANCE;
    }

    private Context context;
    private ScanCallback scanCallback;

    private ScanHelper() {
    }

    public synchronized ScanHelper setContext(Context context) {
        this.context = context;
        return this;
    }

    public synchronized void removeContext() {
        this.context = null;
    }

    public synchronized ScanHelper setScanCallback(ScanCallback callback) {
        this.scanCallback = callback;
        return this;
    }

    /**
     * 扫码提示音，静音或振动模式下不响
     */
    public void shootSound() {
        Context ctx;
        synchronized (this) {
            ctx = context;
        }
        if (ctx == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null || audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        try {
            final ToneGenerator tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80);
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 150);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException ignored) {
                    }
                    tone.release();
                }
            }, "scanBeep").start();
        } catch (RuntimeException e) {
            // 无法播放提示音
        }
    }

    /**
     * 通知扫码结果
     */
    public void notifyScanResult(boolean status, Intent result) {
        ScanCallback callback;
        synchronized (this) {
            callback = scanCallback;
            scanCallback = null;
        }
        if (callback != null) {
            callback.onScanResult(status, result);
        }
    }
}
