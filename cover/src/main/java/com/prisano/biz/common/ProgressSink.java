/*
 * Counts bytes forwarded to the wrapped sink and turns them into an integer percent of the body's
 * length for the body's listener, at most once per 100 ms except for the final write.
 */
package com.prisano.biz.common;

import androidx.annotation.NonNull;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

class ProgressSink extends ForwardingSink {

    final ProgressRequestBody requestBody;
    private long bytesWritten = 0;
    long contentLength = 0;
    private long lastReportTime;

    ProgressSink(ProgressRequestBody requestBody, Sink delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void write(@NonNull Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        if (contentLength == 0) {
            // 避免重复调用 contentLength()
            contentLength = requestBody.contentLength();
        }
        if (requestBody.progressListener != null) {
            long now = System.currentTimeMillis();
            bytesWritten += byteCount;
            // The equality check forces a report for the last chunk even inside the 100 ms window;
            // lastReportTime starts at 0, so the first write always reports.
            if (now - lastReportTime >= 100L || bytesWritten == contentLength) {
                ProgressRequestBody.ProgressListener progressListener = requestBody.progressListener;
                // Example: 250,000 of 1,000,000 bytes gives 25.0, cast to 25.
                int progress = (int) (bytesWritten * 100.0 / contentLength);
                progressListener.onProgress(progress);
                lastReportTime = System.currentTimeMillis();
            }
        }
    }
}
