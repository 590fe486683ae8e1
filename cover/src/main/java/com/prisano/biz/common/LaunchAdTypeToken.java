package com.prisano.biz.common;

import com.google.gson.b.a_2;
import com.prisano.biz.bean.LaunchADBean;

import java.util.List;

/**
 * loadCachedAd takes the Type for fromJson from this subclass's b().
 */
class LaunchAdTypeToken extends a_2<List<LaunchADBean>> {
    final LaunchAdManager outer;

    LaunchAdTypeToken(LaunchAdManager outer) {
        this.outer = outer;
    }
}
