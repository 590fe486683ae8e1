/*
 * Lays out image cells in rows of three, each cell a square sized from the width, with a 3 dp gap
 * between cells. setAdapter rebuilds the children from the adapter's list, capped at nine, loads
 * each thumbnail with Glide, and sends taps back to the adapter with the cell's index. onMeasure
 * gives every child the same exact cell size and derives the grid's height. onLayout then places
 * each child by its index using that measured size.
 */
package com.gallelia.xt.widget.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

// Grid of up to 9 pictures (3 per row, square cells).
public class NineGridView extends ViewGroup {
    private static final int MAX_SIZE = 9, COLUMNS = 3;
    private final int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp converted to pixels; for example, density 3 gives 9 px.
        gap = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    public int getMaxSize() {
        return MAX_SIZE;
    }

    public void setAdapter(final NineGridViewAdapter adapter) {
        removeAllViews();
        final List<ImageInfo> infos = adapter.getImageInfo();
        // A null list gives no cells, and a list of 12 shows only its first 9.
        int count = infos == null ? 0 : Math.min(infos.size(), MAX_SIZE);
        for (int i = 0; i < count; i++) {
            // This final copy gives each click lambda its own cell index; the adapter receives the
            // full list, not one trimmed to nine.
            final int position = i;
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setOnClickListener(v -> adapter.onImageItemClick(getContext(), this, position, infos));
            addView(iv);
            Glide.with(getContext()).load(infos.get(i).getThumbnailUrl()).into(iv);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Three columns share two gaps; for example, a width of 309 with a 9 px gap gives (309 -
        // 18) / 3 = 97 px cells.
        int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
        // Rounds up, so 4 children take 2 rows and 9 take 3.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        // For example, 2 rows of 97 px with a 9 px gap give 2 * 97 + 9 = 203; a grid with no
        // children measures 0 high.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * cell + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int cell = getChildAt(i).getMeasuredWidth();
            // For example, index 4 is column 1, row 1, so both its left and top are one cell plus
            // one gap.
            int left = (i % COLUMNS) * (cell + gap), top = (i / COLUMNS) * (cell + gap);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
