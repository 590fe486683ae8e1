// Stand-in for BaseRecyclerViewAdapterHelper 2.9 loadmore.SimpleLoadMoreView: its views are built in code.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public final class SimpleLoadMoreView extends LoadMoreView {
    private static final int LOADING_ID = View.generateViewId();
    private static final int FAIL_ID = View.generateViewId();
    private static final int END_ID = View.generateViewId();

    @Override
    public void convert(BaseViewHolder holder) {
        ViewGroup root = (ViewGroup) holder.itemView;
        if (root.getChildCount() == 0) {
            ProgressBar loading = new ProgressBar(root.getContext());
            loading.setId(LOADING_ID);
            root.addView(loading, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
            root.addView(text(root, FAIL_ID, "加载失败，请点我重试"));
            root.addView(text(root, END_ID, "没有更多数据"));
        }
        super.convert(holder);
    }

    private static TextView text(ViewGroup root, int id, String s) {
        TextView tv = new TextView(root.getContext());
        tv.setId(id);
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        return tv;
    }

    @Override
    public int getLayoutId() {
        // Zero, where the library returns its own layout resource; convert builds the views in
        // code on a holder's first bind instead.
        return 0;
    }

    @Override
    protected int getLoadingViewId() {
        return LOADING_ID;
    }

    @Override
    protected int getLoadFailViewId() {
        return FAIL_ID;
    }

    @Override
    protected int getLoadEndViewId() {
        return END_ID;
    }
}
