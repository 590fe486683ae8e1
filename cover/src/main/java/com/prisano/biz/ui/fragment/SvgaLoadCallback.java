package com.prisano.biz.ui.fragment;

import com.opensource.svgaplayer.c_2;
import com.opensource.svgaplayer.l;
import com.opensource.svgaplayer.t;

/**
 * Puts the loaded entity on the fragment's svga view as its drawable.
 */
class SvgaLoadCallback implements l.c_2 {
  final CoverMvPublishTuningFragment fragment;

  SvgaLoadCallback(CoverMvPublishTuningFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(t entity) {
    c_2 drawable = new c_2(entity);
    fragment.svga.setImageDrawable(drawable);
    fragment.svga.d();
  }

  @Override
  public void a() {

  }
}
