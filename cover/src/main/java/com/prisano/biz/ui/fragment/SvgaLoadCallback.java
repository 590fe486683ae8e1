/*
 * Completion callback for an SVGA parse: on success it wraps the parsed entity in a drawable,
 * shows it on the fragment's svga view and starts playback, and on error it does nothing.
 */
package com.prisano.biz.ui.fragment;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Puts the loaded entity on the fragment's svga view as its drawable.
 */
class SvgaLoadCallback implements SVGAParser.ParseCompletion {
  final CoverMvPublishTuningFragment fragment;

  SvgaLoadCallback(CoverMvPublishTuningFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onComplete(SVGAVideoEntity entity) {
    SVGADrawable drawable = new SVGADrawable(entity);
    fragment.svga.setImageDrawable(drawable);
    // Playback starts only after the new drawable is set.
    fragment.svga.startAnimation();
  }

  @Override
  public void onError() {

  }
}
