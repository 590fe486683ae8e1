/*
 * Each run reports progress as state 3 through the player's onStateChanged, then re-posts
 * progressRunnable after PROGRESS_INTERVAL_MS, repeating until scheduleProgress removes it.
 */
package com.prisano.biz.common.player;

/**
 * @Describe : 进度更新器
 */
class CoverProgressTicker implements Runnable {

    final CoverMvPlayer player;

    CoverProgressTicker(CoverMvPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.onStateChanged(3);
        player.handler.postDelayed(player.progressRunnable, CoverMvPlayer.PROGRESS_INTERVAL_MS);
    }

}
