package com.prisano.biz.ui.view.swipecard;

/** Settings shared by the card helper and layout manager: cards shown and the swipe listener. */
public class CardSwipeConfig {
    public static final int SHOW_COUNT = 3;
    public static final float SCALE_GAP = 0.05f;
    private SwipeCardCallback onSwipeListener;

    public SwipeCardCallback getOnSwipeListener() {
        return onSwipeListener;
    }

    public void setOnSwipeListener(SwipeCardCallback onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }
}
