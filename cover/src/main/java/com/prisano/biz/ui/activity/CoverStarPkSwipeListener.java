package com.prisano.biz.ui.activity;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.prisano.biz.bean.cover.CoverPkBean;
import com.prisano.biz.common.player.CoverMvPlayer;
import com.prisano.biz.ui.view.swipecard.SwipeCardCallback;

import java.util.Iterator;
import java.util.List;

/**
 * Swiping a card stops playback and plays the card after it; when every card is gone, the first
 * page is loaded again.
 */
class CoverStarPkSwipeListener implements SwipeCardCallback<CoverPkBean> {
    final CoverStarActivity activity;

    CoverStarPkSwipeListener(CoverStarActivity paramCoverStarActivity) {
        this.activity = paramCoverStarActivity;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder paramViewHolder, CoverPkBean paramCoverPkBean, int paramInt) {
        // Playback stops first, so nothing plays when no following card is found.
        CoverMvPlayer.getInstance().stop();
        if (this.activity.adapter != null) {
            List localList = this.activity.adapter.getData();
            Iterator localIterator = localList.iterator();
            CoverPkBean localCoverPkBean;
            // find the swiped card in the list, then play the one after it
            while (true) {
                // If no card matches, the call ends with nothing playing.
                if (!localIterator.hasNext())
                    return;
                localCoverPkBean = (CoverPkBean) localIterator.next();
                // A card matches only when both its PK id and its end time equal the swiped
                // card's; TextUtils.equals accepts nulls.
                if (!TextUtils.equals(localCoverPkBean.getCoverPkId(), paramCoverPkBean.getCoverPkId()))
                    continue;
                if (!TextUtils.equals(localCoverPkBean.getEndTime(), paramCoverPkBean.getEndTime()))
                    continue;
                break;
            }
            // Example: a swiped card at index 2 of 5 plays index 3; at index 4, 5 is not below 5,
            // so nothing plays.
            paramInt = 1 + localList.indexOf(localCoverPkBean);
            if (paramInt < localList.size()) {
                paramCoverPkBean = (CoverPkBean) localList.get(paramInt);
                this.activity.playCoverRecording(paramCoverPkBean);
            }
        }
    }

    @Override
    public void onSwipedAll() {
        // Runs after the last card is swiped.
        this.activity.loadFirstPage();
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder paramViewHolder, float paramFloat1, float paramFloat2, int paramInt) {
    }
}
