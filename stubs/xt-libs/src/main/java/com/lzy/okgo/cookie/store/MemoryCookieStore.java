// Stand-in for OkGo 3.x com.lzy.okgo.cookie.store.MemoryCookieStore: cookies per host, in memory.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class MemoryCookieStore implements CookieStore {
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    @Override
    public synchronized void saveCookie(HttpUrl url, List<Cookie> list) {
        List<Cookie> old = cookies.get(url.host());
        if (old == null) {
            old = new ArrayList<>();
            cookies.put(url.host(), old);
        }
        for (Cookie c : list) {
            for (Iterator<Cookie> it = old.iterator(); it.hasNext(); ) {
                if (it.next().name().equals(c.name())) it.remove();
            }
            old.add(c);
        }
    }

    @Override
    public synchronized List<Cookie> loadCookie(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> list = cookies.get(url.host());
        if (list != null) {
            for (Cookie c : list) {
                if (c.expiresAt() > System.currentTimeMillis()) result.add(c);
            }
        }
        return result;
    }

    @Override
    public synchronized boolean removeAllCookie() {
        cookies.clear();
        return true;
    }
}
