/*
 * Gives the adapter library's LoadMoreView the footer layout and the ids of its loading, failed
 * and ended child views.
 */
package com.prisano.biz.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.prisano.business.R;

/**
 * Load-more footer of the attention lists.
 */
public class CustomLoadMoreView extends LoadMoreView {
    /**
     * The three ids below must name views inside this layout, because the base class shows one of
     * them for each load state.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_custom_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
