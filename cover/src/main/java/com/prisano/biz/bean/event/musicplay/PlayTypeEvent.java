/*
 * Carries one type-changed flag and, since it does not extend BaseMusicPlayEvent, no music item.
 */
package com.prisano.biz.bean.event.musicplay;

/**
 * 播放类型变化事件
 */
public class PlayTypeEvent {
    private boolean isTypeChange;

    public boolean isTypeChange() {
        return isTypeChange;
    }

    public void setTypeChange(boolean typeChange) {
        isTypeChange = typeChange;
    }
}
