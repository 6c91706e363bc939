/*
 * Streams a file as an OkHttp request body, reading up to 8192 bytes at a time. After each chunk
 * it reports the cumulative bytes written, the file length and a done flag to the listener.
 */
package com.android.chayu.utils;

import com.android.chayu.ui.listener.ProgressListener;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 上传文件的请求体，写出时报告进度
 */
public class UploadFileRequestBody extends RequestBody {
    private File mFile;
    private ProgressListener mProgressListener;

    public UploadFileRequestBody(File file, ProgressListener progressListener) {
        mFile = file;
        mProgressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("image/*");
    }

    @Override
    public long contentLength() {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = contentLength();
        long written = 0;
        Source source = Okio.source(mFile);
        try {
            Buffer buffer = new Buffer();
            long read;
            while ((read = source.read(buffer, 8192)) != -1) {
                sink.write(buffer, read);
                written += read;
                // Done is true only when written equals the length taken at the start of writeTo;
                // e.g. a 20000-byte file read in full chunks reports 8192, 16384, then 20000 with
                // true.
                mProgressListener.onProgress(written, total, written == total);
            }
        } finally {
            source.close();
        }
    }
}
