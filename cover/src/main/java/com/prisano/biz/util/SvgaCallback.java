package com.prisano.biz.util;

import com.opensource.svgaplayer.SVGACallback;

// Callback of SvgaPlayer: a finished animation moves the queue on.
class SvgaCallback implements SVGACallback {
    @Override
    public void onPause() {
    }

    @Override
    public void onFinished() {
        SvgaPlayer.onPlayFinished();
    }

    @Override
    public void onRepeat() {
    }

    @Override
    public void onStep(int frame, double percentage) {
    }
}
