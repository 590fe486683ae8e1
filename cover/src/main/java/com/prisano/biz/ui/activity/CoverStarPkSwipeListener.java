/*
 * Handles swipes on CoverStarActivity's stack of CoverPkBean cards. Each swipe stops the shared
 * CoverMvPlayer, finds the swiped card in the adapter's data by matching both pk id and end time,
 * and plays the recording of the card right after it. When every card is gone, it reloads the
 * first page. Swipe progress is ignored.
 */
package com.prisano.biz.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.view.swipecard.SwipeCardCallback;

import java.util.Iterator;
import java.util.List;

class CoverStarPkSwipeListener implements SwipeCardCallback<CoverPkBean> {
    final CoverStarActivity activity;

    CoverStarPkSwipeListener(CoverStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, CoverPkBean swipedCard, int direction) {
        // Playback stops on every swipe, even when no next card is found or the adapter is null.
        CoverMvPlayer.getInstance().stop();
        if (this.activity.adapter != null) {
            List<CoverPkBean> cards = this.activity.adapter.getData();
            Iterator<CoverPkBean> iterator = cards.iterator();
            CoverPkBean card;
            // find the swiped card in the list, then play the one after it
            while (true) {
                // If no card matches, the method returns without starting any playback.
                if (!iterator.hasNext())
                    return;
                card = iterator.next();
                if (!TextUtils.equals(card.getCoverPkId(), swipedCard.getCoverPkId()))
                    continue;
                if (!TextUtils.equals(card.getEndTime(), swipedCard.getEndTime()))
                    continue;
                break;
            }
            // For example, a match at index 2 of a 4-card list plays index 3, while a match at
            // index 3 plays nothing.
            int nextIndex = 1 + cards.indexOf(card);
            if (nextIndex < cards.size()) {
                this.activity.playCoverRecording(cards.get(nextIndex));
            }
        }
    }

    @Override
    public void onSwipedAll() {
        this.activity.loadFirstPage();
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float ratio, int direction) {
    }
}
