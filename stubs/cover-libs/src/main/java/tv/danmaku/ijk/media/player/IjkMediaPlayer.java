// Stand-in for ijkplayer 0.8 IjkMediaPlayer (a native player): keeps the player state and calls the prepared listener; no sound is decoded.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    private enum State { IDLE, INITIALIZED, PREPARING, PREPARED, STARTED, STOPPED, END }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private String dataSource;
    private OnPreparedListener onPreparedListener;

    @Override
    public void setDataSource(String path) throws IOException {
        if (state != State.IDLE) throw new IllegalStateException("setDataSource in state " + state);
        dataSource = path;
        state = State.INITIALIZED;
    }

    public String getDataSource() {
        return dataSource;
    }

    @Override
    public void prepareAsync() {
        if (state != State.INITIALIZED && state != State.STOPPED) throw new IllegalStateException("prepareAsync in state " + state);
        state = State.PREPARING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.PREPARING) return;
                state = State.PREPARED;
                if (onPreparedListener != null) onPreparedListener.onPrepared(IjkMediaPlayer.this);
            }
        });
    }

    @Override
    public void start() {
        if (state == State.PREPARED || state == State.STARTED) state = State.STARTED;
    }

    @Override
    public void stop() {
        if (state != State.IDLE && state != State.END) state = State.STOPPED;
    }

    @Override
    public void reset() {
        state = State.IDLE;
        dataSource = null;
    }

    @Override
    public void release() {
        state = State.END;
        onPreparedListener = null;
    }

    @Override
    public boolean isPlaying() {
        return state == State.STARTED;
    }

    @Override
    public void setAudioStreamType(int streamtype) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }
}
