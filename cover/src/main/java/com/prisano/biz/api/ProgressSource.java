/*
 * Forwards reads to the wrapped source while counting bytes and posting DownLoadProgressEvent on
 * the default EventBus, throttled by REPORT_INTERVAL_MS. The total is taken once from the body's
 * contentLength at construction, and each read adds its count and may post an event.
 */
package com.prisano.biz.api;

import androidx.annotation.NonNull;

import com.prisano.biz.bean.event.DownLoadProgressEvent;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

import org.greenrobot.eventbus.EventBus;

class ProgressSource extends ForwardingSource {
    long bytesRead = 0;
    long totalBytes = 0;
    final ProgressResponseBody responseBody;
    /**
     * Starts at 0, so the first read always passes the interval check and posts.
     */
    private long lastNotifyTime;

    ProgressSource(ProgressResponseBody responseBody, Source delegate) {
        super(delegate);
        this.responseBody = responseBody;

        totalBytes = this.responseBody.upstream.contentLength();
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        long bytesReadOfThisTime = super.read(sink, byteCount);
        // A result of -1 marks the end of the stream and must not lower the count.
        bytesRead += bytesReadOfThisTime != -1 ? bytesReadOfThisTime : 0;

        // notify download progress
        long currentTime = System.currentTimeMillis();
        // Sends at most one event per 300 ms, but always reports once the count reaches
        // totalBytes or the stream ends.
        if (currentTime - lastNotifyTime >= ProgressResponseBody.REPORT_INTERVAL_MS || bytesRead == totalBytes || bytesReadOfThisTime == -1) {
            // With 1000 total bytes and 250 read, the fraction is 0.25; an unknown length of -1
            // gives 0 until the stream ends, then 1.
            float fraction = totalBytes > 0 ? (float) (bytesRead * 1.0 / totalBytes)
                    : (bytesReadOfThisTime == -1 ? 1f : 0f);

            DownLoadProgressEvent event = new DownLoadProgressEvent();
            event.setFraction(fraction);
            event.setCurrentSize(bytesRead);
            event.setTotalSize(totalBytes);
            event.setDone(bytesReadOfThisTime == -1);

            EventBus.getDefault().post(event);

            lastNotifyTime = System.currentTimeMillis();
        }
        return bytesReadOfThisTime;
    }
}
