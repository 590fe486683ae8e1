/*
 * Swipes the top card of a RecyclerView stack off to the left or right. Dragging tilts the card
 * and reports progress, and a finished swipe removes the item from the shared list, refreshes the
 * adapter and notifies the listener. ReItemTouchHelper.swipe also calls onSwiped directly, with no
 * drag first.
 */
package com.prisano.biz.ui.view.swipecard;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Swipe callback of the card stack: a swiped top card leaves the data list and the listener hears of it. */
public class CardSwipeHelper<T> extends ItemTouchHelper.Callback {
    private final RecyclerView recyclerView;
    private final CardSwipeConfig config;
    private List<T> dataList;
    private SwipeCardCallback<T> listener;

    public CardSwipeHelper(RecyclerView recyclerView, List<T> dataList, CardSwipeConfig config) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.config = config;
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
    }

    public void setOnSwipeListener(SwipeCardCallback<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only the card at adapter position 0 gets swipe directions. Every other card gets 0, so
        // cards below the top cannot be moved.
        return makeMovementFlags(0, viewHolder.getAdapterPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getAdapterPosition();
        // A stale holder can report NO_POSITION (-1), and a swapped list may be shorter, so
        // out-of-range positions are ignored.
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        T item = dataList.remove(position);
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (listener != null) {
            listener.onSwiped(viewHolder, item, direction);
            // Checked after onSwiped, so the listener hears about the last card before it hears
            // that none are left.
            if (dataList.isEmpty()) {
                listener.onSwipedAll();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, rv, viewHolder, dX, dY, actionState, isCurrentlyActive);
        // The ratio reaches 1 at half the width. On a 1080 px wide list, dX = -270 gives 0.5, and
        // any |dX| of 540 or more gives 1.
        float ratio = Math.min(1f, Math.abs(dX) / (rv.getWidth() * 0.5f));
        // Tilt grows with dX, reaching 15 degrees at a full width; dX = 540 on 1080 px gives 7.5.
        viewHolder.itemView.setRotation(dX / rv.getWidth() * 15f);
        if (listener != null) {
            listener.onSwiping(viewHolder, dX, ratio, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(rv, viewHolder);
        // Holders are reused, so the tilt is cleared here or a later card would appear rotated.
        viewHolder.itemView.setRotation(0f);
    }
}
