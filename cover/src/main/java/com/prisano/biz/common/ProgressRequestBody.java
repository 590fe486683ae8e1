/*
 * Wraps a file in a multipart/form-data OkHttp request body and, when a listener is set, reports
 * upload percent through a ProgressSink laid over the real sink.
 */
package com.prisano.biz.common;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    private RequestBody delegate;
    /**
     * Package-private so ProgressSink can read it on each write.
     */
    ProgressListener progressListener;

    public ProgressRequestBody(File file) {
        delegate = RequestBody.create(MediaType.parse("multipart/form-data"), file);
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(@NonNull BufferedSink sink) throws IOException {
        // An in-memory Buffer is written to directly without progress, so only the pass to the
        // real sink is counted.
        if (sink instanceof Buffer) {
            delegate.writeTo(sink);
        } else {
            BufferedSink bufferedSink = Okio.buffer(wrapSink(sink));
            delegate.writeTo(bufferedSink);
            // Without this flush the last buffered bytes would not pass through ProgressSink, and
            // the final 100 percent report could be lost.
            bufferedSink.flush();
        }
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    private Sink wrapSink(Sink sink) {
        return new ProgressSink(this, sink);
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
