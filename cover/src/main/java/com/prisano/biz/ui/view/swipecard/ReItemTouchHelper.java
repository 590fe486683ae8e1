package com.prisano.biz.ui.view.swipecard;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** ItemTouchHelper that can also swipe the top card away from code (the vote buttons). */
public class ReItemTouchHelper extends ItemTouchHelper {
    private final Callback callback;
    private RecyclerView recyclerView;

    public ReItemTouchHelper(Callback callback) {
        super(callback);
        this.callback = callback;
    }

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /** Swipes the top card in the given direction (ItemTouchHelper.LEFT or RIGHT). */
    public void swipe(int direction) {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.ViewHolder top = recyclerView.findViewHolderForAdapterPosition(0);
        if (top != null) {
            callback.onSwiped(top, direction);
        }
    }
}
