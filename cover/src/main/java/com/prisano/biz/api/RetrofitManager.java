/*
 * Builds the app's Retrofit instance and its OkHttp client builders. init must be called before
 * createService, because createService reads the retrofit field that init sets.
 * createBaseClientBuilder backs that instance with the encrypt and server interceptors.
 * createClientBuilder instead wraps each response body in ProgressResponseBody and keeps only the
 * server interceptor. newRetrofitBuilder turns either builder into a Retrofit builder.
 */
package com.prisano.biz.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import com.prisano.biz.api.http.EncryptInterceptor;
import com.prisano.biz.api.http.GsonConverterFactory;
import com.prisano.biz.api.http.ServerInterceptor;

/** 管理Retrofit对象 */
public class RetrofitManager {
    private Retrofit retrofit;

    private static RetrofitManager instance;

    private RetrofitManager() {
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    private OkHttpClient.Builder createBaseClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        // Connect and read timeouts are both 90 seconds; retryOnConnectionFailure lets OkHttp
        // retry a request after a connection failure.
        builder.connectTimeout(90, TimeUnit.SECONDS);
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);

        // 请求加密
        builder.addInterceptor(new EncryptInterceptor());
        // Application interceptors run in the order they are added, so EncryptInterceptor handles
        // the request before ServerInterceptor.
        builder.addInterceptor(new ServerInterceptor());
        return builder;
    }

    public <T> T createService(Class<T> tClass) {
        return retrofit.create(tClass);
    }

    public void init() {
        OkHttpClient.Builder builder = createBaseClientBuilder();
        // A second call replaces the instance; services created before it stay bound to the old
        // one.
        retrofit = newRetrofitBuilder(builder).build();
    }

    public Retrofit.Builder newRetrofitBuilder(OkHttpClient.Builder clientBuilder) {
        // The client is built here from the given builder, so later changes to that builder do not
        // reach this Retrofit.
        return new Retrofit.Builder()
                .client(clientBuilder.build())
                .baseUrl(ApiService.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
    }

    public OkHttpClient.Builder createClientBuilder() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(90, TimeUnit.SECONDS);
        builder.readTimeout(90, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        builder.addInterceptor(chain -> {
            Request request = chain.request();
            // The body is swapped after proceed, so the progress wrapper counts bytes as the
            // caller reads them.
            Response response = chain.proceed(request);
            //构建Response
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body()))
                    .build();
        });
        builder.addInterceptor(new ServerInterceptor());
        return builder;
    }
}
