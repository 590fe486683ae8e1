/*
 * Repeating task that reports, every 300 ms, the milliseconds since the manager's lastUpdateTime
 * to its progress listener. Once the elapsed value reaches totalLength, it restarts that clock
 * from now.
 */
package com.prisano.biz.common;

class PositionUpdater implements Runnable {

    final AudioTrackManager manager;

    PositionUpdater(AudioTrackManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        long time = System.currentTimeMillis() - manager.lastUpdateTime;

        if (time >= manager.totalLength) {
            manager.lastUpdateTime = System.currentTimeMillis();
        }

        if (null != manager.progressListener) {
            manager.progressListener.onProgress(time);
        }

        manager.handler.postDelayed(manager.progressTask, 300);
    }

}
