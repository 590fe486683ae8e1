/*
 * Event carrying one flag, isScrollTop, which stays false until setScrollTop is called.
 */
package com.prisano.biz.bean.event;

public class RecommendRefreshEvent {
    private boolean isScrollTop;

    public void setScrollTop(boolean scrollTop) {
        isScrollTop = scrollTop;
    }

    public boolean isScrollTop() {
        return isScrollTop;
    }
}
