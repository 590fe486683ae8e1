package com.gallelia.xt.widget.observableview;

// Stands in for xt's missing ObservableRecyclerView, with the members its callers use.
public class ObservableRecyclerView extends android.support.v7.widget.RecyclerView {
    public ObservableRecyclerView(android.content.Context context) {
        super(context);
    }

    public ObservableRecyclerView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
