package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CenterItemClickListener extends DebouncingOnClickListener {
    final CoverRankingOtherFragment_ViewBinding binding;
    final CoverRankingOtherFragment fragment;

    CenterItemClickListener(CoverRankingOtherFragment_ViewBinding binding, CoverRankingOtherFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * This and RightItemClickListener both call onItemClick with the clicked view, which
     * is what tells the sources apart.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onItemClick(view);
    }
}
