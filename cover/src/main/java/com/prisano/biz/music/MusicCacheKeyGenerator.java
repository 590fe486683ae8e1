/*
 * Overrides the video-cache proxy's file naming so each cached file is named by ListUtils.md5 of
 * its full URL.
 */
package com.prisano.biz.music;

import com.danikula.videocache.file.Md5FileNameGenerator;
import com.prisano.libs.util.ListUtils;

class MusicCacheKeyGenerator extends Md5FileNameGenerator {

    final MusicPlayer engine;

    MusicCacheKeyGenerator(MusicPlayer engine) {
        this.engine = engine;
    }

    @Override
    public String generate(String url) {
        return ListUtils.md5(url);
    }
}
