package com.prisano.biz.ui.view;

import androidx.recyclerview.widget.RecyclerView;

/** Listener of the story preview's card stack. */
public interface CardStateListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction);

    void onSwipedClear();
}
