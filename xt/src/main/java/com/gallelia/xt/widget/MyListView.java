package com.gallelia.xt.widget;

// ListView that shows all its rows (for use inside a scroll view).
public class MyListView extends android.widget.ListView {
    public MyListView(android.content.Context context) {
        super(context);
    }

    public MyListView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
