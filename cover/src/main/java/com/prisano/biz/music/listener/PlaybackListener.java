package com.prisano.biz.music.listener;

import com.prisano.biz.bean.MainRecommendBean;

// Callback of MusicManager: progress, lyrics, play state and snap of the song playing.
public interface PlaybackListener {
    void onSeekUpdate(int playType, long currentDuration, long totalDuration, boolean loading, MainRecommendBean.MusiListBean bean);

    void onLrcUpdate(int playType, String lrcContent, MainRecommendBean.MusiListBean bean);

    void onPlayStateUpdate(int playType, boolean isPlaying, MainRecommendBean.MusiListBean bean);

    void onSnapShown(int playType, MainRecommendBean.MusiListBean bean);
}
