// Stand-in for ijkplayer 0.8 IMediaPlayer.
package tv.danmaku.ijk.media.player;

import java.io.IOException;

public interface IMediaPlayer {
    void setDataSource(String path) throws IOException;

    void prepareAsync();

    void start();

    void stop();

    void reset();

    void release();

    boolean isPlaying();

    void setAudioStreamType(int streamtype);

    void setOnPreparedListener(OnPreparedListener listener);

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }
}
