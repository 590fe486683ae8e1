/*
 * Plays the item the snap helper settles on once scrolling stops. In the idle state it finds
 * CoverMvListActivity's snapped view and maps it to an adapter position. It calls playItemAt only
 * when that position differs from currentPosition, and ignores other scroll states.
 */
package com.prisano.biz.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class MvListScrollListener extends RecyclerView.OnScrollListener {
    final CoverMvListActivity activity;

    MvListScrollListener(CoverMvListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                View view = activity.snapHelper.findSnapView(activity.layoutManager);
                // Without a snapped view there is nothing to play.
                if (view == null) {
                    return;
                }

                int position = recyclerView.getChildAdapterPosition(view);
                if (position != activity.currentPosition) {
                    activity.playItemAt(position);
                }
                return;
            }
            default:
                return;
        }
    }
}
