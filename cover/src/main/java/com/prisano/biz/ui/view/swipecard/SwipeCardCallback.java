/*
 * Receives the dragged top card's offset and progress, each swiped-off item with its direction,
 * and one final call once the list is empty.
 */
package com.prisano.biz.ui.view.swipecard;

import androidx.recyclerview.widget.RecyclerView;

/** Listener of the swipe card stack. */
public interface SwipeCardCallback<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float dx, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T item, int direction);

    void onSwipedAll();
}
