/*
 * Keeps at most one generated status view among the layout's children. show removes the previous
 * status view, hides or reveals every other child, and centres the new one. showContent passes
 * null so only the original children remain visible, while loading, empty and error build a fresh
 * view on each call. The retry listener is read when showError runs, so it has to be set before
 * that call.
 */
package com.gallelia.xt.widget.multipleStatusView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

// Status layout: shows its content, or a loading, empty or error (tap to retry) view.
public class MultipleStatusView extends RelativeLayout {
    private View statusView;
    private OnClickListener retryListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        ProgressBar bar = new ProgressBar(getContext());
        show(bar);
    }

    public void showEmpty() {
        show(text("暂无数据"));
    }

    public void showError() {
        TextView tv = text("加载失败，点击重试");
        // The listener is taken at this point, so a later setOnRetryClickListener doesn't change
        // an error view that is already showing.
        tv.setOnClickListener(retryListener);
        show(tv);
    }

    private TextView text(String s) {
        TextView tv = new TextView(getContext());
        tv.setText(s);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void show(View view) {
        // The old status view is removed first, so the loop below only touches the original
        // children.
        if (statusView != null) removeView(statusView);
        statusView = view;
        // This runs before the new view is added, so the new view stays visible while every other
        // child becomes GONE; passing null sets every child back to VISIBLE, including any the
        // caller had hidden itself.
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(view == null ? VISIBLE : GONE);
        if (view != null) {
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(CENTER_IN_PARENT);
            addView(view, lp);
        }
    }
}
