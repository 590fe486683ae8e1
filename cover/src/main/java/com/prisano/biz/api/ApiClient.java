/*
 * Exposes one lazily created ApiService shared across the app; the holder class builds it on the
 * first getApiService call, so RetrofitManager.init must have run by then.
 */
package com.prisano.biz.api;

public class ApiClient {
    private ApiClient() {
        throw new RuntimeException("you can't new me");
    }

    public static ApiService getApiService() {
       return ApiServiceHolder.SERVICE;
    }

    private static class ApiServiceHolder {
        private static final ApiService SERVICE = RetrofitManager.getInstance().createService(ApiService.class);
    }
}
