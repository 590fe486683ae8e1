/*
 * Names files in the video-cache proxy by ListUtils.md5 of the full URL, overriding the parent's
 * naming; the stored player is not used.
 */
package com.prisano.biz.common.player;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.prisano.libs.util.ListUtils;

class CoverCacheNameGenerator extends Md5FileNameGenerator {

    final CoverMvPlayer player;

    CoverCacheNameGenerator(CoverMvPlayer player) {
        this.player = player;
    }

    @Override
    public String generate(String url) {
        return ListUtils.md5(url);
    }
}
