package com.prisano.biz.common;

import com.google.gson.reflect.TypeToken;
import com.prisano.biz.bean.LaunchADBean;

import java.util.List;

/**
 * loadCachedAd takes the Type for fromJson from this subclass's getType().
 */
class LaunchAdTypeToken extends TypeToken<List<LaunchADBean>> {
    final LaunchAdManager outer;

    LaunchAdTypeToken(LaunchAdManager outer) {
        this.outer = outer;
    }
}
