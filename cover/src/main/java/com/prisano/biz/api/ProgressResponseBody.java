/*
 * Wraps a response body so that reading it goes through ProgressSource, which counts bytes and
 * posts progress events; content length and type pass straight through from the wrapped body.
 */
package com.prisano.biz.api;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    /**
     * Minimum gap, in milliseconds, between the progress events that ProgressSource posts.
     */
    static final int REPORT_INTERVAL_MS = 300;

    final ResponseBody upstream;

    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        upstream = responseBody;
    }

    @Override
    public long contentLength() {
        return upstream.contentLength();
    }

    @Override
    public MediaType contentType() {
        return upstream.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so every caller reads one buffer and one byte counter; wrapping
        // again would start a new count at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(upstream.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }
}
