/*
 * Drives paging for AttentionFragment by reading and writing its fields directly. onScrolled
 * records the last visible item position, and when scrolling settles onScrollStateChanged compares
 * that position with the adapter's item count, then bumps mPageIndex and asks the presenter for
 * that page.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class AttentionScrollListener extends RecyclerView.OnScrollListener {
    final AttentionFragment fragment;

    AttentionScrollListener(AttentionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // load the next page once scrolling stops on the last item
        if (newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.mLastVisiblePosition + 1 == this.fragment.mRecommendAdapter.getItemCount()) {
            // Incremented before the request, so the presenter gets the new page; with 20 items
            // and index 19 visible, 19 + 1 == 20 and page n becomes n + 1.
            ++this.fragment.mPageIndex;
            this.fragment.presenter.loadAttentionPage(this.fragment.mPageSize, this.fragment.mPageIndex);
        }

    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        this.fragment.mLastVisiblePosition = this.fragment.mLayoutManager.findLastVisibleItemPosition();
    }
}
