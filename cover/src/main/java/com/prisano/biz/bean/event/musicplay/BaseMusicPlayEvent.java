/*
 * Base event for music playback updates, carrying the music item, an int play type and a string
 * music type. PlaySeekEvent, PlayStateEvent and SnapEvent extend it, so each inherits these three
 * values alongside its own fields.
 */
package com.prisano.biz.bean.event.musicplay;

import com.prisano.biz.bean.MainRecommendBean;

public class BaseMusicPlayEvent {
    private MainRecommendBean.MusiListBean bean;
    private int playType;//播放类型
    private String mMusicType;//记录当前播放音乐的类型

    public MainRecommendBean.MusiListBean getBean() {
        return bean;
    }

    public void setBean(MainRecommendBean.MusiListBean bean) {
        this.bean = bean;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getMusicType() {
        return mMusicType;
    }

    public void setMusicType(String musicType) {
        mMusicType = musicType;
    }
}
