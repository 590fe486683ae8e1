/*
 * An OkHttp interceptor that reads the app.server system property again for each request and
 * rewrites only the scheme, host and port. A value that HttpUrl cannot parse also leaves the
 * request unchanged.
 */
package com.gallelia.xt.app;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Setting app.server (e.g. http://127.0.0.1:8080) sends every request there, keeping path and query; unset, nothing changes.
public class ServerInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String server = System.getProperty("app.server");
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base == null) {
            return chain.proceed(request);
        }
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
