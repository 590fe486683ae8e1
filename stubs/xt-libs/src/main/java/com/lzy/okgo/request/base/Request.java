// Stand-in for OkGo 3.x com.lzy.okgo.request.base.Request: builds and runs one OkHttp call.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    private static final Map<String, Object[]> CACHE = new HashMap<>();

    protected String url;
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) params(e.getKey(), e.getValue(), isReplace);
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        if (key == null || value == null) return (R) this;
        List<String> values = urlParamsMap.get(key);
        if (values == null || isReplace.length == 0 || isReplace[0]) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R removeParam(String key) {
        urlParamsMap.remove(key);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    protected abstract okhttp3.Request generateRequest(Callback<T> callback);

    public void execute(final Callback<T> callback) {
        // onStart runs synchronously on the calling thread here, whereas OkGo posts it to the main
        // thread before the call starts.
        callback.onStart(this);
        final okhttp3.Request request;
        try {
            request = generateRequest(callback);
        } catch (final Exception e) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(false, null, e));
                    callback.onFinish();
                }
            });
            return;
        }
        final String key = cacheKey != null ? cacheKey : request.url() + "?" + urlParamsMap;
        // Only FIRST_CACHE_THEN_REQUEST reads or writes a cache here, and every other mode acts as
        // no cache. That cache is a static in-memory map that is lost when the process ends,
        // unlike OkGo, which stores cache entries in its database and honours each CacheMode.
        final boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
        final Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        OkGo.getInstance().getCalls().add(call);
        OkGo.getInstance().getOkHttpClient().dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                Object[] cached;
                synchronized (CACHE) {
                    cached = useCache ? CACHE.get(key) : null;
                }
                if (cached != null) {
                    try {
                        // A cached body is replayed as a fresh 200 OK response without the
                        // original headers, while OkGo keeps response headers in its cache entry.
                        final T data = callback.convertResponse(rebuild(request, 200, "OK", (MediaType) cached[0], (byte[]) cached[1]));
                        deliver(call, false, new Runnable() {
                            @Override
                            public void run() {
                                callback.onCacheSuccess(Response.success(true, data, null));
                            }
                        });
                    } catch (Throwable ignored) {
                    }
                }
                okhttp3.Response raw = null;
                try {
                    raw = call.execute();
                    // As in OkGo, 404 and any 5xx code count as failures, but here the error is an
                    // IOException carrying the code and message, where OkGo reports its own
                    // HttpException.
                    if (raw.code() == 404 || raw.code() >= 500) {
                        raw.close();
                        throw new IOException("HTTP " + raw.code() + " " + raw.message());
                    }
                    okhttp3.Response toConvert = raw;
                    byte[] bytes = null;
                    MediaType type = null;
                    if (useCache && raw.body() != null) {
                        type = raw.body().contentType();
                        bytes = raw.body().bytes();
                        toConvert = rebuild(request, raw.code(), raw.message(), type, bytes);
                    }
                    final T data = callback.convertResponse(toConvert);
                    if (bytes != null) {
                        synchronized (CACHE) {
                            CACHE.put(key, new Object[]{type, bytes});
                        }
                    }
                    final okhttp3.Response rawResponse = raw;
                    deliver(call, true, new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(Response.success(false, data, rawResponse));
                            callback.onFinish();
                        }
                    });
                } catch (final Throwable e) {
                    final okhttp3.Response rawResponse = raw;
                    deliver(call, true, new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(Response.<T>error(false, rawResponse, e));
                            callback.onFinish();
                        }
                    });
                }
            }
        });
    }

    private static okhttp3.Response rebuild(okhttp3.Request request, int code, String message, MediaType type, byte[] bytes) {
        return new okhttp3.Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message(message)
                .body(ResponseBody.create(type, bytes)).build();
    }

    protected void uploadProgress(final Callback<T> callback, final Progress progress) {
        deliver(new Runnable() {
            @Override
            public void run() {
                callback.uploadProgress(progress);
            }
        });
    }

    private static void deliver(Runnable r) {
        OkGo.getInstance().getDelivery().post(r);
    }

    // Runs r on the main thread unless the call was cancelled by then; the last answer takes the call off OkGo's calls.
    private static void deliver(final Call call, final boolean last, final Runnable r) {
        deliver(new Runnable() {
            @Override
            public void run() {
                if (last) OkGo.getInstance().getCalls().remove(call);
                if (!call.isCanceled()) r.run();
            }
        });
    }
}
