/*
 * Stacks a RecyclerView's first items as centered cards, drawing position 0 on top at full size
 * and each card behind it scaled down and lifted. Only the top card carries a touch listener,
 * which starts a swipe on the given ItemTouchHelper as soon as a finger goes down. Each layout
 * pass scraps every view and rebuilds the stack, so when the adapter drops a swiped item the rest
 * move up one place.
 */
package com.prisano.biz.ui.view;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * 用于实现卡片叠加功能
 */
public class CardLayoutManager extends RecyclerView.LayoutManager{

    private RecyclerView recyclerView;
    private ItemTouchHelper itemTouchHelper;
    private View.OnTouchListener touchListener;
    /**
     * Both arguments must be non-null; the touch listener uses the constructor parameters
     * directly, not the fields.
     */
    public CardLayoutManager(@NonNull RecyclerView recyclerView, @NonNull ItemTouchHelper itemTouchHelper) {
        this.touchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(v);
                if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                    itemTouchHelper.startSwipe(holder);
                }
                // Returning false leaves the event to the view's normal handling after the swipe
                // is started.
                return false;
            }
        };
        this.recyclerView = checkNotNull(recyclerView);
        this.itemTouchHelper = checkNotNull(itemTouchHelper);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        //RecyclerView的LayoutParams
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // Beyond three items only positions 0 to 3 are laid out, so at most four cards exist at
        // once.
        if (itemCount > 3) {
            // Adding from the deepest card up makes position 0 the last child, drawn over the
            // others.
            for (int position = 3; position >= 0; position--) {
                final View view = recycler.getViewForPosition(position);
                addView(view);
                view.setOnTouchListener(position == 0 ? touchListener : null);
                measureChildWithMargins(view, 0, 0);
                // Spare space is split evenly; e.g. a 1080px-wide parent and a 900px card give
                // left 90 and right 990.
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                // 居中摆放
                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view),
                        heightSpace / 2+ getDecoratedMeasuredHeight(view));
                // The fourth card copies the scale and offset of position 2, so it sits hidden
                // right behind that card, ready to appear once the cards above move up.
                if (position == 3) {
                    int i = position - 1;
                    float v = 1.0f - i * 0.05f;
                    view.setScaleX(v);
                    view.setScaleY(v);
                    // Integer division happens before the float conversion: a 420px card at i = 2
                    // gets 2*420/-21 = -40px.
                    view.setTranslationY(i * view.getMeasuredHeight() / -21);
                }else if (position > 0) {
                    // Each level shrinks by 5 percent: position 1 scales to 0.95 and rises by a
                    // twenty-first of its height.
                    final float v = 1.0f - position * 0.05f;
                    view.setScaleX(v);
                    view.setScaleY(v);
                    view.setTranslationY(position * view.getMeasuredHeight() / -21);
                }

            }
        } else {
            // With three or fewer items every one is laid out; zero items leaves the list empty.
            for (int position = itemCount-1; position >= 0; position--) {
                final View view = recycler.getViewForPosition(position);
                addView(view);
                view.setOnTouchListener(position == 0 ? touchListener : null);
                measureChildWithMargins(view, 0, 0);
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
                // 居中摆放
                layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 2,
                        widthSpace / 2 + getDecoratedMeasuredWidth(view),
                        heightSpace / 2+ getDecoratedMeasuredHeight(view));
                if (position > 0) {
                    final float v = 1.0f - position * 0.05f;
                    view.setScaleX(v);
                    view.setScaleY(v);
                    view.setTranslationY(position * view.getMeasuredHeight() / -21);
                }
            }
        }
    }

    private <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        } else {
            return reference;
        }
    }
}
