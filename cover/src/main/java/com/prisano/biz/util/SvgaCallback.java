package com.prisano.biz.util;

import com.opensource.svgaplayer.SVGACallback;

// Callback of SvgaPlayer: a finished animation takes its file off the queue and moves the queue on.
class SvgaCallback implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        SvgaPlayer.pendingFiles.remove(0);
        SvgaPlayer.onPlayFinished();
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
