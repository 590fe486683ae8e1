// Stand-in for OkGo 3.x com.lzy.okgo.cache.CacheMode.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT, NO_CACHE, FIRST_CACHE_THEN_REQUEST
}
