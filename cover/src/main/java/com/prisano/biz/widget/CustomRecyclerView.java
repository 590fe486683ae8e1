/*
 * A RecyclerView that tracks raw touch movement and reports horizontal drags to an OnMoveListener.
 * DOWN records the start point. On MOVE, once horizontal distance exceeds vertical and vertical
 * stays under 100 pixels, scrolling latches true, and each later move reports dx and is consumed.
 * Any other action reports the end and resets the state.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomRecyclerView extends RecyclerView {

    /**
     * Raw screen coordinates of the last DOWN; they are the origin for dx and dy.
     */
    private int startX;
    private int startY;
    private boolean scrolling;
    private OnMoveListener moveListener;

    public CustomRecyclerView(@NonNull Context context) {
        super(context);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) e.getRawX();
                startY = (int) e.getRawY();
                // Returning here skips super, so RecyclerView itself never receives the DOWN.
                return true;
            case MotionEvent.ACTION_MOVE:

                int dx = (int) (e.getRawX() - startX);
                int dy = (int) (e.getRawY() - startY);

                // Example: dx 120, dy 30 starts scrolling, while dx 40, dy 60 does not. Once
                // latched, moves in any direction pass.
                if ((Math.abs(dx) > Math.abs(dy) && Math.abs(dy) < 100) || scrolling) {

                    if (moveListener != null) {
                        moveListener.onMove(dx);
                    }

                    scrolling = true;

                }

                if (scrolling) {
                    return true;
                }

                // not a horizontal move: the event goes to RecyclerView and the gesture goes on
                break;
            default:
                // UP, CANCEL and other actions land here. They report the end, clear
                // the state and hand the event to RecyclerView.
                if (moveListener != null) {
                    moveListener.onMoveEnd();
                }
                scrolling = false;
                startX = 0;
                startY = 0;
                break;
        }

        return super.onTouchEvent(e);
    }

    /**
     * With a null listener no callbacks fire, but the latching still happens.
     */
    public void setOnMoveChangeListener(OnMoveListener listener) {
        this.moveListener = listener;
    }

    public interface OnMoveListener {
        void onMove(int moveX);

        void onMoveEnd();
    }

}
