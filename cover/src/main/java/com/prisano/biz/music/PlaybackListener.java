package com.prisano.biz.music;

/**
 * MusicPlayer passes the track URL as each id argument. onProgress receives the states 0, 1, 2 and
 * 3 that MusicPlayer reports.
 */
public interface PlaybackListener {
    /**
     * 播放过程中, 更新播放进度信息.
     */
    void onProgress(int state, String currentMediaId, long pos, long duration);


    void onPlayStart(String musicId);

    /**
     * 缓冲进度
     *
     * @param progress Android 多媒体框架提供了onBufferingUpdate回调。使用MediaPlayer 进行播放时，
     *                 会为onBufferingUpdate方法传入一个 percent 值，代表当前的缓冲进度
     */
    void onBuffering(String musicId, int progress);

    /**
     * 停止播放回调
     */
    void onPlayStop(String musicId);

    void onPlayError(String musicId, String error);

    /**
     * 播放完成回调
     */
    void onPlayCompleted(String musicId);
}
