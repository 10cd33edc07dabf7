/*
 * Records microphone audio into timestamped files in one directory, through a single shared
 * instance. startRecord picks MediaRecorder for AMR and AAC, or an AudioRecord with its own reader
 * thread for WAV and PCM. stopRecord, or a read or write failure on that thread, tears the
 * recorder down. The synchronized methods guard state changes and the recorder fields, while the
 * volatile fields let the reader thread and the unlocked getters read without the lock. Listener
 * calls come on the caller's thread, except after a reader failure, when they come from the main
 * thread.
 */
package com.iflytek.mobilex.recorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ixdario.fido.sdk.OnStateChangedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 录音器：状态 0 空闲，1 录音中。开始成功报 0→1，停止报 1→0。
 * AMR/AAC 由 MediaRecorder 录制，WAV/PCM 由 AudioRecord 录制（16kHz、单声道、16 位）。
 * 错误码：1 IO 异常，2 录音启动失败，3 录音器忙，4 没有录音权限（录音器无法初始化）。
 */
public class AudioManager {
    public static final int STATE_IDLE = 0;
    public static final int STATE_RECORDING = 1;

    public static final int ERROR_IO = 1;
    public static final int ERROR_START = 2;
    public static final int ERROR_BUSY = 3;
    public static final int ERROR_PERMISSION = 4;

    private static final int SAMPLE_RATE = 16000;

    /**
     * 录音格式与文件后缀
     */
    public enum AudioFormat {
        AMR(".amr"), AAC(".m4a"), WAV(".wav"), PCM(".pcm");

        private final String suffix;

        AudioFormat(String suffix) {
            this.suffix = suffix;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    /**
     * The shared instance created by getInstance; a dir passed on a later call only changes where
     * future recordings go.
     */
    private static AudioManager sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private String mDir;
    private AudioFormat mFormat = AudioFormat.AMR;
    private OnStateChangedListener mListener;
    /**
     * volatile because getState and getDuration read it without taking the lock.
     */
    private volatile int mState = STATE_IDLE;
    private String mFilePath;
    private long mStartTime;
    /**
     * The length of the last finished recording; getDuration returns it only while idle.
     */
    private long mDuration;

    private MediaRecorder mMediaRecorder;
    /**
     * The reader thread loops only while this still points at its own AudioRecord, so setting it
     * to null or to a newer record ends that loop.
     */
    private volatile AudioRecord mAudioRecord;
    private Thread mRecordThread;
    /**
     * The peak absolute sample of the latest PCM buffer, written by the reader thread and read by
     * getVolume.
     */
    private volatile int mPcmAmplitude;

    private AudioManager(String dir) {
        mDir = dir;
    }

    /**
     * 取录音器，录音文件保存在 dir 下
     */
    public static synchronized AudioManager getInstance(String dir) {
        if (sInstance == null) {
            sInstance = new AudioManager(dir);
        } else if (dir != null) {
            // A null dir on a later call keeps the directory already set.
            sInstance.mDir = dir;
        }
        return sInstance;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    /**
     * 设置录音格式，下次开始录音时生效
     */
    public void setAudioFormat(AudioFormat format) {
        if (format != null) {
            mFormat = format;
        }
    }

    /**
     * 开始录音
     */
    public synchronized void startRecord() {
        // Reports ERROR_BUSY (3) and leaves the running recording untouched.
        if (mState != STATE_IDLE) {
            notifyError(STATE_IDLE, ERROR_BUSY);
            return;
        }
        File dir = new File(mDir);
        // An existing directory is reused; ERROR_IO is reported only when the directory is missing
        // and cannot be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            notifyError(STATE_IDLE, ERROR_IO);
            return;
        }
        // The time goes into the name down to the millisecond, so two recordings started within
        // the same second still get different files.
        String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(dir, "voice_" + name + mFormat.getSuffix());
        // Cleared before starting, so a failed start leaves getFilePath null and getDuration 0
        // instead of the previous recording's values.
        mFilePath = null;
        mDuration = 0;
        int error = (mFormat == AudioFormat.AMR || mFormat == AudioFormat.AAC)
                ? startMediaRecorder(file) : startAudioRecord(file);
        if (error != 0) {
            notifyError(STATE_IDLE, error);
            return;
        }
        mFilePath = file.getAbsolutePath();
        mStartTime = SystemClock.elapsedRealtime();
        // State switches to recording only after the recorder is running and the path is set.
        mState = STATE_RECORDING;
        notifyStateChanged(STATE_IDLE, STATE_RECORDING);
    }

    /**
     * 停止录音，总会报一次到空闲状态的切换
     */
    public void stopRecord() {
        // Stopping while idle still reports a 0→0 change, so each call gives exactly one notice;
        // the duration is measured only when a recording was running.
        int from;
        synchronized (this) {
            from = mState;
            if (mState == STATE_RECORDING) {
                mDuration = SystemClock.elapsedRealtime() - mStartTime;
            }
            mState = STATE_IDLE;
            // Both are called because each does nothing when its recorder is absent, so the format
            // need not be checked here.
            stopMediaRecorder();
            stopAudioRecord();
        }
        // Sent after the lock is released, with the state as it was before, so only a 1→0 change
        // marks a real stop.
        notifyStateChanged(from, STATE_IDLE);
    }

    /**
     * 最近一次录音的文件路径，未录音时为 null
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * 已录音时长（毫秒）
     */
    public long getDuration() {
        // While recording, the length is computed live from mStartTime; after a stop it is the
        // stored value.
        if (mState == STATE_RECORDING) {
            return SystemClock.elapsedRealtime() - mStartTime;
        }
        return mDuration;
    }

    /**
     * 当前状态
     */
    public int getState() {
        return mState;
    }

    /**
     * 当前音量，按 0 到 max 换算
     */
    public int getVolume(int max) {
        int amplitude = 0;
        synchronized (this) {
            if (mState != STATE_RECORDING) {
                return 0;
            }
            if (mMediaRecorder != null) {
                try {
                    amplitude = mMediaRecorder.getMaxAmplitude();
                } catch (RuntimeException e) {
                    amplitude = 0;
                }
            } else {
                // For AudioRecord this is the reader thread's last peak, so the value lags by up
                // to one buffer.
                amplitude = mPcmAmplitude;
            }
        }
        // The amplitude is scaled against the 16-bit peak 32767: with max 100, an amplitude of
        // 16384 gives 1638400 / 32767 = 50. The min clamps 32768, which the PCM path can report,
        // back to max.
        return Math.min(max, amplitude * max / 32767);
    }

    private int startMediaRecorder(File file) {
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (mFormat == AudioFormat.AMR) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setAudioSamplingRate(SAMPLE_RATE);
            }
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
        } catch (IOException e) {
            recorder.release();
            return ERROR_IO;
        } catch (RuntimeException e) {
            // 没有录音权限时无法设置音源
            recorder.release();
            return ERROR_PERMISSION;
        }
        // prepare and start are kept apart so that a start failure is reported as ERROR_START (2),
        // distinct from setup failures.
        try {
            recorder.start();
        } catch (RuntimeException e) {
            recorder.release();
            return ERROR_START;
        }
        // Stored only on full success, so stopMediaRecorder never sees a recorder that was not
        // started.
        mMediaRecorder = recorder;
        return 0;
    }

    private void stopMediaRecorder() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // 录音时间过短时 stop 会失败，文件仍保留
            }
            // release runs even when stop threw, so the recorder is always freed and the field
            // cleared.
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private int startAudioRecord(final File file) {
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, android.media.AudioFormat.CHANNEL_IN_MONO,
                android.media.AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is at least 2048 bytes (1024 samples, 64 ms at 16 kHz); a smaller platform
        // minimum, or a negative error value from getMinBufferSize, also ends up at 2048.
        final int bufferSize = Math.max(minSize, 2048);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    android.media.AudioFormat.CHANNEL_IN_MONO, android.media.AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            return ERROR_PERMISSION;
        }
        // Construction can succeed yet leave the record uninitialized; that case is reported as
        // ERROR_PERMISSION (4), like a constructor that throws.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return ERROR_PERMISSION;
        }
        final FileOutputStream out;
        try {
            out = new FileOutputStream(file);
            if (mFormat == AudioFormat.WAV) {
                // These 44 zero bytes reserve room for the WAV header, which writeWavHeader fills
                // in once the data length is known.
                out.write(new byte[44]);
            }
        } catch (IOException e) {
            record.release();
            return ERROR_IO;
        }
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            record.release();
            closeQuietly(out);
            return ERROR_START;
        }
        // Set before the thread starts, since the loop runs only while mAudioRecord is this
        // record.
        mAudioRecord = record;
        mPcmAmplitude = 0;
        final boolean wav = mFormat == AudioFormat.WAV;
        mRecordThread = new Thread("AudioManager") {
            @Override
            public void run() {
                byte[] buffer = new byte[bufferSize];
                long total = 0;
                boolean failed = false;
                // The loop checks identity, not a flag: stopAudioRecord setting the field to null,
                // or a later start installing a new record, ends this loop without touching the
                // newer recording.
                while (mAudioRecord == record) {
                    int read = record.read(buffer, 0, buffer.length);
                    // A read of 0 is retried; a negative value is an error code and ends recording
                    // as a failure.
                    if (read <= 0) {
                        if (read < 0) {
                            failed = true;
                            break;
                        }
                        continue;
                    }
                    int peak = 0;
                    // Samples are 16-bit little-endian: the low byte is masked and the high byte
                    // is shifted with its sign. Bytes 0x00 0x80 give the short -32768, whose
                    // absolute value as an int is 32768. An odd trailing byte is skipped.
                    for (int i = 0; i + 1 < read; i += 2) {
                        int sample = Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
                        if (sample > peak) {
                            peak = sample;
                        }
                    }
                    mPcmAmplitude = peak;
                    try {
                        out.write(buffer, 0, read);
                        total += read;
                    } catch (IOException e) {
                        failed = true;
                        break;
                    }
                }
                // The stream is closed before the header is written, so all samples are on disk
                // when the header is patched in.
                closeQuietly(out);
                if (wav) {
                    // total counts only sample bytes, without the 44 reserved ones, which matches
                    // the size the data chunk needs.
                    writeWavHeader(file, total);
                }
                // A stop ends the loop with failed still false, so only real read or write errors
                // reach onRecordFailed.
                if (failed) {
                    onRecordFailed(record);
                }
            }
        };
        mRecordThread.start();
        return 0;
    }

    private void stopAudioRecord() {
        AudioRecord record = mAudioRecord;
        if (record != null) {
            // Cleared before stop, so the reader thread's loop condition fails at its next check.
            mAudioRecord = null;
            try {
                record.stop();
            } catch (IllegalStateException e) {
                // not recording
            }
            Thread thread = mRecordThread;
            mRecordThread = null;
            // The current-thread check keeps a thread from waiting on itself.
            if (thread != null && thread != Thread.currentThread()) {
                try {
                    // Waits up to one second for the reader to close the file and write the WAV
                    // header before the record is released.
                    thread.join(1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller.
                    Thread.currentThread().interrupt();
                }
            }
            record.release();
        }
    }

    /**
     * 录音过程中读写失败：回到空闲状态并报 onError(1, ERROR_IO)
     */
    private void onRecordFailed(final AudioRecord record) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (AudioManager.this) {
                    // If stopRecord or a new recording has already replaced this record, a failure
                    // from the old reader is ignored.
                    if (mAudioRecord != record) {
                        return;
                    }
                    mDuration = SystemClock.elapsedRealtime() - mStartTime;
                    mState = STATE_IDLE;
                    stopAudioRecord();
                }
                // Reported outside the lock as onError(1, ERROR_IO); unlike stopRecord, no state
                // change is sent.
                notifyError(STATE_RECORDING, ERROR_IO);
            }
        });
    }

    private static void writeWavHeader(File file, long dataLength) {
        int channels = 1;
        int bitsPerSample = 16;
        // 16000 Hz × 1 channel × 16 bits / 8 gives 32000 bytes per second; the block align below
        // is 2.
        long byteRate = (long) SAMPLE_RATE * channels * bitsPerSample / 8;
        byte[] header = new byte[44];
        writeString(header, 0, "RIFF");
        // The RIFF size is the data length plus the 36 header bytes after this field: 32000 bytes
        // of samples give 32036.
        writeInt(header, 4, (int) (dataLength + 36));
        writeString(header, 8, "WAVE");
        writeString(header, 12, "fmt ");
        // A fmt chunk size of 16 and format 1 mark uncompressed PCM.
        writeInt(header, 16, 16);
        writeShort(header, 20, 1);
        writeShort(header, 22, channels);
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, (int) byteRate);
        writeShort(header, 32, channels * bitsPerSample / 8);
        writeShort(header, 34, bitsPerSample);
        writeString(header, 36, "data");
        writeInt(header, 40, (int) dataLength);
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            raf.seek(0);
            raf.write(header);
        } catch (IOException e) {
            // the samples stay without a header
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Each character is narrowed to a single byte, which is exact for the ASCII chunk tags written
     * here.
     */
    private static void writeString(byte[] buf, int offset, String s) {
        for (int i = 0; i < s.length(); i++) {
            buf[offset + i] = (byte) s.charAt(i);
        }
    }

    /**
     * Little-endian, as WAV requires: 32036 (0x7D24) is stored as 24 7D 00 00.
     */
    private static void writeInt(byte[] buf, int offset, int value) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >> 8);
        buf[offset + 2] = (byte) (value >> 16);
        buf[offset + 3] = (byte) (value >> 24);
    }

    private static void writeShort(byte[] buf, int offset, int value) {
        buf[offset] = (byte) value;
        buf[offset + 1] = (byte) (value >> 8);
    }

    private static void closeQuietly(FileOutputStream out) {
        try {
            out.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Runs on whichever thread reached it; with no listener set, nothing is reported.
     */
    private void notifyStateChanged(int from, int to) {
        if (mListener != null) {
            mListener.onStateChanged(from, to);
        }
    }

    private void notifyError(int from, int errorCode) {
        if (mListener != null) {
            mListener.onError(from, errorCode);
        }
    }
}
