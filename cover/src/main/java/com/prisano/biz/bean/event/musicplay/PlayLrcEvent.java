package com.prisano.biz.bean.event.musicplay;

// Event of the cover app: the lyrics of the song now playing.
public class PlayLrcEvent extends BaseMusicPlayEvent {
    private String lrcContent;

    public String getLrcContent() {
        return lrcContent;
    }

    public void setLrcContent(String lrcContent) {
        this.lrcContent = lrcContent;
    }
}
