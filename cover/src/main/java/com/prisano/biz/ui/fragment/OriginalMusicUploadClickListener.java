/*
 * Debounced click handler for OriginalMusicListFragment's upload view: repeat clicks arriving too
 * fast are dropped by the base class, and each click that is accepted calls onUploadClick.
 */
package com.prisano.biz.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OriginalMusicUploadClickListener extends DebouncingOnClickListener {
  final OriginalMusicListFragment_ViewBinding binding;
  final OriginalMusicListFragment fragment;

  OriginalMusicUploadClickListener(OriginalMusicListFragment_ViewBinding binding,
      OriginalMusicListFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onUploadClick();
  }
}
