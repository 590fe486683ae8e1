/*
 * Reports state 3 to the engine each tick, then re-posts progressUpdater on the engine's handler
 * after PROGRESS_INTERVAL, repeating until removed.
 */
package com.prisano.biz.music;

/**
 * @Describe : 进度更新器
 */
class MusicProgressTicker implements Runnable {

    final MusicPlayer engine;

    MusicProgressTicker(MusicPlayer engine) {
        this.engine = engine;
    }

    @Override
    public void run() {
        engine.onStateChanged(3);
        engine.handler.postDelayed(engine.progressUpdater, MusicPlayer.PROGRESS_INTERVAL);
    }

}
