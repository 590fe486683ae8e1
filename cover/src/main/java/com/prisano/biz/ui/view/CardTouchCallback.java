/*
 * Turns left and right swipes into a rotation of the shared data list and reports them to a
 * CardStateListener. onChildDraw reports drag progress from 0 to 1, and onSwiped reports the item,
 * moves it to the end and refreshes the whole adapter. The adapter must read the same list that is
 * given here or to setData.
 */
package com.prisano.biz.ui.view;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Swipe callback of the story preview's card stack: the swiped card moves to the end of the list. */
public class CardTouchCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter<?> adapter;
    /**
     * onSwiped changes this list in place, so it must support remove and add.
     */
    private List<T> data;
    private CardStateListener<T> listener;

    public CardTouchCallback(RecyclerView.Adapter<?> adapter, List<T> data) {
        this.adapter = adapter;
        this.data = data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setOnSwipeListener(CardStateListener<T> listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag flags are set and onMove returns false, so only horizontal swipes do anything.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        int position = viewHolder.getLayoutPosition();
        // Skips a holder whose layout position is no longer in the list, and skips the case where
        // no list has been set.
        if (data == null || position < 0 || position >= data.size()) {
            return;
        }
        if (listener != null) {
            listener.onSwiped(viewHolder, data.get(position), direction);
        }
        // The size stays the same: swiping A in [A,B,C] gives [B,C,A].
        data.add(data.remove(position));
        adapter.notifyDataSetChanged();
        if (data.isEmpty() && listener != null) {
            listener.onSwipedClear();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (listener != null) {
            // The ratio reaches 1 at half the RecyclerView width. On a 1080px list, dX of -270
            // gives 0.5 with LEFT, and dX of 0 counts as RIGHT.
            float ratio = Math.min(1f, Math.abs(dX) / (recyclerView.getWidth() * 0.5f));
            listener.onSwiping(viewHolder, ratio, dX < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }
}
