/*
 * Adds one snap flag, false by default, to the inherited music-play fields.
 */
package com.prisano.biz.bean.event.musicplay;

public class SnapEvent extends BaseMusicPlayEvent {

    private boolean isSnap;

    public boolean isSnap() {
        return isSnap;
    }

    public void setSnap(boolean snap) {
        isSnap = snap;
    }
}
