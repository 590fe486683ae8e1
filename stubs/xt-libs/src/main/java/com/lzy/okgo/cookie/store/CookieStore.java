// Stand-in for OkGo 3.x com.lzy.okgo.cookie.store.CookieStore.
package com.lzy.okgo.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void saveCookie(HttpUrl url, List<Cookie> cookies);

    List<Cookie> loadCookie(HttpUrl url);

    boolean removeAllCookie();
}
