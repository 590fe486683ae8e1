/*
 * Forwards each vertical scroll delta dy of the list in CoverMvDetailsListFragment to the host's
 * updateCommitButton, but only while the host activity is a CoverMvDetailsActivity; any other host
 * gets nothing.
 */
package com.prisano.biz.ui.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisano.biz.ui.activity.CoverMvDetailsActivity;

class CoverMvDetailsScrollListener extends RecyclerView.OnScrollListener {
    final CoverMvDetailsListFragment fragment;

    CoverMvDetailsScrollListener(CoverMvDetailsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (this.fragment.getActivity() instanceof CoverMvDetailsActivity) {
            ((CoverMvDetailsActivity)this.fragment.getActivity()).updateCommitButton(dy);
        }

    }
}
