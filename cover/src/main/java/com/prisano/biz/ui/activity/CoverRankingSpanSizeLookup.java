/*
 * Sets how many grid columns each ranking item spans: an item whose adapter view type is
 * SCORE_TYPE_GAME takes one span, and every other type fills the whole row.
 */
package com.prisano.biz.ui.activity;

import androidx.recyclerview.widget.GridLayoutManager;

import com.prisano.biz.bean.cover.CoverScoreBean;

class CoverRankingSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final CoverRankingActivity activity;

  final GridLayoutManager manager;

  CoverRankingSpanSizeLookup(CoverRankingActivity activity, GridLayoutManager manager) {
    this.activity = activity;
    this.manager = manager;
  }

  @Override
  public int getSpanSize(int position) {
    // The span count is read from the manager on each call, so full-row items follow any later
    // count change; with 2 spans, a game item takes 1 and any other item takes 2.
    return this.activity.adapter.getItemViewType(position) == CoverScoreBean.SCORE_TYPE_GAME ? 1 : manager.getSpanCount();
  }
}
