package com.prisano.biz.util;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

// Callback of SvgaPlayer: plays the parsed head of the queue, or skips it when it cannot be parsed.
class SvgaParseCallback implements SVGAParser.ParseCompletion {
    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        SvgaPlayer.svgaView.setImageDrawable(new SVGADrawable(videoItem));
        SvgaPlayer.svgaView.startAnimation();
    }

    @Override
    public void onError() {
        SvgaPlayer.pendingFiles.remove(0);
        SvgaPlayer.onPlayFinished();
    }
}
