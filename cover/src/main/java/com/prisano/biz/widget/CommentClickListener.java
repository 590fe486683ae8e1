/*
 * Debounced click listener that forwards each click to onCommentClick on the given CoverMvView,
 * and keeps the binding that created it.
 */
package com.prisano.biz.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommentClickListener extends DebouncingOnClickListener {
  final CoverMvView_ViewBinding binding;

  final CoverMvView view;

  CommentClickListener(CoverMvView_ViewBinding binding, CoverMvView view) {
    this.binding = binding;
    this.view = view;
  }

  @Override
  public void doClick(View v) {
    view.onCommentClick();
  }
}
