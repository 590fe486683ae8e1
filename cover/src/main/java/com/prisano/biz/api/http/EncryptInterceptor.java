package com.prisano.biz.api.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Request-encryption interceptor: encrypts nothing; it only takes off the needEncrypt marker header.
public class EncryptInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (request.header("needEncrypt") == null) {
            return chain.proceed(request);
        }
        return chain.proceed(request.newBuilder().removeHeader("needEncrypt").build());
    }
}
