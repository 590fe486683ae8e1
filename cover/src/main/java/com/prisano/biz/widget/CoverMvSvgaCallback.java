/*
 * Handles the result of parsing an SVGA animation. On success it wraps the parsed entity in a
 * drawable, puts it on the view's svga image and starts playback.
 */
package com.prisano.biz.widget;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class CoverMvSvgaCallback implements SVGAParser.ParseCompletion {

    final CoverMvView view;

    CoverMvSvgaCallback(CoverMvView view) {
        this.view = view;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SVGADrawable drawable = new SVGADrawable(videoItem);
        view.svga.setImageDrawable(drawable);
        // Playback starts after the drawable is set, so it runs the new entity.
        view.svga.startAnimation();
    }

    @Override
    public void onError() {
    }
}
