/*
 * Runs onLazyLoad at most once per fragment instance, on whichever comes first: onStart while the
 * fragment is already marked visible, or the visibility hint turning true after the fragment has
 * resumed.
 */
package com.gallelia.xt.base;

import android.support.v4.widget.SwipeRefreshLayout;

// Base fragment with lazy loading and file events.
public abstract class LazyLoadFragment extends BaseFragment {
    protected SwipeRefreshLayout refreshView, pullRefreshLayout;
    private boolean lazyLoaded;

    @Override
    void onRefreshLayoutCreated(SwipeRefreshLayout layout) {
        refreshView = pullRefreshLayout = layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!lazyLoaded && getUserVisibleHint()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The lazyLoaded flag stops this path from firing again after onStart has already loaded.
        if (isVisibleToUser && !lazyLoaded && isResumed()) {
            lazyLoaded = true;
            onLazyLoad();
        }
    }

    protected void onLazyLoad() {
    }
}
