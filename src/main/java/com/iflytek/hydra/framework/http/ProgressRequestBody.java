/*
 * Streams an InputStream as an OkHttp request body in reads of up to 2 KB. After each read is
 * flushed to the sink, it reports the running byte total to an optional listener.
 */
package com.iflytek.hydra.framework.http;

import com.ixdario.fido.sdk.AppLog;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.internal.Util;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class ProgressRequestBody extends RequestBody {
    private static final String TAG = ProgressRequestBody.class.getSimpleName();
    // 待上传的输入流
    private final InputStream mInputStream;

    // 内容类型
    private final MediaType mContentType;
    /**
     * Running byte count. It starts at the constructor's value and grows across reads, so a
     * non-zero start offsets every reported figure.
     */
    private long mBytesRead;

    // 进度回调接口
    private final ProgressListener mListener;

    // 每次读取的分段大小
    private static final int SEGMENT_SIZE = 2*1024;

    public ProgressRequestBody(InputStream inputStream, MediaType contentType, long bytesRead, ProgressListener listener) {
        this.mInputStream = inputStream;
        this.mContentType = contentType;
        this.mListener = listener;
        this.mBytesRead = bytesRead;
    }

    @Override
    public long contentLength() {
        // Falls back to 0 when available() throws.
        long length = 0;
        try {
            // 返回实际长度
            length = mInputStream.available();
        }catch (Exception e){
            AppLog.e (TAG, e.getMessage());
        }
        return length;
    }

    @Override
    public MediaType contentType() {
        return mContentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        try {
            source = Okio.source(mInputStream);
            long read;

            // read to buffer, segment size = 2k
            while ((read = source.read(sink.buffer(), SEGMENT_SIZE)) != -1){
                mBytesRead += read;
                sink.flush();
                if (null != mListener) mListener.transferred(mBytesRead) ;
            }
        }finally {
            // Closing the source also closes mInputStream.
            Util.closeQuietly(source);
        }
    }

    /**
     * 暴露上传进度回调方法接口
     */
    public interface ProgressListener{
        void transferred(long num);
    }
}
