/*
 * Shows lyric rows as a vertical stack of centred TextViews inside a scroll view and tracks which
 * row is highlighted. setLrcRows rebuilds the stack with one child per row in list order, so child
 * index and row index match. scrollToLine relies on that match and on the rows being sorted by
 * time, as LrcParser returns them. clear resets the rows, the highlight and the children together.
 */
package com.gallelia.xt.music.lrc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

// Lyric view: one line per row, the row at the play time highlighted and scrolled to.
public class LrcView extends ScrollView {
    private final LinearLayout lines;
    private List<LrcRow> rows = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 when none is highlighted.
     */
    private int current = -1;

    public LrcView(Context context) {
        this(context, null);
    }

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        addView(lines);
    }

    public void setLrcRows(List<LrcRow> lrcRows) {
        // Clearing first drops the old children, so stale lines never mix with the new rows.
        clear();
        rows = lrcRows;
        for (LrcRow row : rows) {
            TextView tv = new TextView(getContext());
            tv.setText(row.content);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(0xFF999999);
            lines.addView(tv);
        }
    }

    public List<LrcRow> getLrcRows() {
        return rows;
    }

    public int getCurrentLine() {
        return current;
    }

    public void clear() {
        rows = new ArrayList<>();
        current = -1;
        lines.removeAllViews();
    }

    public void scrollToLine(long time, boolean animate, boolean fromUser) {
        int line = -1;
        for (int i = 0; i < rows.size() && rows.get(i).time <= time; i++) line = i;
        // Nothing is redone when the line is unchanged or when the time is before the first row.
        if (line == current || line < 0) return;
        // The old highlight goes back to grey; the bounds check skips a current index that has no
        // child.
        if (current >= 0 && current < lines.getChildCount()) ((TextView) lines.getChildAt(current)).setTextColor(0xFF999999);
        current = line;
        TextView tv = (TextView) lines.getChildAt(line);
        tv.setTextColor(0xFFE91E63);
        // Places the row's top at the view's vertical middle, clamped at 0 for rows near the
        // start.
        int y = Math.max(0, tv.getTop() - getHeight() / 2);
        if (animate) smoothScrollTo(0, y);
        else scrollTo(0, y);
    }
}
