package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RightItemClickListener extends DebouncingOnClickListener {
    final CoverRankingOtherFragment_ViewBinding binding;
    final CoverRankingOtherFragment fragment;

    RightItemClickListener(CoverRankingOtherFragment_ViewBinding binding, CoverRankingOtherFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * This and CenterItemClickListener both call onItemClick with the clicked view, which
     * is what tells the sources apart.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onItemClick(view);
    }
}
